/*
 * Serializable record of one camera's identity, account fields, capability flags and status
 * values, carried between screens as a Bundle extra under the key "CameraData". Most support_
 * flags start at -1, and several status fields start at 0 or 1. Callers set the public fields
 * directly with no checks.
 */
package com.cydenex.mCamView2;

import java.io.Serializable;

public class CameraData implements Serializable {
    public String name = null;
    public String homeId = null;
    public String camId = null;
    public String password = null;
    public String[] admin_account = null;
    public String save_account = null;
    public String save_password = null;
    public int save_admin = 1;
    public int support_sdCard = -1;
    public int support_speaker = -1;
    public int speaker_volume = -1;
    public int support_night_mode = -1;
    public int mute_status = 0;
    public int live_on_off_status = -1;
    public int support_temperature = -1;
    public int support_zwave = -1;
    public int updateIcon = 1;
    public int push_event;
    public String path = null;
    public int streamingType = 0;
    public int model_id = 0;
    public int function_version = 0;
    public int function_usage = 0;
    /**
     * Each instance gets its own zeroed seven-byte array. The add path in CameraListFragment
     * replaces it with a fresh seven-byte array before storing.
     */
    public byte[] function_bits = new byte[7];
    public byte camColor = 0;
    public int firmware_version = 0;
    public int config_version = 0;
    public String clientModelID = null;
    public int push_resend_status = -1;
    public int support_sd_card_delete = -1;
    public int support_temperature_chart = -1;
    public int support_DropBox = -1;
    public int support_1280_800 = -1;
    public String registerId;
    public String registerFCMId;
    public int temperature_scale_is_Celsius = 1;
    public boolean syncSpeaker;
    public int is_use_gallery = 0;
    public int home_alarm_status = 1;
    public int action_auto_upgrade = 0;
    public int isPrivacy = 0;

    public int support_schedule_v2 = -1;

    public int houseModeType = 0;
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

}
