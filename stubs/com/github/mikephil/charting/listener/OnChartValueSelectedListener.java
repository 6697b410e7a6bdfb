// Stands in for MPAndroidChart's com.github.mikephil.charting.listener.OnChartValueSelectedListener (library not served by Maven).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told when a point of the chart is selected (by touch, or by highlightValue asking for it). */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
