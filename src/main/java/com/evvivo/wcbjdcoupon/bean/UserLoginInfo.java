package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;

/**
 * 登录返回的用户信息，登录后整个存入ACache的"token"。
 */
public class UserLoginInfo implements Serializable {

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

    public static class DataEntity implements Serializable {

        private String token;
        private String userID;
        private String level;

        public String getToken() {
            return token;
        }

        public String getUserID() {
            return userID;
        }

        public String getLevel() {
            return level;
        }
    }
}
