/*
 * Application subclass that, once per process, stores itself for static access and sets up the
 * utility library, log output and the push handler service.
 */
package com.zenlanor.abeachpatrolassistant.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.zenlanor.abeachpatrolassistant.service.MyYHPushIntentService;

/**
 * @Description: 应用入口, 初始化工具库和推送
 */

public class App extends Application {

    private static App instance;

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run later in this method can already use getInstance.
        instance = this;
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        PushAgent.getInstance(this).setPushIntentServiceClass(MyYHPushIntentService.class);
    }
}
