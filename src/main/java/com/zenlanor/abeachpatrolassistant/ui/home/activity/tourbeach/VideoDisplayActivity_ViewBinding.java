/*
 * Binds VideoDisplayActivity's video player view into its mVideoplayer field and clears it again
 * on unbind. The binding can only be built after the activity's layout is in place, because the
 * view is looked up by id.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDisplayActivity_ViewBinding implements Unbinder {
  private VideoDisplayActivity target;

  @UiThread
  public VideoDisplayActivity_ViewBinding(VideoDisplayActivity target) {
    // Uses the window's decor view as the root, so the player is found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDisplayActivity_ViewBinding(VideoDisplayActivity target, View source) {
    this.target = target;

    target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDisplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoplayer = null;
  }
}
