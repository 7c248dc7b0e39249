/*
 * Puts text on the system clipboard as a plain-text clip labelled "text", replacing the current
 * clip; does nothing if the clipboard service is unavailable.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板
     */
    public static void copyText(String text, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
