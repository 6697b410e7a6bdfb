package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.LiveViewSupport.showSurface;
import static com.cydenex.mCamView2.LiveViewSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.LiveVideoHandler;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

/**
 * A doorbell of the engine stand-in rings while the program runs; its push opens the call
 * page (IncomingCallPage), which answers the call and shows the doorbell's video.
 */
@RunWith(AppTestRunner.class)
public class IncomingCallPageTest {
    static final String DOORBELL = LiveVideoHandler.DOORBELL;

    Activity list;
    Activity page;
    ActivityController<IncomingCallPage> calling;
    long rung;

    @Before
    public void ringTheDoorbell() {
        LiveViewSupport.storeCamera(DOORBELL, "Doorbell", DOORBELL, 211);
        // the door bell (trigger 2) is among the events the user has pushed
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(CameraInfo.class).equalTo("camId", DOORBELL).findFirst().setPush_event(2));
        }
        AppStart.markInstalled();
        AppStart.grantStorage();
        list = AppStart.runSplashOut(AppStart.launchSplash());

        ring();
    }

    /** The doorbell rings: its push opens the call page, which shows the doorbell's video. */
    private void ring() {
        rung = System.currentTimeMillis();
        AppStart.app().sendBroadcast(LiveVideoHandler.ring(DOORBELL));
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(AppStart.app()).getNextStartedActivity();
        assertEquals(IncomingCallPage.class.getName(), call.getComponent().getClassName());
        calling = Robolectric.buildActivity(IncomingCallPage.class, call).setup();
        ShadowLooper.idleMainLooper();
        page = calling.get();
        showSurface(page.findViewById(R.id.liveVideoView));
    }

    @After
    public void close() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void answersTheCallAndShowsTheDoorbell_theNextRingAfterTheCallOpensItAgain() {
        waitUntil(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE, 10_000);
        assertFalse(doorbell(bell -> bell.extra.containsKey(LiveVideoHandler.RINGING)));

        // the call ends (the page is left), then the doorbell rings again, later than the app
        // takes for the same ring (pushes whose second-resolution timestamps are a second apart)
        page.onBackPressed();
        calling.pause().stop().destroy();
        long again = Math.max(System.currentTimeMillis() + 500, rung + 2_100);
        waitUntil(() -> System.currentTimeMillis() > again, 3_000);
        ring();
        waitUntil(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE, 10_000);
    }

    @Test
    public void talksToTheDoorbellWhileItsMicIsOn() {
        // a microphone gives 1600 bytes (100 ms of 8 kHz 16-bit audio) per read
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        shadowOf(AppStart.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        waitUntil(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE, 10_000);

        page.findViewById(R.id.call_mic).performClick();
        waitUntil(() -> doorbell(bell -> (Integer) bell.extra.getOrDefault(LiveVideoHandler.TALK_BYTES, 0)) > 1600, 5_000);
        assertEquals(Boolean.TRUE, doorbell(bell -> bell.extra.get(LiveVideoHandler.TALK)));

        // taps within two seconds of the last are ignored
        ShadowLooper.idleMainLooper(2_100, TimeUnit.MILLISECONDS);
        page.findViewById(R.id.call_mic).performClick();
        waitUntil(() -> Boolean.FALSE.equals(doorbell(bell -> bell.extra.get(LiveVideoHandler.TALK))), 5_000);
    }

    private static <T> T doorbell(Function<GsscState.Camera, T> read) {
        GsscState state = GsscState.get();
        synchronized (state) {
            return read.apply(state.camera(DOORBELL));
        }
    }
}
