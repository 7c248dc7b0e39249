/*
 * Reply carrying the search hint image and the hot words, with each word wrapped in its own object
 * rather than held as a plain string.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 搜索热词（other/getHotWordNew.do）。
 */
public class SearchHotWordInfo {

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
         * 搜索页的提示图。
         */
        private String image;
        private List<ListEntity> list;

        public String getImage() {
            return image;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * The list holds these, not strings, so callers map each entry through getWord(), which
         * returns null if the word was never set.
         */
        public static class ListEntity {

            private String word;

            public String getWord() {
                return word;
            }
        }
    }
}
