package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of saving a billboard. Only the status flag is read.
 */
public class SaveBild {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
