// Stands in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (library not served by Maven).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Locale;

/** Turns an axis value into its label; subclasses override either method. */
public abstract class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Whole numbers without decimals, others with one. */
    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
