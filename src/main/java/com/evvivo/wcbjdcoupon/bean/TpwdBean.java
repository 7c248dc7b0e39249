/*
 * Only the nested DataEntity carries values, two key texts and two link texts; the outer class has
 * no fields.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 淘口令转换（tb_goods/getTpwd.do）。
 */
public class TpwdBean {

    /**
     * model 和 password_simple 是淘口令（转链优先用 model），shareUrl 用于分享，tbkUrl 用于购买。
     */
    public static class DataEntity {

        /**
         * All four are null unless filled in from outside, so check each one before use.
         */
        private String model;
        private String password_simple;
        private String shareUrl;
        private String tbkUrl;

        public String getModel() {
            return model;
        }

        public String getPassword_simple() {
            return password_simple;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTbkUrl() {
            return tbkUrl;
        }
    }
}
