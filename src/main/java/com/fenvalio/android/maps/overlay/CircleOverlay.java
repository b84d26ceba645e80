/*
 * Draws a circle on the GL map. The overlay holds a center point, an integer radius and a
 * CircleOption, and on each non-shadow draw pass hands all three to the map view's renderer
 * through drawRound. Nothing is drawn until a center has been set.
 */
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.MapView;
import com.fenvalio.android.maps.MapViewRender;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.CircleOption;

import javax.microedition.khronos.opengles.GL10;

/**
 * 圆形覆盖物.
 */
public final class CircleOverlay extends Overlay {
    private CircleOption mOption = new CircleOption();
    private GeoPoint mCenter;
    private int mRadius;

    public CircleOverlay(){
        // Defaults are a stroke colour on the initial option, zero stroke width and zero radius.
        mOption.setStrokeColor(0xFFFF00);
        mOption.setStrokeWidth(0);
        mRadius = 0;
    }
    
    public void setOption(CircleOption option){
        mOption = option;
    }
    public CircleOption getOption(){
        return mOption;
    }
    
    /*
     * 设置圆的圆心坐标
     */
    public void setCenter(GeoPoint center) {
        // A null center is ignored, so once a center is set it can't be cleared back to null.
        if (center != null)           
            mCenter = center;
    }
    /*
     * 获得圆心坐标
     */
    public GeoPoint getCenter()
    {
        return mCenter;
    }
    /**
     * 设置圆半径，负值被忽略
     * @param radius    半径
     */
    public void setRadius(int radius){
       // Negatives are rejected: setRadius(-5) keeps the previous radius, while 0 is accepted.
       if (radius >= 0)
           mRadius = radius;
    }
    public int getRadius(){
        return mRadius;
    }

    @Override
    public void draw(GL10 gl, MapView mapView, boolean shadow) {
        // Only the non-shadow pass draws. If there is no center, or setOption was given null,
        // there is nothing to render.
        if (shadow) return;
        if (mCenter == null || mOption == null)
            return;
        
        MapViewRender render = mapView.getMapViewRender();      
        render.drawRound(gl, mOption, mCenter, mRadius);
    }
}
