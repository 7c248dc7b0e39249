package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for lwj ViewPagerIndicator (not served): a row of dots, one per page of the bound
 * ViewPager, with the current page's dot drawn solid white and the others half transparent.
 */
public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = mCount > 0 ? position % mCount : 0;
            invalidate();
        }
    };

    /**
     * The library reads radius, spacing, colours and indicator type from these XML attributes;
     * here attrs is ignored. The radius is fixed at 3.5dp and the spacing at 8dp, so three dots at
     * density 2 measure 3·14 + 2·16 = 74px wide before padding.
     */
    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3.5f * density;
        mSpacing = 8f * density;
    }

    /** Binds to the pager, which has count pages, and follows its current page. */
    public void setViewPager(ViewPager viewPager, int count) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mCount = Math.max(0, count);
        mCurrent = mCount > 0 ? viewPager.getCurrentItem() % mCount : 0;
        viewPager.addOnPageChangeListener(mPageListener);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
