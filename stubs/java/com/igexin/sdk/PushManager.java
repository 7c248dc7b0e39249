/**
 * Stand-in for the GeTui push manager (not served; it talks to GeTui's servers). Keeps the
 * user's push on/off switch in the app's preferences; feedback receipts are only logged.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String PREFS = "getui_stand_in";
    private static final String KEY_PUSH_ON = "push_on";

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

    private void setPushOn(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PUSH_ON, on).apply();
    }
}
