/**
 * Stand-in for the JPush SDK (not served; it talks to Jiguang's servers): init is only logged;
 * the alias and tags set on the device are kept in the app's preferences.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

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

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    /** sequence identifies the request in JPush's result callback; nothing calls back here. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }

    /** Replaces all tags of the device. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TAGS, TextUtils.join(",", tags)).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_TAGS).apply();
    }
}
