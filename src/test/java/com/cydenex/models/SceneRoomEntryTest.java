package com.cydenex.models;

import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.SceneScreens;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A scene entry for a room (room id above 0) "room temperature above 25" is parsed once, whether
 * read from the gateway's record (Scene) or built for the editor (ZwaveSceneAllInfoData).
 */
@RunWith(AppTestRunner.class)
public class SceneRoomEntryTest {
    /** sensor type 1 (temperature), one byte in °C, 25 */
    private static final byte[] TEMPERATURE = {1, 1, 25};

    @Before
    public void hallWithThreeSensors() {
        ZwaveShareData share = ZwaveShareData.instance();
        share.room_info_map.put("1", new String[]{"Hall", "3", "4", "5"});
        for (String node : new String[]{"3", "4", "5"}) {
            share.node_info_map.put(node, new String[]{"Sensor " + node, "0", "0", "33", "1", "0"});
        }
    }

    @After
    public void close() {
        SceneScreens.clear();
    }

    @Test
    public void aRoomEntryFromTheGatewaysRecordIsParsedOnce() {
        byte[] record = new byte[51 + 40];
        record[33] = 1;
        record[53] = 1;
        record[64] = 3;
        record[65] = 0x31;
        record[66] = 5;
        System.arraycopy(TEMPERATURE, 0, record, 67, TEMPERATURE.length);
        Scene.CmdStatus entry = new Scene(record).eventCmdStatusList.get(0);
        assertEquals("\nTemperature ", entry.parse_str);
        assertEquals("Sensor 3", entry.node_name);
    }

    @Test
    public void aRoomEntryBuiltForTheEditorIsParsedOnce() {
        ZwaveSceneAllInfoData scene = new ZwaveSceneAllInfoData();
        scene.create_event_action_obj(1, 0, 0, 0, 0, 0, 0, 3, 0x31, 5, Arrays.copyOf(TEMPERATURE, 25), 0);
        ZwaveSceneAllInfoData.CmdStatus entry = scene.event_cmd_Status_list.get(0);
        assertEquals("\nTemperature ", entry.parse_str);
        assertEquals("Sensor 3", entry.node_name);
    }
}
