/*
 * Undoes invalid edits in one EditText: beforeTextChanged saves the text before each change and
 * afterTextChanged puts it back when the new text fails the pattern. The watcher must be added to
 * the same EditText that is passed to the constructor.
 */
package com.zennotor.studiocross.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Puts back the text the field had before a change when the new text is not empty and does not
 * match the pattern.
 */
public abstract class PatternTextWatcher implements TextWatcher {
    private final EditText _editText;
    private final String _pattern;
    /**
     * Starts empty, so a rejected first edit leaves the field empty.
     */
    private String _before = "";

    protected PatternTextWatcher(EditText editText, String pattern) {
        _editText = editText;
        _pattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saved on every change, so it always holds the text just before the latest edit.
        _before = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Empty text is let through so the field can be cleared; matches needs the whole text to
        // match the pattern.
        if (!text.isEmpty() && !text.matches(_pattern)) {
            // setText calls beforeTextChanged again, which overwrites _before with the rejected text.
            String before = _before;
            // setText runs this watcher again with the restored text.
            _editText.setText(before);
            // Puts the cursor at the end, since setText would otherwise move it to the start.
            _editText.setSelection(before.length());
        }
    }
}
