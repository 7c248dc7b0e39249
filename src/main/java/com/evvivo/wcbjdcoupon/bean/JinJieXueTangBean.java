/*
 * Models a page response with banners and courses. The outer class has no members; DataBeanX wraps
 * a second DataBean under its own data field, so reaching the lists takes two getData steps, and
 * DataBean holds one banner list and one course list.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 进阶学堂（make/make/getSchool.do）。
 */
public class JinJieXueTangBean {

    /**
     * HttpResult 的 data：进阶学堂页的轮播图和课程列表。
     */
    public static class DataBeanX {

        /**
         * Null if the inner object is missing, so getData() must be checked before reading either
         * list.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private List<BannerListBean> bannerList;
            private List<CourseListBean> courseList;

            public List<BannerListBean> getBannerList() {
                return bannerList;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            /**
             * Each banner is three strings; type is kept as text, so callers compare it with
             * equals rather than ==.
             */
            public static class BannerListBean {

                private String img;
                private String type;
                private String url;

                public String getImg() {
                    return img;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            public static class CourseListBean {

                private String title;
                private String describe;
                /**
                 * Counts are primitive ints, so a missing count reads 0 rather than null.
                 */
                private int lookNum;
                private int likeNum;
                private String cover_img;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getDescribe() {
                    return describe;
                }

                public int getLookNum() {
                    return lookNum;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public String getCover_img() {
                    return cover_img;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
