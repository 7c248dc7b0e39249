/*
 * Holds the upgrade-progress reply: two image fields and, as text, the user's current fan count
 * and money next to the amounts needed to upgrade.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 升级进度（dmluser/upgradeProgress.do）。
 */
public class VipUpgradeProgressInfo {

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
     * 人数和金额都是数字文本：当前值和升级所需的值。
     */
    public static class DataEntity {

        private String money_img;
        private String user_img;
        /**
         * userFansNum pairs with upgradeFansNum, and userMoney pairs with upgradeMoney; all four
         * are text, so a progress ratio needs parsing first. For example, 30 of 100 fans gives
         * 0.3.
         */
        private String userFansNum;
        private String upgradeFansNum;
        private String userMoney;
        private String upgradeMoney;

        public String getMoney_img() {
            return money_img;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUserFansNum() {
            return userFansNum;
        }

        public String getUpgradeFansNum() {
            return upgradeFansNum;
        }

        public String getUserMoney() {
            return userMoney;
        }

        public String getUpgradeMoney() {
            return upgradeMoney;
        }
    }
}
