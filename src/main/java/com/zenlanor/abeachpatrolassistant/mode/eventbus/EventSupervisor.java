package com.zenlanor.abeachpatrolassistant.mode.eventbus;

/**
 * Event posted after a supervision has been started. The value is "supervisor".
 */
public class EventSupervisor {

    private String supervisor;

    public EventSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }
}
