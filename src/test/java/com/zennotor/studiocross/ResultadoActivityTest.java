/*
 * Robolectric tests of the results screen: tab and pager sync, the history list, the weight and
 * circumference bar charts with their axis range, tapping a bar and the landscape hint. saveDays
 * puts records into the database first, and open builds the activity so that all three tab
 * fragments exist before they are read through tabView and chart.
 */
package com.zennotor.studiocross;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.zennotor.studiocross.Fragments.ResultadoAdapter;
import com.zennotor.studiocross.Fragments.ResultadoFragmentCircunferencia;
import com.zennotor.studiocross.Fragments.ResultadoFragmentHistorico;
import com.zennotor.studiocross.Fragments.ResultadoFragmentPeso;
import com.zennotor.studiocross.database.PessoaData;
import com.zennotor.studiocross.helpers.Helper;
import com.zennotor.studiocross.models.Pessoa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultadoActivityTest {

    /** Saves one record a day, the first one days ago, the last one today. */
    private static Date[] saveDays(double[] pesos, double[] circunferencias) {
        Date[] dates = new Date[pesos.length];
        Calendar day = Calendar.getInstance();
        // Steps back length - 1 days, so the last record falls on today.
        day.add(Calendar.DAY_OF_MONTH, 1 - pesos.length);
        for (int i = 0; i < pesos.length; i++) {
            dates[i] = day.getTime();
            // Each record is saved as given, with id 0.
            new PessoaData(RuntimeEnvironment.getApplication()).save(new Pessoa(0, "Ana", 30, 170, pesos[i],
                    circunferencias[i], "Mais de 1 ano", "Peso ideal", dates[i]));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    private static ResultadoActivity open() {
        ResultadoActivity activity = Robolectric.buildActivity(ResultadoActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Runs the pending fragment transactions so the fragments' views are built.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Finds the fragment among those the pager created and returns its root view; fails the test
     * when none of that type exists.
     */
    private static View tabView(ResultadoActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return fragment.getView();
        throw new AssertionError(type.getSimpleName() + " not created");
    }

    private static BarChart chart(ResultadoActivity activity, Class<? extends Fragment> type) {
        return tabView(activity, type).findViewById(R.id.chart);
    }

    private static String label(BarChart chart, BarEntry entry) {
        XAxis xAxis = chart.getXAxis();
        // The label as the chart would draw it under the bar.
        return xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis);
    }

    @Test
    public void tabsAndPagerStayInStep() {
        ResultadoActivity activity = Robolectric.buildActivity(ResultadoActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("Hist\u00f3rico", tabs.getTabAt(0).getText());
        assertEquals("Peso", tabs.getTabAt(1).getText());
        assertEquals("Circunfer\u00eancia", tabs.getTabAt(2).getText());
        assertTrue(pager.getAdapter() instanceof ResultadoAdapter);
        assertEquals(3, pager.getAdapter().getCount());

        // Selecting a tab moves the pager; the next lines check that paging selects the tab.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void historicoListsEveryRecordNewestFirst() {
        // Three days of records, oldest first.
        Date[] dates = saveDays(new double[] {80, 79.5, 78}, new double[] {95, 94, 92.5});
        ListView list = tabView(open(), ResultadoFragmentHistorico.class).findViewById(R.id.listHistorico);
        // Every record is listed, with row 0 the newest.
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        // The double 78 is shown as "78.0".
        assertEquals("78.0", ((TextView) newest.findViewById(R.id.textPeso)).getText().toString());
        assertEquals("92.5", ((TextView) newest.findViewById(R.id.textCircunferencia)).getText().toString());
        assertEquals("Peso ideal", ((TextView) newest.findViewById(R.id.textIMC)).getText().toString());
        assertEquals(Helper.toString(dates[2]), ((TextView) newest.findViewById(R.id.textData)).getText().toString());
        View oldest = list.getAdapter().getView(2, null, list);
        assertEquals(Helper.toString(dates[0]), ((TextView) oldest.findViewById(R.id.textData)).getText().toString());
    }

    @Test
    public void chartsShowTheLast15OldestFirstLabelledWithDates() {
        // 16 records, one more than the charts keep.
        double[] pesos = new double[16];
        double[] circunferencias = new double[16];
        for (int i = 0; i < 16; i++) {
            pesos[i] = 60 + i;
            circunferencias[i] = 100 - i;
        }
        Date[] dates = saveDays(pesos, circunferencias);
        ResultadoActivity activity = open();
        BarChart peso = chart(activity, ResultadoFragmentPeso.class);
        BarChart circunferencia = chart(activity, ResultadoFragmentCircunferencia.class);
        for (BarChart chart : new BarChart[] {peso, circunferencia}) {
            List<BarEntry> entries = chart.getData().getDataSet().getEntries();
            // The oldest record, index 0, is dropped, so bar i is record i + 1.
            assertEquals(15, entries.size());
            for (int i = 0; i < 15; i++) {
                double expected = chart == peso ? pesos[i + 1] : circunferencias[i + 1];
                assertEquals(expected, entries.get(i).getY(), 1e-4);
                assertEquals(Helper.toString(dates[i + 1]), label(chart, entries.get(i)));
            }
            // First and last differ by far more than 4%: the axis keeps its range from 0.
            assertEquals(0, chart.getAxisLeft().getAxisMinValue(), 0);
        }
    }

    @Test
    public void yAxisZoomsWhenFirstAndLastDifferLittleAndKeepsEveryBar() {
        saveDays(new double[] {80, 70, 76}, new double[] {100, 110, 96});
        ResultadoActivity activity = open();
        BarChart peso = chart(activity, ResultadoFragmentPeso.class);
        // The lowest bar 70 sets the minimum, 70 * 0.95 = 66.5, and the highest 80 sets the
        // maximum, 80 * 1.05 = 84, so the middle bar stays inside the axis though first and last
        // are 80 and 76.
        assertEquals(70 * 0.95f, peso.getAxisLeft().getAxisMinValue(), 1e-3);
        assertEquals(80 * 1.05f, peso.getAxisLeft().getAxisMaxValue(80), 1e-3);
        BarChart circunferencia = chart(activity, ResultadoFragmentCircunferencia.class);
        // Circumference gives 96 * 0.95 = 91.2 and 110 * 1.05 = 115.5.
        assertEquals(96 * 0.95f, circunferencia.getAxisLeft().getAxisMinValue(), 1e-3);
        assertEquals(110 * 1.05f, circunferencia.getAxisLeft().getAxisMaxValue(110), 1e-3);
    }

    @Test
    public void tapOnABarShowsItsDate() {
        Date[] dates = saveDays(new double[] {80, 79, 78}, new double[] {95, 94, 93});
        BarChart chart = chart(open(), ResultadoFragmentPeso.class);
        assertTrue(chart.getWidth() > 0);
        // Middle of the second of three bars, 1.5 bar widths from the left.
        float x = chart.getWidth() * 1.5f / 3;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        // Tapping bar 1 shows its date as a toast.
        assertEquals(Helper.toString(dates[1]), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hintIsHiddenInLandscapeOnly() {
        ResultadoActivity portrait = open();
        assertEquals(View.VISIBLE, tabView(portrait, ResultadoFragmentPeso.class).findViewById(R.id.textDica).getVisibility());
        // Qualifiers change the configuration only for activities built after this call.
        RuntimeEnvironment.setQualifiers("+land");
        ResultadoActivity landscape = open();
        assertEquals(View.GONE, tabView(landscape, ResultadoFragmentPeso.class).findViewById(R.id.textDica).getVisibility());
        assertEquals(View.GONE, tabView(landscape, ResultadoFragmentCircunferencia.class).findViewById(R.id.textDica).getVisibility());
    }

    @Test
    public void emptyDatabaseGivesEmptyListAndCharts() {
        // Opened with nothing saved.
        ResultadoActivity activity = open();
        assertEquals(0, ((ListView) tabView(activity, ResultadoFragmentHistorico.class).findViewById(R.id.listHistorico)).getAdapter().getCount());
        // The charts still get data, but with no entries.
        assertTrue(chart(activity, ResultadoFragmentPeso.class).getData().getDataSet().getEntries().isEmpty());
        assertTrue(chart(activity, ResultadoFragmentCircunferencia.class).getData().getDataSet().getEntries().isEmpty());
    }
}
