// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from its callers in Controller.java.
package com.fenvalio.maps;

import com.fenvalio.android.maps.GeoPoint;

/** Map x/y of a GeoPoint, in degrees here: x = longitude, y = latitude. */
public final class GeoPointEx {
    private GeoPointEx() {
    }

    public static float getfX(GeoPoint point) {
        return point.getLongitudeE6() / 1E6f;
    }

    public static float getfY(GeoPoint point) {
        return point.getLatitudeE6() / 1E6f;
    }
}
