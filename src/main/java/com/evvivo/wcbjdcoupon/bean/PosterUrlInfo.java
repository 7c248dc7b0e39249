/*
 * Holds a poster response: code, message and a DataEntity with one link and one poster address,
 * both strings.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 旧版邀请海报（user/getPosterUrl.do）。
 */
public class PosterUrlInfo {

    private int code;
    private String message;
    /**
     * Null when absent; check before reading link or poster.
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

    /**
     * link 是邀请链接，poster 是一张海报的地址。
     */
    public static class DataEntity {

        private String link;
        private String poster;

        public String getLink() {
            return link;
        }

        public String getPoster() {
            return poster;
        }
    }
}
