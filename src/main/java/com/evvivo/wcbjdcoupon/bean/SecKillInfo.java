/*
 * Reply grouping seckill goods by session: a status code and message, then a list of sessions,
 * each with its time text and its own goods list. All three levels implement Serializable, because
 * serializing the outer object writes every nested list element, and any element that is not
 * serializable throws NotSerializableException. No serialVersionUID is declared, so Java computes
 * one from each class's shape, and changing the fields changes it. Goods items implement both
 * GoodsUtils provider interfaces, so shared GoodsUtils routines can read them.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品（dml_goods/getSeckillGoods.do）；整个对象放进 Bundle 交给各场次的页面。
 */
public class SecKillInfo implements Serializable {

    private int code;
    private String message;
    /**
     * Two levels share the getData name: this list holds sessions, and each session's getData
     * holds that session's goods.
     */
    private List<DataEntityX> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntityX> getData() {
        return data;
    }

    /**
     * 一个秒杀场次：time 是场次时间，data 是这一场的商品。
     */
    public static class DataEntityX implements Serializable {

        /**
         * Nothing here parses or sorts by this time; sessions keep the order of the list.
         */
        private String time;
        private List<DataEntity> data;

        public String getTime() {
            return time;
        }

        public List<DataEntity> getData() {
            return data;
        }

        public static class DataEntity implements Serializable, GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String id;
            private String skuId;
            private String skuName;
            private String imgUrl;
            private String extensionPrice;
            private String originalPrice;
            private String goodsType;
            /**
             * Text; null when absent, so parse it defensively.
             */
            private String discount;
            private String owner;
            private String isTmall;
            private String isJx;
            private String comments;
            private String goodCommentsShare;
            private String inOrderCount30Days;
            /**
             * Int, reading 0 when absent.
             */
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

            public String getImgUrl() {
                return imgUrl;
            }

            public String getExtensionPrice() {
                return extensionPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getDiscount() {
                return discount;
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

            @Override
            public String getComments() {
                return comments;
            }

            @Override
            public String getGoodCommentsShare() {
                return goodCommentsShare;
            }

            @Override
            public String getInOrderCount30Days() {
                return inOrderCount30Days;
            }

            @Override
            public int getPlatformType() {
                return platformType;
            }
        }
    }
}
