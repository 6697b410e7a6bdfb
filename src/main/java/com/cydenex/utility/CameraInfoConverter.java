/*
 * Builds a new CameraData from a stored CameraInfo model by copying its values field by field, so
 * that code working with CameraData can use a camera record kept in the CameraInfo model.
 */
package com.cydenex.utility;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.viewmodel.models.CameraInfo;

public class CameraInfoConverter {
    /**
     * Throws a NullPointerException when cameraInfo is null. Each value comes from the CameraInfo
     * getter of the matching name, so a field added to both types needs its own line here;
     * otherwise it keeps whatever default CameraData gives it.
     */
    public static CameraData convertToCameraData(CameraInfo cameraInfo) {

        CameraData camData = new CameraData();
        camData.camId = cameraInfo.getCamId();
        camData.name = cameraInfo.getName();
        camData.homeId = cameraInfo.getHomeId();
        camData.password = cameraInfo.getPassword();
        camData.save_account = cameraInfo.getSave_account();
        camData.save_password = cameraInfo.getSave_password();
        camData.registerId = cameraInfo.getRegisterId();
        camData.registerFCMId = cameraInfo.getRegisterFCMId();
        // Set to 1 for every converted camera, whatever CameraInfo holds, because no save_admin
        // value is read from the source; a camera stored with 0 comes back as 1.
        camData.save_admin = 1;
        camData.push_event = cameraInfo.getPush_event();
        camData.support_sdCard = cameraInfo.getSupport_sdCard();
        camData.support_speaker = cameraInfo.getSupport_speaker();
        camData.speaker_volume = cameraInfo.getSpeaker_volume();
        camData.support_night_mode = cameraInfo.getSupport_night_mode();
        camData.mute_status = cameraInfo.getMute_status();
        camData.live_on_off_status = cameraInfo.getLive_on_off_status();
        camData.support_temperature = cameraInfo.getSupport_temperature();
        camData.support_zwave = cameraInfo.getSupport_zwave();
        camData.updateIcon = cameraInfo.getUpdateIcon();
        camData.path = cameraInfo.getPath();
        camData.model_id = cameraInfo.getModel_id();
        camData.function_version = cameraInfo.getFunction_version();
        camData.function_usage = cameraInfo.getFunction_usage();
        // The returned array is assigned as it is, not copied here, so this method does not decide
        // whether both objects share it.
        camData.function_bits = cameraInfo.getFunction_bits();
        camData.camColor = cameraInfo.getCamColor();
        camData.firmware_version = cameraInfo.getFirmware_version();
        camData.config_version = cameraInfo.getConfig_version();
        camData.clientModelID = cameraInfo.getClientModelID();
        camData.push_resend_status = cameraInfo.getPush_resend_status();
        camData.support_sd_card_delete = cameraInfo.getSupport_sd_card_delete();
        camData.support_DropBox = cameraInfo.getSupport_DropBox();
        camData.support_1280_800 = cameraInfo.getSupport_1280_800();
        camData.temperature_scale_is_Celsius = cameraInfo.getTemperature_scale_is_Celsius();
        camData.is_use_gallery = cameraInfo.getIs_use_gallery();
        camData.home_alarm_status = cameraInfo.getHome_alarm_status();
        camData.action_auto_upgrade = cameraInfo.getAction_auto_upgrade();
        camData.isPrivacy = cameraInfo.getIsPrivacy();
        camData.support_schedule_v2 = cameraInfo.getSupport_schedule_v2();
        camData.houseModeType = cameraInfo.getHouseModeType();
        camData.streamingType = cameraInfo.getStreamingType();
        // Only the fields listed above are set; anything else on CameraData stays at its default.
        return camData;
    }
}
