package gsscstub.handlers;

import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.ZwaveNewScenePage;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Part of the libGSSc stand-in (scenes): what a Z-Wave gateway does with its scenes when
 * the app sends them in a transparent set (0xFD, ZwaveRequestDataFactory.sendZwaveCmd). A scene is
 * a GsscState.Record of Camera.scenes whose data is the scene record as SceneInfo reads it: 4
 * reserved bytes, the name (24 bytes), scene id (byte 28), event and action counts, disable
 * (byte 31), status, ..., then 40 bytes per event and 32 per action (node id, room, camera,
 * delay, length of command class + command + parameters, command class, command, parameters).
 * - TAG_SCENE_INFO: saves a record; scene id 0 makes a new scene with the lowest free id, another
 *   id replaces that scene (an unknown one fails).
 * - ZwaveNewScenePage.TAG_SCENE_REMOVE (scene id): deletes the scene.
 * - TAG_SCENE_DISABLE (scene id, new disable state; 4 bytes each): sets the disable byte.
 * - ZwaveNewScenePage.TAG_SCENE_ACTION (scene id): runs the scene: each action on a node is sent to
 *   the node, an action on a room or group (node 0, the id in the room byte) to each of its
 *   devices, as the app's Z-Wave command (TAG_ZWAVE_COMMAND, answered by the devices' handler;
 *   an action holds the class's report of the state wanted, sent as the class's set),
 *   and the scene's status (element 0xD7: node 0, command class 0x99, command the scene id,
 *   status 1) goes to port 6038, where ZWaveNewSceneUpdateListener reads it.
 * - TAG_ZWAVE_COMMAND to node 153 (153 four times, the count of pushed scenes, the count of all
 *   scenes, the pushed scene ids): keeps the ids under PUSH_KEY in Camera.extra.
 * The scene lists (gets of TAG_SCENE_COUNT and TAG_SCENE_INFO) are answered from these records by
 * HomePageHandler and ZwaveDeviceHandler; the encoder of TAG_SCENE_INFO is put under "gssc.get.227".
 */
public class SceneHandler implements Handler {

    /** enable/disable of a scene, as NewScenePageViewModel.setDisableScene builds it */
    public static final int TAG_SCENE_DISABLE = 0xE7;
    /** the scene status of a run (ZWaveNewSceneUpdateListener) */
    public static final int CC_SCENE = 0x99;
    /** any failed reason: the scene screens check only the response code */
    public static final int REASON_NO_SCENE = 11;
    private static final int ID = 28;
    private static final int DISABLE = 31;
    private static final int HEADER = 48;
    private static final int EVENT = 40;
    private static final int ACTION = 32;
    private static final int MAX_SCENE_ID = 255;
    private static final int PUSH_LIST = 153;
    /** the ids of the scenes whose trigger is pushed, in Camera.extra */
    public static final String PUSH_KEY = "scene.push";
    private static final int SET = 0x01;
    private static final int REPORT = 0x03;

    private static boolean isMine(Request.Tlv prop) {
        int type = prop.type;
        return type == ZwaveRequestDataFactory.TAG_SCENE_INFO || type == ZwaveNewScenePage.TAG_SCENE_REMOVE
                || type == TAG_SCENE_DISABLE || type == ZwaveNewScenePage.TAG_SCENE_ACTION || isPushList(prop);
    }

    /**
     * The scenes whose trigger is pushed to the phone: a Z-Wave command to node 153 (see
     * NewScenePageViewModel.getScenePushPacket).
     */
    static boolean isPushList(Request.Tlv prop) {
        byte[] v = prop.value;
        return prop.type == ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND && v.length >= 6
                && (v[0] & 0xFF) == PUSH_LIST && (v[1] & 0xFF) == PUSH_LIST && (v[2] & 0xFF) == PUSH_LIST && (v[3] & 0xFF) == PUSH_LIST;
    }

    private static boolean isScene(Request req, Request.Tlv prop) {
        GsscState.Camera gateway = req.camera();
        return gateway != null && prop.value.length >= 4
                && gateway.scenes.containsKey(ByteBuffer.wrap(prop.value).getInt());
    }

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        if (req.type != GsscHandler.GSS_MSG_TRANSPARENT_REQ || !req.isSet()) {
            return false;
        }
        boolean mine = false;
        for (Request.Tlv prop : req.props()) {
            // 231 also stops a running hotkey (RoomGroupHandler): it is a scene's only when the id is a scene
            mine |= isMine(prop) && (prop.type != TAG_SCENE_DISABLE || isScene(req, prop));
        }
        if (!mine) {
            return false;
        }
        if (req.denied()) {
            return true;
        }
        GsscState.Camera gateway = req.camera();
        boolean done = true;
        for (Request.Tlv prop : req.props()) {
            ByteBuffer v = ByteBuffer.wrap(prop.value);
            if (prop.type == ZwaveRequestDataFactory.TAG_SCENE_INFO) {
                done &= save(gateway, prop.value);
            } else if (prop.type == ZwaveNewScenePage.TAG_SCENE_REMOVE && v.remaining() >= 4) {
                done &= gateway.scenes.remove(v.getInt()) != null;
            } else if (prop.type == TAG_SCENE_DISABLE && v.remaining() >= 8) {
                GsscState.Record scene = gateway.scenes.get(v.getInt());
                done &= scene != null;
                if (scene != null) {
                    scene.data[DISABLE] = (byte) v.getInt();
                }
            } else if (isPushList(prop)) {
                int count = prop.value[4] & 0xFF;
                List<Integer> pushed = new ArrayList<>();
                for (int i = 0; i < count && 6 + i < prop.value.length; i++) {
                    pushed.add(prop.value[6 + i] & 0xFF);
                }
                gateway.extra.put(PUSH_KEY, pushed);
            } else if (prop.type == ZwaveNewScenePage.TAG_SCENE_ACTION && v.remaining() >= 4) {
                GsscState.Record scene = gateway.scenes.get(v.getInt());
                done &= scene != null;
                if (scene != null) {
                    run(req, engine, gateway, scene);
                }
            }
        }
        req.reply((done ? Reply.to(req).ok() : Reply.to(req).fail(REASON_NO_SCENE)).toBytes());
        return true;
    }

    /** Stores a scene record: a new scene (id 0) gets the lowest free id. */
    private static boolean save(GsscState.Camera gateway, byte[] record) {
        if (record.length < HEADER || record.length < HEADER + EVENT * (record[ID + 1] & 0xFF) + ACTION * (record[ID + 2] & 0xFF)) {
            return false;
        }
        int id = record[ID] & 0xFF;
        if (id == 0) {
            while (++id <= MAX_SCENE_ID && gateway.scenes.containsKey(id)) {
            }
            if (id > MAX_SCENE_ID) {
                return false;
            }
        } else if (!gateway.scenes.containsKey(id)) {
            return false;
        }
        GsscState.Record scene = new GsscState.Record(id);
        scene.data = record.clone();
        scene.data[ID] = (byte) id;
        scene.name = new Request.Tlv(0, Arrays.copyOfRange(record, 4, ID)).asString();
        gateway.scenes.put(id, scene);
        return true;
    }

    /** Sends each action of the scene to its devices, then the scene's status on 6038. */
    private static void run(Request req, GsscEngine engine, GsscState.Camera gateway, GsscState.Record scene) {
        byte[] data = scene.data;
        int events = data[ID + 1] & 0xFF;
        int actions = data[ID + 2] & 0xFF;
        for (int i = 0; i < actions; i++) {
            int at = HEADER + EVENT * events + ACTION * i;
            int length = data[at + 4] & 0xFF;
            if (length < 2) {
                continue;
            }
            for (int node : RoomGroupHandler.targets(gateway, data[at] & 0xFF, data[at + 1] & 0xFF)) {
                send(req, engine, gateway, node, length, Arrays.copyOfRange(data, at + 5, at + ACTION));
            }
        }
        byte[] status = new byte[32];
        status[4] = 3;
        status[5] = (byte) CC_SCENE;
        status[6] = (byte) scene.id;
        status[7] = 1;
        engine.push6038(new Reply(ZwaveDeviceHandler.MSG_DEVICE_REPORT).channel(0).camId(gateway.id)
                .add(ZwaveDeviceHandler.TT_DEVICE_REPORT, status).toBytes());
    }

    /** An action's command (class, command, parameters) to one device, as the app would send it. */
    private static void send(Request req, GsscEngine engine, GsscState.Camera gateway, int node, int length, byte[] command) {
        byte[] frame = new byte[2 + length];
        frame[0] = (byte) node;
        frame[1] = (byte) length;
        System.arraycopy(command, 0, frame, 2, Math.min(length, command.length));
        // an action keeps the state its device is to be put in as the class's report: set it
        if (frame[3] == REPORT) {
            frame[3] = SET;
        }
        byte[] element = new TLV(ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND, frame, TLV.VERSION.TWO).toByteArray();
        byte[] sent = ZwaveRequestDataFactory.sendZwaveCmd(gateway.id, req.string(14), req.string(15), element);
        // the gateway's own command: its reply goes nowhere
        engine.dispatch(new Request(sent, req.from, engine) {
            @Override
            public void reply(byte[] message) {
            }
        });
    }

    /** The scene records of a gateway, one TAG_SCENE_INFO element each. */
    private static byte[] sceneList(GsscState.Camera gateway, Request.Tlv asked) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (GsscState.Record scene : gateway.scenes.values()) {
            byte[] element = Reply.element(ZwaveRequestDataFactory.TAG_SCENE_INFO, scene.data);
            out.write(element, 0, element.length);
        }
        return out.toByteArray();
    }

    @Override
    public void seed(GsscState state) {
        state.extra.put("gssc.get." + ZwaveRequestDataFactory.TAG_SCENE_INFO,
                (BiFunction<GsscState.Camera, Request.Tlv, byte[]>) SceneHandler::sceneList);
    }
}
