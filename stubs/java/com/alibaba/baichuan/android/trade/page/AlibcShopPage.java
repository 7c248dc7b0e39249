/** Stand-in for the Baichuan shop page (not served): a shop id and the shop's web address. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage {

    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }

    /** Used by AlibcTrade to load the shop in a web view. */
    public String getUrl() {
        return "https://shop" + shopId + ".taobao.com";
    }
}
