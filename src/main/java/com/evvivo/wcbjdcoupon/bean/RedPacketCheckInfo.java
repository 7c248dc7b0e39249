/*
 * Holds a red-packet status response: a code and a DataEntity with the current and next time
 * windows, a list of image addresses and share content. Unlike most response beans here it has no
 * message field, so there is no message text to show on failure.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 首页红包状态（dml_redpacket/checkRedpacket.do）。
 */
public class RedPacketCheckInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * imgs 为六张红包弹窗图片，依次给 RedPacketDialog 的 hbTip、hbNull、hbNull_Num、hbShareWl、hbShareYl、bhSuccess。
     */
    public static class DataEntity {

        private NowEntity now;
        private NextEntity next;
        /**
         * Images are read by position, so a list with fewer than six entries throws
         * IndexOutOfBoundsException at the first missing index, for example get(5) on a five-item
         * list; the list is null when absent.
         */
        private List<String> imgs;
        private ShareEntity share;

        public NowEntity getNow() {
            return now;
        }

        public NextEntity getNext() {
            return next;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public ShareEntity getShare() {
            return share;
        }

        /**
         * 正在进行的一场；没有时两个时间为空。
         */
        public static class NowEntity {

            /**
             * Times are kept as text; any comparison with the clock requires the caller to parse
             * them.
             */
            private String start_time;
            private String end_time;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }

        /**
         * 下一场。
         */
        public static class NextEntity {

            private String start_time;
            private String end_time;
            /**
             * day is text alongside the two times; only the next window carries it, and NowEntity
             * has no day.
             */
            private String day;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getDay() {
                return day;
            }
        }

        /**
         * 红包分享的链接、标题、描述和图片。
         */
        public static class ShareEntity {

            private String link;
            private String title;
            private String description;
            private String img;

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
