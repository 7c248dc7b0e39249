/*
 * Holds a splash-ad response whose data is a single BannerEntity, the same type home banners use
 * in NewHomeBean.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

/**
 * 启动页广告（other/getNewStartAdvertising.do），data 是一条广告。
 * data 是数组的回包先按 NewSplashAdInfo2 解析，再把第一条放进这里。
 */
public class NewSplashAdInfo {

    private int code;
    private String message;
    private NewHomeBean.DataBean.BannerEntity data;

    public int getCode() {
        return code;
    }

    /**
     * Unlike the other response beans here, this class has setters for all three fields, which
     * lets a caller build an instance by hand from another response.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NewHomeBean.DataBean.BannerEntity getData() {
        return data;
    }

    public void setData(NewHomeBean.DataBean.BannerEntity data) {
        this.data = data;
    }
}
