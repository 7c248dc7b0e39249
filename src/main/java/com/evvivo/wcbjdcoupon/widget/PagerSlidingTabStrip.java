/*
 * HorizontalScrollView holding one LinearLayout row of tabs built from a ViewPager's adapter.
 * setViewPager rebuilds the tabs, moves the page listener to the new pager and selects the current
 * page. onPageSelected then reselects as pages change. Each tab is a vertical LinearLayout whose
 * children are all TextViews, which setTabSelected relies on when it casts them.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 秒杀场次标签栏：标题取 ViewPager 适配器的 getPageTitle，格式为 "状态,时间"（如 "抢购中,10:00"），
 * 每个标签上面大字显示时间、下面小字显示状态；选中的标签红底白字。点击标签切换页面，
 * 翻页时选中状态跟着变，并把选中的标签滚到可见处。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    protected static final int SELECTED_COLOR = Color.parseColor("#E8453C");
    protected static final int NORMAL_TEXT_COLOR = Color.parseColor("#333333");

    protected LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int currentPosition;
    protected float currentPositionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 按 ViewPager 当前的适配器生成标签，并跟随它翻页
     */
    public void setViewPager(ViewPager pager) {
        // The listener comes off the old pager first, so a replaced pager no longer drives this
        // strip. Passing the same pager again removes it and adds it back, so it is never
        // registered twice.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter gives zero tabs instead of a crash.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View tab = createTab(title == null ? "" : title.toString());
            // The index is copied to a final local so each click listener keeps its own position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            // 标签少时平分宽度，多时按内容宽度横向滚动
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // The selection is taken from the pager's current page, so it is right before any page
        // event arrives.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        selectTab(currentPosition);
    }

    protected int dp(float value) {
        // Converts dp to pixels with the display metrics and truncates, e.g. 12 dp at density 2.75
        // gives 33.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 一个场次标签：上面时间（大字），下面状态（小字）
     */
    protected View createTab(String title) {
        String state = title;
        String time = "";
        // The title is split at the first comma only: "A,10:00" gives state A and time 10:00, and
        // any later comma stays in the time. A title with no comma is all state and gets no time
        // line.
        int comma = title.indexOf(',');
        if (comma >= 0) {
            state = title.substring(0, comma);
            time = title.substring(comma + 1);
        }
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(dp(12), dp(4), dp(12), dp(4));
        if (time.length() > 0) {
            TextView timeTv = new TextView(getContext());
            timeTv.setText(time);
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            timeTv.getPaint().setFakeBoldText(true);
            timeTv.setGravity(Gravity.CENTER);
            tab.addView(timeTv);
        }
        TextView stateTv = new TextView(getContext());
        stateTv.setText(state);
        stateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        stateTv.setGravity(Gravity.CENTER);
        tab.addView(stateTv);
        return tab;
    }

    /**
     * 选中：红底白字；未选中：透明底深色字
     */
    protected void setTabSelected(View tab, boolean selected) {
        tab.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
        // The cast holds for tabs built by createTab. An override of createTab must return a
        // LinearLayout of TextViews, or this throws ClassCastException.
        LinearLayout layout = (LinearLayout) tab;
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((TextView) layout.getChildAt(i)).setTextColor(selected ? Color.WHITE : NORMAL_TEXT_COLOR);
        }
    }

    private void selectTab(final int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            setTabSelected(tabsContainer.getChildAt(i), i == position);
        }
        // The scroll is posted because, right after setViewPager, the new tabs are not laid out
        // yet and their left and width would still be zero.
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(position);
                // A position outside the tabs gives null, e.g. for an empty adapter. Example: tab
                // left 500 and width 100 in a 360 px strip scroll to 370, which centres it.
                // HorizontalScrollView clamps targets past either end.
                if (tab != null) {
                    // 选中的标签滚到中间
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }
}
