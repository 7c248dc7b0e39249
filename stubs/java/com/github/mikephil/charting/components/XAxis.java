package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart v3 (not served): the horizontal axis. Labels are drawn under the
 * plot, turned by the rotation angle.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private float mLabelRotationAngle = 0f;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    /** Rotation of the labels in degrees (315 turns them up to the right). */
    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
