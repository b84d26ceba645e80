/*
 * Runs a beach patrol screen: it shows the user's position on a map, opens a patrol record on the
 * server for the chosen beach, samples the position into a semicolon-separated track and uploads
 * that track on a timer. initEvent picks the beach and calls getRecordId, whose server reply sets
 * mRecordId; reporting a problem and ending the patrol both need that id and request it again when
 * it is missing. initData starts two Handler loops once permissions allow; they share
 * mStringBuffer, which the sampling loop appends to and a successful upload trims. The end button
 * and the back key stop both loops, and every finish posts a sticky EventFinishBeach.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapController;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
import com.zhihu.matisse.Matisse;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.GlobalConstant;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.EndBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.StartBeach;
import com.zenlanor.abeachpatrolassistant.mode.bean.UpPos;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.EventFinishBeach;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.UriUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zuolg.fairytaleworld.baiduspeech.BaiduSpeechUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @PackageName:com.zenlanor.abeachpatrolassistant.ui.home.activity.tourbeach
 * @Description:开始巡滩页面
 */
public class StartTourBeachActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.home_title)
    TextView mHomeTitle;
    @BindView(R.id.map_satellite_image)
    RadioButton mMapSatelliteImage;
    @BindView(R.id.map_standard_picture)
    RadioButton mMapStandardPicture;
    @BindView(R.id.map_select_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.map_select)
    CardView map_select;
    /**
     * The six issue image views open the problem form through onViewClicked, each with its own
     * fixed problem label.
     */
    @BindView(R.id.issue_01)
    ImageView issue_01;
    @BindView(R.id.issue_02)
    ImageView issue_02;
    @BindView(R.id.issue_03)
    ImageView issue_03;
    @BindView(R.id.issue_04)
    ImageView issue_04;
    @BindView(R.id.issue_05)
    ImageView issue_05;
    @BindView(R.id.issue_06)
    ImageView issue_06;

    /**
     * Latest position read from the location overlay; it can be null until a fix exists, so every
     * reader except the map-select tap checks it first.
     */
    private GeoPoint mPotion;//经纬度
    private MapController mMapController;
    private MyLocationOverlay mMyLocation;
    /**
     * Beach the patrol runs on, set once from the stored login data; until it is set no start
     * request, track upload or problem report is sent.
     */
    private UserLogin.ResultBean.BeachBean mBeachBean;
    private String mUserId;
    @BindView(R.id.end_beach)
    AppCompatButton mEndBeach;
    /**
     * Patrol record id returned by the start-patrol request; the end request, track uploads and
     * problem reports all carry it.
     */
    private String mRecordId;
    /**
     * Request code that onActivityResult accepts for the image-picker result.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Position string sent as the start, end and problem location; getRecordId and findTheProblem
     * set it from the latest fix.
     */
    private String longitude_latitude = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_tour_beach;
    }

    /**
     * Speech helper created in initTheme and used to announce the start, the end prompt and the
     * no-network message.
     */
    public BaiduSpeechUtil mSpeechUtil;

    @Override
    public void initTheme() {
        super.initTheme();
        mSpeechUtil = new BaiduSpeechUtil(this, GlobalConstant.BAIDU_APIKEY,
                GlobalConstant.BAIDU_SECRET, GlobalConstant.BAIDU_APPID
        );
    }

    @Override
    protected void initEvent() {

        // Zoom controls are switched on here and off again below, so the map finally shows none.
        mMapView.setBuiltInZoomControls(true);
        mMapController = mMapView.getController();
        /*
         * MyLocationOverlay构造函数：
         * 第一个参数：Context 应用程序上下文；
         * 第二个参数：MapView 代表地图的MapView对象。
         * */
        mMyLocation = new MyLocationOverlay(this, mMapView);
        mMyLocation.enableCompass();  //启用指南针
        mMyLocation.enableMyLocation();  //启用当前位置
        // Right after enabling location this can still be null; getRecordId and the GPS runnable
        // read the overlay again later.
        mPotion = mMyLocation.getMyLocation();  //获取当前位置的经纬度对象。

        // 添加定位图层
        mMapView.addOverlay(mMyLocation);


        mMapController.setCenter(mPotion);
        mMapController.setZoom(12);
        mMapView.setBuiltInZoomControls(false);

        mMapView.setLogoPos(3);

        // The beach list comes from the login result cached as JSON under "info"; if parsing
        // yields null, or the list is null or empty, no beach is chosen and no record is opened.
        mUserId = User.getUser().getUserId();
        String info = SPUtils.getInstance("info").getString("info");
        UserLogin.ResultBean resultBean = JsonUtils.stringToObject(info, UserLogin.ResultBean.class);
        if (resultBean != null) {

            final List<UserLogin.ResultBean.BeachBean> beach = resultBean.getBeach();
            if (beach != null) {

                // With a single beach it is used straight away; with several the user picks one in
                // the dialog below, and both paths then request a record id and announce the
                // start.
                if (beach.size() == 1) {
                    mBeachBean = beach.get(0);
                    UserLogin.ResultBean.BeachBean beachBean = beach.get(0);
                    beachName = beachBean.getBeachName();
                    mHomeTitle.setText(beachBean.getBeachName());
                    getRecordId();
                    mSpeechUtil.speak("开始巡滩");


                } else if (beach.size() > 1) {
                    // The dialog rows follow the beach list order, so the selected position
                    // indexes the same list to get the bean.
                    List<String> beachNames = new ArrayList<String>();
                    for (int i = 0; i < beach.size(); i++) {
                        beachNames.add(beach.get(i).getBeachName());
                    }
                    new MaterialDialog.Builder(this).title("滩涂选择").
                            items(beachNames).
                            itemsCallback(new MaterialDialog.ListCallback() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    // Choosing a row sets the beach before getRecordId runs, since
                                    // getRecordId sends nothing while mBeachBean is null.
                                    mBeachBean = beach.get(position);
                                    mSpeechUtil.speak("开始巡滩");
                                    getRecordId();
                                    mHomeTitle.setText(text);
                                    beachName = text.toString();
                                }
                            }).canceledOnTouchOutside(false).keyListener(new DialogInterface.OnKeyListener() {
                        // Any key event reaching the chooser, back included, finishes the
                        // activity, and tapping outside is disabled, so the patrol cannot go on
                        // without a beach.
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                            finish();
                            return false;
                        }
                    }).show();
                }
            }

        }
        // Map type switching is wired last; onCheckedChanged handles it.
        mRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * Opens a patrol record on the server. The position string is taken from mPotion; when mPotion
     * is null it is only read again from the overlay and the position string stays as it was, so
     * with no earlier position this call sends nothing and a later call from a tap retries.
     */
    private void getRecordId() {
        String userId = User.getUser().getUserId();
        if (mPotion != null) {
            longitude_latitude = mPotion.toString();
        } else {
            mPotion = mMyLocation.getMyLocation();
        }
        // All three values must be present; otherwise the missing ones are only logged and
        // mRecordId stays null.
        if (mBeachBean != null && userId != null && longitude_latitude != null) {

            Map<String, String> startBeach = MapApi.getStartBeach(userId,
                    mBeachBean.getBeachId(), longitude_latitude
            );
            WLog.e(startBeach.toString());
            // The reply is bound to the activity lifecycle, so a reply that arrives after the page
            // closes is not delivered.
            NETServiceManager.getAppZjmsService().getStartBeach(startBeach)
                    .compose(SchedulerTransformer.transformer())
                    .compose(bindToLifecycle())
                    .safeSubscribe(new DefaultObserver<StartBeach>() {
                        @Override
                        public void onNext(StartBeach startBeach) {
                            // A null reply or an error leaves mRecordId null, and the next problem
                            // or end tap requests it again.
                            if (startBeach != null) {
                                StartBeach.ResultBean result = startBeach.getResult();
                                mRecordId = result.getRecordId();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            WLog.e("mBeachBean" + mBeachBean + "userId" + userId + "longitude_latitude" + longitude_latitude);
        }
    }


    /**
     * Starts the sampling and upload loops. Below Android M they start at once; from M on they
     * start only if the runtime request for all four permissions is granted.
     */
    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getGps.postDelayed(getGPSRunnable, GetGPSTime);
            upData.postDelayed(upDataRunnable, UpTime);
        } else {
            // RxPermissions emits a single combined result here, true only when every listed
            // permission is granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        getGps.postDelayed(getGPSRunnable, GetGPSTime);
                        upData.postDelayed(upDataRunnable, UpTime);
                    } else {
                        // On denial the app's settings page is opened and neither loop starts;
                        // nothing in this class starts them again later.
                        Intent appDetailSettingIntent = PermissionsUtils.getAppDetailSettingIntent(StartTourBeachActivity.this);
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
    }

    /**
     * Delay in milliseconds between position samples.
     */
    int GetGPSTime = 5000;

    /**
     * Removing both callbacks stops the self-rescheduling loops, which would otherwise keep
     * running on the Handlers after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mMyLocation) {
            mMyLocation.disableMyLocation();
        }
        if (mMapView != null) {
            mMapView.destroyDrawingCache();
        }
        if (upData != null && upDataRunnable != null)
            upData.removeCallbacks(upDataRunnable);
        if (getGps != null && getGPSRunnable != null)
            getGps.removeCallbacks(getGPSRunnable);
    }

    /**
     * The back key asks for confirmation instead of closing at once. Confirming stops both loops
     * and finishes, but unlike the end button it sends no end-patrol request.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOut = false;
        // A repeat count of 0 reacts only to the first event of a press, so holding the key does
        // not stack dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle("是否结束巡滩")
                    .setMessage("确定退出吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSpeechUtil.speak("巡滩已结束");
                            //结束定时器
                            if (upData != null && upDataRunnable != null)
                                upData.removeCallbacks(upDataRunnable);
                            if (getGps != null && getGPSRunnable != null)
                                getGps.removeCallbacks(getGPSRunnable);

                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            // Returning true consumes the back press, so the default back handling does not also
            // close the page.
            isOut = true;
        } else {
            isOut = super.onKeyDown(keyCode, event);
        }
        return isOut;
    }


    /**
     * One handler serves the recenter card, the end button and the six problem buttons, switching
     * on the view id.
     */
    @OnClick({R.id.end_beach, R.id.map_select, R.id.issue_01, R.id.issue_02, R.id.issue_03, R.id.issue_04, R.id.issue_05, R.id.issue_06})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.map_select:
                // Recenters the map on a fresh read of the current position.
                mPotion = mMyLocation.getMyLocation();
                mMapController.setCenter(mPotion);
                break;
            case R.id.end_beach:
                // Ending is a two-step flow: a spoken prompt and confirmation dialog, then on
                // confirm the end request.
                mSpeechUtil.speak("是否结束巡滩");

                new AlertDialog.Builder(this)
                        .setTitle("是否结束巡滩")
                        .setMessage("确定退出吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both loops are stopped before the network check, so after
                                // confirming, sampling and uploading stop even when the end
                                // request is not sent.
                                try {
                                    //结束定时器
                                    if (upData != null && upDataRunnable != null)
                                        upData.removeCallbacks(upDataRunnable);
                                    if (getGps != null && getGPSRunnable != null)
                                        getGps.removeCallbacks(getGPSRunnable);

                                    // Reachability is tested by ping; with no network only a
                                    // spoken message is given and the page stays open.
                                    if (NetworkUtils.isAvailableByPing()) {
                                        // Without a record id the user is asked to confirm again
                                        // while a new id is requested; the next confirmation can
                                        // then send the end request.
                                        if (mRecordId != null) {
                                            final MaterialDialog materialDialog =
                                                    DialogUtils.loadDialog(StartTourBeachActivity.this, "正在上传巡滩记录...");

                                            WLog.e(mUserId + "----" + mBeachBean.getBeachId() +
                                                    "----" + mRecordId + "----" + longitude_latitude);

                                            Map<String, String> endBeach = MapApi.getEndBeach(mUserId,
                                                    mBeachBean.getBeachId(),
                                                    mRecordId,
                                                    longitude_latitude);
                                            NETServiceManager.getAppZjmsService()
                                                    .getEndBeach(endBeach)
                                                    .compose(SchedulerTransformer.transformer())
                                                    .compose(StartTourBeachActivity.this.bindToLifecycle())
                                                    .safeSubscribe(new DefaultObserver<EndBeach>() {
                                                        @Override
                                                        public void onNext(EndBeach endBeach) {
                                                            // The loading dialog is dismissed on both reply and
                                                            // error so it never stays on screen.
                                                            materialDialog.dismiss();
                                                            ToastUtils.showLong(endBeach.getInfo());
                                                            // Only a successful status closes the page;
                                                            // otherwise the page stays open.
                                                            if (endBeach.isStatus()) {
                                                                finish();
                                                            }
                                                        }

                                                        // On error the server message is not available, so
                                                        // the exception text is shown and the page stays
                                                        // open for another try.
                                                        @Override
                                                        public void onError(Throwable e) {
                                                            materialDialog.dismiss();
                                                            ToastUtils.showLong(e.toString());
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        } else {
                                            ToastUtils.showLong("请重新确认");
                                            getRecordId();
                                        }
                                    } else {
                                        //无网络
                                        mSpeechUtil.speak("当前没有网络请稍后提交记录");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();

                break;
            // Each label is passed on to the problem form as the problem type.
            case R.id.issue_01:
                findTheProblem("破坏、占用岸线");
                break;
            case R.id.issue_02:
                findTheProblem("修造拆渔船");
                break;
            case R.id.issue_03:
                findTheProblem("三无渔船");
                break;
            case R.id.issue_04:
                findTheProblem("非法占用海滩");
                break;
            case R.id.issue_05:
                findTheProblem("违禁渔具");
                break;
            case R.id.issue_06:
                findTheProblem("入海口排污");
                break;

        }
    }

    /**
     * Opens the problem form for the current record. It needs both a record id and a beach:
     * without a record id it requests one instead; with a record but no beach nothing happens. The
     * form receives beach name, record id, beach id, position and the problem label as extras.
     */
    private void findTheProblem(String proble) {
        // The position is refreshed on every tap so the report carries where the problem was seen,
        // not where the patrol began. Without a fix the last known position stays.
        GeoPoint myLocation = mMyLocation.getMyLocation();
        if (myLocation != null) {
            longitude_latitude = myLocation.toString();
        }
        if (mRecordId != null) {
            if (mBeachBean != null) {
                Intent intent = new Intent(this, FindTheProblemActivity.class);
                intent.putExtra("beachName", beachName);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("BeachId", mBeachBean.getBeachId());
                intent.putExtra("longitude_latitude", longitude_latitude);
                intent.putExtra("proble", proble);
                startActivity(intent);
            }
        } else {
            getRecordId();
        }
    }

    /**
     * Track of positions not yet uploaded, each position's string separated by ";". The sampling
     * loop appends and a successful upload removes the uploaded prefix.
     */
    StringBuffer mStringBuffer = new StringBuffer();
    /**
     * Upload interval in milliseconds; with 5000 ms sampling, one batch holds at most 60000 / 5000
     * = 12 new positions, fewer when no fix is available.
     */
    int UpTime = 60000;
    /**
     * Both Handlers are created while the activity is constructed, so their runnables run on that
     * thread's looper.
     */
    Handler upData = new Handler();
    Handler getGps = new Handler();

    /**
     * Samples the position and reschedules itself every GetGPSTime, whether or not a fix was
     * available.
     */
    Runnable getGPSRunnable = new Runnable() {

        @Override
        public void run() {
            mPotion = mMyLocation.getMyLocation();
            if (mPotion != null) {
                // The first point goes in without a separator; every later point is prefixed with
                // ";". Example: "A", then "A;B", then "A;B;C".
                if (mStringBuffer.toString().equals("")) {
                    mStringBuffer.append(mPotion.toString());
                    WLog.e(mStringBuffer.toString());
                } else {
                    //判断地图是否实例化
                    if (mMapController != null && mPotion != null) {
                        // Apart from the first point, the map is also recentered on each new
                        // sample.
                        mStringBuffer.append(";").append(mPotion.toString());
                        WLog.e(mStringBuffer.toString());
                        //设置地图中点到当前位置
                        mMapController.setCenter(mPotion);
                    }
                }
            }
            // Rescheduling is unconditional, so only removeCallbacks stops this loop.
            getGps.postDelayed(this, GetGPSTime);
        }
    };
    //上传坐标
    Runnable upDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The sent points leave the buffer only when the server reports success; points
                // added meanwhile stay. A failed or errored upload keeps its points, and they are
                // sent again with the next batch, joined to the later fixes. Until a beach is
                // chosen nothing is sent.
                if (!mStringBuffer.toString().equals("") && mBeachBean != null) {
                    WLog.e("上传" + mStringBuffer.toString());
                    // The snapshot fixes what was sent, so the success handler knows how much of
                    // the buffer to remove even if samples were added meanwhile.
                    final String locus = mStringBuffer.toString();
                    Map<String, String> upPos = MapApi.getUpPos(mUserId, mBeachBean.getBeachId(), mRecordId, locus);
                    WLog.e(upPos.toString());
                    NETServiceManager.getAppZjmsService().getUpPos(upPos).
                            compose(SchedulerTransformer.transformer()).compose(StartTourBeachActivity.this.bindToLifecycle())
                            .safeSubscribe(new DefaultObserver<UpPos>() {
                                @Override
                                public void onNext(UpPos upPos) {
                                    if (upPos != null) {
                                        if (upPos.isStatus()) {
                                            // The removed length is the snapshot plus one for the
                                            // separator that the next point put after it. Example:
                                            // sent "A;B" (3 chars), buffer now "A;B;C", min(4, 5)
                                            // = 4 chars removed, leaving "C"; if nothing was
                                            // added, min(4, 3) = 3 clears it.
                                            mStringBuffer.delete(0, Math.min(locus.length() + 1, mStringBuffer.length()));
                                            WLog.e("上传gps成功");
                                        } else {
                                            WLog.e("上传gps失败");
                                        }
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
                // The next upload is scheduled even when the buffer was empty or no beach was set;
                // an exception above skips this line and ends the loop.
                upData.postDelayed(this, UpTime);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Name of the chosen beach, set together with the title and passed to the problem form.
     */
    String beachName;

    /**
     * Handles the image-picker result: the real file paths of all chosen images are joined with no
     * separator between them and shown in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < uris.size(); i++) {
                stringBuffer.append(UriUtils.getRealFilePath(this, uris.get(i)));
            }
            ToastUtils.showShort("选择图片路径" + stringBuffer.toString());
        }
    }

    /**
     * Switches the map display between the standard and satellite types when the radio selection
     * changes; any other id leaves the map unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        switch (id) {
            case R.id.map_standard_picture:
                mMapView.setMapType(-1);
                break;
            case R.id.map_satellite_image:
                mMapView.setMapType(1);
                break;
            default:
                break;
        }
    }

    /**
     * Every way of leaving, the beach chooser, back confirmation and successful end included,
     * passes through here.
     */
    @Override
    public void finish() {
        super.finish();
        // The event is sticky, so a subscriber that registers after this page closes still
        // receives it.
        EventBus.getDefault().postSticky(new EventFinishBeach("end"));
    }
}
