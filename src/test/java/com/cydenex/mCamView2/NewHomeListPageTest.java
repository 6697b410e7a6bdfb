package com.cydenex.mCamView2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.utility.AESUtils;
import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home list, and logging in to a home from it. */
@RunWith(AppTestRunner.class)
public class NewHomeListPageTest {
    private Realm realm;

    @Before
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void clear() {
        realm.close();
    }

    @Test
    public void theListShowsTheStoredHomesInTheirOrder() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000002", "Camera");
        AppStart.storeHome("100000001", "Gateway");
        List<String> texts = AppStart.visibleTexts(AppStart.runSplashOut(AppStart.launchSplash()));
        assertTrue(texts.toString(), texts.indexOf("Camera") >= 0 && texts.indexOf("Camera") < texts.indexOf("Gateway"));
    }

    @Test
    public void tappingAHomeLogsInAndOpensItsMainPage() {
        // a login whose stored form once held a NUL (a char equal to the key stream's byte)
        synchronized (GsscState.get()) {
            GsscState.get().camera("100000001").adminAccount = "owner";
            GsscState.get().camera("100000001").adminPassword = "secret12";
        }
        Activity main = AppStart.openHome("100000001", "Gateway", "owner", "secret12");
        assertTrue(main instanceof NewHomeMainPage);
        assertTrue(AppStart.visibleTexts(main).contains("Gateway"));
    }

    @Test
    public void aHomeWithoutAccountAsksForIt_theAccountIsKeptAndLogsIn() {
        Activity list = startList();
        AppStart.tapHome(list, "Gateway");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new java.util.ArrayList<>();
        edits(ask.getWindow().getDecorView(), fields);
        fields.get(0).setText("admin");
        fields.get(1).setText("admin1234");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(NewHomeMainPage.class.getName(),
                AppStart.waitForStartedActivity(list, 10_000).getComponent().getClassName());
        CameraInfo home = realm.where(CameraInfo.class).equalTo("camId", "100000001").findFirst();
        assertEquals("admin", AESUtils.encryptDecryptString(home.getSave_account()));
        assertEquals("admin1234", AESUtils.encryptDecryptString(home.getSave_password()));
    }

    @Test
    public void aWrongPasswordShowsTheFailureAndStaysOnTheList() {
        Activity list = startList();
        realm.executeTransaction(r -> {
            CameraInfo home = r.where(CameraInfo.class).equalTo("camId", "100000001").findFirst();
            home.setSave_account(AESUtils.encryptDecryptString("admin"));
            home.setSave_password(AESUtils.encryptDecryptString("wrong"));
        });
        AppStart.tapHome(list, "Gateway");
        Dialog failure = null;
        for (int i = 0; i < 200 && failure == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && AppStart.visibleTexts(shown).contains(list.getString(R.string.warning))) {
                    failure = shown;
                }
            }
        }
        // the engine's failure carries a fail code (204), so the reason is shown as a fail code
        assertEquals(List.of(list.getString(R.string.warning), list.getString(R.string.fail_code_operation_failed) + " (26)",
                list.getString(R.string.ok)),
                AppStart.visibleTexts(failure));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    private static Activity startList() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000001", "Gateway");
        return AppStart.runSplashOut(AppStart.launchSplash());
    }

    private static void edits(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }
}
