/*
 * Dialog that shows a "going to" message and dismisses itself after delayMillis. The timer is
 * posted on a main-looper handler in onStart and removed in onStop. Code 1 to 5 picks a platform
 * name for the message, and any other code uses a generic message.
 */
package com.evvivo.wcbjdcoupon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

/**
 * 跳转到购物 App 前的过渡提示：“正在前往京东...”，显示 delayMillis 毫秒后自动关闭。
 * 调用方在 OnDismissListener 里再去打开对应平台，所以这个对话框总是先出现。
 */
public class DelayCloseDialog extends Dialog {

    private final int platformType;
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The isShowing check makes a late run harmless if the dialog is already hidden.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    /**
     * @param platformType 平台编号，同 GoodsUtils.Platform.index（1 京东，2 淘宝，3 拼多多，4 美团，5 快手）
     * @param delayMillis  显示多久后自动关闭
     */
    public DelayCloseDialog(Context context, int platformType, long delayMillis) {
        super(context, R.style.widget_dialog);
        this.platformType = platformType;
        this.delayMillis = delayMillis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_progress);
        TextView tvMessage = (TextView) findViewById(R.id.widget_dialog_progress_message);
        // An unknown code returns null, and the string without a name placeholder is used instead.
        String name = platformName(platformType);
        tvMessage.setText(name == null
                ? getContext().getString(R.string.delay_close_dialog_going)
                : getContext().getString(R.string.delay_close_dialog_going_to, name));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The delay is counted from each time the dialog starts showing, not from construction.
        handler.postDelayed(closeRunnable, delayMillis);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the callback means a dialog dismissed early by the user is not dismissed again
        // later by the timer.
        handler.removeCallbacks(closeRunnable);
    }

    private static String platformName(int platformType) {
        switch (platformType) {
            case 1:
                return "京东";
            case 2:
                return "淘宝";
            case 3:
                return "拼多多";
            case 4:
                return "美团";
            case 5:
                return "快手";
            default:
                return null;
        }
    }
}
