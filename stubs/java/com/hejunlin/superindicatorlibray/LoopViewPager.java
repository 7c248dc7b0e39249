package com.hejunlin.superindicatorlibray;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for superindicator's LoopViewPager (not served): a ViewPager that, while looping is
 * on, moves to the next page every few seconds and from the last page back to the first. Every
 * touch is first reported to the dispatch-touch listener (the app pauses looping while the
 * banner is held).
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    /** Told about every touch event before the pager handles it. */
    public interface OnDispatchTouchEventListener {
        void onDispatchKeyEvent(MotionEvent event);
    }

    private OnDispatchTouchEventListener mDispatchListener;
    private boolean mLooping;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (mLooping && adapter != null && adapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % adapter.getCount();
                setCurrentItem(next, next != 0);
            }
            scheduleNext();
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        mDispatchListener = listener;
    }

    /** Starts or stops moving on to the next page by itself. */
    public void setLooperPic(boolean looping) {
        mLooping = looping;
        scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(mNextPage);
        if (mLooping && isAttachedToWindow()) {
            postDelayed(mNextPage, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDispatchListener != null) {
            mDispatchListener.onDispatchKeyEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
