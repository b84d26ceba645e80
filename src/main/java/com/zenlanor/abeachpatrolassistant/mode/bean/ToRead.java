package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of marking a matter read. Only the status flag is read.
 */
public class ToRead {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
