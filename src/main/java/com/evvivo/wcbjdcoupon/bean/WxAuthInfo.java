/*
 * Keeps the WeChat authorisation result as one Serializable object: the openid, the access token
 * and the user profile.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;

/**
 * 微信授权结果，存入 ACache 的 "wx_bean"：openid 和微信用户信息。
 */
public class WxAuthInfo implements Serializable {

    private String openid;
    /** 微信 sns/oauth2/access_token 返回的 access_token，用来取 sns/userinfo。 */
    private String access_token;
    private WxUserInfoEntity wxUserInfo;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public WxUserInfoEntity getWxUserInfo() {
        return wxUserInfo;
    }

    /**
     * This is the only setter: the openid and token stay as received, while the profile can be
     * attached later.
     */
    public void setWxUserInfo(WxUserInfoEntity wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    /**
     * 微信用户信息。
     */
    public static class WxUserInfoEntity implements Serializable {

        private String unionid;
        private String nickname;
        private String headimgurl;

        public String getUnionid() {
            return unionid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
