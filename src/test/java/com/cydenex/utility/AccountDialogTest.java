package com.cydenex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dialogs of the base activity as the home list (SVBaseActivity) shows them at run time. */
@RunWith(AppTestRunner.class)
public class AccountDialogTest {

    @Test
    public void anEmptyAccountIsAskedForAgain_theLoadingDialogShowsUntilTheLoginEnds() {
        AppStart.markInstalled();
        AppStart.grantStorage();
        AppStart.storeHome("100000001", "Gateway");
        SVBaseActivity list = (SVBaseActivity) AppStart.runSplashOut(AppStart.launchSplash());
        AppStart.tapHome(list, "Gateway");
        AlertDialog ask = shown();
        assertTrue(AppStart.visibleTexts(ask).contains(list.getString(R.string.authentication)));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AlertDialog error = shown();
        assertTrue(AppStart.visibleTexts(error).contains(list.getString(R.string.authnotnull)));
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ask = shown();
        List<EditText> fields = new ArrayList<>();
        edits(ask.getWindow().getDecorView(), fields);
        fields.get(0).setText("admin");
        fields.get(1).setText("admin1234");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(NewHomeMainPage.class.getName(),
                AppStart.waitForStartedActivity(list, 10_000).getComponent().getClassName());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
        assertFalse(list.isLoadingDialogShowing());
    }

    private static AlertDialog shown() {
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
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
