/*
 * Fills EnterActivity's name, password, checkbox and enter-button fields from a root view, and
 * sends enter-button clicks, with the clicked view, to onViewClicked(View). Construction must come
 * after the layout is in place, because each lookup is required and throws when its id is absent.
 * unbind clears the fields and the listener, and it works once: a second call throws
 * IllegalStateException.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;

/**
 * Binds the login fields and routes the enter button to onViewClicked.
 */
public class EnterActivity_ViewBinding implements Unbinder {
  private EnterActivity target;

  private View viewEnter;

  @UiThread
  public EnterActivity_ViewBinding(EnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterActivity_ViewBinding(final EnterActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'mLoginName'", EditText.class);
    target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'mEnter' and method 'onViewClicked'");
    target.mEnter = Utils.castView(view, R.id.enter, "field 'mEnter'", AppCompatButton.class);
    // Kept separately so unbind can still reach the button after target.mEnter has been set to
    // null.
    viewEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.mLoginName = null;
    target.mLoginPassword = null;
    target.mCheckBox = null;
    target.mEnter = null;

    viewEnter.setOnClickListener(null);
    viewEnter = null;
  }
}
