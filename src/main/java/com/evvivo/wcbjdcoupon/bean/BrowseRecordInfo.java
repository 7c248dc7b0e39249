/*
 * Response model for browse history: data is a list of date groups, each holding a date string and
 * that day's goods. Goods items implement both GoodsUtils provider interfaces, like the goods
 * items of other list responses, but have no isGift or isRecommend fields. Each item also carries
 * two app-side fields, listDate and listType, with setters, so that the groups can be flattened
 * into one list with date header rows. Getters return fields unchanged; missing values read as
 * null or 0.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 浏览记录（dml_history/list.do）：按日期分组的商品
 */
public class BrowseRecordInfo {

    private int code;
    private String message;
    /**
     * Each entry is one date group; the list is null if the response omits it.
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

    public static class DataEntity {

        /**
         * The group date is text as sent and is not parsed here.
         */
        private String date;
        private List<ListEntity> list;

        public String getDate() {
            return date;
        }

        /**
         * A group's goods list may be null or empty; nothing here substitutes an empty list.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * As a GoodsUtils provider, an item can go straight to the shared goods helpers.
         */
        public static class ListEntity implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String skuId;
            private String id;
            private String skuName;
            private String imgUrl;
            private String owner;
            /**
             * platformType is an int, while every flag, price and count is a string that callers
             * parse.
             */
            private int platformType;
            private String isTmall;
            private String isJx;
            private String goodsType;
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            /**
             * The money fields are decimal text; null or empty values need checking before
             * parsing.
             */
            private String estimateMoney;
            private String subsidyMoney;
            private String subsidyNum;
            private String robotIsOpen;
            private String robotPushTime;
            /**
             * Check state for the push robot, changed locally through its setter.
             */
            private String robotIsChecked;
            private String comments;
            private String goodCommentsShare;
            private String inOrderCount30Days;
            // listDate、listType不是接口字段：列表展开时记下所属日期，listType为1的是日期标题行
            private String listDate;
            private int listType;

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

            /**
             * A flattened item keeps its group date here, so a row still knows its date after
             * leaving its group.
             */
            public String getListDate() {
                return listDate;
            }

            public void setListDate(String listDate) {
                this.listDate = listDate;
            }

            /**
             * An item whose type is never set keeps the int default 0, so a row counts as a header
             * only when it is explicitly set to 1.
             */
            public int getListType() {
                return listType;
            }

            public void setListType(int listType) {
                this.listType = listType;
            }
        }
    }
}
