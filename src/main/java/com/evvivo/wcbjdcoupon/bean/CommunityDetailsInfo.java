/*
 * Response model for one community post: data holds four parts, the post itself, its author, an
 * optional linked goods item and share information. Each part is a nested class of getters only,
 * so a part the response leaves out reads as null. The post's images come as an ArrayList of URLs
 * with their sizes in a separate comma string, which callers split and pair with the images. Only
 * the goods part implements GoodsUtils.GoodsInfoProvider, so only it can go to the shared goods
 * helpers.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.util.ArrayList;

/**
 * 社区内容详情（make/grass/info.do）：内容、发布人、关联商品和分享信息
 */
public class CommunityDetailsInfo {

    private int code;
    private String message;
    /**
     * Null when the response has no data; each of the four parts inside may also be null.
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

        private InfoEntity info;
        private UserInfoEntity userInfo;
        private GoodsInfoEntity goodsInfo;
        private ShareEntity share;

        public InfoEntity getInfo() {
            return info;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public GoodsInfoEntity getGoodsInfo() {
            return goodsInfo;
        }

        public ShareEntity getShare() {
            return share;
        }

        /**
         * size为各图片的“宽x高”，以逗号分隔
         */
        public static class InfoEntity {

            private String id;
            private int platformType;
            private String title;
            private String content;
            /**
             * likeNum and commentNum are text counts, while isLike is an int flag; adding a like
             * locally means parsing likeNum first.
             */
            private String likeNum;
            private String commentNum;
            private int isLike;
            /**
             * Declared as ArrayList rather than List, so getImgArr returns the stored list itself.
             */
            private ArrayList<String> imgArr;
            /**
             * Example: "720x1280,1080x1080" splits on the comma into "720x1280" and "1080x1080",
             * and each part splits on "x" into width and height; a null or empty string has
             * nothing to split.
             */
            private String size;
            private String coverImg;
            /**
             * Video and download URLs are plain strings; either may be null when the post has
             * none.
             */
            private String video_url;
            private String downUrl;

            public String getId() {
                return id;
            }

            public int getPlatformType() {
                return platformType;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public int getIsLike() {
                return isLike;
            }

            public ArrayList<String> getImgArr() {
                return imgArr;
            }

            public String getSize() {
                return size;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getDownUrl() {
                return downUrl;
            }
        }

        /**
         * The author is reduced to an avatar URL and a display name.
         */
        public static class UserInfoEntity {

            private String picUrl;
            private String username;

            public String getPicUrl() {
                return picUrl;
            }

            public String getUsername() {
                return username;
            }
        }

        /**
         * Unlike the goods list items, this item has one price string and an img field, and
         * implements only GoodsInfoProvider, not the comment provider.
         */
        public static class GoodsInfoEntity implements GoodsUtils.GoodsInfoProvider {

            private String skuId;
            private String img;
            private String price;
            private String owner;
            private String skuName;
            /**
             * platformType is an int here, while the flag fields isTmall and isJx are strings.
             */
            private int platformType;
            private String isTmall;
            private String isJx;

            public String getSkuId() {
                return skuId;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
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
        }

        /**
         * Share link, title, content and image are all strings used as given; no defaults are
         * filled in.
         */
        public static class ShareEntity {

            private String shareLink;
            private String shareTitle;
            private String shareContent;
            private String shareImg;

            public String getShareLink() {
                return shareLink;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShareContent() {
                return shareContent;
            }

            public String getShareImg() {
                return shareImg;
            }
        }
    }
}
