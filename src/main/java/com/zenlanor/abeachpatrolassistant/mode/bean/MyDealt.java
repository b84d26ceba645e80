/*
 * Holds a status flag and a list of problem entries. Each entry has beach name, check and problem
 * ids, deal status, date, problem text and type, user name and picture strings. Both levels
 * override toString to list their fields.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class MyDealt {

    private boolean status;
    private List<ResultBean> result;

    /**
     * Prints as MyDealt{status=true, result=[...]}, where the list part uses each ResultBean's own
     * toString, or shows null when result is unset.
     */
    @Override
    public String toString() {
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
     * Has the same fields as MyFul.ResultBean, but is a distinct type and adds a toString.
     */
    public static class ResultBean {
        private String beachName;
        private String checkId;
        /**
         * Kept as a raw string; nothing here maps it to fixed states.
         */
        private String dealStatus;
        private String disDate;
        private String prob;
        private String probId;
        private String probType;
        /**
         * Picture strings for the problem; null until set.
         */
        private List<String> probPics;

        /**
         * Each string field is wrapped in single quotes, so a null shows as 'null' and a beachName
         * of X as beachName='X'; probPics appears in List form without quotes.
         */
        @Override
        public String toString() {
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

        /**
         * Declared after toString and left out of its output.
         */
        private String userName;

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
