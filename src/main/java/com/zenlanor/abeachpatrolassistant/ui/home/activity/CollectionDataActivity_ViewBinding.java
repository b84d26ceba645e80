/*
 * Binds CollectionDataActivity's annotated fields to the views in its layout and sends clicks on
 * the two add buttons to onViewClicked. The constructor looks up every view by id and fails at
 * once if one is missing. unbind reverses it: it clears each field and removes both click
 * listeners.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class CollectionDataActivity_ViewBinding implements Unbinder {
  private CollectionDataActivity target;

  private View upData01View;
  private View upData02View;

  @UiThread
  public CollectionDataActivity_ViewBinding(CollectionDataActivity target) {
    // Searches the whole window, starting from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDataActivity_ViewBinding(final CollectionDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.up_data_01, "field 'mUpData01' and method 'onViewClicked'");
    target.mUpData01 = Utils.castView(view, R.id.up_data_01, "field 'mUpData01'", AppCompatButton.class);
    // Kept so unbind can remove the listener it attaches next.
    upData01View = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so one tap
    // cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCollectionRv1 = Utils.findRequiredViewAsType(source, R.id.collection_rv1, "field 'mCollectionRv1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.up_data_02, "field 'mUpData02' and method 'onViewClicked'");
    target.mUpData02 = Utils.castView(view, R.id.up_data_02, "field 'mUpData02'", AppCompatButton.class);
    upData02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCollectionRv2 = Utils.findRequiredViewAsType(source, R.id.collection_rv2, "field 'mCollectionRv2'", RecyclerView.class);
    // up_data_03 is bound as a field only; no click listener is attached to it.
    target.mUpData03 = Utils.findRequiredViewAsType(source, R.id.up_data_03, "field 'mUpData03'", AppCompatButton.class);
    target.mCollectionRv3 = Utils.findRequiredViewAsType(source, R.id.collection_rv3, "field 'mCollectionRv3'", RecyclerView.class);
    target.text_rv1 = Utils.findRequiredViewAsType(source, R.id.text_rv1, "field 'text_rv1'", TextView.class);
    target.text_rv2 = Utils.findRequiredViewAsType(source, R.id.text_rv2, "field 'text_rv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDataActivity target = this.target;
    // target is nulled first, so a second unbind call fails here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpData01 = null;
    target.mCollectionRv1 = null;
    target.mUpData02 = null;
    target.mCollectionRv2 = null;
    target.mUpData03 = null;
    target.mCollectionRv3 = null;
    target.text_rv1 = null;
    target.text_rv2 = null;

    // The listeners hold the activity, so they are detached before the view references are
    // dropped.
    upData01View.setOnClickListener(null);
    upData01View = null;
    upData02View.setOnClickListener(null);
    upData02View = null;
  }
}
