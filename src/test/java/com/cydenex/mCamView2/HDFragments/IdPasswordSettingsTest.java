package com.cydenex.mCamView2.HDFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.FermaxHd.GatewayListActivity;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.ProgramSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;
import com.cydenex.utility.ZwaveShareData;

import gsscstub.GsscState;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adding a camera by its ID and password, from the home list and on a home's camera list;
 * a camera added so has its settings.
 */
@RunWith(AppTestRunner.class)
public class IdPasswordSettingsTest {
    /** seeded by HomePageHandler: on the LAN, in no home yet */
    private static final String NEW_CAMERA = "100000201";
    /** a camera the engine gets after it was seeded, as one a user unpacks later */
    private static final String LATER_CAMERA = "100000301";

    @After
    public void clear() {
        ZwaveShareData.instance().camDataArrayList.clear();
    }

    @Test
    public void aCameraAddedFromTheHomeListIsAHomeThatLogsInWithItsOwnersPasswordOnly() {
        GsscState state = GsscState.get();
        synchronized (state) {
            GsscState.Camera camera = state.addCamera(LATER_CAMERA, "Later camera", "123456", "admin", "admin1234");
            camera.modelId = 40;
            camera.firmwareVersion = 100;
            camera.configVersion = 1;
            camera.functionBits[1] = 0x08;
        }
        Activity list = startHomeList();
        list.findViewById(R.id.addCameraBtn).performClick();
        Intent toName = AppStart.waitForStartedActivity(list, 2000);
        Activity namePage = AppStart.startScreen(toName);
        ProgramSteps.type(namePage, R.id.home_name_et, "Porch");
        namePage.findViewById(R.id.ok_bt).performClick();
        Intent toMethods = AppStart.waitForStartedActivity(namePage, 2000);
        Activity methods = AppStart.startScreen(toMethods);
        methods.findViewById(R.id.manual_button).performClick();
        ProgramSteps.run(300);
        ProgramSteps.enterCamera(methods, "Porch", LATER_CAMERA, "123456");
        ProgramSteps.returnResult(methods, namePage, toMethods, 2000);
        // the name page waits for the camera's status before it hands the camera back
        ProgramSteps.returnResult(namePage, list, toName, 20_000);
        assertTrue(AppStart.visibleTexts(list).contains("Porch"));

        logIn(list, "admin", "wrong");
        ProgramSteps.dialogWith(list.getString(R.string.warning), 10_000).dismiss();
        assertNull(shadowOf(list).getNextStartedActivity());
        // the refused account is logged out of the home before the right one is given
        list.findViewById(R.id.settingBtn).performClick();
        list.findViewById(R.id.camlist_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramSteps.run(100);

        logIn(list, "admin", "admin1234");
        Intent toMain = AppStart.waitForStartedActivity(list, 10_000);
        assertEquals(NewHomeMainPage.class.getName(), toMain.getComponent().getClassName());

        // its settings read as the camera holds them
        FragmentActivity main = (FragmentActivity) AppStart.startScreen(toMain);
        main.findViewById(R.id.menu_btn).performClick();
        SettingsScreens.fragment(main, NewHomeControlInfoFragment.class).getView().findViewById(R.id.camera_bt).performClick();
        Fragment video = SettingsScreens.openRow(main, R.id.settings_hub_video, VideoSettingsSelectionFragment.class);
        SettingsScreens.waitFor(() -> ((TextView) video.getView().findViewById(R.id.video_resolution_value)).getText()
                .toString().equals("1280 x 720"), "the video settings were not read");
    }

    @Test
    public void aCameraAddedOnAHomesCameraListIsListedThere() {
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        main.findViewById(R.id.camera_btn).performClick();
        ProgramSteps.run(300);
        main.findViewById(R.id.bigAddCamera).performClick();
        ProgramSteps.run(300);
        main.findViewById(R.id.manual_button).performClick();
        ProgramSteps.run(300);
        ProgramSteps.enterCamera(main, "Porch", NEW_CAMERA, "123456");
        ProgramSteps.run(500);

        List<String> texts = AppStart.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Porch"));
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.camera_txt)).getText().toString());
    }

    @Test
    public void theBrandHomeListAddsItsHomesByIdAndPasswordToo() {
        AppStart.markInstalled();
        Activity list = AppStart.startScreen(new Intent(AppStart.app(), GatewayListActivity.class));
        list.findViewById(R.id.addCameraBtn).performClick();
        Intent toSelect = AppStart.waitForStartedActivity(list, 2000);
        Activity select = AppStart.startScreen(toSelect);
        select.findViewById(R.id.layout_select2).performClick();
        Intent toAdd = AppStart.waitForStartedActivity(select, 2000);
        Activity add = AppStart.startScreen(toAdd);
        ProgramSteps.enterCamera(add, "Porch", NEW_CAMERA, "123456");
        ProgramSteps.returnResult(add, select, toAdd, 2000);
        ProgramSteps.returnResult(select, list, toSelect, 2000);
        ProgramSteps.runUntil(() -> AppStart.visibleTexts(list).contains("Porch"), 3000);
        assertTrue(AppStart.visibleTexts(list).toString(), AppStart.visibleTexts(list).contains("Porch"));
    }

    @Test
    public void theIdMustBeNineDigitsOfACameraNotYetAdded() {
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        main.findViewById(R.id.camera_btn).performClick();
        ProgramSteps.run(300);
        main.findViewById(R.id.bigAddCamera).performClick();
        ProgramSteps.run(300);
        main.findViewById(R.id.manual_button).performClick();
        ProgramSteps.run(300);

        ProgramSteps.enterCamera(main, "Porch", "12345", "123456");
        ProgramSteps.dialogWith(main.getString(R.string.camId_must_be_9_digits_long_numeric_value), 1000).dismiss();
        ProgramSteps.enterCamera(main, "Porch", "000000000", "123456");
        ProgramSteps.dialogWith(main.getString(R.string.this_camID_does_not_exist), 1000).dismiss();
        ProgramSteps.enterCamera(main, "Porch", "100000001", "123456");
        ProgramSteps.dialogWith(main.getString(R.string.thisidhasalreadybeenadded) + "\n (Gateway)", 1000).dismiss();
        ProgramSteps.enterCamera(main, "Porch", NEW_CAMERA, "");
        ProgramSteps.dialogWith(main.getString(R.string.password_cannot_be_null), 1000);
        assertTrue(main.findViewById(R.id.ok_idPasswd).isShown());
    }

    @Test
    public void aHomeNeedsANameOfOneToTwentyCharacters() {
        Activity list = startHomeList();
        list.findViewById(R.id.addCameraBtn).performClick();
        Activity namePage = AppStart.startScreen(AppStart.waitForStartedActivity(list, 2000));
        namePage.findViewById(R.id.ok_bt).performClick();
        ProgramSteps.dialogWith(namePage.getString(R.string.cameraName_cannot_be_null), 1000).dismiss();
        ProgramSteps.type(namePage, R.id.home_name_et, "A name of twenty-one!");
        namePage.findViewById(R.id.ok_bt).performClick();
        ProgramSteps.dialogWith(namePage.getString(R.string.Max_password_length_is_20), 1000);
        assertNull(shadowOf(namePage).getNextStartedActivity());
    }

    private static Activity startHomeList() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        return AppStart.runSplashOut(AppStart.launchSplash());
    }

    /** Taps the home Porch and gives the owner account the home list asks for. */
    private static void logIn(Activity list, String account, String password) {
        AppStart.tapHome(list, "Porch");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) ProgramSteps.find(ask.getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) fields.getChildAt(0)).setText(account);
        ((EditText) fields.getChildAt(1)).setText(password);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
