/*
 * Draws a centred row of dots, one for each page of the adapter of the ViewPager passed to
 * setViewPager. A page selection only redraws the row. Swapping the adapter or changing its data
 * also asks for a new layout, because the measured width grows with the page count.
 */
package com.hejunlin.superindicatorlibray;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for superindicator's CircleIndicator (not served): one dot per page of the bound
 * ViewPager's adapter, the current page's dot solid white and the others half transparent. It
 * follows page changes, adapter changes and changes of the adapter's data.
 */
public class CircleIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3.5f * density;
        mSpacing = 8f * density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        viewPager.addOnAdapterChangeListener(mAdapterListener);
        watchAdapter(viewPager.getAdapter());
    }

    private void watchAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        int current = mViewPager.getCurrentItem() % count;
        float rowWidth = count * 2 * mRadius + (count - 1) * mSpacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
