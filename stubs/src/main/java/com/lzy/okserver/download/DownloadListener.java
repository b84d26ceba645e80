// Stand-in for OkServer (com.lzy.okserver, not served at any version), written from the app's
// callers only.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/** A download's callbacks, on the main thread. */
public abstract class DownloadListener {

    public DownloadListener(Object tag) {
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
