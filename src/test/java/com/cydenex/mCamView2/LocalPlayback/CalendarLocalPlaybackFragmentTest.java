package com.cydenex.mCamView2.LocalPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.PlaybackFileSQLiteOpenHelper;
import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;
import com.cydenex.mCamView2.PlaybackSteps;
import com.cydenex.mCamView2.R;
import com.cydenex.svplayer.SVLocalPlaybackPlayer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** J13: the phone's recordings of a camera, listed on the calendar, played and deleted. */
@RunWith(AppTestRunner.class)
public class CalendarLocalPlaybackFragmentTest {
    private static final String CAMERA = "100000002";
    private static final long START = 1709287200L;

    @After
    public void clear() {
        PlaybackSteps.stopUpdates();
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
}
