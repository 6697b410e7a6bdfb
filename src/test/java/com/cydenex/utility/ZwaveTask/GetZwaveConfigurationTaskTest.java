package com.cydenex.utility.ZwaveTask;

import static org.junit.Assert.assertEquals;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ConfigurationSeries.ConfigurationData;
import com.google.gson.Gson;

import gsscstub.GsscEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** Reading a device's configuration from the gateway (the local service on UDP 6037). */
@RunWith(AppTestRunner.class)
public class GetZwaveConfigurationTaskTest {

    /** The service (started, then stopped) never answers: the read ends as a socket failure and is told. */
    @Test
    public void aRequestNeverAnsweredEndsAsASocketFailure() throws InterruptedException {
        CameraData gateway = silentGateway();
        ArrayList<ConfigurationData> parameters = new ArrayList<>();
        parameters.add(new Gson().fromJson("{\"parameter\":2}", ConfigurationData.class));
        List<String> told = new ArrayList<>();
        new GetZwaveConfigurationTask(gateway, 2, null, parameters, false, new GetZwaveConfigurationTask.Callback() {
            @Override
            public void onFinish() {
                told.add("finish");
            }

            @Override
            public void onDataFail() {
                told.add("data");
            }

            @Override
            public void onSocketFail() {
                told.add("socket");
            }

            @Override
            public void onParseFail(CameraFailReasonParseData failReasonParseData) {
                told.add("parse");
            }
        });
        waitForTold(told);
        assertEquals(List.of("socket"), told);
    }

    /** The service never answers a change of a parameter either: the change ends as a socket failure and is told. */
    @Test
    public void aChangeNeverAnsweredEndsAsASocketFailure() throws InterruptedException {
        ConfigurationData parameter = new Gson().fromJson("{\"parameter\":2,\"byteSize\":1}", ConfigurationData.class);
        // told on the task's own thread
        List<String> told = new CopyOnWriteArrayList<>();
        new SetZwaveConfigurationTask(silentGateway(), 2, parameter, 1, new SetZwaveConfigurationTask.Callback() {
            @Override
            public void onFinish() {
                told.add("finish");
            }

            @Override
            public void onSocketFail() {
                told.add("socket");
            }

            @Override
            public void onParseFail(CameraFailReasonParseData failReasonParseData) {
                told.add("parse");
            }
        });
        waitForTold(told);
        assertEquals(List.of("socket"), told);
    }

    /** The service started, then stopped, and a gateway to ask it about. */
    private static CameraData silentGateway() throws InterruptedException {
        NativeGSSc.native_start();
        long start = System.currentTimeMillis();
        while (GsscEngine.current() == null && System.currentTimeMillis() - start < 10_000) {
            Thread.sleep(50);
        }
        GsscEngine.current().close();
        CameraData gateway = new CameraData();
        gateway.camId = "100000001";
        gateway.save_account = "admin";
        gateway.save_password = "admin1234";
        return gateway;
    }

    private static void waitForTold(List<String> told) throws InterruptedException {
        long end = System.currentTimeMillis() + 50_000;
        while (told.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
