/*
 * Reply to the request for an SMS code: only a status code and a message, with no data.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 发送短信验证码（reg/getMobileCode.do）。
 */
public class UserSmsVerificationInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
