/*
 * Holds a code, a message and a DataEntity of eight values, all read and written through matching
 * getters and setters with no logic between them. Both the outer class and DataEntity implement
 * Serializable, so a whole instance can pass through Java serialization. Neither declares
 * serialVersionUID, so adding, removing or retyping a field changes the computed identifier and
 * earlier serialized copies no longer deserialize.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;

public class MySettingInfo implements Serializable {

    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Must stay Serializable for the enclosing object to serialize, because an instance of it is
     * held in the data field.
     */
    public static class DataEntity implements Serializable {

        private String isfirm;
        private String unionId;
        private String picurl;
        /**
         * alipay and wx are ints that default to 0 when unset, while the other six fields are
         * Strings that default to null.
         */
        private int alipay;
        private int wx;
        private String level;
        private String order_private;
        private String operator_info;

        public String getOrder_private() {
            return order_private;
        }

        public void setOrder_private(String order_private) {
            this.order_private = order_private;
        }

        public String getOperator_info() {
            return operator_info;
        }

        public void setOperator_info(String operator_info) {
            this.operator_info = operator_info;
        }

        public String getIsfirm() {
            return isfirm;
        }

        public void setIsfirm(String isfirm) {
            this.isfirm = isfirm;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getAlipay() {
            return alipay;
        }

        public void setAlipay(int alipay) {
            this.alipay = alipay;
        }

        public int getWx() {
            return wx;
        }

        public void setWx(int wx) {
            this.wx = wx;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
