// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps.renderoption;

/** Circle drawing options (set by CircleOverlay in the app tree). */
public class CircleOption {
    private int mStrokeWidth;
    private int mStrokeColor;

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }
}
