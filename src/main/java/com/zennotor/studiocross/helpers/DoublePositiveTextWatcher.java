/*
 * Passes PatternTextWatcher a decimal pattern, so text the pattern rejects is undone.
 */
package com.zennotor.studiocross.helpers;

import android.widget.EditText;

/**
 * Keeps the field a positive decimal number, with a point as the separator: a change that breaks
 * that is dropped.
 */
public class DoublePositiveTextWatcher extends PatternTextWatcher {

    public DoublePositiveTextWatcher(EditText editText) {
        // "72." matches while typing, ".5" and "-1" do not, since a digit must come first and a
        // sign never matches.
        super(editText, "\\d+(\\.\\d*)?");
    }
}
