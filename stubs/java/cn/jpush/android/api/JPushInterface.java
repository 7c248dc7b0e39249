/** Stand-in for the JPush SDK (not served; it talks to Jiguang's servers): init is only logged. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPushInterface", "init (no push server here)");
        }
    }
}
