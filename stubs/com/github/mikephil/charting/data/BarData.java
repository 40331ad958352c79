// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet _dataSet;

    /**
     * Holds a single set, while the real BarData takes any number of sets.
     */
    public BarData(BarDataSet dataSet) {
        _dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return _dataSet;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (BarEntry entry : _dataSet.getEntries())
            max = Math.max(max, entry.getY());
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (BarEntry entry : _dataSet.getEntries())
            min = Math.min(min, entry.getY());
        return min;
    }
}
