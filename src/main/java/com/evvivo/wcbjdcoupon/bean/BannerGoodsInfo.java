/*
 * Response model for an activity or subsidy goods list: a result code and message, then data
 * holding a jd_order string, one banner describing the activity, and the goods list. Every getter
 * returns the stored field as-is, so a field missing from the response reads as null, or 0 for an
 * int. Each goods item implements the two GoodsUtils provider interfaces, so shared goods helpers
 * can take it directly. robotIsChecked is the only value the app can change after parsing.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 活动/补贴商品列表（dml_goods/getSysTypeGoods.do、getSubsidyGoods.do）：活动信息和商品
 */
public class BannerGoodsInfo {

    /**
     * The code is kept as a raw int; callers compare it themselves, as no success check is built
     * in.
     */
    private int code;
    private String message;
    /**
     * This is null when the response has no data object, so callers should check it before reading
     * the banner or list.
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
         * jd_order is kept as text exactly as received.
         */
        private String jd_order;
        private BannerEntity banner;
        /**
         * This list may be null or empty; nothing here replaces it with an empty list.
         */
        private List<ListEntity> list;

        public String getJd_order() {
            return jd_order;
        }

        public BannerEntity getBanner() {
            return banner;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 活动信息：标题、细则、头图和分享文案
         */
        public static class BannerEntity {

            /**
             * All banner values, including image and share fields, are plain strings with no
             * format checks.
             */
            private String title;
            private String detail;
            private String imgurl;
            private String share_title;
            private String share_depict;
            private String share_img;

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_depict() {
                return share_depict;
            }

            public String getShare_img() {
                return share_img;
            }
        }

        /**
         * Implementing both GoodsUtils providers lets one item feed the shared goods-info and
         * comment-related helpers without conversion.
         */
        public static class ListEntity implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String skuId;
            private String id;
            private String skuName;
            private String imgUrl;
            private String owner;
            /**
             * platformType is the only numeric field in an item; every flag, price and count below
             * is a string that callers must parse.
             */
            private int platformType;
            /**
             * isTmall, isJx and isGift are flag strings, so they are compared as text rather than
             * as booleans.
             */
            private String isTmall;
            private String isJx;
            private String isGift;
            private String goodsType;
            /**
             * The discount and the four money values are decimal text; parsing them fails on null
             * or empty values unless callers check first.
             */
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            private String subsidyMoney;
            private String subsidyNum;
            private String isRecommend;
            private String robotIsOpen;
            private String robotPushTime;
            /**
             * Whether the item is checked for the push robot; it is the only field with a setter,
             * so the list can toggle it locally without fetching again.
             */
            private String robotIsChecked;
            private String comments;
            private String goodCommentsShare;
            /**
             * Order count over 30 days, kept as text like the other counts.
             */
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

            public String getIsGift() {
                return isGift;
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

            public String getSubsidyNum() {
                return subsidyNum;
            }

            public String getIsRecommend() {
                return isRecommend;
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
}
