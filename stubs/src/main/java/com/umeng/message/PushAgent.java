// Stand-in for the push SDK (com.umeng.message, a push service; not served at any version), written
// from the app's callers only. It keeps the aliases and the service class it is given; pushing a
// message is the push server's part: start that service with an intent whose extra "body" is the
// message's JSON.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Map<String, String> mAliases = new HashMap<>();
    private Class<? extends UmengMessageService> mServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        mServiceClass = serviceClass;
    }

    /** Binds the alias of a type (one alias a type) and reports success. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        mAliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias.equals(mAliases.get(type));
        if (removed) {
            mAliases.remove(type);
        }
        callBack.onMessage(removed, alias);
    }
}
