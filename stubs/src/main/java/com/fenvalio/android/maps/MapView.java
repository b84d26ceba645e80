// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View (inflated from layouts) that keeps what the app sets: no map is drawn.
 * Map type -1 is the vector map and 1 the imagery, as the app's radio buttons use them.
 */
public class MapView extends View {
    private final MapController mController = new MapController();
    private final MapViewRender mRender = new MapViewRender();
    private final List<Overlay> mOverlays = new ArrayList<>();
    private int mMapType = -1;
    private int mLogoPos;
    private boolean mBuiltInZoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return mController;
    }

    /** Read by CircleOverlay.draw. */
    public MapViewRender getMapViewRender() {
        return mRender;
    }

    /** Adds on top of the overlays already there. */
    public void addOverlay(Overlay overlay) {
        mOverlays.add(overlay);
    }

    /** Inserts at index (0 = bottom, under the markers); an index past the end appends. */
    public void addOverlay(Overlay overlay, int index) {
        mOverlays.add(Math.min(index, mOverlays.size()), overlay);
    }

    public void setMapType(int mapType) {
        mMapType = mapType;
    }

    public void setLogoPos(int logoPos) {
        mLogoPos = logoPos;
    }

    public void setBuiltInZoomControls(boolean on) {
        mBuiltInZoomControls = on;
    }
}
