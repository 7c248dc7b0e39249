/*
 * Reply for a goods search: a status code and message, then a data block whose dataRows list holds
 * one entry per found item. Every item field is text. Unlike the seckill and robot items, the row
 * class implements no GoodsUtils interface and has no platformType, so GoodsUtils routines taking
 * those interfaces can't accept it.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 商品搜索结果（goods/searchGoodsInfo.do）。
 */
public class SearchListInfo {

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
         * Null unless filled in from outside, so check it before reading its size or items.
         */
        private List<DataRowsEntity> dataRows;

        public List<DataRowsEntity> getDataRows() {
            return dataRows;
        }

        /**
         * 一件搜到的商品。goodsType 是数字文本（1 优惠券，2 推广价，3 拼购价），决定显示哪几种价格；
         * discount 是券额，ygMoney 是预估收益，inOrderCount 是月销量。
         */
        public static class DataRowsEntity {

            private String id;
            private String skuName;
            private String imgUrl;
            /**
             * Code that picks prices must compare strings, e.g. "2".equals(goodsType); a null
             * value matches none of the three.
             */
            private String goodsType;
            private String goodsTypeTxt;
            /**
             * Prices are text, so sorting or comparing them needs numeric parsing: as strings
             * "9.9" sorts after "10".
             */
            private String wlPrice;
            private String oldPrice;
            private String oriPrice;
            private String pingouPrice;
            private String discount;
            private String ygMoney;
            private String inOrderCount;

            public String getId() {
                return id;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getGoodsTypeTxt() {
                return goodsTypeTxt;
            }

            public String getWlPrice() {
                return wlPrice;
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

            public String getDiscount() {
                return discount;
            }

            public String getYgMoney() {
                return ygMoney;
            }

            public String getInOrderCount() {
                return inOrderCount;
            }
        }
    }
}
