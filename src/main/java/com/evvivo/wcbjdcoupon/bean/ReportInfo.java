/*
 * Holds a profit-report response: code, message and a DataEntity of seventeen strings covering the
 * user's profile, balance and earnings figures split into sum, my, fans and team pairs.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 旧版收益报表（user/getUserProfitStatistic.do）。
 */
public class ReportInfo {

    private int code;
    private String message;
    /**
     * Null when absent, so check before reading any figure.
     */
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
     * level 是数字文本（1、2、3）；金额都是文本，页面前面加“¥”显示。
     */
    public static class DataEntity {

        private String picurl;
        private String username;
        private String mobile;
        /**
         * level is text, so compare it with equals, e.g. "2".equals(getLevel()), which also
         * handles null.
         */
        private String level;
        private String money;
        private String moneyTxt;
        private String alipay;
        private String totalmoney;
        /**
         * The field and getter are named sumLastMonery and sumEstimateMonery, so text searches for
         * Money miss them.
         */
        private String sumLastMonery;
        private String sumEstimateMonery;
        /**
         * Each source has a Last and an Estimate pair: my, fans and team, plus the sum pair above;
         * all are Strings, so totals must be parsed before adding, e.g. parsing "1.50" and "2.25"
         * gives 3.75.
         */
        private String myLastMoney;
        private String myEstimateMoney;
        private String fansLastMoney;
        private String fansEstimateMoney;
        private String teamLastMoney;
        private String teamEstimateMoney;
        private String txt;

        public String getPicurl() {
            return picurl;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLevel() {
            return level;
        }

        public String getMoney() {
            return money;
        }

        public String getMoneyTxt() {
            return moneyTxt;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public String getSumLastMonery() {
            return sumLastMonery;
        }

        public String getSumEstimateMonery() {
            return sumEstimateMonery;
        }

        public String getMyLastMoney() {
            return myLastMoney;
        }

        public String getMyEstimateMoney() {
            return myEstimateMoney;
        }

        public String getFansLastMoney() {
            return fansLastMoney;
        }

        public String getFansEstimateMoney() {
            return fansEstimateMoney;
        }

        public String getTeamLastMoney() {
            return teamLastMoney;
        }

        public String getTeamEstimateMoney() {
            return teamEstimateMoney;
        }

        public String getTxt() {
            return txt;
        }
    }
}
