/*
 * Counts activities that are started but not yet stopped, to log when the app moves to the
 * foreground and background; it only works once registered with
 * Application.registerActivityLifecycleCallbacks. Only the start that leaves zero and the stop
 * that returns to zero log anything; every other callback does nothing.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

/**
 * 监控app前后台切换：第一个界面可见时到前台，最后一个界面不可见时到后台。
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the move from 0 to 1 logs. When A opens B, B
        // starts before A stops, so the count goes 1, 2, 1 and nothing is logged.
        if (startedCount++ == 0) {
            LogUtils.i("app 回到前台 " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new value, so only the move from 1 to 0 logs.
        if (--startedCount == 0) {
            LogUtils.i("app 进入后台 " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
