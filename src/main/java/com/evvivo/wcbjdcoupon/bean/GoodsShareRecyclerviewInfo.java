/*
 * Holds one picture address and a check flag; picUrl has no setter, but both fields are public, so
 * code can also assign them directly.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.io.Serializable;

/**
 * 商品分享页里的一张图片：图片地址和是否选中，整个列表放进Intent给大图预览页
 */
public class GoodsShareRecyclerviewInfo implements Serializable {

    public String picUrl;
    public boolean isCheck;

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
