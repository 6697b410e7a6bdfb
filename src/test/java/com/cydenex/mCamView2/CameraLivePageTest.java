package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.LiveViewSupport.showSurface;
import static com.cydenex.mCamView2.LiveViewSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.ClearableEditText;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.LiveVideoHandler;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The live view of a PTZ camera of the gateway home (CameraLivePage), opened from the camera
 * tab of the main page, with the stream, presets and recordings of the engine stand-in.
 */
@RunWith(AppTestRunner.class)
public class CameraLivePageTest {
    static final String GATEWAY = "100000001";
    static final String PTZ = LiveVideoHandler.PTZ_CAMERA;

    Activity main;
    Activity page;

    @Before
    public void openLiveView() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LiveViewSupport.storeCamera(PTZ, "PTZ Camera", GATEWAY, 131);
        // its function bits as its online status gave them: presets with names (byte 3, bit 4)
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(CameraInfo.class).equalTo("camId", PTZ).findFirst()
                    .setFunction_bits(new byte[]{0, 0, 0, 0x10, 0, 0, 0}));
        }
        main = AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.camera_btn).performClick();
        waitUntil(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 1, 5_000);
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.cameraImg).performClick();
        page = AppStart.startScreen(AppStart.waitForStartedActivity(main, 5_000));
    }


    @Test
    public void showsTheStreamMovesToAPresetTakesASnapshotAndRecords() {
        showSurface(page.findViewById(R.id.svTextureView));
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(2);
        TextView resolution = page.findViewById(R.id.videoinfo_resolution);
        waitUntil(() -> "320x240".contentEquals(resolution.getText()), 10_000);

        // the presets the camera keeps, then "go" to the third
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil(() -> "100".contentEquals(((TextView) page.findViewById(R.id.patrol_x3)).getText()), 10_000);
        page.findViewById(R.id.patrol_goto3).performClick();
        waitUntil(() -> position()[0] == 100, 5_000);
        assertArrayEquals(new int[]{100, 50}, position());

        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(0);
        page.findViewById(R.id.snapshot).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/" + AppUtils.getAppLable(page) + "/PTZ Camera");
        waitUntil(() -> folder.list() != null && folder.list().length == 1, 5_000);
        assertTrue(folder.listFiles()[0].getName().endsWith(".png") && folder.listFiles()[0].length() > 0);

        // a recording of a second and a half, found by the local playback
        page.findViewById(R.id.recording).performClick();
        long stop = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > stop, 3_000);
        page.findViewById(R.id.recording).performClick();
        LocalPlaybackGetter recordings = LocalPlaybackGetter.getInstance();
        recordings.initDbHelper(page);
        waitUntil(() -> listsRecordings(recordings), 5_000);
        assertEquals(1, recordings.getAllPlayFileList().size());
        recordings.closeDbHelper();
    }

    @Test
    public void renamesAPreset() {
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        ClearableEditText first = page.findViewById(R.id.partol_keyin1);
        waitUntil(() -> "Preset 1".equals(first.getText()), 10_000);

        first.editText.requestFocus();
        first.editText.setText("Front gate");
        first.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "Front gate".equals(presetName(0)), 5_000);
        assertEquals("Preset 2", presetName(1));
    }

    private static String presetName(int index) {
        GsscState state = GsscState.get();
        synchronized (state) {
            return new String(((byte[][]) state.camera(PTZ).extra.get(LiveVideoHandler.NAMES))[index], StandardCharsets.UTF_8);
        }
    }

    private static int[] position() {
        GsscState state = GsscState.get();
        synchronized (state) {
            return ((int[]) state.camera(PTZ).extra.getOrDefault(LiveVideoHandler.POSITION, new int[2])).clone();
        }
    }

    /** Asks the local playback for the camera's recordings (it answers on the main thread); true when it found some. */
    private static boolean listsRecordings(LocalPlaybackGetter recordings) {
        AtomicBoolean answered = new AtomicBoolean();
        AtomicBoolean found = new AtomicBoolean();
        recordings.getLocalPlaybackFileByCamId(PTZ, new LocalPlaybackGetter.Callback() {
            @Override
            public void loadSuccess() {
                found.set(true);
                answered.set(true);
            }

            @Override
            public void noFile() {
                answered.set(true);
            }
        });
        waitUntil(answered::get, 2_000);
        return found.get();
    }
}
