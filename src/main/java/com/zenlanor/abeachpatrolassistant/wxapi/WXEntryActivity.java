/*
 * Receives WeChat callbacks, with all behaviour inherited from Umeng's WXCallbackActivity.
 */
package com.zenlanor.abeachpatrolassistant.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
