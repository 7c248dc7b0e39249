/*
 * Binds or unbinds the user's push alias and replaces the user's tag through the Getui PushManager
 * singleton, logging each SDK result. The three static methods share no state, so the caller
 * decides when each one runs.
 */
package com.evvivo.wcbjdcoupon.common.getui;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

/**
 * 个推：别名与标签
 */
public class GeTuiTools {

    private static final String TAG = "GeTuiTools";

    /**
     * 绑定别名（用户 ID），空别名不绑定
     */
    public static void bindAlias(Context context, String alias) {
        // A blank alias returns before the SDK call, so nothing is logged for it.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        boolean result = PushManager.getInstance().bindAlias(context, alias);
        LogUtils.i(TAG, "绑定别名 " + alias + " : " + result);
    }

    /**
     * 解绑别名，只解绑当前设备
     */
    public static void unBindAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        boolean result = PushManager.getInstance().unBindAlias(context, alias, true);
        LogUtils.i(TAG, "解绑别名 " + alias + " : " + result);
    }

    /**
     * 设置标签（用户等级名称），传空字符串时清空标签
     */
    public static void setTag(Context context, String tagName) {
        Tag[] tags;
        if (TextUtils.isEmpty(tagName)) {
            tags = new Tag[0];
        } else {
            Tag tag = new Tag();
            tag.setName(tagName);
            tags = new Tag[]{tag};
        }
        // The current time in milliseconds is passed as the serial number for this request, so
        // calls made at different milliseconds get different numbers. The int result is only
        // logged.
        int result = PushManager.getInstance().setTag(context, tags, String.valueOf(System.currentTimeMillis()));
        LogUtils.i(TAG, "设置标签 " + tagName + " : " + result);
    }
}
