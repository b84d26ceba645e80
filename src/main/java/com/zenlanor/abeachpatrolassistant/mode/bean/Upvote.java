package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of liking a share. Callers only log it, so it keeps the usual status flag and message
 * for toString.
 */
public class Upvote {

    private boolean status;
    private String info;

    @Override
    public String toString() {
        return "Upvote{" +
                "status=" + status +
                ", info='" + info + '\'' +
                '}';
    }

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
