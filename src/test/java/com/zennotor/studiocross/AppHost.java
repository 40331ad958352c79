/*
 * Drives the real app the way a user would and prints each screen as text. run starts the
 * launcher, then for each step calls perform, lets the main looper and animations settle, reports
 * any snackbar, follows a started activity and prints the screen. shown and printViews skip views
 * that are hidden or off screen, so only what is visible is touched or printed.
 */
package com.zennotor.studiocross;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: the launcher activity from the manifest, then
 * the steps of -Dsteps, separated by ";", printing the screen after each one. A step is the text
 * of what to tap (a button, a tab), "menu:Title" for a navigation item, "Hint=value" to type into
 * a field, or "bar:N" to tap bar N of the chart shown. Run with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /**
     * The screen being driven; replaced whenever a step starts another activity.
     */
    private Activity _activity;

    @Test
    public void run() throws Exception {
        // Found through the manifest, as NavigationTest does.
        _activity = NavigationTest.startLauncher();
        print("start");
        // With no steps property the split gives one empty step, which is skipped, so only the
        // start screen is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty())
                continue;
            if (!perform(step.trim()))
                System.out.println("!! nothing on screen for: " + step);
            // Runs before the checks below, so snackbars and started activities posted by the step
            // exist by then.
            settle();
            // Looked up in the whole window; it is found only while a snackbar is shown.
            TextView snackbar = _activity.findViewById(android.support.design.R.id.snackbar_text);
            if (snackbar != null)
                System.out.println("snackbar: " + snackbar.getText());
            // Robolectric records the started intent without launching it, so the host builds the
            // new activity itself from that intent and continues on it.
            Intent started = shadowOf(_activity).getNextStartedActivity();
            if (started != null)
                _activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName())
                        .asSubclass(Activity.class), started).setup().get();
            print(step);
        }
    }

    /** Lets animations such as a pager's scroll run to their end: they advance as frames are drawn. */
    private void settle() {
        // A 1-by-1 canvas is enough, since drawing serves only to advance frame-driven animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 20 rounds of 50 ms give about one second of simulated time.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            _activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private boolean perform(String step) {
        // Steps other than menu: look only inside the screen's own content, not the drawer or the
        // action bar.
        View content = _activity.findViewById(R.id.content);
        // The title must match exactly, e.g. "menu:Resultado" needs an item titled "Resultado".
        if (step.startsWith("menu:")) {
            NavigationView nav = _activity.findViewById(R.id.navView);
            for (int i = 0; i < nav.getMenu().size(); i++)
                if (nav.getMenu().getItem(i).getTitle().toString().equals(step.substring(5))) {
                    // Triggers the item as a tap would, which reaches
                    // BaseActivity.onNavigationItemSelected.
                    nav.getMenu().performIdentifierAction(nav.getMenu().getItem(i).getItemId(), 0);
                    return true;
                }
            return false;
        }
        // Only the first visible chart counts; a chart with no data yields false.
        if (step.startsWith("bar:")) {
            List<BarChart> charts = shown(content, BarChart.class, new ArrayList<BarChart>());
            if (charts.isEmpty() || charts.get(0).getData() == null)
                return false;
            BarChart chart = charts.get(0);
            // Taps the middle of bar N, assuming bars spread evenly over the width, e.g. width 300
            // with 3 bars and bar:1 gives (1 + 0.5) * 300 / 3 = 150.
            float x = (Integer.parseInt(step.substring(4)) + 0.5f) * chart.getWidth() / chart.getData().getDataSet().getEntries().size();
            long now = SystemClock.uptimeMillis();
            // A down followed by an up at the same point makes a tap; y 10 stays near the top of
            // the chart.
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            return chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        }
        int equals = step.indexOf('=');
        // An index above 0 means there is text before "=", so "=x" is treated as a tap step
        // instead.
        if (equals > 0) {
            for (EditText editText : shown(content, EditText.class, new ArrayList<EditText>()))
                if (String.valueOf(editText.getHint()).equals(step.substring(0, equals))) {
                    editText.setText(step.substring(equals + 1));
                    return true;
                }
            return false;
        }
        // Matches the exact text, first found in depth-first order.
        View view = NavigationTest.findByText(content, step);
        // Climbs from a label to its clickable container, such as a tab around its text, stopping
        // at the root.
        while (view != null && !view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        // False when nothing matched or the view took no click.
        return view != null && view.performClick();
    }

    /** The views of the type that are on screen (a pager's other pages are not). */
    private static <T> List<T> shown(View view, Class<T> type, List<T> found) {
        // isShown is false if the view or an ancestor is hidden; getGlobalVisibleRect is false
        // when it lies off screen, as a pager's neighbour pages do.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return found;
        // A matching view's children are not searched.
        if (type.isInstance(view))
            found.add(type.cast(view));
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                shown(((ViewGroup) view).getChildAt(i), type, found);
        return found;
    }

    /**
     * Prints the activity class and title, the drawer items with (x) on the checked one, the
     * visible content and the latest toast.
     */
    private void print(String step) {
        System.out.println("== after " + step + ": " + _activity.getClass().getSimpleName() + " \"" + _activity.getTitle() + "\"");
        NavigationView nav = _activity.findViewById(R.id.navView);
        StringBuilder menu = new StringBuilder("menu:");
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            menu.append(item.isChecked() ? " (x) " : " ( ) ").append(item.getTitle());
        }
        System.out.println(menu);
        printViews(_activity.findViewById(R.id.content), "  ");
        if (ShadowToast.getTextOfLatestToast() != null)
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Cleared so the next print shows only toasts raised by the next step.
        ShadowToast.reset();
    }

    private void printViews(View view, String indent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        // Field lines read "hint: text", with any error in brackets.
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            System.out.println(indent + editText.getHint() + ": " + editText.getText()
                    + (editText.getError() != null ? "  [" + editText.getError() + "]" : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Clickable text is put in brackets to mark what a tap step can reach; empty text
            // views are skipped.
            System.out.println(indent + (view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        } else if (view instanceof Spinner) {
            System.out.println(indent + "spinner: " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof BarChart && ((BarChart) view).getData() != null) {
            BarChart chart = (BarChart) view;
            // Each bar is printed with its x label formatted as the chart's axis would draw it.
            for (BarEntry entry : chart.getData().getDataSet().getEntries())
                System.out.println(indent + "bar " + chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()) + " = " + entry.getY());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printViews(((ViewGroup) view).getChildAt(i), view instanceof android.widget.AdapterView ? indent + "| " : indent);
        }
    }
}
