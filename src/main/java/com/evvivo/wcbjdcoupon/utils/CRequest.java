/*
 * Splits the part of a URL after '?' into a name-to-value map, with no percent-decoding; a null
 * URL or one with no '?' gives an empty map.
 */
package com.evvivo.wcbjdcoupon.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析链接中的参数
 */
public class CRequest {

    /**
     * 取出链接 ? 后的参数，如 https://a.b/reg?inviteCode=123&x=1 得到 {inviteCode=123, x=1}；参数名区分大小写
     */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> mapRequest = new HashMap<>();
        if (url == null) {
            return mapRequest;
        }
        int index = url.indexOf('?');
        if (index < 0) {
            return mapRequest;
        }
        String params = url.substring(index + 1);
        int hash = params.indexOf('#');
        // Anything after '#' is a fragment, not a parameter, so it is cut off first.
        if (hash >= 0) {
            params = params.substring(0, hash);
        }
        for (String pair : params.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                // A name with no '=' maps to ""; only the first '=' splits, so "a=b=c" gives a to
                // "b=c", and a repeated name keeps its last value.
                mapRequest.put(pair, "");
            } else {
                mapRequest.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return mapRequest;
    }
}
