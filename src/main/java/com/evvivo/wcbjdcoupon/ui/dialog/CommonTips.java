/*
 * Shows a one-button message dialog with the title hidden, plain-text content and button text
 * chosen by the caller. It is built, sized to 5/6 of the screen width and shown in a single call,
 * and only its button dismisses it.
 */
package com.evvivo.wcbjdcoupon.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.wcbjdcoupon.R;

/**
 * 只有一段文字和一个按钮的通用提示，按钮文字由调用方给出，点击关闭。
 */
public class CommonTips {

    public static void commonTip(Context context, String content, String buttonText) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Back press and outside touches are disabled, so the button is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_tip_ok);
        TextView titleTv = dialog.findViewById(R.id.dialog_tip_title);
        TextView contentTv = dialog.findViewById(R.id.dialog_tip_content);
        TextView okTv = dialog.findViewById(R.id.dialog_tip_ok);
        // The layout's title view is hidden rather than filled, which leaves only the content and
        // the button.
        titleTv.setVisibility(View.GONE);
        contentTv.setText(content);
        okTv.setText(buttonText);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度为屏幕的 5/6
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        window.setAttributes(lp);
        dialog.show();
    }
}
