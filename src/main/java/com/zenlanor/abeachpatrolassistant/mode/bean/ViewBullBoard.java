package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Billboard updates of the user. Only the list is read; no caller checks a status.
 */
public class ViewBullBoard {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One billboard update. It is posted sticky to PublicNoticeDetailsActivity.
     */
    public static class ResultBean {

        private String pubdate;
        private String address;
        /**
         * Location as "lng,lat".
         */
        private String lnglat;
        private List<String> urls;

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLnglat() {
            return lnglat;
        }

        public void setLnglat(String lnglat) {
            this.lnglat = lnglat;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
