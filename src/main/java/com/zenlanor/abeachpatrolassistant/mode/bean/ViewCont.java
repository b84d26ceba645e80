/*
 * Holds the contact list response: a status flag and a flat list of contacts, each with a type,
 * name, area and phone. Each method only stores or returns one field, so grouping contacts by
 * conType is left to whoever reads the list.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of the contact list: a status flag and one entry per contact.
 */
public class ViewCont {

    private boolean status;
    /**
     * Null unless set, and flat rather than grouped; contacts of every type share this one list.
     */
    private List<ResultBean> result;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One contact. conType is 村级滩涂长, 镇级滩涂长 or 市级滩涂长 and picks the group.
     */
    public static class ResultBean {

        private String conType;
        private String name;
        private String areaName;
        /**
         * Kept as a string so leading zeros and symbols such as + survive.
         */
        private String phone;

        public String getConType() {
            return conType;
        }

        public void setConType(String conType) {
            this.conType = conType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
