/*
 * Initializes KsAdSDK with the application context, an app id, the app name from resources and
 * notifications on, with debug mode following whether the APK is a debug build.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;

import com.evvivo.wcbjdcoupon.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

/**
 * 快手广告/直播SDK初始化，只在主进程调用一次。
 */
public class AdSDKInitUtil {

    public static void initSDK(Context appContext) {
        KsAdSDK.init(appContext, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName(appContext.getString(R.string.app_name))
                .showNotification(true)
                .debug(ToolUtils.isApkInDebug(appContext))
                .build());
    }
}
