package com.cydenex.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;
import com.cydenex.utility.ZwaveDeviceUpdateListener.DeviceType;
import com.cydenex.utility.ZwaveDeviceUpdateListener.UpdateState;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import gsscstub.Reply;

import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The engine's updates on UDP 6038, written to the gateway's stored devices and told to the pages. */
@RunWith(AppTestRunner.class)
public class ZwaveDeviceUpdateListenerTest {
    private static final String GATEWAY = "100000001";

    private final Realm realm = Realm.getDefaultInstance();
    private final BlockingQueue<Object[]> told = new LinkedBlockingQueue<>();
    private final ZwaveDeviceUpdateListener.UpdateListener page = (state, data, type) -> told.add(new Object[]{state, type});
    private final ZwaveDeviceUpdateListener updates = ZwaveDeviceUpdateListener.instance();

    @Before
    public void start() {
        realm.executeTransaction(r -> {
            DeviceInfo device = r.createObject(DeviceInfo.class);
            device.setNode_id(5);
            device.setInactive_hours(3);
            CmdClassInfo binarySwitch = r.createObject(CmdClassInfo.class);
            binarySwitch.setCmd_class(0x25);
            binarySwitch.setParameters(new byte[]{0});
            device.realmGet$cmdClassList().add(binarySwitch);
            r.createObject(CameraInfo.class, GATEWAY).realmGet$deviceInfoList().add(device);
        });
        updates.setCamId(GATEWAY);
        updates.registerUpdateState(page);
        updates.startAutoUpdate();
    }

    @After
    public void stop() {
        updates.unRegisterUpdateState(page);
        updates.stopAutoUpdate();
        updates.clearCamId();
        realm.close();
    }

    @Test
    public void aSwitchReportIsStoredAndTold() throws Exception {
        // element 0xD7: node, 3 unused bytes, then the report: length, command class, command, values
        byte[] report = new byte[32];
        report[0] = 5;
        report[4] = 3;
        report[5] = 0x25;
        report[6] = 0x03;
        report[7] = (byte) 0xFF;
        send(new Reply(0xFE).channel(0).camId(GATEWAY).add(0xD7, report).toBytes());

        assertArrayEquals(new Object[]{UpdateState.UPDATE, DeviceType.NORMAL}, told.poll(5, TimeUnit.SECONDS));
        DeviceInfo device = realm.where(CameraInfo.class).equalTo("camId", GATEWAY).findFirst()
                .realmGet$deviceInfoList().where().equalTo("node_id", 5).findFirst();
        assertEquals(0, device.getInactive_hours());
        assertEquals((byte) 0xFF, device.realmGet$cmdClassList().get(0).getParameters()[0]);
    }

    /** The fail reason is found after an element longer than a length byte holds (element 102 gives its length). */
    @Test
    public void aPlayReplyFailingOnThePasswordIsTold() throws Exception {
        byte[] list = new byte[300];
        // where a walk that took the long element's length byte (255) would land: reason 5
        list[255] = 10;
        list[256] = 1;
        list[257] = 5;
        send(new Reply(0x4F).channel(0).camId(GATEWAY).addLong(0xF9, list).fail(Reply.REASON_PASSWORD).toBytes());
        assertArrayEquals(new Object[]{UpdateState.VIDEO_PW_ERROR, DeviceType.NORMAL}, told.poll(5, TimeUnit.SECONDS));
    }

    private static void send(byte[] message) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(message, message.length, InetAddress.getLoopbackAddress(), 6038));
        }
    }
}
