/*
 * Holds one detail result, not a list, beside a status flag. The result has a record's ids, beach
 * and area names, check date, checking user, and position and locus strings. It also has a nested
 * list of problem entries, each with its own id, text, date and picture strings.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

public class PatDetail {

    private boolean status;
    /**
     * A single object, unlike the list results of MyPatrol or MyFul; null until setResult is
     * called.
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

    public static class ResultBean {
        private String recordId;
        private String beachName;
        private String areaName;
        /**
         * Spelled beachId here, while ProDetail's matching field is bechId, so the two classes
         * expose differently named getters.
         */
        private String beachId;
        private String checkDate;
        private String chkUser;
        /**
         * position and locus are kept as opaque strings; nothing here parses them.
         */
        private String position;
        private String locus;
        /**
         * Each entry carries its own checkId; the list is null until setProbList is called.
         */
        private List<ProbListBean> probList;

        public String getChkUser() {
            return chkUser;
        }

        public void setChkUser(String chkUser) {
            this.chkUser = chkUser;
        }

        public String getBeachId() {
            return beachId;
        }

        public void setBeachId(String beachId) {
            this.beachId = beachId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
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

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getLocus() {
            return locus;
        }

        public void setLocus(String locus) {
            this.locus = locus;
        }

        public List<ProbListBean> getProbList() {
            return probList;
        }

        public void setProbList(List<ProbListBean> probList) {
            this.probList = probList;
        }

        /**
         * One problem inside the detail: its id, problem text, date and picture strings. It has no
         * link back to the parent except being in its list.
         */
        public static class ProbListBean {
            private String checkId;
            private String prob;
            private String probDate;
            /**
             * May be null or empty; nothing here enforces a count.
             */
            private List<String> probPics;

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

            public String getProbDate() {
                return probDate;
            }

            public void setProbDate(String probDate) {
                this.probDate = probDate;
            }

            public List<String> getProbPics() {
                return probPics;
            }

            public void setProbPics(List<String> probPics) {
                this.probPics = probPics;
            }
        }
    }
}
