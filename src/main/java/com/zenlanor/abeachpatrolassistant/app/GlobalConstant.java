/*
 * Holds the Realm database file name as a constant, alongside three public, non-final string
 * fields that other code may reassign.
 */
package com.zenlanor.abeachpatrolassistant.app;

public class GlobalConstant {
    public static final String DB_NAME = "zjms_a_beach_patrol_assistant.realm";
    public static String BAIDU_APPID = "YOUR_BAIDU_APP_ID";
    public static String BAIDU_APIKEY = "YOUR_BAIDU_API_KEY";
    public static String BAIDU_SECRET = "YOUR_BAIDU_SECRET";
}
