package com.cydenex.mCamView2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OpenHomeScratch {
    @Test
    public void open() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        System.out.println("== " + main.getClass().getSimpleName() + " " + AppStart.visibleTexts(main));
        System.out.println("== fw " + com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser.getInstance().getNewFWVersion("151") + " " + com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser.getInstance().getModelUrl("133", "99"));
    }
}
