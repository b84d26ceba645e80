package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of starting a patrol: a single result with the new record id. No caller checks a status.
 */
public class StartBeach {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the id of the patrol record just opened.
     */
    public static class ResultBean {

        private String recordId;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }
    }
}
