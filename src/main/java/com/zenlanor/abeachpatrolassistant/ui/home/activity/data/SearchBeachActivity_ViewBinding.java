/*
 * ButterKnife binding for the search screen. It looks up the search field, search image, result
 * list and no-data text, and routes clicks on the image to onViewClicked. The image view is also
 * kept in its own field, so unbind can detach the listener after the activity's fields are nulled.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class SearchBeachActivity_ViewBinding implements Unbinder {
  private SearchBeachActivity target;

  /**
   * Holds the image view after construction so unbind can remove its click listener.
   */
  private View view2131755308;

  @UiThread
  public SearchBeachActivity_ViewBinding(SearchBeachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBeachActivity_ViewBinding(final SearchBeachActivity target, View source) {
    this.target = target;

    View view;
    target.mTfdBeachSearch = Utils.findRequiredViewAsType(source, R.id.tfd_beach_search, "field 'mTfdBeachSearch'", EditText.class);
    // The image is found once as a plain View, so the same object is both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tfd_beach_image, "field 'mTfdBeachImage' and method 'onViewClicked'");
    target.mTfdBeachImage = Utils.castView(view, R.id.tfd_beach_image, "field 'mTfdBeachImage'", ImageView.class);
    view2131755308 = view;
    // DebouncingOnClickListener passes a click to doClick only when no other click was just
    // handled, which keeps rapid repeated taps from starting several searches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTfdRv = Utils.findRequiredViewAsType(source, R.id.tfd_rv, "field 'mTfdRv'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBeachActivity target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTfdBeachSearch = null;
    target.mTfdBeachImage = null;
    target.mTfdRv = null;
    target.no_data = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a
    // callback into the activity.
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
