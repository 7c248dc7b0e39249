/*
 * Holds the earnings-detail response: two totals as text, a list of per-row entries and two
 * parallel lists that feed a chart.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 收益明细（dmluser/newUserEarningsList.do）：合计、明细列表和走势图的数据。
 */
public class NewUserEarningInfo {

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
         * Totals are Strings, so the caller parses them before any arithmetic.
         */
        private String order_num_total;
        private String money_total;
        private List<ListEntity> list;
        /**
         * 每天的金额，数字文本，与 date_arr 一一对应。
         */
        private List<String> money_arr;
        /**
         * Index i of date_arr pairs with index i of money_arr; for example date_arr.get(2) labels
         * money_arr.get(2), so the two lists must keep the same length or the shorter one runs out
         * first.
         */
        private List<String> date_arr;

        public String getOrder_num_total() {
            return order_num_total;
        }

        public String getMoney_total() {
            return money_total;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public List<String> getMoney_arr() {
            return money_arr;
        }

        public List<String> getDate_arr() {
            return date_arr;
        }

        /**
         * 明细列表的一行，交给 EarningOtherListAdapter 显示。
         */
        public static class ListEntity {

            private String date;
            /**
             * order_num is text even though it is a count.
             */
            private String order_num;
            private String money;

            public String getDate() {
                return date;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
