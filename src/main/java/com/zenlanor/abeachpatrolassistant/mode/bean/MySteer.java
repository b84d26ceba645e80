package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of mySteer: the user's own supervision records. Only the list is read; no caller checks
 * a status.
 */
public class MySteer {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One supervision record as shown by SupervisorMyAdapter.
     */
    public static class ResultBean {

        private String beachName;
        private String dealResult;
        private String checkDate;
        private String prob;
        /**
         * URL of the one picture shown in the row.
         */
        private String pic;
        /**
         * Id of the record, which the detail screen reads as the "checkId" extra.
         */
        private String checkId;

        public String getBeachName() {
            return beachName;
        }

        public void setBeachName(String beachName) {
            this.beachName = beachName;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getProb() {
            return prob;
        }

        public void setProb(String prob) {
            this.prob = prob;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getCheckId() {
            return checkId;
        }
    }
}
