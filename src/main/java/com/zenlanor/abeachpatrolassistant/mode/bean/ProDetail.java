/*
 * Holds one problem's detail beside a status flag. It has record and check ids, beach and area
 * names, bechId, check date and user, and position. It also has the problem text with audio,
 * video, remark and pictures, plus a deal result, type, remark and a second picture list.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class ProDetail {

    private boolean status;
    /**
     * A single object rather than a list, null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class ResultBean {
        private String recordId;
        private String beachName;
        private String areaName;
        /**
         * Named bechId, not beachId as in PatDetail, so its accessors are getBechId and setBechId.
         */
        private String bechId;
        private String checkDate;
        private String chkUser;
        private String position;
        /**
         * video and audio are single strings, while probPics and dealPics are lists; each is null
         * until set.
         */
        private String video;
        /**
         * Both checkId and recordId are kept; nothing here checks that they agree.
         */
        private String checkId;
        private String prob;
        private String audio;
        private String remark;
        /**
         * The three deal strings plus dealPics form a group apart from the problem fields; nothing
         * here links or validates them together.
         */
        private String dealResult;
        private String dealType;
        private String dealRemark;
        /**
         * probPics and dealPics are separate lists, so the two picture sets never share one field.
         */
        private List<String> probPics;
        private List<String> dealPics;

        public String getDealRemark() {
            return dealRemark;
        }

        public void setDealRemark(String dealRemark) {
            this.dealRemark = dealRemark;
        }

        public List<String> getDealPics() {
            return dealPics;
        }

        public void setDealPics(List<String> dealPics) {
            this.dealPics = dealPics;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getBeachName() {
            return beachName;
        }

        public void setBeachName(String beachName) {
            this.beachName = beachName;
        }

        public String getBechId() {
            return bechId;
        }

        public void setBechId(String bechId) {
            this.bechId = bechId;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getChkUser() {
            return chkUser;
        }

        public void setChkUser(String chkUser) {
            this.chkUser = chkUser;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<String> getProbPics() {
            return probPics;
        }

        public void setProbPics(List<String> probPics) {
            this.probPics = probPics;
        }
    }
}
