package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;

/**
 * 微信授权结果，存入 ACache 的 "wx_bean"：openid 和微信用户信息。
 */
public class WxAuthInfo implements Serializable {

    private String openid;
    private WxUserInfoEntity wxUserInfo;

    public String getOpenid() {
        return openid;
    }

    public WxUserInfoEntity getWxUserInfo() {
        return wxUserInfo;
    }

    /**
     * 微信用户信息。
     */
    public static class WxUserInfoEntity implements Serializable {

        private String unionid;
        private String nickname;

        public String getUnionid() {
            return unionid;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
