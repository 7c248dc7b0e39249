/*
 * Carries code, message and a DataEntity holding a list of ListEntity items, each pairing content
 * and subtime with recontent and restime plus a status string. All fields are read-only strings
 * reached through getters.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 我的反馈列表（advise/adviseList.do）
 */
public class FeedbackListInfo {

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
         * list stays null if never filled, so check it before iterating; an empty list simply
         * means no items.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * status以"0"结尾表示还没有回复
         */
        public static class ListEntity {

            private String content;
            private String subtime;
            private String status;
            private String recontent;
            private String restime;

            public String getContent() {
                return content;
            }

            public String getSubtime() {
                return subtime;
            }

            public String getStatus() {
                return status;
            }

            public String getRecontent() {
                return recontent;
            }

            public String getRestime() {
                return restime;
            }
        }
    }
}
