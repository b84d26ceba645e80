// Stand-in for Matisse (com.zhihu.matisse, not served by any registry at any version), written from the
// app's callers only.
package com.zhihu.matisse.engine;

/** How the picker loads its thumbnails. The system picker used here draws its own, so nothing is called on it. */
public interface ImageEngine {
}
