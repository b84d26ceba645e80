package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of handling a matter: a status flag and a message shown to the user. toString is logged.
 */
public class Prodeal {

    private boolean status;
    private String info;

    @Override
    public String toString() {
        return "Prodeal{" +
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
