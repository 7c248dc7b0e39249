/*
 * Holds only a status code and a message; code reads 0 if the reply omits it.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 只带 code 和 message 的回包（修改昵称、绑定支付宝、提现等）。
 */
public class SuccessfulRequestInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
