/*
 * Turns one binary reply packet into lists of node, room and scene objects and fills the lookup
 * maps of the shared ZwaveShareData object. Parse checks a fixed header, walks tag/length/value
 * items and, inside a value block, scans byte by byte for 16-bit record markers, reading each hit
 * at fixed offsets. Instance fields act as scratch state between Parse, parseGenericType and
 * parseCmdClass: for each node, parseGenericType sets type flags that are copied into the node
 * before its command entries go through parseCmdClass. Callers set the packet with setRxMsg and a
 * listener with setDeviceParseListener, then call run, which parses and reports the three lists.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.NativeGSSc;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;
import java.util.List;

/**
 * Implements Runnable so the parse can be handed to a thread or executor; run takes its input from
 * rxMsg and reports through deviceParseListener, so both must be set before it starts. Parse does
 * not reset counters such as node_count, cmd_count_sensor or cmd_count_switch, so they accumulate
 * over every packet parsed by the same instance.
 */
public class ZwaveParseData implements Serializable, Runnable {
    private static final long serialVersionUID = 1L;
    public String parse_data_string;
    public byte Ipcid;
    public String cam_id;
    public byte channelNum;
    public byte adminAccount;
    public byte adminPw;
    public int reserved;
    public String currentIpAddr;
    public String macAddr;
    public String currentNetworkType;
    public int room_count;
    public int room_id;
    public String room_name;
    public int temp_node_id;
    public int humi_node_id;
    public int lux_node_id;
    public int num_nodes;
    public int[] room_node_id;
    public int roomCount;
    static final String _TAG = "mCamView-ZwaveData";
    /**
     * Packet stored by setRxMsg and passed to Parse by run.
     */
    byte[] rxMsg;
    int zwave_len;
    /**
     * Record type taken from the first two bytes of the latest 0xF9 value block; it selects which
     * marker values the scan in Parse looks for.
     */
    int zwave_type;
    /**
     * Bound for the record scans in Parse, set by a 102 item or, when still zero, by the packet
     * length at the start of a 0xF9 block; the scans compare it with absolute packet indexes.
     * Parse does not clear it, so a value from an earlier packet parsed by the same instance
     * carries over into the next one.
     */
    int next_value_len = 0;
    public int registrationStatus;
    /**
     * Count of stored node records, incremented once per node that has at least one command entry;
     * Parse does not reset it, so it grows across packets parsed by the same instance.
     */
    public int node_count = 0;
    /**
     * Totals read from a 205 summary record; run copies them into shareData after a successful
     * parse, but only when a listener is set.
     */
    public int totalNodeCount = 0;
    public int totalRoomCount = 0;
    public int totalSceneCount = 0;
    /**
     * Shared object taken from ZwaveShareData.instance() in the constructor; Parse writes its
     * node_info_map and room_info_map while records are read, and run copies the totals and house
     * mode into it.
     */
    ZwaveShareData shareData;
    /**
     * Counts of command entries that parseCmdClass classifies as switch or sensor; parseCmdClass
     * increments them and Parse does not reset them, so they span all nodes and all packets
     * handled by this instance.
     */
    public int cmd_count_switch = 0;
    public int cmd_count_sensor = 0;
    /**
     * Result of the last run: 0 on success, -1 for a packet that is null, too short or has a bad
     * magic, -2 for a wrong version, -3 for a wrong message type, -4 when a read went past the
     * array. setRxMsg sets it back to -1, so -1 also means not parsed yet.
     */
    public int failedReason = -1;
    ZwaveAllInfoData zd;
    /**
     * Node list; Parse replaces all three result lists with new empty lists on every call, before
     * checking the header, so after a rejected packet they are empty rather than null. The
     * listener receives these same list objects, so a later Parse leaves lists already handed out
     * untouched.
     */
    public ArrayList<ZwaveAllInfoData> ZwaveAllInfoDataArray = null;
    ZwaveRoomInfoData rd;
    /**
     * Room list; while rooms are added, Parse moves the room named "unassigned" to its end.
     */
    public ArrayList<ZwaveRoomInfoData> ZwaveRoomAllInfoDataArray = null;
    ZwaveSceneAllInfoData scene_data;
    /**
     * Scene list, filled in packet order by the scene scans in Parse.
     */
    public ArrayList<ZwaveSceneAllInfoData> ZwaveSceneAllInfoDataArray = null;

    /**
     * Makes command class 51 add to cmd_count_switch once per node: parseCmdClass sets it on the
     * first such entry and Parse clears it after storing each node.
     */
    boolean color_increase = false;
    /**
     * Gate for recording one command entry: parseCmdClass sets it true for known classes and false
     * for unknown ones, and Parse also clears it when the entry length is zero; only entries that
     * keep it true reach create_CmdStatus_obj.
     */
    boolean cmd_class_increase = true;

    /**
     * Device type flags, -1 when unset and 1 when set by parseGenericType, which clears them first
     * and then sets the ones matching a node's generic and specific values. They are shared
     * scratch state overwritten for each node; Parse copies the notification, switch, sensor and
     * routing sensor flags into the node object right after the call, and parseCmdClass reads
     * support_routing_sensor_binary directly.
     */
    int support_satellite_receiver = -1;
    int support_door_bell = -1;
    int support_display_device = -1;
    int support_door_lock = -1;
    int support_remote_control = -1;
    int support_meter = -1;
    int support_meter_pulse = -1;
    int support_non_interoperable = -1;
    int support_repeater_slave = -1;
    int support_security_panel = -1;
    int support_energy_production = -1;
    int support_sensor = -1;
    int support_smoke_sensor = -1;
    int sensor_binary = -1;
    int support_routing_sensor_binary = -1;
    int support_central_controller = -1;
    int support_scene_controller = -1;
    int support_installer_tool = -1;
    int support_set_top_box = -1;
    int support_sub_system_controller = -1;
    int support_tv_device = -1;
    int support_gateway_device = -1;
    int support_power_switch_on_off = -1;
    int support_binary_scene_switch = -1;
    int support_power_strip_device = -1;
    int support_siren_device = -1;
    int support_open_close = -1;
    int support_color_tunable_binary = -1;
    int support_motor_control = -1;
    int support_light_dimmer = -1;
    int support_multilevel_scene_switch = -1;
    int support_fan_switch = -1;
    int support_color_tunable_multilevel = -1;

    int support_remote_switch = -1;
    int support_toggle_switch = -1;
    int support_thermostat = -1;
    int support_setpoint_thermostat = -1;
    int support_garage = -1;
    int support_residential_HRV = -1;
    int support_window_covering = -1;
    int support_zip = -1;
    int support_wall_controller = -1;
    int support_secure_extender = -1;
    int support_general_appliance = -1;
    int support_kitchen_applance = -1;
    int support_laundry_applance = -1;
    int suppor_wired_door_window_detector = -1;

    /**
     * The four flags copied into or read for each node; support_other_type here is only reset by
     * parseGenericType, while a node's own support_other_type is set from its command scan, 1 for
     * the wall switch pattern and 2 for a class 51 entry.
     */
    int support_notification_type = -1;
    int support_switch_type = -1;
    int support_sensor_type = -1;
    int support_other_type = -1;

    /**
     * Set to 1 by parseCmdClass when a class 114 entry matches one of two parameter patterns;
     * Parse resets it to -1 before each node's command loop, and parseGenericType does not touch
     * it.
     */
    int support_wall_switch = -1;

    /**
     * House mode from byte 31 of a 205 summary record or byte 7 of a 241 value block; whichever is
     * met later in the packet wins.
     */
    public int houseMode = 0; // global value

    /**
     * The shared object is fetched once here, so every Parse on this instance writes into the same
     * maps through it.
     */
    public ZwaveParseData() {
        shareData  = ZwaveShareData.instance();
    }

    /**
     * Builds an int from four bytes with the first byte in the top eight bits, each byte widened
     * with its sign before being shifted and ORed; for example 0x01, 0x02, 0x03, 0x04 give
     * 0x01020304, which is 16909060.
     */
    public int GetInt(byte[] data, int offset){
        return ((int)data[offset] << 24)
                | ((int)data[offset + 1] << 16)
                | ((int)data[offset + 2] << 8)
                | ((int)data[offset + 3]);
    }

    /**
     * Builds a 48-bit value in a long from six bytes, high byte first, each masked to 0..255
     * before shifting; bytes 00 00 00 00 01 2C give 300. The top three bytes use a long mask so
     * shifts of 24, 32 and 40 keep all their bits.
     */
    public long Get6Int(byte[] data, int offset){
        return ((data[offset] & 0xFFL) << 40)
                | ((data[offset + 1] & 0xFFL) << 32)
                | ((data[offset + 2] & 0xFFL) << 24)
                | ((data[offset + 3] & 0xFF) << 16)
                | ((data[offset + 4] & 0xFF) << 8)
                | ((data[offset + 5] & 0xFF));
    }

    /**
     * Parses one packet and returns 0 on success or a negative code for the first failing check;
     * results go to the three list fields, the totals fields, houseMode and the maps in shareData.
     * The header is magic 0xAB 0xCD, a two-byte length, version 1 and message type 254, and
     * everything from byte 6 on is tag/length/value items visited one after another by the outer
     * loop.
     */
    public int Parse(byte[] pkt) {
        // New lists are made before any check, so after a call the fields never hold the previous
        // packet's results, even when this packet is rejected.
        ZwaveAllInfoDataArray = new ArrayList <ZwaveAllInfoData>();
        ZwaveRoomAllInfoDataArray = new ArrayList <ZwaveRoomInfoData>();
        ZwaveSceneAllInfoDataArray = new ArrayList <ZwaveSceneAllInfoData>();

        // Seven bytes cover the header fields read below: magic at 0-1, length at 2-3, version at
        // 4, type at 5 and the first tag at 6.
        if (pkt == null || pkt.length < 7) {
            Log.e(_TAG, "packet too short");
            return -1;
        }

        // Bytes are signed in Java, hence the (byte) casts on 0xAB and 0xCD; without them the int
        // constants 171 and 205 could never equal a byte value.
        if (pkt[0] != (byte) 0xAB || pkt[1] != (byte) 0xCD) {
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
            return -1;
        }

        // The version byte must be exactly 1; a packet with the right magic but another version
        // returns -2 without reading further.
        if (0x01 != pkt[4]) {
            Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }

        // 254: GSS_MSG_TRANSPARENT_REP
        if (254 != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
            return -3;
        }

        int pkt_total_len;

        // The declared length, byte 2 high and byte 3 low, is capped at the array length so the
        // outer loop cannot be sent past the bytes that arrived; for example 0x01 0x20 declares
        // 288, and a 250-byte array then gives 250.
        pkt_total_len = Math.min((Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]), pkt.length);

        // Record reads use fixed offsets taken from the packet itself, so any index past the array
        // ends the whole parse in the catch below with -4.
        try {
        // Walks tag/length/value items: tag at iter, a one-byte length at iter+1, value after
        // that, and the next item 2+length bytes on. The first item starts at 6, after the header.
        for (int iter = 6 ; iter < pkt_total_len; iter += 2 + Utility.toUnsigned(pkt[iter+1])) {
            // pkt[iter] is a signed byte, so the tag 0xF9 is written as (byte) 0xF9, which is -7;
            // tags other than 102 and 0xF9 are passed over using only their length byte, e.g. a
            // tag at 6 with length byte 4 puts the next tag at 6 + 2 + 4 = 12.
            switch(pkt[iter]) {
                // The 16-bit value is the two bytes right after the tag and its length byte, high
                // byte first; for example 0x00 0x64 sets next_value_len to 100.
                case 102: {
                    // length of the following value block
                    next_value_len = (Utility.toUnsigned(pkt[iter+2]) << 8 ) +  (Utility.toUnsigned(pkt[iter+3]));
                    Log.i(_TAG, "next_value_len" + next_value_len);
                    break;
                }
                // A value block begins with a 16-bit record type; depending on it, a scan walks
                // the packet byte by byte looking for 16-bit markers (240 and 207 nodes, 218
                // rooms, 227 scenes, 205 totals) and parses each hit at fixed offsets from the
                // marker.
                case (byte) 0xF9: {
                    // start of a value block
                    if(next_value_len == 0){
                        // With no earlier 102 item, and nothing carried over from an earlier
                        // packet, the scans fall back to the packet length as their bound.
                        next_value_len = pkt_total_len;
                    }
                    // Value bytes start two places after the tag, past the tag and its length
                    // byte.
                    int value_start = iter + 2;
                    // Same high-then-low order as the header length; bytes 0x00 0xCD give 205,
                    // which selects the scan below.
                    zwave_type = (Utility.toUnsigned(pkt[value_start]) <<8) + Utility.toUnsigned(pkt[value_start + 1]);
                    Log.e(_TAG,"zwave_type = " +zwave_type);

                    // record types: 205 totals, 207/240 node, 218 room, 227 scene
                    if(205 == zwave_type){
                        // Stops one byte short of the end because each step reads a pair of bytes;
                        // after a record is parsed the index is moved to its last byte, and the
                        // loop's own increment then steps one past it.
                        for (int i2 = value_start; i2 + 1 < pkt_total_len; i2++){
                            int type=(Utility.toUnsigned(pkt[i2]) <<8) + Utility.toUnsigned(pkt[i2+1]);
                            // Node record layout, counted from the marker: length at 2-3,
                            // capability at 8, security 9, inactive_hours 10, basic 11, generic
                            // 12, specific 13, node id 14, name from 15 for at most 20 bytes,
                            // command count at 35, then the command entries 28 bytes apart.
                            if(type == 240){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                // The node id kept in the object and used as the node_info_map key
                                // is the single byte at offset 14.
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                // Receives the name bytes as read, up to 20 plus the zero that
                                // ends them, for StringUtils.nameFormat below.
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                // Copies bytes 15 to 34 of the record and stops right after
                                // copying the first zero byte; a name of "Lamp" followed by a zero
                                // puts five bytes into the buffer.
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    // A first byte of 0x80 or more is negative as a Java byte and
                                    // %c rejects it with IllegalFormatCodePointException, so the
                                    // name then starts empty; the text built in this loop is
                                    // replaced by the nameFormat result afterwards.
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                String str;
                                try {
                                    str = new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    str = null;
                                }
                                // The stored name is StringUtils.nameFormat applied to the raw
                                // bytes, not the characters appended in the loop above.
                                zd.node_name = StringUtils.nameFormat(name);
                                Log.e(_TAG, "jpname =" + str.trim());

                                // Raw entry count from the packet; it sets how many 28-byte
                                // entries are walked and is later replaced by the number of
                                // entries actually recorded.
                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                // Must run before the four flag copies below, since it resets and
                                // then sets the shared flag fields for this node's generic and
                                // specific values; parseCmdClass in the entry loop also reads the
                                // routing sensor flag it leaves behind.
                                parseGenericType(zd.generic, zd.specific);
                                // Copied now because the next node's parseGenericType call
                                // overwrites the shared fields; parseCmdClass reads the
                                // notification flag from this copy rather than from the field.
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG,"specific= " + zd.specific);
                                Log.i(_TAG,"support_sensor_type= "+zd.support_sensor_type);
                                Log.i(_TAG,"support_switch_type= "+zd.support_switch_type);

                                // Entries are addressed from offset 35, the count byte, so each
                                // entry's own fields sit at +1, +2, +3 and its parameters from +4.
                                int j2 =i2+35;
                                // A node with a command count of zero is not added to the list or
                                // the map, though the scan still moves past its header.
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    // These two flags decide support_other_type after the loop, so
                                    // they are cleared per node; this also drops any
                                    // support_color_tunable_multilevel set by parseGenericType,
                                    // leaving class 51 entries as the only way to set it here.
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    // Walks as many entries as the count byte gives, 28 bytes
                                    // apart; a read beyond the array ends the parse with -4.
                                    for(int i1=0;i1<zd.num_cmds;i1++){
                                        // Entry layout: length at +1, command class at +2, command
                                        // at +3; with entries addressed from 135, the first reads
                                        // bytes 136, 137 and 138 and its parameters 139 to 163.
                                        int cmd_len = (Utility.toUnsigned(pkt[j2+1]));
                                        int cmd_class = (Utility.toUnsigned(pkt[j2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[j2 + 3]));
                                        // 25 parameter bytes, from +4 up to but not including +29;
                                        // Arrays.copyOfRange pads with zeros when that range runs
                                        // past the array end and throws only when its start does.
                                        byte[] parameters = Arrays.copyOfRange(pkt, j2 + 4, j2 + 5 + 24);
                                        // Classifies the entry, updates the sensor or switch
                                        // counter and the wall switch and color flags, and sets
                                        // cmd_class_increase, which the next two checks read.
                                        parseCmdClass(cmd_class, cmd_len, parameters, zd);
                                        // A zero-length entry is not recorded, even when
                                        // parseCmdClass accepted its class.
                                        if(cmd_len==0){
                                            cmd_class_increase=false;
                                        }
                                        // Logs and records the entry only when its class was
                                        // accepted and its length is nonzero.
                                        if(cmd_class_increase){
                                            Log.i(_TAG,"Command Class = "+cmd_class);
                                            Log.i(_TAG,"Command Len = "+cmd_len);
                                            Log.i(_TAG,"Command(1:set 3:get 5:report) = "+command);
                                            Log.i(_TAG, "parameters[0] = 0x" + toHex(parameters[0]) +
                                                    ", parameters[1] = 0x" + toHex(parameters[1]) +
                                                    ", parameters[2] = 0x" + toHex(parameters[2]) +
                                                    ", parameters[3] = 0x" + toHex(parameters[3]) +
                                                    ", parameters[4] = 0x" + toHex(parameters[4]) +
                                                    ", parameters[5] = 0x" + toHex(parameters[5]));
                                            // Hands over the entry together with the node's
                                            // generic, specific, notification and routing sensor
                                            // values that were copied into the node above.
                                            zd.create_CmdStatus_obj(cmd_len, cmd_class, command, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                        // Entries are a fixed 28 bytes apart whatever their length
                                        // byte says; three entries addressed from 135 leave the
                                        // index at 219.
                                        j2 += 28;
                                    }
                                    Log.e(_TAG,"correctCmdSize=" + zd.cmd_Status_list.size());
                                    // The stored count becomes the size of cmd_Status_list, so
                                    // later code sees the number of recorded entries rather than
                                    // the count byte from the packet.
                                    zd.num_cmds= zd.cmd_Status_list.size();
                                    // The wall switch pattern wins over class 51 when a node has
                                    // both; with neither, support_other_type keeps whatever value
                                    // the new node object started with.
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    // Nodes are added in packet order and before the map refresh
                                    // below, so the refresh includes this node.
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    // Lets the next node's first class 51 entry count as a switch
                                    // again.
                                    color_increase=false;
                                    // Rewrites the map entry of every node stored so far, keyed by
                                    // the node id as a decimal string, with name, notification
                                    // flag, routing sensor flag, generic, specific and other type;
                                    // e.g. {"Lamp", "-1", "-1", "16", "1", "1"} for a generic 16,
                                    // specific 1 node carrying the wall switch pattern.
                                    for (int i1 = 0; i1 < ZwaveAllInfoDataArray.size(); i1++) {
                                        int node_id = ZwaveAllInfoDataArray.get(i1).node_id;
                                        String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                        };
                                        String nodeID = "" + node_id;
                                        // put replaces any entry with the same key, so the map
                                        // holds one entry per node id, the one from the node
                                        // stored last with that id.
                                        shareData.node_info_map.put(nodeID, n);
                                    }
                                }
                                // Leaves the index on the last parameter byte of the final entry,
                                // or on the count byte when there are none, so the loop increment
                                // lands on the first byte after the record.
                                i2 = j2;
                            }else if(type == 218){
                                // Room record layout from the marker: name at 8 for up to 23
                                // bytes, room id at 32, three cam_id bytes at 33-35, temp, humi
                                // and lux node ids at 36-38, reserved at 39, node count at 42-43
                                // and one byte per node id from 44.
                                rd = new ZwaveRoomInfoData();
                                // Room fields are read relative to the name start, eight bytes
                                // after the marker.
                                int b2 = i2 +8;
                                // The loop copies at most 23 bytes, including the zero if one is
                                // found, so the last slot stays zero.
                                byte[] roomname = new byte[24];
                                int iter_temp = 0;
                                // Copies up to 23 name bytes and stops right after the first zero.
                                for(int i3=b2;i3<b2+23;i3++){
                                    roomname[iter_temp++]= pkt[i3];
                                    if(pkt[i3] == 0 ) {
                                        break;
                                    }
                                    if(b2== i3){
                                        try {
                                            rd.room_name = String.format("%c", pkt[i3]);
                                        } catch (Exception e) {
                                            rd.room_name = "";
                                        }
                                    }else{
                                        rd.room_name += (char)pkt[i3];
                                    }
                                }
                                // This branch formats the raw bytes directly, while the room
                                // branches under value types 207 and 218 first pass them through
                                // NativeGSSc.native_decode_ourCodec_To_UTF8.
                                rd.room_name = StringUtils.nameFormat(roomname);
                                // Mapping null to an empty string keeps the "unassigned" check and
                                // the room map values free of null names.
                                if(rd.room_name==null){
                                    rd.room_name="";
                                }
                                rd.room_name.replace(" ", "");

                                // The room id, as a decimal string, becomes the room_info_map key
                                // below.
                                rd.room_id = Utility.toUnsigned(pkt[b2+24]);
                                // All three bytes zero give "000000000"; otherwise each byte is
                                // increased by one and printed as three digits, so 5, 0, 0 gives
                                // "006001001".
                                if((0==Utility.toUnsigned(pkt[b2+25]))&&(0==Utility.toUnsigned(pkt[b2+26]))&&(0==Utility.toUnsigned(pkt[b2+27])) ){
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned( pkt[b2+25]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2+26]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]));
                                }else {
                                    // The increase applies to every byte once any of them is
                                    // nonzero, so 0, 0, 7 gives "001001008", not "000000008".
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned(pkt[b2 + 25]) + 1)
                                            + String.format("%03d", Utility.toUnsigned( pkt[b2+26]) + 1)
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]) + 1);
                                }
                                // These three ids go into room_info_map below, next to the room
                                // name.
                                rd.temp_node_id = Utility.toUnsigned(pkt[b2+28]);
                                rd.humi_node_id = Utility.toUnsigned(pkt[b2+29]);
                                rd.lux_node_id = Utility.toUnsigned(pkt[b2+30]);
                                rd.reserved = Utility.toUnsigned(pkt[b2+31]);
                                // The node count is 16 bits, high byte first, and sizes the id
                                // array; each id is a single byte, so 3 nodes take bytes 44 to 46
                                // of the record.
                                rd.num_nodes = (Utility.toUnsigned(pkt[b2 + 34]) << 8) + Utility.toUnsigned(pkt[b2 + 35]);
                                rd.room_node_id = new int[rd.num_nodes];
                                // Reads num_nodes consecutive bytes; with a count of 0 the array
                                // is empty and the room matches no node in the cross-check below.
                                for (int i2x = 0; i2x < rd.num_nodes; i2x++) {
                                    rd.room_node_id[i2x] = Utility.toUnsigned(pkt[b2 + 36 + i2x]);
                                }
                                // Each room is added before the reordering below, so the new room
                                // takes part in it.
                                ZwaveRoomAllInfoDataArray.add(rd);
                                Log.i(_TAG,"==============Room================");
                                Log.i(_TAG,"room_id = " + rd.room_id);
                                Log.i(_TAG,"room_name = " + rd.room_name);
                                Log.i(_TAG,"temp_node_id = " + rd.temp_node_id);
                                Log.i(_TAG,"humi_node_id = " + rd.humi_node_id);
                                Log.i(_TAG, "lux_node_id = " + rd.lux_node_id);
                                Log.i(_TAG,"reserved = " + rd.reserved);
                                Log.i(_TAG,"num_nodes = " + rd.num_nodes);
                                Log.i(_TAG,"room_node_id= " +rd.room_node_id);
                                int tmp_iter = b2 + rd.num_nodes;
                                int count = ZwaveRoomAllInfoDataArray.size();
                                // move the "unassigned" room to the end of the list
                                for (int i3x = 0; i3x < count; i3x++) {
                                    // The search runs after every room is added and stops at the
                                    // first match, so a room named "unassigned" in any letter case
                                    // is moved back to the end each time a later room is appended.
                                    if (ZwaveRoomAllInfoDataArray.get(i3x).room_name != null &&
                                            ZwaveRoomAllInfoDataArray.get(i3x).room_name
                                                    .equalsIgnoreCase("unassigned")) {
                                        // Normalises the casing so readers of the list can compare
                                        // with "unassigned" exactly.
                                        ZwaveRoomAllInfoDataArray.get(i3x).room_name = "unassigned";
                                        ZwaveRoomInfoData temp_data = ZwaveRoomAllInfoDataArray.get(i3x);
                                        ZwaveRoomAllInfoDataArray.remove(i3x);
                                        ZwaveRoomAllInfoDataArray.add(temp_data);
                                        break;
                                    }
                                }
                                if(0 < ZwaveRoomAllInfoDataArray.size()) {

                                    // Sizes are taken once before the loops; the loops only read
                                    // the lists, which do not change meanwhile.
                                    count = ZwaveAllInfoDataArray.size();

                                    int count2 = ZwaveRoomAllInfoDataArray.size();

                                    // Room map value: name, temp node id, humi node id and lux
                                    // node id as strings, keyed by the room id in decimal; every
                                    // room stored so far is written again each time a room is
                                    // added.
                                    for (int i1 = 0; i1 < count2; i1++) {
                                        String roomID = "" + ZwaveRoomAllInfoDataArray.get(i1).room_id;
                                        String n[] = {ZwaveRoomAllInfoDataArray.get(i1).room_name,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).temp_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).humi_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).lux_node_id
                                        };
                                        // put replaces the entry for a room id written earlier, so
                                        // rooms sharing an id leave only the last one in the map.
                                        shareData.room_info_map.put(roomID, n);
                                    }

                                    // For every stored node, checks every room's id list; a node
                                    // listed in a room gets its node_info_map entry rewritten once
                                    // per room that lists it, and nodes in no room keep whatever
                                    // entry they had.
                                    for (int i1 = 0; i1 < count; i1++) {

                                        int temp_node_id = ZwaveAllInfoDataArray.get(i1).node_id;

                                        for (int i1x = 0; i1x < count2; i1x++) {

                                            int tem = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id.length;

                                            for (int i1xx = 0; i1xx < tem; i1xx++) {
                                                int room_node_id = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id[i1xx];
                                                // Ids are compared as ints; the entry written is the
                                                // same six strings the node branches build.
                                                if (room_node_id == temp_node_id) {
                                                    String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                            "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                            "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                                    };
                                                    String nodeID = ""+temp_node_id;
                                                    shareData.node_info_map.put(nodeID, n);
                                                }
                                            }
                                        }
                                    }
                                }
                                i2 = tmp_iter;
                            }else if(type == 227){
                                // Starts over from the first byte of the value block and scans for
                                // every 227 marker up to next_value_len, reusing the outer index,
                                // so when it ends the surrounding scan continues from where this
                                // one stopped.
                                for(i2 = value_start; i2 < next_value_len; i2++){
                                    if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1])))
                                    {
                                        // Four-byte holders for the start and end times, filled in
                                        // reverse order below.
                                        byte[] endp1 = new byte[4];
                                        byte[] endp = new byte[4];
                                        if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1]))){
                                            System.out.println("Parse Go!");
                                            // A new scene object per marker hit; its name,
                                            // counters and schedule fields come from fixed offsets
                                            // after the marker.
                                            scene_data = new ZwaveSceneAllInfoData();
                                            zwave_len = (Utility.toUnsigned(pkt[i2  +2]) <<8) +  (Utility.toUnsigned(pkt[i2  +3]));
                                            //scene Name
                                            byte[] name = new byte[25];
                                            int iter_temp = 0;
                                            // The name starts eight bytes after the marker, as in
                                            // room records.
                                            int tmp_iter = i2 + 8;
                                            // Name bytes are 8 to 31 of the record, at most 24
                                            // bytes, copied up to and including the first zero.
                                            for(int i1 = tmp_iter; i1 < i2+32; i1++){
                                                name[iter_temp++]= pkt[i1];
                                                if(pkt[i1] ==0 )
                                                    break;
                                                if(tmp_iter== i1){
                                                    try {
                                                        scene_data.sceneName = String.format("%c", pkt[i1]);
                                                    } catch (IllegalFormatCodePointException e) {
                                                        scene_data.sceneName = "";
                                                    }
                                                }else{
                                                    scene_data.sceneName += (char)pkt[i1];
                                                }
                                            }
                                            // As for nodes, the stored name is the nameFormat
                                            // result of the raw bytes, replacing the text built in
                                            // the loop.
                                            scene_data.sceneName = StringUtils.nameFormat(name);
                                            // Header fields: scene id at 32, event count 33,
                                            // action count 34, disable 35, status 36, weekday flag
                                            // 40, schedule method 41.
                                            scene_data.sceneID = Utility.toUnsigned(pkt[i2+32]);
                                            scene_data.num_event = Utility.toUnsigned( pkt[i2+33]);
                                            scene_data.num_action = Utility.toUnsigned( pkt[i2+34] );
                                            scene_data.disable = Utility.toUnsigned(pkt[i2+35]);
                                            scene_data.scene_status = Utility.toUnsigned(pkt[i2+36]);
                                            scene_data.time_weekday_flag = Utility.toUnsigned(pkt[i2+40]);
                                            scene_data.schedule_method = Utility.toUnsigned(pkt[i2+41]);
                                            // Only schedule method 0x10 carries a house mode byte
                                            // at 42; for other methods the scene's houseMode keeps
                                            // its initial value.
                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = Utility.toUnsigned(pkt[i2+42]);
                                            }

                                            // Times are stored low byte first in the packet and
                                            // reversed here for fromByteArray, which reads high
                                            // byte first; bytes 2C 01 00 00 at 44-47 give a start
                                            // time of 300.
                                            endp1[3] = pkt[i2+44];
                                            endp1[2] = pkt[i2+45];
                                            endp1[1] = pkt[i2+46];
                                            endp1[0] = pkt[i2+47];

                                            endp[3] = pkt[i2+48];
                                            endp[2] = pkt[i2+49];
                                            endp[1] = pkt[i2+50];
                                            // Leaves the index on byte 51, the last end time byte,
                                            // so each event's fields are read from +1 onward.
                                            i2 += 51;
                                            endp[0] = pkt[i2];

                                            // Both times are signed ints, so a top byte of 0x80 or
                                            // more gives a negative value.
                                            scene_data.start_time = fromByteArray(endp1);
                                            scene_data.end_time = fromByteArray(endp);

                                            Log.i(_TAG,"\nsceneName = "+scene_data.sceneName + "\n" +
                                                    "sceneID = "+scene_data.sceneID +"\n" +
                                                    "num_event = "+scene_data.num_event +"\n" +
                                                    "num_action = "+scene_data.num_action + "\n" +
                                                    "disable = "+scene_data.disable + "\n" +
                                                    "scene_status = "+scene_data.scene_status + "\n" +
                                                    "time_weekday_flag = "+scene_data.time_weekday_flag + "\n" +
                                                    "schedule_method = "+scene_data.schedule_method );
                                            // Each event takes 40 bytes: class +1, command +2,
                                            // reserved +3, data length +4, value id +5 and +6,
                                            // time +7, timeout +13, final event +14, report type
                                            // +15, parameters +16 to +39.
                                            if(scene_data.num_event>0){
                                                for(int i1=0;i1<scene_data.num_event;i1++){
                                                    // The index sits on the byte before each event, so
                                                    // +1 is the first event byte; for the first event
                                                    // that is byte 52 of the record.
                                                    int event_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int event_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int event_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int event_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    // The value id is low byte first, e.g. 0x34 then
                                                    // 0x12 gives 0x1234, which is 4660; only the low
                                                    // byte is masked, so the high byte keeps its sign.
                                                    int event_value_id=(pkt[i2+5]&0x000000FF);
                                                    event_value_id+=(pkt[i2+6]<<8);
                                                    int event_time=(Utility.toUnsigned(pkt[i2+7]));
                                                    int timeout=(Utility.toUnsigned(pkt[i2+13]));
                                                    int final_event=(Utility.toUnsigned(pkt[i2+14]));
                                                    int reportType=(Utility.toUnsigned(pkt[i2+15]));
                                                    // 24 parameter bytes, from +16 up to but not
                                                    // including +40.
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+16, i2+17+23);
                                                    // The last argument 0 marks an event and actions
                                                    // pass 1; the two calls place the same kinds of
                                                    // values in different argument positions, so keep
                                                    // their order when editing either call.
                                                    scene_data.create_event_action_obj(event_command,event_cmd_class,event_reserved,event_data_len,event_value_id,event_time,0,timeout,final_event,reportType,parameters,0);
                                                    // Events are a fixed 40 bytes apart whatever
                                                    // event_data_len says; two events move the index
                                                    // from 51 to 131.
                                                    i2 +=40;
                                                }
                                            }
                                            // Actions follow the events, 32 bytes each: class +1,
                                            // command +2, reserved +3, data length +4, value id +5
                                            // as one byte, time +6, return value +7, parameters +8
                                            // to +31.
                                            if(scene_data.num_action>0){
                                                for(int i1=0;i1<scene_data.num_action;i1++){
                                                    int action_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int action_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int action_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int action_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    int action_value_id=(Utility.toUnsigned(pkt[i2+5]));
                                                    int action_time=(Utility.toUnsigned(pkt[i2+6]));
                                                    int action_return_val=(Utility.toUnsigned(pkt[i2+7]));
                                                    // Arrays.copyOfRange pads with zeros when the range
                                                    // runs past the array, so a short final action still
                                                    // yields 24 bytes as long as its start lies inside
                                                    // the array.
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+8, i2+8+24);
                                                    // The last argument 1 marks an action; here reserved
                                                    // goes in the fourth position and value id in the
                                                    // eighth, where the event call passes data length
                                                    // and timeout.
                                                    scene_data.create_event_action_obj(action_command,action_cmd_class,0,action_reserved,action_data_len,0,0,action_value_id,action_time,action_return_val,parameters,1);
                                                    // Advances 32 per action; with one event and one
                                                    // action after a header ending at 51, the action
                                                    // reads from 92 and the index ends at 123.
                                                    i2 +=32;
                                                }
                                            }
                                            // Each scene is added after all its events and actions
                                            // are read, in packet order.
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                            }else if(type == 205){
                                // Totals sit at offsets 7, 15, 23 and 31 of the 205 record, one
                                // byte each; the scan index is not moved, so scanning continues
                                // through the record's own bytes.
                                totalNodeCount = Utility.toUnsigned(pkt[i2+7]);
                                totalRoomCount = Utility.toUnsigned(pkt[i2+15]);
                                totalSceneCount = Utility.toUnsigned(pkt[i2 + 23]);
                                // Overwrites any house mode taken from an earlier 205 or 241 item
                                // in the same packet.
                                houseMode = Utility.toUnsigned(pkt[i2+31]);
                            }
                        }
                    }else if(207 == zwave_type){
                        // Under value type 207 the scan is bounded by next_value_len rather than
                        // the packet length and also accepts 207 node records; the other record
                        // branches read the same layouts as under type 205.
                        for (int i2 = value_start; i2 < next_value_len; i2++){
                            int type=(Utility.toUnsigned(pkt[i2]) <<8) + Utility.toUnsigned(pkt[i2+1]);
                            // A 207 record has the same layout as a 240 node record; unlike the
                            // 240 branch it does not refresh node_info_map itself, so its node
                            // gets an entry only when a later 240 record or a room record
                            // refreshes the map.
                            if(type == 207){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                try {
                                    new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                zd.node_name = StringUtils.nameFormat(name);
                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                parseGenericType(zd.generic, zd.specific);
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG, "specific= " + zd.specific);
                                Log.i(_TAG, "support_sensor_type= " + zd.support_sensor_type);
                                Log.i(_TAG, "support_switch_type= " + zd.support_switch_type);
                                // Same entry walk as for 240 records: entries addressed from
                                // offset 35 and 28 bytes apart.
                                int tmpi2 =i2+35;
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for(int i1=0;i1<zd.num_cmds;i1++){

                                        int clen = (Utility.toUnsigned(pkt[tmpi2 + 1]));
                                        int temp = (Utility.toUnsigned(pkt[tmpi2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[tmpi2 + 3]));
                                        byte[] parameters = Arrays.copyOfRange(pkt, tmpi2 + 4, tmpi2 + 5 + 24);
                                        parseCmdClass(temp, clen, parameters, zd);
                                        if (clen == 0) {
                                            cmd_class_increase = false;
                                        }
                                        if (cmd_class_increase) {
                                            Log.i(_TAG, "Command Class = " + temp);
                                            Log.i(_TAG, String.format("Command Class = 0x%x", temp));
                                            Log.i(_TAG, "Command Len = " + clen);
                                            Log.i(_TAG, "Command(1:set 3:get 5:report) = " + command);
                                            Log.i(_TAG, "par[0] = 0x" + toHex(parameters[0]) + ", par[1] = 0x" + toHex(parameters[1]) + ", par[2] = 0x" + toHex(parameters[2]) + ", par[3] = 0x" + toHex(parameters[3]) + ", par[4] = 0x" + toHex(parameters[4]) + ", par[5] = 0x" + toHex(parameters[5]));

                                            Log.i(_TAG, "parameters[0] = 0x" + toHex(parameters[0]) +
                                                    ", parameters[1] = 0x" + toHex(parameters[1]) +
                                                    ", parameters[2] = 0x" + toHex(parameters[2]) +
                                                    ", parameters[3] = 0x" + toHex(parameters[3]) +
                                                    ", parameters[4] = 0x" + toHex(parameters[4]) +
                                                    ", parameters[5] = 0x" + toHex(parameters[5]));
                                            zd.create_CmdStatus_obj(clen, temp, command, parameters, zd.generic, zd.specific, zd.support_notification_type, zd.support_routing_sensor_binary);
                                        }
                                        tmpi2 += 28;
                                    }
                                    Log.e(_TAG, "correctCmdSize=" + zd.cmd_Status_list.size());
                                    zd.num_cmds = zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase = false;
                                }
                                // Moves the scan past the last entry as in the 240 branch; with no
                                // entries it stops at the count byte.
                                i2=tmpi2;
                            }else if(type == 240){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                String str;
                                try {
                                    str = new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    str = null;
                                }
                                zd.node_name = StringUtils.nameFormat(name);
                                Log.e(_TAG, "jpname =" + str.trim());

                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                parseGenericType(zd.generic, zd.specific);
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG,"specific= " + zd.specific);
                                Log.i(_TAG,"support_sensor_type= "+zd.support_sensor_type);
                                Log.i(_TAG,"support_switch_type= "+zd.support_switch_type);

                                int j2 =i2+35;
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for(int i1=0;i1<zd.num_cmds;i1++){
                                        int clen = (Utility.toUnsigned(pkt[j2 + 1]));
                                        int temp = (Utility.toUnsigned(pkt[j2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[j2 + 3]));
                                        byte[] parameters = Arrays.copyOfRange(pkt, j2 + 4, j2 + 5 + 24);
                                        parseCmdClass(temp, clen, parameters, zd);
                                        if(clen==0){
                                            cmd_class_increase=false;
                                        }
                                        if(cmd_class_increase){
                                            Log.i(_TAG,"Command Class = "+temp);
                                            Log.i(_TAG,"Command Len = "+clen);
                                            Log.i(_TAG,"Command(1:set 3:get 5:report) = "+command);
                                            Log.i(_TAG, "parameters[0] = 0x" + toHex(parameters[0]) +
                                                    ", parameters[1] = 0x" + toHex(parameters[1]) +
                                                    ", parameters[2] = 0x" + toHex(parameters[2]) +
                                                    ", parameters[3] = 0x" + toHex(parameters[3]) +
                                                    ", parameters[4] = 0x" + toHex(parameters[4]) +
                                                    ", parameters[5] = 0x" + toHex(parameters[5]));
                                            zd.create_CmdStatus_obj(clen, temp, command, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                        j2 += 28;
                                    }
                                    Log.e(_TAG,"correctCmdSize=" + zd.cmd_Status_list.size());
                                    zd.num_cmds= zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase=false;
                                    for (int i1 = 0; i1 < ZwaveAllInfoDataArray.size(); i1++) {
                                        int node_id = ZwaveAllInfoDataArray.get(i1).node_id;
                                        String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                        };
                                        String nodeID = "" + node_id;
                                        shareData.node_info_map.put(nodeID, n);
                                    }
                                }
                                i2 = j2;
                            }else if(type == 218){
                                // Same room layout as under type 205, but the name buffer holds 25
                                // bytes and is passed to the native decoder before nameFormat.
                                rd = new ZwaveRoomInfoData();
                                int b2 = i2 +8;
                                byte[] roomname = new byte[25];
                                int iter_temp = 0;
                                for(int i3=b2;i3<b2+23;i3++){
                                    roomname[iter_temp++]= pkt[i3];
                                    if(pkt[i3] == 0 ) {
                                        break;
                                    }
                                    if(b2== i3){
                                        try {
                                            rd.room_name = String.format("%c", pkt[i3]);
                                        } catch (Exception e) {
                                            rd.room_name = "";
                                        }
                                    }else{
                                        rd.room_name += (char)pkt[i3];
                                    }
                                }
                                // Decodes the whole 25-byte buffer with
                                // NativeGSSc.native_decode_ourCodec_To_UTF8, then formats it; a
                                // null result is turned into an empty name just below.
                                rd.room_name = StringUtils.nameFormat(NativeGSSc.native_decode_ourCodec_To_UTF8(roomname, 25));
                                if(rd.room_name==null){
                                    rd.room_name="";
                                }
                                rd.room_name.replace(" ", "");

                                // Same cam_id rule as under type 205: all-zero bytes stay zero,
                                // otherwise each byte is increased by one.
                                rd.room_id = Utility.toUnsigned(pkt[b2+24]);
                                if((0==Utility.toUnsigned(pkt[b2+25]))&&(0==Utility.toUnsigned(pkt[b2+26]))&&(0==Utility.toUnsigned(pkt[b2+27])) ){
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned( pkt[b2+25]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2+26]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]));
                                }else {
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned(pkt[b2 + 25]) + 1)
                                            + String.format("%03d", Utility.toUnsigned( pkt[b2+26]) + 1)
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]) + 1);
                                }
                                rd.temp_node_id = Utility.toUnsigned(pkt[b2+28]);
                                rd.humi_node_id = Utility.toUnsigned(pkt[b2+29]);
                                rd.lux_node_id = Utility.toUnsigned(pkt[b2+30]);
                                rd.reserved = Utility.toUnsigned(pkt[b2+31]);
                                rd.num_nodes = (Utility.toUnsigned(pkt[b2 + 34]) << 8) + Utility.toUnsigned(pkt[b2 + 35]);
                                rd.room_node_id = new int[rd.num_nodes];
                                for (int i2x = 0; i2x < rd.num_nodes; i2x++) {
                                    rd.room_node_id[i2x] = Utility.toUnsigned(pkt[b2 + 36 + i2x]);
                                }
                                ZwaveRoomAllInfoDataArray.add(rd);
                                Log.i(_TAG,"==============Room================");
                                Log.i(_TAG,"room_id = " + rd.room_id);
                                Log.i(_TAG,"room_name = " + rd.room_name);
                                Log.i(_TAG,"temp_node_id = " + rd.temp_node_id);
                                Log.i(_TAG,"humi_node_id = " + rd.humi_node_id);
                                Log.i(_TAG, "lux_node_id = " + rd.lux_node_id);
                                Log.i(_TAG,"reserved = " + rd.reserved);
                                Log.i(_TAG,"num_nodes = " + rd.num_nodes);
                                Log.i(_TAG,"room_node_id= " +rd.room_node_id);
                                int tmp_iter = b2 + rd.num_nodes;
                                int count = ZwaveRoomAllInfoDataArray.size();
                                // move the "unassigned" room to the end of the list
                                for (int i3x = 0; i3x < count; i3x++) {
                                    if (ZwaveRoomAllInfoDataArray.get(i3x).room_name != null &&
                                            ZwaveRoomAllInfoDataArray.get(i3x).room_name
                                                    .equalsIgnoreCase("unassigned")) {
                                        ZwaveRoomAllInfoDataArray.get(i3x).room_name = "unassigned";
                                        ZwaveRoomInfoData temp_data = ZwaveRoomAllInfoDataArray.get(i3x);
                                        ZwaveRoomAllInfoDataArray.remove(i3x);
                                        ZwaveRoomAllInfoDataArray.add(temp_data);
                                        break;
                                    }
                                }
                                // The room and node maps are refreshed here exactly as in the room
                                // branch under type 205.
                                if(0 < ZwaveRoomAllInfoDataArray.size()) {

                                    count = ZwaveAllInfoDataArray.size();

                                    int count2 = ZwaveRoomAllInfoDataArray.size();

                                    for (int i1 = 0; i1 < count2; i1++) {
                                        String roomID = "" + ZwaveRoomAllInfoDataArray.get(i1).room_id;
                                        String n[] = {ZwaveRoomAllInfoDataArray.get(i1).room_name,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).temp_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).humi_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).lux_node_id
                                        };
                                        shareData.room_info_map.put(roomID, n);
                                    }

                                    for (int i1 = 0; i1 < count; i1++) {

                                        int temp_node_id = ZwaveAllInfoDataArray.get(i1).node_id;

                                        for (int i1x = 0; i1x < count2; i1x++) {

                                            int tem = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id.length;

                                            for (int i1xx = 0; i1xx < tem; i1xx++) {
                                                int room_node_id = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id[i1xx];
                                                if (room_node_id == temp_node_id) {
                                                    String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                            "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                            "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                                    };
                                                    String nodeID = ""+temp_node_id;
                                                    shareData.node_info_map.put(nodeID, n);
                                                }
                                            }
                                        }
                                    }
                                }
                                i2 = tmp_iter;
                            }else if(type == 227){
                                // Scenes under type 207 use the same layout and steps as under
                                // type 205, including the restart from the start of the value
                                // block.
                                for(i2 = value_start; i2 < next_value_len; i2++){
                                    if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1])))
                                    {
                                        byte[] endp1 = new byte[4];
                                        byte[] endp = new byte[4];
                                        if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1]))){
                                            System.out.println("Parse Go!");
                                            scene_data = new ZwaveSceneAllInfoData();
                                            zwave_len = (Utility.toUnsigned(pkt[i2  +2]) <<8) +  (Utility.toUnsigned(pkt[i2  +3]));
                                            //scene Name
                                            byte[] name = new byte[25];
                                            int iter_temp = 0;
                                            int tmp_iter = i2 + 8;
                                            for(int i1 = tmp_iter; i1 < i2+32; i1++){
                                                name[iter_temp++]= pkt[i1];
                                                if(pkt[i1] ==0 )
                                                    break;
                                                if(tmp_iter== i1){
                                                    try {
                                                        scene_data.sceneName = String.format("%c", pkt[i1]);
                                                    } catch (IllegalFormatCodePointException e) {
                                                        scene_data.sceneName = "";
                                                    }
                                                }else{
                                                    scene_data.sceneName += (char)pkt[i1];
                                                }
                                            }
                                            scene_data.sceneName = StringUtils.nameFormat(name);
                                            scene_data.sceneID = Utility.toUnsigned(pkt[i2+32]);
                                            scene_data.num_event = Utility.toUnsigned( pkt[i2+33]);
                                            scene_data.num_action = Utility.toUnsigned( pkt[i2+34] );
                                            scene_data.disable = Utility.toUnsigned(pkt[i2+35]);
                                            scene_data.scene_status = Utility.toUnsigned(pkt[i2+36]);
                                            scene_data.time_weekday_flag = Utility.toUnsigned(pkt[i2+40]);
                                            scene_data.schedule_method = Utility.toUnsigned(pkt[i2+41]);
                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = Utility.toUnsigned(pkt[i2+42]);
                                            }

                                            endp1[3] = pkt[i2+44];
                                            endp1[2] = pkt[i2+45];
                                            endp1[1] = pkt[i2+46];
                                            endp1[0] = pkt[i2+47];

                                            endp[3] = pkt[i2+48];
                                            endp[2] = pkt[i2+49];
                                            endp[1] = pkt[i2+50];
                                            // The index ends on the last end time byte, as in the
                                            // other scene branches, so events are read from +1.
                                            i2 += 51;
                                            endp[0] = pkt[i2];

                                            scene_data.start_time = fromByteArray(endp1);
                                            scene_data.end_time = fromByteArray(endp);

                                            Log.i(_TAG,"\nsceneName = "+scene_data.sceneName + "\n" +
                                                    "sceneID = "+scene_data.sceneID +"\n" +
                                                    "num_event = "+scene_data.num_event +"\n" +
                                                    "num_action = "+scene_data.num_action + "\n" +
                                                    "disable = "+scene_data.disable + "\n" +
                                                    "scene_status = "+scene_data.scene_status + "\n" +
                                                    "time_weekday_flag = "+scene_data.time_weekday_flag + "\n" +
                                                    "schedule_method = "+scene_data.schedule_method );
                                            if(scene_data.num_event>0){
                                                for(int i1=0;i1<scene_data.num_event;i1++){
                                                    int event_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int event_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int event_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int event_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    int event_value_id=(pkt[i2+5]&0x000000FF);
                                                    event_value_id+=(pkt[i2+6]<<8);
                                                    int event_time=(Utility.toUnsigned(pkt[i2+7]));
                                                    int timeout=(Utility.toUnsigned(pkt[i2+13]));
                                                    int final_event=(Utility.toUnsigned(pkt[i2+14]));
                                                    int reportType=(Utility.toUnsigned(pkt[i2+15]));
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+16, i2+17+23);
                                                    scene_data.create_event_action_obj(event_command,event_cmd_class,event_reserved,event_data_len,event_value_id,event_time,0,timeout,final_event,reportType,parameters,0);
                                                    i2 +=40;
                                                }
                                            }
                                            if(scene_data.num_action>0){
                                                for(int i1=0;i1<scene_data.num_action;i1++){
                                                    int action_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int action_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int action_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int action_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    int action_value_id=(Utility.toUnsigned(pkt[i2+5]));
                                                    int action_time=(Utility.toUnsigned(pkt[i2+6]));
                                                    int action_return_val=(Utility.toUnsigned(pkt[i2+7]));
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+8, i2+8+24);
                                                    scene_data.create_event_action_obj(action_command,action_cmd_class,0,action_reserved,action_data_len,0,0,action_value_id,action_time,action_return_val,parameters,1);
                                                    i2 +=32;
                                                }
                                            }
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                            }else if(type == 205){
                                // Same summary offsets as under type 205.
                                totalNodeCount = Utility.toUnsigned(pkt[i2+7]);
                                totalRoomCount = Utility.toUnsigned(pkt[i2+15]);
                                totalSceneCount = Utility.toUnsigned(pkt[i2 + 23]);
                                houseMode = Utility.toUnsigned(pkt[i2+31]);
                            }
                        }
                    }else if(218 == zwave_type){
                        // Value type 218 runs the same set of record branches as type 207, bounded
                        // by next_value_len; only its 205 branch also logs the totals.
                        for (int i2 = value_start; i2 < next_value_len; i2++){
                            int type=(Utility.toUnsigned(pkt[i2]) <<8) + Utility.toUnsigned(pkt[i2+1]);
                            if(type == 207){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                String str;
                                try {
                                    str = new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    str = null;
                                }
                                zd.node_name = StringUtils.nameFormat(name);
                                Log.e(_TAG, "jpname =" + str.trim());

                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                parseGenericType(zd.generic, zd.specific);
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG,"specific= " + zd.specific);
                                Log.i(_TAG,"support_sensor_type= "+zd.support_sensor_type);
                                Log.i(_TAG,"support_switch_type= "+zd.support_switch_type);

                                int j2 =i2+35;
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for(int i1=0;i1<zd.num_cmds;i1++){
                                        int clen = (Utility.toUnsigned(pkt[j2 + 1]));
                                        int temp = (Utility.toUnsigned(pkt[j2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[j2 + 3]));
                                        byte[] parameters = Arrays.copyOfRange(pkt, j2 + 4, j2 + 5 + 24);
                                        parseCmdClass(temp, clen, parameters, zd);
                                        if(clen==0){
                                            cmd_class_increase=false;
                                        }
                                        if(cmd_class_increase){
                                            Log.i(_TAG,"Command Class = "+temp);
                                            Log.i(_TAG,"Command Len = "+clen);
                                            Log.i(_TAG,"Command(1:set 3:get 5:report) = "+command);
                                            Log.i(_TAG,"par[0] = 0x"+toHex(parameters[0])+", par[1] = 0x"+toHex(parameters[1])+", par[2] = 0x"+toHex(parameters[2])+", par[3] = 0x"+toHex(parameters[3])+", par[4] = 0x"+toHex(parameters[4])+", par[5] = 0x"+toHex(parameters[5]));
                                            zd.create_CmdStatus_obj(clen, temp, command, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                        j2 += 28;
                                    }
                                    Log.e(_TAG,"correctCmdSize=" + zd.cmd_Status_list.size());
                                    zd.num_cmds= zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase=false;
                                }
                                // As under type 207, a 207 record here adds its node without
                                // refreshing node_info_map.
                                i2 = j2;
                            }else if(type == 240){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                String str;
                                try {
                                    str = new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    str = null;
                                }
                                zd.node_name = StringUtils.nameFormat(name);
                                Log.e(_TAG, "jpname =" + str.trim());

                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                parseGenericType(zd.generic, zd.specific);
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG,"specific= " + zd.specific);
                                Log.i(_TAG,"support_sensor_type= "+zd.support_sensor_type);
                                Log.i(_TAG,"support_switch_type= "+zd.support_switch_type);

                                int j2 =i2+35;
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for(int i1=0;i1<zd.num_cmds;i1++){
                                        int clen = (Utility.toUnsigned(pkt[j2 + 1]));
                                        int temp = (Utility.toUnsigned(pkt[j2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[j2 + 3]));
                                        byte[] parameters = Arrays.copyOfRange(pkt, j2 + 4, j2 + 5 + 24);
                                        parseCmdClass(temp, clen, parameters, zd);
                                        if(clen==0){
                                            cmd_class_increase=false;
                                        }
                                        if(cmd_class_increase){
                                            Log.i(_TAG,"Command Class = "+temp);
                                            Log.i(_TAG,"Command Len = "+clen);
                                            Log.i(_TAG,"Command(1:set 3:get 5:report) = "+command);
                                            Log.i(_TAG, "parameters[0] = 0x" + toHex(parameters[0]) +
                                                    ", parameters[1] = 0x" + toHex(parameters[1]) +
                                                    ", parameters[2] = 0x" + toHex(parameters[2]) +
                                                    ", parameters[3] = 0x" + toHex(parameters[3]) +
                                                    ", parameters[4] = 0x" + toHex(parameters[4]) +
                                                    ", parameters[5] = 0x" + toHex(parameters[5]));
                                            zd.create_CmdStatus_obj(clen, temp, command, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                        j2 += 28;
                                    }
                                    Log.e(_TAG,"correctCmdSize=" + zd.cmd_Status_list.size());
                                    zd.num_cmds= zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase=false;
                                    for (int i1 = 0; i1 < ZwaveAllInfoDataArray.size(); i1++) {
                                        int node_id = ZwaveAllInfoDataArray.get(i1).node_id;
                                        String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                        };
                                        String nodeID = "" + node_id;
                                        shareData.node_info_map.put(nodeID, n);
                                    }
                                }
                                i2 = j2;
                            }else if(type == 218){
                                rd = new ZwaveRoomInfoData();
                                int b2 = i2 +8;
                                byte[] roomname = new byte[25];
                                int iter_temp = 0;
                                for(int i3=b2;i3<b2+23;i3++){
                                    roomname[iter_temp++]= pkt[i3];
                                    if(pkt[i3] == 0 ) {
                                        break;
                                    }
                                    if(b2== i3){
                                        try {
                                            rd.room_name = String.format("%c", pkt[i3]);
                                        } catch (Exception e) {
                                            rd.room_name = "";
                                        }
                                    }else{
                                        rd.room_name += (char)pkt[i3];
                                    }
                                }
                                // Same native decoding of the 25-byte name buffer as the room
                                // branch under type 207.
                                rd.room_name = StringUtils.nameFormat(NativeGSSc.native_decode_ourCodec_To_UTF8(roomname, 25));
                                if(rd.room_name==null){
                                    rd.room_name="";
                                }
                                rd.room_name.replace(" ", "");

                                rd.room_id = Utility.toUnsigned(pkt[b2+24]);
                                if((0==Utility.toUnsigned(pkt[b2+25]))&&(0==Utility.toUnsigned(pkt[b2+26]))&&(0==Utility.toUnsigned(pkt[b2+27])) ){
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned( pkt[b2+25]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2+26]))
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]));
                                }else {
                                    rd.cam_id=String.format("%03d", Utility.toUnsigned(pkt[b2 + 25]) + 1)
                                            + String.format("%03d", Utility.toUnsigned( pkt[b2+26]) + 1)
                                            + String.format("%03d", Utility.toUnsigned(pkt[b2 + 27]) + 1);
                                }
                                rd.temp_node_id = Utility.toUnsigned(pkt[b2+28]);
                                rd.humi_node_id = Utility.toUnsigned(pkt[b2+29]);
                                rd.lux_node_id = Utility.toUnsigned(pkt[b2+30]);
                                rd.reserved = Utility.toUnsigned(pkt[b2+31]);
                                rd.num_nodes = (Utility.toUnsigned(pkt[b2 + 34]) << 8) + Utility.toUnsigned(pkt[b2 + 35]);
                                rd.room_node_id = new int[rd.num_nodes];
                                for (int i2x = 0; i2x < rd.num_nodes; i2x++) {
                                    rd.room_node_id[i2x] = Utility.toUnsigned(pkt[b2 + 36 + i2x]);
                                }
                                ZwaveRoomAllInfoDataArray.add(rd);
                                Log.i(_TAG,"==============Room================");
                                Log.i(_TAG,"room_id = " + rd.room_id);
                                Log.i(_TAG,"room_name = " + rd.room_name);
                                Log.i(_TAG,"temp_node_id = " + rd.temp_node_id);
                                Log.i(_TAG,"humi_node_id = " + rd.humi_node_id);
                                Log.i(_TAG, "lux_node_id = " + rd.lux_node_id);
                                Log.i(_TAG,"reserved = " + rd.reserved);
                                Log.i(_TAG,"num_nodes = " + rd.num_nodes);
                                Log.i(_TAG,"room_node_id= " +rd.room_node_id);
                                int tmp_iter = b2 + rd.num_nodes;
                                int count = ZwaveRoomAllInfoDataArray.size();
                                // move the "unassigned" room to the end of the list
                                for (int i3x = 0; i3x < count; i3x++) {
                                    if (ZwaveRoomAllInfoDataArray.get(i3x).room_name != null &&
                                            ZwaveRoomAllInfoDataArray.get(i3x).room_name
                                                    .equalsIgnoreCase("unassigned")) {
                                        ZwaveRoomAllInfoDataArray.get(i3x).room_name = "unassigned";
                                        ZwaveRoomInfoData temp_data = ZwaveRoomAllInfoDataArray.get(i3x);
                                        ZwaveRoomAllInfoDataArray.remove(i3x);
                                        ZwaveRoomAllInfoDataArray.add(temp_data);
                                        break;
                                    }
                                }
                                if(0 < ZwaveRoomAllInfoDataArray.size()) {

                                    count = ZwaveAllInfoDataArray.size();

                                    int count2 = ZwaveRoomAllInfoDataArray.size();

                                    for (int i1 = 0; i1 < count2; i1++) {
                                        String roomID = "" + ZwaveRoomAllInfoDataArray.get(i1).room_id;
                                        String n[] = {ZwaveRoomAllInfoDataArray.get(i1).room_name,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).temp_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).humi_node_id,
                                                "" + ZwaveRoomAllInfoDataArray.get(i1).lux_node_id
                                        };
                                        shareData.room_info_map.put(roomID, n);
                                    }

                                    for (int i1 = 0; i1 < count; i1++) {

                                        int temp_node_id = ZwaveAllInfoDataArray.get(i1).node_id;

                                        for (int i1x = 0; i1x < count2; i1x++) {

                                            int tem = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id.length;

                                            for (int i1xx = 0; i1xx < tem; i1xx++) {
                                                int room_node_id = ZwaveRoomAllInfoDataArray.get(i1x).room_node_id[i1xx];
                                                if (room_node_id == temp_node_id) {
                                                    String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                            "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                            "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                            "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                                    };
                                                    String nodeID = ""+temp_node_id;
                                                    shareData.node_info_map.put(nodeID, n);
                                                }
                                            }
                                        }
                                    }
                                }
                                i2 = tmp_iter;
                            }else if(type == 227){
                                for(i2 = value_start; i2 < next_value_len; i2++){
                                    if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1])))
                                    {
                                        byte[] endp1 = new byte[4];
                                        byte[] endp = new byte[4];
                                        if(227 == ((Utility.toUnsigned(pkt[i2]) << 8) + Utility.toUnsigned(pkt[i2+1]))){
                                            System.out.println("Parse Go!");
                                            scene_data = new ZwaveSceneAllInfoData();
                                            zwave_len = (Utility.toUnsigned(pkt[i2  +2]) <<8) +  (Utility.toUnsigned(pkt[i2  +3]));
                                            //scene Name
                                            byte[] name = new byte[25];
                                            int iter_temp = 0;
                                            int tmp_iter = i2 + 8;
                                            for(int i1 = tmp_iter; i1 < i2+32; i1++){
                                                name[iter_temp++]= pkt[i1];
                                                if(pkt[i1] ==0 )
                                                    break;
                                                if(tmp_iter== i1){
                                                    try {
                                                        scene_data.sceneName = String.format("%c", pkt[i1]);
                                                    } catch (IllegalFormatCodePointException e) {
                                                        scene_data.sceneName = "";
                                                    }
                                                }else{
                                                    scene_data.sceneName += (char)pkt[i1];
                                                }
                                            }
                                            scene_data.sceneName = StringUtils.nameFormat(name);
                                            scene_data.sceneID = Utility.toUnsigned(pkt[i2+32]);
                                            scene_data.num_event = Utility.toUnsigned( pkt[i2+33]);
                                            scene_data.num_action = Utility.toUnsigned( pkt[i2+34] );
                                            scene_data.disable = Utility.toUnsigned(pkt[i2+35]);
                                            scene_data.scene_status = Utility.toUnsigned(pkt[i2+36]);
                                            scene_data.time_weekday_flag = Utility.toUnsigned(pkt[i2+40]);
                                            scene_data.schedule_method = Utility.toUnsigned(pkt[i2+41]);
                                            if(scene_data.schedule_method == 0x10){
                                                scene_data.houseMode = Utility.toUnsigned(pkt[i2+42]);
                                            }

                                            endp1[3] = pkt[i2+44];
                                            endp1[2] = pkt[i2+45];
                                            endp1[1] = pkt[i2+46];
                                            endp1[0] = pkt[i2+47];

                                            endp[3] = pkt[i2+48];
                                            endp[2] = pkt[i2+49];
                                            endp[1] = pkt[i2+50];
                                            i2 += 51;
                                            endp[0] = pkt[i2];

                                            scene_data.start_time = fromByteArray(endp1);
                                            scene_data.end_time = fromByteArray(endp);

                                            Log.i(_TAG,"\nsceneName = "+scene_data.sceneName + "\n" +
                                                    "sceneID = "+scene_data.sceneID +"\n" +
                                                    "num_event = "+scene_data.num_event +"\n" +
                                                    "num_action = "+scene_data.num_action + "\n" +
                                                    "disable = "+scene_data.disable + "\n" +
                                                    "scene_status = "+scene_data.scene_status + "\n" +
                                                    "time_weekday_flag = "+scene_data.time_weekday_flag + "\n" +
                                                    "schedule_method = "+scene_data.schedule_method );
                                            if(scene_data.num_event>0){
                                                for(int i1=0;i1<scene_data.num_event;i1++){
                                                    int event_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int event_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int event_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int event_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    int event_value_id=(pkt[i2+5]&0x000000FF);
                                                    event_value_id+=(pkt[i2+6]<<8);
                                                    int event_time=(Utility.toUnsigned(pkt[i2+7]));
                                                    int timeout=(Utility.toUnsigned(pkt[i2+13]));
                                                    int final_event=(Utility.toUnsigned(pkt[i2+14]));
                                                    int reportType=(Utility.toUnsigned(pkt[i2+15]));
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+16, i2+17+23);
                                                    scene_data.create_event_action_obj(event_command,event_cmd_class,event_reserved,event_data_len,event_value_id,event_time,0,timeout,final_event,reportType,parameters,0);
                                                    i2 +=40;
                                                }
                                            }
                                            if(scene_data.num_action>0){
                                                for(int i1=0;i1<scene_data.num_action;i1++){
                                                    int action_cmd_class=(Utility.toUnsigned(pkt[i2+1]));
                                                    int action_command=(Utility.toUnsigned(pkt[i2+2]));
                                                    int action_reserved=(Utility.toUnsigned(pkt[i2+3]));
                                                    int action_data_len=(Utility.toUnsigned(pkt[i2+4]));
                                                    int action_value_id=(Utility.toUnsigned(pkt[i2+5]));
                                                    int action_time=(Utility.toUnsigned(pkt[i2+6]));
                                                    int action_return_val=(Utility.toUnsigned(pkt[i2+7]));
                                                    byte[] parameters = Arrays.copyOfRange(pkt, i2+8, i2+8+24);
                                                    scene_data.create_event_action_obj(action_command,action_cmd_class,0,action_reserved,action_data_len,0,0,action_value_id,action_time,action_return_val,parameters,1);
                                                    i2 +=32;
                                                }
                                            }
                                            ZwaveSceneAllInfoDataArray.add(scene_data);
                                        }
                                    }
                                }
                            }else if(type == 205){
                                // Same summary offsets as in the other branches; this one also
                                // logs the values.
                                totalNodeCount = Utility.toUnsigned(pkt[i2 + 7]);
                                totalRoomCount = Utility.toUnsigned(pkt[i2 + 15]);
                                totalSceneCount = Utility.toUnsigned(pkt[i2 + 23]);
                                houseMode = Utility.toUnsigned(pkt[i2 + 31]);
                                Log.e(_TAG,"totalNodeCount = " + totalNodeCount);
                                Log.e(_TAG,"totalRoomCount = " + totalRoomCount);
                                Log.e(_TAG,"totalSceneCount = " + totalSceneCount);
                                Log.e(_TAG,"houseMode = " + houseMode);
                            }
                        }
                    }else if(240 == zwave_type){
                        // Value type 240 looks only for 240 node records, bounded by the packet
                        // length like type 205; rooms, scenes and totals in the same block are not
                        // read.
                        for (int i2 = value_start; i2 + 1 < pkt_total_len; i2++){
                            // A match is read with the same layout as 240 records elsewhere.
                            if(240 == (Utility.toUnsigned(pkt[i2]) <<8) + Utility.toUnsigned(pkt[i2+1])){
                                zd = new ZwaveAllInfoData();
                                zwave_len = (Utility.toUnsigned(pkt[i2+2]) <<8) +  (Utility.toUnsigned(pkt[i2+3]));
                                Utility.toUnsigned(pkt[i2 + 8]);
                                Utility.toUnsigned(pkt[i2 + 9]);
                                Utility.toUnsigned(pkt[i2 + 10]);
                                Utility.toUnsigned(pkt[i2 + 11]);
                                Utility.toUnsigned(pkt[i2 + 12]);
                                Utility.toUnsigned(pkt[i2 + 13]);
                                Utility.toUnsigned(pkt[i2 + 14]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+4]) + (Utility.toUnsigned(pkt[i2+5])) + (Utility.toUnsigned(pkt[i2+6]))
                                        + (Utility.toUnsigned(pkt[i2+7]));
                                zd.capability = Utility.toUnsigned(pkt[i2+8]);
                                zd.security = Utility.toUnsigned( pkt[i2+9]);
                                zd.inactive_hours = Utility.toUnsigned(pkt[i2+10]);
                                zd.basic = Utility.toUnsigned(pkt[i2+11]);
                                zd.generic = Utility.toUnsigned(pkt[i2+12]);
                                zd.specific = Utility.toUnsigned(pkt[i2+13]);
                                zd.node_id = Utility.toUnsigned(pkt[i2+14]);
                                byte[] name = new byte[25];
                                String n_name = null;
                                int iter_temp = 0;
                                for(int i = 15; i2 + i< i2 +35 ; i++){
                                    name[iter_temp++]= pkt[i2 + i];
                                    if(pkt[i2 + i] ==0 ) {
                                        break;
                                    }
                                    if(15 == i){
                                        try {
                                            zd.node_name = String.format("%c", pkt[i2 + i]);
                                            n_name = String.format("%c", pkt[i2 + i]);
                                        } catch (IllegalFormatCodePointException e) {
                                            zd.node_name = "";
                                        }
                                    }else{
                                        zd.node_name += (char)pkt[i2 + i];
                                        n_name += (char)pkt[i2 + i];
                                    }
                                }
                                String str;
                                try {
                                    str = new String(name, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                    str = null;
                                }
                                zd.node_name = StringUtils.nameFormat(name);
                                Log.e(_TAG, "jpname =" + str.trim());

                                zd.num_cmds = Utility.toUnsigned( pkt[i2+35]);
                                parseGenericType(zd.generic, zd.specific);
                                zd.support_notification_type = support_notification_type;
                                zd.support_switch_type = support_switch_type;
                                zd.support_sensor_type = support_sensor_type;
                                zd.support_routing_sensor_binary = support_routing_sensor_binary;
                                Log.i(_TAG,"=====================================");
                                Log.i(_TAG,"node id = " + zd.node_id);
                                Log.i(_TAG,"node name = " + zd.node_name);
                                Log.i(_TAG,"capability = " + zd.capability);
                                Log.i(_TAG,"security = " + zd.security);
                                Log.i(_TAG,"inactive_hours = " + zd.inactive_hours);
                                Log.i(_TAG,"basic= " + zd.basic);
                                Log.i(_TAG,"generic= " + zd.generic);
                                Log.i(_TAG,"specific= " + zd.specific);
                                Log.i(_TAG,"support_sensor_type= "+zd.support_sensor_type);
                                Log.i(_TAG,"support_switch_type= "+zd.support_switch_type);

                                int j2 =i2+35;
                                if(zd.num_cmds>0){
                                    Log.i(_TAG,"Cmd size = "+zd.num_cmds);
                                    support_wall_switch = -1;
                                    support_color_tunable_multilevel = -1;
                                    for(int i1=0;i1<zd.num_cmds;i1++){
                                        int clen = (Utility.toUnsigned(pkt[j2 + 1]));
                                        int temp = (Utility.toUnsigned(pkt[j2 + 2]));
                                        int command = (Utility.toUnsigned(pkt[j2 + 3]));
                                        byte[] parameters = Arrays.copyOfRange(pkt, j2 + 4, j2 + 5 + 24);
                                        parseCmdClass(temp, clen, parameters, zd);
                                        if(clen==0){
                                            cmd_class_increase=false;
                                        }
                                        if(cmd_class_increase){
                                            Log.i(_TAG,"Command Class = "+temp);
                                            Log.i(_TAG,"Command Len = "+clen);
                                            Log.i(_TAG,"Command(1:set 3:get 5:report) = "+command);
                                            Log.i(_TAG, "parameters[0] = 0x" + toHex(parameters[0]) +
                                                    ", parameters[1] = 0x" + toHex(parameters[1]) +
                                                    ", parameters[2] = 0x" + toHex(parameters[2]) +
                                                    ", parameters[3] = 0x" + toHex(parameters[3]) +
                                                    ", parameters[4] = 0x" + toHex(parameters[4]) +
                                                    ", parameters[5] = 0x" + toHex(parameters[5]));
                                            zd.create_CmdStatus_obj(clen, temp, command, parameters, zd.generic, zd.specific,zd.support_notification_type,zd.support_routing_sensor_binary);
                                        }
                                        j2 += 28;
                                    }
                                    Log.e(_TAG,"correctCmdSize=" + zd.cmd_Status_list.size());
                                    zd.num_cmds= zd.cmd_Status_list.size();
                                    if(1 == support_wall_switch) {
                                        zd.support_other_type = 1;
                                    }else if(1 == support_color_tunable_multilevel) {
                                        zd.support_other_type = 2;
                                    }

                                    Log.i(_TAG,"=====================================");
                                    ZwaveAllInfoDataArray.add(zd);
                                    node_count++;
                                    color_increase=false;
                                    // Refreshes the map for every stored node after each 240
                                    // record, as in the other 240 branches.
                                    for (int i1 = 0; i1 < ZwaveAllInfoDataArray.size(); i1++) {
                                        int node_id = ZwaveAllInfoDataArray.get(i1).node_id;
                                        String n[] = {ZwaveAllInfoDataArray.get(i1).node_name,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_notification_type,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_routing_sensor_binary,
                                                "" + ZwaveAllInfoDataArray.get(i1).generic,
                                                "" + ZwaveAllInfoDataArray.get(i1).specific,
                                                "" + ZwaveAllInfoDataArray.get(i1).support_other_type
                                        };
                                        String nodeID = "" + node_id;
                                        shareData.node_info_map.put(nodeID, n);
                                    }
                                }
                                // As in the other node branches, the scan resumes after the last
                                // command entry, or after the count byte when there are none.
                                i2 = j2;
                            }
                        }
                    }else if(241 == zwave_type && value_start < pkt_total_len){
                        // house mode value
                        Utility.toUnsigned(pkt[value_start]);
                        Utility.toUnsigned(pkt[value_start + 1]);
                        Utility.toUnsigned(pkt[value_start + 2]);
                        Utility.toUnsigned(pkt[value_start + 3]);
                        // House mode is byte 7 of the 241 value; the guard above checks only the
                        // value start, so a value shorter than eight bytes at the packet end ends
                        // the parse through the catch with -4.
                        houseMode = Utility.toUnsigned(pkt[value_start + 7]);
                    }
                    // Leaves the switch; the outer loop then steps past this item by its one-byte
                    // length, however far the record scans read.
                    break;
                }
            }
        }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Any out-of-range read returns -4; the lists and shareData maps keep what was written
            // before the failing read, and run then skips the listener because the result is not
            // 0.
            Log.e(_TAG, "packet truncated, pkt_total_len = " + pkt_total_len + ", length = " + pkt.length);
            return -4;
        }
        Log.d(_TAG, "Parse done!");
        return 0;
    }


    /**
     * Two hex digits for a byte, high nibble first; >> binds tighter than &, so the first index is
     * (b >> 4) & 0xf, and (byte) 0xAB, which is -85, gives "AB".
     */
    public static String toHex(byte b) {
        return "" +
                "0123456789ABCDEF".charAt(0xf & b >> 4) +
                "0123456789ABCDEF".charAt(b & 0xf);
    }


    /**
     * Big-endian int from four bytes; only the first is unmasked, and its extra sign bits are
     * shifted out of the top, so {0x00, 0x00, 0x01, 0x2C} gives 300 and a first byte of 0xFF gives
     * a negative result.
     */
    int fromByteArray(byte[] bytes) {
        return bytes[0] << 24 |
                (bytes[1] & 0xFF) << 16 |
                (bytes[2] & 0xFF) << 8 |
                (bytes[3] & 0xFF);
    }


    /**
     * Classifies one command entry of the node in data: sets cmd_class_increase, updates
     * cmd_count_sensor or cmd_count_switch and may set support_wall_switch or
     * support_color_tunable_multilevel, which Parse reads after the node's loop. Class 132 also
     * fills the node's wakeup times.
     */
    void parseCmdClass(int cmd_class, int cmd_len, byte[] parameters, ZwaveAllInfoData data) {
        // The local copy comes from data, which Parse fills from the flag fields before calling,
        // and it hides the field of the same name inside this method.
        int support_notification_type = data.support_notification_type;
        // Set true before the switch so known classes leave it true and only the default branch
        // clears it.
        cmd_class_increase = true;

        switch(cmd_class){
            // Class 0 is accepted without changing any counter.
            case 0:
                break;

            // Each of these classes is accepted and adds one to the sensor counter.
            case 32:
            case 43:
            case 49:
            case 50:
            case 64:
            case 67:
            case 68:
            case 91:
            case 99:
            case 113:
            case 121:
            case 128:
            case 148:
            case 156:
                cmd_count_sensor++;
                break;

            // Each of these classes is accepted and adds one to the switch counter.
            case 37:
            case 38:
            case 96:
            case 98:
            case 102:
                cmd_count_switch++;
                break;

            // Class 48 is counted as a sensor only when the node's notification flag is not 1 and
            // either the entry length exceeds 3 or the routing sensor field left by the latest
            // parseGenericType is 1; it is accepted in every case.
            case 48:
                if(1==support_notification_type){
                    break;
                }else if(3 < cmd_len){
                    cmd_count_sensor++;
                    break;
                }else if(1==support_routing_sensor_binary){
                    cmd_count_sensor++;
                    break;
                }
                break;

            // Flags the node for support_other_type 2 and counts one switch per node, however many
            // class 51 entries it has.
            case 51:
                support_color_tunable_multilevel=1; //RGB_LIGHT
                if(!color_increase){
                    color_increase=true;
                    cmd_count_switch++;
                }
                break;

            // Accepted without counting.
            case 94:
                break;

            case 114:
                // Compares the first six parameter bytes with two fixed patterns as signed Java
                // bytes; a match sets support_wall_switch, and any other class 114 entry counts as
                // a sensor.
                if (1 == parameters[0] && 60 == parameters[1] && 0 == parameters[2] && 1 == parameters[3] && 0 == parameters[4]
                        && (6 == parameters[5] || 21 == parameters[5] || 15 == parameters[5] || 3 == parameters[5] || 18 == parameters[5] || 19 == parameters[5])) {
                    support_wall_switch = 1;
                } else if (0 == parameters[0] && -122 == parameters[1] && 1 == parameters[2] && 3 == parameters[3] && 0 == parameters[4] && 96 == parameters[5]) {
                    support_wall_switch = 1;
                } else {
                    cmd_count_sensor++;
                }
                break;

            // Needs at least 12 parameter bytes; Parse passes 25.
            case 132:
                parseWakeupTime(parameters, data);
                break;

            // Unknown classes touch no counter, and the false gate keeps Parse from recording
            // them.
            default:
                cmd_class_increase = false;
                break;
        }
    }

    private byte[] decodeToUTF8(byte[] oriByte)
    {
        List<Byte> utfByteList = new ArrayList<Byte>();
        for(int i = 0;i<oriByte.length;i++){
            if((oriByte[0]& 0xF9)==0xF9){
                oriByte[0] = (byte) 0x0E;
            }
        }
        for(int i = 0; i<oriByte.length;i+=2)
        {
            if((oriByte[i]& 0x0E)==0x0E) {
                utfByteList.add(oriByte[i + 1]);
            }
        }
        byte[] utfByte= new byte[utfByteList.size()];
        for(int i = 0;i<utfByteList.size();i++){
            utfByte[i] = utfByteList.get(i);
        }
        return utfByte;
    }

    /**
     * Splits parameters 0 to 11 into four three-byte values, min, max, default and step in that
     * order, converts each and marks the node as having the function.
     */
    private void parseWakeupTime(byte[] parameters, ZwaveAllInfoData data) {
        byte[] min_wakeup_Time = new byte[3];
        byte[] max_wakeup_Time = new byte[3];
        byte[] def_wakeup_Time = new byte[3];
        byte[] step_wakeup_Time = new byte[3];

        min_wakeup_Time[0] = parameters[0];
        min_wakeup_Time[1] = parameters[1];
        min_wakeup_Time[2] = parameters[2];

        max_wakeup_Time[0] = parameters[3];
        max_wakeup_Time[1] = parameters[4];
        max_wakeup_Time[2] = parameters[5];

        def_wakeup_Time[0] = parameters[6];
        def_wakeup_Time[1] = parameters[7];
        def_wakeup_Time[2] = parameters[8];

        step_wakeup_Time[0] = parameters[9];
        step_wakeup_Time[1] = parameters[10];
        step_wakeup_Time[2] = parameters[11];

        // The converted values land in the node object passed by Parse, the one whose entry
        // carried class 132.
        data.minWakeupTime = convertWakeupTime(min_wakeup_Time);
        data.maxWakeupTime = convertWakeupTime(max_wakeup_Time);
        data.defWakeupTime = convertWakeupTime(def_wakeup_Time);
        data.stepWakeupTime = convertWakeupTime(step_wakeup_Time);

        // Set whenever a class 132 entry is seen, even when all twelve bytes are zero.
        data.hasWakeupFunc = true;
    }

    /**
     * Combines three bytes, first byte highest, each masked to 0..255, into a number from 0 to
     * 16777215; for example 0x00, 0x01, 0x2C gives 300.
     */
    private int convertWakeupTime(byte[] wakeupTime) {
        int h = ((int)wakeupTime[0] & 0xff) << 16;
        int m = ((int)wakeupTime[1] & 0xff) << 8;
        int s = (int)wakeupTime[2] & 0xff;

        return h + m + s;
    }

    /**
     * Clears the node type flags to -1, then sets the flags matching generic and, for some
     * generics, specific; an unknown generic leaves all of them -1. Parse calls it once per node
     * and copies four of the flags into the node straight after, and it leaves support_wall_switch
     * and suppor_wired_door_window_detector alone.
     */
    void parseGenericType(int generic, int specific) {
        //generic and specific type
        //default set
        support_satellite_receiver = -1;
        support_door_bell = -1;
        support_display_device = -1;
        support_door_lock = -1;
        support_remote_control = -1;
        support_meter = -1;
        support_meter_pulse = -1;
        support_non_interoperable = -1;
        support_repeater_slave = -1;
        support_security_panel = -1;
        support_energy_production = -1;
        support_sensor = -1;
        support_smoke_sensor = -1;
        sensor_binary = -1;
        support_routing_sensor_binary = -1;
        support_central_controller = -1;
        support_scene_controller = -1;
        support_installer_tool = -1;
        support_set_top_box = -1;
        support_sub_system_controller = -1;
        support_tv_device = -1;
        support_gateway_device = -1;
        support_power_switch_on_off = -1;
        support_binary_scene_switch = -1;
        support_power_strip_device = -1;
        support_siren_device = -1;
        support_open_close = -1;
        support_color_tunable_binary = -1;
        support_motor_control = -1;
        support_light_dimmer = -1;
        support_multilevel_scene_switch = -1;
        support_fan_switch = -1;
        support_color_tunable_multilevel = -1;

        support_remote_switch = -1;
        support_toggle_switch = -1;
        support_thermostat = -1;
        support_setpoint_thermostat = -1;
        support_garage = -1;
        support_residential_HRV = -1;
        support_window_covering = -1;
        support_zip = -1;
        support_wall_controller = -1;
        support_secure_extender = -1;
        support_general_appliance = -1;
        support_kitchen_applance = -1;
        support_laundry_applance = -1;
        // These four are the flags Parse copies into each node, so resetting them keeps one node's
        // values from reaching the next.
        support_notification_type = -1;
        support_switch_type = -1;
        support_sensor_type = -1;
        support_other_type = -1;

        // For example, generic 32 with specific 1 sets support_sensor_type and
        // support_routing_sensor_binary, while specific 2 sets sensor_binary instead.
        switch(generic){
            case 1:
                support_sensor_type = 1;
                support_remote_control = 1;
                break;
            // Any specific outside 1 to 7 falls back to support_central_controller.
            case 2:
                switch(specific){
                    case 1:
                        support_central_controller = 1;
                        break;
                    case 2:
                        support_scene_controller = 1;
                        break;
                    case 3:
                        support_installer_tool = 1;
                        break;
                    case 4:
                        support_set_top_box = 1;
                        break;
                    case 5:
                        support_sub_system_controller = 1;
                        break;
                    case 6:
                        support_tv_device = 1;
                        break;
                    case 7:
                        support_gateway_device = 1;
                        break;
                    default:
                        support_central_controller = 1;
                        break;
                }
                break;
            // Specific 18 sets support_door_bell; every other specific sets
            // support_satellite_receiver.
            case 3:
                switch(specific){
                    case 18:
                        support_door_bell = 1;
                        break;
                    default:
                        support_satellite_receiver = 1;
                        break;
                }
                break;
            case 4:
                support_display_device = 1;
                break;
            case 5:
                support_secure_extender = 1;
                break;
            // Specifics other than 1, 2 and 3 set no flag for generic 6.
            case 6:
                switch(specific){
                    case 1:
                        support_general_appliance = 1;
                        break;
                    case 2:
                        support_kitchen_applance = 1;
                        break;
                    case 3:
                        support_laundry_applance = 1;
                        break;
                    default:
                        break;
                }
                break;
            // The only generic that sets support_notification_type, which stops class 48 entries
            // from counting as sensors in parseCmdClass.
            case 7:
                support_sensor_type = 1;
                support_notification_type = 1;
                break;
            // Every specific sets support_thermostat, and 67 also sets
            // support_setpoint_thermostat.
            case 8:
                if(specific == 67){
                    support_setpoint_thermostat = 1;
                }
                support_thermostat = 1;
                break;
            case 9:
                support_switch_type = 1;
                support_window_covering = 1;
                break;
            case 15:
                support_repeater_slave = 1;
                support_sensor_type = 1;
                break;
            // Sets support_switch_type for every specific; specific 0 or one above 6 falls back to
            // support_power_switch_on_off.
            case 16:
                support_switch_type = 1;
                switch(specific){
                    case 1:
                        support_power_switch_on_off = 1;
                        break;
                    case 2:
                        support_color_tunable_binary = 1;
                        break;
                    case 3:
                        support_binary_scene_switch = 1;
                        break;
                    case 4:
                        support_power_strip_device = 1;
                        break;
                    case 5:
                        support_siren_device = 1;
                        break;
                    case 6:
                        support_open_close = 1;
                        break;
                    default:
                        support_power_switch_on_off = 1;
                        break;
                }
                break;
            // Specifics other than 1, 2, 4 and 8 fall back to support_motor_control; specific 2
            // sets support_color_tunable_multilevel, which Parse clears again before the command
            // loop.
            case 17:
                support_switch_type = 1;
                switch(specific){
                    case 1:
                        support_light_dimmer = 1;
                        break;
                    case 2:
                        support_color_tunable_multilevel = 1 ;
                        break;
                    case 4:
                        support_multilevel_scene_switch = 1;
                        break;
                    case 8:
                        support_fan_switch = 1;
                        break;
                    default:
                        support_motor_control = 1;
                        break;
                }
                break;
            case 18:
                support_switch_type = 1;
                support_remote_switch = 1;
                break;
            case 19:
                support_switch_type = 1;
                support_toggle_switch = 1;
                break;
            case 21:
                support_zip = 1;
                break;
            case 22:
                support_residential_HRV = 1;
                break;
            case 23:
                support_security_panel = 1;
                break;
            case 24:
                support_wall_controller = 1;
                break;
            // Specific 1 sets the routing flag that parseCmdClass reads for class 48 entries.
            case 32:
                support_sensor_type = 1;
                if(specific == 1){
                    support_routing_sensor_binary = 1;
                }else{
                    sensor_binary = 1;
                }
                break;
            case 33:
                support_sensor_type = 1;
                support_sensor = 1;
                break;
            case 48:
                support_meter_pulse = 1;
                break;
            case 49:
                support_sensor_type = 1;
                support_meter = 1;
                break;
            // Specifics 1 to 10 also set support_switch_type, with 7 setting support_garage in
            // place of support_door_lock; any other specific sets only support_door_lock.
            case 64:
                switch(specific){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        support_switch_type = 1;
                        support_door_lock = 1;
                        break;
                    case 7:
                        support_switch_type = 1;
                        support_garage = 1;
                        break;
                    default:
                        support_door_lock = 1;
                        break;
                }
                break;
            case 80:
                support_energy_production = 1;
                break;
            // Specifics 6 to 10 set support_smoke_sensor and all others support_sensor, with
            // support_sensor_type set in both cases.
            case 161:
                support_sensor_type = 1;
                switch(specific){
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        support_smoke_sensor = 1;
                        break;
                    default:
                        support_sensor = 1;
                        break;
                }
                break;
            case 255:
                support_non_interoperable = 1;
                break;
            default:
                break;
        }
    }


    private void exportByteArrayFile(byte[] data, String filepath) throws IOException {
        try {
            File file = new File(AppUtils.mContext1.getExternalFilesDir(null), filepath);
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the packet for the next run and marks the result as not parsed yet.
     */
    public void setRxMsg(byte[] rxMsg) {
        this.rxMsg = rxMsg;
        failedReason = -1;
    }

    /**
     * Receiver of the parse results; when it is null, run still parses but reports nothing and
     * leaves the totals in shareData unchanged.
     */
    public DeviceParseListener deviceParseListener;

     /**
      * Called on the thread that executes run, after a successful parse, with the list objects
      * held by this instance.
      */
     public interface DeviceParseListener {
        void onParseFinish(ArrayList<ZwaveAllInfoData> dataArrayList, ArrayList<ZwaveRoomInfoData>  roomInfoDataArrayList, ArrayList<ZwaveSceneAllInfoData> sceneDataArrayList);
    }

    /**
     * Must be called before run, which checks the field only after parsing succeeds.
     */
    public void setDeviceParseListener(DeviceParseListener deviceParseListener) {
        this.deviceParseListener = deviceParseListener;
    }

    /**
     * Parses rxMsg and records the result code; only on 0 and with a listener set are the lists
     * passed on, and the totals and house mode are copied to shareData after the listener returns.
     */
    @Override
    public void run() {
        // The code stays in failedReason for callers to inspect after run returns.
        failedReason = Parse(rxMsg);
        if(0==failedReason){
            if(ZwaveAllInfoDataArray!=null){
                // Without a listener the totals and houseMode stay only in this object's fields;
                // shareData receives them only together with a callback.
                if (deviceParseListener != null) {
                    // Passes the field lists themselves, so the listener shares them with this
                    // instance until the next Parse replaces the fields with new lists.
                    deviceParseListener.onParseFinish(this.ZwaveAllInfoDataArray, this.ZwaveRoomAllInfoDataArray, this.ZwaveSceneAllInfoDataArray);
                    shareData.totalNodeCount = totalNodeCount;
                    shareData.totalRoomCount = totalRoomCount;
                    shareData.totalSceneCount = totalSceneCount;
                    shareData.houseMode = houseMode;
                }
            }
        }
    }

    /**
     * Gives the byte's value as 0 to 255: b is widened with its sign, b & 0x80 keeps the top bit
     * as 128 and b & 0x7f the low seven bits; for example (byte) 0xF9, which is -7, gives 128 +
     * 121 = 249.
     */
    int toUnsigned(byte b) {
        return (b&0x80)  + (b&0x7f);
    }
}
