/*
 * Holds a status flag plus a list of records, each with beach name, check date, problem count,
 * checking user, record id and one picture string.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class AllPatrol {
    private boolean status;
    /**
     * Null until setResult is called, so callers must check before iterating.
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
     * Matches MyPatrol.ResultBean field for field, but it is a separate type, so neither can be
     * passed where the other is expected, as in TourBeachAdapter.
     */
    public static class ResultBean {
        private String beachName;
        private String checkDate;
        /**
         * A primitive long, so it reads 0 when never set and is never null.
         */
        private long probNum;
        private String chkUser;
        private String recordId;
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
