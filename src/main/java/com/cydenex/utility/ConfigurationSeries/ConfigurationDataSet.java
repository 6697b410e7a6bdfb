/*
 * Pairs a configuration parameter with a value to apply to it. The value can be changed after
 * construction, but the parameter cannot.
 */
package com.cydenex.utility.ConfigurationSeries;

public class ConfigurationDataSet {
    private ConfigurationData configurationData;
    private int               setValue;

    public ConfigurationDataSet(ConfigurationData configurationData,
                                int setValue) {
        this.configurationData = configurationData;
        this.setValue = setValue;
    }

    public ConfigurationData getConfigurationData() {
        return this.configurationData;
    }

    public int getSetValue() {
        return this.setValue;
    }

    public void setSetValue(int setValue) {
        this.setValue = setValue;
    }

    @Override
    public String toString() {
        // configurationData must be non-null, since its parameter number is read here.
        return "Parameter = " + configurationData.getParameter() + ", setValue = " + setValue;
    }
}
