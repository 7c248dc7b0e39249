/*
 * Holds the app's custom Android permission names as string constants in a nested permission
 * class. Each name includes the app's package name, either as a suffix or as its namespace, so it
 * is tied to this app.
 */
package com.evvivo.wcbjdcoupon;

public final class Manifest {
    public static final class permission {
        /**
         * Both parts are literals, so the concatenation is still a compile-time constant: the
         * prefix followed by the package name.
         */
        public static final String wcbjdcoupon = "getui.permission.GetuiService" + ".com.evvivo.wcbjdcoupon";
        /**
         * 自定义权限
         */
        public static final String KW_SDK_BROADCAST = "com.evvivo.wcbjdcoupon.permission.KW_SDK_BROADCAST";
        /**
         * 小米推送service对应的权限
         */
        public static final String MIPUSH_RECEIVE = "com.evvivo.wcbjdcoupon.permission.MIPUSH_RECEIVE";
        public static final String PUSH_WRITE_PROVIDER = "com.evvivo.wcbjdcoupon.permission.PUSH_WRITE_PROVIDER";
        public static final String PUSH_PROVIDER = "com.evvivo.wcbjdcoupon.permission.PUSH_PROVIDER";
        public static final String JPUSH_MESSAGE = "com.evvivo.wcbjdcoupon.permission.JPUSH_MESSAGE";
        public static final String PROCESS_PUSH_MSG = "com.evvivo.wcbjdcoupon.permission.PROCESS_PUSH_MSG";
    }
}
