/*
 * Supplies a prepared DeviceSendPackage to send for a device.
 */
package com.cydenex.mCamView2.DevicePageUtils;

public interface DeviceActionIFace {
    DeviceSendPackage getOutsideSendPackage();
}
