/*
 * LinearLayout that shows a countdown in five TextViews: three two-digit number fields split by
 * two colons. setStopTime turns the remaining milliseconds into an end moment on the
 * elapsedRealtime clock. The ticker works out what is left from that fixed moment on every run and
 * reposts itself until it reaches zero, so late runs don't pile up error. Ticking stops on detach
 * and resumes on attach once an end has been set.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时控件：时 : 分 : 秒，每秒刷新，到 0 后停在 00:00:00
 */
public class CountDownView extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BOX_COLOR = Color.parseColor("#E8453C");

    private TextView hourTv, minuteTv, secondTv;
    private TextView[] colonTvs = new TextView[2];
    /** 结束时刻（开机以来的毫秒数），0 表示未开始 */
    private long stopElapsed;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long remain = stopElapsed - SystemClock.elapsedRealtime();
            showTime(remain);
            // The ticker reposts only while time remains, so it stops after showing zero. The
            // delay is the part of the current second still left: e.g. 5300 ms remaining shows
            // 00:00:06 and waits 300 ms, so the next run sees 5000 and shows 00:00:05.
            if (remain > 0) {
                // 对齐到下一个整秒
                postDelayed(this, remain % 1000 == 0 ? 1000 : remain % 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        hourTv = createText(context);
        colonTvs[0] = createText(context);
        minuteTv = createText(context);
        colonTvs[1] = createText(context);
        secondTv = createText(context);
        colonTvs[0].setText(":");
        colonTvs[1].setText(":");
        showTime(0);
    }

    private TextView createText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(TEXT_COLOR);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * 开始倒计时
     *
     * @param remainMillis 剩余毫秒数
     */
    public void setStopTime(long remainMillis) {
        // Removing the pending ticker first stops a second call from running two tickers at once.
        // A negative input is clamped, so the end is now and 00:00:00 shows at once.
        removeCallbacks(ticker);
        stopElapsed = SystemClock.elapsedRealtime() + Math.max(remainMillis, 0);
        ticker.run();
    }

    /**
     * 时分秒的数字放进红色圆角小方块里，白字
     */
    public void setTextViewBgColor() {
        // Dp values are multiplied by density and truncated, e.g. density 3 gives 12 px horizontal
        // and 3 px vertical padding on the number boxes and 6 px side padding on the colons.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (4 * density);
        int padV = (int) (1 * density);
        for (TextView tv : new TextView[]{hourTv, minuteTv, secondTv}) {
            GradientDrawable box = new GradientDrawable();
            box.setColor(BOX_COLOR);
            box.setCornerRadius(3 * density);
            tv.setBackground(box);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(padH, padV, padH, padV);
        }
        for (TextView colon : colonTvs) {
            colon.setTextColor(BOX_COLOR);
            colon.setPadding(padV * 2, 0, padV * 2, 0);
        }
    }

    private void showTime(long remainMillis) {
        // 向上取整到秒，最后一秒显示 00:00:01 而不是提前显示 0
        long seconds = remainMillis <= 0 ? 0 : (remainMillis + 999) / 1000;
        // E.g. 3725 s shows 01:02:05. Hours have no cap at 24, so 90000 s shows 25:00:00.
        hourTv.setText(String.format(Locale.CHINA, "%02d", seconds / 3600));
        minuteTv.setText(String.format(Locale.CHINA, "%02d", seconds % 3600 / 60));
        secondTv.setText(String.format(Locale.CHINA, "%02d", seconds % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // stopElapsed is 0 only until the first setStopTime, so a view that never started does not
        // tick. Because the end moment is fixed, time spent detached is caught up on reattach.
        if (stopElapsed > 0) {
            removeCallbacks(ticker);
            ticker.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
