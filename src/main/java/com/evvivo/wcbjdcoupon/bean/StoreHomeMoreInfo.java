/*
 * Reply for later pages of store goods, where data is the goods list itself rather than a wrapped
 * block; any change to StoreHomeInfo's item class changes this list too.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.List;

/**
 * 店铺商品的后续页（store/pageGoods.do），商品与 StoreHomeInfo 的相同。
 */
public class StoreHomeMoreInfo {

    private int code;
    private String message;
    private List<StoreHomeInfo.DataEntity.GoodsArrEntity> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<StoreHomeInfo.DataEntity.GoodsArrEntity> getData() {
        return data;
    }
}
