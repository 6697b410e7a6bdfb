package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareUpgradeParser;
import com.cydenex.viewmodel.models.CameraInfo;

import httpstub.HttpStub;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The start, from the launcher. */
@RunWith(AppTestRunner.class)
public class SplashScreenTest {

    private final Realm realm = Realm.getDefaultInstance();

    @After
    public void clear() {
        realm.close();
    }

    @Test
    public void firstInstallShowsTheGuideWhichEndsInTheHomeList_nextLaunchShowsTheList() {
        AppStart.grantStorage();
        Activity guide = AppStart.runSplashOut(AppStart.launchSplash());
        assertTrue(guide instanceof New_directions);
        // a swipe to the next picture, and one back
        int second = AppStart.swipeGuide(guide, true);
        assertNotEquals(second, AppStart.swipeGuide(guide, false));
        for (int page = 0; page < 4; page++) {
            guide.findViewById(R.id.next_btn).performClick();
        }
        assertEquals(NewHomeListPage.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        assertTrue(AppStart.runSplashOut(AppStart.launchSplash()) instanceof NewHomeListPage);
    }

    @Test
    public void withoutStorageAccessTheStartWaitsUntilTheUserAllowsIt() {
        AppStart.markInstalled();
        Activity splash = AppStart.launchSplash();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(AppStart.runSplashOut(splash));

        AppStart.grantStorage();
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        assertTrue(AppStart.runSplashOut(splash) instanceof NewHomeListPage);
    }

    @Test
    public void storedFlagsMigrate_doorbellPushOnlyOnce() {
        store("000000001", 0, 3);
        store("000000002", 2, 4);
        AppStart.grantStorage();
        AppStart.launchSplash();
        assertEquals(1, camera("000000001").getIsNeedToFWUpgrade());
        assertEquals(1, camera("000000001").getIsEnableDoorbellPush());
        assertEquals(2, camera("000000002").getIsNeedToFWUpgrade());
        assertEquals(0, camera("000000002").getIsEnableDoorbellPush());

        realm.executeTransaction(r -> camera("000000001").setIsEnableDoorbellPush(0));
        AppStart.launchSplash();
        assertEquals(0, camera("000000001").getIsEnableDoorbellPush());
    }

    @Test
    public void theStartReadsTheFirmwareIndex() throws InterruptedException {
        AppStart.grantStorage();
        AppStart.launchSplash();
        FirmwareUpgradeParser parser = FirmwareUpgradeParser.getInstance();
        for (int i = 0; i < 100 && !parser.canUpdateFW("133", "99"); i++) {
            Thread.sleep(50);
        }
        assertEquals("100", parser.getNewFWVersion("151"));
        assertEquals(HttpStub.current().base() + "/firmware/133/100.bin", parser.getModelUrl("133", "99"));
        assertEquals("NULL JsonString", parser.getModelUrl("133", "100"));
    }

    /** A camera as an older version stored it: doorbell push off. */
    private void store(String camId, int needToFwUpgrade, int pushEvent) {
        AppStart.storeHome(camId, camId);
        realm.executeTransaction(r -> {
            CameraInfo info = camera(camId);
            info.setIsNeedToFWUpgrade(needToFwUpgrade);
            info.setPush_event(pushEvent);
            info.setIsEnableDoorbellPush(0);
        });
    }

    private CameraInfo camera(String camId) {
        return realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }
}
