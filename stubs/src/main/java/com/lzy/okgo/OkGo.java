// Stand-in for OkGo (com.lzy.okgo, not served at any version), written from the app's callers only.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
