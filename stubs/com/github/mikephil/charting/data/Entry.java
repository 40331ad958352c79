// Stand-in for MPAndroidChart 3.0.x (not served by Maven Central): only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry {
    private float _x;
    private final float _y;
    private final Object _data;

    public Entry(float x, float y, Object data) {
        _x = x;
        _y = y;
        _data = data;
    }

    public float getX() {
        return _x;
    }

    public void setX(float x) {
        _x = x;
    }

    public float getY() {
        return _y;
    }

    public Object getData() {
        return _data;
    }
}
