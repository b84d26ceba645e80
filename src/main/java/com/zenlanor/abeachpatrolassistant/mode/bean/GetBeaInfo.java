package com.zenlanor.abeachpatrolassistant.mode.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of getBeaInfo: the beaches grouped by area, one ResultBean per area.
 */
public class GetBeaInfo {

    private boolean status;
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
     * One area, row type 0 in TidalFlatsDataAdapter. The beachs list comes from the JSON; the
     * caller copies it into the sub items with addSubItem before the row can expand.
     */
    public static class ResultBean extends AbstractExpandableItem<GetBeaInfo.ResultBean.BeachsBean>
            implements MultiItemEntity {

        private String areaName;
        private List<BeachsBean> beachs;

        /**
         * Row type 0 in TidalFlatsDataAdapter, which picks the layout and the cast by this value.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Top level of the tree, so getParentPosition answers with this row's own position.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<BeachsBean> getBeachs() {
            return beachs;
        }

        public void setBeachs(List<BeachsBean> beachs) {
            this.beachs = beachs;
        }

        /**
         * One beach of the area, row type 1 in TidalFlatsDataAdapter.
         */
        public static class BeachsBean implements MultiItemEntity {

            private String beachId;
            private String beachName;
            private String areaName;
            private List<UsersBean> users;
            /**
             * Picture URLs of the beach; adapters show only the first one.
             */
            private List<String> lbPics;

            /**
             * Row type 1 in TidalFlatsDataAdapter, which picks the layout and the cast by this
             * value.
             */
            @Override
            public int getItemType() {
                return 1;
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
             * One person in charge of the listed beach; only the name is read.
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
