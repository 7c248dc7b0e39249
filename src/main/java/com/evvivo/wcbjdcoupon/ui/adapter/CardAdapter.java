/*
 * Exposes the page count, the card view at each position and a base elevation, so page animation
 * code can work with any card pager.
 */
package com.evvivo.wcbjdcoupon.ui.adapter;

import androidx.cardview.widget.CardView;

/**
 * 卡片式 ViewPager 的适配器：翻页动画按基础阴影高度放大当前卡片。
 */
public interface CardAdapter {

    float getBaseElevation();

    /**
     * 该页当前的卡片；页面未创建时为 null。
     */
    CardView getCardViewAt(int position);

    int getCount();
}
