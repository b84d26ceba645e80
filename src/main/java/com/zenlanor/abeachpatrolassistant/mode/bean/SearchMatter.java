/*
 * Holds a response made of a boolean status flag and a list of records whose fields match
 * ScreenMatter.ResultBean field for field: beachName, checkId, dealStatus, disDate, prob, probId,
 * probType, userName and a probPics string list. Every field is filled only through its setter and
 * read back unchanged through its getter, so nothing is validated, parsed or copied on the way.
 * The nested ResultBean here is a separate type from the one in ScreenMatter, so the two lists
 * cannot be assigned to each other.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class SearchMatter {

    /**
     * Stays false unless setStatus is called with true.
     */
    private boolean status;
    /**
     * The stored reference is handed back as is, so callers share one list; it is null until
     * setResult is called.
     */
    private List<ResultBean> result;

    @Override
    public String toString() {
        // The output begins with the literal label MyDealt, not SearchMatter.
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
     * Being static, it holds no link to an outer SearchMatter, so a record can outlive or be
     * shared across responses.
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
            // userName does not appear in the printed text.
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
