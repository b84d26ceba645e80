/*
 * Connects TourBeachMyFragment's list and no-data label to the views with those ids under the
 * given root, and clears them on unbind. The swipe layout is not set here, because the fragment
 * looks it up itself. A missing or mistyped view makes binding fail with an exception naming the
 * field.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class TourBeachMyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind, so a second unbind throws.
   */
  private TourBeachMyFragment target;

  @UiThread
  public TourBeachMyFragment_ViewBinding(TourBeachMyFragment target, View source) {
    this.target = target;

    // Needs both ids in the inflated layout. Otherwise binding fails with an exception that names
    // the field.
    target.mMyRvFragment = Utils.findRequiredViewAsType(source, R.id.my_rv_fragment, "field 'mMyRvFragment'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourBeachMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyRvFragment = null;
    target.no_data = null;
  }
}
