/*
 * Describes the balance history reply as a list of months, each with its total as text and its own
 * list of entries. The type field of an entry picks whether it shows as income or spending.
 * Amounts stay strings, so any sum or sign handling is left to the screen.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 余额明细（dmluser/balance.do），按月分组。
 */
public class UserBalanceInfo {

    private int code;
    private String message;
    /**
     * Each element is a whole month; that month's single entries sit in its own list, not here.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * 一个月的收支。
     */
    public static class DataEntity {

        private String month;
        /**
         * 月总金额，数字文本，可为负。
         */
        private String totalmoney;
        private List<ListEntity> list;

        public String getMonth() {
            return month;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一条收支；type 决定显示收入还是支出。
         */
        public static class ListEntity {

            private String actlog;
            private String addtime;
            private String type;
            private String amount;

            public String getActlog() {
                return actlog;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getType() {
                return type;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
