package com.cydenex.mCamView2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import gsscstub.GsscState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Steps of the tests of the gateway's devices: its device page, its rows, the dialogs shown. */
public final class GatewayDeviceSteps {
    public static final String GATEWAY = "100000001";

    private GatewayDeviceSteps() {
    }

    /** From the start: the gateway's main page, then its device tab once the devices are listed. */
    public static FragmentActivity devicePage() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.device_btn).performClick();
        waitUntil(() -> list(main) != null && list(main).getChildCount() > 0, 15_000);
        return main;
    }

    public static Fragment page(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    private static RecyclerView list(FragmentActivity main) {
        Fragment page = page(main);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    /** The device page's row of the device named so, scrolled into view; null when it is not listed. */
    public static View row(FragmentActivity main, String name) {
        RecyclerView list = list(main);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(60);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.contentEquals(((TextView) row.findViewById(R.id.zwave_name)).getText())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is text (the first found), or null. */
    public static View withText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the list until it shows text, and taps that view (or the row around it that takes taps). */
    public static void tapInList(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(60);
            View found = withText(list, text);
            if (found != null) {
                while (!found.hasOnClickListeners() && found.getParent() != list) {
                    found = (View) found.getParent();
                }
                found.performClick();
                idle(300);
                return;
            }
        }
        throw new AssertionError("the list shows no " + text);
    }

    /** The dialog shown last, once it is showing one of the texts. */
    public static Dialog dialogWith(String text) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text), 10_000);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until a dialog showing text has been shown (it may be closed again by then). */
    public static void shownDialogWith(String text) {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> {
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts, false);
            return texts.contains(text);
        }), 10_000);
    }

    public static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle(200);
    }

    public static void ok(Dialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean shownOnly) {
        if (shownOnly && !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, shownOnly);
            }
        }
    }

    /** A device of the gateway in the engine stand-in. */
    public static GsscState.Node node(int id, String name, int generic, int specific, int... commandClasses) {
        GsscState.Node node = new GsscState.Node(id);
        node.name = name;
        node.basic = 4;
        node.generic = generic;
        node.specific = specific;
        node.capability = 0xD3;
        for (int commandClass : commandClasses) {
            node.commandClasses.add(commandClass);
        }
        gateway().nodes.put(id, node);
        return node;
    }

    public static GsscState.Camera gateway() {
        return GsscState.get().camera(GATEWAY);
    }

    public static void idle(long millis) {
        for (long waited = 0; waited < millis; waited += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(100);
        }
    }
}
