/*
 * Reply for a robot group's chosen goods: a status code and message plus one data block holding
 * instruction text, a count and the goods list. Nothing here ties count to the size of goodsArr;
 * they are separate values. Every goods field is text except platformType, an int that reads 0
 * when absent. The item class implements both GoodsUtils provider interfaces, so GoodsUtils
 * routines that take those interfaces can read its name, owner, store flags, comment figures and
 * platform without knowing this class.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 机器人群里已选的商品（robot/goods/getCheckedGoods.do）。
 */
public class RobotGoodsListInfo {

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

        private String instructions;
        /**
         * 已添加商品数，数字文本。
         */
        private String count;
        /**
         * Null unless filled in from outside, so check it before iterating or sizing.
         */
        private List<GoodsArrEntity> goodsArr;

        public String getInstructions() {
            return instructions;
        }

        public String getCount() {
            return count;
        }

        public List<GoodsArrEntity> getGoodsArr() {
            return goodsArr;
        }

        public static class GoodsArrEntity implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String id;
            private String skuId;
            private String skuName;
            private String imgUrl;
            private String extensionPrice;
            private String originalPrice;
            private String goodsType;
            private String discount;
            /**
             * estimateMoney, subsidyMoney and subsidyNum are text, so any arithmetic needs parsing
             * first and must cope with null.
             */
            private String estimateMoney;
            private String subsidyMoney;
            private String subsidyNum;
            /**
             * robotIsOpen, robotPushTime and robotIsChecked are what this item adds over the
             * seckill item; all three are text and null when absent.
             */
            private String robotIsOpen;
            private String robotPushTime;
            private String robotIsChecked;
            private String owner;
            private String isTmall;
            private String isJx;
            private String comments;
            private String goodCommentsShare;
            private String inOrderCount30Days;
            /**
             * Int here, unlike the text platformType in the share and theme beans, so compare it
             * numerically.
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

            public String getEstimateMoney() {
                return estimateMoney;
            }

            public String getSubsidyMoney() {
                return subsidyMoney;
            }

            public String getSubsidyNum() {
                return subsidyNum;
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
