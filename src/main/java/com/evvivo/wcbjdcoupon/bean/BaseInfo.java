/*
 * Response that carries only a result code and message, with no data payload.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 只关心结果的接口返回：code为1表示成功，否则message为提示
 */
public class BaseInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
