package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3 (not served): the part shared by the axes, the legend and the
 * description, which the app only switches on and off.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
