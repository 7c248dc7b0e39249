/*
 * Builds the common request parameters and the signature "key". Both sign overloads turn
 * parameters into an "&"-joined string and pass it to digest, which splits on "&", drops empty
 * pieces, sorts them and returns the lowercase MD5 of the rejoined string, so the order parameters
 * were added in does not change the result. addParamsAndSign puts key last because sign(params)
 * covers every entry present when it runs.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 接口公共参数与签名。签名key：把参数串按"&"拆开、排序后重新拼接，再取MD5（小写），
 * 所以参数的先后顺序不影响签名。
 */
public class BaseSignUtils {
    /**
     * 系统类型
     */
    public static final String OS = "android";
    /**
     * 取不到版本号时用的版本号
     */
    public static final String VERSIONNAME = "1.3.0";
    /**
     * 取不到设备标识时用的设备标识，每次启动生成一次
     */
    public static final String UUID = java.util.UUID.randomUUID().toString();

    /**
     * 设备标识（ANDROID_ID），取不到时为空串
     */
    public static String deviceInfo() {
        try {
            return DeviceUtils.getAndroidID();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 按接口参数串签名
     *
     * @param route        参数串，如 "?token=xx&type=1"
     * @param current_time 请求的current_time，一并签名
     */
    public static String sign(Context context, String route, String current_time) {
        // Example: route "?token=xx&type=1" and current_time "5" give
        // "token=xx&type=1&current_time=5", which digest sorts to "current_time=5&token=xx&type=1"
        // before hashing.
        String query = route == null ? "" : (route.startsWith("?") ? route.substring(1) : route);
        return digest(query + "&current_time=" + current_time);
    }

    /**
     * 按全部参数签名（不含key本身）
     */
    public static String sign(Map<String, ?> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // The leading '&' makes an empty first piece, which digest drops; a null value is
            // appended as the text "null".
            query.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        return digest(query.toString());
    }

    /**
     * 补全公共参数并签名
     */
    public static void addParamsAndSign(Map<String, Object> params) {
        // Each call stamps a new current_time, so the key differs between calls even with the same
        // caller parameters.
        params.put("current_time", String.valueOf(System.currentTimeMillis()));
        params.put("os", OS);
        params.put("version", StringUtils.isEmpty(AppUtils.getAppVersionName()) ? VERSIONNAME : AppUtils.getAppVersionName());
        params.put("deviceabout", StringUtils.isEmpty(deviceInfo()) ? UUID : deviceInfo());
        // The key is computed after the four common parameters are in, so they are signed too;
        // putting it last keeps key out of its own signature.
        params.put("key", sign(params));
    }

    private static String digest(String query) {
        List<String> parts = new ArrayList<>();
        for (String part : query.split("&")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        // Sorted by natural String order, so "a=1" comes before "ab=1" because '=' sorts below
        // letters.
        Collections.sort(parts);
        return EncryptUtils.encryptMD5ToString(TextUtils.join("&", parts)).toLowerCase();
    }
}
