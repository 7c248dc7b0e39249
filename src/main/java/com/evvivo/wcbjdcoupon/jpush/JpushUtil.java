/*
 * Sets, resets and clears the JPush alias and tags through static calls. Every request is numbered
 * from one shared counter, which is incremented before each call. setJpush sets the alias only for
 * a non-empty user id and then always resets the tags. A blank level name clears the tags instead
 * of setting one.
 */
package com.evvivo.wcbjdcoupon.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送：别名（用户 ID）与标签（用户等级名称）
 */
public class JpushUtil {

    /**
     * 每次请求的序号，极光在回调中用它区分请求
     */
    private static int sequence = 0;

    /**
     * 登录后设置别名与标签
     */
    public static void setJpush(Context context, String userId, String levelName) {
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.setAlias(context, ++sequence, userId);
        }
        resetJpushTags(context, levelName);
    }

    /**
     * 用户等级变化后重设标签
     */
    public static void resetJpushTags(Context context, String levelName) {
        if (TextUtils.isEmpty(levelName)) {
            JPushInterface.cleanTags(context, ++sequence);
            return;
        }
        Set<String> tags = new HashSet<>();
        tags.add(levelName);
        JPushInterface.setTags(context, ++sequence, tags);
    }

    /**
     * 退出登录时清除别名与标签
     */
    public static void clearJpush(Context context) {
        JPushInterface.deleteAlias(context, ++sequence);
        JPushInterface.cleanTags(context, ++sequence);
    }
}
