package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Stand-in for SmartRefreshLayout 1.1.x (not served): default settings of every layout. */
public interface DefaultRefreshInitializer {

    void initialize(Context context, RefreshLayout layout);
}
