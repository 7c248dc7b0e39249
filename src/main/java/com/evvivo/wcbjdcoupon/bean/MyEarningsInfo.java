/*
 * Holds only a status code and message; no payload field exists.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 我的收益（member/member/earnings.do）：页面只看 code 和 message。
 */
public class MyEarningsInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
