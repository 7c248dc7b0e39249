/*
 * Vertical ticker built on ViewFlipper. startWithList rebuilds one single-line TextView per item.
 * The flipper changes item every INTERVAL ms, sliding the new line up from below while the old one
 * slides out the top. Each TextView keeps its own position for the click callback.
 */
package com.evvivo.wcbjdcoupon.widget.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动的跑马灯（头条）：每条一行，3 秒换一条，点击回调当前条的下标和 TextView
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    /**
     * The slide takes 500 ms out of each 3000 ms interval, so a line stays still for the rest.
     */
    private static final int ANIM_DURATION = 500;

    private int textColor = Color.parseColor("#333333");
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height. In goes from 1 to 0, so it enters from one
     * height below, and out goes from 0 to −1, so it leaves upward.
     */
    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * The stored color applies to later items. Existing children are recolored here, which assumes
     * they are all TextViews from createTextView.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    /**
     * 用这组文字重新开始滚动；只有一条时不滚动
     */
    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        // A null list leaves the view empty and stopped.
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(notices.get(i), i));
        }
        // A single item is shown but not flipped, and an empty list shows nothing.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(textColor);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is read at click time, so setting it after startWithList still
                    // works.
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
