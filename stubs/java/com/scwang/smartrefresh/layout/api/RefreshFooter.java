package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in for SmartRefreshLayout 1.1.x (not served): a view shown below the content. */
public interface RefreshFooter {

    View getView();

    /** Pull progress: 1 means the load-more threshold (the footer's height) is reached. */
    void onMoving(float percent);

    /** Loading has started. */
    void onStartAnimator(RefreshLayout layout);

    /** Loading has ended; returns how many ms the footer stays before it collapses. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows that all data is loaded. */
    void setNoMoreData(boolean noMoreData);
}
