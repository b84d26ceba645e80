/*
 * Keeps one OkHttpClient for the whole process, built once in the static initializer when the
 * class loads. It has fixed connect, read and write timeouts, a logging interceptor, and the TLS
 * socket factory and trust manager from CustomHttpsTrust. getClient hands back that same instance
 * on every call.
 */
package com.zenlanor.abeachpatrolassistant.network.okhttp;

import com.zenlanor.abeachpatrolassistant.network.okhttp.https.CustomHttpsTrust;
import com.zenlanor.abeachpatrolassistant.network.okhttp.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @Description: OkHttp客户端管理类
 */

public class OkHttpHelper {

    private static OkHttpClient okHttpClient;

    private OkHttpHelper() {
    }

    /**
     * Values are in seconds: connection setup gets 30, while reads and writes each get 40.
     */
    private static final int CONNECT_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 40;
    private static final int WRITE_TIMEOUT = 40;

    static {
        CustomHttpsTrust customHttpsTrust = new CustomHttpsTrust();
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())//设置拦截器
                .sslSocketFactory(customHttpsTrust.sSLSocketFactory, customHttpsTrust.x509TrustManager)//设置Https请求
                .build();
    }

    public static OkHttpClient getClient() {
        return okHttpClient;
    }
}
