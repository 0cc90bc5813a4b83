// Stand-in for MPAndroidChart's LineDataSet: not served by any registry; only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one line.
 */
public class LineDataSet {
    private final List<Entry> entries;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<Entry> getValues() {
        return entries;
    }
}
