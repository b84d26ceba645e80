/*
 * Holds a status flag and a list of problem entries, each with check id, problem text and type,
 * deal status, problem id, beach name, user name, date and a list of picture strings; it has only
 * getters and setters.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class MyFul {
    private boolean status;
    /**
     * Stays null until setResult is called, so readers must handle a missing list.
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
     * Carries the same nine fields as MyDealt.ResultBean but no toString, so printing one shows
     * only the default class-and-hash form.
     */
    public static class ResultBean {
        private String checkId;
        private String prob;
        private String probType;
        private String dealStatus;
        private String probId;
        private String beachName;
        private String userName;
        /**
         * A plain string; nothing here parses it as a date or checks its format.
         */
        private String disDate;
        /**
         * May be empty or null.
         */
        private List<String> probPics;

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

        public String getProb() {
            return prob;
        }

        public void setProb(String prob) {
            this.prob = prob;
        }

        public String getProbType() {
            return probType;
        }

        public void setProbType(String probType) {
            this.probType = probType;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public String getProbId() {
            return probId;
        }

        public void setProbId(String probId) {
            this.probId = probId;
        }

        public String getDisDate() {
            return disDate;
        }

        public void setDisDate(String disDate) {
            this.disDate = disDate;
        }

        public List<String> getProbPics() {
            return probPics;
        }

        public void setProbPics(List<String> probPics) {
            this.probPics = probPics;
        }
    }
}
