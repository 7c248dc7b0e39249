package com.scwang.smartrefresh.layout.listener;

/** Stand-in for SmartRefreshLayout 1.1.x (not served): both listeners in one. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
