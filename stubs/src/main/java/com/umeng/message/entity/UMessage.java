// Stand-in for the push SDK (com.umeng.message, a push service; not served at any version), written
// from the app's callers only.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A pushed message: ticker, title, text, custom, and the extra key/values, read from its JSON. */
public class UMessage {

    public String ticker;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;

    public UMessage(JSONObject json) {
        ticker = json.optString("ticker", null);
        title = json.optString("title", null);
        text = json.optString("text", null);
        custom = json.optString("custom", null);
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
