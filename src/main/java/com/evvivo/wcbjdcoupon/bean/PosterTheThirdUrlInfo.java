/*
 * Holds a poster response: code, message and a DataEntity with a link, a code string and a list of
 * poster images.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 邀请海报（dmluser/getPosterUrl.do，红包分享时为 user/getPosterUrl.do）。
 */
public class PosterTheThirdUrlInfo {

    private int code;
    private String message;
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

    /**
     * download_url 是邀请注册链接（做成二维码），code 是邀请码，poster 是海报图片。
     */
    public static class DataEntity {

        private String download_url;
        /**
         * This code is a String and separate from the outer class's int code; getData().getCode()
         * and getCode() return different values.
         */
        private String code;
        /**
         * Null when absent; each entry holds only an image string.
         */
        private List<PosterEntity> poster;

        public String getDownload_url() {
            return download_url;
        }

        public String getCode() {
            return code;
        }

        public List<PosterEntity> getPoster() {
            return poster;
        }

        public static class PosterEntity {

            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
