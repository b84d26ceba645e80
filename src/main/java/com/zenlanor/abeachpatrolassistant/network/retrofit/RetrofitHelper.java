/*
 * Keeps one shared Retrofit instance for the ZJMS server, with Gson for bodies and RxJava2 call
 * adapters, on the app's OkHttp client.
 */
package com.zenlanor.abeachpatrolassistant.network.retrofit;

import com.zenlanor.abeachpatrolassistant.network.okhttp.OkHttpHelper;
import com.zenlanor.abeachpatrolassistant.network.service.api.ZJMSDataApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description: Retrofit管理类. The system property "zjms.base" gives another server than ZJMSDataApi.BASE.
 */

public class RetrofitHelper {

    private static Retrofit zjmsRetrofit;

    public static synchronized Retrofit getZJMSRetrofit() {
        // Read on every call, so changing the property takes effect at the next call.
        String base = System.getProperty("zjms.base", ZJMSDataApi.BASE);
        // Rebuilds when nothing is cached yet or the cached base URL differs. synchronized keeps
        // two threads from building at once.
        if (zjmsRetrofit == null || !zjmsRetrofit.baseUrl().toString().equals(base)) {
            zjmsRetrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(OkHttpHelper.getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return zjmsRetrofit;
    }
}
