package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for jaeger StatusBarUtil 1.5.x (not served): colours the activity's status bar, made
 * darker by statusBarAlpha (0 keeps the colour, 255 gives black).
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Unlike the library's setColor, there is no version check here, and the content root's
     * fitsSystemWindows is not set, so only the window's status bar colour changes.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color | 0xFF000000;
        }
        float keep = 1f - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * keep + 0.5f);
        int green = (int) (Color.green(color) * keep + 0.5f);
        int blue = (int) (Color.blue(color) * keep + 0.5f);
        return Color.rgb(red, green, blue);
    }
}
