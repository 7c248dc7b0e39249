/*
 * Reply for a store's home page: a status code and message, then the store's id, name, two images
 * and its first goods list. Later pages arrive as StoreHomeMoreInfo, which reuses this file's
 * goods item class, so both feed one list of the same type. The goods item implements no
 * GoodsUtils interface and carries only id, skuId, platformType, image, name, price and discount.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 店铺首页（store/index.do）：店铺信息和第一页商品。
 */
public class StoreHomeInfo {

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

        private String sid;
        private String name;
        private String bannerImg;
        private String picurl;
        /**
         * Null unless filled in from outside; check it before appending later pages to it.
         */
        private List<GoodsArrEntity> goodsArr;

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public String getPicurl() {
            return picurl;
        }

        public List<GoodsArrEntity> getGoodsArr() {
            return goodsArr;
        }

        /**
         * 店铺里的一件商品。
         */
        public static class GoodsArrEntity {

            private String id;
            private String skuId;
            /**
             * Int, reading 0 when absent; the share and theme beans keep this value as text
             * instead.
             */
            private int platformType;
            private String imgUrl;
            private String skuName;
            private String extensionPrice;
            private String discount;

            public String getId() {
                return id;
            }

            public String getSkuId() {
                return skuId;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getExtensionPrice() {
                return extensionPrice;
            }

            /**
             * 券额；没有券时为空或 "0"。
             */
            public String getDiscount() {
                return discount;
            }
        }
    }
}
