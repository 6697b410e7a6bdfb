package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.SettingsScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.PushNotificationFragment;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.Request;
import gsscstub.handlers.DeviceSettingsHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;

/** Alarm push settings, a push delivered, a doorbell call that rings out. */
@RunWith(AppTestRunner.class)
public class PushNotificationTest {

    private static boolean checked(Fragment screen, int id) {
        return ((CompoundButton) screen.getView().findViewById(id)).isChecked();
    }

    /** The phone's push switch and the camera's alarm pushes are written and read back. */
    @Test
    public void pushSettingsAreWrittenAndReadBack() {
        FragmentActivity main = SettingsScreens.openInfo("100000002", "Camera");
        Fragment push = openPush(main);
        // the camera's motion alarm is on: its switch turns on once the settings are read
        waitFor(() -> checked(push, R.id.push_motion_tb), "alarm settings not read");
        assertFalse(checked(push, R.id.push_sound_tb));
        push.getView().findViewById(R.id.push_enable_tb).performClick();
        push.getView().findViewById(R.id.push_motion_tb).performClick();
        push.getView().findViewById(R.id.push_sound_tb).performClick();
        push.getView().findViewById(R.id.update_push).performClick();
        waitFor(() -> !SettingsScreens.isShown(main, PushNotificationFragment.class), "push settings not written");

        Fragment again = openPush(main);
        waitFor(() -> checked(again, R.id.push_sound_tb), "alarm settings not read back");
        assertFalse(checked(again, R.id.push_motion_tb));
        assertTrue(checked(again, R.id.push_enable_tb));
        GsscState state = GsscState.get();
        synchronized (state) {
            assertEquals(0, new Request.Tlv(0x86, DeviceSettingsHandler.elements(state.camera("100000002"), DeviceSettingsHandler.PUSH_ALARM).get(0x86)).asInt());
        }

        // the phone takes the sound alarm it was just set to push
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(CameraInfo.class).equalTo("camId", "100000002").findFirst()
                .setRegisterId(SplashScreen.registrationId));
        realm.close();
        deliverAlarm("alarm_triggered_so", 4, SplashScreen.registrationId);
        assertTrue(notificationTexts().toString(), notificationTexts().contains(AppStart.app().getString(R.string.alarm_triggered_so)));
    }

    /** An alarm push shows a notification when the camera's push is on, none when it is off. */
    @Test
    public void anAlarmPushShowsANotificationWhenPushIsOn() {
        AppStart.openHome("100000002", "Camera", "admin", "admin1234");
        setPushEvent(1);
        deliverMotionAlarm();
        List<String> shown = notificationTexts();
        assertTrue(shown.toString(), shown.contains(AppStart.app().getString(R.string.alarm_triggered_mo)));

        notificationManager().cancelAll();
        setPushEvent(0);
        deliverMotionAlarm();
        assertTrue(notificationTexts().isEmpty());

        // a push for a token this phone no longer has is taken: the token is asked for again
        // (Firebase cannot give one here) and nothing is shown
        setPushEvent(1);
        deliverAlarm("alarm_triggered_mo", 1, "an-earlier-token");
        assertTrue(notificationTexts().isEmpty());
    }

    /** An alarm of events with no text of their own (motion, system start) shows its own name. */
    @Test
    public void anAlarmOfOtherEventsShowsItsOwnName() {
        AppStart.openHome("100000002", "Camera", "admin", "admin1234");
        setPushEvent(1 | 32);
        deliverMotionAlarm();
        notificationManager().cancelAll();
        deliverAlarm("alarm_triggered", 1 | 32, SplashScreen.registrationId);
        assertEquals(List.of("alarm triggered mo ss"), notificationTexts());
    }

    /** An incoming doorbell call's notification (999) is taken away when its timer rings out. */
    @Test
    public void aCallThatRingsOutIsTakenAway() {
        Context app = AppStart.app();
        notificationManager().notify(999, new Notification.Builder(app, "IncomingCall")
                .setSmallIcon(android.R.drawable.ic_popup_reminder).setContentText("Incoming call").build());
        AppUtils.cancelIncomingCallTimerNotification(app, "Missing Incoming call from ID:100000003 (Door)");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(android.app.AlarmManager.class));
        Intent timer = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        app.sendBroadcast(timer);
        SettingsScreens.idle(200);
        assertTrue(notificationTexts().isEmpty());
    }

    /** The camera's info screen opens its push settings. */
    private static Fragment openPush(FragmentActivity main) {
        SettingsScreens.fragment(main, NewHomeControlInfoFragment.class).getView().findViewById(R.id.push_bt).performClick();
        return SettingsScreens.fragment(main, PushNotificationFragment.class);
    }

    private static void setPushEvent(int pushEvent) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.where(CameraInfo.class).equalTo("camId", "100000002").findFirst();
            info.setPush_event(pushEvent);
            info.setRegisterId(SplashScreen.registrationId);
        });
        realm.close();
    }

    private static void deliverMotionAlarm() {
        deliverAlarm("alarm_triggered_mo", 1, SplashScreen.registrationId);
    }

    /** The push as Firebase hands it to the app. */
    private static void deliverAlarm(String msg, int triggerEvents, String token) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(AppStart.app(), C2DMMessageReceiver.class)
                .putExtra("camID", "100000002").putExtra("msg", msg).putExtra("triggerEvents", String.valueOf(triggerEvents))
                .putExtra("camName", "Camera").putExtra("timestamp", "2024/03/01 10:00:00").putExtra("playback", "1709287200")
                .putExtra("token", token);
        AppStart.app().sendBroadcast(push);
        SettingsScreens.idle(300);
    }

    private static NotificationManager notificationManager() {
        return AppStart.app().getSystemService(NotificationManager.class);
    }

    private static List<String> notificationTexts() {
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(notificationManager()).getAllNotifications()) {
            texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }
}
