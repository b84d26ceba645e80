/*
 * Connects MyFragment's profile texts, count texts and entry layouts to views found by id under a
 * given root, and routes taps on the four entry layouts and on my_more to the fragment's
 * onViewClicked. my_more gets a listener but has no field in the fragment. Each tapped view is
 * also kept here, so unbind, which may run only once, can null the fragment's fields and detach
 * the listeners.
 */
package com.zenlanor.abeachpatrolassistant.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the user's data and counts, and routes the entries (and the more view, my_more) to
 * onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses it to detect a repeated call.
   */
  private MyFragment target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewMyBeachTaleNotes;
  private View viewSuperviseTheRecord;
  private View viewTidalFlatsData;
  private View viewResponsibilityOfTidalFlats;
  /**
   * Holds the my_more view, which the fragment has no field for.
   */
  private View view2131755443;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Name, location and duty are display-only. A missing or mistyped view throws, with the quoted
    // field name in the message.
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myLocation = Utils.findRequiredViewAsType(source, R.id.my_location, "field 'myLocation'", TextView.class);
    target.my_duty = Utils.findRequiredViewAsType(source, R.id.my_duty, "field 'my_duty'", TextView.class);
    // Found untyped, so one view serves both the LinearLayout field and the listener.
    view = Utils.findRequiredView(source, R.id.my_beach_tale_notes, "field 'myBeachTaleNotes' and method 'onViewClicked'");
    target.myBeachTaleNotes = Utils.castView(view, R.id.my_beach_tale_notes, "field 'myBeachTaleNotes'", LinearLayout.class);
    viewMyBeachTaleNotes = view;
    // Rapid repeated taps are debounced. onViewClicked gets the tapped view and can tell the
    // entries apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three count texts are bound between the first and second entries, but they take no taps.
    target.beach_count = Utils.findRequiredViewAsType(source, R.id.beach_count, "field 'beach_count'", TextView.class);
    target.event_count = Utils.findRequiredViewAsType(source, R.id.event_count, "field 'event_count'", TextView.class);
    target.duty_count = Utils.findRequiredViewAsType(source, R.id.duty_count, "field 'duty_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.supervise_the_record, "field 'supervise_the_record' and method 'onViewClicked'");
    target.supervise_the_record = Utils.castView(view, R.id.supervise_the_record, "field 'supervise_the_record'", LinearLayout.class);
    viewSuperviseTheRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tidal_flats_data, "field 'tidal_flats_data' and method 'onViewClicked'");
    target.tidal_flats_data = Utils.castView(view, R.id.tidal_flats_data, "field 'tidal_flats_data'", LinearLayout.class);
    viewTidalFlatsData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.responsibility_of_tidal_flats, "field 'responsibility_of_tidal_flats' and method 'onViewClicked'");
    target.responsibility_of_tidal_flats = Utils.castView(view, R.id.responsibility_of_tidal_flats, "field 'responsibility_of_tidal_flats'", LinearLayout.class);
    viewResponsibilityOfTidalFlats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here, so the message names the method and no field.
    view = Utils.findRequiredView(source, R.id.my_more, "method 'onViewClicked'");
    view2131755443 = view;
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
    MyFragment target = this.target;
    // target was nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // my_more has no field to null; only its listener is removed below.
    target.myName = null;
    target.myLocation = null;
    target.my_duty = null;
    target.myBeachTaleNotes = null;
    target.beach_count = null;
    target.event_count = null;
    target.duty_count = null;
    target.supervise_the_record = null;
    target.tidal_flats_data = null;
    target.responsibility_of_tidal_flats = null;

    // The listeners hold the fragment, so detaching them lets the views outlive the fragment
    // without keeping it reachable.
    viewMyBeachTaleNotes.setOnClickListener(null);
    viewMyBeachTaleNotes = null;
    viewSuperviseTheRecord.setOnClickListener(null);
    viewSuperviseTheRecord = null;
    viewTidalFlatsData.setOnClickListener(null);
    viewTidalFlatsData = null;
    viewResponsibilityOfTidalFlats.setOnClickListener(null);
    viewResponsibilityOfTidalFlats = null;
    view2131755443.setOnClickListener(null);
    view2131755443 = null;
  }
}
