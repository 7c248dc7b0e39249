/*
 * The outer class has no members; only the nested DataEntity holds data, four strings for title,
 * content, time text and an image.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 旧版消息列表（MessageListAdapter）的一条消息。
 */
public class MessageInfo {

    public static class DataEntity {

        private String title;
        private String content;
        private String timeTxt;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTimeTxt() {
            return timeTxt;
        }

        public String getImg() {
            return img;
        }
    }
}
