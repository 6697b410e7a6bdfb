package com.cydenex.utility;

import android.util.Log;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/**
 * Listens for the updates the GSSc engine sends to UDP port 6038 while auto update runs, keeps the
 * stored devices and hotkeys of the gateway in step with them, and tells the registered pages.
 * <p>
 * A Z-Wave report (message type 0xFE or 0xE4) is written to the gateway's DeviceInfo in Realm,
 * then UpdateListeners get UPDATE with the packet and the kind of device (SWITCH_MULTILEVEL for a
 * dimmer report, NORMAL otherwise); a report from node 0 with command class 0x99 is the run state
 * of a hotkey (the command is its id) and sets bit 0 of that hotkey's added_function
 * (HOTKEY_UPDATE). Message 0xF2 (connection closed) gives RECONNECT; a play reply (0x4F, 0x51)
 * whose fail reason (tag 10) is 1 gives VIDEO_PW_ERROR. triggerRefreshData gives
 * FORCE_UPDATE_DEVICE after the app itself changed the stored devices.
 * LiveUpdateListeners get every packet as it came, with OTHERS.
 * <p>
 * The gateway is the one set with setCamId, or else the selected camera. Listeners are called on
 * the listening thread.
 */
public class ZwaveDeviceUpdateListener {

    public enum UpdateState {
        UPDATE,
        FORCE_UPDATE_DEVICE,
        RECONNECT,
        VIDEO_PW_ERROR,
        OTHERS
    }

    public enum DeviceType {
        NORMAL,
        SWITCH_MULTILEVEL,
        HOTKEY_UPDATE
    }

    public interface UpdateListener {
        void deviceUpdateStatus(UpdateState state, byte[] data, DeviceType type);
    }

    public interface LiveUpdateListener {
        void deviceUpdateStatus(UpdateState state, byte[] data, DeviceType type);
    }

    private static final String _TAG = "ZwaveDeviceUpdate";
    private static final int LISTEN_PORT = 6038;
    private static ZwaveDeviceUpdateListener instance;

    private final List<UpdateListener> updateListeners = new ArrayList<>();
    private final List<LiveUpdateListener> liveUpdateListeners = new ArrayList<>();
    private volatile String camId;
    private DatagramSocket socket;
    private Thread listenThread;

    private ZwaveDeviceUpdateListener() {
    }

    public static synchronized ZwaveDeviceUpdateListener instance() {
        if (instance == null) {
            instance = new ZwaveDeviceUpdateListener();
        }
        return instance;
    }

    public void registerUpdateState(UpdateListener listener) {
        synchronized (updateListeners) {
            if (listener != null && !updateListeners.contains(listener)) {
                updateListeners.add(listener);
            }
        }
    }

    public void unRegisterUpdateState(UpdateListener listener) {
        synchronized (updateListeners) {
            updateListeners.remove(listener);
        }
    }

    public void registerLiveUpdateState(LiveUpdateListener listener) {
        synchronized (liveUpdateListeners) {
            if (listener != null && !liveUpdateListeners.contains(listener)) {
                liveUpdateListeners.add(listener);
            }
        }
    }

    public void unRegisterLiveUpdateState(LiveUpdateListener listener) {
        synchronized (liveUpdateListeners) {
            liveUpdateListeners.remove(listener);
        }
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public void clearCamId() {
        this.camId = null;
    }

    /**
     * Starts listening, unless it already does.
     */
    public synchronized void startAutoUpdate() {
        if (listenThread != null && listenThread.isAlive()) {
            return;
        }
        try {
            DatagramSocket newSocket = new DatagramSocket(null);
            newSocket.setReuseAddress(true);
            newSocket.setBroadcast(false);
            newSocket.bind(new InetSocketAddress(LISTEN_PORT));
            socket = newSocket;
        } catch (Exception e) {
            Log.e(_TAG, "listen on " + LISTEN_PORT + " failed: " + e);
            return;
        }
        final DatagramSocket listenSocket = socket;
        listenThread = new Thread(() -> listen(listenSocket), "ZwaveDeviceUpdateListener");
        listenThread.start();
        Log.i(_TAG, "listen on " + LISTEN_PORT + " start");
    }

    public synchronized void stopAutoUpdate() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        listenThread = null;
    }

    public void triggerRefreshData() {
        notifyUpdate(UpdateState.FORCE_UPDATE_DEVICE, null, DeviceType.NORMAL);
    }

    private void listen(DatagramSocket listenSocket) {
        byte[] buffer = new byte[32768];
        DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
        while (!listenSocket.isClosed()) {
            try {
                dp.setLength(buffer.length);
                listenSocket.receive(dp);
                if (dp.getLength() < 6) {
                    continue;
                }
                handlePacket(Arrays.copyOf(buffer, dp.getLength()));
            } catch (Exception e) {
                if (!listenSocket.isClosed()) {
                    Log.e(_TAG, "receive: " + e);
                }
            }
        }
        Log.i(_TAG, "listen on " + LISTEN_PORT + " end");
    }

    private void handlePacket(byte[] packet) {
        List<LiveUpdateListener> lives;
        synchronized (liveUpdateListeners) {
            lives = new ArrayList<>(liveUpdateListeners);
        }
        for (LiveUpdateListener listener : lives) {
            listener.deviceUpdateStatus(UpdateState.OTHERS, packet, DeviceType.NORMAL);
        }

        int msgType = Utility.toUnsigned(packet[5]);
        switch (msgType) {
            case 0xFE:
            case 0xE4: {
                ZwaveParseDataForLiveVideo parser = new ZwaveParseDataForLiveVideo();
                parser.Parse(packet);
                DeviceType type = saveUpdate(parser.zd_live);
                if (type != null) {
                    notifyUpdate(UpdateState.UPDATE, packet, type);
                }
                break;
            }
            case 0xF2:
                notifyUpdate(UpdateState.RECONNECT, packet, DeviceType.NORMAL);
                break;
            case 0x4F:
            case 0x51:
                if (failReason(packet) == 1) {
                    notifyUpdate(UpdateState.VIDEO_PW_ERROR, packet, DeviceType.NORMAL);
                }
                break;
            default:
                break;
        }
    }

    private void notifyUpdate(UpdateState state, byte[] data, DeviceType type) {
        List<UpdateListener> listeners;
        synchronized (updateListeners) {
            listeners = new ArrayList<>(updateListeners);
        }
        for (UpdateListener listener : listeners) {
            listener.deviceUpdateStatus(state, data, type);
        }
    }

    /**
     * The value of tag 10 (fail reason) of a version 1 reply, 0 without one. Element 102 holds the
     * 2-byte length of the element after it, as TLVArray reads it.
     */
    private static int failReason(byte[] pkt) {
        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD || pkt[4] != 1) {
            return -1;
        }
        int end = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]) + 4, pkt.length);
        int nextLength = -1;
        for (int i = 6; i + 2 < end; ) {
            if (pkt[i] == 10) {
                return pkt[i + 2];
            }
            int length = nextLength >= 0 ? nextLength : Utility.toUnsigned(pkt[i + 1]);
            nextLength = pkt[i] == 102 && i + 3 < end ? (Utility.toUnsigned(pkt[i + 2]) << 8) + Utility.toUnsigned(pkt[i + 3]) : -1;
            i += length + 2;
        }
        return 0;
    }

    /**
     * Writes one report to the gateway's stored data. Returns the kind of update, or null when
     * nothing stored matched it.
     */
    private DeviceType saveUpdate(ZwaveParseDataForLiveVideo update) {
        if (update == null || update.parameters == null) {
            return null;
        }
        final DeviceType[] result = {null};
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CameraInfo gateway = findGateway(r);
                if (gateway == null) {
                    return;
                }
                if (update.node_id == 0 && update.cmd_class == 0x99) {
                    HotkeyInfo hotkey = gateway.realmGet$hotkeyList().where().equalTo("hotkeyID", update.cmd).findFirst();
                    if (hotkey != null) {
                        byte added = hotkey.getAdded_function();
                        hotkey.setAdded_function((byte) (update.cmd_on_off_status != 0 ? (added | 0x01) : (added & 0xFE)));
                        result[0] = DeviceType.HOTKEY_UPDATE;
                    }
                    return;
                }
                DeviceInfo device = gateway.realmGet$deviceInfoList().where().equalTo("node_id", update.node_id).findFirst();
                if (device == null) {
                    return;
                }
                saveDeviceUpdate(device, update);
                boolean dimmer = update.cmd_class == 0x26
                        || (update.cmd_class == 0x60 && update.parameters.length > 2 && update.parameters[2] == 0x26);
                result[0] = dimmer ? DeviceType.SWITCH_MULTILEVEL : DeviceType.NORMAL;
            });
        } catch (Exception e) {
            Log.e(_TAG, "saveUpdate: " + e);
        } finally {
            realm.close();
        }
        return result[0];
    }

    private CameraInfo findGateway(Realm realm) {
        String id = camId;
        if (id != null) {
            return realm.where(CameraInfo.class).equalTo("camId", id).findFirst();
        }
        SelectCameraInfo selected = realm.where(SelectCameraInfo.class).findFirst();
        return selected != null ? selected.getCameraInfo() : null;
    }

    /**
     * A report replaces the stored parameters of the matching command classes: for meters (0x32)
     * and multilevel sensors (0x31) the entry of the same scale/type (first byte), for
     * notifications (0x71) the entry of the same type (fifth byte), for alarm sensors (0x9C) the
     * entry of the same type (second byte), for multi channel (0x60) the entry of the same
     * channel and endpoint class, which also updates the channel's on/off or level; a color report (0x33) updates
     * the device's color. Any report marks the device active again.
     */
    private static void saveDeviceUpdate(DeviceInfo device, ZwaveParseDataForLiveVideo update) {
        if (device.getInactive_hours() != 0) {
            device.setInactive_hours(0);
        }
        if (update.cmd_class == 0x33) {
            if (update.is_Red > -1) {
                device.setIs_Red(update.is_Red);
            } else if (update.is_Blue > -1) {
                device.setIs_Blue(update.is_Blue);
            } else if (update.is_Green > -1) {
                device.setIs_Green(update.is_Green);
            }
            return;
        }
        byte[] p = update.parameters;
        if (update.cmd_class == 0x60 && p.length > 4) {
            int channel = (p[0] & 0xFF) - 1;
            if (p[2] == 0x25 || p[2] == 0x20) {
                MultiChannelBinary binary = device.realmGet$multi_status().where().equalTo("switchNo", channel).findFirst();
                if (binary != null) {
                    binary.setStatus(p[4] != 0);
                }
            } else if (p[2] == 0x26) {
                MultiChannelLevel level = device.realmGet$multiLevel_status().where().equalTo("switchNo", channel).findFirst();
                if (level != null) {
                    level.setLevel(p[4] & 0xFF);
                }
            }
        }
        for (CmdClassInfo info : device.realmGet$cmdClassList().where().equalTo("cmd_class", update.cmd_class).findAll()) {
            byte[] stored = info.getParameters();
            boolean same;
            switch (update.cmd_class) {
                case 0x31:
                case 0x32:
                    same = stored != null && stored.length > 0 && stored[0] == p[0];
                    break;
                case 0x60:
                    same = stored != null && stored.length > 2 && p.length > 2 && stored[0] == p[0] && stored[2] == p[2];
                    break;
                case 0x71:
                    same = stored != null && stored.length > 4 && p.length > 4 && stored[4] == p[4];
                    break;
                case 0x9C:
                    same = stored != null && stored.length > 1 && p.length > 1 && stored[1] == p[1];
                    break;
                default:
                    same = true;
                    break;
            }
            if (same) {
                info.setParameters(p);
            }
        }
    }
}
