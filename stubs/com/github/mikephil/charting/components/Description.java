// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Description (library not served by Maven).
package com.github.mikephil.charting.components;

/** The chart's description text, drawn at the bottom right while enabled. */
public class Description {
    private boolean enabled = true;
    private String text = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
