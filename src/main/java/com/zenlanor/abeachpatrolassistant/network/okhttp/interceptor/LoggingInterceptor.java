/*
 * An OkHttp interceptor that passes each request through unchanged and, in debug builds, logs its
 * method, URL and response code.
 */
package com.zenlanor.abeachpatrolassistant.network.okhttp.interceptor;

import com.zenlanor.abeachpatrolassistant.BuildConfig;
import com.zenlanor.abeachpatrolassistant.utils.WLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 日志拦截器, logs each request and its answer code when BuildConfig.API_DEBUG is set.
 */

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Logging happens after proceed so the code is known. If proceed throws, nothing is logged
        // and the exception propagates.
        Response response = chain.proceed(request);
        if (BuildConfig.API_DEBUG) {
            WLog.i(request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
