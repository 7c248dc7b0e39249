/*
 * Describes recognised clipboard content as nested read-only types: DataBean has no fields of its
 * own and only scopes GoodsBean, which carries one recognised product. GoodsBean implements
 * GoodsUtils.GoodsInfoProvider, so the shared goods helpers can read it through that interface, as
 * they do the other goods beans in this package.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

/**
 * 剪贴板内容识别（contentDiscern），经HttpResult返回DataBean
 */
public class ContentDiscernBean {

    public static class DataBean {

        /**
         * Implementing GoodsInfoProvider means some of these public getters fulfil that interface,
         * so renaming or removing a getter can stop the class from compiling.
         */
        public static class GoodsBean implements GoodsUtils.GoodsInfoProvider {

            private String skuId;
            private String skuName;
            private String imgUrl;
            private String owner;
            /**
             * platformType is the only numeric field; flags such as isTmall, isJx and goodsType
             * are strings and must be compared as text.
             */
            private int platformType;
            private String isTmall;
            private String isJx;
            private String goodsType;
            /**
             * The four money fields are strings kept exactly as received; nothing here parses or
             * rounds them, and an unset one stays null.
             */
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;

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
        }
    }
}
