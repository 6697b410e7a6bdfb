// Stands in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (library not served by Maven).
package com.github.mikephil.charting.utils;

/** The chart's zoom: how far the x axis may be zoomed in, and the zoom now applied. */
public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;
    private float scaleX = 1f;
    private float scaleY = 1f;
    /** Part of the x range (0..1) left of the visible window. */
    private float transX;

    public void setMaximumScaleX(float xScale) {
        maxScaleX = Math.max(1f, xScale);
        setScaleX(scaleX);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scale) {
        scaleX = Math.max(1f, Math.min(maxScaleX, scale));
        setTransX(transX);
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scale) {
        scaleY = Math.max(1f, scale);
    }

    public float getTransX() {
        return transX;
    }

    public void setTransX(float trans) {
        transX = Math.max(0f, Math.min(1f - 1f / scaleX, trans));
    }

    public void reset() {
        scaleX = 1f;
        scaleY = 1f;
        transX = 0f;
    }
}
