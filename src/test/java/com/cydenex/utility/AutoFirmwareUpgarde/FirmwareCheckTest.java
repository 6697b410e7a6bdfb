package com.cydenex.utility.AutoFirmwareUpgarde;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;
import com.cydenex.utility.AESUtils;

import gsscstub.GsscState;
import gsscstub.handlers.P5Handler;

import httpstub.HttpStub;
import httpstub.routes.StartRoutes;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * J18 (area P5): the firmware index the program reads at its start offers the camera a newer
 * firmware; the settings hub's firmware row asks to upgrade to it and, confirmed, has the camera
 * fetch it from the index's address and follows the upgrade to its end.
 */
@RunWith(AppTestRunner.class)
public class FirmwareCheckTest {

    private Path list;
    private byte[] served;

    @Before
    public void offerNewerFirmware() throws Exception {
        list = StartRoutes.file(HttpStub.current().folder("start"), StartRoutes.FIRMWARE_LIST);
        served = Files.readAllBytes(list);
        String url = HttpStub.current().base() + "/firmware/133/101.bin";
        Files.write(list, ("{\"products\": [{\"model\": \"Camera\", \"version\": \"101\", \"url\": "
                + StartRoutes.quote(AESUtils.encryptDecryptString(url)) + ", \"cfgVersion\": \"1\", \"cfgUrl\": \"\"}]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void restore() throws Exception {
        Files.write(list, served);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHubOffersTheIndexedFirmwareAndTheCameraFetchesIt() {
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");
        SettingsScreens.fragment(main, OtherSettingsFragment.class).getView()
                .findViewById(R.id.settings_hub_firmware).performClick();
        String question = SettingsScreens.dialogText();
        // (the version shown is the first listed for the model: the parser keeps the lists of earlier starts)
        assertTrue(question, question.contains(main.getString(R.string.lvideo_for_gen_fm_need_upgrade)));

        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        // recording status read, the camera rebooted; the request follows after the reboot time
        SettingsScreens.idle(3000);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        SettingsScreens.idle(2000);
        // the camera reports its progress; finished, the app says it reboots
        SettingsScreens.waitFor(() -> SettingsScreens.dialogText().contains("Camera is rebooting"), "the upgrade did not finish");
        GsscState state = GsscState.get();
        synchronized (state) {
            List<Map<Integer, String>> upgrades =
                    (List<Map<Integer, String>>) state.camera("100000002").extra.get(P5Handler.UPGRADES);
            assertEquals(HttpStub.current().base() + "/firmware/133/101.bin", upgrades.get(0).get(P5Handler.PROP_FW_URL));
        }
    }
}
