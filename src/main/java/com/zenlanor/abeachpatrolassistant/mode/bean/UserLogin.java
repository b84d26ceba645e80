/*
 * Holds the login response: a status, a message and a nested ResultBean describing the user, their
 * role, area, duty and the beaches they look after. The three toString methods nest: UserLogin's
 * includes result, whose own toString includes the beach list, whose elements print through
 * BeachBean.toString, so one log line shows the whole user. Apart from toString, each method just
 * reads or writes one field.
 */
package com.zenlanor.abeachpatrolassistant.mode.bean;

import java.util.List;

/**
 * Response of logging in: a status flag, a message and the user as a single result. toString is
 * logged.
 */
public class UserLogin {

    /**
     * False unless set; check it before trusting result, which stays null unless set.
     */
    private boolean status;
    /**
     * Printed inside quotes by toString, so a missing message shows as info='null'.
     */
    private String info;
    private ResultBean result;

    @Override
    public String toString() {
        // String concatenation turns a null result into the text null, so logging a refused login
        // does not throw.
        return "UserLogin{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", result=" + result +
                '}';
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The logged-in user. EnterActivity saves it as JSON under info/info and User.getUser parses it
     * back, so every field, the beach list included, must survive that round trip.
     */
    public static class ResultBean {

        private String userId;
        /**
         * Role: 村级滩涂长, 镇级滩涂长 or 市级滩涂长. Also used as the push alias type.
         */
        private String typeUser;
        private String userName;
        private String areaName;
        private String duty;
        /**
         * Beaches the user is responsible for.
         */
        private List<BeachBean> beach;

        @Override
        public String toString() {
            // Concatenation prints beach via List.toString, so each element appears through
            // BeachBean.toString, and a null list prints as null.
            return "ResultBean{" +
                    "userId='" + userId + '\'' +
                    ", typeUser='" + typeUser + '\'' +
                    ", userName='" + userName + '\'' +
                    ", areaName='" + areaName + '\'' +
                    ", duty='" + duty + '\'' +
                    ", beach=" + beach +
                    '}';
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTypeUser() {
            return typeUser;
        }

        public void setTypeUser(String typeUser) {
            this.typeUser = typeUser;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes show up in this
         * object and in anything later built from it.
         */
        public List<BeachBean> getBeach() {
            return beach;
        }

        public void setBeach(List<BeachBean> beach) {
            this.beach = beach;
        }

        /**
         * One beach the user is responsible for.
         */
        public static class BeachBean {

            /**
             * beachId, beachName and alias are printed in that order by toString below; a new
             * field must be added there too or it will be missing from logs.
             */
            private String beachId;
            private String beachName;
            private String alias;

            @Override
            public String toString() {
                return "BeachBean{" +
                        "beachId='" + beachId + '\'' +
                        ", beachName='" + beachName + '\'' +
                        ", alias='" + alias + '\'' +
                        '}';
            }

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

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }
        }
    }
}
