/*
 * ViewPager that catches IllegalArgumentException in both touch handlers and returns false, so a
 * bad multi-touch event is dropped instead of crashing the app.
 */
package com.evvivo.wcbjdcoupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放 PhotoView 的 ViewPager：图片缩放时多指触摸会让 ViewPager 抛出
 * IllegalArgumentException (pointerIndex out of range)，这里吞掉该异常
 */
public class HackyByPhotoViewViewPager extends ViewPager {

    public HackyByPhotoViewViewPager(Context context) {
        super(context);
    }

    public HackyByPhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false here means the pager does not intercept, so the event stays with the
            // child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
