/*
 * Holds one page of goods: the outer object carries code, message and upage next to a DataEntity
 * with display switches and a list of ListEntity items. Only ListEntity is Serializable, so a
 * single item can travel through an Intent while the page wrapper cannot. Each item implements
 * GoodsInfoProvider and GoodsCommentsAboutProvider and is read-only except for robotIsChecked,
 * which has a setter.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表（goods/getGoods.do、dml_goods/getGoods.do、getTypeGoods.do等）；upage为下一页要带上的游标
 */
public class GoodsListNewInfo {

    private int code;
    private String message;
    /**
     * upage sits on the outer object rather than inside data, so it can be read without touching
     * data; it stays null if never filled.
     */
    private String upage;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUpage() {
        return upage;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * jd_field、jd_order为"1"时显示京东开关和排序栏；platform为1时显示平台标签
     */
    public static class DataEntity {

        /**
         * jd_field and jd_order are strings compared as text, while platform is an int that is 0
         * until set.
         */
        private String jd_field;
        private String jd_order;
        private int platform;
        /**
         * list may be null rather than empty; iterate only after a null check.
         */
        private List<ListEntity> list;

        public String getJd_field() {
            return jd_field;
        }

        public String getJd_order() {
            return jd_order;
        }

        public int getPlatform() {
            return platform;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * 选中的商品会放进Intent返回
         */
        public static class ListEntity implements Serializable, GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            /**
             * Every field of ListEntity is a String or an int, which keeps the class serializable;
             * adding a field of a non-serializable type would break passing an item through an
             * Intent.
             */
            private String skuId;
            /**
             * id and skuId are separate fields, both kept as text, and neither is checked for
             * presence here.
             */
            private String id;
            private String skuName;
            private String imgUrl;
            private String owner;
            private int platformType;
            private String isTmall;
            private String isJx;
            /**
             * shopName exists only on this bean among the goods types in this package.
             */
            private String shopName;
            private String goodsType;
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            private String subsidyMoney;
            private String subsidyNum;
            private String isRecommend;
            /**
             * robotIsOpen, robotPushTime and robotIsChecked are strings; robotIsChecked alone can
             * be changed, so an item's checked state can be toggled in place.
             */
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

            public String getShopName() {
                return shopName;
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

            /**
             * The only setter on ListEntity; a change made here lives only on this object and is
             * not sent anywhere by this class.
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
}
