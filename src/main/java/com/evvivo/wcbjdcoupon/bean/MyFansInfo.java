/*
 * Holds a status code, a message and a list of fans, each with username, mobile and creation-time
 * text.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 我的粉丝（user/getFans.do）。
 */
public class MyFansInfo {

    private int code;
    private String message;
    /**
     * Null when absent, so callers check before iterating.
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

    public static class DataEntity {

        private String username;
        private String mobile;
        /**
         * Kept as a String; any date handling is up to the caller.
         */
        private String createTimeTxt;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTimeTxt() {
            return createTimeTxt;
        }
    }
}
