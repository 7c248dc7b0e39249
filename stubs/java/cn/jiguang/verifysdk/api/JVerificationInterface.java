/**
 * Stand-in for JVerification one-click login (not served; it asks the mobile operator for the
 * number). Verification is possible when the device has a ready SIM card, and loginAuth answers
 * the app's listener with code 6000 and a login token "jv-" + random UUID, operator "CM".
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.UUID;

public class JVerificationInterface {

    private static final int CODE_LOGIN_SUCCESS = 6000;

    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JVerification", "init");
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean checkVerifyEnable(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** No auth page is shown, so the AuthPageEventListener gets no events. */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        final String token = "jv-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(CODE_LOGIN_SUCCESS, token, "CM");
                }
            }
        });
    }
}
