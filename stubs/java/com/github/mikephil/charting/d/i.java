// Stand-in for MPAndroidChart's Entry (minified as charting.d.i): not served by any registry; only the members this app calls.
package com.github.mikephil.charting.d;

/**
 * One point of a data set: its x position and its value.
 */
public class i {
    private final float x;
    private final float y;

    public i(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
