/*
 * Parses one node's byte record into a device description. Fixed header offsets give the node id,
 * class bytes and name, and then a run of 28-byte command records is turned, one at a time, into
 * CmdStatus entries. CmdStatus is an inner class, so while a record parses it reads and writes the
 * enclosing Device's shared flags, counters, arrays and sensor strings, and it may delete entries
 * already in cmd_Status_list. setSwtichOrSensorType must run before the record loop, because the
 * notification flag it sets is passed into every record. A record asks not to be kept by setting
 * the Device's remove flag, which createCmdStatus checks and then resets.
 */
package com.cydenex.models;

import com.cydenex.utility.StringUtils;
import com.cydenex.utility.Utility;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;
import java.util.Iterator;

/**
 * The final fields are fixed by the constructor. The non-final public fields are written while the
 * CmdStatus records parse.
 */
public class Device {

    /**
     * 1 when the record declares at least one command, otherwise 0.
     */
    public final int nodeCount;
    /**
     * cmdLen, cmdClass, cmd and parameters keep the values of the last command record read. With
     * numCmds 0 they are 0 and parameters is null.
     */
    public final int cmdLen;
    public final int cmdClass;
    public final int cmd;
    /**
     * A 25-byte slice made by Arrays.copyOfRange, so it is zero-padded when the input ends early.
     * It is null when numCmds is 0 or when no record fits in the input.
     */
    public final byte[] parameters;
    public final int nodeId;
    public final int capability;
    public final int security;
    /**
     * Holds the raw byte minus one, so a raw 0 gives -1 and 255 gives 254.
     */
    public final int inactiveHours;
    public final int basic;
    public final int generic;
    public final int specific;
    public final int numCmds;
    public final String nodeName;
    /**
     * Hold the signed first parameter byte of the last 0x40 and 0x44 records, written through
     * parseAirStatusData and parseFanData.
     */
    public int airStatus, fanPower;
    /**
     * Each stays -1 until a 0x33 record reports that component, and then holds 0..255.
     */
    public int is_Red = -1, is_Green = -1, is_Blue = -1;
    /**
     * Label of the last record that set one. It is shared by all records, so a later record can
     * read a label an earlier one left.
     */
    public String support_sensor;
    /**
     * Handshake flag: a CmdStatus sets it while parsing to ask not to be stored, and
     * createCmdStatus reads and clears it.
     */
    boolean remove = false;
    /**
     * Set by the first 0x33 record. Every later 0x33 record on the same device is marked for
     * removal, so at most one color entry is kept.
     */
    boolean color_increase = false;
    /**
     * Records kept so far, in input order. A record being parsed can only look back at earlier
     * entries, and the 0x5B, 0x60 and 0x72 cases may remove some of them.
     */
    public final ArrayList<CmdStatus> cmd_Status_list = new ArrayList<>();
    /**
     * Takes the on/off state of a colorful switch record and the non-zero level of 0x26 records;
     * the last writer wins.
     */
    public int colorful_power_on_off_status = 0;;
    /**
     * Each value/unit pair is written by sensor_type for its reading kind and stays null until
     * such a record parses; the last record of that kind wins.
     */
    public String temperature_str = null;
    public String temperature_scale = null;
    public String humidity_str = null;
    public String humidity_scale = null;
    public String luminance_str = null;
    public String luminance_scale = null;
    public String ch4_str = null;
    public String ch4_scale = null;
    public String wallcontroller_str = null;
    public String wallcontroller_scale = null;
    /**
     * Device-level kind flags use -1 for not set and 1 for set. support_notification_type is set
     * for generic 0x07 and is passed to every record as device_support_type.
     */
    public int support_notification_type = -1;
    public int support_routing_sensor_binary = -1;
    public int support_switch_type = -1;
    public int support_sensor_type = -1;
    public int support_other_type = -1;
    /**
     * Set by any 0x30 record whose parameters[1] is 0x01.
     */
    public boolean alarm_switch = false;
    /**
     * When both are true after a record parses, createCmdStatus drops that record and clears both;
     * switch_support is set by the plain-switch branch of 0x25.
     */
    public boolean curtain_support = false;
    public boolean switch_support = false;
    /**
     * Counts 0x60 switch reports that wrote a multi_status slot; isMultiLevel does the same for
     * level reports.
     */
    public int isMulti = 0;
    /**
     * Indexed by channel minus one. The 0x60 handling writes only channels 1..7, so only indexes
     * 0..6 change.
     */
    public boolean multi_status [] = new boolean[128];
    public int isMultiLevel = 0;
    public int multi_level_status [] = new int[128];
    /**
     * Written by parseThermostatData from 0x43 records; the last such record wins.
     */
    public String temperature_str_Thermostat = null;
    public String temperature_scale_Thermostat = null;

    /**
     * Header fields come from offsets 8 to 14, the name from 15 to 34, the command count from 35,
     * and records follow. data[35] is read unconditionally, so input shorter than 36 bytes makes
     * an index read throw.
     */
    public Device(byte[] data) {
        nodeId = Utility.toUnsigned(data[14]);
        capability = Utility.toUnsigned(data[8]);
        security = Utility.toUnsigned(data[9]);
        inactiveHours = Utility.toUnsigned(data[10]) - 1;

        basic = Utility.toUnsigned(data[11]);
        generic = Utility.toUnsigned(data[12]);
        specific = Utility.toUnsigned(data[13]);

        String res = null;
        byte[] name = new byte[25];
        int nameLen = 0;
        // Copies at most 20 bytes into the 25-byte buffer and stops after the first zero byte,
        // which is itself copied. The tail stays zero, so the buffer always contains a terminating
        // zero.
        for (int i = 15; i < 35; i++) {
            name[nameLen++] = data[i];
            if (data[i] != 0) {
                if (15 == i) {
                    res = "";
                    try {
                        String.format("%c", data[i]);
                        res = String.format("%c", data[i]);
                    } catch (IllegalFormatCodePointException e) {

                    }
                } else {
                    res += (char) data[i];
                    res += (char) data[i];
                }
            } else {
                break;
            }
        }
        try {
            new String(name, "UTF-8").intern();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        res = StringUtils.nameFormat(name);
        // Must run before the record loop: it sets support_notification_type, which each
        // createCmdStatus call receives as device_support_type, and a value of 1 makes 0x30
        // records drop themselves.
        setSwtichOrSensorType(generic, specific);

        numCmds = Utility.toUnsigned(data[35]);
        // from starts at the count byte. The first record's length, class and command bytes are
        // therefore at 36, 37 and 38, with parameters at 39..63, and the next record starts at
        // from 63.
        int i = 0, from = 35;
        byte[] tempdata = null;
        int cmdLen_t = 0, cmdClass_t = 0, cmd_t = 0;
        if (numCmds > 0) {
            // each command record takes 28 bytes after the command count
            while (i < numCmds && 3 + from < data.length) {
                cmdLen_t = Utility.toUnsigned(data[1 + from]);
                cmdClass_t = Utility.toUnsigned(data[2 + from]);
                cmd_t = Utility.toUnsigned(data[3 + from]);
                tempdata = Arrays.copyOfRange(data, 4 + from, 29 + from);
                // The Device flags are passed by value, so each record sees them as they stand at
                // that moment. Records parsed earlier may already have changed them.
                createCmdStatus(cmdLen_t, cmdClass_t, cmd_t, tempdata, generic, specific, support_notification_type, support_routing_sensor_binary);
                i++;
                from += 28;
            }
            // If numCmds is positive but not even the first record fits, nodeCount is still 1
            // while the three ints stay 0 and parameters stays null.
            nodeCount = 1;
            cmdLen = cmdLen_t;
            cmdClass = cmdClass_t;
            cmd = cmd_t;
            parameters = tempdata;
        } else {
            nodeCount = 0;
            cmdLen = 0;
            cmdClass = 0;
            cmd = 0;
            parameters = null;
        }
        nodeName = res;
    }

    /**
     * Constructing the CmdStatus runs its whole parse, which may set remove, curtain_support or
     * switch_support on this Device. The checks below read those flags afterwards, so the order
     * matters.
     */
    private void createCmdStatus(int cmdLen, int cmdClass, int cmd, byte[] parameters, int generic, int specific, int device_support_type, int routing_sensor_binary) {
        CmdStatus cmdStatus = new CmdStatus(cmdLen, cmdClass, cmd, parameters, generic, specific, device_support_type, routing_sensor_binary);
        // With both flags set, the record is discarded and the pair is cleared so the next record
        // starts with both false.
        if (curtain_support && switch_support) {
            curtain_support = false;
            switch_support = false;
            return;
        }
        // Otherwise remove decides: false keeps the record, while true drops it and is reset so
        // the next record starts with remove false.
        if (remove == false) {
            cmd_Status_list.add(cmdStatus);
        } else {
            remove = false;
        }
    }

    /**
     * Most listed generic values set one of the switch or sensor flags, and 0x07 also sets the
     * notification flag. For 0x01, 0x31 and 0x40 the result depends on specific. Unlisted pairs,
     * such as generic 0x31 with specific 0x04, leave all three flags at -1.
     */
    void setSwtichOrSensorType(int generic, int specific) {
        switch (generic) {
            case 0x01:
                if (specific == 0x01 || specific == 0x02 || specific == 0x03 || specific == 0x04 || specific == 0x06) {
                    support_sensor_type = 1;
                }
                break;
            case 0x02:
                support_switch_type = 1;
                break;
            case 0x05:
                support_sensor_type = 1;
                break;
            case 0x06:
                support_sensor_type = 1;
                break;
            case 0x07:
                support_sensor_type = 1;
                support_notification_type = 1;
                break;
            case 0x08:
                support_sensor_type = 1;
                break;
            case 0x09:
                support_switch_type = 1;
                break;
            case 0x0F:
                support_sensor_type = 1;
                break;
            case 0x10:
                support_switch_type = 1;
                break;
            case 0x11:
                support_switch_type = 1;
                break;
            case 0X12:
                support_switch_type = 1;
                break;
            case 0x13:
                support_switch_type = 1;
                break;
            case 0x15:
                support_sensor_type = 1;
                break;
            case 0x16:
                support_sensor_type = 1;
                break;
            case 0x17:
                support_sensor_type = 1;
                break;
            case 0x18:
                support_sensor_type = 1;
                break;
            case 0x20:
                support_sensor_type = 1;
                break;
            case 0x21:
                support_sensor_type = 1;
                break;
            case 0x30:
                support_sensor_type = 1;
                break;
            case 0x31:
                if (specific == 0x01 || specific == 0x02 || specific == 0x03) {
                    support_sensor_type = 1;
                }
                break;
            case 0x40:
                if (specific == 0x01 || specific == 0x02 || specific == 0x03 || specific == 0x04 || specific == 0x05 || specific == 0x06 || specific == 0x07 || specific == 0x08 || specific == 0x09 || specific == 0x0A) {
                    support_switch_type = 1;
                }
                break;
            case 0x50:
                support_sensor_type = 1;
                break;
            case 0xA1:
                support_sensor_type = 1;
                break;
            case 0xFF:
                support_sensor_type = 1;
                break;
        }
    }

    /**
     * Stores the signed first byte, so 0xFF is kept as -1. Class 0x44 records call this.
     */
    public void parseFanData(byte[] data) {
        fanPower = Integer.valueOf(data[0]);
    }

    /**
     * Stores the signed first byte in the same way; class 0x40 records call this.
     */
    public void parseAirStatusData(byte[] data) {
        airStatus = Integer.valueOf(data[0]);
    }

    /**
     * Each instance is tied to the Device under construction. It writes that Device's shared
     * fields (remove, support_sensor, colors, multi-channel arrays, sensor strings) as well as its
     * own.
     */
    public class CmdStatus {
        public int cmdLen, cmd_class, cmd, generic, specific, device_support_type;
        public byte[] parameters;
        public String parse_str = "", live_str = "", scale_str = "", sensor_compare_string;
        /**
         * Per-record flags use -1 for absent and 1 for present, and some branches set 0 to
         * suppress a kind. cmd_on_off_status holds a state whose meaning depends on the class: 0/1
         * for binary kinds, the level for 0x26, the channel for 0x60. isControllble is 1 for
         * settable classes, 0 for reports, and -1 for unrecognised 0x60 payloads.
         */
        public int support_temperature = -1, support_luminance = -1,
                support_curtain = -1, support_switch = -1,
                support_multichannal_switch = -1, support_multilevel_switch = -1,
                support_wall_controller = -1, support_smoke = -1,
                support_motion = -1, support_window_door = -1,
                support_alarm = -1, support_color_switch = -1,
                support_co = -1, support_co2 = -1,
                support_heat = -1, support_water = -1,
                support_freeze = -1, support_tamper = -1,
                support_aux = -1, support_tilt = -1,
                support_glass_break = -1, support_humidity = -1,
                support_ch4 = -1, support_colorful = -1,
                support_colorful_switch = -1, support_battery = -1,
                suppor_wired_door_window_detector = -1, support_access_control = -1, support_home_security = -1,
                support_power_management = -1, support_system = -1, support_emergency = -1,
                support_clock = -1, support_appiance = -1, support_home_health = -1,
                is_support_input = -1, support_power_meter = -1, support_door_lock = -1,
                support_intrusion = -1, cmdLen_sensor, routing_sensor_binary = -1, sensor_type_value = 0,
                cmd_on_off_status, power_meter_value_size = 0, support_wall_switch = -1,
                support_buzzer = -1, support_meter = -1, support_thermostat = -1,
                support_setpoint_thermostat = -1, support_panic = -1, support_garage = -1,
                support_remote_control = -1, support_scene_control = -1, cmd_multi_status, isControllble;

        /**
         * Leaves every field at its default and does no parsing.
         */
        public CmdStatus() {
        }

        /**
         * Parses at once, so the classification chain below sees every flag that parse_Parameters
         * set, plus the defaults.
         */
        public CmdStatus(int cmdLen, int cmd_class, int cmd, byte[] parameters, int generic, int specific, int device_support_type, int routing_sensor_binary) {
            this.cmdLen = cmdLen;
            this.cmd_class = cmd_class;
            this.cmd = cmd;
            this.parameters = parameters;
            this.generic = generic;
            this.specific = specific;
            this.device_support_type = device_support_type;
            this.routing_sensor_binary = routing_sensor_binary;
            parse_Parameters(generic, specific, device_support_type, routing_sensor_binary);
            // A wall switch also marks the Device's other-type flag, even if the chain below
            // classifies the record by a flag listed earlier.
            if(1 == support_wall_switch) {
                support_other_type = 1;
            }
            // The first matching flag wins, so the order is a priority. Example: class 0x26 with
            // generic 0x11 and specific 0x01 sets both support_switch and
            // support_multilevel_switch, and the chain gives 1, not 7. A record with no flag set
            // reaches the last branch, gets -1 and is removed.
            if (1 == support_curtain) {
                sensor_type_value = 0;
            } else if (1 == support_switch) {
                sensor_type_value = 1;
            } else if (1 == support_colorful_switch){
                sensor_type_value = 2;
                colorful_power_on_off_status = cmd_on_off_status;
                remove = true;
            } else if (1 == support_alarm) {
                sensor_type_value = 3;
            } else if (1 == support_colorful) {
                sensor_type_value = 4;
            } else if (1 == support_door_lock){
                sensor_type_value = 5;
            } else if (1 == support_wall_switch){
                sensor_type_value = 6;
            } else if (1 == support_multilevel_switch){
                sensor_type_value = 7;
            } else if (1 == support_buzzer){
                sensor_type_value = 8;
            } else if (1 == support_smoke) {
                sensor_type_value = 100;
            } else if (1 == support_motion) {
                sensor_type_value = 101;
            } else if (1 == support_window_door) {
                sensor_type_value = 102;
            } else if (1 == support_luminance) {
                sensor_type_value = 103;
            } else if (1 == support_temperature) {
                sensor_type_value = 104;
            } else if (1 == support_humidity) {
                sensor_type_value = 105;
            } else if (1 == support_co) {
                sensor_type_value = 106;
            } else if (1 == support_co2) {
                sensor_type_value = 107;
            } else if (1 == support_heat) {
                sensor_type_value = 108;
            } else if (1 == support_water) {
                sensor_type_value = 109;
            } else if (1 == support_freeze) {
                sensor_type_value = 110;
            } else if (1 == support_tamper) {
                sensor_type_value = 111;
            } else if (1 == support_aux) {
                sensor_type_value = 112;
            } else if (1 == support_tilt) {
                sensor_type_value = 113;
            } else if (1 == support_glass_break) {
                sensor_type_value = 114;
            } else if (1 == support_battery) {
                sensor_type_value = 115;
            } else if (1 == support_power_meter) {
                sensor_type_value =116;
            } else if (1 == support_intrusion) {
                sensor_type_value = 117;
            } else if (1 == suppor_wired_door_window_detector) {
                // cmdLen_sensor is assigned only for 0x30 records with cmdLen below 3 and
                // otherwise stays 0, so the value is 128 while it is 0 or any length under 3.
                if (cmdLen_sensor < 3) {
                    sensor_type_value = 128;
                } else {
                    sensor_type_value = 118;
                }
            } else if (1 == support_panic) {
                sensor_type_value = 119;
            } else if (1 == support_setpoint_thermostat) {
                sensor_type_value = 120;
            } else if (1 == support_remote_control) {
                sensor_type_value = 121;
            } else if (1 == support_scene_control) {
                sensor_type_value = 122;
            } else if (1 == support_garage) {
                sensor_type_value = 123;
            } else if (1 == support_wall_controller) {
                sensor_type_value = 124;
            } else if (1 == support_thermostat) {
                sensor_type_value = 125;
            } else if (1 == support_ch4) {
                sensor_type_value = 126;
            } else {
                remove = true;
                sensor_type_value = -1;
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Class 0x20 uses the result as the remove flag. Only generic 0x18 with specific 0x01
         * returns false and keeps the record; every other pair returns true. The 0x72 path ignores
         * the result, so there the panic or remote-control flags set here still reach the chain.
         */
        public boolean manufacturer_specific(int generic,int specific) {
            if (0x07 == generic) {
                if (specific == 0x01)
                    support_panic = 1;
                return true;
            }
            if(0x01 == generic){
                if(specific == 0x01)
                    support_remote_control =1;
                return true;
            }
            if (0x18 == generic) {
                if (specific == 0x01) {
                    support_wall_controller = 1;
                    // Stores the signed byte, so 0x05 gives 5 and 0xFF gives -1; live_str holds
                    // the same number as text.
                    cmd_on_off_status = parameters[0];
                    live_str = Byte.valueOf(parameters[0]).toString();
                    return false;
                }
                return true;
            }
            return true;
        }

        /**
         * Only generic 0x08 changes anything. Specific 0x04 marks a setpoint thermostat, and
         * specific 0x06 does so only when parameters[1] is one of the three listed bytes,
         * otherwise a plain thermostat. Other pairs leave the flags as they were.
         */
        public void sensor_multilevel_type(int generic, int specific) {
            switch (generic){
                case 0x08:
                    switch (specific) {
                        case 0x04:
                            support_setpoint_thermostat = 1;
                            break;
                        case 0x06:
                            if ((parameters[1] == (byte) 0x42) || (parameters[1] == (byte) 0x2A) || (parameters[1] == (byte) 0x22)) {
                                support_setpoint_thermostat = 1;
                            } else {
                                support_thermostat = 1;
                                support_temperature = -1;
                            }
                            break;
                    }
                    break;
            }
        }

        /**
         * Sets kind flags for switch-like records and appends a label line to parse_str. Generic
         * 0x10 with specific 0x05 sets the siren flags without a label. Callers test the flags
         * right after the call.
         */
        public void switch_multilevel_type(int generic, int specific) {
            switch (generic) {
                case 0x07:
                    if (specific == 0x01) {
                        support_buzzer = 1;
                        support_alarm = 1;
                        parse_str = parse_str + "\n Siren";
                    }
                    break;
                case 0x10:
                    if(specific == 0x05){
                        support_buzzer = 1;
                        support_alarm = 1;
                    } else if(specific == 0x00){
                        support_switch = 1;
                        parse_str = parse_str + "\n Switch";
                    }
                    break;
                case 0x11:
                    switch(specific) {
                        case 0x00:
                            support_buzzer = 1;
                            support_alarm = 1;
                            support_multilevel_switch = 1;
                            parse_str = parse_str + "\n Siren";
                            break;
                        case 0x01:
                            support_switch = 1;
                            support_multilevel_switch = 1;
                            parse_str = parse_str + "\n Switch";
                            break;
                        case 0x02:
                            support_colorful_switch = 1;
                            parse_str = parse_str + "\n Switch";
                            break;
                        case 0x04:
                            support_switch = 1;
                            support_multilevel_switch = 1;
                            parse_str = parse_str + "\n Dimmer";
                            break;
                        case 0X05:
                        case 0X06:
                        case 0X07:
                            support_curtain = 1;
                            parse_str = parse_str + "\n Curtain";
                            break;
                    }
                    break;
                case 0x09:
                    if(specific == 0x01){
                        support_curtain = 1;
                        parse_str = parse_str + "\n Curtain";
                    }
                    break;
            }
        }

        /**
         * Dispatches on the command class byte. Each branch reads fixed positions of the 25
         * parameters, sets this record's kind flags and may set the Device remove flag. Any class
         * not listed sets remove, so such records are never stored.
         */
        public void parse_Parameters(int generic, int specific, int device_support_type, int routing_sensor_binary) {
            switch (cmd_class) {
                case 0x20: {
                    // Basic class: kept only for the wall controller pair handled in
                    // manufacturer_specific.
                    boolean ret = manufacturer_specific(generic, specific);
                    remove = ret;
                    break;
                }
                case 0x30:
                    // Records of devices with support_notification_type 1, which is generic 0x07,
                    // are always dropped here.
                    if (1 != device_support_type) {
                        // Long form: parameters[1] picks the sensor kind and parameters[0] the
                        // state, 0 for status 0 and 0xFF for status 1. Any other state byte leaves
                        // the status at 0 and adds no label line.
                        if (3 < cmdLen) {
                            switch (parameters[1]) {
                                case 0x01:
                                    alarm_switch = true;
                                    // 0x01 is general purpose unless switch_multilevel_type finds
                                    // a siren, in which case the record is dropped. The Device's
                                    // alarm_switch is set either way.
                                    switch_multilevel_type(generic, specific);
                                    if (1 == support_alarm) {
                                        support_sensor = "Siren";
                                        remove = true;
                                    } else {
                                        support_sensor = "General purpose";
                                    }
                                    break;
                                case 0x02:
                                    support_smoke = 1;
                                    support_sensor = "Smoke";
                                    break;
                                case 0x03:
                                    support_co = 1;
                                    support_sensor = "CO";
                                    break;
                                case 0x04:
                                    support_co2 = 1;
                                    support_sensor = "CO2";
                                    break;
                                case 0x05:
                                    support_heat = 1;
                                    support_sensor = "Heat";
                                    break;
                                case 0x06:
                                    support_water = 1;
                                    support_sensor = "Water";
                                    break;
                                case 0x07:
                                    support_freeze = 1;
                                    support_sensor = "Freeze";
                                    break;
                                case 0x08:
                                    support_tamper = 1;
                                    support_sensor = "Tamper";
                                    break;
                                case 0x09:
                                    support_aux = 1;
                                    support_sensor = "Aux";
                                    break;
                                case 0x0A:
                                    support_window_door = 1;
                                    support_sensor = "Door/Window";
                                    break;
                                case 0x0B:
                                    support_tilt = 1;
                                    support_sensor = "Tilt";
                                    break;
                                case 0x0C:
                                    support_motion = 1;
                                    support_sensor = "Motion";
                                    break;
                                case 0x0D:
                                    support_glass_break = 1;
                                    support_sensor = "Glass Break";
                                    break;
                            }
                            if (parameters[0] == 0) {
                                parse_str = parse_str + "\n" + support_sensor;
                                cmd_on_off_status = 0;
                            } else if ((byte) -1 == parameters[0]) {
                                parse_str = parse_str + "\n" + support_sensor;
                                cmd_on_off_status = 1;
                            }
                        } else {
                            // Short form: a cmdLen below 3 is kept in cmdLen_sensor for the
                            // wired-detector choice in the constructor.
                            if (cmdLen < 3) {
                                cmdLen_sensor = cmdLen;
                            }
                            // With routing_sensor_binary 1 the record becomes a common sensor.
                            // Otherwise only cmdLen 3 with generic 0xA1 and specific 0x02 becomes
                            // a wired detector, and anything else is dropped here or by the
                            // constructor's fallback.
                            if (1 == routing_sensor_binary) {
                                if (parameters[0] == 0) {
                                    parse_str = parse_str + "\nDevice idle";
                                    cmd_on_off_status = 0;
                                } else if ((byte) -1 == parameters[0]) {
                                    parse_str = parse_str + "\nDevice triggered";
                                    cmd_on_off_status = 1;
                                }
                                support_sensor = "Common Sensor";
                                suppor_wired_door_window_detector = 1;
                            } else if (cmdLen == 3) {
                                if (generic == 0xA1 && specific == 0x02) {
                                    suppor_wired_door_window_detector = 1;
                                }
                            } else {
                                remove = true;
                            }
                        }
                        isControllble = 0;
                    } else {
                        remove = true;
                    }
                    break;
                case 0x31:
                    sensor_type(parameters);
                    isControllble = 0;
                    break;
                case 0x32: {
                    is_support_input = 1;
                    support_power_meter = 1;
                    // Meter report: parameters[0] and [1] become 8-digit binary strings cut into
                    // fields. scale is the top bit of [0] followed by bits 4..3 of [1]. Bits 6..5
                    // of [0] give kWh_kVAh and bits 4..0 give type_1, while bits 7..5 of [1] are
                    // prec and bits 2..0 are size.
                    String scale_Bits = String.format("%8s", Integer.toBinaryString(parameters[0] & 0xFF)).replace(' ', '0');
                    String prec_size_Bits = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
                    int scale = Integer.valueOf(scale_Bits.substring(0, 1) + prec_size_Bits.substring(3, 5), 2);
                    int kWh_kVAh = Integer.valueOf(scale_Bits.substring(1, 3), 2);
                    int type_1 = Integer.valueOf(scale_Bits.substring(3, 8), 2);
                    int prec = Integer.valueOf(prec_size_Bits.substring(0, 3), 2);
                    int size = Integer.valueOf(prec_size_Bits.substring(5, 8), 2);
                    // Example: [0]=0x21 and [1]=0x12 give type_1 1, scale 2, prec 0 and size 2.
                    // Value bytes 0x04 0xB0 then give linear 1024+176=1200, so res and value are
                    // both 1200.
                    int shift = (size - 1) * 8;
                    double divisor = Math.pow(10, prec);
                    power_meter_value_size = size;
                    // big-endian value of "size" bytes starting at index 2
                    double linear = 0;
                    int valueShift = shift;
                    // For size 4 the top byte is shifted by 24 and may set the sign bit.
                    // toBinaryString then yields 32 digits, which Long.valueOf reads as a positive
                    // number, so the sum stays unsigned.
                    for (int i = 2; i < size + 2; i++) {
                        linear += Long.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << valueShift)).replace(' ', '0'), 2);
                        valueShift -= 8;
                    }
                    int offset = size + 2;
                    // Dividing by 10^prec gives the scaled reading, and value rounds it to a whole
                    // number: 1234 with prec 1 gives res 123.4 and value 123.
                    double res = linear / divisor;
                    int value = (int) Math.round(res);
                    // the bytes after the two-byte field are read but not used
                    if (Integer.valueOf(String.format("%16s", Integer.toBinaryString((parameters[offset] & 0xFF) << 8)).replace(' ', '0'), 2)
                            + Integer.valueOf(String.format("%16s", Integer.toBinaryString(parameters[offset + 1] & 0xFF)).replace(' ', '0'), 2) != 0) {
                        // size is at most 7, so offset is at most 9 and every index read here
                        // stays within the 25 parameter bytes.
                        for (int i = offset + 2; i < offset + 2 + size; i++) {
                            Long.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << shift)).replace(' ', '0'), 2);
                            shift -= 8;
                        }
                    }
                    // NumberFormat follows the default locale and keeps at most two decimals.
                    // live_str first shows the rounded value and may be replaced per unit below.
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMaximumFractionDigits(2);
                    live_str = String.valueOf(format.format(value));
                    // type_1 picks the meter kind and scale the unit. Unlisted combinations leave
                    // scale_str unchanged but still add the meter label. kWh shows res unrounded,
                    // so 123.4 stays 123.4.
                    switch (type_1) {
                        case 1:
                            switch (scale) {
                                case 0:
                                    scale_str = "kWh";
                                    live_str = String.valueOf(format.format(res));
                                    break;
                                case 1:
                                    scale_str = "kVAh";
                                    break;
                                case 2:
                                    scale_str = "W";
                                    // The length test counts the formatted text, grouping
                                    // separators included. In a locale that groups thousands, 1200
                                    // formats as 1,200, so it becomes 1.2 kW after rounding to one
                                    // decimal, while 999 stays in W.
                                    if (live_str.length() >=4){
                                        scale_str = "kW";
                                        live_str = String.valueOf(format.format(Math.round(value / 1000.0 * 10.0) / 10.0));
                                    }
                                    break;
                                case 3:
                                    scale_str = "Pulse";
                                    break;
                                case 4:
                                    scale_str = "V";
                                    break;
                                case 5:
                                    scale_str = "A";
                                    break;
                                case 6:
                                    scale_str = "P.F";
                                    break;
                            }
                            parse_str = parse_str + "\nPower meter";
                            break;
                        case 2:
                            switch (scale) {
                                case 0:
                                    scale_str = "C.M";
                                    break;
                                case 1:
                                    scale_str = "C.F";
                                    break;
                                case 3:
                                    scale_str = "Pulse";
                                    break;
                            }
                            parse_str = parse_str + "\nGas meter";
                            break;
                        case 3:
                            switch (scale) {
                                case 0:
                                    scale_str = "C.M";
                                    break;
                                case 1:
                                    scale_str = "C.F";
                                    break;
                                case 2:
                                    scale_str = "US gallons";
                                    break;
                                case 3:
                                    scale_str = "Pulse";
                                    break;
                            }
                            parse_str = parse_str + "\nWater meter";
                            break;
                    }
                    isControllble = 0;
                    break;
                }
                case 0x33:
                    // color_increase lives on the Device, so only the first color record becomes
                    // the Color Bulb entry. Later ones still update the component below but are
                    // dropped.
                    if (!color_increase) {
                        color_increase = true;
                        support_colorful = 1;
                        isControllble = 1;
                        parse_str = parse_str + "\nColor Bulb";
                    } else {
                        remove = true;
                    }
                    // parameters[0] selects the component and parameters[1] gives its value. %x on
                    // a Byte formats a negative value as unsigned, so 0xC8 gives c8, which parses
                    // to 200, keeping the range 0..255.
                    switch (parameters[0]) {
                        case 0x02:
                            String color1 = String.format("0x%x", parameters[1]).replace("0x", "");
                            is_Red = Integer.parseInt(color1, 16);
                            break;
                        case 0x03:
                            String color2 = String.format("0x%x", parameters[1]).replace("0x", "");
                            is_Green = Integer.parseInt(color2, 16);
                            break;
                        case 0x04:
                            String color3 = String.format("0x%x", parameters[1]).replace("0x", "");
                            is_Blue = Integer.parseInt(color3, 16);
                            break;
                    }
                    break;
                case 0x26:
                    // Level report: 0 is off, 0xFF becomes 100, and any other byte keeps its
                    // signed value. Non-zero states are copied to the Device's
                    // colorful_power_on_off_status.
                    switch_multilevel_type(generic, specific);
                    if (parameters[0] == 0) {
                        parse_str = parse_str + "\n";
                        cmd_on_off_status = 0;
                    } else {
                        parse_str = parse_str + "\n";
                        if ((byte) -1 == parameters[0]) {
                            cmd_on_off_status = 100;
                        } else {
                            cmd_on_off_status = parameters[0];
                        }
                        colorful_power_on_off_status = cmd_on_off_status;
                    }
                    // If any stored record is a water sensor, this record's siren flags are
                    // cleared, so the chain classifies it by another flag.
                    for (CmdStatus cmdStatus : cmd_Status_list){
                        if(cmdStatus.support_water == 1){
                            support_buzzer = -1;
                            support_alarm = -1;
                            break;
                        }
                    }
                    isControllble = 1;
                    break;
                case 0x25:
                    switch_multilevel_type(generic, specific);
                    // For generic 0x10 with specific 0x01, only the first earlier 0x71 record is
                    // consulted. If it is a smoke sensor, this record becomes an alarm and its
                    // switch flag is set to 0, so the chain picks the alarm.
                    if (0x10 == generic && 0x01 == specific) {
                        // only the first notification entry is checked
                        for (CmdStatus cmdStatus : cmd_Status_list) {
                            if (cmdStatus.cmd_class == 0x71) {
                                if (1 == cmdStatus.support_smoke) {
                                    support_alarm = 1;
                                    support_switch = 0;
                                }
                                break;
                            }
                        }
                    }
                    // Siren or alarm: 0 means status 0 and every other byte status 1.
                    if (1 == support_buzzer) {
                        support_sensor = "Siren";
                        if (parameters[0] == 0) {
                            parse_str = parse_str + "\n" + support_sensor;
                            cmd_on_off_status = 0;
                        } else {
                            parse_str = parse_str + "\n" + support_sensor;
                            cmd_on_off_status = 1;
                        }
                    } else if (1 == support_alarm) {
                        support_sensor = "Siren";
                        if (parameters[0] == 0) {
                            parse_str = parse_str + "\n" + support_sensor;
                            cmd_on_off_status = 0;
                        } else {
                            parse_str = parse_str + "\n" + support_sensor;
                            cmd_on_off_status = 1;
                        }
                    } else if (1 == support_curtain) {
                        remove = true;
                    } else {
                        // Plain switch: marks the Device's switch_support. 0 gives status 0, and
                        // 0xFF or any positive byte gives 1; other negative bytes leave the status
                        // at 0.
                        support_switch = 1;
                        switch_support = true;
                        if (parameters[0] == 0) {
                            parse_str = parse_str + "\n Switch";
                            cmd_on_off_status = 0;
                        } else
                            if ((byte) -1 == parameters[0] || parameters[0] > 0) {
                            parse_str = parse_str + "\n Switch";
                            cmd_on_off_status = 1;
                        }
                    }
                    isControllble = 1;
                    break;
                case 0x60: {
                    int channel = 0;
                    // Scans the stored records once and stops at the first that is 0x25, which is
                    // removed, or a 0x60 whose parameters[2] is not 50, the meter value 0x32. That
                    // 0x60 entry is removed if it is first in the list, or if it is a switch whose
                    // status is below this report's parameters[0]. Breaking right after a removal
                    // means the loop never advances over the changed list.
                    for(CmdStatus cmdStatus : cmd_Status_list){
                        if((0x25 == cmdStatus.cmd_class)) {
                            cmd_Status_list.remove(channel);
                            break;
                        } else if (0x60 == cmdStatus.cmd_class){
                            if (!(50 == cmdStatus.parameters[2])) {
                                if (0 == channel) {
                                    cmd_Status_list.remove(channel);
                                } else {
                                    if (1 == cmdStatus.support_switch) {
                                        if (cmdStatus.cmd_on_off_status < parameters[0]) {
                                            cmd_Status_list.remove(channel);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        channel++;
                    }
                    // Only these generic and specific pairs make the record a multi-channel entry;
                    // others skip the payload handling below.
                    if (0x10 == generic && (0x01 == specific ||specific == 0x00)) {
                        support_switch = 1;
                        support_other_type = 1;
                        support_multichannal_switch = 1;
                    } else if (0x31 == generic && 0x01 == specific) {
                        support_multichannal_switch = 1;
                    }
                    if (1 == support_multichannal_switch) {
                        support_sensor = "Multi channel";
                        // parameters[2] holds one of the class numbers handled in this switch,
                        // parameters[0] the channel and parameters[4] the state. Example: {3, x,
                        // 0x25, x, 0xFF} sets multi_status[2] true and increments isMulti. Only
                        // channels 1..7 are stored, and channel 8 is clamped to 7 afterwards
                        // without storing.
                        if (parameters[2] == 0x25) {
                            isControllble = 1;
                            cmd_on_off_status = Integer.parseInt((Byte.valueOf(parameters[0])).toString());
                            if (cmd_on_off_status < 8 && cmd_on_off_status > 0 && 0x25 == parameters[2]) {
                                if (parameters[4] == 0) {
                                    multi_status[cmd_on_off_status - 1] = false;
                                    isMulti++;
                                } else if ((byte) -1 == parameters[4]) {
                                    multi_status[cmd_on_off_status - 1] = true;
                                    isMulti++;
                                }
                            }
                            if (cmd_on_off_status == 8) {
                                cmd_on_off_status = 7;
                            }
                        } else if (parameters[2] == 0x26) {
                            isControllble = 1;
                            cmd_multi_status = Integer.parseInt((Byte.valueOf(parameters[0])).toString());
                            // The stored level is the signed byte in parameters[4].
                            if (cmd_multi_status < 8 && cmd_multi_status > 0 && 0x26 == parameters[2]) {
                                multi_level_status [cmd_multi_status - 1] = parameters[4];
                                isMultiLevel++;
                            }
                            if (cmd_multi_status == 8) {
                                cmd_multi_status = 7;
                            }
                        } else if (parameters[2] == 0x32) {
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 1;
                            support_power_meter = 1;
                            isControllble = 0;
                            parseMultiMeterData(parameters);
                        }
                    }
                    // Any other payload class clears the switch flags and marks the record not
                    // controllable, whether or not it was recognised as multi-channel.
                    if (parameters[2] != 0x32 && parameters[2] != 0x25 && parameters[2] != 0x26) {
                        isControllble = -1;
                        support_switch = -1;
                        support_other_type = -1;
                        support_multichannal_switch = -1;
                    }
                    break;
                }
                case 0x5B: {
                    // A parameters[2] other than 1 makes this a scene control: the first stored
                    // wall controller record is removed and live_str shows the signed byte. With 1
                    // no flag is set, and the constructor's fallback drops the record.
                    if (parameters[2] != 1) {
                        support_scene_control = 1;
                        support_wall_controller = -1;
                        int index = 0;
                        for (CmdStatus cmdStatus : cmd_Status_list) {
                            if (cmdStatus.support_wall_controller == 1) {
                                cmd_Status_list.remove(index);
                                break;
                            }
                            index++;
                        }
                        live_str = String.valueOf(parameters[2]);
                    } else {
                        support_scene_control = -1;
                    }
                    break;
                }
                case 0x71:
                    // cmdLen above 4 is the long form that notification_sensor handles.
                    if (4 < cmdLen) {
                        notification_sensor(parameters);
                        isControllble = 0;
                    } else if (4 == cmdLen && 1 == routing_sensor_binary) {
                        if (parameters[0] == (byte) 0x00) {
                            if (parameters[1] == 0) {
                                remove = true;
                            }
                            if (17 == parameters[1]) {
                                remove = true;
                            }
                        } else if ((byte) 0x01 == parameters[0]){
                            if (17 == parameters[1]) {
                                remove = true;
                            }
                        } else if ((byte) 0x03 == parameters[0]) {
                            if ((byte) 0xFF != parameters[1]) {
                                support_tamper = 1;
                                support_sensor = "Tamper";
                                if (1 == parameters[1]) {
                                    cmd_on_off_status = 1;
                                } else {
                                    cmd_on_off_status = 0;
                                }
                            }
                        }
                        isControllble = 0;
                    } else {
                        remove = true;
                    }
                    // Heat notifications are never stored, whichever branch set the flag.
                    if (support_heat == 1) {
                        remove = true;
                    }
                    break;
                case 0x72:
                    // Compares the first six parameter bytes with fixed patterns. The first marks
                    // a wall switch, the next two run manufacturer_specific for its flags while
                    // ignoring its result, and the last deletes every stored 0x5B record. A record
                    // matching none sets no kind flag, so the constructor drops it.
                    if (parameters[0] == 0x01 && parameters[1] == 0x3c && parameters[2] == 0x00 && parameters[3] == 0x01 &&
                            parameters[4] == 0x00 && (parameters[5] == 0x03 || parameters[5] == 0x12)) {
                        support_wall_switch = 1;
                    } else if (parameters[0] == 0x00 && parameters[1] == (byte) 0x86 && parameters[2] == 0x00 &&
                            parameters[3] == 0x01 && parameters[4] == 0x00 && parameters[5] == 0x03) {
                        manufacturer_specific(generic, specific);
                    } else if (parameters[0] == 0x00 && parameters[1] == (byte) 0x86 && parameters[2] == 0x00 &&
                            parameters[3] == 0x01 && parameters[4] == 0x00 && parameters[5] == 0x26) {
                        manufacturer_specific(generic, specific);
                    } else if (parameters[0] == 0x01 && parameters[1] == 0x3c && parameters[2] == 0x00 &&
                            parameters[3] == 0x09 && parameters[4] == 0x00 && parameters[5] == (byte) 0x22) {
                        // Removing through the iterator lets the scan continue past each deleted
                        // entry, so every matching record goes, not just the first.
                        Iterator<CmdStatus> iterator = cmd_Status_list.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().cmd_class == 0x5B) {
                                iterator.remove();
                            }
                        }
                    }
                    isControllble = 0;
                    break;
                case 0x9C: {
                    // parameters[1] picks the alarm kind and parameters[2] its level, where 0
                    // gives status 0 and anything else 1. Kind 0x00 only sets the label and
                    // unlisted kinds set nothing, so those records carry no flag and are dropped.
                    switch (parameters[1]) {
                        case 0x00:
                            support_sensor = "Grneral Propose Alarm";
                            break;
                        case 0x01:
                            support_smoke = 1;
                            support_sensor = "Smoke";
                            if (parameters[2] == 0) {
                                cmd_on_off_status = 0;
                            } else {
                                cmd_on_off_status = 1;
                            }
                            break;
                        case 0x03:
                            support_co2 = 1;
                            support_sensor = "CO2";
                            if (parameters[2] == 0) {
                                cmd_on_off_status = 0;
                            } else {
                                cmd_on_off_status = 1;
                            }
                            break;
                        case 0x04:
                            support_heat = 1;
                            support_sensor = "Heat";
                            if (parameters[2] == 0) {
                                cmd_on_off_status = 0;
                            } else {
                                cmd_on_off_status = 1;
                            }
                            break;
                        case 0x05:
                            support_water = 1;
                            support_sensor = "Water";
                            if (parameters[2] == 0) {
                                cmd_on_off_status = 0;
                            } else {
                                cmd_on_off_status = 1;
                            }
                            break;
                    }
                    isControllble = 0;
                    break;
                }
                case 0x80:
                    // The battery level is the signed first byte as text, so 0x64 gives 100.
                    support_battery = 1;
                    is_support_input = 1;
                    scale_str = "%";
                    live_str = String.valueOf(parameters[0]);
                    parse_str = parse_str + "\nBattery";
                    sensor_compare_string = "Battery";
                    break;
                case 0x66:
                    // Only generic 0x40 with specific 0x07 sets the garage flag. Without it the
                    // constructor drops the record, despite the status set here.
                    checkBarrierOperator(generic, specific);
                    if(parameters[0] == 0){
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    isControllble = 1;
                    break;
                case 0x40:
                    // These three classes share the generic 0x08 flags from
                    // sensor_multilevel_type, then pass the parameters to their own decoder. The
                    // 0x40 and 0x44 decoders write the Device even when the record itself ends up
                    // dropped.
                    sensor_multilevel_type(generic, specific);
                    parseAirStatusData(parameters);
                    isControllble = 1;
                    break;
                case 0x43:
                    sensor_multilevel_type(generic, specific);
                    parseThermostatData(parameters);
                    isControllble = 1;
                    break;
                case 0x44:
                    sensor_multilevel_type(generic, specific);
                    parseFanData(parameters);
                    isControllble = 1;
                    break;
                case 0x94:
                    // live_str is the signed byte at parameters[5].
                    support_scene_control = 1;
                    live_str = String.valueOf(parameters[5]);
                    break;
                case 0x62:
                    // 0 in parameters[0] gives status 0, and any other byte gives 1.
                    support_door_lock = 1;
                    isControllble = 1;
                    parse_str = parse_str + "\nDoor Lock";
                    if(parameters[0] == 0) {
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    break;
                default:
                    remove = true;
            }
        }

        /**
         * Uses the same field layout and arithmetic as the 0x32 branch, shifted by four bytes: the
         * header is at parameters[4] and [5] and the value starts at 6. It formats with
         * String.valueOf, with no grouping or decimal limit, so 1200 W is 1200, length 4, and
         * switches to 1.2 kW.
         */
        private void parseMultiMeterData(byte[] parameters) {
            String scale_Bits = String.format("%8s", Integer.toBinaryString(parameters[4] & 0xFF)).replace(' ', '0');
            String prec_size_Bits = String.format("%8s", Integer.toBinaryString(parameters[5] & 0xFF)).replace(' ', '0');
            int scale = Integer.valueOf(scale_Bits.substring(0, 1) + prec_size_Bits.substring(3, 5), 2);
            int kWh_kVAh = Integer.valueOf(scale_Bits.substring(1, 3), 2);
            int type_1 = Integer.valueOf(scale_Bits.substring(3, 8), 2);
            int prec = Integer.valueOf(prec_size_Bits.substring(0, 3), 2);
            int size = Integer.valueOf(prec_size_Bits.substring(5, 8), 2);
            int shift = (size - 1) * 8;
            double divisor = Math.pow(10, prec);
            power_meter_value_size = size;
            // big-endian value of "size" bytes starting at index 6
            double linear = 0;
            int valueShift = shift;
            for (int i = 6; i < size + 6; i++) {
                linear += Long.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << valueShift)).replace(' ', '0'), 2);
                valueShift -= 8;
            }
            int offset = size + 6;
            double res = linear / divisor;
            int value = (int)Math.round(res);
            // the bytes after the two-byte field are read but not used
            if (Integer.valueOf(String.format("%16s", Integer.toBinaryString((parameters[offset] & 0xFF) << 8)).replace(' ', '0'), 2)
                    + Integer.valueOf(String.format("%16s", Integer.toBinaryString(parameters[offset + 1] & 0xFF)).replace(' ', '0'), 2) != 0) {
                // With size at most 7, offset is at most 13 and the highest index read is 21,
                // inside the 25 bytes.
                for (int i = offset + 2; i < offset + 2 + size; i++) {
                    Long.valueOf(String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << shift)).replace(' ', '0'), 2);
                    shift -= 8;
                }
            }
            live_str = String.valueOf(value);
            switch (type_1) {
                case 1:
                    switch (scale) {
                        case 0:
                            scale_str = "kWh";
                            // kWh prints res as a double, so 1200 with prec 0 shows as 1200.0.
                            live_str = String.valueOf(res);
                            break;
                        case 1:
                            scale_str = "kVAh";
                            break;
                        case 2:
                            scale_str = "W";
                            if (live_str.length() >=4){
                                scale_str = "kW";
                                live_str = String.valueOf(Math.round(value / 1000.0 * 10.0) / 10.0);
                            }
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                        case 4:
                            scale_str = "V";
                            break;
                        case 5:
                            scale_str = "A";
                            break;
                        case 6:
                            scale_str = "P.F";
                            break;
                    }
                    parse_str = parse_str + "\nPower meter";
                    break;
                case 2:
                    switch (scale) {
                        case 0:
                            scale_str = "C.M";
                            break;
                        case 1:
                            scale_str = "C.F";
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                    }
                    parse_str = parse_str + "\nGas meter";
                    break;
                case 3:
                    switch (scale) {
                        case 0:
                            scale_str = "C.M";
                            break;
                        case 1:
                            scale_str = "C.F";
                            break;
                        case 2:
                            scale_str = "US gallons";
                            break;
                        case 3:
                            scale_str = "Pulse";
                            break;
                    }
                    parse_str = parse_str + "\nWater meter";
                    break;
            }
        }

        /**
         * Leaves support_garage at -1 for every pair except generic 0x40 with specific 0x07.
         */
        private void checkBarrierOperator(int generic, int specific) {
            if(0x40 == generic){
                if(specific == 0x07){
                    support_garage = 1;
                }
            }
        }

        /**
         * parameters[4] is the notification kind, parameters[5] the event, and parameters[3] a
         * status byte tested against 0. The label line is always appended from support_sensor,
         * which is shared with earlier records, so an unlisted kind repeats whatever label is
         * already there.
         */
        public void notification_sensor(byte[] parameters) {
            switch (parameters[4]) {
                case 0x01:
                    support_smoke = 1;
                    support_sensor = "Smoke";
                    if ((parameters[3] & 0xFF) > 0) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case 0x02:                      // CO
                    support_co = 1;
                    support_sensor = "CO";
                    break;
                case 0x03:                      // CO2
                    support_co2 = 1;
                    support_sensor = "CO2";
                    break;
                case 0x04:                      // Heat
                    support_heat = 1;
                    support_sensor = "Heat";
                    break;
                case 0x05:                          // Water
                    support_water = 1;
                    support_sensor = "Water";
                    if (1 == parameters[5]) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case 0x06:                      // Access control
                    support_access_control = 1;
                    // Event 0x16 gives a door/window sensor with status 1, and 0x17 the same with
                    // status 0. Other events set only the access-control flag, which the
                    // constructor's chain does not test, so the record is dropped.
                    if (0x16 == parameters[5] || 0x17 == parameters[5]) {
                        support_window_door = 1;
                        if (0x16 == parameters[5]) {
                            cmd_on_off_status = 1;
                        } else {
                            cmd_on_off_status = 0;
                        }
                        support_sensor = "Door/Window";
                    }
                    break;
                case 0x07:                      // Home security
                    support_home_security = 1;
                    // Event 0x03 sets tamper, 0x07 or 0x08 motion, and 0x01 or 0x02 intrusion.
                    // Whichever was chosen, a zero parameters[3] then forces the status to 0.
                    if (0x03 == parameters[5]) {
                        support_tamper = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Tamper";
                    }
                    if (0x07 == parameters[5]) {
                        support_motion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Motion";
                    } else if (0x08 == parameters[5]) {
                        support_motion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Motion";
                    } else if (0x01 == parameters[5] || 0x02 == parameters[5]) {
                        support_intrusion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Intrusion";
                    }
                    if (parameters[3] == (byte) 0x00) {
                        cmd_on_off_status = 0;
                    }
                    break;
                case 0x08:                      // Power management
                    // Setting remove here means power-management records are never stored.
                    remove = true;
                    support_power_management = 1;
                    support_sensor = "Power management";
                    break;
                case 0x09:                      // System
                    // System, clock, appliance and home health set flags the constructor's chain
                    // does not test, so these records are removed unless another flag is set.
                    support_system = 1;
                    support_sensor = "System";

                    break;
                case 0x0A:                      // Emergency
                    support_panic = 1;
                    support_sensor = "Emergency";
                    if (parameters[3] == (byte) 0x00) {
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    break;
                case 0x0B:                      // Clock
                    support_clock = 1;
                    support_sensor = "Clock";
                    break;
                case 0x0C:                      // Appiance
                    support_appiance = 1;
                    support_sensor = "Appiance";
                    break;
                case 0x0D:                      // Home health
                    support_home_health = 1;
                    support_sensor = "Home health";
                    break;
            }
            parse_str = parse_str + "\n" + support_sensor;
        }

        /**
         * parameters[1] holds prec in bits 7..5, scale in 4..3 and size in 2..0. The result goes
         * into both the record and the Device's thermostat fields. Example: 0x22 followed by 0x00
         * 0xE1 gives prec 1, scale 0, size 2 and value 225, shown as 22 °C.
         */
        public void parseThermostatData(byte[] parameters) {
            String bits = String.format("%8s",Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
            // The high byte is shifted without masking, so a negative byte produces a 32-digit
            // binary string. The high part is therefore taken from the signed shift directly,
            // so a negative two-byte value keeps its sign.
            String real_Bits1 = String.format("%16s",Integer.toBinaryString(parameters[2] << 8)).replace(' ', '0');
            String real_Bits2 = String.format("%16s",Integer.toBinaryString((parameters[3] & 0xFF ))).replace(' ', '0');

            int prec = Integer.valueOf(bits.substring(0, 3), 2);
            int scale = Integer.valueOf(bits.substring(3, 5), 2);
            int byteNo = Integer.valueOf(bits.substring(5, 8), 2);

            long value1 = 0;
            long value2 = 0;
            long value = 0;
            try{
                value1 = parameters[2] << 8;
                value2 = Integer.valueOf(real_Bits2,2);
            } catch (NumberFormatException ne) {

            }
            // With size above 1 the value is the signed parameters[2] times 256 plus the unsigned
            // parameters[3]; otherwise it is just the signed parameters[2]. Example: 0xFF 0x9C
            // gives -256+156=-100.
            if(1 < byteNo) {
                value = value1 + value2;
            } else {
                value = parameters[2];
            }
            is_support_input = 1;
            int result = 0;
            // Dividing by 10^prec and casting truncates toward zero, so 225 with prec 1 gives 22
            // and -105 with prec 1 gives -10.
            if(0 != prec) {
                result = (int) (value / Math.pow(10, prec));
            } else {
                result = (int)value;
            }
            // Scale 0 is shown as Celsius, and every other scale value as Fahrenheit.
            if(0 == scale) {
                parse_str = parse_str + "\nTemperature ";
                live_str = String.valueOf(result);
                scale_str = "\u00B0C";
            } else {
                parse_str = parse_str + "\nTemperature ";
                live_str = String.valueOf(result);
                scale_str = "\u00B0F";
            }
            // Copied to the Device, so the last thermostat record parsed wins.
            temperature_str_Thermostat = live_str;
            temperature_scale_Thermostat = scale_str;
        }

        /**
         * Decodes the header and value by the same rules as parseThermostatData, then
         * parameters[0] picks the reading kind. Kinds not listed set no flag, so the constructor
         * drops the record.
         */
        public void sensor_type(byte[] parameters) {
            String bits = String.format("%8s",Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
            // Same unmasked high-byte behaviour as in parseThermostatData: the high part is taken
            // from the signed shift, so a negative high byte keeps its sign.
            String real_Bits1 = String.format("%16s",Integer.toBinaryString(parameters[2] << 8)).replace(' ', '0');
            String real_Bits2 = String.format("%16s",Integer.toBinaryString((parameters[3] & 0xFF ))).replace(' ', '0');

            int prec = Integer.valueOf(bits.substring(0, 3), 2);
            int scale = Integer.valueOf(bits.substring(3, 5), 2);
            int byteNo = Integer.valueOf(bits.substring(5, 8), 2);

            long value1 = 0;
            long value2 = 0;
            long value = 0;
            try{
                value1 = parameters[2] << 8;
                value2 = Integer.valueOf(real_Bits2,2);
            } catch (NumberFormatException ne) {
            }
            if(1 < byteNo) {
                value = value1 + value2;
            } else {
                value = parameters[2];
            }
            byte type = parameters[0];

            // Example: kind 0x03 with header 0x0A and bytes 0x01 0x2C gives prec 0, scale 1, size
            // 2 and value 300, shown as 300 Lux.
            switch (type) {
                case 0x01:
                    support_temperature = 1;
                    is_support_input = 1;
                    int result = 0;
                    // Temperature truncates toward zero like the thermostat decoder. The other
                    // kinds print the long directly when prec is 0 and the truncated quotient
                    // otherwise.
                    if(0 != prec) {
                        result = (int) (value / Math.pow(10, prec));
                    } else {
                        result = (int)value;
                    }
                    if(0 == scale) {
                        parse_str = parse_str + "\nTemperature ";
                        live_str = String.valueOf(result);
                        scale_str = "\u00B0C";
                    } else {
                        parse_str = parse_str + "\nTemperature ";
                        live_str = String.valueOf(result);
                        scale_str = "\u00B0F";
                    }
                    sensor_compare_string = "Temperature";
                    // Copied to the Device, so the last temperature record parsed wins.
                    temperature_str = live_str;
                    temperature_scale = scale_str;
                    break;
                case 0x03:
                    support_luminance = 1;
                    is_support_input = 1;
                    if(0 != prec) {
                        live_str = String.valueOf((int)(value / Math.pow(10, prec)));
                    } else {
                        live_str = String.valueOf(value);
                    }
                    if(0 == scale) {
                        parse_str = parse_str + "\nLuminance ";
                        scale_str = "%";
                    } else {
                        parse_str = parse_str + "\nLuminance ";
                        scale_str = "Lux";
                    }
                    sensor_compare_string = "Luminance";
                    // Copied to the Device; the last luminance record parsed wins.
                    luminance_str = live_str;
                    luminance_scale =  scale_str;
                    break;
                case 0x05:
                    support_humidity = 1;
                    is_support_input = 1;
                    if(0 != prec) {
                        live_str = String.valueOf((int)(value / Math.pow(10, prec)));
                    } else {
                        live_str = String.valueOf(value);
                    }
                    // Scale 0 is shown as % and any other scale as Lux, the same mapping luminance
                    // uses.
                    if(0 == scale) {
                        parse_str = parse_str + "\nHumidity ";
                        scale_str = "%";
                    } else {
                        parse_str = parse_str + "\nHumidity ";
                        scale_str = "Lux";
                    }
                    sensor_compare_string = "Humidity";
                    humidity_str = live_str;
                    humidity_scale = scale_str;
                    break;
                case 0x26:
                    support_ch4 = 1;
                    is_support_input = 1;
                    if(0 != prec) {
                        live_str = String.valueOf((int)(value / Math.pow(10, prec)));
                    } else {
                        live_str = String.valueOf(value);
                    }
                    if(0 == scale) {
                        parse_str = parse_str + "\nCH4 ";
                        scale_str = "%";
                    } else {
                        parse_str = parse_str + "\nCH4 ";
                        scale_str = "Lux";
                    }
                    sensor_compare_string = "CH4";
                    // Copied to the Device; the last CH4 record parsed wins.
                    ch4_str = live_str;
                    ch4_scale = scale_str;
                    break;
            }
        }

    }
}
