package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart v3 (not served): the settings of one chart axis. LineChart reads
 * them back through the getters when it draws the axis.
 */
public abstract class AxisBase extends ComponentBase {

    private float mGranularity = 0f;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    private float mAxisMinimum = Float.NaN;
    private float mAxisMaximum = Float.NaN;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLinesBehindData = true;
    private boolean mDrawLimitLinesBehindData = false;
    private int mGridColor = Color.rgb(220, 220, 220);
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;
    private IAxisValueFormatter mValueFormatter;

    /** Smallest step between two labels, in axis units (0 = any step). */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /** Number of labels; with force they are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    /** No limit lines are ever added to an axis here, so this only records the choice. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /** Label text size in dp. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    // Read back by LineChart.

    public float getGranularity() {
        return mGranularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /** The fixed minimum, or NaN when the chart takes it from the data. */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** The fixed maximum, or NaN when the chart takes it from the data. */
    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** The label text for an axis value: the app's formatter, or the number itself. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.valueOf(Math.round(value * 100f) / 100f);
    }
}
