/*
 * Same code and message as NewSplashAdInfo, but data is a list of BannerEntity; the class is
 * read-only, and the list is null when absent.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

import java.util.List;

/**
 * 启动页广告回包的另一种形状：data 是广告数组。
 */
public class NewSplashAdInfo2 {

    private int code;
    private String message;
    private List<NewHomeBean.DataBean.BannerEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<NewHomeBean.DataBean.BannerEntity> getData() {
        return data;
    }
}
