/*
 * Draws a recorded patrol route on a map and lets the user switch the map style. initEvent
 * registers for sticky EventBus events, so a route posted before the screen opened is delivered to
 * onGetLocus on the main thread. That method parses each "x,y" string into a point, adds start and
 * end markers and a red polyline, then sets the map bound around the first point. Radio group
 * changes switch the map type. onDestroy unregisters from EventBus before releasing the map field.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity.record;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.fenvalio.android.maps.overlay.PolylineOverlay;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.fenvalio.android.maps.renderoption.LineOption;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolPathActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.bmapView_patrol)
    MapView mMapView;
    @BindView(R.id.map_patrol_image)
    RadioButton mMapSatelliteImage;
    @BindView(R.id.map_patrol_picture)
    RadioButton mMapStandardPicture;
    @BindView(R.id.map_select_rg)
    RadioGroup mRadioGroup;

    /**
     * Sticky, so the route list survives until this activity registers. mMapView must already be
     * bound when register is called, because a pending sticky event can be delivered during that
     * call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetLocus(List<String> locus) {
        try {
            if (locus != null) {
                if (locus.size() > 0) {
                    WLog.e(locus.toString());
                    ArrayList<GeoPoint> points = new ArrayList<>();
                    // Each entry needs at least two comma-separated integer parts. A decimal or
                    // short entry throws, and the catch below then skips the whole route, not just
                    // that entry.
                    for (int i = 0; i < locus.size(); i++) {
                        // 每项格式为 "经度,纬度"
                        String[] split = locus.get(i).split(",");
                        // The second part is used as latitude and the first as longitude, matching
                        // the order GeoPoint's constructor takes here. For "120,30", lat is 30 and
                        // lon is 120.
                        int lat = Integer.valueOf(split[1]);
                        int lon = Integer.valueOf(split[0]);
                        GeoPoint geoPoint = new GeoPoint(lat, lon);
                        points.add(geoPoint);
                    }
                    // Always true after a successful loop over a non-empty list; a single-entry
                    // list puts both markers on the same point.
                    if (points.size() > 0) {
                        GeoPoint geoPoint1 = points.get(0);
                        DrawableOption option = new DrawableOption();
                        MarkerOverlay marker = new MarkerOverlay();
                        marker.setOption(option);
                        marker.setPosition(geoPoint1);
                        Drawable startDrawable = getResources().getDrawable(R.drawable.icon_route_start);
                        marker.setIcon(startDrawable);
                        mMapView.addOverlay(marker);

                        GeoPoint geoPoint2 = points.get(points.size() - 1);
                        DrawableOption option2 = new DrawableOption();
                        MarkerOverlay marker2 = new MarkerOverlay();
                        marker2.setOption(option2);
                        marker2.setPosition(geoPoint2);
                        Drawable endDrawable = getResources().getDrawable(R.drawable.icon_route_end);
                        marker2.setIcon(endDrawable);
                        mMapView.addOverlay(marker2);

                        LineOption lineOption = new LineOption();
                        float density = getResources().getDisplayMetrics().density;
                        // Converts 5 density-independent pixels into device pixels. On a screen
                        // with density 2.0 the line is 10 px wide.
                        lineOption.setStrokeWidth((int) (5 * density));
                        // 线的颜色
                        lineOption.setStrokeColor(0xAAFF0000);
                        PolylineOverlay polylineOverlay = new PolylineOverlay();
                        polylineOverlay.setOption(lineOption);
                        polylineOverlay.setPoints(points);
                        // Added at position 0 rather than appended after the two markers.
                        mMapView.addOverlay(polylineOverlay, 0);

                        // The bound is built from the start point with both other arguments 0, so
                        // the view is fitted to the first point, not to the whole route.
                        GeoBound geoBound = new GeoBound(geoPoint1, 0, 0);
                        mMapView.getController().setMapBound(geoBound);
                    }
                }
            }

        } catch (Exception e) {
            // Any parse or map error is only logged, so a bad route leaves the map without its
            // overlays and does not crash.
            WLog.e(e.toString());
        }
    }
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // IDs other than these two leave the map type unchanged.
        switch (checkedId) {
            case R.id.map_patrol_picture:
                mMapView.setMapType(-1);
                break;
            case R.id.map_patrol_image:
                mMapView.setMapType(1);
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_path;
    }

    @Override
    protected void initEvent() {
        // Registering here is what delivers a pending route; it must be matched by the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                /**
                 * 返回图标的事件
                 */
                finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    @Override
    protected void initData() {
        /**
         * logo显示位置
         */
        mMapView.setLogoPos(3);
        /**
         * 隐藏缩放控件
         */
        mMapView.setBuiltInZoomControls(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the map field is set to null, so no late event can reach onGetLocus
        // with a null map.
        EventBus.getDefault().unregister(this);
        this.mMapView = null;
        super.onDestroy();
    }
}
