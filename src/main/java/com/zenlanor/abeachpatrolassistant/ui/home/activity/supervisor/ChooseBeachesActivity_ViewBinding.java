/*
 * Finds ChooseBeachesActivity's three annotated views in a root view, by default the activity's
 * decor view, and stores them in its fields. No click listeners are set here, because the activity
 * wires the search bar's click itself. unbind clears the fields and throws if it is called a
 * second time.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class ChooseBeachesActivity_ViewBinding implements Unbinder {
  private ChooseBeachesActivity target;

  @UiThread
  public ChooseBeachesActivity_ViewBinding(ChooseBeachesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBeachesActivity_ViewBinding(ChooseBeachesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time.
    target.mTidalR2 = Utils.findRequiredViewAsType(source, R.id.tidal_r2, "field 'mTidalR2'", RecyclerView.class);
    target.tidal_srf = Utils.findRequiredViewAsType(source, R.id.tidal_srf, "field 'tidal_srf'", SwipeRefreshLayout.class);
    target.tfd_beach_search = Utils.findRequiredViewAsType(source, R.id.tfd_beach_search, "field 'tfd_beach_search'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBeachesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTidalR2 = null;
    target.tidal_srf = null;
    target.tfd_beach_search = null;
  }
}
