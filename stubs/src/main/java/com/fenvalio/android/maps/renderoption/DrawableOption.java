// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from the app's callers.
package com.fenvalio.android.maps.renderoption;

/** Marker drawing options; the app only creates it (defaults) and passes it to MarkerOverlay. */
public class DrawableOption {
}
