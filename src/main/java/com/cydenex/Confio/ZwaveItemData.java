package com.cydenex.Confio;

import com.cydenex.utility.ZwaveAllInfoData;

/**
 * One control item of a multichannel device: an end point (its multi channel command parameters:
 * end point, ..., target class, command, value) or, for a master item, the device's own command of
 * the same class.
 */
public class ZwaveItemData {
    public enum masterType {
        NON,
        SWITCH,
        MULTILEVEL
    }

    private final byte[] multiChannelStatus;
    private final masterType type;

    public ZwaveItemData(int nodeId, ZwaveAllInfoData zwaveAllInfoData, byte[] multiChannelStatus) {
        this(nodeId, zwaveAllInfoData, multiChannelStatus, masterType.NON);
    }

    public ZwaveItemData(int nodeId, ZwaveAllInfoData zwaveAllInfoData, byte[] multiChannelStatus, masterType type) {
        this.multiChannelStatus = multiChannelStatus;
        this.type = type;
    }

    public masterType getMasterType() {
        return type;
    }

    public byte[] getMultiChannelStatus() {
        return multiChannelStatus;
    }
}
