package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;

import gsscstub.GsscState;
import gsscstub.handlers.RoomGroupHandler;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules of the room page: names, the ids rooms and groups share, removal, a sensor without history. */
@RunWith(AppTestRunner.class)
public class ZwaveNewRoomPageRulesTest {
    private FragmentActivity main;

    private static void addRoom(View page, String name) {
        page.findViewById(R.id.zwave_add_room).performClick();
        Dialog dialog = dialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        positive(dialog);
    }

    @Test
    public void roomTakesNoGroupsNameNorIdAndItsRemovalFreesItsDevices() {
        synchronized (GsscState.get()) {
            GsscState.Record lights = new GsscState.Record(1);
            lights.name = "Lights";
            GsscState.get().camera(GATEWAY).groups.put(1, lights);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        View page = page(main).getView();
        RecyclerView rooms = page.findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, AppStart.app().getString(R.string.unassigned)) != null, 15_000);

        addRoom(page, "Lights");
        assertTrue(AppStart.visibleTexts(dialog()).contains(AppStart.app().getString(R.string.room_name_can_not_be_the_same)));
        positive(dialog());
        assertTrue(gateway(g -> g.rooms.isEmpty()));

        addRoom(page, "Porch");
        waitUntil(() -> row(rooms, "Porch") != null, 15_000);
        assertEquals("Porch", gateway(g -> g.rooms.get(2).name));
        synchronized (GsscState.get()) {
            GsscState.get().camera(GATEWAY).rooms.get(2).nodeIds.add(2);
        }

        page.findViewById(R.id.zwave_remove_room).performClick();
        row(rooms, "Porch").findViewById(R.id.delete_img).performClick();
        positive(dialog());
        waitUntil(() -> row(rooms, "Porch") == null, 15_000);
        assertTrue(gateway(g -> g.rooms.isEmpty() && g.groups.containsKey(1)));
        // the switch is unassigned again
        try (Realm realm = Realm.getDefaultInstance()) {
            RoomInfo unassigned = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                    .realmGet$roomInfoList().where().equalTo("room_id", 0).findFirst();
            assertNotNull(unassigned.realmGet$room_node_id().where().equalTo("node_id", 2).findFirst());
        }
    }

    @Test
    public void sensorWithoutHistoryShowsNoData() {
        synchronized (GsscState.get()) {
            GsscState.Room hall = new GsscState.Room(1);
            hall.name = "Hall";
            hall.nodeIds.add(5);
            hall.tempNode = 5;
            GsscState.get().camera(GATEWAY).rooms.put(1, hall);
            // a sensor the gateway has kept no history of yet
            GsscState.get().camera(GATEWAY).extra.remove(RoomGroupHandler.HISTORY);
        }
        main = openTab(R.id.room_btn, ZwaveNewRoomPage.class);
        RecyclerView rooms = page(main).getView().findViewById(R.id.recyclerRoomView);
        waitUntil(() -> row(rooms, "Hall") != null && row(rooms, "Hall").findViewById(R.id.room_temp).isShown(), 15_000);
        row(rooms, "Hall").findViewById(R.id.room_temp).performClick();
        waitUntil(() -> AppStart.visibleTexts(dialog()).contains(AppStart.app().getString(R.string.no_data)), 15_000);
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}
