/*
 * Reply of an image upload: a status code, a message, and in data the stored image's server
 * address as plain text.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 上传图片（robot/robot/fileUpload.do 等）：data 是图片在服务器上的地址。
 */
public class UpLoadByImageInfo {

    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
