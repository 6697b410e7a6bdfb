package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.HDFragments.ZwaveRoomSettingsFragment2;
import com.cydenex.utility.SVBaseActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import gsscstub.handlers.RoomGroupHandler;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** From the room page, a room is created, the sensor moved into it, and its chart drawn from the gateway's history. */
@RunWith(AppTestRunner.class)
public class ZwaveNewRoomPageTest {
    private FragmentActivity main;

    @Test
    @SuppressWarnings("unchecked")
    public void createRoomMoveSensorIntoItAndSeeItsChart() {
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        View page = page(main).getView();
        page.findViewById(R.id.zwave_add_room).performClick();
        Dialog name = dialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Kitchen");
        positive(name);
        RecyclerView rooms = page.findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Kitchen") != null, 15_000);
        row(rooms, "Kitchen").performClick();
        View settings = right(main, ZwaveRoomSettingsFragment2.class);
        RecyclerView list = settings.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 15_000);
        list.getChildAt(0).findViewById(R.id.room_edit_bt).performClick();
        dialog().findViewById(R.id.room_add_bt).performClick();
        Dialog add = dialog();
        ((View) findText(add.getWindow().getDecorView(), "Sensor").getParent()).findViewById(R.id.checkBox).performClick();
        positive(add);
        waitUntil(() -> gateway(g -> g.rooms.containsKey(1) && g.rooms.get(1).nodeIds.contains(5)), 15_000);
        waitUntil(() -> ((Spinner) list.getChildAt(0).findViewById(R.id.temp_spinner)).getCount() > 0, 15_000);
        Spinner temperature = list.getChildAt(0).findViewById(R.id.temp_spinner);
        temperature.setSelection(0);
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.zwave_ok_settings).performClick();
        waitUntil(() -> gateway(g -> g.rooms.get(1).tempNode) == 5, 15_000);
        waitUntil(() -> right(main) == null || !(right(main) instanceof ZwaveRoomSettingsFragment2), 15_000);
        waitUntil(() -> row(rooms, "Kitchen") != null && row(rooms, "Kitchen").findViewById(R.id.room_temp).isShown(), 15_000);
        row(rooms, "Kitchen").findViewById(R.id.room_temp).performClick();
        RoomSensorChart chart = (RoomSensorChart) AppStart.startScreen(AppStart.waitForStartedActivity(main, 15_000));
        assertTrue(AppStart.visibleTexts(chart).contains("Kitchen"));
        ILineDataSet drawn = ((LineChart) chart.findViewById(R.id.lineChart)).getLineData().getDataSetByIndex(0);
        int[] history = gateway(g -> ((Map<Integer, int[]>) g.extra.get(RoomGroupHandler.HISTORY)).get(5 << 8 | RoomGroupHandler.TYPE_TEMPERATURE));
        assertEquals(24, drawn.getEntryCount());
        for (int hour = 0; hour < 24; hour++) {
            assertEquals(history[history.length - 24 + hour], drawn.getEntryForIndex(hour).getY(), 0);
        }
    }

    /** A sensor taken out of the network by another phone cannot be removed from the room: the page refreshes instead of loading forever. */
    @Test
    public void aFailedRemovalFromTheRoomEndsTheLoading() {
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        View page = page(main).getView();
        page.findViewById(R.id.zwave_add_room).performClick();
        Dialog name = dialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Kitchen");
        positive(name);
        RecyclerView rooms = page.findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Kitchen") != null, 15_000);
        row(rooms, "Kitchen").performClick();
        View settings = right(main, ZwaveRoomSettingsFragment2.class);
        RecyclerView list = settings.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0, 15_000);
        list.getChildAt(0).findViewById(R.id.room_edit_bt).performClick();
        dialog().findViewById(R.id.room_add_bt).performClick();
        Dialog add = dialog();
        ((View) findText(add.getWindow().getDecorView(), "Sensor").getParent()).findViewById(R.id.checkBox).performClick();
        positive(add);
        waitUntil(() -> gateway(g -> g.rooms.containsKey(1) && g.rooms.get(1).nodeIds.contains(5)), 15_000);
        SVBaseActivity home = (SVBaseActivity) main;
        waitUntil(() -> !home.isLoadingDialogShowing(), 15_000);

        gateway(g -> g.nodes.remove(5));
        list.getChildAt(0).findViewById(R.id.room_edit_bt).performClick();
        dialog().findViewById(R.id.room_remove_bt).performClick();
        Dialog remove = dialog();
        ((View) findText(remove.getWindow().getDecorView(), "Sensor").getParent()).findViewById(R.id.checkBox).performClick();
        positive(remove);
        waitUntil(() -> !home.isLoadingDialogShowing(), 15_000);
    }
}
