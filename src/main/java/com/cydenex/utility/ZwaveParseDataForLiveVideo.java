/*
 * Decodes one framed device report into a fresh ZwaveParseDataForLiveVideo held in zd_live. The
 * length comes from bytes 2–3, and the records are walked from offset 6. A 0xd7 record, or a 0xf9
 * record whose byte 3 is 0xF2, supplies the node id, command length, class, command and 25
 * parameter bytes. parse_Parameters switches on the class and hands the work to sensor_type,
 * notification_sensor, parseThermostatData and parseSensorScale, each of which writes flags, a
 * value and a unit string into zd_live. Parse then turns the flags into one sensor_type_value
 * code. zd_live is assigned only inside Parse, so the helpers must be reached through Parse on the
 * same instance.
 */
package com.cydenex.utility;

import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Serializable, so a decoded result can be passed along as one object; its support_* flags use -1
 * for not seen and 1 for present.
 */
public class ZwaveParseDataForLiveVideo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Result object created anew by each Parse call; every helper writes here rather than into
	 * this instance's own fields.
	 */
	public ZwaveParseDataForLiveVideo zd_live;

	static final String _TAG = "ZwaveUpdateData";
	public int node_id;
	public int cmd;
	public int cmd_class;
	public int cmdLen;
	public int sensor_type_value = 0;
	/**
	 * -1 until a class handler runs, 0 for report-only devices such as sensors and meters, 1 for
	 * classes the code treats as switchable.
	 */
	public int isControllble = -1;
	/**
	 * Holds a state or level whose meaning depends on the class: 0/1 for binary states, 0–100 for
	 * multilevel, or a 1-based channel index for class 0x60.
	 */
	public int cmd_on_off_status = -1;
	/**
	 * Numeric reading shown with scale_str; depending on the class it is a meter, sensor, battery
	 * or scene value.
	 */
	public double live_str; // live information
	public String scale_str = ""; // unit, e.g. °C, °F, sec.
	/**
	 * Indexed by channel minus one for class 0x60 binary reports; 128 slots cover channel bytes
	 * 1..127, the only positive values a signed byte can hold.
	 */
	public boolean[] multi_status = new boolean[128];
	/**
	 * Set to the channel number of the last 0x60 binary report, or to a zero or negative byte that
	 * failed the range check.
	 */
	public int isMulti = 0; // 0 default
	public int isMultiLevel = 0;
	public int[] multi_level_status = new int[128];

	// sensor
	public int support_temperature = -1;
	public int support_luminance = -1;
	public int support_curtain = -1;
	public int support_switch = -1;
	public int support_smoke = -1;
	public int support_motion = -1;
	public int support_window_door = -1;
	public int support_alarm = -1;
	public int support_intrusion = -1;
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
	public int support_colorful = -1;

	public int support_colorful_switch = -1;
	public int support_battery = -1;
	public int support_access_control = -1;
	public int support_home_security = -1;
	public int support_power_management = -1;
	public int support_system = -1;
	public int support_emergency = -1;
	public int support_clock = -1;
	public int support_appiance = -1;
	public int support_home_health = -1;

	public int support_power_meter = -1;
	public int suppor_wired_door_window_detector = -1;

	public int colorful_power_on_off_status = 0;
	// data for colorful
	public int is_WarmWhite = -1;
	public int is_CoolWhite = -1;
	public int is_Red = -1;
	public int is_Green = -1;
	public int is_Blue = -1;

	public int support_meter = -1;

	public int support_thermostat = -1;
	public int support_setpoint_thermostat = -1;

	public int support_panic = -1;
	public int support_garage = -1;
	public int support_remote_control = -1;
	public int support_scene_control = -1;
	public int support_buzzer = -1;

	public int support_multichannal_switch = -1;
	public int support_multilevel_switch = -1;

	public int support_wall_controller = -1;
	public int support_ch4 = -1;
	public int support_multilevel_sensor = -1;
	public int support_global_value = -1;

	public int cmdLen_sensor;

	/**
	 * Set by Parse to a 25-byte copy of the payload, zero-padded when the frame ends sooner, so
	 * helpers can index it without their own length checks.
	 */
	public byte[] parameters;

	public int cmd_multi_status;
	public int airStatus;
	public int fanPower;
	
	public int support_notification_v4 = -1;
	public int support_inactive_alarm = -1;

	/**
	 * Scans the same record layout as Parse but returns only the node id from the last 0xd7
	 * record, or -1 if none is found or the frame is too short.
	 */
	public static int parseForNodeId(byte[] data) {

		// Big-endian 16-bit frame length, e.g. data[2]=0x00, data[3]=0x14 gives 20; records are
		// read only while the index is below it.
		int _Len = ((data[2] & 0xff) << 8) + (data[3] & 0xff);
		int nodeId = -1;
		// Each record is type byte, length byte, then that many bytes, so a record at 6 with
		// length 3 moves the index to 6+3+2=11; the bound on i+1 keeps the length byte readable.
		for (int i = 6; i < _Len && i + 1 < data.length; i = i + Utility.toUnsigned(data[i + 1]) + 2) {
			byte tempType = data[i];

			switch (tempType) {
			case (byte) 0xd7:
				// Guards the node id byte at i+2 against a truncated last record.
				if (i + 2 >= data.length) {
					break;
				}
				nodeId = Utility.toUnsigned(data[i + 2]);
				break;
			}
		}
		return nodeId;
	}

	/**
	 * Parses one frame and always returns 0; results are read from zd_live, which is replaced up
	 * front, so values from an earlier call never carry over.
	 */
	@SuppressWarnings("static-access")
	public int Parse(byte[] data) {

		// Frame length from bytes 2–3, read the same way as in parseForNodeId.
		int _Len = ((data[2] & 0xff) << 8) + (data[3] & 0xff);
		// One result object per frame, so several 0xd7 records in a frame add their flags to the
		// same object and the later records overwrite the shared fields.
		zd_live = new ZwaveParseDataForLiveVideo();
		Log.e(_TAG, "==========update device===========");
		for (int i = 6; i < _Len && i + 1 < data.length; i = i + Utility.toUnsigned(data[i + 1]) + 2) {
			byte tempType = data[i];
			switch (tempType) {
			case (byte) 0xd7:
				// Needs the nine header bytes i..i+8 present; copyOfRange below also needs i+9 not
				// past the end.
				if (i + 9 > data.length) {
					break;
				}
				zd_live.node_id = Utility.toUnsigned(data[i + 2]);
				// Offsets inside the record: i+2 node, i+6 command length, i+7 class, i+8 command;
				// all read unsigned.
				zd_live.cmdLen = Utility.toUnsigned(data[i + 6]);
				zd_live.cmd_class = Utility.toUnsigned(data[i + 7]);
				zd_live.cmd = Utility.toUnsigned(data[i + 8]);
				// Parsing Variable Data
				zd_live.parameters = Arrays.copyOfRange(data, i + 9, i + 34);
				Log.i(_TAG, "node_id = " + zd_live.node_id);
				Log.i(_TAG, "cmdLen = " + zd_live.cmdLen);
				Log.i(_TAG, "cmdClass = " + zd_live.cmd_class);
				Log.i(_TAG, "cmd = " + zd_live.cmd);
				Log.i(_TAG, "parameters[0] =" + Utility.toHex(zd_live.parameters[0]) + ", parameters[1] = "
						+ Utility.toHex(zd_live.parameters[1]) + ", parameters[2] = "
						+ Utility.toHex(zd_live.parameters[2]) + ", parameters[3] = "
						+ Utility.toHex(zd_live.parameters[3]) + ", parameters[4] = "
						+ Utility.toHex(zd_live.parameters[4]) + ", parameters[5] = "
						+ Utility.toHex(zd_live.parameters[5]) + ", parameters[6] = "
						+ Utility.toHex(zd_live.parameters[6]) + ", parameters[7] = "
						+ Utility.toHex(zd_live.parameters[7]) + ", parameters[8] = "
						+ Utility.toHex(zd_live.parameters[8]) + ", parameters[9] = "
						+ Utility.toHex(zd_live.parameters[9]) + ", parameters[10] = "
						+ Utility.toHex(zd_live.parameters[10]) + ", parameters[11] = "
						+ Utility.toHex(zd_live.parameters[11]));
				// Fills zd_live flags first; the priority chain that follows depends on them.
				parse_Parameters(zd_live.cmd_class, zd_live.cmdLen, zd_live.parameters);
				// First match wins, so a report that sets both support_smoke and support_co ends
				// up as 100; the order of these branches is therefore the priority order.
				if (1 == zd_live.support_smoke) {
					zd_live.sensor_type_value = 100;
				} else if (1 == zd_live.support_motion) {
					zd_live.sensor_type_value = 101;
				} else if (1 == zd_live.support_window_door) {
					zd_live.sensor_type_value = 102;
				} else if (1 == zd_live.support_luminance) {
					zd_live.sensor_type_value = 103;
				} else if (1 == zd_live.support_temperature) {
					zd_live.sensor_type_value = 104;
				} else if (1 == zd_live.support_humidity) {
					zd_live.sensor_type_value = 105;
				} else if (1 == zd_live.support_co) {
					zd_live.sensor_type_value = 106;
				} else if (1 == zd_live.support_co2) {
					zd_live.sensor_type_value = 107;
				} else if (1 == zd_live.support_heat) {
					zd_live.sensor_type_value = 108;
				} else if (1 == zd_live.support_water) {
					zd_live.sensor_type_value = 109;
				} else if (1 == zd_live.support_freeze) {
					zd_live.sensor_type_value = 110;
				} else if (1 == zd_live.support_tamper) {
					zd_live.sensor_type_value = 111;
				} else if (1 == zd_live.support_aux) {
					zd_live.sensor_type_value = 112;
				} else if (1 == zd_live.support_tilt) {
					zd_live.sensor_type_value = 113;
				} else if (1 == zd_live.support_glass_break) {
					zd_live.sensor_type_value = 114;
				} else if (1 == zd_live.support_battery) {
					zd_live.sensor_type_value = 115;
				} else if (1 == zd_live.support_power_meter) {
					zd_live.sensor_type_value = 116;
				} else if (1 == zd_live.support_intrusion) {
					zd_live.sensor_type_value = 117;
				} else if (1 == zd_live.suppor_wired_door_window_detector) {
					// Class 0x30 reports of length 3 or less set this flag; if the same report had
					// parameters[1]==1, support_global_value raises the code from 118 to 133.
					zd_live.sensor_type_value = 118;
					if (zd_live.support_global_value == 1) {
						zd_live.sensor_type_value = 133;
					}
				} else if (1 == zd_live.suppor_wired_door_window_detector) {
					if (cmdLen_sensor < 3) {
						zd_live.sensor_type_value = 128;
					} else {
						zd_live.sensor_type_value = 118;
					}
				} else if (1 == zd_live.support_panic) {
					zd_live.sensor_type_value = 119;
				} else if (1 == zd_live.support_setpoint_thermostat) {
					zd_live.sensor_type_value = 120;
				} else if (1 == zd_live.support_remote_control) {
					zd_live.sensor_type_value = 121;
				} else if (1 == zd_live.support_scene_control) {
					zd_live.sensor_type_value = 122;
				} else if (1 == zd_live.support_garage) {
					zd_live.sensor_type_value = 123;
				} else if (1 == zd_live.support_wall_controller) {
					// Wall controller is reached from class 0x20 with length 3, and here it is
					// forced to non-controllable even though the flag chain above found nothing.
					zd_live.sensor_type_value = 124;
					zd_live.isControllble = 0;
				} else if (1 == zd_live.support_thermostat) {
					zd_live.sensor_type_value = 125;
				} else if (1 == zd_live.support_ch4) {
					zd_live.sensor_type_value = 126;
				} else if (1 == zd_live.support_multichannal_switch) {
					zd_live.sensor_type_value = 127;
				} 
				else if (1 == zd_live.support_inactive_alarm) {
					zd_live.sensor_type_value = 136;
				}
				else if (zd_live.cmd_class == 0x71 && zd_live.cmdLen == 4) {
					// Notification V4
					zd_live.support_notification_v4 = 1;
					// Reached only when no flag above matched, for class 0x71 with command length
					// 4; it marks Notification V4 and assigns code 134.
					zd_live.sensor_type_value = 134;
				}
				break;

			// A channel record is only logged, and only when its value byte exists.
			case 0x01:
				if (i + 2 < data.length) {
					Log.i(_TAG, "update channel: " + data[i + 2]);
				}
				break;
			// Needs bytes up to i+9 before reading the header; i+10 is the first parameter byte.
			case (byte) 0xf9:
				if (i + 10 > data.length) {
					break;
				}
				// Only records whose fourth byte is 0xF2 are decoded; the header then sits one
				// byte further in than in a 0xd7 record.
				byte getCmdClass = data[i + 3];
				if (Utility.toUnsigned(getCmdClass) == 0xF2) {
					zd_live.node_id = Utility.toUnsigned(data[i + 6]);
					zd_live.cmdLen = Utility.toUnsigned(data[i + 7]);
					zd_live.cmd_class = Utility.toUnsigned(data[i + 8]);
					zd_live.cmd = Utility.toUnsigned(data[i + 9]);
					// The command read from this record is stored one lower than the raw byte,
					// e.g. 0x03 becomes 2.
					zd_live.cmd = zd_live.cmd - 1;
					// Parsing Variable Data
					zd_live.parameters = Arrays.copyOfRange(data, i + 10, i + 35);
					parse_Parameters(zd_live.cmd_class, zd_live.cmdLen, zd_live.parameters);
					break;
				}
				break;
			default:
				break;

			}
		}
		Log.d(_TAG, "zd_live.sensor_type_value = " + zd_live.sensor_type_value);
		Log.d(_TAG, "LiveUpdate Parse one cmd class done!");
		return 0;
	}

	// unsigned value of a byte
	int toUnsigned(byte var) {
		// Masking the sign bit and the low seven bits separately and adding them gives var & 0xFF,
		// e.g. -1 gives 128+127=255.
		int var_int_value = 0;
		var_int_value = (var & 0x80) + (var & 0x7F);
		return var_int_value;
	}

	/**
	 * Dispatches on the command class and fills zd_live; the cmdLen argument is checked only by
	 * classes 0x20 and 0x30, and classes not listed leave zd_live untouched.
	 */
	public void parse_Parameters(int cmdClass, int cmdLen, byte[] parameters) {
		String multichannel_name = "";
		Log.e(_TAG, "parse cmd_class : " + cmdClass);
		switch (cmdClass) {
		// Class 0 treats all 25 parameter bytes as UTF-8 text; zero padding stays in the string as
		// NUL characters.
		case 0:
			// get name
			byte[] str_data = new byte[25];
			for (int j = 0; j < 25; j++) {
				str_data[j] = parameters[j];
			}
			try {
				multichannel_name = new String(str_data, "UTF-8");
				Log.e("ChannelNameDebug", "multichannel name = " + multichannel_name);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			zd_live.scale_str = multichannel_name;

			break;

		case 0x20:
			if (3 == cmdLen) {
				zd_live.support_wall_controller = 1;
				// Signed byte, so 0xFF arrives as -1 and is shown as 99; other values are kept as
				// they are.
				zd_live.cmd_on_off_status = parameters[0];
				if (zd_live.cmd_on_off_status == -1) {
					zd_live.cmd_on_off_status = 99;
				}
				zd_live.live_str = zd_live.cmd_on_off_status;
				zd_live.isControllble = 0;
			}
			break;

		case 0x25:
			zd_live.support_switch = 1;
			// 0x00 means off; 0xFF (-1) or 1..127 means on; bytes 0x80..0xFE are negative and
			// leave the previous status unchanged.
			if (parameters[0] == 0x00) {
				zd_live.cmd_on_off_status = 0;
			} else if (-1 == parameters[0] || parameters[0] > 0x00) {
				zd_live.cmd_on_off_status = 1;
			}
			zd_live.isControllble = 1;

			break;

		case 0x26:

			if (parameters[0] == 0x00) {
				zd_live.cmd_on_off_status = 0;
			} else if (-1 == parameters[0]) {
				zd_live.cmd_on_off_status = 100;
			} else {
				zd_live.cmd_on_off_status = parameters[0];
			}
			Log.e(_TAG, "parse cmd_on_off_status : " + zd_live.cmd_on_off_status);
			zd_live.isControllble = 1;
			zd_live.support_switch = 1;
			zd_live.support_multilevel_switch = 1;

			zd_live.colorful_power_on_off_status = zd_live.cmd_on_off_status;
			break;

		case 0x2B:
			zd_live.cmd_on_off_status = parameters[0];
			// Third parameter byte read unsigned as the value; the first byte is stored signed as
			// the status.
			zd_live.live_str = (0xFF & parameters[2]);

			zd_live.isControllble = 0;

			break;

		case 0x30:
			// A command length above 3 means parameters[1] carries a type code that picks one
			// alarm flag; an unknown code picks none.
			if (3 < cmdLen) {
				switch (parameters[1]) {
				case 2:
					zd_live.support_smoke = 1;
					break;
				case 3:
					zd_live.support_co = 1;
					break;
				case 4:
					zd_live.support_co2 = 1;
					break;
				case 5:
					zd_live.support_heat = 1;
					break;
				case 6:
					zd_live.support_water = 1;
					break;
				case 7:
					zd_live.support_freeze = 1;
					break;
				case 8:
					zd_live.support_tamper = 1;
					break;
				case 9:
					zd_live.support_aux = 1;
					break;
				case 10:
					zd_live.support_window_door = 1;
					break;
				case 11:
					zd_live.support_tilt = 1;
					break;
				case 12:
					zd_live.support_motion = 1;
					break;
				case 13:
					zd_live.support_glass_break = 1;
					break;
				}
				// 0x00 is clear; 0xFF (-1) or 99 is active; anything else leaves the status
				// unchanged.
				if (parameters[0] == 0x00) {
					zd_live.cmd_on_off_status = 0;
				} else if (-1 == parameters[0] || 99 == parameters[0]) {
					zd_live.cmd_on_off_status = 1;
				}
			} else {
				// Short reports carry no type code and are treated as a wired door/window
				// detector; parameters[1]==1 also sets support_global_value, which Parse turns
				// into code 133.
				zd_live.suppor_wired_door_window_detector = 1;
				if (parameters[0] == 0x00) {
					zd_live.cmd_on_off_status = 0;
				} else if (-1 == parameters[0]) {
					zd_live.cmd_on_off_status = 1;
				}
				if (parameters[1] == 1) {
					zd_live.support_global_value = 1;
				}
			}
			zd_live.isControllble = 0;
			break;

		case 0x31:
			sensor_type(parameters);
			zd_live.isControllble = 0;
			break;

		case 0x33:

			zd_live.isControllble = 1;
			zd_live.support_colorful = 1;
			String hex_str = "";

			// parameters[0] picks the colour channel and parameters[1] is its level; channel ids
			// outside 0..4 only set the two flags above.
			switch (parameters[0]) {
			case 0:
				// %x prints a byte as two's complement, so (byte)0xC8 gives "c8" and then 200,
				// giving an unsigned 0..255 level.
				hex_str = String.format("0x%x", parameters[1]);
				hex_str = hex_str.replace("0x", "");
				zd_live.is_WarmWhite = Integer.parseInt(hex_str, 16);
				break;
			case 1:
				hex_str = String.format("0x%x", parameters[1]);
				hex_str = hex_str.replace("0x", "");
				zd_live.is_CoolWhite = Integer.parseInt(hex_str, 16);
				break;
			case 2:
				hex_str = String.format("0x%x", parameters[1]);
				hex_str = hex_str.replace("0x", "");
				zd_live.is_Red = Integer.parseInt(hex_str, 16);
				break;
			case 3:
				hex_str = String.format("0x%x", parameters[1]);
				hex_str = hex_str.replace("0x", "");
				zd_live.is_Green = Integer.parseInt(hex_str, 16);
				break;
			case 4:
				hex_str = String.format("0x%x", parameters[1]);
				hex_str = hex_str.replace("0x", "");
				zd_live.is_Blue = Integer.parseInt(hex_str, 16);
				break;
			}
			break;

		case 0x40:

			zd_live.airStatus = parseAirStatusData(parameters);
			zd_live.support_thermostat = 1;
			zd_live.isControllble = 1;
			break;
		case 0x44:

			zd_live.fanPower = parseFanData(parameters);
			zd_live.support_thermostat = 1;
			zd_live.isControllble = 1;
			break;
		case 0x43:
			// These three values of parameters[1] set only the setpoint flag; any other value
			// marks a plain thermostat and clears the temperature flag.
			if (parameters[1] == 0x42 || parameters[1] == 0x2A || parameters[1] == 0x22) {
				zd_live.support_setpoint_thermostat = 1;
			} else {
				zd_live.support_thermostat = 1;
				zd_live.support_temperature = -1;
			}
			parseThermostatData(parameters);
			zd_live.isControllble = 1;
			break;

		// Meter report, with the bit fields unpacked from binary strings. Example:
		// parameters[0]=0x21 (00100001) gives type 1 and rate 1; parameters[1]=0x44 (01000100)
		// gives precision 2, scale bits 00 and size 4.
		case 0x32: {
			zd_live.support_power_meter = 1;

			// Padding to 8 characters makes substring positions match bits 7..0, with index 0 as
			// bit 7.
			String _int_8bitsNumber_1 = String.format("%8s", Integer.toBinaryString(parameters[0] & 0xFF)).replace(' ',
					'0');
			String meterType_String = _int_8bitsNumber_1.substring(3, 8);
			int meterType = Integer.valueOf(meterType_String, 2);

			String _int_8bitsNumber_2 = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ',
					'0');

			// The unit is three bits: bit 7 of the first byte followed by bits 4–3 of the second;
			// 0 + 00 gives 0, which is kWh for an electric meter.
			String meterUnit_p1 = _int_8bitsNumber_1.substring(0, 1);
			String meterUnit_p2 = _int_8bitsNumber_2.substring(3, 5);
			String meterUnit_String = meterUnit_p1 + meterUnit_p2;
			int meterUnit = Integer.valueOf(meterUnit_String, 2);

			String meterPrecision_String = _int_8bitsNumber_2.substring(0, 3);
			int meterPrecision = Integer.valueOf(meterPrecision_String, 2);

			String meterRateType_String = _int_8bitsNumber_1.substring(1, 3);
			int meterRateType = Integer.valueOf(meterRateType_String, 2);

			String meterScaleSzie_String = _int_8bitsNumber_2.substring(5, 8);
			int meterScaleSize = Integer.valueOf(meterScaleSzie_String, 2);

			// A value of meterScaleSize bytes, big-endian, is summed by shifting each byte by
			// Delta, which falls from 8*(size-1) down to 0; size 4 uses shifts 24, 16, 8, 0.
			int _position = meterScaleSize - 1;
			double _divisor = Math.pow(10, meterPrecision);
			double value_1 = 0;

			int Delta = 8 * _position;
			for (int i = 2; i < 2 + meterScaleSize; i++) {
				// For a byte at or above 0x80 shifted by 24 the int is negative, but its 32-digit
				// binary string parsed as a long gives the unsigned value, so the sum stays
				// positive.
				String byteToHex = String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << Delta))
						.replace(' ', '0');
				long _temp = Long.valueOf(byteToHex, 2);
				Delta = Delta - 8;
				value_1 += (double) _temp;
			}
			// Bytes 00 00 04 D2 sum to 1234, and precision 2 divides by 100 to give 12.34.
			value_1 = value_1 / _divisor;
			double d_converter = value_1;

			// Building the BigDecimal from the decimal string and rounding HALF_UP to two places
			// gives, for example, 12.345 → 12.35.
			BigDecimal bd = new BigDecimal(String.valueOf(value_1));
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			value_1 = bd.doubleValue();
			double value_2 = Math.round(d_converter);


			String byteToHex1 = String.format("%16s", Integer.toBinaryString((parameters[2 + meterScaleSize] & 0xFF) << 8))
					.replace(' ', '0');
			String byteToHex2 = String.format("%16s", Integer.toBinaryString(parameters[3 + meterScaleSize] & 0xFF))
					.replace(' ', '0');
			double num1 = 0;
			double num2 = 0;
			num1 = Integer.valueOf(byteToHex1, 2);
			num2 = Integer.valueOf(byteToHex2, 2);

			if (0 != (num1 + num2)) {

				double value_3 = 0;
				Delta = 8 * _position;
				for (int i = 4 + meterScaleSize; i < 4 + meterScaleSize
						+ meterScaleSize; i++) {
					String byteToHex = String.format("%32s",
							Integer.toBinaryString((parameters[i] & 0xFF) << Delta)).replace(' ', '0');
					long _temp = Long.valueOf(byteToHex, 2);

					value_3 += (double) _temp;
					Delta = Delta - 8;
				}

			}

			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(2);

			// The rounded value is the default reading; the kWh branch swaps in the unrounded
			// d_converter.
			zd_live.live_str = value_1;

			// Pairs of meter type and unit that are not listed leave scale_str as it was, which is
			// "" on a fresh result.
			switch (meterType) {
			case 0x01: // electric
				switch (meterUnit) {
				case 0x00: // kWh
					zd_live.scale_str = "kWh";
					zd_live.live_str = d_converter;

					break;

				case 0x01: // kVAh
					zd_live.scale_str = "kVAh";
					break;

				case 0x02: // W
					zd_live.scale_str = "W";
					break;

				case 0x03: // Pulse count
					zd_live.scale_str = "Pulse count";
					break;

				case 0x04: // V
					zd_live.scale_str = "V";
					break;

				case 0x05: // A
					zd_live.scale_str = "A";
					break;

				case 0x06: // Power Factor
					zd_live.scale_str = "Power Factor";
					break;
				}
				break;

			case 0x02: // gas
				switch (meterUnit) {
				case 0x00: // Cubic meters
					zd_live.scale_str = "Cubic meters";
					break;

				case 0x01: // Cubic feet
					zd_live.scale_str = "Cubic feet";
					break;

				case 0x03: // Pulse count
					zd_live.scale_str = "Pulse count";
					break;
				}
				break;

			case 0x03: // water
				switch (meterUnit) {
				case 0x00: // Cubic meters
					zd_live.scale_str = "Cubic meters";
					break;

				case 0x01: // Cubic feet
					zd_live.scale_str = "Cubic feet";
					break;

				case 0x02: // US gallons
					zd_live.scale_str = "US gallons";
					break;

				case 0x03: // Pulse count
					zd_live.scale_str = "Pulse count";
					break;
				}
				break;

			}
			zd_live.isControllble = 0;

			break;
		}

		case 0x80:

			zd_live.support_battery = 1;
			// Battery level read unsigned, e.g. 0x64 gives 100 with unit %.
			zd_live.live_str = parameters[0] & 0xFF;
			zd_live.scale_str = "%";

			break;
		// Scene report: the third byte, read unsigned, is the reading, and the wall controller
		// flag set by an earlier class is reset.
		case 0x5B:
			zd_live.support_scene_control = 1;
			zd_live.support_wall_controller = -1;
			zd_live.live_str = parameters[2] & 0xFF;
			zd_live.isControllble = 0;

			break;
		// Encapsulated report: parameters[0] is a channel number, parameters[2] the inner class,
		// and the inner payload starts at parameters[4].
		case 0x60: 

			if (0x25 == parameters[2] || 0x20 == parameters[2]) {

				Byte temp_status = parameters[0];
				// The Byte's toString followed by parseInt gives the signed value, so 0x83 becomes
				// -125 and fails the range check below.
				zd_live.cmd_on_off_status = Integer.parseInt(temp_status.toString());
				// Only channels 1..128 index the array; the out-of-range case still records
				// isMulti below.
				if (zd_live.cmd_on_off_status >= 1 && zd_live.cmd_on_off_status <= zd_live.multi_status.length) {
					if (parameters[4] == 0x00) {
						zd_live.multi_status[zd_live.cmd_on_off_status - 1] = false;
					} else {
						zd_live.multi_status[zd_live.cmd_on_off_status - 1] = true;
						zd_live.colorful_power_on_off_status = 1;
					}
				}
				zd_live.isMulti = zd_live.cmd_on_off_status;
				zd_live.isControllble = 1;
				zd_live.support_switch = 1;
				zd_live.support_multichannal_switch = 1;
			} else if (0x26 == parameters[2]) {
				
				Byte temp_status = parameters[0];
				zd_live.cmd_on_off_status = Integer.parseInt(temp_status.toString());
				if (zd_live.cmd_on_off_status >= 1
						&& zd_live.cmd_on_off_status <= zd_live.multi_level_status.length) {
					// Stores the raw signed level byte for this channel; a positive level also
					// marks the power status on.
					zd_live.multi_level_status[zd_live.cmd_on_off_status - 1] = parameters[4];
				}
				if (parameters[4]>0) {
					zd_live.colorful_power_on_off_status = 1;
				}
				zd_live.isMultiLevel = zd_live.cmd_on_off_status;
				zd_live.isControllble = 1;
				zd_live.support_switch = 1;
				zd_live.support_multichannal_switch = 1;
			} else if (0x71 == parameters[2]) {
				zd_live.support_multichannal_switch = 0;

				// Inner notification payload from offset 4; the 25-byte parameters array leaves 21
				// bytes, enough for the type[5] reads in notification_sensor.
				notification_sensor(Arrays.copyOfRange(parameters, 4, parameters.length));
				zd_live.isControllble = 0;

			} else if (0x32 == parameters[2]) {

				// Same bit layout as the direct 0x32 case, shifted by four: the type/rate byte is
				// parameters[4], the precision/scale/size byte is parameters[5], and the value
				// starts at parameters[6].
				String _8bitsNumber_1 = String.format("%8s", Integer.toBinaryString(parameters[4] & 0xFF)).replace(
						' ', '0');
				String meterType_String = _8bitsNumber_1.substring(3, 8);
				int meterType = Integer.valueOf(meterType_String, 2);

				String _8bitsNumber_2 = String.format("%8s", Integer.toBinaryString(parameters[5] & 0xFF)).replace(
						' ', '0');

				String meterUnit_p1 = _8bitsNumber_1.substring(0, 1);
				String meterUnit_p2 = _8bitsNumber_2.substring(3, 5);
				String meterUnit_String = meterUnit_p1 + meterUnit_p2;
				int meterUnit = Integer.valueOf(meterUnit_String, 2);

				String meterPrecision_String = _8bitsNumber_2.substring(0, 3);
				int meterPrecision = Integer.valueOf(meterPrecision_String, 2);

				String meterRateType_String = _8bitsNumber_1.substring(1, 3);
				int meterRateType = Integer.valueOf(meterRateType_String, 2);

				String meterScaleSzie_String = _8bitsNumber_2.substring(5, 8);
				int meterScaleSize = Integer.valueOf(meterScaleSzie_String, 2);

				int _position = meterScaleSize - 1;
				double _divisor = Math.pow(10, meterPrecision);
				double _converter = 0;
				double value_1 = 0;

				int _delta = 8 * _position;
				for (int i = 6; i < 6 + meterScaleSize; i++) {
					String byteToHex = String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << _delta))
							.replace(' ', '0');
					long _temp = Long.valueOf(byteToHex, 2);
					_delta = _delta - 8;
					_converter += (double) _temp;
				}
				// Unlike the direct meter case, this value is not rounded to two places before it
				// is stored.
				value_1 = _converter / _divisor;
				double value_2 = Math.round(value_1);

			
				String byteToHex1 = String.format("%16s",
						Integer.toBinaryString((parameters[2 + meterScaleSize] & 0xFF) << 8)).replace(' ', '0');
				String byteToHex2 = String.format("%16s",
						Integer.toBinaryString(parameters[2 + meterScaleSize + 1] & 0xFF)).replace(' ', '0');

				int num1 = 0;
				int num2 = 0;

				num1 = Integer.valueOf(byteToHex1, 2);
				num2 = Integer.valueOf(byteToHex2, 2);

	
				if (0 != (num1 + num2)) {

					double value_3 = 0;
					_delta = 8 * _position;
					for (int i = 6 + meterScaleSize + 2; i < 6 + meterScaleSize + 2
							+ meterScaleSize; i++) {
						String byteToHex = String.format("%32s",
								Integer.toBinaryString((parameters[i] & 0xFF) << (_delta))).replace(' ', '0');
						long _temp = Long.valueOf(byteToHex, 2);

						value_3 += (double) _temp;
						_delta = _delta - 8;
					}
				}
				zd_live.live_str = value_1;

				switch (meterType) {
				case 0x01: // electric
					switch (meterUnit) {
					case 0x00: // kWh
						zd_live.scale_str = "kWh";
						// kWh readings of 100 or more are rounded to whole units, e.g. 123.456
						// becomes 123.0; smaller readings keep their fraction.
						if (value_1 >=100) {
							zd_live.live_str = Math.round(value_1);
							
						}
						
						break;

					case 0x01: // kVAh
						zd_live.scale_str = "kVAh";
						break;

					case 0x02: // W
						zd_live.scale_str = "W";
						break;

					case 0x03: // Pulse count
						zd_live.scale_str = "Pulse count";
						break;

					case 0x04: // V
						zd_live.scale_str = "V";
						break;

					case 0x05: // A
						zd_live.scale_str = "A";
						break;

					case 0x06: // Power Factor
						zd_live.scale_str = "Power Factor";
						break;
					}
					break;

				case 0x02: // gas
					switch (meterUnit) {
					case 0x00: // Cubic meters
						zd_live.scale_str = "Cubic meters";
						break;

					case 0x01: // Cubic feet
						zd_live.scale_str = "Cubic feet";
						break;

					case 0x03: // Pulse count
						zd_live.scale_str = "Pulse count";
						break;
					}
					break;

				case 0x03: // water
					switch (meterUnit) {
					case 0x00: // Cubic meters
						zd_live.scale_str = "Cubic meters";
						break;

					case 0x01: // Cubic feet
						zd_live.scale_str = "Cubic feet";
						break;

					case 0x02: // US gallons
						zd_live.scale_str = "US gallons";
						break;

					case 0x03: // Pulse count
						zd_live.scale_str = "Pulse count";
						break;
					}
					break;

				}

				zd_live.isControllble = 0;
				zd_live.support_power_meter = 1;
				zd_live.support_switch = -1;
				zd_live.support_multichannal_switch = -1;
			} 

			// Any inner class the branches above do not handle resets all three flags to -1, so no
			// switch state is shown for it.
			if (0x25 != parameters[2] && 0x26 != parameters[2] && 0x32 != parameters[2]
					&& 0x20 != parameters[2] && parameters[2] != 0x71) {
				zd_live.isControllble = -1;
				zd_live.support_switch = -1;
				zd_live.support_multichannal_switch = -1;
			}

			break;

		// Classes 0x62 and 0x66 reduce the first parameter byte to on/off: zero is 0 and any other
		// value is 1.
		case 0x62:
			zd_live.isControllble = 1;
			if (parameters[0] == 0x00) {
				zd_live.cmd_on_off_status = 0;
			} else {
				zd_live.cmd_on_off_status = 1;
			}
			break;

		case 0x66:
			zd_live.isControllble = 1;
			if (parameters[0] == 0x00) {
				zd_live.cmd_on_off_status = 0;
			} else {
				zd_live.cmd_on_off_status = 1;
			}
			break;

		case 0x71:
			notification_sensor(parameters);
			zd_live.isControllble = 0;
			break;

		case 0x94:
			zd_live.support_scene_control = 1;
			zd_live.live_str = parameters[5] & 0xFF;
			zd_live.isControllble = 0;
			break;

		// Raw signed first byte stored as the status; other fields are left untouched.
		case 0x99:
			zd_live.cmd_on_off_status = parameters[0];
			break;

		// parameters[1] picks the alarm kind and parameters[2] its state, where zero is 0 and any
		// other value is 1; unknown kinds set neither flag nor status.
		case 0x9C:
			switch (parameters[1]) {
			case 1:
				zd_live.support_smoke = 1;
				if (parameters[2] == 0) {
					zd_live.cmd_on_off_status = 0;
				} else {
					zd_live.cmd_on_off_status = 1;
				}
				break;
			case 2:
				zd_live.support_co = 1;
				if (parameters[2] == 0) {
					zd_live.cmd_on_off_status = 0;
				} else {
					zd_live.cmd_on_off_status = 1;
				}
				break;
			case 3:
				zd_live.support_co2 = 1;
				if (parameters[2] == 0) {
					zd_live.cmd_on_off_status = 0;
				} else {
					zd_live.cmd_on_off_status = 1;
				}
				break;
			case 4:
				zd_live.support_heat = 1;
				if (parameters[2] == 0) {
					zd_live.cmd_on_off_status = 0;
				} else {
					zd_live.cmd_on_off_status = 1;
				}
				break;
			case 5:
				zd_live.support_water = 1;
				if (parameters[2] == 0) {
					zd_live.cmd_on_off_status = 0;
				} else {
					zd_live.cmd_on_off_status = 1;
				}
				break;
			}
			zd_live.isControllble = 0;
			break;

		// Status read unsigned; Parse then gives code 136 only if no earlier flag in the chain
		// matched.
		case 0xFE:
			zd_live.cmd_on_off_status = parameters[0] & 0xFF;
			zd_live.support_inactive_alarm = 1;
			zd_live.isControllble = 0;
			break;

		}

	}

	/**
	 * Needs at least six bytes, since type[3..5] are logged first; type[4] picks the notification
	 * kind and type[3] its state.
	 */
	public void notification_sensor(byte[] type) {
		Log.i(_TAG, String.format("type[3] = 0x%x, type[4] = 0x%x, type[5]= 0x%x", type[3], type[4], type[5]));
		if (2 == type.length) {
			switch (type[0]) {
			case 3:
				support_tamper = 1;
				if (1 == parameters[1]) {
					zd_live.cmd_on_off_status = 1;
				} else {
					zd_live.cmd_on_off_status = 0;
				}
				break;
			case 1:
				byte motion_sensitive = parameters[1];
				break;
			}
		}

		// For most kinds a type[3] of 0x80..0xFF (negative as a byte) means active, zero means
		// idle, and 1..127 leaves the status unchanged.
		switch (type[4]) {
		case 1:

			zd_live.support_smoke = 1;
			if (type[3] < 0) {
				zd_live.cmd_on_off_status = 1;
			} else if (type[3] == 0) {
				zd_live.cmd_on_off_status = 0;
			}

			break;
		case 2:
			zd_live.support_co = 1;
			if (type[3] < 0) {
				zd_live.cmd_on_off_status = 1;
			} else if (type[3] == 0) {
				zd_live.cmd_on_off_status = 0;
			}
			break;
		case 3:
			zd_live.support_co2 = 1;
			if (type[3] < 0) {
				zd_live.cmd_on_off_status = 1;
			} else if (type[3] == 0) {
				zd_live.cmd_on_off_status = 0;
			}
			break;
		case 4:
			zd_live.support_heat = 1;
			break;
		case 5:
			zd_live.support_water = 1;

			// Event bytes 1 or 2 mean active unless type[3] is zero; every other event byte means
			// idle.
			if (1 == type[5] || 2 == type[5]) {
				zd_live.cmd_on_off_status = 1;
				if (type[3] == 0) {
					zd_live.cmd_on_off_status = 0;
				}
			} else {
				zd_live.cmd_on_off_status = 0;
			}

			break;
		case 6:
			zd_live.support_access_control = 1;
			zd_live.support_window_door = 1;
			// Only event byte 22 counts as active; any other event is reported as 0.
			if (22 == type[5]) {
				zd_live.cmd_on_off_status = 1;
			} else {
				zd_live.cmd_on_off_status = 0;
			}
			break;
		case 7:
			zd_live.support_home_security = 1;
			// The event byte picks tamper, motion or intrusion; an unlisted event sets only the
			// home security flag and keeps the old status.
			if (3 == type[5]) {
				zd_live.support_tamper = 1;
				zd_live.cmd_on_off_status = 1;
				
			} else if (7 == type[5]) {
				zd_live.support_motion = 1;
				zd_live.cmd_on_off_status = 1;
			} else if (8 == type[5]) {
				zd_live.support_motion = 1;
				zd_live.cmd_on_off_status = 1;
			} else if (1 == type[5]
					|| 2 == type[5]) {
				zd_live.support_intrusion = 1;
				zd_live.cmd_on_off_status = 1;
			}

			// A zero state byte overrides the event and always clears the status.
			if (type[3] == 0) {
				zd_live.cmd_on_off_status = 0;
			}
			break;
		case 8:
			zd_live.support_power_management = 1;
			break;
		case 9:
			zd_live.support_system = 1;
			break;
		case 10:
			zd_live.support_emergency = 1;
			zd_live.support_panic = 1;
			if (type[3] == 0) {
				zd_live.cmd_on_off_status = 0;
			} else {
				zd_live.cmd_on_off_status = 1;
			}
			break;
		case 11:
			zd_live.support_clock = 1;
			break;
		case 12:
			zd_live.support_appiance = 1;
			break;
		case 13:
			zd_live.support_home_health = 1;
			break;

		}

	}

	/**
	 * Decodes a multilevel sensor report: parameters[0] is the type, parameters[1] the
	 * precision/scale/size byte, and the value starts at parameters[2]; it writes the reading and
	 * unit into zd_live.
	 */
	public void sensor_type(byte[] parameters) {
		// Example: 0x22 (00100010) splits into precision 1 (bits 7–5), scale 0 (bits 4–3) and size
		// 2 (bits 2–0).
		String _8bitsNumber_1 = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
		String precision_String = _8bitsNumber_1.substring(0, 3);
		int sensor_precision = Integer.valueOf(precision_String, 2);

		String scale_String = _8bitsNumber_1.substring(3, 5);
		int sensor_scale = Integer.valueOf(scale_String, 2);

		String size_String = _8bitsNumber_1.substring(5, 8);
		int sensor_size = Integer.valueOf(size_String, 2);

		// handle parameters list data
		String byteToHex = String.format("%16s", Integer.toBinaryString((parameters[2] & 0xFF) << 8)).replace(' ', '0');
		// Masked bytes need at most 16 binary digits, so the parses below stay in range for all
		// byte values.
		String byteToHex1 = String.format("%16s", Integer.toBinaryString(parameters[3] & 0xFF)).replace(' ', '0');
		int num1 = 0;
		int num2 = 0;

		try {
			num1 = Integer.valueOf(byteToHex, 2);
			num2 = Integer.valueOf(byteToHex1, 2);
		} catch (NumberFormatException e) {
			// does nothing
		}

		int sensor_value = 0; // final value
		// Size 4 is a big-endian signed 32-bit int. Size 2 or 3 reads only two bytes and casts
		// them to short, so 0xFF 0x38 gives -200. Size 0 or 1 takes parameters[2] signed, so 0xF6
		// gives -10.
		if (4 == sensor_size) {
			sensor_value = ((parameters[2] & 0xFF) << 24) | ((parameters[3] & 0xFF) << 16)
					| ((parameters[4] & 0xFF) << 8) | (parameters[5] & 0xFF);
		} else if (1 < sensor_size) {
			sensor_value = (short) (num1 + num2);
		} else {
			sensor_value = (parameters[2]);
		}

		switch (parameters[0]) {
		case 1:
			// The temperature flag is left alone when a setpoint thermostat was already flagged by
			// class 0x43 in this result.
			if (zd_live.support_setpoint_thermostat == -1) {
				zd_live.support_temperature = 1;
			}

			double temperature = sensor_value;
			if(sensor_precision != 0)
			{
				// Temperature keeps its fraction: 250 with precision 1 becomes 25.0, and scale 0
				// labels it °C.
				temperature = sensor_value / Math.pow(10, sensor_precision);
			}

			if (sensor_scale == 0) {
				zd_live.live_str = temperature;
				zd_live.scale_str = "°C";
			} else {
				zd_live.live_str = temperature;
				zd_live.scale_str = "°F";
			}

			Log.e(_TAG, "temperture = " + zd_live.live_str);

			break;
		case 3:

			zd_live.support_luminance = 1;

			if(sensor_precision != 0)
			{
				// Luminance, humidity and CH4 values are cut to whole numbers after scaling, so
				// 1234 with precision 1 becomes 123.
				sensor_value = (int)(sensor_value/ Math.pow(10, sensor_precision));
			}
			
			if (sensor_scale == 0) {
				zd_live.live_str = sensor_value;
				zd_live.scale_str = "%";
			} else {
				zd_live.live_str = sensor_value;
				zd_live.scale_str = "Lux";
			}

			Log.e(_TAG, "luminance = " + zd_live.live_str);

			break;
		case 5:

			zd_live.support_humidity = 1;

			if(sensor_precision != 0)
			{
				sensor_value = (int)(sensor_value/ Math.pow(10, sensor_precision));
			}

			zd_live.live_str = sensor_value;
			
			if (sensor_scale == 0) {
				zd_live.scale_str = "%";
			} else {
				zd_live.scale_str = "Lux";
			}

			Log.e(_TAG, "humidity = " + zd_live.live_str);

			break;

		case 38:
			zd_live.support_ch4 = 1;
			if(sensor_precision != 0)
			{
				sensor_value = (int)(sensor_value/ Math.pow(10, sensor_precision));
			}
			zd_live.live_str = sensor_value;
			break;
		default:
			zd_live.support_multilevel_sensor = 1;
			double value=parseSensorValue((long)sensor_value, sensor_precision);
			zd_live.live_str=value;
			parseSensorScale(parameters[0],sensor_scale);
			break;

		}

	}

	/**
	 * Reads the thermostat value with the same precision/scale/size byte as sensor_type and stores
	 * it as a whole number in °C or °F.
	 */
	public void parseThermostatData(byte[] data) {
		String _8bitsNumber = String.format("%8s", Integer.toBinaryString(data[1] & 0xFF)).replace(' ', '0');
		String _precision = _8bitsNumber.substring(0, 3);
		int temp_precision = Integer.valueOf(_precision, 2);
		String _scale = _8bitsNumber.substring(3, 5);
		int temp_scale = Integer.valueOf(_scale, 2);
		String _size = _8bitsNumber.substring(5, 8);
		int temp_size = Integer.valueOf(_size, 2);

		// data[2] is shifted without masking, so a negative byte gives a 32-digit string;
		// Integer.valueOf then throws, and the catch leaves num1 and num2 at 0.
		String byteToHex = String.format("%16s", Integer.toBinaryString(data[2] << 8)).replace(' ', '0');
		String byteToHex1 = String.format("%16s", Integer.toBinaryString(data[3] & 0xFF)).replace(' ', '0');
		long num1 = 0;
		long num2 = 0;

		try {
			num1 = Integer.valueOf(byteToHex, 2);
			num2 = Integer.valueOf(byteToHex1, 2);
		} catch (NumberFormatException e) {
			// does nothing
		}

		long temp_long;
		int temp_value;
		// Sizes above 1 combine the two bytes without a sign, so 0x00 0xE1 gives 225. Size 0 or 1
		// takes data[2] signed.
		if (1 < temp_size) {
			temp_long = num1 + num2;
		} else {
			temp_long = (data[2]);
		}
		// Integer truncation after scaling, e.g. 225 with precision 1 gives 22.
		if (temp_precision != 0) {
			temp_value = (int) (temp_long / Math.pow(10, temp_precision));
		} else {
			temp_value = (int) temp_long;
		}

		if (temp_scale == 0) {
			zd_live.live_str = temp_value;
			zd_live.scale_str =  "°C";
		} else {
			zd_live.live_str = temp_value;
			zd_live.scale_str =  "°F";
		}
		Log.i("ThermostatDebug","update parseThermostatData: zd_live.live_str = " + zd_live.live_str + ", zd_live.scale_str = " + zd_live.scale_str);
	}

	/**
	 * Signed first byte, so 0xFF returns -1; parseAirStatusData below reads the byte the same way.
	 */
	public int parseFanData(byte[] data) {
		return Integer.valueOf(data[0]);
	}

	public int parseAirStatusData(byte[] data) {
		return Integer.valueOf(data[0]);
	}

	// maps a multilevel sensor type and scale to a unit string
	private void parseSensorScale(byte parameters0, int sensor_scale) {
		// Called only from the default branch of sensor_type, so types 1, 3, 5 and 38 never reach
		// it. Unlisted types and unlisted scale values give "" or keep the current text, and
		// several units carry HTML sup/sub tags.
		switch (parameters0) {
		case 4:
			zd_live.scale_str = (sensor_scale == 0) ? "Watt" : "Btu/h";
			break;
		case 6:
			zd_live.scale_str = (sensor_scale == 0) ? "m/s" : "Mph";
			break;
		case 7:
			zd_live.scale_str = "degrees";
			break;
		case 8:
			zd_live.scale_str = (sensor_scale == 0) ? "kPa" : "InChes";
			break;
		case 9:
			zd_live.scale_str = (sensor_scale == 0) ? "kPa" : "InChes";
			break;
		case 10:
			zd_live.scale_str = (sensor_scale == 0) ? "W/m<sup>2</sup>" : "";
			break;
		case 11:
			zd_live.scale_str = (sensor_scale == 0) ? "W/m<sup>2</sup>" : "";
			break;
		case 12:
			zd_live.scale_str = (sensor_scale == 0) ? "mm/h"	: "in/h";
			break;
		case 13:
			zd_live.scale_str = (sensor_scale == 0) ? "m" : "Feet";
			break;
		case 14:
			zd_live.scale_str = (sensor_scale == 0) ? "Kg" : "Pounds";
			break;
		case 15:
			zd_live.scale_str = (sensor_scale == 0) ? "V" : "mV";
			break;
		case 16:
			zd_live.scale_str = (sensor_scale == 0) ? "A" : "mA";
			break;
		case 17:
			zd_live.scale_str = (sensor_scale == 0) ? "Ppm" : "";
			break;
		case 18:
			zd_live.scale_str = (sensor_scale == 0) ? "m<sup>3</sup>" : "cfm";
			break;
		case 19:
			if (sensor_scale == 0) {
				zd_live.scale_str = "l";
			} else if (sensor_scale == 1) {
				zd_live.scale_str = "m<sup>3</sup>";
			} else if (sensor_scale == 2) {
				zd_live.scale_str = "gallons";
			}
			break;
		case 20:
			if (sensor_scale == 0) {
				zd_live.scale_str = "m";
			} else if (sensor_scale == 1) {
				zd_live.scale_str = "cm";
			} else if (sensor_scale == 2) {
				zd_live.scale_str = "feet";
			} 
			break;
		case 21:
			zd_live.scale_str = "degress";
			break;
		case 22:
			zd_live.scale_str = (sensor_scale == 0) ? "rpm" : "Hz";
			break;
		case 23:
			zd_live.scale_str = (sensor_scale == 0) ?  "°C" : "°F";
			break;
		case 24:
			zd_live.scale_str =  (sensor_scale == 0) ?  "°C" : "°F";
			break;
		case 25:
			if (sensor_scale == 0) {
				zd_live.scale_str = "";
			} else if (sensor_scale == 1) {
				zd_live.scale_str = "";
			} else if (sensor_scale == 2) {
				zd_live.scale_str = "";
			}
			break;
		case 26:
			if (sensor_scale == 0) {
				zd_live.scale_str = "M<sup>L</sup>";
			} else if (sensor_scale == 1) {
				zd_live.scale_str = "M<sup>W</sup>";
			} else if (sensor_scale == 2) {
				zd_live.scale_str = "M<sup>S</sup>";
			} else if (sensor_scale == 3) {
				zd_live.scale_str = "M<sup>B</sup>";
			}
			break;
		case 27:
			zd_live.scale_str = "UV";
			break;
		case 28:
			zd_live.scale_str = "\u03A9m";
			break;
		case 29:
			zd_live.scale_str = "sm-1";
			break;
		case 30:
			zd_live.scale_str = "dB";
			break;
		case 31:
			if (sensor_scale == 0) {
				zd_live.scale_str = "";
			} else if (sensor_scale == 1) {
				zd_live.scale_str = "m<sup>3</sup>/m<sup>3</sup>";
			} else if (sensor_scale == 2) {
				zd_live.scale_str = "k\u03A9";
			} else if (sensor_scale == 3) {
				zd_live.scale_str = "a<sub>w</sub>";
			}
			break;
		case 32:
			zd_live.scale_str = (sensor_scale == 0) ? "Hz" : "kHz";
			break;
		case 33:
			zd_live.scale_str = "sec.";
			break;
		case 34:
			zd_live.scale_str = (sensor_scale == 0) ?  "°C" : "°F";
			break;
		case 35:
			zd_live.scale_str = (sensor_scale == 0) ?  "mol/m<sup>3</sup>" : "\u03BCg/m<sup>3</sup>" ;
			break;
		case 36:
			zd_live.scale_str = "mol/m<sup>3</sup>";
			break;
		case 37:
			zd_live.scale_str = (sensor_scale == 0) ? "bq/m<sup>3</sup>" : "pCi/L";
			break;
		case 39:
			zd_live.scale_str = (sensor_scale == 0) ? "mol/m<sup>3</sup>" : "Ppm";
			break;
		case 40:
			zd_live.scale_str = (sensor_scale == 0) ?  "mol/m<sup>3</sup>" : "Ppm";
			break;
		case 41:
			zd_live.scale_str = "%";
			break;
		case 42:
			zd_live.scale_str = "pH";
			break;
		case 43:
			zd_live.scale_str = "mol/m<sup>3</sup>";
			break;
		case 44:
			zd_live.scale_str = "Bpm";
			break;
		case 45:
			zd_live.scale_str = "mmHg";
			break;
		case 46:
			zd_live.scale_str = "Kg";
			break;
		case 47:
			zd_live.scale_str = "Kg";
			break;
		case 48:
			zd_live.scale_str = "Kg";
			break;
		case 49:
			zd_live.scale_str = "Kg";
			break;
		case 50:
			zd_live.scale_str = "";
			break;
		case 51:
			zd_live.scale_str = "J";
			break;
		case 52:
			zd_live.scale_str = "m/s<sup>2</sup>";
			break;
		case 53:
			zd_live.scale_str = "m/s<sup>2</sup>";
			break;
		case 54:
			zd_live.scale_str = "m/s<sup>2</sup>";
			break;
		case 55:
			zd_live.scale_str = "%";
			break;
		case 56:
			zd_live.scale_str = "1/h";
			break;
		case 57:
			zd_live.scale_str = "kPa";
			break;
		case 58:
			zd_live.scale_str = (sensor_scale == 0) ? "%" : "dBm";
			break;
		case 59:
			zd_live.scale_str = (sensor_scale == 0) ? "mol/m<sup>3</sup>" : "\u03BCg/m<sup>3</sup>";
			break;
		case 60:
			zd_live.scale_str = "Bpm";
			break;

		// Any sensor type without a case gets an empty unit.
		default:
			zd_live.scale_str = "";
			break;
		}

	}

	/**
	 * Applies the precision as a power of ten. A non-zero precision truncates toward zero, e.g.
	 * 1234 with precision 2 gives 12.0; precision 0 returns the value unchanged.
	 */
	private double parseSensorValue(long num1 , int sensor_precision ) {
		double converter = 0 ;

		if(sensor_precision !=0)
		{
			return (int)(num1/Math.pow(10, sensor_precision));

		}
		else
		{
			converter = num1;
		}

		return converter;
	}
}
