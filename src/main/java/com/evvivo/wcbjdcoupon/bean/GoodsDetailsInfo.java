/*
 * Holds a product details response that has to survive being put into an Intent, so the outer
 * class, DataEntity and LikeGoodsArrEntity each implement Serializable. DataEntity describes the
 * product with a list of pictures in imgArr and a list of recommended items, and implements three
 * GoodsUtils provider interfaces, while each recommended item implements two and has a single
 * imgUrl. Unlike most beans in this package, the outer class and DataEntity expose setters for
 * many fields, so code can fill or change an instance after it is created.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情（dml_goods/getGoodsInfo.do），分享时整个放进Intent
 */
public class GoodsDetailsInfo implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes a default from the class shape; adding,
     * removing or retyping a field changes it, and a copy serialized under the old shape then
     * fails to read back.
     */
    private int code;
    private String message;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    /**
     * These setters and those in DataEntity are the only way code can change a details object
     * after it exists; the nested recommended items have getters only.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Implements three GoodsUtils interfaces, one more than LikeGoodsArrEntity; of the types in
     * this file only this one is a GoodsBuyInfoProvider, and every interface method it implements
     * must stay public.
     */
    public static class DataEntity implements Serializable, GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider, GoodsUtils.GoodsBuyInfoProvider {

        private String skuId;
        private String id;
        private String skuName;
        private String owner;
        /**
         * platformType is 0 until set, so a missing value cannot be told apart from a real 0.
         */
        private int platformType;
        /**
         * isTmall and isJx have getters but no setters, so an instance assembled through setters
         * leaves them null.
         */
        private String isTmall;
        private String isJx;
        private String goodsType;
        private String discount;
        private String extensionPrice;
        private String originalPrice;
        private String estimateMoney;
        /**
         * subsidyMoney, isGift, recommend, comments, goodCommentsShare and inOrderCount30Days also
         * lack setters and stay null on an instance built through setters.
         */
        private String subsidyMoney;
        private String isGift;
        private String recommend;
        private String comments;
        private String goodCommentsShare;
        private String inOrderCount30Days;
        /**
         * The product's pictures come as a list, unlike the single imgUrl on LikeGoodsArrEntity;
         * any list passed to setImgArr must itself be serializable, or writing the object into an
         * Intent throws NotSerializableException.
         */
        private List<String> imgArr;
        /**
         * likeGoodsArr has no setter, so code that builds an instance with setters leaves it null;
         * any list that fills it must be serializable too.
         */
        private List<LikeGoodsArrEntity> likeGoodsArr;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public int getPlatformType() {
            return platformType;
        }

        public void setPlatformType(int platformType) {
            this.platformType = platformType;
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

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getExtensionPrice() {
            return extensionPrice;
        }

        public void setExtensionPrice(String extensionPrice) {
            this.extensionPrice = extensionPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getEstimateMoney() {
            return estimateMoney;
        }

        public void setEstimateMoney(String estimateMoney) {
            this.estimateMoney = estimateMoney;
        }

        public String getSubsidyMoney() {
            return subsidyMoney;
        }

        public String getIsGift() {
            return isGift;
        }

        public String getRecommend() {
            return recommend;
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

        public List<String> getImgArr() {
            return imgArr;
        }

        public void setImgArr(List<String> imgArr) {
            this.imgArr = imgArr;
        }

        public List<LikeGoodsArrEntity> getLikeGoodsArr() {
            return likeGoodsArr;
        }

        /**
         * 商品详情页的推荐商品
         */
        public static class LikeGoodsArrEntity implements Serializable, GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            /**
             * Must stay Serializable because it sits inside likeGoodsArr of a Serializable
             * DataEntity; serializing a details object that holds a non-serializable element
             * fails.
             */
            private String skuId;
            private String skuName;
            private String imgUrl;
            private String owner;
            private int platformType;
            private String isTmall;
            private String isJx;
            private String goodsType;
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            /**
             * subsidyMoney and subsidyNum are kept as text; subsidyNum exists here and on the list
             * beans but not on DataEntity.
             */
            private String subsidyMoney;
            private String subsidyNum;
            /**
             * The robot fields are read-only here, whereas GoodsListNewInfo.ListEntity has a
             * setter for robotIsChecked.
             */
            private String robotIsOpen;
            private String robotPushTime;
            private String robotIsChecked;
            /**
             * comments and goodCommentsShare appear only on types in this package that implement
             * GoodsCommentsAboutProvider, as here and on DataEntity.
             */
            private String comments;
            private String goodCommentsShare;
            private String inOrderCount30Days;

            public String getSkuId() {
                return skuId;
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
