/*
 * An edit text that reports a back-key release to a listener before the input method handles the
 * key.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 能监听软键盘被返回键收起的 EditText
 */
public class TextEditTextView extends AppCompatEditText {

    private OnKeyBoardHideListener onKeyBoardHideListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    /**
     * 软键盘显示时，返回键先到这里，随后键盘收起
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onKeyBoardHideListener != null) {
            // The listener is called only on ACTION_UP, so one press triggers it once.
            onKeyBoardHideListener.onKeyHide(keyCode, event);
        }
        // The event is passed on unchanged rather than consumed, so the input method still gets
        // the back key and the keyboard can close.
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide(int keyCode, KeyEvent event);
    }
}
