/*
 * Wraps the usual code, message and data triple, with DataEntity as the payload; every field is
 * exposed only through a getter, with no setters.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 运营商合同（dmluser/downloadContract.do）：两段说明html、合同图片地址和是否已签
 */
public class DownloadContactInfo {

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

        private String html1;
        private String html2;
        /**
         * download_url is a list, so several images may come back; it stays null if never filled,
         * so check it before iterating.
         */
        private List<String> download_url;
        /**
         * isfirm is text, not a boolean, so callers compare its string value.
         */
        private String isfirm;

        public String getHtml1() {
            return html1;
        }

        public String getHtml2() {
            return html2;
        }

        public List<String> getDownload_url() {
            return download_url;
        }

        public String getIsfirm() {
            return isfirm;
        }
    }
}
