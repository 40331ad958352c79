// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Collections;
import java.util.List;

/**
 * Draws one plain bar per entry, in list order, in the data set's colour, labelled below through
 * the x axis formatter. A tap on a bar hands its entry to the listener.
 */
public class BarChart extends View {
    private static final float LABEL_HEIGHT = 40f;

    private final XAxis _xAxis = new XAxis();
    private final YAxis _axisLeft = new YAxis();
    private final Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData _data;
    private Description _description = new Description();
    private OnChartValueSelectedListener _listener;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        _data = data;
    }

    public BarData getData() {
        return _data;
    }

    public void setDescription(Description description) {
        _description = description;
    }

    public XAxis getXAxis() {
        return _xAxis;
    }

    public YAxis getAxisLeft() {
        return _axisLeft;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        _listener = listener;
    }

    private List<BarEntry> entries() {
        return _data == null ? Collections.<BarEntry>emptyList() : _data.getDataSet().getEntries();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<BarEntry> entries = entries();
        _paint.setTextSize(24f);
        _paint.setColor(Color.BLACK);
        // The description is drawn at the top left, while the real chart draws it at the bottom
        // right by default.
        canvas.drawText(_description.getText(), 0, _paint.getTextSize(), _paint);
        if (entries.isEmpty())
            return;
        _paint.setColor(_data.getDataSet().getColor());
        canvas.drawText(_data.getDataSet().getLabel(), getWidth() / 2f, _paint.getTextSize(), _paint);

        float highest = Math.max(0, _data.getYMax());
        float min = _axisLeft.getAxisMinValue();
        float range = Math.max(_axisLeft.getAxisMaxValue(highest) - min, 1e-6f);
        // Bars fill equal slots in list order and ignore each entry's x, while the real chart
        // places each bar at its x value.
        float slot = getWidth() / (float) entries.size();
        float chartHeight = getHeight() - LABEL_HEIGHT;

        for (int i = 0; i < entries.size(); i++) {
            BarEntry entry = entries.get(i);
            float top = chartHeight * (1 - Math.min(1, Math.max(0, (entry.getY() - min) / range)));
            _paint.setColor(_data.getDataSet().getColor());
            canvas.drawRect(slot * i + slot * 0.1f, top, slot * (i + 0.9f), chartHeight, _paint);
            _paint.setColor(Color.BLACK);
            if (_xAxis.getValueFormatter() != null)
                canvas.drawText(_xAxis.getValueFormatter().getFormattedValue(entry.getX(), _xAxis),
                        slot * i, getHeight() - 8f, _paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<BarEntry> entries = entries();
        if (event.getAction() != MotionEvent.ACTION_UP || entries.isEmpty() || getWidth() == 0)
            return true;
        // The bar is picked from the tap's x alone, and the Highlight passed on is empty.
        // onNothingSelected is never called, while the real chart calls it when a tap selects no
        // bar.
        int index = (int) (event.getX() / (getWidth() / (float) entries.size()));
        if (_listener != null && index >= 0 && index < entries.size())
            _listener.onValueSelected(entries.get(index), new Highlight());
        return true;
    }
}
