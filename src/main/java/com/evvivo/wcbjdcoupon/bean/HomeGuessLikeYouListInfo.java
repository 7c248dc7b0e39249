/*
 * Holds one parsed guess-you-like response: an int status code, a message and a list of goods
 * entries, each entry exposing its values through getters. The entry type implements both
 * GoodsUtils provider interfaces, so a list from here can be handed to GoodsUtils code written
 * against those interfaces, the same way HomeInfo's LikeGoodsEntity can.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 猜你喜欢（queqiao/queqiao/index.do）
 */
public class HomeGuessLikeYouListInfo {

    private int code;
    private String message;
    /**
     * Stays null when nothing fills it, so callers must check it before iterating.
     */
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
     * Field for field the same as HomeInfo.DataEntity.LikeGoodsEntity up to subsidyMoney, then
     * three robot fields take the place of isRecommend; renaming a getter here can break the
     * provider interfaces both types share.
     */
    public static class DataEntity implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

        private String skuId;
        private String id;
        private String skuName;
        private String imgUrl;
        private String owner;
        /**
         * platformType is a primitive int and reads 0 when never set, while every other field here
         * is a String that reads null.
         */
        private int platformType;
        private String isTmall;
        private String isJx;
        private String goodsType;
        private String discount;
        private String extensionPrice;
        private String originalPrice;
        private String estimateMoney;
        private String subsidyMoney;
        private String robotIsOpen;
        private String robotPushTime;
        private String robotIsChecked;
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

        public String getRobotIsOpen() {
            return robotIsOpen;
        }

        public String getRobotPushTime() {
            return robotPushTime;
        }

        public String getRobotIsChecked() {
            return robotIsChecked;
        }

        /**
         * The only setter in the type, so robotIsChecked is the one value a caller can change
         * after the object is filled; every other field is read-only through this class.
         */
        public void setRobotIsChecked(String robotIsChecked) {
            this.robotIsChecked = robotIsChecked;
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
}
