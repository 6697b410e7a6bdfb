package com.cydenex.mCamView2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gsscstub.GsscState;

@RunWith(AppTestRunner.class)
public class P7Scratch {
    static void idle(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }
    static boolean waitUntil(BooleanSupplier c, int ms) {
        long end = System.currentTimeMillis() + ms;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(100);
        }
        return true;
    }
    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static void dump(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("== " + label + " dialog " + (d == null ? null : d.isShowing() + " " + texts(d.getWindow().getDecorView())));
    }
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        collect(v, l);
        return l;
    }
    static void collect(View v, List<String> l) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }

    @Test
    public void open() throws Exception {
        GsscState.reset();
        Activity main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
        main.findViewById(R.id.device_btn).performClick();
        waitUntil(() -> AppStart.visibleTexts(main).contains("Dimmer"), 15000);
        Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        page.getView().findViewById(R.id.add_device_half_screen).performClick();
        idle(1000);
        System.out.println("== texts " + AppStart.visibleTexts(main));
        find(main.getWindow().getDecorView(), "Aeotec").performClick();
        idle(1000);
        System.out.println("== texts " + AppStart.visibleTexts(main));
        ((View) find(main.getWindow().getDecorView(), "Smart Switch").getParent()).performClick();
        idle(500);
        dump("wait");
        System.out.println(waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("name"), 10000));
        dump("name");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.node_name)).setText("Lamp");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println(waitUntil(() -> AppStart.visibleTexts(main).contains("Lamp"), 10000));
        System.out.println("== texts " + AppStart.visibleTexts(main));
        dump("end");
    }
}
