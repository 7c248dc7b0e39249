/*
 * Response for an invite code check, with code and message plus a data object of two strings.
 * getData returns null when the response has no data, so check it before reading either value.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 校验邀请码（reg/checkInviteCode.do）：返回邀请人的头像和昵称
 */
public class CheckInviteCodeInfo {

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

        private String picurl;
        private String username;

        public String getPicurl() {
            return picurl;
        }

        public String getUsername() {
            return username;
        }
    }
}
