/*
 * Keeps a floating group title over a ListView. The constructor inflates the title into the given
 * parent and installs a scroll listener. On each scroll, updateTitle converts the first visible
 * position to a data index and asks the OperationListener to fill the title when that index
 * changes. It then moves the title up when the next row starts a different group. titleIndex is
 * the only cached state, and setting it to -1 forces the next update to refill the title.
 */
package com.evvivo.wcbjdcoupon.widget.listviewfloattitle;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView 的悬浮分组标题：把 layoutId 布局加到 ListView 所在的 parent 里，盖在列表顶部，
 * 随滚动显示第一个可见条目所在分组的标题；下一组的第一个条目顶上来时，把悬浮标题往上推走。
 * 标题内容、分组依据都由 {@link OperationListener} 提供。
 */
public class ListViewFloatTitleController {

    private final ListView listView;
    private final ViewGroup topView;
    private OperationListener operationListener;
    /** 上次设置到悬浮标题上的数据下标，-1 表示还没设置过 */
    private int titleIndex = -1;

    public ListViewFloatTitleController(ListView listView, ViewGroup parent, int layoutId) {
        this.listView = listView;
        // Inflated without attaching, then added explicitly, so it is laid out by the parent's own
        // rules.
        this.topView = (ViewGroup) LayoutInflater.from(listView.getContext()).inflate(layoutId, parent, false);
        parent.addView(topView);
        topView.setVisibility(View.GONE);
        // setOnScrollListener replaces any listener the ListView already had, so other code must
        // not set its own afterwards.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动停止时按需要强制刷新一次标题
                if (scrollState == SCROLL_STATE_IDLE && operationListener != null
                        && operationListener.isResetTitle()) {
                    // Clearing the cache makes updateTitle call setTitle again even if the first
                    // visible item has not changed.
                    titleIndex = -1;
                    updateTitle(view.getFirstVisiblePosition(), view.getChildCount(), view.getCount());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateTitle(firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
        // A new listener may describe titles differently, so the cache is cleared and the title is
        // redrawn at once from the list's current state.
        titleIndex = -1;
        updateTitle(listView.getFirstVisiblePosition(), listView.getChildCount(), listView.getCount());
    }

    private void updateTitle(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The title is hidden when there is no listener, when the listener turns titles off, or
        // when no rows are visible.
        if (operationListener == null || !operationListener.isShowTitle() || visibleItemCount == 0) {
            hideTitle();
            return;
        }
        int head = operationListener.getHead();
        // Rows that are neither headers nor footers. With 2 headers, 1 footer and 13 items in
        // total, 10 rows are data.
        int dataCount = totalItemCount - head - listView.getFooterViewsCount();
        // Continuing that example, first visible position 2 gives data index 0.
        int index = firstVisibleItem - head;
        // 顶部是列表头或列表尾时不显示悬浮标题
        if (index < 0 || index >= dataCount) {
            hideTitle();
            return;
        }
        topView.setVisibility(View.VISIBLE);
        // setTitle runs only when the data index changes, not on every scroll pixel.
        if (index != titleIndex) {
            titleIndex = index;
            operationListener.setTitle(index, topView);
        }

        // 下一条属于另一组时，它的顶边碰到悬浮标题后把标题往上推
        float translationY = 0;
        int next = index + 1;
        // Child 1 is the row just below the first visible one, which is data index + 1.
        View nextChild = listView.getChildAt(1);
        if (next < dataCount && nextChild != null
                && !TextUtils.equals(operationListener.getTitleString(index), operationListener.getTitleString(next))) {
            int titleHeight = topView.getHeight();
            if (nextChild.getTop() < titleHeight) {
                // The title moves up by how far the next row has entered it. With a 40-pixel title
                // and the next row's top at 25, the translation is −15.
                translationY = nextChild.getTop() - titleHeight;
            }
        }
        topView.setTranslationY(translationY);
    }

    private void hideTitle() {
        topView.setVisibility(View.GONE);
        // The translation is reset so the title does not reappear offset the next time it is
        // shown.
        topView.setTranslationY(0);
    }

    public interface OperationListener {

        /**
         * 把第 firstVisibpleItem 条数据（已减去列表头数）所在分组的标题设置到 topView 上
         */
        void setTitle(int firstVisibpleItem, ViewGroup topView);

        /**
         * 第 index 条数据的分组标题，相邻两条不同即为分组边界
         */
        String getTitleString(int index);

        /**
         * 列表头（HeaderView）的个数
         */
        int getHead();

        /**
         * 每次滑动停止时是否重新设置顶部标题
         */
        boolean isResetTitle();

        /**
         * 是否显示顶部悬浮标题
         */
        boolean isShowTitle();
    }
}
