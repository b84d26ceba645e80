/*
 * Wires ChangePasswordActivity's views to its fields. The one-argument constructor searches the
 * activity's decor view, and the two-argument one fills the four view fields and hooks up the
 * confirm button. unbind reverses that and may run only once per binding: it nulls target, so a
 * second call throws. The button's view is kept in its own field so its listener can still be
 * removed after the activity's field has been cleared.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.widget.ShowHidePasswordEditText;

/**
 * Binds the three password fields and routes the confirm button to onViewClicked.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View passwordConfirmView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the whole window as the search root, so the password layout must already be set when
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOriginalPassword = Utils.findRequiredViewAsType(source, R.id.original_password, "field 'mOriginalPassword'", ShowHidePasswordEditText.class);
    target.mNewPassword1 = Utils.findRequiredViewAsType(source, R.id.new_password1, "field 'mNewPassword1'", ShowHidePasswordEditText.class);
    target.mNewPassword2 = Utils.findRequiredViewAsType(source, R.id.new_password2, "field 'mNewPassword2'", ShowHidePasswordEditText.class);
    // Looked up once as a plain View because it serves both the field and the click listener; if
    // the id is missing, this throws with the message naming both.
    view = Utils.findRequiredView(source, R.id.password_confirm, "field 'mPasswordConfirm' and method 'onViewClicked'");
    target.mPasswordConfirm = Utils.castView(view, R.id.password_confirm, "field 'mPasswordConfirm'", AppCompatButton.class);
    passwordConfirmView = view;
    // The debouncing listener lets a fast double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalPassword = null;
    target.mNewPassword1 = null;
    target.mNewPassword2 = null;
    target.mPasswordConfirm = null;

    // Dropping the listener releases the anonymous class, which holds the activity through the
    // captured target.
    passwordConfirmView.setOnClickListener(null);
    passwordConfirmView = null;
  }
}
