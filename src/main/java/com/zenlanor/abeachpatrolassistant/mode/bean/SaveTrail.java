package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of uploading part of a trail. Here result is a plain string, the trail id, which the
 * caller sends with the next upload.
 */
public class SaveTrail {

    private boolean status;
    private String info;
    /**
     * Trail id that links later uploads to this trail.
     */
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
