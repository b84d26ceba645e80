/*
 * Shows one stored position on a map. initData reads the "location" extra as two comma-separated
 * integers, puts a marker at the point they form, and fits the map to that point. A radio group
 * switches between imagery and vector map types.
 */
package com.zenlanor.abeachpatrolassistant.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenvalio.android.maps.GeoBound;
import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapController;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.overlay.MarkerOverlay;
import com.fenvalio.android.maps.renderoption.DrawableOption;
import com.zenlanor.abeachpatrolassistant.R;
import com.zenlanor.abeachpatrolassistant.base.BaseActivity;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

public class BillboardLocationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.bmapView_location)
    MapView mMapView;
    @BindView(R.id.location_patrol_image)
    RadioButton mLocationPatrolImage;
    @BindView(R.id.location_patrol_picture)
    RadioButton mLocationPatrolPicture;
    @BindView(R.id.location_select_rg)
    RadioGroup mRadioGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billboard_location;
    }

    @Override
    protected void initEvent() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // Any failure here is logged, and the screen still opens but without a marker. That covers
        // a missing extra (null), a non-integer part, or a string with no comma.
        try {
            // 查看位置数据
            Intent intent = getIntent();
            String locationString = intent.getStringExtra("location");
            String[] split = locationString.split(",");

            // The second part becomes the first GeoPoint argument. For example, "120,30" gives new
            // GeoPoint(30, 120).
            GeoPoint centerPoint = new GeoPoint(Integer.valueOf(split[1]), Integer.valueOf(split[0]));
            DrawableOption op2 = new DrawableOption();
            MarkerOverlay marker = new MarkerOverlay();
            marker.setOption(op2);
            marker.setPosition(centerPoint);
            Drawable icon= getResources().getDrawable(R.drawable.location_1);
            marker.setIcon(icon);
            mMapView.addOverlay(marker);

            // A bound with zero width and height around the point makes setMapBound frame just
            // that point.
            GeoBound bound = new GeoBound(centerPoint, 0, 0);
            MapController mc = mMapView.getController();
            mc.setMapBound(bound);
        }catch (Exception e){
            WLog.e(e.toString());
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Uses the same type codes as the collection screen: 1 for imagery, -1 for vector. Other
        // ids are ignored.
        switch (checkedId){
            case R.id.location_patrol_image: // 影像图
                mMapView.setMapType(1);
                break;
            case R.id.location_patrol_picture: //矢量图
                mMapView.setMapType(-1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The map's drawing cache is released before the activity's own teardown runs.
        mMapView.destroyDrawingCache();
        super.onDestroy();
    }
}
