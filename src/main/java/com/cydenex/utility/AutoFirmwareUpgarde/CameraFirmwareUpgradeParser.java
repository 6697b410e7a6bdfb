/*
 * Parses a firmware JSON object once at construction and returns the string stored under the
 * camera client id as the firmware URL.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class CameraFirmwareUpgradeParser {
    private JSONObject jsonObject = null;
    private String mClientId="";

    public CameraFirmwareUpgradeParser(String firmwareJson, String cameraClientId){
        mClientId = cameraClientId;
        JSONParser parser = new JSONParser();
        try {
            jsonObject = (JSONObject)parser.parse(firmwareJson);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string instead of null when the client id key is absent. For example,
     * {"C1":"u"} looked up with id "C2" gives "".
     */
    public String getUrl(){
        String url = (String)jsonObject.get(mClientId);
        if (url==null){
            return "";
        }
        return url;
    }
}
