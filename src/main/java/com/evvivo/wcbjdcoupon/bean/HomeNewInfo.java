/*
 * Models one home-screen response: an int code, a message and a single DataEntity that groups four
 * lists of banner, class, image and liked-goods items. Gson's SerializedName annotation binds the
 * JSON key "class" to the field classX, because class is a reserved word in Java and cannot name a
 * field. Every nested type is a static holder of String fields whose getters and setters do no
 * checking, so the order of calls does not matter and an unset field reads null.
 */
package com.evvivo.wcbjdcoupon.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeNewInfo {

    /**
     * Reads 0 until set, because int is primitive.
     */
    private int code;
    private String message;
    /**
     * Unlike the other response beans in this package, data is a single object rather than a list,
     * so reaching any item means going through getData and then one of its four list getters, any
     * of which may return null.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Groups the four sections; each list getter returns the stored list itself, so edits a caller
     * makes to it change this bean's contents.
     */
    public static class DataEntity {
        private List<BannerEntity> banner;
        /**
         * Without this annotation Gson would match the JSON key "classX", so a payload carrying
         * only "class" would leave this list null; with it, the field is read from and written to
         * "class".
         */
        @SerializedName("class")
        private List<ClassEntity> classX;
        /**
         * Declared as the concrete ArrayList, unlike the three List fields, so setImage accepts
         * only an ArrayList and a caller holding another List type must copy it into one first;
         * getImage likewise returns ArrayList.
         */
        private java.util.ArrayList<ImageEntity> image;
        private List<LikeGoodsEntity> likeGoods;

        public void setBanner(List<BannerEntity> banner) {
            this.banner = banner;
        }

        public void setClassX(List<ClassEntity> classX) {
            this.classX = classX;
        }

        public void setImage(java.util.ArrayList<ImageEntity> image) {
            this.image = image;
        }

        public void setLikeGoods(List<LikeGoodsEntity> likeGoods) {
            this.likeGoods = likeGoods;
        }

        public List<BannerEntity> getBanner() {
            return banner;
        }

        public List<ClassEntity> getClassX() {
            return classX;
        }

        public ArrayList<ImageEntity> getImage() {
            return image;
        }

        public List<LikeGoodsEntity> getLikeGoods() {
            return likeGoods;
        }

        /**
         * A banner item whose type is a plain String rather than an enum, so any value is
         * accepted, and a caller branching on it must handle unknown or null text.
         */
        public static class BannerEntity {
            private String gid;
            private String imgurl;
            private String title;
            private String type;

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGid() {
                return gid;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * A class item whose level is stored as a String, so ordering by level needs parsing:
         * compared as text, "10" sorts before "2".
         */
        public static class ClassEntity {
            private String cid;
            private String cidName;
            private String id;
            private String level;
            private String logo;

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setCidName(String cidName) {
                this.cidName = cidName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCid() {
                return cid;
            }

            public String getCidName() {
                return cidName;
            }

            public String getId() {
                return id;
            }

            public String getLevel() {
                return level;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * An image item; as in ClassEntity, level is text and must be parsed before any numeric
         * comparison.
         */
        public static class ImageEntity {
            private String id;
            private String img;
            private String level;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A liked-goods record with the same fields as the HomeGoodsInfo record plus inOrderCount,
         * and with discountPrice typed here as String rather than Object. Every value, counts and
         * price-named fields included, is a String, so arithmetic needs parsing that handles null
         * or non-numeric input.
         */
        public static class LikeGoodsEntity {
            private String discount;
            private String discountPrice;
            private String goodsType;
            private String id;
            private String imgUrl;
            /**
             * A String, not a number, so summing or sorting by it requires parsing; in text order
             * "9" sorts after "10".
             */
            private String inOrderCount;
            private String materiaUrl;
            private String oldPrice;
            private String oriPrice;
            private String pingouPrice;
            private String skuId;
            private String skuName;
            private String wlPrice;
            private String ygMoney;

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getInOrderCount() {
                return inOrderCount;
            }

            public void setInOrderCount(String inOrderCount) {
                this.inOrderCount = inOrderCount;
            }

            public String getYgMoney() {
                return ygMoney;
            }

            public void setYgMoney(String ygMoney) {
                this.ygMoney = ygMoney;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setMateriaUrl(String materiaUrl) {
                this.materiaUrl = materiaUrl;
            }

            public void setOldPrice(String oldPrice) {
                this.oldPrice = oldPrice;
            }

            public void setOriPrice(String oriPrice) {
                this.oriPrice = oriPrice;
            }

            public void setPingouPrice(String pingouPrice) {
                this.pingouPrice = pingouPrice;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public void setWlPrice(String wlPrice) {
                this.wlPrice = wlPrice;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getMateriaUrl() {
                return materiaUrl;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getOriPrice() {
                return oriPrice;
            }

            public String getPingouPrice() {
                return pingouPrice;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getSkuName() {
                return skuName;
            }

            public String getWlPrice() {
                return wlPrice;
            }
        }
    }
}
