/*
 * Login screen. On start it checks external storage and pings for network reachability. Below
 * Android 6.0 it then goes straight on; above that it first asks for storage permissions. It then
 * constructs a BaiduSpeechDataUtil and asks the server for an app update, which it downloads into
 * a blocking progress dialog and installs. initData restores the remembered name and password from
 * the "info" SPUtils store and writes them back according to the checkbox. The enter button
 * validates both fields, posts the login, moves the push alias when the returned user differs from
 * User.getUser(), saves or clears credentials, and opens MainActivity on success.
 */
package com.zenlanor.abeachpatrolassistant.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.vector.update_app.utils.AppUpdateUtils;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.App;
import com.zenlanor.abeachpatrolassistant.app.GlobalConstant;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.UpDataApp;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observer.BaseObserver;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zuolg.fairytaleworld.baiduspeech.BaiduSpeechDataUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterActivity extends BaseActivity {


    @BindView(R.id.login_name)
    EditText mLoginName;
    @BindView(R.id.login_password)
    EditText mLoginPassword;
    @BindView(R.id.checkBox)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.enter)
    AppCompatButton mEnter;
    /**
     * Opened in initData and reused later by the login callback to save credentials and the
     * serialized user, so both paths write to the same "info" store.
     */
    private SPUtils info;
    /**
     * Holds the update dialog returned by builder.show(); the download listener's onError and
     * onFinish dismiss it through this field rather than through the dialog passed to the show
     * listener.
     */
    private MaterialDialog mShow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter;
    }

    @Override
    protected void initEvent() {

        // Every start-up check (storage, network, permissions, update) is driven from this one
        // call.
        baidu();

    }

    /**
     * Gates start-up work in a fixed order: the storage check first, then a ping, and only on a
     * successful ping the speech util and the update check. The order of the last two differs by
     * branch: below Android 6.0 the update check starts before the util is built, on 6.0 and above
     * after it.
     */
    private void baidu() {
        //判断SD卡是否可用
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            ToastUtils.showLong("sd卡不可用");
            return;
        }
        //判断网络是否连接
        ping().subscribe(availableByPing -> {
            if (availableByPing) {
                //检查更新
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ExamineAppUpdate();
                    // The new instance is not stored in any field or variable used later; only the
                    // act of constructing it with the key, secret and app id takes effect here.
                    BaiduSpeechDataUtil baiduSpeechDataUtil = new BaiduSpeechDataUtil(
                            App.getInstance(),
                            GlobalConstant.BAIDU_APIKEY,
                            GlobalConstant.BAIDU_SECRET,
                            GlobalConstant.BAIDU_APPID);
                } else {

                    // RxPermissions requests both storage permissions together and emits one
                    // combined Boolean, which is true only when both are granted.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Only with both permissions granted do the speech util and the update
                            // check run.
                            if (aBoolean) {
                                //获取权限成功
                                //检索baidu
                                BaiduSpeechDataUtil baiduSpeechDataUtil = new BaiduSpeechDataUtil(App.getInstance(),
                                        GlobalConstant.BAIDU_APIKEY, GlobalConstant.BAIDU_SECRET, GlobalConstant.BAIDU_APPID);
                                //检查app更新情况
                                ExamineAppUpdate();

                            } else {
                                //获取权限失败

                                //跳转到系统设置页
                                Intent appDetailSettingIntent = PermissionsUtils.getAppDetailSettingIntent(EnterActivity.this);
                                // On denial the user is sent to this app's system settings page,
                                // and neither the speech util nor the update check runs on this
                                // pass.
                                startActivity(appDetailSettingIntent);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }

                    });
                }


            } else {
                // A failed ping only shows this toast; the speech util and the update check are
                // both skipped.
                ToastUtils.showLong("网络不可用,请检查你的网络");
            }
        });
    }




    /**
     * Pings on an io thread; the answer comes back on the main thread while the screen lives.
     */
    private Observable<Boolean> ping() {
        // fromCallable defers the ping until subscription, so each subscribe (here in baidu and
        // again in ExamineAppUpdate) performs a fresh ping.
        return Observable.fromCallable(NetworkUtils::isAvailableByPing)
                .compose(SchedulerTransformer.<Boolean>transformer())
                .compose(this.<Boolean>bindToLifecycle());
    }

    /**
     * 检查更新
     */
    private void ExamineAppUpdate() {

        // Pings again even though baidu() has just seen a successful ping; a false result here
        // skips the update check without any message.
        ping().subscribe(networkConnected -> {
            if (networkConnected) {
                //app更新
                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                Map<String, String> params = new HashMap<>();
                // The package name literal and the installed version name are the only two
                // parameters sent with the update request.
                params.put("appKey", "com.zenlanor.abeachpatrolassistant");
                params.put("appVersion", AppUpdateUtils.getVersionName(this));
                NETServiceManager.getAppZjmsService().UpDataApp(params)
                        .compose(SchedulerTransformer.<UpDataApp>transformer())
                        .compose(EnterActivity.this.<UpDataApp>bindToLifecycle())
                        .safeSubscribe(new BaseObserver<UpDataApp>() {
                            @Override
                            protected void onSuccess(final UpDataApp upDataApp) {
                                // A dialog appears only for a non-null response whose status flag
                                // is true; any other response leaves the screen as it is.
                                if (upDataApp != null && upDataApp.isStatus()) {
                                    final UpDataApp.ResultBean result = upDataApp.getResult();
                                    final String url = result.getUrl();
                                    // The saved file name is everything after the last '/', e.g.
                                    // "a/b/app.apk" gives "app.apk"; with no '/' at all,
                                    // lastIndexOf returns -1 and the whole url becomes the name.
                                    final String substring = result.getUrl().substring(result.getUrl().lastIndexOf("/") + 1);
                                    WLog.i(url);
                                    // OkGo builds the request but does not run it; OkDownload
                                    // below executes it, so the apk is fetched with a POST.
                                    final PostRequest<File> fileRequest = OkGo.<File>post(url);
                                    // Determinate bar from 0 to 100. With
                                    // canceledOnTouchOutside(false) and a key listener that
                                    // consumes every key, the dialog stays up until a download
                                    // callback dismisses it.
                                    final MaterialDialog.Builder builder = new MaterialDialog.Builder(EnterActivity.this)
                                            .title("发现有新版本")
                                            .content(result.getMsg())
                                            .contentGravity(GravityEnum.CENTER)
                                            .progress(false, 100, true)
                                            .cancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialog) {
                                                }
                                            })
                                            .showListener(new DialogInterface.OnShowListener() {
                                                @Override
                                                public void onShow(final DialogInterface dialog) {
                                                    // The download is started from the show listener, so
                                                    // it only begins once the dialog is showing. It is
                                                    // keyed by the url with priority 90, and save()
                                                    // records the task before start().
                                                    OkDownload.request(url, fileRequest).priority(90).fileName(substring)
                                                            .save().register(new DownloadListener(this) {
                                                        @Override
                                                        public void onStart(Progress progress) {
                                                            ToastUtils.showLong("开始更新");
                                                        }

                                                        @Override
                                                        public void onProgress(Progress progress) {
                                                            MaterialDialog ss = (MaterialDialog) dialog;
                                                            WLog.e(progress.fraction + "");
                                                            // fraction runs from 0 to 1 and is scaled to the
                                                            // dialog's 0–100 range; e.g. 0.375 becomes 37.5, and
                                                            // the int cast truncates it to 37.
                                                            ss.setProgress((int) (progress.fraction * 100));
                                                        }

                                                        @Override
                                                        public void onError(Progress progress) {
                                                            mShow.dismiss();
                                                            ToastUtils.showLong("更新失败");
                                                        }

                                                        @Override
                                                        public void onFinish(File file, Progress progress) {
                                                            mShow.dismiss();
                                                            WLog.e(file.getAbsolutePath());
                                                            File f = new File(file.getAbsolutePath());
                                                            if (f.exists()) {
                                                                // Installs only if the file reported as finished is
                                                                // actually present on disk.
                                                                installApk(f);
                                                            }
                                                        }

                                                        @Override
                                                        public void onRemove(Progress progress) {
                                                        }
                                                    }).start();
                                                }
                                            })
                                            .canceledOnTouchOutside(false)
                                            .keyListener(new DialogInterface.OnKeyListener() {
                                                @Override
                                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                                                    // Returning true consumes every key, Back included,
                                                    // so the user cannot close the dialog while the
                                                    // update runs.
                                                    return true;
                                                }
                                            });
                                    mShow = builder.show();
                                }
                            }
                        });
            }
        });
    }


    /**
     * 安装apk
     */
    public static void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容android7.0 使用共享文件的形式
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(App.getInstance(), "com.zenlanor.abeachpatrolassistant.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Launches only if some activity can handle the intent; otherwise the method returns
        // without any message.
        List<ResolveInfo> list = App.getInstance().getPackageManager().queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            App.getInstance().startActivity(intent);
        }
    }


    /**
     * Restores remembered credentials, then immediately writes the current field values back. So
     * if the checkbox is unchecked at that point, any stored name and password are cleared just by
     * opening the screen.
     */
    @Override
    protected void initData() {

        info = SPUtils.getInstance("info");
        // getBoolean yields false for a missing key, so on first launch nothing is restored and
        // the unchecked branch below runs.
        boolean aBoolean = info.getBoolean("isChecked");
        if (aBoolean) {
            mCheckBox.setChecked(true);
            String name = info.getString("name");
            if (name != null && !TextUtils.isEmpty(name)) {
                mLoginName.setText(name);
                mCheckBox.setChecked(true);
            }
            String password = info.getString("password");
            if (password != null && !TextUtils.isEmpty(name)) {
                mLoginPassword.setText(password);

            }

        }

        // Read after the restore, so these hold either the restored values or whatever the layout
        // started with.
        String name = mLoginName.getText().toString().trim();
        String password = mLoginPassword.getText().toString().trim();


        if (mCheckBox.isChecked()) {
            info.put("name", name);
            info.put("password", password);
            info.put("isChecked", true);
        } else {
            info.put("isChecked", false);
            info.put("name", "");
            info.put("password", "");
        }

    }

    @OnClick({R.id.enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter:
                final String name = mLoginName.getText().toString().trim();
                // Values are trimmed, so whitespace-only input counts as empty and is rejected
                // before any request or dialog.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入账号");
                    return;
                }
                final String password = mLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }

                // The loading dialog is dismissed in onNext and in onError; onComplete does
                // nothing.
                final MaterialDialog materialDialog = DialogUtils.loadDialog(EnterActivity.this, "正在请求服务器...");
                Map<String, String> userLogin = MapApi.getUserLogin(name, password);
                NETServiceManager.getAppZjmsService().userLogin(userLogin)
                        .compose(SchedulerTransformer.<UserLogin>transformer()).
                        compose(EnterActivity.this.<UserLogin>bindToLifecycle())
                        .safeSubscribe(new DefaultObserver<UserLogin>() {
                            @Override
                            public void onNext(UserLogin userLogin) {

                                materialDialog.dismiss();
                                // A null response only closes the loading dialog; nothing is saved
                                // and no screen opens.
                                if (userLogin != null) {
                                    UserLogin.ResultBean result = userLogin.getResult();
                                    // The push alias work is wrapped so that any exception in it,
                                    // e.g. a null user id reaching equals, is only logged and the
                                    // rest of the login handling still runs.
                                    try {
                                        UserLogin.ResultBean user = User.getUser();
                                        // Needs both a returned result and a user from
                                        // User.getUser(); if either is null the push alias is left
                                        // untouched.
                                        if (result != null && user != null) {
                                            // Same user id as the stored user: only the alias for
                                            // the returned user is added, with typeUser as the
                                            // alias type.
                                            if (user.getUserId().equals(result.getUserId())) {
                                                PushAgent.getInstance(EnterActivity.this).addAlias(result.getUserId(), result.getTypeUser(), new UTrack.ICallBack() {
                                                    @Override
                                                    public void onMessage(boolean b, String s) {
                                                        WLog.e(s + "注册推送");
                                                    }
                                                });

                                            } else {
                                                // Different user: the stored user's alias is removed
                                                // and the new one added; both calls are issued back
                                                // to back without waiting for the removal callback.
                                                PushAgent.getInstance(EnterActivity.this).deleteAlias(user.getUserId(), user.getTypeUser(), new UTrack.ICallBack() {
                                                    @Override
                                                    public void onMessage(boolean isSuccess, String message) {
                                                        WLog.e(message + "移除");
                                                    }
                                                });
                                                PushAgent.getInstance(EnterActivity.this).addAlias(result.getUserId(), result.getTypeUser(), new UTrack.ICallBack() {
                                                    @Override
                                                    public void onMessage(boolean b, String s) {
                                                        WLog.e(s + "注册推送");
                                                    }
                                                });

                                            }

                                        }
                                    } catch (Exception e) {
                                        WLog.e(e.toString());
                                    }

                                    // Credentials are saved or cleared by checkbox state whenever
                                    // a response arrives, even one whose status is false.
                                    if (mCheckBox.isChecked()) {
                                        info.put("name", name);
                                        info.put("password", password);
                                        info.put("isChecked", true);
                                    } else {
                                        info.put("isChecked", false);
                                        info.put("name", "");
                                        info.put("password", "");
                                    }
                                    // On success the result is posted as a sticky event, so
                                    // subscribers that register later, such as MainActivity, still
                                    // receive it. Its JSON is kept under "info" before
                                    // MainActivity starts; this activity itself is not finished.
                                    if (userLogin.isStatus()) {
                                        if (userLogin.getResult() != null) {
                                            EventBus.getDefault().postSticky(userLogin.getResult());
                                        }
                                        WLog.e(userLogin.toString());
                                        String s = JsonUtils.objectToString(userLogin.getResult());
                                        WLog.e(s + "------");
                                        info.put("info", s);
                                        WLog.json(s);
                                        ToastUtils.showShort(userLogin.getInfo());
                                        startActivity(new Intent(EnterActivity.this, MainActivity.class));
                                    } else {
                                        ToastUtils.showShort(userLogin.getInfo());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parsing failures show the throwable's text;
                                // credentials are neither saved nor cleared on this path.
                                ToastUtils.showShort(e.toString());
                                materialDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            default:
                break;
        }
    }


}
