/*
 * Attaches BillboardLocationActivity's map, two radio buttons and radio group to their layout
 * views; findRequiredViewAsType throws if an id is missing or its view has another type. None of
 * these views gets a click listener here, and unbind clears the four fields.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class BillboardLocationActivity_ViewBinding implements Unbinder {
  private BillboardLocationActivity target;

  @UiThread
  public BillboardLocationActivity_ViewBinding(BillboardLocationActivity target) {
    // Searches the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillboardLocationActivity_ViewBinding(BillboardLocationActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_location, "field 'mMapView'", MapView.class);
    target.mLocationPatrolImage = Utils.findRequiredViewAsType(source, R.id.location_patrol_image, "field 'mLocationPatrolImage'", RadioButton.class);
    target.mLocationPatrolPicture = Utils.findRequiredViewAsType(source, R.id.location_patrol_picture, "field 'mLocationPatrolPicture'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.location_select_rg, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillboardLocationActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mLocationPatrolImage = null;
    target.mLocationPatrolPicture = null;
    target.mRadioGroup = null;
  }
}
