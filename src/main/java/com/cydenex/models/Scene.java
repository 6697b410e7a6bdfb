/*
 * Parses a binary scene record into a Scene: a zero-terminated name, single-byte header fields,
 * two little-endian times, then fixed-size event entries followed by fixed-size action entries.
 * Each entry becomes a CmdStatus. Its constructor looks up the room and node in the shared
 * ZwaveShareData maps, decodes the command bytes through parse_Parameters and its helpers, and
 * ranks the resulting support flags into sensor_type_value. The inner objects write back into the
 * enclosing Scene while that Scene is still being built. They set its remove flag, which
 * createEventActionObj reads right after each construction to decide whether to keep the entry,
 * and they fill shared fields such as multi_status, fanPower and the thermostat and air
 * temperature strings. Some command classes also delete earlier entries from eventCmdStatusList,
 * so the lists must exist before parsing starts and events are parsed before actions.
 */
package com.cydenex.models;

import com.cydenex.utility.StringUtils;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Scene implements Serializable {
	int compare;
	byte[] parameters;
	public String temperature_scale_Thermostat;
	int remainSec;
	/**
	 * Starts at -1 in the constructor; multi-channel entries (command class 96) set it to 1 for a
	 * switch, 0 for a meter channel and -1 for other encapsulated classes, so the last such entry
	 * decoded decides its value.
	 */
	public int support_other_type;
	/**
	 * Signed value of parameters[0] from the last command class 64 entry decoded; stays 0 when
	 * there is none.
	 */
	public int airStatus;
	/**
	 * Signed value of parameters[0] from the last command class 68 entry decoded; stays 0 when
	 * there is none.
	 */
	public int fanPower;
	/**
	 * Tested together in createEventActionObj: when both are true the next entry is skipped and
	 * both are cleared. CmdStatus has its own fields with the same names, and this.switch_support
	 * inside its methods refers to those, not to these.
	 */
	public boolean curtain_support = false;
	public boolean switch_support = false;
	int cameraValue;
	String _TAG = "Scene ";
	public final int sceneId;
	public String temperature_str_Thermostat;
	public final String sceneName;
	public final int numEvent;
	public final int numAction;
	public ArrayList<CmdStatus> eventCmdStatusList;
	public ArrayList<CmdStatus> actionCmdStatusList;
	public final int disable;
	public final int sceneStatus;
	public final int timeWeekdayFlag;
	public final int scheduleMethod;
	/**
	 * Big-endian copies of the time bytes, reversed from their little-endian order in the packet
	 * so fromByteArray can combine them.
	 */
	public final byte[] startTimeByte;
	public final byte[] endTimeByte;
	/**
	 * The int from fromByteArray widened to long, so a time whose top byte is 0x80 or more comes
	 * out negative.
	 */
	public final long startTime;
	public final long endTime;
	/**
	 * Incremented once per multi-channel binary report that records a slot in multi_status; only
	 * slots 0 to 6 are ever written.
	 */
	public int isMulti;
	public boolean[] multi_status;
	/**
	 * Incremented once per multi-channel multilevel report that records a level in
	 * multi_level_status, slots 0 to 6.
	 */
	public int isMultiLevel;
	public int[] multi_level_status;
	public String temperature_str_air;
	int andOr;
	/**
	 * Set by CmdStatus code running inside this Scene's constructor, through inner-class access to
	 * Scene.this, to ask that the current entry be dropped. createEventActionObj clears it before
	 * and after each construction so one entry's flag does not carry into the next.
	 */
	boolean remove = false;
	/**
	 * Holds the packet array as passed; it is assigned, not copied, so later changes the caller
	 * makes to that array show here.
	 */
	public byte[] pkt;
	/**
	 * Reads a fixed layout: name at bytes 8 to 31, header bytes 32 to 41, times at 44 to 51, then
	 * numEvent entries of 40 bytes and numAction entries of 32 bytes. There is no length check. A
	 * single-byte read past the end of data throws ArrayIndexOutOfBoundsException, while
	 * Arrays.copyOfRange pads parameters with zeros when the array ends inside an entry's
	 * parameter bytes.
	 */
	public Scene(byte[] data) {
		// The lists must exist before any entry is parsed, because CmdStatus code for command
		// classes 91 and 96 removes items from eventCmdStatusList during construction.
		eventCmdStatusList = new ArrayList<Scene.CmdStatus>();
		actionCmdStatusList = new ArrayList<Scene.CmdStatus>();
		support_other_type = -1;
		isMulti  = 0;
		// Slots are chosen by a multi-channel report's parameters[0] minus one; only values 1 to 7
		// are recorded.
		multi_status    = new boolean[128];
		isMultiLevel  = 0;
		multi_level_status = new int[128];
		temperature_str_Thermostat = "";
		temperature_scale_Thermostat ="";
		pkt=data;
		// Copies at most 24 name bytes (8 to 31) and stops at the first zero byte; the 25-byte
		// buffer therefore keeps at least one trailing zero.
		int start = 8;
		int end = 32;
		int count = 0;
		byte[] name = new byte[25];
		for (int i = start; i < end; i++) {
			if( data[i] != (byte)(0x00) ){
				name[count] = data[i];
			} else{
				break;
			}
			count++;
		}
		sceneName = StringUtils.nameFormat(name);
		// Header bytes are read unsigned, so each count ranges 0 to 255; bytes 0 to 7, 37 to 39,
		// 42 and 43 are not read here.
		sceneId = Utility.toUnsigned(data[32]);
		numEvent = Utility.toUnsigned(data[33]);
		numAction = Utility.toUnsigned(data[34]);
		disable = Utility.toUnsigned(data[35]);
		sceneStatus = Utility.toUnsigned(data[36]);
		timeWeekdayFlag = Utility.toUnsigned(data[40]);
		scheduleMethod = Utility.toUnsigned(data[41]);
		startTimeByte = new byte[4];
		endTimeByte = new byte[4];
		// Example: bytes 44 to 47 holding 10 0E 00 00 hex become startTimeByte 00 00 0E 10, which
		// fromByteArray turns into 0x0E10 = 3600.
		startTimeByte[3] = data[44];
		startTimeByte[2] = data[45];
		startTimeByte[1] = data[46];
		startTimeByte[0] = data[47];
		endTimeByte[3] = data[48];
		endTimeByte[2] = data[49];
		endTimeByte[1] = data[50];
		endTimeByte[0] = data[51];
		startTime = fromByteArray( startTimeByte );
		endTime = fromByteArray( endTimeByte );
		// index points one byte before the current entry, so the offsets below count from 1 and
		// the first event starts reading at byte 52.
		int index = 51;
		int ID,NodeID, AndOR,Condition, Min, Sec, CmdClass, Command;
		// With no events these stay 0, and every action entry then receives zeros for and/or,
		// remaining seconds, condition and trigger seconds.
		int Condition_ = 0, AndOR_ = 0, Min_ = 0, Sec_ = 0;

		if (numEvent > 0) {
			for (int i = 0; i < numEvent; i++) {
				// Event layout from index: 1 node, 2 room ID, 3 and/or, 4 camera value, 5-6
				// remaining seconds, 7 condition, 8-9 trigger seconds, 13 command length, 14
				// command class, 15 command, then parameters.
				int count_ = 1;
				NodeID = Utility.toUnsigned(data[index + count_++]);
				ID = Utility.toUnsigned(data[index + count_++]);
				AndOR = Utility.toUnsigned(data[index + count_++]);
				AndOR_ = AndOR;
				int camera_value = Utility.toUnsigned(data[index + count_++]);
				// Low byte first: the bytes 0x2C then 0x01 give 0x2C | 0x0100 = 300. The full
				// 16-bit value goes into Min even though the name suggests minutes.
				int remain_sec = Utility.toUnsigned(data[index + count_++]) | (Utility.toUnsigned(data[index + count_++]) << 8);
				Min_ = Min = remain_sec;
				Condition = Utility.toUnsigned(data[index + count_++]);
				Condition_ = Condition;
				int trigger_sec =  Utility.toUnsigned(data[index + count_++]) | (Utility.toUnsigned(data[index + count_++]) << 8);
				Sec_ = Sec = trigger_sec;
				// the next three bytes of an event are not used
				count_ += 3;
				int cmdLen = Utility.toUnsigned(data[index + count_++]);
				CmdClass = Utility.toUnsigned(data[index + count_++]);
				Command = Utility.toUnsigned(data[index + count_++]);
				// Takes the 24 bytes from offset 16 up to, but not including, index+40.
				// Arrays.copyOfRange returns a new array, so CmdStatus code that rewrites
				// parameters leaves data and pkt untouched.
				byte[] parameters = Arrays.copyOfRange(data, index + count_,
						index + 40);
				// Events are 40 bytes apart: with index 51 the first event reads from 52, and the
				// second from 92.
				index = index + 40;

				createEventActionObj( ID, NodeID, AndOR, camera_value,
						Min, Condition, Sec, cmdLen, CmdClass, Command,
						parameters, 0);
			}
		}

		if (numAction > 0) {
			for (int i = 0; i < numAction; i++) {
				// Action layout from index: 1 node, 2 room ID, 3 camera value, 4 skipped, 5
				// command length, 6 command class, 7 command, then parameters from offset 8 to 31.
				// Actions carry no condition or timing bytes of their own.
				int count_ = 1;
				NodeID = Utility.toUnsigned(data[index + count_++]);
				ID = Utility.toUnsigned(data[index + count_++]);
				int camera_value = Utility.toUnsigned(data[index + count_++]);
				count_++;
				int cmdLen = Utility.toUnsigned(data[index + count_++]);
				CmdClass = Utility.toUnsigned(data[index + count_++]);
				Command = Utility.toUnsigned(data[index + count_++]);
				byte[] parameters = Arrays.copyOfRange(data,
						index + count_, index + 32);
				// Actions are 32 bytes apart; the first one starts right after the last event, at
				// byte 52 + 40 * numEvent.
				index = index + 32;
				// actions reuse the condition values of the last event
				createEventActionObj( ID, NodeID, AndOR_,
						camera_value, Min_, Condition_, Sec_, cmdLen,
						CmdClass, Command, parameters, 1);
			}
		}

	}

	/**
	 * Combines four bytes most significant first. The first byte is left unmasked because shifting
	 * it by 24 pushes its sign extension past bit 31; the other bytes need & 0xFF or a negative
	 * byte would fill the high bits with ones. Example: FF 00 00 01 gives 0xFF000001 = -16777215.
	 */
	int fromByteArray(byte[] bytes) {
		return bytes[0] << 24 | (bytes[1] & 0xFF) << 16
				| (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
	}

	/**
	 * Builds one CmdStatus and files it into the event list when isAction is 0 and into the action
	 * list for any other value. The result depends on the remove handshake with the constructor:
	 * the flag is cleared, the constructor may set it, and the flag is then copied to drop and
	 * cleared again before a list is chosen.
	 */
	public void createEventActionObj( int ID, int NodeID, int andOr,
			int camera_value, int remainSec, int Condition, int Sec,
			int cmdLen, int CmdClass, int Command, byte[] parameters, int isAction) {

		remove = false;

		// Construction does all the decoding and may remove items from eventCmdStatusList before
		// this entry is added.
		CmdStatus cs = new CmdStatus(ID, NodeID, andOr, camera_value, remainSec, Condition, cmdLen,
				CmdClass, Command, parameters);
		boolean drop = remove;
		remove = false;
		// trigger_sec is not a constructor argument, so it is set here; action entries receive the
		// last event's value.
		cs.trigger_sec = Sec;

		// When both Scene-level flags are true, the entry is skipped and the flags are reset,
		// whatever drop holds.
		if(this.curtain_support && switch_support){
			this.curtain_support = false;
			this.switch_support  = false;

		}else if(!drop || camera_value > 0 || ID > 0){

			// An entry flagged for removal is still kept when it has a positive camera value or
			// room ID. For example, remove true with ID 3 is added, while remove true with ID 0
			// and camera value 0 is dropped.
			if(isAction == 0)
				eventCmdStatusList.add(cs);
			else
				actionCmdStatusList.add(cs);

		}
	}

	/**
	 * One decoded event or action command. Because it is an inner class, its methods can write the
	 * enclosing Scene's remove flag, its lists and its shared status fields, and the constructor
	 * does so while the Scene itself is still being built.
	 */
	public class CmdStatus implements Serializable {

		private static final long serialVersionUID = 1L;

		public int room_id;
		public int node_id;
		public int and_or;
        public int camera_value;
		public int remain_sec;
		public String parse_str = "";
		public String room_name;
		public String temperature_str;
		public String temperature_scale;
		public String humidity_str;
		public String humidity_scale;
		public String luminance_str;
		public String support_sensor;
		/**
		 * In the support flags, -1 means not detected and 1 means detected. A few multi-channel
		 * and central-scene cases set them back to -1 or 0, and sensor_type_value is derived from
		 * them.
		 */
		public int support_temperature=-1;
		public int support_luminance=-1;
		public int support_curtain = -1;
		public int support_switch=-1;
		public int support_multilevel_switch=-1;
		public int support_smoke=-1;
		public int support_motion=-1;
		public int support_window_door=-1;
		public int support_alarm=-1;
		public int cmdLen_sensor;
		/**
		 * Set from the multilevel switch level (class 38) and, in the constructor, from
		 * cmd_on_off_status for colorful switches.
		 */
		public int colorful_power_on_off_status=0;
		public int support_co=-1;
		public int support_co2=-1;
		public int support_heat=-1;
		public int support_water=-1;
		public int support_freeze=-1;
		public int support_tamper = -1;
		public int support_aux=-1;
		public int support_tilt=-1;
		public int support_glass_break=-1;
		public int support_humidity=-1;
		public int support_ch4=-1;
		public int support_colorful=-1;
		public int support_colorful_switch  = -1;
		public int support_battery=-1;
		public int suppor_wired_door_window_detector=-1;
		public int support_access_control=-1;
		public int support_home_security=-1;
		public int support_power_management=-1;
		public int support_system=-1;
		public int support_emergency=-1;
		public int support_clock=-1;
		public int support_appiance=-1;
		public int support_home_health=-1;
		public int is_support_input=-1;
		public int support_power_meter = -1;
		public int support_door_lock = -1;
		public int support_intrusion = -1;
		/**
		 * Category code chosen by the constructor's priority chain; -1 when no support flag
		 * matched.
		 */
		public int sensor_type_value=0;
		/**
		 * This field and routing_sensor_binary come from node_info[1] and node_info[2] and stay 0
		 * until the node record is read.
		 */
		public int device_support_type=0;
		public int routing_sensor_binary=0;
		public String live_str = "";
		public String scale_str = "";
		public String sensor_compare_string;
		public int dialog_setting_input_value=-1;
		public int temperature_scale_is_Celsius = 0;
		/**
		 * Filled by createEventActionObj after construction, not by either constructor.
		 */
		public int trigger_sec;
		public int compare;
		public int cmdLen;
		/**
		 * 1 means on or triggered and 0 means off or idle for most classes. For class 38 it holds
		 * the level, and for multi-channel class 96 it holds the signed parameters[0].
		 */
		public int cmd_on_off_status;
		public int cmd_class;
		/**
		 * Holds the signed parameters[0] of a multi-channel multilevel report, with 8 lowered to
		 * 7.
		 */
		public int cmd_multi_status;
		public int cmd;
		/**
		 * Command bytes that follow the command byte; the inverting and setting-input paths of
		 * parse_Parameters rewrite them in place.
		 */
		public byte[] parameters;
		public String node_name;
		/**
		 * generic and specific come from node_info[3] and node_info[4] and stay 0 until the node
		 * record is read, which switch_multilevel_type depends on because it reads this.generic.
		 */
		public int generic;
		public int specific;
		public int support_wall_switch = 0;
		public int support_buzzer = -1;
		public int support_meter = -1;
		public int support_thermostat = -1;
		public int support_setpoint_thermostat = -1;
		public int support_panic=-1;
		public int support_garage=-1;
		public int support_remote_control=-1;
		public int support_scene_control=-1;
		public int support_wall_controller=-1;
		public int support_multichannal_switch=-1;
		/**
		 * 1 for commands that can be sent to a device, 0 for read-only readings and -1 for
		 * unsupported multi-channel commands; it stays 0 when no case sets it.
		 */
		public int isControllble;
		public boolean alarm_switch = false;
		/**
		 * Shared instance supplying room_info_map and node_info_map to the constructor and
		 * scene_room_selete.
		 */
		ZwaveShareData zs;
		/**
		 * The first class 51 decode on this entry marks it as a color bulb; any later class 51
		 * decode on the same entry flags it for removal.
		 */
		boolean color_increase = false;
		/**
		 * Color components from 0 to 255, or -1 until a class 51 command for that component has
		 * been decoded.
		 */
		public int is_Red=-1, is_Green=-1, is_Blue=-1;
		/**
		 * These shadow the Scene fields with the same names; the switch branches of
		 * parse_Parameters set only this copy.
		 */
		public boolean curtain_support = false;
		public boolean switch_support = false;

		/**
		 * Leaves the node and command fields at their defaults; no lookup or parsing runs and
		 * nothing touches the enclosing Scene.
		 */
		public CmdStatus() {
			zs = ZwaveShareData.instance();
			temperature_str = null;
			temperature_scale = null;
			humidity_str = null;
			humidity_scale = null;
			luminance_str = null;
			luminance_scale = null;
			ch4_str = null;
			ch4_scale = null;

		}
		public String luminance_scale;
		public String ch4_str;
		public String ch4_scale;
		/**
		 * Resolves the node, decodes the command and ranks the flags. A positive room ID found in
		 * room_info_map lets scene_room_selete pick the node; otherwise NodeID is looked up
		 * directly. A missing node flags the entry for removal, and Integer.valueOf throws
		 * NumberFormatException if a node record holds a non-numeric field.
		 */
		public CmdStatus(int ID, int NodeID, int andOr, int camera_value,
				int Min_, int Condition, int CmdLenSensor, int CmdClass, int Command,
				byte[] parameters) {

			zs = ZwaveShareData.instance();
			temperature_str = null;
			temperature_scale = null;
			humidity_str = null;
			humidity_scale = null;
			luminance_str = null;
			luminance_scale = null;
			ch4_str = null;
			ch4_scale = null;

			room_id = ID;
			node_id = NodeID;
			and_or = andOr;
			this.camera_value = camera_value;
			remain_sec = Min_;
			compare = Condition;
			cmdLen = CmdLenSensor;
			cmd_class = CmdClass;
			cmd = Command;
			this.parameters = parameters;
			// Both maps are keyed by the decimal string of the ID, for example "12" for ID 12.
			String[] room_info = zs.room_info_map.get(ID + "");
			String[] node_info = zs.node_info_map.get(NodeID + "");

			if (ID > 0 && room_info != null) {
				// generic, specific and the two type fields are still 0 at this point, because the
				// node record is read only afterwards. A return of 0 makes the next lookup use the
				// key "0".
				int roomID = scene_room_selete(room_info, generic, specific, device_support_type, routing_sensor_binary);
				node_info = zs.node_info_map.get(roomID + "");
			}

			// Node record fields as read here: 0 name, 1 device support type, 2 routing binary
			// flag, 3 generic, 4 specific, and 5 an extra kind where 1 marks a wall switch and 2 a
			// colorful device.
			if ( node_info != null) {
				node_name = node_info[0];
				generic = Integer.valueOf(node_info[3]);
				specific = Integer.valueOf(node_info[4]);
				device_support_type = Integer.valueOf(node_info[1]);
				routing_sensor_binary = Integer.valueOf(node_info[2]);

				if(1 == Integer.valueOf(node_info[5]) ){
					support_wall_switch = 1;
				} else if(2 == Integer.valueOf(node_info[5]) ){
					support_colorful = 1;
				}

				// A room entry was parsed once already, in scene_room_selete.
				if (ID <= 0 || room_info == null) {
					parse_Parameters(generic,specific, device_support_type, routing_sensor_binary,false,false);
				}

				// The first matching flag wins, so the order of this chain is a priority. Example:
				// a class 37 command on a node whose field 5 is 2 has both support_switch and
				// support_colorful set, and it gets 4, not 1.
				if(support_curtain == 1){
						sensor_type_value = 0;
				} else if(support_switch == 1) {
					sensor_type_value = 1;
					if(support_colorful == 1) {
						sensor_type_value = 4;
					}
				}  else if (support_colorful_switch ==1){
					// Colorful switches are always flagged for removal, after their status is
					// copied into colorful_power_on_off_status.
					sensor_type_value = 2;
                     colorful_power_on_off_status = cmd_on_off_status;
					remove = true;
				} else if(support_alarm == 1) {
					sensor_type_value = 3;
				} else if(support_colorful == 1) {
					sensor_type_value = 4;
				} else if(support_door_lock == 1) {
					sensor_type_value = 5;
				} else if(support_wall_switch == 1) {
					sensor_type_value = 6;
				} else if(support_multilevel_switch == 1) {
					sensor_type_value = 7;
				} else if(support_buzzer  == 1) {
					sensor_type_value = 8;
				} else if(support_smoke == 1) {
					sensor_type_value = 100;
				} else if(support_motion == 1) {
					sensor_type_value = 101;
				} else if(support_window_door ==1) {
					sensor_type_value = 102;
				} else if(support_luminance == 1) {
					sensor_type_value = 103;
				} else if(support_temperature == 1) {
					sensor_type_value = 104;
				} else if(support_humidity == 1) {
					sensor_type_value = 105;
				} else if(support_co == 1) {
					sensor_type_value = 106;
				} else if(support_co2 == 1) {
					sensor_type_value = 107;
				} else if(support_heat == 1) {
					sensor_type_value = 108;
				} else if(support_water == 1) {
					sensor_type_value = 109;
				} else if(support_freeze == 1) {
					sensor_type_value = 110;
				} else if(support_tamper == 1) {
					sensor_type_value = 111;
				} else if(support_aux == 1) {
					sensor_type_value = 112;
				} else if(support_tilt == 1) {
					sensor_type_value = 113;
				} else if(support_glass_break == 1) {
					sensor_type_value = 114;
				} else if(support_battery == 1) {
					sensor_type_value = 115;
				} else if(support_power_meter == 1) {
					sensor_type_value = 116;
				} else if(support_intrusion == 1) {
					sensor_type_value = 117;
				} else if(suppor_wired_door_window_detector ==1){

					// The wired door/window case tests cmdLen_sensor, not cmdLen: below 3 it gives
					// 125, the same code a thermostat gets, and otherwise 118.
					if(cmdLen_sensor < 3)
						sensor_type_value = 125;
					else
						sensor_type_value = 118;
				} else if(support_panic == 1){
					sensor_type_value = 119;
				} else if(support_setpoint_thermostat ==1){
					sensor_type_value = 120;
				} else if(support_remote_control ==1) {
					sensor_type_value = 121;
				} else if(support_scene_control == 1) {
					sensor_type_value = 122;
				} else if(support_garage == 1) {
					sensor_type_value = 123;
				} else if(support_wall_controller == 1){
					sensor_type_value = 124;
				} else if(support_thermostat == 1) {
					sensor_type_value = 125;
				} else if(support_ch4 ==1 ) {
					sensor_type_value = 126;
				} else {
					sensor_type_value = -1;
				}
			} else {
				// No node record was found, so the entry is flagged; createEventActionObj still
				// keeps it when its ID or camera value is positive.
				remove = true;
			}
		}

		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		/**
		 * Maps device class pairs to switch, multilevel, siren, colorful-switch and curtain flags
		 * and appends a label to parse_str, which grows again on every call. support_buzzer and
		 * support_alarm are always set together. When reached through scene_room_selete,
		 * this.generic is still 0, so no flag is set.
		 */
		public void switch_multilevel_type(int generic, int specific){
			// the device class is taken from this entry's node, not from the argument

			if(0x07 == this.generic && specific == 0x01 ) {
				support_buzzer = 1;
				support_alarm = 1;
			}

			if(0x10 == this.generic) {
				switch(specific) {

				case 0x00:
					support_switch = 1;
					parse_str = parse_str + "\n Switch";
					break;
				case 0x05:
					support_buzzer = 1;
					support_alarm = 1;
					break;
				}


			} else if(0x11 == this.generic) {

				switch(specific) {
				case 0x00:
					support_buzzer = 1;
					support_alarm = 1;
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
				case 0x04: // Dimmer
					support_switch = 1;
					support_multilevel_switch = 1;
					parse_str = parse_str + "\n Dimmer";
					break;
				case 0x05:
				case 0x06:
				case 0x07:
					support_curtain = 1;

					parse_str = parse_str + "\n Curtain";

					break;
				// Specific 0x03 sets no flag, so a class 37 command on such a node reaches the
				// plain switch case in parse_Parameters.
				case 0x03:
					break;
				}
			}
		}

		/**
		 * Reads the command parameters of this entry and sets the support flags and texts.
		 * With isOther the stored values are switched to their opposite state.
		 *
		 * @param generic
		 * @param specific
		 * @param deviceSupportType
		 * @param routingSensorBinary
		 * @param isOther
		 * @param isSettingInput writes dialog_setting_input_value into a multilevel sensor command
		 */
		public void parse_Parameters(int generic, int specific, int deviceSupportType, int routingSensorBinary, boolean isOther, boolean isSettingInput){

			// The inverting branch writes each decoded state back flipped into parameters, and
			// cmd_on_off_status reports the new state. The else branch only reads the bytes.
			if (isOther) {

				switch (this.cmd_class) {
					// In this branch, class 32 entries are always flagged for removal; the read
					// branch asks manufacturer_specific instead.
					case 32:
						remove = true;
						break;
					case 67: // Thermostat setpoint
						sensor_multilevel_type( generic,  specific);
						this.parseThermostatData(this.parameters);
						this.isControllble = 1;
						break;
					case 98: // Door lock
						this.support_door_lock = 1;
						this.isControllble = 1;
						this.parse_str = this.parse_str + "\nDoor Lock";

						// A value of 0 becomes 1, and any other value becomes 0.
						if (this.parameters[0] == 0) {
							this.parameters[0] = 1;
							this.cmd_on_off_status = 1;
						} else {
							this.parameters[0] = 0;
							this.cmd_on_off_status = 0;
						}
						break;
					case 113: // Notification
						// More than 4 bytes is a full notification report, handled by
						// notification_sensor. Exactly 4 bytes with the routing flag set uses
						// parameters[0] as the event group and parameters[1] as the state. Shorter
						// reports, or 4 bytes without the routing flag, are flagged for removal.
						if (4 < this.cmdLen) {
							this.notification_sensor(this.parameters, isOther);
							this.isControllble = 0;
						} else if (4 == this.cmdLen && 1 == routingSensorBinary) {

							switch (this.parameters[0]) {
								case 0:
									if(this.parameters[1] == 0 )
										remove = true;
									if(this.parameters[1] == 17 )
										remove = true;
									break;
								case 1:
									if(this.parameters[1] == 17 )
										remove = true;
									break;
								// Tamper state flips: 1 becomes 0, and any other value becomes 1.
								case 3:
									this.support_tamper = 1;
									this.support_sensor = "Tamper";

									if (1 == this.parameters[1] ) {
										this.parameters[1]  = 0;
										this.cmd_on_off_status = 0;

									} else {
										this.parameters[1]  = 1;
										this.cmd_on_off_status = 1;
									}
									break;
							}
							this.isControllble = 0;

						} else if (4 == this.cmdLen && 0 == routingSensorBinary) {
							remove = true;
						} else {

							remove = true;
						}

						break;
					case 128: // Battery
						this.support_battery = 1;
						this.is_support_input = 1;
						// String.valueOf on a byte gives its signed value: 0x64 shows "100", but
						// 0xFF shows "-1".
						this.live_str = String.valueOf( this.parameters[0] );
						this.scale_str = "%";
						this.parse_str = this.parse_str + "\nBattery";
						this.sensor_compare_string = "Battery";
						break;
					case 156:
						// parameters[1] selects the alarm type and parameters[2] holds its state.
						// Types above 5, and type 0, set no support flag.
						switch (this.parameters[1]) {
							case 0:
								this.support_sensor = "Grneral Propose Alarm";
								break;
							case 1:
								this.support_smoke = 1;
								this.support_sensor = "Smoke";

								if (this.parameters[2] == 0) {
									this.parameters[2] = 1;
									this.cmd_on_off_status = 1;
								} else {
									this.parameters[2] = 0;
									this.cmd_on_off_status = 0;
								}
								break;
							case 2:
								this.support_co = 1;
								this.support_sensor = "CO";

								if (this.parameters[2] == 0) {
									this.parameters[2] = 1;
									this.cmd_on_off_status = 1;
								} else {
									this.parameters[2] = 0;
									this.cmd_on_off_status = 0;
								}
								break;
							case 3:
								this.support_co2 = 1;
								this.support_sensor = "CO2";

								if (this.parameters[2] == 0) {
									this.parameters[2] = 1;
									this.cmd_on_off_status = 1;
								} else {
									this.parameters[2] = 0;
									this.cmd_on_off_status = 0;
								}
								break;
							case 4:
								this.support_heat = 1;
								this.support_sensor = "Heat";

								if (this.parameters[2] == 0) {
									this.parameters[2] = 1;
									this.cmd_on_off_status = 1;
								} else {
									this.parameters[2] = 0;
									this.cmd_on_off_status = 0;
								}
								break;
							case 5:
								this.support_water = 1;
								this.support_sensor = "Water";

								if (this.parameters[2] == 0) {
									this.parameters[2] = 1;
									this.cmd_on_off_status = 1;
								} else {
									this.parameters[2] = 0;
									this.cmd_on_off_status = 0;
								}
								break;
							default:
								break;
						}

						this.isControllble = 0;
						break;
				case 37:
					switch_multilevel_type( generic,  specific);
					// The buzzer and alarm branches run identical code, and switch_multilevel_type
					// sets both flags together.
					if (1 == this.support_buzzer) {
						this.support_sensor = "Siren";
						// A value of 0 (off) becomes -1, which is 0xFF as a byte; any other value
						// becomes 0.
						if (this.parameters[0] == 0) { // OFF
							this.parameters[0] = -1;
							this.parse_str = this.parse_str + "\n"
									+ this.support_sensor;
							this.cmd_on_off_status = 1;
						} else {
							this.parameters[0] = 0;
							this.parse_str = this.parse_str + "\n"
									+ this.support_sensor;
							this.cmd_on_off_status = 0;
						}

					} else if (1 == this.support_alarm) {
						this.support_sensor = "Siren";
						if (this.parameters[0] == 0) { // OFF
							this.parameters[0] = -1;
							this.parse_str = this.parse_str + "\n"
									+ this.support_sensor;
							this.cmd_on_off_status = 1;
						} else {
							this.parameters[0] = 0;
							this.parse_str = this.parse_str + "\n"
									+ this.support_sensor;
							this.cmd_on_off_status = 0;
						}
					} else if (1 == this.support_curtain) { //do not create object in list so,used remove variable

						remove = true;

					} else {

						this.support_switch = 1;

						if(!this.switch_support)
							this.switch_support = true;

						// 0 becomes 0xFF (-1), and 0xFF or 1 to 127 become 0. Other negative bytes
						// are left unchanged and the status is not updated.
						if (this.parameters[0] == 0) {
							this.parameters[0] = -1;
							this.parse_str = this.parse_str + "\n Switch";
							this.cmd_on_off_status = 1;
						} else if (-1 == this.parameters[0]
								|| 0 < this.parameters[0]) {
							this.parameters[0] = 0;
							this.parse_str = this.parse_str + "\n Switch";
							this.cmd_on_off_status = 0;
						}
					}

					this.isControllble = 1;
					break;
					case 38: // Multi level switch
						switch_multilevel_type( generic,  specific);
						this.parse_str = this.parse_str + "\n";

						// 0 becomes 99 and any other level becomes 0. The new level is also the
						// reported status, so 0 reports 99.
						if (0 == this.parameters[0]) { // OFF
							this.parameters[0] = 99;
						} else {
							this.parameters[0] = 0;
						}

						this.colorful_power_on_off_status = this.cmd_on_off_status = this.parameters[0];
						this.isControllble = 1;
						break;
					case 48:
						// Device support type 1 skips the whole case, leaving the flags, bytes and
						// isControllble untouched.
						if (1 != deviceSupportType) {
							if (3 < this.cmdLen) {
								// parameters[1] is the sensor type from 1 to 13; other values
								// leave support_sensor as it was.
								switch (this.parameters[1]) {

									case 0x01:
										this.alarm_switch = true;
										switch_multilevel_type( generic,  specific);

										if(1 == this.support_alarm) {
											this.support_sensor = "Siren";
											remove = true;
										} else {
											this.support_sensor = "General purpose";
										}

										break;
									case 0x02:
										this.support_smoke = 1;
										this.support_sensor = "Smoke";
										break;
									case 0x03:
										this.support_co = 1;
										this.support_sensor = "CO";
										break;
									case 0x04:
										this.support_co2 = 1;
										this.support_sensor = "CO2";
										break;
									case 0x05:
										this.support_heat = 1;
										this.support_sensor = "Heat";
										break;
									case 0x06:
										this.support_water = 1;
										this.support_sensor = "Water";
										break;
									case 0x07:
										this.support_freeze = 1;
										this.support_sensor = "Freeze";
										break;
									case 0x08:
										this.support_tamper = 1;
										this.support_sensor = "Tamper";
										break;
									case 0x09:
										this.support_aux = 1;
										this.support_sensor = "Aux";
										break;
									case 0x0A:
										this.support_window_door = 1;
										this.support_sensor = "Door/Window";
										break;
									case 0x0B:
										this.support_tilt = 1;
										this.support_sensor = "Tilt";
										break;
									case 0x0C:
										this.support_motion = 1;
										this.support_sensor = "Motion";
										break;
									case 0x0D:
										this.support_glass_break = 1;
										this.support_sensor = "Glass Break";
										break;
									default:
										break;
								}

								// Only 0 and -1 (0xFF) are flipped; other values leave
								// parameters[0] and the status as they were.
								if (this.parameters[0] == 0) {
									this.parameters[0] = -1;
									this.parse_str = this.parse_str + "\n"
											+ this.support_sensor;
									this.cmd_on_off_status = 1;
								} else if (-1 == this.parameters[0]) {
									this.parameters[0] = 0;
									this.parse_str = this.parse_str + "\n"
											+ this.support_sensor;
									this.cmd_on_off_status = 0;
								}
							} else {

								// Reports of 3 bytes or fewer carry no sensor type, so a generic
								// text is used, and the text names the new, flipped state.
								if (this.parameters[0] == 0) {
									this.parameters[0] = -1;
									this.parse_str = this.parse_str + "\nDevice triggered";
									this.cmd_on_off_status = 1;
								} else if (-1 == this.parameters[0]) {
									this.parameters[0] = 0;
									this.parse_str = this.parse_str + "\nDevice idle";
									this.cmd_on_off_status = 0;
								}
							}

							this.isControllble = 0;

						}
						break;
					case 49:
						// Setting-input mode encodes dialog_setting_input_value into parameters[2]
						// onward, using the precision and size the report header declares;
						// sensor_type below then decodes it again.
						if (isSettingInput) {
							int input_value = this.dialog_setting_input_value;

							// convert the entered value to the scale the device reports in
							if (1 == this.parameters[0]) {
								// Only a temperature reading (type 1) is converted. scale_str here
								// is whatever an earlier decode of this entry left, because
								// sensor_type runs only after this block.
								if (this.scale_str.equalsIgnoreCase("°C")
										&& this.temperature_scale_is_Celsius == 0) {
									// Fahrenheit to Celsius with truncation, then one correction
									// step. For 75: (43 * 5) / 9 = 23.9, truncated to 23; 23 * 1.8
									// + 32 = 73.4, truncated to 73, which is below 75, so 24 is
									// used.
									int _valueIsfrom = input_value;
									input_value -= 32;
									input_value = (int) ((input_value * 5) / 9.0);
									_valueIsfrom = (int) (1.8 * input_value + 32);
									if (_valueIsfrom > this.dialog_setting_input_value) {
										input_value--;
									} else if (_valueIsfrom < this.dialog_setting_input_value) {
										input_value++;
									}
								} else if (this.scale_str.equalsIgnoreCase("°F")
										&& 1 == this.temperature_scale_is_Celsius) {
									// Celsius to Fahrenheit with one correction step. For 23: 23 *
									// 1.8 + 32 = 73.4, truncated to 73; (73 - 32) * 5 / 9 = 22.8,
									// truncated to 22, which is below 23, so 74 is used.
									int _valueIsfrom = input_value;
									input_value = (int) (input_value * 1.8 + 32);
									_valueIsfrom = (int) ((input_value - 32) * 5 / 9.0);
									if (_valueIsfrom > this.dialog_setting_input_value) {
										input_value--;
									} else if (_valueIsfrom < this.dialog_setting_input_value) {
										input_value++;
									}
								}
							}

							int precision = 0;
							int size = 0;
							String binaryStr = String.format("%8s",
									Integer.toBinaryString(0xFF & this.parameters[1]))
									.replace(' ', '0'); // Data 1

							// Precision is bits 7-5 and size is bits 2-0 of parameters[1]; for
							// example, 0x22 gives precision 1 and size 2.
							precision = Integer.valueOf(binaryStr.substring(0, 3), 2);
							size = Integer.valueOf(binaryStr.substring(5, 8), 2);

							// Example: 24 with precision 1 and size 2 is 240, hex "f0", padded to
							// "00f0" and written as 0x00 and 0xF0 into parameters[2] and
							// parameters[3]. A negative value keeps the low bytes of its
							// eight-digit two's-complement hex, so -5 with precision 0 and size 2
							// writes 0xFF, 0xFB. Only size bytes are written, and size 0 writes
							// nothing.
							int b1 = input_value * (int) Math.pow(10, precision);
							String intHex = Integer.toHexString(b1);

								int fills = ( size * 2 ) - intHex.length() ;
								if(fills > 0){
									for(int i = 0 ; i < fills; i++){
										intHex = "0" + intHex;
									}
								}

								for(int i = 0 ; i < size ;i++ ) {
										this.parameters[i + 2] = (byte)Integer.parseInt(intHex.substring(intHex.length() - (size - i) * 2, intHex.length() - (size - i) * 2 + 2),16);
								}
						}

					// Runs in both modes, so in setting-input mode live_str reflects the value
					// that was just written.
					sensor_type(this.parameters);
					this.isControllble = 0;
					break;
					case 50: {

						// Meter report layout. parameters[0] holds scale bit 2 (bit 7), a 2-bit
						// type (bits 6-5) and the meter kind r (bits 4-0). parameters[1] holds
						// precision (bits 7-5), scale bits 1-0 (bits 4-3) and size (bits 2-0). The
						// value is size big-endian bytes starting at parameters[2].
						this.support_power_meter = 1;
						String binary1 = String.format("%8s",Integer.toBinaryString(0xFF & this.parameters[0])).replace(' ', '0'); // Data 1
						String binary2 = String.format("%8s",Integer.toBinaryString(0xFF & this.parameters[1])).replace(' ', '0'); // Data 2
						String scaleBD = binary1.substring(0, 1) + binary2.substring(3, 5);
						String typeOfBD = binary1.substring(1, 3);
						String rateBD = binary1.substring(3, 8);
						String preBD = binary2.substring(0, 3);
						String sizeBD = binary2.substring(5, 8);

						int scale = Integer.valueOf(scaleBD, 2);
						int typeof = Integer.valueOf(typeOfBD, 2);
						int r = Integer.valueOf(rateBD, 2);
						int precision = Integer.valueOf(preBD, 2);
						int size = Integer.valueOf(sizeBD, 2);
						int shift = (size - 1) * 8;
						int s1_ = shift;
						double pow = Math.pow(10, precision);
						int i = 2;
						double value_ = 0;
						String data;

						// Each byte is masked, shifted into place and summed. The round trip
						// through a 32-digit binary string and Long keeps a top byte of 0x80 or
						// more positive. Example: size 4 with bytes 00 00 04 D2 gives 1234, and
						// precision 2 makes that 12.34.
						while (i < size + 2) {
							data = String.format("%32s",Integer.toBinaryString( ( this.parameters[i]&0xFF ) << s1_)).replace(' ', '0');
							value_ += Long.valueOf(data, 2);
							s1_ -= 8;
							i++;
						}

						value_ = value_ / pow;

						int iValue = (int) Math.round(value_);
						int s2_ = 0;

						String power2 = String.format("%16s", Integer.toBinaryString( (this.parameters[i]&0xFF) << 8 ) ).replace(' ', '0');
						String power3 = String.format("%16s", Integer.toBinaryString( (this.parameters[i + 1]&0xFF) ) ).replace(' ', '0');
						s2_ += Integer.valueOf(power2, 2);
						s2_ += Integer.valueOf(power3, 2);

						if(0 != s2_) {
							i = i + 2;
							for(int s = i; s < i + size ; s++) {

								data = String.format("%32s",Integer.toBinaryString( ( this.parameters[s]&0xFF ) << shift)).replace(' ', '0');
								s2_ += Long.valueOf(data, 2);
								shift -= 8;

							}
						}

						 // live_str starts as the rounded integer; the kWh and kW cases replace it
						 // below.
						 this.live_str = String.valueOf(iValue);

						// r selects the meter kind. For any r other than 1, 2 or 3, scale_str and
						// parse_str keep their earlier content.
						if (1 == r) { // Electric meter
							switch (scale) {
								case 0:
									this.scale_str = "kWh";
									this.live_str = String.valueOf(  value_ );
									break;

							case 1: // kvah
								this.scale_str = "kVAh";
								break;
							case 2: // W
								this.scale_str = "W";

								// Four or more characters means 1000 W or more; for example, 1234
								// W becomes round(12.34) / 10 = 1.2 kW.
								if(this.live_str.length() >= 4) {
									this.scale_str = "kW";
									this.live_str = String.valueOf( Math.round(iValue / 1000.0 * 10.0) / 10.0 );
								}

								break;

							case 3: //Pulse count
								this.scale_str = "Pulse";
								break;

							case 4: // V
								this.scale_str = "V";
								break;


							case 5: // A
								this.scale_str = "A";
								break;
							case 6: // P.F
								this.scale_str = "P.F";
								break;

							}
							this.parse_str = this.parse_str + "\nPower meter";
						} else if (2 == r) { // Gas meter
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
							}
							this.parse_str = this.parse_str + "\nGas meter";
						} else if (3 == r) { // Water meter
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
							}
							this.parse_str = this.parse_str + "\nWater meter";
						}
						this.isControllble = 0;
						break;
					}
					case 51: // Color Switch
						if(!color_increase) {
							color_increase = true;
							this.support_colorful = 1;
							this.isControllble = 1;
							this.parse_str = this.parse_str + "\nColor Bulb";
						}else{
							remove = true;
						}

						// parameters[0] selects the component (2 red, 3 green, 4 blue) and
						// parameters[1] holds its value. %x on a Byte prints it unsigned, so 0xC8
						// becomes "c8" and then 200.
						switch( this.parameters[0]) {

							case 0x02:
								this.is_Red = Integer.parseInt(  String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
								break;
							case 0x03:
								this.is_Green = Integer.parseInt( String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
								break;
							case 0x04:
								this.is_Blue = Integer.parseInt( String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
								break;
						}

						break;
					default:
						break;
					}

				} else {

					switch (this.cmd_class) {

				case 32:
					// The flag is assigned, not just set, so a false result from
					// manufacturer_specific clears a removal flag set earlier for this entry.
					boolean isFalse = this.manufacturer_specific( generic,
							specific);
					remove = isFalse;
					break;
				case 64:
					sensor_multilevel_type( generic,  specific);
					// Stored signed, so a byte above 127 reads as negative.
					Scene.this.airStatus = Integer.valueOf(this.parameters[0]);
					this.isControllble = 1;
					break;
				case 91: // Central Scene
					// A parameters[2] of 1 only clears the scene-control flag. Any other value
					// marks scene control, drops the first event already listed as a wall
					// controller, and shows parameters[2] in live_str.
					if (1 == this.parameters[2]) {
						this.support_scene_control = -1;
					} else {
						this.support_scene_control = 1;
						this.support_wall_controller = -1;
						int Index = 0;

						for (CmdStatus cs : eventCmdStatusList) {

							if (cs.support_wall_controller == 1) {

								// Removing inside a for-each works here only because the loop
								// breaks at once; iterating further after the removal could throw
								// ConcurrentModificationException.
								eventCmdStatusList.remove(Index);
								break;
							}

							Index++;
						}

						this.live_str = String.valueOf(this.parameters[2]);
					}

					break;
				case 96: // Multi-Channel
					// A parameters[3] of 3 is taken as a direct multi-channel switch report: a
					// negative parameters[4], such as 0xFF, is on, and anything else is off.
					if (3 == this.parameters[3]) {
						 Scene.this.support_other_type = 1;
						 this.support_multichannal_switch = 1;
						 this.isControllble = 1;
						 this.support_sensor = "Multi channel";

						if (this.parameters[4] < 0) {
							this.cmd_on_off_status = 1;
						} else {
							this.cmd_on_off_status = 0;
						}
					} else {

						// drop an earlier switch entry that this one replaces
						int Index = 0 ;
						// Skips entries whose parameters[3] is 3 and removes the first class 0x25
						// entry it meets. At the first class 0x60 entry not carrying class 50, it
						// removes that entry if it sits at position 0; elsewhere it removes it
						// only if it is a switch whose status is below this entry's parameters[0].
						// The loop ends there in every case.
						for(CmdStatus cs : eventCmdStatusList) {

							// Each listed entry needs at least 4 parameter bytes; entries built by
							// the Scene constructor have 24.
							if(cs.parameters[3] == 3 ) {
								Index++;
								continue;
							}

							if(cs.cmd_class == 0x25 ) {

								eventCmdStatusList.remove( Index );
								break;
							}

							if(cs.cmd_class != 0x60 || cs.parameters[2] == 50) {
								Index++;
								continue;
							}

							if(0 == Index) {

								eventCmdStatusList.remove( Index );

							}else{

								if(cs.support_switch == 1 && cs.cmd_on_off_status < this.parameters[0]){
									eventCmdStatusList.remove( Index );
								}
							}

							break;
						}

						// The node class pair 0x10 with specific 0 or 1 marks this as a
						// multi-channel switch, and the switch handling below depends on that
						// flag.
						if (0x10 == generic && (specific == 0x01 || specific == 0)) {
							 this.support_switch = 1;
							 Scene.this.support_other_type = 1;
							 this.support_multichannal_switch = 1;
						}

						if (1 == this.support_multichannal_switch) {
							 this.support_sensor = "Multi channel";

							// For a binary report, parameters[0] values 1 to 7 pick slot
							// multi_status[value - 1]; parameters[4] of 0 records false and -1
							// (0xFF) records true. The byte-to-string-to-int round trip gives the
							// signed byte value.
							if (37 == this.parameters[2]) { // Multi binary switch
								this.isControllble = 1;
								this.cmd_on_off_status = Integer
										.parseInt(Byte
												.valueOf(this.parameters[0])
												.toString());

								if(this.cmd_on_off_status < 8 && this.cmd_on_off_status > 0 ) {

									if(37 ==  this.parameters[2]) {

										if(0 == this.parameters[4]) {
											 Scene.this.multi_status[ this.cmd_on_off_status - 1]  = false;
											 Scene.this.isMulti++;
										}else if(-1 == this.parameters[4]) {
											 Scene.this.multi_status[ this.cmd_on_off_status - 1] = true;
											 Scene.this.isMulti++;
										}

									}

								}
								// A value of 8 is lowered to 7 only after the check above, so it
								// does not record a slot.
								if(8 == this.cmd_on_off_status)
									this.cmd_on_off_status = 7;

							} else if (38 == this.parameters[2]) { // Multi level switch

								this.isControllble = 1;
								this.cmd_multi_status = Integer
										.parseInt(Byte
												.valueOf(this.parameters[0])
												.toString());
								if (this.cmd_multi_status < 8
										&& this.cmd_multi_status > 0) {

									if (38 ==  this.parameters[2]) {

										 // The level is stored signed: 0x63 is 99, but 0xFF is -1.
										 Scene.this.multi_level_status[ this.cmd_multi_status - 1] = this.parameters[4];
										 Scene.this.isMultiLevel++;

									}

								}

								if(8 == this.cmd_multi_status)
									this.cmd_multi_status = 7;
							}else if (50 == this.parameters[2]) {
								// A meter carried in a channel resets the switch flags to 0 and is
								// decoded by parseMultiMeterData from parameters[4] onward.
								this.support_switch = 0;
								Scene.this.support_other_type = 0;
								this.support_multichannal_switch = 0;

								this.is_support_input = 1;
								this.support_power_meter = 1;
								this.isControllble = 0;
								this.parseMultiMeterData(this.parameters);

							}

						}

						// Any other encapsulated class marks the entry as unsupported with -1,
						// even when the node check above set the switch flags.
						if (37 == this.parameters[2] || 38 == this.parameters[2] || 50 == this.parameters[2]) {

						} else {
							 this.isControllble = -1;
							 this.support_switch = -1;
							 Scene.this.support_other_type = -1;
							 this.support_multichannal_switch = -1;
						}
					}

					break;
				case 98: // Door lock
					this.support_door_lock = 1;
					this.isControllble = 1;
					this.parse_str = this.parse_str + "\nDoor Lock";

					// Read branch: 0 reports 0 and any other value reports 1.
					if (this.parameters[0] == 0) {
                        this.cmd_on_off_status = 0;
					} else {
                        this.cmd_on_off_status = 1;
					}
					break;
				case 102: // Barrier operator
					checkBarrierOperator( generic,  specific);
					if (0 == this.parameters[0]) {
                        this.cmd_on_off_status = 0;
					} else {
                        this.cmd_on_off_status = 1;
					}
					this.isControllble = 1;
					break;
				case 128: // Battery
                    this.support_battery = 1;
					this.is_support_input = 1;
                    this.live_str = String.valueOf( this.parameters[0] );
                    this.scale_str = "%";
                    this.parse_str = this.parse_str + "\nBattery";
                    this.sensor_compare_string = "Battery";
					break;
				case 148:
					this.support_scene_control = 1;
					// live_str shows the signed byte at parameters[5].
					this.live_str = String.valueOf(this.parameters[5]);
					break;
				case 156:
					switch (this.parameters[1]) {
						case 0:
							this.support_sensor = "Grneral Propose Alarm";
							break;
						case 1:
							this.support_smoke = 1;
							this.support_sensor = "Smoke";

							if (this.parameters[2] == 0) {
								this.cmd_on_off_status = 0;
							} else {
								this.cmd_on_off_status = 1;
							}
							break;
						case 2:
							this.support_co = 1;
							this.support_sensor = "CO";

							if (this.parameters[2] == 0) {
								this.cmd_on_off_status = 0;
							} else {
								this.cmd_on_off_status = 1;
							}
							break;
						case 3:
							this.support_co2 = 1;
							this.support_sensor = "CO2";

							if (this.parameters[2] == 0) {
								this.cmd_on_off_status = 0;
							} else {
								this.cmd_on_off_status = 1;
							}
							break;
						case 4:
							this.support_heat = 1;
							this.support_sensor = "Heat";

							if (this.parameters[2] == 0) {
								this.cmd_on_off_status = 0;
							} else {
								this.cmd_on_off_status = 1;
							}
							break;
						case 5:
							this.support_water = 1;
							this.support_sensor = "Water";

							if (this.parameters[2] == 0) {
								this.cmd_on_off_status = 0;
							} else {
								this.cmd_on_off_status = 1;
							}
							break;
						default:
							break;
					}

					this.isControllble = 0;
					break;
				case 37:
					switch_multilevel_type( generic,  specific);

					// Only support_alarm is tested here, but switch_multilevel_type sets it
					// together with support_buzzer, so sirens still match.
					if (1 == this.support_alarm) {
						this.support_sensor = "Siren";
						if (this.parameters[0] == 0) { // OFF
							this.cmd_on_off_status = 0;
                            this.parse_str = this.parse_str + "\n" + this.support_sensor;
						} else {
							this.cmd_on_off_status = 1;
                            this.parse_str = this.parse_str + "\n" + this.support_sensor;
						}

					} else if (1 == this.support_curtain) { //do not create object in list so,used remove variable

						remove = true;

					} else {

						this.support_switch = 1;

						if(!this.switch_support)
							this.switch_support = true;

						// 0 is off, and 0xFF (-1) or 1 to 127 are on; other negative bytes leave
						// the status unchanged.
						if (this.parameters[0] == 0) {
                            this.parse_str = this.parse_str + "\n Switch";
                            this.cmd_on_off_status = 0;
						} else if (-1 == this.parameters[0]
								|| 0 < this.parameters[0]) {
                            this.parse_str = this.parse_str + "\n Switch";
                            this.cmd_on_off_status = 1;
						}
					}

					this.isControllble = 1;
					break;
				case 38: // Multi level switch
					switch_multilevel_type( generic,  specific);
					this.parse_str = this.parse_str + "\n";

					// 0 sets only cmd_on_off_status. 0xFF reads as 100, and other levels are
					// copied signed, so 50 stays 50.
					if (0 == this.parameters[0]) { // OFF
                        this.cmd_on_off_status = 0;

					} else {
						if (-1 == this.parameters[0]) {

                            this.colorful_power_on_off_status = this.cmd_on_off_status = 100;
						} else {
                            this.colorful_power_on_off_status = this.cmd_on_off_status =  this.parameters[0];
						}
					}

					this.isControllble = 1;
					break;
				case 67: // Thermostat setpoint
					sensor_multilevel_type( generic,  specific);
					this.parseThermostatData(this.parameters);
					this.isControllble = 1;
					break;
				case 68:
					sensor_multilevel_type( generic,  specific);
					Scene.this.fanPower = Integer.valueOf(this.parameters[0]);
					this.isControllble = 1;
					break;
				case 113: // Notification
					if (4 < this.cmdLen) {
						this.notification_sensor(this.parameters, isOther);
						this.isControllble = 0;
					} else if (4 == this.cmdLen && 1 == routingSensorBinary) {

						switch (this.parameters[0]) {
						case 0:
							if(this.parameters[1] == 0 )
								remove = true;
							if(this.parameters[1] == 17 )
								remove = true;
							break;
						case 1:
							if(this.parameters[1] == 17 )
								remove = true;
							break;
						case 3:
							this.support_tamper = 1;
							this.support_sensor = "Tamper";

							// The read branch reports 1 only when parameters[1] is exactly 1.
							if (1 == this.parameters[1]) {
								this.cmd_on_off_status = 1;
							} else {
								this.cmd_on_off_status = 0;
							}
							break;
						}
						this.isControllble = 0;
					} else if (4 == this.cmdLen && 0 == routingSensorBinary) {
						remove = true;
					} else {
						remove = true;
					}

					break;
				case 114: // Manufacturer Specific
					// Matches six leading bytes, where -122 is the signed form of byte 0x86. The
					// first pattern marks a wall switch directly; the other two let
					// manufacturer_specific set flags from the node class, and its return value is
					// ignored here.
					if (1 == this.parameters[0] && 60 == this.parameters[1]
							&& 0 == this.parameters[2] && 1 == this.parameters[3]
							&& 0 == this.parameters[4]
							&& (3 == this.parameters[5] || 18 == this.parameters[5])) {
						this.support_wall_switch = 1;
					} else if (0 == this.parameters[0] && -122 == this.parameters[1]
							&& 0 == this.parameters[2] && 1 == this.parameters[3]
							&& 0 == this.parameters[4] && 3 == this.parameters[5]) {
						this.manufacturer_specific( generic, specific);
					} else if (0 == this.parameters[0] && -122 == this.parameters[1]
							&& 0 == this.parameters[2] && 1 == this.parameters[3]
							&& 0 == this.parameters[4] && 38 == this.parameters[5]) {
						this.manufacturer_specific( generic, specific);
					}
					this.isControllble = 0;
					break;
				case 48:
					if (1 != deviceSupportType) {
						// Same layout as the inverting branch, but the state is only read: 0
						// reports 0, -1 (0xFF) reports 1, and other values leave the status
						// unchanged.
						if (3 < this.cmdLen) {
							switch (this.parameters[1]) {

							case 0x01:
								this.alarm_switch = true;
								switch_multilevel_type( generic,  specific);

								if(1 == this.support_alarm) {
									this.support_sensor = "Siren";
									remove = true;
								} else {
									this.support_sensor = "General purpose";
								}
								break;
							case 0x02:
								this.support_smoke = 1;
								this.support_sensor = "Smoke";
								break;
							case 0x03:
								this.support_co = 1;
								this.support_sensor = "CO";
								break;
							case 0x04:
								this.support_co2 = 1;
								this.support_sensor = "CO2";
								break;
							case 0x05:
								this.support_heat = 1;
								this.support_sensor = "Heat";
								break;
							case 0x06:
								this.support_water = 1;
								this.support_sensor = "Water";
								break;
							case 0x07:
								this.support_freeze = 1;
								this.support_sensor = "Freeze";
								break;
							case 0x08:
								this.support_tamper = 1;
								this.support_sensor = "Tamper";
								break;
							case 0x09:
								this.support_aux = 1;
								this.support_sensor = "Aux";
								break;
							case 0x0A:
								this.support_window_door = 1;
								this.support_sensor = "Door/Window";
								break;
							case 0x0B:
								this.support_tilt = 1;
								this.support_sensor = "Tilt";
								break;
							case 0x0C:
								this.support_motion = 1;
								this.support_sensor = "Motion";
								break;
							case 0x0D:
								this.support_glass_break = 1;
								this.support_sensor = "Glass Break";
								break;
							default:
								break;
							}

							if (this.parameters[0] == 0) {
								this.parse_str = this.parse_str + "\n"
										+ this.support_sensor;
                                this.cmd_on_off_status = 0;
							} else if (-1 == this.parameters[0]) {
								this.parse_str = this.parse_str + "\n"
										+ this.support_sensor;
                                this.cmd_on_off_status = 1;
							}
						} else {

							// Unlike the inverting branch, these labels name the state the bytes
							// currently hold.
							if (this.parameters[0] == 0) {
								this.parse_str = this.parse_str + "\nDevice idle";
                                this.cmd_on_off_status = 0;
							} else if (-1 == this.parameters[0]) {
								this.parse_str = this.parse_str + "\nDevice triggered";
                                this.cmd_on_off_status = 1;
							}
						}
                        this.isControllble = 0;
					}
					break;
				case 49:
                    this.sensor_type(this.parameters);
                    this.isControllble = 0;
					break;
				case 50: {
                    this.support_power_meter = 1;
					String binary1 = String.format(
							"%8s",
							Integer.toBinaryString(0xFF & this.parameters[0]))
							.replace(' ', '0'); // Data 1
					String binary2 = String.format(
							"%8s",
							Integer.toBinaryString(0xFF & this.parameters[1]))
							.replace(' ', '0'); // Data 2
					String scaleBD = binary1.substring(0, 1)
							+ binary2.substring(3, 5);
					String typeOfBD = binary1.substring(1, 3);
					String rateBD = binary1.substring(3, 8);
					String preBD = binary2.substring(0, 3);
					String sizeBD = binary2.substring(5, 8);

					int scale = Integer.valueOf(scaleBD, 2);
					int typeof = Integer.valueOf(typeOfBD, 2);
					int r = Integer.valueOf(rateBD, 2);
					int precision = Integer.valueOf(preBD, 2);
					int size = Integer.valueOf(sizeBD, 2);
					int shift = (size - 1) * 8;
					int s1_ = shift;
					double pow = Math.pow(10, precision);
					int i = 2;
					double value_ = 0;
					String data;

					// Same decoding as in the inverting branch. For example, headers 0x21 and 0x14
					// give r 1, precision 0, scale 2 and size 4, so value bytes 00 00 04 D2 show
					// as 1.2 kW.
					while (i < size + 2) {
						 data = String.format("%32s",
								Integer.toBinaryString(( this.parameters[i]&0xFF ) << s1_)).replace(' ', '0');
						value_ += Long.valueOf(data, 2);
						s1_ -= 8;
						i++;
					}

					value_ = value_ / pow;

					int iValue = (int) Math.round(value_);
					int s2_ = 0;
                    String power2 = String.format("%16s", Integer.toBinaryString( (this.parameters[i]&0xFF) << 8 ) ).replace(' ', '0');
					String power3 = String.format("%16s", Integer.toBinaryString( (this.parameters[i + 1]&0xFF) ) ).replace(' ', '0');
					s2_ += Integer.valueOf(power2, 2);
					s2_ += Integer.valueOf(power3, 2);

					if(0 != s2_) {
						i = i + 2;
						for(int s = i; s < i + size ; s++) {

							data = String.format("%32s",Integer.toBinaryString( ( this.parameters[s]&0xFF ) << shift)).replace(' ', '0');
							s2_ += Long.valueOf(data, 2);
							shift -= 8;

						}
					}

                    this.live_str = String.valueOf(iValue);

					if (1 == r) { // Electric meter
						switch (scale) {
							case 0:
	                            // kWh shows the unrounded double, such as "12.34", instead of the
	                            // rounded integer.
	                            this.scale_str = "kWh";
	                            this.live_str = String.valueOf(  value_ );
								break;

						case 1: // kvah
	                        this.scale_str = "kVAh";
							break;
						case 2: // W

	                        this.scale_str = "W";

							if(this.live_str.length() >= 4) {
	                            this.scale_str = "kW";
	                            this.live_str = String.valueOf( Math.round(iValue / 1000.0 * 10.0) / 10.0 );
							}

							break;

						case 3: //Pulse count
	                        this.scale_str = "Pulse";
							break;

						case 4: // V
	                        this.scale_str = "V";
							break;


						case 5: // A
	                        this.scale_str = "A";
							break;
						case 6: // P.F
	                        this.scale_str = "P.F";
							break;

						}
	                    this.parse_str = this.parse_str + "\nPower meter";
					} else if (2 == r) { // Gas meter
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
						}
						this.parse_str = this.parse_str + "\nGas meter";
					} else if (3 == r) { // Water meter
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
						}
						this.parse_str = this.parse_str + "\nWater meter";
					}
                    this.isControllble = 0;

					break;
				}
				case 51: // Color Switch
					if(!color_increase) {
						color_increase = true;
						this.support_colorful = 1;
						this.isControllble = 1;
						this.parse_str = this.parse_str + "\nColor Bulb";
					}else{
						remove = true;
					}

					switch( this.parameters[0]) {

						case 0x02:
							this.is_Red = Integer.parseInt(  String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
							break;
						case 0x03:
							this.is_Green = Integer.parseInt( String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
							break;
						case 0x04:
							this.is_Blue = Integer.parseInt( String.format("0x%x", this.parameters[1]).replace("0x","") ,16);
							break;
					}

					break;
				default:
					break;
				}
			}
		}

		/**
		 * Flags a garage door only for generic 0x40 with specific 0x07; any other class leaves
		 * support_garage as it was.
		 */
		private void checkBarrierOperator(int generic, int specific){
			if(0x40 == generic) {
				switch(specific) { // Garage door
					case 0x07:
						this.support_garage = 1;
						break;
				}
			}
		}

		/**
		 * Reads a notification report: parameter[4] is the notification type, parameter[5] the
		 * event and parameter[3] a status byte. With isOther, the water, door/window and
		 * home-security states are written back flipped into parameter; otherwise they are only
		 * read. Types outside 1 to 13 set no flag, and the sensor name is appended to parse_str in
		 * both modes.
		 */
		public void notification_sensor(byte[] parameter, boolean isOther) {
			if(isOther){

				switch (parameter[4]) {
					case 1:
						this.support_smoke = 1;
						this.support_sensor = "Smoke";
						break;
					case 2:
						this.support_co = 1;
						this.support_sensor = "CO";
						break;
					case 3:
						this.support_co2 = 1;
						this.support_sensor = "CO2";
						break;
					case 4:
						this.support_heat = 1;
						this.support_sensor = "Heat";
						break;
					case 5:
						this.support_water = 1;
						this.support_sensor = "Water";
						// Water: event 1 or 2 counts as active. Inverting an active event writes 0
						// and reports 0; any other event becomes 1 and reports 1.
						if (1 == parameter[5] || 2 == parameter[5]) {
							parameter[5] = 0x00;
							this.cmd_on_off_status = 0;
						} else {
							parameter[5] = 0x01;
							this.cmd_on_off_status = 1;

						}

						break;
					case 6:
						this.support_access_control = 1;

						// Events 22 and 23 swap with each other (0x17 is 23 and 0x16 is 22); other
						// access-control events set no sensor name.
						if (22 == parameter[5] || 23 == parameter[5]) {
							this.support_window_door = 1;

							if (22 == parameter[5]) {
								parameter[5] = 0x17;
								this.cmd_on_off_status = 0;
							} else {
								parameter[5] = 0x16;
								this.cmd_on_off_status = 1;

							}
							this.support_sensor = "Door/Window";
						}

						break;
					case 7:

						this.support_home_security = 1;
						if (3 == parameter[5]) {
							this.support_tamper = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Tamper";
						} else if (4 == parameter[5]) {
							this.support_tamper = 1;
							this.cmd_on_off_status = 0;
							this.support_sensor = "Tamper";
						} else if (7 == parameter[5]) {
							this.support_motion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Motion";
						} else if (8 == parameter[5]) {
							this.support_motion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Motion";
						} else if (1 == parameter[5] || 2 == parameter[5]) {
							this.support_intrusion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Intrusion";
						}

						// The status byte overrides the event-based status: 0 becomes -1 (0xFF)
						// and reports 1, and anything else becomes 0 and reports 0.
						if (parameter[3] == 0) {
							parameter[3] = -1;

							this.cmd_on_off_status = 1;
						} else {
							parameter[3] = 0x00;
							this.cmd_on_off_status = 0;

						}

						break;
					case 8:
						this.support_power_management = 1;
						this.support_sensor = "Power management";
						break;
					case 9:
						this.support_system = 1;
						this.support_sensor = "System";
						break;
					case 10:
						this.support_panic = 1;
						this.support_emergency = 1;
						this.support_sensor = "Emergency";

						if (parameter[3] == 0) {
							this.cmd_on_off_status = 0;
						} else {
							this.cmd_on_off_status = 1;
						}
						break;
					case 11:
						this.support_clock = 1;
						this.support_sensor = "Clock";
						break;
					case 12:
						this.support_appiance = 1;
						this.support_sensor = "Appiance";
						break;
					case 13:
						this.support_home_health = 1;
						this.support_sensor = "Home health";
						break;
				}
				this.parse_str = this.parse_str + "\n"
						+ this.support_sensor;

			}else{

				switch (parameter[4]) {
					case 1:
						this.support_smoke = 1;
						this.support_sensor = "Smoke";
						break;
					case 2:
						this.support_co = 1;
						this.support_sensor = "CO";
						break;
					case 3:
						this.support_co2 = 1;
						this.support_sensor = "CO2";
						break;
					case 4:
						this.support_heat = 1;
						this.support_sensor = "Heat";
						break;
					case 5:
						this.support_water = 1;
						this.support_sensor = "Water";
						// Read branch: event 1 or 2 reports 1, and anything else reports 0.
						if (1 == parameter[5] || 2 == parameter[5]) {
							this.cmd_on_off_status = 1;
						} else {
							this.cmd_on_off_status = 0;
						}

						break;
					case 6:
						this.support_access_control = 1;

						if (22 == parameter[5] || 23 == parameter[5]) {
							this.support_window_door = 1;

							// Event 22 reports 1 and event 23 reports 0.
							if (22 == parameter[5]) {
								this.cmd_on_off_status = 1;
							} else {
								this.cmd_on_off_status = 0;
							}
							this.support_sensor = "Door/Window";
						}

						break;
					case 7:

						this.support_home_security = 1;
						if (3 == parameter[5]) {
							this.support_tamper = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Tamper";
						} else if (4 == parameter[5]) {
							this.support_tamper = 1;
							this.cmd_on_off_status = 0;
							this.support_sensor = "Tamper";
						} else if (7 == parameter[5]) {
							this.support_motion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Motion";
						} else if (8 == parameter[5]) {
							this.support_motion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Motion";
						} else if (1 == parameter[5] || 2 == parameter[5]) {
							this.support_intrusion = 1;
							this.cmd_on_off_status = 1;
							this.support_sensor = "Intrusion";
						}

						// A status byte of 0 forces the status to 0; otherwise the event-based
						// status stands.
						if (parameter[3] == 0) {
							this.cmd_on_off_status = 0;
						}

						break;
					case 8:
						this.support_power_management = 1;
						this.support_sensor = "Power management";
						break;
					case 9:
						this.support_system = 1;
						this.support_sensor = "System";
						break;
					case 10:
						this.support_panic = 1;
						this.support_emergency = 1;
						this.support_sensor = "Emergency";

						if (parameter[3] == 0) {
							this.cmd_on_off_status = 0;
						} else {
							this.cmd_on_off_status = 1;
						}
						break;
					case 11:
						this.support_clock = 1;
						this.support_sensor = "Clock";
						break;
					case 12:
						this.support_appiance = 1;
						this.support_sensor = "Appiance";
						break;
					case 13:
						this.support_home_health = 1;
						this.support_sensor = "Home health";
						break;
				}
				this.parse_str = this.parse_str + "\n"
						+ this.support_sensor;

			}

		}

		// returns true when the entry should be removed
		public boolean manufacturer_specific(int generic, int specific) {
			// The local remove shadows Scene.remove and is never changed from false, so the early
			// returns give false and every other path returns true. Generic 0x07 with specific
			// 0x01 sets support_panic but still returns true.
			boolean remove = false;
			if(0x07 == generic) {
				switch(specific){
					case 0x01:
						this.support_panic = 1;
						break;
				}
			} else if (0x01 == generic) {
				switch (specific) {
				case 0x01:
					this.support_remote_control = 1;
					return remove;
				}
			} else if(0x18 == generic) {
				switch(specific) {
				case 0x01:
					this.support_wall_controller = 1;
                     // Status is the signed parameters[0] of this entry, not a 0 or 1 value.
                     this.cmd_on_off_status = parameters[0];
					return remove;
				}
			}
			return true;
		}
		/**
		 * Only generic 0x08 sets flags. Specific 0x04 means setpoint thermostat. Specific 0x06
		 * decides by parameters[1], read with parseThermostatData's layout: 0x22, 0x2A and 0x42
		 * (precision 1 or 2, size 2) mean setpoint, and anything else means thermostat with the
		 * temperature flag cleared.
		 */
		public void sensor_multilevel_type(int generic, int specific){
			if(0x08 == generic) {
				switch(specific){
				case 0x04:
					this.support_setpoint_thermostat = 1;
					break;
				case 0x06:

					if(this.parameters[1] == (byte)0x42 ||
							this.parameters[1] == (byte)0x2A ||
							this.parameters[1] == (byte)0x22) {
						this.support_setpoint_thermostat = 1;

					} else {
						this.support_thermostat = 1;
						this.support_temperature = -1;
					}
					break;
				}
			}
		}

		/**
		 * Decodes a thermostat value into live_str and scale_str and copies both into the
		 * enclosing Scene. parameters[1] holds precision (bits 7-5), scale (bits 4-3, where 0 is
		 * °C and any other value °F) and size (bits 2-0). Any size above 1 reads parameters[2] and
		 * parameters[3] as a signed 16-bit value; size 0 or 1 reads parameters[2] as a signed
		 * byte.
		 */
		public void parseThermostatData(byte[] parameters){

			int precision = 0;
			int size = 0;
			int scaleType = 0;
			String binaryStr = String.format("%8s",
					Integer.toBinaryString(0xFF & parameters[1]))
					.replace(' ', '0'); // Data 1

			precision = Integer.valueOf(binaryStr.substring(0, 3), 2);
			scaleType = Integer.valueOf(binaryStr.substring(3, 5), 2);
			size = Integer.valueOf(binaryStr.substring(5, 8), 2);

			String power2 = String.format("%16s", Integer.toBinaryString(  (parameters[2]&0xFF) <<  8 )).replace(' ', '0');
			String power3 = String.format("%16s", Integer.toBinaryString( (parameters[3]&0xFF)  )).replace(' ', '0');

			long s1 = 0;
			long s2 = 0;

			try{

				s1 = Integer.valueOf(power2, 2);
				s2 = Integer.valueOf(power3, 2);

			}catch(NumberFormatException ne){
				// a value that does not parse stays zero
			}

			long input_value = 0;

			if(1 < size ) {
				// Example: header 0x22 with bytes 00 E6 gives 230, and precision 1 shows "23";
				// bytes FF 9C give -100 and show "-10". The cast to int truncates toward zero, so
				// 235 shows 23.
				input_value = (short) (s1 + s2);

			} else{
				input_value = parameters[2];
			}

			this.is_support_input = 1;

			if (0 != precision) {
				this.live_str = String
						.valueOf((int) (input_value / Math.pow(10,
								precision)));

			} else {
				this.live_str = String.valueOf(input_value);
			}

			if (0 == scaleType) {
				this.parse_str = this.parse_str + "\nTemperature ";
				this.scale_str = "°C";
			} else {
				this.parse_str = this.parse_str + "\nTemperature ";
				this.scale_str = "°F";
			}

			Scene.this.temperature_str_Thermostat = this.live_str;
			Scene.this.temperature_scale_Thermostat = this.scale_str;

		}

		/**
		 * Decodes a multilevel sensor report with the same value layout as parseThermostatData;
		 * parameters[0] picks the reading: 1 temperature, 3 luminance, 5 humidity, 0x26 CH4. Other
		 * types compute the value but set nothing. Each known type fills live_str, scale_str, its
		 * own value and scale fields, sensor_compare_string and is_support_input, and temperature
		 * also updates the Scene's temperature_str_air.
		 */
		public void sensor_type(byte[] parameters) {
			int precision = 0;
			int size = 0;
			int scaleType = 0;
			String binaryStr = String.format("%8s",
					Integer.toBinaryString(0xFF & parameters[1]))
					.replace(' ', '0'); // Data 1

			precision = Integer.valueOf(binaryStr.substring(0, 3), 2);
			scaleType = Integer.valueOf(binaryStr.substring(3, 5), 2);
			size = Integer.valueOf(binaryStr.substring(5, 8), 2);

			String power2 = String.format("%16s", Integer.toBinaryString(  (parameters[2]&0xFF) <<  8 )).replace(' ', '0');
			String power3 = String.format("%16s", Integer.toBinaryString( (parameters[3]&0xFF)  )).replace(' ', '0');

			long s1 = 0;
			long s2 = 0;

			try{

				s1 = Integer.valueOf(power2, 2);
				s2 = Integer.valueOf(power3, 2);

			}catch(NumberFormatException ne){
				// a value that does not parse stays zero
			}

			long input_value = 0;

			if(1 < size ) {
				input_value = (short) (s1 + s2);

			} else{
				input_value = parameters[2];
			}


			switch (parameters[0]) {
			case 0x01:
				this.support_temperature = 1;
				this.is_support_input = 1;

				if (0 != precision) {
					this.live_str = String
							.valueOf((int) (input_value / Math.pow(10,
									precision)));

				} else {
					this.live_str = String.valueOf(input_value);
				}

				if (0 == scaleType) {
					this.parse_str = this.parse_str + "\nTemperature ";
					this.scale_str = "°C";
				} else {
					this.parse_str = this.parse_str + "\nTemperature ";
					this.scale_str = "°F";
				}

				this.sensor_compare_string = "Temperature";
				this.temperature_str = this.live_str;
				Scene.this.temperature_str_air = this.temperature_str;
				this.temperature_scale = this.scale_str;

				break;

			case 0x03:
				this.support_luminance = 1;
				this.is_support_input = 1;

				if (0 != precision) {
					this.live_str = String
							.valueOf((int) (input_value / Math.pow(10,
									precision)));
				} else {
					this.live_str = String.valueOf(input_value);
				}

				// Scale 0 is shown as % and any other scale as Lux; the humidity and CH4 cases use
				// the same pair of labels.
				if (0 == scaleType) {
					this.parse_str = this.parse_str + "\nLuminance ";
					this.scale_str = "%";
				} else {
					this.parse_str = this.parse_str + "\nLuminance ";
					this.scale_str = "Lux";
				}

				this.sensor_compare_string = "Luminance";
				this.luminance_str = this.live_str;
				this.luminance_scale = this.scale_str;

				break;

			case 0x05:
				this.support_humidity = 1;
				this.is_support_input = 1;
				if (0 != precision) {
					this.live_str = String
							.valueOf((int) (input_value / Math.pow(10,
									precision)));
				} else {
					this.live_str = String.valueOf(input_value);
				}

				if (0 == scaleType) {
					this.parse_str = this.parse_str + "\nHumidity ";
					this.scale_str = "%";
				} else {
					this.parse_str = this.parse_str + "\nHumidity ";
					this.scale_str = "Lux";
				}

				this.sensor_compare_string = "Humidity";
				this.humidity_str = this.live_str;
				this.humidity_scale = this.scale_str;

				break;

				case 0x26:
					this.support_ch4 = 1;
					this.is_support_input = 1;
					if (0 != precision) {
						this.live_str = String
								.valueOf((int) (input_value / Math.pow(10,
										precision)));
					} else {
						this.live_str = String.valueOf(input_value);
					}

					if (0 == scaleType) {
						this.parse_str = this.parse_str + "\nCH4 ";
						this.scale_str = "%";
					} else {
						this.parse_str = this.parse_str + "\nCH4 ";
						this.scale_str = "Lux";
					}

					this.sensor_compare_string = "CH4";
					this.ch4_str = this.live_str;
					this.ch4_scale = this.scale_str;

					break;
			}

		}

		/**
		 * Picks the room node that suits this entry's command. room[1] to room[3] are node IDs
		 * tried in order; the first one found in node_info_map supplies the device class for a
		 * single parse_Parameters run. The temperature, humidity or luminance flag that run sets,
		 * checked in that order, chooses room[1], room[2] or room[3]. Returns 0 when none is set,
		 * and a non-numeric room field throws NumberFormatException.
		 */
		public int scene_room_selete(String[] room, int generc, int specific, int type, int routing) {

			int temputure = Integer.valueOf(room[1]);
			int humdity = Integer.valueOf(room[2]);
			int luminance = Integer.valueOf(room[3]);
			int re = 0;

			for(int i = 1; i <= 3; i++){

				String[] node = zs.node_info_map.get("" + room[i] );

				// The entry is parsed once, with the first room node found: its parameters set
				// the flag that picks the node below.
				if(node != null){
					this.parse_Parameters(Integer.valueOf( node[3] ), Integer.valueOf( node[4] ), Integer.valueOf( node[1] ),Integer.valueOf( node[2] ),false,false);
					break;
				}
			}

			// The flags set by the parse above stay on the entry and feed the constructor's
			// ranking. Example: a class 49 command whose parameters[0] is 5 sets support_humidity
			// and returns room[2].
			if(1 == this.support_temperature){
				re = temputure;
			}else if(1 == this.support_humidity){
				re = humdity;
			 }else if(1 == this.support_luminance){
				re = luminance;
			}

			return re;
		}

		/**
		 * Decodes a meter report carried inside a multi-channel command. It uses the class 50 bit
		 * layout shifted by four bytes: the header is in parameters[4] and parameters[5], and the
		 * value starts at parameters[6]. Example: headers 0x21 and 0x14 with value bytes 00 00 04
		 * D2 set live_str to "1.2" and scale_str to "kW".
		 */
		private void parseMultiMeterData(byte[] parameters){

			String binary3 = String.format(
					"%8s",
					Integer.toBinaryString(0xFF & parameters[4]))
					.replace(' ', '0'); // Data 3

			String binary4 = String.format(
					"%8s",
					Integer.toBinaryString(0xFF & parameters[5]))
					.replace(' ', '0'); // Data 4

			String scaleBD = binary3.substring(0, 1)
					+ binary4.substring(3, 5);
			String typeOfBD = binary3.substring(1, 3);
			String rateBD = binary3.substring(3, 8);
			String preBD = binary4.substring(0, 3);
			String sizeBD = binary4.substring(5, 8);

			int scale = Integer.valueOf(scaleBD, 2);
			int typeof = Integer.valueOf(typeOfBD, 2);
			int r = Integer.valueOf(rateBD, 2);
			int precision = Integer.valueOf(preBD, 2);
			int size = Integer.valueOf(sizeBD, 2);
			int shift = (size - 1) * 8;
			int s1_ = shift;
			double pow = Math.pow(10, precision);
			double value_ = 0;
			int i = 6;
			String data;


			while (i < size + 6) {
				data = String.format("%32s",
						Integer.toBinaryString( ( parameters[i]&0xFF ) << s1_)).replace(' ', '0');
				value_ += Long.valueOf(data, 2);
				s1_ -= 8;
				i++;
			}

			value_ = value_ / pow;

			int iValue = (int) Math.round(value_);
			int s2_ = 0;
			String power2 = String.format("%16s", Integer.toBinaryString( (parameters[i]&0xFF) << 8 ) ).replace(' ', '0');
			String power3 = String.format("%16s", Integer.toBinaryString( (parameters[i + 1]&0xFF) ) ).replace(' ', '0');
			s2_ += Integer.valueOf(power2, 2);
			s2_ += Integer.valueOf(power3, 2);

			i = i + 2;

			if(0 != s2_) {
				for(int s = i; s < i + size ; s++) {

					data = String.format("%32s",Integer.toBinaryString( ( parameters[s]&0xFF ) << shift)).replace(' ', '0');
					s2_ += Long.valueOf(data, 2);
					shift -= 8;

				}
			}

			this.live_str = String.valueOf(iValue);

			if (1 == r) { // Electric meter
				switch (scale) {
					case 0:
						this.scale_str = "kWh";
						this.live_str = String.valueOf(  value_ );
						break;

					case 1: // kvah
						this.scale_str = "kVAh";
						break;
					case 2: // W
						this.scale_str = "W";

						if(this.live_str.length() >= 4) {
							this.scale_str = "kW";
							this.live_str = String.valueOf( Math.round(iValue / 1000.0 * 10.0) / 10.0 );
						}

						break;

					case 3: //Pulse count
						this.scale_str = "Pulse";
						break;

					case 4: // V
						this.scale_str = "V";
						break;


					case 5: // A
						this.scale_str = "A";
						break;
					case 6: // P.F
						this.scale_str = "P.F";
						break;

				}


				this.parse_str = this.parse_str + "\nPower meter";
			} else if (2 == r) { // Gas meter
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
				}
				this.parse_str = this.parse_str + "\nGas meter";
			} else if (3 == r) { // Water meter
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
				}
				this.parse_str = this.parse_str + "\nWater meter";
			}
		}
	}
}
