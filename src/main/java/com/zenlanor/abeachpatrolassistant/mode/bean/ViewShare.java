package com.zenlanor.abeachpatrolassistant.mode.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of the share list: a status flag and one entry per share.
 */
public class ViewShare {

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
     * One share, row type 0 in ExchangeOfInformationAdapter. The comments list comes from the JSON;
     * the caller copies it into the sub items with addSubItem.
     */
    public static class ResultBean extends AbstractExpandableItem<ViewShare.ResultBean.CommentsBean>
            implements MultiItemEntity {

        private String shareId;
        private String shareUser;
        private String areaName;
        private String content;
        private List<String> pics;
        /**
         * Number of likes. An int, so callers can add 1 to it.
         */
        private int upvote;
        private List<CommentsBean> comments;

        /**
         * Row type 0 in ExchangeOfInformationAdapter, which picks the layout and the cast by this
         * value.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Top level of the tree, so getParentPosition answers with this row's own position.
         * ExchangeOfInformationAdapter relies on that.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getShareUser() {
            return shareUser;
        }

        public void setShareUser(String shareUser) {
            this.shareUser = shareUser;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public int getUpvote() {
            return upvote;
        }

        public void setUpvote(int upvote) {
            this.upvote = upvote;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * One comment, row type 1 (TYPE_COMMENT) in ExchangeOfInformationAdapter. Built by the JSON
         * parser or, for a comment just sent, by the constructor.
         */
        public static class CommentsBean implements MultiItemEntity {

            private String content;
            private String reviewer;

            public CommentsBean(String content, String reviewer) {
                this.content = content;
                this.reviewer = reviewer;
            }

            @Override
            public String toString() {
                return "CommentsBean{" +
                        "content='" + content + '\'' +
                        ", reviewer='" + reviewer + '\'' +
                        '}';
            }

            /**
             * Row type 1 in ExchangeOfInformationAdapter, which picks the layout and the cast by
             * this value.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getReviewer() {
                return reviewer;
            }

            public void setReviewer(String reviewer) {
                this.reviewer = reviewer;
            }
        }
    }
}
