/*
 * Collects bar chart entries while replacing each entry's x with its position among the distinct x
 * values seen so far, then formats axis labels back to the text kept in the entries' data.
 */
package com.zennotor.studiocross.models;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class BarChartList extends ArrayList<BarEntry> implements IAxisValueFormatter {
    private Dictionary<Float,String> _xValues = new Hashtable<Float, String>();
    private List<Float> _values = new ArrayList<>();

    @Override
    public boolean add(BarEntry barEntry) {
        this._xValues.put(barEntry.getX(), barEntry.getData().toString());
        if (!_values.contains(barEntry.getX()))
            _values.add(barEntry.getX());
        // Example: adding entries with x 1000, 2000, 1000 stores x 0, 1, 0; the label for 1000 is
        // the data of the last entry added with it.
        barEntry.setX(_values.indexOf(barEntry.getX()));
        return super.add(barEntry);
    }

    public Dictionary<Float,String> getxValues() {
        return _xValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The axis value is the index assigned in add, so it is cast to int to find the original x
        // and then its label.
        String result = this._xValues.get(_values.get((int) value));
        if (result == null)
            return "";
        else
            return result;
    }
}
