package com.cydenex.utility;

import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.mCamView2.HouseModeActivity;
import com.cydenex.mCamView2.ZwaveLogEvent;
import com.cydenex.utility.CameraTask.GetZwaveHistoryRecordTask;
import com.cydenex.utility.CameraTask.SetAllColorBlubTask;
import com.cydenex.utility.Dialog.ColorBulb.ColorBulbDataSet;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelData;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelTask;
import com.cydenex.utility.avirextenderseries.AvViewModelControl;
import com.cydenex.utility.avirextenderseries.AvViewModelLeaen;

import gsscstub.Reply;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The gateway's replies are read by their header's version (byte 4), whichever record comes first. */
@RunWith(AppTestRunner.class)
public class ReplyVersionTest {

    /** A transparent reply, the camera ID record first, in a receive buffer larger than the reply. */
    private static byte[] reply() {
        return Arrays.copyOf(new Reply(0xFE).camId("100000002").ok().channel(1).toBytes(), 256);
    }

    /** parseReply of a parser outside this package. */
    private static Object parse(Object parser, byte[] reply) throws Exception {
        Method method = parser.getClass().getDeclaredMethod("parseReply", byte[].class);
        method.setAccessible(true);
        return method.invoke(parser, reply);
    }

    private static Object inner(Object outer, String name) throws Exception {
        Constructor<?> constructor = Class.forName(outer.getClass().getName() + "$" + name).getDeclaredConstructor(outer.getClass());
        constructor.setAccessible(true);
        return constructor.newInstance(outer);
    }

    @Test
    public void aReplyWhoseFirstRecordIsNotTheChannelIsAccepted() throws Exception {
        byte[] reply = reply();
        assertEquals(0, new ConfigurationPanel(RuntimeEnvironment.getApplication(), 0, null).parseReply(reply));
        assertEquals(0, new ZwaveParseData().Parse(reply));
        assertEquals(0, new ZwaveRoomInfoData().Parse(reply));
        assertEquals(0, new ZwaveSceneParseData().Parse(reply));
        assertEquals(0, parse(new AvViewModelControl(), reply));
        assertEquals(0, parse(new AvViewModelLeaen(), reply));
        assertEquals(0, parse(new SetAllColorBlubTask(new ColorBulbDataSet(new ArrayList<>(), 0, 0, 0, 0, null, true), null), reply));
        assertEquals(0, parse(new GetZwaveHistoryRecordTask(GetZwaveHistoryRecordTask.SensorType.TEMPERATURE, 0, null), reply));
        assertEquals(0, parse(new MultiChannelTask(new MultiChannelData(5, 0x25, true), null), reply));
        ZwaveLogEvent logEvent = new ZwaveLogEvent();
        for (String task : new String[]{"SendGetLogEventRequest", "zwave_binery_on_off", "SendGetLogMaskRequest"}) {
            assertEquals(task, 0, parse(inner(logEvent, task), reply));
        }
        assertEquals(0, parse(inner(new HouseModeActivity(), "setZwaveHouseMode"), reply));
    }
}
