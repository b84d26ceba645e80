// Stand-in for the fenvalio map SDK (not served at any version; a renderer over native code), written from its callers in Controller.java.
package com.fenvalio.maps.GLView;

/** Screen to GL-screen projection; with no GL scene the two coincide. */
public class GLProject {
    /** Writes the GL-screen point of screen (x, y) into out[0], out[1]. */
    public void Screen2GLScreen(int x, int y, int[] out) {
        out[0] = x;
        out[1] = y;
    }
}
