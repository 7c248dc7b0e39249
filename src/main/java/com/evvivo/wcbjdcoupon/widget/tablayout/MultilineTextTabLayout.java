/*
 * A horizontal scrolling tab strip built in code. setTabData fills a LinearLayout with one
 * vertical tab per title, each holding a title TextView at index 0 and a subtitle TextView at
 * index 1. updateTabStyles relies on that child order to colour the tab at currentTab, then posts
 * a scroll that centres it. A tab click either changes currentTab and restyles before calling
 * onTabSelect, or calls onTabReselect if that tab is already current. currentTab survives
 * setTabData, so a rebuild keeps the same index selected.
 */
package com.evvivo.wcbjdcoupon.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 两行文字的标签栏（首页主会场分类）：上面大字标题，下面小字副标题；
 * 选中的标签标题红色、副标题红底白字。点击未选中的标签回调 onTabSelect，点击当前标签回调 onTabReselect。
 */
public class MultilineTextTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#E8453C");
    private static final int TITLE_COLOR = Color.parseColor("#333333");
    private static final int SUBTITLE_COLOR = Color.parseColor("#999999");

    /**
     * The scroll view's only child. Every view it holds is a tab from createTab, which
     * updateTabStyles assumes when it casts.
     */
    private LinearLayout tabsContainer;
    /**
     * Index of the selected tab, 0 at start. It is not clamped when there are fewer tabs, so an
     * index past the end styles no tab as selected.
     */
    private int currentTab;
    private OnTabSelectListener onTabSelectListener;

    public MultilineTextTabLayout(Context context) {
        super(context);
        init(context);
    }

    public MultilineTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Stretches the container to full width when the tabs are narrower, so the weights below
        // spread them out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 重建标签；当前选中的下标保持不变（刷新后仍停在用户选的标签）
     *
     * @param subTitles 每个标签下面的小字
     * @param titles    每个标签上面的大字
     */
    public void setTabData(String[] subTitles, String[] titles) {
        tabsContainer.removeAllViews();
        // titles decides the tab count. A null or shorter subTitles array leaves those subtitles
        // empty.
        for (int i = 0; i < titles.length; i++) {
            String subTitle = subTitles != null && i < subTitles.length ? subTitles[i] : null;
            // Weight 1 with wrap_content width shares spare width among the tabs once fillViewport
            // stretches the container. When the tabs overflow, they keep their natural widths and
            // scroll.
            tabsContainer.addView(createTab(titles[i], subTitle, i), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Restyles with the kept currentTab and recentres it.
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Converts dp to pixels, truncating. For example, 10dp at density 2.75 gives 27.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View createTab(String title, String subTitle, final int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(10), dp(4), dp(10), dp(4));

        TextView titleTv = new TextView(getContext());
        titleTv.setText(title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Fake bold thickens the strokes of the current typeface instead of switching fonts.
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setSingleLine(true);
        tab.addView(titleTv);

        TextView subTitleTv = new TextView(getContext());
        subTitleTv.setText(subTitle);
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subTitleTv.setSingleLine(true);
        // This padding gives the red pill background room around the subtitle text when the tab is
        // selected.
        subTitleTv.setPadding(dp(6), dp(1), dp(6), dp(1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(2);
        tab.addView(subTitleTv, lp);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the tab is created, so it matches the tab's index
                // until setTabData rebuilds the tabs.
                if (position == currentTab) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                } else {
                    // State and styles change before the callback, so getCurrentTab already
                    // returns the new index inside onTabSelect.
                    currentTab = position;
                    updateTabStyles();
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                }
            }
        });
        return tab;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            // These indexes match the order createTab adds the views: 0 is the title, 1 the
            // subtitle.
            TextView titleTv = (TextView) tab.getChildAt(0);
            TextView subTitleTv = (TextView) tab.getChildAt(1);
            boolean selected = i == currentTab;
            titleTv.setTextColor(selected ? SELECTED_COLOR : TITLE_COLOR);
            if (selected) {
                // A new drawable is built per call, so no background instance is shared between
                // tabs.
                GradientDrawable pill = new GradientDrawable();
                pill.setColor(SELECTED_COLOR);
                pill.setCornerRadius(dp(8));
                subTitleTv.setBackground(pill);
                subTitleTv.setTextColor(Color.WHITE);
            } else {
                subTitleTv.setBackground(null);
                subTitleTv.setTextColor(SUBTITLE_COLOR);
            }
        }
        // Null when there are no tabs or currentTab is past the end. In that case no scroll is
        // posted.
        final View selectedTab = tabsContainer.getChildAt(currentTab);
        if (selectedTab != null) {
            // Posted so it runs after layout, when the tab's left and width are known. For
            // example, tab left 500, width 100 and strip width 400 scroll to 350, placing the tab
            // at 150..250, centred.
            post(new Runnable() {
                @Override
                public void run() {
                    // 选中的标签滚到中间
                    smoothScrollTo(selectedTab.getLeft() - (getWidth() - selectedTab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
