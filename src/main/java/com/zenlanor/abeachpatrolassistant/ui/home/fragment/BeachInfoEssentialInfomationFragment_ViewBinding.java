/*
 * Looks up, by id inside the fragment's root view, the seven views the beach details tab writes to
 * and stores each on the fragment. unbind nulls them all again so the fragment no longer holds its
 * views.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zenlanor.abeachpatrolassistant.R;

public class BeachInfoEssentialInfomationFragment_ViewBinding implements Unbinder {
  private BeachInfoEssentialInfomationFragment target;

  /**
   * Each lookup fails with an exception naming its field when the id is absent from source or the
   * view has another class, so the layout must contain all seven views.
   */
  @UiThread
  public BeachInfoEssentialInfomationFragment_ViewBinding(BeachInfoEssentialInfomationFragment target,
      View source) {
    this.target = target;

    target.mBeachName = Utils.findRequiredViewAsType(source, R.id.beach_name, "field 'mBeachName'", TextView.class);
    target.mBeachAlias = Utils.findRequiredViewAsType(source, R.id.beach_alias, "field 'mBeachAlias'", TextView.class);
    target.mBeachNumber = Utils.findRequiredViewAsType(source, R.id.beach_number, "field 'mBeachNumber'", TextView.class);
    target.mBeachLevel = Utils.findRequiredViewAsType(source, R.id.beach_level, "field 'mBeachLevel'", TextView.class);
    target.mBeachAreaName = Utils.findRequiredViewAsType(source, R.id.beach_area_name, "field 'mBeachAreaName'", TextView.class);
    target.mBeachPrincipal = Utils.findRequiredViewAsType(source, R.id.beach_principal_rv, "field 'mBeachPrincipal'", RecyclerView.class);
    target.beach_image = Utils.findRequiredViewAsType(source, R.id.beach_image, "field 'beach_image'", ConvenientBanner.class);
  }

  /**
   * Marked CallSuper, so any subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    BeachInfoEssentialInfomationFragment target = this.target;
    // Clearing target before the fields makes a repeat unbind fail here rather than touch the
    // fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeachName = null;
    target.mBeachAlias = null;
    target.mBeachNumber = null;
    target.mBeachLevel = null;
    target.mBeachAreaName = null;
    target.mBeachPrincipal = null;
    target.beach_image = null;
  }
}
