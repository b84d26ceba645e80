package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Detail of one notice: a status flag and a single result.
 */
public class NotDetail {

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
     * The notice body and its attached files.
     */
    public static class ResultBean {

        /**
         * Rich text (HTML) of the notice.
         */
        private String content;
        private List<FilesBean> files;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<FilesBean> getFiles() {
            return files;
        }

        public void setFiles(List<FilesBean> files) {
            this.files = files;
        }

        /**
         * One attachment: its display name, also used as the saved file name, and its download URL.
         */
        public static class FilesBean {

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
