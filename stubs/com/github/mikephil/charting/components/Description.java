// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.components;

public class Description {
    /**
     * The real Description starts with "Description Label" as its text.
     */
    private String _text = "";

    public void setText(String text) {
        _text = text;
    }

    public String getText() {
        return _text;
    }
}
