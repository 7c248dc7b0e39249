/*
 * TextView that centres its content. Without a left compound drawable it uses centre gravity. With
 * one, it lays out icon and text from the left and shifts the canvas right while drawing, so icon,
 * drawable padding and text sit together in the middle.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 内容居中的 TextView：文字居中；有左侧图标时，图标和文字作为一个整体居中
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
        init();
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getCompoundDrawables()[0] != null) {
            // 靠左排好图标和文字，绘制时整体平移到中间
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            float space = getWidth() - getPaddingLeft() - getPaddingRight();
            // dx is half the free width, e.g. space 300, icon 24, drawable padding 6 and text 90
            // give a body of 120 and dx = 90. If the body fills or overflows the space, drawing is
            // not shifted.
            float dx = (space - bodyWidth) / 2;
            if (dx > 0) {
                canvas.save();
                canvas.translate(dx, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
