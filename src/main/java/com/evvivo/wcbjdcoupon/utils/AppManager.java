/*
 * Process-wide record of live activities, held in one eagerly created instance. Activities are
 * added and removed through addActivity and finishActivity, and findAllActivity returns a copy, so
 * callers can finish activities while they iterate without changing the list they are looping
 * over.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理：创建时入栈，销毁时出栈。
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈并结束该Activity（已在结束中的不再结束）。
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed, not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public List<Activity> findAllActivity() {
        return new ArrayList<>(activityStack);
    }
}
