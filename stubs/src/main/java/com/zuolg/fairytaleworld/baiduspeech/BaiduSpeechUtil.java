// Stand-in for the Baidu speech helper com.zuolg.fairytaleworld.baiduspeech (not served at any version; a device TTS service), written from the app's callers.
package com.zuolg.fairytaleworld.baiduspeech;

import android.content.Context;
import android.util.Log;

/** Text to speech. Nothing is audible here: speak only logs the text. */
public class BaiduSpeechUtil {
    private static final String TAG = "BaiduSpeechUtil";

    public BaiduSpeechUtil(Context context, String apiKey, String secretKey, String appId) {
    }

    public void speak(String text) {
        Log.i(TAG, "speak: " + text);
    }
}
