package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3 (not served): a vertical axis (the chart has a left and a
 * right one). Every data set is plotted against the left one.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }
}
