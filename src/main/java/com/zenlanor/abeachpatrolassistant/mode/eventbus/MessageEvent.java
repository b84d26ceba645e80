/*
 * Wraps a single string; data has package-private access and no getter, so only code in this
 * package can read it.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

public class MessageEvent {

    String data;

    public MessageEvent(String data) {
        this.data = data;
    }
}
