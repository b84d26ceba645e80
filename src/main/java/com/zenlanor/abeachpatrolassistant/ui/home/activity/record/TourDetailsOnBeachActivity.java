/*
 * Shows one patrol record. It reads a record id from the launching intent, requests the record's
 * details over the network, fills the header text views, and then shows either the list of
 * reported problems or a map with the patrol track. initEvent sets up the list, the map and the
 * listeners, and it must run before initData, because initData uses mRecordId and the loading
 * dialog that initEvent creates. The network callback parses the track string into GeoPoints, adds
 * start and end markers and a polyline, and positions the map. A button switches between the
 * problem list and the map using the flag field, and a radio group switches the map type.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.app.ActionBar;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.fenvalio.android.maps.overlay.PolylineOverlay;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.android.maps.renderoption.LineOption;
import com.umeng.socialize.UMShareAPI;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.adapter.ProblemInformationAdapter;
import com.zenlanor.abeachpatrolassistant.app.User;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.mode.bean.PatDetail;
import com.zenlanor.abeachpatrolassistant.network.rxjava.observable.SchedulerTransformer;
import com.zenlanor.abeachpatrolassistant.network.service.NETServiceManager;
import com.zenlanor.abeachpatrolassistant.network.service.api.MapApi;
import com.zenlanor.abeachpatrolassistant.utils.DialogUtils;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * [巡检详情]
 */
public class TourDetailsOnBeachActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.essential_beach_name)
    TextView mEssentialBeachName;
    @BindView(R.id.essential_beach_areaname)
    TextView mEssentialBeachAreaname;
    @BindView(R.id.essential_beach_time)
    TextView mEssentialBeachTime;
    /**
     * Shows the number of problems: the list size, or "0" when the list is empty.
     */
    @BindView(R.id.question_number)
    TextView question_number;
    @BindView(R.id.essential_beach_chk_user)
    TextView mEssentialBeachChkUser;
    @BindView(R.id.essential_beach_prob_list)
    RecyclerView mEssentialBeachProbList;
    /**
     * Container of the map pane. It is shown or hidden opposite to the problem list.
     */
    @BindView(R.id.map_view)
    RelativeLayout map_view;
    @BindView(R.id.check_the_track)
    AppCompatButton check_the_track;

    @BindView(R.id.map_patrol_picture)
    RadioButton mMapStandardPicture;
    @BindView(R.id.map_patrol_image)
    RadioButton mMapSatelliteImage;
    @BindView(R.id.map_select_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.bmapView_patrol)
    MapView mMapView;
    /**
     * Read from the "recordId" intent extra in initEvent and sent with the user id in the detail
     * request.
     */
    private String mRecordId;
    /**
     * Result of the latest successful detail response, set in onNext.
     */
    private PatDetail.ResultBean mResult;
    private MaterialDialog mMaterialDialog;
    /**
     * Created only when the response has at least one problem.
     */
    ProblemInformationAdapter mProblemInformationAdapter;
    /**
     * True while the problem list is the visible pane, so the next tap on check_the_track shows
     * the map. It starts true, which matches the layout onNext sets when problems exist.
     */
    boolean flag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tour_details_on_beach;
    }

    @Override
    protected void initEvent() {
        // initData sends this id, so it must be read before initData runs.
        mRecordId = getIntent().getStringExtra("recordId");
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The request callbacks dismiss this dialog on both success and error.
        mMaterialDialog = DialogUtils.loadDialog(this, "正在加载中...");
        mEssentialBeachProbList.setLayoutManager(new LinearLayoutManager(this));
        //地图切换点击事件
        mRadioGroup.setOnCheckedChangeListener(this);
        mMapView.setLogoPos(3);
        //隐藏缩放控件
        mMapView.setBuiltInZoomControls(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes every result to the sharing library so it can handle results of share
        // requests started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The Up item enabled in initEvent closes the screen. Other items fall back to the default
        // handling.
        switch (item.getItemId()) {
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
        // The map pane starts hidden. onNext decides which pane to show once the details arrive.
        map_view.setVisibility(View.GONE);
        String userId = User.getUser().getUserId();
        Map<String, String> patDetail = MapApi.getPatDetail(userId, mRecordId);
        // The request goes through the shared scheduler transformer and is tied to this activity's
        // lifecycle. Results arrive in the observer below.
        NETServiceManager.getAppZjmsService()
                .getPatDetail(patDetail)
                .compose(SchedulerTransformer.transformer())
                .compose(bindToLifecycle())
                .safeSubscribe(new DefaultObserver<PatDetail>() {
                    @Override
                    public void onNext(PatDetail value) {
                        // The dialog is dismissed before any check, so a null or failed response
                        // also clears it. A null value leaves the screen unfilled.
                        mMaterialDialog.dismiss();
                        if (value != null) {
                            if (value.isStatus()) {
                                // Any exception while filling views or parsing the track, such as
                                // a null list or a malformed coordinate, is caught and logged.
                                // Whatever was already set stays on screen.
                                try {
                                    //成功返回
                                    mResult = value.getResult();
                                    mEssentialBeachName.setText(mResult.getBeachName());
                                    mEssentialBeachAreaname.setText(mResult.getAreaName());
                                    mEssentialBeachTime.setText(mResult.getCheckDate());
                                    mEssentialBeachChkUser.setText(mResult.getChkUser());
                                    List<PatDetail.ResultBean.ProbListBean> probList = mResult.getProbList();
                                    String recordId = mResult.getRecordId();
                                    // With problems, the list and the toggle button are shown. For
                                    // example, three problems set the counter to "3".
                                    if (probList.size() > 0) {
                                        question_number.setText(String.valueOf(probList.size()));
                                        mEssentialBeachProbList.setVisibility(View.VISIBLE);
                                        mProblemInformationAdapter = new ProblemInformationAdapter(TourDetailsOnBeachActivity.this, probList, recordId);
                                        mEssentialBeachProbList.setAdapter(mProblemInformationAdapter);
                                        map_view.setVisibility(View.GONE);
                                        check_the_track.setVisibility(View.VISIBLE);
                                    } else {
                                        // Without problems there is nothing to switch to, so the
                                        // map is shown directly and the button is hidden.
                                        question_number.setText("0");
                                        map_view.setVisibility(View.VISIBLE);
                                        check_the_track.setVisibility(View.GONE);
                                        mEssentialBeachProbList.setVisibility(View.GONE);
                                    }
                                    //正在巡逻轨迹线的绘制
                                    String locus = mResult.getLocus();
                                    // The track is "lng,lat" pairs separated by semicolons. An
                                    // empty string gives one empty entry; its parse throws and is
                                    // caught below, so no overlays are added.
                                    String[] gps_gather = locus.split(";");
                                    WLog.e(Arrays.toString(gps_gather) + "切割");
                                    List<String> listStr = new ArrayList<>();
                                    for (int i = 0; i < gps_gather.length; i++) {
                                        listStr.add(gps_gather[i]);
                                    }
                                    if (listStr.size() > 0) {
                                        WLog.e(listStr.toString());
                                        ArrayList<GeoPoint> listPoint = new ArrayList<GeoPoint>();
                                        for (int j = 0; j < listStr.size(); j++) {
                                            // Each entry needs at least two comma-separated parts:
                                            // index 0 is longitude and index 1 is latitude.
                                            String[] gpsStr = listStr.get(j).split(",");
                                            int lat;/** 纬度*/
                                            int lng;/**   经度*/
                                            //如果坐标中带有点则按度换算成百万分之一度
                                            if (gpsStr[0].contains(".")) {//经度
                                                // Degrees with a dot become millionths of a
                                                // degree, whatever the number of decimals:
                                                // "120.5" gives 120500000.
                                                lng = (int) Math.round(Double.parseDouble(gpsStr[0]) * 1E6);
                                            } else {
                                                // Without a dot, the value is taken as already in
                                                // millionths of a degree and used unchanged.
                                                lng = (Integer.valueOf(gpsStr[0]));
                                            }
                                            if (gpsStr[1].contains(".")) {//纬度
                                                lat = (int) Math.round(Double.parseDouble(gpsStr[1]) * 1E6);
                                            } else {
                                                lat = (Integer.valueOf(gpsStr[1]));
                                            }
                                            // GeoPoint takes latitude first, so the order is
                                            // swapped from the string's order.
                                            GeoPoint geoPoint = new GeoPoint(lat, lng);
                                            listPoint.add(geoPoint);
                                        }
                                        // All points are parsed before any overlay is added, so
                                        // one bad entry means nothing is drawn.
                                        if (listPoint.size() > 0) {
                                            /**
                                             * 获取第一个并加载图标
                                             */
                                            GeoPoint startPoint = listPoint.get(0);
                                            DrawableOption startDrawableOption = new DrawableOption();
                                            MarkerOverlay startMarker = new MarkerOverlay();
                                            startMarker.setOption(startDrawableOption);
                                            startMarker.setPosition(startPoint);//设置坐标点
                                            startMarker.setIcon(getResources().getDrawable(R.drawable.icon_route_start));//设置图标
                                            mMapView.addOverlay(startMarker);

                                            /**
                                             * 获取最后一个并加载图标
                                             */
                                            GeoPoint endPoint = listPoint.get(listPoint.size() - 1);
                                            DrawableOption endDrawableOption = new DrawableOption();
                                            MarkerOverlay endMarker = new MarkerOverlay();
                                            endMarker.setOption(endDrawableOption);
                                            endMarker.setPosition(endPoint);//设置坐标点
                                            endMarker.setIcon(getResources().getDrawable(R.drawable.icon_route_end));//设置图标
                                            mMapView.addOverlay(endMarker);
                                            /**
                                             * 绘制轨迹线
                                             */
                                            int w = (int) (5 * getResources().getDisplayMetrics().density);
                                            LineOption lineOption = new LineOption();
                                            lineOption.setStrokeWidth(w);
                                            int color = 0xAAFF0000; //半透明红色
                                            lineOption.setStrokeColor(color);
                                            PolylineOverlay polyline= new PolylineOverlay();
                                            polyline.setOption(lineOption);
                                            // The line joins the points in the order they appear
                                            // in locus.
                                            polyline.setPoints(listPoint);
                                            mMapView.addOverlay(polyline, 0);
                                            // The map is framed from the start point alone; later
                                            // track points do not affect the bound.
                                            GeoBound bound = new GeoBound(startPoint,0,0);
                                            mMapView.getController().setMapBound(bound);
                                        }
                                    }
                                } catch (Exception e) {
                                    WLog.e(e.toString());
                                }
                            } else {
                                ToastUtils.showLong("没有数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also clear the dialog and show the throwable's text as a toast.
                        mMaterialDialog.dismiss();
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //巡检轨迹和问题切换
        check_the_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the list is showing, reveal the map and relabel the button to lead back to
                // the problems.
                if (flag) {
                    map_view.setVisibility(View.VISIBLE);
                    mEssentialBeachProbList.setVisibility(View.GONE);
                    check_the_track.setText("查看问题");
                    flag = false;
                } else {
                    // While the map is showing, restore the list and the original label.
                    check_the_track.setText("查看轨迹");
                    map_view.setVisibility(View.GONE);
                    mEssentialBeachProbList.setVisibility(View.VISIBLE);
                    flag = true;
                }
            }
        });
    }

    //地图切换点击事件
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The map type follows the checked radio button. Any other id leaves the map unchanged.
        switch (checkedId) {
            case R.id.map_patrol_image:
                mMapView.setMapType(1);
                break;
            case R.id.map_patrol_picture:
                mMapView.setMapType(-1);
                break;
        }

    }

}
