/*
 * Lets a logged-in user change their password. A tap on the confirm button checks that all three
 * fields are non-empty after trimming and that both new entries match. It then shows an
 * indeterminate progress dialog, reads the user id from the stored login info and sends the old
 * and new passwords through the resetPwd call. On success the new password replaces the one saved
 * in the "info" preferences and the screen closes; otherwise the dialog closes and the response's
 * info text or the error is toasted. infoSP is set in initData, which must run before the button
 * is used.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.ResetPwd;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zenlanor.abeachpatrolassistant.widget.ShowHidePasswordEditText;

import io.reactivex.observers.DefaultObserver;

import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.original_password)
    ShowHidePasswordEditText mOriginalPassword;
    @BindView(R.id.new_password1)
    ShowHidePasswordEditText mNewPassword1;
    @BindView(R.id.new_password2)
    ShowHidePasswordEditText mNewPassword2;
    @BindView(R.id.password_confirm)
    AppCompatButton mPasswordConfirm;

    SPUtils infoSP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initEvent() {
        // getActionBar returns the platform action bar and may be null; in that case no up arrow
        // is shown and the home case below is never reached.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow just finishes this activity without saving anything; every other item
            // falls through to the base class.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void initData() {
        // The "info" preferences file holds the login JSON under the key "info", and after a
        // successful change also the new password.
        infoSP = SPUtils.getInstance("info");
    }


    @OnClick(R.id.password_confirm)
    public void onViewClicked() {
        // Each field is trimmed, so leading or trailing spaces never become part of a password.
        // The checks stop at the first problem with a single toast, e.g. an empty old password
        // shows only the first message.
        String oldPwd = mOriginalPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showShort("请输入原密码");
            return;
        }
        String passWord1 = mNewPassword1.getText().toString().trim();
        if (TextUtils.isEmpty(passWord1)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }
        // Final because the observer below captures it; once the equality check passes it equals
        // passWord1, so either one holds the new password.
        final String passWord2 = mNewPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(passWord2)) {
            ToastUtils.showShort("请第二次输入新密码");
            return;
        }
        // The comparison is exact and case-sensitive, so "abc" against "ABC" is rejected.
        if (!passWord1.equals(passWord2)) {
            ToastUtils.showShort("请确认2次密码相同");
            return;
        }

        // Shown before the user id lookup and dismissed only inside the observer callbacks.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content("正在修改密码...")
                .progress(true, 0)
                .progressIndeterminateStyle(false).show();
        String info = infoSP.getString("info");
        WLog.e(info);
        // If no login JSON is stored or it does not parse, resultBean is null and no request is
        // sent.
        UserLogin.ResultBean resultBean = JsonUtils.stringToObject(info,
                UserLogin.ResultBean.class);
        if (resultBean != null) {
            String userId = resultBean.getUserId();
            // The old password is checked only for emptiness here; whether it is correct is left
            // to the resetPwd response.
            Map<String, String> resetPwd = MapApi.getResetPwd(userId, oldPwd, passWord1);
            NETServiceManager.getAppZjmsService().resetPwd(resetPwd)//修改密码
                    .compose(SchedulerTransformer.<ResetPwd>transformer())
                    .compose(this.<ResetPwd>bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<ResetPwd>() {
                        @Override
                        public void onNext(ResetPwd resetPwd) {
                            // isStatus alone decides success; in both branches the response's info
                            // text is what the user sees.
                            if (resetPwd.isStatus()) {
                                materialDialog.dismiss();
                                ToastUtils.showShort(resetPwd.getInfo());
                                // This is the same "info" file as infoSP, so the saved password
                                // now matches the one just set on the server.
                                SPUtils spUtils = SPUtils.getInstance("info");
                                spUtils.put("password", passWord2);
                                ChangePasswordActivity.this.finish();
                            } else {
                                materialDialog.dismiss();
                                ToastUtils.showShort(resetPwd.getInfo());
                            }
                            WLog.e(resetPwd.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            materialDialog.dismiss();
                            // Network or conversion failures are toasted as the throwable's
                            // toString, which includes the exception class name.
                            ToastUtils.showShort(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
