package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ToolUtils {

    /**
     * 是否为debug包
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
