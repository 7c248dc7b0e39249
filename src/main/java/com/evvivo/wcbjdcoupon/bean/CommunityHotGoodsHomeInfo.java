/*
 * Response model for hot community goods: data holds a list of posts, each with text, images, a
 * status string and goods fields. Each post implements GoodsUtils.GoodsInfoProvider through its
 * own top-level goods fields, where platformType is an int. It also nests a goodsInfo object
 * carrying a second copy of goods data, where platformType is text and prices and discount are
 * added. Which copy a caller reads decides the type it must handle. Getters return fields
 * unchanged, so missing values are null or 0.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.List;

/**
 * 社区爆款商品（make/make/getBoomGoods.do）：文案、图片和商品
 */
public class CommunityHotGoodsHomeInfo {

    private int code;
    private String message;
    /**
     * Null when the response has no data, so check before reading the list.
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

        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * status以"2"结尾表示已抢光
         */
        public static class ListEntity implements GoodsUtils.GoodsInfoProvider {

            private String id;
            private String content;
            private String create_time;
            private String status;
            /**
             * Image URLs for the post; the list may be null or empty.
             */
            private List<String> img_list;
            private String skuId;
            private String owner;
            private String skuName;
            /**
             * The top-level platformType is an int, unlike the text platformType in the nested
             * goodsInfo.
             */
            private int platformType;
            private String isTmall;
            private String isJx;
            /**
             * The nested goodsInfo may be null even when the top-level skuId is present, as
             * nothing here links the two.
             */
            private GoodsInfoEntity goodsInfo;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStatus() {
                return status;
            }

            public List<String> getImg_list() {
                return img_list;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getOwner() {
                return owner;
            }

            public String getSkuName() {
                return skuName;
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

            public GoodsInfoEntity getGoodsInfo() {
                return goodsInfo;
            }

            /**
             * 这里的platformType是文本
             */
            public static class GoodsInfoEntity {

                /**
                 * gid is an id separate from skuId; both are kept as text.
                 */
                private String gid;
                private String skuId;
                private String skuName;
                private String imgUrl;
                private String owner;
                private String platformType;
                private String goodsType;
                /**
                 * The discount and the three prices are decimal text that callers must parse,
                 * checking for null or empty values first.
                 */
                private String discount;
                private String extensionPrice;
                private String originalPrice;
                private String estimateMoney;

                public String getGid() {
                    return gid;
                }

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

                public String getPlatformType() {
                    return platformType;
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
}
