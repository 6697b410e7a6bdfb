package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.NewHomeControlInfoFragment;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support of the settings screens: from the main page AppStart.openHome gives,
 * the menu opens the home's info screen and its settings button the settings hub; screens are
 * found by the tag SVFragment gives them (their class name).
 */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    /** Starts the program, opens the home and its settings hub; returns the main page. */
    public static FragmentActivity openHub(String camId, String name) {
        FragmentActivity main = openInfo(camId, name);
        View settings = fragment(main, NewHomeControlInfoFragment.class).getView().findViewById(R.id.camera_bt);
        settings.performClick();
        fragment(main, OtherSettingsFragment.class);
        return main;
    }

    /** Starts the program, opens the gateway home and its settings hub (the main page's menu). */
    public static FragmentActivity openGatewayHub() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        main.findViewById(R.id.menu_btn).performClick();
        fragment(main, OtherSettingsFragment.class);
        return main;
    }

    /** Starts the program, opens the home and its info screen (the main page's menu). */
    public static FragmentActivity openInfo(String camId, String name) {
        FragmentActivity main = (FragmentActivity) AppStart.openHome(camId, name, "admin", "admin1234");
        main.findViewById(R.id.menu_btn).performClick();
        fragment(main, NewHomeControlInfoFragment.class);
        return main;
    }

    /** Waits (up to 10 s) until the fragment of that class is shown and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            found[0] = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
            return found[0] != null && found[0].getView() != null;
        }, type.getSimpleName() + " is not shown");
        return (T) found[0];
    }

    /** Whether a fragment of that class is (still) added. */
    public static boolean isShown(FragmentActivity activity, Class<? extends Fragment> type) {
        idle(100);
        return activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null;
    }

    /** Clicks a row of the hub and returns the screen it opens. */
    public static <T extends Fragment> T openRow(FragmentActivity main, int rowId, Class<T> type) {
        fragment(main, OtherSettingsFragment.class).getView().findViewById(rowId).performClick();
        return fragment(main, type);
    }

    /** Clicks a row of the hub that opens an activity and starts it as the system would. */
    public static Activity openActivityRow(FragmentActivity main, int rowId) {
        fragment(main, OtherSettingsFragment.class).getView().findViewById(rowId).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the row started no screen");
        }
        return AppStart.startScreen(next);
    }

    /** The dialog shown last (AlertCustomDialog and MsgDialog show an AppCompat AlertDialog). */
    public static AlertDialog dialog() {
        idle(100);
        Dialog latest = ShadowDialog.getLatestDialog();
        if (!(latest instanceof AlertDialog) || !latest.isShowing()) {
            throw new AssertionError("no dialog is shown");
        }
        return (AlertDialog) latest;
    }

    /** The texts of the dialog shown last. */
    public static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.isShown()) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
    public static void press(int which) {
        AlertDialog dialog = dialog();
        dialog.getButton(which).performClick();
        idle(100);
    }

    /** Lets the main looper run until the condition holds (up to 10 s). */
    public static void waitFor(BooleanSupplier condition, String failure) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(failure);
            }
            idle(50);
        }
    }

    /** Runs the main looper for about ms milliseconds of real time (replies come from other threads). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
