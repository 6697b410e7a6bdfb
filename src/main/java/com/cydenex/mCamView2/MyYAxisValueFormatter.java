package com.cydenex.mCamView2;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y axis labels of the room sensor charts: the value followed by the unit of the chart's scale.
 */
public class MyYAxisValueFormatter extends ValueFormatter {

    public enum SCALE {
        CELSIUS("°C"),
        FAHRENHEIT("°F"),
        PERCENT("%"),
        WATT("W");

        private final String unit;

        SCALE(String unit) {
            this.unit = unit;
        }
    }

    private SCALE scale = SCALE.CELSIUS;

    public void setScale(SCALE scale) {
        this.scale = scale;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value) + scale.unit;
    }
}
