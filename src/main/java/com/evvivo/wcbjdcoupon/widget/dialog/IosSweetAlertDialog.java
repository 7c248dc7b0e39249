/*
 * Loading dialog with a progress layout and an optional message. The text is kept in message so
 * that setMessage works whether or not the view exists yet. onCreate and setMessage both call
 * showMessage, which applies it.
 */
package com.evvivo.wcbjdcoupon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

/**
 * 加载中对话框：居中的小窗，一个转圈的进度条，下面是提示文字。
 * setMessage 可在 show() 之前或之后调用；文字为空时只显示进度条。
 */
public class IosSweetAlertDialog extends Dialog {

    private TextView tvMessage;
    /**
     * The latest text, kept so that onCreate can apply a value set before show().
     */
    private CharSequence message;

    public IosSweetAlertDialog(Context context) {
        super(context, R.style.widget_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_progress);
        tvMessage = (TextView) findViewById(R.id.widget_dialog_progress_message);
        showMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    private void showMessage() {
        // Before onCreate the view does not exist yet. The text waits in message until onCreate
        // calls this method.
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        // Null or empty text hides the view, so only the progress indicator shows.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
