package gsscstub.handlers;

import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

/**
 * Part of the libGSSc stand-in: what a Z-Wave gateway does with its rooms, groups,
 * sensor history, hotkeys, house mode and thermostat schedules when the app asks through
 * transparent (0xFD) properties (the numbers of GroupRequestDataFactory, HotKeyRequestDataFactory,
 * GetZwaveHistoryRecordTask, HouseModeRequestDataFactory and ScheduleRequestFactory).
 * <p>
 * Rooms (GsscState.Room) and groups (GsscState.Record, data = node ids) share the ids 1..40; room 0
 * is the unassigned room, which holds every device in no room. A room or group record is: id
 * (4 bytes), name (24 bytes, the GSSc codec), id, camera (each 3-digit group minus one, zeros for
 * none), temperature, humidity and light sensor nodes, 4 reserved bytes, node count, node ids.
 * - gets of the rooms (TAG_ROOM_INFO), groups (TAG_GROUP_INFO) and group count (245); in a get with
 *   the devices' properties ZwaveDeviceHandler answers them through the encoders put under "gssc.get.N";
 * - a room record set creates the room (a free id) or changes its name, camera and sensors;
 *   243 adds a group (answered with its record under 217), 213 removes a room or group, 214 and
 *   215 (id, node) add a device to or take it out of one (a device is in one room only), 216 (id,
 *   name) renames one;
 * - 232 (room id, sensor type; a get): the room's sensor history, 720 hourly samples of one byte
 *   (oldest first) as ZwaveHistoryRecordsData reads them: 3 bytes, room id, type, scale, sample
 *   size, version, the gateway's time and the byte count (4 bytes each, little-endian), the
 *   samples. A room without a sensor of the type, or one without history, fails;
 * - hotkeys (Camera.hotkeys, data = the record HotkeyInfo reads: name, id at 28, ..., added
 *   function (bit 0: running) at 34, actions of 32 bytes from 48): 247 lists them (one element
 *   each), 246 adds one (answered with its record under 0xE2; ids are shared with the scenes, as
 *   both report their run on port 6038), 224 renames, 223 removes, 225 replaces the settings and
 *   actions (HotkeyInfo.toByteArray), 229 runs one: its device actions (node, room, camera, delay,
 *   length, class, command, parameters) go to the devices in turn after their delays, a room or
 *   group action to each of its devices; the run state goes to port 6038 as the report
 *   ZwaveDeviceUpdateListener reads (node 0, class 0x99, command = hotkey id, status 1 running,
 *   0 done); 231 stops a run;
 * - 0xF1 sets the house mode (1 home, 2 sleep, 4 away; kept in the settings, where a get reads it);
 * - 0x108 (node id): a thermostat's set point, as SetpointTempData reads it (node id, length, class
 *   0x43, its report);
 * - 262 (room id) reads and 263 (room id, schedule) sets a room's thermostat schedule: a 12-byte
 *   header and 7 days of 68 bytes (point count, 3 reserved, 8 points of hour, minute,
 *   temperature, mode, 4 bytes); a set with an hour or minute out of range or more than 8 points
 *   fails.
 * Seeds the gateway's support of the hotkey sequencer and the thermostat schedule, a thermostat
 * (node 7) and 30 days of hourly temperatures of the sensor (node 5).
 */
public class RoomGroupHandler implements Handler {

    public static final int TAG_GROUP_COUNT = 245;
    public static final int TAG_GROUP_ADD = 243;
    public static final int TAG_GROUP_ADDED = 217;
    public static final int TAG_GROUP_REMOVE = 213;
    public static final int TAG_GROUP_ADD_DEVICE = 214;
    public static final int TAG_GROUP_REMOVE_DEVICE = 215;
    public static final int TAG_GROUP_NAME = 216;
    public static final int TAG_HISTORY = 232;
    public static final int TAG_HOTKEY_LIST = 247;
    public static final int TAG_HOTKEY_ADD = 246;
    public static final int TAG_HOTKEY_ADDED = 0xE2;
    public static final int TAG_HOTKEY_NAME = 224;
    public static final int TAG_HOTKEY_REMOVE = 223;
    public static final int TAG_HOTKEY_UPDATE = 225;
    public static final int TAG_HOTKEY_RUN = 229;
    public static final int TAG_HOTKEY_STOP = 231;
    public static final int TAG_HOUSE_MODE = 0xF1;
    public static final int TAG_SCHEDULE_GET = 262;
    public static final int TAG_SCHEDULE_SET = 263;
    /** the set points of thermostats (ZwaveSetpointValueRequestDataFactory), asked by the room pages */
    public static final int TAG_SETPOINT = 0x108;
    /** the run state of a hotkey (ZwaveDeviceUpdateListener) */
    public static final int CC_HOTKEY = 0x99;
    public static final int CC_SETPOINT = 0x43;
    /** any failed reason: these screens check only the response code */
    public static final int REASON_FAILED = 11;
    public static final int MAX_ID = 40;
    /** camera.extra: sensor history by (node << 8) | sensor type, 720 hourly samples */
    public static final String HISTORY = "room.history";
    /** camera.extra: thermostat schedules by room id */
    public static final String SCHEDULES = "room.schedules";
    public static final int HISTORY_HOURS = 720;
    public static final int TYPE_TEMPERATURE = 0x11, TYPE_HUMIDITY = 0x22, TYPE_LUMINANCE = 0x33;

    private static final int RECORD = 40;
    private static final int HOTKEY_ID = 28;
    private static final int HOTKEY_ADDED_FUNCTION = 34;
    private static final int HOTKEY_HEADER = 48;
    private static final int ACTION = 32;
    private static final int UPDATE_HEADER = 23;
    private static final int SCHEDULE = 12 + 7 * 68;
    private static final int THERMOSTAT_NODE = 7;
    private static final int SENSOR_NODE = 5;
    /** runs in progress: hotkey id -> run number (a stop or a new run makes the old one's steps void) */
    private final Map<Integer, Integer> runs = new HashMap<>();
    private int runNumber;

    private static boolean isGet(int type) {
        return type == ZwaveRequestDataFactory.TAG_ROOM_INFO || type == ZwaveRequestDataFactory.TAG_GROUP_INFO
                || type == TAG_GROUP_COUNT || type == TAG_HISTORY || type == TAG_HOTKEY_LIST || type == TAG_SCHEDULE_GET
                || type == TAG_SETPOINT;
    }

    private static boolean isSet(int type) {
        return type == ZwaveRequestDataFactory.TAG_ROOM_INFO || type == TAG_GROUP_ADD || type == TAG_GROUP_REMOVE
                || type == TAG_GROUP_ADD_DEVICE || type == TAG_GROUP_REMOVE_DEVICE || type == TAG_GROUP_NAME
                || type == TAG_HOTKEY_ADD || type == TAG_HOTKEY_NAME || type == TAG_HOTKEY_REMOVE || type == TAG_HOTKEY_UPDATE
                || type == TAG_HOTKEY_RUN || type == TAG_HOTKEY_STOP || type == TAG_HOUSE_MODE || type == TAG_SCHEDULE_SET;
    }

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        if (req.type != GsscHandler.GSS_MSG_TRANSPARENT_REQ) {
            return false;
        }
        List<Request.Tlv> props = req.props();
        boolean set = req.isSet();
        boolean mine = !props.isEmpty();
        for (Request.Tlv prop : props) {
            mine &= set ? isSet(prop.type) : isGet(prop.type);
        }
        if (!mine) {
            return false;
        }
        if (req.denied()) {
            return true;
        }
        GsscState.Camera gateway = req.camera();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        boolean done = true;
        for (Request.Tlv prop : props) {
            byte[] elements = set ? set(req, engine, gateway, prop) : get(gateway, prop);
            done &= elements != null;
            if (elements != null) {
                answer.write(elements, 0, elements.length);
            }
        }
        Reply reply = Reply.to(req);
        if (!done) {
            reply.fail(REASON_FAILED);
        } else {
            reply.ok();
            if (answer.size() > 0) {
                reply.payload(answer.toByteArray());
            }
        }
        req.reply(reply.toBytes());
        return true;
    }

    /** The elements answering one property of a get; null when it cannot be answered. */
    private static byte[] get(GsscState.Camera gateway, Request.Tlv prop) {
        int type = prop.type;
        if (type == ZwaveRequestDataFactory.TAG_ROOM_INFO) {
            return rooms(gateway, prop);
        } else if (type == ZwaveRequestDataFactory.TAG_GROUP_INFO) {
            return groups(gateway, prop);
        } else if (type == TAG_GROUP_COUNT) {
            return Reply.element(type, Request.intBytes(gateway.groups.size()));
        } else if (type == TAG_HISTORY) {
            return history(gateway, prop.value);
        } else if (type == TAG_SETPOINT) {
            GsscState.Node node = gateway.nodes.get(id(prop.value));
            byte[] report = node == null ? null : node.values.get(CC_SETPOINT);
            if (report == null) {
                return null;
            }
            ByteBuffer value = ByteBuffer.allocate(6 + report.length).putInt(node.id)
                    .put((byte) (report.length + 1)).put((byte) CC_SETPOINT).put(report);
            return Reply.element(type, value.array());
        } else if (type == TAG_HOTKEY_LIST) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (GsscState.Record hotkey : gateway.hotkeys.values()) {
                write(out, Reply.element(type, hotkey.data));
            }
            return out.toByteArray();
        } else {
            GsscState.Room room = gateway.rooms.get(id(prop.value));
            byte[] schedule = room == null ? null : schedules(gateway).getOrDefault(room.id, defaultSchedule());
            return schedule == null ? null : Reply.element(type, schedule);
        }
    }

    /** Carries out one property of a set; returns the elements of the answer, null when refused. */
    private byte[] set(Request req, GsscEngine engine, GsscState.Camera gateway, Request.Tlv prop) {
        byte[] v = prop.value;
        int type = prop.type;
        if (type == ZwaveRequestDataFactory.TAG_ROOM_INFO) {
            return setRoom(gateway, v) ? new byte[0] : null;
        } else if (type == TAG_GROUP_ADD) {
            int id = freeId(gateway);
            if (id < 0) {
                return null;
            }
            GsscState.Record group = new GsscState.Record(id);
            group.name = prop.asString();
            gateway.groups.put(id, group);
            return Reply.element(TAG_GROUP_ADDED, record(gateway, id, group.name, "000000000", 0, 0, 0, nodes(gateway, group)));
        } else if (type == TAG_GROUP_REMOVE) {
            int id = id(v);
            schedules(gateway).remove(id);
            return id > 0 && (gateway.rooms.remove(id) != null || gateway.groups.remove(id) != null) ? new byte[0] : null;
        } else if (type == TAG_GROUP_ADD_DEVICE || type == TAG_GROUP_REMOVE_DEVICE) {
            return v.length >= 5 && member(gateway, id(v), v[4] & 0xFF, type == TAG_GROUP_ADD_DEVICE) ? new byte[0] : null;
        } else if (type == TAG_GROUP_NAME) {
            int id = v.length > 3 ? v[3] & 0xFF : -1;
            String name = new Request.Tlv(0, Arrays.copyOfRange(v, Math.min(4, v.length), v.length)).asString();
            if (gateway.rooms.containsKey(id)) {
                gateway.rooms.get(id).name = name;
            } else if (gateway.groups.containsKey(id)) {
                gateway.groups.get(id).name = name;
            } else {
                return null;
            }
            return new byte[0];
        } else if (type == TAG_HOUSE_MODE) {
            int mode = id(v);
            if (mode != 1 && mode != 2 && mode != 4) {
                return null;
            }
            gateway.settings.put(TAG_HOUSE_MODE, Request.intBytes(mode));
            // the gateway answers with the mode it now has
            return Reply.element(TAG_HOUSE_MODE, Request.intBytes(mode));
        } else if (type == TAG_SCHEDULE_SET) {
            return setSchedule(gateway, v) ? new byte[0] : null;
        } else {
            return hotkey(req, engine, gateway, prop);
        }
    }

    /** The hotkey properties of a set; returns the elements of the answer, null when refused. */
    private byte[] hotkey(Request req, GsscEngine engine, GsscState.Camera gateway, Request.Tlv prop) {
        byte[] v = prop.value;
        if (prop.type == TAG_HOTKEY_ADD) {
            int id = 1;
            while (gateway.hotkeys.containsKey(id) || gateway.scenes.containsKey(id)) {
                id++;
            }
            if (id > 255) {
                return null;
            }
            GsscState.Record hotkey = new GsscState.Record(id);
            hotkey.name = prop.asString();
            hotkey.data = new byte[HOTKEY_HEADER];
            byte[] name = Arrays.copyOf(hotkey.name.getBytes(StandardCharsets.UTF_8), 23);
            System.arraycopy(name, 0, hotkey.data, 4, name.length);
            hotkey.data[HOTKEY_ID] = (byte) id;
            gateway.hotkeys.put(id, hotkey);
            return Reply.element(TAG_HOTKEY_ADDED, hotkey.data);
        }
        GsscState.Record hotkey = gateway.hotkeys.get(prop.type == TAG_HOTKEY_NAME ? (v.length > 3 ? v[3] & 0xFF : -1) : id(v));
        if (hotkey == null) {
            return null;
        }
        if (prop.type == TAG_HOTKEY_NAME) {
            hotkey.name = new Request.Tlv(0, Arrays.copyOfRange(v, 4, v.length)).asString();
            byte[] name = Arrays.copyOf(hotkey.name.getBytes(StandardCharsets.UTF_8), 24);
            name[23] = 0;
            System.arraycopy(name, 0, hotkey.data, 4, 24);
        } else if (prop.type == TAG_HOTKEY_REMOVE) {
            gateway.hotkeys.remove(hotkey.id);
            runs.remove(hotkey.id);
        } else if (prop.type == TAG_HOTKEY_UPDATE) {
            int actions = v.length > 5 ? v[5] & 0xFF : 0;
            if (v.length < UPDATE_HEADER + ACTION * actions) {
                return null;
            }
            byte[] data = Arrays.copyOf(hotkey.data, HOTKEY_HEADER + ACTION * actions);
            data[HOTKEY_ID + 1] = 0;
            data[HOTKEY_ID + 2] = (byte) actions;
            data[HOTKEY_ID + 3] = v[6];
            // weekdays, schedule method, house mode, reserved, start and end time
            System.arraycopy(v, 11, data, 36, 12);
            System.arraycopy(v, UPDATE_HEADER, data, HOTKEY_HEADER, ACTION * actions);
            hotkey.data = data;
        } else if (prop.type == TAG_HOTKEY_RUN) {
            run(req, engine, gateway, hotkey);
        } else if (runs.remove(hotkey.id) != null) {
            runState(engine, gateway, hotkey, false);
        }
        return new byte[0];
    }

    /**
     * Runs a hotkey: its state goes to running, each action is sent after its delay (seconds,
     * counted from the action before), and the state goes back when the last one is done. With a
     * sequencer (node 1, room 255: its pause in remain_sec, its number of rounds in the length,
     * 255 until stopped) the other actions run that many rounds, the pause between two.
     */
    private void run(Request req, GsscEngine engine, GsscState.Camera gateway, GsscState.Record hotkey) {
        int number = ++runNumber;
        runs.put(hotkey.id, number);
        runState(engine, gateway, hotkey, true);
        byte[] data = hotkey.data;
        int count = data[HOTKEY_ID + 2] & 0xFF;
        List<byte[]> actions = new ArrayList<>();
        int rounds = 1;
        long pause = 0;
        for (int i = 0; i < count && HOTKEY_HEADER + ACTION * (i + 1) <= data.length; i++) {
            byte[] action = Arrays.copyOfRange(data, HOTKEY_HEADER + ACTION * i, HOTKEY_HEADER + ACTION * (i + 1));
            if ((action[0] & 0xFF) == 1 && (action[1] & 0xFF) == 255) {
                rounds = Math.max(action[4] & 0xFF, 1);
                pause = sequencerPause(action[3] & 0xFF);
            } else {
                actions.add(action);
            }
        }
        round(req, engine, gateway, hotkey, number, actions, rounds, pause);
    }

    /** A sequencer's pause: 0-127 seconds, 0x80 + minutes, 0xC0 + hours (SceneSequencerDialog). */
    private static long sequencerPause(int value) {
        if (value >> 6 == 3) {
            return (value - 0xC0) * 3_600_000L;
        }
        return value >> 7 == 1 ? (value - 0x80) * 60_000L : value * 1000L;
    }

    /** One round of the actions, then after the pause the next round (255: until stopped), or the end of the run. */
    private void round(Request req, GsscEngine engine, GsscState.Camera gateway, GsscState.Record hotkey, int number,
                       List<byte[]> actions, int rounds, long pause) {
        long delay = 0;
        List<Runnable> now = new ArrayList<>();
        for (byte[] action : actions) {
            delay += (action[3] & 0xFF) * 1000L;
            Runnable step = () -> {
                if (Integer.valueOf(number).equals(runs.get(hotkey.id))) {
                    action(req, engine, gateway, action);
                }
            };
            if (delay == 0) {
                now.add(step);
            } else {
                engine.schedule(delay, step);
            }
        }
        now.forEach(Runnable::run);
        Runnable end = () -> {
            if (!Integer.valueOf(number).equals(runs.get(hotkey.id))) {
                return;
            }
            if (rounds == 255 || rounds > 1) {
                // a round takes the gateway a second at least
                engine.schedule(Math.max(pause, 1000), () -> round(req, engine, gateway, hotkey, number, actions,
                        rounds == 255 ? 255 : rounds - 1, pause));
            } else if (runs.remove(hotkey.id, number)) {
                runState(engine, gateway, hotkey, false);
            }
        };
        if (delay == 0) {
            end.run();
        } else {
            engine.schedule(delay, end);
        }
    }

    /** One action: a frame to its node, or to each device of its room or group (node 0). */
    private static void action(Request req, GsscEngine engine, GsscState.Camera gateway, byte[] action) {
        int node = action[0] & 0xFF;
        int length = Math.min(action[4] & 0xFF, ACTION - 5);
        if (length < 2 || action[2] != 0) {
            return;
        }
        for (int target : targets(gateway, node, action[1] & 0xFF)) {
            byte[] frame = new byte[2 + length];
            frame[0] = (byte) target;
            frame[1] = (byte) length;
            System.arraycopy(action, 5, frame, 2, length);
            byte[] command = new TLV(ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND, frame, TLV.VERSION.TWO).toByteArray();
            byte[] sent = ZwaveRequestDataFactory.sendZwaveCmd(gateway.id, req.string(14), req.string(15), command);
            // the gateway's own command: its reply goes nowhere
            engine.dispatch(new Request(sent, req.from, engine) {
                @Override
                public void reply(byte[] message) {
                }
            });
        }
    }

    /** The devices an action goes to: its node, or (node 0) each device of its room or group. */
    static List<Integer> targets(GsscState.Camera gateway, int node, int roomOrGroup) {
        List<Integer> targets = new ArrayList<>();
        if (node != 0) {
            targets.add(node);
        } else if (gateway.rooms.containsKey(roomOrGroup)) {
            targets.addAll(gateway.rooms.get(roomOrGroup).nodeIds);
        } else if (gateway.groups.containsKey(roomOrGroup)) {
            targets.addAll(nodes(gateway, gateway.groups.get(roomOrGroup)));
        }
        return targets;
    }

    /** Keeps the run state in bit 0 of the added function and reports it on port 6038. */
    private static void runState(GsscEngine engine, GsscState.Camera gateway, GsscState.Record hotkey, boolean running) {
        hotkey.data[HOTKEY_ADDED_FUNCTION] = (byte) (running ? 1 : 0);
        byte[] status = new byte[32];
        status[4] = 3;
        status[5] = (byte) CC_HOTKEY;
        status[6] = (byte) hotkey.id;
        status[7] = (byte) (running ? 1 : 0);
        engine.push6038(new Reply(ZwaveDeviceHandler.MSG_DEVICE_REPORT).channel(0).camId(gateway.id)
                .add(ZwaveDeviceHandler.TT_DEVICE_REPORT, status).toBytes());
    }

    /** A room record set: a new room takes a free id, a known one changes. */
    private static boolean setRoom(GsscState.Camera gateway, byte[] v) {
        if (v.length < RECORD) {
            return false;
        }
        int id = v[28] & 0xFF;
        if (id > MAX_ID || gateway.groups.containsKey(id)) {
            return false;
        }
        GsscState.Room room = gateway.rooms.get(id);
        if (room == null) {
            room = new GsscState.Room(id);
            gateway.rooms.put(id, room);
        }
        room.name = new Request.Tlv(0, Arrays.copyOfRange(v, 4, 28)).asString();
        room.camId = v[29] == 0 && v[30] == 0 && v[31] == 0 ? "000000000"
                : String.format("%03d%03d%03d", (v[29] & 0xFF) + 1, (v[30] & 0xFF) + 1, (v[31] & 0xFF) + 1);
        room.tempNode = v[32] & 0xFF;
        room.humiNode = v[33] & 0xFF;
        room.luxNode = v[34] & 0xFF;
        return true;
    }

    /** Adds a device to or takes it out of a room or group; a device is in one room at most. */
    private static boolean member(GsscState.Camera gateway, int id, int node, boolean add) {
        if (!gateway.nodes.containsKey(node)) {
            return false;
        }
        GsscState.Record group = gateway.groups.get(id);
        if (group != null) {
            List<Integer> nodes = nodes(gateway, group);
            nodes.remove(Integer.valueOf(node));
            if (add) {
                nodes.add(node);
            }
            group.data = bytes(nodes);
            return true;
        }
        if (id != 0 && !gateway.rooms.containsKey(id)) {
            return false;
        }
        if (add || id == 0) {
            for (GsscState.Room room : gateway.rooms.values()) {
                room.nodeIds.remove(Integer.valueOf(node));
            }
        }
        GsscState.Room room = gateway.rooms.get(id);
        if (room != null) {
            room.nodeIds.remove(Integer.valueOf(node));
            if (add) {
                room.nodeIds.add(node);
            }
        }
        return true;
    }

    /** The lowest id no room or group has, -1 when all are taken. */
    private static int freeId(GsscState.Camera gateway) {
        for (int id = 1; id <= MAX_ID; id++) {
            if (!gateway.rooms.containsKey(id) && !gateway.groups.containsKey(id)) {
                return id;
            }
        }
        return -1;
    }

    /** The room records, the unassigned room (0) first. */
    private static byte[] rooms(GsscState.Camera gateway, Request.Tlv asked) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> unassigned = new ArrayList<>(gateway.nodes.keySet());
        for (GsscState.Room room : gateway.rooms.values()) {
            unassigned.removeAll(room.nodeIds);
        }
        GsscState.Room none = gateway.rooms.get(0);
        write(out, Reply.element(ZwaveRequestDataFactory.TAG_ROOM_INFO, none == null
                ? record(gateway, 0, "Unassigned", "000000000", 0, 0, 0, unassigned)
                : record(gateway, 0, none.name, none.camId, none.tempNode, none.humiNode, none.luxNode, unassigned)));
        for (GsscState.Room room : gateway.rooms.values()) {
            if (room.id != 0) {
                write(out, Reply.element(ZwaveRequestDataFactory.TAG_ROOM_INFO,
                        record(gateway, room.id, room.name, room.camId, room.tempNode, room.humiNode, room.luxNode, room.nodeIds)));
            }
        }
        return out.toByteArray();
    }

    private static byte[] groups(GsscState.Camera gateway, Request.Tlv asked) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (GsscState.Record group : gateway.groups.values()) {
            write(out, Reply.element(ZwaveRequestDataFactory.TAG_GROUP_INFO,
                    record(gateway, group.id, group.name, "000000000", 0, 0, 0, nodes(gateway, group))));
        }
        return out.toByteArray();
    }

    /** A room or group record (see the class comment); devices the gateway no longer has are left out. */
    private static byte[] record(GsscState.Camera gateway, int id, String name, String camId, int temp, int humi, int lux, List<Integer> nodes) {
        List<Integer> present = new ArrayList<>();
        for (int node : nodes) {
            if (gateway.nodes.containsKey(node)) {
                present.add(node);
            }
        }
        ByteBuffer out = ByteBuffer.allocate(RECORD + present.size());
        out.putInt(id);
        byte[] text = Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 24);
        text[23] = 0;
        out.put(text);
        out.put((byte) id);
        for (int i = 0; i < 3; i++) {
            int group = Integer.parseInt(camId.substring(3 * i, 3 * i + 3));
            out.put((byte) (camId.equals("000000000") ? 0 : group - 1));
        }
        out.put((byte) temp).put((byte) humi).put((byte) lux);
        out.putInt(0);
        out.put((byte) present.size());
        for (int node : present) {
            out.put((byte) node);
        }
        return out.array();
    }

    private static List<Integer> nodes(GsscState.Camera gateway, GsscState.Record group) {
        List<Integer> nodes = new ArrayList<>();
        for (byte node : group.data) {
            nodes.add(node & 0xFF);
        }
        return nodes;
    }

    private static byte[] bytes(List<Integer> nodes) {
        byte[] bytes = new byte[nodes.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = nodes.get(i).byteValue();
        }
        return bytes;
    }

    /** The history of the room's sensor of the asked type (see the class comment); null when there is none. */
    @SuppressWarnings("unchecked")
    private static byte[] history(GsscState.Camera gateway, byte[] v) {
        if (v.length < 8) {
            return null;
        }
        int roomId = v[3] & 0xFF;
        int type = v[7] & 0xFF;
        GsscState.Room room = gateway.rooms.get(roomId);
        int node = room == null ? 0 : type == TYPE_TEMPERATURE ? room.tempNode : type == TYPE_HUMIDITY ? room.humiNode
                : type == TYPE_LUMINANCE ? room.luxNode : 0;
        Map<Integer, int[]> all = (Map<Integer, int[]>) gateway.extra.get(HISTORY);
        int[] samples = node == 0 || all == null ? null : all.get((node << 8) | type);
        if (samples == null) {
            return null;
        }
        ByteBuffer out = ByteBuffer.allocate(17 + samples.length);
        out.put(new byte[3]).put((byte) roomId).put((byte) type).put((byte) 0).put((byte) 1).put((byte) 1);
        out.order(ByteOrder.LITTLE_ENDIAN).putInt((int) (System.currentTimeMillis() / 1000)).putInt(samples.length);
        for (int sample : samples) {
            out.put((byte) sample);
        }
        return Reply.element(TAG_HISTORY, out.array());
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, byte[]> schedules(GsscState.Camera gateway) {
        return (Map<Integer, byte[]>) gateway.extra.computeIfAbsent(SCHEDULES, k -> new TreeMap<Integer, byte[]>());
    }

    /** A schedule never set: off, heating, Celsius, no point on any day. */
    private static byte[] defaultSchedule() {
        byte[] schedule = new byte[SCHEDULE];
        schedule[1] = 1;
        return schedule;
    }

    private static boolean setSchedule(GsscState.Camera gateway, byte[] v) {
        if (v.length < 4 + SCHEDULE || !gateway.rooms.containsKey(id(v))) {
            return false;
        }
        for (int day = 0; day < 7; day++) {
            int at = 4 + 12 + 68 * day;
            int points = v[at] & 0xFF;
            if (points > 8) {
                return false;
            }
            for (int i = 0; i < points; i++) {
                int point = at + 4 + 8 * i;
                if ((v[point] & 0xFF) > 23 || (v[point + 1] & 0xFF) > 59) {
                    return false;
                }
            }
        }
        schedules(gateway).put(id(v), Arrays.copyOfRange(v, 4, 4 + SCHEDULE));
        return true;
    }

    /** A 4-byte big-endian number (shorter values as they are). */
    private static int id(byte[] v) {
        return new Request.Tlv(0, Arrays.copyOf(v, Math.min(v.length, 4))).asInt();
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /**
     * The gateway supports the hotkey sequencer (function byte 3, bit 6) and the thermostat
     * schedule (byte 4, bit 1); a thermostat (node 7, heating set point 21 °C); 30 days of hourly
     * temperatures of the sensor (node 5) around its reading, a day's swing of 3 degrees.
     */
    @Override
    public void seed(GsscState state) {
        state.extra.put("gssc.get." + ZwaveRequestDataFactory.TAG_ROOM_INFO,
                (BiFunction<GsscState.Camera, Request.Tlv, byte[]>) RoomGroupHandler::rooms);
        state.extra.put("gssc.get." + ZwaveRequestDataFactory.TAG_GROUP_INFO,
                (BiFunction<GsscState.Camera, Request.Tlv, byte[]>) RoomGroupHandler::groups);
        GsscState.Camera gateway = state.camera("100000001");
        if (gateway == null) {
            return;
        }
        gateway.functionBits[3] |= 0x40;
        gateway.functionBits[4] |= 0x02;
        GsscState.Node thermostat = new GsscState.Node(THERMOSTAT_NODE);
        thermostat.name = "Thermostat";
        thermostat.basic = 4;
        thermostat.generic = 0x08;
        thermostat.specific = 0x01;
        thermostat.capability = 0xD3;
        thermostat.commandClasses.addAll(Arrays.asList(CC_SETPOINT, 0x72));
        // set point report: heating, precision 0, scale °C, 1 byte: 21
        thermostat.values.put(CC_SETPOINT, new byte[]{0x03, 0x01, 0x01, 21});
        thermostat.values.put(0x72, new byte[]{0x05, 0x00, 0x00, 0x00, 0x01, 0x00, THERMOSTAT_NODE});
        gateway.nodes.put(THERMOSTAT_NODE, thermostat);

        GsscState.Node sensor = gateway.nodes.get(SENSOR_NODE);
        byte[] reading = sensor == null ? null : sensor.values.get(0x31);
        if (reading != null && reading.length >= 5) {
            int tenths = ((reading[3] & 0xFF) << 8) | (reading[4] & 0xFF);
            int[] samples = new int[HISTORY_HOURS];
            for (int hour = 0; hour < HISTORY_HOURS; hour++) {
                samples[hour] = (int) Math.round(tenths / 10.0 + 3 * Math.sin(2 * Math.PI * hour / 24));
            }
            Map<Integer, int[]> history = new HashMap<>();
            history.put((SENSOR_NODE << 8) | TYPE_TEMPERATURE, samples);
            gateway.extra.put(HISTORY, history);
        }
    }
}
