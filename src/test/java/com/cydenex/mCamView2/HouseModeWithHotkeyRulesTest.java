package com.cydenex.mCamView2;

import static com.cydenex.mCamView2.RoomScreens.*;
import static org.junit.Assert.*;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.databinding.HotkeyItemBinding;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import gsscstub.GsscState;
import gsscstub.handlers.RoomGroupHandler;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The branches of the hotkey page: a running hotkey (sequencer), stopped or run out, and a house mode the gateway refuses. */
@RunWith(AppTestRunner.class)
public class HouseModeWithHotkeyRulesTest {
    private FragmentActivity main;

    private ActivityHouseModeWithHotkeyBinding openHotkeyPage() {
        main = openTab(R.id.customfunctionBtn, HouseModeWithHotkeyFragment.class);
        ActivityHouseModeWithHotkeyBinding page = DataBindingUtil.findBinding(page(main).getView());
        waitUntil(() -> page.recyclerView.getAdapter() != null, 15_000);
        return page;
    }

    /**
     * "Night": after the delay (s), the switch on (node, room, camera, delay, length, class,
     * command, value); with rounds, a sequencer (node 1, room 255, pause 1 s) repeats it.
     */
    private static void storeNight(int delay, int rounds) {
        synchronized (GsscState.get()) {
            GsscState.Record night = new GsscState.Record(1);
            night.name = "Night";
            night.data = new byte[48 + 2 * 32];
            System.arraycopy("Night".getBytes(), 0, night.data, 4, 5);
            night.data[28] = 1;
            night.data[30] = (byte) (rounds > 0 ? 2 : 1);
            byte[] action = {2, 0, 0, (byte) delay, 3, 0x25, 1, (byte) 0xFF};
            System.arraycopy(action, 0, night.data, 48, action.length);
            byte[] sequencer = {1, (byte) 255, 0, 1, (byte) rounds};
            System.arraycopy(sequencer, 0, night.data, 48 + 32, sequencer.length);
            GsscState.get().camera(GATEWAY).hotkeys.put(1, night);
        }
    }

    /** Opens the hotkey page and taps "Night"; returns the page once the hotkey shows it runs. */
    private ActivityHouseModeWithHotkeyBinding runNight() {
        ActivityHouseModeWithHotkeyBinding page = openHotkeyPage();
        waitUntil(() -> row(page.recyclerView, "Night") != null, 15_000);
        assertEquals(View.GONE, running(page));

        night(page).mainItem.performClick();
        waitUntil(() -> running(page) == View.VISIBLE, 15_000);
        return page;
    }

    @Test
    public void aHotkeyShowsItIsRunningUntilItsLastRoundIsDone() {
        storeNight(1, 2);
        ActivityHouseModeWithHotkeyBinding page = runNight();
        waitUntil(() -> switchValue() == (byte) 0xFF, 15_000);
        // switched off by hand after the first round: the sequencer's second switches it on again
        synchronized (GsscState.get()) {
            GsscState.get().camera(GATEWAY).nodes.get(2).values.put(0x25, new byte[]{3, 0});
        }
        waitUntil(() -> running(page) == View.GONE, 15_000);
        assertEquals((byte) 0xFF, switchValue());
    }

    private static byte switchValue() {
        return gateway(g -> g.nodes.get(2).values.get(0x25)[1]);
    }

    @Test
    public void aSecondTapWhileAHotkeyRunsStopsIt() {
        storeNight(60, 0);
        ActivityHouseModeWithHotkeyBinding page = runNight();
        night(page).mainItem.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Stop Hotkey: Night", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> running(page) == View.GONE, 15_000);
        assertEquals(0, gateway(g -> g.hotkeys.get(1).data[34]).intValue());
        assertEquals(0, gateway(g -> g.nodes.get(2).values.get(0x25)[1]).intValue());
    }

    private static HotkeyItemBinding night(ActivityHouseModeWithHotkeyBinding page) {
        return DataBindingUtil.getBinding(row(page.recyclerView, "Night"));
    }

    private static int running(ActivityHouseModeWithHotkeyBinding page) {
        return night(page).hotkeyRunningStatus.getVisibility();
    }

    @Test
    public void houseModeTheGatewayRefusesIsNotKept() {
        ActivityHouseModeWithHotkeyBinding page = openHotkeyPage();
        int before = storedHouseMode();
        synchronized (GsscState.get()) {
            // the owner's password was changed on another phone
            GsscState.get().camera(GATEWAY).adminPassword = "changed";
        }
        page.houseModeSleep.performClick();
        waitUntil(() -> AppStart.app().getString(R.string.zwave_operation_failed).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertNull(gateway(g -> g.settings.get(RoomGroupHandler.TAG_HOUSE_MODE)));
        assertEquals(before, storedHouseMode());
    }

    private static int storedHouseMode() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getHouseModeType();
        }
    }
}
