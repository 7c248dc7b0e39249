package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart v3 (not served): a point (here the marker's offset from the
 * touched point, in pixels).
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
