/*
 * Binds PublicNoticeDetailsActivity's four annotated fields to views in its layout. A missing id
 * fails at construction, and unbind clears the fields once.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

public class PublicNoticeDetailsActivity_ViewBinding implements Unbinder {
  private PublicNoticeDetailsActivity target;

  @UiThread
  public PublicNoticeDetailsActivity_ViewBinding(PublicNoticeDetailsActivity target) {
    // Looks up the views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicNoticeDetailsActivity_ViewBinding(PublicNoticeDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.mBoticeImage = Utils.findRequiredViewAsType(source, R.id.botice_image, "field 'mBoticeImage'", ImageView.class);
    target.mBoticeAddress = Utils.findRequiredViewAsType(source, R.id.botice_address, "field 'mBoticeAddress'", TextView.class);
    target.mBoticeUpdataTime = Utils.findRequiredViewAsType(source, R.id.botice_updata_time, "field 'mBoticeUpdataTime'", TextView.class);
    target.botice_location = Utils.findRequiredViewAsType(source, R.id.botice_location, "field 'botice_location'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicNoticeDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoticeImage = null;
    target.mBoticeAddress = null;
    target.mBoticeUpdataTime = null;
    target.botice_location = null;
  }
}
