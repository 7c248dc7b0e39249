package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart v3 (not served): the entry the user touched, as its x value and
 * the index of its data set.
 */
public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
