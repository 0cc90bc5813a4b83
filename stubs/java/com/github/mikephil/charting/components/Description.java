// Stand-in for MPAndroidChart's Description: not served by any registry; only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The text written in the chart's corner.
 */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
