/*
 * Fills MainActivity's title, more icon, user name, pager and radio group fields from a root view,
 * and unbind sets them back to null. Each lookup is required, so the layout must contain all five
 * ids, or construction throws with the field named in the message. unbind works once per binding,
 * since it nulls target and throws when called again.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the title bar, the pager and the tab buttons. MainActivity sets its listeners itself.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so the lookups see every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mHomeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mHomeTitle'", TextView.class);
    target.mHomeMore = Utils.findRequiredViewAsType(source, R.id.home_more, "field 'mHomeMore'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mMainRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is read into a local before the field is nulled, so the lines below can still
    // clear its views.
    this.target = null;

    target.mHomeTitle = null;
    target.mHomeMore = null;
    target.user_name = null;
    target.mViewPager = null;
    target.mMainRg = null;
  }
}
