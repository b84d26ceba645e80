package com.zenlanor.abeachpatrolassistant.mode.eventbus;

/**
 * Event posted sticky when a patrol screen finishes, so the matter list reloads. The value is "end".
 */
public class EventFinishBeach {

    private String end;

    public EventFinishBeach(String end) {
        this.end = end;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
