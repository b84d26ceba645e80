// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

import com.fenvalio.android.maps.renderoption.CircleOption;

import javax.microedition.khronos.opengles.GL10;

/** The renderer MapView hands to overlays (CircleOverlay.draw). */
public class MapViewRender {
    /** No native renderer: nothing is drawn. */
    public void drawRound(GL10 gl, CircleOption option, GeoPoint center, int radius) {
    }
}
