// Stand-in for MPAndroidChart's XAxis: not served by any registry; only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
