/*
 * Lists withdrawal records; each entry holds the amount, the creation time and the status as
 * strings, so there is nothing numeric to parse.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 提现记录（user/getDrawMoneyLog.do）。
 */
public class WithDrawalRecordInfo {

    private int code;
    private String message;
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
     * One record; all three fields are strings and the class is read-only.
     */
    public static class DataEntity {

        private String moneyTxt;
        private String createTimeTxt;
        private String statusTxt;

        public String getMoneyTxt() {
            return moneyTxt;
        }

        public String getCreateTimeTxt() {
            return createTimeTxt;
        }

        public String getStatusTxt() {
            return statusTxt;
        }
    }
}
