/*
 * Models two home-page replies. DataBean is the page layout. Most of its sections are lists of the
 * same BannerEntity, which holds a picture, a name, a login flag and a ValueBean of jump
 * parameters. Beside them sit a size block, subsidy and queqiao entries reused from HomeInfo, and
 * the category tabs. classDataBean holds the goods list of a category, and its items implement two
 * GoodsUtils provider interfaces. Every type here exposes only getters except ValueBean, whose
 * four routing fields can be set after parsing.
 */
package com.evvivo.wcbjdcoupon.bean.newhome;

import com.evvivo.wcbjdcoupon.bean.HomeInfo;
import com.evvivo.wcbjdcoupon.utils.GoodsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 新首页（newindex/getIndex.do、newindex/getClassGoods.do），经HttpResult返回DataBean和classDataBean
 */
public class NewHomeBean {

    public static class DataBean {

        /**
         * topBanner, recommend, riceNews, middleBanner, subject, plate and buoy all share
         * BannerEntity, so the items of every section carry the same fields and can be handled
         * alike.
         */
        private List<BannerEntity> topBanner;
        private List<BannerEntity> recommend;
        private List<BannerEntity> riceNews;
        private List<BannerEntity> middleBanner;
        /**
         * The design size of middleBanner, as text; a screen can scale that section by width over
         * hight. For example, 750 by 300 gives a ratio of 2.5.
         */
        private MiddleSizeBean middleSize;
        private List<BannerEntity> subject;
        private List<BannerEntity> plate;
        private List<BannerEntity> buoy;
        /**
         * Reuses HomeInfo types, so the subsidy block and the queqiao entries are read the same
         * way as in HomeInfo.
         */
        private HomeInfo.DataEntity.SubsidyEntity subsidy;
        private List<HomeInfo.DataEntity.QueQiaoEntity> queqiao;
        /**
         * Category tabs; each id is an int, unlike the String ids of IndexClass.
         */
        private List<ClassIndexNameBean> classNewIndexName;

        public List<BannerEntity> getTopBanner() {
            return topBanner;
        }

        public List<BannerEntity> getRecommend() {
            return recommend;
        }

        public List<BannerEntity> getRiceNews() {
            return riceNews;
        }

        public List<BannerEntity> getMiddleBanner() {
            return middleBanner;
        }

        public MiddleSizeBean getMiddleSize() {
            return middleSize;
        }

        public List<BannerEntity> getSubject() {
            return subject;
        }

        public List<BannerEntity> getPlate() {
            return plate;
        }

        public List<BannerEntity> getBuoy() {
            return buoy;
        }

        public HomeInfo.DataEntity.SubsidyEntity getSubsidy() {
            return subsidy;
        }

        public List<HomeInfo.DataEntity.QueQiaoEntity> getQueqiao() {
            return queqiao;
        }

        public List<ClassIndexNameBean> getClassNewIndexName() {
            return classNewIndexName;
        }

        /**
         * 首页的一张图片及其点击：type决定跳转方式，value为跳转参数；isLogin为"1"时要先登录
         */
        public static class BannerEntity implements Serializable {

            private String name;
            private String thumb;
            private String type;
            /**
             * A string, so test it with "1".equals(...), which also copes with null.
             */
            private String isLogin;
            /**
             * platformType is text here but an int in NewLikeGoodsBean, so the two cannot be
             * compared directly.
             */
            private String platformType;
            /**
             * ValueBean must stay Serializable too, because Java serialization of a BannerEntity
             * also writes this field.
             */
            private ValueBean value;

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getType() {
                return type;
            }

            public String getIsLogin() {
                return isLogin;
            }

            public String getPlatformType() {
                return platformType;
            }

            /**
             * Returns the same ValueBean instance, so setting its routing fields also changes this
             * banner's value.
             */
            public ValueBean getValue() {
                return value;
            }
        }

        /**
         * 图片点击的跳转参数；intentType、intentApiType、classType、intentJdType由点击处按入口补上
         */
        public static class ValueBean implements Serializable {

            private String skuId;
            private String skuIds;
            private String url;
            private String systype_id;
            private String share_title;
            /**
             * The three theme colours and the background image are text as received; converting a
             * colour string is left to the screen that applies it.
             */
            private String theme_color_top;
            private String theme_color_txt;
            private String theme_color_bg;
            private String theme_bgimg;
            private String assign;
            private String keyword;
            /**
             * Unlike the fields above, these four have setters, so code can fill them in after
             * parsing. Until then they hold whatever the reply gave, or null.
             */
            private String intentType;
            private String intentApiType;
            private String classType;
            private String intentJdType;

            public String getSkuId() {
                return skuId;
            }

            public String getSkuIds() {
                return skuIds;
            }

            public String getUrl() {
                return url;
            }

            public String getSystype_id() {
                return systype_id;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getTheme_color_top() {
                return theme_color_top;
            }

            public String getTheme_color_txt() {
                return theme_color_txt;
            }

            public String getTheme_color_bg() {
                return theme_color_bg;
            }

            public String getTheme_bgimg() {
                return theme_bgimg;
            }

            public String getAssign() {
                return assign;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getIntentType() {
                return intentType;
            }

            /**
             * Writes into the shared ValueBean, so the value stays for later clicks on the same
             * banner until it is set again.
             */
            public void setIntentType(String intentType) {
                this.intentType = intentType;
            }

            public String getIntentApiType() {
                return intentApiType;
            }

            public void setIntentApiType(String intentApiType) {
                this.intentApiType = intentApiType;
            }

            public String getClassType() {
                return classType;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public String getIntentJdType() {
                return intentJdType;
            }

            public void setIntentJdType(String intentJdType) {
                this.intentJdType = intentJdType;
            }
        }

        /**
         * 中部banner的设计宽高（数字文本）
         */
        public static class MiddleSizeBean {

            private String width;
            private String hight;

            /**
             * Width and hight are both text; parse both before dividing, and guard against a zero
             * or empty hight.
             */
            public String getWidth() {
                return width;
            }

            public String getHight() {
                return hight;
            }
        }

        /**
         * 商品分类标签
         */
        public static class ClassIndexNameBean {

            /**
             * An int id, so an id that is never set reads as 0 rather than null.
             */
            private int id;
            private String name;
            private String name_small;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getName_small() {
                return name_small;
            }
        }

        /**
         * 首页分类及其子分类
         */
        public static class IndexClass {

            /**
             * IndexClass keeps its id as text, unlike the int id of ClassIndexNameBean; subData
             * holds the child categories, each with an id, a name and an image.
             */
            private String id;
            private String name;
            private List<SubDataBean> subData;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubDataBean> getSubData() {
                return subData;
            }

            public static class SubDataBean {

                private String id;
                private String name;
                private String img;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg() {
                    return img;
                }
            }
        }
    }

    /**
     * Reply of the category goods request, separate from DataBean; it holds only the goods list.
     */
    public static class classDataBean {

        private List<NewLikeGoodsBean> newLikeGoods;

        public List<NewLikeGoodsBean> getNewLikeGoods() {
            return newLikeGoods;
        }

        /**
         * Implements two GoodsUtils provider interfaces, so code that accepts those interfaces can
         * take these items without conversion.
         */
        public static class NewLikeGoodsBean implements GoodsUtils.GoodsInfoProvider, GoodsUtils.GoodsCommentsAboutProvider {

            private String skuId;
            private String id;
            private String skuName;
            private String imgUrl;
            private String owner;
            /**
             * The only int field of the item; every price, count and flag beside it is text.
             */
            private int platformType;
            private String isTmall;
            private String isJx;
            private String goodsType;
            /**
             * discount, extensionPrice and originalPrice share their names with arguments of
             * CopyShareLink.shareContent, which takes them as text and prints them after the price
             * labels.
             */
            private String discount;
            private String extensionPrice;
            private String originalPrice;
            private String estimateMoney;
            private String subsidyMoney;
            private String recommend;
            private String robotIsOpen;
            private String robotPushTime;
            private String robotIsChecked;
            /**
             * comments, goodCommentsShare and inOrderCount30Days are text even when they hold
             * numbers, so sort or compare them only after parsing.
             */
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

            public String getRecommend() {
                return recommend;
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
