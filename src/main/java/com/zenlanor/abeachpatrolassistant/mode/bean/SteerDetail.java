/*
 * Carries the detail of one supervision: a status flag and a nested ResultBean holding the
 * problem, how it was dealt with, remarks, who created the record, when it was checked and any
 * attached media. Each method here only stores or returns one field, so the object does no
 * checking of its own. Readers should look at status and at a null result before drilling into
 * ResultBean.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Detail of one supervision: a status flag and a single result.
 */
public class SteerDetail {

    /**
     * Defaults to false when no value is set, so an absent flag reads the same as a failed
     * request.
     */
    private boolean status;
    /**
     * Stays null until set, and getResult hands back that null, so callers must check it before
     * reading ResultBean fields.
     */
    private ResultBean result;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The supervised problem, its handling result and who started the supervision and when.
     */
    public static class ResultBean {

        private String areaName;
        private String dealResult;
        private String prob;
        private String remark;
        private String explainRemark;
        private String createUser;
        /**
         * Kept as the received string; nothing here parses it, so its format is whatever the
         * sender used.
         */
        private String checkDate;
        /**
         * Null unless set, so a missing picture list shows up as null rather than as an empty
         * list.
         */
        private List<String> pics;
        private String audio;
        private String video;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public String getProb() {
            return prob;
        }

        public void setProb(String prob) {
            this.prob = prob;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExplainRemark() {
            return explainRemark;
        }

        public void setExplainRemark(String explainRemark) {
            this.explainRemark = explainRemark;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
