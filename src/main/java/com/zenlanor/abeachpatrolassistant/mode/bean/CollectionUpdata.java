/*
 * Carries a single updataTime string, given at construction and replaceable through its setter;
 * nothing here checks or parses its format.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

public class CollectionUpdata {
    private String updataTime;

    public CollectionUpdata(String updataTime) {
        this.updataTime = updataTime;
    }

    public String getUpdataTime() {
        return updataTime;
    }

    public void setUpdataTime(String updataTime) {
        this.updataTime = updataTime;
    }
}
