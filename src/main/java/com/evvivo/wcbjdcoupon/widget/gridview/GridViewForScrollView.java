/*
 * GridView that measures tall enough for all its rows by replacing the height spec in onMeasure.
 * The width spec is passed on unchanged.
 */
package com.evvivo.wcbjdcoupon.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView：按全部条目的高度测量，不再自己滚动，由外层 ScrollView 滚动。
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 配最大值：GridView 会把所有行的高度加起来作为自己的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE shifted right by two because a MeasureSpec keeps its mode
        // in the top two bits, so the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
