/*
 * Gives a card pager two effects. Pages are scaled up as they near the centre, and the two cards
 * on either side of the scroll position get a shadow height blended between the adapter's base
 * elevation and each card's maximum. The constructor registers only for scroll callbacks. The
 * caller must also install the instance as the pager's page transformer, or transformPage never
 * runs. Scaling is off until enableScaling(true) is called.
 */
package com.evvivo.wcbjdcoupon.ui.profile;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.evvivo.wcbjdcoupon.ui.adapter.CardAdapter;

/**
 * 卡片 ViewPager 的切换效果：居中的卡片放大（enableScaling 打开时），两侧的卡片保持原大小；
 * 滑动时当前卡片与下一张卡片的阴影在基础高度和卡片允许的最大高度之间过渡。
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * 居中卡片的放大比例
     */
    private static final float SCALE_FACTOR = 0.1f;

    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        // 阴影随滑动进度变化，所以要监听滚动
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 是否放大居中的卡片；下次滚动或布局时生效
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position 为 0 时页面居中，±1 时在左右两侧
        float distance = Math.min(1f, Math.abs(position));
        // Example: at position 0.5 the distance is 0.5 and the scale is 1 + 0.1 × 0.5 = 1.05; at
        // position -3 the distance is capped at 1, giving 1.0.
        float scale = mScalingEnabled ? 1f + SCALE_FACTOR * (1f - distance) : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mAdapter.getCount();
        // The guard skips callbacks whose position is outside the adapter's range, including every
        // callback when the count is 0.
        if (position < 0 || position >= count) {
            return;
        }
        // Example: at position 2 with offset 0.25, card 2 is raised by 0.75 and card 3 by 0.25; on
        // the last page only the current card is updated.
        raise(mAdapter.getCardViewAt(position), 1f - positionOffset);
        if (position + 1 < count) {
            raise(mAdapter.getCardViewAt(position + 1), positionOffset);
        }
    }

    /**
     * fraction 为 1 时阴影升到卡片的最大高度，为 0 时回到基础高度
     */
    private void raise(CardView cardView, float fraction) {
        if (cardView == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        // Clamping to base keeps the elevation from dropping below base. Example: base 4, max 8,
        // fraction 0.75 gives 4 + 4 × 0.75 = 7.
        float max = Math.max(base, cardView.getMaxCardElevation());
        cardView.setCardElevation(base + (max - base) * fraction);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
