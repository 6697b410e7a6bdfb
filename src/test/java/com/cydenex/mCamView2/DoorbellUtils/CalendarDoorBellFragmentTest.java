package com.cydenex.mCamView2.DoorbellUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AwsRecordingSettingFragment;
import com.cydenex.mCamView2.NewCameraMainPage;
import com.cydenex.mCamView2.PlaybackList;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import gsscstub.GsscState;
import httpstub.HttpStub;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A doorbell's cloud recordings, listed by day from the doorbell cloud and played to their
 * end, and its cloud-recording switch.
 */
@RunWith(AppTestRunner.class)
public class CalendarDoorBellFragmentTest {
    private static final String DOORBELL = "100000004";


    private static Activity openCloud() {
        Activity main = PlaybackSteps.openHome(DOORBELL, "Doorbell");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(R.id.door_layout));
        PlaybackSteps.waitFor(() -> main.findViewById(R.id.recyclerView) != null
                || PlaybackSteps.lastDialog() != null && PlaybackSteps.lastDialog().isShowing(), 10_000);
        return main;
    }

    @Test
    public void theDoorbellsCloudRecordingsOfTheLatestDayAreListedAndOnePlaysToItsEnd() {
        Activity main = openCloud();
        RecyclerView day = main.findViewById(R.id.recyclerView);
        assertEquals(2, day.getAdapter().getItemCount());
        PlaybackSteps.idle(200);
        assertTrue(PlaybackSteps.texts(day).toString(), PlaybackSteps.texts(day).contains("17:45:00"));

        PlaybackSteps.tap(day.getChildAt(0));
        PlaybackSteps.waitFor(() -> main.findViewById(R.id.filename_text) != null, 5_000);
        assertEquals("2024-03-01 17:45:00", ((TextView) main.findViewById(R.id.filename_text)).getText().toString());

        // the seeded recording of 17:45 is 10 s long; once the player is ready its spinner goes
        Player player = ((PlayerView) main.findViewById(R.id.player_view)).getPlayer();
        assertTrue(PlaybackSteps.waitFor(() -> player.getPlaybackState() == Player.STATE_READY, 10_000));
        assertEquals(10_000, player.getDuration());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertTrue(PlaybackSteps.waitFor(() -> player.getPlaybackState() == Player.STATE_ENDED, 20_000));
        // (the player's clock may pass the end by a frame's time before it reports the end)
        assertEquals(10_000, player.getCurrentPosition(), 200);
        // at the end the controller shows its time bar at the recording's length
        PlaybackSteps.idle(100);
        assertEquals("00:10", main.findViewById(R.id.exo_progress).createAccessibilityNodeInfo().getContentDescription()
                .toString());
    }

    @Test
    public void withoutCloudRecordingsTheCloudRecordingSwitchIsOfferedAndTurnedOn() throws Exception {
        Path recordings = HttpStub.current().folder("cloud").resolve("doorbell").resolve(DOORBELL);
        Path aside = recordings.resolveSibling(DOORBELL + ".aside");
        Files.move(recordings, aside);
        try {
            Activity main = openCloud();
            acceptRecordingSettingsWithTheStoredAccount(main);
            ToggleButton cloud = main.findViewById(R.id.tb_aws);
            assertFalse(cloud.isChecked());
            PlaybackSteps.tap(cloud);
            PlaybackSteps.tap(main.findViewById(R.id.update));
            assertTrue(PlaybackSteps.waitFor(() -> {
                synchronized (GsscState.get()) {
                    byte[] on = GsscState.get().camera(DOORBELL).settings.get(306);
                    return on != null && ByteBuffer.wrap(on).getInt() == 1;
                }
            }, 5_000));
        } finally {
            Files.move(aside, recordings);
        }
    }

    @Test
    public void theRecordingSettingsOfferedWithoutCloudRecordingsGetTheStoredAccount() throws Exception {
        Path recordings = HttpStub.current().folder("cloud").resolve("doorbell").resolve(DOORBELL);
        Path aside = recordings.resolveSibling(DOORBELL + ".aside");
        Files.move(recordings, aside);
        try {
            PlaybackSteps.openHome(DOORBELL, "Doorbell").finish();
            Activity main = AppStart.startScreen(new Intent(AppStart.app(), NewCameraMainPage.class)
                    .putExtra("camIsPrivacy", 0));
            // the camera page's playback list (PlaybackList) in its fragment holder
            ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                    .add(R.id.rightFrameLayout, new PlaybackList()).commitNow();
            PlaybackSteps.tap(main.findViewById(R.id.door_layout));
            acceptRecordingSettingsWithTheStoredAccount(main);
        } finally {
            Files.move(aside, recordings);
        }
    }

    @Test
    public void aCloudListArrivingAfterTheUserLeftThePlaybackListOpensNothing() {
        PlaybackSteps.openHome(DOORBELL, "Doorbell").finish();
        FragmentActivity main = (FragmentActivity) AppStart.startScreen(new Intent(AppStart.app(), NewCameraMainPage.class)
                .putExtra("camIsPrivacy", 0));
        PlaybackList list = new PlaybackList();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.rightFrameLayout, list, PlaybackList.class.getName()).commitNow();
        DoorBellInfoList.pbDataArray.clear();
        main.findViewById(R.id.door_layout).performClick();
        list.finish();
        assertTrue(PlaybackSteps.waitFor(() -> !DoorBellInfoList.pbDataArray.isEmpty(), 10_000));
        PlaybackSteps.idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CalendarDoorBellFragment.class.getName()));
    }

    /** Accepts the recording settings offered for no recordings; they get the stored account. */
    private static void acceptRecordingSettingsWithTheStoredAccount(Activity main) {
        // (the loading dialog may still be the last one shown when the list is asked for)
        assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.lastDialog() != null
                && PlaybackSteps.lastDialog().isShowing()
                && PlaybackSteps.texts(PlaybackSteps.lastDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.aws_no_data)), 10_000));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());
        PlaybackSteps.idle(500);
        AwsRecordingSettingFragment settings = (AwsRecordingSettingFragment) ((FragmentActivity) main)
                .getSupportFragmentManager().findFragmentByTag(AwsRecordingSettingFragment.class.getName());
        assertEquals(AESUtils.encryptDecryptString("admin"), settings.getArguments().getSerializable("admin_account"));
    }

    /** The home's doorbell list (DoorBellInfoList), tapped on its first row without waiting. */
    private static ActivityController<DoorBellInfoList> tapFirstDoorbell() {
        PlaybackSteps.openHome(DOORBELL, "Doorbell").finish();
        ActivityController<DoorBellInfoList> controller = Robolectric.buildActivity(DoorBellInfoList.class,
                new Intent(AppStart.app(), DoorBellInfoList.class)).setup();
        ListView rows = controller.get().findViewById(R.id.list);
        rows.getAdapter().getView(0, null, rows).performClick();
        return controller;
    }

    @Test
    public void aCloudListFailingAfterTheDoorbellListTurnedShowsNoDialogOnTheClosedScreen() {
        GsscState.get().doorbellPlaybackUrl = HttpStub.current().base() + "/doorbell/none";
        ActivityController<DoorBellInfoList> controller = tapFirstDoorbell();
        DoorBellInfoList turned = controller.get();
        controller.recreate();
        assertFalse(PlaybackSteps.waitFor(() -> PlaybackSteps.lastDialog() != null
                && PlaybackSteps.texts(PlaybackSteps.lastDialog().getWindow().getDecorView())
                .contains(turned.getString(R.string.aws_get_list_fail)), 10_000));
    }

    @Test
    public void aCloudListArrivingAfterTheDoorbellListTurnedIsNotOpenedByTheClosedScreen() {
        ActivityController<DoorBellInfoList> controller = tapFirstDoorbell();
        DoorBellInfoList turned = controller.get();
        controller.recreate();
        PlaybackSteps.waitFor(() -> shadowOf(turned).peekNextStartedActivity() != null, 10_000);
        assertNull(shadowOf(turned).getNextStartedActivity());
    }
}
