/*
 * Models the home class-goods response: a code, a message and a DataEntity whose one list holds
 * LikeGoodsEntity goods. DataEntity also nests QueQiaoEntity, SubsidyEntity with its ListBean, and
 * classEntity, none of which DataEntity holds as a field. LikeGoodsEntity implements the two
 * GoodsUtils provider interfaces; QueQiaoEntity and its subclass implement neither, so they cannot
 * be passed where those interfaces are required.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页分类商品（index/getClassGoods.do），其中的商品类也用于首页的补贴和猜你喜欢
 */
public class HomeInfo {

    /**
     * code is a primitive int and reads 0 when the field was never set.
     */
    private int code;
    private String message;
    /**
     * Null if the response carried no data object, so getData() must be checked before
     * getNewLikeGoods().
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

    public static class DataEntity {

        /**
         * The only list DataEntity holds; null when absent.
         */
        private List<LikeGoodsEntity> newLikeGoods;

        public List<LikeGoodsEntity> getNewLikeGoods() {
            return newLikeGoods;
        }

        /**
         * Besides the GoodsUtils interfaces, this type shares its first fourteen fields with
         * HomeGuessLikeYouListInfo.DataEntity; isRecommend is the field that type lacks.
         */
        public static class LikeGoodsEntity implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String skuId;
            private String id;
            private String skuName;
            private String imgUrl;
            private String owner;
            private int platformType;
            private String isTmall;
            private String isJx;
            private String goodsType;
            private String discount;
            /**
             * Prices and money values are kept as text, so any sum or comparison needs the caller
             * to parse them and handle null.
             */
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            private String subsidyMoney;
            private String isRecommend;
            private String comments;
            private String goodCommentsShare;
            private String inOrderCount30Days;

            public String getSkuId() {
                return skuId;
            }

            public String getId() {
                return id;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getOwner() {
                return owner;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getIsTmall() {
                return isTmall;
            }

            public String getIsJx() {
                return isJx;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getDiscount() {
                return discount;
            }

            public String getExtensionPrice() {
                return extensionPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getEstimateMoney() {
                return estimateMoney;
            }

            public String getSubsidyMoney() {
                return subsidyMoney;
            }

            public String getIsRecommend() {
                return isRecommend;
            }

            public String getComments() {
                return comments;
            }

            public String getGoodCommentsShare() {
                return goodCommentsShare;
            }

            public String getInOrderCount30Days() {
                return inOrderCount30Days;
            }
        }

        /**
         * Nine of LikeGoodsEntity's fields with the same names and types, without owner, isTmall,
         * isJx, goodsType, discount, isRecommend or the three comment-related fields.
         */
        public static class QueQiaoEntity {

            private String skuId;
            private String id;
            private String skuName;
            private String imgUrl;
            private int platformType;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            private String subsidyMoney;

            public String getSkuId() {
                return skuId;
            }

            public String getId() {
                return id;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getExtensionPrice() {
                return extensionPrice;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getEstimateMoney() {
                return estimateMoney;
            }

            public String getSubsidyMoney() {
                return subsidyMoney;
            }
        }

        public static class SubsidyEntity {

            /**
             * Null when absent; each element is a ListBean, which inherits all nine QueQiaoEntity
             * fields and getters.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * 补贴商品，字段同鹊桥商品
             */
            public static class ListBean extends QueQiaoEntity {
            }
        }

        /**
         * 首页分类：作为参数传给HomeNewItemFragment
         */
        public static class classEntity implements Serializable {

            /**
             * Both fields are Strings, so the whole object can go through Java serialization. No
             * serialVersionUID is declared, so the JVM derives one from the class shape; adding,
             * removing or renaming a field changes it, which makes earlier serialized copies
             * unreadable.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
