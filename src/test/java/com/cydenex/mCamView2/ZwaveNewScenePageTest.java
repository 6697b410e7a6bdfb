package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.SceneScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import gsscstub.GsscState;
import gsscstub.handlers.SceneHandler;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scene page of the gateway's main page (ZwaveNewScenePage) with its editor, reached from
 * the start, and the scenes the gateway (engine stand-in) keeps.
 */
@RunWith(AppTestRunner.class)
public class ZwaveNewScenePageTest {
    FragmentActivity main;

    @After
    public void close() {
        clear();
    }

    /** "If the sensor passes 25, then switch the switch on, every weekday 08:00". */
    @Test
    public void createsListsEditsAndDeletesAScene() {
        main = openScenePage();
        typeName(addScene(main), "");
        addIf(main, "Sensor", "25");
        addThen(main, "Switch");
        View week = openWeek(main);
        tick(week, R.id.scheduling_1, R.id.scheduling_2, R.id.scheduling_3, R.id.scheduling_4, R.id.scheduling_5);
        time(week, true, 8, 0);
        time(week, false, 8, 0);
        closeWeek(week);
        assertTrue(AppStart.visibleTexts(main).containsAll(List.of("Sensor", "Switch", "08:00-08:00")));

        save(main);
        assertTrue(AppStart.visibleTexts(dialog()).contains(main.getString(R.string.scene_name_cannot_be_empty)));
        positive(dialog());
        assertTrue(gatewayScenes().isEmpty());

        editor(main).findViewById(R.id.scene_name).performClick();
        typeName(dialog(), "Morning");
        save(main);
        waitUntil(() -> right(main) == null && AppStart.visibleTexts(main).contains("Morning"), 15_000);
        SceneInfo saved = gatewayScenes().get(0);
        assertEquals("Morning", saved.getSceneName());
        assertEquals(2 | 4 | 8 | 16 | 32, saved.getTime_weekday_flag());
        assertEquals(2, saved.getSchedule_method());
        assertEquals(1201852800L, saved.getStart_time());
        assertEquals(5, saved.getEvent_cmd_Status_list().get(0).getNode_id());
        assertEquals(2, saved.getAction_cmd_Status_list().get(0).getNode_id());
        assertEquals((byte) 0xFF, saved.getAction_cmd_Status_list().get(0).getParameters()[0]);

        row(main, "Morning").findViewById(R.id.zwave_scene_edit_button).performClick();
        editor(main).findViewById(R.id.scene_name).performClick();
        typeName(dialog(), "Workday");
        save(main);
        waitUntil(() -> right(main) == null && AppStart.visibleTexts(main).contains("Workday"), 15_000);
        assertEquals(1, gatewayScenes().size());
        assertEquals(saved.getSceneID(), gatewayScenes().get(0).getSceneID());
        assertEquals("Workday", gatewayScenes().get(0).getSceneName());

        View page = page(main).getView();
        View remove = page.findViewById(R.id.remove_scene_half_screen);
        (remove.isShown() ? remove : page.findViewById(R.id.scene_remove_button)).performClick();
        row(main, "Workday").findViewById(R.id.delete_img).performClick();
        positive(dialog());
        waitUntil(() -> page.findViewById(R.id.bigAddLayout).isShown(), 15_000);
        assertTrue(gatewayScenes().isEmpty());
    }

    /**
     * A scene "always: switch the switch on, and the lights of the living room to 99" the gateway
     * keeps, run, its trigger pushed to this phone (the gateway's push list, node 153) and then
     * disabled from its row.
     */
    @Test
    public void runsAndDisablesAScene() {
        byte[] record = new byte[48 + 2 * 32];
        System.arraycopy("Lights".getBytes(), 0, record, 4, 6);
        record[28] = 1;
        record[30] = 2;
        record[37] = 8;
        byte[] action = {2, 0, 0, 0, 3, 0x25, 3, (byte) 0xFF};
        System.arraycopy(action, 0, record, 48, action.length);
        byte[] roomAction = {0, 1, 0, 0, 3, 0x26, 3, 0x63};
        System.arraycopy(roomAction, 0, record, 48 + 32, roomAction.length);
        synchronized (GsscState.get()) {
            GsscState.Record scene = new GsscState.Record(1);
            scene.data = record;
            GsscState.get().camera(GATEWAY).scenes.put(1, scene);
            GsscState.Room living = new GsscState.Room(1);
            living.name = "Living room";
            living.nodeIds.add(3);
            GsscState.get().camera(GATEWAY).rooms.put(1, living);
        }
        main = openScenePage();
        waitUntil(() -> AppStart.visibleTexts(main).contains("Lights"), 15_000);

        row(main, "Lights").findViewById(R.id.scene_action_button).performClick();
        waitUntil(() -> switchValue() == (byte) 0xFF, 10_000);
        waitUntil(() -> value(3, 0x26) == 0x63, 10_000);
        waitUntil(() -> AppStart.visibleTexts(main).contains(main.getString(R.string.scene_triggered)), 10_000);

        row(main, "Lights").findViewById(R.id.scene_alarm_button).performClick();
        waitUntil(() -> List.of(1).equals(pushedScenes()), 10_000);

        row(main, "Lights").findViewById(R.id.scene_triggered_btn).performClick();
        waitUntil(() -> gatewayScenes().get(0).getDisable() == 1
                && AppStart.visibleTexts(main).contains(main.getString(R.string.disabled)), 10_000);
    }

    /**
     * "If the sensor passes 25, then switch the air conditioner on" through an IR controller (end
     * point 1): the scene asks for thermostat mode 5 (resume), as 0 is off.
     */
    @Test
    public void aSceneSwitchesAnAirConditionerOnThroughItsIrController() {
        // an IR controller (its 0xA0 record) whose end point 1 is an air conditioner set to 22.0 °C
        synchronized (GsscState.get()) {
            GsscState.Node ir = GatewayDeviceSteps.node(7, "IR Aircon", 0x08, 0x06, 0x60, 0xA0, 0x72);
            ir.values.put(0x160, new byte[]{0x0D, 1, 0, 0x43, 3, 1, 0x22, 0x00, (byte) 0xDC});
            ir.values.put(0xA0, new byte[]{3, 0});
        }
        main = openScenePage();
        typeName(addScene(main), "Cool");
        addIf(main, "Sensor", "25");
        editor(main).findViewById(R.id.scene_add_then).performClick();
        Dialog aircon = tapTile(main, "IR Aircon#1");
        ((CheckBox) aircon.findViewById(R.id.powerBox)).setChecked(true);
        aircon.findViewById(R.id.air_apply).performClick();
        save(main);
        waitUntil(() -> right(main) == null && AppStart.visibleTexts(main).contains("Cool"), 15_000);
        byte[] action = gatewayScenes().get(0).getAction_cmd_Status_list().get(0).getParameters();
        assertEquals(List.of(0x40, 1, 5), List.of((int) action[2], (int) action[3], (int) action[4]));
    }

    /**
     * "If the Yale lock (last locked by the app) is locked manually": the scene waits for alarm
     * type 0x15 (manual lock), level 1.
     */
    @Test
    public void aSceneWaitsForTheYaleLockToBeLockedManually() {
        synchronized (GsscState.get()) {
            GsscState.Node lock = GatewayDeviceSteps.node(8, "Yale Lock", 0x40, 0x03, 0x71, 0x72);
            lock.values.put(0x72, new byte[]{0x05, 0x01, 0x29, 0x00, 0x01, 0x00, 0x01});
            lock.values.put(0x71, new byte[]{0x05, 0x18, 0x01});
        }
        main = openScenePage();
        typeName(addScene(main), "Home");
        editor(main).findViewById(R.id.scene_add_if).performClick();
        Dialog events = tapTile(main, "Yale Lock");
        events.findViewById(R.id.manually).performClick();
        ((RadioButton) events.findViewById(R.id.radioLock)).setChecked(true);
        positive(events);
        addThen(main, "Switch");
        save(main);
        waitUntil(() -> right(main) == null && AppStart.visibleTexts(main).contains("Home"), 15_000);
        byte[] event = gatewayScenes().get(0).getEvent_cmd_Status_list().get(0).getParameters();
        assertEquals(List.of(0x15, 1), List.of((int) event[0], (int) event[1]));
    }

    /**
     * A fixed-time schedule opened at 23:55 ends at 00:00 of the next day, and back returns it
     * (the clock is the real one, seen through a time zone whose local time is the wanted one).
     */
    @Test
    public void aFixedTimeOpenedAtTheHoursEndEndsInTheNextHour() {
        TimeZone zone = TimeZone.getDefault();
        try {
            View fixed = openFixedTimeAt(23, 55);
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, 1);
            assertEquals(String.format("%td 00:00", end), endText(fixed));
            closeWeek(fixed);
            assertTrue(right(main) instanceof SceneIfThenWhenFragment);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A fixed-time schedule ending at 12:35 still ends at 12:35 when its end is picked for the wheels. */
    @Test
    public void aNoonEndStaysNoonWhenTheEndIsPicked() {
        TimeZone zone = TimeZone.getDefault();
        try {
            View fixed = openFixedTimeAt(12, 30);
            fixed.findViewById(R.id.schedule_end_time_rb).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("12:35", endText(fixed).substring(3));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Sets a default time zone whose clock now reads hour:minute:30, then opens a new fixed-time schedule. */
    private View openFixedTimeAt(int hour, int minute) {
        long offset = Math.floorMod((hour * 60L + minute) * 60_000L + 30_000L - System.currentTimeMillis(), 86_400_000L);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43_200_000L ? offset - 86_400_000L : offset), "Test"));
        main = openScenePage();
        typeName(addScene(main), "Fixed");
        editor(main).findViewById(R.id.scene_add_when).performClick();
        ShadowLooper.idleMainLooper();
        right(main).getView().findViewById(R.id.zwave_fixed_button).performClick();
        ShadowLooper.idleMainLooper();
        return right(main).getView();
    }

    /** The end day, hour and minute the fixed-time screen shows, as "dd HH:mm". */
    private static String endText(View fixed) {
        return ((TextView) fixed.findViewById(R.id.end_time_date_tx)).getText() + " "
                + ((TextView) fixed.findViewById(R.id.end_time_hour_tx)).getText() + ":"
                + ((TextView) fixed.findViewById(R.id.end_time_min_tx)).getText();
    }

    private static Object pushedScenes() {
        synchronized (GsscState.get()) {
            return GsscState.get().camera(GATEWAY).extra.get(SceneHandler.PUSH_KEY);
        }
    }

    private static byte switchValue() {
        return value(2, 0x25);
    }

    private static byte value(int node, int commandClass) {
        synchronized (GsscState.get()) {
            return GsscState.get().camera(GATEWAY).nodes.get(node).values.get(commandClass)[1];
        }
    }
}
