/*
 * Binds PatrolPathActivity's two radio buttons, radio group and map view from its layout by ID and
 * type. The constructor sets all four fields, and unbind clears them. unbind may run only once,
 * because it nulls target and then throws if called again. No click listeners are attached here,
 * since the activity installs its own checked-change listener.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class PatrolPathActivity_ViewBinding implements Unbinder {
  private PatrolPathActivity target;

  @UiThread
  public PatrolPathActivity_ViewBinding(PatrolPathActivity target) {
    // Searches the whole window content for the four IDs; a missing or mistyped view throws during
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolPathActivity_ViewBinding(PatrolPathActivity target, View source) {
    this.target = target;

    target.mMapStandardPicture = Utils.findRequiredViewAsType(source, R.id.map_patrol_picture, "field 'mMapStandardPicture'", RadioButton.class);
    target.mMapSatelliteImage = Utils.findRequiredViewAsType(source, R.id.map_patrol_image, "field 'mMapSatelliteImage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.map_select_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_patrol, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolPathActivity target = this.target;
    // A second unbind is rejected, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapStandardPicture = null;
    target.mMapSatelliteImage = null;
    target.mRadioGroup = null;
    target.mMapView = null;
  }
}
