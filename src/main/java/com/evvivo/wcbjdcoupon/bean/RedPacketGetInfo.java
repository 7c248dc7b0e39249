/*
 * Holds the result of claiming a red packet: a code, a msg and a DataEntity with a share flag and
 * an amount.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 领取红包（redpacket/getRedpacket.do）；这个接口的说明文字在 msg 里。
 */
public class RedPacketGetInfo {

    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * 是否分享 0没分享 1已分享
         */
        private int is_share;
        /**
         * 红包金额
         */
        private String price;

        /**
         * A primitive int, so an absent flag reads 0 like an unshared one.
         */
        public int getIs_share() {
            return is_share;
        }

        public String getPrice() {
            return price;
        }
    }
}
