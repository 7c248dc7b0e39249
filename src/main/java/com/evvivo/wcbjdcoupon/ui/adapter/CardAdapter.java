package com.evvivo.wcbjdcoupon.ui.adapter;

import androidx.cardview.widget.CardView;

/**
 * 卡片式 ViewPager 的适配器接口，供 ShadowTransformer 读取每页的 CardView 和基础阴影高度
 */
public interface CardAdapter {

    /**
     * 第一张卡片布局里的阴影高度
     */
    float getBaseElevation();

    /**
     * 该页当前的 CardView；页面未创建或已销毁时为 null
     */
    CardView getCardViewAt(int position);

    int getCount();
}
