/*
 * Holds a status flag and a list of patrol rows that TourBeachAdapter renders, each with beach
 * name, check date, problem count, checking user, record id and one picture.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class MyPatrol {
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

    public static class ResultBean {
        private String beachName;
        private String checkDate;
        /**
         * A primitive long, 0 when never set; TourBeachAdapter shows any count above 0 with the
         * problem icon and exactly 0 with the no-problem icon.
         */
        private long probNum;
        private String chkUser;
        /**
         * Not read by TourBeachAdapter.
         */
        private String recordId;
        /**
         * A single picture string passed to ImageLoader at 480 by 300.
         */
        private String pic;

        public long getProbNum() {
            return probNum;
        }

        public void setProbNum(long probNum) {
            this.probNum = probNum;
        }

        public String getBeachName() {
            return beachName;
        }

        public void setBeachName(String beachName) {
            this.beachName = beachName;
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }
    }
}
