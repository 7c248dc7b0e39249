/*
 * Holds one page of messages plus an unread count; the outer class has no members, so data lives
 * in DataBean and its InformationListBean entries.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 消息列表（information/list.do）。
 */
public class NewMessageListInfo {

    /**
     * HttpResult 的 data：一页消息。
     */
    public static class DataBean {

        /**
         * Null when absent; the list holds references to its entries, so marking one read through
         * its setter changes the object the list holds.
         */
        private List<InformationListBean> information_list;
        /**
         * 该类型消息的未读总数（不只本页）
         */
        private int unread_num;

        public List<InformationListBean> getInformation_list() {
            return information_list;
        }

        public int getUnread_num() {
            return unread_num;
        }

        /**
         * is_read 为 "0" 表示未读；点开或全部已读后在本地改成 "1"。
         */
        public static class InformationListBean {

            /**
             * is_read is text, so compare it with equals; it is the only field with a setter, and
             * all other message fields are read-only here.
             */
            private String is_read;
            private String title;
            private String content;
            private String addtime;
            private String detail_url;
            private String id;

            public String getIs_read() {
                return is_read;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getDetail_url() {
                return detail_url;
            }

            public String getId() {
                return id;
            }
        }
    }
}
