/*
 * Maps a server status code to user feedback. Success and the two empty-data codes pass silently,
 * and an expired login opens the sign-out tip dialog. Any other code shows the server message as a
 * toast when there is one.
 */
package com.evvivo.wcbjdcoupon.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvivo.wcbjdcoupon.ui.dialog.SignOutTipDialog;
import com.evvivo.wcbjdcoupon.utils.ToastUtils;

/**
 * 处理服务器返回的状态码
 */
public class CheckReturnState {

    /**
     * 成功
     */
    private static final int CODE_SUCCESS = 1;
    /**
     * 暂无数据
     */
    private static final int CODE_NO_DATA = 40001;
    /**
     * 登录已过期（token 失效）
     */
    private static final int CODE_TOKEN_OVERDUE = 40002;
    /**
     * 没有更多数据了
     */
    private static final int CODE_NO_MORE_DATA = 40020;

    /**
     * 成功与无数据不提示；登录过期弹出重新登录对话框；其余状态提示服务器返回的信息
     *
     * @param context
     * @param code    服务器返回的 code
     * @param message 服务器返回的 message
     */
    public static void check(Context context, int code, String message) {
        // The cases fall through, so 1, 40001 and 40020 all reach the same break and show nothing.
        switch (code) {
            case CODE_SUCCESS:
            case CODE_NO_DATA:
            case CODE_NO_MORE_DATA:
                break;
            case CODE_TOKEN_OVERDUE:
                // 对话框需要 Activity，从服务等非 Activity 调用时用栈顶 Activity
                Context dialogContext = context instanceof Activity ? context : ActivityUtils.getTopActivity();
                // getTopActivity can return null, for example when no activity is open, and then
                // no dialog is shown.
                if (dialogContext != null) {
                    SignOutTipDialog.tipDialogForTokenOverdue(dialogContext);
                }
                break;
            default:
                // An unknown code with an empty or null message shows nothing; for example, code
                // 500 with message "" stays silent.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.toast(message);
                }
                break;
        }
    }
}
