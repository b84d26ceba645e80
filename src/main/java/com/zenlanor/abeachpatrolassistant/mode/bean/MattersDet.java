/*
 * Holds the detail response for one matter: a status flag and a single result object carrying the
 * report side (beach, area, chkUser, prob, remark, media) and the handling side (the deal fields).
 * Accessors store and return values unchanged, with no checks or copies.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Detail of one matter: a status flag and a single result, not a list.
 */
public class MattersDet {

    /**
     * Reads false when never set.
     */
    private boolean status;
    /**
     * Null until set; the getter returns whatever was stored, null included.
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
     * One reported problem with its handling. The deal fields stay null until it has been handled.
     */
    public static class ResultBean {

        /**
         * The beach is carried both as an id and as display names; nothing here keeps them
         * consistent.
         */
        private String beachId;
        private String beachName;
        private String areaName;
        /**
         * Stored as received, a plain String with no lookup.
         */
        private String chkUser;
        private String prob;
        private String remark;
        /**
         * Picture URLs of the report, separate from dealPics; either list may be null or empty, so
         * check before reading the first entry.
         */
        private List<String> pics;
        /**
         * Audio URL; may be empty.
         */
        private String audio;
        /**
         * Video URL; may be empty.
         */
        private String video;
        /**
         * Spelled isAear in the JSON, so the getter is isIsAear.
         */
        private boolean isAear;
        /**
         * Its getter is isIsSend, the same pattern as isAear; both booleans read false when never
         * set.
         */
        private boolean isSend;
        private String dealResult;
        /**
         * Kept as a String, not a date type, so any parsing of its format happens in the caller.
         */
        private String dealDate;
        private String dealerName;
        /**
         * Separate from remark, so the handling note never overwrites the report note.
         */
        private String dealRemark;
        private List<String> dealPics;

        public String getBeachId() {
            return beachId;
        }

        public void setBeachId(String beachId) {
            this.beachId = beachId;
        }

        public String getBeachName() {
            return beachName;
        }

        public void setBeachName(String beachName) {
            this.beachName = beachName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getChkUser() {
            return chkUser;
        }

        public void setChkUser(String chkUser) {
            this.chkUser = chkUser;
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

        /**
         * Returns the stored list itself, so changes made by the caller show in this object.
         */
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

        public boolean isIsAear() {
            return isAear;
        }

        public void setIsAear(boolean isAear) {
            this.isAear = isAear;
        }

        public boolean isIsSend() {
            return isSend;
        }

        public void setIsSend(boolean isSend) {
            this.isSend = isSend;
        }

        public String getDealResult() {
            return dealResult;
        }

        /**
         * Accepts any String; no set of allowed results is enforced here.
         */
        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public String getDealDate() {
            return dealDate;
        }

        public void setDealDate(String dealDate) {
            this.dealDate = dealDate;
        }

        public String getDealerName() {
            return dealerName;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public String getDealRemark() {
            return dealRemark;
        }

        public void setDealRemark(String dealRemark) {
            this.dealRemark = dealRemark;
        }

        /**
         * Like getPics, returns the stored list itself, not a copy.
         */
        public List<String> getDealPics() {
            return dealPics;
        }

        public void setDealPics(List<String> dealPics) {
            this.dealPics = dealPics;
        }
    }
}
