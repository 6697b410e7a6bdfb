package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cydenex.utility.ClearableEditText;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test steps: waiting for the program, filling in its fields, handing results back. */
public final class ProgramSteps {
    private ProgramSteps() {
    }

    /** Runs the main looper (and lets the engine's threads answer) until done or timeoutMillis. */
    public static boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        runUntil(() -> System.currentTimeMillis() > end, millis + 1000);
    }

    public static void type(Activity activity, int id, String text) {
        ((ClearableEditText) activity.findViewById(id)).setText(text);
    }

    /** Fills in the ID and password page and presses OK. */
    public static void enterCamera(Activity activity, String name, String camId, String password) {
        type(activity, R.id.cameraName_editText, name);
        type(activity, R.id.camId_editText, camId);
        type(activity, R.id.password_editText, password);
        activity.findViewById(R.id.ok_idPasswd).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the child page finishes and hands its result to the page that started it. */
    public static void returnResult(Activity child, Activity parent, Intent started, long timeoutMillis) {
        if (!runUntil(child::isFinishing, timeoutMillis)) {
            throw new AssertionError(child.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown last whose texts contain text, waiting for it up to timeoutMillis. */
    public static Dialog dialogWith(String text, long timeoutMillis) {
        Dialog[] found = new Dialog[1];
        runUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                if (dialogs.get(i).isShowing() && AppStart.visibleTexts(dialogs.get(i)).contains(text)) {
                    found[0] = dialogs.get(i);
                }
            }
            return found[0] != null;
        }, timeoutMillis);
        if (found[0] == null) {
            throw new AssertionError("no dialog shows " + text);
        }
        return found[0];
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
