/*
 * Immutable holder of a single image URL set in the constructor.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 邀请海报翻页里的一张海报
 */
public class CardItem {

    private String imageurl;

    public CardItem(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImageurl() {
        return imageurl;
    }
}
