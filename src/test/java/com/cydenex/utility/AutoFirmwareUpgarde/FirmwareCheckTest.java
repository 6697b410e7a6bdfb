package com.cydenex.utility.AutoFirmwareUpgarde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;
import com.cydenex.utility.AESUtils;

import gsscstub.GsscState;
import gsscstub.Request;
import gsscstub.handlers.DeviceSettingsHandler;

import httpstub.HttpStub;
import httpstub.routes.FirmwareIndexRoutes;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The firmware index the program reads at its start offers the camera a newer
 * firmware; the settings hub's firmware row asks to upgrade to it and, confirmed, stops the
 * camera's recording, has the camera fetch the image from the index's address, follows the
 * upgrade to its end and starts the recording again.
 */
@RunWith(AppTestRunner.class)
public class FirmwareCheckTest {

    private static final String CAMERA = "100000002";

    private Path list;
    private Path image;
    private byte[] served;

    @Before
    public void offerNewerFirmware() throws Exception {
        Path folder = HttpStub.current().folder("firmware");
        list = FirmwareIndexRoutes.file(folder, FirmwareIndexRoutes.FIRMWARE_LIST);
        served = Files.readAllBytes(list);
        String path = FirmwareIndexRoutes.image(folder, "firmware", "133", "101");
        image = FirmwareIndexRoutes.file(folder, path);
        Files.write(list, ("{\"products\": [{\"model\": \"Camera\", \"version\": \"101\", \"url\": "
                + FirmwareIndexRoutes.quote(AESUtils.encryptDecryptString(HttpStub.current().base() + path))
                + ", \"cfgVersion\": \"1\", \"cfgUrl\": \"\"}]}").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restore() throws Exception {
        Files.write(list, served);
    }

    /** Confirms the upgrade the hub's firmware row offers. */
    private static FragmentActivity startUpgrade() {
        FragmentActivity main = SettingsScreens.openHub(CAMERA, "Camera");
        SettingsScreens.fragment(main, OtherSettingsFragment.class).getView()
                .findViewById(R.id.settings_hub_firmware).performClick();
        String question = SettingsScreens.dialogText();
        // (the version shown is the first listed for the model: the parser keeps the lists of earlier starts)
        assertTrue(question, question.contains(main.getString(R.string.lvideo_for_gen_fm_need_upgrade)));
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        return main;
    }

    /** Runs the upgrade's steps, the phone's waits (a minute each) passing ten times as fast, until done. */
    private static void runUntil(BooleanSupplier done, String failure) {
        long end = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure);
            }
            SettingsScreens.idle(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static boolean dialogShows(String text) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && AppStart.visibleTexts(latest).contains(text);
    }

    private static int recordingStatus(GsscState.Camera camera) {
        byte[] status = camera.settings.get(DeviceSettingsHandler.PROP_SD_RECORDING);
        return status == null ? -1 : new Request.Tlv(DeviceSettingsHandler.PROP_SD_RECORDING, status).asInt();
    }

    @Test
    public void theCameraFetchesTheIndexedFirmwareAndRunsItAfterItsReboot() {
        FragmentActivity main = startUpgrade();
        String inProgress = main.getString(R.string.upgrade_in_progress_please_do_not_close);
        GsscState state = GsscState.get();
        // the camera records, so its recording is stopped first
        runUntil(() -> {
            synchronized (state) {
                return recordingStatus(state.camera(CAMERA)) == 0;
            }
        }, "the recording was not stopped");
        // finished, the recording is started again and the app says so
        runUntil(() -> dialogShows(main.getString(R.string.admin_finished)) && dialogShows(main.getString(R.string.ok)),
                "the upgrade did not finish");
        synchronized (state) {
            assertEquals(101, state.camera(CAMERA).firmwareVersion);
            assertEquals(1, recordingStatus(state.camera(CAMERA)));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && String.join("\n", AppStart.visibleTexts(dialog)).contains(inProgress));
        }
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);

        // the camera runs the new version: nothing newer is offered
        SettingsScreens.fragment(main, OtherSettingsFragment.class).getView()
                .findViewById(R.id.settings_hub_firmware).performClick();
        SettingsScreens.idle(500);
        assertFalse(dialogShows(main.getString(R.string.firmware_upgrade)));
    }

    @Test
    public void anImageTheServerDoesNotHoldFailsTheDownload() throws Exception {
        Files.delete(image);
        FragmentActivity main = startUpgrade();
        runUntil(() -> dialogShows(main.getString(R.string.admin_downloadError)), "the download did not fail");
        GsscState state = GsscState.get();
        synchronized (state) {
            assertEquals(100, state.camera(CAMERA).firmwareVersion);
        }
    }
}
