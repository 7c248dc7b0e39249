/*
 * Holds the store-home response: code, message and a DataEntity with link, image and text strings
 * plus a list of message strings.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 我的店铺首页（member/store/storeInfo.do）。
 */
public class NewStoreHomeInfo {

    private int code;
    private String message;
    /**
     * Null when absent; callers check it before reading any field.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String url;
        private String poster;
        private String advise;
        private String shareimg;
        private String name;
        private String img;
        /**
         * 至少三条：0 是标题，1 和 2 是 HTML 正文。
         */
        private List<String> message;

        public String getUrl() {
            return url;
        }

        public String getPoster() {
            return poster;
        }

        public String getAdvise() {
            return advise;
        }

        public String getShareimg() {
            return shareimg;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        /**
         * Reading index 2 of a list with fewer than three items throws IndexOutOfBoundsException,
         * and a missing list is null, so the size needs checking before indexing.
         */
        public List<String> getMessage() {
            return message;
        }
    }
}
