/*
 * TextView whose text is painted with a horizontal orange-to-red linear gradient. onDraw sets a
 * new shader on the paint before every draw, spanning the first line from left to right in layout
 * coordinates, so it follows text changes.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字从左到右渐变色（橙 → 红）的 TextView，用于预估收益
 */
public class GradientTextView extends TextView {

    private static final int START_COLOR = Color.parseColor("#FF8A00");
    private static final int END_COLOR = Color.parseColor("#E8453C");

    public GradientTextView(Context context) {
        super(context);
        // 渐变取代文字颜色，但透明度仍取自文字颜色，这里用不透明色
        setTextColor(END_COLOR);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(END_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 渐变跨过第一行文字实际占的宽度（文字坐标系），每次绘制按当前文字计算
        float start = 0;
        // measureText from 0 is the fallback while no layout exists yet.
        float end = getPaint().measureText(getText().toString());
        if (getLayout() != null && getLayout().getLineCount() > 0) {
            start = getLayout().getLineLeft(0);
            end = getLayout().getLineRight(0);
        }
        // Empty text gives zero width, and moving the end one pixel past the start keeps the
        // gradient's two points apart.
        if (end <= start) {
            end = start + 1;
        }
        getPaint().setShader(new LinearGradient(start, 0, end, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
