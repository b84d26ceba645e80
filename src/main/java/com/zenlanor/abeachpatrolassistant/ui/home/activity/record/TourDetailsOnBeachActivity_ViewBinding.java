/*
 * Connects each view field of TourDetailsOnBeachActivity to the view with the matching layout id,
 * and sets those fields back to null on unbind. One constructor looks the views up in the
 * activity's window. The other takes any root view to search. After unbind, the instance cannot be
 * used again.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class TourDetailsOnBeachActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks these bindings as cleared.
   */
  private TourDetailsOnBeachActivity target;

  @UiThread
  public TourDetailsOnBeachActivity_ViewBinding(TourDetailsOnBeachActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourDetailsOnBeachActivity_ViewBinding(TourDetailsOnBeachActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mEssentialBeachName = Utils.findRequiredViewAsType(source, R.id.essential_beach_name, "field 'mEssentialBeachName'", TextView.class);
    target.mEssentialBeachAreaname = Utils.findRequiredViewAsType(source, R.id.essential_beach_areaname, "field 'mEssentialBeachAreaname'", TextView.class);
    target.mEssentialBeachTime = Utils.findRequiredViewAsType(source, R.id.essential_beach_time, "field 'mEssentialBeachTime'", TextView.class);
    target.question_number = Utils.findRequiredViewAsType(source, R.id.question_number, "field 'question_number'", TextView.class);
    target.mEssentialBeachChkUser = Utils.findRequiredViewAsType(source, R.id.essential_beach_chk_user, "field 'mEssentialBeachChkUser'", TextView.class);
    target.mEssentialBeachProbList = Utils.findRequiredViewAsType(source, R.id.essential_beach_prob_list, "field 'mEssentialBeachProbList'", RecyclerView.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", RelativeLayout.class);
    target.check_the_track = Utils.findRequiredViewAsType(source, R.id.check_the_track, "field 'check_the_track'", AppCompatButton.class);
    target.mMapStandardPicture = Utils.findRequiredViewAsType(source, R.id.map_patrol_picture, "field 'mMapStandardPicture'", RadioButton.class);
    target.mMapSatelliteImage = Utils.findRequiredViewAsType(source, R.id.map_patrol_image, "field 'mMapSatelliteImage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.map_select_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView_patrol, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourDetailsOnBeachActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so this instance cannot
    // bind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once the bindings end.
    target.mEssentialBeachName = null;
    target.mEssentialBeachAreaname = null;
    target.mEssentialBeachTime = null;
    target.question_number = null;
    target.mEssentialBeachChkUser = null;
    target.mEssentialBeachProbList = null;
    target.map_view = null;
    target.check_the_track = null;
    target.mMapStandardPicture = null;
    target.mMapSatelliteImage = null;
    target.mRadioGroup = null;
    target.mMapView = null;
  }
}
