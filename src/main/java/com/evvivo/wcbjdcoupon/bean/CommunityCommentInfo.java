/*
 * Response model for a comment list: code, message and a list of comments, each made of six
 * strings. Every value, including the creation time, is kept as text exactly as sent.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区内容的评论列表（make/grass/getComment.do）
 */
public class CommunityCommentInfo {

    private int code;
    private String message;
    /**
     * Null when the response omits data; an empty list means there are no comments.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一条评论：评论人的头像、昵称，内容和时间；userId 用来判断是否是自己发的评论。
     */
    public static class DataEntity {

        private String id;
        /**
         * The userId is a string, so comparing it with the current user's id must compare text.
         */
        private String userId;
        private String picUrl;
        private String username;
        private String content;
        /**
         * The creation time is an unparsed string, and any formatting or sorting is left to
         * callers.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
