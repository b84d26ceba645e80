/*
 * Models the detail of one beach: name, alias, area, number, a numeric level, the people in charge
 * with phone numbers, banner picture URLs, and billboards each with an address, a coordinate
 * string and dated pictures. Data flows in only through setters and out only through getters.
 * Nothing here validates or converts, so a lnglat string or a pubdate stays exactly as received,
 * and readers must split or parse it themselves.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Detail of one beach as a single result. The whole object is posted sticky and read by the
 * BeachInfo fragments. No caller checks a status.
 */
public class ViewBech {

    /**
     * Null until set; getResult returns it unchanged, so each reader needs its own null check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Beach details, people in charge, pictures and billboards.
     */
    public static class ResultBean {

        private String alias;
        private String beachName;
        private String areaName;
        /**
         * Held as text, not a number, so leading zeros or letters in the value are kept.
         */
        private String no;
        /**
         * Beach level as a number.
         */
        private int level;
        /**
         * Null unless set; each entry carries only a name and a phone number.
         */
        private List<UsersBean> users;
        /**
         * Picture URLs shown as banner pages.
         */
        private List<String> lbPics;
        /**
         * Each billboard nests its own picture list, so a reader walks two levels to reach a
         * picture URL: bills, then bilPics.
         */
        private List<BillsBean> bills;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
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

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        /**
         * As a primitive int, a missing level reads as 0, which cannot be told apart from a real
         * level 0.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * Returns the stored list itself, so a caller that edits it changes this object too.
         */
        public List<String> getLbPics() {
            return lbPics;
        }

        public void setLbPics(List<String> lbPics) {
            this.lbPics = lbPics;
        }

        public List<BillsBean> getBills() {
            return bills;
        }

        public void setBills(List<BillsBean> bills) {
            this.bills = bills;
        }

        /**
         * One person in charge of the beach.
         */
        public static class UsersBean {

            private String userName;
            private String phone;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One billboard on the beach.
         */
        public static class BillsBean {

            /**
             * Free text; the position is kept separately in lnglat.
             */
            private String address;
            /**
             * Location as "lng,lat".
             */
            private String lnglat;
            private List<BilPicsBean> bilPics;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * Returned unsplit: for a value such as 121.5,31.2 a reader splits on the comma to get
             * longitude 121.5, then latitude 31.2.
             */
            public String getLnglat() {
                return lnglat;
            }

            public void setLnglat(String lnglat) {
                this.lnglat = lnglat;
            }

            public List<BilPicsBean> getBilPics() {
                return bilPics;
            }

            public void setBilPics(List<BilPicsBean> bilPics) {
                this.bilPics = bilPics;
            }

            /**
             * One billboard picture and its publish date.
             */
            public static class BilPicsBean {

                private String url;
                /**
                 * Kept as the received string; nothing here parses it or orders pictures by it.
                 */
                private String pubdate;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getPubdate() {
                    return pubdate;
                }

                public void setPubdate(String pubdate) {
                    this.pubdate = pubdate;
                }
            }
        }
    }
}
