package com.cydenex.utility.CameraTask;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.OtherSettingsScheduleSdCardData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The SD card schedule task against the camera of the engine stand-in, after the program's start. */
@RunWith(AppTestRunner.class)
public class OtherSettingscheduleSDTaskTest {

    @Before
    public void startProgram() throws InterruptedException {
        AppStart.launchUntilGsscRuns();
    }

    /** A set writes the recording mode and full-card option it is given; a get then reads them back. */
    @Test
    public void aSetWritesTheGivenSettings() throws InterruptedException {
        OtherSettingsScheduleSdCardData settings = new OtherSettingsScheduleSdCardData();
        settings.sd_recording = 0;
        settings.sd_full_option = 1;
        assertEquals(OtherSettingscheduleSDTask.PARSE_SET,
                run(new OtherSettingscheduleSDTask().setReqType(OtherSettingscheduleSDTask.REQ_SET).setData(settings)).what);

        Message got = run(new OtherSettingscheduleSDTask().setReqType(OtherSettingscheduleSDTask.REQ_GET));
        assertEquals(OtherSettingscheduleSDTask.PARSE_DONE, got.what);
        OtherSettingsScheduleSdCardData read = (OtherSettingsScheduleSdCardData) got.getData().getSerializable("ScheduleSD");
        assertEquals(0, read.sd_recording);
        assertEquals(1, read.sd_full_option);
    }

    /** Runs the task for the stand-in's camera; returns the message that ends it. */
    private static Message run(OtherSettingscheduleSDTask task) throws InterruptedException {
        List<Message> messages = new ArrayList<>();
        task.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != OtherSettingscheduleSDTask.PARSE_START) {
                    messages.add(Message.obtain(msg));
                }
            }
        });
        CameraData camera = new CameraData();
        camera.camId = "100000002";
        camera.save_account = AESUtils.encryptDecryptString("admin");
        camera.save_password = AESUtils.encryptDecryptString("admin1234");
        task.execute(camera);
        long end = System.currentTimeMillis() + 15_000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals("the task ended", 1, messages.size());
        return messages.get(0);
    }
}
