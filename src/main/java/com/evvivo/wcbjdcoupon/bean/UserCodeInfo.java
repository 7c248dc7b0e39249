/*
 * Carries the user's invite codes as a list, each with the code text and the type and time that go
 * into the tip string.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 我的邀请码（user/getUserCode.do）。
 */
public class UserCodeInfo {

    private int code;
    private String message;
    /**
     * A list rather than one object, so one reply may hold several codes.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个邀请码；type 和 time 填进说明文字 user_code_tip_format。
     */
    public static class DataEntity {

        private String code;
        private String type;
        private String time;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }
    }
}
