/*
 * Reply for the store background picker: a status code and message plus the current banner and the
 * choices, all held as text.
 */
package com.evvivo.wcbjdcoupon.bean;

import java.util.ArrayList;

/**
 * 店铺背景图库（store/getBanner.do）。
 */
public class StoreAllBannerInfo {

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

        /**
         * 当前的店铺背景图。
         */
        private String bannerUrl;
        /**
         * 可选的背景图。
         */
        private ArrayList<String> storeBannerArr;

        public String getBannerUrl() {
            return bannerUrl;
        }

        /**
         * Returns the concrete ArrayList rather than a List, so callers that need that type can
         * use it without a cast.
         */
        public ArrayList<String> getStoreBannerArr() {
            return storeBannerArr;
        }
    }
}
