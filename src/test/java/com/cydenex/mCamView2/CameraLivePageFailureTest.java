package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.LiveViewSupport.showSurface;
import static com.cydenex.mCamView2.LiveViewSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydenex.svplayer.SVLivePlayer;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.LiveVideoHandler;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live view's failures: a wrong video password, and a camera that drops the stream. The
 * program runs (engine stand-in started by the splash screen); the page is opened with the
 * camera as the camera list opens it.
 */
@RunWith(AppTestRunner.class)
public class CameraLivePageFailureTest {
    static final String PTZ = LiveVideoHandler.PTZ_CAMERA;

    Activity list;
    Activity page;

    @Before
    public void startProgram() {
        LiveViewSupport.storeCamera(PTZ, "PTZ Camera", "100000001", 131);
        AppStart.markInstalled();
        AppStart.grantStorage();
        list = AppStart.runSplashOut(AppStart.launchSplash());
    }


    @Test
    public void aWrongVideoPasswordAsksForTheRightOneAndKeepsIt() {
        setVideoPassword("654321");
        openLiveView();
        clickInLatestDialog(page.getString(R.string.lvideo_password_error), page.getString(R.string.ok));

        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.password_edit)).setText("123456");
        clickInLatestDialog(page.getString(R.string.please_input_video_pw), page.getString(R.string.ok));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("123456", AESUtils.encryptDecryptString(
                    realm.where(CameraInfo.class).equalTo("camId", PTZ).findFirst().getPassword()));
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCameraThatDropsTheStreamEndsTheLiveView() {
        openLiveView();
        showSurface(page.findViewById(R.id.svTextureView));
        waitUntil(() -> page.findViewById(R.id.maskView).getVisibility() == View.GONE, 10_000);

        GsscState.get().setOnline(PTZ, false);
        clickInLatestDialog(page.getString(R.string.lvideo_disconnected), page.getString(R.string.ok));
        assertTrue(page.isFinishing());
        assertFalse(((SVLivePlayer) page.findViewById(R.id.livePlayer)).isPlayingVideo());
    }

    private void setVideoPassword(String password) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(CameraInfo.class).equalTo("camId", PTZ).findFirst()
                    .setPassword(AESUtils.encryptDecryptString(password)));
        }
    }

    private void openLiveView() {
        try (Realm realm = Realm.getDefaultInstance()) {
            CameraData camera = CameraInfoConverter.convertToCameraData(realm.where(CameraInfo.class).equalTo("camId", PTZ).findFirst());
            page = AppStart.startScreen(new Intent(list, CameraLivePage.class).putExtra("CameraData", camera));
        }
    }

    /** Waits for the dialog showing the text, then taps its button. */
    private static void clickInLatestDialog(String text, String button) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 10_000);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!(view instanceof EditText))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
