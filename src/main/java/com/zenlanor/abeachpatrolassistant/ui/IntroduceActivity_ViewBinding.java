/*
 * Looks up IntroduceActivity's version TextView from a root view and stores it in mAppVersion;
 * unbind sets it back to null.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the version text. There are no click handlers, so unbind only clears the field.
 */
public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Searches the whole window, so the layout holding app_version must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target, View source) {
    this.target = target;

    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;
  }
}
