package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.view.TextureView;
import android.widget.TextView;

import com.cydenex.utility.AESUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.P3Handler;
import io.realm.Realm;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class P3Scratch {
    static void run(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
    @Test
    public void open() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.createObject(CameraInfo.class, "100000003");
            info.setHomeId("100000001");
            info.setName("PTZ Camera");
            info.setModel_id(131);
            info.setPassword(AESUtils.encryptDecryptString("123456"));
            info.setPath(AppStart.app().getFileStreamPath("100000003").toString());
            info.setIndexPosition(1000);
        });
        CameraData cd = com.cydenex.utility.CameraInfoConverter.convertToCameraData(realm.where(CameraInfo.class).equalTo("camId", "100000003").findFirst());
        realm.close();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        Intent intent = new Intent(AppStart.app(), CameraLivePage.class);
        intent.putExtra("CameraData", cd);
        Activity page = AppStart.startScreen(intent);
        TextureView tv = page.findViewById(R.id.svTextureView);
        SurfaceTexture st = new SurfaceTexture(0);
        tv.setSurfaceTexture(st);
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(st, 320, 240);
        run(3000);
        System.out.println("== " + AppStart.visibleTexts(page));
        page.findViewById(R.id.patrol_goto3).performClick();
        run(500);
        System.out.println("== pos " + Arrays.toString((int[]) GsscState.get().camera("100000003").extra.get(P3Handler.POSITION)));
        page.findViewById(R.id.snapshot).performClick();
        run(300);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        System.out.println("== dcim " + Arrays.toString(listAll(dcim)));
        page.findViewById(R.id.recording).performClick();
        run(2000);
        page.findViewById(R.id.recording).performClick();
        run(500);
        System.out.println("== files " + Arrays.toString(AppStart.app().getFileStreamPath("100000003").list()));
        System.out.println("== db " + Arrays.toString(AppStart.app().databaseList()));
        page.findViewById(R.id.disconnect).performClick();
        run(300);
    }
    static String[] listAll(File f) {
        java.util.List<String> out = new java.util.ArrayList<>();
        walk(f, out);
        return out.toArray(new String[0]);
    }
    static void walk(File f, java.util.List<String> out) {
        File[] kids = f.listFiles();
        if (kids == null) { out.add(f.getPath() + ":" + f.length()); return; }
        for (File k : kids) walk(k, out);
    }
}
