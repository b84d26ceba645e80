package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Home page banner entries. Only the list is read; no caller checks a status.
 */
public class ViewCarousel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One banner page: the notice it opens, its title and its picture URL.
     */
    public static class ResultBean {

        private String noId;
        private String title;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
