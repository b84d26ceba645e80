/*
 * Streams the body of one HTTP GET into a file on OkHttp's background thread and reports back on
 * the main thread through a Handler bound to the main Looper. downloadFile builds and enqueues the
 * call and keeps it in mCall so cancelDownload can stop it. As bytes arrive, the callback updates
 * mFileInfo and posts each progress step, then posts success. Any IOException, whether from the
 * network, a bad status, the directory or the write, goes through fail, which deletes the file
 * before posting onFailure.
 */
package com.zenlanor.abeachpatrolassistant.network.download;

import android.os.Handler;
import android.os.Looper;

import com.zenlanor.abeachpatrolassistant.network.download.info.FileInfo;
import com.zenlanor.abeachpatrolassistant.network.download.listener.DownloadListener;
import com.zenlanor.abeachpatrolassistant.network.okhttp.OkHttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Description: 文件下载: fetches a URL with the app's OkHttp client into parentPath/fileName. The listener
 * hears on the main thread: update(bytesRead, contentLength) as the bytes arrive (contentLength is -1 when
 * the server does not tell it), then onSuccess(file) or onFailure(e). A failed or cancelled download leaves
 * no file behind.
 */
public class DownloadHelper {

    private final String mUrl;
    /**
     * Progress state is written only from the OkHttp callback thread. Each progress post carries
     * its own copy of the numbers rather than reading this object later.
     */
    private final FileInfo mFileInfo = new FileInfo();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced on every downloadFile call, so after two calls cancelDownload stops only the later
     * one.
     */
    private Call mCall;

    public DownloadHelper(String url, String path, String name) {
        mUrl = url;
        mFileInfo.parentPath = path;
        mFileInfo.fileName = name;
    }

    public void downloadFile(final DownloadListener listener) {
        final File file = new File(mFileInfo.parentPath, mFileInfo.fileName);
        mCall = OkHttpHelper.getClient().newCall(new Request.Builder().url(mUrl).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, file, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A 404, for example, becomes IOException "下载失败: 404" and takes the same fail
                    // path as a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: " + response.code());
                    }
                    mFileInfo.fileTotalSize = body.contentLength();
                    mFileInfo.fileCurrentSize = 0;
                    File parent = file.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("无法创建目录 " + parent);
                    }
                    // FileOutputStream truncates any file already at this path. Both streams close
                    // before success is posted, so the file is complete when onSuccess runs.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            mFileInfo.fileCurrentSize += n;
                            // the listener divides the first argument by the second
                            final long bytesRead = mFileInfo.fileCurrentSize;
                            final long contentLength = mFileInfo.fileTotalSize;
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.update(bytesRead, contentLength);
                                }
                            });
                        }
                    }
                    mFileInfo.done = true;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // A cancel during the read also throws here, so a cancelled download ends in
                    // fail as well.
                    fail(listener, file, e);
                }
            }
        });
    }

    /** Stops the download; the listener then hears onFailure. */
    public void cancelDownload() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    private void fail(final DownloadListener listener, File file, final IOException e) {
        // The result of delete is ignored; it is false when nothing was written yet. Either way
        // the file is gone before onFailure is posted.
        file.delete();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e);
            }
        });
    }
}
