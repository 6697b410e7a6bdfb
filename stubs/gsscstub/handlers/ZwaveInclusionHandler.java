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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the libGSSc stand-in: the Z-Wave gateway's side of adding and removing
 * devices, the SmartStart list and the network reset. Left to others: the RF region (property
 * 0x139) to the generic settings of the gssc handler (what is set reads back); the frames to the
 * air conditioners and AV/IR extenders (mode, set point, fan, IR keys not learned) to
 * ZwaveDeviceHandler, which stores each set as the node's report.
 *
 * Inclusion (property 0xC8, 1 starts, 0 stops) adds, once the device's button is pressed, the
 * device that waits to join: the Node put under camera.extra JOINING, else a binary switch; the
 * reply names its new node id. An S2 key (property 286) marks it as securely included; the key is
 * the PIN of the device's DSK (camera.extra DSK: its first two bytes as five digits), and any
 * other key fails the inclusion (reason 1), the device still waiting.
 * Exclusion (0xC9) removes the node whose id is under camera.extra LEAVING, else the one with the
 * highest id; the reply names it (0: none). A stop before the button is pressed ends the mode
 * without an answer to the start. A failed node (its id in camera.extra FAILED: it no longer
 * answers) can be removed (TAG_REMOVE_FAILED_NODE) or replaced by the next device included
 * (TAG_REPLACE_FAILED_NODE, node 0 stops); a node that still answers fails with reason 21.
 * External gateways (ZwaveExtGatewayRequestFactory: 0x109 search, 0x10A connect, 0x10C
 * disconnect; the value starts with the family): those under camera.extra EXT_GATEWAYS, found on
 * the LAN with status 0 (1 once connected); a search for removal (third byte 0x99) lists the
 * connected ones only. A connect names a gateway on the LAN (else it fails, reason 23) with the
 * login it holds: a gateway's admin name and password, an alarm panel's security code, a NESS
 * panel's master code and port; any other fails (reason 1). Seeded on the LAN of gateway
 * 100000001: a gateway, an alarm panel and a NESS panel (EXT_SEEDS).
 * IR learning of an AV/IR extender (a node with Simple AV Control, 0x94; ZwaveDeviceHandler leaves these
 * frames here): configuration parameter 25 set to a key starts learning it (status 2), and once
 * the remote's key is pressed at the extender the code under camera.extra REMOTE is learned
 * (status 1), or learning fails without one (status 4); a configuration get of 25 or 26 (the
 * status) makes its report part of the node's record. A key learned, sent with Simple AV Control,
 * sends its code out again (camera.extra SENT_IR). The extender's channel (parameter 38, 1 until
 * set; AvIrExtenderControl sets 29 with it) is set and read the same way.
 */
public class ZwaveInclusionHandler implements Handler {

    public static final int ADD_NODE = 0xC8;
    public static final int REMOVE_NODE = 0xC9;
    public static final int S2_KEY = 286;
    public static final int RESET = 0xD0;

    /** camera.extra: the GsscState.Node that waits to join (its id is not used) */
    public static final String JOINING = "inclusion.joining";
    /** camera.extra: the id (Integer) of the node whose button is pressed for an exclusion */
    public static final String LEAVING = "inclusion.leaving";
    /** camera.extra: the ids (Set of Integer) of the nodes that no longer answer */
    public static final String FAILED = "inclusion.failed";
    /** camera.extra: the external gateways on the LAN, List of ExtGateway */
    public static final String EXT_GATEWAYS = "inclusion.extGateways";
    public static final int EXT_SEARCH = 0x109;
    public static final int EXT_CONNECT = 0x10A;
    public static final int EXT_DISCONNECT = 0x10C;
    /** camera.extra: the SmartStart list, List of {name, DSK} */
    public static final String SMART_START = "inclusion.smartStart";
    /** camera.extra: the IR code (byte[]) the remote sends at an extender that learns; none: learning fails */
    public static final String REMOTE = "inclusion.remote";
    /** camera.extra: the IR codes the extenders sent out (List of byte[]) */
    public static final String SENT_IR = "inclusion.sentIr";
    private static final String LEARNED = "inclusion.learned.";
    private static final int CC_CONFIGURATION = 0x70;
    private static final int CC_SIMPLE_AV = 0x94;
    private static final int LEARN_KEY = 25;
    private static final int LEARN_STATUS = 26;
    private static final int CHANNEL = 38;
    private static final int CHANNEL_TOO = 29;
    /** camera.extra: the DSK (16 bytes) on the label of the S2 device that waits to join */
    public static final String DSK = "inclusion.dsk";
    /** the external gateways seeded: family, id (IP), admin name, password or code, port */
    public static final Object[][] EXT_SEEDS = {
            {2, "192.168.1.20", "admin", "gate1234", 0},
            {3, "192.168.1.30", "", "1357", 0},
            {5, "192.168.1.40", "", "246810", 2401}};
    /** the seeded DSK, whose PIN is 34567 */
    private static final int[] SEED_DSK = {34567, 10203, 40506, 7089, 11121, 31415, 16171, 8192};
    private static final int FAMILY_GATEWAY = 2, FAMILY_ALARM = 3, FAMILY_NESS = 5;
    /** camera.extra: the token of the running inclusion or exclusion (a stop clears it) */
    private static final String WAITING = "inclusion.waiting";

    /** the time the user takes to press the device's button, ms */
    static final long BUTTON_DELAY = 300;
    private static final int FAIL_CODE = 204;
    private static final int FAIL_INVALID_CODE = 2;
    private static final int FAIL_DEVICE_ALIVE = 21;

    /** An external gateway (of a family, as the request values name it) that the gateway can reach. */
    public static class ExtGateway {
        public final int family;
        public final String id;
        /** 0 not connected, 1 connected, 2 login failed, 3 rejected */
        public int status;
        /** the login it takes: admin name (a gateway), password or code, port (a NESS panel) */
        public String user = "";
        public String password = "";
        public int port;

        public ExtGateway(int family, String id) {
            this.family = family;
            this.id = id;
        }
    }

    @Override
    public boolean handle(Request req, GsscEngine engine) {
        if (req.type != 0xFD || !isMine(req)) {
            return false;
        }
        if (req.denied()) {
            return true;
        }
        GsscState.Camera camera = req.camera();
        if (isIrLearning(req)) {
            irLearning(req, engine, camera, req.prop(ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND).value);
            return true;
        }
        Request.Tlv add = req.prop(ADD_NODE);
        Request.Tlv remove = req.prop(REMOVE_NODE);
        if (add != null || remove != null) {
            includeOrExclude(req, engine, camera, add != null, (add != null ? add : remove).asInt() == 1);
            return true;
        }
        Request.Tlv removeFailed = req.prop(ZwaveRequestDataFactory.TAG_REMOVE_FAILED_NODE);
        Request.Tlv replace = req.prop(ZwaveRequestDataFactory.TAG_REPLACE_FAILED_NODE);
        if (removeFailed != null || replace != null) {
            failedNode(req, engine, camera, removeFailed != null ? removeFailed.asInt() : replace.asInt(), replace != null);
            return true;
        }
        for (int type : new int[]{EXT_SEARCH, EXT_CONNECT, EXT_DISCONNECT}) {
            if (req.prop(type) != null) {
                extGateway(req, camera, type, req.prop(type).value);
                return true;
            }
        }
        Request.Tlv smartStart = req.prop(ZwaveRequestDataFactory.TAG_SMART_START_LIST);
        if (smartStart != null) {
            smartStart(req, camera, smartStart);
            return true;
        }
        // reset of the Z-Wave network: no device is left
        camera.nodes.clear();
        for (GsscState.Room room : camera.rooms.values()) {
            room.nodeIds.clear();
        }
        camera.extra.remove(SMART_START);
        req.reply(Reply.to(req).ok().toBytes());
        return true;
    }

    private static boolean isMine(Request req) {
        for (int type : new int[]{ADD_NODE, REMOVE_NODE, ZwaveRequestDataFactory.TAG_SMART_START_LIST, EXT_SEARCH, EXT_CONNECT, EXT_DISCONNECT}) {
            if (req.prop(type) != null) {
                return true;
            }
        }
        return isIrLearning(req) || req.isSet() && (req.prop(RESET) != null || req.prop(ZwaveRequestDataFactory.TAG_REMOVE_FAILED_NODE) != null
                || req.prop(ZwaveRequestDataFactory.TAG_REPLACE_FAILED_NODE) != null);
    }

    private void includeOrExclude(Request req, GsscEngine engine, GsscState.Camera camera, boolean isAdd, boolean start) {
        if (!start) {
            camera.extra.remove(WAITING);
            req.reply(Reply.to(req).ok().toBytes());
            return;
        }
        Object waiting = new Object();
        camera.extra.put(WAITING, waiting);
        Request.Tlv s2 = req.prop(S2_KEY);
        engine.schedule(BUTTON_DELAY, () -> {
            if (camera.extra.get(WAITING) != waiting) {
                return;
            }
            camera.extra.remove(WAITING);
            if (isAdd && s2 != null && !s2.asString().isEmpty() && !isKeyOf((byte[]) camera.extra.get(DSK), s2.asString())) {
                req.reply(Reply.to(req).fail(Reply.REASON_PASSWORD).toBytes());
                return;
            }
            int nodeId = isAdd ? include(camera, s2 != null && !s2.asString().isEmpty(), 0) : exclude(camera);
            int tag = isAdd ? ADD_NODE : REMOVE_NODE;
            req.reply(Reply.to(req).ok().payload(Reply.element(tag, Request.intBytes(nodeId))).toBytes());
        });
    }

    /** Whether the key entered is the PIN of the DSK (its first two bytes as five digits). */
    private static boolean isKeyOf(byte[] dsk, String key) {
        return dsk != null && key.equals(String.format("%05d", ByteBuffer.wrap(dsk).getShort() & 0xFFFF));
    }

    /**
     * A frame (node, length, command class, command, parameters) of an AV/IR extender's learning
     * or channel, or one sending a key it has learned.
     */
    public static boolean isIrLearning(Request req) {
        Request.Tlv frame = req.prop(ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND);
        GsscState.Camera camera = req.camera();
        byte[] v = frame == null ? new byte[0] : frame.value;
        GsscState.Node node = camera == null || v.length < 5 ? null : camera.nodes.get(v[0] & 0xFF);
        if (node == null || !node.commandClasses.contains(CC_SIMPLE_AV)) {
            return false;
        }
        if ((v[2] & 0xFF) == CC_CONFIGURATION) {
            return v[4] == LEARN_KEY || v[4] == LEARN_STATUS || v[4] == CHANNEL || v[4] == CHANNEL_TOO;
        }
        return (v[2] & 0xFF) == CC_SIMPLE_AV && v.length >= 10 && learned(camera, node.id).containsKey(key(v));
    }

    /** The IR codes an extender has learned, by key. */
    @SuppressWarnings("unchecked")
    public static Map<Integer, byte[]> learned(GsscState.Camera camera, int nodeId) {
        return (Map<Integer, byte[]>) camera.extra.computeIfAbsent(LEARNED + nodeId, k -> new HashMap<Integer, byte[]>());
    }

    /** Simple AV Control set: sequence, key attributes, item id (2 bytes), the key (2 bytes). */
    private static int key(byte[] v) {
        return ((v[8] & 0xFF) << 8) | (v[9] & 0xFF);
    }

    @SuppressWarnings("unchecked")
    private void irLearning(Request req, GsscEngine engine, GsscState.Camera camera, byte[] v) {
        GsscState.Node node = camera.nodes.get(v[0] & 0xFF);
        if ((v[2] & 0xFF) == CC_SIMPLE_AV) {
            ((List<byte[]>) camera.extra.computeIfAbsent(SENT_IR, k -> new ArrayList<byte[]>())).add(learned(camera, node.id).get(key(v)));
            req.reply(Reply.to(req).ok().toBytes());
            return;
        }
        int parameter = v[4];
        int value = 0;
        for (int i = 6; v[3] == 4 && i < v.length && i < 6 + v[5]; i++) {
            value = (value << 8) | (v[i] & 0xFF);
        }
        if (v[3] == 4 && parameter == LEARN_KEY) {
            // set of 25: the key (the value's bytes) is learned once the remote's key is pressed
            int learning = value;
            node.configuration.put(LEARN_KEY, learning);
            node.configuration.put(LEARN_STATUS, 2);
            engine.schedule(BUTTON_DELAY, () -> {
                byte[] code = (byte[]) camera.extra.get(REMOTE);
                if (code != null) {
                    learned(camera, node.id).put(learning, code);
                }
                node.configuration.put(LEARN_STATUS, code != null ? 1 : 4);
            });
        } else if (v[3] == 4) {
            node.configuration.put(parameter, value);
        } else {
            value = node.configuration.getOrDefault(parameter, parameter == CHANNEL ? 1 : 0);
            node.values.put(CC_CONFIGURATION, new byte[]{6, (byte) parameter, 1, (byte) value});
        }
        // AvViewModelLeaen and AvViewModelControl read a reply up to its length counted from the
        // first byte, four bytes short: the response code comes before the camera ID, whose end
        // they need not read
        req.reply(new Reply(0xFE).channel(req.channel()).ok().camId(req.camId()).toBytes());
    }

    /** Search: the list (count, 3 bytes, then status, 3 bytes, 24-byte id each); connect and disconnect by id. */
    @SuppressWarnings("unchecked")
    private static void extGateway(Request req, GsscState.Camera camera, int type, byte[] value) {
        List<ExtGateway> all = (List<ExtGateway>) camera.extra.computeIfAbsent(EXT_GATEWAYS, k -> new ArrayList<ExtGateway>());
        int family = value.length > 0 ? value[0] & 0xFF : -1;
        if (type == EXT_SEARCH) {
            boolean connectedOnly = value.length > 2 && (value[2] & 0xFF) == 0x99;
            ByteArrayOutputStream list = new ByteArrayOutputStream();
            int count = 0;
            for (ExtGateway gateway : all) {
                if (gateway.family == family && (!connectedOnly || gateway.status == 1)) {
                    list.write(new byte[]{(byte) gateway.status, 0, 0, 0}, 0, 4);
                    list.write(Arrays.copyOf(gateway.id.getBytes(StandardCharsets.UTF_8), 24), 0, 24);
                    count++;
                }
            }
            byte[] entries = list.toByteArray();
            byte[] answer = new byte[4 + entries.length];
            answer[0] = (byte) count;
            System.arraycopy(entries, 0, answer, 4, entries.length);
            req.reply(Reply.to(req).ok().payload(Reply.element(EXT_SEARCH, answer)).toBytes());
            return;
        }
        String id = new Request.Tlv(0, Arrays.copyOfRange(value, Math.min(2, value.length), Math.min(32, value.length))).asString();
        ExtGateway found = null;
        for (ExtGateway gateway : all) {
            if (gateway.family == family && gateway.id.equals(id)) {
                found = gateway;
            }
        }
        if (type == EXT_CONNECT && found == null) {
            req.reply(Reply.to(req).fail(Reply.REASON_OFFLINE).toBytes());
            return;
        }
        if (type == EXT_CONNECT && !loginFits(found, value)) {
            req.reply(Reply.to(req).fail(Reply.REASON_PASSWORD).toBytes());
            return;
        }
        if (found != null) {
            found.status = type == EXT_CONNECT ? 1 : 0;
        }
        req.reply(Reply.to(req).ok().toBytes());
    }

    /**
     * Whether a connect (family, 0, IP at 2, password or code at 32, then a gateway's admin name
     * at 62 or a NESS panel's port at 62-63) gives the login the gateway holds.
     */
    private static boolean loginFits(ExtGateway gateway, byte[] value) {
        if (gateway.family != FAMILY_GATEWAY && gateway.family != FAMILY_ALARM && gateway.family != FAMILY_NESS) {
            return true;
        }
        if (value.length < 62 || !gateway.password.equals(text(value, 32, 62))) {
            return false;
        }
        if (gateway.family == FAMILY_GATEWAY) {
            return gateway.user.equals(text(value, 62, value.length));
        }
        return gateway.family != FAMILY_NESS || value.length >= 64 && gateway.port == (ByteBuffer.wrap(value, 62, 2).getShort() & 0xFFFF);
    }

    /** The text in value[from, to), up to its first zero byte. */
    private static String text(byte[] value, int from, int to) {
        return new Request.Tlv(0, Arrays.copyOfRange(value, from, to)).asString();
    }

    /** Removes a failed node, or (replace) lets the next device included take its place. */
    @SuppressWarnings("unchecked")
    private void failedNode(Request req, GsscEngine engine, GsscState.Camera camera, int nodeId, boolean replace) {
        if (replace && nodeId == 0) {
            camera.extra.remove(WAITING);
            req.reply(Reply.to(req).ok().toBytes());
            return;
        }
        Set<Integer> failed = (Set<Integer>) camera.extra.computeIfAbsent(FAILED, k -> new HashSet<Integer>());
        if (!camera.nodes.containsKey(nodeId) || !failed.contains(nodeId)) {
            req.reply(Reply.to(req).fail(FAIL_DEVICE_ALIVE).add(FAIL_CODE, new byte[]{FAIL_DEVICE_ALIVE}).toBytes());
            return;
        }
        if (!replace) {
            failed.remove(nodeId);
            camera.nodes.remove(nodeId);
            for (GsscState.Room room : camera.rooms.values()) {
                room.nodeIds.remove(Integer.valueOf(nodeId));
            }
            req.reply(Reply.to(req).ok().toBytes());
            return;
        }
        Object waiting = new Object();
        camera.extra.put(WAITING, waiting);
        engine.schedule(BUTTON_DELAY, () -> {
            if (camera.extra.get(WAITING) != waiting) {
                return;
            }
            camera.extra.remove(WAITING);
            failed.remove(nodeId);
            String name = camera.nodes.remove(nodeId).name;
            camera.nodes.get(include(camera, false, nodeId)).name = name;
            req.reply(Reply.to(req).ok().toBytes());
        });
    }

    /** The waiting device joins with the id given, else the lowest free node id (1 is the gateway). */
    private static int include(GsscState.Camera camera, boolean secure, int id) {
        id = Math.max(id, 2);
        while (camera.nodes.containsKey(id)) {
            id++;
        }
        GsscState.Node joining = (GsscState.Node) camera.extra.remove(JOINING);
        GsscState.Node node = new GsscState.Node(id);
        if (joining != null) {
            node.name = joining.name;
            node.basic = joining.basic;
            node.generic = joining.generic;
            node.specific = joining.specific;
            node.capability = joining.capability;
            node.commandClasses.addAll(joining.commandClasses);
            node.values.putAll(joining.values);
            node.configuration.putAll(joining.configuration);
        } else {
            // a binary power switch, off (records as ZwaveDeviceHandler keeps them: report command, parameters)
            node.basic = 4;
            node.generic = 0x10;
            node.specific = 0x01;
            node.capability = 0xD3;
            node.commandClasses.addAll(Arrays.asList(0x25, 0x72, 0x86));
            node.values.put(0x25, new byte[]{0x03, 0x00});
            node.values.put(0x72, new byte[]{0x05, 0x00, 0x00, 0x00, 0x01, 0x00, (byte) id});
        }
        node.security = secure ? 1 : 0;
        camera.nodes.put(id, node);
        return id;
    }

    /** The node whose button was pressed leaves (the last one included when none is named); 0: none. */
    private static int exclude(GsscState.Camera camera) {
        Object leaving = camera.extra.remove(LEAVING);
        int id = leaving instanceof Integer ? (Integer) leaving
                : camera.nodes.isEmpty() ? 0 : Collections.max(camera.nodes.keySet());
        if (camera.nodes.remove(id) == null) {
            return 0;
        }
        for (GsscState.Room room : camera.rooms.values()) {
            room.nodeIds.remove(Integer.valueOf(id));
        }
        return id;
    }

    /**
     * A get lists the entries (count, then name length, name, DSK length, DSK each); a set with a
     * name adds the device of a SmartStart QR code (keys: its digits) or renames the entry of that
     * DSK, a set without a name removes the entry.
     */
    @SuppressWarnings("unchecked")
    private static void smartStart(Request req, GsscState.Camera camera, Request.Tlv prop) {
        List<byte[][]> list = (List<byte[][]>) camera.extra.computeIfAbsent(SMART_START, k -> new ArrayList<byte[][]>());
        if (!req.isSet()) {
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            value.write(Request.intBytes(list.size()), 0, 4);
            for (byte[][] entry : list) {
                for (byte[] part : entry) {
                    value.write(Request.intBytes(part.length), 0, 4);
                    value.write(part, 0, part.length);
                }
            }
            req.reply(Reply.to(req).ok().payload(Reply.element(ZwaveRequestDataFactory.TAG_SMART_START_LIST, value.toByteArray())).toBytes());
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(prop.value);
        byte[] name = new byte[in.getInt()];
        in.get(name);
        byte[] keys = new byte[in.getInt()];
        in.get(keys);
        int end = 0;
        while (end < name.length && name[end] != 0) {
            end++;
        }
        name = Arrays.copyOf(name, end);
        byte[][] old = null;
        for (byte[][] entry : list) {
            if (Arrays.equals(entry[1], keys)) {
                old = entry;
            }
        }
        if (name.length == 0 || old != null) {
            list.remove(old);
            if (name.length > 0) {
                list.add(new byte[][]{name, keys});
            }
        } else {
            byte[] dsk = dskOfQrCode(new String(keys, StandardCharsets.UTF_8));
            if (dsk == null) {
                req.reply(Reply.to(req).fail(FAIL_INVALID_CODE).add(FAIL_CODE, new byte[]{FAIL_INVALID_CODE}).toBytes());
                return;
            }
            list.removeIf(entry -> Arrays.equals(entry[1], dsk));
            list.add(new byte[][]{name, dsk});
        }
        req.reply(Reply.to(req).ok().toBytes());
    }

    /**
     * The DSK (16 bytes) of a Z-Wave SmartStart QR code: digits only, lead-in "90", the DSK as
     * eight 5-digit numbers from digit 12 on. null for any other text.
     */
    static byte[] dskOfQrCode(String code) {
        if (code.length() < 52 || !code.startsWith("90") || !code.chars().allMatch(Character::isDigit)) {
            return null;
        }
        ByteBuffer dsk = ByteBuffer.allocate(16);
        for (int i = 0; i < 8; i++) {
            int block = Integer.parseInt(code.substring(12 + 5 * i, 17 + 5 * i));
            if (block > 0xFFFF) {
                return null;
            }
            dsk.putShort((short) block);
        }
        return dsk.array();
    }

    @Override
    public void seed(GsscState state) {
        // the gateway supports S2 inclusion (function bit 4.2) and SmartStart (4.3); the S2 device
        // that waits to join, and the gateways on its LAN
        GsscState.Camera gateway = state.camera("100000001");
        if (gateway != null) {
            gateway.functionBits[4] |= 0x0C;
            ByteBuffer dsk = ByteBuffer.allocate(16);
            for (int block : SEED_DSK) {
                dsk.putShort((short) block);
            }
            gateway.extra.put(DSK, dsk.array());
            List<ExtGateway> lan = new ArrayList<>();
            for (Object[] seed : EXT_SEEDS) {
                ExtGateway found = new ExtGateway((Integer) seed[0], (String) seed[1]);
                found.user = (String) seed[2];
                found.password = (String) seed[3];
                found.port = (Integer) seed[4];
                lan.add(found);
            }
            gateway.extra.put(EXT_GATEWAYS, lan);
        }
    }
}
