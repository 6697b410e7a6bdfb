package com.cydenex.mCamView2.ThermostatSchedule;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HDFragments.ZwaveRoomSettingsFragment2;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveNewRoomPage;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import com.selrivio.eric.ProgressItem;

import com.triggertrap.seekarc.SeekArc;

import gsscstub.GsscState;
import gsscstub.handlers.RoomGroupHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A room's thermostat schedule takes a time slot; a slot that ends before it starts is refused.
 * On the way, the room's thermostat (its arc) and sound switch (its volume bar) are set from the room's page.
 * A set point of the wake house mode is labelled with the wake temperature.
 * A time slot that ends before a set point of the same hour leaves that set point in place.
 * A day copied to another keeps its set points when the copy is edited.
 */
@RunWith(AppTestRunner.class)
public class RoomSchedulePageTest {
    private FragmentActivity main;

    /** Picks the time in the time dialog the layout opens and confirms it. */
    private static void pickTime(View layout, int hour, int minute) {
        layout.performClick();
        Dialog picker = dialog();
        View root = picker.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        turn(wheels.get(0), hour);
        turn(wheels.get(1), minute);
        findText(root, AppStart.app().getString(R.string.ok)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void setTimeSlotAfterAnEndBeforeItsStartIsRefused() {
        synchronized (GsscState.get()) {
            GsscState.Room hall = new GsscState.Room(1);
            hall.name = "Hall";
            hall.nodeIds.add(7);
            hall.nodeIds.add(8);
            GsscState.get().camera(GATEWAY).rooms.put(1, hall);
            // a sound switch of one tone, "Bell", at volume 50
            GsscState.Node chime = new GsscState.Node(8);
            chime.name = "Chime";
            chime.generic = 0x10;
            chime.commandClasses.add(0x79);
            chime.values.put(0x79, new byte[]{0x02, 1});
            chime.values.put(0x179, new byte[]{0x04, 1, 0, 5, 4, 'B', 'e', 'l', 'l'});
            chime.values.put(0x279, new byte[]{0x07, 50, 1});
            GsscState.get().camera(GATEWAY).nodes.put(8, chime);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        RecyclerView rooms = page(main).getView().findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Hall") != null, 15_000);
        row(rooms, "Hall").performClick();
        RecyclerView list = right(main, ZwaveRoomSettingsFragment2.class).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.room_schedule).isShown(), 15_000);
        // the thermostat's arc: a touch straight above its centre is the middle of 43-82 °F or 6-28 °C,
        // 17 °C either way, which OK sends as its set point
        row(list, "Thermostat").findViewById(R.id.zwave_info_icon).performClick();
        Dialog thermostat = dialog();
        SeekArc arc = thermostat.findViewById(R.id.seekArc);
        touch(arc, arc.getWidth() / 2f, arc.getHeight() / 2f - 20);
        assertEquals(50, arc.getProgress());
        assertTrue(AppStart.visibleTexts(thermostat).toString(), AppStart.visibleTexts(thermostat).stream().anyMatch(t -> t.equals("17°C") || t.equals("63°F")));
        positive(thermostat);
        waitUntil(() -> Arrays.equals(new byte[]{0x03, 0x01, 0x22, 0x00, (byte) 0xAA}, gateway(g -> g.nodes.get(7).values.get(0x43))), 15_000);
        // the sound switch's volume bar: a touch at its right end sets 100 %, which it sends
        waitUntil(() -> {
            row(list, "Chime").findViewById(R.id.zwave_info_icon).performClick();
            return ShadowDialog.getLatestDialog().findViewById(R.id.soundSeekbar) != null;
        }, 15_000);
        Dialog chime = dialog();
        DiscreteSeekBar volume = chime.findViewById(R.id.soundSeekbar);
        assertEquals(50, volume.getProgress());
        touch(volume, volume.getWidth() - 1, volume.getHeight() / 2f);
        assertEquals(100, volume.getProgress());
        assertEquals("100%", ((TextView) chime.findViewById(R.id.soundValue)).getText().toString());
        waitUntil(() -> AppStart.app().getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        positive(chime);
        list.getChildAt(0).findViewById(R.id.room_schedule).performClick();
        View schedule = right(main, RoomSchedulePage.class);
        waitUntil(() -> schedule.findViewById(R.id.timeLayoutMon).hasOnClickListeners(), 15_000);
        schedule.findViewById(R.id.timeLayoutMon).performClick();
        View day = right(main, RoomScheduleDetailPage.class);
        day.findViewById(R.id.addItem).performClick();
        View slot = right(main, ScheduleSelectTimePage.class);
        pickTime(slot.findViewById(R.id.start_time_layout), 8, 0);
        pickTime(slot.findViewById(R.id.end_time_layout), 7, 0);
        slot.findViewById(R.id.sleep_layouts).performClick();
        slot.findViewById(R.id.update_btn).performClick();
        Dialog refused = dialog();
        assertTrue(AppStart.visibleTexts(refused).contains(AppStart.app().getString(R.string.schedule_schedule_time_error)));
        positive(refused);
        assertTrue(right(main) instanceof ScheduleSelectTimePage);

        pickTime(slot.findViewById(R.id.end_time_layout), 10, 0);
        slot.findViewById(R.id.update_btn).performClick();
        waitUntil(() -> right(main) instanceof RoomScheduleDetailPage, 15_000);
        day.findViewById(R.id.backBt).performClick();
        waitUntil(() -> right(main) instanceof RoomSchedulePage, 15_000);
        schedule.findViewById(R.id.update_bt).performClick();
        waitUntil(() -> !(right(main) instanceof RoomSchedulePage), 15_000);
        byte[] stored = gateway(g -> ((Map<Integer, byte[]>) g.extra.get(RoomGroupHandler.SCHEDULES)).get(1));
        DayScheduleInfo monday = new ThermostatScheduleInfo(stored).getDayScheduleInfos().get(1);
        assertEquals(3, monday.getNumPoints());
        int[][] points = {{0, 0, 0}, {8, 0, 1}, {10, 0, 0}};
        for (int i = 0; i < 3; i++) {
            SetPointInfo point = monday.getSetPoints().get(i);
            assertArrayEquals(points[i], new int[]{point.getHour(), point.getMin(), point.getHouseMode()});
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWakeSetPointShowsTheWakeTemperature() {
        // timeline schedule, heating, Celsius; home 20, sleep 18, away 16, wake 22 °C; Monday: wake at 6:00
        byte[] stored = new byte[12 + 7 * 68];
        stored[0] = 1;
        stored[1] = 1;
        stored[3] = 1;
        System.arraycopy(new byte[]{20, 18, 16, 22}, 0, stored, 4, 4);
        stored[12 + 68] = 1;
        stored[12 + 68 + 4] = 6;
        stored[12 + 68 + 4 + 3] = 8;
        synchronized (GsscState.get()) {
            GsscState.Room hall = new GsscState.Room(1);
            hall.name = "Hall";
            hall.nodeIds.add(7);
            GsscState.get().camera(GATEWAY).rooms.put(1, hall);
            ((Map<Integer, byte[]>) GsscState.get().camera(GATEWAY).extra.computeIfAbsent(RoomGroupHandler.SCHEDULES, k -> new TreeMap<Integer, byte[]>())).put(1, stored);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        RecyclerView rooms = page(main).getView().findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Hall") != null, 15_000);
        row(rooms, "Hall").performClick();
        RecyclerView list = right(main, ZwaveRoomSettingsFragment2.class).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.room_schedule).isShown(), 15_000);
        list.getChildAt(0).findViewById(R.id.room_schedule).performClick();
        View schedule = right(main, RoomSchedulePage.class);
        waitUntil(() -> schedule.findViewById(R.id.timeLayoutMon).hasOnClickListeners(), 15_000);
        assertEquals(List.of("22°C"), labels(schedule.findViewById(R.id.timeLayoutMon)));
        schedule.findViewById(R.id.timeLayoutMon).performClick();
        assertEquals(List.of("22°C"), labels(right(main, RoomScheduleDetailPage.class).findViewById(R.id.timelineBar)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTimeSlotKeepsTheSetPointAfterItsEnd() {
        // timeline schedule, heating, Celsius; Monday: home from 0:00, away from 10:45
        byte[] stored = new byte[12 + 7 * 68];
        stored[0] = 1;
        stored[1] = 1;
        stored[3] = 1;
        System.arraycopy(new byte[]{20, 18, 16, 22}, 0, stored, 4, 4);
        stored[12 + 68] = 2;
        stored[12 + 68 + 12] = 10;
        stored[12 + 68 + 13] = 45;
        stored[12 + 68 + 15] = 2;
        synchronized (GsscState.get()) {
            GsscState.Room hall = new GsscState.Room(1);
            hall.name = "Hall";
            hall.nodeIds.add(7);
            GsscState.get().camera(GATEWAY).rooms.put(1, hall);
            ((Map<Integer, byte[]>) GsscState.get().camera(GATEWAY).extra.computeIfAbsent(RoomGroupHandler.SCHEDULES, k -> new TreeMap<Integer, byte[]>())).put(1, stored);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        RecyclerView rooms = page(main).getView().findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Hall") != null, 15_000);
        row(rooms, "Hall").performClick();
        RecyclerView list = right(main, ZwaveRoomSettingsFragment2.class).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.room_schedule).isShown(), 15_000);
        list.getChildAt(0).findViewById(R.id.room_schedule).performClick();
        View schedule = right(main, RoomSchedulePage.class);
        waitUntil(() -> schedule.findViewById(R.id.timeLayoutMon).hasOnClickListeners(), 15_000);
        schedule.findViewById(R.id.timeLayoutMon).performClick();
        View day = right(main, RoomScheduleDetailPage.class);
        day.findViewById(R.id.addItem).performClick();
        // sleep from 10:15 to 10:30, which ends before the away point in the same hour
        View slot = right(main, ScheduleSelectTimePage.class);
        pickTime(slot.findViewById(R.id.start_time_layout), 10, 15);
        pickTime(slot.findViewById(R.id.end_time_layout), 10, 30);
        slot.findViewById(R.id.sleep_layouts).performClick();
        slot.findViewById(R.id.update_btn).performClick();
        waitUntil(() -> right(main) instanceof RoomScheduleDetailPage, 15_000);
        day.findViewById(R.id.backBt).performClick();
        waitUntil(() -> right(main) instanceof RoomSchedulePage, 15_000);
        schedule.findViewById(R.id.update_bt).performClick();
        waitUntil(() -> !(right(main) instanceof RoomSchedulePage), 15_000);
        byte[] sent = gateway(g -> ((Map<Integer, byte[]>) g.extra.get(RoomGroupHandler.SCHEDULES)).get(1));
        DayScheduleInfo monday = new ThermostatScheduleInfo(sent).getDayScheduleInfos().get(1);
        int[][] points = {{0, 0, 0}, {10, 15, 1}, {10, 30, 0}, {10, 45, 2}};
        assertEquals(points.length, monday.getNumPoints());
        for (int i = 0; i < points.length; i++) {
            SetPointInfo point = monday.getSetPoints().get(i);
            assertArrayEquals(points[i], new int[]{point.getHour(), point.getMin(), point.getHouseMode()});
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDayCopiedToAnotherKeepsItsSetPointsWhenTheCopyIsEdited() {
        // timeline schedule, heating, Celsius; Monday: home from 0:00, away from 10:45
        byte[] stored = new byte[12 + 7 * 68];
        stored[0] = 1;
        stored[1] = 1;
        stored[3] = 1;
        System.arraycopy(new byte[]{20, 18, 16, 22}, 0, stored, 4, 4);
        stored[12 + 68] = 2;
        stored[12 + 68 + 12] = 10;
        stored[12 + 68 + 13] = 45;
        stored[12 + 68 + 15] = 2;
        synchronized (GsscState.get()) {
            GsscState.Room hall = new GsscState.Room(1);
            hall.name = "Hall";
            hall.nodeIds.add(7);
            GsscState.get().camera(GATEWAY).rooms.put(1, hall);
            ((Map<Integer, byte[]>) GsscState.get().camera(GATEWAY).extra.computeIfAbsent(RoomGroupHandler.SCHEDULES, k -> new TreeMap<Integer, byte[]>())).put(1, stored);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        RecyclerView rooms = page(main).getView().findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Hall") != null, 15_000);
        row(rooms, "Hall").performClick();
        RecyclerView list = right(main, ZwaveRoomSettingsFragment2.class).findViewById(R.id.list);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.room_schedule).isShown(), 15_000);
        list.getChildAt(0).findViewById(R.id.room_schedule).performClick();
        View schedule = right(main, RoomSchedulePage.class);
        waitUntil(() -> schedule.findViewById(R.id.timeLayoutMon).hasOnClickListeners(), 15_000);
        // Monday copied to Tuesday, then Tuesday gets sleep from 10:15 to 10:30
        schedule.findViewById(R.id.timeLayoutMon).performLongClick();
        Dialog copy = dialog();
        ((CheckBox) copy.findViewById(2)).setChecked(true);
        positive(copy);
        schedule.findViewById(R.id.timeLayoutTues).performClick();
        View day = right(main, RoomScheduleDetailPage.class);
        day.findViewById(R.id.addItem).performClick();
        View slot = right(main, ScheduleSelectTimePage.class);
        pickTime(slot.findViewById(R.id.start_time_layout), 10, 15);
        pickTime(slot.findViewById(R.id.end_time_layout), 10, 30);
        slot.findViewById(R.id.sleep_layouts).performClick();
        slot.findViewById(R.id.update_btn).performClick();
        waitUntil(() -> right(main) instanceof RoomScheduleDetailPage, 15_000);
        day.findViewById(R.id.backBt).performClick();
        waitUntil(() -> right(main) instanceof RoomSchedulePage, 15_000);
        schedule.findViewById(R.id.update_bt).performClick();
        waitUntil(() -> !(right(main) instanceof RoomSchedulePage), 15_000);
        byte[] sent = gateway(g -> ((Map<Integer, byte[]>) g.extra.get(RoomGroupHandler.SCHEDULES)).get(1));
        List<DayScheduleInfo> days = new ThermostatScheduleInfo(sent).getDayScheduleInfos();
        assertEquals(List.of(2, 4), List.of((int) days.get(1).getNumPoints(), (int) days.get(2).getNumPoints()));
        int[][] monday = {{0, 0, 0}, {10, 45, 2}};
        for (int i = 0; i < monday.length; i++) {
            SetPointInfo point = days.get(1).getSetPoints().get(i);
            assertArrayEquals(monday[i], new int[]{point.getHour(), point.getMin(), point.getHouseMode()});
        }
    }

    /** The texts a timeline bar draws on its set points. */
    @SuppressWarnings("unchecked")
    private static List<String> labels(View bar) {
        List<String> texts = new ArrayList<>();
        for (ProgressItem item : (List<ProgressItem>) ReflectionHelpers.getField(bar, "mProgressItemsList")) {
            texts.add(item.getTextString());
        }
        return texts;
    }
}
