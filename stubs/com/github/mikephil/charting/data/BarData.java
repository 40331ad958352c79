// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet _dataSet;

    public BarData(BarDataSet dataSet) {
        _dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return _dataSet;
    }
}
