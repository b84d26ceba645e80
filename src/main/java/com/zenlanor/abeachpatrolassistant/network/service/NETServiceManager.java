/*
 * Creates a new Retrofit proxy for ZJMSDataApi on each call, from the Retrofit that RetrofitHelper
 * returns, instead of caching one.
 */
package com.zenlanor.abeachpatrolassistant.network.service;

import com.zenlanor.abeachpatrolassistant.network.retrofit.RetrofitHelper;
import com.zenlanor.abeachpatrolassistant.network.service.api.ZJMSDataApi;

/**
 * @Description: 网络数据层，服务管理的类
 */

public class NETServiceManager {
    //应用的服务管理类
    public static ZJMSDataApi getAppZjmsService() {
        return RetrofitHelper.getZJMSRetrofit().create(ZJMSDataApi.class);
    }
}
