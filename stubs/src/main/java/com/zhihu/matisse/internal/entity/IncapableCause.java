// Stand-in for Matisse (com.zhihu.matisse, not served by any registry at any version), written from the
// app's callers only.
package com.zhihu.matisse.internal.entity;

/** Why an item can't be picked. */
public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
