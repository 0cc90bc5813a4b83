// Stand-in for MPAndroidChart's IAxisValueFormatter (minified as charting.e.d_2): not served by any registry; only the members this app calls.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis position into its label.
 */
public interface d_2 {
    String getFormattedValue(float value, AxisBase axis);
}
