// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> _entries;
    private final String _label;
    /**
     * Defaults to black, while the real data set starts with a light blue colour.
     */
    private int _color = 0xFF000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        _entries = entries;
        _label = label;
    }

    public List<BarEntry> getEntries() {
        return _entries;
    }

    public String getLabel() {
        return _label;
    }

    public void setColor(int color) {
        _color = color;
    }

    public int getColor() {
        return _color;
    }
}
