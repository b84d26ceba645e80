// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

/**
 * A position in millionths of a degree, latitude first: the app builds it as
 * new GeoPoint(lat, lng) from ints ("120.123456" degrees gives 120123456).
 */
public class GeoPoint {
    private final int mLatitudeE6;
    private final int mLongitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        mLatitudeE6 = latitudeE6;
        mLongitudeE6 = longitudeE6;
    }

    /** Read by com.fenvalio.maps.GeoPointEx. */
    public int getLatitudeE6() {
        return mLatitudeE6;
    }

    public int getLongitudeE6() {
        return mLongitudeE6;
    }

    /**
     * "lngE6,latE6": the app sends this string to the server and parses such strings back with
     * split(",") as [0] = longitude, [1] = latitude.
     */
    @Override
    public String toString() {
        return mLongitudeE6 + "," + mLatitudeE6;
    }
}
