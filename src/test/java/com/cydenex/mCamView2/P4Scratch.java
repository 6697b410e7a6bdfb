package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;

import com.cydenex.utility.AESUtils;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class P4Scratch {
    static Activity mainPage() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000002", "Camera");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            CameraInfo info = r.where(CameraInfo.class).equalTo("camId", "100000002").findFirst();
            info.setPassword(AESUtils.encryptDecryptString("123456"));
            info.setSave_account(AESUtils.encryptDecryptString("admin"));
            info.setSave_password(AESUtils.encryptDecryptString("admin1234"));
            info.setModel_id(133);
            info.setFunction_bits(new byte[]{0x0F, 0, 0x2A, 0, 0, 0, 0});
            r.delete(SelectCameraInfo.class);
            r.createObject(SelectCameraInfo.class).setCameraInfo(info);
        });
        realm.close();
        AppStart.runSplashOut(AppStart.launchSplash());
        return AppStart.startScreen(new Intent(AppStart.app(), NewHomeMainPage.class));
    }

    static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 50; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void open() throws Exception {
        Activity main = mainPage();
        System.out.println("== " + main.getClass().getSimpleName() + " " + AppStart.visibleTexts(main));
        main.findViewById(R.id.playback_bt).performClick();
        idle(500);
        System.out.println("== chooser " + AppStart.visibleTexts(main));
        main.findViewById(R.id.sd_card_layout).performClick();
        idle(3000);
        System.out.println("== sd " + AppStart.visibleTexts(main));
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(R.id.recyclerView);
        System.out.println("== rows " + rv.getChildCount() + " adapter " + rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        idle(1500);
        com.cydenex.svplayer.SVRemotePlaybackPlayer player = main.findViewById(R.id.localPlayer);
        System.out.println("== play " + AppStart.visibleTexts(main) + " playing " + player.isPlayingVideo() + " data " + player.isStartReceivedData());
        idle(3000);
        System.out.println("== play " + " playing " + player.isPlayingVideo() + " data " + player.isStartReceivedData());
        main.findViewById(R.id.disconnect).performClick();
        idle(1000);
        System.out.println("== closed " + AppStart.visibleTexts(main));
        main.findViewById(R.id.editBtn).performClick();
        idle(300);
        rv.getChildAt(0).performClick();
        idle(300);
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(AppStart.app()).getLatestPopupWindow();
        System.out.println("== popup " + pop + " " + (pop == null ? "" : pop.isShowing()));
        pop.getContentView().findViewById(R.id.download_btn).performClick();
        idle(300);
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(4000);
        System.out.println("== downloaded " + new java.io.File(main.getFilesDir(), "100000002").list() );
        java.io.File dir = main.getFileStreamPath("100000002");
        System.out.println("== files " + java.util.Arrays.toString(dir.list()));
        System.out.println("== dlg " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
