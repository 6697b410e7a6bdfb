// Stands in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (library not served by Maven).
package com.github.mikephil.charting.components;

/** A y axis (left or right of the chart); labels sit outside the drawing area. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition pos) {
        position = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
