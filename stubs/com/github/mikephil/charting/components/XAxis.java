// Stands in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (library not served by Maven).
package com.github.mikephil.charting.components;

/** The x axis; its labels are drawn below the chart. */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
