// Stand-in for Matisse (com.zhihu.matisse, not served by any registry at any version), written from the
// app's callers only.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/** The Glide image engine. */
public class GlideEngine implements ImageEngine {
}
