package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of allMessage: a status flag and the pushed messages of the current user.
 */
public class AllMessage {

    private boolean status;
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
     * One pushed message as listed on the home page. The type key is spelled messageTyep here,
     * unlike NotificationBarEvent, which uses messageType.
     */
    public static class ResultBean {

        /**
         * Message id, sent back by getReadMessage to mark the message read.
         */
        private String umId;
        /**
         * Message kind such as 上报, 委派, 督办, 公众举报 or 处理完成. The key is spelled this way in the JSON.
         */
        private String messageTyep;
        private String checkId;
        private String probId;
        private String text;
        /**
         * Send time in yyyy-MM-dd HH:mm:ss.
         */
        private String sendDate;

        public String getUmId() {
            return umId;
        }

        public void setUmId(String umId) {
            this.umId = umId;
        }

        public String getMessageTyep() {
            return messageTyep;
        }

        public void setMessageTyep(String messageTyep) {
            this.messageTyep = messageTyep;
        }

        public String getCheckId() {
            return checkId;
        }

        public void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public String getProbId() {
            return probId;
        }

        public void setProbId(String probId) {
            this.probId = probId;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }
    }
}
