package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3 (not served): the chart legend. The app switches it off or sets
 * its form to NONE, so the stand-in chart never draws a legend; only the settings are kept.
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE
    }

    private LegendForm mForm;

    public void setForm(LegendForm form) {
        mForm = form;
    }
}
