/*
 * Keeps earnings figures in DataBean, with the outer class serving only as a namespace. All five
 * values, order_num included, are strings, so any sum or comparison needs parsing first, and
 * nothing here checks their format.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 收益统计（member/member/earnings.do），经HttpResult返回DataBean
 */
public class EarningBean {

    public static class DataBean {

        private String totalmoney;
        private String money;
        private String order_num;
        private String order_income;
        private String order_income_finish;

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_income() {
            return order_income;
        }

        public String getOrder_income_finish() {
            return order_income_finish;
        }
    }
}
