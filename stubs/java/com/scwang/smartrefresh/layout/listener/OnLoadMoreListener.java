package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.1.x (not served): called when load-more starts. */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
