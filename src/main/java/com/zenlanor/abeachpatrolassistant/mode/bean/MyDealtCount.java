package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of myDealtCount: a status flag and the number of open matters.
 */
public class MyDealtCount {

    private boolean status;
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
     * Holds the count shown on the badge.
     */
    public static class ResultBean {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
