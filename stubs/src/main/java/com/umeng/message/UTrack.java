// Stand-in for the push SDK (com.umeng.message, a push service; not served at any version), written
// from the app's callers only.
package com.umeng.message;

public class UTrack {

    /** The answer to an alias call. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
