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
import gsscstub.handlers.P9Handler;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The branches of the hotkey page: a running hotkey (sequencer) and a house mode the gateway refuses. */
@RunWith(AppTestRunner.class)
public class HouseModeWithHotkeyRulesTest {
    private FragmentActivity main;

    @Before
    public void freshGateway() {
        GsscState.reset();
    }

    @After
    public void tearDown() {
        clear();
    }

    private ActivityHouseModeWithHotkeyBinding openHotkeyPage() {
        main = openTab(R.id.customfunctionBtn, HouseModeWithHotkeyFragment.class);
        ActivityHouseModeWithHotkeyBinding page = DataBindingUtil.findBinding(page(main).getView());
        waitUntil(() -> page.recyclerView.getAdapter() != null, 15_000);
        return page;
    }

    @Test
    public void aHotkeyShowsItIsRunningUntilItsLastActionIsDone() {
        synchronized (GsscState.get()) {
            // "Night": after 4 s, the switch on (node, room, camera, delay, length, class, command, value)
            GsscState.Record night = new GsscState.Record(1);
            night.name = "Night";
            night.data = new byte[48 + 32];
            System.arraycopy("Night".getBytes(), 0, night.data, 4, 5);
            night.data[28] = 1;
            night.data[30] = 1;
            byte[] action = {2, 0, 0, 4, 3, 0x25, 1, (byte) 0xFF};
            System.arraycopy(action, 0, night.data, 48, action.length);
            GsscState.get().camera(GATEWAY).hotkeys.put(1, night);
        }
        ActivityHouseModeWithHotkeyBinding page = openHotkeyPage();
        waitUntil(() -> row(page.recyclerView, "Night") != null, 15_000);
        assertEquals(View.GONE, running(page));

        night(page).mainItem.performClick();
        waitUntil(() -> running(page) == View.VISIBLE, 15_000);
        waitUntil(() -> running(page) == View.GONE, 15_000);
        assertEquals((byte) 0xFF, gateway(g -> g.nodes.get(2).values.get(0x25)[1]).byteValue());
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
        synchronized (GsscState.get()) {
            // the owner's password was changed on another phone
            GsscState.get().camera(GATEWAY).adminPassword = "changed";
        }
        page.houseModeSleep.performClick();
        waitUntil(() -> AppStart.app().getString(R.string.zwave_operation_failed).equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertNull(gateway(g -> g.settings.get(P9Handler.TAG_HOUSE_MODE)));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().getHouseModeType());
        }
    }
}
