// Stands in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (library not served by Maven).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** Points drawn as one line, with a label, colours, an optional fill and point circles. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF2196F3;
    private int valueTextColor = 0xFF000000;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}
