/*
 * Supplies chart axis labels by looking each axis value up in a caller-supplied Float-to-String
 * dictionary, giving an empty label for values with no entry.
 */
package com.zennotor.studiocross.helpers;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Dictionary;

public class AxisValueFormatterData implements IAxisValueFormatter {
    private Dictionary<Float, String> _dictionary;

    public AxisValueFormatterData(Dictionary<Float, String> dictionary) {
        _dictionary = dictionary;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Needs an exact float key: 2.0f finds key 2.0f, 2.5f gives "".
        String result = _dictionary.get(value);
        if (result == null)
            return "";
        else
            return result;
    }
}
