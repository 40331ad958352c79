/*
 * Checks three helpers under Robolectric: ViewValidation's blank and length checks on an EditText,
 * AxisValueFormatterData's label lookup, and BarChartList's mapping of x values to bar indexes.
 * Every EditText starts with an error already set, so each assertion on getError shows whether a
 * check clears it.
 */
package com.zennotor.studiocross.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zennotor.studiocross.models.BarChartList;
import com.zennotor.studiocross.models.BarChartViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.setError("erro");
        return editText;
    }

    @Test
    public void viewValidationMeasuresTrimmedTextAndClearsError() {
        // Whitespace-only text counts as empty, and the preset error is cleared both when the
        // check is true and when it is false.
        EditText blank = field("  ");
        assertTrue(ViewValidation.isEmptyOrWhiteSpace(blank));
        assertNull(blank.getError());
        EditText ana = field(" Ana ");
        assertFalse(ViewValidation.isEmptyOrWhiteSpace(ana));
        assertNull(ana.getError());

        // Lengths are measured on trimmed text, so " abc " counts as 3, not 5: it meets a minimum
        // of 3 but not 4.
        EditText min = field(" abc ");
        assertTrue(ViewValidation.hasMinLength(min, 3));
        assertNull(min.getError());
        assertFalse(ViewValidation.hasMinLength(field(" abc "), 4));

        // The maximum also uses the trimmed length, so " abc " fits within 3 while "abcd" exceeds
        // it.
        EditText max = field(" abc ");
        assertTrue(ViewValidation.hasMaxLength(max, 3));
        assertNull(max.getError());
        assertFalse(ViewValidation.hasMaxLength(field("abcd"), 3));
    }

    @Test
    public void axisValueFormatterDataLabelsExactKeysOnly() {
        Hashtable<Float, String> labels = new Hashtable<>();
        labels.put(2f, "02/01/2026");
        AxisValueFormatterData formatter = new AxisValueFormatterData(labels);
        // Lookup needs the exact float key: 2.5 finds no label and gives an empty string, not the
        // nearest label and not null.
        assertEquals("02/01/2026", formatter.getFormattedValue(2f, null));
        assertEquals("", formatter.getFormattedValue(2.5f, null));
    }

    @Test
    public void barChartListIndexesXAndKeepsLabelOfRepeatedX() {
        BarChartList list = new BarChartList();
        list.add(new BarChartViewModel(5000, 70, "a"));
        list.add(new BarChartViewModel(7000, 71, "b"));
        list.add(new BarChartViewModel(5000, 72, "c"));
        // add swaps each first value for one index per distinct value, so 5000 gets 0, 7000 gets
        // 1, and the repeated 5000 reuses 0. An index keeps the label added last, so index 0 reads
        // "c", not "a".
        assertEquals(0, list.get(0).getX(), 0);
        assertEquals(1, list.get(1).getX(), 0);
        assertEquals(0, list.get(2).getX(), 0);
        assertEquals("c", list.getFormattedValue(0, null));
        assertEquals("b", list.getFormattedValue(1, null));
    }
}
