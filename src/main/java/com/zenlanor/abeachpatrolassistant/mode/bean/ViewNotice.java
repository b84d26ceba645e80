/*
 * Holds one page of the notice list as the server answers it: a status flag plus one ResultBean
 * per notice, each with only getters and setters and no logic of its own.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of the notice list: a status flag and one entry per notice.
 */
public class ViewNotice {

    /**
     * The flag the server sends with the answer; this class does not check it.
     */
    private boolean status;
    /**
     * Left unset until a setter or a parser fills it, so readers should check it for null before
     * iterating.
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
     * One notice: its id, title, publish date and publisher name.
     */
    public static class ResultBean {

        /**
         * Same key name as the one MapApi.getNotDetail sends to open a single notice.
         */
        private String noId;
        private String title;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        private String pubdate;
        private String cname;

        public String getNoId() {
            return noId;
        }

        public void setNoId(String noId) {
            this.noId = noId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPubdate() {
            return pubdate;
        }

        public void setPubdate(String pubdate) {
            this.pubdate = pubdate;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }
    }
}
