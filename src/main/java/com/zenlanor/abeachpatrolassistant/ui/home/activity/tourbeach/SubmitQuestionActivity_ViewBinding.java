/*
 * Binds the activity's views, looked up by id under a root view, to its fields, and attaches
 * debounced click listeners to the three clickable views, each forwarding to onViewClicked. unbind
 * clears the fields and the listeners and may run only once.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class SubmitQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. That null is how a second unbind call is detected.
   */
  private SubmitQuestionActivity target;

  /**
   * Kept, together with viewSource1 and viewSource2, only so unbind can detach the click
   * listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public SubmitQuestionActivity_ViewBinding(SubmitQuestionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitQuestionActivity_ViewBinding(final SubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a renamed id fails here and not later in the activity.
    view = Utils.findRequiredView(source, R.id.submit_change, "field 'submit_change' and method 'onViewClicked'");
    target.submit_change = Utils.castView(view, R.id.submit_change, "field 'submit_change'", TextView.class);
    viewSource = view;
    // A debounced listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSubmitProble = Utils.findRequiredViewAsType(source, R.id.submit_proble, "field 'mSubmitProble'", TextView.class);
    target.mSubmitProblemDescription = Utils.findRequiredViewAsType(source, R.id.submit_problem_description, "field 'mSubmitProblemDescription'", TextView.class);
    target.mSubmitImage = Utils.findRequiredViewAsType(source, R.id.submit_image, "field 'mSubmitImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_media, "field 'mSubmitMedia' and method 'onViewClicked'");
    target.mSubmitMedia = Utils.castView(view, R.id.submit_media, "field 'mSubmitMedia'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submit_title = Utils.findRequiredViewAsType(source, R.id.submit_title, "field 'submit_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_qusetion, "field 'submit_qusetion' and method 'onViewClicked'");
    target.submit_qusetion = Utils.castView(view, R.id.submit_qusetion, "field 'submit_qusetion'", AppCompatButton.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.submit_media_ll = Utils.findRequiredViewAsType(source, R.id.submit_media_ll, "field 'submit_media_ll'", LinearLayout.class);
    target.mProblemDescription = Utils.findRequiredViewAsType(source, R.id.problem_description, "field 'mProblemDescription'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitQuestionActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.submit_change = null;
    target.mSubmitProble = null;
    target.mSubmitProblemDescription = null;
    target.mSubmitImage = null;
    target.mSubmitMedia = null;
    target.submit_title = null;
    target.submit_qusetion = null;
    target.submit_media_ll = null;
    target.mProblemDescription = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
