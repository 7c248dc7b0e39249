/*
 * Describes the home page colour scheme: DataEntity holds two colour strings and six sections,
 * each a ColorBgEntity with background colour, background image, text colour and a news value. The
 * outer class declares no members of its own, so only the nested types carry data.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 首页配色预加载（preload），以json存在SPUtils的"home_preload"
 */
public class HomePreLoadInfo {

    /**
     * 颜色都是Color.parseColor能解析的文本，如"#ffffff"
     */
    public static class DataEntity {

        private String nav_color;
        private String main_bg_color;
        /**
         * All six section fields share ColorBgEntity, so each section carries a news value too;
         * any section left out of the source reads null and must be checked before its getters are
         * called.
         */
        private ColorBgEntity top_banner;
        private ColorBgEntity recommed;
        private ColorBgEntity news;
        private ColorBgEntity mid_banner;
        private ColorBgEntity subject;
        private ColorBgEntity plate;

        public String getNav_color() {
            return nav_color;
        }

        public String getMain_bg_color() {
            return main_bg_color;
        }

        public ColorBgEntity getTop_banner() {
            return top_banner;
        }

        public ColorBgEntity getRecommed() {
            return recommed;
        }

        public ColorBgEntity getNews() {
            return news;
        }

        public ColorBgEntity getMid_banner() {
            return mid_banner;
        }

        public ColorBgEntity getSubject() {
            return subject;
        }

        public ColorBgEntity getPlate() {
            return plate;
        }

        /**
         * 首页一个版块的背景色、背景图和文字颜色（头条版块另有news图标）
         */
        public static class ColorBgEntity {

            private String bg_color;
            private String bg_img;
            private String text_color;
            private String news;

            public String getBg_color() {
                return bg_color;
            }

            public String getBg_img() {
                return bg_img;
            }

            public String getText_color() {
                return text_color;
            }

            public String getNews() {
                return news;
            }
        }
    }
}
