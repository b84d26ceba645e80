// Stand-in for OkServer (com.lzy.okserver, not served at any version), written from the app's
// callers only: the download is handed on to OkHttp, which fetches the file.
package com.lzy.okserver;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.download.DownloadTask;

public class OkDownload {

    public static DownloadTask request(String tag, PostRequest<?> request) {
        return new DownloadTask(request);
    }
}
