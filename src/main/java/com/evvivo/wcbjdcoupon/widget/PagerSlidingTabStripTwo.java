/*
 * Adds a red sliding indicator to the PagerSlidingTabStrip base tab row. createTab and
 * setTabSelected override base hooks that build one single-line TextView per title and color it.
 * onDraw reads the inherited tabsContainer, currentPosition and currentPositionOffset, so the line
 * follows the pager while a swipe is in progress.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 单行标签栏（订单状态）：标题取 ViewPager 适配器的 getPageTitle，选中的标签红字，
 * 下面一条红色指示线随翻页滑动。点击标签切换页面。
 */
public class PagerSlidingTabStripTwo extends PagerSlidingTabStrip {

    /**
     * One paint reused on every draw. Both constructors give it SELECTED_COLOR, so the line
     * matches the selected tab's text.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStripTwo(Context context) {
        super(context);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public PagerSlidingTabStripTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    @Override
    protected View createTab(String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(12), 0, dp(12), 0);
        return tab;
    }

    @Override
    protected void setTabSelected(View tab, boolean selected) {
        ((TextView) tab).setTextColor(selected ? SELECTED_COLOR : NORMAL_TEXT_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        // With no child at currentPosition, for example before any tab exists, only the base
        // drawing happens.
        if (current == null) {
            return;
        }
        // 指示线在当前标签和下一个标签之间按翻页进度插值
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentPositionOffset > 0f) {
            // The edges move linearly toward the next tab. With the current tab at 0–100, the next
            // at 100–180 and offset 0.5, left becomes 50 and right 140.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        // A quarter of the width is cut from each side, so the line covers the middle half. For
        // 50–140 the inset is 22.5 and the line runs from 72.5 to 117.5.
        float inset = (right - left) / 4;
        int height = getHeight();
        // The line is 2 dp tall and flush with the strip's bottom edge.
        canvas.drawRect(left + inset, height - dp(2), right - inset, height, indicatorPaint);
    }
}
