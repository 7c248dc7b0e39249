package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3 (not served): the chart's description label. The app only
 * switches it off and never gives it a text, so there is nothing for the chart to draw.
 */
public class Description extends ComponentBase {
}
