// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps.overlay;

import android.graphics.drawable.Drawable;

import com.fenvalio.android.maps.GeoPoint;
import com.fenvalio.android.maps.Overlay;
import com.fenvalio.android.maps.renderoption.DrawableOption;

/** A marker: an icon at a position. */
public class MarkerOverlay extends Overlay {
    private DrawableOption mOption;
    private GeoPoint mPosition;
    private Drawable mIcon;

    public void setOption(DrawableOption option) {
        mOption = option;
    }

    public void setPosition(GeoPoint position) {
        mPosition = position;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
    }
}
