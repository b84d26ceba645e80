package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of searching the user's beaches. Shaped like SearchBeach: a single result holding the
 * beach list. Only BeachsBean is read by existing code.
 */
public class SeaMyAllBeach {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the beaches found.
     */
    public static class ResultBean {

        private List<BeachsBean> beachs;

        public List<BeachsBean> getBeachs() {
            return beachs;
        }

        public void setBeachs(List<BeachsBean> beachs) {
            this.beachs = beachs;
        }

        /**
         * One beach found, as shown by MySearchBeachAdapter.
         */
        public static class BeachsBean {

            private String beachId;
            private String beachName;
            private String areaName;
            private List<UsersBean> users;
            /**
             * Picture URLs of the beach; adapters show only the first one.
             */
            private List<String> lbPics;

            public String getBeachId() {
                return beachId;
            }

            public void setBeachId(String beachId) {
                this.beachId = beachId;
            }

            public String getBeachName() {
                return beachName;
            }

            public void setBeachName(String beachName) {
                this.beachName = beachName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            public List<String> getLbPics() {
                return lbPics;
            }

            public void setLbPics(List<String> lbPics) {
                this.lbPics = lbPics;
            }

            /**
             * One person in charge of the found beach; only the name is read.
             */
            public static class UsersBean {

                private String userName;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
