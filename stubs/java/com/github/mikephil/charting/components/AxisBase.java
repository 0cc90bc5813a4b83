// Stand-in for MPAndroidChart's AxisBase: not served by any registry; only the members this app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * An axis and the formatter of its labels.
 */
public class AxisBase {
    private IAxisValueFormatter valueFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label at the given position; the position itself while no formatter is set. */
    public String getFormattedLabel(float value) {
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
