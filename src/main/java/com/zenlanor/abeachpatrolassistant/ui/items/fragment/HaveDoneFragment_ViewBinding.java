/*
 * Connects HaveDoneFragment's annotated fields to the views in a given root: the constructor looks
 * each view up by id with a required, typed lookup, which throws if a view is missing or has the
 * wrong type. unbind clears those fields and drops the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class HaveDoneFragment_ViewBinding implements Unbinder {
  private HaveDoneFragment target;

  @UiThread
  public HaveDoneFragment_ViewBinding(HaveDoneFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.have_done_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.done_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.done_search, "field 'search'", LinearLayout.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.done_screen, "field 'screen'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.have_ll, "field 'mLinearLayout'", LinearLayout.class);
    target.have_no_data = Utils.findRequiredViewAsType(source, R.id.have_no_data, "field 'have_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveDoneFragment target = this.target;
    // The target being null shows that unbind already ran, which is why a repeated call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the destroyed view tree be collected even while the fragment
    // object lives on.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.search = null;
    target.screen = null;
    target.mLinearLayout = null;
    target.have_no_data = null;
  }
}
