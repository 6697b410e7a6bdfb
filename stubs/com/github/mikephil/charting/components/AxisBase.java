// Stands in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served by Maven).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What the x and y axes share: labels, grid lines, axis line and, for y, a fixed minimum. */
public abstract class AxisBase {
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private int textColor = 0xFF000000;
    private float textSizeDp = 10f;
    private boolean drawGridLines = true;
    private int gridColor = 0xFFDDDDDD;
    private boolean drawAxisLine = true;
    private Float axisMinimum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter != null ? formatter : new ValueFormatter() {
        };
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Label size in dp. */
    public void setTextSize(float size) {
        textSizeDp = size;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** The axis starts at the data again. */
    public void resetAxisMinimum() {
        axisMinimum = null;
    }

    /** The fixed minimum, or null when the axis follows the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
