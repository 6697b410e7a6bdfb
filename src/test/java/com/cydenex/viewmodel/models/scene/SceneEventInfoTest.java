package com.cydenex.viewmodel.models.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A scene event record reads back as it was written. */
@RunWith(AppTestRunner.class)
public class SceneEventInfoTest {

    @Test
    public void anEventReadsBackItsCommand() {
        SceneEventInfo event = new SceneEventInfo();
        event.setNode_id(5);
        event.setAnd_or(1);
        event.setRemain_sec(30);
        event.setCompare(2);
        event.setCmdLen(3);
        event.setCmd_class(0x25);
        event.setCmd(0x03);
        event.setParameters(new byte[]{(byte) 0xFF});

        SceneEventInfo read = new SceneEventInfo(event.toByteArray());
        assertEquals(5, read.getNode_id());
        assertEquals(30, read.getRemain_sec());
        assertEquals(2, read.getCompare());
        assertEquals(3, read.getCmdLen());
        assertEquals(0x25, read.getCmd_class());
        assertEquals(0x03, read.getCmd());
        assertArrayEquals(Arrays.copyOf(new byte[]{(byte) 0xFF}, 25), read.getParameters());
    }
}
