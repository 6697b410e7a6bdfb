/*
 * Scans the products array of a firmware JSON document for entries whose clientid equals the given
 * model id, and keeps the url of an entry whose numeric version is above the current version.
 * getUrl then reports that url, or an empty string.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CustomFirmwareUpgradePaser {
    private String modelUrl = "";

    public CustomFirmwareUpgradePaser(String firmwareJson, String cameraModelId, String currentVersion){
        JSONObject jsonObject = null;
        JSONParser parser = new JSONParser();
        try {
            jsonObject = (JSONObject)parser.parse(firmwareJson);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        JSONArray models = (JSONArray)jsonObject.get("products");
        // When several entries qualify, the last one in array order wins. For example, current "3"
        // with matching versions "5" then "4" keeps the url of version "4".
        for (Object model : models) {
            JSONObject jsonObj = (JSONObject) model;
            String clientID = (String) jsonObj.get("clientid");
            String version = (String) jsonObj.get("version");

            if (clientID.equals(cameraModelId)){
                // Versions compare as integers, so "10" beats "9". Both strings must parse as
                // integers.
                if (Integer.valueOf(currentVersion)<Integer.valueOf(version)){
                    modelUrl = (String) jsonObj.get("url");
                }
            }
        }
    }

    public String getUrl() {
        if (modelUrl==null || modelUrl.equals("")){
            return "";
        }
        return modelUrl;
    }
}
