package com.cydenex.mCamView2.RemotePlayback;

import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AESUtils;

import gsscstub.GsscState;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The recorded-file list of a camera: asked through GSSc, it arrives on port 6038. */
@RunWith(AppTestRunner.class)
public class RemotePlaybackGetterTest {
    private static final String CAMERA = "100000002";
    private static final long FIRST = 1709287200L;

    @Before
    public void startProgram() throws InterruptedException {
        AppStart.launchUntilGsscRuns();
        RemotePlaybackGetter.getInstance().setContext(AppStart.app());
    }

    @After
    public void stop() {
        RemotePlaybackGetter.getInstance().stopDownloadIcons();
        RemotePlaybackGetter.getInstance().unRegisterLiveUpdateState();
    }

    /** 100 files: the list is longer than a length byte holds and comes in one message. */
    @Test
    public void fileListArrives() throws InterruptedException {
        GsscState state = GsscState.get();
        synchronized (state) {
            GsscState.Camera camera = state.camera(CAMERA);
            for (int i = 0; i < 100; i++) {
                camera.recordings.put(FIRST + i * 60, new GsscState.Recording(FIRST + i * 60, 0));
            }
        }
        assertEquals("complete", ask("123456"));
        RemotePlaybackGetter getter = RemotePlaybackGetter.getInstance();
        assertEquals(100, getter.getAllPlayFileList().size());
        assertEquals(FIRST, getter.getAllPlayFileList().get(0).time);
        assertEquals("10:00:00", getter.getAllPlayFileList().get(0).recordFileTitle);
    }

    @Test
    public void wrongVideoPasswordIsReported() throws InterruptedException {
        assertEquals("password error", ask("wrong"));
    }

    private static String ask(String videoPassword) throws InterruptedException {
        CameraData cd = new CameraData();
        cd.camId = CAMERA;
        cd.password = AESUtils.encryptDecryptString(videoPassword);
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        RemotePlaybackGetter.getInstance().sendGetFileDataToGateway(cd, RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD,
                new RemotePlaybackGetter.Callback() {
                    @Override
                    public void onComplete() {
                        result.offer("complete");
                    }

                    @Override
                    public void noSDCardOrNasNotMount() {
                        result.offer("not mounted");
                    }

                    @Override
                    public void noFile() {
                        result.offer("no file");
                    }

                    @Override
                    public void onPasswordError() {
                        result.offer("password error");
                    }

                    @Override
                    public void onFail(int reason) {
                        result.offer("fail " + reason);
                    }
                });
        String answer = result.poll(20, TimeUnit.SECONDS);
        return answer == null ? "no answer" : answer;
    }
}
