/*
 * ButterKnife binding for the tidal flats screen. It fills the swipe layout, search bar and list
 * fields from the view tree, and sends clicks on the search bar to the target's no-argument
 * onViewClicked. unbind may run only once. It nulls those fields and then detaches the click
 * listener from the search bar view it kept.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class TidalFlatsDataActivity_ViewBinding implements Unbinder {
  private TidalFlatsDataActivity target;

  /**
   * Keeps the search bar view so unbind can remove its listener after the activity's field has
   * been set to null.
   */
  private View view2131755307;

  @UiThread
  public TidalFlatsDataActivity_ViewBinding(TidalFlatsDataActivity target) {
    // The decor view is searched, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TidalFlatsDataActivity_ViewBinding(final TidalFlatsDataActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tfd_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tfd_beach_search, "field 'mTfdBeachSearch' and method 'onViewClicked'");
    target.mTfdBeachSearch = Utils.castView(view, R.id.tfd_beach_search, "field 'mTfdBeachSearch'", LinearLayout.class);
    view2131755307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.mTfdRv = Utils.findRequiredViewAsType(source, R.id.tfd_rv, "field 'mTfdRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TidalFlatsDataActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTfdBeachSearch = null;
    target.mTfdRv = null;

    view2131755307.setOnClickListener(null);
    view2131755307 = null;
  }
}
