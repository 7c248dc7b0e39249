package com.evvivo.wcbjdcoupon.ui.newcommunity;

/**
 * 我的发布：选择商品的返回约定（搜索页选中商品后用它回传）
 */
public class MyReleaseActivity {

    /**
     * 回传选中商品的 extra 键
     */
    public static final String CHOOSE_FOR_RESULT_SKUID = "choose_for_result_skuid";

    /**
     * 选中商品返回时的 resultCode
     */
    public static final int CHOOSE_FOR_RESULT = 1001;
}
