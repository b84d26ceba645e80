/*
 * Binds DisposeActivity's four ButterKnife fields to views found under a root view and sends
 * clicks on the add-image and submit views to onViewClicked. unbind clears those fields and
 * listeners and can run once.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class DisposeActivity_ViewBinding implements Unbinder {
  private DisposeActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755224;

  private View view2131755226;

  @UiThread
  public DisposeActivity_ViewBinding(DisposeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisposeActivity_ViewBinding(final DisposeActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a required view is missing from the layout, so a layout without these ids fails
    // here instead of at first use.
    target.mDisposeIdea = Utils.findRequiredViewAsType(source, R.id.dispose_idea, "field 'mDisposeIdea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dispose_add_image, "field 'mDisposeAddImage' and method 'onViewClicked'");
    target.mDisposeAddImage = Utils.castView(view, R.id.dispose_add_image, "field 'mDisposeAddImage'", AppCompatImageView.class);
    view2131755224 = view;
    // A debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDisposeImageRv = Utils.findRequiredViewAsType(source, R.id.dispose_image_rv, "field 'mDisposeImageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dispose_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.dispose_submit, "field 'mSubmit'", AppCompatButton.class);
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisposeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisposeIdea = null;
    target.mDisposeAddImage = null;
    target.mDisposeImageRv = null;
    target.mSubmit = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
  }
}
