/*
 * Holds one configuration parameter as Gson reads it from JSON: its number, title, byte size,
 * value range, default, display style, labelled preset values and help flag. The SerializedName
 * keys must match the JSON exactly, including the capitalised "Style". currentValue carries no
 * annotation and is changed at runtime through its setter.
 */
package com.cydenex.utility.ConfigurationSeries;

import com.google.gson.annotations.SerializedName;

public class ConfigurationData {
    @SerializedName("parameter")
    private int parameter;
    @SerializedName("titleString")
    private String titleString;
    @SerializedName("byteSize")
    private int byteSize;
    @SerializedName("minValue")
    private int        minValue;
    @SerializedName("maxValue")
    private int        maxValue;
    @SerializedName("defaultValue")
    private int        defaultValue;
    /**
     * The list adapter compares this value, ignoring case, against "Slider" and "Pill Button" to
     * pick a row layout.
     */
    @SerializedName("Style")
    private String     Style;
    /**
     * preFixString and preFixValue appear to be parallel arrays of labels and values; toString
     * walks each one separately.
     */
    @SerializedName("preFixString")
    private String[] preFixString;
    @SerializedName("preFixValue")
    private int[]      preFixValue;
    @SerializedName("hasHelp")
    private int        hasHelp;

    /**
     * Defaults to 0 until setCurrentValue is called.
     */
    private int    currentValue;

    @Override
    public String toString() {
        String strPreFixString = "";
        String intPreFixValue = "";
        // Both preset arrays must be non-null, or this loop throws NullPointerException; a JSON
        // entry that lacks them will fail here.
        for (int i = 0; i < preFixString.length; i++) {
            strPreFixString += preFixString[i] + " ";
        }
        for (int i = 0; i < preFixValue.length; i++) {
            intPreFixValue += preFixValue[i] + " ";
        }
        // titleString, hasHelp and currentValue are left out of this text.
        return "parameter " + parameter + " ,byteSize " + byteSize
                + " ,minValue " + minValue + " ,maxValue " + maxValue
                + " ,defaultValue " + defaultValue
                + " ,Style " + Style + " ,preFixString " + strPreFixString
                + " ,preFixValue " + intPreFixValue + "\n =====================================";
    }

    public int getParameter() {
        return parameter;
    }

    public int getByteSize() {
        return byteSize;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public String getStyle() {
        return Style;
    }

    public String[] getPreFixString() {
        return preFixString;
    }

    public int[] getPreFixValue() {
        return preFixValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public String getTitleString() {
        return titleString;
    }

    public int getHasHelp() {
        return hasHelp;
    }
}
