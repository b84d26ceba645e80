/*
 * Records a patrol track for one beach. After the start button is pressed, and on Android 6.0 or
 * later only once the requested permissions are granted, one runnable reads the device location
 * every 3 seconds and appends it to a shared text buffer. A second runnable uploads that buffer
 * every 30 seconds, together with the trail id the server returned last time. The buffer and
 * trailId are shared by both runnables, the end-patrol dialog and their response callbacks. Ending
 * the patrol sends the whole buffer one more time, and on success stops both loops and closes the
 * screen; the back key and onDestroy stop the loops without that last upload.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapController;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MyLocationOverlay;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.app.GlobalConstant;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.SaveTrail;
import com.zenlanor.abeachpatrolassistant.mode.eventbus.SaveBildEvent;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.PermissionsUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;
import com.zuolg.fairytaleworld.baiduspeech.BaiduSpeechUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the listener for the vector/imagery radio group, so a map-type switch goes through
 * onCheckedChanged below.
 */
public class BeachCollectionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.collection_title)
    TextView mCollectionTitle;
    @BindView(R.id.collection_end_beach)
    AppCompatButton mCollectionEndBeach;
    @BindView(R.id.collection_bmapView)
    MapView mMapView;
    @BindView(R.id.map_collection_picture)
    RadioButton mMapCollectionPicture;
    @BindView(R.id.map_collection_image)
    RadioButton mMapCollectionImage;
    @BindView(R.id.map_select_rg)
    RadioGroup mMapSelectRg;
    @BindView(R.id.map_select_collection)
    CardView mMapSelectCollection;
    @BindView(R.id.start_collection)
    AppCompatButton mStartCollection;
    /**
     * Both come from the "beachId" and "beachName" intent extras and are null when those are
     * absent; every upload sends mBeachId, and ending the patrol uploads nothing while it is null.
     */
    private String mBeachId;
    private String mBeachName;
    public BaiduSpeechUtil mSpeechUtil;// 语音播报
    /**
     * Upload period in milliseconds: 1000 * 30 = 30000 ms, or 30 s. It is used both as the delay
     * before the first upload and as the delay between uploads.
     */
    int UpTime = 1000 * 30;
    /**
     * 1000 * 3 = 3000 ms, used the same way for the sampling loop.
     */
    int GetGPSTime = 1000 * 3; // 采集GPS间距时间
    private MapController mMapController;
    private MyLocationOverlay mMyLocation;
    /**
     * Last location read from the overlay; the map is centred on it at start-up and whenever the
     * relocate card is tapped.
     */
    private GeoPoint mPotion;
    /**
     * Stays null until the first upload is built, is sent as "" on that first request, and is then
     * replaced by the id each successful response returns, so later uploads carry the id from the
     * previous reply.
     */
    private String trailId = null;
    /**
     * Sampled points as GeoPoint.toString() values joined by ";", with no leading or trailing
     * separator, for example "P1;P2;P3".
     */
    StringBuffer mStringBuffer = new StringBuffer();
    /**
     * There is one Handler per loop, so each removeCallbacks call stops only its own runnable.
     * Both are created along with the activity, so they post to the thread that built it.
     */
    Handler upData = new Handler();
    Handler getGps = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beach_collection;
    }

    @Override
    protected void initEvent() {
        // Runs before initData; it reads the extras, fills the title, hooks the radio group and
        // creates the speech helper that later announces start, end and a missing network.
        Intent intent = getIntent();
        mBeachId = intent.getStringExtra("beachId");
        mBeachName = intent.getStringExtra("beachName");
        WLog.e(mBeachName);
        mCollectionTitle.setText(mBeachName);
        mMapSelectRg.setOnCheckedChangeListener(this);
        // 百度语音
        mSpeechUtil = new BaiduSpeechUtil(BeachCollectionActivity.this, GlobalConstant.BAIDU_APIKEY, GlobalConstant.BAIDU_SECRET, GlobalConstant.BAIDU_APPID);
    }

    @Override
    protected void initData() {
        // Builds the map with a location overlay that has compass and location updates on, centres
        // it on the current location at zoom 12, and shows the start button.
        mMapView.setBuiltInZoomControls(true);
        mMapController = mMapView.getController();
        mMyLocation = new MyLocationOverlay(BeachCollectionActivity.this, mMapView);
        mMyLocation.enableCompass();
        mMyLocation.enableMyLocation();
        mPotion = mMyLocation.getMyLocation();
        mMapView.addOverlay(mMyLocation);
        mMapController.setCenter(mPotion);
         /*设置默认级别*/
        mMapController.setZoom(12);
        mMapView.setBuiltInZoomControls(false);
        mMapView.setLogoPos(3);
        // -1 is the same type onCheckedChanged sets for the vector button, so the map opens in
        // vector mode.
        mMapView.setMapType(-1);
        // The button hides itself once collection starts, so the two loops are posted only one
        // time.
        mStartCollection.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.destroyDrawingCache();
        }
        // However the screen ends, sampling, uploading and the location updates stop with it.
        upData.removeCallbacks(upDataRunnable);
        getGps.removeCallbacks(getGPSRunnable);
        // Switches off the location updates that initData enabled.
        if (mMyLocation != null) {
            mMyLocation.disableMyLocation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled here, not auto-repeats from a held key. Returning true
        // consumes the key, so the screen stays open until the user confirms. Confirming stops
        // both loops and finishes the screen without uploading the points still in the buffer.
        // Other keys fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            new AlertDialog.Builder(this).setTitle("是否退出").setMessage("确定退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (upData != null && upDataRunnable != null) {
                        upData.removeCallbacks(upDataRunnable);
                    }
                    if (getGps != null && getGPSRunnable != null) {
                        getGps.removeCallbacks(getGPSRunnable);
                    }
                    BeachCollectionActivity.this.finish();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each radio button to a map type: -1 for vector, 1 for imagery. Any other id is
        // ignored.
        switch (checkedId) {
            case R.id.map_collection_picture: // 矢量图
                mMapView.setMapType(-1);
                break;
            case R.id.map_collection_image: // 影像图
                mMapView.setMapType(1);
                break;
        }
    }

    /**
     * Each run reads the location, shows a progress toast, appends the point if there is one, then
     * posts itself again 3 s later. It therefore repeats until removeCallbacks is called. For
     * example, an empty buffer plus point P1 becomes "P1", and a second point P2 makes it "P1;P2".
     */
    Runnable getGPSRunnable = new Runnable() {
        @Override
        public void run() {
            // 获取当前位置
            mPotion = mMyLocation.getMyLocation();
            ToastUtils.showLong("正在采集中...");
            if (mPotion != null) {
                // 拼接GPS坐标，以分号分隔
                if (mStringBuffer.toString().equals("")){
                    mStringBuffer.append(mPotion.toString());
                    WLog.e(mStringBuffer.toString());
                }else {
                    mStringBuffer.append(";").append(mPotion.toString());
                    WLog.e(mStringBuffer.toString());
                }
            }
            // The repost happens even when no location was available, so sampling keeps going
            // while there is no fix.
            getGps.postDelayed(this, GetGPSTime);
        }
    };


    /**
     * Every 30 s, if the buffer holds points, sends them with the user id, beach id and current
     * trailId through MapApi.getSaveTrail. It reposts itself right after starting the request and
     * does not wait for the reply.
     */
    Runnable upDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 上传间距时间
                if (!mStringBuffer.toString().equals("")) {
                    WLog.e("上传" + mStringBuffer.toString());
                    String userId = User.getUser().getUserId();
                    if (trailId == null) {
                        // 如果轨迹Id为null，则为第一次提交，轨迹Id为空
                        trailId = "";
                    }
                    // Keeps a snapshot of what is sent, because the sampling loop can append more
                    // points before the reply arrives.
                    final String locus = mStringBuffer.toString();
                    Map<String, String> upPos = MapApi.getSaveTrail(userId, mBeachId, locus, trailId);
                    WLog.e(upPos.toString());
                    // The reply is also bound to this activity's lifecycle through
                    // BaseActivity.bindToLifecycle.
                    NETServiceManager.getAppZjmsService().saveTrail(upPos)
                            .compose(SchedulerTransformer.<SaveTrail>transformer())
                            .compose(BeachCollectionActivity.this.bindToLifecycle())
                            .safeSubscribe(new DefaultObserver<SaveTrail>() {
                                @Override
                                public void onNext(SaveTrail upPos) {
                                    if (upPos != null) {
                                        // When the server reports failure, both the buffer and
                                        // trailId stay as they were, so the same points are sent
                                        // again in the next upload.
                                        if (upPos.isStatus()) {
                                            // Worked example for the delete below: locus "A;B" has
                                            // length 3. If the buffer has since grown to "A;B;C",
                                            // deleting min(4, 5) = 4 characters leaves "C". If
                                            // nothing was added, min(4, 3) = 3 empties the buffer.
                                            trailId = upPos.getResult();
                                            // Only the points sent leave the buffer, with the
                                            // ";" after them; points appended since stay for the
                                            // next upload.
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
                upData.postDelayed(this, UpTime);
            } catch (Exception e) {
                WLog.e(e.toString());
            }
        }
    };

    @OnClick({R.id.collection_end_beach, R.id.map_select_collection, R.id.start_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_end_beach: // 结束采集
                mSpeechUtil.speak("是否结束采集");
                new AlertDialog.Builder(this).setTitle("是否结束巡滩").setMessage("确定退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Checks reachability by pinging before anything is sent. With no
                            // network the user only hears a spoken notice, and both loops keep
                            // running.
                            if (NetworkUtils.isAvailableByPing()){
                                if (mBeachId !=null){
                                    final MaterialDialog materialDialog= DialogUtils.loadDialog(BeachCollectionActivity.this,"正在上传采集数据...");
                                    String userId = User.getUser().getUserId();
                                    if (trailId == null) {
                                        // 如果轨迹Id为null，则为第一次提交，轨迹Id为空
                                        trailId = "";
                                    }
                                    // Sends the entire current buffer with the current trailId.
                                    // Nothing is removed from the buffer afterwards, because on
                                    // success the screen closes.
                                    Map<String, String> upPos = MapApi.getSaveTrail(userId, mBeachId, mStringBuffer.toString(), trailId);
                                    WLog.e(upPos.toString());
                                    NETServiceManager.getAppZjmsService().saveTrail(upPos)
                                            .compose(SchedulerTransformer.<SaveTrail>transformer())
                                            .compose(BeachCollectionActivity.this.bindToLifecycle())
                                            .safeSubscribe(new DefaultObserver<SaveTrail>() {
                                                @Override
                                                public void onNext(SaveTrail upPos) {
                                                    // A reply with a false status closes the loading
                                                    // dialog but leaves the screen open and both loops
                                                    // still running.
                                                    if (upPos != null) {
                                                        materialDialog.dismiss();
                                                        if (upPos.isStatus()) {
                                                            if (upData != null && upDataRunnable != null) {
                                                                // 关闭上传位置
                                                                upData.removeCallbacks(upDataRunnable);
                                                            }
                                                            if (getGps != null && getGPSRunnable != null) {
                                                                // 关闭采集GPS
                                                                getGps.removeCallbacks(getGPSRunnable);
                                                            }
                                                            // The SaveBildEvent with value 2 is posted on the
                                                            // default EventBus for whichever screens subscribe
                                                            // to it; then the server's info text is shown and
                                                            // the screen closes.
                                                            trailId = upPos.getResult();
                                                            // 发送界面刷新
                                                            EventBus.getDefault().post(new SaveBildEvent(2));
                                                            ToastUtils.showLong(upPos.getInfo());
                                                            BeachCollectionActivity.this.finish();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Request errors close the loading dialog and show
                                                    // the exception text. The patrol is not ended, so
                                                    // the user can try again.
                                                    materialDialog.dismiss();
                                                    ToastUtils.showLong(e.toString());
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }
                            }else {
                                // 当前没有网络
                                mSpeechUtil.speak("当前没有网络请稍后提交记录");
                            }
                        }catch (Exception e){
                            WLog.e(e.toString());
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();

                break;
            case R.id.map_select_collection: // 地图上面选择采集（重新定位）
                // 重新定位
                mPotion = mMyLocation.getMyLocation();
                mMapController.setCenter(mPotion);
                break;
            case R.id.start_collection:
                // Below Android 6.0 (API 23), permissions are granted when the app is installed,
                // so collection starts at once. The first sample comes after 3 s and the first
                // upload after 30 s.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mSpeechUtil.speak("采集已开始");
                    getGps.postDelayed(getGPSRunnable, GetGPSTime);
                    upData.postDelayed(upDataRunnable, UpTime);
                    mStartCollection.setVisibility(View.GONE);
                } else {
                    RxPermissions rxPermissions = new RxPermissions(BeachCollectionActivity.this);
                    // RxPermissions.request emits a single Boolean, which is true only when all
                    // four permissions are granted.
                    rxPermissions.request("android.permission.READ_PHONE_STATE",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                mSpeechUtil.speak("采集已开始");
                                mStartCollection.setVisibility(View.GONE);
                                getGps.postDelayed(getGPSRunnable, GetGPSTime);
                                upData.postDelayed(upDataRunnable, UpTime);
                            } else {
                                // If any permission is refused, nothing starts, the start button
                                // stays visible, and control passes to
                                // PermissionsUtils.getAppDetailSettingIntent.
                                PermissionsUtils.getAppDetailSettingIntent(BeachCollectionActivity.this);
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
                break;
        }
    }
}
