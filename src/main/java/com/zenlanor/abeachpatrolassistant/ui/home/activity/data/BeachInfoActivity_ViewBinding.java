/*
 * ButterKnife binding that fills the activity's tab strip and pager fields from the view tree and
 * clears them again on unbind.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;

public class BeachInfoActivity_ViewBinding implements Unbinder {
  private BeachInfoActivity target;

  @UiThread
  public BeachInfoActivity_ViewBinding(BeachInfoActivity target) {
    // The one-argument form looks views up from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeachInfoActivity_ViewBinding(BeachInfoActivity target, View source) {
    this.target = target;

    target.mBeachInfoPats = Utils.findRequiredViewAsType(source, R.id.beach_info_pats, "field 'mBeachInfoPats'", PagerSlidingTabStrip.class);
    target.mBeachInfoVp = Utils.findRequiredViewAsType(source, R.id.beach_info_vp, "field 'mBeachInfoVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeachInfoActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeachInfoPats = null;
    target.mBeachInfoVp = null;
  }
}
