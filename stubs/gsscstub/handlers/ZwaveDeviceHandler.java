package gsscstub.handlers;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;

import gsscstub.GsscEngine;
import gsscstub.GsscState;
import gsscstub.Handler;
import gsscstub.Reply;
import gsscstub.Request;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

/**
 * Part of the libGSSc stand-in (Z-Wave devices): what a Z-Wave gateway does with its
 * nodes (GsscState.Node) when the app asks through transparent (0xFD) properties
 * (ZwaveRequestDataFactory's tags):
 * - gets of the device count (TAG_TOTAL_NODE_COUNT), the device records (TAG_DEVICE_INFO_FIRST
 *   for the first 30 nodes, TAG_DEVICE_INFO_SECOND for the rest) and of one device
 *   (TAG_DEVICE_INFO_BY_ID, with TAG_WAKEUP_INFO for a node that sleeps); a rename
 *   (TAG_DEVICE_NAME); the wake-up interval of a sleeping node (TAG_WAKEUP_INFO, read and set);
 * - Z-Wave frames to a node (TAG_ZWAVE_COMMAND: node id, frame length, command class, command,
 *   parameters) and the colour property (PROP_COLOR: node count, node ids, then frames): a set
 *   (command 1) of a class stores its report (command 3); Basic goes to the node's switch;
 *   multi channel encapsulation (0x60 0x0D) to the end point's record; colour set (0x33 5) to the
 *   components; configuration set (0x70 4) stores the parameter and configuration get (0x70 5)
 *   makes the parameter's report (0x70 6) part of the node's record, where the app reads it.
 *   Each changed record is sent on port 6038 as the device's report (message 0xFE, element 0xD7).
 *   A frame to an unknown node fails with REASON_NODE_FAILED; a frame to node 153 (the scene
 *   push list) is left to SceneHandler, an AV/IR extender's IR learning, learned keys and channel to ZwaveInclusionHandler;
 * - association: nodes of the same security (TAG_SAME_SECURITY_LIST), the groups
 *   (TAG_ASSOCIATION_INFO) and multi channel groups (TAG_MULTI_ASSOCIATION_INFO), read and set.
 * Device records: node id (4 bytes), capability, end points, inactive hours, basic, generic,
 * specific, node id, name (19 bytes), 0, record count, then 28 bytes per record: length
 * (command class + command + parameters), command class, command, 25 parameter bytes.
 * Node.values holds the records: the key is the command class, or (sub << 8) | class where a
 * class has several records (colour components, end points); the bytes are the command then its
 * parameters. Records are listed in the order of Node.commandClasses.
 * Properties of other handlers asked in the same get (rooms, groups, scenes): a handler that answers
 * such a property may put an encoder under "gssc.get.<type>" in GsscState.extra, a
 * BiFunction&lt;Camera, Request.Tlv, byte[]&gt; giving the version-two elements of the answer; without
 * one, a stored setting of that type is given, else nothing.
 */
public class ZwaveDeviceHandler implements Handler {

    /** colour of one or more bulbs (SetAllColorBlubTask) */
    public static final int PROP_COLOR = 0xDD;
    /** the update element of a device report (ZwaveParseDataForLiveVideo) */
    public static final int TT_DEVICE_REPORT = 0xD7;
    public static final int MSG_DEVICE_REPORT = 0xFE;
    public static final int REASON_NODE_FAILED = 11;
    /** the nodes a colour property could not reach (SetAllColorBlubTask) */
    public static final int TT_FAILED_NODES = 0xEC;
    /** records of TAG_DEVICE_INFO_FIRST; the rest come with TAG_DEVICE_INFO_SECOND */
    private static final int FIRST_NODES = 30;
    private static final int GATEWAY_NODE = 1;
    private static final String ASSOCIATION_KEY = "zwave.association";
    private static final String CONFIG_SIZE_KEY = "zwave.configurationSize";

    private static final int CC_BASIC = 0x20;
    private static final int CC_SWITCH_BINARY = 0x25;
    private static final int CC_SWITCH_MULTILEVEL = 0x26;
    private static final int CC_SENSOR_MULTILEVEL = 0x31;
    private static final int CC_COLOR = 0x33;
    private static final int CC_MULTI_CHANNEL = 0x60;
    private static final int CC_CONFIGURATION = 0x70;
    private static final int CC_MANUFACTURER = 0x72;
    private static final int CC_ASSOCIATION = 0x85;
    private static final int CC_BATTERY = 0x80;
    private static final int CC_WAKE_UP = 0x84;
    private static final int WAKE_UP_INTERVAL_REPORT = 0x06;
    private static final int SET = 0x01;
    private static final int REPORT = 0x03;
    private static final int MULTILEVEL_STOP = 0x05;
    private static final int COLOR_SET = 0x05;
    private static final int COLOR_REPORT = 0x04;
    private static final int MULTI_CHANNEL_ENCAP = 0x0D;
    private static final int CONFIGURATION_SET = 0x04;
    private static final int CONFIGURATION_GET = 0x05;
    private static final int CONFIGURATION_REPORT = 0x06;

    /** One association group of a node. */
    public static class Group {
        public final int id;
        public final int maxNodes;
        public final String name;
        public final List<Integer> nodes = new ArrayList<>();
        /** (node, end point) pairs of the multi channel association */
        public final List<int[]> endPoints = new ArrayList<>();
        public final int[] commands;

        public Group(int id, int maxNodes, String name, int... commands) {
            this.id = id;
            this.maxNodes = maxNodes;
            this.name = name;
            this.commands = commands;
        }
    }

    private static boolean isMine(int type) {
        return type == ZwaveRequestDataFactory.TAG_TOTAL_NODE_COUNT || type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_FIRST
                || type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_SECOND || type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_BY_ID
                || type == ZwaveRequestDataFactory.TAG_DEVICE_NAME || type == ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND
                || type == PROP_COLOR || type == ZwaveRequestDataFactory.TAG_SAME_SECURITY_LIST
                || type == ZwaveRequestDataFactory.TAG_ASSOCIATION_INFO || type == ZwaveRequestDataFactory.TAG_MULTI_ASSOCIATION_INFO
                || type == ZwaveRequestDataFactory.TAG_WAKEUP_INFO;
    }

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        if (req.type != GsscHandler.GSS_MSG_TRANSPARENT_REQ || ZwaveInclusionHandler.isIrLearning(req)) {
            return false;
        }
        List<Request.Tlv> props = req.props();
        boolean mine = false;
        for (Request.Tlv prop : props) {
            mine |= isMine(prop.type) && !SceneHandler.isPushList(prop);
        }
        if (!mine) {
            return false;
        }
        if (req.denied()) {
            return true;
        }
        GsscState.Camera camera = req.camera();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        List<byte[]> reports = new ArrayList<>();
        int failed = 0;
        List<Integer> failedNodes = new ArrayList<>();
        for (Request.Tlv prop : props) {
            byte[] v = prop.value;
            if (prop.type == ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND) {
                GsscState.Node node = v.length < 4 ? null : camera.nodes.get(v[0] & 0xFF);
                if (node == null) {
                    failed = REASON_NODE_FAILED;
                } else {
                    int length = Math.min(v[1] & 0xFF, v.length - 2);
                    apply(camera, node, Arrays.copyOfRange(v, 2, 2 + length), reports);
                }
            } else if (prop.type == PROP_COLOR) {
                int count = v.length == 0 ? 0 : v[0] & 0xFF;
                for (int i = 1; i <= count && i < v.length; i++) {
                    GsscState.Node node = camera.nodes.get(v[i] & 0xFF);
                    if (node == null) {
                        failedNodes.add(v[i] & 0xFF);
                        continue;
                    }
                    for (int pos = count + 1; pos < v.length; pos += (v[pos] & 0xFF) + 1) {
                        int length = Math.min(v[pos] & 0xFF, v.length - pos - 1);
                        apply(camera, node, Arrays.copyOfRange(v, pos + 1, pos + 1 + length), reports);
                    }
                }
                if (!failedNodes.isEmpty()) {
                    failed = REASON_NODE_FAILED;
                }
            } else if (req.isSet() || prop.type == ZwaveRequestDataFactory.TAG_WAKEUP_INFO && isWakeupSet(req)) {
                failed = Math.max(failed, set(camera, prop));
            } else {
                byte[] elements = get(camera, prop);
                answer.write(elements, 0, elements.length);
            }
        }
        Reply reply = Reply.to(req);
        if (failed != 0) {
            reply.fail(failed);
            if (!failedNodes.isEmpty()) {
                byte[] ids = new byte[failedNodes.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = failedNodes.get(i).byteValue();
                }
                reply.payload(Reply.element(TT_FAILED_NODES, ids));
            }
        } else {
            reply.ok();
            if (answer.size() > 0) {
                reply.payload(answer.toByteArray());
            }
        }
        req.reply(reply.toBytes());
        for (byte[] report : reports) {
            engine.push6038(report);
        }
        return true;
    }

    /** The elements answering one property of a get. */
    @SuppressWarnings("unchecked")
    private static byte[] get(GsscState.Camera camera, Request.Tlv prop) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int type = prop.type;
        int asked = prop.asInt();
        if (type == ZwaveRequestDataFactory.TAG_TOTAL_NODE_COUNT) {
            write(out, type, Request.intBytes(camera.nodes.size()));
        } else if (type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_FIRST || type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_SECOND) {
            int index = 0;
            for (GsscState.Node node : camera.nodes.values()) {
                if ((index++ < FIRST_NODES) == (type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_FIRST)) {
                    write(out, type, deviceRecord(node));
                }
            }
        } else if (type == ZwaveRequestDataFactory.TAG_DEVICE_INFO_BY_ID) {
            GsscState.Node node = camera.nodes.get(asked);
            if (node != null) {
                write(out, type, deviceRecord(node));
                if (node.values.containsKey(CC_WAKE_UP)) {
                    write(out, ZwaveRequestDataFactory.TAG_WAKEUP_INFO, wakeup(node));
                }
            }
        } else if (type == ZwaveRequestDataFactory.TAG_WAKEUP_INFO) {
            GsscState.Node node = camera.nodes.get(ByteBuffer.wrap(Arrays.copyOf(prop.value, 4)).getInt());
            if (node != null && node.values.containsKey(CC_WAKE_UP)) {
                write(out, type, wakeup(node));
            }
        } else if (type == ZwaveRequestDataFactory.TAG_SAME_SECURITY_LIST) {
            ByteArrayOutputStream ids = new ByteArrayOutputStream();
            for (int id : camera.nodes.keySet()) {
                if (id != asked && id != GATEWAY_NODE) {
                    ids.write(id);
                }
            }
            ByteBuffer value = ByteBuffer.allocate(8 + ids.size()).putInt(asked).putInt(asked).put(ids.toByteArray());
            write(out, type, value.array());
        } else if (type == ZwaveRequestDataFactory.TAG_ASSOCIATION_INFO) {
            List<Group> groups = groups(camera, asked);
            ByteBuffer value = ByteBuffer.allocate(6 + 84 * groups.size()).putInt(asked).put((byte) asked).put((byte) groups.size());
            for (Group group : groups) {
                value.put((byte) group.id).put((byte) group.maxNodes).put((byte) group.nodes.size()).put((byte) group.commands.length);
                value.put(Arrays.copyOf(group.name.getBytes(StandardCharsets.UTF_8), 24));
                byte[] nodes = new byte[20];
                for (int i = 0; i < group.nodes.size() && i < 20; i++) {
                    nodes[i] = group.nodes.get(i).byteValue();
                }
                value.put(nodes);
                byte[] commands = new byte[36];
                for (int i = 0; i < group.commands.length && i < 36; i++) {
                    commands[i] = (byte) group.commands[i];
                }
                value.put(commands);
            }
            write(out, type, value.array());
        } else if (type == ZwaveRequestDataFactory.TAG_MULTI_ASSOCIATION_INFO) {
            GsscState.Node node = camera.nodes.get(asked);
            boolean allowed = node != null && node.commandClasses.contains(0x8E);
            List<Group> groups = allowed ? groups(camera, asked) : new ArrayList<>();
            ByteBuffer value = ByteBuffer.allocate(8 + 24 * groups.size()).putInt(asked).put((byte) asked)
                    .put((byte) (allowed ? 1 : 0)).putShort((short) 0);
            for (Group group : groups) {
                value.put((byte) group.id).put((byte) group.endPoints.size());
                byte[] pairs = new byte[22];
                for (int i = 0; i < group.endPoints.size() && i < 11; i++) {
                    pairs[2 * i] = (byte) group.endPoints.get(i)[0];
                    pairs[2 * i + 1] = (byte) group.endPoints.get(i)[1];
                }
                value.put(pairs);
            }
            write(out, type, value.array());
        } else {
            Object encoder = GsscState.get().extra.get("gssc.get." + type);
            if (encoder instanceof BiFunction) {
                byte[] elements = ((BiFunction<GsscState.Camera, Request.Tlv, byte[]>) encoder).apply(camera, prop);
                if (elements != null) {
                    out.write(elements, 0, elements.length);
                }
            } else if (camera.settings.containsKey(type)) {
                write(out, type, camera.settings.get(type));
            }
        }
        return out.toByteArray();
    }

    /** A set property other than a frame; returns the failed reason, 0 when done. */
    private static int set(GsscState.Camera camera, Request.Tlv prop) {
        ByteBuffer v = ByteBuffer.wrap(prop.value);
        if (prop.type == ZwaveRequestDataFactory.TAG_DEVICE_NAME && v.remaining() >= 4) {
            GsscState.Node node = camera.nodes.get(v.getInt());
            if (node == null) {
                return REASON_NODE_FAILED;
            }
            node.name = new Request.Tlv(0, Arrays.copyOfRange(prop.value, 4, prop.value.length)).asString();
        } else if ((prop.type == ZwaveRequestDataFactory.TAG_ASSOCIATION_INFO
                || prop.type == ZwaveRequestDataFactory.TAG_MULTI_ASSOCIATION_INFO) && v.remaining() >= 6) {
            int nodeId = v.getInt();
            int groupId = v.get() & 0xFF;
            int count = v.get() & 0xFF;
            Group group = null;
            for (Group g : groups(camera, nodeId)) {
                if (g.id == groupId) {
                    group = g;
                }
            }
            boolean pairs = prop.type == ZwaveRequestDataFactory.TAG_MULTI_ASSOCIATION_INFO;
            if (group == null || count > group.maxNodes || v.remaining() < count * (pairs ? 2 : 1)) {
                return REASON_NODE_FAILED;
            }
            if (pairs) {
                group.endPoints.clear();
                for (int i = 0; i < count; i++) {
                    group.endPoints.add(new int[]{v.get() & 0xFF, v.get() & 0xFF});
                }
            } else {
                group.nodes.clear();
                for (int i = 0; i < count; i++) {
                    group.nodes.add(v.get() & 0xFF);
                }
            }
        } else if (prop.type == ZwaveRequestDataFactory.TAG_WAKEUP_INFO && v.remaining() >= 8) {
            GsscState.Node node = camera.nodes.get(v.getInt());
            if (node == null || !node.values.containsKey(CC_WAKE_UP)) {
                return REASON_NODE_FAILED;
            }
            int seconds = v.getInt();
            node.values.put(CC_WAKE_UP, new byte[]{WAKE_UP_INTERVAL_REPORT, (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds, GATEWAY_NODE});
        } else {
            camera.settings.put(prop.type, prop.value);
        }
        return 0;
    }

    /** The wake-up interval of a sleeping node: node id, seconds (4 bytes each). */
    private static byte[] wakeup(GsscState.Node node) {
        byte[] report = node.values.get(CC_WAKE_UP);
        int seconds = ((report[1] & 0xFF) << 16) | ((report[2] & 0xFF) << 8) | (report[3] & 0xFF);
        return ByteBuffer.allocate(8).putInt(node.id).putInt(seconds).array();
    }

    /** The wake-up interval is set with an empty request type (WakeupIntervalRequestDataFactory); a get is all zeros. */
    private static boolean isWakeupSet(Request req) {
        byte[] type = req.bytes(248);
        return type == null || type.length == 0 || type[0] == 1;
    }

    /** Applies one frame (command class, command, parameters) to a node. */
    private static void apply(GsscState.Camera camera, GsscState.Node node, byte[] frame, List<byte[]> reports) {
        if (frame.length < 2) {
            return;
        }
        int cc = frame[0] & 0xFF;
        int cmd = frame[1] & 0xFF;
        byte[] p = Arrays.copyOfRange(frame, 2, frame.length);
        if (cc == CC_BASIC && cmd == SET && p.length > 0) {
            cc = node.values.containsKey(CC_SWITCH_MULTILEVEL) && !node.values.containsKey(CC_SWITCH_BINARY)
                    ? CC_SWITCH_MULTILEVEL : CC_SWITCH_BINARY;
        }
        if (cc == CC_SWITCH_MULTILEVEL && cmd == SET && p.length > 0) {
            int level = p[0] & 0xFF;
            store(camera, node, cc, new byte[]{REPORT, (byte) (level == 0xFF ? 0x63 : Math.min(level, 0x63))}, reports);
        } else if (cc == CC_SWITCH_MULTILEVEL && cmd == MULTILEVEL_STOP) {
            return;
        } else if (cc == CC_COLOR && cmd == COLOR_SET && p.length > 0) {
            for (int i = 0; i < (p[0] & 0x1F) && 2 + 2 * i < p.length; i++) {
                int component = p[1 + 2 * i] & 0xFF;
                store(camera, node, (component << 8) | CC_COLOR, new byte[]{COLOR_REPORT, (byte) component, p[2 + 2 * i]}, reports);
            }
        } else if (cc == CC_MULTI_CHANNEL && cmd == MULTI_CHANNEL_ENCAP && p.length >= 4) {
            int endPoint = p[1] & 0xFF;
            int inner = p[2] & 0xFF;
            if ((inner == CC_SWITCH_BINARY || inner == CC_SWITCH_MULTILEVEL || inner == CC_BASIC) && (p[3] & 0xFF) == SET && p.length > 4) {
                int key = (endPoint << 8) | CC_MULTI_CHANNEL;
                byte[] old = node.values.get(key);
                int reported = old != null && old.length > 3 ? old[3] & 0xFF : inner;
                store(camera, node, key, new byte[]{MULTI_CHANNEL_ENCAP, (byte) endPoint, 0, (byte) reported, REPORT, p[4]}, reports);
            } else {
                apply(camera, node, Arrays.copyOfRange(p, 2, p.length), reports);
            }
        } else if (cc == CC_CONFIGURATION && cmd == CONFIGURATION_SET && p.length >= 2) {
            int size = p[1] & 0x07;
            int value = 0;
            for (int i = 0; i < size && 2 + i < p.length; i++) {
                value = (value << 8) | (p[2 + i] & 0xFF);
            }
            node.configuration.put(p[0] & 0xFF, value);
            configurationSizes(camera, node).put(p[0] & 0xFF, size);
            byte[] last = node.values.get(CC_CONFIGURATION);
            if (last != null && last.length > 1 && last[1] == p[0]) {
                store(camera, node, CC_CONFIGURATION, configurationReport(camera, node, p[0] & 0xFF), reports);
            }
        } else if (cc == CC_CONFIGURATION && cmd == CONFIGURATION_GET && p.length >= 1) {
            store(camera, node, CC_CONFIGURATION, configurationReport(camera, node, p[0] & 0xFF), reports);
        } else if (cmd == SET) {
            byte[] report = new byte[1 + p.length];
            report[0] = REPORT;
            System.arraycopy(p, 0, report, 1, p.length);
            store(camera, node, cc, report, reports);
        }
    }

    private static byte[] configurationReport(GsscState.Camera camera, GsscState.Node node, int parameter) {
        Integer stored = node.configuration.get(parameter);
        int value = stored == null ? 0 : stored;
        int size = configurationSizes(camera, node).getOrDefault(parameter, 1);
        byte[] report = new byte[3 + size];
        report[0] = CONFIGURATION_REPORT;
        report[1] = (byte) parameter;
        report[2] = (byte) size;
        for (int i = 0; i < size; i++) {
            report[3 + i] = (byte) (value >> (8 * (size - 1 - i)));
        }
        return report;
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Integer> configurationSizes(GsscState.Camera camera, GsscState.Node node) {
        Map<Integer, Map<Integer, Integer>> all = (Map<Integer, Map<Integer, Integer>>)
                camera.extra.computeIfAbsent(CONFIG_SIZE_KEY, k -> new HashMap<Integer, Map<Integer, Integer>>());
        return all.computeIfAbsent(node.id, k -> new TreeMap<>());
    }

    @SuppressWarnings("unchecked")
    public static List<Group> groups(GsscState.Camera camera, int nodeId) {
        Map<Integer, List<Group>> all = (Map<Integer, List<Group>>)
                camera.extra.computeIfAbsent(ASSOCIATION_KEY, k -> new HashMap<Integer, List<Group>>());
        return all.computeIfAbsent(nodeId, k -> new ArrayList<>());
    }

    /** A change made at the device itself (a button pressed): stored, and reported on port 6038. */
    public static void deviceChanged(GsscEngine engine, GsscState.Camera camera, GsscState.Node node, int key, byte[] record) {
        List<byte[]> reports = new ArrayList<>();
        store(camera, node, key, record, reports);
        for (byte[] report : reports) {
            engine.push6038(report);
        }
    }

    /** Stores a record and queues its report for port 6038. */
    private static void store(GsscState.Camera camera, GsscState.Node node, int key, byte[] record, List<byte[]> reports) {
        node.values.put(key, record);
        byte[] element = new byte[32];
        element[0] = (byte) node.id;
        System.arraycopy(recordBytes(key, record), 0, element, 4, 28);
        reports.add(new Reply(MSG_DEVICE_REPORT).channel(0).camId(camera.id).add(TT_DEVICE_REPORT, element).toBytes());
    }

    /** One 28-byte record: length, command class, command, parameters. */
    private static byte[] recordBytes(int key, byte[] record) {
        byte[] bytes = new byte[28];
        int parameters = Math.min(record.length - 1, 25);
        bytes[0] = (byte) (2 + parameters);
        bytes[1] = (byte) key;
        bytes[2] = record[0];
        System.arraycopy(record, 1, bytes, 3, parameters);
        return bytes;
    }

    /** The device record of a node, as DeviceInfo.parseData reads it. */
    public static byte[] deviceRecord(GsscState.Node node) {
        List<Integer> keys = new ArrayList<>(node.values.keySet());
        keys.sort((a, b) -> {
            int ia = node.commandClasses.indexOf(a & 0xFF);
            int ib = node.commandClasses.indexOf(b & 0xFF);
            ia = ia < 0 ? Integer.MAX_VALUE : ia;
            ib = ib < 0 ? Integer.MAX_VALUE : ib;
            return ia != ib ? Integer.compare(ia, ib) : Integer.compare(a, b);
        });
        int endPoints = 0;
        for (int key : keys) {
            if ((key & 0xFF) == CC_MULTI_CHANNEL) {
                endPoints++;
            }
        }
        ByteBuffer out = ByteBuffer.allocate(32 + 28 * keys.size());
        out.putInt(node.id);
        out.put((byte) node.capability).put((byte) endPoints).put((byte) 0);
        out.put((byte) node.basic).put((byte) node.generic).put((byte) node.specific).put((byte) node.id);
        out.put(Arrays.copyOf(node.name.getBytes(StandardCharsets.UTF_8), 19));
        out.put((byte) 0).put((byte) keys.size());
        for (int key : keys) {
            out.put(recordBytes(key, node.values.get(key)));
        }
        return out.array();
    }

    private static void write(ByteArrayOutputStream out, int type, byte[] value) {
        byte[] element = Reply.element(type, value);
        out.write(element, 0, element.length);
    }

    private static GsscState.Node node(GsscState.Camera gateway, int id, String name, int generic, int specific, int... commandClasses) {
        GsscState.Node node = new GsscState.Node(id);
        node.name = name;
        node.basic = 4;
        node.generic = generic;
        node.specific = specific;
        node.capability = 0xD3;
        for (int cc : commandClasses) {
            node.commandClasses.add(cc);
        }
        node.values.put(CC_MANUFACTURER, new byte[]{0x05, 0x00, 0x00, 0x00, 0x01, 0x00, (byte) id});
        gateway.nodes.put(id, node);
        return node;
    }

    /** The gateway's devices: a switch, a dimmer, a colour bulb, a sensor and a double switch. */
    @Override
    public void seed(GsscState state) {
        GsscState.Camera gateway = state.camera("100000001");
        if (gateway == null) {
            return;
        }
        GsscState.Node binary = node(gateway, 2, "Switch", 0x10, 0x01, CC_SWITCH_BINARY, CC_CONFIGURATION, CC_MANUFACTURER, CC_ASSOCIATION);
        binary.values.put(CC_SWITCH_BINARY, new byte[]{REPORT, 0x00});
        binary.configuration.put(1, 1);
        binary.configuration.put(2, 30);
        List<Group> groups = groups(gateway, binary.id);
        Group lifeline = new Group(1, 5, "Lifeline", CC_SWITCH_BINARY, REPORT, CC_CONFIGURATION, CONFIGURATION_REPORT);
        lifeline.nodes.add(GATEWAY_NODE);
        groups.add(lifeline);
        groups.add(new Group(2, 2, "On/Off control", CC_BASIC, SET));

        GsscState.Node dimmer = node(gateway, 3, "Dimmer", 0x11, 0x01, CC_SWITCH_MULTILEVEL, CC_MANUFACTURER);
        dimmer.values.put(CC_SWITCH_MULTILEVEL, new byte[]{REPORT, 0x00});

        GsscState.Node bulb = node(gateway, 4, "Color Bulb", 0x11, 0x01, CC_COLOR, CC_SWITCH_MULTILEVEL, CC_MANUFACTURER);
        bulb.values.put(CC_SWITCH_MULTILEVEL, new byte[]{REPORT, 0x63});
        int[] white = {0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        for (int component = 0; component < white.length; component++) {
            bulb.values.put((component << 8) | CC_COLOR, new byte[]{COLOR_REPORT, (byte) component, (byte) white[component]});
        }

        GsscState.Node sensor = node(gateway, 5, "Sensor", 0x21, 0x01, CC_SENSOR_MULTILEVEL, CC_BATTERY, CC_WAKE_UP, CC_MANUFACTURER);
        // air temperature, precision 1, scale °C, 2 bytes: 22.5
        sensor.values.put(CC_SENSOR_MULTILEVEL, new byte[]{0x05, 0x01, 0x22, 0x00, (byte) 0xE1});
        sensor.values.put(CC_BATTERY, new byte[]{REPORT, 90});
        sensor.values.put(CC_WAKE_UP, new byte[]{WAKE_UP_INTERVAL_REPORT, 0x00, 0x0E, 0x10, GATEWAY_NODE});
        // its wake-up capabilities: 1 minute to 1 day, 1 hour by default, in steps of 1 minute
        sensor.values.put((1 << 8) | CC_WAKE_UP, new byte[]{0x0A, 0x00, 0x00, 0x3C, 0x01, 0x51, (byte) 0x80, 0x00, 0x0E, 0x10, 0x00, 0x00, 0x3C});

        GsscState.Node twin = node(gateway, 6, "Double Switch", 0x10, 0x01, CC_MULTI_CHANNEL, CC_MANUFACTURER);
        for (int endPoint = 1; endPoint <= 2; endPoint++) {
            twin.values.put((endPoint << 8) | CC_MULTI_CHANNEL,
                    new byte[]{MULTI_CHANNEL_ENCAP, (byte) endPoint, 0, CC_SWITCH_BINARY, REPORT, 0x00});
        }
    }
}
