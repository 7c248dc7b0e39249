/*
 * Wraps code, message and a DataEntity with one boolean; status is false until set, so an absent
 * value reads the same as an explicit false.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 意见反馈是否有新回复（advise/adviseStatus.do）
 */
public class FeedBackTipInfo {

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

        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
