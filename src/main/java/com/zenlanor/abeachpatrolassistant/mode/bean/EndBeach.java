package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of ending a patrol: a status flag and a message shown to the user.
 */
public class EndBeach {

    private boolean status;
    private String info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
