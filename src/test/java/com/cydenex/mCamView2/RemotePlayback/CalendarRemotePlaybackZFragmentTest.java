package com.cydenex.mCamView2.RemotePlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.NewCameraMainPage;
import com.cydenex.mCamView2.PlaybackList;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SdCardInfoList;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import gsscstub.GsscState;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A camera's SD card, NAS and time-lapse recordings of a day: listed, played, downloaded, deleted. */
@RunWith(AppTestRunner.class)
public class CalendarRemotePlaybackZFragmentTest {
    private static final String CAMERA = "100000002";


    /** The camera's main page, its chooser, and the source tapped. */
    private static Activity open(int source) {
        Activity main = PlaybackSteps.openHome(CAMERA, "Camera");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(source));
        PlaybackSteps.waitFor(() -> main.findViewById(R.id.recyclerView) != null || PlaybackSteps.lastDialog() != null, 10_000);
        return main;
    }

    private static List<String> shown(Activity main) {
        return PlaybackSteps.texts(main.findViewById(R.id.relayout));
    }

    /** Edit mode: checks the first row and taps the popup's button, then confirms. */
    private static void checkAndDo(Activity main, int button) {
        RecyclerView day = main.findViewById(R.id.recyclerView);
        PlaybackSteps.tap(day.getChildAt(0));
        PopupWindow popup = PlaybackSteps.lastPopup();
        assertTrue(popup.isShowing());
        PlaybackSteps.tap(popup.getContentView().findViewById(button));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());
    }

    @Test
    public void theDaysSdCardRecordingsArePlayedDownloadedAndDeleted() {
        Activity main = open(R.id.sd_card_layout);
        RecyclerView day = main.findViewById(R.id.recyclerView);
        assertEquals(6, day.getAdapter().getItemCount());
        assertTrue(shown(main).toString(), shown(main).contains("2024 / 3") && shown(main).contains("10:00:00"));

        // play: the camera starts the file for the player, whose title is the file's time
        List<byte[]> updates = new CopyOnWriteArrayList<>();
        ZwaveDeviceUpdateListener.LiveUpdateListener listener = (state, status, type) -> updates.add(status);
        ZwaveDeviceUpdateListener.instance().registerLiveUpdateState(listener);
        PlaybackSteps.tap(day.getChildAt(0));
        assertTrue(PlaybackSteps.waitFor(() -> updates.stream().anyMatch(u -> (u[5] & 0xFF) == 81), 5_000));
        ZwaveDeviceUpdateListener.instance().unRegisterLiveUpdateState(listener);
        CameraFailReasonParseData started = new CameraFailReasonParseData(updates.stream().filter(u -> (u[5] & 0xFF) == 81).findFirst().get());
        assertEquals(CAMERA + " 0", started.cameraId + " " + started.responseCode);
        assertTrue(shown(main).contains("2024-03-01 10:00:00"));
        PlaybackSteps.tap(main.findViewById(R.id.disconnect));

        // download: the file becomes one of the phone's recordings
        PlaybackSteps.tap(main.findViewById(R.id.editBtn));
        checkAndDo(main, R.id.download_btn);
        Dialog progress = PlaybackSteps.lastDialog();
        assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(progress.getWindow().getDecorView()).contains("Download finished"), 10_000));
        PlaybackSteps.tap(progress.findViewById(R.id.cancel_btn));
        assertTrue(new File(main.getFileStreamPath(CAMERA), "1709287200_Recording.db").length() > 0);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("Recording_all_info.db").getPath(), null, 0);
        Cursor row = db.rawQuery("SELECT EndTime - StartTime FROM Recording_info_db WHERE CamId = ? AND StartTime = 1709287200", new String[]{CAMERA});
        assertTrue(row.moveToFirst());
        assertEquals(59, row.getLong(0));
        row.close();
        db.close();

        // delete: the camera deletes the file and the day lists the rest
        checkAndDo(main, R.id.del_btn);
        assertTrue(PlaybackSteps.waitFor(() -> day.getAdapter().getItemCount() == 5, 10_000));
        synchronized (GsscState.get()) {
            assertTrue(!GsscState.get().camera(CAMERA).recordings.containsKey(1709287200L));
        }
    }

    @Test
    public void nasAndTimeLapseListTheirOwnFiles_aMissingNasOrAWrongVideoPasswordIsShown() {
        Activity main = open(R.id.nas_layout);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(shown(main).toString(), shown(main).contains("12:00:00"));
        main.onBackPressed();
        PlaybackSteps.idle(300);
        PlaybackSteps.tap(main.findViewById(R.id.time_lapse));
        assertTrue(PlaybackSteps.waitFor(() -> shown(main).contains("14:00:00"), 10_000));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        main.onBackPressed();
        PlaybackSteps.idle(300);

        synchronized (GsscState.get()) {
            GsscState.get().camera(CAMERA).nasMounted = false;
        }
        PlaybackSteps.tap(main.findViewById(R.id.nas_layout));
        assertTrue(warned(main.getString(R.string.nas) + " " + main.getString(R.string.playback_unavailable)));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());

        synchronized (GsscState.get()) {
            GsscState.get().camera(CAMERA).videoPassword = "654321";
        }
        PlaybackSteps.tap(main.findViewById(R.id.sd_card_layout));
        assertTrue(warned(main.getString(R.string.lvideo_password_error)));
    }

    @Test
    public void theSdCardListArrivingAfterTheUserLeftTheAppOpensNothing() {
        PlaybackSteps.openHome(CAMERA, "Camera").finish();
        ActivityController<NewCameraMainPage> controller = Robolectric.buildActivity(NewCameraMainPage.class,
                new Intent(AppStart.app(), NewCameraMainPage.class).putExtra("camIsPrivacy", 0)).setup();
        NewCameraMainPage main = controller.get();
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.rightFrameLayout, new PlaybackList(), PlaybackList.class.getName()).commitNow();
        main.findViewById(R.id.sd_card_layout).performClick();
        controller.pause().stop();
        assertTrue(PlaybackSteps.waitFor(() -> !RemotePlaybackGetter.getInstance().getAllPlayFileList().isEmpty(), 10_000));
        PlaybackSteps.idle(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CalendarRemotePlaybackZFragment.class.getName()));
    }

    @Test
    public void aCameraTappedWhileTheEngineHasNoNetworkIsToldSoAtOnce() {
        PlaybackSteps.openHome(CAMERA, "Camera").finish();
        Activity cameras = AppStart.startScreen(new Intent(AppStart.app(), SdCardInfoList.class).putExtra("playback_status", 0));
        GsscState state = GsscState.get();
        state.networkConnection = 0;
        // the network comes back after three seconds
        new Thread(() -> {
            try {
                Thread.sleep(3_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            state.networkConnection = 1;
        }).start();
        ListView rows = cameras.findViewById(R.id.list);
        long tapped = System.currentTimeMillis();
        rows.getAdapter().getView(0, null, rows).performClick();
        assertTrue(System.currentTimeMillis() - tapped < 2_000);
        assertTrue(warned(cameras.getString(R.string.not_connected_to_internet)));
    }

    private static boolean warned(String message) {
        return PlaybackSteps.waitFor(() -> PlaybackSteps.lastDialog() != null && PlaybackSteps.lastDialog().isShowing()
                && PlaybackSteps.texts(PlaybackSteps.lastDialog().getWindow().getDecorView()).contains(message), 10_000);
    }
}
