/*
 * Pairs code and message with a DataEntity whose single field is the converted link; data stays
 * null if never filled, so check code and data before reading getLink().
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 转推广链接（other/getExtensionLink.do）：data.link为转换后的链接
 */
public class ExtensionLinkInfo {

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

        private String link;

        public String getLink() {
            return link;
        }
    }
}
