/**
 * Stand-in for the Tencent captcha dialog (not served; the real one runs Tencent's web puzzle).
 * A small dialog: "Verify" answers {"ret":0,"ticket":"t-<uuid>","randstr":...}; closing it
 * (button, back key, or outside touch when cancelable) calls the app's cancel listener and
 * answers {"ret":2}. A dismiss() by the app answers nothing.
 */
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog extends Dialog {

    private final TCaptchaVerifyListener listener;
    private boolean answered;

    /**
     * The appId and page arguments are ignored in this stub, whereas the real Tencent dialog loads
     * the captcha for the given app ID.
     */
    public TCaptchaDialog(Context context, boolean cancelable,
                          final DialogInterface.OnCancelListener cancelListener, String appId,
                          TCaptchaVerifyListener listener, String page) {
        super(context);
        this.listener = listener;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
                answer(2);
            }
        });
        setContentView(buildContent(context));
    }

    private View buildContent(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(context);
        message.setText("Captcha check");
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        Button verify = new Button(context);
        verify.setText("Verify");
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                answer(0);
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(close, lp);
        buttons.addView(verify, new LinearLayout.LayoutParams(lp));
        root.addView(buttons);
        return root;
    }

    private void answer(int ret) {
        if (answered || listener == null) {
            return;
        }
        answered = true;
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            if (ret == 0) {
                // The ticket and randstr are made locally from random UUIDs, unlike the real SDK,
                // which returns the ones issued by Tencent's captcha service once the puzzle is
                // solved.
                result.put("ticket", "t-" + UUID.randomUUID());
                result.put("randstr", UUID.randomUUID().toString().substring(0, 8));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onVerifyCallback(result);
    }
}
