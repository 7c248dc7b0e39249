/*
 * Only the innermost ListEntity carries values; the outer class and DataEntity declare no fields.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 旧版主题活动列表（ThemeListAdapter）。
 */
public class ThemeInfo {

    public static class DataEntity {

        /**
         * starttime、endtime 是秒级时间戳文本。
         */
        public static class ListEntity {

            private int status;
            private String img;
            /**
             * Times are in seconds, so Java millisecond APIs need the parsed value times 1000,
             * e.g. "90" becomes 90000.
             */
            private String starttime;
            private String endtime;

            public int getStatus() {
                return status;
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
        }
    }
}
