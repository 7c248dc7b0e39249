/*
 * Holds one goods-list response as plain data: an int code, a message and a list of DataEntity
 * records, each a flat set of String fields with matching getters and setters. Nothing here
 * parses, validates or converts a value, and no accessor depends on another, so fields may be set
 * in any order.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

public class GoodsListInfo {

    /**
     * A primitive int, so an instance whose code was never set reads 0, while message and data
     * read null.
     */
    private int code;
    private String message;
    /**
     * The setter keeps the caller's list reference and getData hands back that same list, so
     * adding or removing items through either one changes what the other sees.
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
     * One goods record in which every field is a String, including the ones named as prices and
     * discount, so a caller doing arithmetic must parse them itself and handle null or non-numeric
     * text. Unlike the HomeGoodsInfo record, it carries goodsTypeTxt beside goodsType and has no
     * discountPrice.
     */
    public static class DataEntity {
        private String discount;
        private String goodsType;
        private String goodsTypeTxt;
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

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsTypeTxt(String goodsTypeTxt) {
            this.goodsTypeTxt = goodsTypeTxt;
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

        public void setYgMoney(String ygMoney) {
            this.ygMoney = ygMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsTypeTxt() {
            return goodsTypeTxt;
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

        public String getYgMoney() {
            return ygMoney;
        }
    }
}
