/*
 * Passes PatternTextWatcher a whole-number pattern, so text the pattern rejects is undone.
 */
package com.zennotor.studiocross.helpers;

import android.widget.EditText;

/**
 * Keeps the field a positive whole number: a change that breaks that is dropped.
 */
public class IntPositiveTextWatcher extends PatternTextWatcher {

    public IntPositiveTextWatcher(EditText editText) {
        // A leading zero is rejected, e.g. "0" and "05" fail while "30" passes.
        super(editText, "[1-9]\\d*");
    }
}
