/*
 * Response model for a list of guide entries: each entry has a type, texts, media links and
 * display flags, plus a button state. All flags except button_status are strings, so callers
 * compare them as text. Getters return fields unchanged.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区“新手成长”攻略（make/make/getStrategy.do）
 */
public class CommunityMoneyGongLueInfo {

    private int code;
    private String message;
    /**
     * Null when the response omits data; entries keep the order in which they arrive.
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
     * type为数字文本；button_status为1表示已完成
     */
    public static class DataEntity {

        /**
         * Example: a type of "3" must be parsed or compared as "3", since it is a String; parsing
         * null throws.
         */
        private String type;
        private String title;
        private String describe;
        private String link_txt;
        private String video;
        private String wx_img;
        private String isTips;
        /**
         * isTips, is_start and is_button are flag strings, not booleans, so they are read by text
         * comparison.
         */
        private String is_start;
        private String is_button;
        private String button_txt;
        /**
         * An entry missing this value reads as 0, so it counts as not completed.
         */
        private int button_status;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getLink_txt() {
            return link_txt;
        }

        public String getVideo() {
            return video;
        }

        public String getWx_img() {
            return wx_img;
        }

        public String getIsTips() {
            return isTips;
        }

        public String getIs_start() {
            return is_start;
        }

        public String getIs_button() {
            return is_button;
        }

        public String getButton_txt() {
            return button_txt;
        }

        public int getButton_status() {
            return button_status;
        }
    }
}
