package com.cydenex.utility;

/**
 * What the endpoints of a multi channel device switch (DeviceUtil.checkMultiChannelType).
 */
public enum MULTICHANNEL_TYPE {
    NONE,
    SWITCH_BINARY,
    SWITCH_MULTILEVEL
}
