package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of uploading patrol positions. Only the status flag is read.
 */
public class UpPos {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
