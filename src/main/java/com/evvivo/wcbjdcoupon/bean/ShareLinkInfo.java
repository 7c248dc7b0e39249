/*
 * Reply carrying a status code, a message and a data block with one link text.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 商品推广链接（dml_goods/getExtensionLink.do、goods/getLink.do）。
 */
public class ShareLinkInfo {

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
     * 推广链接。
     */
    public static class DataEntity {

        /**
         * Null when the reply leaves it out; check it before use.
         */
        private String link;

        public String getLink() {
            return link;
        }
    }
}
