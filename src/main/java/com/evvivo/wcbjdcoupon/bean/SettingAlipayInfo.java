/*
 * Reply for the withdrawal page: a status code and message plus one block of account details,
 * amounts and a message, all held as text.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 提现页信息（dmluser/drawPage.do）。
 */
public class SettingAlipayInfo {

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

    /**
     * alipay、fullname 是绑定的支付宝账号和姓名（提交时用），_rp 是页面上显示的形式；
     * lowest_price 是最低提现金额，money 是可提现金额，msg 是提示文字。
     */
    public static class DataEntity {

        /**
         * Nothing here assigns these, so each one is null when the reply leaves it out.
         */
        private String alipay;
        private String fullname;
        private String alipay_rp;
        private String fullname_rp;
        /**
         * Amounts are text, so compare them as numbers: as strings "5.5" sorts after "10", though
         * 5.5 is below a minimum of 10.
         */
        private String lowest_price;
        private String money;
        private String msg;

        public String getAlipay() {
            return alipay;
        }

        public String getFullname() {
            return fullname;
        }

        public String getAlipay_rp() {
            return alipay_rp;
        }

        public String getFullname_rp() {
            return fullname_rp;
        }

        public String getLowest_price() {
            return lowest_price;
        }

        public String getMoney() {
            return money;
        }

        public String getMsg() {
            return msg;
        }
    }
}
