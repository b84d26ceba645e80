// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps;

import javax.microedition.khronos.opengles.GL10;

/** Base of the map overlays (CircleOverlay in the app tree overrides draw). */
public abstract class Overlay {
    /** No native renderer here: draws nothing unless a subclass does. */
    public void draw(GL10 gl, MapView mapView, boolean shadow) {
    }
}
