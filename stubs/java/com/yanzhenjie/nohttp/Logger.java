/*
 * Stand-in for NoHttp 1.1.x (not served): its log switch and tag; the queues log each exchange
 * when it is on.
 */
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean sDebug;
    private static String sTag = "NoHttp";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    static void d(String message) {
        if (sDebug) {
            Log.d(sTag, message);
        }
    }
}
