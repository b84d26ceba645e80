/*
 * Connects StartTourBeachActivity's fields to views found by id under a root view and sends taps
 * on the end button, the map_select card and the six issue icons to the activity's onViewClicked.
 * The constructor fails at once if a required view is absent or of the wrong class, and it keeps
 * every clickable view in its own field. unbind reverses all of this exactly once: it nulls the
 * activity's fields and removes the click listeners, and a second call throws.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the map, the title, the map-type radio buttons and the patrol controls of
 * StartTourBeachActivity, and routes the end button, the recentre card and the six problem
 * categories to onViewClicked.
 */
public class StartTourBeachActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also marks whether the bindings are still
   * active.
   */
  private StartTourBeachActivity target;
  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View endBeachView;
  private View mapSelectView;
  private View issue01View;
  private View issue02View;
  private View issue03View;
  private View issue04View;
  private View issue05View;
  private View issue06View;

  @UiThread
  public StartTourBeachActivity_ViewBinding(StartTourBeachActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartTourBeachActivity_ViewBinding(final StartTourBeachActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, with the quoted field name in the
    // message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mMapSatelliteImage = Utils.findRequiredViewAsType(source, R.id.map_satellite_image, "field 'mMapSatelliteImage'", RadioButton.class);
    target.mMapStandardPicture = Utils.findRequiredViewAsType(source, R.id.map_standard_picture, "field 'mMapStandardPicture'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.map_select_rg, "field 'mRadioGroup'", RadioGroup.class);
    // Found untyped first, so the same view can be both cast into mEndBeach and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.end_beach, "field 'mEndBeach' and method 'onViewClicked'");
    target.mEndBeach = Utils.castView(view, R.id.end_beach, "field 'mEndBeach'", AppCompatButton.class);
    endBeachView = view;
    // Rapid repeated taps are debounced before they reach onViewClicked. The handler receives the
    // tapped view, so its id is what tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // map_select is bound as a CardView and calls the same onViewClicked as the end button.
    view = Utils.findRequiredView(source, R.id.map_select, "field 'map_select' and method 'onViewClicked'");
    target.map_select = Utils.castView(view, R.id.map_select, "field 'map_select'", CardView.class);
    mapSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six issue icons all follow one pattern: an ImageView field, a saved view and the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.issue_01, "field 'issue_01' and method 'onViewClicked'");
    target.issue_01 = Utils.castView(view, R.id.issue_01, "field 'issue_01'", ImageView.class);
    issue01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_02, "field 'issue_02' and method 'onViewClicked'");
    target.issue_02 = Utils.castView(view, R.id.issue_02, "field 'issue_02'", ImageView.class);
    issue02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_03, "field 'issue_03' and method 'onViewClicked'");
    target.issue_03 = Utils.castView(view, R.id.issue_03, "field 'issue_03'", ImageView.class);
    issue03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_04, "field 'issue_04' and method 'onViewClicked'");
    target.issue_04 = Utils.castView(view, R.id.issue_04, "field 'issue_04'", ImageView.class);
    issue04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_05, "field 'issue_05' and method 'onViewClicked'");
    target.issue_05 = Utils.castView(view, R.id.issue_05, "field 'issue_05'", ImageView.class);
    issue05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_06, "field 'issue_06' and method 'onViewClicked'");
    target.issue_06 = Utils.castView(view, R.id.issue_06, "field 'issue_06'", ImageView.class);
    issue06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartTourBeachActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views.
    target.mMapView = null;
    target.mHomeTitle = null;
    target.mMapSatelliteImage = null;
    target.mMapStandardPicture = null;
    target.mRadioGroup = null;
    target.mEndBeach = null;
    target.map_select = null;
    target.issue_01 = null;
    target.issue_02 = null;
    target.issue_03 = null;
    target.issue_04 = null;
    target.issue_05 = null;
    target.issue_06 = null;

    // Each listener captures target, so removing it stops the views from reaching the activity
    // after unbind.
    endBeachView.setOnClickListener(null);
    endBeachView = null;
    mapSelectView.setOnClickListener(null);
    mapSelectView = null;
    issue01View.setOnClickListener(null);
    issue01View = null;
    issue02View.setOnClickListener(null);
    issue02View = null;
    issue03View.setOnClickListener(null);
    issue03View = null;
    issue04View.setOnClickListener(null);
    issue04View = null;
    issue05View.setOnClickListener(null);
    issue05View = null;
    issue06View.setOnClickListener(null);
    issue06View = null;
  }
}
