/*
 * Binds SupervisorMyFragment's recycler list, swipe-refresh layout and no_data text view from a
 * root view when constructed. unbind later clears those three fields and drops the held fragment,
 * so the binder and the views can be released.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class SupervisorMyFragment_ViewBinding implements Unbinder {
  private SupervisorMyFragment target;

  @UiThread
  public SupervisorMyFragment_ViewBinding(SupervisorMyFragment target, View source) {
    this.target = target;

    target.mSupervisorMyRv = Utils.findRequiredViewAsType(source, R.id.supervisor_my_rv, "field 'mSupervisorMyRv'", RecyclerView.class);
    target.mSupervisorMySrfl = Utils.findRequiredViewAsType(source, R.id.supervisor_my_srfl, "field 'mSupervisorMySrfl'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorMyFragment target = this.target;
    // unbind works once per binding: the first call clears target, so any later call throws
    // instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupervisorMyRv = null;
    target.mSupervisorMySrfl = null;
    target.no_data = null;
  }
}
