package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Stand-in for MPAndroidChart v3 (not served): the pop-up a chart draws over the touched point.
 * It is a layout inflated from the given resource that is never attached to a window: the chart
 * calls refreshContent(..) with the touched entry, then draw(canvas, x, y) at the point.
 * Subclasses fill their views in refreshContent and move the pop-up with getOffset().
 */
public class MarkerView extends RelativeLayout {

    private LineChart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    /** The chart the marker is shown in; the marker is then kept inside the chart's bounds. */
    public void setChartView(LineChart chart) {
        mChart = chart;
    }

    /** Called with the touched entry before each draw; measures the marker for its new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /** Where the marker's top-left corner goes, relative to the touched point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Draws the marker at the touched point (posX, posY), moved by getOffset(). */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float left = posX + offset.x;
        float top = posY + offset.y;
        if (mChart != null) {
            left = Math.max(0f, Math.min(left, mChart.getWidth() - getWidth()));
            top = Math.max(0f, Math.min(top, mChart.getHeight() - getHeight()));
        }
        int count = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(count);
    }

    private void measureAndLayout() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
