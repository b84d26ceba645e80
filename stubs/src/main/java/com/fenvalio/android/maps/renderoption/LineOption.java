// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps.renderoption;

/** Line drawing options: width in pixels, ARGB color. */
public class LineOption {
    private int mStrokeWidth;
    private int mStrokeColor;

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }
}
