/*
 * Models an order-list response as three levels: DataEntity holds a list of orders, and each order
 * pairs one BaseinfoEntity with a list of GoodsEntity items. GoodsEntity implements
 * GoodsUtils.GoodsInfoProvider, so each item can be passed to GoodsUtils code alongside the home
 * goods types. Every field is read-only through this class, and a list or nested object that is
 * absent reads null.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 订单列表。
 */
public class OrderListInfo {

    private int code;
    private String message;
    /**
     * Null when absent; callers reach orders through getData().getList().
     */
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

    /**
     * 一页订单（member/order/myself.do、team.do、otherOrder.do）。
     */
    public static class DataEntity {

        /**
         * Null when absent, so check before iterating.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 一笔订单：baseinfo 是订单信息，goods 是其中的商品。
         */
        public static class ListEntity {

            /**
             * Each may be null independently of the other.
             */
            private BaseinfoEntity baseinfo;
            private List<GoodsEntity> goods;

            public BaseinfoEntity getBaseinfo() {
                return baseinfo;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public static class BaseinfoEntity {

                private String orderId;
                private String plus;
                private String orderTime;
                private String finishTime;
                /**
                 * Order-level validity code as text; each GoodsEntity carries its own validCode
                 * field too, separate from this one.
                 */
                private String orderValidCode;
                /**
                 * 预估佣金
                 */
                private double money;

                public String getOrderId() {
                    return orderId;
                }

                public String getPlus() {
                    return plus;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getFinishTime() {
                    return finishTime;
                }

                public String getOrderValidCode() {
                    return orderValidCode;
                }

                /**
                 * The only numeric money field in the order beans: a primitive double that reads
                 * 0.0 when absent, while every money value in GoodsEntity is a String.
                 */
                public double getMoney() {
                    return money;
                }
            }

            /**
             * The image getter is getImg and the subsidy field is spelled subsidymoney, unlike
             * getImgUrl and subsidyMoney in the home goods types, so code shared with those types
             * cannot rely on these names.
             */
            public static class GoodsEntity implements GoodsUtils.GoodsInfoProvider {

                private String id;
                private String skuId;
                private String skuName;
                private String traceType;
                private String img;
                private String validCode;
                /**
                 * skuNum is a quantity kept as text.
                 */
                private String skuNum;
                /**
                 * Fee, price and money values are text, so arithmetic needs parsing and a null
                 * check.
                 */
                private String estimateFee;
                private String estimateCosPrice;
                private String subsidymoney;
                private String rewardmoney;
                private String sumMoney;
                private String sumMoneyTxt;
                private String owner;
                private String isTmall;
                private String isJx;
                private int platformType;

                public String getId() {
                    return id;
                }

                public String getSkuId() {
                    return skuId;
                }

                @Override
                public String getSkuName() {
                    return skuName;
                }

                public String getTraceType() {
                    return traceType;
                }

                public String getImg() {
                    return img;
                }

                public String getValidCode() {
                    return validCode;
                }

                public String getSkuNum() {
                    return skuNum;
                }

                public String getEstimateFee() {
                    return estimateFee;
                }

                public String getEstimateCosPrice() {
                    return estimateCosPrice;
                }

                public String getSubsidymoney() {
                    return subsidymoney;
                }

                public String getRewardmoney() {
                    return rewardmoney;
                }

                public String getSumMoney() {
                    return sumMoney;
                }

                public String getSumMoneyTxt() {
                    return sumMoneyTxt;
                }

                @Override
                public String getOwner() {
                    return owner;
                }

                @Override
                public String getIsTmall() {
                    return isTmall;
                }

                @Override
                public String getIsJx() {
                    return isJx;
                }

                /**
                 * platformType is the one int field here and reads 0 when never set.
                 */
                @Override
                public int getPlatformType() {
                    return platformType;
                }
            }
        }
    }
}
