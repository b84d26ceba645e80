/*
 * Thin wrappers over android.util.Log under the one tag "WLog". String.valueOf logs a null message
 * as the text "null", and json logs at debug level.
 */
package com.zenlanor.abeachpatrolassistant.utils;

import android.util.Log;

/**
 * @Description: 日志工具类
 */

public class WLog {

    private static final String TAG = "WLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
