// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

/** Keeps the view state the app sets; MapView creates it. */
public class MapController {
    private GeoPoint mCenter;
    private int mZoom;
    private GeoBound mBound;

    MapController() {
    }

    /** The app may pass null (no location fix yet); that is kept as is. */
    public void setCenter(GeoPoint center) {
        mCenter = center;
    }

    public void setZoom(int zoom) {
        mZoom = zoom;
    }

    public void setMapBound(GeoBound bound) {
        mBound = bound;
    }
}
