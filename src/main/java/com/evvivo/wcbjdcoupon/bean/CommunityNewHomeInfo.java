/*
 * Nests one piece of community home content in DataEntity, while the outer class has no members;
 * every field is private and can only be read through getters.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 社区首页内容
 */
public class CommunityNewHomeInfo {

    /**
     * isLike为1表示已点赞
     */
    public static class DataEntity {

        private String type;
        private String title;
        private String coverImg;
        private String picUrl;
        private String username;
        /**
         * isLike is an int that is 0 until something sets it, while likeNum is text, so the count
         * can be shown as it is but must be parsed before any arithmetic.
         */
        private int isLike;
        private String likeNum;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUsername() {
            return username;
        }

        public int getIsLike() {
            return isLike;
        }

        public String getLikeNum() {
            return likeNum;
        }
    }
}
