package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart v3 (not served): one line of a line chart, as LineData holds it
 * and LineChart draws it.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    /** Line width in dp. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    int getCircleHoleColor();

    boolean isDrawFilledEnabled();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);
}
