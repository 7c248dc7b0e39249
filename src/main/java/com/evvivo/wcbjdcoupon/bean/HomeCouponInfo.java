/*
 * Wraps code, message and a DataEntity holding a list of ListEntity items, each with only a
 * content string; list and content may be null.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 领券中心（couponshow/list.do）
 */
public class HomeCouponInfo {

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
         * list stays null if never filled, so check it before iterating.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
