// Stand-in for the Umeng share SDK com.umeng.socialize (not served at any version), written from the app's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Callbacks of one share. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
