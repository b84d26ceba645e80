package com.zenlanor.abeachpatrolassistant.mode.eventbus;

/**
 * Event posted sticky after a matter has been handled, so the lists reload. The value is "yes".
 */
public class ProblemSolvingEvent {

    private String yes;

    public ProblemSolvingEvent(String yes) {
        this.yes = yes;
    }

    public String getYes() {
        return yes;
    }

    public void setYes(String yes) {
        this.yes = yes;
    }
}
