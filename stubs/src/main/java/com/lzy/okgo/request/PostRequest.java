// Stand-in for OkGo (com.lzy.okgo, not served at any version), written from the app's callers only.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST to a URL, with no parameters. */
public class PostRequest<T> {

    private final String mUrl;

    public PostRequest(String url) {
        mUrl = url;
    }

    public Request toRequest() {
        return new Request.Builder().url(mUrl).post(RequestBody.create(MediaType.parse("text/plain"), "")).build();
    }
}
