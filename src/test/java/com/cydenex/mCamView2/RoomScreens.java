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

import com.cydenex.viewmodel.models.CameraInfo;

import gsscstub.GsscState;

import io.realm.Realm;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test steps of the rooms, hotkeys and thermostat schedules: the gateway's pages from the start. */
public final class RoomScreens {
    public static final String GATEWAY = "100000001";

    private RoomScreens() {
    }

    /**
     * From the start: the gateway's main page with the tab (R.id.room_btn ...) opened, once its page
     * shows. The tab is opened once the home list has stored the gateway's function bits from its
     * online status (the pages read them from there when they open).
     */
    public static FragmentActivity openTab(int tab, Class<? extends Fragment> page) {
        FragmentActivity main = (FragmentActivity) AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        byte[] bits = gateway(g -> g.functionBits.clone());
        waitUntil(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                CameraInfo home = realm.where(CameraInfo.class).equalTo("camId", GATEWAY).findFirst();
                return home != null && Arrays.equals(bits, home.getFunction_bits());
            }
        }, 15_000);
        main.findViewById(tab).performClick();
        waitUntil(() -> page.isInstance(page(main)) && page(main).getView() != null, 15_000);
        return main;
    }

    public static Fragment page(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The screen in the main page's right frame (detail pages). */
    public static Fragment right(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.rightFrameLayout);
    }

    /** Waits for the right frame to show a page of the type and returns its view. */
    public static View right(FragmentActivity main, Class<? extends Fragment> type) {
        waitUntil(() -> type.isInstance(right(main)) && right(main).getView() != null, 15_000);
        return right(main).getView();
    }

    /** The dialog shown last (fails when none is shown). */
    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog;
    }

    public static void positive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view showing the text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that shows the text (scrolled into view), or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && findText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void waitUntil(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The gateway of the engine stand-in (read under its lock). */
    public static <T> T gateway(java.util.function.Function<GsscState.Camera, T> read) {
        synchronized (GsscState.get()) {
            return read.apply(GsscState.get().camera(GATEWAY));
        }
    }
}
