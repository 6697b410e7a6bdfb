// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served by Maven).
package com.github.mikephil.charting.components;

/** The legend below the chart: each data set's form in its colour, then its label. */
public class Legend {
    public enum LegendForm {
        LINE
    }

    private int textColor = 0xFF000000;
    private LegendForm form = LegendForm.LINE;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
