package com.zenlanor.abeachpatrolassistant.mode.bean;

/**
 * Response of the update check: a status flag and a single result describing the new version.
 */
public class UpDataApp {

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
     * Download URL of the new package, whose last path segment becomes the file name, and the
     * message shown in the update dialog.
     */
    public static class ResultBean {

        private String url;
        private String msg;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
