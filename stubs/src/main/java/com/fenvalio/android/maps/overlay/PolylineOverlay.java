// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps.overlay;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.LineOption;

import java.util.List;

/** A line through points, in the order given. */
public class PolylineOverlay extends Overlay {
    private LineOption mOption;
    private List<GeoPoint> mPoints;

    public void setOption(LineOption option) {
        mOption = option;
    }

    public void setPoints(List<GeoPoint> points) {
        mPoints = points;
    }
}
