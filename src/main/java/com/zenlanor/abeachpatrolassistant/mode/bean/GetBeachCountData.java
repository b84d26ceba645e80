/*
 * Holds the counts response: a status flag and one result object whose six int fields come in
 * pairs, a total and a monthly figure each for record, deal and accu.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of getBeachCountData: the user's patrol, handling and report counts, as one result
 * object.
 */
public class GetBeachCountData {

    /**
     * Reads false when never set.
     */
    private boolean status;
    /**
     * Stays null when never set; the getter returns whatever was stored, null included.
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
     * Totals and counts for the current month. All are ints.
     */
    public static class ResultBean {

        /**
         * Each Total field pairs with the Month field after it; a field never set reads 0, so from
         * this class alone an absent value looks the same as a zero count.
         */
        private int recordTotal;
        private int recordMonth;
        private int dealTotal;
        private int dealMonth;
        private int accuTotal;
        private int accuMonth;

        /**
         * Plain accessors with no checks; the setters accept any int, negative values included.
         */
        public int getRecordTotal() {
            return recordTotal;
        }

        public void setRecordTotal(int recordTotal) {
            this.recordTotal = recordTotal;
        }

        public int getRecordMonth() {
            return recordMonth;
        }

        public void setRecordMonth(int recordMonth) {
            this.recordMonth = recordMonth;
        }

        public int getDealTotal() {
            return dealTotal;
        }

        public void setDealTotal(int dealTotal) {
            this.dealTotal = dealTotal;
        }

        public int getDealMonth() {
            return dealMonth;
        }

        public void setDealMonth(int dealMonth) {
            this.dealMonth = dealMonth;
        }

        public int getAccuTotal() {
            return accuTotal;
        }

        public void setAccuTotal(int accuTotal) {
            this.accuTotal = accuTotal;
        }

        public int getAccuMonth() {
            return accuMonth;
        }

        public void setAccuMonth(int accuMonth) {
            this.accuMonth = accuMonth;
        }
    }
}
