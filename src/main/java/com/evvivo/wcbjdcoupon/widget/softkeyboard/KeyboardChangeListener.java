/*
 * Detects the soft keyboard on every global layout pass of the activity's content view. It
 * compares the root view height with the bottom of the window's visible frame and calls the
 * listener only when the shown/hidden state flips. The listener is registered in the constructor.
 */
package com.evvivo.wcbjdcoupon.widget.softkeyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：Activity 内容区的可见高度明显变小就认为键盘弹出了，
 * 状态每变化一次回调一次 {@link KeyBoardListener#onKeyboardChange(boolean, int)}。
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 可见区域被遮住超过内容区高度的这个比例才算键盘，排除导航栏等小的变化 */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Last reported state, starting as false, so a first layout with no keyboard reports nothing.
     */
    private boolean keyboardShowing;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        View rootView = contentView.getRootView();
        int rootHeight = rootView.getHeight();
        // A height of 0 means the root is not laid out yet. Skipping avoids a false result against
        // a zero threshold.
        if (rootHeight == 0) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int hiddenHeight = rootHeight - visible.bottom;
        // For example, a 2000px root with visible bottom 1300 hides 700, above the 300 threshold,
        // so the keyboard counts as showing. A 120px bar stays below the threshold.
        boolean showing = hiddenHeight > rootHeight * KEYBOARD_MIN_RATIO;
        if (showing == keyboardShowing) {
            return;
        }
        keyboardShowing = showing;
        if (keyBoardListener != null) {
            // The height is only passed while shown, so a hide always reports 0.
            keyBoardListener.onKeyboardChange(showing, showing ? hiddenHeight : 0);
        }
    }

    public interface KeyBoardListener {

        /**
         * @param isShow         键盘是否显示
         * @param keyboardHeight 键盘高度（像素），收起时为 0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
