package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.cydenex.utility.AESUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.P3Handler;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class P3Scratch2 {
    @Test
    public void ring() throws Exception {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000004", "Doorbell");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.where(CameraInfo.class).equalTo("camId", "100000004").findFirst();
            info.setModel_id(211);
            info.setPush_event(2);
            info.setSave_account(AESUtils.encryptDecryptString("admin"));
            info.setSave_password(AESUtils.encryptDecryptString("admin1234"));
            info.setPassword(AESUtils.encryptDecryptString("123456"));
        });
        realm.close();
        Activity list = AppStart.runSplashOut(AppStart.launchSplash());
        System.out.println("== " + list.getClass().getSimpleName());
        AppStart.app().sendBroadcast(P3Handler.ring("100000004"));
        ShadowLooper.idleMainLooper();
        android.content.Intent next = shadowOf(AppStart.app()).getNextStartedActivity();
        System.out.println("== next " + next);
        Activity page = AppStart.startScreen(next);
        System.out.println("== " + page.getClass().getSimpleName() + " " + AppStart.visibleTexts(page));
        TextureView tv = page.findViewById(R.id.liveVideoView);
        SurfaceTexture st = new SurfaceTexture(0);
        tv.setSurfaceTexture(st);
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(st, 320, 240);
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            if (i % 10 == 0) System.out.println("== " + AppStart.visibleTexts(page) + " ringing " + GsscState.get().camera("100000004").extra.get(P3Handler.RINGING) + " loading " + page.findViewById(R.id.loading).getVisibility());
        }
        page.finish();
        ShadowLooper.idleMainLooper();
    }
}
