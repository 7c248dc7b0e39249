/*
 * Carries a home-page goods response as plain data: an int code, a message and a list of
 * DataEntity records. The getters and setters only read and write their own field, with no checks
 * or conversion, and none relies on another being called first.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

public class HomeGoodsInfo {
    /**
     * Left at 0 when never set, since it is a primitive int; the reference fields stay null
     * instead.
     */
    private int code;
    private String message;
    /**
     * Stored and returned as the same list reference, so callers share one mutable list with this
     * bean.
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
     * One goods record with the same String fields as the GoodsListInfo record, except that it
     * lacks goodsTypeTxt and adds discountPrice; the price-named fields are text and must be
     * parsed before any arithmetic.
     */
    public static class DataEntity {
        private String discount;
        /**
         * Declared as Object rather than String, so it can hold a value of any type; callers must
         * check its runtime type before casting, and a cast to String fails if a number or other
         * object was stored.
         */
        private Object discountPrice;
        private String goodsType;
        private String id;
        private String imgUrl;
        private String materiaUrl;
        private String oldPrice;
        private String oriPrice;
        private String pingouPrice;
        private String skuId;
        private String skuName;
        private String wlPrice;
        private String ygMoney;

        public String getYgMoney() {
            return ygMoney;
        }

        public void setYgMoney(String ygMoney) {
            this.ygMoney = ygMoney;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Accepts any object with no type check, so a wrong type surfaces only later, when a
         * caller casts what getDiscountPrice returns.
         */
        public void setDiscountPrice(Object discountPrice) {
            this.discountPrice = discountPrice;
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

        public void setMateriaUrl(String materiaUrl) {
            this.materiaUrl = materiaUrl;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public void setPingouPrice(String pingouPrice) {
            this.pingouPrice = pingouPrice;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setWlPrice(String wlPrice) {
            this.wlPrice = wlPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public Object getDiscountPrice() {
            return discountPrice;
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

        public String getMateriaUrl() {
            return materiaUrl;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public String getPingouPrice() {
            return pingouPrice;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getWlPrice() {
            return wlPrice;
        }
    }
}
