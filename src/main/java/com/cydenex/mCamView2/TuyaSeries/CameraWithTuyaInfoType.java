package com.cydenex.mCamView2.TuyaSeries;

/**
 * Tells whether a camera's info follows the CYDENEX or the TUYA form.
 */
public enum CameraWithTuyaInfoType {

    CYDENEX,

    TUYA
}
