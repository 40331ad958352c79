// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    private IAxisValueFormatter _valueFormatter;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        _valueFormatter = valueFormatter;
    }

    /**
     * This stays null until it is set, and the stub BarChart then draws no labels. The real
     * AxisBase returns a default formatter instead.
     */
    public IAxisValueFormatter getValueFormatter() {
        return _valueFormatter;
    }
}
