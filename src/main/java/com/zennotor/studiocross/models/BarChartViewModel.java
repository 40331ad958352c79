/*
 * Bar entry whose description becomes its data, read by BarChartList as the axis label.
 */
package com.zennotor.studiocross.models;

import com.github.mikephil.charting.data.BarEntry;

public class BarChartViewModel extends BarEntry {

    public BarChartViewModel(float x, float y, String description) {
        super(x, y, description);
    }
}
