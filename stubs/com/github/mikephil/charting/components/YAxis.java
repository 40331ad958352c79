// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

/** Without a set limit the axis runs from 0 to the highest bar. */
public class YAxis extends AxisBase {
    private Float _axisMaxValue;
    private Float _axisMinValue;

    public void setAxisMaxValue(float max) {
        _axisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        _axisMinValue = min;
    }

    /**
     * With no limit set, the highest bar is the top, while the real YAxis adds space above it by
     * default.
     */
    public float getAxisMaxValue(float highest) {
        return _axisMaxValue != null ? _axisMaxValue : highest;
    }

    public float getAxisMinValue() {
        return _axisMinValue != null ? _axisMinValue : 0f;
    }
}
