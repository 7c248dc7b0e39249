/*
 * Draws a pill-shaped on/off switch whose thumb position and track color both follow progress. A
 * click, or a call to setChecked, updates checked, animates progress toward 0 or 1 and notifies
 * the listener. checked and progress are separate state: checked changes at once, and progress
 * catches up over the animation.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：圆角底座 + 白色圆形滑块，点击切换；状态改变（点击或 setChecked）时回调监听
 */
public class SwitchButton extends View {

    /**
     * Track color at progress 1. OFF_COLOR is the track color at 0, and blend mixes the two in
     * between.
     */
    private static final int ON_COLOR = Color.parseColor("#E8453C");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    /** 滑块位置：0 在左（关），1 在右（开） */
    private float progress;
    /**
     * Kept so that a new toggle can cancel an animation still running.
     */
    private ValueAnimator animator;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click inverts the current state and goes through setChecked, so clicks and
                // code share one path.
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the same value does nothing, and the listener is not called.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateTo(checked ? 1f : 0f);
        if (onCheckedChangeListener != null) {
            // The listener fires for programmatic changes as well as clicks, right after the
            // animation starts.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling first stops an older animation from overwriting progress. The new one
            // starts from wherever the thumb currently is.
            animator.cancel();
        }
        // When the view is not attached, progress jumps straight to the target instead of
        // animating.
        if (!isAttachedToWindow()) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50×30 dp. resolveSize lets an exact or smaller parent limit override it.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track ends are half circles because the corner radius is half the height.
        float radius = height / 2;
        // 底座：关时灰色，开时主题红，滑动过程中颜色渐变
        paint.setColor(blend(OFF_COLOR, ON_COLOR, progress));
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 滑块
        float border = height * 0.08f;
        // For a height of 30 the border is 2.4 and the thumb radius is 12.6, leaving a ring of
        // track around the thumb.
        float thumbRadius = radius - border;
        // The thumb center travels width − height pixels, from left + radius at progress 0 to left
        // + width − radius at 1.
        float cx = left + radius + (width - height) * progress;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    /**
     * Interpolates red, green and blue linearly. Alpha is dropped because Color.rgb returns an
     * opaque color. A ratio of 0.5 gives the channel midpoints.
     */
    private static int blend(int from, int to, float ratio) {
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio);
        return Color.rgb(r, g, b);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
