/*
 * The right y axis never gets a range of its own, and the legend and description are never drawn.
 * Data sets are styled only by the few settings read below. MPAndroidChart does all of these.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart v3 LineChart (not served): a plain View that keeps the LineData it
 * is given and draws it on a Canvas: the y axis on the left (and right, if enabled), the x axis
 * under the plot, one straight polyline per data set in its colour with its point circles. A
 * touch highlights the nearest entry and shows the marker there. It never zooms or pans.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend is only kept for callers to configure; it is never drawn, unlike MPAndroidChart,
     * which draws it by default.
     */
    private final Legend mLegend = new Legend();
    /**
     * The description is stored but never drawn, whereas MPAndroidChart draws its text in a corner
     * of the chart.
     */
    private Description mDescription = new Description();
    private MarkerView mMarker;
    private Highlight mHighlight;
    private String mNoDataText = "No chart data available.";

    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = false;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDrag = true;
    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private final float mDensity;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Forgets the data; the chart shows the no-data text again. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** The ranges are worked out on every draw, so a redraw is all that is needed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** With dragging on, a drag moves the highlight (and marker) along the line. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /** This chart never zooms, so it never pans and has no fling to slow down. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** This chart never zooms; only switching scaling off is meaningful. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart never zooms; only switching pinch zoom off is meaningful. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Draws the lines in from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPhaseX = 1f;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null && mDragEnabled && mHighlightPerDrag) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                highlightNearest(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && mHighlightPerDrag) {
                    highlightNearest(event.getX(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12f * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRanges();
        float[] xLabels = labelValues(mXAxis, mXMin, mXMax);
        float[] yLabels = labelValues(mAxisLeft, mYMin, mYMax);
        computeContentRect(xLabels, yLabels);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        // The x axis's setting alone decides whether both grids go behind the lines;
        // MPAndroidChart checks the x and y axes separately.
        if (mXAxis.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, xLabels, yLabels);
        }
        drawLines(canvas);
        if (!mXAxis.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, xLabels, yLabels);
        }
        drawAxes(canvas, xLabels, yLabels);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        drawHighlight(canvas);
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** x and y ranges: the fixed axis limits where set, else the extent of the data. */
    private void computeRanges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float ySpace = (yMax - yMin) * 0.1f;
        if (ySpace == 0f) {
            ySpace = Math.max(1f, Math.abs(yMax) * 0.1f);
        }
        float yMinAuto = yMin - ySpace;
        if (yMin >= 0f && yMinAuto < 0f) {
            yMinAuto = 0f;
        }
        mXMin = Float.isNaN(mXAxis.getAxisMinimum()) ? xMin : mXAxis.getAxisMinimum();
        mXMax = Float.isNaN(mXAxis.getAxisMaximum()) ? xMax : mXAxis.getAxisMaximum();
        mYMin = Float.isNaN(mAxisLeft.getAxisMinimum()) ? yMinAuto : mAxisLeft.getAxisMinimum();
        mYMax = Float.isNaN(mAxisLeft.getAxisMaximum()) ? yMax + ySpace : mAxisLeft.getAxisMaximum();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    /** Label positions: evenly spread when forced, else round steps no finer than granularity. */
    private float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + i * (max - min) / (count - 1);
            }
            return values;
        }
        double step = (max - min) / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double ratio = step / magnitude;
        step = (ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10) * magnitude;
        if (axis.getGranularity() > 0f) {
            step = Math.ceil(step / axis.getGranularity()) * axis.getGranularity();
        }
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (double v = first; v <= max + step * 1e-4 && values.size() < 100; v += step) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private void computeContentRect(float[] xLabels, float[] yLabels) {
        float gap = 6f * mDensity;
        float left = gap, right = getWidth() - gap, top = gap, bottom = getHeight() - gap;
        float yWidth = 0f;
        setTextPaint(mAxisLeft);
        for (float v : yLabels) {
            yWidth = Math.max(yWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(v)));
        }
        if (mAxisLeft.isEnabled()) {
            left += yWidth + gap;
        }
        if (mAxisRight.isEnabled()) {
            right -= yWidth + gap;
        }
        if (mXAxis.isEnabled()) {
            setTextPaint(mXAxis);
            float xWidth = 0f;
            for (float v : xLabels) {
                xWidth = Math.max(xWidth, mPaint.measureText(mXAxis.getFormattedLabel(v)));
            }
            double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
            float textHeight = mPaint.getFontSpacing();
            bottom -= (float) (Math.abs(Math.sin(angle)) * xWidth + Math.abs(Math.cos(angle)) * textHeight) + gap;
        }
        mContent.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float toPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private void setTextPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        mPaint.setColor(axis.getTextColor());
    }

    private void drawGrid(Canvas canvas, float[] xLabels, float[] yLabels) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : xLabels) {
                float x = toPixelX(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        YAxis yAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(yAxis.getGridColor());
            for (float v : yLabels) {
                float y = toPixelY(v);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] xLabels, float[] yLabels) {
        float gap = 4f * mDensity;
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(mDensity);
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
            setTextPaint(mXAxis);
            float angle = ((mXAxis.getLabelRotationAngle() % 360f) + 360f) % 360f;
            mPaint.setTextAlign(angle == 0f ? Paint.Align.CENTER : angle > 180f ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float y = mContent.bottom + gap - mPaint.ascent();
            for (float v : xLabels) {
                float x = toPixelX(v);
                canvas.save();
                canvas.rotate(angle, x, y);
                canvas.drawText(mXAxis.getFormattedLabel(v), x, y, mPaint);
                canvas.restore();
            }
        }
        drawYAxis(canvas, mAxisLeft, yLabels, true);
        // The right axis repeats the left axis's labels and range, using only its own text size,
        // colour and formatter. In MPAndroidChart a right axis has its own limits and label
        // settings and scales the data sets bound to it.
        drawYAxis(canvas, mAxisRight, yLabels, false);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] labels, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = leftSide ? mContent.left : mContent.right;
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        }
        setTextPaint(axis);
        mPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = leftSide ? lineX - 4f * mDensity : lineX + 4f * mDensity;
        float centre = (mPaint.ascent() + mPaint.descent()) / 2f;
        for (float v : labels) {
            canvas.drawText(axis.getFormattedLabel(v), textX, toPixelY(v) - centre, mPaint);
        }
    }

    /** How many entries of a set are shown at the current animation phase. */
    private int visibleCount(ILineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private void drawLines(Canvas canvas) {
        canvas.save();
        canvas.clipRect(mContent.left - 6f * mDensity, mContent.top - 6f * mDensity,
                mContent.right + 6f * mDensity, mContent.bottom + 6f * mDensity);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            mPath.reset();
            // Points are always joined by straight segments, whatever mode the data set asks for.
            // MPAndroidChart can also draw cubic, horizontal-bezier and stepped lines.
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    mPath.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    mPath.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path(mPath);
                fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX()), mContent.bottom);
                fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill uses the line colour at a fixed alpha of 85, and it reaches down to the
                // bottom of the plot. MPAndroidChart uses the data set's own fill colour, alpha
                // and fill formatter.
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);
            for (int j = 0; j < count; j++) {
                Entry e = set.getEntryForIndex(j);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    // The circles are fixed at 4 dp, with a 2 dp hole that is always drawn.
                    // MPAndroidChart takes both radii from the data set and can switch the hole
                    // off.
                    canvas.drawCircle(x, y, 4f * mDensity, mPaint);
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, 2f * mDensity, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor());
                    mPaint.setTextSize(9f * mDensity);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Values use the left axis's label formatter, the line colour and a fixed 9 dp
                    // size, not the data set's own value formatter, text colour and text size as
                    // in MPAndroidChart.
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), x, y - 6f * mDensity, mPaint);
                }
            }
        }
        canvas.restore();
    }

    /** Picks the shown entry nearest to the touched x, in any set that allows highlighting. */
    private void highlightNearest(float touchX, boolean toggle) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < visibleCount(set); j++) {
                Entry e = set.getEntryForIndex(j);
                // Only horizontal distance counts, and a tie keeps the earlier set, so where sets
                // share an x the first one wins. MPAndroidChart also weighs how far each point is
                // from the touch vertically.
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), i);
                }
            }
        }
        if (toggle && nearest != null && mHighlight != null && mHighlight.getX() == nearest.getX()
                && mHighlight.getDataSetIndex() == nearest.getDataSetIndex()) {
            nearest = null;
        }
        mHighlight = nearest;
        invalidate();
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        Entry entry = null;
        for (int j = 0; j < visibleCount(set); j++) {
            if (set.getEntryForIndex(j).getX() == mHighlight.getX()) {
                entry = set.getEntryForIndex(j);
                break;
            }
        }
        if (entry == null) {
            return;
        }
        float x = toPixelX(entry.getX());
        float y = toPixelY(entry.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.rgb(255, 187, 115));
        // Only a vertical highlight line is drawn, with a fixed colour and width. MPAndroidChart
        // by default also draws a horizontal one and takes both lines' colour and width from the
        // data set.
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        if (mMarker != null) {
            mMarker.refreshContent(entry, mHighlight);
            int count = canvas.save();
            mMarker.draw(canvas, x, y);
            canvas.restoreToCount(count);
        }
    }
}
