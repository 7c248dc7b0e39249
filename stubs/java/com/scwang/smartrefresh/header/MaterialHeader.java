/*
 * Draws a white disc whose blue arc grows with the pull and spins while refreshing. Its colors are
 * fixed, whereas the library's MaterialHeader offers setters such as setColorSchemeColors.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshHeader 1.1.x (not served): a white disc with a blue arc that grows
 * while the content is pulled and spins while refreshing. Placed in XML inside the layout.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final float dp;
    private float percent;
    private boolean refreshing;

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!refreshing && percent <= 0) {
            return;
        }
        float scale = refreshing ? 1f : Math.min(percent, 1f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = 18 * dp * scale;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        paint.setColor(0x22000000);
        canvas.drawCircle(cx, cy, radius, paint);

        float inner = radius * 0.55f;
        arc.set(cx - inner, cy - inner, cx + inner, cy + inner);
        paint.setStrokeWidth(2.5f * dp);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xff2196f3);
        if (refreshing) {
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(arc, start, 270, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(arc, -90 + 180 * scale, 300 * scale, false, paint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout) {
        refreshing = true;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        refreshing = false;
        percent = 0;
        invalidate();
        return 0;
    }
}
