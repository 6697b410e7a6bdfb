package com.cydenex.utility;

/**
 * The JSON payload another app passes in an intent extra to open a camera page: which camera and
 * which event. It is read with Gson, so the field names are the JSON keys.
 */
public class IntentData {
    private String camId;
    private String event;

    public String getCamId() {
        return camId;
    }

    public String getEvent() {
        return event;
    }
}
