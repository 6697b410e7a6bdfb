/*
 * Lists the outcomes a device control can produce; the view holder sends a package only when its
 * event is neither IDEL nor FAILED.
 */
package com.cydenex.mCamView2.DevicePageUtils;

public enum ControlEvent {
    NORMAL_ON,
    NORMAL_OFF,
    REVERSE_ON,
    REVERSE_OFF,
    AIRCON_ON,
    SIREN_ON,
    COLOR_ON,
    SEEKBAR_ON,
    THERMOSTAT_ON,
    SOUND_SWITCH,
    AVIR_EXTENDER,
    MULTICHANNEL,
    FAN_CONTROLLER,
    CHANNEL_ON,
    CHANNEL_OFF,
    ABUS_GATEWAY_CONTROL,
    CONFIO_ZMOTE_CONTROL,
    WIFI_DEVICE_CONTROL,
    ZWAVE_IR_REPEATER_CONTROL,
    ABUS_HOMETEC_PRO_LOCK,
    FAILED,
    IDEL,
}
