package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackGetter;
import com.syrerix.MFCalendarView;


import gsscstub.handlers.LiveVideoHandler;
import httpstub.HttpStub;
import httpstub.routes.DropboxDoorbellRoutes;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Signing in to Dropbox, a camera's recordings there, playing one and deleting one. */
@RunWith(AppTestRunner.class)
public class DropBoxStartTest {


    private static Activity next(Activity from) {
        return AppStart.startScreen(AppStart.waitForStartedActivity(from, 5_000));
    }

    /** The Dropbox start page, signed in from the camera's playback chooser and its account chosen. */
    private static Activity signedIn() throws Exception {
        Activity main = PlaybackSteps.openHome("100000002", "Camera");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(R.id.dropbox_layout));
        Activity start = next(main);
        ListView accounts = start.findViewById(R.id.list);
        PlaybackSteps.tap(accounts.getChildAt(0));
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        Activity login = AppStart.startScreen(request.intent);
        WebView web = login.findViewById(R.id.dropbox_webview);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        shadowOf(start).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(PlaybackSteps.waitFor(() -> accounts.getAdapter().getCount() == 2, 10_000));
        PlaybackSteps.idle(100);
        PlaybackSteps.tap(accounts.getChildAt(0));
        return start;
    }

    @Test
    public void signedInTheCamerasRecordingsAreListedOneIsPlayedAndOneDeleted() throws Exception {
        Activity main = PlaybackSteps.openHome("100000002", "Camera");
        PlaybackSteps.openChooser(main);
        PlaybackSteps.tap(main.findViewById(R.id.dropbox_layout));
        Activity start = next(main);
        ListView accounts = start.findViewById(R.id.list);
        assertEquals(1, accounts.getAdapter().getCount());

        // the sign-in page (its WebView) redirects to http://localhost with the code
        PlaybackSteps.tap(accounts.getChildAt(0));
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        Activity login = AppStart.startScreen(request.intent);
        WebView web = login.findViewById(R.id.dropbox_webview);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
        assertTrue(login.isFinishing());
        shadowOf(start).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(PlaybackSteps.waitFor(() -> accounts.getAdapter().getCount() == 2, 10_000));
        PlaybackSteps.idle(100);
        assertTrue(PlaybackSteps.texts(accounts).contains("Camera Owner"));

        // the account's camera folders, then the camera's recordings of a day
        PlaybackSteps.tap(accounts.getChildAt(0));
        Activity cameras = next(start);
        ListView folders = cameras.findViewById(R.id.list);
        assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(folders).contains("100000002"), 10_000));
        PlaybackSteps.tap(folders.getChildAt(0));
        Activity calendar = next(cameras);
        RecyclerView day = calendar.findViewById(R.id.recyclerView);
        int files = day.getAdapter().getItemCount();
        assertTrue(files > 0);
        String path = DropboxPlaybackGetter.getInstance().getCurrentPlayFileListArray().get(0).filePath;
        Path stored = HttpStub.current().folder("cloud").resolve("dropbox" + path);
        assertTrue(Files.exists(stored));

        // played: the player downloads the file from Dropbox's content address (the camera
        // uploaded a recording of four minutes) and draws its frames to the end
        long size = Files.size(stored);
        File played = new File(calendar.getCacheDir(), "dropbox_temp.crf");
        PlaybackSteps.tap(day.getChildAt(0));
        assertTrue(PlaybackSteps.waitFor(() -> played.length() == size, 10_000));
        TextureView video = calendar.findViewById(R.id.svTextureView);
        assertTrue(PlaybackSteps.waitFor(() -> video.getSurfaceTextureListener() != null, 5_000));
        LiveViewSupport.showSurface(video);
        assertTrue(PlaybackSteps.waitFor(() -> calendar.findViewById(R.id.loadingImage).getVisibility() == View.GONE, 10_000));
        TextView length = calendar.findViewById(R.id.remainTime);
        assertTrue(PlaybackSteps.waitFor(() -> "03:59".contentEquals(length.getText()), 10_000));

        // deleted from Dropbox: the file and its thumbnail
        PlaybackSteps.tap(calendar.findViewById(R.id.editBtn));
        PlaybackSteps.tap(day.getChildAt(0));
        PlaybackSteps.tap(PlaybackSteps.lastPopup().getContentView().findViewById(R.id.del_btn));
        PlaybackSteps.confirm(PlaybackSteps.lastDialog());
        assertTrue(PlaybackSteps.waitFor(() -> !Files.exists(stored), 10_000));
        assertFalse(Files.exists(Path.of(stored.toString().replace(".crf", ".jpg"))));
        assertTrue(PlaybackSteps.waitFor(() -> day.getAdapter().getItemCount() == files - 1, 5_000));
    }

    @Test
    public void aRecordingRenamedInNonLatinLettersIsPlayed() throws Exception {
        // a recording of the camera that its owner renamed in Dropbox
        Path date = HttpStub.current().folder("cloud").resolve("dropbox" + DropboxDoorbellRoutes.CAMERA_FOLDER + "/20240303");
        Path stored = date.resolve("120000 Вход.crf");
        Files.createDirectories(date);
        Files.write(stored, LiveVideoHandler.recording(10));
        long size = Files.size(stored);
        try {
            Activity start = signedIn();
            Activity cameras = next(start);
            ListView folders = cameras.findViewById(R.id.list);
            assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(folders).contains("100000002"), 10_000));
            PlaybackSteps.tap(folders.getChildAt(0));
            Activity calendar = next(cameras);
            // the calendar opens on the day of the file list that came last, which may be
            // another: the recording's day is chosen on the month's page, then the week's list
            PlaybackSteps.tap(calendar.findViewById(R.id.main_expandIV));
            PlaybackSteps.tap(SceneScreens.findText(calendar.findViewById(R.id.calendar_exp), "3"));
            PlaybackSteps.tap(calendar.findViewById(R.id.main_expandIV));
            RecyclerView day = calendar.findViewById(R.id.recyclerView);
            assertEquals(DropboxDoorbellRoutes.CAMERA_FOLDER + "/20240303/120000 Вход.crf",
                    DropboxPlaybackGetter.getInstance().getCurrentPlayFileListArray().get(0).filePath);

            // the player downloads it whole from Dropbox's content address
            File played = new File(calendar.getCacheDir(), "dropbox_temp.crf");
            PlaybackSteps.tap(day.getChildAt(0));
            assertTrue(PlaybackSteps.waitFor(() -> played.length() == size, 10_000));
        } finally {
            Files.delete(stored);
            Files.delete(date);
        }
    }

    @Test
    public void theCameraFoldersReachTheListOnlyWithItsNotice() throws Exception {
        Activity start = signedIn();
        ActivityController<DropBoxFolderList> controller = Robolectric.buildActivity(DropBoxFolderList.class,
                new Intent(start, DropBoxFolderList.class)).create();
        DropBoxFolderList cameras = controller.get();
        ListView folders = cameras.findViewById(R.id.list);
        // the folders arrive off the main thread; the adapter must not report rows that the
        // ListView was not told of (its next layout would throw)
        long end = System.currentTimeMillis() + 10_000;
        while (cameras.g_size == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(folders.getCount(), folders.getAdapter().getCount());
        controller.start().resume().visible();
        assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(folders).contains("100000002"), 10_000));
    }

    @Test
    public void aCameraFolderOfMoreThanFortyDaysListsAllItsDays() throws Exception {
        // the camera uploaded recordings on 45 days more than the two it has
        Path camera = HttpStub.current().folder("cloud").resolve("dropbox" + DropboxDoorbellRoutes.CAMERA_FOLDER);
        List<Path> days = new ArrayList<>();
        for (int day = 1; day <= 45; day++) {
            days.add(camera.resolve(String.format("2023%02d%02d", 1 + (day - 1) / 28, 1 + (day - 1) % 28)));
        }
        for (Path day : days) {
            Files.createDirectories(day);
        }
        try {
            Activity start = signedIn();

            // the account's camera folders as the folder list shows them, then the camera's days
            Activity cameras = AppStart.startScreen(new Intent(start, DropBoxFolderList.class));
            ListView folders = cameras.findViewById(R.id.list);
            assertTrue(PlaybackSteps.waitFor(() -> PlaybackSteps.texts(folders).contains("100000002"), 10_000));
            PlaybackSteps.tap(folders.getChildAt(0));
            Activity calendar = next(cameras);
            MFCalendarView month = calendar.findViewById(R.id.calenderview);
            assertEquals(47, month.calendaradapter.dbStringList.size());
        } finally {
            for (Path day : days) {
                Files.delete(day);
            }
        }
    }
}
