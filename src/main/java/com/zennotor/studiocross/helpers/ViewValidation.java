package com.zennotor.studiocross.helpers;

import android.widget.EditText;

/**
 * All checks measure the trimmed text. Each one first clears any error shown on the field, and
 * setting a new error is left to the caller.
 */
public class ViewValidation {

    public static boolean isEmptyOrWhiteSpace(EditText editText) {
        editText.setError(null);
        // True when the field is blank after trimming.
        boolean valid = (editText.getText().toString().trim().length() == 0);
        return valid;
    }

    public static boolean hasMinLength(EditText editText, int length) {
        editText.setError(null);
        boolean valid = (editText.getText().toString().trim().length() >= length);
        return valid;
    }

    public static boolean hasMaxLength(EditText editText, int length) {
        editText.setError(null);
        boolean valid = (editText.getText().toString().trim().length() <= length);
        return valid;
    }
}
