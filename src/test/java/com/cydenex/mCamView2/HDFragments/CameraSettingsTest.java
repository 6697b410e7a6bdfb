package com.cydenex.mCamView2.HDFragments;

import static com.cydenex.mCamView2.SettingsScreens.fragment;
import static com.cydenex.mCamView2.SettingsScreens.idle;
import static com.cydenex.mCamView2.SettingsScreens.openActivityRow;
import static com.cydenex.mCamView2.SettingsScreens.openRow;
import static com.cydenex.mCamView2.SettingsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.MobileSettings;
import com.cydenex.mCamView2.ProgramSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SettingsScreens;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AutoRebootFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.CitySettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.EmailDailySettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.EmailSMTPSettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.EndTime2Fragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.PrivacyModeSettingFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettings.StartTime2Fragment;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.utility.OtherSettingsTimeLapseData;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.Reply;
import gsscstub.handlers.DeviceSettingsHandler;

import io.realm.Realm;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start, the camera's info screen and its settings hub; each
 * settings group is changed, written to the engine stand-in and read back by opening it again.
 */
@RunWith(AppTestRunner.class)
public class CameraSettingsTest {

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private static void click(Fragment screen, int id) {
        screen.getView().findViewById(id).performClick();
    }

    private static boolean checked(Fragment screen, int id) {
        return ((CompoundButton) screen.getView().findViewById(id)).isChecked();
    }

    /** Opens a settings group, flips its switch, writes it (Update) and reads it back. */
    private static void flip(FragmentActivity main, int row, Class<? extends Fragment> type, int toggle) {
        Fragment screen = openRow(main, row, type);
        idle(1000);
        boolean before = checked(screen, toggle);
        click(screen, toggle);
        click(screen, R.id.update);
        waitFor(() -> !SettingsScreens.isShown(main, type), type.getSimpleName() + " not written");
        Fragment again = openRow(main, row, type);
        waitFor(() -> checked(again, toggle) != before, type.getSimpleName() + " not read back");
        click(again, R.id.cancel);
        if (SettingsScreens.isShown(main, type)) {
            SettingsScreens.press(DialogInterface.BUTTON_NEGATIVE); // "save?": nothing changed
        }
        waitFor(() -> !SettingsScreens.isShown(main, type), type.getSimpleName() + " not left");
    }

    private static String storedName() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(CameraInfo.class).equalTo("camId", "100000002").findFirst().getName();
        } finally {
            realm.close();
        }
    }

    /** The info screen renames the camera; without its video password it refuses to save. */
    @Test
    public void theInfoScreenRenamesTheCamera() {
        FragmentActivity main = SettingsScreens.openInfo("100000002", "Camera");
        NewHomeControlInfoFragment info = fragment(main, NewHomeControlInfoFragment.class);
        ClearableEditText name = info.getView().findViewById(R.id.home_name_et);
        ClearableEditText password = info.getView().findViewById(R.id.passwordEt);
        assertEquals("Camera", name.getText());
        name.setText("Front door");
        password.setText("");
        click(info, R.id.update_btn);
        assertTrue(SettingsScreens.dialogText().contains(main.getString(R.string.password_cannot_be_null)));
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Camera", storedName());

        password.setText("123456");
        click(info, R.id.update_btn);
        idle(500);
        assertEquals("Front door", storedName());
    }

    /** A picture picked from the gallery in the info screen is the home's picture on the main page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureBecomesTheHomesPicture() throws Exception {
        File picture = new File(AppStart.app().getCacheDir(), "picked.png");
        BufferedImage orange = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = orange.createGraphics();
        paint.setColor(java.awt.Color.ORANGE);
        paint.fillRect(0, 0, 640, 400);
        ImageIO.write(orange, "png", picture);
        FragmentActivity main = SettingsScreens.openInfo("100000002", "Camera");
        NewHomeControlInfoFragment info = fragment(main, NewHomeControlInfoFragment.class);
        click(info, R.id.choose_gallery);
        click(info, R.id.control_icon_imageView);
        Intent toCrop = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity crop = AppStart.startScreen(toCrop);
        Intent toGallery = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ProgramSteps.returnResult(crop, main, toCrop, 2000);
        ((ClearableEditText) info.getView().findViewById(R.id.passwordEt)).setText("123456");
        click(info, R.id.update_btn);
        ImageView home = main.findViewById(R.id.home_btn);
        waitFor(() -> home.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) home.getDrawable()).getBitmap().getWidth() == 533, "the picture is not shown");
        Bitmap shown = ((BitmapDrawable) home.getDrawable()).getBitmap();
        assertEquals(399, shown.getHeight());
        assertEquals(Color.rgb(255, 200, 0), shown.getPixel(266, 200));
    }

    /** A gateway's camera opens its info screen from the camera list, and the screen closes. */
    @Test
    public void aSubCamerasInfoScreenOpensFromTheCameraListAndCloses() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = r.createObject(CameraInfo.class, "100000002");
            camera.setHomeId("100000001");
            camera.setName("Porch cam");
            camera.setPath(AppStart.app().getFileStreamPath("100000002").toString());
        });
        realm.close();
        main.findViewById(R.id.camera_btn).performClick();
        View[] name = new View[1];
        waitFor(() -> (name[0] = withText(main.getWindow().getDecorView(), "Porch cam")) != null, "the camera is not listed");
        name[0].performClick();
        NewHomeCameraInfoFragment info = fragment(main, NewHomeCameraInfoFragment.class);
        click(info, R.id.back_btn);
        waitFor(() -> !SettingsScreens.isShown(main, NewHomeCameraInfoFragment.class), "the camera's info screen did not close");
    }

    /** A gateway's camera given a new ID in its info screen stays the home's default camera. */
    @Test
    public void aSubCameraGivenANewIdStaysTheHomesDefaultCamera() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo camera = r.createObject(CameraInfo.class, "100000002");
            camera.setHomeId("100000001");
            camera.setName("Porch cam");
            camera.setPath(AppStart.app().getFileStreamPath("100000002").toString());
            r.where(CameraInfo.class).equalTo("camId", "100000001").findFirst().setDefaultCameraInfo(camera);
        });
        main.findViewById(R.id.camera_btn).performClick();
        View[] name = new View[1];
        waitFor(() -> (name[0] = withText(main.getWindow().getDecorView(), "Porch cam")) != null, "the camera is not listed");
        name[0].performClick();
        NewHomeCameraInfoFragment info = fragment(main, NewHomeCameraInfoFragment.class);
        ((ClearableEditText) info.getView().findViewById(R.id.camId_editText)).setText("100000003");
        ((ClearableEditText) info.getView().findViewById(R.id.password_editText)).setText("123456");
        click(info, R.id.update_btn);
        waitFor(() -> !SettingsScreens.isShown(main, NewHomeCameraInfoFragment.class), "the camera's info screen did not close");
        idle(500);
        CameraInfo home = realm.where(CameraInfo.class).equalTo("camId", "100000001").findFirst();
        assertEquals("100000003", home.getDefaultCameraInfo() == null ? null : home.getDefaultCameraInfo().getCamId());
        realm.close();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The home's settings hub changes, writes and reads back each settings group. */
    @Test
    public void eachSettingsGroupIsWrittenAndReadBack() {
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");

        // video: the microphone
        Fragment video = openRow(main, R.id.settings_hub_video, VideoSettingsSelectionFragment.class);
        waitFor(() -> text(video, R.id.video_resolution_value).equals("1280 x 720"), "video settings not read");
        assertTrue(((CompoundButton) video.getView().findViewById(R.id.video_mic_tb)).isChecked());
        click(video, R.id.video_mic_tb);
        click(video, R.id.update_videoSettings);
        waitFor(() -> !SettingsScreens.isShown(main, VideoSettingsSelectionFragment.class), "video settings not written");
        Fragment videoAgain = openRow(main, R.id.settings_hub_video, VideoSettingsSelectionFragment.class);
        waitFor(() -> text(videoAgain, R.id.video_resolution_value).equals("1280 x 720"), "video settings not read again");
        assertFalse(((CompoundButton) videoAgain.getView().findViewById(R.id.video_mic_tb)).isChecked());
        click(videoAgain, R.id.cancel_videoSettings);

        // mobile stream: the frame rate, picked from the list
        Fragment mobile = openRow(main, R.id.settings_hub_mobile, MobileSettingsFragment.class);
        waitFor(() -> text(mobile, R.id.mobile_framerate_value).equals("10"), "mobile settings not read");
        click(mobile, R.id.mobile_framerate_row);
        android.app.AlertDialog rates = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(rates).clickOnItem(4);
        click(mobile, R.id.update_mobileSettings);
        waitFor(() -> !SettingsScreens.isShown(main, MobileSettingsFragment.class), "mobile settings not written");
        Fragment mobileAgain = openRow(main, R.id.settings_hub_mobile, MobileSettingsFragment.class);
        waitFor(() -> text(mobileAgain, R.id.mobile_framerate_value).equals("5"), "mobile settings not read back");
        click(mobileAgain, R.id.cancel_mobileSettings);

        // time and city: the time zone
        Fragment city = openRow(main, R.id.settings_hub_time, CitySettingFragment.class);
        WheelView zones = city.getView().findViewById(R.id.country);
        assertEquals(21, zones.getCurrentItem());
        zones.setCurrentItem(19);
        click(city, R.id.admin_cities_update);
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !SettingsScreens.isShown(main, CitySettingFragment.class), "time zone not written");
        Fragment cityAgain = openRow(main, R.id.settings_hub_time, CitySettingFragment.class);
        assertEquals(19, ((WheelView) cityAgain.getView().findViewById(R.id.country)).getCurrentItem());
        click(cityAgain, R.id.other_settings_back);

        // daily report, privacy mode, automatic reboot: their switches
        flip(main, R.id.settings_hub_daily, EmailDailySettingFragment.class, R.id.daily_switch);
        flip(main, R.id.settings_hub_privacy, PrivacyModeSettingFragment.class, R.id.btPrivacyMode);
        flip(main, R.id.settings_hub_auto_reboot, AutoRebootFragment.class, R.id.tb_autoReboot);

        // e-mail server: the server the screen returns is written by the hub
        Fragment smtp = openRow(main, R.id.settings_hub_smtp, EmailSMTPSettingFragment.class);
        ((EditText) smtp.getView().findViewById(R.id.other_schedule_smtp_server_editText)).setText("smtp.mail.example");
        click(smtp, R.id.cancel);
        idle(1000);
        Fragment smtpAgain = openRow(main, R.id.settings_hub_smtp, EmailSMTPSettingFragment.class);
        assertEquals("smtp.mail.example", text(smtpAgain, R.id.other_schedule_smtp_server_editText));
        click(smtpAgain, R.id.cancel);
        idle(1000);

        // SD card schedule: overwrite the oldest recordings when the card is full
        Activity sd = openActivityRow(main, R.id.settings_hub_sd_schedule);
        idle(1000);
        CompoundButton circular = sd.findViewById(R.id.other_schedule_circular_record_radioButton);
        assertFalse(circular.isChecked());
        circular.performClick();
        sd.findViewById(R.id.sd_card_update_button).performClick();
        waitFor(sd::isFinishing, "SD card schedule not written");
        Activity sdAgain = openActivityRow(main, R.id.settings_hub_sd_schedule);
        waitFor(() -> ((CompoundButton) sdAgain.findViewById(R.id.other_schedule_circular_record_radioButton)).isChecked(),
                "SD card schedule not read back");

        // time lapse: an empty interval is refused, an even one is written
        Activity timeLapse = openActivityRow(main, R.id.settings_hub_time_lapse);
        idle(1000);
        EditText interval = timeLapse.findViewById(R.id.time_lapse_sec_edit);
        interval.setText("");
        timeLapse.findViewById(R.id.update_mobileSettings).performClick();
        assertTrue(SettingsScreens.dialogText().contains(timeLapse.getString(R.string.field_cannot_be_null)));
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(timeLapse.isFinishing());
        interval.setText("30");
        timeLapse.findViewById(R.id.update_mobileSettings).performClick();
        waitFor(timeLapse::isFinishing, "time lapse not written");
        Activity timeLapseAgain = openActivityRow(main, R.id.settings_hub_time_lapse);
        waitFor(() -> ((EditText) timeLapseAgain.findViewById(R.id.time_lapse_sec_edit)).getText().toString().equals("30"),
                "time lapse not read back");
    }

    /** A time-lapse interval too large for a number, saved from the Cancel prompt, is refused. */
    @Test
    public void aTooLargeTimeLapseIntervalSavedFromCancelIsRefused() {
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");
        Activity timeLapse = openActivityRow(main, R.id.settings_hub_time_lapse);
        idle(1000);
        ((EditText) timeLapse.findViewById(R.id.time_lapse_sec_edit)).setText("99999999999");
        timeLapse.findViewById(R.id.cancel_mobileSettings).performClick();
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE); // "save?": yes
        assertTrue(SettingsScreens.dialogText().contains(timeLapse.getString(R.string.time_lapse_value_out_range)));
        assertFalse(timeLapse.isFinishing());
    }

    /** The daylight saving pickers, left without turning a wheel, keep the camera's rule. */
    @Test
    public void theDaylightSavingRuleIsKeptWhenItsPickersAreLeftUnchanged() {
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");
        Fragment city = openRow(main, R.id.settings_hub_time, CitySettingFragment.class);
        click(city, R.id.daylight_cb);
        click(city, R.id.start_time);
        click(fragment(main, StartTime2Fragment.class), R.id.admin_cencel);
        waitFor(() -> !SettingsScreens.isShown(main, StartTime2Fragment.class), "start picker not left");
        click(city, R.id.end_time);
        click(fragment(main, EndTime2Fragment.class), R.id.admin_cencel);
        waitFor(() -> !SettingsScreens.isShown(main, EndTime2Fragment.class), "end picker not left");
        click(city, R.id.admin_cities_update);
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !SettingsScreens.isShown(main, CitySettingFragment.class), "time settings not written");
        GsscState state = GsscState.get();
        synchronized (state) {
            assertEquals("3-5-0-10-5-0\0", new String(DeviceSettingsHandler.elements(state.camera("100000002"), DeviceSettingsHandler.DATE_TIME)
                    .get(DeviceSettingsHandler.DST_RULE), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    /** With daylight saving on at the camera, changing only the time zone keeps the camera's rule. */
    @Test
    public void changingOnlyTheTimeZoneKeepsTheDaylightSavingRule() {
        GsscState state = GsscState.get();
        synchronized (state) {
            DeviceSettingsHandler.elements(state.camera("100000002"), DeviceSettingsHandler.DATE_TIME)
                    .put(DeviceSettingsHandler.DAYLIGHT, new byte[]{0, 0, 0, 1});
        }
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");
        Fragment city = openRow(main, R.id.settings_hub_time, CitySettingFragment.class);
        assertTrue(checked(city, R.id.daylight_cb));
        ((WheelView) city.getView().findViewById(R.id.country)).setCurrentItem(23);
        click(city, R.id.admin_cities_update);
        SettingsScreens.press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !SettingsScreens.isShown(main, CitySettingFragment.class), "time zone not written");
        synchronized (state) {
            assertEquals("3-5-0-10-5-0\0", new String(DeviceSettingsHandler.elements(state.camera("100000002"), DeviceSettingsHandler.DATE_TIME)
                    .get(DeviceSettingsHandler.DST_RULE), java.nio.charset.StandardCharsets.US_ASCII));
        }
    }

    /** A time-lapse reply is read whichever element comes first after its header (here the camera ID). */
    @Test
    public void aTimeLapseReplyIsReadWhicheverElementComesFirst() {
        TLVArray settings = new TLVArray();
        settings.add(new TLV(109, 1, TLV.VERSION.TWO));
        settings.add(new TLV(110, 30, TLV.VERSION.TWO));
        settings.add(new TLV(111, 15, TLV.VERSION.TWO));
        byte[] reply = new Reply(0xFE).camId("100000002").ok().payload(settings).toBytes();
        OtherSettingsTimeLapseData data = new OtherSettingsTimeLapseData();
        assertEquals(0, data.Parse(reply));
        assertEquals(1, data.recordingStatus);
        assertEquals(30, data.intervalTime);
        assertEquals(15, data.fps);
    }

    /** Turning the daily report on, from its loaded off state, offers Update. */
    @Test
    public void turningTheDailyReportOnOffersUpdate() {
        FragmentActivity main = SettingsScreens.openHub("100000002", "Camera");
        Fragment daily = openRow(main, R.id.settings_hub_daily, EmailDailySettingFragment.class);
        idle(1000);
        assertFalse(checked(daily, R.id.daily_switch));
        click(daily, R.id.daily_switch);
        assertTrue(daily.getView().findViewById(R.id.update).isShown());
    }

    /** The camera's mobile settings page stays open, with its settings, when the phone turns. */
    @Test
    public void theMobileSettingsPageStaysOpenWhenThePhoneTurns() throws InterruptedException {
        AppStart.launchUntilGsscRuns();
        CameraData camera = new CameraData();
        camera.camId = "100000002";
        ActivityController<MobileSettings> page = Robolectric.buildActivity(MobileSettings.class,
                new Intent(AppStart.app(), MobileSettings.class).putExtra("CameraData", camera)).setup();
        Configuration turned = new Configuration(page.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = turned.screenHeightDp;
        turned.screenHeightDp = page.get().getResources().getConfiguration().screenWidthDp;
        page.configurationChange(turned);
        assertFalse(page.get().isFinishing());
        Fragment mobile = fragment(page.get(), MobileSettingsFragment.class);
        waitFor(() -> text(mobile, R.id.mobile_framerate_value).equals("10"), "mobile settings not read");
    }
}
