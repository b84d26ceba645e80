// Stand-in for OkServer (com.lzy.okserver, not served at any version), written from the app's
// callers only: OkHttp fetches the file into the external storage's download folder.
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each start runs the download on a new thread of its own, with no shared pool, pause or resume as
 * OkServer's tasks have.
 */
public class DownloadTask {

    private final PostRequest<?> mRequest;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Progress mProgress = new Progress();
    private String mFileName;
    private DownloadListener mListener;

    public DownloadTask(PostRequest<?> request) {
        mRequest = request;
    }

    /**
     * The priority is ignored here; OkServer uses it to order waiting tasks.
     */
    public DownloadTask priority(int priority) {
        return this;
    }

    public DownloadTask fileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    /**
     * Saves nothing here, while OkServer stores the task in its database.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        mListener.onStart(mProgress);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        File file = new File(folder, mFileName);
        try (Response response = new OkHttpClient().newCall(mRequest.toRequest()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            folder.mkdirs();
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    final float fraction = total > 0 ? (float) done / total : 0;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.fraction = fraction;
                            mListener.onProgress(mProgress);
                        }
                    });
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    mProgress.fraction = 1;
                    mListener.onFinish(file, mProgress);
                }
            });
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError(mProgress);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
