/*
 * Keeps one line's entries and drawing settings in plain fields, which the chart reads back
 * through the ILineDataSet getters.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart v3 (not served): the entries of one line and how to draw it
 * (colour, width, point circles, value labels). Lines are always drawn straight (LINEAR).
 */
public class LineDataSet implements ILineDataSet {

    /**
     * Only LINEAR exists here, while MPAndroidChart's Mode also offers stepped and Bézier lines.
     */
    public enum Mode {
        LINEAR
    }

    private List<Entry> mValues;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawFilled = false;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;
    private Mode mMode = Mode.LINEAR;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<Entry>();
        mLabel = label;
    }

    /** Replaces the entries; the chart shows them after notifyDataSetChanged / invalidate. */
    public void setValues(List<Entry> values) {
        mValues = values != null ? values : new ArrayList<Entry>();
    }

    /** The chart works out the ranges each time it draws, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setLineWidth(float width) {
        // The width is kept in dp here, as ILineDataSet states, whereas MPAndroidChart converts it
        // to pixels when it is set.
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    @Override
    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
