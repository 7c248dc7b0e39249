/*
 * Reply for the theme page: a header block, three group title images and three activity lists for
 * running, upcoming and ended items. The upcoming and ended item classes extend the running one
 * without adding members, so every activity is read through the same getters. There are no code or
 * message fields, so only data is kept from the reply.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.ArrayList;

/**
 * 主题活动页（other/themenew.do）。
 */
public class ThemeNewInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Each of theme, image and list is null unless filled in from outside.
         */
        private ThemeEntity theme;
        private ImageEntity image;
        private ListEntity list;

        public ThemeEntity getTheme() {
            return theme;
        }

        public ImageEntity getImage() {
            return image;
        }

        public ListEntity getList() {
            return list;
        }

        /**
         * 页头图、体验链接和背景色（如 "#FF3344"）。
         */
        public static class ThemeEntity {

            private String img;
            private String taste_url;
            private String bg_color;

            public String getImg() {
                return img;
            }

            public String getTaste_url() {
                return taste_url;
            }

            public String getBg_color() {
                return bg_color;
            }
        }

        /**
         * 三个分组的标题图。
         */
        public static class ImageEntity {

            /**
             * Here onstart, unstart and onend are image texts, while the same names under
             * ListEntity are lists; the two do not share types.
             */
            private String onstart;
            private String unstart;
            private String onend;

            public String getOnstart() {
                return onstart;
            }

            public String getUnstart() {
                return unstart;
            }

            public String getOnend() {
                return onend;
            }
        }

        public static class ListEntity {

            /**
             * Each list is declared as an ArrayList of the exact subclass, and generics are
             * invariant, so ArrayList<UnstartEntity> can't be passed as ArrayList<OnstartEntity>;
             * shared code must take List<? extends OnstartEntity>.
             */
            private ArrayList<OnstartEntity> onstart;
            private ArrayList<UnstartEntity> unstart;
            private ArrayList<OnendEntity> onend;

            public ArrayList<OnstartEntity> getOnstart() {
                return onstart;
            }

            public ArrayList<UnstartEntity> getUnstart() {
                return unstart;
            }

            public ArrayList<OnendEntity> getOnend() {
                return onend;
            }

            /**
             * 进行中的活动。starttime、endtime 是秒级时间戳文本；isLogin 为 "1" 时要先登录；type 为 "1" 打开补贴商品列表，否则打开活动页。
             */
            public static class OnstartEntity {

                private String id;
                private String title;
                private String img;
                /**
                 * Seconds held as text: parse the value and multiply by 1000 for millisecond APIs,
                 * e.g. "120" gives 120000.
                 */
                private String starttime;
                private String endtime;
                /**
                 * isLogin, type and platformType are text, so test them with "1".equals(...),
                 * which stays false for null.
                 */
                private String isLogin;
                /**
                 * The only int here, 0 when absent.
                 */
                private int status;
                private String type;
                private String platformType;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg() {
                    return img;
                }

                public String getStarttime() {
                    return starttime;
                }

                public String getEndtime() {
                    return endtime;
                }

                public String getIsLogin() {
                    return isLogin;
                }

                public int getStatus() {
                    return status;
                }

                public String getType() {
                    return type;
                }

                public String getPlatformType() {
                    return platformType;
                }
            }

            /**
             * 未开始的活动，字段同进行中的活动。
             */
            public static class UnstartEntity extends OnstartEntity {
            }

            /**
             * 已结束的活动，字段同进行中的活动。
             */
            public static class OnendEntity extends OnstartEntity {
            }
        }
    }
}
