/*
 * Binds AddBillboardActivity's views by id from a root view and sends clicks on the photo-picker
 * and submit views to onViewClicked. Debouncing listeners carry those clicks. The one-argument
 * constructor uses the window's decor view as the root. unbind clears every bound field and both
 * listeners, and it can succeed only once per instance.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvalio.android.maps.MapView;
import com.zenlanor.abeachpatrolassistant.R;

public class AddBillboardActivity_ViewBinding implements Unbinder {
  private AddBillboardActivity target;

  /**
   * Kept so that unbind can remove the photo-picker click listener.
   */
  private View view2131755149;

  /**
   * Kept so that unbind can remove the submit click listener.
   */
  private View view2131755151;

  @UiThread
  public AddBillboardActivity_ViewBinding(AddBillboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBillboardActivity_ViewBinding(final AddBillboardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type.
    target.mAddBillboardName = Utils.findRequiredViewAsType(source, R.id.add_billboard_name, "field 'mAddBillboardName'", EditText.class);
    target.add_billboard_address = Utils.findRequiredViewAsType(source, R.id.add_billboard_address, "field 'add_billboard_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_billboard_select_photos, "field 'mAddBillboardSelectPhotos' and method 'onViewClicked'");
    target.mAddBillboardSelectPhotos = Utils.castView(view, R.id.add_billboard_select_photos, "field 'mAddBillboardSelectPhotos'", AppCompatImageView.class);
    view2131755149 = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // double tap does not start two pickers or two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddBillboardImageRv = Utils.findRequiredViewAsType(source, R.id.add_billboard_image_rv, "field 'mAddBillboardImageRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_billboard_submit, "field 'mAddBillboardSubmit' and method 'onViewClicked'");
    target.mAddBillboardSubmit = Utils.castView(view, R.id.add_billboard_submit, "field 'mAddBillboardSubmit'", AppCompatButton.class);
    view2131755151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.board_map = Utils.findRequiredViewAsType(source, R.id.board_map, "field 'board_map'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBillboardActivity target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mAddBillboardName = null;
    target.add_billboard_address = null;
    target.mAddBillboardSelectPhotos = null;
    target.mAddBillboardImageRv = null;
    target.mAddBillboardSubmit = null;
    target.board_map = null;

    view2131755149.setOnClickListener(null);
    view2131755149 = null;
    view2131755151.setOnClickListener(null);
    view2131755151 = null;
  }
}
