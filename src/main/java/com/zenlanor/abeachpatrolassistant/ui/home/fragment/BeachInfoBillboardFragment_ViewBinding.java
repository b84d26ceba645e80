/*
 * Looks up the billboard RecyclerView and the empty-list TextView inside a fragment's root view,
 * stores them on the fragment, and nulls both on unbind.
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

public class BeachInfoBillboardFragment_ViewBinding implements Unbinder {
  private BeachInfoBillboardFragment target;

  @UiThread
  public BeachInfoBillboardFragment_ViewBinding(BeachInfoBillboardFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message when the id is missing from source or the
    // view is not of the given class.
    target.mBillboardInfo = Utils.findRequiredViewAsType(source, R.id.billboard_info, "field 'mBillboardInfo'", RecyclerView.class);
    target.no_billboard = Utils.findRequiredViewAsType(source, R.id.no_billboard, "field 'no_billboard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeachInfoBillboardFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillboardInfo = null;
    target.no_billboard = null;
  }
}
