/*
 * Fills ItemsFragment's tab strip and ViewPager fields from the given root view through required,
 * typed lookups, which throw when either id is missing. unbind nulls both fields and the target,
 * and a second unbind throws IllegalStateException.
 */
package com.zenlanor.abeachpatrolassistant.ui.items.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zenlanor.abeachpatrolassistant.R;

public class ItemsFragment_ViewBinding implements Unbinder {
  private ItemsFragment target;

  @UiThread
  public ItemsFragment_ViewBinding(ItemsFragment target, View source) {
    this.target = target;

    target.mItemsFPsts = Utils.findRequiredViewAsType(source, R.id.items_f_psts, "field 'mItemsFPsts'", PagerSlidingTabStrip.class);
    target.mItemsFVp = Utils.findRequiredViewAsType(source, R.id.items_f_vp, "field 'mItemsFVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the tab strip and pager once the fragment's view is gone.
    target.mItemsFPsts = null;
    target.mItemsFVp = null;
  }
}
