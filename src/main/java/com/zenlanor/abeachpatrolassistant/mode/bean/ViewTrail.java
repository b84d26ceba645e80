package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Trails the user has collected. Only the list is read; no caller checks a status.
 */
public class ViewTrail {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One trail: its collection date and its points.
     */
    public static class ResultBean {

        private String colDate;
        /**
         * Points separated by ";".
         */
        private String locus;

        public String getColDate() {
            return colDate;
        }

        public void setColDate(String colDate) {
            this.colDate = colDate;
        }

        public String getLocus() {
            return locus;
        }

        public void setLocus(String locus) {
            this.locus = locus;
        }
    }
}
