// Stand-in for the Umeng share SDK com.umeng.socialize (not served at any version), written from the app's callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The share entry point. No share is ever started here, so no result is waiting. */
public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Activities forward their results here; nothing to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
