/*
 * Static checks on an EditText's trimmed text length; each clears any error shown on the field
 * before testing, so a rechecked field loses its old error.
 */
package com.zennotor.studiocross.helpers;

import android.widget.EditText;

public class ViewValidation {

    public static boolean isEmptyOrWhiteSpace(EditText editText) {
        editText.setError(null);
        return editText.getText().toString().trim().length() == 0;
    }

    /**
     * Trimming means "  ab  " counts as 2 characters.
     */
    public static boolean hasMinLength(EditText editText, int length) {
        editText.setError(null);
        return editText.getText().toString().trim().length() >= length;
    }

    public static boolean hasMaxLength(EditText editText, int length) {
        editText.setError(null);
        return editText.getText().toString().trim().length() <= length;
    }
}
