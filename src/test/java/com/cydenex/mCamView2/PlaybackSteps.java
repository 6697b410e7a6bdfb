package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test steps of the playback screens: a home opened from the start, with the video password its
 * main page asks for, the playback chooser of its main page, and waiting for the program.
 */
public final class PlaybackSteps {
    private PlaybackSteps() {
    }

    /** The home's main page, logged in with the owner account and the video password given. */
    public static Activity openHome(String camId, String name) {
        Activity main = AppStart.openHome(camId, name, "admin", "admin1234");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.password_edit) != null) {
            ((EditText) dialog.findViewById(R.id.password_edit)).setText("123456");
            confirm(dialog);
        }
        return main;
    }

    /** The main page's playback button: the chooser of the recordings. */
    public static void openChooser(Activity main) {
        tap(main.findViewById(R.id.playback_bt));
    }

    public static void tap(View view) {
        view.performClick();
        idle(300);
    }

    /** Runs the main looper (and lets the program's threads work) for about ms. */
    public static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Runs the main looper until the condition holds; false when ms passed first. */
    public static boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Taps the positive button of the dialog. */
    public static void confirm(Dialog dialog) {
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static PopupWindow lastPopup() {
        return Shadows.shadowOf(AppStart.app()).getLatestPopupWindow();
    }

    /** The texts of a view and the views in it (shown or not). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
