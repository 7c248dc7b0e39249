/*
 * Holds an order-details response as plain data: an int code, a message and a list of DataEntity
 * order records made only of String fields. Each accessor reads or writes a single field with no
 * validation, so they can be called in any order.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

public class OrderDetailsInfo {
    /**
     * Stays 0 if never set, since int is primitive; message and data stay null.
     */
    private int code;
    private String message;
    /**
     * Stored and returned as the caller's own list reference, with no copy made.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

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
     * One order record that adds commission, orderTime, orderTimeTxt and typeTxt to the goods
     * fields. It keeps every value, price-named fields included, as a String that callers must
     * parse before arithmetic.
     */
    public static class DataEntity {
        /**
         * Text like the price-named fields, so a caller totalling commissions must parse each
         * value and decide how to treat null or blank entries.
         */
        private String commission;
        private String discount;
        private String goodsType;
        private String id;
        private String imgUrl;
        private String oldPrice;
        /**
         * orderTime and orderTimeTxt are set separately, and nothing here derives one from the
         * other, so a change to one leaves the other as it was.
         */
        private String orderTime;
        private String orderTimeTxt;
        private String skuId;
        private String skuName;
        private String typeTxt;
        private String wlPrice;
        private String ygMoney;

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderTimeTxt(String orderTimeTxt) {
            this.orderTimeTxt = orderTimeTxt;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setTypeTxt(String typeTxt) {
            this.typeTxt = typeTxt;
        }

        public void setWlPrice(String wlPrice) {
            this.wlPrice = wlPrice;
        }

        public void setYgMoney(String ygMoney) {
            this.ygMoney = ygMoney;
        }

        public String getCommission() {
            return commission;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderTimeTxt() {
            return orderTimeTxt;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getTypeTxt() {
            return typeTxt;
        }

        public String getWlPrice() {
            return wlPrice;
        }

        public String getYgMoney() {
            return ygMoney;
        }
    }
}
