/*
 * Reports whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as not installed.
 */
package com.evvivo.wcbjdcoupon.widget.multiimageshare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 分享相关的小工具。
 */
public class ShareTools {

    /**
     * 手机上是否装了包名为 packageName 的 App
     */
    public static boolean isAppAvilible(Context context, String packageName) {
        // A null context or an empty package name counts as not installed, and the lookup is
        // skipped.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks for no extra info. Only whether this call throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
