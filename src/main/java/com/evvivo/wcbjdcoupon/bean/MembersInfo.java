/*
 * Holds a three-level tree of plain values. The top object has an int code, a message string and
 * one DataEntity, and DataEntity groups three separate sections. No method computes anything: each
 * getter returns exactly what its setter last stored, so callers fill the objects top-down and
 * read them back through getData() and then one of the three section getters. Unlike MySettingInfo
 * and ProfileBaseInfo, none of these classes implements Serializable, so these objects cannot go
 * through Java serialization as they stand.
 */
package com.evvivo.wcbjdcoupon.bean;

public class MembersInfo  {

    /**
     * Stays 0 when nothing sets it, so an unset code cannot be told apart from a code that was
     * really 0.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; a chain such as getData().getUserInfo() throws
     * NullPointerException if the payload was never filled.
     */
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Each of the three sections is stored separately and may be null on its own, so a reader must
     * null-check the section it needs even when the others are present.
     */
    public static class DataEntity {

        private OperateEntity operate;
        private UserInfoEntity userInfo;
        private LevelUpProgressEntity levelUpProgress;

        public OperateEntity getOperate() {
            return operate;
        }

        public void setOperate(OperateEntity operate) {
            this.operate = operate;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public LevelUpProgressEntity getLevelUpProgress() {
            return levelUpProgress;
        }

        public void setLevelUpProgress(LevelUpProgressEntity levelUpProgress) {
            this.levelUpProgress = levelUpProgress;
        }

        /**
         * Four String fields with no checks or defaults; each stays null unless its setter is
         * called, and the getters return them unchanged.
         */
        public static class OperateEntity {

            private String wx_img;
            private String wx_alias;
            private String vx;
            private String vx_img;

            public String getWx_img() {
                return wx_img;
            }

            public void setWx_img(String wx_img) {
                this.wx_img = wx_img;
            }

            public String getWx_alias() {
                return wx_alias;
            }

            public void setWx_alias(String wx_alias) {
                this.wx_alias = wx_alias;
            }

            public String getVx() {
                return vx;
            }

            public void setVx(String vx) {
                this.vx = vx;
            }

            public String getVx_img() {
                return vx_img;
            }

            public void setVx_img(String vx_img) {
                this.vx_img = vx_img;
            }
        }

        /**
         * Every field here is a String, including level and is_levelup, so any numeric use of
         * level must parse it first; Integer.parseInt throws NumberFormatException on null or on
         * text such as "2a".
         */
        public static class UserInfoEntity {

            private String username;
            private String level;
            private String picurl;
            private String levelName;
            /**
             * Held as text rather than boolean, so callers compare its content; a null value means
             * it was never set.
             */
            private String is_levelup;

            public String getIs_levelup() {
                return is_levelup;
            }

            public void setIs_levelup(String is_levelup) {
                this.is_levelup = is_levelup;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getLevelName() {
                return levelName;
            }

            public void setLevelName(String levelName) {
                this.levelName = levelName;
            }
        }

        /**
         * Related quantities use different types: upgradeFansNum and estimateMoney are Strings,
         * while userFansNum, upgradeEstimateMoney and the other counts are ints. Comparing a
         * String field with an int one needs a parse first. For example, estimateMoney "12.5"
         * against upgradeEstimateMoney 20 needs Double.parseDouble, because Integer.parseInt would
         * throw on the decimal point.
         */
        public static class LevelUpProgressEntity {

            private String level;
            private String upgradeFansNum;
            /**
             * The eight int fields read as 0 until set, so a 0 here may be a real zero or a value
             * that was never filled.
             */
            private int userFansNum;
            private int upgradeDirectlyFans;
            private int upgradeNoDirectlyFans;
            private int upgradeEstimateMoney;
            private int upgradeTeamOrder;
            private int directlyFans;
            private int noDirectlyFans;
            private int teamOrder;
            /**
             * Stored as text while its upgrade counterpart is an int, so formatting or rounding
             * stays whatever the setter received.
             */
            private String estimateMoney;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getUpgradeFansNum() {
                return upgradeFansNum;
            }

            public void setUpgradeFansNum(String upgradeFansNum) {
                this.upgradeFansNum = upgradeFansNum;
            }

            public int getUserFansNum() {
                return userFansNum;
            }

            public void setUserFansNum(int userFansNum) {
                this.userFansNum = userFansNum;
            }

            public int getDirectlyFans() {
                return directlyFans;
            }

            public void setDirectlyFans(int directlyFans) {
                this.directlyFans = directlyFans;
            }

            public int getNoDirectlyFans() {
                return noDirectlyFans;
            }

            public void setNoDirectlyFans(int noDirectlyFans) {
                this.noDirectlyFans = noDirectlyFans;
            }

            public String getEstimateMoney() {
                return estimateMoney;
            }

            public void setEstimateMoney(String estimateMoney) {
                this.estimateMoney = estimateMoney;
            }
            /**
             * Each getter and setter pair in this class is a direct field access with no range or
             * sign check; negative values are kept as given.
             */
            public int getTeamOrder() {
                return teamOrder;
            }

            public void setTeamOrder(int teamOrder) {
                this.teamOrder = teamOrder;
            }

            public int getUpgradeDirectlyFans() {
                return upgradeDirectlyFans;
            }

            public void setUpgradeDirectlyFans(int upgradeDirectlyFans) {
                this.upgradeDirectlyFans = upgradeDirectlyFans;
            }

            public int getUpgradeNoDirectlyFans() {
                return upgradeNoDirectlyFans;
            }

            public void setUpgradeNoDirectlyFans(int upgradeNoDirectlyFans) {
                this.upgradeNoDirectlyFans = upgradeNoDirectlyFans;
            }

            public int getUpgradeEstimateMoney() {
                return upgradeEstimateMoney;
            }

            public void setUpgradeEstimateMoney(int upgradeEstimateMoney) {
                this.upgradeEstimateMoney = upgradeEstimateMoney;
            }

            public int getUpgradeTeamOrder() {
                return upgradeTeamOrder;
            }

            public void setUpgradeTeamOrder(int upgradeTeamOrder) {
                this.upgradeTeamOrder = upgradeTeamOrder;
            }
        }
    }
}
