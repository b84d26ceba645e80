/*
 * Wraps a single beachId string that is given at construction and can be replaced through
 * setBeachId, with null accepted without any check.
 */
package com.zenlanor.abeachpatrolassistant.mode.eventbus;

public class EventbeachId {

    private String beachId;

    public EventbeachId(String beachId) {
        this.beachId = beachId;
    }

    public String getBeachId() {
        return beachId;
    }

    public void setBeachId(String beachId) {
        this.beachId = beachId;
    }
}
