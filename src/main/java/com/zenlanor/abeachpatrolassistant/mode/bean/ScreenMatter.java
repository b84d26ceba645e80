/*
 * Holds a response made of a boolean status flag and a list of records, each record carrying
 * string fields such as beachName, checkId, dealStatus and probId plus a list of probPics strings.
 * Values go in through setters and come out through getters with no checks or conversion, so every
 * field stays null (or false for status) until it is set. The nested ResultBean is the element
 * type of the list, and the outer toString prints each element through ResultBean's own toString.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class ScreenMatter {

    /**
     * Defaults to false when never set, and isStatus reports it unchanged.
     */
    private boolean status;
    /**
     * getResult returns the same list reference that setResult stored, so a change made through
     * either caller shows in both; it is null until set.
     */
    private List<ResultBean> result;

    @Override
    public String toString() {
        // The printed label is the literal MyDealt, so log lines from this class show that label
        // rather than the class name.
        return "MyDealt{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }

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
     * Static nested, so records can be created without an outer instance; every field is kept as a
     * raw string, including disDate, which is never parsed here.
     */
    public static class ResultBean {

        private String userName;
        private String beachName;
        private String checkId;
        private String dealStatus;
        private String disDate;
        private String prob;
        private String probId;
        private String probType;
        private List<String> probPics;

        @Override
        public String toString() {
            // userName is left out of this text, so two records that differ only in userName print
            // identically.
            return "ResultBean{" +
                    "beachName='" + beachName + '\'' +
                    ", checkId='" + checkId + '\'' +
                    ", dealStatus='" + dealStatus + '\'' +
                    ", disDate='" + disDate + '\'' +
                    ", prob='" + prob + '\'' +
                    ", probId='" + probId + '\'' +
                    ", probType='" + probType + '\'' +
                    ", probPics=" + probPics +
                    '}';
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getBeachName() {
            return beachName;
        }

        public void setBeachName(String beachName) {
            this.beachName = beachName;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getDisDate() {
            return disDate;
        }

        public void setDisDate(String disDate) {
            this.disDate = disDate;
        }

        public String getProb() {
            return prob;
        }

        public void setProb(String prob) {
            this.prob = prob;
        }

        public String getProbId() {
            return probId;
        }

        public void setProbId(String probId) {
            this.probId = probId;
        }

        public String getProbType() {
            return probType;
        }

        public void setProbType(String probType) {
            this.probType = probType;
        }

        public List<String> getProbPics() {
            return probPics;
        }

        public void setProbPics(List<String> probPics) {
            this.probPics = probPics;
        }
    }
}
