/*
 * Joins the view and action contracts with accessors for command class, node id, parameters and
 * setup data.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import com.cydenex.utility.ZwaveAllInfoData;

public interface DeviceDetailIFace extends DeviceViewIFace, DeviceActionIFace {
    int getCommandClass();
    int getNodeId();
    byte[] getParameters();
    boolean hasSetupPush();
    byte[] pushSetupData();
    ZwaveAllInfoData getzData();
}
