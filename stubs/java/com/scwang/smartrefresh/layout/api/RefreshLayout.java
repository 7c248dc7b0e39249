package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.1.x (not served): the layout as the listeners and the
 * default initializer see it.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Closes the header now (nothing happens when no refresh is running). */
    RefreshLayout finishRefresh();

    /** Closes the header after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the header, showing success or failure first. */
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Start load-more as soon as the content reaches its end, without pulling the footer. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Let the content be dragged past its ends even where refresh or load-more is off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Kept as a setting; this stand-in has no fling bounce. */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /** Allow load-more on content too short to scroll. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Kept as a setting; the content always slides back with the header here. */
    RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled);
}
