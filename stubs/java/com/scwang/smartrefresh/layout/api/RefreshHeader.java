package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Stand-in for SmartRefreshLayout 1.1.x (not served): a view shown above the content. */
public interface RefreshHeader {

    View getView();

    /** Pull progress: 1 means the refresh threshold (the header's height) is reached. */
    void onMoving(float percent);

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout);

    /** The refresh has ended; returns how many ms the header stays before it collapses. */
    int onFinish(RefreshLayout layout, boolean success);
}
