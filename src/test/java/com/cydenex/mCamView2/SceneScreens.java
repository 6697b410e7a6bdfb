package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import gsscstub.GsscState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kankan.wheel.widget.WheelView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test steps of the scene screens: the gateway's scene page and the scene editor. */
public final class SceneScreens {
    public static final String GATEWAY = "100000001";

    private SceneScreens() {
    }

    /** From the start: the gateway's main page, its scene tab shown. */
    public static FragmentActivity openScenePage() {
        FragmentActivity main = (FragmentActivity) AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.scene_btn).performClick();
        waitUntil(() -> page(main) instanceof ZwaveNewScenePage && page(main).getView() != null, 15_000);
        return main;
    }

    public static Fragment page(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    /** The screen in the main page's right frame (the editor and its selection screens). */
    public static Fragment right(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.rightFrameLayout);
    }

    public static View editor(FragmentActivity main) {
        waitUntil(() -> right(main) instanceof SceneIfThenWhenFragment && right(main).getView() != null, 5_000);
        return right(main).getView();
    }

    /** Taps "add" on the scene page: the editor opens and asks for the name. */
    public static Dialog addScene(FragmentActivity main) {
        View page = page(main).getView();
        View add = page.findViewById(R.id.bigAddScene);
        (add.isShown() ? add : page.findViewById(R.id.add_scene_half_screen)).performClick();
        editor(main);
        return dialog();
    }

    /** Types the name into the editor's name dialog and confirms it. */
    public static void typeName(Dialog nameDialog, String name) {
        find(nameDialog.getWindow().getDecorView(), EditText.class).setText(name);
        positive(nameDialog);
    }

    /** Adds the "if" entry: the device's tile, its dialog with the value, OK. */
    public static void addIf(FragmentActivity main, String device, String value) {
        editor(main).findViewById(R.id.scene_add_if).performClick();
        Dialog dialog = tapTile(main, device);
        find(dialog.getWindow().getDecorView(), EditText.class).setText(value);
        positive(dialog);
        editor(main);
    }

    /** Adds the "then" entry: the device's tile, "on", OK. */
    public static void addThen(FragmentActivity main, String device) {
        editor(main).findViewById(R.id.scene_add_then).performClick();
        Dialog dialog = tapTile(main, device);
        ((RadioButton) dialog.findViewById(R.id.switch_on_radio)).setChecked(true);
        positive(dialog);
        editor(main);
    }

    /** Opens "when", then "every week"; returns the week screen. */
    public static View openWeek(FragmentActivity main) {
        editor(main).findViewById(R.id.scene_add_when).performClick();
        ShadowLooper.idleMainLooper();
        right(main).getView().findViewById(R.id.zwave_week_button).performClick();
        ShadowLooper.idleMainLooper();
        return right(main).getView();
    }

    /** Ticks the days (R.id.scheduling_1 Monday ... scheduling_7 Sunday). */
    public static void tick(View week, int... days) {
        for (int day : days) {
            ((CheckBox) week.findViewById(day)).setChecked(true);
        }
    }

    /** Turns the wheels to the start (start true) or end time, an AM hour and a 5-minute step. */
    public static void time(View week, boolean start, int hour, int minute) {
        week.findViewById(start ? R.id.schedule_start_time_rb : R.id.schedule_end_time_rb).performClick();
        turn(week.findViewById(R.id.every_day_am_pm), 0);
        turn(week.findViewById(R.id.every_day_hour), hour - 1);
        turn(week.findViewById(R.id.every_day_min), minute / 5);
    }

    /** Scrolls the wheel to the item (from another one, so that the scroll is reported). */
    private static void turn(WheelView wheel, int item) {
        wheel.setCurrentItem(item == 0 ? 1 : 0, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        wheel.setCurrentItem(item, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The week screen's back button, which returns the chosen days and times. */
    public static void closeWeek(View week) {
        week.findViewById(R.id.every_day_cencel).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the tile of the device in the selection screen's device list; returns its dialog. */
    public static Dialog tapTile(FragmentActivity main, String device) {
        waitUntil(() -> right(main) != null && !(right(main) instanceof SceneIfThenWhenFragment) && right(main).getView() != null, 5_000);
        right(main).getView().findViewById(R.id.zwave_device_button).performClick();
        ShadowLooper.idleMainLooper();
        View list = shadowOf(AppStart.app()).getLatestPopupWindow().getContentView();
        View name = findText(list, device);
        if (name == null) {
            throw new AssertionError("the device list shows no " + device);
        }
        ((View) name.getParent()).findViewById(R.id.scene_node_button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog();
    }

    /** Taps the editor's update button. */
    public static void save(FragmentActivity main) {
        editor(main).findViewById(R.id.zwave_update).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the scene list that shows the name. */
    public static View row(FragmentActivity main, String name) {
        ViewGroup list = page(main).getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), name) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no scene " + name);
    }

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

    /** The scenes the gateway keeps, read by the app's own parser. */
    public static List<SceneInfo> gatewayScenes() {
        List<SceneInfo> scenes = new ArrayList<>();
        synchronized (GsscState.get()) {
            for (GsscState.Record record : GsscState.get().camera(GATEWAY).scenes.values()) {
                scenes.add(new SceneInfo(record.data, true));
            }
        }
        return scenes;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    /**
     * Forgets what the program shares in ZwaveShareData, a singleton that outlives the test (the
     * scene pages keep the device map they find there).
     */
    public static void clear() {
        ZwaveShareData.instance().node_info_map.clear();
        ZwaveShareData.instance().room_info_map.clear();
    }
}
