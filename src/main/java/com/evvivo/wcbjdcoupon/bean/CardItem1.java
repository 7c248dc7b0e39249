/*
 * Holds an image URL and an int id set in the constructor; only the id has a getter.
 */
package com.evvivo.wcbjdcoupon.bean;

/**
 * 邀请海报翻页里的一张海报：海报图地址和它在合成图列表里的序号
 */
public class CardItem1 {

    private String img;
    private int imgId;

    public CardItem1(String img, int imgId) {
        this.img = img;
        this.imgId = imgId;
    }

    public int getImgId() {
        return imgId;
    }
}
