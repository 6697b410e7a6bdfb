package com.cydenex.mCamView2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import gsscstub.GsscState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class ZwaveNewScenePageTest {
    static final String GATEWAY = "100000001";
    FragmentActivity main;

    @Before
    public void openScenePage() {
        GsscState.reset();
        main = (FragmentActivity) AppStart.openHome(GATEWAY, "Gateway", "admin", "admin1234");
        main.findViewById(R.id.scene_btn).performClick();
        ZwaveNewInfoListTest.waitUntil(() -> page() instanceof ZwaveNewScenePage && page().getView() != null, 15_000);
    }

    @After
    public void clearStore() {
        ZwaveNewInfoListTest.clearStore(main);
    }

    Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    }

    Fragment right() {
        return main.getSupportFragmentManager().findFragmentById(R.id.rightFrameLayout);
    }

    @Test
    public void explore() {
        System.out.println("P8X texts " + AppStart.visibleTexts(main));
        try (io.realm.Realm r = io.realm.Realm.getDefaultInstance()) {
            r.executeTransaction(x -> {
                x.delete(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
                for (com.cydenex.viewmodel.models.device.DeviceInfo di : x.where(com.cydenex.viewmodel.models.CameraInfo.class).equalTo("camId", GATEWAY).findFirst().realmGet$deviceInfoList()) {
                    com.cydenex.viewmodel.models.scene.SceneNodeMap m = x.createObject(com.cydenex.viewmodel.models.scene.SceneNodeMap.class, di.getNode_id());
                    m.setNode_name(di.getNode_name());
                    m.setSupport_notification_type(di.getSupport_notification_type());
                    m.setSupport_routing_sensor_binary(di.getSupport_routing_sensor_binary());
                    m.setSupport_other_type(di.getSupport_other_type());
                    m.setGeneric(di.getGeneric());
                    m.setSpecific(di.getSpecific());
                }
            });
        }
        page().getView().findViewById(R.id.bigAddScene).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("P8X right " + right());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("P8X dialog " + (d == null ? null : AppStart.visibleTexts(d)));
        EditText name = ZwaveNewInfoListTest.find(d.getWindow().getDecorView(), EditText.class);
        name.setText("Morning");
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("P8X right texts " + AppStart.visibleTexts(main));
        right().getView().findViewById(R.id.scene_add_if).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("P8X right " + right());
        right().getView().findViewById(R.id.zwave_device_button).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow pop = shadowOf(AppStart.app()).getLatestPopupWindow();
        System.out.println("P8X pop " + pop);
        java.util.List<String> t = new java.util.ArrayList<>();
        View c = pop.getContentView();
        System.out.println("P8X popview " + c);
        collectAll(c, t);
        System.out.println("P8X pop texts " + t);
        View tile = (View) ZwaveNewInfoListTest.findText(c, "Sensor").getParent();
        tile.findViewById(R.id.scene_node_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d2 = ShadowDialog.getLatestDialog();
        System.out.println("P8X dialog2 " + (d2 == d ? "same" : AppStart.visibleTexts(d2)));
        EditText value = ZwaveNewInfoListTest.find(d2.getWindow().getDecorView(), EditText.class);
        value.setText("25");
        ((AlertDialog) d2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveNewInfoListTest.waitUntil(() -> right() instanceof com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment, 5000);
        try (io.realm.Realm r = io.realm.Realm.getDefaultInstance()) {
            com.cydenex.viewmodel.models.scene.SceneInfo si = r.where(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class).findFirst().getSceneInfo();
            System.out.println("P8X realm events " + si.getEvent_cmd_Status_list().size() + " " + si.getNum_event());
        }
        for (java.util.Map.Entry<String, String[]> e : com.cydenex.utility.ZwaveShareData.instance().node_info_map.entrySet()) System.out.println("P8X map " + e.getKey() + " " + java.util.Arrays.toString(e.getValue()));
        System.out.println("P8X after if " + AppStart.visibleTexts(main) + " dialog " + AppStart.visibleTexts(ShadowDialog.getLatestDialog()) + ShadowDialog.getLatestDialog().isShowing());
        right().getView().findViewById(R.id.scene_add_then).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("P8X right " + right());
        right().getView().findViewById(R.id.zwave_device_button).performClick();
        ShadowLooper.idleMainLooper();
        c = shadowOf(AppStart.app()).getLatestPopupWindow().getContentView();
        t.clear();
        collectAll(c, t);
        System.out.println("P8X pop texts " + t);
        tile = (View) ZwaveNewInfoListTest.findText(c, "Switch").getParent();
        tile.findViewById(R.id.scene_node_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog d3 = ShadowDialog.getLatestDialog();
        System.out.println("P8X dialog3 " + (d3 == d2 ? "same" : AppStart.visibleTexts(d3)));
        ((android.widget.RadioButton) d3.findViewById(R.id.switch_on_radio)).setChecked(true);
        ((AlertDialog) d3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZwaveNewInfoListTest.waitUntil(() -> right() instanceof com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment, 5000);
        right().getView().findViewById(R.id.scene_add_when).performClick();
        ShadowLooper.idleMainLooper();
        right().getView().findViewById(R.id.zwave_week_button).performClick();
        ShadowLooper.idleMainLooper();
        View week = right().getView();
        System.out.println("P8X week " + right() + AppStart.visibleTexts(main));
        for (int id : new int[]{R.id.scheduling_1, R.id.scheduling_2, R.id.scheduling_3, R.id.scheduling_4, R.id.scheduling_5}) {
            ((android.widget.CheckBox) week.findViewById(id)).setChecked(true);
        }
        pick(week, 8, 0);
        week.findViewById(R.id.schedule_end_time_rb).performClick();
        pick(week, 8, 0);
        System.out.println("P8X week " + AppStart.visibleTexts(main));
        week.findViewById(R.id.every_day_cencel).performClick();
        ZwaveNewInfoListTest.waitUntil(() -> right() instanceof com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment, 5000);
        System.out.println("P8X editor " + AppStart.visibleTexts(main));
        right().getView().findViewById(R.id.zwave_update).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("P8X save dialog " + AppStart.visibleTexts(ShadowDialog.getLatestDialog()));
        ZwaveNewInfoListTest.waitUntil(() -> right() == null, 10000);
        ZwaveNewInfoListTest.waitUntil(() -> AppStart.visibleTexts(main).contains("Morning"), 10000);
        System.out.println("P8X list " + AppStart.visibleTexts(main));
        synchronized (GsscState.get()) {
            System.out.println("P8X scenes " + GsscState.get().camera(GATEWAY).scenes.keySet());
        }
    }

    /** Turns the time wheels of the week screen to hour:minute (AM hours). */
    static void pick(View week, int hour, int minute) {
        turn(week.findViewById(R.id.every_day_am_pm), 0);
        turn(week.findViewById(R.id.every_day_hour), hour - 1);
        turn(week.findViewById(R.id.every_day_min), minute / 5);
    }

    static void turn(kankan.wheel.widget.WheelView wheel, int item) {
        wheel.setCurrentItem(item == 0 ? 1 : 0, true);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        wheel.setCurrentItem(item, true);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    static void collectAll(View v, java.util.List<String> t) {
        if (v instanceof android.widget.TextView) t.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectAll(((android.view.ViewGroup) v).getChildAt(i), t);
    }
}
