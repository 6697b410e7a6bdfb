// Stands in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (library not served by Maven).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

/** A line data set as the chart reads it. */
public interface ILineDataSet {
    Entry getEntryForIndex(int index);

    int getEntryCount();

    String getLabel();

    int getColor();

    int getValueTextColor();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    boolean isDrawCirclesEnabled();
}
