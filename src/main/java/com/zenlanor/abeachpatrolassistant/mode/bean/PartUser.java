package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Users a matter can be passed to, as a single result. No caller checks a status.
 */
public class PartUser {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Users above (higher) and below (lower) the current user.
     */
    public static class ResultBean {

        private List<HigherBean> higher;
        private List<LowerBean> lower;

        public List<HigherBean> getHigher() {
            return higher;
        }

        public void setHigher(List<HigherBean> higher) {
            this.higher = higher;
        }

        public List<LowerBean> getLower() {
            return lower;
        }

        public void setLower(List<LowerBean> lower) {
            this.lower = lower;
        }

        /**
         * A user one level up; the name is shown and the id is sent.
         */
        public static class HigherBean {

            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * A user one level down; the name is shown and the id is sent.
         */
        public static class LowerBean {

            private String userId;
            private String userName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
