/*
 * Response model for a course list: code, message and a list of courses, each with text fields, a
 * cover image, two int counts and a URL to open.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区课堂列表（make/make/getForward.do）
 */
public class CommunityKeTangInfo {

    private int code;
    private String message;
    /**
     * Null when the response omits data; an empty list means no courses.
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
     * 一节课程：标题、简介、封面、阅读和点赞数，点开后打开 url。
     */
    public static class DataEntity {

        private String title;
        private String describe;
        private String cover_img;
        /**
         * lookNum and likeNum are ints, so a count missing from the response reads as 0 rather
         * than null.
         */
        private int lookNum;
        private int likeNum;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCover_img() {
            return cover_img;
        }

        public int getLookNum() {
            return lookNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public String getUrl() {
            return url;
        }
    }
}
