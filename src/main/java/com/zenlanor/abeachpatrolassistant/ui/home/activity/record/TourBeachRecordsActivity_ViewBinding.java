/*
 * Binds TourBeachRecordsActivity's tab strip and view pager from the window content by ID and
 * type. A missing ID or a view of the wrong type throws during binding. unbind clears both fields
 * once and throws if it is called again.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;

public class TourBeachRecordsActivity_ViewBinding implements Unbinder {
  private TourBeachRecordsActivity target;

  @UiThread
  public TourBeachRecordsActivity_ViewBinding(TourBeachRecordsActivity target) {
    // The decor view serves as the search root for both IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourBeachRecordsActivity_ViewBinding(TourBeachRecordsActivity target, View source) {
    this.target = target;

    target.mTourBeachTabs = Utils.findRequiredViewAsType(source, R.id.tour_beach_tabs, "field 'mTourBeachTabs'", PagerSlidingTabStrip.class);
    target.mTourBeachPager = Utils.findRequiredViewAsType(source, R.id.tour_beach_pager, "field 'mTourBeachPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourBeachRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.mTourBeachTabs = null;
    target.mTourBeachPager = null;
  }
}
