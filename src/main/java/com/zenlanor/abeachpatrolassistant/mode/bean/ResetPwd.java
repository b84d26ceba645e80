package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of changing the password: a status flag and a message shown to the user. toString is
 * logged.
 */
public class ResetPwd {

    private boolean status;
    private String info;

    @Override
    public String toString() {
        return "ResetPwd{" +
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
