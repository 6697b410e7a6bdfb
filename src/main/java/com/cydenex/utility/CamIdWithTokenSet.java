/*
 * Carries the body of a push unregister request: Gson writes each field under its own name, so the
 * JSON keys are opcode, cam_id, gcm_token, fcm_token and udid.
 */
package com.cydenex.utility;

public class CamIdWithTokenSet {
    String opcode = "0xCC";
    String cam_id;
    String gcm_token;
    String fcm_token;
    String udid;

    public CamIdWithTokenSet(String _cam_id, String _gcm_token, String _fcm_token, String _udid) {
        this.cam_id = _cam_id;
        this.gcm_token = _gcm_token;
        this.fcm_token = _fcm_token;
        this.udid = _udid;
    }
}
