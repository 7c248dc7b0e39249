/*
 * Groups parameter shapes passed in from a web page; each nested type is read-only, and
 * CustomActionBean reuses NewHomeBean.DataBean.BannerEntity as its value.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.bean.newhome.NewHomeBean;

/**
 * 网页通过js接口"android"传来的参数
 */
public class H5Bean {

    /**
     * 打开商品详情
     */
    public static class H5DetailGoodsPramBean {

        private String skuid;
        /**
         * platform is an int here but a String in GoToBuyBean, so the two need different
         * comparisons.
         */
        private int platform;

        public String getSkuid() {
            return skuid;
        }

        public int getPlatform() {
            return platform;
        }
    }

    /**
     * 去购买：平台编号和购买链接
     */
    public static class GoToBuyBean {

        private String platform;
        private String link;

        public String getPlatform() {
            return platform;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * 自定义点击：按首页图片点击处理value，type作为跳转类型
     */
    public static class CustomActionBean {

        private String type;
        /**
         * value has the banner entity type, so it takes whatever shape that class defines.
         */
        private NewHomeBean.DataBean.BannerEntity value;

        public String getType() {
            return type;
        }

        public NewHomeBean.DataBean.BannerEntity getValue() {
            return value;
        }
    }
}
