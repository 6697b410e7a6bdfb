/*
 * Turns one node's command-class records into a list of capabilities for display. Each record
 * becomes a CmdStatus whose constructor decodes the payload, sets support flags, picks a
 * sensor_type_value and also writes node-level fields of the enclosing object.
 * create_CmdStatus_obj is the entry point: it keeps every parsed record in totalCmdClassList,
 * lists it in cmd_Status_list only if parsing left the shared remove flag false, then reruns a
 * fixed chain of passes that sort and prune that list. Decoders consult entries added earlier, so
 * arrival order changes the result. The manufacturerId-keyed passes stay idle until a 0x72 record
 * supplies that id.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.mCamView2.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ZwaveAllInfoData implements Serializable {
    /**
     * Sizes multi_status and multi_level_status. The 0x60 decoder bounds channel numbers with the
     * literal 10, so this constant and those checks must change together.
     */
    private static final int MAX_CHANNEL_NUMBER = 10;
    private static final long serialVersionUID = 1L;

    public int basic;
    public int capability;
    public double ch4_str;
    public int generic;
    public double humidity_str;
    public int inactive_hours;
    public double luminance_str;
    /**
     * Every 0x72 record sets this to its own parameters array, not a copy; it stays null until
     * such a record arrives. The pattern tests read indexes 0 to 5, and the list-pruning passes
     * return early while it is null.
     */
    public byte[] manufacturerId;
    public int node_id;
    public String node_name;
    public int num_cmds;
    public int reserved;
    public int security;
    public int specific;
    /**
     * Shared label that decoders assign and then append to their own parse_str. Nothing here
     * clears it between records, so a branch that appends it without assigning it first picks up
     * the label an earlier record left.
     */
    public String support_sensor;
    /**
     * Holds the latest 0x31 temperature reading, with temperature_scale as its unit. sensor_type
     * fills humidity_str, luminance_str and ch4_str and their scale fields the same way, including
     * from multi-channel records.
     */
    public double temperature_str;
    /**
     * Copied from the latest 0x43 record by parseThermostatData, so the node keeps the reading
     * even when that record is not listed.
     */
    public double temperature_str_Thermostat;

    public int support_notification_type = -1;
    public int support_routing_sensor_binary = -1;
    /**
     * Node-level type flags where -1 means unset. support_switch_type and support_sensor_type are
     * usually flipped together to 1 and -1 by 0x5B decoding, by the 0x60 check at the end of
     * create_CmdStatus_obj and by several manufacturer rules. support_other_type is raised to 1 by
     * some generic classes and patterns, and lowered to 0 or -1 by 0x60 sub-class handling.
     */
    public int support_switch_type = -1;
    public int support_sensor_type = -1;

    /**
     * Starts at NORMAL and is changed by 0x72 payload patterns, by any 0xA0 record and by
     * adjustSpecialDeviceForManufactureId. The 0x25 and 0x26 decoders read it to raise their
     * gateway flag, so a switch record only gets that flag if the 0x72 record arrived before it.
     */
    public AnotherGatewayType device_type = AnotherGatewayType.NORMAL;
    /**
     * Stays NORMAL unless adjustSpecialDeviceForManufactureId matches the fan-controller pattern.
     * That branch also rewires the node's channel entries.
     */
    public SpecialZwaveDeviceType zwaveDeviceType = SpecialZwaveDeviceType.NORMAL;

    public int support_other_type = -1;
    public boolean alarm_switch = false;
    public boolean curtain_support = false;
    /**
     * switch_support is set by the plain-switch path of the 0x25 decoder. When both flags are
     * true, create_CmdStatus_obj clears them and does not list the current record, and it neither
     * reads nor resets remove on that path.
     */
    public boolean switch_support = false;
    /**
     * Highest unsigned channel byte seen in any 0x60 record that passed the zero-channel check. It
     * only grows: channels 2, 5, 3 leave 5.
     */
    public int totalChannel = 0;
    /**
     * Highest channel (1 to 10) for which a 0x25 or 0x20 sub-class report updated multi_status.
     * The fan-controller branch moves it by one as it swaps entries, and two manufacturer rules
     * zero it.
     */
    public int isMulti = 0;
    /**
     * Indexed by channel minus one. A 0x60 report with value 0 stores false and one with 0xFF
     * stores true; other values leave the slot untouched.
     */
    public boolean[] multi_status = new boolean[MAX_CHANNEL_NUMBER];
    /**
     * Incremented by one whenever a 0x26 sub-class report names a channel above its current value,
     * so it counts steps rather than storing the channel. Reports for channels 1 then 3 give 1
     * then 2.
     */
    public int isMultiLevel = 0;
    /**
     * Unsigned level from each channel's latest 0x26 sub-class report, indexed by channel minus
     * one; a value byte 0xC8 stores 200.
     */
    public int[] multi_level_status = new int[MAX_CHANNEL_NUMBER];
    /**
     * Keyed by channel number. 0x00 records put the decoded name and overwrite, while 0x60 reports
     * only add the channel number's text, such as "3", when no name exists yet.
     */
    public HashMap<Integer, String> multi_channel_name = new HashMap<>();
    /**
     * Color component values from 0x33 records. Each is -1 until its component's record arrives,
     * then 0 to 255; a record updates only the component named by its first byte.
     */
    public int is_WarmWhite = -1;
    public int is_CoolWhite = -1;
    public int is_Red = -1;
    public int is_Green = -1;
    public int is_Blue = -1;
    /**
     * Per-record verdict shared between the CmdStatus being built and create_CmdStatus_obj.
     * Decoders set it to keep the record out of cmd_Status_list, and create_CmdStatus_obj resets
     * it after reading it and after a parse failure, so every construction must be followed by
     * that reset. It lives here because CmdStatus, an inner class, has no field of that name and
     * writes this one.
     */
    boolean remove = false;
    /**
     * Set by the first 0x33 record whose component byte is not 5. Every later 0x33 record is then
     * marked for removal, so the color decoder lists at most one entry while the is_* component
     * fields keep updating.
     */
    boolean color_increase = false;
    /**
     * Visible entries in display order. Decoders of later records search it for earlier entries,
     * and the passes in create_CmdStatus_obj sort and prune it after every record, so its contents
     * depend on arrival order as well as on the records.
     */
    public ArrayList<CmdStatus> cmd_Status_list = new ArrayList<>();
    /**
     * Mirrors the latest 0x26 level (0 when off, 100 for 0xFF, otherwise the raw byte). For a
     * colorful switch record it holds that record's state, since such a record is not listed.
     */
    public int colorful_power_on_off_status = 0;

    public String temperature_scale = null;
    public String humidity_scale = null;
    public String luminance_scale = null;
    public String ch4_scale = null;
    public String wallcontroller_str = null;
    public String wallcontroller_scale = null;
    public String temperature_scale_Thermostat = null;
    /**
     * fanPower and airStatus hold the signed first byte of the latest 0x44 and 0x40 records, -1
     * until one arrives. They are stored whether or not the record stays listed.
     */
    public int fanPower = -1;
    public int airStatus = -1;
    public int support_irController = -1;
    /**
     * Raised by one 0x72 pattern whose record is then dropped, so the capability shows only
     * through this field.
     */
    public int isSceneControllerSupportCH8 = -1;
    public boolean hasWakeupFunc = false;
    public int wakeupTime = -1;
    /**
     * minWakeupTime, maxWakeupTime, defWakeupTime and stepWakeupTime come from a 0x84 record as
     * four consecutive three-byte big-endian values. hasWakeupFunc turns true only after all four
     * were read.
     */
    public int minWakeupTime = -1;
    public int maxWakeupTime = -1;
    public int defWakeupTime = -1;
    public int stepWakeupTime = -1;
    /**
     * Filled by a 0x5B record whose cmd is 2. supportSupportedCounts is its first byte, and bit 0
     * of the second byte chooses between one shared action value (sceneSupportActions) and the
     * per-scene map below.
     */
    public SceneSupportType sceneSupportType = SceneSupportType.NORMAL;
    public int supportSupportedCounts = -1;
    public int sceneSupportActions = 0;
    /**
     * Maps scene numbers 1..supportSupportedCounts to an action value. As filled here, every key
     * gets the same byte, parameters[3].
     */
    public HashMap<Integer, Integer> sceneNoIdenticalSupportActions = new HashMap<Integer, Integer>();
    public int themostatSetpointTempValue = -1;
    /**
     * The three fields from here on are filled by 0xFF records according to cmd (0xff, 0xfe,
     * 0xfa). Those records raise no support flag, so the constructor marks them for removal and
     * they are never listed.
     */
    public String extGateway = "";
    public String nessMasterCode = "";
    public int extensionChannelNumbers = 0;
    /**
     * Major.minor taken from a 0x86 record, with the minor part padded to three digits (e.g.
     * 5.007); -1.0 until such a record arrives.
     */
    public double firmwareVersion = -1.0;
    /**
     * Set by checkIsThermostat once 0x40 and 0x43 classes have been seen. When 0x44 has also been
     * seen, it is set only if DeviceUtil accepts manufacturerId.
     */
    public boolean thermostatHasOnOff = false;
    /**
     * Every record that constructed without an exception, listed or not, in arrival order. The
     * fan-controller rule restores channel entries from here after pruning removed them.
     */
    public ArrayList<CmdStatus> totalCmdClassList = new ArrayList<>();
    /**
     * Distinct class numbers seen. They are added before parsing, so classes whose record failed
     * to parse still count when checkIsThermostat looks for thermostat-related classes.
     */
    private ArrayList<Integer> allCmdClassList = new ArrayList<>();

    /**
     * One decoded command-class record. As an inner class it holds a hidden reference to its
     * ZwaveAllInfoData and writes that object's state (remove, cmd_Status_list, device_type and
     * more) while parsing; Java serialization of a CmdStatus writes that outer object too. Support
     * fields use -1 for absent and 1, or a variant number, for present.
     */
    public class CmdStatus implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Label built by appending "\n"-prefixed names. Some decoders instead assign a string
         * resource id in decimal form, such as Integer.valueOf(R.string.power).toString(), and
         * later comparisons rely on that exact form rather than on resolved text.
         */
        public String parse_str = "";
        /**
         * Record length from the caller, used to choose between payload forms: 0x30 above 3 or
         * not, 0x71 above 4 or equal to 4, 0x5B cmd 2 above 3. 0xFF cmd 0xfe takes cmdLen minus 2
         * as the name length.
         */
        public int cmdLen;
        public int cmd_class;
        public int cmd;
        /**
         * A number despite the name: a scaled meter or sensor value, battery percentage, scene key
         * or similar, with scale_str holding its unit where one applies.
         */
        public double live_str;
        /**
         * Copied from cmdLen only for short 0x30 records (below 3) and otherwise left at 0. The
         * constructor's cascade uses it to choose between codes 128 and 118 for wired detectors.
         */
        public int cmdLen_sensor;
        /**
         * Tri-state set by each decoder: 1 for switch, dimmer, lock, color, barrier and thermostat
         * records, 0 for sensor-like ones, and -1 for meters and for channel entries the 0x60
         * decoder rejects.
         */
        public int isControllble;
        public String sensor_compare_string;
        public String scale_str = "";
        /**
         * The caller's array, kept without copying. Each decoder assumes enough bytes for the
         * indexes it reads; a shorter array throws an exception that create_CmdStatus_obj catches.
         */
        public byte[] parameters;
        public int support_temperature = -1;
        public int support_luminance = -1;
        public int support_curtain = -1;
        public int support_switch = -1;
        public int support_multichannal_switch = -1;
        public int support_multilevel_switch = -1;
        public int support_wall_controller = -1;
        public int support_smoke = -1;
        public int support_motion = -1;
        public int support_window_door = -1;
        public int support_alarm = -1;
        public int support_color_switch = -1;
        public int support_co = -1;
        public int support_co2 = -1;
        public int support_heat = -1;
        public int support_water = -1;
        public int support_freeze = -1;
        public int support_tamper = -1;
        public int support_aux = -1;
        public int support_tilt = -1;
        public int support_glass_break = -1;
        public int support_humidity = -1;
        public int support_ch4 = -1;
        public int cmd_on_off_status;
        public int generic;
        public int specific;
        public int cmd_multi_status;
        public int support_colorful = -1;
        public int support_colorful_switch = -1;
        public int support_battery = -1;
        public int suppor_wired_door_window_detector = -1;
        public int support_access_control = -1;
        public int support_home_security = -1;
        public int support_power_management = -1;
        public int support_system = -1;
        public int support_emergency = -1;
        public int support_clock = -1;
        public int support_appiance = -1;
        public int support_home_health = -1;
        public int is_support_input = -1;
        public int support_power_meter = -1;
        public int support_door_lock = -1;
        public int support_intrusion = -1;
        /**
         * Caller's flag. In 0x30 and 0x71 decoding a value of 1 selects the short single-state
         * forms, and for four-byte 0x71 records a value of 0 drops them.
         */
        public int routing_sensor_binary = -1;
        /**
         * Display category chosen by the constructor's cascade, e.g. 1 for switch, 7 for dimmer,
         * 100 for smoke, 120 for setpoint thermostat, 1000 for a bare 0x30. Some passes overwrite
         * it later, as checkIsThermostat does with 120.
         */
        public int sensor_type_value = 0;
        /**
         * Caller's value. A value of 1 makes the 0x30 decoder skip the payload, and
         * checkIsThermostat and several manufacturer rules rewrite it to 0x78 on entries turned
         * into setpoint thermostats.
         */
        public int device_support_type;
        /**
         * Byte count of the meter value taken from the 0x32 or multi-channel meter header (bits
         * 0-2). Only 4 and 2 read more than one byte.
         */
        public int power_meter_value_size = 0;
        public int support_wall_switch = -1;
        public int support_buzzer = -1;
        public int support_meter = -1;
        public int support_thermostat = -1;
        public int support_setpoint_thermostat = -1;
        public int support_panic = -1;
        public int support_garage = -1;
        public int support_remote_control = -1;
        public int support_scene_control = -1;
        public int support_multilevel_sensor = -1;
        public int support_avir_extender = -1;
        public int support_repeater = -1;
        public int support_user_code = -1;
        public int support_abus_gateway = -1;
        public int support_mold_detection = -1;
        public int support_tilt_detection = -1;
        public int support_door_lock_security = -1;
        public int support_inactive_alarm = -1;
        public int support_sound_switch = -1;
        public int support_doorbell_click_alarm = -1;
        /**
         * Set only for four-byte 0x71 records with cmd 5 and a routing value other than 0 or 1. A
         * result other than Unknown raises support_door_lock_security.
         */
        public YaleDoorLockEventType doorLockEventType = YaleDoorLockEventType.Unknown;

        public CmdStatus() {
            super();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Stores the raw record, runs parse_Parameters, then classifies the record by the first
         * support flag that reached 1, in a fixed priority order. A record flagged both smoke and
         * tamper therefore becomes 100, not 111, and reordering the branches changes the category
         * of records with several flags. Exceptions from parsing propagate unchanged, leaving
         * outer fields partly written.
         */
        public CmdStatus(int length, int command_class, int command, byte param[], int generic_class, int specific_class, int device_support_type, int routing_sensor_binary) {
            cmdLen = length;
            cmd_class = command_class;
            cmd = command;
            parameters = param;
            generic = generic_class;
            specific = specific_class;
            this.device_support_type = device_support_type;
            this.routing_sensor_binary = routing_sensor_binary;
            // Must run before the cascade because only parsing sets the support flags. Its
            // arguments equal the generic and specific fields just assigned.
            parse_Parameters(generic_class, specific_class, device_support_type, routing_sensor_binary);

            if (1 <= support_curtain)
                sensor_type_value = 0;
            else if (1 <= support_switch)
                sensor_type_value = 1;
            else if (1 <= support_colorful_switch) {
                // A colorful switch shows only through the shared colorful_power_on_off_status:
                // its state is copied there and the record is kept out of the list.
                sensor_type_value = 2;
                colorful_power_on_off_status = cmd_on_off_status;
                remove = true;
            } else if (1 <= support_alarm)
                sensor_type_value = 3;
            else if (1 <= support_colorful)
                sensor_type_value = 4;
            else if (1 <= support_door_lock)
                sensor_type_value = 5;
            else if (1 <= support_wall_switch)
                sensor_type_value = 6;
            else if (1 <= support_multilevel_switch)
                sensor_type_value = 7;
            else if (1 <= support_buzzer)
                sensor_type_value = 8;
            else if (1 <= support_smoke)
                sensor_type_value = 100;
            else if (1 <= support_motion)
                sensor_type_value = 101;
            else if (1 <= support_window_door)
                sensor_type_value = 102;
            else if (1 <= support_luminance)
                sensor_type_value = 103;
            else if (1 <= support_temperature)
                sensor_type_value = 104;
            else if (1 <= support_humidity)
                sensor_type_value = 105;
            else if (1 <= support_co)
                sensor_type_value = 106;
            else if (1 <= support_co2)
                sensor_type_value = 107;
            else if (1 <= support_heat)
                sensor_type_value = 108;
            else if (1 <= support_water)
                sensor_type_value = 109;
            else if (1 <= support_freeze)
                sensor_type_value = 110;
            else if (1 <= support_tamper)
                sensor_type_value = 111;
            else if (1 <= support_aux)
                sensor_type_value = 112;
            else if (1 <= support_tilt)
                sensor_type_value = 113;
            else if (1 <= support_glass_break)
                sensor_type_value = 114;
            else if (1 <= support_battery)
                sensor_type_value = 115;
            else if (1 <= support_power_meter)
                sensor_type_value = 116;
            else if (1 <= support_intrusion)
                sensor_type_value = 117;
            else if (1 <= suppor_wired_door_window_detector) {
                // cmdLen_sensor below 3, including its default 0 when 0x30 decoding never set it,
                // selects 128; otherwise 118.
                if (cmdLen_sensor < 3)
                    sensor_type_value = 128;
                else
                    sensor_type_value = 118;
            } else if (1 <= support_panic)
                sensor_type_value = 119;
            else if (1 <= support_setpoint_thermostat) {
                sensor_type_value = 120;
            } else if (1 <= support_remote_control)
                sensor_type_value = 121;
            else if (0 < support_scene_control)
                sensor_type_value = 122;
            else if (1 <= support_garage)
                sensor_type_value = 123;
            else if (1 <= support_wall_controller)
                sensor_type_value = 124;
            else if (1 <= support_thermostat)
                sensor_type_value = 125;
            else if (1 <= support_ch4)
                sensor_type_value = 126;
            else if (1 <= support_multichannal_switch)
                sensor_type_value = 127;
            else if (1 <= support_multilevel_sensor)
                sensor_type_value = 128;
            else if (1 <= support_avir_extender)
                sensor_type_value = 129;
            else if (1 <= support_repeater)
                sensor_type_value = 130;
            else if (1 <= support_user_code) {
                sensor_type_value = 131;
            } else if (1 <= support_abus_gateway) {
                sensor_type_value = 132;
            } else if (cmd_class == 48) {
                // A 0x30 record with none of the flags above lands here as 1000 and is kept by the
                // cascade, including records skipped because device_support_type was 1;
                // adjustSpecialDeviceForCommandClassSensorBinary may drop those afterwards. The
                // scene test earlier uses greater than zero, so any scene variant number yields
                // 122.
                sensor_type_value = 1000;
            } else if (support_door_lock_security == 1) {
                sensor_type_value = 134;
            } else if (support_inactive_alarm == 1) {
                sensor_type_value = 136;
            } else if (support_sound_switch == 1) {
                sensor_type_value = 139;
            } else if (support_doorbell_click_alarm == 1) {
                sensor_type_value = 140;
            } else {
                // Records that raised no flag end here: 0x00 channel names, 0x84, 0x86, 0xA0, 0xFF
                // and unknown classes. They act only through the outer fields they filled while
                // parsing.
                remove = true;
                sensor_type_value = -1;
            }

        }

        private void updateColorfulPowerOnOffStatus(int onOffStatus) {
            for (CmdStatus stat : cmd_Status_list) {
                if (stat.cmd_class == 0x26) {
                    stat.cmd_on_off_status = onOffStatus;
                    colorful_power_on_off_status = onOffStatus;
                }
            }
        }

        /**
         * Raises one flag from the device's generic and specific class and returns whether the
         * record should be dropped; only generic 24 with specific 1 returns false. The 0x20
         * decoder assigns the result to remove, so 0x20 records are listed only for that pair. The
         * 0x2B and 0x72 callers ignore it.
         */
        public boolean manufacturer_specific(int generic_class, int specific_class) {
            if (7 == generic_class) {
                if (specific_class == 1) {
                    support_panic = 1;
                }
            } else if (1 == generic_class) {
                if (specific_class == 1) {
                    support_remote_control = 1;
                }
            } else if (24 == generic_class && specific_class == 1) {
                support_wall_controller = 1;
                isControllble = 0;
                // The state byte is read signed, so 0xFF stores -1 in both cmd_on_off_status and
                // live_str.
                cmd_on_off_status = this.parameters[0];
                live_str = Byte.valueOf(this.parameters[0]).intValue();
                return false;
            }
            return true;

        }

        /**
         * Acts only for generic class 8 and decides whether the device's 0x40, 0x43 and 0x44
         * records form a setpoint thermostat or a plain one. Every branch removes listed 0x40 and
         * 0x44 entries and marks a 0x40 or 0x44 record being built for removal. Of the three
         * classes, only 0x43 can stay listed, and air and fan data survive in airStatus and
         * fanPower.
         */
        public void sensor_multilevel_type(int generic_class, int specific_class) {

            if (8 == generic_class) {
                if (6 != specific_class) {
                    // Iterates over a copy so entries can be removed from cmd_Status_list during
                    // the loop without a ConcurrentModificationException.
                    for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                        if (stat.cmd_class == 0x44) {
                            cmd_Status_list.remove(stat);
                        }
                        if (stat.cmd_class == 0x40) {
                            cmd_Status_list.remove(stat);
                        }
                    }
                    if (cmd_class == 0x40) {
                        remove = true;
                    }
                    if (cmd_class == 0x44) {
                        remove = true;
                    }
                    support_setpoint_thermostat = 1;
                } else if (this.parameters[1] == (byte) 0b01000010) {
                    support_setpoint_thermostat = 1;
                    for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                        if (stat.cmd_class == 0x44) {
                            cmd_Status_list.remove(stat);
                        }
                        if (stat.cmd_class == 0x40) {
                            cmd_Status_list.remove(stat);
                        }
                    }
                    if (cmd_class == 0x40) {
                        remove = true;
                    }
                    if (cmd_class == 0x44) {
                        remove = true;
                    }
                } else {
                    support_thermostat = 1;
                    support_temperature = -1;
                    // An entry already flagged as setpoint thermostat wins. This record then loses
                    // both flags and, with none left, is dropped by the constructor's cascade.
                    for (CmdStatus stat : cmd_Status_list) {
                        if (stat.support_setpoint_thermostat == 1) {
                            support_thermostat = -1;
                            support_temperature = -1;
                        }
                    }
                    for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                        if (stat.cmd_class == 0x44) {
                            cmd_Status_list.remove(stat);
                        }
                        if (stat.cmd_class == 0x40) {
                            cmd_Status_list.remove(stat);
                        }
                    }
                    if (cmd_class == 0x40) {
                        remove = true;
                    }
                    if (cmd_class == 0x44) {
                        remove = true;
                    }
                }

            }

        }

        /**
         * Turns the device's generic/specific pair into switch, dimmer, curtain, siren and
         * repeater flags and appends a label. It only raises flags and leaves other values alone;
         * callers adjust the result afterwards.
         */
        public void switch_multilevel_type(int generic_class, int specific_class) {
            if (7 == generic_class && specific_class == 1) {
                // Reads the sixth payload byte. A shorter array throws
                // ArrayIndexOutOfBoundsException, which create_CmdStatus_obj catches, so the
                // record is not listed.
                if (this.parameters[5] != (byte) 0b10001110) {
                    support_buzzer = 1;
                    support_alarm = 1;
                }
            }
            if (16 == generic_class) {
                switch (specific_class) {
                    case 0x00:
                        support_switch = 1;
                        parse_str += "\n Switch";
                        break;
                    case 0x01:
                        support_switch = 1;
                        support_multilevel_switch = 1;
                        parse_str += "\n Dimmer";
                        break;
                    case 0x05:
                        support_buzzer = 1;
                        support_alarm = 1;
                        break;
                    case 0x06:
                        support_wall_switch = 1;
                        break;
                    case 0x07:
                        support_curtain = 1;
                        parse_str += "\n Curtain";
                        break;
                    default:
                        break;
                }
            } else if (17 == generic_class) {
                switch (specific_class) {
                    case 0x00:
                        support_buzzer = 1;
                        support_alarm = 1;
                        support_multilevel_switch = 1;
                        parse_str += "\n Siren";
                        break;
                    case 0x01:
                    case 0x02:
                        support_switch = 1;
                        support_multilevel_switch = 1;
                        parse_str += "\n Switch";
                        break;
                    case 0x03:
                        support_curtain = 1;
                        parse_str += "\n Curtain";
                        break;
                    case 0x04:
                        support_switch = 1;
                        support_multilevel_switch = 1;
                        parse_str += "\n Dimmer";
                        break;
                    case 0x05:
                    case 0x06:
                    case 0x07:
                        support_curtain = 1;
                        parse_str += "\n Curtain";
                        break;
                    case 0x08:
                        support_switch = 1;
                        support_multilevel_switch = 1;
                        parse_str += "\n Switch";
                        break;
                    default:
                        break;
                }
            } else if (7 == generic_class) {
                if (specific_class == 0x01) {
                    support_buzzer = 1;
                    support_alarm = 1;
                    parse_str += "\n Siren";
                }
            } else if (0x09 == generic_class) {
                if (specific_class == 1) {
                    support_curtain = 1;
                    parse_str += "\n Curtain";
                }
            } else if (0x0f == generic_class) {
                if (specific_class == 0x01) { // (General: Repeater Slave, Specific: Basic Repeater Slave)
                    support_repeater = 1;

                    support_switch = 1;
                    support_multilevel_switch = 1;
                    parse_str += "\n Repeater";
                }
            }
        }

        /**
         * Joins three bytes big-endian as unsigned values: {0x00, 0x0E, 0x10} gives 0x000E10 =
         * 3600.
         */
        private int convertWakeupTime(byte[] time) {
            return (time[0] & 0xFF) << 16 | (time[1] & 0xFF) << 8 | (time[2] & 0xFF) ;
        }

        /**
         * Dispatches on cmd_class. generic_class and specific_class describe the whole device, so
         * the same payload decodes differently per device type. Many branches search
         * cmd_Status_list for earlier records and some edit those entries in place; classes
         * without a case are marked for removal.
         */
        public void parse_Parameters(int generic_class, int specific_class, int device_support_type, int routing_sensor_binary) {
            switch (cmd_class) {
                case 0x00: { // channel name
                    // Scans at most 25 bytes for the first zero. A payload "Hall" followed by 0
                    // leaves lastIndex 3 and yields "Hall". A leading zero gives the empty name,
                    // and a shorter array with no zero throws before anything is stored.
                    int lastIndex = -1;
                    int i = 0;
                    while (i < 25 && this.parameters[i] != 0) {
                        lastIndex = i++;
                    }
                    String channelName = "";
                    if (lastIndex > -1) {
                        channelName = null;
                        try {
                            channelName = new String(Arrays.copyOfRange(this.parameters, 0, lastIndex + 1), "UTF-8");
                            Log.e("Eric", "device =>" + node_name + " ,channel num = " + cmd + " ,channel name = " + channelName);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Keyed by cmd, which carries the channel number for these records, replacing
                    // any default name the 0x60 decoder stored.
                    multi_channel_name.put(cmd, channelName);
                    break;
                }
                case 0x20: //32
                    // The return value becomes the verdict directly, so a 0x20 record is listed
                    // only when manufacturer_specific reports a wall controller.
                    remove = manufacturer_specific(generic_class, specific_class);
                    break;
                case 0x25: //37
                    switch_multilevel_type(generic_class, specific_class);
                    if (16 == generic_class && specific_class == 1) {
                        // For generic 16 specific 1, only the first 0x71 or 0x60 entry in list
                        // order is examined, because both branches break; matching 0x72 entries
                        // are handled on the way.
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class == 0x71) {
                                if (1 == stat.support_smoke) {
                                    support_alarm = 1;
                                    // An earlier smoke-capable 0x71 entry turns this switch into
                                    // an alarm: zeroing the switch flag lets the cascade pick
                                    // category 3.
                                    support_switch = 0;
                                }
                                break;
                            }
                            if (stat.cmd_class == 0x60) {
                                if (1 == stat.support_multichannal_switch && 1 == stat.support_switch) {
                                    // Drops this record when the first 0x60 entry found is a
                                    // multichannel switch with its switch flag set.
                                    remove = true;
                                }
                                break;
                            }
                            if (stat.cmd_class == 0x72 && stat.support_wall_switch == 1) {
                                if (stat.parameters[0] == 1 && stat.parameters[1] == 0x11 && stat.parameters[2] == 0x50 &&
                                        stat.parameters[3] == 1 && stat.parameters[4] == 0x12 && stat.parameters[5] == 0x10) {
                                    // For this fixed 0x72 pattern, both the listed 0x72 entry and
                                    // this record are dropped. Removing inside the loop works
                                    // because it iterates over a copy.
                                    remove = true;
                                    cmd_Status_list.remove(stat);
                                }
                            }
                        }
                        // A listed record flagged as both switch and dimmer is shown as a plain
                        // switch; a record already marked for removal keeps both flags.
                        if (!remove && (support_switch == 1 && support_multilevel_switch == 1)) {
                            support_multilevel_switch = 0;
                        }
                    } else if (17 == generic_class && specific_class == 1) {
                        // Only the first listed 0x26 entry is checked. If it and this record are
                        // both switch-and-dimmer, this 0x25 record is dropped.
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x26) {
                                continue;
                            }
                            if (1 == stat.support_multilevel_switch && 1 == stat.support_switch && 1 == support_multilevel_switch && 1 == support_switch) {
                                remove = true;
                            }
                            break;
                        }

                    } else if (17 == generic_class && specific_class == 0) {
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x26) {
                                continue;
                            }
                            if (1 == stat.support_multilevel_switch) {
                                remove = true;
                            }
                            break;
                        }

                    } else if (16 == generic_class && 7 == specific_class) {
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x26) {
                                continue;
                            }
                            if (1 == stat.support_multilevel_switch) {
                                remove = true;
                            }
                            break;
                        }
                    }

                    if (device_type == AnotherGatewayType.ABUS_GATEWAY) {
                        support_abus_gateway = 1;
                    }

                    // Sirens take their state from the first byte, any nonzero value meaning on.
                    // The buzzer and alarm branches behave the same, so either flag yields
                    // "Siren".
                    if (1 == support_buzzer) {
                        support_sensor = "Siren";
                        if (this.parameters[0] == 0) {
                            parse_str += "\n" + support_sensor;
                            cmd_on_off_status = 0;
                        } else {
                            parse_str += "\n" + support_sensor;
                            cmd_on_off_status = 1;
                        }
                    } else if (1 == support_alarm) {
                        support_sensor = "Siren";

                        if (this.parameters[0] == 0) {
                            parse_str += "\n" + support_sensor;
                            cmd_on_off_status = 0;
                        } else {
                            parse_str += "\n" + support_sensor;
                            cmd_on_off_status = 1;
                        }
                    } else if (1 == support_curtain) {

                        // 0x25 records of curtain devices are not listed.
                        remove = true;

                    } else {
                        // Everything else is a plain switch, and switch_support feeds the
                        // curtain/switch check in create_CmdStatus_obj. A first byte that is
                        // negative but not 0xFF leaves cmd_on_off_status at its default 0.
                        support_switch = 1;
                        switch_support = true;

                        if (this.parameters[0] == 0) {
                            parse_str += "\n Switch";
                            cmd_on_off_status = 0;
                        } else if ((byte) 0b11111111 == this.parameters[0] || this.parameters[0] > 0) {
                            parse_str += "\n Switch";
                            cmd_on_off_status = 1;
                        }
                    }
                    isControllble = 1;
                    break;
                case 0x26: //38
                    switch_multilevel_type(generic_class, specific_class);

                    // Reads records already listed, so the outcome depends on whether the matching
                    // 0x25 or 0x72 record arrived first. generic and specific here are this
                    // record's fields, equal to the arguments.
                    for (CmdStatus stat : cmd_Status_list) {
                        if (stat.cmd_class == 0x25) {
                            if (generic == 16 && specific == 5) {
                                if (stat.support_buzzer == 1 && stat.support_alarm == 1) {
                                    remove = true;
                                    break;
                                }
                            } else if (generic == 16 && specific == 1) {
                                if (stat.support_switch == 1) {
                                    remove = true;
                                    break;
                                }
                            }
                        } else if (stat.cmd_class == 0x72) {
                            // Scene variants 2 and 5, set on 0x72 entries by their patterns, turn
                            // this record into a dimmer. continue skips the marker check that
                            // follows for that entry.
                            if (stat.support_scene_control == 2) {
                                support_switch = 1;
                                support_multilevel_switch = 1;
                                continue;
                            } else if (stat.support_scene_control == 5) {
                                support_switch = 1;
                                support_multilevel_switch = 1;
                                continue;
                            }
                            // The value 10 is the marker one 0x72 pattern stores in
                            // support_multilevel_switch. It cancels the siren flags and lists the
                            // record as a switch.
                            if (stat.support_multilevel_switch == 10) {
                                support_buzzer = -1;
                                support_alarm = -1;
                                support_switch = 1;
                            }
                        }
                    }

                    // Gateway devices get a dedicated flag and the node-level switch type instead
                    // of this record's switch and dimmer flags.
                    if (device_type == AnotherGatewayType.ABUS_GATEWAY) {
                        support_abus_gateway = 1;

                        support_switch = -1;
                        support_multilevel_switch = -1;
                        support_switch_type = 1;
                    }

                    // Level mapping: 0 is off, 0xFF becomes 100, and any other value is the signed
                    // byte (0x32 gives 50). colorful_power_on_off_status is kept equal to the
                    // result.
                    if (this.parameters[0] == 0) {
                        parse_str += "\n";
                        cmd_on_off_status = 0;
                        colorful_power_on_off_status = 0;
                    } else {
                        parse_str += "\n";
                        if ((byte) 0b11111111 == this.parameters[0]) {
                            cmd_on_off_status = 100;
                        } else {
                            cmd_on_off_status = this.parameters[0];
                        }

                        colorful_power_on_off_status = cmd_on_off_status;
                    }
                    // Any listed entry with a water sensor cancels the siren flags, so the cascade
                    // falls through to the switch or dimmer flags.
                    for (CmdStatus stat : cmd_Status_list) {
                        if (stat.support_water == 1) {
                            support_buzzer = -1;
                            support_alarm = -1;
                            break;
                        }
                    }
                    isControllble = 1;
                    break;
                // Counts as scene control unless manufacturer_specific marked a remote control.
                // The state keeps the signed byte while live_str holds it unsigned, so 0xC8 gives
                // -56 and 200.
                case 0x2B: //43
                    manufacturer_specific(generic_class, specific_class);
                    if (support_remote_control != 1) {
                        support_scene_control = 1;
                    }
                    cmd_on_off_status = this.parameters[0];
                    this.live_str = this.parameters[0] & 0xFF;
                    break;
                case 0x30: //48
                    // device_support_type 1 skips the payload entirely, leaving the record to the
                    // cascade's 0x30 branch.
                    if (1 != device_support_type) {
                        // Long form (cmdLen above 3): the second byte names the sensor type and
                        // the first byte is the state. In the short form the first byte alone is
                        // the state.
                        if (3 < this.cmdLen) {
                            switch (this.parameters[1]) {
                                case 0x01:
                                    alarm_switch = true;
                                    // Type 1 reuses the switch mapping. If that raises the alarm
                                    // flag, the record is dropped with the label Siren; otherwise
                                    // it is a general-purpose sensor.
                                    switch_multilevel_type(generic_class, specific_class);
                                    if (1 == support_alarm) {
                                        support_sensor = "Siren";
                                        remove = true;
                                    } else
                                        support_sensor = "General purpose";
                                    break;
                                case 0x02:
                                    support_smoke = 1;
                                    support_sensor = "Smoke";

                                    // Dropped when the first listed 0x71 entry already reports
                                    // smoke; the loop stops at that first 0x71 entry either way.
                                    for (CmdStatus stat : cmd_Status_list) {
                                        if (stat.cmd_class == 0x71) {
                                            if (1 == stat.support_smoke) {
                                                support_smoke = 0;
                                                remove = true;
                                            }
                                            break;
                                        }
                                    }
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
                                case 0x0a:
                                    support_window_door = 1;
                                    support_sensor = "Door/Window";
                                    break;
                                case 0x0b:
                                    support_tilt = 1;
                                    support_sensor = "Tilt";
                                    break;
                                case 0x0c:
                                    support_motion = 1;
                                    support_sensor = "Motion";
                                    break;
                                case 0x0d:
                                    support_glass_break = 1;
                                    support_sensor = "Glass Break";
                                    break;
                                // Unknown types are dropped but still go through the state check
                                // below.
                                default:
                                    remove = true;
                                    break;
                            }
                            // Only 0 and 0xFF change the state; other bytes leave it at 0.
                            if (this.parameters[0] == 0) {
                                parse_str += "\n" + support_sensor;
                                cmd_on_off_status = 0;
                            } else if ((byte) 0b11111111 == this.parameters[0]) {
                                parse_str += "\n" + support_sensor;
                                cmd_on_off_status = 1;
                            }
                        } else {
                            // Short form: a cmdLen below 3 is kept in cmdLen_sensor for the
                            // cascade's wired-detector choice.
                            if (this.cmdLen < 3) {
                                cmdLen_sensor = this.cmdLen;
                            }

                            if (1 == routing_sensor_binary) {
                                // With routing 1, a two-byte record is dropped and any other short
                                // length becomes a wired detector, 0 meaning idle and 0xFF
                                // triggered.
                                if (2 == this.cmdLen) {
                                    remove = true;
                                } else {
                                    if (this.parameters[0] == 0) {
                                        parse_str += "\nDevice idle";
                                        cmd_on_off_status = 0;
                                    } else if ((byte) 0b11111111 == this.parameters[0]) {
                                        parse_str += "\nDevice triggered";
                                        cmd_on_off_status = 1;
                                    }
                                    support_sensor = "Common Sensor";
                                    suppor_wired_door_window_detector = 1;
                                }

                            } else if (3 == this.cmdLen) {
                                // Three-byte records of generic 161 specific 2 become wired
                                // detectors, with parse_str set to a string resource id. Other
                                // three-byte records without routing keep no flag and land on 1000
                                // in the cascade.
                                if (generic_class == 161 && specific_class == 2) {
                                    suppor_wired_door_window_detector = 1;
                                    parse_str = Integer.valueOf(R.string.zwave_device_sensor).toString();
                                }

                            } else {
                                // Other short lengths without routing 1 are dropped.
                                remove = true;
                            }
                        }
                        isControllble = 0;
                    }
                    break;

                case 0x31: //49
                    // 0x31 payloads start at index 0 here. Multi-channel reports reuse sensor_type
                    // with the four-byte channel header stripped.
                    sensor_type(this.parameters);
                    isControllble = 0;
                    break;
                case 0x32: { //50
                    // parameters[0] holds the meter type in its low five bits and, in bit 7, a
                    // flag that extends the scale. parameters[1] packs value size (bits 0-2),
                    // scale (3-4) and precision (5-7). Example: 0x21, 0x74, 00 00 04 D2 plus a
                    // trailing byte gives type 1, size 4, scale 2, precision 3, value 1234,
                    // live_str 1.234, unit "W".
                    int meterType = this.parameters[0] & 0x1f;
                    int ri = (this.parameters[0] & 0x80) == 0x80 ? 1 : 0;
                    int valueSize = this.parameters[1] & 0x07;
                    int scale = this.parameters[1] >> 3 & 0x03;
                    int precision = this.parameters[1] >> 5 & 0x7;
                    this.power_meter_value_size = valueSize;
                    int totalScale = ri == 1 ? scale | 0x04 : scale;
                    // The value starts at index 2 and excludes the last payload byte. ByteBuffer
                    // reads big-endian, and any size other than 4 or 2 reads a single byte. Too
                    // few bytes throw BufferUnderflowException, caught by create_CmdStatus_obj.
                    ByteBuffer b = ByteBuffer.wrap(Arrays.copyOfRange(this.parameters, 2, this.parameters.length - 1));
                    long value = valueSize == 4 ? b.getInt() : (valueSize == 2 ?
                            b.getShort() : b.get());
                    if (0 != precision) {
                        this.live_str = value / Math.pow(10, precision);
                    } else {
                        this.live_str = value;
                    }
                    // Negative readings are dropped, though their unit and label are still filled
                    // below.
                    if (0 > this.live_str) {
                        remove = true;
                    }
                    switch (meterType) {
                        case 1:// Electric Meter
                            // Only electric meters use totalScale, so the extended flag reaches
                            // units 4 to 7. kVAh, pulse, power factor and scale 7 keep their unit
                            // string but are marked for removal.
                            switch (totalScale) {
                                case 0: // Kilowatt Hours (kWh)
                                    this.scale_str = "kWh";
                                    break;
                                case 1: // Kilovolt Ampere Hours (kVAh)
                                    this.scale_str = "kVAh";
                                    remove = true;
                                    break;
                                case 2: // Watts (W)
                                    this.scale_str = "W";
                                    break;
                                case 3: // Pulse Count
                                    this.scale_str = "Pulse";
                                    remove = true;
                                    break;
                                case 4: // Volts (V)
                                    this.scale_str = "V";
                                    break;
                                case 5: // Amps (A)
                                    this.scale_str = "A";
                                    break;
                                case 6: // Power Factor
                                    this.scale_str = "P.F";
                                    remove = true;
                                    break;
                                case 7: // Multiply by 10
                                    this.scale_str = "M.S.T";
                                    remove = true;
                                    break;
                                default:
                                    break;
                            }
                            this.parse_str += "\nPower meter";
                            break;
                        case 2:// Gas Meter
                            switch (scale) {
                                case 0:
                                    this.scale_str = "C.M";
                                    break;
                                case 1:
                                    this.scale_str = "C.F";
                                    break;
                                case 3:
                                    this.scale_str = "Pulse";
                                    break;
                                case 7:
                                    this.scale_str = "M.S.T";
                                    remove = true;
                                    break;
                                default:
                                    break;
                            }
                            this.parse_str += "\nGas meter";
                            break;
                        case 3:// Water Meter
                            switch (scale) {
                                case 0:
                                    this.scale_str = "C.M";
                                    break;
                                case 1:
                                    this.scale_str = "C.F";
                                    break;
                                case 2:
                                    this.scale_str = "US gallons";
                                    break;
                                case 3:
                                    this.scale_str = "Pulse";
                                    break;
                                case 7:
                                    this.scale_str = "M.S.T";
                                    remove = true;
                                    break;
                                default:
                                    break;
                            }
                            this.parse_str += "\nWater meter";
                            break;
                        case 4:// Heating meter
                            if (scale == 0) {
                                this.scale_str = "kWh";
                            }
                            this.parse_str += "\nHeating meter";
                            break;
                        case 5:// Cooling meter
                            if (scale == 0) {
                                this.scale_str = "kWh";
                            }
                            this.parse_str += "\nCooling meter";
                            break;
                        default:
                            break;
                    }
                    this.is_support_input = 1;
                    this.support_power_meter = 1;
                    isControllble = -1;
                    Log.d("EricTest", "METER: " + node_name + ", meterType:" + meterType + ", totalScale:" + totalScale + ", scale_str:" + scale_str +
                                        ", size:" + valueSize + ", precision:" + precision + ", sensor_value:" + value + ", value:" + live_str);

                    // For generic 33 specific 1, a listed 0x31 entry whose parse_str is the
                    // velocity resource id causes this meter record to be dropped.
                    if (33 == generic_class && 1 == specific_class) {
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.cmd_class == 0x31 && stat.parse_str.equals(Integer.toString(R.string.velocity))) {
                                isControllble = -1;
                                remove = true;
                                break;
                            }
                        }

                    }
                    break;
                }
                case 0x33: //51
                    // Only the first 0x33 record whose component byte is not 5 creates the color
                    // entry. Later records, and component 5, are dropped, though each still
                    // updates its component field below.
                    if (!color_increase && this.parameters[0] != 0x05) {

                        color_increase = true;
                        support_colorful = 1;
                        isControllble = 1;

                        parse_str += "\nColor Bulb";
                    } else {

                        remove = true;
                    }

                    switch (this.parameters[0]) {
                        case 0: // warm white
                            // Formats the byte as unsigned hex and parses it back, giving 0 to
                            // 255: 0xC8 becomes "0xc8", then "c8", then 200.
                            is_WarmWhite = Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""), 16);
                            break;
                        case 1: // cold white
                            is_CoolWhite = Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""), 16);
                            break;
                        case 2: // red
                            is_Red = Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""), 16);
                            break;
                        case 3: // green
                            is_Green = Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""), 16);
                            break;
                        case 4: // blue
                            is_Blue = Integer.parseInt(String.format("0x%x", this.parameters[1]).replace("0x", ""), 16);
                            break;
                        default:
                            break;
                    }
                    // Takes the state of the last listed 0x26 entry, since each match overwrites
                    // it. A listed 0x72 entry with the fixed pattern drops this color record.
                    for (CmdStatus stat : cmd_Status_list) {
                        if (stat.cmd_class == 0x26) {
                            cmd_on_off_status = stat.cmd_on_off_status;
                        } else if (stat.cmd_class == 0x72) {
                            if (stat.parameters[0] == 0)
                                if (stat.parameters[1] == (byte) 0b10000110 && stat.parameters[2] == 1
                                        && stat.parameters[3] == 3 && stat.parameters[4] == 0 && stat.parameters[5] == 99)
                                    remove = true;
                        }
                    }
                    break;
                case 0x40: //64
                    // sensor_multilevel_type may mark 0x40 records for removal; parseAirStatusData
                    // still stores the first byte in airStatus either way.
                    sensor_multilevel_type(generic_class, specific_class);
                    parseAirStatusData(this.parameters);
                    isControllble = 1;
                    break;
                case 0x43: //67
                    // 0x43 records fill the thermostat temperature fields through
                    // parseThermostatData whether or not they stay listed.
                    sensor_multilevel_type(generic_class, specific_class);
                    parseThermostatData(this.parameters);
                    isControllble = 1;
                    break;
                case 0x44: //68
                    // 0x44 records store the signed first byte in fanPower whether or not they
                    // stay listed.
                    sensor_multilevel_type(generic_class, specific_class);
                    parseFanData(this.parameters);
                    isControllble = 1;
                    break;
                case 0x5B: //91
                    // Starts as a scene-control sensor with live_str taken from the third byte,
                    // unsigned. The loop below may switch the node to switch type and copy a scene
                    // variant from an earlier entry.
                    support_scene_control = 1;
                    isControllble = 0;
                    support_switch_type = -1;
                    support_sensor_type = 1;
                    live_str = this.parameters[2] & 0xff;
                    for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                        // Any listed 0x60 entry flips the node to switch type.
                        if (stat.cmd_class == 0x60) {
                            support_switch_type = 1;
                            support_sensor_type = -1;
                        }
                        // The first entry with a scene variant decides how the key is read.
                        // Variant 2 uses the low three bits of the second byte, or -1 when the
                        // third byte is zero. Variant 8 adds 8 when the second byte is 3: second
                        // byte 3 and third byte 2 give 10. Other variants use the third byte.
                        if (stat.support_scene_control > 0) {
                            support_scene_control = stat.support_scene_control;
                            if (support_scene_control == 2) {
                                live_str = this.parameters[1] & 0x07;
                                if (this.parameters[2] == 0)
                                    live_str = -1;
                            } else {
                                live_str = this.parameters[2] & 0xff;
                                if (support_scene_control == 8) {
                                    live_str = this.parameters[2] & 0xff;
                                    if (this.parameters[1] == (byte) 3 && this.parameters[2] != 0) {
                                        live_str = (this.parameters[2] & 0xff) + 8;
                                    }
                                }
                            }
                            break;
                        }
                    }
                    // cmd 2 carries scene capabilities rather than a key press. Its values go into
                    // the outer scene fields and the record itself is dropped.
                    if (cmd == 2) {
                        supportSupportedCounts = this.parameters[0] & 0xff;
                        if (this.cmdLen > 3) {
                            if ((this.parameters[1] & 0x01) == 0x01) {
                                sceneSupportType = SceneSupportType.HAS_IDENTICAL;
                                sceneSupportActions = this.parameters[2] & 0xff;
                            } else {
                                sceneSupportType = SceneSupportType.NO_IDENTICAL;
                                // Without the identical-actions bit, every scene 1..count gets
                                // parameters[3]: a count of 3 and parameters[3] = 7 store {1=7,
                                // 2=7, 3=7}.
                                for (int i = 0; i < supportSupportedCounts; i++) {
                                    sceneNoIdenticalSupportActions.put(i + 1, this.parameters[3] & 0xff);
                                }
                            }
                        } else {
                            sceneSupportType = SceneSupportType.NORMAL;
                        }
                        remove = true;
                    }

                    break;
                // Payload layout as used here: byte 0 is the channel, byte 2 the encapsulated
                // class, byte 3 its command, and byte 4 onward its data.
                case 0x60: { //96
                    // Channel 0 (read unsigned) is dropped at once, skipping all the bookkeeping
                    // below.
                    if ((this.parameters[0] & 0xff) <= 0) {
                        remove = true;
                        break;
                    }

                    int instanceSubId = this.parameters[2] & 0xff;
                    int index = 0;
                    // Replaces earlier entries. The first 0x25 entry goes when needRemoveSwitch
                    // says so. For sub classes other than 0x32, 0x71, 0x94, 0x31 and 0x43, the
                    // first earlier 0x60 entry with the same encapsulated class goes. Each removal
                    // by index is followed at once by break, which keeps the live iteration valid.
                    for (CmdStatus stat : cmd_Status_list) {
                        if (stat.cmd_class == 0x25) {
                            if (ZwaveAllInfoData.this.needRemoveSwitch()) {
                                cmd_Status_list.remove(index);
                                break;
                            }
                        } else if (stat.cmd_class == 0x60 && instanceSubId != 0x32 && instanceSubId != 0x71
                                && instanceSubId != 0x94 && instanceSubId != 0x31 && instanceSubId != 0x43) {
                            // This test and the one below both remove on an equal sub-class byte.
                            // The second one does so whatever the entry's switch flag or channel,
                            // so the first earlier match is removed unless the loop stopped before
                            // it.
                            if (stat.support_switch == 1) {
                                if (stat.cmd_on_off_status < this.parameters[0]
                                        && (stat.parameters[2] == this.parameters[2])) {
                                    cmd_Status_list.remove(index);
                                    break;
                                }
                            }

                            if (stat.parameters[2] == this.parameters[2]) {
                                cmd_Status_list.remove(index);
                                break;
                            }
                        } else if (stat.support_avir_extender == 1 && stat.parameters[0] == this.parameters[0]) {
                            remove = true;
                            return;
                        }

                        // Counts the positions of the entries visited, so remove(index) targets
                        // the current entry.
                        index++;
                    }
                    int single_support_switch_number;
                    // The device's generic/specific pair decides whether channels are treated as
                    // multichannel switches. Pairs that leave that flag unset skip the sub-class
                    // block below, and a record left with no flag is dropped by the cascade.
                    if (16 == generic_class && (1 == specific_class || 0 == specific_class || 4 == specific_class
                            || 3 == specific_class || 6 == specific_class)) {
                        support_switch = 1;
                        support_other_type = 1;
                        support_multichannal_switch = 1;
                        single_support_switch_number = -1;
                    } else if (49 == generic_class && 1 == specific_class) {
                        support_multichannal_switch = 1;
                        single_support_switch_number = -1;
                    } else if (7 == generic_class && 1 == specific_class) {
                        support_multichannal_switch = 1;
                        single_support_switch_number = -1;
                    } else if (32 == generic_class && 1 == specific_class) {
                        support_multichannal_switch = 1;
                        single_support_switch_number = -1;
                    } else if (15 == generic_class && 3 == specific_class) {
                        support_multichannal_switch = 1;
                        single_support_switch_number = -1;
                    } else if (3 == generic_class && 0 == specific_class) {
                        support_switch = 1;
                        support_switch_type = 1;
                        support_multichannal_switch = 1;
                        // Generic 3 specific 0 accepts only channel reports whose sub class is
                        // 0x20. All other pairs take the record's own sub class just below, so the
                        // later equality test holds for them.
                        single_support_switch_number = 0x20;
                    } else {
                        if (17 == generic_class && (1 == specific_class || 5 == specific_class
                                || 4 == specific_class || 0 == specific_class)) {
                            support_switch = 1;
                            support_switch_type = 1;
                            support_multichannal_switch = 1;
                        } else if (8 == generic_class && 6 == specific_class) {
                            support_multichannal_switch = 1;
                        }
                        single_support_switch_number = -1;
                    }

                    if (single_support_switch_number < 0)
                        single_support_switch_number = this.parameters[2];

                    // Tracks the largest channel seen, compared unsigned.
                    if (totalChannel < (this.parameters[0] & 0xff)) {
                        totalChannel = this.parameters[0] & 0xff;
                    }
                    if (1 == support_multichannal_switch) {
                        support_sensor = "Multi channel";
                        // Boxed channel byte. Its toString gives the signed decimal used both as
                        // the channel number and as the default channel name.
                        Byte st = this.parameters[0];
                        if (instanceSubId == 0x25 || instanceSubId == 0x20) {
                            isControllble = 1;
                            cmd_on_off_status = Integer.parseInt(st.toString());
                            // Updates the per-channel table only for channels 1 to 10 with report
                            // command 0x03. Channel 2, sub class 0x25, value 0xFF sets
                            // multi_status[1] to true, names channel 2 "2" if it has no name and
                            // raises isMulti to at least 2.
                            if (cmd_on_off_status <= 10 && cmd_on_off_status > 0 && single_support_switch_number == this.parameters[2] && isMulti <= 10 && this.parameters[3] == 0x03) {
                                if (this.parameters[4] == 0) {
                                    multi_status[cmd_on_off_status - 1] = false;
                                    if (null == multi_channel_name.get(cmd_on_off_status)) {
                                        multi_channel_name.put(cmd_on_off_status, st.toString());
                                    }
                                } else if ((byte) 0b11111111 == this.parameters[4]) {
                                    multi_status[cmd_on_off_status - 1] = true;
                                    if (null == multi_channel_name.get(cmd_on_off_status)) {
                                        multi_channel_name.put(cmd_on_off_status, st.toString());
                                    }
                                }

                                if (cmd_on_off_status > isMulti) {
                                    isMulti = cmd_on_off_status;
                                }
                            }
                            // For these records cmd_on_off_status keeps the channel number, capped
                            // at 10, rather than an on/off state.
                            if (cmd_on_off_status >= 10) {
                                cmd_on_off_status = 10;
                            }
                            // A record whose sub class differs from the accepted one, which can
                            // only happen for generic 3 specific 0, is dropped.
                            if (this.parameters[2] != single_support_switch_number) {
                                remove = true;
                            } else {
                                support_switch = 1;
                            }
                        } else if (instanceSubId == 0x26) { //38
                            isControllble = 1;
                            cmd_multi_status = Integer.parseInt(st.toString());
                            // Levels work the same way: channel 1..10 with sub class 0x26 and
                            // command 0x03 stores the unsigned value, so channel 3 with value 0x32
                            // stores 50 in slot 2.
                            if (cmd_multi_status <= 10 && cmd_multi_status > 0 && 0x26 == this.parameters[2] && this.parameters[3] == 0x03) {
                                multi_level_status[cmd_multi_status - 1] = this.parameters[4] & 0xff;
                                if (null == multi_channel_name.get(cmd_multi_status)) {
                                    multi_channel_name.put(cmd_multi_status, st.toString());
                                }

                                if (cmd_multi_status > isMultiLevel) {
                                    isMultiLevel++;
                                }

                            }
                            if (cmd_multi_status >= 10) {
                                cmd_multi_status = 10;
                            }
                        } else if (instanceSubId == 0x32) { //50
                            // Meter sub class: the entry becomes a read-only meter, and
                            // parseMultiMeterData decodes the header and value from byte 4 on.
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 1;
                            support_power_meter = 1;
                            isControllble = 0;
                            parseMultiMeterData(this.parameters);
                        } else if (instanceSubId == 0x71) { //113
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 0;
                            // Strips the four-byte channel header so notification_sensor sees the
                            // same layout as a plain 0x71 payload.
                            notification_sensor(Arrays.copyOfRange(this.parameters, 4, this.parameters.length));
                            isControllble = 0;
                        } else if (instanceSubId == 0x31) { //49
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 0;
                            sensor_type(Arrays.copyOfRange(this.parameters, 4, this.parameters.length));
                            isControllble = 0;
                        } else if (instanceSubId == 0x94) {
                            // Extender channels stay listed but read-only; a later record on the
                            // same channel is dropped by the loop above.
                            support_avir_extender = 1;
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 0;
                            isControllble = 0;
                        } else if (instanceSubId == 0x43) { //thermostat
                            support_thermostat = 1;
                            support_switch = 0;
                            support_other_type = 0;
                            support_multichannal_switch = 0;
                            is_support_input = 0;
                            isControllble = 1;
                        } else {
                            // Unhandled sub classes are logged and dropped.
                            Log.d("EricTest", "Multichannel remove subCommandClass:" + instanceSubId + ", channel:" + (int) this.parameters[0]);
                            remove = true;
                        }
                        parse_str += "Multi channel";
                        if (cmd_multi_status > 10) {

                            isControllble = -1;
                            support_switch = -1;
                            support_other_type = -1;
                            support_multichannal_switch = -1;
                            remove = true;
                        }

                    }

                    // Any other sub class also sets this record's flags and the node's
                    // support_other_type to -1, even when the record was dropped earlier.
                    if (instanceSubId != 0x32 && instanceSubId != 0x25 && instanceSubId != 0x26 && instanceSubId != 0x20 &&
                            instanceSubId != 0x71 && instanceSubId != 0x94 && instanceSubId != 0x43) {
                        isControllble = -1;
                        support_switch = -1;
                        support_other_type = -1;
                        support_multichannal_switch = -1;
                    }

                    break;
                }
                case 0x62: //98
                    // A first byte of 0 or 1 gives state 0; any other value gives 1.
                    support_door_lock = 1;
                    isControllble = 1;
                    parse_str += "\nDoor Lock";

                    if (this.parameters[0] == 0 || 1 == this.parameters[0]) {
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    break;
                case 0x63: //99
                    // The state is the unsigned first byte.
                    support_user_code = 1;
                    cmd_on_off_status = this.parameters[0] & 0xFF;
                    break;
                case 0x66: //102
                    // The garage flag is raised only for generic 64 specific 7. The state is 0 for
                    // a zero first byte and 1 otherwise.
                    checkBarrierOperator(generic_class, specific_class);

                    if (this.parameters[0] == (byte) 0x0) {
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    isControllble = 1;
                    break;
                case 0x71: //113
                    // Long records go through notification_sensor. Four-byte records are split by
                    // routing_sensor_binary and cmd, and every other length is dropped.
                    if (4 < this.cmdLen) {
                        notification_sensor(this.parameters);
                        isControllble = 0;

                        if (33 == generic_class && 1 == specific_class) {
                            for (CmdStatus stat : cmd_Status_list) {
                                // For generic 33 specific 1, a listed 0x31 entry of type 0x11
                                // takes precedence, and this notification is dropped.
                                if (stat.cmd_class == 0x31 && stat.parameters[0] == (byte) 0b00010001) {
                                    support_co2 = -1;
                                    isControllble = -1;
                                    remove = true;
                                    break;
                                }

                            }
                        }
                    } else if (4 == this.cmdLen && 1 == routing_sensor_binary) {
                        // Short form: byte 0 is the type and byte 1 the value. Types 0 and 1 raise
                        // no flag, so the cascade drops them even when the explicit tests miss.
                        // Type 3 raises tamper unless the value is 0xFF, with 1 meaning triggered.
                        switch (this.parameters[0]) {
                            case 0:
                                if (this.parameters[1] == 0) {
                                    remove = true;
                                }
                                if (0x11 == this.parameters[1]) {
                                    remove = true;
                                }
                                break;
                            case 1:
                                if (0x11 == this.parameters[1]) {
                                    remove = true;
                                }
                                break;
                            case 3:
                                if (-1 != this.parameters[1]) {
                                    support_tamper = 1;
                                    support_sensor = "Tamper";

                                    if (1 == this.parameters[1]) {
                                        cmd_on_off_status = 1;
                                    } else {
                                        cmd_on_off_status = 0;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        isControllble = 0;
                    } else if (4 == this.cmdLen && 0 == routing_sensor_binary) {
                        // With routing 0 the four-byte form is dropped. The cmd 5 branch below is
                        // reached only when routing is neither 0 nor 1.
                        remove = true;
                    } else if (4 == this.cmdLen && 5 == this.cmd) {
                        // DeviceUtil decodes the lock event. Only a known event raises a flag;
                        // otherwise the record has none and the cascade drops it.
                        doorLockEventType = DeviceUtil.parseYaleEventTypes(this.parameters);
                        if (doorLockEventType.ordinal() != YaleDoorLockEventType.Unknown.ordinal()) {
                            support_door_lock_security = 1;
                        }
                    } else {
                        remove = true;
                    }

                    // Heat notifications are dropped whichever branch above ran.
                    if (support_heat == 1)
                        remove = true;
                    break;
                case 0x72: //114
                    // Compares the six payload bytes against fixed patterns in order, the first
                    // match winning. Branches raise flags on this record, edit entries already
                    // listed, or set device_type. Whatever matched, the payload is stored as
                    // manufacturerId at the end. A record left with no flag is dropped by the
                    // cascade, so only some patterns produce a listed entry.
                    if (1 == this.parameters[0] && 60 == this.parameters[1] && this.parameters[2] == (byte) 0x0 && 1 == this.parameters[3]
                            && this.parameters[4] == 0x0 && (3 == this.parameters[5] || 18 == this.parameters[5])) {
                        support_wall_switch = 1;
                    } else if (this.parameters[0] == (byte) 0x0 && -124 == this.parameters[1] && 0x03 == this.parameters[2] && 19 == this.parameters[3]
                            && 1 == this.parameters[4] && 0x0b == this.parameters[5]) {
                        // Marks every listed 0x26 entry as a siren with access-control variant 1,
                        // then drops this record. It affects only 0x26 records that arrived
                        // earlier.
                        int idx = 0;
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.cmd_class == 0x26) {
                                stat.support_system = 1;
                                stat.support_buzzer = 1;
                                stat.support_alarm = 1;
                                stat.support_access_control = 1;
                                stat.parse_str += "\n Siren";
                                stat.parameters = cmd_Status_list.get(idx).parameters;
                                stat.isControllble = 1;
                                cmd_Status_list.set(idx, stat);
                            }
                            idx++;
                        }
                        remove = true;
                    } else if (this.parameters[0] == 0x00 && (byte) 0b10000110 == this.parameters[1] && this.parameters[2] == 0x00
                            && 0x03 == this.parameters[3] && this.parameters[4] == 0x00 && 18 == this.parameters[5]) {
                        // Same approach for listed 0x25 entries, which become power-management
                        // switches; this record is dropped.
                        int idx = 0;
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.cmd_class == 0x25) {
                                stat.support_switch = 1;
                                stat.support_power_management = 1;
                                stat.parameters = cmd_Status_list.get(idx).parameters;
                                stat.isControllble = 1;
                                cmd_Status_list.set(idx, stat);
                            }
                            idx++;
                        }
                        remove = true;
                    } else if (this.parameters[0] == (byte) 0x0 && (byte) 0b10000110 == this.parameters[1] && this.parameters[2] == 0x00 &&
                            (byte) 0b00000001 == this.parameters[3] && this.parameters[4] == 0x00 && (byte) 0b00000011 == this.parameters[5]) {
                        // Here manufacturer_specific only raises a flag from the device's class
                        // pair; its return value is ignored.
                        manufacturer_specific(generic_class, specific_class);
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x11 && this.parameters[2] == 0x50 &&
                            this.parameters[3] == 0x01 && this.parameters[4] == 0x12 && this.parameters[5] == 0x10) {
                        support_wall_switch = 1;
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x0f && this.parameters[2] == 0x0f && // Fibaro START
                            this.parameters[3] == 0x01) {
                        // Scene variant 2 is copied into the first listed 0x5B entry, whose key is
                        // recomputed from its own payload, and the first listed wall-controller
                        // entry is removed. The branches that follow repeat this shape with other
                        // variant numbers.
                        this.support_scene_control = 2;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        } // Fibaro END
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x0f && this.parameters[2] == 0x0d && // Fibaro START
                            this.parameters[3] == 0x01) {
                        this.support_scene_control = 3;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        } // Fibaro END
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x54 && this.parameters[2] == 0x00 &&
                            this.parameters[3] == 0x05 && this.parameters[4] == 0x00 && this.parameters[5] == 0x02) {
                        this.support_scene_control = 4;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        }
                    } else if (this.parameters[0] == 0x00 && (byte) 0b10000110 == this.parameters[1] && this.parameters[2] == 0x00 &&
                            this.parameters[3] == 0x02 && this.parameters[4] == 0x00 && (byte) 0b10000001 == this.parameters[5]) {
                        this.support_scene_control = 5;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        }
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x54 &&
                            this.parameters[2] == 0x01 && this.parameters[3] == 0x00 && this.parameters[4] == 0x01 && this.parameters[5] == 0x03) {
                        this.support_scene_control = 6;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        }
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x0f && this.parameters[2] == 0x10  // Fibaro START
                            && (byte) 0b00000001 == this.parameters[3] && this.parameters[4] == 0x30 && this.parameters[5] == 0x00) {
                        this.support_scene_control = 6;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        } // Fibaro END
                    } else if (this.parameters[0] == 0x01 && this.parameters[1] == 0x15 && this.parameters[2] == 0x01 &&
                            this.parameters[3] == 0x00 && this.parameters[4] == 0x01 && this.parameters[5] == 0x01) {
                        this.support_scene_control = 7;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.support_scene_control = support_scene_control;
                            if (support_scene_control == 2) {
                                stat.live_str = stat.parameters[1] & 0x07;
                            } else {
                                stat.live_str = stat.parameters[2] & 0xff;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        }
                    } else if (this.parameters[0] == 0x0 && this.parameters[1] == (byte) 0b10000110 &&
                            this.parameters[2] == 0x1 && this.parameters[3] == 0x03 && this.parameters[4] == 0x00 && this.parameters[5] == 0x63) {
                        support_switch = 1;
                    } else if (this.parameters[0] == 0x0 && this.parameters[1] == 0x0 &&
                            this.parameters[2] == 0 && this.parameters[3] == 0x03 && this.parameters[4] == 0x00 && this.parameters[5] == 0x01) {
                        // Converts listed setpoint-thermostat entries into plain thermostats
                        // (category 125) and flags this record as a thermostat too, so it stays
                        // listed.
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.support_setpoint_thermostat == 1) {
                                stat.support_setpoint_thermostat = -1;
                                stat.support_thermostat = 1;
                                stat.sensor_type_value = 125;
                            }
                        }
                        support_thermostat = 1;
                    } else if (this.parameters[0] == (byte)0x02 && this.parameters[1] == (byte)0x65 && //for ABUS Gateway
                            (byte) 0b10101010 == this.parameters[2] && this.parameters[3] == 0x03 && this.parameters[4] == 1
                            && this.parameters[5] == 0x00) {
                        // device_type set here is read by later 0x25 and 0x26 records of the same
                        // node; the record itself raises no flag and is dropped.
                        device_type = AnotherGatewayType.ABUS_GATEWAY;
                    } else if (this.parameters[0] == (byte)0x02 && this.parameters[1] == (byte)0x65 && //for Ness devices
                            (byte) 0b10101010 == this.parameters[2] && this.parameters[3] == 0x03 && this.parameters[4] == 5) {
                        // Only a last byte from 1 to 3 selects this device type; other values
                        // leave device_type unchanged.
                        if (this.parameters[5] > 0 && this.parameters[5] <= 3) {
                            device_type = AnotherGatewayType.NESS_DEVICE;
                        }
                    } else if (this.parameters[0] == (byte)0x02 && this.parameters[1] == (byte)0x65 && //for ABUS chime, Darkin AC, ABUS devices
                            (byte) 0b10101010 == this.parameters[2] && this.parameters[3] == 0x03 && this.parameters[4] == 0x02) {
                        // Within this prefix the last byte picks one of two named types, and any
                        // other value gives a third.
                        if (this.parameters[5] == 0x12) {
                            device_type = AnotherGatewayType.ABUS_CHIME;
                        } else if (this.parameters[5] == 0x21){
                            device_type = AnotherGatewayType.DARKIN_AC;
                        }else {
                            device_type = AnotherGatewayType.ABUS_DEVICE;
                        }
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x11 && this.parameters[2] == 0x50 &&
                            this.parameters[3] == (byte) 0b01000011) {
                        support_irController = 1;
                    } else if (this.parameters[0] == (byte) 0x52 && this.parameters[1] == 0x54 && this.parameters[2] == 0x01 &&
                            (this.parameters[3] == 0x01 || this.parameters[3] == 0x00 || this.parameters[3] == 0x02 || this.parameters[3] == 0x03)
                            && this.parameters[4] == (byte) 0x83 && this.parameters[5] == 0x71) {
                        // Raises the extender flag and prunes at once. checkIsAvIrExtender only
                        // sees entries already listed, not this record, which is why
                        // create_CmdStatus_obj runs the same pass again once this record is in the
                        // list.
                        support_avir_extender = 1;
                        checkIsAvIrExtender();
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x3c && this.parameters[2] == 0x00 &&
                            this.parameters[3] == 0x09 && this.parameters[4] == 0x00 && this.parameters[5] == 0x22) {
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x3c && this.parameters[2] == 0x00 &&
                            this.parameters[3] == 0x04 && this.parameters[4] == 0x00 && this.parameters[5] == 0x0a) {
                        // Annotates listed siren entries with access-control variant 2 (0x25) or 3
                        // (0x26), then drops this record.
                        int idx = 0;
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.cmd_class == 0x25) {
                                if ((cmd_Status_list.get(idx).support_buzzer == 1) && (cmd_Status_list.get(idx).support_alarm == 1)) {
                                    cmd_Status_list.get(idx).support_access_control = 2;
                                }
                            } else if (stat.cmd_class == 0x26) {
                                if ((cmd_Status_list.get(idx).support_buzzer == 1) && (cmd_Status_list.get(idx).support_alarm == 1)) {
                                    cmd_Status_list.get(idx).support_access_control = 3;
                                }
                            }
                            idx++;
                        }
                        remove = true;
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x54 && this.parameters[2] == 0x01 &&
                            this.parameters[3] == 0x00 && this.parameters[4] == 0x01 && this.parameters[5] == 0x01) {
                        // Sets scene variant 1 on this record only, without touching 0x5B entries.
                        this.support_scene_control = 1;
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x3c && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x08 && this.parameters[4] == 0x0 && this.parameters[5] == 0x1d) {
                        // The capability is kept only in the node field; the record is dropped.
                        isSceneControllerSupportCH8 = 1;
                        remove = true;
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x52 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x03 && this.parameters[4] == 0x0 && this.parameters[5] == 0x02) {

                        // Raises support_other_type when a 0x25 switch is already listed, then
                        // drops this record.
                        int idx = 0;
                        for (CmdStatus stat : cmd_Status_list) {
                            if (stat.cmd_class == 0x25) {
                                if (cmd_Status_list.get(idx).support_switch == 1) {
                                    support_other_type = 1;
                                }
                            }
                            idx++;
                        }
                        remove = true;

                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x52 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x03 && this.parameters[4] == 0x0 && this.parameters[5] == 0x08) {
                        // Several patterns below mark the record as a repeater, which the cascade
                        // lists as category 130.
                        support_repeater = 1;
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x09 && this.parameters[2] == 0x20 &&
                            this.parameters[3] == 0x12 && this.parameters[4] == 0x12 && this.parameters[5] == 0x07) {
                        support_repeater = 1;
                    } else if (this.parameters[0] == (byte) 0x00 && this.parameters[1] == (byte) 0x86 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x04 && this.parameters[4] == 0x0 && this.parameters[5] == 0x25) {
                        support_repeater = 1;
                    } else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x5a && this.parameters[2] == 0x30 &&
                            this.parameters[3] == 0x17 && this.parameters[4] == 0x0 && this.parameters[5] == 0x02) {

                        support_repeater = 1;

                    } else if(this.parameters[0] == (byte) 0x01 && this.parameters[1] == (byte) 0x8e && this.parameters[2] == 0 &&
                              this.parameters[3] == 0x04 && this.parameters[4] == 0x0 && this.parameters[5] == 0x0f){
                        support_repeater = 1;

                    }else if (this.parameters[0] == (byte) 0x01 && this.parameters[1] == 0x3c && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x0c && this.parameters[4] == 0x0 && this.parameters[5] == 0x74) {
                        support_repeater = 1;
                    } else if (this.parameters[0] == (byte) 0x002 && this.parameters[1] == (byte) 0x58 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x03 && this.parameters[4] == 0x0 && this.parameters[5] == (byte) 0x8a) {
                        support_panic = 1;
                    } else if (this.parameters[0] == (byte) 0x052 && this.parameters[1] == (byte) 0x54 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x03 && this.parameters[4] == (byte)0x85 && this.parameters[5] == 0x10) {
                        // Variant 8 recomputes the first listed 0x5B entry's key directly: the
                        // third byte, plus 8 when the second byte is 3, so second byte 3 and third
                        // byte 4 give 12.
                        support_scene_control = 8;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class != 0x5B) {
                                continue;
                            }
                            stat.live_str = stat.parameters[2] & 0xff;
                            if (stat.parameters[1] == 3 && stat.parameters[2] != 0) {
                                stat.live_str = (stat.parameters[2] & 0xff) + 8;
                            }
                            break;
                        }
                        if (support_scene_control > 0) {
                            for (CmdStatus stat_outer : new ArrayList<CmdStatus>(cmd_Status_list)) {
                                if (stat_outer.support_wall_controller == 1) {
                                    cmd_Status_list.remove(stat_outer);
                                    break;
                                }
                            }
                        }
                    } else if (this.parameters[0] == (byte) 0x001 && this.parameters[1] == (byte) 0x59 && this.parameters[2] == 0x0 &&
                            this.parameters[3] == 0x01 && this.parameters[4] == 0x0 && this.parameters[5] == 0x53) {
                        // Stores the marker 10 that later 0x26 decoding reads. It also converts
                        // the first listed 0x26 entry flagged dimmer, alarm and buzzer into a
                        // plain dimmer (category 7).
                        support_multilevel_switch = 10;
                        for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                            if (stat.cmd_class == 0x26) {
                                if (stat.support_multilevel_switch > 0 && stat.support_alarm > 0 && stat.support_buzzer > 0) {
                                    stat.support_alarm = -1;
                                    stat.support_buzzer = -1;
                                    stat.support_switch = 1;
                                    stat.sensor_type_value = 7;
                                    break;
                                }
                            }
                        }
                    }

                    // Shares the payload array rather than copying it. A later 0x72 record
                    // replaces it, and the passes in create_CmdStatus_obj key on it from then on.
                    manufacturerId = this.parameters;
                    isControllble = 0;

                    // Extender records are the only controllable 0x72 entries.
                    if (support_avir_extender == 1) {
                        isControllble = 1;
                    }
                    break;
                case 0x79: //121
                    // Only cmd 2 marks a sound switch; other commands raise no flag and are
                    // dropped.
                    if (cmd == 2) {
                        support_sound_switch = 1;
                        support_switch_type = 1;
                        isControllble = 1;
                    }
                    break;
                case 0x80: //128
                    // The battery level is the signed first byte, shown with unit "%".
                    support_battery = 1;
                    is_support_input = 1;
                    live_str = this.parameters[0];
                    scale_str = "%";
                    parse_str += "\nBattery";
                    sensor_compare_string = "Battery";
                    break;
                case 0x84: { //132
                    // Copies four three-byte groups at offsets 0, 3, 6 and 9, so at least 12 bytes
                    // are needed; bytes 00 00 3C give a minimum of 60. Nothing is assigned if a
                    // copy throws.
                    byte[] minParam = new byte[3];
                    byte[] maxParam = new byte[3];
                    byte[] defParam = new byte[3];
                    byte[] stepParam = new byte[3];
                    System.arraycopy(this.parameters, 0, minParam, 0, 3);
                    System.arraycopy(this.parameters, 3, maxParam, 0, 3);
                    System.arraycopy(this.parameters, 6, defParam, 0, 3);
                    System.arraycopy(this.parameters, 9, stepParam, 0, 3);
                    minWakeupTime = convertWakeupTime(minParam);
                    maxWakeupTime = convertWakeupTime(maxParam);
                    defWakeupTime = convertWakeupTime(defParam);
                    stepWakeupTime = convertWakeupTime(stepParam);
                    hasWakeupFunc = true;
                    break;
                }
                case 0x86: { //134
                    // The minor part is padded to three digits: bytes 5 and 7 give "5.007", 5 and
                    // 42 give "5.042", and 5 and 200 give "5.200", parsed as 5.2.
                    String rmv = "" + (this.parameters[3]&0xff);
                    String asv = "" + (this.parameters[4]&0xff);
                    if(asv.length() == 1){
                        asv = "0" + asv;
                    }else if (asv.length() == 2){
                        asv = "0" + asv;
                    }
                    String result = rmv + "."+ asv;
                    firmwareVersion = Double.parseDouble(result);
                    Log.d("EricTest", "COMMAND_CLASS_VERSION is: " + firmwareVersion);
                    break;
                }
                case 0x94: //148
                    // Scene control, with the signed sixth byte as the reading.
                    support_scene_control = 1;
                    live_str = this.parameters[5];

                    isControllble = 0;
                    break;
                case 0x9C: //156
                    // Byte 1 is the alarm type and byte 2 the state, nonzero meaning on. Type 0
                    // only sets the label and leaves no flag.
                    switch (this.parameters[1]) {
                        case 0:
                            support_sensor = "Grneral Propose Alarm";
                            break;
                        case 1:
                            support_smoke = 1;
                            support_sensor = "Smoke";
                            cmd_on_off_status = this.parameters[2] == 0 ? 0 : 1;
                            break;
                        case 3:
                            support_co2 = 1;
                            support_sensor = "CO2";
                            cmd_on_off_status = this.parameters[2] == 0 ? 0 : 1;
                            break;
                        case 4:
                            support_heat = 1;
                            support_sensor = "Heat";
                            cmd_on_off_status = this.parameters[2] == 0 ? 0 : 1;
                            break;
                        case 5:
                            support_water = 1;
                            support_sensor = "Water";
                            cmd_on_off_status = this.parameters[2] == 0 ? 0 : 1;
                            break;
                        default:
                            break;
                    }
                    isControllble = 0;
                    break;
                case 0xA0: //160
                    // Any 0xA0 record sets the node's device_type; the record raises no flag and
                    // is dropped.
                    if (ZwaveAllInfoData.this.device_type != AnotherGatewayType.ZWAVE_IR_REPEATER) {
                        ZwaveAllInfoData.this.device_type = AnotherGatewayType.ZWAVE_IR_REPEATER;
                    }
                    break;
                case 0xFE: //254
                    // Only cmd 3 produces a listed inactivity entry, with the unsigned first byte
                    // as state.
                    if (cmd == 0x03) {
                        support_inactive_alarm = 1;
                        cmd_on_off_status = this.parameters[0] & 0xFF;
                        parse_str += "\nInactive_Notification";
                        isControllble = 0;
                    }
                    break;
                case 0xFF: //255
                    switch (cmd) {
                        case 0xff:
                            // Decodes the first nine bytes with the platform default charset.
                            extGateway = new String(Arrays.copyOfRange(this.parameters, 0, 9));
                            break;
                        case 0xfe:
                            try {
                                // The name length is cmdLen minus 2: cmdLen 8 decodes bytes 0 to 5
                                // as UTF-8, then trims surrounding whitespace.
                                nessMasterCode = new String(Arrays.copyOfRange(this.parameters, 0, this.cmdLen - 2), "UTF-8").trim();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 0xfa:
                            // Unsigned channel count.
                            extensionChannelNumbers = this.parameters[0] & 0xFF;
                            break;
                        default:
                            break;
                    }

                    break;
                default:
                    // Classes without a case are dropped.
                    remove = true;
                    break;
            }
        }

        private boolean isAirCondition() {
            boolean isAcClass32 = false;
            boolean isAcClass67 = false;
            for (CmdStatus status : cmd_Status_list) {
                if (status.parameters[1] == 0b00100010) {
                    isAcClass32 = true;
                    break;
                }
            }
            if (cmd_class == 67 && parameters[1] == 0b00100010) {
                isAcClass67 = true;
            }
            return isAcClass32 || isAcClass67;
        }

        /**
         * check barrier operator
         **/
        private void checkBarrierOperator(int generic_class, int specific_class) {
            if (64 == generic_class) {
                if (specific_class == 7) {
                    support_garage = 1;
                    Log.e("clement", "support garage");
                }
            }
        }

        /**
         * Reads a notification payload: byte 3 is the status, whose high bit counts as active for
         * several types, byte 4 the type and byte 5 the event. Each type raises its flag and may
         * set the state. A zero status then forces state 0 for every type but 6, and the current
         * support_sensor label is appended to parse_str.
         */
        public void notification_sensor(byte[] parameters) {
            switch (parameters[4]) {
                case (byte) 1:// Smoke
                    support_smoke = 1;
                    support_sensor = "Smoke";
                    if (parameters[3] < 0) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 2:// CO
                    support_co = 1;
                    support_sensor = "CO";
                    if (parameters[3] < 0) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 3:// CO2
                    support_co2 = 1;
                    support_sensor = "CO2";
                    if (parameters[3] < 0) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 4:// Heat
                    support_heat = 1;
                    support_sensor = "Heat";
                    if (parameters[3] < 0) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 5:// Water
                    support_water = 1;
                    support_sensor = "Water";

                    // Water: events 1 and 2 are active unless the status is 0; other events are
                    // inactive.
                    if ((byte) 0b00000001 == parameters[5] || (byte) 0b00000010 == parameters[5]) {
                        cmd_on_off_status = 1;
                        if (parameters[3] == 0) {
                            cmd_on_off_status = 0;
                        }
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 6:// Access Control
                    support_access_control = 1;
                    // Access control: only events 0x16 (state 1) and 0x17 (state 0) map to
                    // door/window; other events raise just the access-control flag.
                    if ((byte) 0b00010110 == parameters[5] || (byte) 0b00010111 == parameters[5]) {
                        support_window_door = 1;
                        if ((byte) 0b00010110 == parameters[5]) {
                            cmd_on_off_status = 1;
                        } else {
                            cmd_on_off_status = 0;
                        }
                        support_sensor = "Door/Window";
                    }
                    break;
                case (byte) 7:// Home Security
                    support_home_security = 1;
                    // Home security: event 3 is tamper, 7 or 8 motion, 1, 2 or 6 intrusion, and
                    // 0x99 doorbell. Each sets state 1, which the zero-status check below can
                    // clear; other events raise only the home-security flag.
                    if ((byte) 0b00000011 == parameters[5]) {
                        support_tamper = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Tamper";
                    }
                    if ((byte) 0b00000111 == parameters[5]) {
                        support_motion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Motion";
                    } else if ((byte) 0b00001000 == parameters[5]) {
                        support_motion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Motion";
                    } else if ((byte) 0b00000001 == parameters[5] || (byte) 0b00000010 == parameters[5] || (byte) 0b00000110 == parameters[5]) {
                        support_intrusion = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "Intrusion";
                    } else if (0x99 == (parameters[5] & 0xFF)) {
                        support_doorbell_click_alarm = 1;
                        cmd_on_off_status = 1;
                        support_sensor = "DoorbellClickAlarm";
                    }
                    if (parameters[3] == 0) {
                        cmd_on_off_status = 0;
                    }
                    break;
                case (byte) 8:// Power Management, not supported
                    // Power management is flagged but the record is dropped.
                    remove = true;
                    support_power_management = 1;
                    support_sensor = "Power management";
                    break;
                case (byte) 9:// System
                    support_system = 1;
                    support_sensor = "System";
                    break;
                case (byte) 10:// EMERGENCE
                    support_panic = 1;
                    support_sensor = "Emergency";
                    if (parameters[3] == 0) {
                        cmd_on_off_status = 0;
                    } else {
                        cmd_on_off_status = 1;
                    }
                    break;
                case (byte) 11:// Clock
                    support_clock = 1;
                    support_sensor = "Clock";
                    break;
                case (byte) 12:// Appiance
                    support_appiance = 1;
                    support_sensor = "Appiance";
                    break;
                case (byte) 13:// Home health
                    support_home_health = 1;
                    support_sensor = "Home health";
                    break;
                case (byte) 18:// CO
                    support_co = 1;
                    support_sensor = "CO";
                    // Type 18: events 1 to 4 are active, others inactive.
                    if (parameters[5] <= 4 && parameters[5] >= 1) {
                        cmd_on_off_status = 1;
                    } else {
                        cmd_on_off_status = 0;
                    }
                    break;
                default:
                    break;
            }
            // Type 6 is exempt because its state comes from the event byte alone.
            if (parameters[3] == 0 && parameters[4] != 0x06) {
                cmd_on_off_status = 0;
            }

            // support_sensor still holds an earlier label when this record's type did not assign
            // one.
            parse_str += "\n" + support_sensor;
        }

        /**
         * Splits the second byte, through an eight-digit binary string, into precision (bits 5-7),
         * scale (3-4) and size (0-2). For size above 1 the value is byte 2 shifted left 8 plus
         * byte 3 unsigned; otherwise it is byte 2 alone. Example: 0x22, 0x00, 0xD7 gives 215 at
         * precision 1, so 21 °C.
         */
        public void parseThermostatData(byte[] parameters) {
            String hexStr = String.format("%8s", Integer.toBinaryString(parameters[1] &0xff)).replace(' ', '0');
            int ri = Integer.valueOf(hexStr.substring(0, 3), 2);
            int s = Integer.valueOf(hexStr.substring(3, 5), 2);
            int b = Integer.valueOf(hexStr.substring(5, 8), 2);
            String value1 = String.format("%16s", Integer.toBinaryString(parameters[2] << 8)).replace(' ', '0');
            String value2 = String.format("%16s", Integer.toBinaryString(parameters[3] & 0xff)).replace(' ', '0');
            long value = 0;
            long pow = 0;
            try {
                value = parameters[2] << 8;
                pow = Integer.valueOf(value2, 2);
            } catch (NumberFormatException nfe) {
            }
            if (1 < b) {
                value += pow;
            } else {
                value = parameters[2];
            }
            this.is_support_input = 1;
            int v;
            // The cast truncates, so 215 at precision 1 gives 21, not 21.5.
            if (0 != ri) {
                v = (int) (value / Math.pow(10, ri));
            } else {
                v = (int) value;
            }

            if (s == 0) {

                this.parse_str += "\nTemperature ";
                this.live_str = v;
                this.scale_str = "\u00b0C";
            } else {

                this.parse_str += "\nTemperature ";
                this.live_str = v;
                this.scale_str = "\u00b0F";
            }
            // Copies the reading to the node so it survives even if this entry is dropped.
            temperature_str_Thermostat = this.live_str;
            temperature_scale_Thermostat = this.scale_str;
        }

        /**
         * Decodes a multilevel-sensor payload: byte 0 is the type, byte 1 packs precision (bits
         * 5-7), scale (3-4) and size (0-2), and the value runs from byte 2 up to but excluding the
         * last byte. Example: 0x01, 0x22, 0x00, 0xFA plus a trailing byte is temperature 250 at
         * precision 1, so 25.0 °C.
         */
        public void sensor_type(byte[] parameters) {
            int ri = (parameters[1] >> 5) & 0xff;
            int s = parameters[1] >> 3 & 0x3;
            int b = parameters[1] & 0x7;
            ByteBuffer b2 = ByteBuffer.wrap(Arrays.copyOfRange(parameters, 2, parameters.length - 1));
            // ByteBuffer reads big-endian; sizes other than 4 or 2 read one byte, and a short
            // payload throws BufferUnderflowException.
            long value2 = b == 4 ? b2.getInt() : (b == 2 ? b2.getShort() : b2.get());
            switch (parameters[0]) {
                case (byte) 0b00000001:
                    support_temperature = 1;
                    double v2;
                    this.is_support_input = 1;
                    if (0 != ri) {
                        v2 = value2 / Math.pow(10, ri);
                    } else {
                        v2 = value2;
                    }
                    // Temperatures below -50 are clamped to 0.
                    if (-50 > v2) {
                        v2 = 0;
                    }
                    if (s == 0) {

                        this.parse_str += "\nTemperature ";
                        this.live_str = v2;
                        this.scale_str = "\u00b0C";
                    } else {

                        this.parse_str += "\nTemperature ";
                        this.live_str = v2;
                        this.scale_str = "\u00b0F";
                    }
                    sensor_compare_string = "Temperature";
                    // Outer copies keep the latest temperature on the node even if this entry is
                    // pruned later.
                    temperature_str = this.live_str;
                    temperature_scale = this.scale_str;
                    break;
                case (byte) 0b00000011:
                    support_luminance = 1;
                    this.is_support_input = 1;
                    if (0 != ri) {
                        // Luminance, humidity and CH4 are rounded to whole numbers, so 1234 at
                        // precision 1 becomes 123. The scale bits pick "%" for 0 and "Lux"
                        // otherwise.
                        value2 = (int) Math.round(value2 / Math.pow(10, ri));
                    } else {
                        value2 = Math.round(value2);
                    }
                    if (s == 0) {

                        this.parse_str += "\nLuminance ";
                        this.live_str = value2;
                        this.scale_str = "%";
                    } else {

                        this.parse_str += "\nLuminance ";
                        this.live_str = value2;
                        this.scale_str = "Lux";
                    }

                    sensor_compare_string = "Luminance";
                    luminance_str = this.live_str;
                    luminance_scale = this.scale_str;
                    break;
                case (byte) 0b00000101:
                    support_humidity = 1;
                    this.is_support_input = 1;
                    if (0 != ri) {
                        value2 = (int) Math.round(value2 / Math.pow(10, ri));
                    } else {
                        value2 = Math.round(value2);
                    }
                    if (s == 0) {

                        this.parse_str += "\nHumidity ";
                        this.live_str = value2;
                        this.scale_str = "%";
                    } else {

                        this.parse_str += "\nHumidity ";
                        this.live_str = value2;
                        this.scale_str = "Lux";
                    }
                    sensor_compare_string = "Humidity";
                    humidity_str = this.live_str;
                    humidity_scale = this.scale_str;
                    break;
                case (byte) 0b00100110://38
                    support_ch4 = 1;
                    this.is_support_input = 1;
                    if (0 != ri) {
                        value2 = (int) Math.round(value2 / Math.pow(10, ri));
                    } else {
                        value2 = Math.round(value2);
                    }
                    if (s == 0) {

                        this.parse_str += "\nCH4 ";
                        this.live_str = value2;
                        this.scale_str = "%";
                    } else {

                        this.parse_str += "\nCH4 ";
                        this.live_str = value2;
                        this.scale_str = "Lux";
                    }
                    sensor_compare_string = "CH4";
                    ch4_str = this.live_str;
                    ch4_scale = this.scale_str;
                    break;
                default:
                    // Any other type becomes a generic multilevel sensor. parseSensorScale
                    // supplies its unit and label and drops types it does not list.
                    support_multilevel_sensor = 1;
                    this.live_str = parseSensorValue(value2, ri);
                    parseSensorScale(parameters[0], s, this);
                    break;
            }
        }

        /**
         * Same decoding as the 0x32 branch, but on a multi-channel payload whose meter header sits
         * at bytes 4 and 5 and whose value starts at byte 6. Unlike that branch, it does not drop
         * negative readings.
         */
        private void parseMultiMeterData(byte[] d) {
            int meterType = d[4] & 0x1f;
            int ri = (d[4] & 0x80) == 0x80 ? 1 : 0;
            int valueSize = d[5] & 0x07;
            int scale = d[5] >> 3 & 0x03;
            int precision = d[5] >> 5 & 0x7;
            this.power_meter_value_size = valueSize;
            int totalScale = ri == 1 ? scale | 0x04 : scale;
            ByteBuffer b = ByteBuffer.wrap(Arrays.copyOfRange(d, 6, d.length - 1));
            long value = valueSize == 4 ? b.getInt() : (valueSize == 2 ?
                    b.getShort() : b.get());
            if (0 != precision) {
                this.live_str = value / Math.pow(10, precision);
            } else {
                this.live_str = value;
            }
            switch (meterType) {
                case 1:// Electric Meter
                    switch (totalScale) {
                        case 0: // Kilowatt Hours (kWh)
                            this.scale_str = "kWh";
                            break;
                        case 1: // Kilovolt Ampere Hours (kVAh)
                            this.scale_str = "kVAh";
                            remove = true;
                            break;
                        case 2: // Watts (W)
                            this.scale_str = "W";
                            break;
                        case 3: // Pulse Count
                            this.scale_str = "Pulse";
                            remove = true;
                            break;
                        case 4: // Volts (V)
                            this.scale_str = "V";
                            break;
                        case 5: // Amps (A)
                            this.scale_str = "A";
                            break;
                        case 6: // Power Factor
                            this.scale_str = "P.F";
                            remove = true;
                            break;
                        case 7: // Multiply by 10
                            this.scale_str = "M.S.T";
                            remove = true;
                            break;
                        default:
                            break;
                    }
                    this.parse_str += "\nPower meter";
                    break;
                case 2:// Gas Meter
                    switch (scale) {
                        case 0:
                            this.scale_str = "C.M";
                            break;
                        case 1:
                            this.scale_str = "C.F";
                            break;
                        case 3:
                            this.scale_str = "Pulse";
                            break;
                        case 7:
                            this.scale_str = "M.S.T";
                            remove = true;
                            break;
                        default:
                            break;
                    }
                    this.parse_str += "\nGas meter";
                    break;
                case 3:// Water Meter
                    switch (scale) {
                        case 0:
                            this.scale_str = "C.M";
                            break;
                        case 1:
                            this.scale_str = "C.F";
                            break;
                        case 2:
                            this.scale_str = "US gallons";
                            break;
                        case 3:
                            this.scale_str = "Pulse";
                            break;
                        case 7:
                            this.scale_str = "M.S.T";
                            remove = true;
                            break;
                        default:
                            break;
                    }
                    this.parse_str += "\nWater meter";
                    break;
                case 4:// Heating meter
                    if (scale == 0) {
                        this.scale_str = "kWh";
                    }
                    this.parse_str += "\nHeating meter";
                    break;
                case 5:// Cooling meter
                    if (scale == 0) {
                        this.scale_str = "kWh";
                    }
                    this.parse_str += "\nCooling meter";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Divides by 10^precision and rounds to a whole number, so 1234 at precision 2 gives 12.0;
     * with precision 0 the value is rounded as a float.
     */
    private double parseSensorValue(long value, int precision) {
        if (precision != 0) {
            return (int) Math.round(value / Math.pow(10, precision));
        } else {
            return Math.round(value);
        }

    }

    /**
     * Sets the entry's unit and a label given as a decimal string resource id, chosen by sensor
     * type and the two-bit scale. Types it does not list are marked for removal through the outer
     * flag.
     */
    private void parseSensorScale(byte type, int scale, CmdStatus stat) {
        switch (type) {
            case (byte) 0b00000100:// Electric
                stat.scale_str = (scale == 0) ? "Watt" : "Btu/h";
                // The label is the resource id as text, not the resolved string, so consumers must
                // look it up; removeMultiLevelSensorMeterWithMeterCmd compares against this exact
                // form.
                stat.parse_str = Integer.valueOf(R.string.power).toString();
                break;
            case (byte) 0b00000110:// Wind Speed
                stat.scale_str = (scale == 0) ? "m/s" : "Mph";
                stat.parse_str = Integer.valueOf(R.string.velocity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00000111:// Direction
                stat.scale_str = "<sup>\u00B0</sup>";
                stat.parse_str = Integer.valueOf(R.string.direction).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001000:// Atmospheric Pressure
                stat.scale_str = (scale == 0) ? "kPa" : "InChes";
                stat.parse_str = Integer.valueOf(R.string.atmospheric_pressure).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001001:// Barometric Pressure
                stat.scale_str = (scale == 0) ? "kPa" : "InChes";
                stat.parse_str = Integer.valueOf(R.string.barometric_pressure).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001010:// Solar Radiation
                stat.scale_str = (scale == 0) ? "W/m<sup>2</sup>" : "";
                stat.parse_str = Integer.valueOf(R.string.soil_reactivity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001011:// Dew point
                stat.scale_str = (scale == 0) ? "\u00b0C" : "\u00b0F";
                stat.parse_str = Integer.valueOf(R.string.dew_point).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001100:// Rain Rate
                stat.scale_str = (scale == 0) ? "mm/h" : "in/h";
                stat.parse_str = Integer.valueOf(R.string.rain_rate).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001101:// Tide Level
                stat.scale_str = (scale == 0) ? "m" : "Feet";
                stat.parse_str = Integer.valueOf(R.string.tide_level).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001110:// Weight
                stat.scale_str = (scale == 0) ? "Kg" : "Pounds";
                stat.parse_str = Integer.valueOf(R.string.weight).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00001111:// Voltage
                stat.scale_str = (scale == 0) ? "V" : "mV";
                stat.parse_str = Integer.valueOf(R.string.voltage).toString();
                break;
            case (byte) 0b00010000:// Current
                stat.scale_str = (scale == 0) ? "A" : "mA";
                stat.parse_str = Integer.valueOf(R.string.current).toString();
                break;
            case (byte) 0b00010001:// CO2 Level
                stat.scale_str = (scale == 0) ? "ppm" : "";
                stat.parse_str = Integer.valueOf(R.string.co2).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00010010:// Air Flow
                stat.scale_str = (scale == 0) ? "m<sup>3</sup>" : "cfm";
                stat.parse_str = Integer.valueOf(R.string.air_flow).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00010011:// Tank Capacity
                if (scale == 0) {
                    stat.scale_str = "l";
                } else if (scale == 1) {
                    stat.scale_str = "m<sup>3</sup>";
                } else if (scale == 2) {
                    stat.scale_str = "gallons";
                }
                stat.parse_str = Integer.valueOf(R.string.tank_capacity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00010100:// Distance
                if (scale == 0) {
                    stat.scale_str = "m";
                } else if (scale == 1) {
                    stat.scale_str = "cm";
                } else if (scale == 2) {
                    stat.scale_str = "feet";
                }
                stat.parse_str = Integer.valueOf(R.string.distance).toString();
                break;
            case (byte) 0b00010101:// Angle Position
                stat.scale_str = "degress";
                stat.parse_str = Integer.valueOf(R.string.angle_position).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00010110:// Rotation
                stat.scale_str = (scale == 0) ? "rpm" : "Hz";
                stat.parse_str = Integer.valueOf(R.string.rotation).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00010111:// Water Temperature
                stat.scale_str = (scale == 0) ? "\u00b0C" : "\u00b0F";
                stat.parse_str = Integer.valueOf(R.string.water_temperature).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011000:// Soil Temperature
                stat.scale_str = (scale == 0) ? "\u00b0C" : "\u00b0F";
                stat.parse_str = Integer.valueOf(R.string.soil_temperature).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011001:// Seismic Intensity
                if (scale == 0) {
                    stat.scale_str = "";
                } else if (scale == 1) {
                    stat.scale_str = "";
                } else if (scale == 2) {
                    stat.scale_str = "";
                }
                stat.parse_str = Integer.valueOf(R.string.seismic_intensity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011010:// Seismic Magnitude
                if (scale == 0) {
                    stat.scale_str = "M<sup>L</sup>";
                } else if (scale == 1) {
                    stat.scale_str = "M<sup>W</sup>";
                } else if (scale == 2) {
                    stat.scale_str = "M<sup>S</sup>";
                } else if (scale == 3) {
                    stat.scale_str = "M<sup>B</sup>";
                }
                stat.parse_str = Integer.valueOf(R.string.seismic_magnitude).toString();
                break;
            case (byte) 0b00011011:// Ultraviolet
                stat.scale_str = "UV";
                stat.parse_str = Integer.valueOf(R.string.ultraviloet).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011100:// Electrical Resistivity
                stat.scale_str = "\u03A9m";
                stat.parse_str = Integer.valueOf(R.string.electrical_resistivity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011101:// Electrical Conductivity
                stat.scale_str = "sm-1";
                stat.parse_str = Integer.valueOf(R.string.electrical_conductivity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011110:// Loudness
                stat.scale_str = "dB";
                stat.parse_str = Integer.valueOf(R.string.loudness).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00011111:// Moisture
                if (scale == 0) {
                    stat.scale_str = "";
                } else if (scale == 1) {
                    stat.scale_str = "m<sup>3</sup>/m<sup>3</sup>";
                } else if (scale == 2) {
                    stat.scale_str = "k" + "\u03A9";
                } else if (scale == 3) {
                    stat.scale_str = "a<sub>w</sub>";
                }
                stat.parse_str = Integer.valueOf(R.string.moisture).toString();
                break;
            case (byte) 0b00100000:// Frequency
                stat.scale_str = (scale == 0) ? "Hz" : "kHz";
                stat.parse_str = Integer.valueOf(R.string.frequency).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100001:// Time
                stat.scale_str = "sec.";
                stat.parse_str = Integer.valueOf(R.string.time).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100010:// Target Temperature
                stat.scale_str = (scale == 0) ? "\u00b0C" : "\u00b0F";
                stat.parse_str = Integer.valueOf(R.string.target_temperature).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100011:// Particulate Matter 2.5
                stat.scale_str = (scale == 0) ? "mol/m<sup>3</sup>" : "\u03BCg/m<sup>3</sup>";
                stat.parse_str = Integer.valueOf(R.string.particulate_matter_2_5).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100100:// Formaldehyde Level
                stat.scale_str = "mol/m<sup>3</sup>";
                stat.parse_str = Integer.valueOf(R.string.ch2o).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100101:// Radon Concentration
                stat.scale_str = (scale == 0) ? "bq/m<sup>3</sup>" : "pCi/L";
                stat.parse_str = Integer.valueOf(R.string.radon_concentration).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00100111:// VOC level
                stat.scale_str = (scale == 0) ? "mol/m<sup>3</sup>" : "Ppm";
                stat.parse_str = Integer.valueOf(R.string.volatile_organic_compound).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101000:// Carbon Monoxide Level
                stat.scale_str = (scale == 0) ? "mol/m<sup>3</sup>" : "Ppm";
                stat.parse_str = Integer.valueOf(R.string.co).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101001:// Soil Humidity
                stat.scale_str = "%";
                stat.parse_str = Integer.valueOf(R.string.soil_humidity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101010:// Soil Reactivity
                stat.scale_str = "pH";
                stat.parse_str = Integer.valueOf(R.string.soil_reactivity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101011:// Soil Salinity
                stat.scale_str = "mol/m<sup>3</sup>";
                stat.parse_str = Integer.valueOf(R.string.soil_salinity).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101100:// Heart Rate
                stat.scale_str = "Bpm";
                stat.parse_str = Integer.valueOf(R.string.heart_rate).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101101:// Blood Pressure
                stat.scale_str = "mmHg";
                stat.parse_str = Integer.valueOf(R.string.blood_pressure).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101110:// Muscle Mass
                stat.scale_str = "Kg";
                stat.parse_str = Integer.valueOf(R.string.muscle_mass).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00101111:// Fat Mass
                stat.scale_str = "Kg";
                stat.parse_str = Integer.valueOf(R.string.fat_mass).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00110000:// Bone Mass
                stat.scale_str = "Kg";
                stat.parse_str = Integer.valueOf(R.string.bone_mass).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00110001:// TBW
                stat.scale_str = "Kg";
                stat.parse_str = Integer.valueOf(R.string.tbw).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00110010:// BMR
                stat.scale_str = "";
                stat.parse_str = Integer.valueOf(R.string.bmr).toString();
                break;
            case (byte) 0b00110011:// BMI
                stat.scale_str = "J";
                stat.parse_str = Integer.valueOf(R.string.bmi).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00110111:// Smoke Density
                stat.scale_str = "%";
                stat.parse_str = Integer.valueOf(R.string.smoke_density).toString();
                break;
            case (byte) 0b00111000:// Water Flow
                stat.scale_str = "1/h";
                stat.parse_str = Integer.valueOf(R.string.water_flow).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00111001:// Water Pressure
                stat.scale_str = "kPa";
                stat.parse_str = Integer.valueOf(R.string.water_pressure).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00111010:// RF Signal Strength
                stat.scale_str = (scale == 0) ? "%" : "dBm";
                stat.parse_str = Integer.valueOf(R.string.rf_signal_strength).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00111011:// Particulate Matter 10
                stat.scale_str = (scale == 0) ? "mol/m<sup>3</sup>" : "\u03BCg/m<sup>3</sup>";
                stat.parse_str = Integer.valueOf(R.string.particulate_matter_10).toString();
                stat.is_support_input = 1;
                break;
            case (byte) 0b00111100:// Respiratory Rate
                stat.scale_str = "Bpm";
                stat.parse_str = Integer.valueOf(R.string.respiratory_rate).toString();
                stat.is_support_input = 1;
                break;
            // Unknown types get an empty unit and a bare newline label and are dropped from the
            // list.
            default:
                stat.scale_str = "";
                stat.parse_str = "\n";
                remove = true;
                break;
        }
    }

    /**
     * Stores the signed first byte, so 0xFF gives -1; parseAirStatusData below does the same for
     * airStatus.
     */
    public void parseFanData(byte[] parameters) {
        fanPower = Integer.valueOf(parameters[0]);
    }

    public void parseAirStatusData(byte[] parameters) {
        airStatus = Integer.valueOf(parameters[0]);
    }

    /**
     * Maps the high and low nibble to hex digits. Masking after the shift removes sign extension,
     * so (byte) 0xA5 gives "A5".
     */
    public static String toHex(byte b) {
        return "" + "0123456789ABCDEF".charAt(b >> 4 & 0xf) + "0123456789ABCDEF".charAt(b & 0xf);
    }

    /**
     * Entry point per record: records the class, constructs and parses a CmdStatus, decides
     * whether to list it, then reruns every normalizing pass over the whole list. Each pass sees
     * entries from all earlier calls, so a later record can change how earlier ones are shown.
     */
    public void create_CmdStatus_obj(int length, int command_class, int cmd, byte param[], int generic_class, int specific_class, int device_support_type, int routing_sensor_binary) {
        // Recorded before parsing, so checkIsThermostat counts classes even when their record
        // fails.
        if (!allCmdClassList.contains(command_class)) {
            allCmdClassList.add(command_class);
        }

        CmdStatus Face;
        // Catches the exceptions that short or malformed payloads raise: an index past the array,
        // a ByteBuffer read past its end, and IllegalArgumentException, which covers
        // Arrays.copyOfRange with from above to as well as NumberFormatException.
        try {
            Face = new CmdStatus(length, command_class, cmd, param, generic_class, specific_class, device_support_type, routing_sensor_binary);
        } catch (ArrayIndexOutOfBoundsException | BufferUnderflowException | IllegalArgumentException e) {
            Log.w("ZwaveAllInfoData", "malformed command class data: " + command_class, e);
            // Only the verdict is reset before returning. Changes the failed parse already made to
            // outer fields or to cmd_Status_list remain, and the passes below are skipped.
            remove = false;
            return;
        }
        // Kept even when the record is not listed, which lets the fan-controller branch restore
        // entries later.
        totalCmdClassList.add(Face);
        if (curtain_support && switch_support) {
            curtain_support = false;
            switch_support = false;
        } else {
            // Reads and clears the verdict the constructor left: a listed record leaves it false,
            // and a dropped one is reset here so the next record starts from false.
            if (!remove)
                cmd_Status_list.add(Face);
            else if (remove)
                remove = false;
        }

        // The passes run in this order after every record, over the whole list. Those keyed on
        // manufacturerId do nothing until a 0x72 record has been parsed, and from then on they
        // also reapply to entries parsed before it.
        sortCommandClass();

        sortSpecialCommandClass();

        adjustSpecialDeviceForCommandClassSensorBinary(device_support_type);

        adjustSpecialDoorLockDevice(routing_sensor_binary);

        adjustSceneControlAndWallControl();

        // Runs here as well as inside 0x72 decoding, because only now does the new 0x72 entry
        // itself appear in the list.
        checkIsAvIrExtender();
        adjustSpecialDeviceForManufactureId();

        removeMultiLevelSensorMeterWithMeterCmd();

        //for fibaro strip
        removeFibaroStripMultiChannelCmd();

        //for philio multisensor
        removeMeterForPhilio4In1Sensor();

        //for fibaro pir
        removeMeterForFibaroPIR();

        //for flood sensor
        removeMeterForFlood();

        removeCOForEverPIR();

        //two on/off controllers in one product
        changeDeviceTypeForDoubleSwitch();

        removeBatteryForMultiChannel();

        //for fibaro keyfob
        removeMeterForFibaroKeyfob();

        removeSmokeForFibaroCurtain();

        removeDimmerForFibaroButton();

        removeMultiLevelSensorForNeoPIR();

        removePowerSersorForMationSensor();
        // After a 0x60 record for sub class 0x25 or 0x26, if any 0x60 entry is listed and the node
        // is still typed as a sensor, it becomes a switch node.
        if (command_class == 0x60 && !remove && support_sensor_type == 1 && support_switch_type != 1) {
            int subCommandClass = param[2] & 0xFF;
            if (subCommandClass == 0x25 || subCommandClass == 0x26) {
                for (CmdStatus stat : cmd_Status_list) {
                    if (stat.cmd_class == 0x60) {
                        support_switch_type = 1;
                        support_sensor_type = -1;
                        break;
                    }
                }
            }
        }

        // Only 0x43 records get the thermostat check, and only against the classes seen so far.
        if (!remove && command_class == 0x43) {
            checkIsThermostat(Face);
        }

    }

    /**
     * Upgrades the record to a setpoint thermostat (category 120, device_support_type 0x78) from
     * the classes seen so far. With 0x40 and 0x43 but no 0x44 it always does so; with all three,
     * only when DeviceUtil accepts manufacturerId. A 0x40 record arriving after the 0x43 one does
     * not revisit it.
     */
    private void checkIsThermostat(CmdStatus cmdStatus) {
        boolean isFanMode = allCmdClassList.contains(0x44);
        boolean isSetPoint = allCmdClassList.contains(0x43);
        boolean isOperatorMode = allCmdClassList.contains(0x40);
        if (isFanMode && isOperatorMode && isSetPoint) {
            if (DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(manufacturerId)) {
                cmdStatus.support_setpoint_thermostat = 1;
                cmdStatus.support_thermostat = -1;
                cmdStatus.device_support_type = 0x78;
                cmdStatus.sensor_type_value = 120;
                thermostatHasOnOff = true;
            }
        } else if (isOperatorMode && isSetPoint) {
            thermostatHasOnOff = true;
            cmdStatus.support_setpoint_thermostat = 1;
            cmdStatus.support_thermostat = -1;
            cmdStatus.device_support_type = 0x78;
            cmdStatus.sensor_type_value = 120;
        }
    }

    /**
     * For the one pattern checkWallController rejects, every 0x5B entry is dropped. Otherwise,
     * when a 0x20 wall-controller entry and a 0x5B entry are both listed, the last such 0x20 entry
     * is removed and the scene-control entry remains.
     */
    private void adjustSceneControlAndWallControl() {
        if (manufacturerId == null) {
            return;
        }
        if (!checkWallController()) {
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x5B) {
                    cmd_Status_list.remove(stat);
                }
            }
        } else {
            CmdStatus tempStat = null;
            boolean hasWallController = false;
            boolean hasSceneControl = false;
            ArrayList<CmdStatus> al = new ArrayList<>(cmd_Status_list);
            for (CmdStatus stat : al) {
                if (stat.cmd_class == 0x20 && stat.support_wall_controller > 0) {
                    tempStat = stat;
                    hasWallController = true;
                } else if (stat.cmd_class == 0x5B) {
                    hasSceneControl = true;
                }
            }
            if (hasWallController && hasSceneControl) {
                cmd_Status_list.remove(tempStat);
            }
        }
    }

    /**
     * Tells the 0x60 decoder to drop the first listed 0x25 entry. It returns true unless
     * manufacturerId matches one of two patterns, and also while no 0x72 record has been seen.
     */
    private boolean needRemoveSwitch() {
        if (manufacturerId == null) {
            return true;
        }
        boolean result = true;
        if (manufacturerId[0] == 0x01
                && manufacturerId[1] == 0x39
                && manufacturerId[2] == 0x55
                && manufacturerId[3] == 0x55
                && manufacturerId[4] == 0x55
                && manufacturerId[5] == 0x55) {
            result = false;
        } else if (manufacturerId[0] == 0x04
                && manufacturerId[1] == 0x19
                && manufacturerId[2] == 0x40
                && manufacturerId[3] == 0x0
                && manufacturerId[4] == (byte) 0xc0
                && manufacturerId[5] == 0x01) {
            result = false;
        }
        return result;
    }

    /**
     * Unless DeviceUtil's manufacturer check accepts the node, drops 0x71 entries of four bytes or
     * fewer. Four-byte ones survive only while the routing flag passed with the current record is
     * 1.
     */
    private void adjustSpecialDoorLockDevice(int routing_sensor_binary) {
        if (manufacturerId == null) {
            return;
        }
        if (!DeviceUtil.isYaleDevice(manufacturerId)){  //for yale doorlock
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if(stat.cmd_class == 0x71 && stat.cmdLen <= 4){
                    if(!(stat.cmdLen == 4 && routing_sensor_binary == 1))
                        cmd_Status_list.remove(stat);
                }
            }
        }
    }

    /**
     * Returns false for one exact pattern only, and true otherwise, including while manufacturerId
     * is null.
     */
    private boolean checkWallController() {
        if (manufacturerId == null) {
            return true;
        }
        boolean result = true;
        if (manufacturerId[0] == 0x01
                && manufacturerId[1] == 0x3c
                && manufacturerId[2] == 0x0
                && manufacturerId[3] == 0x9
                && manufacturerId[4] == 0x0
                && manufacturerId[5] == 0x22) {
            result = false;
        }
        return result;
    }

    /**
     * For one mold pattern and two tilt patterns, 0x30 entries of the matching type get a
     * dedicated category (133 or 135), with state from their first byte. Other 0x30 entries, and
     * all of them in the default case, are dropped only when the current call's
     * device_support_type is 1. The mold pattern also drops every 0x32 entry.
     */
    private void adjustSpecialDeviceForCommandClassSensorBinary(int device_support_type) {
        if (manufacturerId == null) {
            return;
        }
        if (manufacturerId[0] == 1 &&
                manufacturerId[1] == 84 &&
                manufacturerId[2] == 0 &&
                manufacturerId[3] == 4 &&
                manufacturerId[4] == 0 &&
                manufacturerId[5] == 20) {// mold detection
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x30) {
                    if ((stat.parameters[1] & 0xff) == 0x01) {
                        stat.support_mold_detection = 1;
                        stat.cmd_on_off_status = stat.parameters[0] & 0xff;
                        stat.sensor_type_value = 133;
                    } else if (device_support_type == 1) {
                        cmd_Status_list.remove(stat);
                    }
                } else if (stat.cmd_class == 0x32) {
                    cmd_Status_list.remove(stat);
                }
            }
        } else if (manufacturerId[0] == 1 &&
                manufacturerId[1] == 84 &&
                manufacturerId[2] == 0 &&
                manufacturerId[3] == 4 &&
                manufacturerId[4] == 0 &&
                manufacturerId[5] == 7) {// tilt detection
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x30) {
                    if ((stat.parameters[1] & 0xff) == 0x0b) {
                        stat.support_tilt_detection = 1;
                        stat.cmd_on_off_status = stat.parameters[0] & 0xff;
                        stat.sensor_type_value = 135;
                        stat.parse_str = "\nTilt";
                    } else if (device_support_type == 1) {
                        cmd_Status_list.remove(stat);
                    }
                }
            }
        }else if (manufacturerId[0] == 3 &&
                manufacturerId[1] == 113 &&
                manufacturerId[2] == 0 &&
                manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 &&
                manufacturerId[5] == 7) {// tilt detection
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x30) {
                    if ((stat.parameters[1] & 0xff) == 0x0b) {
                        stat.support_tilt_detection = 1;
                        stat.cmd_on_off_status = stat.parameters[0] & 0xff;
                        stat.sensor_type_value = 135;
                        stat.parse_str = "\nTilt";
                    } else if (device_support_type == 1) {
                        cmd_Status_list.remove(stat);
                    }
                }
            }
        } else {
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x30) {
                    if (device_support_type == 1) {
                        cmd_Status_list.remove(stat);
                    }
                }
            }
        }


    }

    /**
     * Collections.sort is stable, so entries the comparator calls equal keep arrival order. The
     * comparator only asks for 0x26 ahead of 0x33, and for 0x60 entries with the same sub class to
     * follow their channel byte, compared signed.
     */
    private void sortCommandClass() {
        if (cmd_Status_list.size() > 1) {
            Collections.sort(cmd_Status_list, new Comparator<CmdStatus>() {
                @Override
                public int compare(CmdStatus o1, CmdStatus o2) {
                    if (o1.cmd_class == 0x26 && o2.cmd_class == 0x33) {
                        return -1;
                    } else if (o1.cmd_class == 0x60 && o2.cmd_class == 0x60 && o1.parameters[2] == o2.parameters[2]) {
                        if (o1.parameters[0] > o2.parameters[0]) {
                            return 1;
                        } else if (o1.parameters[0] < o2.parameters[0]) {
                            return -1;
                        }

                    }
                    return 0;
                }
            });
        }
    }

    /**
     * For one manufacturer pattern, sorts with a comparator that returns -1 whenever the
     * right-hand entry is 0x25 and 0 otherwise.
     */
    private void sortSpecialCommandClass() {
        if (manufacturerId == null) {
            return;
        }
        if (manufacturerId[0] == 0 && manufacturerId[1] == 0x60 && manufacturerId[2] == 0x0 && manufacturerId[3] == 0xc && manufacturerId[4] == 0x0 && manufacturerId[5] == 0x03) {
            // moves the binary switch to the front
            if (cmd_Status_list.size() > 1) {
                Collections.sort(cmd_Status_list, new Comparator<CmdStatus>() {
                    @Override
                    public int compare(CmdStatus lhs, CmdStatus rhs) {
                        if (rhs.cmd_class == 0x25) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
        }
    }

    // remove power sensor for Mation Sensor
    private void removePowerSersorForMationSensor() {
        // For the matching node, drops generic multilevel-sensor entries whose unit is "Watt", the
        // unit parseSensorScale gives type 4 at scale 0.
        if (manufacturerId == null) {
            return;
        }

        if (!isMationSensor())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.support_multilevel_sensor == 1 && !obj.scale_str.isEmpty() && obj.scale_str.equalsIgnoreCase("Watt")) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    /**
     * An exact six-byte pattern. adjustSpecialDeviceForManufactureId also has a branch for the
     * same bytes.
     */
    private boolean isMationSensor() {
        return manufacturerId[0] == 0x00 && manufacturerId[1] == (byte) 0x86
                && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x02
                && manufacturerId[4] == 0x00 && manufacturerId[5] == 0x64;
    }

    // remove whole MultiLevel Sensor for Neo PIR
    private void removeMultiLevelSensorForNeoPIR() {
        // Drops every generic multilevel-sensor entry of the matching node. The same pattern is
        // one of the three in isPIR, so that node also loses its CO2 entries.
        if (manufacturerId == null) {
            return;
        }

        if (!isNeoPIR())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.support_multilevel_sensor == 1) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    private boolean isNeoPIR() {
        return manufacturerId[0] == 0x02 && manufacturerId[1] == 0x58
                && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x03
                && manufacturerId[4] == 0x10 && manufacturerId[5] == (byte) 0x83;
    }

    // remove MultiLevel for fibaro button
    private void removeDimmerForFibaroButton() {
        // Drops every 0x26 entry of the matching node after each record.
        if (manufacturerId == null) {
            return;
        }

        if (!isFibaroButton())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x26) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    /**
     * Compares only bytes 0 to 4, so any sixth byte matches.
     */
    private boolean isFibaroButton() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0F
                && manufacturerId[2] == 0x0F && manufacturerId[3] == 0x01
                && manufacturerId[4] == 0x20;
    }

    // remove Smoke for fibaro curtain
    private void removeSmokeForFibaroCurtain() {
        // Drops entries flagged as smoke sensors for the matching node.
        if (manufacturerId == null) {
            return;
        }

        if (!isFibaroCurtain())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.support_smoke == 1) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    /**
     * Compares only bytes 0 to 4, so any sixth byte matches.
     */
    private boolean isFibaroCurtain() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0F
                && manufacturerId[2] == 0x03 && manufacturerId[3] == 0x02
                && manufacturerId[4] == 0x30;
    }

    // remove Meter for Fibaro KeyFob
    private void removeMeterForFibaroKeyfob() {
        // Drops every 0x32 entry for the matching node.
        if (manufacturerId == null) {
            return;
        }

        if (!isFibaroKeyfob())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x32) {
                cmd_Status_list.remove(obj);
            }
        }

    }

    /**
     * Compares only bytes 0 to 4, so any sixth byte matches.
     */
    private boolean isFibaroKeyfob() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0F
                && manufacturerId[2] == 0x10 && manufacturerId[3] == 0x01
                && manufacturerId[4] == 0x20;
    }

    // remove Battery for MultiChannel
    private void removeBatteryForMultiChannel() {
        // Drops every 0x80 entry for the matching node.
        if (manufacturerId == null) {
            return;
        }

        if (!isMultiChannel())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x80) {
                cmd_Status_list.remove(obj);
            }
        }

    }

    private boolean isMultiChannel() {
        return manufacturerId[0] == 0x00 && manufacturerId[1] == (byte) 0x97
                && manufacturerId[2] == 0x11 && manufacturerId[3] == 0x22
                && manufacturerId[4] == 0x45 && manufacturerId[5] == 0x01;
    }


    // change ZwaveDeviceType for DoubleSwitch
    private void changeDeviceTypeForDoubleSwitch() {
        // Changes node flags only, leaving entries untouched: other and switch type become 1,
        // sensor type -1.
        if (this.manufacturerId == null) {
            return;
        }

        if (!isDoubleSwitch())
            return;

        support_other_type = 1;
        support_switch_type = 1;
        support_sensor_type = -1;
    }

    private boolean isDoubleSwitch() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0f
                && manufacturerId[2] == 0x04 && manufacturerId[3] == 0x03
                && manufacturerId[4] == 0x30 && manufacturerId[5] == 0x00;
    }

    // remove CO2 for PIR
    private void removeCOForEverPIR() {
        // Drops entries flagged for CO2 when any of isPIR's three patterns matches.
        if (this.manufacturerId == null) {
            return;
        }

        if (isPIR()) {
            for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (obj.support_co2 == 1) {
                    cmd_Status_list.remove(obj);
                }
            }
        }
    }


    private boolean isPIR() {
        return (manufacturerId[0] == 0x01 && manufacturerId[1] == 0x16
                && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x01
                && manufacturerId[4] == 0x00 && manufacturerId[5] == 0x01) ||
                (manufacturerId[0] == 0x02 && manufacturerId[1] == 0x60
                        && manufacturerId[2] == (byte) 0x80 && manufacturerId[3] == 0x01
                        && manufacturerId[4] == 0x10 && manufacturerId[5] == 0x00) ||
                (manufacturerId[0] == 0x02 && manufacturerId[1] == 0x58
                        && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x03
                        && manufacturerId[4] == 0x10 && manufacturerId[5] == (byte) 0x83);
    }

    // remove Meter for floodSensor
    private void removeMeterForFlood() {
        // Drops every 0x32 entry when either of isFlood's two patterns matches.
        if (this.manufacturerId == null) {
            return;
        }

        if (!isFlood())
            return;


        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x32) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    private boolean isFlood() {
        return (manufacturerId[0] == 0x01 && manufacturerId[1] == 0x09
                && manufacturerId[2] == 0x20 && manufacturerId[3] == 0x1c
                && manufacturerId[4] == 0x1c && manufacturerId[5] == 0x01) ||
                (manufacturerId[0] == 0x02 && manufacturerId[1] == 0x58
                        && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x03
                        && manufacturerId[4] == 0x00 && manufacturerId[5] == (byte) 0x85);
    }

    // remove Meter for fibaroPIR
    private void removeMeterForFibaroPIR() {
        // Drops every 0x32 entry when the single exact pattern below matches.
        if (this.manufacturerId == null) {
            return;
        }

        if (!isFibaroPIR())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x32) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    private boolean isFibaroPIR() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0F
                && manufacturerId[2] == 0x08 && manufacturerId[3] == 0x01
                && manufacturerId[4] == 0x20 && manufacturerId[5] == 0x01;
    }

    // remove Meter for philio 4 in 1 sensor
    private void removeMeterForPhilio4In1Sensor() {
        // Drops every 0x32 entry when the exact pattern below matches.
        if (this.manufacturerId == null) {
            return;
        }

        if (!isPhilio4In1())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x32) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    private boolean isPhilio4In1() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x3c
                && manufacturerId[2] == 0x00 && manufacturerId[3] == 0x02
                && manufacturerId[4] == 0x00 && manufacturerId[5] == 0x0C;
    }

    // remove multi channel for fibaro strip
    private void removeFibaroStripMultiChannelCmd() {
        // Drops every 0x60 entry when the exact pattern below matches.
        if (this.manufacturerId == null) {
            return;
        }

        if (!isFibaroStrip())
            return;

        for (CmdStatus obj : new ArrayList<CmdStatus>(cmd_Status_list)) {
            if (obj.cmd_class == 0x60) {
                cmd_Status_list.remove(obj);
            }
        }
    }

    private boolean isFibaroStrip() {
        return manufacturerId[0] == 0x01 && manufacturerId[1] == 0x0F
                && manufacturerId[2] == 0x09 && manufacturerId[3] == 0x00
                && manufacturerId[4] == 0x10 && manufacturerId[5] == 0x00;
    }

    // remove the power multilevel sensor
    private void removeMultiLevelSensorMeterWithMeterCmd() {
        // Proceeds when any 0x32 entry is listed or the first 0x31 entry is a power reading, then
        // drops the first 0x31 entry labelled with the power resource id. Breaking right after the
        // removal keeps the live iteration valid.
        boolean hasMeterCmd = hasMeterCmd();
        boolean hasMultiLevelSensorMeter = hasMultiLevelSensorMeter();
        if (!hasMeterCmd && !hasMultiLevelSensorMeter) {
            return;
        }
        for (CmdStatus obj : cmd_Status_list) {
            if (obj.cmd_class != 0x31) {
                continue;
            }
            if (obj.parse_str.equals(Integer.valueOf(R.string.power).toString())) {
                cmd_Status_list.remove(obj);
                break;
            }
        }
    }

    /**
     * Looks only at the first listed 0x31 entry and reports whether its label is the power
     * resource id.
     */
    private boolean hasMultiLevelSensorMeter() {
        for (CmdStatus obj : cmd_Status_list) {
            if (obj.cmd_class == 0x31) {
                return obj.parse_str.equals(Integer.valueOf(R.string.power).toString());
            }
        }
        return false;
    }

    private boolean hasMeterCmd() {
        for (CmdStatus obj : cmd_Status_list) {
            if (obj.cmd_class == 0x32) {
                return true;
            }
        }
        return false;
    }

    private void checkIsPanic() {
        boolean mEmergency = false;

        for (CmdStatus stat : cmd_Status_list) {
            if (stat.cmd_class == 0x72 && stat.support_panic == 1) {
                mEmergency = true;
                break;
            }
        }

        if (mEmergency) {
            for (CmdStatus stat : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (stat.cmd_class == 0x5B) {
                    cmd_Status_list.remove(stat);
                }
            }
        }
    }

    /**
     * When any listed 0x72 entry is an extender, every entry of another class is removed. The loop
     * iterates a snapshot so the live list can shrink.
     */
    private void checkIsAvIrExtender() {
        ArrayList<CmdStatus> allCmdStatusList = new ArrayList<>(cmd_Status_list);
        boolean isAvIrExtender = false;
        for (CmdStatus stat : allCmdStatusList) {
            if (stat.cmd_class == 0x72) {
                if (stat.support_avir_extender == 1) {
                    isAvIrExtender = true;
                    break;
                }
            }
        }

        if (isAvIrExtender) {
            for (CmdStatus stat : allCmdStatusList) {
                if (stat.cmd_class != 0x72) {
                    cmd_Status_list.remove(stat);
                }
            }
        }
    }

    /**
     * Three parts run in order: exact patterns set device_type; a 02 65 prefix still at NORMAL
     * falls back to the unknown-device type; then an else-if chain, first match winning, prunes or
     * rewrites entries for one device. Everything reruns after every record, so each branch
     * reapplies to the whole list each time.
     */
    private void adjustSpecialDeviceForManufactureId() {
        if (manufacturerId == null) {
            return;
        }
        if (manufacturerId[0] == 2 &&
                manufacturerId[1] == 0x65 &&
                manufacturerId[2] == (byte) 0xaa &&
                manufacturerId[3] == 0x3 &&
                manufacturerId[4] == 0x6 &&
                manufacturerId[5] == 0x25) {
            if (device_type != AnotherGatewayType.CONFIO_ZMOTE) {
                device_type = AnotherGatewayType.CONFIO_ZMOTE;
            }

        }

        if (manufacturerId[0] == 2 &&
                manufacturerId[1] == 0x65 &&
                manufacturerId[2] == (byte) 0xaa &&
                manufacturerId[3] == 0x3 &&
                manufacturerId[4] == 0x7 &&
                manufacturerId[5] == 0x25) {
            if (device_type != AnotherGatewayType.WIFI_DEVICE) {
                device_type = AnotherGatewayType.WIFI_DEVICE;
            }

        }
        if (manufacturerId[0] == 2 &&
                manufacturerId[1] == 0x65 &&
                manufacturerId[2] == (byte) 0xaa &&
                manufacturerId[3] == 0x3 &&
                manufacturerId[4] == 0x9 &&
                manufacturerId[5] == 0x21) {
            device_type = AnotherGatewayType.FERMAX_DARKIN_AC;
        }

        if (manufacturerId[0] == 4 && manufacturerId[1] == 25
                && manufacturerId[2] == 0x0 && manufacturerId[3] == 4
                && manufacturerId[4] == (byte) 0xc0 && manufacturerId[5] == 5) {
            device_type = AnotherGatewayType.ZWAVE_IR_REPEATER;
        }

        // Runs after the exact matches and after 0x72 decoding, so only nodes with this prefix and
        // no other type fall back.
        if (manufacturerId[0] == 2 && manufacturerId[1] == 0x65 && device_type == AnotherGatewayType.NORMAL) {
            device_type = AnotherGatewayType.SV_UNKNOWN_DEVICE;
        }
        if (manufacturerId[0] == 1 && manufacturerId[1] == 0x3c &&
                manufacturerId[2] == 0x000 && manufacturerId[3] == 0x05 &&
                manufacturerId[4] == 0x00 && manufacturerId[5] == 0x51) {
            // Drops only the first 0x33 entry; breaking right after the removal keeps the live
            // iteration valid.
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x33) {
                    cmd_Status_list.remove(status);
                    break;
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == 0x68 &&
                manufacturerId[2] == 0x000 && manufacturerId[3] == 0x03 &&
                manufacturerId[4] == 0x00 && manufacturerId[5] == 0x0b) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x25) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x5f &&
                manufacturerId[2] == 0x31 && manufacturerId[3] == 0x41 &&
                manufacturerId[4] == 0x51 && manufacturerId[5] == 0x02) {
            // Drops 0x20, 0x5B and 0x26 entries, plus 0x60 entries whose encapsulated class is
            // 0x26.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x20) {
                    cmd_Status_list.remove(status);

                } else if (status.cmd_class == 0x5B) {
                    cmd_Status_list.remove(status);

                } else if (status.cmd_class == 0x26) {
                    cmd_Status_list.remove(status);

                } else if (status.cmd_class == 0x60) {
                    if ((status.parameters[2] & 0xff) == 38) {
                        cmd_Status_list.remove(status);
                    }
                }
            }
        } else if (manufacturerId[0] == 0x52 && manufacturerId[1] == 0x54 && manufacturerId[2] == 0x01 &&
                manufacturerId[3] == 0x01 && manufacturerId[4] == (byte) 0x83 && manufacturerId[5] == 0x77) {
            // Turns listed 0x43 entries into plain thermostats, overriding any setpoint choice
            // made earlier.
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x43) {
                    status.support_setpoint_thermostat = -1;
                    status.support_thermostat = 1;
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x9b &&
                manufacturerId[2] == 0x0 && manufacturerId[3] == 0x03 &&
                manufacturerId[4] == 0x02 && manufacturerId[5] == 0x02) {
            // Makes 0x43 entries setpoint thermostats and drops 0x60 entries carrying 0x43.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x43) {
                    status.support_setpoint_thermostat = 1;
                    status.support_thermostat = -1;
                    status.device_support_type = 0x78;
                    status.sensor_type_value = 120;
                } else if (status.cmd_class == 0x60) {
                    if ((status.parameters[2] & 0xff) == 0x43) {
                        cmd_Status_list.remove(status);
                    }
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == 0x60 && manufacturerId[2] == 0x0 &&
                manufacturerId[3] == 0x15 && manufacturerId[4] == 0x0 && manufacturerId[5] == 0x01) {
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x43) {
                    status.support_setpoint_thermostat = 1;
                    status.support_thermostat = -1;
                    status.device_support_type = 0x78;
                    status.sensor_type_value = 120;
                }
            }
        } else if (manufacturerId[0] == 2 && manufacturerId[1] == 0x65 &&
                manufacturerId[2] == (byte) 0xAA &&
                manufacturerId[3] == 0x03 &&
                manufacturerId[4] == 0x2 &&
                manufacturerId[5] == 0x12) { //ABUS chime
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x25) {
                    status.support_access_control = 4;
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 15 &&
                manufacturerId[2] == 2 &&
                manufacturerId[3] == 3 &&
                manufacturerId[4] == 0x10 &&
                manufacturerId[5] == 0x00) { // Fibaro Dimmer
            // Drops 0x26 entries and 0x60 entries carrying 0x26, and zeroes isMultiLevel whenever
            // any 0x60 or 0x26 entry is visited.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x60) {
                    if ((status.parameters[2] & 0xFF) == 0x26) {
                        cmd_Status_list.remove(status);
                    }
                    isMultiLevel = 0;
                } else if (status.cmd_class == 0x26) {
                    cmd_Status_list.remove(status);
                    isMultiLevel = 0;
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 15 &&
                manufacturerId[2] == 9 &&
                manufacturerId[3] == 0 &&
                manufacturerId[4] == 0x10 &&
                manufacturerId[5] == 0x00) { // Fibaro Strip
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x48
                && manufacturerId[2] == 0 && manufacturerId[3] == 3
                && manufacturerId[4] == 0 && manufacturerId[5] == 1
                ||
                manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x9b
                        && manufacturerId[2] == 0 && manufacturerId[3] == 1
                        && manufacturerId[4] == 0 && manufacturerId[5] == 1) {
            // Drops 0x40 and 0x44 entries and makes 0x43 entries setpoint thermostats.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x40 || status.cmd_class == 0x44) {
                    cmd_Status_list.remove(status);
                }
                if (status.cmd_class == 0x43) {
                    status.support_setpoint_thermostat = 1;
                    status.support_thermostat = -1;
                    status.device_support_type = 0x78;
                    status.sensor_type_value = 120;
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x59
                && manufacturerId[2] == 0 && manufacturerId[3] == 1
                && manufacturerId[4] == 0 && manufacturerId[5] == 0x54) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x25) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x59
                && manufacturerId[2] == 0 && manufacturerId[3] == 1
                && manufacturerId[4] == 0 && manufacturerId[5] == 0x53) {
            // Keeps only 0x26 entries, relabelled as dimmers (category 7); every other class is
            // removed.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x26) {
                    status.support_buzzer = -1;
                    status.support_alarm = -1;
                    status.support_multilevel_switch = 1;
                    status.support_switch = 1;
                    status.sensor_type_value = 7;
                } else {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x59
                && manufacturerId[2] == 0 && manufacturerId[3] == 1
                && manufacturerId[4] == 0 && manufacturerId[5] == 0x51) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x25 ||
                        status.cmd_class == 0x33) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == (byte) 0x86 &&
                manufacturerId[2] == 0x0 && manufacturerId[3] == 0x02 &&
                manufacturerId[4] == 0x0 && manufacturerId[5] == 0x64) { //for mation sensor
            // Drops 0x33 entries and 0x31 entries of type 0x15, and types the node as a sensor.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x33) {
                    cmd_Status_list.remove(status);
                }

                if (status.cmd_class == 0x31 && (status.parameters[0] & 0xff) == 0x15) {
                    cmd_Status_list.remove(status);
                }
            }
            support_switch_type = -1;
            support_sensor_type = 1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x54 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 10) {
            // Keeps 0x25, 0x32 and 0x5B entries and 0x31 entries whose type byte is 0x20;
            // everything else is removed and the node becomes a switch type.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x25 ||
                        status.cmd_class == 0x32 ||
                        status.cmd_class == 0x5B ||
                        status.cmd_class == 0x31) {
                    //do nothing
                } else {
                    cmd_Status_list.remove(status);
                    continue;
                }

                if (status.cmd_class == 0x31) {
                    if (status.parameters[0] != 0x20) {
                        cmd_Status_list.remove(status);
                    }
                }
            }
            support_switch_type = 1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x59 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 0x53) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x31 && (status.parameters[0] & 0xff) == 0x01) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 2 && manufacturerId[1] == 0x65 &&
                manufacturerId[2] == (byte) 0xaa && manufacturerId[3] == 3 &&
                manufacturerId[4] == 5 && manufacturerId[5] == 1) {
            // Gives every listed 0x5B entry scene variant 9.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x5B) {
                    status.support_scene_control = 9;
                }
            }
        } else if (DeviceUtil.is4MultiChannelSensorDevice(manufacturerId)) {
            isMulti = 0;
            isMultiLevel = 0;
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x71) {
                    cmd_Status_list.remove(status);
                } else if (status.cmd_class == 0x60 && status.parameters[2] == 0x25) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == (byte) 0x86 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 0x7a) {
            isMulti = 0;
            isMultiLevel = 0;
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x60 && status.parameters[2] == 0x20) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == (byte) 0x86 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 && manufacturerId[5] == (byte) 0x82) {
            // Only 0x5B entries with cmd 3 get the variant; cmd 2 records are never listed.
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x5B && status.cmd == 3) {
                    status.support_scene_control = 10;
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == (byte) 0x86 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 && manufacturerId[5] == (byte) 0x81) {
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x5B && status.cmd == 3) {
                    status.support_scene_control = 11;
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x9b &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0x22 && manufacturerId[5] == 0) {
            // A zero third byte reads as key 0. Otherwise the low three bits of the second byte
            // map 0, 3, 4, 5 and 6 to keys 1 to 5 (4 gives key 3), and other values leave live_str
            // as decoded.
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x5B && status.cmd == 3) {
                    status.support_scene_control = 12;
                    if (status.parameters[2] == 0) {
                        status.live_str = 0;
                        continue;
                    }
                    // key number from the scene parameter
                    switch (status.parameters[1] & 0x07) {
                        case 0:
                            status.live_str = 1;
                            break;
                        case 3:
                            status.live_str = 2;
                            break;
                        case 4:
                            status.live_str = 3;
                            break;
                        case 5:
                            status.live_str = 4;
                            break;
                        case 6:
                            status.live_str = 5;
                            break;
                        default:
                            break;
                    }
                }
            }
            support_switch_type = 1;
            support_sensor_type = -1;
        } else if (manufacturerId[0] == 0x52 && manufacturerId[1] == 0x54 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 0 &&
                manufacturerId[4] == (byte) 0x85 && manufacturerId[5] == 0x10) {
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x5B && status.cmd == 3) {
                    status.support_scene_control = 13;
                }
            }
            support_switch_type = 1;
            support_sensor_type = -1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x0f &&
                manufacturerId[2] == 4 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0x10 && manufacturerId[5] == 0) {
            support_other_type = 1;
            for (CmdStatus status : cmd_Status_list) {
                if (status.cmd_class == 0x5B && status.cmd == 3) {
                    status.support_scene_control = 14;
                }
            }
            support_switch_type = 1;
            support_sensor_type = -1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x3c &&
                manufacturerId[2] == 0 && manufacturerId[3] == 1 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 0x12) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x33) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 4 && manufacturerId[1] == 0x19 &&
                manufacturerId[2] == 0x40 && manufacturerId[3] == 0 &&
                manufacturerId[4] == (byte) 0xc0 && manufacturerId[5] == 2) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x26) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x39 &&
                manufacturerId[2] == 0x12 && manufacturerId[3] == 0x34 &&
                manufacturerId[4] == 0x56 && manufacturerId[5] == 0x78) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x26) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 2 && manufacturerId[1] == 0x58 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0 && manufacturerId[5] == (byte) 0x8d) {
            support_switch_type = -1;
        } else if (manufacturerId[0] == 2 && manufacturerId[1] == (byte) 0x93 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0x44 && manufacturerId[5] == 0x11) {
            support_other_type = 1;
        } else if (manufacturerId[0] == 2 && manufacturerId[1] == 0x58 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0x10 && manufacturerId[5] == (byte) 0x8c) {
            support_other_type = 1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == 0x59 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 2 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 0x52) {
            support_other_type = 1;
        } else if (manufacturerId[0] == 4 && manufacturerId[1] == 0x19 &&
                manufacturerId[2] == 0x40 && manufacturerId[3] == 1 &&
                manufacturerId[4] == (byte) 0xc0 && manufacturerId[5] == 3) {
            zwaveDeviceType = SpecialZwaveDeviceType.FAN_CONTROLLER;
            // fan controller: endpoint 1 is the dimmer, endpoint 2 the switch
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x26 || status.cmd_class == 0x25) {
                    cmd_Status_list.remove(status);
                } else if (status.cmd_class == 0x60) {
                    // Channel and encapsulated class are read unsigned. Because the loop iterates
                    // a snapshot, entries inserted below are not revisited in this pass.
                    int channel = status.parameters[0] & 0xff;
                    int subCommandClass = status.parameters[2] & 0xff;
                    if (channel == 1) {
                        // A channel-1 entry with another class is removed, and the first channel-2
                        // record in totalCmdClassList is inserted near the front if missing.
                        // isMulti goes down and back up by one to stay balanced.
                        if (subCommandClass != 0x26) {
                            multi_status[channel - 1] = false;
                            cmd_Status_list.remove(status);
                            isMulti--;
                            for (CmdStatus total : totalCmdClassList) {
                                if (total.cmd_class == 0x60 && total.parameters[0] == 2) {
                                    if (!cmd_Status_list.contains(total)) {
                                        // Inserts at index 1, or at the end when the list holds
                                        // fewer entries.
                                        cmd_Status_list.add(Math.min(1, cmd_Status_list.size()), total);
                                        isMulti++;
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (channel == 2 && subCommandClass != 0x25) {
                        // Mirror case: a channel-2 entry with a class other than 0x25 clears slot
                        // 1 of multi_level_status and is replaced at the front by the first
                        // channel-1 record from totalCmdClassList.
                        multi_level_status[channel - 1] = 0;
                        cmd_Status_list.remove(status);
                        isMultiLevel--;
                        for (CmdStatus total : totalCmdClassList) {
                            if (total.cmd_class == 0x60 && total.parameters[0] == 1) {
                                if (!cmd_Status_list.contains(total)) {
                                    cmd_Status_list.add(0, total);
                                    isMultiLevel++;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        } else if (manufacturerId[0] == 0 && manufacturerId[1] == (byte) 0x86 &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 0 && manufacturerId[5] == 0x74) {
            support_other_type = 1;
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x9b &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 2 && manufacturerId[5] == 3) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                // Drops channel-1 0x60 entries unless they carry 0x32.
                if (status.cmd_class == 0x60 && (status.parameters[0] & 0xff) == 1
                        && (status.parameters[2] & 0xff) != 0x32) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x9b &&
                manufacturerId[2] == 0 && manufacturerId[3] == 3 &&
                manufacturerId[4] == 2 && manufacturerId[5] == 0x0a) {
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x25) {
                    cmd_Status_list.remove(status);
                }
            }
        } else if (manufacturerId[0] == 1 && manufacturerId[1] == (byte) 0x3c &&
                manufacturerId[2] == 0 && manufacturerId[3] == 5 &&
                manufacturerId[4] == 00 && manufacturerId[5] == 0x7e) {
            // Relabels 0x26 entries as plain dimmers (category 7) with the siren flags cleared.
            for (CmdStatus status : new ArrayList<CmdStatus>(cmd_Status_list)) {
                if (status.cmd_class == 0x26) {
                    status.support_buzzer = -1;
                    status.support_alarm = -1;
                    status.support_multilevel_switch = 1;
                    status.support_switch = 1;
                    status.parse_str = "\nDimmer";
                    status.sensor_type_value = 7;
                }
            }
        }

    }

}
