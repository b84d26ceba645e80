/*
 * Wraps one int, sava, which is set by the constructor and can be replaced through setSava; no
 * range of values is checked.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

public class SaveBildEvent {


    private int sava;

    public SaveBildEvent(int sava) {
        this.sava = sava;
    }

    public int getSava() {
        return sava;
    }

    public void setSava(int sava) {
        this.sava = sava;
    }
}
