/*
 * Splits clicks into single and double by the gap since the previous click; each listener instance
 * keeps its own time.
 */
package com.evvivo.wcbjdcoupon.common;

import android.view.View;

/**
 * 区分单击与快速连击：距上次点击不足 DOUBLE_TIME 毫秒的点击算作连击
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        // This is updated on every click, so with clicks at 0, 300 and 600 ms, the second and
        // third both count as double clicks.
        lastClickTime = currentTimeMillis;
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
