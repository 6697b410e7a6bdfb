/*
 * Holds one scene: its schedule fields, two ordered CmdStatus lists for events and actions, and
 * scene-wide readings (temperatures, humidity, multichannel endpoint states, color components)
 * that entries write back while they are parsed. Entries are either copied from a stored Scene
 * without parsing, or built by create_event_action_obj. In that path the CmdStatus constructor
 * looks the node up in ZwaveShareData, runs parse_Parameters in display mode and ranks the
 * support_* flags into sensor_type_value. parse_Parameters dispatches on cmd_class: it decodes
 * bytes in display mode and toggles or encodes them in send mode. CmdStatus is an inner class, so
 * entries share the enclosing object's remove, switch_support and reading fields.
 */
package com.cydenex.utility;

import android.util.Log;

import com.google.common.primitives.Ints;
import com.cydenex.models.Scene;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ZwaveSceneAllInfoData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String	sceneName;
	public int		sceneID;
	/**
	 * num_event and num_action are set only by the Scene constructor; create_event_action_obj
	 * appends to the lists without changing them.
	 */
	public int		num_event;
	public int		num_action;
	public int		num_cmds;
	public int		disable;
	public int		scene_status;
	public int		time_weekday_flag;
	public int		schedule_method;
	public long		start_time;
	public long		end_time;
	public int		support_notification_type=-1;
	/**
	 * Label of the sensor kind most recently detected by any entry's parse. It is one field on the
	 * enclosing object, so a later entry's notification_sensor call appends whatever an earlier
	 * entry left here when none of its own cases sets it.
	 */
	public String	support_sensor;
	public int		support_switch_type=-1;
	public int		support_sensor_type=-1;
	public int		support_other_type=-1;
	/**
	 * Set true by the class 48 type 0x01 branch of parse_Parameters in either mode; nothing in
	 * this class resets it.
	 */
	public boolean alarm_switch=false;
	/**
	 * switch_support is set by the plain-switch branch of class 37 parsing.
	 * create_event_action_obj clears both flags, and skips the entry, when both are set.
	 */
	public boolean curtain_support=false;
	public boolean switch_support=false;
	
	/**
	 * Number of multichannel endpoints seen so far. It grows by at most one per class 96 report,
	 * only when the report's endpoint number exceeds the current count.
	 */
	public int isMulti = 0;
	/**
	 * On/off state per endpoint, indexed by endpoint minus one, so only endpoints 1 to 10 are
	 * stored. A false value means a 0 byte and true a 255 byte in the report.
	 */
	public boolean[] multi_status=new boolean[10];
	
	public int isMultiLevel = 0;
	/**
	 * Raw level byte per endpoint, indexed by endpoint minus one, for endpoints 1 to 10.
	 * isMultiLevel counts them the same way isMulti does.
	 */
	public int[] multi_level_status=new int[10];
	// colorful bulb
	public int is_Red=-1;
	public int is_Green=-1;
	public int is_Blue=-1;
	
	public int houseMode;
	
	/**
	 * Shared verdict flag. Parsing sets it when an entry should not be shown.
	 * create_event_action_obj clears it before each entry and reads it after construction, so it
	 * only speaks for the most recent entry.
	 */
	boolean remove = false;
	/**
	 * The first class 51 entry parsed on this object sets it and becomes the color bulb entry.
	 * Every later class 51 entry sets remove instead.
	 */
	boolean color_increase= false;
	
	/**
	 * Mirrors the level of a dimmer-style entry. Display-mode class 38 parsing copies any nonzero
	 * level here, and the colorful-switch ranking copies cmd_on_off_status.
	 */
	public int colorful_power_on_off_status = 0;
	/**
	 * Written by sensor_type for sensor types 1, 3, 5 and 38. Each new entry of the same kind
	 * overwrites the previous one, so the values come from the last parsed entry.
	 */
	public String temperature_str = null;
	public String temperature_scale = null;
	public String humidity_str = null;
	public String humidity_scale = null;
	public String luminance_str = null;
	public String luminance_scale = null;
	public String ch4_str = null;
	public String ch4_scale = null;
	/**
	 * Written by parseThermostatData on every class 67 parse and copied from the Scene by the
	 * Scene constructor.
	 */
	public String temperature_str_Thermostat = null;
	public String temperature_scale_Thermostat = null;
	/**
	 * airStatus comes from the signed parameters[0] of a display-mode class 64 entry, and fanPower
	 * from class 68.
	 */
	public int airStatus;
	public int fanPower;
	
	/**
	 * Shared lookup tables keyed by the decimal id as a string. node_info_map holds name, support
	 * type, routing flag, generic, specific and a device marker at indexes 0 to 5. room_info_map
	 * holds three node ids at indexes 1 to 3.
	 */
	ZwaveShareData  z_share_data = ZwaveShareData.instance();
	/**
	 * Entries are appended in creation order. Class 48 and class 114 display parsing scan
	 * event_cmd_Status_list, so earlier entries can change or suppress later ones.
	 */
	public ArrayList<CmdStatus> event_cmd_Status_list = new ArrayList<ZwaveSceneAllInfoData.CmdStatus>();
	public ArrayList<CmdStatus> action_cmd_Status_list = new ArrayList<ZwaveSceneAllInfoData.CmdStatus>();
	
	public ZwaveSceneAllInfoData(){
		
	}
	
	/**
	 * Copies scalar scene fields and wraps each stored command in the copying CmdStatus
	 * constructor. No map lookups or byte parsing happen here.
	 */
	public ZwaveSceneAllInfoData(Scene scene) {
		sceneName 	    = scene.sceneName;
		sceneID  		= scene.sceneId;
		num_event    	= scene.numEvent;
		num_action		= scene.numAction;
		disable		    = scene.disable;
		scene_status	= scene.sceneStatus;
		time_weekday_flag=scene.timeWeekdayFlag;
		schedule_method	= scene.scheduleMethod;
		start_time = scene.startTime;
		end_time = scene.endTime;
		isMulti = scene.isMulti;
		isMultiLevel = scene.isMultiLevel;
		// Array fields are assigned, not copied, so this object and the Scene share the same
		// multi_status and multi_level_status arrays and see each other's writes.
		multi_status = scene.multi_status;
		multi_level_status=scene.multi_level_status;
		temperature_str_Thermostat=scene.temperature_str_Thermostat;
		temperature_scale_Thermostat=scene.temperature_scale_Thermostat;
		airStatus=scene.airStatus;
		fanPower=scene.fanPower;
		// The scene-wide temperature reading is taken from the Scene's air temperature field.
		temperature_str=scene.temperature_str_air;
		// Both loops keep the Scene's list order. Because the copy constructor does not parse,
		// remove is left untouched.
		for(Scene.CmdStatus event_cmd_status: scene.eventCmdStatusList){
			CmdStatus event_Status=new CmdStatus(event_cmd_status);
			event_cmd_Status_list.add(event_Status);
		}
		for(Scene.CmdStatus action_cmd_status: scene.actionCmdStatusList){
			CmdStatus action_Status=new CmdStatus(action_cmd_status);
			action_cmd_Status_list.add(action_Status);
		}
	}
	
	/**
	 * Returns a blank entry with every support flag at -1 and room_id -1. It is not added to
	 * either list.
	 */
	public CmdStatus createCmdStatusObj() {
		return new CmdStatus();
	}
	/**
	 * trigger_sec is accepted but not passed to the CmdStatus constructor. event_action 0 puts the
	 * entry in the event list and any other value puts it in the action list.
	 */
	public void create_event_action_obj(int room_id, int node_id, int and_or, int camera_value, int remain_sec, int compare, 
			int trigger_sec, int cmdLen, int cmd_class, int cmd, byte[] parameters, int event_action){
		// Must be cleared first because the CmdStatus constructor below, as an inner-class
		// instance, may set this same flag when the node is unknown or parsing rejects the
		// command.
		remove = false;
		CmdStatus CS_obj = new CmdStatus(room_id,  node_id,  and_or,  camera_value,  remain_sec,  compare, cmdLen,
										 cmd_class, cmd, parameters);	
		
		// When both flags are set, they are reset and this entry is not stored in either list. The
		// next entry starts with both cleared.
		if (curtain_support && switch_support) {
			curtain_support = false;
			switch_support = false;
		}
		else if (!remove || camera_value > 0 || room_id > 0) {
			if(0== event_action){				 
				event_cmd_Status_list.add(CS_obj);
				System.out.println("eventCmdStatusList size= "+event_cmd_Status_list.size());
			}
			else{				 
				action_cmd_Status_list.add(CS_obj);
				System.out.println("actionCmdStatusList siez= "+action_cmd_Status_list.size());
			}
		}
	}
	
	// maps a multilevel sensor type and scale to its unit and label
	private void parseSensorScale(byte type, int scale, CmdStatus cmd_status){
		// Each case replaces parse_str and scale_str outright, unlike the sensor_type cases, which
		// append to parse_str. A scale value outside a case's two-way test takes the second unit,
		// e.g. scale 2 on case 4 gives "Btu/h".
		switch (type) {
		case 4:
			cmd_status.scale_str = (0 == scale) ? "Watt" : "Btu/h";
			cmd_status.parse_str = "\nPower";
			break;
		case 6:
			cmd_status.scale_str = (0 == scale) ? "m/s" : "Mph";
			cmd_status.parse_str = "\nVelocity";
			break;
		case 7:
			cmd_status.scale_str = "degrees";
			cmd_status.parse_str = "\nDirection";
			break;
		case 8:
			cmd_status.scale_str = (0 == scale) ? "kPa" : "InChes";
			cmd_status.parse_str = "\nAtmospheric Pressure";
			break;
		case 9:
			cmd_status.scale_str = (0 == scale) ? "kPa" : "InChes";
			cmd_status.parse_str = "\nBarometric Pressure";
			break;
		case 10:
			cmd_status.scale_str = (0 == scale) ? "W/m<sup>2</sup>" : "";
			cmd_status.parse_str = "\nAtmospheric Pressure";
			break;
		case 11:
			cmd_status.scale_str = (0 == scale) ? "W/m<sup>2</sup>" : "";
			cmd_status.parse_str = "\nAtmospheric Pressure";
			break;
		case 12:
			cmd_status.scale_str = (0 == scale) ? "mm/h" : "in/h";
			cmd_status.parse_str = "\nRain rate";
			break;
		case 13:
			cmd_status.scale_str = (0 == scale) ? "m" : "Feet";
			cmd_status.parse_str = "\nTide Level";
			break;
		case 14:
			cmd_status.scale_str = (0 == scale) ? "Kg" : "Pounds";
			cmd_status.parse_str = "\nWeight";
			break;
		case 15:
			cmd_status.scale_str = (0 == scale) ? "V" : "mV";
			cmd_status.parse_str = "\nVoltage";
			break;
		case 16:
			cmd_status.scale_str = (0 == scale) ? "A" : "mA";
			cmd_status.parse_str = "\nCurrent";
			break;
		case 17:
			cmd_status.scale_str = (0 == scale) ? "ppm" : "";
			cmd_status.parse_str = "\nCO2";
			break;
		case 18:
			cmd_status.scale_str = (0 == scale) ? "m<sup>3</sup>" : "cfm";
			cmd_status.parse_str = "\nAir Flow";
			break;
		case 19:
			// In the cases with three or four explicit scale values, an unmatched scale leaves
			// scale_str as it was before the call, so case 19 with scale 3 keeps the previous
			// unit.
			if (0 == scale) {
				cmd_status.scale_str = "l";
			}
			else if (1 == scale){
				cmd_status.scale_str = "m<sup>3</sup>";
			}
			else if (2 == scale){
				cmd_status.scale_str = "gallons";
			}
			cmd_status.parse_str = "\nTank Capacity";
			break;
		case 20:
			if (0 == scale) {
				cmd_status.scale_str = "m";
			}
			else if (1 == scale){
				cmd_status.scale_str = "cm";
			}
			else if (2 == scale){
				cmd_status.scale_str = "feet";
			}
			cmd_status.parse_str = "\nDistance";
			break;	
		case 21:
			cmd_status.scale_str = "degress";
			cmd_status.parse_str = "\nAngle Position";
			break;
		case 22:
			cmd_status.scale_str = (0 == scale) ? "rpm" : "Hz";
			cmd_status.parse_str = "\nRotation";
			break;
		case 23:
			cmd_status.scale_str = (0 == scale) ? "°C" : "°F";
			cmd_status.parse_str = "\nWater Temperature";
			break;
		case 24:
			cmd_status.scale_str = (0 == scale) ? "°C" : "°F";
			cmd_status.parse_str = "\nSoil Temperature";
			break;
		case 25:
			if (0 == scale) cmd_status.scale_str = "";
			else if (1 == scale) cmd_status.scale_str = "";
			else if (2 == scale) cmd_status.scale_str = "";
			cmd_status.parse_str = "\nSeismic Intensity";
			break;
		case 26:
			if (0 == scale) cmd_status.scale_str = "M<sup>L</sup>";
			else if (1 == scale) cmd_status.scale_str = "M<sup>W</sup>";
			else if (2 == scale) cmd_status.scale_str = "M<sup>S</sup>";
			else if (3 == scale) cmd_status.scale_str = "M<sup>B</sup>";
			cmd_status.parse_str = "\nSeismic Magitude";
			break;
		case 27:
			cmd_status.scale_str = "UV";
			cmd_status.parse_str = "\nULtraviolet";
			break;
		case 28:
			cmd_status.scale_str = "Ωm";
			cmd_status.parse_str = "\nElectrical Resistivity";
			break;
		case 29:
			cmd_status.scale_str = "sm-1";
			cmd_status.parse_str = "\nElectrical Conductivity";
			break;
		case 30:
			cmd_status.scale_str = "dB";
			cmd_status.parse_str = "\nLoudness";
			break;
		case 31:
			if (0 == scale) cmd_status.scale_str = "";
			else if (1 == scale) cmd_status.scale_str ="m<sup>3</sup>/m<sup>3</sup>";
			else if (2 == scale) cmd_status.scale_str = "kΩ";
			else if (3 == scale) cmd_status.scale_str = "a<sub>w</sub>";
			cmd_status.parse_str = "\nMoisture";
			break;
		case 32:
			cmd_status.scale_str = (0 == scale) ? "Hz" : "kHz";
			cmd_status.parse_str = "\nFrequency";
			break;
		case 33:
			cmd_status.scale_str = "sec.";
			cmd_status.parse_str = "\nTime";
			break;
		case 34:
			cmd_status.scale_str = (0 == scale) ? "°C" : "°F";
			cmd_status.parse_str = "\nTarget Temperature";
			break;
		case 35:
			cmd_status.scale_str = (0 == scale) ? "mol/m<sup>3</sup>" : "μg/m<sup>3</sup>";
			cmd_status.parse_str = "\nParticulate Matter";
			break;
		case 36:
			cmd_status.scale_str = "mol/m<sup>3</sup>";
			cmd_status.parse_str = "\nCH2O";
			break;
		case 37:
			cmd_status.scale_str = (0 == scale) ? "bq/m<sup>3</sup>" : "pCi/L";
			cmd_status.parse_str = "\nRandon Concentration";
			break;
		case 39:
			cmd_status.scale_str = (0 == scale) ? "mol/m<sup>3</sup>" : "Ppm";
			cmd_status.parse_str = "\nVolatile";
			break;
		case 40:
			cmd_status.scale_str = (0 == scale) ? "mol/m<sup>3</sup>" : "Ppm";
			cmd_status.parse_str = "\nCO-Level";
			break;
		case 41:
			cmd_status.scale_str = "%";
			cmd_status.parse_str = "\nHumidity";
			break;
		case 42:
			cmd_status.scale_str = "pH";
			cmd_status.parse_str = "\nSoil Reactivity";
			break;
		case 43:
			cmd_status.scale_str = "mol/m<sup>3</sup>";
			cmd_status.parse_str = "\nSoil Salinity";
			break;
		case 44:
			cmd_status.scale_str = "Bpm";
			cmd_status.parse_str = "\nHeart Rate";
			break;
		case 45:
			cmd_status.scale_str = "mmHg";
			cmd_status.parse_str = "\nBlood Pressure";
			break;
		case 46:
			cmd_status.scale_str = "Kg";
			cmd_status.parse_str = "\nMuscle Mass";
			break;
		case 47:
			cmd_status.scale_str = "Kg";
			cmd_status.parse_str = "\nFat Mass";
			break;
		case 48:
			cmd_status.scale_str = "Kg";
			cmd_status.parse_str = "\nBone Mass";
			break;
		case 49:
			cmd_status.scale_str = "Kg";
			cmd_status.parse_str = "\nTotal Body Water";
			break;
		case 50:
			cmd_status.scale_str = "";
			cmd_status.parse_str = "\n";
			break;
		case 51:
			cmd_status.scale_str = "J";
			cmd_status.parse_str = "\nBody Mass Index";
			break;
		case 52:
			cmd_status.scale_str = "m/s<sup>2</sup>";
			cmd_status.parse_str = "\nX Axis";
			break;
		case 53:
			cmd_status.scale_str = "m/s<sup>2</sup>";
			cmd_status.parse_str = "\nY Axis";
			break;
		case 54:
			cmd_status.scale_str = "m/s<sup>2</sup>";
			cmd_status.parse_str = "\nZ Axis";
			break;
		case 55:
			cmd_status.scale_str = "%";
			cmd_status.parse_str = "\nSmoke Density";
			break;
		case 56:
			cmd_status.scale_str = "1/h"; 
			cmd_status.parse_str = "\nWater Flow";
			break;
		case 57:
			cmd_status.scale_str = "kPa";
			cmd_status.parse_str = "\nWater Pressure";
			break;
		case 58:
			cmd_status.scale_str = (0 == scale) ? "%" : "dBm";
			cmd_status.parse_str = "\nRF Signal Strength";
			break;
		case 59:
			cmd_status.scale_str = (0 == scale) ? "mol/m<sup>3</sup>" : "μg/m<sup>3</sup>";
			cmd_status.parse_str = "\nParticulate Matter";
			break;		
		case 60:
			cmd_status.scale_str = "Bpm"; 
			cmd_status.parse_str = "\nRespiratory Rate";
			break;
		// Unlisted sensor types get an empty unit and a label that is only a newline.
		default:
			cmd_status.scale_str = "";
			cmd_status.parse_str = "\n";
			break;			
		}
	}
	/**
	 * Divides by 10 to the precision and truncates toward zero. For example, l 235 with precision
	 * 1 gives 23.5 and returns "23", and -235 returns "-23".
	 */
	private String parseSensorValue(long l, int precision){
		if (precision != 0) return String.valueOf((int)(l / Math.pow(10, precision)));
		else return String.valueOf(l);
	}
  
  /**
   * One event or action command: its target node or room, the raw cmd_class, cmd and parameters,
   * and display results (parse_str label lines, live_str value, scale_str unit). Support flags are
   * 1 when detected and -1 when not, with a few set to 0 or 2 by specific branches. Parsing also
   * writes into the enclosing scene object.
   */
  public class CmdStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	public int		cmd_multi_status;
	/**
	 * Stays -1 unless a constructor sets it. The parsing constructor treats any value above 0 with
	 * a known room as a room entry.
	 */
	public int 		room_id=-1;
	public String	room_name;
	public String	node_name;
	public int		node_id;
	public int		camera_value;
	public int		and_or;
	public int		remain_sec;
	public int		compare;
	public int  	trigger_sec;
	public int		cmdLen;
	public int		cmd_class;
	public int		cmd;
	/**
	 * The command's argument bytes. Send-mode parsing rewrites them in place, so whoever else
	 * holds this array sees the toggled or encoded values.
	 */
	public byte[]	parameters;
	
	/**
	 * parse_str accumulates newline-prefixed labels across parse calls. live_str holds the
	 * displayed value and scale_str its unit.
	 */
	public String  	parse_str="";
	public String  	live_str="";
	public String  	scale_str="";
	public int 		support_temperature = -1;
	public int		support_luminance = -1;
	public int		support_curtain = -1;
	public int		support_switch = -1;
	public int		support_multichannal_switch = -1;
	public int  	support_multilevel_switch = -1;
	public int 	    support_smoke = -1;
	public int 	    support_motion = -1;
	public int		support_window_door = -1;
	public int		support_alarm = -1;		

	public int 		support_wall_switch = -1;
	public int 		support_co = -1;
	public int 		support_co2 = -1;
	public int 		support_heat = -1;
	public int 		support_water = -1;
	public int 		support_freeze = -1;
	public int 		support_tamper = -1;
	public int 		support_aux = -1;
	public int 		support_tilt = -1;
	public int 		support_glass_break = -1;
	public int 		support_humidity = -1;
	public int		support_ch4 = -1;
	public int 		support_colorful = -1;
	public int		support_colorful_switch = -1;
	public int 		support_battery = -1;
	public int 		suppor_wired_door_window_detector = -1;
	public int 		support_access_control = -1;
	public int 		support_home_security = -1;
	public int 		support_power_management = -1;
	public int 		support_system = -1;
	public int 		support_emergency = -1;
	public int 		support_clock = -1;
	public int 		support_appiance = -1;
	public int 		support_home_health = -1;
	public int is_support_input = -1;
	public int 		support_power_meter = -1;

	
	public int 		support_door_lock = -1;
	public int 		support_intrusion = -1;
	/**
	 * Set only by the send-mode class 48 path when cmdLen is under 3. The parsing constructor's
	 * ranking reads it.
	 */
	public int      cmdLen_sensor;
	
	/**
	 * Ranked device kind from the parsing constructor: 0 to 8 for controllable devices, 100 to 128
	 * for sensors, and -1 when no flag matched.
	 */
	public int      sensor_type_value=0;
	public String   sensor_compare_string;
	/**
	 * Meaning depends on cmd_class: 0/1 for on/off, a 0 to 100 level for class 38, a rounded
	 * reading for meters, and codes 1 to 6 for the siren notification path.
	 */
	public int      cmd_on_off_status;
	public int      device_support_type=0; 
	public int      routing_sensor_binary=0;
	public int 		generic;
	public int 		specific;	
	/**
	 * Value entered for the entry. Send-mode parsing with isSet encodes it into parameters. The
	 * meter encoders multiply it in place by 10 to the precision, so a second encode scales it
	 * again.
	 */
	public int      dialog_setting_input_value=-1;
	//for temperature
	public int	    temperature_scale_is_Celsius=0;
	public int 		support_buzzer = -1;
	public int 		support_meter = -1;
	public int 		support_thermostat = -1;
	public int 		support_setpoint_thermostat = -1;
	public int 		support_panic = -1;
	public int 		support_garage = -1;
	public int 		support_remote_control = -1;
	public int 		support_scene_control = -1;
	public int 		support_wall_controller = -1;
	public int 		support_multilevel_sensor = -1;
	public int 		support_general_purpose = -1;
	public int 		support_tilt_detection = -1;
	public int 		support_notification_v4 = -1;
	public int 		support_avir_extender = -1;
	public int 		support_inactive_alarm = -1;
	public int 		support_sound_switch = -1;
	public int 		support_doorbell_click_alarm = -1;
	/**
	 * 1 means the entry can be toggled or set, and 0 means it is read-only. -1 is set for class 96
	 * sub-commands that the display parse does not handle.
	 */
	public int		isControllble;
	
	public CmdStatus(){
		
	}
	
	/**
	 * Builds an entry from raw command fields, resolves its node, parses it in display mode and
	 * ranks the result. It sets the enclosing object's remove flag when the node cannot be
	 * resolved.
	 */
	public CmdStatus(int room_id, int node_id, int and_or,int camera_value, int remain_sec, int compare,
					 int cmdLen, int cmd_class, int cmd, byte[] parameters){
		
		this.room_id    = room_id;
		this.node_id    = node_id;
		this.and_or     = and_or;
		this.camera_value = camera_value;
		this.remain_sec   = remain_sec;
		this.compare      = compare;
		this.trigger_sec  = trigger_sec;
		this.cmdLen       = cmdLen;
		this.cmd_class  = cmd_class;
		this.cmd = cmd;
		this.parameters  = parameters;	
		// A missing key gives null. For a room entry, the node array is replaced below by the node
		// chosen from the room.
		String strArray_node[] = z_share_data.node_info_map.get(""+node_id);	
		String strArray_room[] = z_share_data.room_info_map.get(""+room_id);
			
		// scene_room_selete parses the room's first known node and returns the node id for the
		// matching sensor kind. A result of 0, or an id missing from the map, leaves strArray_node
		// null and the entry is flagged for removal.
		if (room_id > 0 && null != strArray_room) {
			int roomNode_index = scene_room_selete(strArray_room, generic, specific, device_support_type, routing_sensor_binary);
			strArray_node = z_share_data.node_info_map.get(""+roomNode_index);
		}		
		
		// Node array layout as read here: 0 name, 1 device support type, 2 routing sensor flag, 3
		// generic, 4 specific, 5 device marker. Integer.valueOf throws NumberFormatException on a
		// non-numeric field.
		if (null != strArray_node) {
			node_name = strArray_node[0];
			generic = Integer.valueOf(strArray_node[3]);
			specific = Integer.valueOf(strArray_node[4]);
			device_support_type = Integer.valueOf(strArray_node[1]);
			routing_sensor_binary = Integer.valueOf(strArray_node[2]);
			// Marker 1 presets support_wall_switch and marker 2 presets support_colorful before
			// parsing, so these flags take part in the ranking even if parsing sets nothing.
			if (1 == Integer.valueOf(strArray_node[5])) {
				support_wall_switch = 1;
			}
			else if (2 == Integer.valueOf(strArray_node[5])){
				support_colorful = 1;
			}
			// Parses in display mode (mode false). This sets the support_* flags that the chain
			// below turns into sensor_type_value. A room entry was parsed once already, in
			// scene_room_selete.
			if (room_id <= 0 || null == strArray_room) {
				parse_Parameters(generic,specific,device_support_type,routing_sensor_binary,false,false);
			}
		
			
			// The first flag equal to 1 in this order wins, with devices ranked before sensors.
			// For example, support_switch with support_colorful gives 4 rather than 1, and a
			// colorful switch gives 2 and marks the entry for removal.
			if (1 == support_curtain ) sensor_type_value = 0;
			else if (1 == support_switch ) {
				sensor_type_value = 1;
				if(1 == support_colorful){
					sensor_type_value = 4;
				}				
			}
			else if (1 == support_colorful_switch ) {
				sensor_type_value = 2;
				colorful_power_on_off_status = cmd_on_off_status;
				remove = true;
				
			}
			else if (1 == support_alarm ) sensor_type_value = 3;	
			else if (1 == support_colorful) sensor_type_value = 4;	
			else if (1 == support_door_lock) sensor_type_value = 5;	
			else if (1 == support_wall_switch) sensor_type_value = 6;
			else if (1 == support_multilevel_switch) sensor_type_value = 7;
			else if (1 == support_buzzer) sensor_type_value = 8;
			//for sensor
			else if (1 == support_smoke) sensor_type_value = 100;
			else if (1 == support_motion) sensor_type_value = 101;
			else if (1 == support_window_door) sensor_type_value = 102;
			else if (1 == support_luminance) sensor_type_value = 103;
			else if (1 == support_temperature) sensor_type_value = 104;
			else if (1 == support_humidity) sensor_type_value = 105;
			else if (1 == support_co) sensor_type_value = 106;
			else if (1 == support_co2) sensor_type_value = 107;
			else if (1 == support_heat) sensor_type_value = 108;
			else if (1 == support_water) sensor_type_value = 109;
			else if (1 == support_freeze) sensor_type_value = 110;
			else if (1 == support_tamper) sensor_type_value = 111;
			else if (1 == support_aux) sensor_type_value = 112;
			else if (1 == support_tilt) sensor_type_value = 113;
			else if (1 == support_glass_break) sensor_type_value = 114;
			else if (1 == support_battery) sensor_type_value = 115;
			else if (1 == support_power_meter) sensor_type_value = 116;
			else if (1 == support_intrusion) sensor_type_value = 117;
			else if (1 == suppor_wired_door_window_detector) { 
				// cmdLen_sensor stays 0 unless the send-mode class 48 path stored a length under
				// 3. Lengths 0, 1 or 2 give 128 and any other value gives 118.
				if (cmdLen_sensor < 3) sensor_type_value = 128;
				else sensor_type_value = 118;
			}
			else if (1 == support_panic) sensor_type_value = 119;
			else if (1 == support_setpoint_thermostat) sensor_type_value = 120;
			else if (1 == support_remote_control) sensor_type_value = 121;
			else if (1 == support_scene_control) sensor_type_value = 122;
			else if (1 == support_garage) sensor_type_value = 123;
			else if (1 == support_wall_controller) sensor_type_value = 124;
			else if (1 == support_thermostat) sensor_type_value = 125;
			else if (1 == support_ch4) sensor_type_value = 126;
			else sensor_type_value = -1;
		}
		else {
			// The node could not be resolved, so the entry is flagged and create_event_action_obj
			// drops it unless it has a camera or room id.
			remove = true;
		}
	}
	
	/**
	 * Rebuilds an entry from a stored Scene entry field by field, with no map lookups or parsing.
	 * node_name, room_name, trigger_sec, dialog_setting_input_value and flags such as
	 * support_sound_switch, support_avir_extender and support_notification_v4 are not copied and
	 * keep their defaults.
	 */
	public CmdStatus(Scene.CmdStatus cmdStatus){
		this.room_id=cmdStatus.room_id;
		this.node_id=cmdStatus.node_id;
		this.and_or=cmdStatus.and_or;
		this.camera_value=cmdStatus.camera_value;
		this.remain_sec=cmdStatus.remain_sec;
		this.compare=cmdStatus.compare;
		this.cmdLen=cmdStatus.cmdLen;
		this.cmdLen_sensor=cmdStatus.cmdLen_sensor;
		this.cmd_class=cmdStatus.cmd_class;
		this.cmd=cmdStatus.cmd;
		// The byte array is shared with the Scene entry, not copied, so later send-mode toggles
		// change both.
		this.parameters=cmdStatus.parameters;
		this.generic=cmdStatus.generic;
		this.specific=cmdStatus.specific;
		this.parse_str=cmdStatus.parse_str;
		this.live_str=cmdStatus.live_str;
		this.scale_str=cmdStatus.scale_str;
		
		this.isControllble=cmdStatus.isControllble;
		this.support_temperature=cmdStatus.support_temperature;
		this.support_luminance=cmdStatus.support_luminance;
		this.support_curtain=cmdStatus.support_curtain;
		this.support_switch=cmdStatus.support_switch;
		this.support_multichannal_switch=cmdStatus.support_multichannal_switch;
		this.support_multilevel_switch=cmdStatus.support_multilevel_switch;
		this.support_wall_controller=cmdStatus.support_wall_controller;
		this.support_smoke=cmdStatus.support_smoke;
		this.support_motion=cmdStatus.support_motion;
		this.support_window_door=cmdStatus.support_window_door;
		this.support_alarm=cmdStatus.support_alarm;	
		
		this.support_co=cmdStatus.support_co;
		this.support_co2=cmdStatus.support_co2;
		this.support_heat=cmdStatus.support_heat;
		this.support_water=cmdStatus.support_water;
		this.support_freeze=cmdStatus.support_freeze;
		this.support_tamper=cmdStatus.support_tamper;
		this.support_aux=cmdStatus.support_aux;
		this.support_tilt=cmdStatus.support_tilt;
		this.support_glass_break=cmdStatus.support_glass_break;
		this.support_humidity=cmdStatus.support_humidity;
		this.support_ch4=cmdStatus.support_ch4;
		this.support_colorful=cmdStatus.support_colorful;
		this.support_colorful_switch=cmdStatus.support_colorful_switch;
		this.support_battery=cmdStatus.support_battery;
		this.suppor_wired_door_window_detector=cmdStatus.suppor_wired_door_window_detector;
		this.support_access_control=cmdStatus.support_access_control;
		this.support_home_security=cmdStatus.support_home_security;
		this.support_power_management=cmdStatus.support_power_management;
		this.support_system=cmdStatus.support_system;
		this.support_emergency=cmdStatus.support_emergency;
		this.support_clock=cmdStatus.support_clock;
		this.support_appiance=cmdStatus.support_appiance;
		this.support_home_health=cmdStatus.support_home_health;
		
		this.is_support_input=cmdStatus.is_support_input;
		
		this.support_power_meter=cmdStatus.support_power_meter;
		this.support_door_lock=cmdStatus.support_door_lock;
		this.support_intrusion=cmdStatus.support_intrusion;
		this.routing_sensor_binary=cmdStatus.routing_sensor_binary;
		this.sensor_compare_string=cmdStatus.sensor_compare_string;
		this.cmd_on_off_status=cmdStatus.cmd_on_off_status;
		this.device_support_type=cmdStatus.device_support_type;
		this.sensor_type_value=cmdStatus.sensor_type_value;	
		
		this.support_wall_switch=cmdStatus.support_wall_switch;
		this.support_buzzer=cmdStatus.support_buzzer;
		this.support_meter=cmdStatus.support_meter;
		
		this.support_thermostat=cmdStatus.support_thermostat;
		this.support_setpoint_thermostat=cmdStatus.support_setpoint_thermostat;
		this.support_panic=cmdStatus.support_panic;
		this.support_garage=cmdStatus.support_garage;
		this.support_remote_control=cmdStatus.support_remote_control;
		this.support_scene_control=cmdStatus.support_scene_control;
		
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Sets device flags from generic and specific numbers and appends a label. The tests for 7,
	 * 16, 17 and 9 read this entry's generic field, and only the test for 24 reads temp_generic.
	 * Specifics always come from temp_specific.
	 */
	public void switch_multilevel_type(int temp_generic, int temp_specific){
		
		// This test is a separate if, so for generic 7 with specific 1 it sets the siren flags,
		// and the following chain finds no further match.
		if ( (7 == generic) && (1 == temp_specific) ) {
			
			support_buzzer           = 1;
			support_alarm = 1;
		}
		// Cases not listed leave every flag unchanged. For example, generic 16 with specific 3
		// sets nothing and appends no label.
		if (16 == generic) {
			switch (temp_specific) {
			case 0:
				support_switch = 1; 
				parse_str+="\n Switch";
				break;
			case 5:
				support_buzzer = 1;
				support_alarm = 1;
				break;
			case 6:
				support_wall_switch           = 1;
				break;
			}
		}
		else if (17 == generic) {
			switch (temp_specific) {
			case 0:
				support_buzzer = 1;
				support_alarm = 1;
				support_multilevel_switch = 1;
				parse_str+="\n Siren"; 
				break;
			case 1:
				support_switch = 1;
				support_multilevel_switch = 1;
				parse_str+="\n Switch"; 
				break;
			case 2:
				support_switch = 1;
				support_multilevel_switch = 1; 
				parse_str+="\n Switch";
				break;
			case 3:
				support_curtain = 1; 
				parse_str+="\n Curtain";
				break;
			case 4:
				support_switch = 1;
				support_multilevel_switch = 1; 
				parse_str+="\n Dimmer";
				break;
			case 5:
				support_curtain = 1; 
				parse_str+="\n Curtain";
				break;
			case 6:
				support_curtain = 1; 
				parse_str+="\n Curtain";
				break;
			case 7:
				support_curtain = 1; 
				parse_str+="\n Curtain";
				break;
			}
		}
		else if (9 == generic) {
			if (1 == temp_specific) {
				support_curtain = 1; 
				support_curtain = 1; 
				parse_str+="\n Curtain";
			}
		}
		else if (24 == temp_generic) {
			
			if (1 == temp_specific) {
				support_switch = 1;
				support_multilevel_switch = 1; 
				parse_str+="\n Dimmer";
			}
		}
		
	}
	
	// mode: prepare the stored parameters for sending (toggled state); isSet: write dialog_setting_input_value into them
	public void parse_Parameters(int gen, int spec,int deviceType,int routingSensor,boolean mode,boolean isSet)
	{		
		
		// Send mode flips the stored command to its opposite state by writing into parameters, and
		// sets cmd_on_off_status to the state that will be sent. For example, class 37 with
		// parameters[0] 0 becomes 255 with status 1.
		if (mode) {
			switch(cmd_class)
			{
				// Class 32 entries are never sendable from here. They are always flagged for
				// removal.
				case 32:		
					remove = true;
					break;
				case 37:
					
					// A siren or alarm toggles 0 and 255, a curtain is dropped, and anything else
					// is treated as a plain switch and sets the enclosing switch_support flag.
					switch_multilevel_type(gen, spec);
					if (1 == support_buzzer) {
						support_sensor = "Siren";
						if (0 == parameters[0] ) {
							parameters[0] = (byte)255;
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 1;	
						}
						else {
							parameters[0] = 0;
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 0;
						}
					}
					else if (1 == support_alarm) {
						support_sensor = "Siren";
						if (0 == parameters[0] ) {
							parameters[0] = (byte)255;
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 1;
						}
						else {
							parameters[0] = 0;
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 0;
						}
					}
					else if (1 == support_curtain) {
						remove = true;
					}
					else { 
						support_switch = 1;
						switch_support = true;
						if (0 == parameters[0] ) {
							parameters[0] = (byte)255;
							parse_str+= "\n Switch";
							cmd_on_off_status = 1;		
						}
						else if ( (byte)255 == parameters[0] || parameters[0] > 0) {
							parameters[0] = 0;
							parse_str+= "\n Switch";
							cmd_on_off_status = 0;
						}
						
					}
					
					// Set for every class 37 entry, including a curtain that was just flagged for
					// removal.
					isControllble = 1;
					break;					
				case 38:		
					// Only generic 0x11 with specific 0 is toggled, between 0 and level 99. Other
					// device classes keep their bytes but still get a blank label line and are
					// marked controllable.
					if (0x11 == gen && 0x00 == spec) {
						if (0 == parameters[0] ) {
							parameters[0] = 99;
							cmd_on_off_status = 1;
						}
						else {
							parameters[0] = 0;
							cmd_on_off_status = 0;
						}
					}
					parse_str+="\n";
					isControllble = 1;
					break;
					
				case 43:
					manufacturer_specific( gen, spec);
					if(1 != support_remote_control){								
						support_scene_control = 1;
					}
					// The entered value becomes the byte sent. live_str shows it unsigned, so 200
					// is stored as -56 but shown as "200", and the default -1 shows as "255".
					cmd_on_off_status = dialog_setting_input_value;	
					parameters[0] = (byte)cmd_on_off_status;
					live_str = String.valueOf(parameters[0] & 0xff);
					break;
					
				case 48:					
					// With deviceType 1, only kinds 0x01 and 0x0b in parameters[1] toggle
					// parameters[0] between 0 and 255. Any other kind is flagged for removal.
					if (1 == deviceType) {
						if (0x01 == parameters[1] ) {
							if (0 == parameters[0]) {
								parameters[0] = (byte)255;
								cmd_on_off_status = 255;	
							}
							else {
								parameters[0] = 0;
								cmd_on_off_status = 0;
							}
						}						
						else if (0x0b == parameters[1] ) {
							if (0 == parameters[0]) {
								parameters[0] = (byte)255;
								cmd_on_off_status = 255;
							}
							else {
								parameters[0] = 0;
								cmd_on_off_status = 0;
							}
						}
						else {
							remove = true;
						}

					}
					else {
						// Longer commands take the sensor kind from parameters[1]. Shorter ones
						// are judged by the routing flag and cmdLen, and isControllble ends at 0
						// either way.
						if (3 < cmdLen){
							switch (parameters[1]) 
							{
							case 0x01:
								alarm_switch = true;
								switch_multilevel_type(gen, spec);
								if (1 == support_alarm) {
									support_sensor = "Siren";
									remove = true; 
								}
								else {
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
							default:
								break;
							}
							// Unlike the other send branches, this one only reads parameters[0]. A
							// 0 gives status 0, 255 gives 1, and any other byte leaves the status
							// as it was.
							if(0 == parameters[0]){
								parse_str += "\n"+support_sensor;
								cmd_on_off_status = 0;
								
							}
							else if ((byte)255 == parameters[0]) {
								parse_str += "\n"+support_sensor;
								cmd_on_off_status = 1;
							}
						}
						else {
							// Records the short length for the sensor ranking in the parsing
							// constructor, which gives 128 for lengths below 3.
							if ( cmdLen < 3 ) {
								cmdLen_sensor = cmdLen;
							}
							// With the routing flag set, a two-byte command is dropped. Otherwise
							// the entry becomes a common sensor, reported as idle or triggered.
							if (1 == routingSensor) {
								if(cmdLen == 2){
									remove = true;
								}
								else{
									if (0 == parameters[0] ) {
										parse_str+= "\nDevice idle";
										cmd_on_off_status = 0;
									}
									else if ((byte)255 == parameters[0]) {
										parse_str+= "\nDevice triggered";
										cmd_on_off_status = 1;
									}
									
									support_sensor = "Common Sensor";
									suppor_wired_door_window_detector = 1;	
								}	
							}	 
							else if (3 == cmdLen) {
								if (0xA1 == gen && 0x02 == spec) 
								{
									suppor_wired_door_window_detector = 1;
									parse_str+= "\nSensor";	
								}
							}
							else {
								remove = true;
							}
						}
						isControllble = 0;
					}					
					break; 
				
				case 49: {
					// When parameters[0] is 1 and the dialog unit differs from the device unit,
					// the value is converted, and then nudged by one if converting back misses the
					// entry. For example, 70 F gives 21 C, which maps back to 69 F, so 22 is sent.
					if (isSet) {
						int input_value = dialog_setting_input_value;
						if (1 == parameters[0]) {
							if (scale_str.equalsIgnoreCase("°C") && 0 == temperature_scale_is_Celsius) {
								input_value -= 32;
								input_value = (int) (input_value * 5 / 9.0);
								int f_int  = (int) ( (input_value*1.8) + 32);
								if(f_int > dialog_setting_input_value) {
									input_value--;
								}
								else if (f_int < dialog_setting_input_value){
									input_value++;
								}
							}
							else if (scale_str.equalsIgnoreCase("°F") && 1 == temperature_scale_is_Celsius) {
								// Celsius to Fahrenheit with the same nudge. For example, 21 C
								// gives 69 F, which maps back to 20 C, so 70 is sent.
								input_value = (int) ( (input_value*1.8) + 32);
								int c_int  = (int) ((input_value - 32) * 5 / 9.0);
								if(c_int > dialog_setting_input_value) {
									input_value--;
								}
								else if (c_int < dialog_setting_input_value){
									input_value++;
								}
							}
						}
						// Precision comes from the top three bits of parameters[1] and size from
						// the low three. For example, 0x22 gives precision 1 and size 2, so 25
						// becomes 250, then hex "fa", padded to "00fa" and stored as 0x00 0xFA.
						String s_value = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
						int precision  = Integer.valueOf(s_value.substring(0, 3), 2);		
						int size = Integer.valueOf(s_value.substring(5, 8), 2);
						String value_str = Integer.toHexString(input_value * (int) Math.pow(10,precision));
						// Left-pads to exactly size*2 hex digits so each byte takes two
						// characters. A longer string, such as the 8 hex digits of a negative
						// value, keeps only its low size*2 digits.
						if (value_str.length() > size * 2) {
							value_str = value_str.substring(value_str.length() - size * 2);
						}
						int check = size * 2 - value_str.length();
						if (check > 0) {
							for (int m = 0; m < check; m++) {
								value_str = "0" + value_str;
							}
						}
						for( int i = 0; i < size; i++ )
						{								
							// Writes size bytes from parameters[2] onward, most significant byte
							// first. The array must hold at least size plus 2 bytes.
							parameters[i+2] = (byte)Integer.parseInt(value_str.substring(i * 2, (i * 2) + 2), 16);							
						}
					}
					// Decodes the bytes just written, so live_str and scale_str show the value
					// that will be sent.
					sensor_type(parameters);
					isControllble = 0;
					break;
				}
				
				case 50: {
					// Meter type is the low five bits of parameters[0] and the rate bit is bit 7.
					// In parameters[1], bits 0 to 2 give size, 3 to 4 give scale and 5 to 7 give
					// precision. For example, 0x44 gives size 4, scale 0 and precision 2.
					support_power_meter = 1;
					int meterType = parameters[0] & 0x1F;
					int rateBit = (parameters[0] & 0x80) == 0x80 ? 1 : 0;
					int size = parameters[1] & 7;
					int scale = (parameters[1] >> 3) & 3;
					int precision = (parameters[1] >> 5) & 7;
					// The rate bit extends the scale to 3 bits. For example, parameters[0] 0x81
					// with scale 2 gives scale 6, shown as "P.F" for meter type 1.
					if (1 == rateBit) {
						scale |= 4;
					}
					if (isSet) {
						// The entered value is scaled in place. For example, 12 with precision 2
						// and size 2 becomes 1200, split little-end first into 0xB0 and 0x04.
						if (precision > 0) {
							dialog_setting_input_value *= (int) Math.pow(10, precision);
						}
						int[] intArr = new int[size];
						for (int i = 0; i < size; i++)
							intArr[i] = (dialog_setting_input_value >> (i * 8)) & 0xFF;
						// Ints.asList returns a list backed by intArr, so reversing it reorders
						// the array itself into big-endian order: 0x04 then 0xB0 for 1200.
						Collections.reverse(Ints.asList(intArr));
						for (int i = 0; i < size; i++) {
							parameters[i+2] = (byte)intArr[i];
						}
					}
					// Reads from parameters[2] up to, but not including, the last byte. ByteBuffer
					// defaults to big-endian and getShort and getInt are signed, so 0x04 0xB0
					// reads as 1200. The array needs one byte past the value.
					ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(parameters, 2, parameters.length-1));
					long sensor_value = 0;
					if (size == 4) {
						sensor_value = bb.getInt(); 
					}
					else if (size == 2) {
						sensor_value = bb.getShort();
					}
					else {
						sensor_value = bb.get();
					}
					double meter_value;
					if (precision != 0) {
						meter_value = sensor_value / Math.pow(10, precision);
					}
					else {
						meter_value = sensor_value;
					}
					live_str = String.valueOf(meter_value);
					// Math.round rounds halves up, so a reading of 12.5 gives status 13 and 12.49
					// gives 12.
					cmd_on_off_status = (int)Math.round(meter_value);
					switch(meterType)
					{
					case 1:
						switch(scale)
						{
						case 0:
							scale_str = "kWh";
							live_str = String.valueOf(meter_value);
							break;
						case 1:
							scale_str = "kVAh";
							break;
						case 2:
							scale_str = "W";
							// Readings of 1000 W or more are shown in kW, e.g. 1500.0 is shown as
							// 1.5 kW.
							if (meter_value >= 1000) {
								scale_str = "kW";
								live_str = String.valueOf(Math.round(meter_value / 1000.0 * 10.0) / 10.0);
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
						case 7:
							scale_str = "M.S.T";
							break;
						default:
							break;
						}
						parse_str += "\nPower meter";
						break;
					case 2:
						switch(scale)
						{
						case 0:
							scale_str = "C.M";
							break;
						case 1:
							scale_str = "C.F";
							break;
						case 3:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nGas meter";
						break;
					case 3:
						switch(scale)
						{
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
						default:
							break;
						}
						parse_str += "\nWater meter";
						break;
					case 4:
						if (scale == 0) scale_str = "kWh";
						parse_str += "\nHeating meter";
						break;
					case 5:
						if (scale == 0) scale_str = "kWh";
						parse_str += "\nCooling meter";
						break;
					default:
						break;
					}
					isControllble = 0;
					break;
				}
				
				case 51:
					// Only the first class 51 entry on this scene object is labeled and made
					// controllable. Each later one is flagged for removal but still updates the
					// color component below.
					if(!color_increase){
						color_increase = true;									
						support_colorful = 1;
						isControllble = 1;
						parse_str+= "\nColor Bulb";
					}
					else{
						remove  = true;
					}
					switch (parameters[0]) {
					case 2: {
						// Formatting a negative Byte with %x gives its unsigned value, so
						// (byte)200 becomes "c8" and parses back to 200. The stored component is
						// therefore always 0 to 255.
						String r_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Red = Integer.parseInt(r_value, 16);									
						break;
					}
					case 3: {
						String g_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Green = Integer.parseInt(g_value, 16);	
						break;
					}
					case 4: {
						String b_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Blue = Integer.parseInt(b_value, 16);
						break;
					}
					default:
						break;
					}
					break;
					
				// Same unit conversion and byte encoding as class 49. The result is then decoded
				// by parseThermostatData instead of sensor_type.
				case 67: {
					if (isSet) {
						int input_value = dialog_setting_input_value;
						if (1 == parameters[0]) {
							if (scale_str.equalsIgnoreCase("°C") && 0 == temperature_scale_is_Celsius) {
								input_value -= 32;
								input_value = (int) (input_value * 5 / 9.0);
								int f_int  = (int) ( (input_value*1.8) + 32);
								if(f_int > dialog_setting_input_value) {
									input_value--;
								}
								else if (f_int < dialog_setting_input_value){
									input_value++;
								}
							}
							else if (scale_str.equalsIgnoreCase("°F") && 1 == temperature_scale_is_Celsius) {
								input_value = (int) ( (input_value*1.8) + 32);
								int c_int  = (int) ((input_value - 32) * 5 / 9.0);
								if(c_int > dialog_setting_input_value) {
									input_value--;
								}
								else if (c_int < dialog_setting_input_value){
									input_value++;
								}
							}
						}
						String s_value = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
						int precision  = Integer.valueOf(s_value.substring(0, 3), 2);		
						int size = Integer.valueOf(s_value.substring(5, 8), 2);
						String value_str = Integer.toHexString(input_value * (int) Math.pow(10,precision));
						if (value_str.length() > size * 2) {
							value_str = value_str.substring(value_str.length() - size * 2);
						}
						int check = size * 2 - value_str.length();
						if (check > 0) {
							for (int m = 0; m < check; m++) {
								value_str = "0" + value_str;
							}
						}
						for( int i = 0; i < size; i++ )
						{								
							parameters[i+2] = (byte)Integer.parseInt(value_str.substring(i * 2, (i * 2) + 2), 16);							
						}
					}
					sensor_multilevel_type(gen, spec);
					parseThermostatData(parameters);
					isControllble = 0;
					break;
				}
				
				case 91:
					support_scene_control = 1;
					support_wall_controller = -1;
					// The entered value's low byte replaces parameters[2], and the wall-controller
					// flag is cleared for this entry.
					parameters[2] = (byte)dialog_setting_input_value;
					live_str = String.valueOf(parameters[2]);
					break;
					
				case 96:
					// Only an encapsulated class 50 payload, marked by parameters[2] 50, is
					// written. Other encapsulated classes pass through unchanged.
					if (50 == parameters[2]) {
						parseMultiMeterDataforSet(parameters);
					}
					break;
					
				case 98:
					support_door_lock = 1;
					isControllble = 1;
					parse_str+= "\nDoor Lock";
					
					// Unlike most toggles here, the lock byte alternates between 0 and 1 rather
					// than 0 and 255.
					if(0==parameters[0]){
						parameters[0]=1;
						cmd_on_off_status=1;
						Log.i("Qoo", "Door Lock is locked !");
					}
					else{
						parameters[0]=0;
						cmd_on_off_status=0;
						Log.i("Qoo", "Door Lock is unlocked !");
					}
					break;
					
				case 102:
					// Barrier commands toggle parameters[0] between 0 and 255.
					// checkBarrierOperator only adds the garage flag for one device class.
					checkBarrierOperator(gen, spec);
					if(0 == parameters[0]){
						parameters[0] = (byte)255;
						cmd_on_off_status = 1;
					}
					else{
						parameters[0] = 0;
						cmd_on_off_status = 0;
					}
					isControllble = 1;
					break;
					
				case 113:
					// Long notification commands are toggled by notification_sensor. Four-byte
					// commands with the routing flag drop types 0 and 1 carrying event 0 or 17,
					// and toggle tamper event bytes between 0 and 1.
					if (4 < cmdLen) {
						notification_sensor(parameters, mode);
						isControllble = 0;
					}
					else if (4 == cmdLen && 1 == routingSensor) {
						if (0 == parameters[0] || 1 == parameters[0]) {
							if (0 == parameters[0] && 0 == parameters[1]) {
								remove = true;
							}
							if (17 == parameters[1]) {
								remove = true;
							}
						}
						else if (3 == parameters[0]) {
							support_tamper = 1;
							support_sensor = "Tamper";
							if (1 == parameters[1]) {
								parameters[1] = 0;
								cmd_on_off_status = 0;
							}
							else {
								parameters[1] = 1;
								cmd_on_off_status = 1;
							}
						}
						isControllble = 0;
					}
					else if (4 == cmdLen && 0 == routingSensor) {
						remove = true;
					}
					else if (4 == cmdLen && 5 == cmd) {
						// The flag is set when DeviceUtil's event-type parser returns any constant
						// other than Unknown. Comparing ordinals is the same as comparing the enum
						// constants.
						if (DeviceUtil.parseYaleEventTypes(parameters).ordinal() != YaleDoorLockEventType.Unknown.ordinal()) {
							support_notification_v4 = 1;
						}
					}
					else {
						remove = true;
					}
					break;
					
				case 128:
					support_battery = 1;
					is_support_input = 1;
					live_str = String.valueOf(parameters[0]);
					scale_str = "%";
					parse_str += "\nBattery";			
					sensor_compare_string = "Battery";
					break;
					
				case 148:
					support_scene_control = 1;
					if (isSet) {
						// The entered value replaces parameters[5], and compare is reset to 0.
						parameters[5] = (byte)dialog_setting_input_value;
						live_str = String.valueOf(parameters[5]);
						compare = 0;
					}
					isControllble = 0;
					break;
					
				case 156:
					// parameters[1] selects the alarm kind, and for kinds 1 to 5 parameters[2]
					// toggles between 0 and 1. Kind 0 only sets the label, and other kinds leave
					// every field unchanged.
					switch (parameters[1]) {
					case 0x00:
						support_sensor = "Grneral Propose Alarm";
						break;
					case 0x01: 
						support_smoke = 1;
						support_sensor = "Smoke";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						}
						else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 0x02:
						support_co = 1;
						support_sensor = "CO";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						}
						else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 0x03:
						support_co2 = 1;
						support_sensor = "CO2";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						}
						else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 0x04:
						support_heat = 1;
						support_sensor = "Heat";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						}
						else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					case 0x05:
						support_water = 1;
						support_sensor = "Water";
						if (0 == parameters[2]) {
							parameters[2] = 1;
							cmd_on_off_status = 1;
						}
						else {
							parameters[2] = 0;
							cmd_on_off_status = 0;
						}
						break;
					default:
						break;
					}
					isControllble = 0;
					break;
				default:
					break;
			}	
		}
		else 
		{
			// Display mode decodes the stored bytes without changing them, except for the class
			// 114 pattern below, which edits earlier event entries.
			switch(cmd_class)
			{
				case 32:
					// An entry is kept only when manufacturer_specific returns false, meaning
					// generic 1 with specific 1 or generic 24 with specific 1. Everything else,
					// including generic 7, is flagged for removal.
					remove = manufacturer_specific( gen, spec);
					break;
				case 37:
					Log.i("sibo ", "parameters[0] = "+ parameters[0]);
					switch_multilevel_type(gen, spec);
					if (1 == support_alarm) {
						support_sensor = "Siren";
						if (0 == parameters[0]) {
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 0;
						}
						else {
							parse_str+= "\n"+support_sensor;
							cmd_on_off_status = 1;
						}
					}
					
					// A multilevel switch flag set by switch_multilevel_type is cleared here and
					// nothing else is set. A siren that is not also a multilevel switch falls
					// through to the final else, which overwrites its status with the switch
					// reading.
					if (1 == support_multilevel_switch) {
						Log.i("EricTest", "COMMAND_CLASS_SWITCH_BINARY support_multilevel_switch == 1");
						support_multilevel_switch = -1;
					}
					else if (1 == support_curtain) {
						remove = true;
					}
					else { 
						support_switch = 1;
						switch_support = true;
						if (0 == parameters[0] ) {
							parse_str+= "\n Switch";
							cmd_on_off_status = 0;		
						}
						else if ( (byte)255 == parameters[0] || parameters[0] > 0) {
							parse_str+= "\n Switch";
							cmd_on_off_status = 1;
						}
						
					}
					
					isControllble = 1;
					break;					
				case 38:
					switch_multilevel_type(gen, spec);
					// Level 255 is shown as 100 and other nonzero bytes as the raw level, e.g. 50
					// stays 50. A zero level leaves colorful_power_on_off_status unchanged.
					if(gen == 0x10 && spec == 0x01){
						support_switch = 1;
						support_multilevel_switch = 1;
					}
					if (0 == parameters[0]) {
						parse_str+="\n";
						cmd_on_off_status = 0;
						
					}
					else {
						parse_str+="\n";
						if ((byte)255 == parameters[0]) {
							cmd_on_off_status = 100;
						} 
						else {
							cmd_on_off_status = parameters[0];
						}
						colorful_power_on_off_status = cmd_on_off_status;
					}
					
					isControllble = 1;
					break;	
				case 43:
					manufacturer_specific( gen, spec);
					if(1 != support_remote_control){								
						support_scene_control = 1;
					}
					// Unlike send mode, the stored byte is taken signed for the status but shown
					// unsigned in live_str.
					cmd_on_off_status = parameters[0];
					live_str = String.valueOf(parameters[0] & 0xff);
					break;
				case 48:
					// For device types other than 1, the same kind table as send mode labels the
					// sensor. Device type 1 only recognizes kinds 0x01 and 0x0b and reports the
					// unsigned state byte.
					if (1 != deviceType) {
						if (3 < cmdLen) {
							switch (parameters[1]) {
							case 0x01:
								alarm_switch = true;
								switch_multilevel_type(gen, spec);
								if (1 == support_alarm) {
									support_sensor = "Siren";
									remove = true; 
								}
								else {
									support_sensor = "General purpose";
								}
								break;
							case 0x02:
								support_smoke = 1;
								support_sensor = "Smoke";
								// only the first notification entry is checked for a duplicate smoke report
								for (CmdStatus tempData : event_cmd_Status_list) {
									if(113 == tempData.cmd_class){
										if(1 == tempData.support_smoke ){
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
							default:
								break;
							}
						
							if(0 == parameters[0]){
								parse_str+= "\n"+support_sensor;
								cmd_on_off_status = 0;		
							}
							else if ((byte)255 == parameters[0]) {
								parse_str+= "\n"+support_sensor;
								cmd_on_off_status = 1;
							}
						}
						else {
							if (0 == parameters[0] ) {
								parse_str+= "\nDevice idle";
								cmd_on_off_status = 0;
							}
							else if ((byte)255 == parameters[0]) {
								parse_str+= "\nDevice triggered";
								cmd_on_off_status = 1;
							}
						}
						isControllble = 0;
					}
					else if (0x01 == parameters[1]) {
						cmd_on_off_status = parameters[0] & 0xff;
						support_general_purpose = 1;
						isControllble = 0;
					}
					else if (0x0b == parameters[1]) {
						cmd_on_off_status = parameters[0] & 0xff;
						support_tilt_detection = 1;
						isControllble = 0;
					}
					break; 
				case 49:
					sensor_type(parameters);
					isControllble = 0;
					break;
				case 50: {
					support_power_meter = 1;
					
					// The scale joins bit 7 of parameters[0] as the high bit with bits 3 to 4 of
					// parameters[1]. For example, 0x01 and 0x54 give scale 2 (W), meter type 1,
					// precision 2 and size 4.
					String s_byte1 = String.format("%8s", Integer.toBinaryString(parameters[0] & 0xFF)).replace(' ', '0');
					String s_byte2 = String.format("%8s", Integer.toBinaryString(parameters[1] & 0xFF)).replace(' ', '0');
					int scale = Integer.valueOf(s_byte1.substring(0, 1) + s_byte2.substring(3, 5), 2); 
					Integer.valueOf(s_byte1.substring(1, 3), 2);
					int meterType = Integer.valueOf(s_byte1.substring(3, 8), 2); 
					int precision =	Integer.valueOf(s_byte2.substring(0, 3), 2);
					int size = Integer.valueOf(s_byte2.substring(5, 8), 2); 
					double value = 0;
					// Adds each value byte, shifted to its big-endian place, as an unsigned
					// number. Size 4 bytes 0x00 0x00 0x04 0xB0 give 1200, and precision 2 makes
					// 12.0.
					for (int i = 2, s = (size - 1) * 8;i < size + 2; i++, s -= 8) {
						// A byte shifted into bit 31 yields a 32-digit binary string, which
						// Long.valueOf reads as the unsigned value.
						String s_value = String.format("%32s", Integer.toBinaryString((parameters[i] & 0xFF) << s)).replace(' ', '0');
						try {
							value += Long.valueOf(s_value, 2);
						}
						catch(NumberFormatException e) {
							value = 0;
						}
					}
					double  s_power = value/(Math.pow(10,precision));
					BigDecimal  fp_power = new BigDecimal(String.valueOf(s_power));
					// Converting through the decimal string rounds the shown value half up to two
					// places, so 12.345 becomes 12.35 without binary rounding drift.
					double  result_power = fp_power.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					long  ac_power = Math.round(s_power);
					
					// The two bytes after the value hold a 16-bit delta time. When it is non-zero,
					// the bytes that follow hold the previous reading, which is not used.
					live_str = String.valueOf(result_power);
					cmd_on_off_status = (int)Math.round(result_power);
					switch(meterType)
					{
					case 1:
						switch(scale)
						{
						case 0:
							scale_str = "kWh";
							// kWh shows the unrounded s_power, while other scales show the
							// two-decimal value.
							live_str = String.valueOf(s_power);
							break;
						case 1:
							scale_str = "kVAh";
							break;
						case 2:
							scale_str = "W";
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
						default:
							break;
						}
						parse_str += "\nPower meter";
						break;
					case 2:
						switch(scale)
						{
						case 0:
							scale_str = "C.M";
							break;
						case 1:
							scale_str = "C.F";
							break;
						case 3:
							scale_str = "Pulse";
							break;
						default:
							break;
						}
						parse_str += "\nGas meter";
						break;
					case 3:
						switch(scale)
						{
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
						default:
							break;
						}
						parse_str += "\nWater meter";
						break;
					default:
						break;
					}
					
					isControllble = 0;
					break;
				}
				case 51:
					if(!color_increase){
						color_increase = true;									
						support_colorful = 1;
						isControllble = 1;
						parse_str+= "\nColor Bulb";
					}
					else{
						remove  = true;
					}
					switch (parameters[0]) {
					case 2: {
						String r_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Red = Integer.parseInt(r_value, 16);									
						break;
					}
					case 3: {
						String g_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Green = Integer.parseInt(g_value, 16);	
						break;
					}
					case 4: {
						String b_value = String.format("0x%x",parameters[1]).replace("0x", "");
						is_Blue = Integer.parseInt(b_value, 16);
						break;
					}
					default:
						break;
					}
					break;
				// Both of the following classes set thermostat flags through
				// sensor_multilevel_type before storing the signed mode byte.
				case 64:
					sensor_multilevel_type(gen, spec);
					airStatus = Integer.valueOf(parameters[0]);
					isControllble = 1;
					break;	
				case 67:
					Log.i("clement", "COMMAND_CLASS_THERMOSTAT_SETPOINT_V3 = 0x"+parameters[0]+", genic ="+gen+", specific = "+spec);						
					sensor_multilevel_type(gen, spec);
					parseThermostatData(parameters);			
					isControllble = 1;
					break;
				case 68:
					sensor_multilevel_type(gen, spec);
					fanPower = Integer.valueOf(parameters[0]);
					isControllble = 1;
					break;
				case 91:
					support_scene_control = 1;
					live_str = String.valueOf(parameters[2]&0xff);
					break;
				case 96: {
					// A switch report for endpoint-style sub-commands 0x25 or 0x26 with
					// parameters[3] 3 is decided first. Status is 1 when parameters[4] has bit 7
					// set, so 255 gives 1 and 0 to 127 give 0.
					if (0x03 == parameters[3] && (0x25 == parameters[2] || 0x26 == parameters[2])) {
						support_other_type           = 1;
						support_multichannal_switch = 1;				
						isControllble = 1;	
						support_sensor = "Multi channel";
						if (parameters[4] < 0) {
							cmd_on_off_status = 1;
						}
						else {
							cmd_on_off_status = 0;
						}
						break;
					}
					// Only device classes in this table get support_multichannal_switch. Without
					// it, no sub-command below is handled and the entry ends at the final reset.
					if ( 16 == gen && (1 == spec || 0 == spec || 4 == spec || 3 == spec || 6 == spec)) {
						support_switch = 1;
						support_other_type = 1;
						support_multichannal_switch = 1;						
					}
					else if ( (0x11 == gen) && (0x01 == spec || 0x05 == spec || 0x04 == spec || 0x00 == spec)  ) {
						support_switch = 1;
						support_other_type = 1;
						support_multichannal_switch = 1;
					}
					else if( (0x03 == gen) && (0x00 == spec) ) {
						support_switch = 1;
						support_other_type = 1;
						support_multichannal_switch = 1;
					}
					else if( (0x07 == gen) && (0x01 == spec) ){
						support_multichannal_switch = 1;
					}
					else if( (0x20 == gen) && (0x01 == spec) ){
						support_multichannal_switch = 1; 
					}
					else if( (0x0F == gen) && (0x03 == spec) ){
						support_multichannal_switch = 1;
					}
					else if( (0x08 == gen) && (0x06 == spec) ){
						support_multichannal_switch = 1;
					}
					
					int sub_cmd_type = (parameters[2]& 0x000000FF);
					if (1 == support_multichannal_switch) {
						support_sensor = "Multi channel";
						// For cmd 0x99, the bytes from index 2 up to twice parameters[1] are only
						// logged. Nothing is stored apart from marking the entry controllable.
						if(cmd == 0x99){
							isControllble = 1;
							int channel=parameters[0];
							int parameterSize=(parameters[1]&0xff)*2; // channel * 2....channel_1+channel_2
							byte[] array = ByteBuffer.wrap(Arrays.copyOfRange(parameters, 2, parameterSize)).array();
							for(byte b:array){
								Log.i("EricTest", "Multi channel: "+(b&0xff));
							}
						}
						else if (0x25 == sub_cmd_type || 0x20 == sub_cmd_type) {
							isControllble = 1;
							// parameters[0] is the endpoint. Reports for endpoints 1, 2 and 3 in
							// that order give isMulti 3, but a first report for endpoint 3 raises
							// it only to 1. The status is capped at 10 afterwards.
							cmd_on_off_status = parameters[0];
							if (cmd_on_off_status <= 10 && cmd_on_off_status > 0) {
								if (0 == parameters[4]) {
									multi_status[cmd_on_off_status-1] = false;
								}
								else if ((byte)255 == parameters[4]) {
									multi_status[cmd_on_off_status-1] = true;
								}
								if (cmd_on_off_status > isMulti) isMulti ++;
							}
							if (cmd_on_off_status >= 10) cmd_on_off_status = 10;
						}
						else if (0x26 == sub_cmd_type) {
							isControllble = 1;
							cmd_multi_status = parameters[0];
							if (cmd_multi_status <= 10 && cmd_multi_status > 0) {
								multi_level_status[cmd_multi_status-1] = parameters[4];
								// isMultiLevel grows by one per report whose endpoint exceeds it.
								if ((cmd_multi_status)>isMultiLevel) isMultiLevel ++;
							}
							if (cmd_multi_status >= 10) cmd_multi_status =10;
						}
						else if (0x32 == sub_cmd_type) {
							support_switch = 0;
							support_other_type =0;
							support_multichannal_switch = 0;
							is_support_input = 1;
							support_power_meter = 1;
							isControllble = 0;
							// The encapsulated meter report starts at parameters[4], so
							// parseMultiMeterData reads its header from bytes 4 and 5.
							parseMultiMeterData(parameters);
						}
						else if (0x71 == sub_cmd_type) {
							support_switch = 0;
							support_other_type =0;
							support_multichannal_switch = 0;
							is_support_input = 0;
							// The notification payload starts at byte 4 of the encapsulation. It
							// is passed as a copy, so notification_sensor cannot alter parameters
							// here.
							notification_sensor(Arrays.copyOfRange(parameters, 4, parameters.length), mode);
							isControllble = 0;
						}
						else if (0x31 == sub_cmd_type) {
							support_switch = 0;
							support_other_type =0;
							support_multichannal_switch = 0;
							sensor_type(Arrays.copyOfRange(parameters, 4, parameters.length)); 					
							isControllble = 0;
						}
						else if (0x40 == sub_cmd_type || 0x43 == sub_cmd_type || 0x44 == sub_cmd_type) {
							support_switch = -1;
							support_other_type =-1;
							support_multichannal_switch = -1;
							is_support_input = 0;
							support_thermostat = 1;
							isControllble = 1;
						}
						else if (0x94 == sub_cmd_type) {
							support_switch = -1;
							support_other_type =-1;
							support_multichannal_switch = -1;
							is_support_input = 0;
							support_avir_extender = 1;
						}
					}
					
					// Sub-commands outside this list end as uncontrollable with their switch flags
					// at -1. 0x71 is not listed, so a notification sub-command also ends with
					// isControllble -1.
					if (0x99 != cmd && 0x25 != sub_cmd_type && 0x26 != sub_cmd_type && 0x40 != sub_cmd_type && 0x43 != sub_cmd_type && 0x44 != sub_cmd_type && 0x94 != sub_cmd_type 
						&& 0x31 != sub_cmd_type && 0x32 != sub_cmd_type && 0x20 != sub_cmd_type) {
						isControllble = -1;
						support_switch = -1;
						support_other_type =-1;
						support_multichannal_switch = -1;
					}
					break;
				}
				case 98:
					support_door_lock = 1;
					isControllble = 1;
					parse_str+= "\nDoor Lock";
					if(0 == parameters[0]){
						cmd_on_off_status = 0;
						Log.i("Qoo", "Door Lock is unlocked !");
					}
					else{
						cmd_on_off_status = 1;
						Log.i("Qoo", "Door Lock is locked !");
					}
					break; 
				case 102:
					checkBarrierOperator(gen, spec);
					if(0 == parameters[0]){
						cmd_on_off_status = 0;
					}
					else{
						cmd_on_off_status = 1;
					}
					isControllble = 1;
					break;
				case 113:
					if (4 < cmdLen) {
						notification_sensor(parameters, mode);
						isControllble = 0;
						// A notification with its first four bytes all zero is marked
						// controllable. This overrides the 0 set just above.
						if (0 == parameters[0] && 0 == parameters[1] && 0 == parameters[2] && 0 == parameters[3]) {
							isControllble = 1;
						}
					}
					else if (4 == cmdLen && 1 == routingSensor) {
						if (0 == parameters[0] || 1 == parameters[0]) {
							if (0 == parameters[0] && 0 == parameters[1]) {
								remove = true;
							}
							if (17 == parameters[1]) {
								remove = true;
							}
						}
						else if (3 == parameters[0]) {
							support_tamper = 1;
							support_sensor = "Tamper";
							if (1 == parameters[1]) {
								cmd_on_off_status = 1;
							}
							else {
								cmd_on_off_status = 0;
							}
						}
						isControllble = 0;
					}
					else if (4 == cmdLen && 0 == routingSensor) {
						remove = true;
					}
					else if (4 == cmdLen && 5 == cmd) {
						if (DeviceUtil.parseYaleEventTypes(parameters).ordinal() != YaleDoorLockEventType.Unknown.ordinal()) {
							support_notification_v4 = 1;
						}
					}
					else {
						remove = true;
					}
					break;
				case 114:
					// The first six bytes are compared with fixed patterns. The first sets
					// support_wall_switch, the second turns every class 38 entry already in
					// event_cmd_Status_list into a controllable siren and drops this entry, and
					// the last two run manufacturer_specific.
					if (1 == parameters[0] && 60 == parameters[1] && 0 == parameters[2] && 1 == parameters[3]
							&& 0 == parameters[4] && (3 == parameters[5] || 18 == parameters[5])) {
						support_wall_switch = 1;
					}
					else if (0 == parameters[0] && -124 == parameters[1] && 3 == parameters[2]
							&& 19 == parameters[3] && 1 == parameters[4] && 11 == parameters[5]) {
						int index = 0;
						for (CmdStatus tempData : event_cmd_Status_list) {
							if (38 == tempData.cmd_class) {
								tempData.support_system = 1;
								tempData.support_buzzer = 1;
								tempData.support_alarm = 1;
								tempData.support_access_control = 1;
								tempData.parse_str += "\n Siren";
								tempData.parameters = event_cmd_Status_list.get(index).parameters;
								tempData.isControllble = 1;
								event_cmd_Status_list.set(index, tempData);
							}
							index++;
						}
						remove = true;
					}
					else if (0 == parameters[0] && -122 == parameters[1] && 0 == parameters[2]
							&& 1 == parameters[3] && 0 == parameters[4] && 3 == parameters[5]) {
						manufacturer_specific(gen, spec);
					}
					else if (0 == parameters[0] && -122 == parameters[1] && 0 == parameters[2]
							&& 1 == parameters[3] && 0 == parameters[4] && 38 == parameters[5]) {
						manufacturer_specific(gen, spec);
					}
					isControllble = 0;
					break;
				case 121:
					// Class 121 is recognized only for cmd 2. Other commands leave every flag
					// unchanged.
					if (2 == cmd) {
						support_sound_switch = 1;
						support_switch_type = 1;
						isControllble = 1;
					}
					break;
				case 128:
					support_battery = 1;
					is_support_input = 1;
					live_str = String.valueOf(parameters[0]);
					scale_str = "%";
					parse_str += "\nBattery";			
					sensor_compare_string = "Battery";
					break;
				case 143:
					// Only a color-bulb payload is decoded here. The other SceneUtil checks just
					// set flags, and every class 143 entry ends controllable.
					if (checkIsColorBulb(parameters)) {
						support_switch = 1;
						support_multilevel_switch = 1;
						support_colorful = 1;
						ByteBuffer bb = ByteBuffer.wrap(parameters);
						bb.get();
						// Skips the count byte and reads at most two length-prefixed commands,
						// stopping at a zero length. For example, 2, 3, 0x26, 0x01, 0x63 reads the
						// three-byte command 0x26 0x01 0x63, and because 0x26 is 38 the status
						// becomes 0x63, which is 99.
						for (int i = 0; i < 2; i++) {
							int cmd_length = bb.get();
							if (0 == cmd_length) {
								break;
							}
							byte[] cmd_bytes = new byte[cmd_length];
							bb.get(cmd_bytes, 0, cmd_length);
							if (38 == (cmd_bytes[0] & 0xff)) {
								cmd_on_off_status = cmd_bytes[cmd_length - 1];
							}
						}
					}
					else if (SceneUtil.checkIsZXT310(parameters)) {
						support_avir_extender = 1;
					}
					else if (SceneUtil.checkIsSoundSwitch(parameters)) {
						support_sound_switch = 1;
					}
					else if (SceneUtil.checkConfioMultiChannel(parameters)) {
						support_switch = 1;
						support_other_type = 1;
						support_multichannal_switch = 1;
					}
					isControllble = 1;
					break;
				case 148:
					support_scene_control = 1;
					live_str = String.valueOf(parameters[5]);
					break;
				case 156:
					switch (parameters[1]) {
					case 0x00:
						support_sensor = "Grneral Propose Alarm";
						break;
					case 0x01: 
						support_smoke = 1;
						support_sensor = "Smoke";
						// Kinds 1 to 5 report 1 for any nonzero parameters[2]. Kind 0 only sets
						// the label.
						cmd_on_off_status = (0 == parameters[2]) ? 0 : 1;
						break;
					case 0x02:
						support_co = 1;
						support_sensor = "CO";
						cmd_on_off_status = (0 == parameters[2]) ? 0 : 1;
						break;
					case 0x03:
						support_co2 = 1;
						support_sensor = "CO2";
						cmd_on_off_status = (0 == parameters[2]) ? 0 : 1;
						break;
					case 0x04:
						support_heat = 1;
						support_sensor = "Heat";
						cmd_on_off_status = (0 == parameters[2]) ? 0 : 1;
						break;
					case 0x05:
						support_water = 1;
						support_sensor = "Water";
						cmd_on_off_status = (0 == parameters[2]) ? 0 : 1;
						break;
					default:
						break;
					}
					isControllble = 0;
					break;
				case 254:
					// Class 254 is handled only for cmd 3, and class 255 only for cmd 248. Other
					// commands fall through with nothing set.
					if (3 == cmd) {
						support_inactive_alarm = 1;
						cmd_on_off_status = parameters[0] & 0xff;
						isControllble = 0;
					}
					break;
				case 255:
					if (248 == cmd) {
						support_avir_extender = 1;
						isControllble = 1;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Walks a count byte followed by length-prefixed commands and returns true on the first
	 * command starting with 51. A truncated buffer or a zero length throws inside the try and
	 * yields false.
	 */
	private boolean checkIsColorBulb(byte[] _pra_bytes) {
		ByteBuffer bb = ByteBuffer.wrap(_pra_bytes);
		try {
			int count = bb.get() & 0xff;
			for (int i = 0; i < count; i++) {
				byte cmd_length = bb.get();
				byte[] cmd_bytes = new byte[cmd_length];
				bb.get(cmd_bytes, 0, cmd_length);
				if (51 == (cmd_bytes[0] & 0xff)) {
					return true;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void parseThermostatData(byte[] _pra_bytes) {

		// From parameters[1], bits 5 to 7 give precision, 3 to 4 the scale and 0 to 2 the size.
		// For example, 0x22 gives precision 1, Celsius and size 2.
		String byte2 = String.format("%8s", Integer.toBinaryString(_pra_bytes[1] & 0xFF)).replace(' ', '0');
		int precision =	Integer.valueOf(byte2.substring(0, 3), 2);
		int sc = Integer.valueOf(byte2.substring(3, 5), 2);
		int size = Integer.valueOf(byte2.substring(5, 8), 2);
		// The high part is taken from the signed shift of parameters[2], so a negative two-byte
		// value keeps its sign.
		String byte3 = String.format("%16s", Integer.toBinaryString(_pra_bytes[2] << 8)).replace(' ', '0');
		String byte4 = String.format("%16s", Integer.toBinaryString(_pra_bytes[3] & 0xFF)).replace(' ', '0');
		long results = 0;
		try {
			// For example, bytes 0x00 0xE1 give 225, and with precision 1 the shown value is
			// truncated to 22. Bytes 0xFF 0x38 give -256 + 56 = -200, shown as -20.
			long bytes34 = _pra_bytes[2] << 8;
			int bytes42 = Integer.valueOf(byte4, 2);
			results = bytes34 + bytes42;
		}
		catch(NumberFormatException e) {
			results = 0;
		}
		// For sizes 0 and 1 only the signed parameters[2] is used, so 0xF6 reads as -10.
		if (1 >= size) {
			results = _pra_bytes[2];
		}
		is_support_input = 1;

		int value;
		if (precision != 0) {
			value = (int)(results / Math.pow(10,precision));
		}
		else {
			value = (int) results;
		}

		if (0 == sc) {
			parse_str += "\nTemperature ";
			live_str = String.valueOf(value);
			scale_str = "°C";	
		}
		else {
			parse_str += "\nTemperature ";
			live_str = String.valueOf(value);
			scale_str = "°F";										
		}

		// These are the enclosing object's fields, so the last thermostat entry parsed sets the
		// scene's thermostat reading.
		temperature_str_Thermostat = live_str;
		temperature_scale_Thermostat = scale_str;								
	}

	/**
	 * In the byte layout used here, [3] is the state, [4] the notification type and [5] the event.
	 * With _pra_flag true, door/window events and the home-security state are toggled in place.
	 * Otherwise bytes are only read.
	 */
	public void notification_sensor(byte[] _pra_bytes, boolean _pra_flag) {
		if (_pra_flag) {
			switch (_pra_bytes[4]) {
			case  1:
				support_smoke = 1;
				support_sensor = "Smoke";
				// The send branch maps the state byte differently per type. Smoke and water give 0
				// for 255, CO2 and heat give 1, and CO gives 1 for any byte from 128 to 255.
				if ((byte)255 == _pra_bytes[3]) {
					cmd_on_off_status = 0;
				}
				else {
					cmd_on_off_status = 1;
				}
				break;
			case  2:
				support_co = 1;
				support_sensor = "CO";
				if (0 > _pra_bytes[3]) {
					cmd_on_off_status = 1;						
				}
				else {
					cmd_on_off_status = 0;
				}
				break;
			case  3:
				support_co2 = 1;
				support_sensor = "CO2";
				if ((byte)255 == _pra_bytes[3]) {
					cmd_on_off_status = 1;						
				}
				else {
					cmd_on_off_status = 0;
				}
				break;
			case  4:
				support_heat = 1;
				support_sensor = "Heat";
				if ((byte)255 == _pra_bytes[3]) {
					cmd_on_off_status = 1;						
				}
				else {
					cmd_on_off_status = 0;
				}
				break;
			case  5:
				support_water = 1;
				support_sensor = "Water";
				if ((byte)255 == _pra_bytes[3]) {
					cmd_on_off_status = 0;						
				}
				else {
					cmd_on_off_status = 1;
				}
				break;
			case  6:
				support_access_control = 1;
				// Events 22 and 23 swap in place, so a stored 22 is sent as 23 with status 0, and
				// 23 as 22 with status 1. Other access-control events only set
				// support_access_control.
				if (22 == _pra_bytes[5] || 23 == _pra_bytes[5]) {
					support_window_door = 1;
					if (22 == _pra_bytes[5]) {
						_pra_bytes[5]  = 23; 
						cmd_on_off_status = 0;	
					}
					else {
						_pra_bytes[5]  = 22;
						cmd_on_off_status = 1;
					}
					support_sensor = "Door/Window";
				}
				break;
			case  7:
				support_home_security = 1;
				if (3 == _pra_bytes[5]) {
					support_tamper = 1;
					cmd_on_off_status = 1;	
					support_sensor = "Tamper";
				}
				else if (4 == _pra_bytes[5]) {
					support_tamper = 1;
					cmd_on_off_status = 0;	
					support_sensor = "Tamper";
				}
				else if (7 == _pra_bytes[5]) {
					support_motion = 1;
					cmd_on_off_status = 1;	
					support_sensor = "Motion";
				}
				else if (8 == _pra_bytes[5]) {
					support_motion = 1;
					cmd_on_off_status = 1;	
					support_sensor = "Motion";
				}
				else if (1 == _pra_bytes[5] || 2 == _pra_bytes[5] || 6 == _pra_bytes[5]) {
					support_intrusion = 1;
					cmd_on_off_status = 1;
					support_sensor = "Intrusion";
				}
				else if (0x99 == (_pra_bytes[5] & 0xFF)) {
					support_doorbell_click_alarm = 1;
					cmd_on_off_status = 1;
					support_sensor = "DoorbellClickAlarm";
				}

				// The state byte toggles between 0 and 255 after the event match. Its status
				// overrides the one the event set.
				if (0 == _pra_bytes[3]) {
					_pra_bytes[3] = (byte)255;
					cmd_on_off_status = 1;	
				}
				else {
					_pra_bytes[3] = 0;
					cmd_on_off_status = 0;
				}
				break;
			case  8:
				support_power_management = 1;
				support_sensor = "Power management";
				break;
			case  9:
				support_system = 1;
				support_sensor = "System";
				break;
			case  10:
				support_panic = 1;
				support_emergency = 1;
				support_sensor = "Emergency";
				if (0 == _pra_bytes[3]) {
					cmd_on_off_status = 0;	
				}
				else {
					cmd_on_off_status = 1;
				}
				break;
			case  11:
				support_clock = 1;
				support_sensor = "Clock";
				break;
			case  12:
				support_appiance = 1;
				support_sensor = "Appiance";
				break;
			case  13:
				support_home_health = 1;
				support_sensor = "Home health";
				break;
			case  18:
				support_co = 1;
				support_sensor = "CO";
				if (0 == _pra_bytes[3]) {
					cmd_on_off_status = 0;
				}
				else {
					cmd_on_off_status = 1;
				}
				break;
			default:
				break;
			}				
		}
		else {
			// generic and specific here are this entry's fields. With them at 16 and 5 and the
			// first four bytes zero, the entry is a controllable siren, and types 1, 6, 7 and 10
			// with events 1 to 3 map to codes 1 to 6.
			if (0 == _pra_bytes[0] && 0 == _pra_bytes[1] && 0 == _pra_bytes[2] && 0 == _pra_bytes[3] && 16 == generic && 5 == specific) {
				support_access_control = 2;
				support_buzzer = 1;
				support_alarm = 1;
				isControllble = 1;
				switch (_pra_bytes[4]) {
				case  1:
					cmd_on_off_status = 1;
					break;
				case  6:
					cmd_on_off_status = 2;
					break;
				case 10:
					if (1 == _pra_bytes[5]) {
						cmd_on_off_status = 4;
					}
					else if (2 == _pra_bytes[5]) {
						cmd_on_off_status = 5;
					}
					else if (3 == _pra_bytes[5]) {
						cmd_on_off_status = 6;
					}
					break;
				case 7:
					cmd_on_off_status = 3;
					break;
				default:
					break;
				}
			}
			else {
				// Display branch for every other notification. A state byte of -1, that is 255,
				// reports 1 for types 1 to 5.
				switch (_pra_bytes[4]) {
				case  1:
					support_smoke = 1;
					support_sensor = "Smoke";
					if ((byte)-1 == _pra_bytes[3]) {
						cmd_on_off_status = 1;
					}
					else {
						cmd_on_off_status = 0;
					}
					break;
				case  2:
					support_co = 1;
					support_sensor = "CO";
					if ((byte)-1 == _pra_bytes[3]) {
						cmd_on_off_status = 1;		
					}
					else {
						cmd_on_off_status = 0;
					}
					break;
				case  3:
					support_co2 = 1;
					support_sensor = "CO2";
					if ((byte)-1 == _pra_bytes[3]) {
						cmd_on_off_status = 1;						
					}
					else {
						cmd_on_off_status = 0;
					}
					break;
				case  4:
					support_heat = 1;
					support_sensor = "Heat";
					if ((byte)-1 == _pra_bytes[3]) {
						cmd_on_off_status = 1;						
					}
					else {
						cmd_on_off_status = 0;
					}
					break;
				case  5:
					support_water = 1;
					support_sensor = "Water";
					if ((byte)-1 == _pra_bytes[3]) {
						cmd_on_off_status = 1;						
					}
					else {
						cmd_on_off_status = 0;
					}
					break;
				case  6:
					support_access_control = 1;
					if (22 == _pra_bytes[5] || 23 == _pra_bytes[5]) {
						support_window_door = 1;
						if (22 == _pra_bytes[5]) {
							cmd_on_off_status = 1;		
						}
						else {
							cmd_on_off_status = 0;
						}
						support_sensor = "Door/Window";
					}
					break;
				case  7:
					support_home_security = 1;
					if(3 == _pra_bytes[5])
					{
						support_tamper = 1;
						cmd_on_off_status = 1;		
						support_sensor = "Tamper";
					}
					else if(4 == _pra_bytes[5])
					{
						support_tamper = 1;
						cmd_on_off_status = 0;		
						support_sensor = "Tamper";
					}
					else if(7 == _pra_bytes[5])
					{
						support_motion = 1;
						cmd_on_off_status = 1;		
						support_sensor = "Motion";
					}
					else if(8 == _pra_bytes[5])
					{
						support_motion = 1;
						cmd_on_off_status = 1;		
						support_sensor = "Motion";
					}
					else if (1 == _pra_bytes[5] || 2 == _pra_bytes[5] || 6 == _pra_bytes[5]) {
						support_intrusion = 1;
						cmd_on_off_status = 1;
						support_sensor = "Intrusion";
					}
					else if (0x99 == (_pra_bytes[5] & 0xFF)) {
						support_doorbell_click_alarm = 1;
						cmd_on_off_status = 1;
						support_sensor = "DoorbellClickAlarm";	
					}
					// A zero state byte forces status 0 after any event match, so an intrusion
					// event with state 0 reads as 0.
					if (0 == _pra_bytes[3]) {
						cmd_on_off_status = 0;	
					}
					break;
				case  8:
					support_power_management = 1;
					support_sensor = "Power management";
					break;
				case  9:
					support_system = 1;
					support_sensor = "System";
					break;
				case  10:
					support_panic = 1;
					support_emergency = 1;
					support_sensor = "Emergency";
					if (0 == _pra_bytes[3]) {
						cmd_on_off_status = 0;	
					}
					else {
						cmd_on_off_status = 1;
					}
					break;
				case  11:
					support_clock = 1;
					support_sensor = "Clock";
					break;
				case  12:
					support_appiance = 1;
					support_sensor = "Appiance";
					break;
				case  13:
					support_home_health = 1;
					support_sensor = "Home health";
					break;
				case  18:
					support_co = 1;
					support_sensor = "CO";
					// Events 1 to 4 report 1 and other events 0. A zero state byte then forces 0.
					if (4 >= _pra_bytes[5] && 1 <= _pra_bytes[5]) {
						cmd_on_off_status = 1;	
					}
					else {
						cmd_on_off_status = 0;
					}
					if (0 == _pra_bytes[3] && 6 != _pra_bytes[4]) {
						cmd_on_off_status = 0;	
					}
					break;
				default:
					break;
				}
			}
		}			
		// Runs for every path, including the siren branch that sets no label. It appends the
		// enclosing object's current support_sensor, which may come from an earlier entry.
		parse_str+= "\n" + support_sensor;
	}

	/**
	 * Returns false only for a remote control (generic 1, specific 1) or a wall controller
	 * (generic 24, specific 1). Display-mode class 32 uses the result as its remove verdict.
	 */
	public boolean manufacturer_specific(int _pra_generic, int _pra_specific) {
		if (7 == _pra_generic) {
			if (1 == _pra_specific) {
				support_panic = 1;
			}
		}
		else if (1 == _pra_generic) {
			if (1 == _pra_specific) {
				support_remote_control = 1;
				return false;
			}
		}
		else if (24 == _pra_generic && 1 == _pra_specific) {
			support_wall_controller = 1;
			cmd_on_off_status = parameters[0];	
			return false;
		}
		return true;
	}

	/**
	 * Only generic 8 is handled. Specifics 1 and 4 set the setpoint flag, while specific 6 looks
	 * at parameters[1] and becomes either a setpoint or a plain thermostat with the temperature
	 * flag cleared.
	 */
	public void sensor_multilevel_type(int  _pra_generic, int _pra_specific) {
		if (8 == _pra_generic) {
			if (1 == _pra_specific) support_setpoint_thermostat = 1;
			else if (4 == _pra_specific) support_setpoint_thermostat = 1;								
			else if (6 == _pra_specific) {
				if (0x42 == parameters[1]) {
					support_setpoint_thermostat = 1;
				}
				else {
					support_thermostat = 1;
					support_temperature = -1;
				}
			}
		}
	}

	public void sensor_type(byte[] _pra_bytes) {

		// The precision is parameters[1] shifted right by five, the scale is bits 3 to 4 and the
		// size is bits 0 to 2. For example, 0x22 gives precision 1, scale 0 and size 2.
		int precision    = (_pra_bytes[1] >> 5) & 0xFF;
		int sc       = (_pra_bytes[1] >> 3) & 3;
		int size      =  _pra_bytes[1] & 7;
		// The value starts at byte 2 and the last array byte is excluded. For example, 1, 0x22,
		// 0x00, 0xE1, 0x00 reads the short 225, which is shown as 22 °C. getShort and getInt throw
		// if the array is too short.
		ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(_pra_bytes, 2, _pra_bytes.length-1));
		long sensor_value = 0;
		if (size == 4) {
			sensor_value = bb.getInt(); 
		}
		else if (size == 2) {
			sensor_value = bb.getShort();
		}
		else {
			sensor_value = bb.get();
		}

		// parameters[0] is the sensor type. Types 1, 3, 5 and 38 append a label and also update
		// the scene-wide reading fields, while other types go to parseSensorScale, which replaces
		// the label.
		switch (_pra_bytes[0]) {
		case  1:
			// Temperature is flagged only when this entry is not already a setpoint thermostat, so
			// sensor_multilevel_type must run first for classes 64, 67 and 68.
			if (-1 == support_setpoint_thermostat) support_temperature = 1;
			is_support_input = 1;
			if (precision != 0) {
				int value = (int) (sensor_value / Math.pow(10, precision));
				if (0 == sc) {
					parse_str  += "\nTemperature ";
					live_str    = String.valueOf(value);
					scale_str   ="°C";
				}
				else {
					parse_str  += "\nTemperature ";
					live_str    = String.valueOf(value);
					scale_str   ="°F";	

				}
			}
			else {
				if (0 == sc) {
					parse_str  += "\nTemperature ";
					live_str  = String.valueOf((int) sensor_value);
					scale_str  ="°C";	
				}
				else {
					parse_str  += "\nTemperature ";
					live_str    = String.valueOf((int) sensor_value);
					scale_str   ="°F";	
				}
			}
			sensor_compare_string = "Temperature";
			temperature_str = live_str;
			temperature_scale = scale_str;				
			break;
		case  3:
			support_luminance = 1;
			is_support_input = 1;
			if (precision != 0)
				live_str = String.valueOf((int) (sensor_value / Math.pow(10,precision)));
			else
				live_str = String.valueOf(sensor_value);
			Log.e("eddie", "scale="+sc);
			// Scale 0 is shown as "%" and any other scale as "Lux". The humidity and CH4 cases
			// below use the same two units.
			if (0 == sc) {
				parse_str  += "\nLuminance ";
				scale_str   = "%";			
			}
			else {
				parse_str  += "\nLuminance ";
				scale_str  = "Lux";
			}
			sensor_compare_string = "Luminance";
			luminance_str = live_str;
			luminance_scale = scale_str;									
			break;
		case  5:
			support_humidity = 1;
			is_support_input = 1;
			if (precision != 0)
				live_str = String.valueOf((int) (sensor_value / Math.pow(10,precision)));
			else
				live_str = String.valueOf(sensor_value);
			if (0 == sc) {
				parse_str  += "\nHumidity ";
				scale_str   = "%";			
			}
			else {
				parse_str  += "\nHumidity ";
				scale_str  = "Lux";
			}
			sensor_compare_string = "Humidity";
			humidity_str = live_str;
			humidity_scale = scale_str;
			break;
		case  38:
			support_ch4 = 1;
			is_support_input = 1;
			if (precision != 0)
				live_str = String.valueOf((int) (sensor_value / Math.pow(10,precision)));
			else
				live_str = String.valueOf(sensor_value);
			if (0 == sc) {
				parse_str  += "\nCH4 ";
				scale_str   = "%";			
			}
			else {
				parse_str  += "\nCH4 ";
				scale_str  = "Lux";
			}
			sensor_compare_string = "CH4";
			ch4_str = live_str;
			ch4_scale = scale_str;
			break;
		default:
			support_multilevel_sensor = 1;
			live_str = parseSensorValue(sensor_value, precision);
			parseSensorScale(_pra_bytes[0], sc, this);
			break;
		}
	}

	/**
	 * Parses the room's three node ids (fields 1 to 3, after the name), which sets support flags
	 * on this entry, then returns the node id stored for the first matching kind: temperature,
	 * then humidity, then luminance. Returns 0 if none match.
	 */
	public int scene_room_selete(String strArray_room[], int tmp_generic, int tmp_specific, int device_support_type, int routing_sensor_binary) {
		// Field 0 of the room array is not read. Fields 1 to 3 must be numeric or Integer.valueOf
		// throws.
		int roomNode_index = 0, loopRoomNode = 1;
		int temp_temperature_index = Integer.valueOf(strArray_room[1]);
		int temp_humidity_index = Integer.valueOf(strArray_room[2]);
		int temp_luminance_index = Integer.valueOf(strArray_room[3]);
		// parse_Parameters runs once, with this entry's cmd_class and parameters and the first room
		// node found; the flag it sets picks the node below.
		while (loopRoomNode <= 3) {
			String tempRoomNode[] = z_share_data.node_info_map.get("" + strArray_room[loopRoomNode]);
			if (null != tempRoomNode) {
				parse_Parameters(Integer.valueOf(tempRoomNode[3]), Integer.valueOf(tempRoomNode[4]), Integer.valueOf(tempRoomNode[1]), Integer.valueOf(tempRoomNode[2]) ,false,false);
				break;
			}
			loopRoomNode += 1;
		}
		// The flags tested here were just set by parse_Parameters on this entry. The chosen id
		// goes back to the constructor as the node to describe.
		if (1 == support_temperature) roomNode_index = temp_temperature_index;
		else if (1 == support_humidity) roomNode_index = temp_humidity_index;
		else if (1 == support_luminance) roomNode_index = temp_luminance_index;

		return roomNode_index;
	}
		
	/**
	 * Only generic 0x40 with specific 0x7 is recognized, and it sets support_garage. Every other
	 * pair does nothing.
	 */
	private void checkBarrierOperator(int generic, int specific){
		if (0x40 == generic) {
			if (0x7 == specific) {
				support_garage = 1;
				Log.e("clement", "support garage");
			}
		}
	}
	/**
	 * Same header and value layout as display-mode class 50, shifted four bytes by the
	 * encapsulation: [4] type and rate bit, [5] precision, scale and size, then the value from
	 * [6]. The rounded reading becomes both live_str and the status.
	 */
	private void parseMultiMeterData(byte[] _pra_bytes){
		
		String s_byte1 = String.format("%8s", Integer.toBinaryString(_pra_bytes[4] & 0xFF)).replace(' ', '0');
		String s_byte2 = String.format("%8s", Integer.toBinaryString(_pra_bytes[5] & 0xFF)).replace(' ', '0');
		int scale = Integer.valueOf(s_byte1.substring(0, 1) + s_byte2.substring(3, 5), 2); 
		Integer.valueOf(s_byte1.substring(1, 3), 2);
		int meterType = Integer.valueOf(s_byte1.substring(3, 8), 2); 
		int precision =	Integer.valueOf(s_byte2.substring(0, 3), 2);
		int size = Integer.valueOf(s_byte2.substring(5, 8), 2); 
		double value = 0;
		// For example, size 2 bytes 0x04 0xB0 at [6] and [7] give 1200, and precision 2 gives
		// s_power 12.0 with ac_power 12.
		for (int i = 6, s = (size - 1) * 8;i < size + 6; i++, s -= 8) {
			String s_value = String.format("%32s", Integer.toBinaryString((_pra_bytes[i] & 0xFF) << s)).replace(' ', '0');
			value += Long.valueOf(s_value, 2);
		}
		double  s_power = value/(Math.pow(10,precision));
		int  ac_power = (int) Math.round(s_power);
		
		// the previous value bytes are only read, not used
		if (0 != (Integer.valueOf(String.format("%16s", Integer.toBinaryString((_pra_bytes[size + 6] & 0xFF) << 8)).replace(' ', '0'), 2) + Integer.valueOf(String.format("%16s", Integer.toBinaryString(_pra_bytes[size + 6 + 1] & 0xFF)).replace(' ', '0'), 2))) {
			for (int i = size + 8, s = (size - 1) * 8;i < size + 8 + size; i++, s -= 8) {
				Long.valueOf(String.format("%32s", Integer.toBinaryString((_pra_bytes[i] & 0xFF) << s)).replace(' ', '0'), 2);
			}
		}
		live_str = String.valueOf(ac_power);
		cmd_on_off_status = ac_power;
		switch(meterType){
		case 1:
			switch(scale)
			{
			case 0:
				scale_str = "kWh";
				live_str = String.valueOf(s_power);
				break;
			case 1:
				scale_str = "kVAh";
				break;
			case 2:
				scale_str = "W";
				// The switch to kW uses the character count of the rounded value. 1500 has four
				// characters and is shown as 1.5 kW, while 999 stays in W.
				if (live_str.length() >= 4) {
					scale_str = "kW";
					live_str = String.valueOf(Math.round(ac_power / 1000.0 * 10.0) / 10.0);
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
			default:
				break;
			}
			parse_str += "\nPower meter";
			break;
		case 2:
			switch(scale)
			{
			case 0:
				scale_str = "C.M";
				break;
			case 1:
				scale_str = "C.F";
				break;
			case 3:
				scale_str = "Pulse";
				break;
			default:
				break;
			}
			parse_str += "\nGas meter";
			break;
		case 3:
			switch(scale)
			{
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
			default:
				break;
			}
			parse_str += "\nWater meter";
			break;
		}
	}
	
	/**
	 * Encodes the entered value into an encapsulated meter report at parameters[6] onward, using
	 * the size and precision in bytes 4 and 5, and shows it in live_str.
	 */
	private void parseMultiMeterDataforSet(byte[] _pra_bytes){
		
		String s_byte1 = String.format("%8s", Integer.toBinaryString(_pra_bytes[4] & 0xFF)).replace(' ', '0');
		String s_byte2 = String.format("%8s", Integer.toBinaryString(_pra_bytes[5] & 0xFF)).replace(' ', '0');
		int scale = Integer.valueOf(s_byte1.substring(0, 1) + s_byte2.substring(3, 5), 2); 
		Integer.valueOf(s_byte1.substring(1, 3), 2);
		int meterType = Integer.valueOf(s_byte1.substring(3, 8), 2); 
		int precision =	Integer.valueOf(s_byte2.substring(0, 3), 2);
		int size = Integer.valueOf(s_byte2.substring(5, 8), 2); 
		
		double  divisor = Math.pow(10, precision);
		
		if (precision > 0) {
			// The entered value is scaled in place. For example, 23 with precision 1 becomes 230,
			// and dividing by divisor below gives back 23.0 for live_str.
			dialog_setting_input_value *= (int) Math.pow(10, precision);
		}
		
		// Splits the low bytes little-end first and reverses them through the backed list view.
		// For example, 230 with size 2 becomes 0x00 then 0xE6.
		int[] intArr = new int[size];
		for (int i = 0; i < size; i++)
			intArr[i] = (dialog_setting_input_value >> (i * 8)) & 0xFF;
		Collections.reverse(Ints.asList(intArr));
		
		for (int i = 0; i < size; i++) {
			// Writes size bytes from parameters[6]. The array must hold at least size plus 6
			// bytes.
			parameters[i+6] = (byte)intArr[i];
		}
		
		double value = dialog_setting_input_value;
		double fp_power = value / divisor;
		
		long ac_power = Math.round(fp_power);
		
		// For meter type 1, scale 0 shows the same unrounded value, and every scale here reuses
		// the display unit table.
		live_str = String.valueOf(fp_power);
		cmd_on_off_status = (int)ac_power;
		switch(meterType){
		case 1:
			switch(scale)
			{
			case 0:
				scale_str = "kWh";
				live_str = String.valueOf(fp_power);
				break;
			case 1:
				scale_str = "kVAh";
				break;
			case 2:
				scale_str = "W";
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
			default:
				break;
			}
			parse_str += "\nPower meter";
			break;
		case 2:
			switch(scale)
			{
			case 0:
				scale_str = "C.M";
				break;
			case 1:
				scale_str = "C.F";
				break;
			case 3:
				scale_str = "Pulse";
				break;
			default:
				break;
			}
			parse_str += "\nGas meter";
			break;
		case 3:
			switch(scale)
			{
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
			default:
				break;
			}
			parse_str += "\nWater meter";
			break;
		}
	}
  }
}
