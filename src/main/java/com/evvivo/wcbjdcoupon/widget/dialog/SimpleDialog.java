/*
 * Dialog with one text and one dismiss button, built only through Builder because the constructor
 * is private. Builder collects content and buttonText, and create() passes them to a new dialog
 * whose view is set up in the constructor.
 */
package com.evvivo.wcbjdcoupon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvivo.wcbjdcoupon.R;

/**
 * 只有一段提示文字和一个按钮的对话框，点按钮关闭。用 {@link Builder} 创建：
 * new SimpleDialog.Builder(context).setButtonText("知道了").setContent("...").create().show();
 */
public class SimpleDialog extends Dialog {

    private SimpleDialog(Context context, CharSequence content, CharSequence buttonText) {
        super(context, R.style.widget_dialog);
        // The view is inflated and filled in the constructor, so it is ready before show().
        setContentView(R.layout.widget_dialog_simple);
        TextView tvContent = (TextView) findViewById(R.id.widget_dialog_simple_content);
        TextView tvButton = (TextView) findViewById(R.id.widget_dialog_simple_button);
        tvContent.setText(content);
        // A null buttonText keeps whatever text the layout gives the button.
        if (buttonText != null) {
            tvButton.setText(buttonText);
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing except close the dialog.
                dismiss();
            }
        });
    }

    /**
     * Setters return the builder so calls can be chained. Each create() call builds a new dialog
     * from the values set so far.
     */
    public static class Builder {

        private final Context context;
        private CharSequence content;
        private CharSequence buttonText;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 按钮文字；不设置时用默认的“确定”。
         */
        public Builder setButtonText(CharSequence buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public SimpleDialog create() {
            // A content that was never set is passed as null, which leaves the text empty.
            return new SimpleDialog(context, content, buttonText);
        }
    }
}
