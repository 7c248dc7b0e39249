/*
 * Share data for one goods item: links, a key text, several share text lines, a list of image
 * strings and a nested goods summary. The outer class holds no fields or getters, so only DataBean
 * carries values. The goods summary keeps platformType as text, unlike the int used in the seckill
 * and robot items.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 商品分享信息（dml_goods/getShareInfo.do）。
 */
public class ShareGoodsBean {

    /**
     * 淘宝商品用 tb_link 和淘口令 tb_key，其他平台用 share_link。
     */
    public static class DataBean {

        private String tb_link;
        private String share_link;
        private String tb_key;
        private String share_invite;
        private String share_recommend;
        private String share_friend_txt;
        /**
         * Null unless filled in from outside, so check it before looping or indexing; reading
         * index 0 of an empty list throws.
         */
        private List<String> share_img;
        private GoodInfoBean good_info;

        public String getTb_link() {
            return tb_link;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getTb_key() {
            return tb_key;
        }

        public String getShare_invite() {
            return share_invite;
        }

        public String getShare_recommend() {
            return share_recommend;
        }

        public String getShare_friend_txt() {
            return share_friend_txt;
        }

        public List<String> getShare_img() {
            return share_img;
        }

        public GoodInfoBean getGood_info() {
            return good_info;
        }

        public static class GoodInfoBean {

            /**
             * imgArr and imageList are two separate string lists; nothing here merges them, so a
             * caller must pick one and handle null.
             */
            private List<String> imgArr;
            private List<String> imageList;
            /**
             * Text here, so compare it with equals against string values rather than numerically.
             */
            private String platformType;
            private String skuName;
            private String originalPrice;
            private String extensionPrice;
            private String shareMoney;

            public List<String> getImgArr() {
                return imgArr;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public String getPlatformType() {
                return platformType;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public String getExtensionPrice() {
                return extensionPrice;
            }

            public String getShareMoney() {
                return shareMoney;
            }
        }
    }
}
