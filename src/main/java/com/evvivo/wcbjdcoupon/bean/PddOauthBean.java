/*
 * Two independent beans: BindLinkBean holds two link strings, and CheckBindBean holds one int
 * flag; the outer class has no members.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 拼多多授权与链接。
 */
public class PddOauthBean {

    /**
     * 拼多多授权地址或商品推广链接（member/pdd/getBindLink.do、pdd_goods/getLink.do）：
     * schema_url 唤起拼多多 App，mobile_short_url 在网页中打开。
     */
    public static class BindLinkBean {

        private String mobile_short_url;
        private String schema_url;

        public String getMobile_short_url() {
            return mobile_short_url;
        }

        public String getSchema_url() {
            return schema_url;
        }
    }

    /**
     * 拼多多授权检测（member/pdd/checkBind.do）的 data。
     */
    public static class CheckBindBean {

        /**
         * A primitive int, so a missing is_bind reads 0, the same as an explicit 0.
         */
        private int is_bind;

        public int getIs_bind() {
            return is_bind;
        }
    }
}
