package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for RealtimeBlurView 1.2.x (com.github.mmin18.widget, not served): instead of blurring
 * what lies behind it, the view covers its area with a translucent white overlay, which dims and
 * softens the content below in the same place. The app only places it in layouts and shows or
 * hides it.
 */
public class RealtimeBlurView extends View {

    private static final int OVERLAY_COLOR = 0xAAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
