package com.cydenex.mCamView2.HDFragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData.CmdStatus;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

/**
 * This fragment collects scene action entries into scene_single_data through the handlers below,
 * then sends them.
 */
public class SceneThenSelectionFragment extends SVFragment implements
		View.OnTouchListener {

	private static final int Authentication_dialog = 0;
	private static final String _TAG = "SceneThenSelection";
	Typeface font;

	Animation animSlide_up;
	Bundle bundle;
	Intent intent;
	Button[] carera = null;
	Button[] rooms = null;
	Button[] devices = null;

	CameraData cd;

	TextView choose_one;
	TextView first_text;
	TextView sequencerTextView;
	TextView textView2;
	TextView textView3;
	TextView textView4;

	CmdStatus cmd_data;
	CmdStatus cmd_data_for_airc;
	CmdStatus cmd_data_multichannel_switch;

	LinearLayout scene_add_gateway;
	LinearLayout scene_add_room;
	LinearLayout scene_add_actors;
	LinearLayout pop_linear;
	LinearLayout scene_add_group;
	LinearLayout slide_up;

	DisplayMetrics dm;

	int height;
	int isMulti;
	int isMultiLevel;
	int muti_switch_value;
	PopupWindow popWindow;
	ZwaveSceneAllInfoData scene_single_data;
	ScrollView scrollView;
	int smart_show;
	int subCmdClass;
	SeekBar switch_seek_bar;
	int vHeight;
	int vWidth;
	private ZwaveSceneThenSeleteViewModel viewModel;

	Button zwave_room_button;
	Button zwave_device_button;
	Button zwave_camera_button;
	Button zwave_sequencer_button;
	Button zwave_group_button;

	/**
	 * These are created eagerly, so they are non-null from construction.
	 */
	ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
	ZwaveRoomInfoData zGroupData_get = new ZwaveRoomInfoData();
	ZwaveParseData zData_get = new ZwaveParseData();
	boolean alarm_switch = false;
	boolean support_alarm = false;
	boolean support_curtain = false;
	boolean support_switch = false;
	boolean support_multilevel_switch = false;
	boolean isControllable = false;
	/**
	 * -1 is the starting value before any assignment.
	 */
	int routing_sensor_binary = -1;

	/**
	 * These are selection codes, and some share a value: CAMERA_PUSH and SMOKE are both 6,
	 * GROUP_BT and MOTION are both 7, HOUSE_MODE and SUPPORT_HEAT are both 16, SLEEP_MODE and
	 * SUPPORT_WATER are both 17, AWAY_MODE and SUPPORT_FREEZE are both 18, and CAMERA_PATROL and
	 * SELECT_HOUSE_FAILED are both 35. A switch over them cannot list both names of a pair.
	 */
	final int ROOM_BT = 0;
	final int GROUP_BT = 7;
	final int CAMERA_SD = 1;
	final int CAMERA_NAS = 2;
	final int CAMERA_EMAIL = 3;
	final int CAMERA_SPEAKER = 4;
	final int DEVICE_TEST = 5;
	final int CAMERA_PUSH = 6;
	final int CAMERA_PATROL = 35;
	final int HOUSE_MODE = 16;
	final int SLEEP_MODE = 17;
	final int AWAY_MODE = 18;
	final int SMOKE = 6;
	final int MOTION = 7;
	final int WINDOW_DOOR = 8;
	final int LUMINANCE = 9;
	final int TEMPERATURE = 10;
	final int HUMIDITY = 11;
	final int BATTERY = 12;
	final int ALARM_SWITCH = 13;
	final int SUPPORT_CO = 14;
	final int SUPPORT_CO2 = 15;
	final int SUPPORT_HEAT = 16;
	final int SUPPORT_WATER = 17;
	final int SUPPORT_FREEZE = 18;
	final int SUPPORT_TAMPER = 19;
	final int SUPPORT_AUX = 20;
	final int SUPPORT_TILT = 21;
	final int GLASS_BREAK = 22;
	final int CURTAIN = 23;
	final int ALARM_CONTROLLALBE = 24;
	final int SWITCH = 25;
	final int COLORFUL = 26;
	final int COLORFUL_SWITCH = 27;
	final int POWER_METER = 28;
	final int DOOR_LOCK = 29;
	final int INTRUSION = 30;
	final int ROUTING_SENSOR_BINARY = 31;
	final int SELECT_ITEM_FAILED = 32;
	final int ROOM_NO_SENSOR = 33;
	final int ROOM_NO_SWITCH_DEVICE = 34;
	final int SELECT_HOUSE_FAILED = 35;

	ZwaveShareData shareData = ZwaveShareData.instance();
	int selectTime = 0;
	boolean isSupportHotkeyAndGroup = false;
	boolean isOnlyHasABUSDeviceInIF = false;

	private int first_text_y = 0;
	private AlertCustomDialog roomThenDailog;
	private Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message starts from a fresh CmdStatus copied from
			// cmd_data_multichannel_switch, so that field must be set before this handler gets a
			// message. Otherwise the reads below fail on null.
			CmdStatus cmdData_top = scene_single_data.createCmdStatusObj();
			// The remaining seconds travel in the message Bundle under "remainSec"; if that key is
			// absent, 0 is used and stored in each entry built here.
			int remainSec = msg.getData().getInt("remainSec", 0);
			cmdData_top.generic = cmd_data_multichannel_switch.generic;
			cmdData_top.specific = cmd_data_multichannel_switch.specific;
			cmdData_top.node_id = cmd_data_multichannel_switch.node_id;
			cmdData_top.node_name = cmd_data_multichannel_switch.node_name;
			cmdData_top.cmdLen = 7;
			cmdData_top.cmd_class = cmd_data_multichannel_switch.cmd_class;
			cmdData_top.cmd = cmd_data_multichannel_switch.cmd;
			cmdData_top.support_multichannal_switch = 1;
			cmdData_top.support_switch = 1;
			// A new 25-byte array per entry keeps entries from sharing parameter storage. Only
			// indices 0 to 4 are written, so the rest stay 0.
			cmdData_top.parameters = new byte[25];
			cmdData_top.remain_sec = remainSec;
			// Cases 1 to 4 build entries with cmd_on_off_status and subCmdClass at parameters[2].
			// Cases 6 to 9 use cmd_multi_status and a fixed 38 there. Any other what value adds
			// nothing and sends nothing.
			switch (msg.what) {
			// Two entries are appended here, the first with arg2 and status 0, then a second with
			// arg1 and status -1. num_action rises by two in step with them.
			case 1:
				cmdData_top.cmd_on_off_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg2;
				cmdData_top.parameters[2] = (byte) subCmdClass;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value

				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;

				// This second entry does not copy node_name, unlike the first one.
				CmdStatus cmdData_top1 = scene_single_data.createCmdStatusObj();
				cmdData_top1.generic = cmd_data_multichannel_switch.generic;
				cmdData_top1.specific = cmd_data_multichannel_switch.specific;
				cmdData_top1.node_id = cmd_data_multichannel_switch.node_id;
				cmdData_top1.cmdLen = 7;
				cmdData_top1.cmd_class = cmd_data_multichannel_switch.cmd_class;
				cmdData_top1.cmd = cmd_data_multichannel_switch.cmd;
				cmdData_top1.support_multichannal_switch = 1;
				cmdData_top1.support_switch = 1;
				cmdData_top1.cmd_on_off_status = (char) 1;
				cmdData_top1.parameters = new byte[25];
				cmdData_top1.parameters[0] = (byte) 0;
				cmdData_top1.parameters[1] = (byte) msg.arg1;
				cmdData_top1.parameters[2] = (byte) subCmdClass;
				cmdData_top1.parameters[3] = (byte) 1;
				// (byte) -1 is stored as 0xFF in the parameter array.
				cmdData_top1.parameters[4] = (byte) -1; // status value
				cmdData_top1.remain_sec = remainSec;

				scene_single_data.action_cmd_Status_list.add(cmdData_top1);
				scene_single_data.num_action++;

				finishAndSendSceneData();
				break;
			// Only arg2 values 0 and 1 are handled. Any other value falls through to break with
			// nothing added and finishAndSendSceneData not called.
			case 2:
				if (msg.arg2 == 0) {
					cmdData_top.cmd_on_off_status = (char) 0;
					cmdData_top.parameters[0] = (byte) 0;
					cmdData_top.parameters[1] = (byte) msg.arg1;
					cmdData_top.parameters[2] = (byte) subCmdClass;
					cmdData_top.parameters[3] = (byte) 1;
					cmdData_top.parameters[4] = (byte) 0; // status value

					scene_single_data.action_cmd_Status_list.add(cmdData_top);
					// num_action goes up by two while one entry is appended, so every case that
					// sends moves it by two.
					scene_single_data.num_action++;
					scene_single_data.num_action++;
					finishAndSendSceneData();

				} else if (msg.arg2 == 1) {
					cmdData_top.cmd_on_off_status = (char) 1;
					cmdData_top.parameters[0] = (byte) 0;
					cmdData_top.parameters[1] = (byte) msg.arg1;
					cmdData_top.parameters[2] = (byte) subCmdClass;
					cmdData_top.parameters[3] = (byte) 1;
					cmdData_top.parameters[4] = (byte) -1;
					scene_single_data.action_cmd_Status_list.add(cmdData_top);
					scene_single_data.num_action++;
					scene_single_data.num_action++;
					finishAndSendSceneData();
				}

				break;
			case 3:
				cmdData_top.cmd_on_off_status = (char) 1;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg1;
				cmdData_top.parameters[2] = (byte) subCmdClass;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) -1;
				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;
				scene_single_data.num_action++;
				finishAndSendSceneData();

				break;

			case 4:
				cmdData_top.cmd_on_off_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg1;
				cmdData_top.parameters[2] = (byte) subCmdClass;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value
				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;
				scene_single_data.num_action++;
				finishAndSendSceneData();
				break;

			// Same two-entry shape as case 1, but for the multilevel status, with 0 for the arg2
			// entry and 0x63 (decimal 99) for the arg1 entry.
			case 6: {
				cmdData_top.cmd_multi_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg2;
				cmdData_top.parameters[2] = (byte) 38;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value

				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;

				CmdStatus cmdData_top1 = scene_single_data.createCmdStatusObj();
				cmdData_top1.generic = cmd_data_multichannel_switch.generic;
				cmdData_top1.specific = cmd_data_multichannel_switch.specific;
				cmdData_top1.node_id = cmd_data_multichannel_switch.node_id;
				cmdData_top1.cmdLen = 7;
				cmdData_top1.cmd_class = cmd_data_multichannel_switch.cmd_class;
				cmdData_top1.cmd = cmd_data_multichannel_switch.cmd;
				cmdData_top1.support_multichannal_switch = 1;
				cmdData_top1.support_switch = 1;
				cmdData_top1.cmd_multi_status = (char) 1;
				cmdData_top1.parameters = new byte[25];
				cmdData_top1.parameters[0] = (byte) 0;
				cmdData_top1.parameters[1] = (byte) msg.arg1;
				cmdData_top1.parameters[2] = (byte) 38;
				cmdData_top1.parameters[3] = (byte) 1;
				cmdData_top1.parameters[4] = (byte) 0x63; // status value
				cmdData_top1.remain_sec = remainSec;

				scene_single_data.action_cmd_Status_list.add(cmdData_top1);
				scene_single_data.num_action++;
				finishAndSendSceneData();
			}
				break;
			case 7:
				// arg1 of -1 is excluded in both branches here, so no entry is added or sent for
				// it. Cases 8 and 9 do no such check.
				if ((msg.arg2 == 0) && (msg.arg1 != -1)) {
					cmdData_top.cmd_multi_status = (char) 0;
					cmdData_top.parameters[0] = (byte) 0;
					cmdData_top.parameters[1] = (byte) msg.arg1;
					cmdData_top.parameters[2] = (byte) 38;
					cmdData_top.parameters[3] = (byte) 1;
					cmdData_top.parameters[4] = (byte) 0; // status value
					scene_single_data.action_cmd_Status_list.add(cmdData_top);
					scene_single_data.num_action++;
					scene_single_data.num_action++;
					finishAndSendSceneData();
				} else if ((msg.arg2 == 1) && (msg.arg1 != -1)) {
					cmdData_top.cmd_multi_status = (char) 1;
					cmdData_top.parameters[0] = (byte) 0;
					cmdData_top.parameters[1] = (byte) msg.arg1;
					cmdData_top.parameters[2] = (byte) 38;
					cmdData_top.parameters[3] = (byte) 1;
					cmdData_top.parameters[4] = (byte) 0x63;
					scene_single_data.action_cmd_Status_list.add(cmdData_top);
					scene_single_data.num_action++;
					scene_single_data.num_action++;
					finishAndSendSceneData();
				}
				break;
			case 8:
				cmdData_top.cmd_multi_status = (char) 1;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg1;
				cmdData_top.parameters[2] = (byte) 38;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0x63;
				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;
				scene_single_data.num_action++;
				finishAndSendSceneData();
				break;
			case 9:
				cmdData_top.cmd_multi_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg1;
				cmdData_top.parameters[2] = (byte) 38;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value
				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;
				scene_single_data.num_action++;
				finishAndSendSceneData();
				break;
			default:
				break;
			}
		};
	};
	private Handler airHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each value defaults to 0 when its key is missing from the Bundle. A missing
			// "newAirStatus" therefore takes the single-entry path below.
			int newSetTemperature = 0;
			int newAirStatus = 0;
			int newFanPower = 0;
			ZwaveAllInfoData zwaveData = null;
			newSetTemperature = msg.getData()
					.getInt("newSetTemperature", 0);
			newAirStatus = msg.getData().getInt("newAirStatus", 0);
			newFanPower  = msg.getData().getInt("newFanPower", 0);
			// zwaveData is read here but not used further in this handler.
			zwaveData = (ZwaveAllInfoData) msg.getData()
					.getSerializable("zwaveData");

			Log.e("sceneDebug","airHandler newSetTemperature = "+newSetTemperature);
			Log.e("sceneDebug","airHandler newAirStatus = "+newAirStatus);
			Log.e("sceneDebug","airHandler newFanPower = "+newFanPower);

			//把空调模式设置进场景中
			CmdStatus cmdData_top = scene_single_data.createCmdStatusObj();
			// cmd_data_for_airc must be set before a message arrives, as every entry copies its
			// identity fields from it.
			cmdData_top.generic = cmd_data_for_airc.generic;
			cmdData_top.specific = cmd_data_for_airc.specific;
			cmdData_top.node_id = cmd_data_for_airc.node_id;
			cmdData_top.node_name = cmd_data_for_airc.node_name;
			// cmdLen differs per entry: 3 for the mode and fan entries and 5 for the set-point
			// entry, which writes three parameter bytes.
			cmdData_top.cmdLen = 3;
			cmdData_top.cmd_class = 64;
			cmdData_top.support_thermostat = 1;
			cmdData_top.cmd = cmd_data_for_airc.cmd;
			cmdData_top.parameters = new byte [25];
			// The int is narrowed to a byte, so a value outside -128..127 wraps, e.g. 200 becomes
			// -56.
			cmdData_top.parameters[0] = (byte)newAirStatus;
			scene_single_data.action_cmd_Status_list.add(cmdData_top);
			scene_single_data.num_action++;
			scene_single_data.airStatus = newAirStatus;

			// A mode of 0 records only the mode entry, and the fan and set-point fields of
			// scene_single_data are left unchanged. Any other mode adds two more entries, for
			// three in total.
			if( newAirStatus != 0 ){
				CmdStatus cmdData_top1 = scene_single_data.createCmdStatusObj();
				cmdData_top1.generic = cmd_data_for_airc.generic;
				cmdData_top1.specific = cmd_data_for_airc.specific;
				cmdData_top1.node_id = cmd_data_for_airc.node_id;
				cmdData_top1.node_name = cmd_data_for_airc.node_name;
				cmdData_top1.cmdLen = 3;
				cmdData_top1.cmd_class = 68;
				cmdData_top1.support_thermostat = 1;
				cmdData_top1.cmd = cmd_data_for_airc.cmd;
				cmdData_top1.parameters = new byte [25];
				cmdData_top1.parameters[0] = (byte)newFanPower;
				scene_single_data.action_cmd_Status_list.add(cmdData_top1);
				scene_single_data.num_action++;
				scene_single_data.fanPower = newFanPower;

				CmdStatus cmdData_top2 = scene_single_data.createCmdStatusObj();
				cmdData_top2.generic = cmd_data_for_airc.generic;
				cmdData_top2.specific = cmd_data_for_airc.specific;
				cmdData_top2.node_id = cmd_data_for_airc.node_id;
				cmdData_top2.node_name = cmd_data_for_airc.node_name;
				cmdData_top2.cmdLen = 5;
				cmdData_top2.cmd_class = 67;
				cmdData_top2.support_thermostat = 1;
				cmdData_top2.cmd = cmd_data_for_airc.cmd;
				cmdData_top2.parameters = new byte [25];
				// Bytes 0 and 1 are fixed at 2 and 1, and the set-point goes in byte 2.
				cmdData_top2.parameters[0] = 2;
				cmdData_top2.parameters[1] = 1;
				// The byte keeps the low 8 bits only, while temperature_str_Thermostat below keeps
				// the full int as text. For example, 25 gives byte 25 and "25".
				cmdData_top2.parameters[2] = (byte)newSetTemperature;
				scene_single_data.action_cmd_Status_list.add(cmdData_top2);
				scene_single_data.num_action++;
				scene_single_data.temperature_str_Thermostat = String.valueOf(newSetTemperature);
			}


			// Sent once after all entries are in, so the scene goes out with the full set for this
			// message.
			finishAndSendSceneData();
		};
	};

	private Handler roomHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dismiss runs on every message regardless of what or args. roomThenDailog must
			// already be assigned, or this fails on null.
			roomThenDailog.dismiss();
		}

	};
	@Override
	public void onBackPressed() {
		// finish() runs before the superclass back handling.
		finish();
		super.onBackPressed();
	};
}
