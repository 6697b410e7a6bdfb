package com.cydenex.mCamView2.LocalPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The phone's recordings of a camera, listed on the calendar, played, cut for converting and deleted. */
@RunWith(AppTestRunner.class)
public class CalendarLocalPlaybackFragmentTest {
    private static final String CAMERA = "100000002";
    private static final long START = 1709287200L;

    /** The folders and link phoneFiles made, the deepest first. */
    private final List<Path> made = new ArrayList<>();

    @After
    public void clear() throws IOException {
        for (Path path : made) {
            Files.deleteIfExists(path);
        }
    }

    /**
     * The convert screen opens its recording at the phone's path of the app's files folder,
     * "/data/data/<package>/files": that path is made a link to the app's files folder here (the
     * test host runs as root), with the folders above it that are missing; clear() removes them.
     */
    private void phoneFiles(Context context) throws IOException {
        Path files = Paths.get("/data/data", context.getPackageName(), "files");
        for (Path dir = files.getParent(); !Files.exists(dir); dir = dir.getParent()) {
            made.add(dir);
        }
        for (int i = made.size() - 1; i >= 0; i--) {
            Files.createDirectory(made.get(i));
        }
        if (Files.isSymbolicLink(files) && !Files.exists(files)) {
            Files.delete(files); // the link of a stopped run, whose folder is gone
        }
        Files.createSymbolicLink(files, context.getFilesDir().toPath());
        made.add(0, files);
    }

    /** A drag on the view from x1 to x2 (at half its height), as a finger makes it. */
    private static void drag(View view, float x1, float x2) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x2, y, 0));
        PlaybackSteps.idle(100);
    }

    /** A recording as the app keeps it: 60 s of video frames (one a second) and its entry in the list. */
    private static File makeRecording(Context context) {
        File file = new File(context.getFileStreamPath(CAMERA), START + "_Recording.db");
        file.getParentFile().mkdirs();
        PlaybackFileSQLiteOpenHelper recording = new PlaybackFileSQLiteOpenHelper(context, file.getPath(), null, 1,
                new String[]{"Recording", "ESFrame"},
                new String[][]{{"ID", "IsVideo", "PtsTimeMs", "Data", "isKeyFrame", "DataLen", "FrameNo"}, {"ID", "Height", "Width"}},
                new String[][]{{"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "Blob", "INTEGER", "INTEGER", "INTEGER"},
                        {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER"}});
        SQLiteDatabase db = recording.getWritableDatabase();
        ContentValues size = new ContentValues();
        size.put("ID", 1);
        size.put("Height", 240);
        size.put("Width", 320);
        db.insert("ESFrame", null, size);
        for (int i = 0; i < 60; i++) {
            byte[] frame = {0, 0, 0, 1, 0x65, (byte) i};
            ContentValues values = new ContentValues();
            values.put("IsVideo", 1);
            values.put("PtsTimeMs", i * 1000);
            values.put("Data", frame);
            values.put("isKeyFrame", 1);
            values.put("DataLen", frame.length);
            values.put("FrameNo", i + 1);
            db.insert("Recording", null, values);
        }
        recording.close();
        PlaybackSQLiteOpenHelper list = new PlaybackSQLiteOpenHelper(context, "Recording_all_info.db", null, 3,
                new String[]{"Recording_info_db"},
                new String[][]{{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}},
                new String[][]{{"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}});
        list.insert("Recording_info_db", new String[]{"CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"},
                new String[]{CAMERA, String.valueOf(START), String.valueOf(START + 59), "360", "Camera", "1"});
        list.close();
        return file;
    }

    private static Activity openLocal() {
        Activity main = PlaybackSteps.openHome(CAMERA, "Camera");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(R.id.local_layout));
        PlaybackSteps.waitFor(() -> main.findViewById(R.id.recyclerView) != null || PlaybackSteps.lastDialog() != null, 5_000);
        return main;
    }

    @Test
    public void aRecordingOfThePhoneIsListedOnItsDayAndPlayed() {
        makeRecording(AppStart.app());
        Activity main = openLocal();
        RecyclerView day = main.findViewById(R.id.recyclerView);
        assertEquals(1, day.getAdapter().getItemCount());
        assertTrue(PlaybackSteps.texts(main.findViewById(R.id.relayout)).containsAll(java.util.Arrays.asList("2024 / 3", "10:00:00")));

        PlaybackSteps.tap(day.getChildAt(0));
        SVLocalPlaybackPlayer player = main.findViewById(R.id.localPlayer);
        assertTrue(PlaybackSteps.waitFor(player::isPlayingVideo, 5_000));
        assertEquals(59_000, player.getDurationMs());
        assertTrue(player.hasVideoResolution());
    }

    @Test
    public void aSecondTapOnLocalWhileTheFirstStillLoadsListsTheRecordingOnce() {
        makeRecording(AppStart.app());
        Activity main = PlaybackSteps.openHome(CAMERA, "Camera");
        PlaybackSteps.openChooser(main);
        LocalPlaybackGetter getter = LocalPlaybackGetter.getInstance();
        getter.initDbHelper(main);
        View local = main.findViewById(R.id.local_layout);
        // both loads wait at the list's database until both taps are made
        synchronized (ReflectionHelpers.<Object>getField(getter, "PdbHelper")) {
            local.performClick();
            local.performClick();
        }
        PlaybackSteps.waitFor(() -> main.findViewById(R.id.recyclerView) != null, 5_000);
        PlaybackSteps.idle(300);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aDeletedRecordingLeavesThePhone_withoutRecordingsNothingOpens() {
        File file = makeRecording(AppStart.app());
        Activity main = openLocal();
        PlaybackSteps.tap(main.findViewById(R.id.editBtn));
        PlaybackSteps.tap(((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0));
        PlaybackSteps.tap(PlaybackSteps.lastPopup().getContentView().findViewById(R.id.del_btn));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());
        assertFalse(file.exists());
        assertTrue(PlaybackSteps.texts(PlaybackSteps.lastDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.no_files_can_be_play)));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());

        PlaybackSteps.tap(main.findViewById(R.id.local_layout));
        assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(PlaybackSteps.lastDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.no_recorded_files)), 5_000));
    }

    @Test
    public void theRangeBarChoosesThePartOfTheRecordingThatIsConverted() throws IOException {
        makeRecording(AppStart.app());
        phoneFiles(AppStart.app());
        Activity main = openLocal();
        PlaybackSteps.tap(((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.convertBtn));
        Activity convert = AppStart.startScreen(AppStart.waitForStartedActivity(main, 5_000));
        assertTrue(convert instanceof LocalPlaybackConvertMP4);
        TextView start = convert.findViewById(R.id.start_time_text);
        TextView end = convert.findViewById(R.id.end_time_text);
        TextView duration = convert.findViewById(R.id.duration_text);
        assertEquals("10:00:59", end.getText().toString());

        CrystalRangeSeekbar bar = convert.findViewById(R.id.rangeSeekbar);
        int width = bar.getWidth();
        drag(bar, 0, width / 4f);
        drag(bar, width, width * 3 / 4f);
        int min = bar.getSelectedMinValue().intValue();
        int max = bar.getSelectedMaxValue().intValue();
        assertTrue(min + " " + max, 0 < min && min < max && max < 59);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        assertEquals(time.format(new Date((START + min) * 1000)), start.getText().toString());
        assertEquals(time.format(new Date((START + max) * 1000)), end.getText().toString());
        assertEquals(String.format("%s\n%02d:%02d", convert.getString(R.string.convert_duration_text), (max - min) / 60, (max - min) % 60),
                duration.getText().toString());

        PlaybackSteps.tap(convert.findViewById(R.id.convert_text));
        assertTrue(PlaybackSteps.waitFor(() -> convert.getString(R.string.download_status_finish).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String label = (start.getText() + "-" + end.getText()).replace(":", "");
        assertTrue(new File(convert.getExternalFilesDir(null), CAMERA + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(START * 1000)) + "_" + label + ".mp4").exists());
    }

    @Test
    public void theReviewOfAConversionPlaysAgainWhenTheAppComesBack() throws IOException {
        makeRecording(AppStart.app());
        phoneFiles(AppStart.app());
        Activity main = openLocal();
        PlaybackSteps.tap(((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.convertBtn));
        Activity convert = AppStart.startScreen(AppStart.waitForStartedActivity(main, 5_000));
        PlaybackSteps.tap(convert.findViewById(R.id.play_text));
        assertTrue(PlaybackSteps.waitFor(() -> convert.findViewById(R.id.localPlayer) != null
                && ((SVLocalPlaybackPlayer) convert.findViewById(R.id.localPlayer)).isPlayingVideo(), 5_000));
        SVLocalPlaybackPlayer player = convert.findViewById(R.id.localPlayer);

        // the app goes to the background and comes back
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        app.callActivityOnPause(convert);
        app.callActivityOnStop(convert);
        assertFalse(player.isPlayingVideo());
        app.callActivityOnRestart(convert);
        app.callActivityOnStart(convert);
        app.callActivityOnResume(convert);
        ReflectionHelpers.callInstanceMethod(Activity.class, convert, "onPostResume");
        assertTrue(PlaybackSteps.waitFor(player::isPlayingVideo, 5_000));
    }
}
