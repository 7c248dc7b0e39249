/*
 * Starts another installed app by package name through its launch intent, or shows a toast if it
 * has none.
 */
package com.evvivo.wcbjdcoupon.common;

import android.content.Context;
import android.content.Intent;

import com.evvivo.wcbjdcoupon.utils.ToastUtils;

/**
 * 打开第三方 App
 */
public class OpenAppJdAndTb {

    /**
     * 按包名启动 App，未安装时提示
     *
     * @param packageName 包名，如微信 com.tencent.mm
     * @param context
     */
    public static void launchApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.toast("未安装该应用");
            return;
        }
        // NEW_TASK lets the call work with a non-Activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
