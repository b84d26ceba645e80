// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

/** A bound around a center; the app passes spans of 0 (fit the map to one point). */
public class GeoBound {
    private final GeoPoint mCenter;
    private final int mLatSpanE6;
    private final int mLonSpanE6;

    public GeoBound(GeoPoint center, int latSpanE6, int lonSpanE6) {
        mCenter = center;
        mLatSpanE6 = latSpanE6;
        mLonSpanE6 = lonSpanE6;
    }
}
