/*
 * One loading dialog is shared through static fields, together with a weak reference to the
 * Activity that shows it. displayLoadingTip shows it or just changes its text, hideLoading closes
 * it only when called from that same Activity, and dismiss always clears both fields, so the next
 * display builds a new dialog. findActivity unwraps ContextWrappers so a themed or wrapped context
 * still resolves to its Activity.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

import java.lang.ref.WeakReference;

/**
 * 加载中对话框：同一时间只显示一个，属于显示它的 Activity
 */
public class DialogLoading {

    private static Dialog loadingDialog;
    /**
     * Weak so the static field does not keep a closed Activity in memory.
     */
    private static WeakReference<Activity> owner;

    /**
     * 显示“加载中...”
     */
    public static void displayLoading(Context context) {
        displayLoadingTip(context, context.getString(R.string.dialog_loading_tip));
    }

    /**
     * 显示带提示文字的加载框；已在同一界面显示时只更新文字
     */
    public static void displayLoadingTip(Context context, String tip) {
        // A Context that is not backed by an Activity yields null here, and nothing is shown.
        Activity activity = findActivity(context);
        // 对话框需要依附在未关闭的 Activity 上
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // For the same Activity only the text changes; a dialog owned by another Activity is
            // closed and replaced below.
            if (owner != null && owner.get() == activity) {
                ((TextView) loadingDialog.findViewById(R.id.dialog_loading_tv)).setText(tip);
                return;
            }
            dismiss();
        }
        Dialog dialog = new Dialog(activity, R.style.plain_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.dialog_loading_tv)).setText(tip);
        loadingDialog = dialog;
        owner = new WeakReference<>(activity);
        dialog.show();
    }

    /**
     * 关闭该界面的加载框
     */
    public static void hideLoading(Context context) {
        Activity activity = findActivity(context);
        // A call from another Activity, or from a context with no Activity (findActivity returns
        // null), leaves the dialog open.
        if (loadingDialog == null || owner == null || owner.get() != activity) {
            return;
        }
        dismiss();
    }

    private static void dismiss() {
        // dismiss can throw when the window is already gone; catching it still lets both fields be
        // cleared below.
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = null;
        owner = null;
    }

    private static Activity findActivity(Context context) {
        // Example: a ContextThemeWrapper around an Activity unwraps in one step through
        // getBaseContext; the application context's base is not a ContextWrapper, so the loop ends
        // and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
