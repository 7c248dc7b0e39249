/*
 * Renders a View into an ARGB_8888 bitmap. It either forces an exact measure and layout first (for
 * a view that is not on screen) or draws the view at its current laid-out size.
 */
package com.evvivo.wcbjdcoupon.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把 View 绘制成图片（分享海报）
 */
public class GenerateImageUtils {

    /**
     * 按给定宽高测量、布局一个未显示的 View 并绘制成图片
     */
    public static Bitmap createImage(View view, int width, int height) {
        // EXACTLY specs make the view take the given size whatever its layout params say. The
        // layout call after it sets the width and height that loadBitmapFromView reads.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return loadBitmapFromView(view);
    }

    /**
     * 按 View 当前大小绘制成图片
     */
    public static Bitmap loadBitmapFromView(View view) {
        // Bitmap.createBitmap throws if the width or height is zero, so the view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
