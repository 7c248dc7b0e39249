package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart v3 (not served): a candle-stick point. The app never creates one;
 * its marker only checks for the type and reads the high value.
 */
public class CandleEntry extends Entry {

    private final float mHigh;

    public CandleEntry(float x, float high) {
        super(x, high);
        mHigh = high;
    }

    public float getHigh() {
        return mHigh;
    }
}
