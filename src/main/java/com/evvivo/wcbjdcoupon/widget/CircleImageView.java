/*
 * ImageView that clips its drawing to a circle, centred in the view, whose diameter is the shorter
 * side, and scales its image with centre crop. onSizeChanged rebuilds the clip path and onDraw
 * applies it. E.g. a 100x80 view gets a circle of radius 40 centred at (50, 40).
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形 ImageView（头像）：内容裁剪成以控件中心为圆心、短边为直径的圆
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
