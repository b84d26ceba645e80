// Stand-in for the fenvalio map SDK's native bridge (not served at any version; a renderer over native code), written from its callers in Controller.java.
package com.fenvalio.maps;

/**
 * No native map: each call keeps its values in static fields, the getters return them, and the
 * commands report success (1). The stand-in's scale range is MIN_SCALE..MAX_SCALE; zooming in
 * steps the scale up by one, zooming out down by one, and returns 0 at the limit.
 */
public final class AndroidJni {
    private static final int MIN_SCALE = 1;
    private static final int MAX_SCALE = 20;

    private static float sCenterX;
    private static float sCenterY;
    private static float sOffsetX;
    private static float sOffsetY;
    private static float sRotate;
    private static float sLookDownAngle;
    private static int sScale = MIN_SCALE;
    private static int sWidth;
    private static int sHeight;
    private static boolean sShowLable = true;

    private AndroidJni() {
    }

    /** Centers on the middle of the bound. */
    public static int SetMapViewBound(float left, float top, float right, float bottom,
                                      int viewLeft, int viewTop, int viewRight, int viewBottom) {
        sCenterX = (left + right) / 2;
        sCenterY = (top + bottom) / 2;
        return 1;
    }

    public static void SetMapScale(int scale, boolean refresh) {
        sScale = scale;
    }

    public static int GetMapScale() {
        return sScale;
    }

    public static int GetMapMaxScale() {
        return MAX_SCALE;
    }

    public static int GetMapMinScale() {
        return MIN_SCALE;
    }

    public static int MapMoveAndZoomTo(float x, float y, int scale, int animate) {
        sCenterX = x;
        sCenterY = y;
        sScale = scale;
        return 1;
    }

    public static int MapMoveTo(float x, float y, int animate) {
        sCenterX = x;
        sCenterY = y;
        return 1;
    }

    public static int MapZoomIn(int x, int y, int animate) {
        if (sScale >= MAX_SCALE) {
            return 0;
        }
        sScale++;
        return 1;
    }

    public static int MapZoomOut(int x, int y, int animate) {
        if (sScale <= MIN_SCALE) {
            return 0;
        }
        sScale--;
        return 1;
    }

    public static int MapStopAnimate(int toFinish) {
        return 1;
    }

    public static int SetZoomScale(int x, int y, float scale) {
        return 1;
    }

    public static void SetMapCenter(float x, float y, boolean refresh) {
        sCenterX = x;
        sCenterY = y;
    }

    public static void GetMapCenter(float[] xy) {
        xy[0] = sCenterX;
        xy[1] = sCenterY;
    }

    /** Every offset is accepted unchanged. */
    public static int TestMapOffset(float[] xy) {
        return 1;
    }

    public static int SetMapOffset(float x, float y, boolean refresh) {
        sOffsetX = x;
        sOffsetY = y;
        return 1;
    }

    public static int MoveMapOffset(float x, float y, boolean refresh) {
        sOffsetX += x;
        sOffsetY += y;
        return 1;
    }

    public static void SetMapRotate(float angle, boolean refresh) {
        sRotate = angle;
    }

    public static float GetMapRotate() {
        return sRotate;
    }

    public static void SetMapLookDownAngle(float angle, boolean refresh) {
        sLookDownAngle = angle;
    }

    public static float GetMapLookDownAngle() {
        return sLookDownAngle;
    }

    public static void SetShowLable(boolean show) {
        sShowLable = show;
    }

    public static boolean GetShowLable() {
        return sShowLable;
    }

    /** Controller passes null for the third argument. */
    public static void OnSizeChange(int width, int height, Object extra, boolean refresh) {
        sWidth = width;
        sHeight = height;
    }

    public static void ResizeGLScene(int width, int height) {
        sWidth = width;
        sHeight = height;
    }
}
