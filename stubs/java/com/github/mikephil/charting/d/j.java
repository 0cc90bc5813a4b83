// Stand-in for MPAndroidChart's LineData (minified as charting.d.j): not served by any registry; only the members this app calls.
package com.github.mikephil.charting.d;

import java.util.Arrays;
import java.util.List;

/**
 * The lines a chart draws.
 */
public class j {
    private final List<k> dataSets;

    public j(k... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<k> getDataSets() {
        return dataSets;
    }
}
