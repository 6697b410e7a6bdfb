package gsscstub.handlers;

import com.cydenex.utility.ByteArrayList;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the libGSSc stand-in: connections to cameras (0x03 / 0x05, and the file
 * lists on port 6038), online status (0x13, answered on port 6039), the network-change notice
 * (0x25), the supported-types and login check (0x58), and the transparent (0xFD) properties no
 * other handler took: a set stores them in the camera's settings, a get returns them (or the
 * device's default, GsscState.setting).
 */
public class GsscHandler implements Handler {

    public static final int GSS_MSG_PLAY_REQ = 0x03;
    public static final int GSS_MSG_STOP_REQ = 0x05;
    public static final int GSS_MSG_GET_CAMID_ONLINE_STATUS_REQ = 0x13;
    /** online status, as an answer (20) or when it changes (23) */
    public static final int GSS_MSG_GET_CAMID_ONLINE_STATUS_REP = 20;
    public static final int GSS_MSG_CAMID_ONLINE_STATUS_CHANGED = 23;
    public static final int GSS_MSG_UPDATE_NETWORK_INTERFACE = 0x25;
    public static final int GSS_MSG_GET_ALL_SUPPORTED_TYPES_REQ = 0x58;
    public static final int GSS_MSG_TRANSPARENT_REQ = 0xFD;
    /** the file list on port 6038: parts (54) and the last part (79) */
    public static final int GSS_MSG_FILE_LIST = 54;
    public static final int GSS_MSG_FILE_LIST_END = 79;

    private static final int TT_ONLINE_STATUS = 12;
    private static final int TT_PLAY_MODE = 0x06;
    private static final int TT_LOGIN_BY_VIDEO_PASSWORD = 0xCB;
    private static final int TT_FILE_LIST = 103;
    private static final int TT_END_OF_LIST = 104;
    private static final int TT_SUPPORTED_COMMAND = 0xA4;
    private static final int TT_CAMERA_WAN_IP = 0xC8;
    private static final int TT_SELF_WAN_IP = 0xE1;
    private static final int PLAY_MODE_LIVE = 9;
    private static final int REASON_CAMERA_OFFLINE = 3;
    private static final int REASON_NOT_MOUNTED = 19;
    private static final int REASON_NO_FILE = 20;
    /** files per file-list message */
    private static final int FILES_PER_MESSAGE = 8000;

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        switch (req.type) {
            case GSS_MSG_GET_CAMID_ONLINE_STATUS_REQ:
                for (Request.Tlv tlv : req.tlvs) {
                    if (tlv.type == 2) {
                        GsscState.Camera camera = GsscState.get().camera(tlv.asString());
                        engine.push6039(camera != null ? onlineStatus(camera, GSS_MSG_GET_CAMID_ONLINE_STATUS_REP)
                                : offlineStatus(tlv.asString()));
                    }
                }
                return true;
            case GSS_MSG_UPDATE_NETWORK_INTERFACE:
                return true;
            case GSS_MSG_PLAY_REQ:
                play(req, engine);
                return true;
            case GSS_MSG_STOP_REQ:
                GsscState.Camera stopped = req.camera();
                if (stopped != null) {
                    stopped.connections.remove(req.channel());
                }
                return true;
            case GSS_MSG_GET_ALL_SUPPORTED_TYPES_REQ:
                if (!req.denied()) {
                    supportedTypes(req);
                }
                return true;
            case GSS_MSG_TRANSPARENT_REQ:
                if (!req.denied()) {
                    settings(req);
                }
                return true;
            default:
                return false;
        }
    }

    /** Opens a connection: live video (play mode 9) or a file list of type 0, 1 or 2 (port 6038). */
    private void play(Request req, GsscEngine engine) {
        GsscState.Camera camera = req.camera();
        int mode = req.intValue(TT_PLAY_MODE, PLAY_MODE_LIVE);
        boolean list = mode >= 0 && mode <= 2;
        Reply reply = Reply.to(req);
        if (camera == null || !camera.online) {
            req.reply(reply.fail(list ? Reply.REASON_OFFLINE : REASON_CAMERA_OFFLINE).toBytes());
            if (list) {
                engine.push6038(listMessage(req, camera).fail(Reply.REASON_OFFLINE).toBytes());
            }
            return;
        }
        boolean byVideoPassword = req.intValue(TT_LOGIN_BY_VIDEO_PASSWORD, 1) == 1;
        String password = req.password();
        boolean loginOk = byVideoPassword ? password != null && password.equals(camera.videoPassword)
                : camera.accepts(req.account(), password);
        if (!loginOk) {
            req.reply(reply.fail(Reply.REASON_PASSWORD).toBytes());
            if (list) {
                engine.push6038(listMessage(req, camera).fail(Reply.REASON_PASSWORD).toBytes());
            }
            return;
        }
        camera.connections.put(req.channel(), mode);
        GsscState.get().connectedCamId = camera.id;
        req.reply(reply.ok().add(Reply.TT_MODEL_ID, new byte[]{(byte) camera.modelId}).toBytes());
        if (list) {
            pushFileList(req, camera, mode, engine);
        }
    }

    /** The recorded files of one type, as the 6038 file-list messages, the last one flagged. */
    private void pushFileList(Request req, GsscState.Camera camera, int type, GsscEngine engine) {
        boolean mounted = type == 1 ? camera.nasMounted : camera.sdMounted;
        if (!mounted) {
            engine.push6038(listMessage(req, camera).fail(REASON_NOT_MOUNTED).toBytes());
            return;
        }
        List<Long> times = new ArrayList<>();
        for (GsscState.Recording recording : camera.recordings.values()) {
            if (recording.type == type) {
                times.add(recording.time);
            }
        }
        if (times.isEmpty()) {
            engine.push6038(listMessage(req, camera).fail(REASON_NO_FILE).toBytes());
            return;
        }
        for (int from = 0; from < times.size(); from += FILES_PER_MESSAGE) {
            int to = Math.min(times.size(), from + FILES_PER_MESSAGE);
            ByteBuffer files = ByteBuffer.allocate((to - from) * 4).order(ByteOrder.LITTLE_ENDIAN);
            for (Long time : times.subList(from, to)) {
                files.putInt((int) time.longValue());
            }
            boolean last = to == times.size();
            Reply message = new Reply(last ? GSS_MSG_FILE_LIST_END : GSS_MSG_FILE_LIST)
                    .channel(req.channel()).camId(camera.id).ok()
                    .addLong(TT_FILE_LIST, files.array())
                    .add(TT_END_OF_LIST, new byte[]{(byte) (last ? 1 : 0)});
            engine.push6038(message.toBytes());
        }
    }

    private static Reply listMessage(Request req, GsscState.Camera camera) {
        return new Reply(GSS_MSG_FILE_LIST_END).channel(req.channel()).camId(camera != null ? camera.id : req.camId());
    }

    /** The commands the camera supports, the phone's and the camera's WAN address (0.0.0.1: on the LAN). */
    private void supportedTypes(Request req) {
        GsscState.Camera camera = req.camera();
        Reply reply = Reply.to(req).ok();
        for (int command : camera.supportedCommands) {
            reply.add(TT_SUPPORTED_COMMAND, new byte[]{(byte) (command >> 8), (byte) command});
        }
        reply.add(TT_SELF_WAN_IP, new byte[]{(byte) 198, 51, 100, 20});
        reply.add(TT_CAMERA_WAN_IP, camera.inLan ? new byte[]{0, 0, 0, 1} : camera.wanIp);
        req.reply(reply.toBytes());
    }

    /** Generic properties: a set stores each one, a get answers each as the device reports it (GsscState.setting). */
    private void settings(Request req) {
        GsscState.Camera camera = req.camera();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        for (Request.Tlv prop : req.props()) {
            if (req.isSet()) {
                camera.settings.put(prop.type, prop.value);
            } else {
                byte[] element = Reply.element(prop.type, GsscState.get().setting(camera, prop.type, prop.value));
                answer.write(element, 0, element.length);
            }
        }
        Reply reply = Reply.to(req).ok();
        if (answer.size() > 0) {
            reply.payload(answer.toByteArray());
        }
        req.reply(reply.toBytes());
    }

    /**
     * The online-status message (port 6039) CamIDOnlineStatusData reads: element 12 with
     * "id-color-model-functionVersion-functionUsage-functionBits(hex)-firmware-config-clientModel",
     * color 1 online, 0 offline; its length field is that of the whole message, as in the other
     * messages on 6039.
     */
    public static byte[] onlineStatus(GsscState.Camera camera, int type) {
        StringBuilder bits = new StringBuilder();
        for (byte b : camera.functionBits) {
            bits.append(String.format("%02x", b & 0xFF));
        }
        String status = camera.id + "-" + (camera.online ? 1 : 0) + "-" + camera.modelId + "-" + camera.functionVersion
                + "-" + camera.functionUsage + "-" + bits + "-" + camera.firmwareVersion + "-" + camera.configVersion
                + "-" + (camera.clientModelId.isEmpty() ? String.valueOf(camera.modelId) : camera.clientModelId);
        return wholeLength(new Reply(type).channel(1).add(TT_ONLINE_STATUS, status.getBytes(StandardCharsets.US_ASCII)).toBytes());
    }

    private static byte[] offlineStatus(String camId) {
        return wholeLength(new Reply(GSS_MSG_GET_CAMID_ONLINE_STATUS_REP).channel(1)
                .add(TT_ONLINE_STATUS, (camId + "-0").getBytes(StandardCharsets.US_ASCII)).toBytes());
    }

    private static byte[] wholeLength(byte[] message) {
        message[2] = (byte) (message.length >> 8);
        message[3] = (byte) message.length;
        return message;
    }

    @Override
    public void seed(GsscState state) {
        GsscState.Camera gateway = state.addCamera("100000001", "Gateway", "123456", "admin", "admin1234");
        // a gateway model of CameraUtils, Z-Wave functions (byte 1 bit 3); no client code, as generic devices report
        gateway.modelId = 151;
        gateway.functionBits[1] = 0x08;
        gateway.firmwareVersion = 100;
        gateway.configVersion = 1;
        gateway.sdMounted = false;
        gateway.lanIp = new byte[]{(byte) 192, (byte) 168, 1, 11};
        info(gateway, new byte[]{0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x01});

        GsscState.Camera camera = state.addCamera("100000002", "Camera", "123456", "admin", "admin1234");
        // a plain camera with a main and a mobile stream; SD card with playback and delete (byte 0 bits 0-3)
        camera.modelId = 133;
        camera.functionBits[0] = 0x0F;
        camera.firmwareVersion = 100;
        camera.configVersion = 1;
        camera.lanIp = new byte[]{(byte) 192, (byte) 168, 1, 12};
        info(camera, new byte[]{0x00, 0x1A, 0x2B, 0x3C, 0x4D, 0x02});
        // an hour of SD card recordings on 1 March 2024 (GMT)
        for (int i = 0; i < 6; i++) {
            camera.recordings.put(1709287200L + i * 600, new GsscState.Recording(1709287200L + i * 600, 0));
        }
    }

    /** Camera information properties (as OtherSettingsData reads them) and common capabilities. */
    private static void info(GsscState.Camera camera, byte[] mac) {
        camera.supportedCommands.add(50);
        camera.supportedCommands.add(72);
        camera.supportedCommands.add(74);
        camera.supportedCommands.add(75);
        camera.supportedCommands.add(317);
        camera.supportedCommands.add(321);
        camera.supportedCommands.add(322);
        camera.supportedCommands.add(324);
        camera.settings.put(ByteArrayList.TlvGss2TlvType(155), Request.intBytes(1));
        camera.settings.put(ByteArrayList.TlvGss2TlvType(156), camera.lanIp);
        camera.settings.put(ByteArrayList.TlvGss2TlvType(157), "LAN\0".getBytes(StandardCharsets.US_ASCII));
        camera.settings.put(ByteArrayList.TlvGss2TlvType(158), mac);
        byte[] wifiMac = mac.clone();
        wifiMac[5] += 0x10;
        camera.settings.put(ByteArrayList.TlvGss2TlvType(159), wifiMac);
        camera.settings.put(0x0141, Request.intBytes(camera.configVersion));
        camera.settings.put(0x0142, Request.intBytes(1));
    }
}
