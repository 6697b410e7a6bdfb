package com.cydenex.utility;

/**
 * Special Z-Wave device types.
 */
public enum SpecialZwaveDeviceType {
    NORMAL,
    FAN_CONTROLLER,
}
