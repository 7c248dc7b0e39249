/*
 * ListView that measures tall enough for all its items by replacing the height spec in onMeasure.
 * The width spec is passed on unchanged.
 */
package com.evvivo.wcbjdcoupon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView / NestedScrollView 里的 ListView：按全部条目（含头尾）的高度测量，
 * 不再自己滚动，由外层滚动。
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 配最大值：ListView 会把所有条目的高度加起来作为自己的高度
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE shifted right by two because a MeasureSpec keeps its mode
        // in the top two bits, so the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
