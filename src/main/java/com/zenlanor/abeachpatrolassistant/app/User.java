/*
 * Reads the login JSON stored under key "info" in the "info" preferences file and parses it into
 * UserLogin.ResultBean on every call, without caching.
 */
package com.zenlanor.abeachpatrolassistant.app;

import com.blankj.utilcode.util.SPUtils;
import com.zenlanor.abeachpatrolassistant.mode.bean.UserLogin;
import com.zenlanor.abeachpatrolassistant.utils.JsonUtils;

public class User {
    public static UserLogin.ResultBean getUser(){
        String info = SPUtils.getInstance("info").getString("info");
        return JsonUtils.stringToObject(info, UserLogin.ResultBean.class);
    }
}
