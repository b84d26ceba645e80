/*
 * Binds BacklogFragment's annotated view fields by looking up each required id in the inflated
 * view and casting it to the field's type, then clears those fields on unbind. The constructor
 * runs on the UI thread once the layout exists, and unbind may be called only once.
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

public class BacklogFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null marks the bindings as cleared.
   */
  private BacklogFragment target;

  @UiThread
  public BacklogFragment_ViewBinding(BacklogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.backlog_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.backlog_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.backlog_search, "field 'search'", LinearLayout.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.backlog_screen, "field 'screen'", LinearLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.backlog_ll, "field 'mLinearLayout'", LinearLayout.class);
    target.fragment_no_data = Utils.findRequiredViewAsType(source, R.id.fragment_no_data, "field 'fragment_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BacklogFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the bindings are
    // cleared.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.search = null;
    target.screen = null;
    target.mLinearLayout = null;
    target.fragment_no_data = null;
  }
}
