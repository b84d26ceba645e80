/*
 * Callbacks through which a download reports byte progress, the finished file, or its error.
 */
package com.zenlanor.abeachpatrolassistant.network.download.listener;

import java.io.File;

public interface DownloadListener {
    //更新下载进度
    void update(long bytesRead, long contentLength);

    //下载成功回调
    void onSuccess(File file);

    //下载失败回调
    void onFailure(Throwable e);
}
