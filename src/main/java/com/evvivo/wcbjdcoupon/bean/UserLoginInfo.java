/*
 * Models the login reply, whose DataEntity holds the session token and the profile fields that the
 * app caches. The setters on DataEntity let the cached copy be updated in place after a profile
 * refresh. OperatorPopBean is a separate nested type for pop-ups bound for the profile screen; it
 * joins the dialog queue through DialogBeanInterface and builds its own key in getMd5.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.ui.dialog.DialogBeanInterface;

import java.io.Serializable;

/**
 * 登录返回的用户信息，登录后整个存入ACache的"token"。
 */
public class UserLoginInfo implements Serializable {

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
     * 个人中心刷新资料后，用 set 方法把服务器的新值写回缓存里的这一份。
     */
    public static class DataEntity implements Serializable {

        /**
         * CopyShareLink.checkIsLogin treats the user as logged in only when this token is
         * non-empty.
         */
        private String token;
        private String userID;
        private String level;
        private String level_name;
        private String mobile;
        private String invitecode;
        private String picurl;
        private String username;
        /**
         * 个推的 clientid。
         */
        private String cid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * cid has a getter but no setter, so a profile refresh done through the setters leaves the
         * value from login untouched.
         */
        public String getCid() {
            return cid;
        }

        /**
         * 登录后弹出的运营提示，经 Intent 的 "OperatorPop" 交给个人中心，由 DialogHelper 排队显示。
         * 和 ProfileBaseInfo 的 ButtonPopLevelBean 一样，去重用的 key 由几段文字拼成。
         */
        public static class OperatorPopBean implements Serializable, DialogBeanInterface {

            private String username;
            private String txt;
            private String picUrl;
            private String wxAlias;

            public String getUsername() {
                return username;
            }

            public String getTxt() {
                return txt;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getWxAlias() {
                return wxAlias;
            }

            /**
             * Joins the three strings with no separator and no hashing, so a null part appears as
             * the text null; for example, username a, txt b and a null picUrl give abnull. wxAlias
             * is not part of the key, so pops that differ only in wxAlias give the same key.
             */
            public String getMd5() {
                return username + txt + picUrl;
            }
        }
    }
}
