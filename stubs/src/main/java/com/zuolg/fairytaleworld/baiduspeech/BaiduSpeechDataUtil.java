// Stand-in for the Baidu speech helper com.zuolg.fairytaleworld.baiduspeech (not served at any version; a device TTS service), written from the app's callers.
package com.zuolg.fairytaleworld.baiduspeech;

import android.content.Context;

/** Prepares the speech engine's data (EnterActivity creates it after the storage permission); nothing to prepare here. */
public class BaiduSpeechDataUtil {
    public BaiduSpeechDataUtil(Context context, String apiKey, String secretKey, String appId) {
    }
}
