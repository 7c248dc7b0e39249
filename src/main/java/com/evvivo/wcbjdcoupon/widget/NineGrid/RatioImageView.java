/*
 * ImageView that darkens itself with a translucent colour filter on ACTION_DOWN and clears it on
 * UP or CANCEL. It always passes the event on to normal ImageView handling.
 */
package com.evvivo.wcbjdcoupon.widget.NineGrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 九宫格里的图片：按下时变暗，松开或取消时恢复
 */
public class RatioImageView extends ImageView {

    private static final int PRESSED_COLOR = Color.parseColor("#55000000");

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Second-finger events do not match these cases and leave the tint as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(PRESSED_COLOR);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
        }
        return super.onTouchEvent(event);
    }
}
