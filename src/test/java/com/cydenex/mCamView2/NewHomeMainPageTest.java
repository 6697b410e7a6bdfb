package com.cydenex.mCamView2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cydenex.utility.ZwaveDeviceUpdateListener;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Reply;
import gsscstub.Request;
import gsscstub.handlers.RoomGroupHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The home's main page, its tabs and the pages they open. */
@RunWith(AppTestRunner.class)
public class NewHomeMainPageTest {
    private Activity main;

    @Before
    public void openGateway() {
        main = AppStart.openHome("100000001", "Gateway", "admin", "admin1234");
    }

    @Test
    public void theTabsOpenTheHomesListsOnceTheGatewayHasSentThem() {
        assertEquals("Gateway", ((TextView) main.findViewById(R.id.home_txt)).getText().toString());
        assertEquals(CameraListFragment.class, openTab(R.id.camera_btn).getClass());
        assertEquals(ZwaveNewInfoList.class, openTab(R.id.device_btn).getClass());
        String firstDevice = GsscState.get().camera("100000001").nodes.values().iterator().next().name;
        assertTrue(AppStart.visibleTexts(main).toString(), AppStart.visibleTexts(main).contains(firstDevice));
        assertEquals(ZwaveNewRoomPage.class, openTab(R.id.room_btn).getClass());
        assertEquals(ZwaveNewScenePage.class, openTab(R.id.scene_btn).getClass());
        assertEquals(HouseModeWithHotkeyFragment.class, openTab(R.id.customfunctionBtn).getClass());
    }

    @Test
    public void theGatewaysUpdatesReachThePagesWhileTheMainPageIsOpen() {
        ZwaveDeviceUpdateListener.UpdateState[] got = new ZwaveDeviceUpdateListener.UpdateState[1];
        ZwaveDeviceUpdateListener.UpdateListener listener = (state, data, type) -> got[0] = state;
        ZwaveDeviceUpdateListener.instance().registerUpdateState(listener);
        try {
            ProgramSteps.runUntil(() -> {
                GsscEngine.current().push6038(new Reply(0xF2).channel(1).toBytes());
                return got[0] != null;
            }, 3000);
        } finally {
            ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(listener);
        }
        assertEquals(ZwaveDeviceUpdateListener.UpdateState.RECONNECT, got[0]);
    }

    @Test
    public void theHouseModeButtonOpensOnTheGatewaysModeAndTheOneChosenIsShownAndSentNextTime() {
        // a fresh gateway reports home; the page asks for it when the home opens
        TextView shown = main.findViewById(R.id.show_house_mode_textview);
        assertTrue(ProgramSteps.runUntil(() -> shown.getText().toString().equals(main.getString(R.string.show_house_mode_home)), 5000));

        assertEquals(1, chooseMode(R.id.choose_away_mode_btn).getIntExtra("Mode", 0));
        assertEquals(main.getString(R.string.show_house_mode_away), shown.getText().toString());
        assertArrayEquals(Request.intBytes(4), GsscState.get().camera("100000001").settings.get(RoomGroupHandler.TAG_HOUSE_MODE));

        // the next opening starts from away, so home is sent
        assertEquals(4, chooseMode(R.id.choose_home_mode_btn).getIntExtra("Mode", 0));
        assertEquals(main.getString(R.string.show_house_mode_home), shown.getText().toString());
        assertArrayEquals(Request.intBytes(1), GsscState.get().camera("100000001").settings.get(RoomGroupHandler.TAG_HOUSE_MODE));
    }

    /** Opens the house modes from the main page, taps one and hands the result back; returns the opening intent. */
    private Intent chooseMode(int button) {
        main.findViewById(R.id.choose_house_mode_btn).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseModeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("100000001", started.getStringExtra("CameraID"));
        Activity modes = AppStart.startScreen(started);
        modes.findViewById(button).performClick();
        assertTrue("the house mode screen did not end", ProgramSteps.runUntil(modes::isFinishing, 10_000));
        shadowOf(main).receiveResult(started, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        return started;
    }

    @Test
    public void theAlarmButtonTurnsTheHomesAlarmNotificationOffAndOn() {
        main.findViewById(R.id.alarm_btn).performClick();
        ProgramSteps.dialogWith(main.getString(R.string.alarm_notification_disabled), 10_000).dismiss();
        main.findViewById(R.id.alarm_btn).performClick();
        ProgramSteps.dialogWith(main.getString(R.string.alarm_notification_enabled), 10_000);
    }

    /** Clicks a tab and returns the page shown in the main page's lower part. */
    private Fragment openTab(int tab) {
        FragmentManager pages = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment before = pages.findFragmentById(R.id.fragment_place);
        main.findViewById(tab).performClick();
        ProgramSteps.runUntil(() -> {
            Fragment now = pages.findFragmentById(R.id.fragment_place);
            return now != null && now != before && now.isResumed();
        }, 10_000);
        return pages.findFragmentById(R.id.fragment_place);
    }
}
