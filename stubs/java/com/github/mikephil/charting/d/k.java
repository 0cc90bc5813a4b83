// Stand-in for MPAndroidChart's LineDataSet (minified as charting.d.k): not served by any registry; only the members this app calls.
package com.github.mikephil.charting.d;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line.
 */
public class k {
    private final List<i> entries;

    public k(List<i> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<i> getValues() {
        return entries;
    }
}
