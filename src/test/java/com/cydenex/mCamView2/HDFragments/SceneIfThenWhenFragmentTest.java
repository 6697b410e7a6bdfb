package com.cydenex.mCamView2.HDFragments;

import static com.cydenex.mCamView2.SceneScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.AppStart;
import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import gsscstub.GsscState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/**
 * The scene editor's rules: what its update button refuses, the week schedule it takes, and
 * the scene record it sends, read back by the app's own parser.
 */
@RunWith(AppTestRunner.class)
public class SceneIfThenWhenFragmentTest {
    FragmentActivity main;

    @After
    public void close() {
        clear();
    }

    private void assertRefused(int message) {
        save(main);
        assertTrue(AppStart.visibleTexts(dialog()).contains(main.getString(message)));
        positive(dialog());
        assertTrue(right(main) instanceof SceneIfThenWhenFragment);
    }

    /** A taken name, no event or schedule, no action, and a gateway gone offline: nothing is saved. */
    @Test
    public void updateRefusesIncompleteScenesAndReportsTheGatewaysRefusal() {
        ZwaveSceneAllInfoData lights = new ZwaveSceneAllInfoData();
        lights.sceneName = "Lights";
        lights.schedule_method = 8;
        synchronized (GsscState.get()) {
            GsscState.Record scene = new GsscState.Record(1);
            scene.data = SceneIfThenWhenFragment.buildSceneRecord(lights);
            scene.data[28] = 1;
            GsscState.get().camera(GATEWAY).scenes.put(1, scene);
        }
        main = openScenePage();
        waitUntil(() -> AppStart.visibleTexts(main).contains("Lights"), 15_000);

        typeName(addScene(main), "Lights");
        assertRefused(R.string.scenenamecannotbethesame);
        editor(main).findViewById(R.id.scene_name).performClick();
        typeName(dialog(), "Night");
        assertRefused(R.string.scene_condition);
        editor(main).findViewById(R.id.scene_add_when).performClick();
        waitUntil(() -> right(main) instanceof SceneWhenSelectionFragment && right(main).getView() != null, 5_000);
        right(main).getView().findViewById(R.id.zwave_always).performClick();
        assertRefused(R.string.please_choose_an_action);

        addThen(main, "Switch");
        synchronized (GsscState.get()) {
            GsscState.get().camera(GATEWAY).online = false;
        }
        save(main);
        waitUntil(() -> AppStart.visibleTexts(dialog()).contains(main.getString(R.string.set_scene_error)), 10_000);
        assertTrue(right(main) instanceof SceneIfThenWhenFragment);
        assertEquals(1, gatewayScenes().size());
    }

    /** The week screen wants a day and an end not before the start; a retry keeps the days. */
    @Test
    public void weekScheduleNeedsADayAndAnEndAfterTheStart() {
        main = openScenePage();
        typeName(addScene(main), "Work");
        addThen(main, "Switch");
        View week = openWeek(main);
        closeWeek(week);
        assertTrue(AppStart.visibleTexts(dialog()).contains(main.getString(R.string.schedule_schedule_select_day_error_info)));
        positive(dialog());

        tick(week, R.id.scheduling_1, R.id.scheduling_2, R.id.scheduling_3, R.id.scheduling_4, R.id.scheduling_5);
        time(week, true, 9, 0);
        time(week, false, 8, 30);
        closeWeek(week);
        assertTrue(AppStart.visibleTexts(dialog()).contains(main.getString(R.string.schedule_schedule_time_error)));
        assertTrue(right(main) instanceof SceneEveryWeekFragment);

        time(week, false, 10, 0);
        closeWeek(week);
        assertTrue(findText(editor(main), "09:00-10:00") != null);
        save(main);
        waitUntil(() -> right(main) == null && gatewayScenes().size() == 1, 15_000);
        SceneInfo saved = gatewayScenes().get(0);
        assertEquals(2 | 4 | 8 | 16 | 32, saved.getTime_weekday_flag());
        assertEquals(1201856400L, saved.getStart_time());
        assertEquals(1201860000L, saved.getEnd_time());
    }

    /** Midnight chosen as the fixed start stays 00 after a look at the end time. */
    @Test
    public void fixedTimeStartAtMidnightStaysAfterSwitchingToTheEnd() {
        main = openScenePage();
        typeName(addScene(main), "Night");
        editor(main).findViewById(R.id.scene_add_when).performClick();
        ShadowLooper.idleMainLooper();
        right(main).getView().findViewById(R.id.zwave_fixed_button).performClick();
        ShadowLooper.idleMainLooper();
        View fixed = right(main).getView();
        time(fixed, true, 12, 0);
        TextView startHour = fixed.findViewById(R.id.start_time_hour_tx);
        assertEquals("00", startHour.getText().toString());

        fixed.findViewById(R.id.schedule_end_time_rb).performClick();
        fixed.findViewById(R.id.schedule_start_time_rb).performClick();
        assertEquals("00", startHour.getText().toString());
    }

    /** buildSceneRecord writes what SceneInfo reads: header, times, events and actions. */
    @Test
    public void sceneRecordReadsBackThroughSceneInfo() {
        ZwaveSceneAllInfoData scene = new ZwaveSceneAllInfoData();
        scene.sceneName = "Trip";
        scene.sceneID = 7;
        scene.disable = 1;
        scene.schedule_method = 4;
        scene.start_time = 1700000000L;
        scene.end_time = 1700003600L;
        ZwaveSceneAllInfoData.CmdStatus event = scene.createCmdStatusObj();
        event.node_id = 5;
        event.room_id = -1;
        event.remain_sec = 300;
        event.compare = 1;
        event.cmdLen = 5;
        event.cmd_class = 0x31;
        event.cmd = 5;
        event.parameters = new byte[]{1, 0x22, 0, (byte) 0xFA};
        scene.event_cmd_Status_list.add(event);
        ZwaveSceneAllInfoData.CmdStatus action = scene.createCmdStatusObj();
        action.node_id = 2;
        action.remain_sec = 10;
        action.cmdLen = 3;
        action.cmd_class = 0x25;
        action.cmd = 3;
        action.parameters = new byte[]{(byte) 0xFF};
        scene.action_cmd_Status_list.add(action);

        SceneInfo read = new SceneInfo(SceneIfThenWhenFragment.buildSceneRecord(scene), true);
        assertEquals("Trip", read.getSceneName());
        assertEquals(7, read.getSceneID());
        assertEquals(1, read.getDisable());
        assertEquals(4, read.getSchedule_method());
        assertEquals(1700000000L, read.getStart_time());
        assertEquals(1700003600L, read.getEnd_time());
        SceneCmdClass readEvent = read.getEvent_cmd_Status_list().get(0);
        assertEquals(5, readEvent.getNode_id());
        assertEquals(0, readEvent.getRoom_id());
        assertEquals(300, readEvent.getRemain_sec());
        assertEquals(1, readEvent.getCompare());
        assertEquals(0x31, readEvent.getCmd_class());
        assertEquals((byte) 0xFA, readEvent.getParameters()[3]);
        SceneCmdClass readAction = read.getAction_cmd_Status_list().get(0);
        assertEquals(2, readAction.getNode_id());
        assertEquals(10, readAction.getRemain_sec());
        assertEquals(0x25, readAction.getCmd_class());
        assertEquals((byte) 0xFF, readAction.getParameters()[0]);

        scene.schedule_method = 0x10;
        scene.houseMode = 4;
        assertEquals(4, new SceneInfo(SceneIfThenWhenFragment.buildSceneRecord(scene), true).getHouseMode());
    }
}
