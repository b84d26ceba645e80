/*
 * Attaches BeachCollectionActivity's annotated fields to the views in its layout and sends clicks
 * on the end button, the relocate card and the start button to onViewClicked. unbind undoes all of
 * this and may be called only one time.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class BeachCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call sees the null and throws.
   */
  private BeachCollectionActivity target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's fields have been cleared.
   */
  private View view2131755161;

  private View view2131755166;

  private View view2131755168;

  @UiThread
  public BeachCollectionActivity_ViewBinding(BeachCollectionActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeachCollectionActivity_ViewBinding(final BeachCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mCollectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'mCollectionTitle'", TextView.class);
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.collection_end_beach, "field 'mCollectionEndBeach' and method 'onViewClicked'");
    target.mCollectionEndBeach = Utils.castView(view, R.id.collection_end_beach, "field 'mCollectionEndBeach'", AppCompatButton.class);
    view2131755161 = view;
    // DebouncingOnClickListener drops further clicks until the first one has been handled, then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.collection_bmapView, "field 'mMapView'", MapView.class);
    target.mMapCollectionPicture = Utils.findRequiredViewAsType(source, R.id.map_collection_picture, "field 'mMapCollectionPicture'", RadioButton.class);
    target.mMapCollectionImage = Utils.findRequiredViewAsType(source, R.id.map_collection_image, "field 'mMapCollectionImage'", RadioButton.class);
    target.mMapSelectRg = Utils.findRequiredViewAsType(source, R.id.map_select_rg, "field 'mMapSelectRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.map_select_collection, "field 'mMapSelectCollection' and method 'onViewClicked'");
    target.mMapSelectCollection = Utils.castView(view, R.id.map_select_collection, "field 'mMapSelectCollection'", CardView.class);
    view2131755166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_collection, "field 'mStartCollection' and method 'onViewClicked'");
    target.mStartCollection = Utils.castView(view, R.id.start_collection, "field 'mStartCollection'", AppCompatButton.class);
    view2131755168 = view;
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
    BeachCollectionActivity target = this.target;
    // Clears the fields and listeners, so any later access to these views in the activity sees
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionTitle = null;
    target.mCollectionEndBeach = null;
    target.mMapView = null;
    target.mMapCollectionPicture = null;
    target.mMapCollectionImage = null;
    target.mMapSelectRg = null;
    target.mMapSelectCollection = null;
    target.mStartCollection = null;

    view2131755161.setOnClickListener(null);
    view2131755161 = null;
    view2131755166.setOnClickListener(null);
    view2131755166 = null;
    view2131755168.setOnClickListener(null);
    view2131755168 = null;
  }
}
