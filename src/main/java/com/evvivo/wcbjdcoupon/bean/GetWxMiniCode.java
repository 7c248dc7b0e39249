/*
 * Wraps code, message and a DataEntity whose only field is fileUrl; data and fileUrl stay null
 * unless filled, so check both before use.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 商品小程序码（mini_program/getCode.do）：data.fileUrl为小程序码图片地址
 */
public class GetWxMiniCode {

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

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
