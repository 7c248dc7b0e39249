/*
 * Response model for share material: code and message, plus one data object of six strings for the
 * goods image, border image, two prices, logo and a URL path. The getters return fields unchanged,
 * so a missing value is null.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 春苗活动分享素材（chunmiao/chunmiao/getShare.do）
 */
public class ChunMiaoInfo {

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

    public static class DataEntity {

        private String goods_img;
        private String border_img;
        /**
         * Both prices are text; callers that compute with them must parse them and handle null or
         * empty values.
         */
        private String origin_price;
        private String now_price;
        private String logo;
        private String url_path;

        public String getGoods_img() {
            return goods_img;
        }

        public String getBorder_img() {
            return border_img;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl_path() {
            return url_path;
        }
    }
}
