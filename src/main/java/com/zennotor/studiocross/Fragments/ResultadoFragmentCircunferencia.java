/*
 * Builds a bar chart of the stored abdominal circumference history. onCreateView inflates through
 * BaseFragment, then setup loads the report from PessoaData and draws it in red. When the first
 * and last values are close, setup narrows the y-axis, and a tapped bar shows a toast with that
 * entry's data. The tip text is hidden in landscape and shown otherwise.
 */
package com.zennotor.studiocross.Fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zennotor.studiocross.R;
import com.zennotor.studiocross.database.PessoaData;
import com.zennotor.studiocross.models.BarChartList;

/**
 * ResultadoFragmentCircunferencia é responsável por
 * criar o gráfico de histórico da circunferência
 */
public class ResultadoFragmentCircunferencia  extends BaseFragment{

    private PessoaData _data;
    /**
     * Holds the last toast so that a new tap cancels it rather than queueing behind it.
     */
    private Toast _toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first, because it stores the root view that setup's getView
        // lookup needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setup();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.findViewById(R.id.textDica).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.textDica).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.resultado_fragment_circunferencia;
    }

    private void setup() {
        _data = new PessoaData(getActivity());
        BarChart barChart = getView(R.id.chart);

        BarChartList barChartList = _data.getCircunferenciaReport(0 , 0);

        // BarChartList serves both as the list of bar entries here and as the x-axis value
        // formatter below.
        BarDataSet dataSet = new BarDataSet(barChartList, "Circunfer\u00eancia Abdominal");
        dataSet.setColor(Color.rgb(204,0,0));
        BarData barData = new BarData(dataSet);
        barChart.setData(barData);


        // An empty Description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);

        //Verifica caso o valor entre o inicial e o final fique com pouca variação, então força um zoom
        if (barChartList.size() > 1) {
            // Example: a first value of 90 and a last value of 92 give a factor of about 1.022,
            // which falls in (0.94, 1.04]. With those as the extremes, the axis then runs from
            // 85.5 to 96.6. A first value of 0 makes the factor infinite or NaN, which fails the
            // check and keeps the default axis.
            BarEntry barEntryStart = barChartList.get(0);
            BarEntry barEntryEnd = barChartList.get(barChartList.size()-1);
            float factor = barEntryEnd.getY() / barEntryStart.getY();
            if (factor > 0.94 && factor <= 1.04){
                // The zoom spans the highest and lowest bars, so no bar is clipped.
                YAxis yAxis = barChart.getAxisLeft();
                yAxis.setAxisMaxValue(barData.getYMax() * 1.05f);
                yAxis.setAxisMinValue(barData.getYMin() * 0.95f);
            }
        }

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(barChartList);

        // Redraws so the new data, axis limits and formatter take effect.
        barChart.invalidate();

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (_toast != null){
                    _toast.cancel();
                }
                // Each entry must carry data whose toString gives the text to show.
                _toast = Toast.makeText(getActivity(), e.getData().toString(), Toast.LENGTH_SHORT);
                _toast.show();
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

}
