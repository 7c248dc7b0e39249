/*
 * Response model for a community material list: data holds one list of items, each with a type
 * string, text content, a creation time and image URLs. Every getter returns the stored value
 * unchanged, so missing fields read as null.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 社区素材列表（community/list.do、make/make/getMaterial.do）
 */
public class CommunityHomeInfo {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * The list may be null when the response omits it.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * type为"2"的是视频素材
         */
        public static class ListEntity {

            /**
             * The type is compared as text, so a numeric 2 and the string "2" are not the same to
             * Java code reading it.
             */
            private String type;
            private String content;
            private String create_time;
            /**
             * Image URLs for the item; may be null or empty, and the count is not fixed.
             */
            private List<String> img_list;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public List<String> getImg_list() {
                return img_list;
            }
        }
    }
}
