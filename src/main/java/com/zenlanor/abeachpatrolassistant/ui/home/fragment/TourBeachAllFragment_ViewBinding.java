/*
 * Connects TourBeachAllFragment's three bound fields to the views with the matching ids under the
 * given root, and clears them again on unbind. findRequiredViewAsType fails with an exception
 * naming the field if an id is missing or the view has the wrong type.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class TourBeachAllFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared.
   */
  private TourBeachAllFragment target;

  @UiThread
  public TourBeachAllFragment_ViewBinding(TourBeachAllFragment target, View source) {
    this.target = target;

    target.mAllRv = Utils.findRequiredViewAsType(source, R.id.all_rv, "field 'mAllRv'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.all_srl, "field 'srf'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.all_no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourBeachAllFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllRv = null;
    target.srf = null;
    target.no_data = null;
  }
}
