package com.zenlanor.abeachpatrolassistant.mode.eventbus;

/**
 * Event posted sticky after a new share is sent, so the share list reloads. The value is "add".
 */
public class AddExchangeEvent {

    private String add;

    public AddExchangeEvent(String add) {
        this.add = add;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }
}
