/**
 * Stand-in for the GeTui push manager (not served; it talks to GeTui's servers). Keeps the
 * user's push on/off switch, alias and tags in the app's preferences; feedback receipts are only
 * logged.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final String PREFS = "getui_stand_in";
    private static final String KEY_PUSH_ON = "push_on";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    /** GeTui's result code for a tag request that was accepted (PushConsts.SETTAG_SUCCESS). */
    private static final int SETTAG_SUCCESS = 0;

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isPushTurnedOn(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PUSH_ON, true);
    }

    public void turnOnPush(Context context) {
        setPushOn(context, true);
    }

    public void turnOffPush(Context context) {
        setPushOn(context, false);
    }

    /** There is no GeTui server to send the receipt to; it is logged and accepted. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i("PushManager", "feedback taskId=" + taskId + " messageId=" + messageId + " actionId=" + actionId);
        return true;
    }

    /** Binds this device to the alias; there is no server, so it is always accepted. */
    public boolean bindAlias(Context context, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
        return true;
    }

    /**
     * Unbinds the alias (isSeft: only this device). Only the alias this device holds is removed;
     * another alias is left as it is.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        String bound = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ALIAS, "");
        if (TextUtils.equals(bound, alias)) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
        }
        return true;
    }

    /** Replaces the device's tags (an empty array clears them); sn is GeTui's request serial. */
    public int setTag(Context context, Tag[] tags, String sn) {
        List<String> names = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                names.add(tag.getName());
            }
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TAGS, TextUtils.join(",", names)).apply();
        Log.i("PushManager", "setTag sn=" + sn + " tags=" + names);
        return SETTAG_SUCCESS;
    }

    private void setPushOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_ON, on).apply();
    }
}
