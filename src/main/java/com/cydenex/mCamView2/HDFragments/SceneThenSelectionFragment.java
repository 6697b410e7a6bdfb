/*
 * Lets the user add one action to a scene's or hotkey's then-list. It loads the camera, device,
 * room, group and scene records through ZwaveSceneThenSeleteViewModel and shows category buttons
 * that each open a popup of items. Each item click goes through SceneButtonOnclickListener to a
 * dialog for that kind of item. Every dialog first asks checkSceneItemSelectedState whether the
 * item already conflicts with an entry in scene_single_data.action_cmd_Status_list. It then fills
 * a CmdStatus (class, command, length, parameter bytes, remain_sec duration code) and appends it.
 * Every confirmed path ends in finishAndSendSceneData, which writes the record back and closes the
 * screen with RESULT_OK.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.SceneSequencer.SceneSequencerDialog;
import com.cydenex.utility.ToastUtil;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.Utility;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import com.cydenex.utility.SpecialZwaveDeviceType;
import java.util.Formatter;
import com.cydenex.utility.AirControlSceneDialog;
import com.cydenex.utility.Dialog.AbusGatewaySceneDialog;
import com.cydenex.utility.Dialog.FanControllerSceneSettingDialog;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelSceneSetting;
import com.cydenex.utility.Dialog.SoundSwitchSceneSettingDialog;
import com.cydenex.utility.Dialog.ZXT310SceneSettingDialog;
import com.cydenex.utility.MultiChannelPanel;
import com.cydenex.utility.ZmoteControlSceneDialog;
import android.text.InputFilter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import android.content.DialogInterface;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.TemperatureConverter;
import com.triggertrap.seekarc.SeekArc;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A fragment, through SVFragment, whose listeners all read scene_single_data, cd and viewModel, so
 * onCreateView must have run before any click is handled. It also implements View.OnTouchListener;
 * onTouch only logs down and up events and consumes them by returning true.
 */
public class SceneThenSelectionFragment extends SVFragment implements
		View.OnTouchListener {

	/**
	 * Passed to createDialog, where id 0 shares a case with 5 and opens the device notice whose OK
	 * and Cancel buttons only close it.
	 */
	private static final int Authentication_dialog = 0;
	private static final String _TAG = "SceneThenSelection";
	Typeface font;

	Animation animSlide_up;
	Bundle bundle;
	Intent intent;
	Button[] carera = null;
	Button[] rooms = null;
	Button[] devices = null;

	/**
	 * Camera record set in onCreateView. Its function_bits gate the sequencer, duration, toggle
	 * and multi-channel features, model_id picks the camera action list, and
	 * temperature_scale_is_Celsius picks the unit for every temperature label and for the
	 * thermostat dial. The thermostat dialog flips that flag in place on this shared object.
	 */
	CameraData cd;

	TextView choose_one;
	TextView first_text;
	TextView sequencerTextView;
	TextView textView2;
	TextView textView3;
	TextView textView4;

	CmdStatus cmd_data;
	/**
	 * Template for airHandler: the generic, specific, node_id, node_name and cmd of every
	 * thermostat entry airHandler builds are copied from it, so it has to be set before a message
	 * reaches that handler.
	 */
	CmdStatus cmd_data_for_airc;
	/**
	 * Set in update_button_image_and_show_diaLog just before MultiChannelPanel is shown.
	 * msgHandler copies its generic, specific, node_id, cmd_class and cmd into every channel entry
	 * it creates, so panel messages always refer to the device last opened that way.
	 */
	CmdStatus cmd_data_multichannel_switch;

	LinearLayout scene_add_gateway;
	LinearLayout scene_add_room;
	LinearLayout scene_add_actors;
	LinearLayout pop_linear;
	LinearLayout scene_add_group;
	LinearLayout slide_up;

	DisplayMetrics dm;

	/**
	 * Popup height in pixels. Each category click first stores the scroll view's current height
	 * here, and popup_window_scene then subtracts the header space before creating the
	 * PopupWindow, so the value only means something between those two steps.
	 */
	int height;
	/**
	 * Channel counts copied from the device before MultiChannelPanel opens. They size the boolean
	 * on/off arrays handed to the panel, and their comparison decides between the binary and the
	 * multilevel panel layout.
	 */
	int isMulti;
	int isMultiLevel;
	/**
	 * Level shared by every seek-bar dialog on this screen. It starts at 0, changes when the user
	 * releases the bar or taps On or Off, and is rewritten into stored form on OK. A later
	 * seek-bar dialog therefore opens from the last value handled here, not from the device's
	 * reading.
	 */
	int muti_switch_value;
	PopupWindow popWindow;
	ZwaveSceneAllInfoData scene_single_data;
	ScrollView scrollView;
	/**
	 * Set to 1 in onCreateView when any event entry of the scene is a wall controller. Dialogs
	 * then switch to a synchronize mode: on/off radios and the level bar are hidden, the header
	 * reads synchronize, and thermostat actions are refused with a notice.
	 */
	int smart_show;
	/**
	 * Class byte for binary channel commands, read from parameters[2] of the device's first 0x60
	 * entry before the legacy panel opens. msgHandler writes it into parameters[2] for message
	 * cases 1 to 4, while cases 6 to 9 use a fixed 38 instead.
	 */
	int subCmdClass;
	/**
	 * Kept as a field because the On and Off button listeners created in
	 * switch_seekbar_AlertDialog move the bar after that method has returned.
	 */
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
	 * Room list. popup_window_scene replaces it with the group list when the group popup opens and
	 * reloads rooms when the room popup opens, so setColorPickerDialog and the color picker see
	 * whichever list was loaded last.
	 */
	ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
	/**
	 * Group list loaded once in onCreateView; the group popup builds its buttons from this list.
	 */
	ZwaveRoomInfoData zGroupData_get = new ZwaveRoomInfoData();
	/**
	 * All devices with their command entries. It feeds the device popup and is searched by node_id
	 * in the siren, gateway, wall-plug, warm-color, aircon and IR checks. The icon methods write
	 * into its entries, for example a dimmer level of 99 becomes 100.
	 */
	ZwaveParseData zData_get = new ZwaveParseData();
	/**
	 * Capability flags of the entry last drawn by an icon method. device_icon_be_seleted clears
	 * and sets them the same way device_icon_select does, so after a popup is built they describe
	 * its last device button only.
	 */
	boolean alarm_switch = false;
	boolean support_alarm = false;
	boolean support_curtain = false;
	boolean support_switch = false;
	boolean support_multilevel_switch = false;
	boolean isControllable = false;
	/**
	 * When equal to 1 both icon methods replace the button text with a large On or Off label taken
	 * from cmd_on_off_status; it starts at -1.
	 */
	int routing_sensor_binary = -1;

	/**
	 * Click types for SceneButtonOnclickListener. Several numbers repeat in the groups below
	 * (CAMERA_PUSH and SMOKE are both 6, GROUP_BT and MOTION 7, HOUSE_MODE and SUPPORT_HEAT 16,
	 * CAMERA_PATROL and SELECT_HOUSE_FAILED 35). They never meet in one switch, but a new click
	 * type must differ from every other click type here, because onClick switches on all of them
	 * together.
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
	/**
	 * Dialog ids for createDialog: a refused duplicate, a room without sensors, a room or group
	 * without switchable devices, and a repeated house mode.
	 */
	final int SELECT_ITEM_FAILED = 32;
	final int ROOM_NO_SENSOR = 33;
	final int ROOM_NO_SWITCH_DEVICE = 34;
	final int SELECT_HOUSE_FAILED = 35;

	/**
	 * Process-wide store. onCreateView fills its node and room maps from the view model only while
	 * they are empty, so maps already filled are kept as they are.
	 */
	ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * Duration unit chosen by tapping the unit label in a dialog: 0 seconds, 1 minutes, 2 hours.
	 * Being a field, the unit picked in one dialog carries into the next;
	 * update_button_image_and_show_diaLog resets it to 0 on each device click, but the room and
	 * group path does not reset it.
	 */
	int selectTime = 0;
	/**
	 * True when the camera supports hotkeys and groups; only then are the group button and its
	 * label shown, and hidden or restored along with the other categories.
	 */
	boolean isSupportHotkeyAndGroup = false;
	/**
	 * When true, class 38 (switch multilevel) entries of gateway-type devices stay in the device
	 * popup; otherwise the device filter drops them.
	 */
	boolean isOnlyHasABUSDeviceInIF = false;

	/**
	 * Height of the device button plus the first label, measured on each category click;
	 * popup_window_scene subtracts it so the popup fits under the header.
	 */
	private int first_text_y = 0;
	/**
	 * Last room or group dialog built by room_power_control_setting_AlertDialog; roomHandler
	 * dismisses it when the color picker is opened from inside that dialog.
	 */
	private AlertCustomDialog roomThenDailog;
	/**
	 * Receives channel choices from the legacy MultiChannelPanel, which gets it through
	 * setHandler. msg.what picks the action, arg1 and arg2 carry channel numbers or an on/off
	 * flag, and the Bundle key remainSec carries the duration code. Each handled case appends one
	 * or two channel entries and then saves.
	 */
	private Handler msgHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Template entry with the node identity from cmd_data_multichannel_switch, length 7
			// and a 25-byte parameter block laid out as [0]=0, [1]=channel, [2]=class, [3]=1,
			// [4]=value.
			CmdStatus cmdData_top = scene_single_data.createCmdStatusObj();
			// Duration code from the panel; a missing key gives 0, meaning no duration.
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
			cmdData_top.parameters = new byte[25];
			cmdData_top.remain_sec = remainSec;
			// Cases 1 to 4 are binary channel actions using subCmdClass; cases 6 to 9 are
			// multilevel actions using class 38, where 0x63 is the full-on level. Any other what,
			// including 5, adds nothing and leaves the screen open.
			switch (msg.what) {
			// Two entries: channel arg2 switched off and channel arg1 switched on. Example: arg1
			// 2, arg2 1 gives channel 1 with value 0 and channel 2 with value 0xFF, since (byte)
			// -1 is 0xFF.
			case 1:
				cmdData_top.cmd_on_off_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg2;
				cmdData_top.parameters[2] = (byte) subCmdClass;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value

				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;

				// The second entry is built as a new object because cmdData_top is already in the
				// list; editing that same object would change the first entry too.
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
				cmdData_top1.parameters[4] = (byte) -1; // status value
				cmdData_top1.remain_sec = remainSec;

				scene_single_data.action_cmd_Status_list.add(cmdData_top1);
				scene_single_data.num_action++;

				// Saving here closes the screen, so one panel message ends the selection.
				finishAndSendSceneData();
				break;
			// arg2 is an on/off flag for channel arg1: 0 stores value 0 and 1 stores 0xFF; any
			// other arg2 adds nothing and the screen stays open.
			case 2:
				if (msg.arg2 == 0) {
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
			// Single channel arg1 switched on with value 0xFF.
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

			// Single channel arg1 switched off with value 0.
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

			// Multilevel pair: channel arg2 at level 0 and channel arg1 at 0x63. The state goes in
			// cmd_multi_status instead of cmd_on_off_status.
			case 6: {
				cmdData_top.cmd_multi_status = (char) 0;
				cmdData_top.parameters[0] = (byte) 0;
				cmdData_top.parameters[1] = (byte) msg.arg2;
				cmdData_top.parameters[2] = (byte) 38;
				cmdData_top.parameters[3] = (byte) 1;
				cmdData_top.parameters[4] = (byte) 0; // status value

				scene_single_data.action_cmd_Status_list.add(cmdData_top);
				scene_single_data.num_action++;

				cmdData_top1 = scene_single_data.createCmdStatusObj();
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
			// Level version of case 2: arg2 0 stores level 0 and 1 stores 0x63 for channel arg1;
			// an arg1 of -1 adds nothing and the screen stays open.
			case 7:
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
			// Channel arg1 at 0x63, the full level.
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
			// Channel arg1 at level 0.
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
	/**
	 * Turns an air-conditioner choice into up to three thermostat entries. The Bundle keys
	 * newAirStatus, newFanPower and newSetTemperature default to 0 when missing, so an empty
	 * message produces a single mode-0 entry.
	 */
	private Handler airHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int newSetTemperature = 0;
			int newAirStatus = 0;
			int newFanPower = 0;
			ZwaveAllInfoData zwaveData = null;
			newSetTemperature = msg.getData()
					.getInt("newSetTemperature", 0);
			newAirStatus = msg.getData().getInt("newAirStatus", 0);
			newFanPower  = msg.getData().getInt("newFanPower", 0);
			zwaveData = (ZwaveAllInfoData) msg.getData()
					.getSerializable("zwaveData");

			Log.e("sceneDebug","airHandler newSetTemperature = "+newSetTemperature);
			Log.e("sceneDebug","airHandler newAirStatus = "+newAirStatus);
			Log.e("sceneDebug","airHandler newFanPower = "+newFanPower);

			//把空调模式设置进场景中
			CmdStatus cmdData_top = scene_single_data.createCmdStatusObj();
			cmdData_top.generic = cmd_data_for_airc.generic;
			cmdData_top.specific = cmd_data_for_airc.specific;
			cmdData_top.node_id = cmd_data_for_airc.node_id;
			cmdData_top.node_name = cmd_data_for_airc.node_name;
			// Mode entry: class 64, length 3, mode in parameters[0]; scene_single_data.airStatus
			// keeps a copy of the mode.
			cmdData_top.cmdLen = 3;
			cmdData_top.cmd_class = 64;
			cmdData_top.support_thermostat = 1;
			cmdData_top.cmd = cmd_data_for_airc.cmd;
			cmdData_top.parameters = new byte [25];
			cmdData_top.parameters[0] = (byte)newAirStatus;
			scene_single_data.action_cmd_Status_list.add(cmdData_top);
			scene_single_data.num_action++;
			scene_single_data.airStatus = newAirStatus;

			// Mode 0 stores only the mode entry. Any other mode also stores the fan power (class
			// 68) and the set point (class 67). Example: mode 1, fan 2 and 24 degrees give three
			// entries, the last with parameters 2, 1, 24.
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
				cmdData_top2.parameters[0] = 2;
				cmdData_top2.parameters[1] = 1;
				cmdData_top2.parameters[2] = (byte)newSetTemperature;
				scene_single_data.action_cmd_Status_list.add(cmdData_top2);
				scene_single_data.num_action++;
				// The set point is also kept as text, so 24 becomes the string 24 in
				// temperature_str_Thermostat.
				scene_single_data.temperature_str_Thermostat = String.valueOf(newSetTemperature);
			}


			// Saved for every mode, including 0.
			finishAndSendSceneData();
		};
	};

	/**
	 * Dismisses roomThenDailog when setColorPickerDialog sends its empty message, so the room or
	 * group dialog closes once the color picker is up. roomThenDailog must already be set;
	 * room_power_control_setting_AlertDialog stores it when it builds the dialog.
	 */
	private Handler roomHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			roomThenDailog.dismiss();
		}

	};
	/**
	 * finish() runs before the superclass handler, so this screen's own close path is taken first
	 * on back.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	};

	// Scene-then selection screen: binds the views, wires the device, room, camera, group and
	// sequencer buttons, and handles the sequencer dialog.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout holds the category buttons, their labels and the sequencer button that
        // ui_create wires later.
        View v = inflater.inflate(R.layout.zwave_scene_then_selete_device_room_camera, container, false);
        font =  AppUtils.getTypefaceByCustom(getActivity().getAssets());
        setSVFragmentView(v);

        /////////////////// Custom Font
        choose_one = findViewById(R.id.choose_one);
        choose_one.setTypeface(font);
        textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(font);
        textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(font);
        textView4 = findViewById(R.id.textView4);
        textView4.setTypeface(font);

        first_text = findViewById(R.id.first_txt);
        first_text.setTypeface(font);

        TextView tv = findViewById(R.id.title_txt);
        tv.setTypeface(font,Typeface.BOLD);
        // Titles shorter than five characters get 38 sp, others 24 sp: a 4-letter title gives 5 >
        // 4 and the large size, a 5-letter title the small one.
        int index = 5;
        if(index > tv.getText().length()){
            tv.setTextSize(38);
        }else{
            tv.setTextSize(24);
        }
        // The view model must exist before the data loads below; ViewModelProvider(this) scopes it
        // to this fragment.
        viewModel= new ViewModelProvider(this).get(ZwaveSceneThenSeleteViewModel.class);
        ViewGroup mRoot = findViewById(R.id.relayout);
        setupCustomTextFont(mRoot);
        scrollView = findViewById(R.id.scrollView1);
        bundle = this.getArguments();
        // Camera, devices, rooms and groups are read once here; the popups reuse these lists,
        // except that rooms and groups are reloaded when their popup opens.
        cd = viewModel.getCurrentCameraDataFromRealm();
        isSupportHotkeyAndGroup = CameraUtils.isSupportHotkeyAndGroup(cd);
        zData_get.ZwaveAllInfoDataArray = viewModel.getCurrentDeviceInfoFromRealm();
        zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();
        zGroupData_get = viewModel.getAllGroupInfo();
        // Filled only when empty, so maps already present in the shared store win over the view
        // model's copies.
        if(shareData.node_info_map.size() == 0)shareData.node_info_map = viewModel.getDeviceInfoMap();
        if(shareData.room_info_map.size() == 0 )shareData.room_info_map = viewModel.getRoomInfoMap();
        // In hotkey mode the title widgets are hidden and the hotkey record is edited instead of
        // the scene; every later save takes the matching view-model update.
        if(viewModel.getStatusIsHotKeyformSceneThenPageSouse()){
            findViewById(R.id.title_bt).setVisibility(View.GONE);
            findViewById(R.id.title_txt).setVisibility(View.GONE);
            scene_single_data = viewModel.getSelectHotkeyInfoFromRealm();
        }else scene_single_data = viewModel.getSelectSceneInfoFromRealm();

        // smart_show becomes 1 if any event entry is a wall controller; a scene without events
        // leaves it at 0.
        for (int i = 0; i < scene_single_data.event_cmd_Status_list.size(); i++) {
            if(scene_single_data.event_cmd_Status_list.get(i).support_wall_controller == 1){
                Log.e(_TAG , "very good!!!!!");
                smart_show = 1;
            }

        }
        Log.e(_TAG , "scene_single_data.num_event=" + scene_single_data.num_event);
        sequencerTextView = findViewById(R.id.sequencerText);
        sequencerTextView.setTypeface(font);

        TextView scene_name_textView = findViewById(R.id.title_textView);
        scene_name_textView.setTypeface(font);
        scene_name_textView.setText(scene_single_data.sceneName);
        Button home_button = findViewById(R.id.zwave_back);
        home_button.setSelected(true);
        // The back button closes without saving anything.
        home_button.setOnClickListener( v1 ->  finish());

        // Runs last because the button listeners need cd, viewModel and scene_single_data.
        ui_create();

        return v;
    }

    public void ui_create(){
        // Screen size goes into vWidth and vHeight; popup sizing uses the scroll view height
        // instead.
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        vWidth = dm.widthPixels;
        vHeight = dm.heightPixels;

        /////////////////// Button define
        zwave_sequencer_button = findViewById(R.id.zwave_sequencer_button);
        // Sequencer controls appear only when the camera supports scene sequencing; for a hotkey
        // the camera must also support hotkey sequencing, otherwise they are hidden. Without scene
        // sequencing their visibility stays as inflated.
        if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
            if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                // Show the sequencer for hotkeys only if the firmware supports it
                if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                    sequencerTextView.setVisibility(View.VISIBLE);
                    zwave_sequencer_button.setVisibility(View.VISIBLE);
                }else {
                    sequencerTextView.setVisibility(View.GONE);
                    zwave_sequencer_button.setVisibility(View.GONE);
                }
            } else {
                sequencerTextView.setVisibility(View.VISIBLE);
                zwave_sequencer_button.setVisibility(View.VISIBLE);
            }
        }


        first_text = findViewById(R.id.first_txt);

        zwave_device_button = findViewById(R.id.zwave_device_button);
        zwave_room_button = findViewById(R.id.zwave_room_button);
        zwave_camera_button = findViewById(R.id.zwave_camera_button);
        zwave_group_button = findViewById(R.id.zwave_group_button);

        // The group button and label appear only with hotkey-and-group support; the device, room
        // and camera buttons are always offered.
        if(isSupportHotkeyAndGroup){
            textView4.setVisibility(View.VISIBLE);
            zwave_group_button.setVisibility(View.VISIBLE);
        }

        // Each category button toggles its popup. A tap while a popup shows closes it and restores
        // the other buttons; otherwise the others are hidden and popup_window_scene is posted with
        // the category number (1 devices, 2 rooms, 3 camera, 4 groups).
        zwave_device_button.setOnClickListener(v -> {
            height = scrollView.getHeight();
            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            // The device button's close path is also posted; it restores the room and camera
            // buttons and labels but leaves the sequencer visibility as it is.
            if(popWindow != null)if(popWindow.isShowing()){
                final Handler handler_close = new Handler();
                handler_close.postDelayed(new Runnable() {
                    public void run() {
                        popWindow.dismiss();
                        zwave_room_button.setVisibility(View.VISIBLE);
                        zwave_camera_button.setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.VISIBLE);
                        textView3.setVisibility(View.VISIBLE);
                        if(isSupportHotkeyAndGroup){
                            textView4.setVisibility(View.VISIBLE);
                            zwave_group_button.setVisibility(View.VISIBLE);
                        }

                    }

                }, 0);
                return;
            }

            // INVISIBLE keeps the hidden buttons' space, so the device button stays where it is
            // while its popup is open.
            zwave_room_button.setVisibility(View.INVISIBLE);
            zwave_camera_button.setVisibility(View.INVISIBLE);
            textView2.setVisibility(View.INVISIBLE);
            textView3.setVisibility(View.INVISIBLE);
            if(isSupportHotkeyAndGroup){
                textView4.setVisibility(View.INVISIBLE);
                zwave_group_button.setVisibility(View.INVISIBLE);
            }

            // postDelayed with 0 runs popup_window_scene after this click handler has returned,
            // once the visibility changes above are queued.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                popup_window_scene(1);
            }, 0);


        });

        // The room button hides the device button and first label with GONE and also hides the
        // sequencer; closing restores all of them and reapplies the sequencer rule used in
        // ui_create.
        zwave_room_button.setOnClickListener(v -> {
            height = scrollView.getHeight();

            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null)if(popWindow.isShowing()){
                zwave_device_button.setVisibility(View.VISIBLE);
                zwave_camera_button.setVisibility(View.VISIBLE);
                first_text.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                popWindow.dismiss();
                if(isSupportHotkeyAndGroup){
                    textView4.setVisibility(View.VISIBLE);
                    zwave_group_button.setVisibility(View.VISIBLE);
                }
                if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                    if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                        // Show the sequencer for hotkeys only if the firmware supports it
                        if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }else {
                            sequencerTextView.setVisibility(View.GONE);
                            zwave_sequencer_button.setVisibility(View.GONE);
                        }
                    } else {
                        sequencerTextView.setVisibility(View.VISIBLE);
                        zwave_sequencer_button.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }

            zwave_device_button.setVisibility(View.GONE);
            zwave_camera_button.setVisibility(View.INVISIBLE);
            first_text.setVisibility(View.GONE);
            textView3.setVisibility(View.INVISIBLE);
            if(isSupportHotkeyAndGroup){
                textView4.setVisibility(View.INVISIBLE);
                zwave_group_button.setVisibility(View.INVISIBLE);
            }
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                popup_window_scene(2);
            }, 0);
        });

        // The camera button hides everything else with GONE; closing restores the buttons, labels,
        // group controls and the sequencer rule.
        zwave_camera_button.setOnClickListener( view -> {
            height = scrollView.getHeight();

            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null) {
                if(popWindow.isShowing()){
                    zwave_device_button.setVisibility(View.VISIBLE);
                    zwave_room_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    if(isSupportHotkeyAndGroup){
                        zwave_group_button.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                    }
                    if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                            // Show the sequencer for hotkeys only if the firmware supports it
                            if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                                sequencerTextView.setVisibility(View.VISIBLE);
                                zwave_sequencer_button.setVisibility(View.VISIBLE);
                            }else {
                                sequencerTextView.setVisibility(View.GONE);
                                zwave_sequencer_button.setVisibility(View.GONE);
                            }
                        } else {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }
                    }
                    popWindow.dismiss();
                    return;
                }

            }

            zwave_device_button.setVisibility(View.GONE);
            zwave_room_button.setVisibility(View.GONE);
            first_text.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            if(isSupportHotkeyAndGroup){
                zwave_group_button.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
            }
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                popup_window_scene(3);

            }, 0);
        });

        // The group button works like the camera button, hiding the device, room and camera
        // widgets with GONE and restoring them on close.
        zwave_group_button.setOnClickListener( v -> {
            height = scrollView.getHeight();
            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null) {
                if(popWindow.isShowing()){
                    zwave_device_button.setVisibility(View.VISIBLE);
                    zwave_camera_button.setVisibility(View.VISIBLE);
                    zwave_room_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                            // Show the sequencer for hotkeys only if the firmware supports it
                            if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                                sequencerTextView.setVisibility(View.VISIBLE);
                                zwave_sequencer_button.setVisibility(View.VISIBLE);
                            }else {
                                sequencerTextView.setVisibility(View.GONE);
                                zwave_sequencer_button.setVisibility(View.GONE);
                            }
                        } else {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
            }

            zwave_device_button.setVisibility(View.GONE);
            zwave_camera_button.setVisibility(View.GONE);
            zwave_room_button.setVisibility(View.GONE);
            first_text.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                popup_window_scene(4);

            }, 0);
        });

        // At most one sequencer entry may exist. The dialog callback appends the entry built by
        // getSequencerCmd and saves at once.
        zwave_sequencer_button.setOnClickListener(v -> {
            if(isSequencerExited()) {
                ToastUtil.getInstance().showToast(getActivity(), "Sequencer already exists.");
                return;
            }
            SceneSequencerDialog sequencerDialog = new SceneSequencerDialog (getActivity(), cmd_data);
            sequencerDialog.setDialogCallback(sequencerData -> {
                scene_single_data.action_cmd_Status_list.add(getSequencerCmd(sequencerData));
                scene_single_data.num_action++;
                finishAndSendSceneData();
            });
            sequencerDialog.show();
        });


    }
    /**
     * A sequencer entry is one with node_id 1 and room_id 255. Camera actions also use node 1, so
     * room_id 255 is what marks the sequencer; the first match returns true and an empty list
     * gives false.
     */
    private boolean isSequencerExited () {
        for(ZwaveSceneAllInfoData.CmdStatus cmdStatus : scene_single_data.action_cmd_Status_list) {
            if(cmdStatus.node_id == 1 && cmdStatus.room_id == 255) return true;
        }
        return false;
    }
    /**
     * Packs sequencer settings into a plain CmdStatus: the loop count goes into cmdLen and the
     * delay into remain_sec, so those fields do not hold their usual meaning for this entry.
     */
    private ZwaveSceneAllInfoData.CmdStatus getSequencerCmd (SceneSequencerDialog.SequencerData sequencerData) {
        ZwaveSceneAllInfoData.CmdStatus sequencerCmdStatus = scene_single_data.createCmdStatusObj();
        sequencerCmdStatus.node_id = 1;
        sequencerCmdStatus.room_id = 0xff;
        sequencerCmdStatus.cmdLen = sequencerData.getLoopTimes();
        sequencerCmdStatus.remain_sec = sequencerData.getDelayTime();

        return sequencerCmdStatus;
    }

    /**
     * Builds the category popup. TYPE_IF_THEN_MODE selects its content: 1 devices, 2 rooms, 3
     * camera actions, 4 groups. Rows are inflated from scene_if_select_layout, and each item's
     * selected look comes from checkSceneItemSelectedState returning false for items already in
     * the scene.
     */
    public void popup_window_scene(final int TYPE_IF_THEN_MODE) {
        View viewTemp = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_scene, null);
        pop_linear = viewTemp.findViewById(R.id.pop_linear);

        BitmapDrawable bit = (BitmapDrawable) zwave_device_button.getBackground();

        Log.d("AlexTest", "popup_window_scene first_text_y:" + first_text_y);
        // Height left for the popup. Example: scroll view 1200 px, header 200 px, 15 dp = 30 px at
        // density 2: rooms, camera and groups get 1200 - 200 - 10 - 30 = 960 px, the device popup
        // 990 px.
        if(TYPE_IF_THEN_MODE != 1)
            height = height - first_text_y - 10 - AppUtils.convertDpToPixel(15f, getActivity());
        else
            height = height - first_text_y - 10;

        // Full width at the computed height; a new PopupWindow is created on each open and
        // replaces the previous reference.
        popWindow = new PopupWindow(viewTemp, LayoutParams.MATCH_PARENT, height);
        popWindow.setContentView(viewTemp);
        popWindow.update();
        popWindow.setAnimationStyle(R.style.popwindow);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Gravity RIGHT|BOTTOM with zero offsets places the popup at the bottom right of the
        // window holding the device button.
        popWindow.showAtLocation((View) findViewById(R.id.zwave_device_button), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);

        // Group mode loads the group list into zRoomData_get and room mode reloads rooms, so later
        // color checks follow the open popup; the group case below still builds from
        // zGroupData_get.
        if(TYPE_IF_THEN_MODE == 4) {
            zRoomData_get  = viewModel.getAllGroupInfo();
        }
        else if(TYPE_IF_THEN_MODE == 2) {
            zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();
        }

        switch (TYPE_IF_THEN_MODE) {
            case 3: //camera and user management items
                {
                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    HorizontalScrollView scrv2 = new HorizontalScrollView(getActivity());
                    HorizontalScrollView scrv3 = new HorizontalScrollView(getActivity());
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    scrv2.setLayoutParams(scrp);
                    scrv3.setLayoutParams(scrp);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); //create a setting
                    lp.topMargin = 60;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled.setOrientation(LinearLayout.HORIZONTAL);
                    lled.setGravity(Gravity.CENTER); //set the layout center
                    lled.setLayoutParams(lp);  //set the layout with lp

                    LinearLayout lled2 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled2.setOrientation(LinearLayout.HORIZONTAL);
                    lled2.setGravity(Gravity.CENTER); //set the layout center
                    lled2.setLayoutParams(lp);  //set the layout with lp

                    LinearLayout lled3 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled3.setOrientation(LinearLayout.HORIZONTAL);
                    lled3.setGravity(Gravity.CENTER); //set the layout center
                    lled3.setLayoutParams(lp);  //set the layout with lp

                    // Action ids in the camera popup: 1 SD card, 2 NAS or cloud, 4 email, 8
                    // speaker, 32 patrol, and 16, 17, 18 for the home, away and sleep modes named
                    // in camera_bt_name_setting. Each later rule replaces the whole list, so the
                    // doorbell rule overrides the gateway rule and both override the others.
                    int[] buttonResourceID =  new int[]{1, 2, 4, 8};

                    if(CameraUtils.isSupportUserManagement(cd))
                        buttonResourceID =  new int[]{1, 2, 4, 8, 16, 17, 18};

                    // Patrol is added only when bit 0 of function_bits[3] is set and model_id is
                    // 151 or 152; with user management as well the list holds all eight ids.
                    if(Utility.byteToBit(cd.function_bits[3]).get(0) && (cd.model_id == 151 || cd.model_id == 152)) {
                        buttonResourceID =  new int[]{1, 2, 4, 8, 32};
                    }
                    if(Utility.byteToBit(cd.function_bits[3]).get(0) && CameraUtils.isSupportUserManagement(cd) && (cd.model_id == 151 || cd.model_id == 152)) {
                        buttonResourceID =  new int[]{1, 2, 4, 8, 32, 16, 17, 18};
                    }
                    // A gateway model keeps only the speaker and the three modes.
                    if(CameraUtils.isSupportGateway(cd.model_id))
                        buttonResourceID =  new int[]{8, 16, 17, 18};
                    if(CameraUtils.isSupportDoorBell(cd.model_id)) {
                        buttonResourceID =  new int[]{4, 8, 16, 17, 18};
                    }

                    for (int i = 0; i < buttonResourceID.length; i++) {//button resourceID array implement
                        LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                        final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                        topLayout_layout_params.leftMargin = 40;
                        topLayout.setOrientation(LinearLayout.VERTICAL);
                        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        topLayout.setLayoutParams(topLayout_layout_params);

                        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);//deploy button
                        final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                        final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                        //mask to image
                        final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                        final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                        // Preview entry built with the same values the click listener stores, so
                        // checkSceneItemSelectedState(2, ...) can tell whether this action is
                        // already in the scene.
                        ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                        cmdstatus.camera_value = buttonResourceID[i];

                        // Ids 0x10, 0x11 and 0x12 become cmd_class 0x99 (153) with camera_value
                        // 0x40 (64) and cmd 1, 4 and 2, the values HOUSE_MODE, AWAY_MODE and
                        // SLEEP_MODE store. A mode then matches only an existing entry with the
                        // same cmd, e.g. 0x11 matches cmd 4.
                        if(cmdstatus.camera_value >= 0x10 && cmdstatus.camera_value <= 0x12) { //user management
                            cmdstatus.cmd_class = 0x99;
                            cmdstatus.camera_value = 0x40;
                            switch(buttonResourceID[i]) {
                                case 0x10:
                                    cmdstatus.cmd = 0x01;
                                    break;
                                case 0x11:
                                    cmdstatus.cmd = 0x04;
                                    break;
                                case 0x12:
                                    cmdstatus.cmd = 0x02;
                                    break;
                                default:
                                    break;
                            }
                        }
                        else {
                            // Non-mode actions get the switch mask; mode actions keep the mask as
                            // inflated.
                            DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);
                        }

                        // false means the action is already in the scene: the enabled artwork is
                        // used and the selected marker shown, except for mode actions, which only
                        // change artwork. The same click listener is attached either way.
                        if(checkSceneItemSelectedState(2, null, cmdstatus, false) == false) {
                            if(cmdstatus.cmd_class != 0x99) // ignore user management action
                                view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                            seleted_camera_bt_icon(btn, buttonResourceID[i]);
                        }
                        else {
                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                            camera_bt_icon_setting(btn, buttonResourceID[i]);
                        }
                        // Ids outside the known set leave the label text as inflated.
                        camera_bt_name_setting(viewText, buttonResourceID[i]); //button name

                        viewText.setGravity(Gravity.CENTER);
                        viewText.setBackgroundResource(R.drawable.test_empty);
                        viewText.setFocusable(true);
                        viewText.setSingleLine();
                        viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                        viewText.setMarqueeRepeatLimit(-1);
                        viewText.setSelected(true);
                        viewText.setFocusableInTouchMode(true);
                        viewText.setHorizontalScrollBarEnabled(true);
                        viewText.setTextColor(getResources().getColor(R.color.white));
                        viewText.setTypeface(font);
                        topLayout.addView(view2);

                        // Three buttons per scrolling row: with eight ids the rows hold 3, 3 and
                        // 2.
                        if(i < 3)
                            lled.addView(topLayout); //add button to layout
                        else if(i < 6)
                            lled2.addView(topLayout); //add button to layout
                        else
                            lled3.addView(topLayout); //add button to layout

                    }
                    scrv.addView(lled);
                    scrv2.addView(lled2);
                    scrv3.addView(lled3);
                    pop_linear.addView(scrv);
                    pop_linear.addView(scrv2);
                    pop_linear.addView(scrv3);

                }
                break;
            case 2:  //mode 2, rooms

                // An empty room list adds nothing to the popup.
                if(zRoomData_get.ZwaveRoomAllInfoDataArray.size() > 0) {
                    int mRoomCount = zRoomData_get.ZwaveRoomAllInfoDataArray.size();
                    Log.i("Alex", "ROOM COUNT = " + mRoomCount);

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    LinearLayout.LayoutParams lp;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button

                    // The row loop steps by three, but every button goes into the single lled
                    // layout, so all rooms end up in one horizontally scrolling row.
                    for(int row = 0; row < mRoomCount; row += 3)
                    {
                        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); //create a setting
                        lp.topMargin = 50;
                        lled.setOrientation(LinearLayout.HORIZONTAL);
                        lled.setGravity(Gravity.CENTER); //set the layout center
                        lled.setLayoutParams(lp);  //set the layout with lp
                        for (int i = row; i < row+3; i++) {//button resourceID array implement

                            if(i < mRoomCount)
                            {
                                ZwaveRoomInfoData zRoomData = zRoomData_get.ZwaveRoomAllInfoDataArray.get(i);

                                // Room id 0 is skipped, and so is any room the view model reports
                                // as unable to control devices.
                                if(!(zRoomData.room_id == 0))
                                {
                                    if(viewModel.checkRoomCanControlDevices(zRoomData.room_id)) {

                                    LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                    final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                    topLayout_layout_params.leftMargin = 40;
                                    topLayout.setOrientation(LinearLayout.VERTICAL);
                                    topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                    topLayout.setLayoutParams(topLayout_layout_params);

                                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
                                    final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                    final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                    //mask to image
                                    final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                    final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                    // Preview entry carrying only room_id, matched against
                                    // existing entries by checkSceneItemSelectedState(0, ...).
                                    ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                                    cmdstatus.room_id = zRoomData.room_id;

                                    DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);
                                    // false means the room already has an action, so the _s
                                    // background and the selected marker are shown.
                                    if(checkSceneItemSelectedState(0, zRoomData, cmdstatus, false) == false) {
                                        if(TYPE_IF_THEN_MODE == 4)
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s); // 背景图片
                                        else
                                            btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list_s); // 背景图片
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        if(TYPE_IF_THEN_MODE == 4)
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list); // 背景图片
                                        else
                                            btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list); // 背景图片
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                    }

                                    // ROOM_BT makes a click open the room power dialog after the
                                    // room-control check.
                                    SceneButtonOnclickListener spl =  new SceneButtonOnclickListener(ROOM_BT, btn, zRoomData, 0 , null, null, 0);
                                    if(TYPE_IF_THEN_MODE == 4) //is group page
                                        spl.setIsGroupClick();
                                    btn.setOnClickListener(spl);
                                    viewText.setText(zRoomData.room_name);
                                    viewText.setGravity(Gravity.CENTER);
                                    viewText.setBackgroundResource(R.drawable.test_empty);
                                    viewText.setFocusable(true);
                                    viewText.setSingleLine();
                                    viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                    viewText.setMarqueeRepeatLimit(-1);
                                    viewText.setSelected(true);
                                    viewText.setFocusableInTouchMode(true);
                                    viewText.setHorizontalScrollBarEnabled(true);
                                    viewText.setTextColor(getResources().getColor(R.color.white));
                                    viewText.setTypeface(font);
                                    topLayout.addView(view2);

                                    lled.addView(topLayout); //add button to layout
                                   }
                                }
                            }
                        }
                    }

                    scrv.addView(lled);

                    pop_linear.addView(scrv);
                }

                break;
            case 4: //groups
                // Groups are built from zGroupData_get; an empty list adds nothing.
                if(zGroupData_get.ZwaveRoomAllInfoDataArray.size() > 0) {
                    int mGroupCount = zGroupData_get.ZwaveRoomAllInfoDataArray.size();
                    Log.i("Alex", "GROUP COUNT = " + mGroupCount);

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    LinearLayout.LayoutParams lp;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button

                    for(int row = 0; row < mGroupCount; row += 3)
                    {
                        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); //create a setting
                        lp.topMargin = 20;
                        lled.setOrientation(LinearLayout.HORIZONTAL);
                        lled.setGravity(Gravity.CENTER); //set the layout center
                        lled.setLayoutParams(lp);  //set the layout with lp
                        for (int i = row; i < row+3; i++) {//button resourceID array implement

                            if(i < mGroupCount)
                            {
                                ZwaveRoomInfoData zGroupData = zGroupData_get.ZwaveRoomAllInfoDataArray.get(i);

                                // Group id 0 and groups the view model reports as unable to
                                // control devices are skipped.
                                if(!(zGroupData.room_id == 0))
                                {
                                    if(viewModel.checkGroupCanControlDevices(zGroupData.room_id)) {

                                        LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                        final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                        topLayout_layout_params.leftMargin = 40;
                                        topLayout.setOrientation(LinearLayout.VERTICAL);
                                        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                        topLayout.setLayoutParams(topLayout_layout_params);

                                        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
                                        final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                        final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                        //mask to image
                                        final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                        final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                        ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                                        cmdstatus.room_id = zGroupData.room_id;

                                        if(checkSceneItemSelectedState(0, zGroupData, cmdstatus, false) == false) {
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s); // 背景图片
                                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list); // 背景图片
                                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                        }

                                        DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);

                                        // GROUP_BT together with setIsGroupClick makes the power
                                        // dialog use group wording and the group color-picker
                                        // title.
                                        SceneButtonOnclickListener spl =  new SceneButtonOnclickListener(GROUP_BT, btn, zGroupData, 0 , null, null, 0);
                                        spl.setIsGroupClick();
                                        btn.setOnClickListener(spl);
                                        viewText.setText(zGroupData.room_name);
                                        viewText.setGravity(Gravity.CENTER);
                                        viewText.setBackgroundResource(R.drawable.test_empty);
                                        viewText.setFocusable(true);
                                        viewText.setSingleLine();
                                        viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                        viewText.setMarqueeRepeatLimit(-1);
                                        viewText.setSelected(true);
                                        viewText.setFocusableInTouchMode(true);
                                        viewText.setHorizontalScrollBarEnabled(true);
                                        viewText.setTextColor(getResources().getColor(R.color.white));
                                        viewText.setTypeface(font);
                                        topLayout.addView(view2);

                                        lled.addView(topLayout); //add button to layout
                                    }
                                }
                            }
                        }
                    }

                    scrv.addView(lled);

                    pop_linear.addView(scrv);
                }

                break;
            case 1: //devices
                // One button per device command entry that passes both filters below, master
                // buttons excluded; all buttons go into one scrolling row. An empty device list
                // adds nothing.
                if(zData_get.ZwaveAllInfoDataArray.size() > 0) {

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    HorizontalScrollView scrv2 = new HorizontalScrollView(getActivity());
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    scrv2.setLayoutParams(scrp);

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled.setOrientation(LinearLayout.HORIZONTAL);
                    lled.setGravity(Gravity.CENTER); //set the layout center

                    LinearLayout lled2 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled2.setOrientation(LinearLayout.HORIZONTAL);
                    lled2.setGravity(Gravity.CENTER); //set the layout center

                    for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); //create a setting
                        if(i == 0)
                            lp.topMargin = 20;
                        lled.setLayoutParams(lp);  //set the layout with lp
                        lled2.setLayoutParams(lp);  //set the layout with lp

                        ZwaveAllInfoData zData = zData_get.ZwaveAllInfoDataArray.get(i);
                        Log.e("sam", "===========================");
                        Log.e("sam", "zData.name = " + zData.node_name);

                        // Each command entry of a device is a separate candidate button.
                        for (int j = 0; j < zData.cmd_Status_list.size(); j++) {
                            Log.e("sam", "zData.cmd_Status_list.get(i).cmdClass =" + zData.cmd_Status_list.get(j).cmd_class);
                            // only command classes that can act as a trigger are listed
                            if(zData.cmd_Status_list.get(j).cmd_class != 37 && zData.cmd_Status_list.get(j).cmd_class != 38
                                    && zData.cmd_Status_list.get(j).cmd_class != 98
                                    && zData.cmd_Status_list.get(j).cmd_class != 67
                                    && zData.cmd_Status_list.get(j).cmd_class != 64
                                    && zData.cmd_Status_list.get(j).cmd_class != 96
                                    && zData.cmd_Status_list.get(j).cmd_class != 68
                                    && zData.cmd_Status_list.get(j).cmd_class != 121
                                    && zData.cmd_Status_list.get(j).cmd_class != 102) {
                                Log.e("sam", "^ filted");
                                // Entries outside the allowed class list are skipped, except class
                                // 114 entries of devices whose manufacturerId passes
                                // DeviceUtil.isZXT310.
                                if(zData.cmd_Status_list.get(j).cmd_class != 114 || !DeviceUtil.isZXT310(zData.manufacturerId))
                                    continue;
                            }

                            // Second filter, every part required: no multi-channel entry of a
                            // device passing DeviceUtil.isNessZone; no class-96 entry whose
                            // parameters[2] is 113 or 49; no class-38 entry of a gateway-type
                            // device unless isOnlyHasABUSDeviceInIF is set; no class-96 entry
                            // flagged as a power meter.
                            if((zData.cmd_Status_list.get(j).support_multichannal_switch != 1
                                    || !DeviceUtil.isNessZone(zData.manufacturerId))
                                    && (zData.cmd_Status_list.get(j).cmd_class != 96
                                    || (zData.cmd_Status_list.get(j).parameters[2] & 0xff) != 113
                                    && (zData.cmd_Status_list.get(j).parameters[2] & 0xff) != 49)
                                    && (zData.device_type.ordinal() != AnotherGatewayType.ABUS_GATEWAY.ordinal()
                                    || zData.cmd_Status_list.get(j).cmd_class != 38
                                    || isOnlyHasABUSDeviceInIF)
                                    && (zData.cmd_Status_list.get(j).support_power_meter != 1
                                    || zData.cmd_Status_list.get(j).cmd_class != 96)) {

                                LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                topLayout.setOrientation(LinearLayout.VERTICAL);
                                topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                topLayout_layout_params.leftMargin = 40;
                                topLayout.setLayoutParams(topLayout_layout_params);

                                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);//deploy button
                                final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                //mask to image
                                final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                ZwaveSceneAllInfoData.CmdStatus cmdstatus;
                                if(zData != null) {
                                    // Deep copy of the device entry, with the device's
                                    // support_other_type as its support_wall_switch. This copy
                                    // drives only the selected state and the label; the click
                                    // listener makes its own copy from the raw entry.
                                    cmdstatus = cmdDataCopy(null, zData.cmd_Status_list.get(j), zData.support_other_type);
                                    cmdstatus.node_id = zData.node_id;
                                    checkIsSetPointThermostat(zData.node_id, cmdstatus);
                                    if(DeviceUtil.isZXT310(zData.manufacturerId))
                                        adjustSceneDataForZXT310(cmdstatus);
                                    // IR controllers: an entry whose parameters[2] is 67 is drawn
                                    // as a thermostat (setpoint flag -1 so the thermostat branch
                                    // applies); any other entry is marked like an extender by
                                    // adjustSceneDataForZXT310.
                                    if(DeviceUtil.isIRController(zData.device_type)) {
                                        if((zData.cmd_Status_list.get(j).parameters[2] & 0xff) == 67) {
                                            cmdstatus.support_setpoint_thermostat = -1;
                                            cmdstatus.support_thermostat = 1;
                                        }
                                        else {
                                            adjustSceneDataForZXT310(cmdstatus);
                                        }
                                    }
                                    SceneUtil.adjustSpecialDeviceInfo(cmdstatus, zData);
                                }
                                else {
                                    cmdstatus = null;
                                }

                                // A false result picks the _s icon set and the selected marker.
                                if(!DeviceUtil.isMasterBtn(zData, j)) {
                                    if(checkSceneItemSelectedState(1, null, cmdstatus, false) == false) {
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                        device_icon_be_seleted(j, btn, color_image, zData, cmdstatus);
                                    }
                                    else {
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                        device_icon_select(j, btn, color_image, zData, cmdstatus);
                                    }
                                    DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);

                                    String node_name = zData.node_name;
                                    // Example: node Remote, channel 3 named Kitchen gives
                                    // Remote#3(Kitchen); a missing name, or one equal to 3, gives
                                    // Remote#3.
                                    if(DeviceUtil.isIRController(zData.device_type)) {
                                        // append the channel number, and its name when it has its own
                                        if(zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff) != null
                                                && !zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff)
                                                .equals(String.valueOf(cmdstatus.parameters[0] & 0xff)))
                                            node_name = node_name + "#" + (cmdstatus.parameters[0] & 0xff) + "("
                                                    + zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff) + ")";
                                        else
                                            node_name = node_name + "#" + (cmdstatus.parameters[0] & 0xff);
                                    }

                                    viewText.setText(node_name);
                                    viewText.setGravity(Gravity.CENTER);
                                    viewText.setBackgroundResource(R.drawable.test_empty);
                                    viewText.setFocusable(true);
                                    viewText.setSingleLine();
                                    viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                    viewText.setMarqueeRepeatLimit(-1);
                                    viewText.setSelected(true);
                                    viewText.setFocusableInTouchMode(true);
                                    viewText.setHorizontalScrollBarEnabled(true);
                                    viewText.setTextColor(getResources().getColor(R.color.white));
                                    viewText.setTypeface(font);
                                    topLayout.addView(view2);

                                    lled.addView(topLayout); //add button to layout
                                }
                            }
                        }
                    }
                    scrv.addView(lled);
                    pop_linear.addView(scrv);
                }
                break;

        }

    }

	/**
	 * Marks the entry controllable and as an extender, so update_button_image_and_show_diaLog
	 * takes its extender branch, checked third after smoke and motion, and opens the extender
	 * scene dialog.
	 */
	private void adjustSceneDataForZXT310(ZwaveSceneAllInfoData.CmdStatus cmdStatus){
		cmdStatus.isControllble = 1;
		cmdStatus.support_avir_extender = 1;
		
	}
	
	/**
	 * Writes the label for a camera action id and returns the same view; ids other than 1, 2, 4,
	 * 8, 16, 17, 18 and 32 leave the text unchanged.
	 */
	public  TextView camera_bt_name_setting(TextView view,int selected){ 
		switch(selected){
		   case 1:
			   view.setText(getResources().getString(R.string.schedule_sdCard));
			   break;
		   case 2:
			   view.setText(getResources().getString(R.string.schedule_nas_cloud));
			   break;
		   case 4:
			   view.setText(getResources().getString(R.string.email));
			   break;
		   case 8:
			   view.setText(getResources().getString(R.string.speaker));
			   break;
		   case 32:
			   view.setText(getResources().getString(R.string.patrol));
			   break;
		   case 16:
			   view.setText(getResources().getString(R.string.show_house_mode_home));
			   break;
		   case 17:
			   view.setText(getResources().getString(R.string.show_house_mode_away));
			   break;
		   case 18:
			   view.setText(getResources().getString(R.string.show_house_mode_sleep));
			   break;
		}
		return view;
	}
	
    /**
     * Enabled artwork for an action already in the scene. Ids 16, 17 and 18 attach HOUSE_MODE,
     * AWAY_MODE and SLEEP_MODE, so 17 stores cmd 4 and 18 cmd 2; an unknown id leaves the button
     * without a listener.
     */
    public  Button seleted_camera_bt_icon(Button btn, int selected){
    	// The listener receives the message type that matches the selected action.
    	switch(selected){
		   case 1:
			   btn.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SD,btn,null,0,null,null,0));
			   break;
		   case 2:
			   btn.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_NAS,btn,null,0,null,null,0));
			   break;
		   case 4:
			   btn.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_EMAIL,btn,null,0,null,null,0));
			   break;
		   case 8:
			   btn.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SPEAKER,btn,null,0,null,null,0));
			   break;
		   case 32:
			   btn.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_PATROL,btn,null,0,null,null,0));
			   break;
		   case 16:
			   btn.setBackgroundResource(R.drawable.when_modehome_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(HOUSE_MODE,btn,null,0,null,null,0));
			   break;
		   case 17:
			   btn.setBackgroundResource(R.drawable.when_modeaway_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(AWAY_MODE,btn,null,0,null,null,0));
			   break;
		   case 18:
			   btn.setBackgroundResource(R.drawable.when_modesleep_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(SLEEP_MODE,btn,null,0,null,null,0));
			   break;
    	}
    	return btn;
    	
    }
	
	/**
	 * Disabled artwork for an action not yet in the scene. The listeners match
	 * seleted_camera_bt_icon, so only the image tells the two states apart.
	 */
	public  Button camera_bt_icon_setting(Button btn, int selected){
	    	switch(selected){
			   case 1:
				   btn.setBackgroundResource(R.drawable.zwave_camera_sd_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SD,btn,null,0,null,null,0));
				   break;
			   case 2:
				   btn.setBackgroundResource(R.drawable.zwave_camera_nas_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_NAS,btn,null,0,null,null,0));
				   break;
			   case 4:
				   btn.setBackgroundResource(R.drawable.zwave_camera_email_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_EMAIL,btn,null,0,null,null,0));
				   break;
			   case 8:
				   btn.setBackgroundResource(R.drawable.zwave_camera_alarm_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SPEAKER,btn,null,0,null,null,0));
				   break;
			   case 32:
				   btn.setBackgroundResource(R.drawable.zwave_camera_patrol_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(CAMERA_PATROL,btn,null,0,null,null,0));
				   break;
			   case 16:
				   btn.setBackgroundResource(R.drawable.when_modehome);
				   btn.setOnClickListener(new SceneButtonOnclickListener(HOUSE_MODE,btn,null,0,null,null,0));
				   break;
			   case 17:
				   btn.setBackgroundResource(R.drawable.when_modeaway);
				   btn.setOnClickListener(new SceneButtonOnclickListener(AWAY_MODE,btn,null,0,null,null,0));
				   break;
			   case 18:
				   btn.setBackgroundResource(R.drawable.when_modesleep);
				   btn.setOnClickListener(new SceneButtonOnclickListener(SLEEP_MODE,btn,null,0,null,null,0));
				   break;
		
	    	}
	    	return btn;
		}
	
	/**
	 * Draws a color bulb: the frame button gets the empty bulb background and markBtn the mask
	 * tinted with valueArgb. isTurnOnValueExist true picks the _s artwork used for entries already
	 * in the scene, false the plain artwork; callers pass Color.BLACK for a bulb that is off.
	 */
	private void showColorOnBulb(Button bgSquareFrameBtn, ImageView markBtn, int valueArgb, boolean isTurnOnValueExist){
        markBtn.setVisibility(View.VISIBLE);
        Drawable maskD = null;
        if(isTurnOnValueExist){
            markBtn.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
            maskD = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        }else{
            markBtn.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
            maskD = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        
        bgSquareFrameBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
        
        int targetColor = valueArgb;
        
        // Black multiplier drops the mask's own colour, leaving only the target colour.
        LightingColorFilter lcf=new LightingColorFilter(Color.BLACK,targetColor);
        
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // drawables loaded from the same resource.
        maskD.mutate();  
        maskD.setColorFilter(lcf);
        markBtn.setImageDrawable(maskD);
    }

	/*
	 * Builds the scene-selection button for a device: sets the icon, the value text and the
	 * click listener according to the device's capabilities.
	 */
	public Button device_icon_be_seleted(int deviceCount, Button button, ImageView zwave_bulb_light, ZwaveAllInfoData zwaveAllInfoData, ZwaveSceneAllInfoData.CmdStatus cmdStatus) {
		// The device's alarm_switch is read into a local before the fields are cleared; the local
		// decides the alarm-switch branch, and this method only ever clears the field.
		boolean alarm_switch = zwaveAllInfoData.alarm_switch;
		this.alarm_switch = false;
		support_alarm  = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;
		
		// click type 5: device button
		button.setOnClickListener(new SceneButtonOnclickListener(DEVICE_TEST,
                button, null, zwaveAllInfoData.node_id,
                zwaveAllInfoData.node_name,
                zwaveAllInfoData.cmd_Status_list.get(deviceCount),
                cmdStatus.support_wall_switch, zwaveAllInfoData));
		// Runs once, for entry deviceCount. The else-if chain sets precedence in listing order:
		// gateway disarm and SOS, smoke, motion, door/window, extender, sound switch, then
		// sensors, alarms and switches, so an entry with several flags gets the first matching
		// icon.
		for (int j = deviceCount; j < deviceCount + 1; j++) {
			if (zwaveAllInfoData.cmd_Status_list.get(j).support_abus_gateway == 1
					&& zwaveAllInfoData.cmd_Status_list.get(j).cmd_class == 0x26
					) {
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
			}else if(zwaveAllInfoData.cmd_Status_list.get(j).support_abus_gateway == 1
					&& zwaveAllInfoData.cmd_Status_list.get(j).cmd_class == 0x25){
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_sos));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_smoke) {
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info_s));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_motion){
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_window_door) {
				button.setBackgroundResource(R.drawable.zwave_window_close_info_s);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_avir_extender) {
				button.setBackgroundResource(R.drawable.avir_extender_s);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_sound_switch) {
				button.setBackgroundResource(R.drawable.zwave_sound_switch_s);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_luminance) {
				// Readings show as a big number at 3x with right padding 20; a 3-character value
				// such as 250 is scaled down by 0.85 with padding 55.
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				SpannableString temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
				value.setSpan(new RelativeSizeSpan(3.f), 0, value.length(), 0);
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).scale_str.length()) {
					button.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					button.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				button.setPadding(0, 0, 20, 0);
				if (3 == value.length()) {
					button.setPadding(0, 0, 55, 0);
					value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
				}
				temperature.setSpan(new RelativeSizeSpan(2.3f), 0, temperature.length(), 0);
				button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_temperature){
				SpannableString value = null;
				SpannableString temperature = null;
				double temp = zwaveAllInfoData.cmd_Status_list.get(j).live_str;
				// In Celsius mode a °F reading is converted with (F - 32) * 5 / 9 and truncated,
				// so 77 gives 25; in Fahrenheit mode a °C reading uses C * 9 / 5 + 32, so 25 gives
				// 77. A reading already in the right scale is shown as its double text, e.g. 21.5.
				if (1 == cd.temperature_scale_is_Celsius) {
					button.setBackgroundResource(R.drawable.new_home_c_s);
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°F")) {
						Integer temps = new Integer((int)((temp - 32) * 5.0 / 9.0));
						value = new SpannableString(temps.toString());
						temperature = new SpannableString("°C");
					} else {
						value = new SpannableString(String.valueOf(zwaveAllInfoData.cmd_Status_list.get(j).live_str));
						temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
					}
				} else {
					button.setBackgroundResource(R.drawable.new_home_f);
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°C")) {
						Integer temps = new Integer((int)(temp * 9.0 / 5.0 + 32));
						value = new SpannableString(temps.toString());
						temperature = new SpannableString("°F");
					} else {
						value = new SpannableString(String.valueOf(zwaveAllInfoData.cmd_Status_list.get(j).live_str));
						temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
					}
				}
				value.setSpan(new RelativeSizeSpan(3.f), 0, value.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == value.length()) {
					button.setPadding(0, 0, 55, 0);
					value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
				}
				temperature.setSpan(new RelativeSizeSpan(2.3f), 0, temperature.length(), 0);
				button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_humidity) {
				button.setBackgroundResource(R.drawable.new_home_humidity_s);
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				SpannableString temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
				value.setSpan(new RelativeSizeSpan(3.f), 0, value.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == value.length()) {
					button.setPadding(0, 0, 55, 0);
					value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
				}
				temperature.setSpan(new RelativeSizeSpan(2.3f), 0, temperature.length(), 0);
				button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_battery) {
				button.setTextColor(getResources().getColor(R.color.white));
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				SpannableString temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
				value.setSpan(new RelativeSizeSpan(3.f), 0, value.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == value.length()) {
					button.setPadding(0, 0, 55, 0);
					value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
				}
				temperature.setSpan(new RelativeSizeSpan(2.3f), 0, temperature.length(), 0);
				button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\"><big></big>")));
				int live_str = (int)zwaveAllInfoData.cmd_Status_list.get(j).live_str;

				// Battery ranges: exactly 100, 75 to 99, 50 to 74, 25 to 49 and 0 to 24; anything
				// else, such as -1 or 150, replaces the number with the low-power text.
				if (live_str == 100) {
					button.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if(live_str <100 && live_str >= 75){
					button.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if(live_str <75 && live_str >= 50){
					button.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if(live_str <50 && live_str >= 25){
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if(live_str <25 && live_str >= 0){
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_0_info);
				} else{
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_0_info);
					SpannableString temper = new SpannableString(getResources().getString(R.string.zwave_power_low));
					temper.setSpan(new RelativeSizeSpan(2.5f), 0, temper.length(), 0);
					button.setText(TextUtils.concat(temper));
				}
				button.setBackgroundResource(R.drawable.new_home_battery_s);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_alarm && 0 == zwaveAllInfoData.cmd_Status_list.get(j).isControllble){
				// Non-controllable alarm sensors; controllable ones reach the later branch that
				// also sets support_alarm and isControllable.
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					button.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_co) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_co2) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_heat) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_water) {
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_flooded_info_s);
				} else {
					button.setBackgroundResource(R.drawable.housenoflooding_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_freeze) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_tamper) {
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_shake_yes_info_s);
				} else {
					button.setBackgroundResource(R.drawable.zwave_shake_no_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_aux) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_tilt) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_glass_break) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_curtain) {
				support_curtain = true;
				if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
					button.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
				} else {
					button.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).isControllble
					&& 1 == zwaveAllInfoData.cmd_Status_list.get(j).support_alarm) {
				support_alarm  = true;
				isControllable = true;
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					button.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (alarm_switch
					&& 1 == zwaveAllInfoData.cmd_Status_list.get(j).support_switch) {
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					button.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_switch) {
				// If any entry of the device reports color support, this switch entry is marked
				// colorful in the device data and drawn as a tinted bulb from is_Red, is_Green and
				// is_Blue, or black when its status is 0.
				support_switch = true;
				int length = zwaveAllInfoData.cmd_Status_list.size();
				int findMulti_colorful = -1;
				for (int mindex = 0; mindex < length; mindex++) {
					if (zwaveAllInfoData.cmd_Status_list.get(mindex).support_colorful > 0) {
						zwaveAllInfoData.cmd_Status_list.get(j).support_colorful = 1;
						findMulti_colorful = 1;
					}
				}
				if (findMulti_colorful > 0) {
					if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
						showColorOnBulb(button, zwave_bulb_light, Color.rgb(zwaveAllInfoData.is_Red, zwaveAllInfoData.is_Green, zwaveAllInfoData.is_Blue), true);
					} else {
						showColorOnBulb(button, zwave_bulb_light, Color.BLACK, true);
					}
				} else {
					if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_multilevel_switch) {
						support_multilevel_switch = true;
					}
					// Plain switches are those that are not other-type, not wall switches and not
					// multi-channel. Among them a multilevel switch whose basic is not 3 is a
					// dimmer with a percent label; then come garage switches, power-managed plugs,
					// and finally on/off power icons.
					if (1 != zwaveAllInfoData.support_other_type && zwaveAllInfoData.cmd_Status_list.get(j).support_wall_switch <= 0
							&& zwaveAllInfoData.cmd_Status_list.get(j).support_multichannal_switch <= 0) {
						if (support_multilevel_switch
								&& zwaveAllInfoData.basic != 0x03) {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
							} else {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
							}
							// A level of 99 shows as 100% and is written back into the device
							// entry, so zData_get holds 100 afterwards.
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status == 99) {
								zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status = 100;
							}
							SpannableString value = new SpannableString(String.format("%d", zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status));
							SpannableString temperature = new SpannableString("%");
							button.setPadding(0, 0, 5, 10);
							button.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
							value.setSpan(new RelativeSizeSpan(1.f), 0, value.length(), 0);
							temperature.setSpan(new RelativeSizeSpan(0.5f), 0, temperature.length(), 0);
							button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" + temperature)));
							button.setTextColor(getResources().getColor(R.color.dimmer_text));
						} else if (DeviceUtil.isGarageSwitch(zwaveAllInfoData.cmd_Status_list)) {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.basicset_on_s);
							} else {
								button.setBackgroundResource(R.drawable.basicset_off_s);
							}
						} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_power_management) {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
							} else {
								button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
							}
						} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
							button.setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
						} else {
							button.setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
						}
					} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_multichannal_switch) {
						// A multi-channel switch looks on when any of its first cmd_on_off_status
						// channels is on: multi_level_status is read when isMulti >= isMultiLevel,
						// multi_status otherwise.
						boolean isOn = false;
						for (int k = 0; k < zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status; k++) {
							if (zwaveAllInfoData.isMulti >= zwaveAllInfoData.isMultiLevel) {
								if (zwaveAllInfoData.multi_level_status[k] > 0) {
									isOn = true;
									break;
								}
							} else {
								if (zwaveAllInfoData.multi_status[k]) {
									isOn = true;
									break;
								}
							}
						}
						// Devices passing DeviceUtil.isNessDevice get their own icon unless they
						// pass isNessZone, which keeps the previous background.
						if (DeviceUtil.isNessDevice(zwaveAllInfoData.manufacturerId)) {
							if (!DeviceUtil.isNessZone(zwaveAllInfoData.manufacturerId)) {
								button.setBackgroundResource(R.drawable.zwave_ness_d16_s);
							}
						} else {
							// Channels whose parameters[2] is 0x26 are drawn as dimmers, or as
							// fans for fan controllers; other channels use the wall icon.
							if ((zwaveAllInfoData.cmd_Status_list.get(j).parameters[2] & 0xFF) == 0x26) {
								if(zwaveAllInfoData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER){
									if (isOn) {
										button.setBackgroundResource(R.drawable.fan_controller_on_s);
									} else {
										button.setBackgroundResource(R.drawable.fan_controller_off_s);
									}
								}else{
									if (isOn) {
										button.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
									} else {
										button.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
									}
								}
							} else {
								if (isOn) {
									button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
								} else {
									button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
								}
							}
						}
					} else if (zwaveAllInfoData.support_other_type == 1) {
						// Other-type devices: class 0x26 entries are dimmers with a percent label,
						// the rest use the wall icon.
						if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_class == 0x26) {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
							} else {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
							}
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status == 99) {
								zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status = 100;
							}
							SpannableString value = new SpannableString(String.format("%d", zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status));
							SpannableString temperature = new SpannableString("%");
							button.setPadding(0, 0, 5, 10);
							button.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
							value.setSpan(new RelativeSizeSpan(1.f), 0, value.length(), 0);
							temperature.setSpan(new RelativeSizeSpan(0.5f), 0, temperature.length(), 0);
							button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\">" + temperature)));
							button.setTextColor(getResources().getColor(R.color.dimmer_text));
						} else {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
							} else {
								button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
							}
						}
					} else {
						// Switches that fit none of the cases above use the water valve icon.
						if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
							button.setBackgroundResource(R.drawable.water_valve_on_s);
						} else {
							button.setBackgroundResource(R.drawable.water_valve_off_s);
						}
					}
				}
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_colorful) {
				if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
					button.setBackgroundResource(R.drawable.zwave_colorful_info_s);
				} else {
					button.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_colorful_switch) {
				// colorful switches keep their current background
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_switch
					&& 1 == zwaveAllInfoData.cmd_Status_list.get(j).support_alarm) {
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					button.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_wall_controller) {
				// Wall controllers show the value held in cmd_on_off_status, centred, in deep sky
				// blue.
				button.setBackgroundResource(R.drawable.zwave_wall_controller);
				final int wall_count = zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status;
				SpannableString value = new SpannableString(wall_count + "");
				button.setPadding(0, 0, 0, 0);
				button.setGravity(Gravity.CENTER);
				value.setSpan(new RelativeSizeSpan(2.3f), 0, value.length(), 0);
				button.setText(value);
				button.setTextColor(getResources().getColor(R.color.deepskyblue));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_scene_control) {
				// Scene controllers show live_str as an integer at 2x size.
				button.setBackgroundResource(R.drawable.sceneremote);
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				button.setPadding(0, 30, 0, 0);
				button.setGravity(Gravity.CENTER);
				value.setSpan(new RelativeSizeSpan(2.f), 0, value.length(), 0);
				button.setText(value);
				button.setTextColor(getResources().getColor(android.R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_ch4) {
				button.setBackgroundResource(R.drawable.mol);
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				SpannableString temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
				value.setSpan(new RelativeSizeSpan(2.f), 0, value.length(), 0);
				button.setPadding(0, 10, 90, 0);
				if (3 == value.length()) {
					button.setPadding(0, 0, 55, 0);
					value.setSpan(new RelativeSizeSpan(0.85f), 0, value.length(), 0);
				}
				temperature.setSpan(new RelativeSizeSpan(2.3f), 0, temperature.length(), 0);
				button.setText(TextUtils.concat(value, Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_panic) {
				button.setBackgroundResource(R.drawable.panic_off);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_thermostat) {
				// Air conditioners show the off icon when airStatus is 0 or below.
				if (zwaveAllInfoData.airStatus <= 0) {
					button.setBackgroundResource(R.drawable.airconditioner_s_off);
				} else {
					button.setBackgroundResource(R.drawable.airconditioner_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_garage) {
				if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0 ) {
					button.setBackgroundResource(R.drawable.garage_door_open_s);
				} else {
					button.setBackgroundResource(R.drawable.garage_door_close_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_setpoint_thermostat) {
				// Setpoint thermostats show the reading converted to the camera's scale and
				// truncated; a converted value below 0 shows as 0, e.g. 14 °F in Celsius mode
				// gives -10 and shows 0.
				double d_temp = 0;
				try {
					d_temp = zwaveAllInfoData.cmd_Status_list.get(j).live_str;
				} catch (NumberFormatException e) {
					
				}
				if (1 == cd.temperature_scale_is_Celsius) {
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°F")) {
						int temp = (int) ((d_temp - 32) * 5.0 / 9.0);
						if (temp < 0) {
							temp = 0;
						}
						Integer temps = new Integer(temp);
						SpannableString value = new SpannableString(temps.toString());
						button.setPadding(0, 0, 20, 0);
						button.setGravity(Gravity.CENTER);
						value.setSpan(new RelativeSizeSpan(1.6f), 0, value.length(), 0);
						button.setText(value);
						button.setTextColor(getResources().getColor(android.R.color.white));
						button.setBackgroundResource(R.drawable.thermostat_c_s);
					} else {
						SpannableString value = new SpannableString((int) d_temp + "");
						button.setPadding(0, 0, 20, 0);
						button.setGravity(Gravity.CENTER);
						value.setSpan(new RelativeSizeSpan(1.6f), 0, value.length(), 0);
						button.setText(value);
						button.setTextColor(getResources().getColor(android.R.color.white));
						button.setBackgroundResource(R.drawable.thermostat_c_s);
					}
				} else {
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°C")) {
						int temp = (int) (d_temp * 9.0 / 5.0 + 32);
						if (temp < 0) {
							temp = 0;
						}
						Integer temps = new Integer(temp);
						SpannableString value = new SpannableString(temps.toString());
						button.setPadding(0, 0, 20, 0);
						button.setGravity(Gravity.CENTER);
						value.setSpan(new RelativeSizeSpan(1.6f), 0, value.length(), 0);
						button.setText(value);
						button.setTextColor(getResources().getColor(android.R.color.white));
					} else {
						SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
						button.setPadding(0, 0, 20, 0);
						button.setGravity(Gravity.CENTER);
						value.setSpan(new RelativeSizeSpan(1.6f), 0, value.length(), 0);
						button.setText(value);
						button.setTextColor(getResources().getColor(android.R.color.white));
					}
					button.setBackgroundResource(R.drawable.thermostat_f_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_door_lock) {
				if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
					button.setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);
				} else {
					button.setBackgroundResource(R.drawable.zwave_door_close_scene_list_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_intrusion) {
				button.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
			} else {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Replaces the text with On or Off when routing_sensor_binary is 1, whatever icon was
			// chosen above.
			if (1 == routing_sensor_binary) {
				button.setTextColor(getResources().getColor(R.color.white));
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status) {
					SpannableString temperature = new SpannableString(getResources().getString(R.string.on));
					temperature.setSpan(new RelativeSizeSpan(2.5f), 0, temperature.length(), 0);
					button.setText(TextUtils.concat(temperature));
				} else {
					SpannableString temperature = new SpannableString(getResources().getString(R.string.off));
					temperature.setSpan(new RelativeSizeSpan(2.5f), 0, temperature.length(), 0);
					button.setText(TextUtils.concat(temperature));
				}
			}
		}
		return button;
	}

	/**
	 * Fragment that draws the icon and label for one Z-Wave scene device button. The support_* and
	 * isControllable fields record what the last drawn entry turned out to be, so they hold only the
	 * result of the most recent device_icon_select call.
	 */
	// Chooses the background, text and text colour of a scene device button.
	public Button device_icon_select(int i, Button button,ImageView imageview,ZwaveAllInfoData node_info,ZwaveSceneAllInfoData.CmdStatus device){
		// Same structure as device_icon_be_seleted with plain artwork. The device's alarm_switch
		// goes into switched, and the non-controllable alarm branch below sets the alarm_switch
		// field to true.
		boolean switched = node_info.alarm_switch;
		alarm_switch = false;
		support_alarm = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;
		SpannableString text,text1,text2;
		// The listener keeps the raw entry and builds its own copy; device.support_wall_switch
		// becomes its position argument.
		button.setOnClickListener(new SceneButtonOnclickListener(DEVICE_TEST,button,null,node_info.node_id,node_info.node_name,node_info.cmd_Status_list.get(i),device.support_wall_switch,node_info));
		// Runs once, for entry i, with the same precedence order as device_icon_be_seleted.
		for(int j=i;j<i+1;j++){
			
			if((node_info.cmd_Status_list.get(j).support_abus_gateway == 1) && (node_info.cmd_Status_list.get(j).cmd_class == 0x26))
			{
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
			}
			else if((node_info.cmd_Status_list.get(j).support_abus_gateway == 1) && (node_info.cmd_Status_list.get(j).cmd_class == 0x25))
			{
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_sos));
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_smoke)
			{
				button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_motion)
			{
				button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_window_door)
			{
				button.setBackgroundResource(R.drawable.zwave_window_close_info);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_avir_extender) {
				button.setBackgroundResource(R.drawable.avir_extender);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_sound_switch)
			{
				button.setBackgroundResource(R.drawable.zwave_sound_switch);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_luminance) 
			{
				button.setBackgroundResource(R.drawable.zwave_info_info);
				text = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
				text1 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
				text.setSpan(new RelativeSizeSpan(3.0f), 0, text.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == text.length())
				{
					button.setPadding(0, 0, 55, 0);
					text.setSpan(new RelativeSizeSpan(0.85f), 0, text.length(), 0);
				}
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				button.setText(TextUtils.concat(text,Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
				
			}
			// Thermometer
			else if( 1 == node_info.cmd_Status_list.get(j).support_temperature) {
				// Integer conversion in both directions: 77 °F in Celsius mode shows 25, 25 °C in
				// Fahrenheit mode shows 77; a reading already in the right scale is truncated, so
				// 21.5 shows 21.
				double temperatureValue = node_info.cmd_Status_list.get(j).live_str;
				SpannableString text3;
				if(1 == cd.temperature_scale_is_Celsius) {
					button.setBackgroundResource(R.drawable.new_home_c);
					if(node_info.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("\u00b0F"))
					{
						Integer outputTemperatureValue = new Integer((int)((temperatureValue-32.0)*5.0/9.0));
						text3 = new SpannableString(outputTemperatureValue.toString());
						text2 = new SpannableString("\u00b0C");
					}
					else
					{
						text3 = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
						text2 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
					}
				}
				else {
					button.setBackgroundResource(R.drawable.new_home_f);
					
					if(node_info.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("\u00b0C"))
					{
						Integer outputTemperatureValue = new Integer((int)(temperatureValue*9.0/5.0+32.0));
						text3 = new SpannableString(outputTemperatureValue.toString());
						text2 = new SpannableString("\u00b0F");
					}
					else
					{
						text3 = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
						text2 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
					}
				}
				text3.setSpan(new RelativeSizeSpan(3.0f), 0, text3.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == text3.length())
				{
					button.setPadding(0, 0, 55, 0);
					text3.setSpan(new RelativeSizeSpan(0.85f), 0, text3.length(), 0);
				}
				text2.setSpan(new RelativeSizeSpan(2.3f), 0, text2.length(), 0);
				button.setText(TextUtils.concat(text3,Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_humidity){
				button.setBackgroundResource(R.drawable.new_home_humidity);
				text = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
				text1 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
				text.setSpan(new RelativeSizeSpan(3.0f), 0, text.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == text.length())
				{
					button.setPadding(0, 0, 55, 0);
					text.setSpan(new RelativeSizeSpan(0.85f), 0, text.length(), 0);
				}
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				button.setText(TextUtils.concat(text,Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
			}
			// Battery
			else if( 1 == node_info.cmd_Status_list.get(j).support_battery) {
 				button.setTextColor(getResources().getColor(R.color.white));
				text = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
				text1 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
				text.setSpan(new RelativeSizeSpan(3.0f), 0, text.length(), 0);
				button.setPadding(0, 0, 20, 0);
				if (3 == text.length())
				{
					button.setPadding(0, 0, 55, 0);
					text.setSpan(new RelativeSizeSpan(0.85f), 0, text.length(), 0);
				}
				text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
				button.setText(TextUtils.concat(text,Html.fromHtml("<font face=\"arial\"><big></big>")));
				// Same ranges as in device_icon_be_seleted; values outside 0 to 100 show the
				// low-power text.
				int percentage = (int)(node_info.cmd_Status_list.get(j).live_str);
				
				if(percentage == 100)
				{
					button.setBackgroundResource(R.drawable.zwave_battery_100_info);
				}
				else if(percentage >= 75 && percentage < 100)
				{
					button.setBackgroundResource(R.drawable.zwave_battery_80_info);
				}
				else if(percentage >= 50 && percentage < 75)
				{
					button.setBackgroundResource(R.drawable.zwave_battery_40_info);
				}
				else if(percentage >= 25 && percentage < 50)
				{
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_20_info);
				}
				else if(percentage >= 0 && percentage < 25)
				{
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_0_info);
				}
				else
				{
					button.setTextColor(getResources().getColor(R.color.white));
					button.setBackgroundResource(R.drawable.zwave_battery_0_info);
					SpannableString text5 = new SpannableString(getResources().getString(R.string.zwave_power_low));
					text5.setSpan(new RelativeSizeSpan(2.5f), 0, text5.length(), 0);
					button.setText(TextUtils.concat(text5));
				}
				button.setBackgroundResource(R.drawable.new_home_battery);
			}
			else if( 1 == node_info.cmd_Status_list.get(j).support_alarm && 0 == node_info.cmd_Status_list.get(j).isControllble) {

				// Only this branch sets the alarm_switch field to true.
				alarm_switch = true;
				if(1 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
					button.setBackgroundResource(R.drawable.zwave_alarm_off);
				else 
					button.setBackgroundResource(R.drawable.buzzer_d);
			}
			else if( 1 == node_info.cmd_Status_list.get(j).support_garage)
			{
				if(node_info.cmd_Status_list.get(j).cmd_on_off_status > 0)
					button.setBackgroundResource(R.drawable.garage_door_open);
				else 
					button.setBackgroundResource(R.drawable.garage_door_close);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_co) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_co2) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Heat Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_heat) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Water Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_water) {
				
				if(1 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
					button.setBackgroundResource(R.drawable.zwave_flooded_info);
				else 
					button.setBackgroundResource(R.drawable.housenoflooding);
			}
			// Freeze Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_freeze) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Shake Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_tamper) {
				if(1 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
					button.setBackgroundResource(R.drawable.zwave_shake_yes_info);
				else 
					button.setBackgroundResource(R.drawable.zwave_shake_no_info);
			}
			else if(1 == node_info.cmd_Status_list.get(j).support_aux) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Tilt Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_tilt) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Glass Break Sensor
			else if(1 == node_info.cmd_Status_list.get(j).support_glass_break) {
				button.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
			// Curtain
			else if( 1 == node_info.cmd_Status_list.get(j).support_curtain) {
				support_curtain = true;
				if(node_info.cmd_Status_list.get(j).cmd_on_off_status > 0)
					button.setBackgroundResource(R.drawable.zwave_curtain_on_info);
				else 
					button.setBackgroundResource(R.drawable.zwave_curtain_off_info);
			}
			else if( 1 == node_info.cmd_Status_list.get(j).isControllble && 1 == node_info.cmd_Status_list.get(j).support_alarm) {
				support_alarm = true;
				isControllable = true;
				
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
				
				
			}
			else if(switched && 1== node_info.cmd_Status_list.get(j).support_switch)
			{	
				button.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
			}
			// Switches
			else if(1 == node_info.cmd_Status_list.get(j).support_switch) {
				support_switch = true;
				// Color support anywhere on the device turns this switch into a tinted bulb with
				// the plain artwork.
				int tt = node_info.cmd_Status_list.size();
				int colorful = -1;
				for(int jj=0;jj<tt;jj++)
				{
					if(0 < node_info.cmd_Status_list.get(jj).support_colorful)
					{
						node_info.cmd_Status_list.get(j).support_colorful = 1;
						colorful = 1;
					}
				}
				if (0 < colorful) {
					if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
						showColorOnBulb(button, imageview,Color.rgb(node_info.is_Red, node_info.is_Green, node_info.is_Blue),
								false);
					} else {
						showColorOnBulb(button, imageview,Color.BLACK, false);
					}
				} else {
					if(1 == node_info.cmd_Status_list.get(j).support_multilevel_switch) {
						support_multilevel_switch = true;
					}
					
					// Here the multi-channel part of the plain-switch test reads the scene copy
					// (device), not the device entry.
					if(1 != node_info.support_other_type && 0 >= node_info.cmd_Status_list.get(j).support_wall_switch && 0 >= device.support_multichannal_switch)
					{
						if (support_multilevel_switch && 3 != node_info.basic) {
							if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
							} else {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
							}
							// 99 is written back as 100 before the percent label is built.
							if(99 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
							node_info.cmd_Status_list.get(j).cmd_on_off_status = 100;
							
							Formatter pattern2 = new Formatter();
							SpannableString text6 = new SpannableString(pattern2.format("%d",node_info.cmd_Status_list.get(j).cmd_on_off_status).toString());
							SpannableString text7 = new SpannableString("%");
							button.setPadding(0, 0, 5, 10);
							button.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
							text6.setSpan(new RelativeSizeSpan(1.0f), 0, text6.length(), 0);
							text7.setSpan(new RelativeSizeSpan(0.5f), 0, text7.length(), 0);
							button.setText(TextUtils.concat(text6,Html.fromHtml("<font face=\"arial\">" + text7)));
							button.setTextColor(getResources().getColor(R.color.dimmer_text));
						}
						
						else if(DeviceUtil.isGarageSwitch(node_info.cmd_Status_list))// Garage virtual device
						{
							if(0 < node_info.cmd_Status_list.get(j).cmd_on_off_status)
								button.setBackgroundResource(R.drawable.basicset_on);
							else 
								button.setBackgroundResource(R.drawable.basicset_off);
						}
						else if( 1 == node_info.cmd_Status_list.get(j).support_power_management)
						{
							if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
								button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
							} else {
								button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
							} 
						} 
						else 
						if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
						} else {
							button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						}

					}
					else if( 1 == node_info.cmd_Status_list.get(j).support_multichannal_switch)
					{
						// On when any channel is on
						boolean switch_On_Off = false;
						for( int xx=0; xx<node_info.cmd_Status_list.get(j).cmd_on_off_status;xx++)
						{
							if(node_info.isMulti >= node_info.isMultiLevel)
							{
								if(node_info.multi_level_status[xx] > 0)
								{
									switch_On_Off = true;
									break;
								}
							}
							else 
							{
								if(node_info.multi_status[xx])
								{
									switch_On_Off = true;
									break;
								}
							}
						}
						if(DeviceUtil.isNessDevice(node_info.manufacturerId))
						{
							if(!DeviceUtil.isNessZone(node_info.manufacturerId))
							{
								button.setBackgroundResource(R.drawable.zwave_ness_d16);
							}
						}
						else if( node_info.cmd_Status_list.get(j).parameters[2] == 38)
						{
							if(node_info.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER)
							{
								if (switch_On_Off) 
								{
									button.setBackgroundResource(R.drawable.fan_controller_on);
								} 
								else 
								{
									button.setBackgroundResource(R.drawable.fan_controller_off);
								}
							}
							else
							{
								if (switch_On_Off) 
								{
									button.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
								} 
								else 
								{
									button.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
								}
							}
						}
						else
						{
							if (switch_On_Off) 
							{
								button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
							} 
							else 
							{
								button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
							}
						}
						
						
					}
					else if(38 == node_info.cmd_Status_list.get(j).cmd_class)
					{
						// Class 38 entries not covered above show as dimmers with a percent label.
						if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
							button.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
						} else {
							button.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
						}
						if(99 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
							node_info.cmd_Status_list.get(j).cmd_on_off_status = 100;
						
						Formatter pattern2 = new Formatter();
						SpannableString text6 = new SpannableString(pattern2.format("%d",node_info.cmd_Status_list.get(j).cmd_on_off_status).toString());
						SpannableString text7 = new SpannableString("%");
						button.setPadding(0, 0, 5, 10);
						button.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
						text6.setSpan(new RelativeSizeSpan(1.0f), 0, text6.length(), 0);
						text7.setSpan(new RelativeSizeSpan(0.5f), 0, text7.length(), 0);
						button.setText(TextUtils.concat(text6,Html.fromHtml("<font face=\"arial\">" + text7)));
						button.setTextColor(getResources().getColor(R.color.dimmer_text));
					}
					else if (1 == node_info.support_other_type){
						if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
							button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						} else {
							button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						}
					}
					else{
						if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status){
							button.setBackgroundResource(R.drawable.water_valve_on);
						}
						else{
							button.setBackgroundResource(R.drawable.water_valve_off);
						}
					}
				}
			}
			// LED
			else if( 1 == node_info.cmd_Status_list.get(j).support_colorful) {
				if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
					button.setBackgroundResource(R.drawable.zwave_colorful_info);
				} else {
					button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			}
			else if(1 != node_info.cmd_Status_list.get(j).support_colorful_switch)
			{
				// Entries flagged as colorful switches keep their background; everything else
				// continues through the remaining checks.
				if (1 == node_info.cmd_Status_list.get(j).support_switch && 1 == node_info.cmd_Status_list.get(j).support_alarm)
				{
					if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) 
					{
						button.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
					} 
					else 
					{
						button.setBackgroundResource(R.drawable.buzzer_d);
					}
				}
				else
				{
					// Wall Controller
					if(1 == node_info.cmd_Status_list.get(j).support_wall_controller) {
						button.setBackgroundResource(R.drawable.zwave_wall_controller);
						
						int wall_number = node_info.cmd_Status_list.get(j).cmd_on_off_status;
						
						
						SpannableString nn = new SpannableString(""+wall_number);
						button.setPadding(0, 0, 0, 0);
						button.setGravity(Gravity.CENTER);
						nn.setSpan(new RelativeSizeSpan(2.3f), 0, nn.length(), 0);
						button.setText(nn);
						button.setTextColor(getResources().getColor(R.color.deepskyblue));
						
					}
					// Scene Controller
					else if(1 == node_info.cmd_Status_list.get(j).support_scene_control) {
						button.setBackgroundResource(R.drawable.sceneremote);
						
						text = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
						button.setPadding(0, 30, 0, 0);
						button.setGravity(Gravity.CENTER);
						text.setSpan(new RelativeSizeSpan(2.0f), 0, text.length(), 0);
						button.setText(text);
						button.setTextColor(getResources().getColor(android.R.color.white));
					}
					//CH4
					else if(1 == node_info.cmd_Status_list.get(j).support_ch4) {
						button.setBackgroundResource(R.drawable.mol);
						
						text = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
						text1 = new SpannableString(node_info.cmd_Status_list.get(j).scale_str);
						text.setSpan(new RelativeSizeSpan(2.0f), 0, text.length(), 0);
						button.setPadding(0, 10, 90, 0);
						if (3 == text.length())
						{
							button.setPadding(0, 0, 55, 0);
							text.setSpan(new RelativeSizeSpan(0.85f), 0, text.length(), 0);
						}
						text1.setSpan(new RelativeSizeSpan(2.3f), 0, text1.length(), 0);
						button.setText(TextUtils.concat(text,Html.fromHtml("<font face=\"arial\"><big></big>")));
						
						button.setTextColor(getResources().getColor(R.color.white));
					}
				
					// SOS Panic Button
					else if(1 == node_info.cmd_Status_list.get(j).support_panic) {
						button.setBackgroundResource(R.drawable.panic_off);
					}
					// HVAC
					// Thermostat
					else if( 1 == node_info.cmd_Status_list.get(j).support_thermostat) {

						// Here only airStatus exactly 0 shows the off icon.
						if(node_info.airStatus == 0)
						{
							button.setBackgroundResource(R.drawable.airconditioner_off);
						}
						else
						{
							button.setBackgroundResource(R.drawable.airconditioner);
						}
					}
					
					else if(1 == node_info.cmd_Status_list.get(j).support_setpoint_thermostat)
					{
						double temperatureValue=0;
						
						try{
							temperatureValue= node_info.cmd_Status_list.get(j).live_str;
						}catch(NumberFormatException e)
						{
						}
						// Same conversion and floor at 0 as in device_icon_be_seleted, with plain
						// thermostat artwork.
						if(1 == cd.temperature_scale_is_Celsius) {
							if(node_info.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("\u00b0F"))
							{
								Integer outputTemperatureValue = new Integer((int)((temperatureValue-32.0)*5.0/9.0));
								if(outputTemperatureValue < 0) outputTemperatureValue = 0;
								text2 = new SpannableString(outputTemperatureValue.toString());
								button.setPadding(0, 0, 20, 0);
								button.setGravity(Gravity.CENTER);
								text2.setSpan(new RelativeSizeSpan(1.6f), 0, text2.length(), 0);
								button.setText(text2);
								button.setTextColor(getResources().getColor(android.R.color.white));
								button.setBackgroundResource(R.drawable.thermostat_c);
								
							}
							else
							{
								text2 = new SpannableString(""+ (int)temperatureValue);
								button.setPadding(0, 0, 20, 0);
								button.setGravity(Gravity.CENTER);
								text2.setSpan(new RelativeSizeSpan(1.6f), 0, text2.length(), 0);
								button.setText(text2);
								button.setTextColor(getResources().getColor(android.R.color.white));
								button.setBackgroundResource(R.drawable.thermostat_c);
							}
							
						}
						else
						{
							if(node_info.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("\u00b0C"))
							{
								Integer outputTemperatureValue = new Integer((int)(temperatureValue*9.0/5.0+32.0));
								if(outputTemperatureValue < 0) outputTemperatureValue = 0;
								text2 = new SpannableString(outputTemperatureValue.toString());
								button.setPadding(0, 0, 20, 0);
								button.setGravity(Gravity.CENTER);
								
								
								text2.setSpan(new RelativeSizeSpan(1.6f), 0, text2.length(), 0);
								
								button.setText(text2);
								button.setTextColor(getResources().getColor(android.R.color.white));
							}
							else
							{
								text2 = new SpannableString(String.valueOf((int)node_info.cmd_Status_list.get(j).live_str));
								button.setPadding(0, 0, 20, 0);
								button.setGravity(Gravity.CENTER);
								
								
								text2.setSpan(new RelativeSizeSpan(1.6f), 0, text2.length(), 0);
								
								button.setText(text2);
								button.setTextColor(getResources().getColor(android.R.color.white));
							}
							button.setBackgroundResource(R.drawable.thermostat_f);
							
						}
					}
					else if( 1 == node_info.cmd_Status_list.get(j).support_door_lock) {
						// Door locks: status 1 shows the closed icon, any other status the open
						// icon.
						if(1 == node_info.cmd_Status_list.get(j).cmd_on_off_status)
							button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
						else 
							button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
					} 
					else if(1 == node_info.cmd_Status_list.get(j).support_intrusion) {
						button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
					}
					else {
						button.setBackgroundResource(R.drawable.zwave_info_scene_list);
					}
				}
			}
			if(1 == routing_sensor_binary)
			{
				button.setTextColor(getResources().getColor(R.color.white));
				if( 1==node_info.cmd_Status_list.get(j).cmd_on_off_status)
				{
					
					text = new SpannableString(getResources().getString(R.string.on));
					text.setSpan(new RelativeSizeSpan(2.5f), 0, text.length(), 0);
					button.setText(TextUtils.concat(text));
				}
				else
				{
					text = new SpannableString(getResources().getString(R.string.off));
					text.setSpan(new RelativeSizeSpan(2.5f), 0, text.length(), 0);
					button.setText(TextUtils.concat(text));
				}
			}
			
		}
		return button;
		
	}

    /**
     * Copies the setpoint and thermostat flags from the device's first class-67 entry onto a scene
     * copy; position is the node_id looked up in the view model. Entries of other classes are left
     * alone.
     */
    private void checkIsSetPointThermostat(int position, ZwaveSceneAllInfoData.CmdStatus cmdStatus){
        if (cmdStatus.cmd_class == 67){
            for (ZwaveAllInfoData.CmdStatus c : viewModel.getDeviceInfoById(position).cmd_Status_list){
                // 67 = thermostat setpoint
                if (c.cmd_class == 67){
                    cmdStatus.support_setpoint_thermostat = c.support_setpoint_thermostat;
                    cmdStatus.support_thermostat = c.support_thermostat;
                    return;
                }
            }
        }
    }

    // Shows the dialog for the given id directly; no dialog instance is returned.
    public AlertCustomDialog createDialog(int id) {
        // Ids 0 and 5 show the device notice with OK and Cancel; the failure ids show a title and
        // message with OK only. Unknown ids do nothing.
        switch (id) {
            case 0:
            case 5:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.zwave_device))
                        .setMessage(getResources().getString(R.string.scene_condition))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {

                        }).create().show();
                break;
            case SELECT_ITEM_FAILED:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_item_repeated_selection))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case ROOM_NO_SENSOR:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_room_selete_nosensor))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case ROOM_NO_SWITCH_DEVICE:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_room_selete_noswitch))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case SELECT_HOUSE_FAILED:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_housemode_repeated_selection))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
        }
        return null;
    }

	/**
	 * Dispatches a device entry by capability, first matching flag winning. With b_open_Dialog
	 * true it returns a dialog for the caller to show, or builds or shows its own dialog and
	 * returns null, or returns null after a refused duplicate; with false it only redraws
	 * btn_get's artwork and text.
	 */
	public AlertCustomDialog update_button_image_and_show_diaLog(
			ZwaveAllInfoData obj_zwave,
			ZwaveSceneAllInfoData.CmdStatus cmd_data_multichannel_switch,
			Button btn_get, boolean b_open_Dialog) {

		// Each device click starts the duration unit at seconds.
		selectTime = 0;
		if (1 == cmd_data_multichannel_switch.support_smoke) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.zwave_smoke_on_info));
				} else {
					btn_get.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.zwave_smoke_off_info));
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_motion) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_motion_normal_info);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_avir_extender) {
			if (b_open_Dialog) {
				// Extenders: after the duplicate check the channel is parameters[0] for class 0x60
				// entries and -1 otherwise; the dialog's callback appends this same entry and
				// saves.
				if (false == checkSceneItemSelectedState(1, null,
						cmd_data_multichannel_switch, true)) {
					return null;
				}

				int nnWindTmp;
				if (cmd_data_multichannel_switch.cmd_class == 0x60) {
					nnWindTmp = 0xff & cmd_data_multichannel_switch.parameters[0];
				} else {
					nnWindTmp = -1;
				}
				ZXT310SceneSettingDialog dlg_get = new ZXT310SceneSettingDialog(
						getActivity(),
						cmd_data_multichannel_switch, nnWindTmp,
						(status) -> {
                            // it is for scene
                            scene_single_data.action_cmd_Status_list
                                    .add(cmd_data_multichannel_switch);
                            scene_single_data.num_action += 1;

                            finishAndSendSceneData();
                        });
				return null;
			}
		} else if (1 == cmd_data_multichannel_switch.support_sound_switch) {
			// Sound switches: the dialog's callback appends the entry and saves.
			if (b_open_Dialog) {
				if (false == checkSceneItemSelectedState(1, null,
						cmd_data_multichannel_switch, true)) {
					return null;
				}

				SoundSwitchSceneSettingDialog dlg_get = new SoundSwitchSceneSettingDialog(
						getActivity(),
						cmd_data_multichannel_switch,
						(status) -> {
                            // it is for scene
                            scene_single_data.action_cmd_Status_list
                                    .add(cmd_data_multichannel_switch);
                            scene_single_data.num_action += 1;

                            finishAndSendSceneData();
                        });
				return null;
			}
		} else if (1 == cmd_data_multichannel_switch.support_window_door) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {

				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_window_open_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_window_close_info);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_luminance) {
			// Luminance, temperature, humidity and battery all get the threshold dialog from
			// switch_multilevel_AlertDialog, null after a refused duplicate, and then redraw
			// btn_get with the current reading regardless of the dialog flag.
			AlertCustomDialog dlg_get = switch_multilevel_AlertDialog(
					cmd_data_multichannel_switch, btn_get);

			btn_get.setBackgroundResource(R.drawable.new_home_lux);
			SpannableString spanString = new SpannableString(
					cmd_data_multichannel_switch.live_str);
			SpannableString spanString_scale = new SpannableString(
					cmd_data_multichannel_switch.scale_str);
			spanString.setSpan(new RelativeSizeSpan(3f), 0, spanString.length(),
					0);
			btn_get.setPadding(0, 0, 20, 0);
			if (3 == spanString.length()) {
				btn_get.setPadding(0, 0, 55, 0);
				spanString.setSpan(new RelativeSizeSpan(0.85f), 0,
						spanString.length(), 0);
			}
			spanString_scale.setSpan(new RelativeSizeSpan(2.3f), 0,
					spanString_scale.length(), 0);
			btn_get.setText(TextUtils.concat(spanString, Html
					.fromHtml("<font face=\"arial\"><big></big>")));
			btn_get.setTextColor(getResources().getColor(R.color.white));

			return dlg_get;

		} else if (1 == cmd_data_multichannel_switch.support_thermostat) {
			// Air-conditioner thermostats: a refused duplicate returns null and smart_show 1 shows
			// a notice. Otherwise a channel from parameters[0] of a class 0x60 entry opens
			// ZmoteControlSceneDialog and no channel opens AirControlSceneDialog; both save on
			// finish, and null is returned.
			if (false == checkSceneItemSelectedState(1, null,
					cmd_data_multichannel_switch, true)) {
				return null;
			}
			if (smart_show == 1) {
				final AlertCustomDialog dlg = new AlertCustomDialog(getActivity());
				dlg.setPositiveButton(R.string.smart_button_no_choose_for_thermostat, null)
						.create().show();
			} else {

				int nnWindTmp;
				if (cmd_data_multichannel_switch.cmd_class == 0x60) {
					nnWindTmp = 0xff & cmd_data_multichannel_switch.parameters[0];
				} else {
					nnWindTmp = -1;
				}

				if (nnWindTmp != -1) {
					ZmoteControlSceneDialog zmote_control_scene_dialog_get = new ZmoteControlSceneDialog(
							getActivity(), cd,
							scene_single_data, obj_zwave, nnWindTmp,
                            new ZmoteControlSceneDialog.Callback() {
                                @Override
                                public void onFinish() {
                                    finishAndSendSceneData();
                                }

                                @Override
                                public void cancel() {
                                }
                            }
					);
				} else {
					AirControlSceneDialog air_control_scene_dialog_get = new AirControlSceneDialog(
							getActivity(),
							cd,
							scene_single_data, obj_zwave, nnWindTmp,
                            new AirControlSceneDialog.Callback() {
                                @Override
                                public void onFinish() {
                                    finishAndSendSceneData();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
				}

			}

		} else if (1 == cmd_data_multichannel_switch.support_setpoint_thermostat) {
			// Setpoint thermostats open the temperature dialog unless smart_show is 1. The redraw
			// path parses live_str as an integer, treats bad text as 0 and floors converted values
			// at 0.
			if (smart_show == 1) {
				final AlertCustomDialog dlg = new AlertCustomDialog(getActivity());
				dlg.setPositiveButton(R.string.smart_button_no_choose_for_thermostat, null)
						.create().show();
			} else {
				if (false == checkSceneItemSelectedState(1, null,
						cmd_data_multichannel_switch, true)) {
					return null;
				}
				if (b_open_Dialog) {
					return THERMOSTAT_TEMPERATURE_DIALOG(cmd_data_multichannel_switch);
				} else {
					double live_value = 0;
					try {
						live_value = Integer
								.parseInt(cmd_data_multichannel_switch.live_str);
					} catch (NumberFormatException nfe) {
						live_value = 0.0;
					}

					if (true == cmd_data_multichannel_switch.scale_str
							.equalsIgnoreCase("°F")) {
						// Example: live_str 50 with scale °F gives (50 - 32) * 5 / 9 = 10.
						int nn_real_temperture = (int) ((live_value - 32) * 5 / 9);
						if (nn_real_temperture < 0) {
							nn_real_temperture = 0;
						}
						SpannableString tempSpanStr = new SpannableString(
								new Integer(nn_real_temperture).toString());
						btn_get.setPadding(0, 0, 20, 0);
						btn_get.setGravity(Gravity.CENTER);
						tempSpanStr.setSpan(new RelativeSizeSpan(1.6f), 0,
								tempSpanStr.length(), 0);
						btn_get.setText(tempSpanStr);

						btn_get.setTextColor(getResources().getColor(
								android.R.color.white));
						btn_get.setBackgroundResource(R.drawable.thermostat_c);
					} else {
						SpannableString tempSpanStr = new SpannableString(
								new Integer((int) (live_value)).toString());

						btn_get.setPadding(0, 0, 20, 0);
						btn_get.setGravity(Gravity.CENTER);
						tempSpanStr.setSpan(new RelativeSizeSpan(1.6f), 0,
								tempSpanStr.length(), 0);
						btn_get.setText(tempSpanStr);

						btn_get.setTextColor(getResources().getColor(
								android.R.color.white));
						btn_get.setBackgroundResource(R.drawable.thermostat_c);
					}
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_temperature) {
			// Temperature: threshold dialog first, then the reading in the camera's scale;
			// live_str is parsed as an integer when present, e.g. 77 with scale °F in Celsius mode
			// shows 25 °C.
			AlertCustomDialog dlg_get = switch_multilevel_AlertDialog(
					cmd_data_multichannel_switch, btn_get);
			double live_value = 0;
			if (cmd_data_multichannel_switch.live_str != null)
				live_value = Integer
						.parseInt(cmd_data_multichannel_switch.live_str);
			SpannableString spanString;
			SpannableString spanString_scale;
			if (1 == cd.temperature_scale_is_Celsius) {
				btn_get.setBackgroundResource(R.drawable.new_home_c);

				if (true == cmd_data_multichannel_switch.scale_str
						.equalsIgnoreCase("°F")) {

					int nn_real_temperture = (int) ((live_value - 32) * 5 / 9);
					spanString = new SpannableString(
							new Integer(nn_real_temperture).toString());
					spanString_scale = new SpannableString("°C");
				} else {
					spanString = new SpannableString(
							cmd_data_multichannel_switch.live_str);
					spanString_scale = new SpannableString(
							cmd_data_multichannel_switch.scale_str);
				}
			} else {
				btn_get.setBackgroundResource(R.drawable.new_home_f);
				if (true == cmd_data_multichannel_switch.scale_str
						.equalsIgnoreCase("°C")) {

					int nn_real_temperture = (int) ((live_value) * 9 / 5 + 32);
					spanString = new SpannableString(
							new Integer(nn_real_temperture).toString());
					spanString_scale = new SpannableString("°F");
				} else {
					spanString = new SpannableString(
							cmd_data_multichannel_switch.live_str);
					spanString_scale = new SpannableString(
							cmd_data_multichannel_switch.scale_str);
				}
			}

			spanString.setSpan(new RelativeSizeSpan(3f), 0, spanString.length(),
					0);
			btn_get.setPadding(0, 0, 20, 0);
			if (3 == spanString.length()) {
				btn_get.setPadding(0, 0, 55, 0);
				spanString.setSpan(new RelativeSizeSpan(0.85f), 0,
						spanString.length(), 0);
			}
			spanString_scale.setSpan(new RelativeSizeSpan(2.3f), 0,
					spanString_scale.length(), 0);
			btn_get.setText(TextUtils.concat(spanString, Html
					.fromHtml("<font face=\"arial\"><big></big>")));
			btn_get.setTextColor(getResources().getColor(R.color.white));

			return dlg_get;
		} else if (1 == cmd_data_multichannel_switch.support_humidity) {
			AlertCustomDialog dlg_get = switch_multilevel_AlertDialog(
					cmd_data_multichannel_switch, btn_get);

			btn_get.setBackgroundResource(R.drawable.new_home_humidity);
			SpannableString spanString = new SpannableString(
					cmd_data_multichannel_switch.live_str);
			SpannableString spanString_scale = new SpannableString(
					cmd_data_multichannel_switch.scale_str);
			spanString.setSpan(new RelativeSizeSpan(3f), 0, spanString.length(),
					0);
			btn_get.setPadding(0, 0, 20, 0);
			if (3 == spanString.length()) {
				btn_get.setPadding(0, 0, 55, 0);
				spanString.setSpan(new RelativeSizeSpan(0.85f), 0,
						spanString.length(), 0);
			}
			spanString_scale.setSpan(new RelativeSizeSpan(2.3f), 0,
					spanString_scale.length(), 0);
			btn_get.setText(TextUtils.concat(spanString, Html
					.fromHtml("<font face=\"arial\"><big></big>")));
			btn_get.setTextColor(getResources().getColor(R.color.white));

			return dlg_get;
		} else if (1 == cmd_data_multichannel_switch.support_battery) {
			AlertCustomDialog dlg_get = switch_multilevel_AlertDialog(
					cmd_data_multichannel_switch, btn_get);
			btn_get.setTextColor(getResources().getColor(R.color.white));
			SpannableString spanString = new SpannableString(
					cmd_data_multichannel_switch.live_str);
			SpannableString spanString_scale = new SpannableString(
					cmd_data_multichannel_switch.scale_str);
			spanString.setSpan(new RelativeSizeSpan(3f), 0, spanString.length(),
					0);
			btn_get.setPadding(0, 0, 20, 0);
			if (3 == spanString.length()) {
				btn_get.setPadding(0, 0, 55, 0);
				spanString.setSpan(new RelativeSizeSpan(0.85f), 0,
						spanString.length(), 0);
			}
			spanString_scale.setSpan(new RelativeSizeSpan(2.3f), 0,
					spanString_scale.length(), 0);
			btn_get.setText(TextUtils.concat(spanString, Html
					.fromHtml("<font face=\"arial\"><big></big>")));

			// Reset power display of image depending on power
			int nn_power = Integer
					.parseInt(cmd_data_multichannel_switch.live_str);
			// Battery artwork by level: 100, 75 to 99, 50 to 74, 25 to 49, 0 to 24; other numbers
			// show the low-power text.
			if (nn_power == 100) {
				btn_get.setBackgroundResource(R.drawable.zwave_battery_100_info);
			} else if (nn_power >= 75 && nn_power < 100) {
				btn_get.setBackgroundResource(R.drawable.zwave_battery_80_info);
			} else if (nn_power >= 50 && nn_power < 75) {
				btn_get.setBackgroundResource(R.drawable.zwave_battery_40_info);
			} else if (nn_power >= 25 && nn_power < 50) {
				btn_get.setTextColor(getResources().getColor(R.color.white));
				btn_get.setBackgroundResource(R.drawable.zwave_battery_20_info);
			} else if (nn_power >= 0 && nn_power < 25) {
				btn_get.setTextColor(getResources().getColor(R.color.white));
				btn_get.setBackgroundResource(R.drawable.zwave_battery_0_info);
			} else {
				btn_get.setTextColor(getResources().getColor(R.color.white));
				btn_get.setBackgroundResource(R.drawable.zwave_battery_0_info);
				SpannableString power_low = new SpannableString(getResources()
						.getString(R.string.zwave_power_low));
				power_low.setSpan(new RelativeSizeSpan(2.5f), 0,
						power_low.length(), 0);
				btn_get.setText(TextUtils.concat(power_low));
			}

			btn_get.setBackgroundResource(R.drawable.new_home_battery);

			return dlg_get;
		} else if (1 == cmd_data_multichannel_switch.support_alarm
				&& cmd_data_multichannel_switch.isControllble == 0) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.buzzer_d);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_multichannal_switch) {
			// for multichannel
			if (!checkSceneItemSelectedState(1, null,
					cmd_data_multichannel_switch, true)) {
				return null;
			}
			// Multi-channel switches: after the duplicate check nothing opens once
			// getSceneEventSize reports 11 or more for the action list.
			if (viewModel.getSceneEventSize(
					scene_single_data.action_cmd_Status_list) >= 11) {
				return null;
			}
			// Cameras that take multi-channel in a single command use setting dialogs: fan
			// controllers on channel 1 (parameters[0] == 1) get the fan dialog, other devices and
			// channels the general multi-channel dialog; both save when done.
			if (CameraUtils
					.isSupportMultiChannelInSignalCommand(cd.function_bits)) {
				Log.i("SceneTest", "isSupportMultiChannelInSignalCommand!!!!!!");
				if (obj_zwave.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER
						&& cmd_data_multichannel_switch.parameters[0] == 1) {
					final FanControllerSceneSettingDialog fanControllerSceneSettingDialog = new FanControllerSceneSettingDialog(
							getActivity(), cd.camId,
							cmd_data_multichannel_switch.node_id,
							cmd_data_multichannel_switch, scene_single_data,
							true, () -> finishAndSendSceneData());
				} else {
					MultiChannelSceneSetting multiChannelSceneSetting = new MultiChannelSceneSetting(
							getActivity(),
							cmd_data_multichannel_switch.node_id,
							cmd_data_multichannel_switch, scene_single_data,
							true, () -> finishAndSendSceneData());
				}
			} else {
				// Legacy path: the state msgHandler needs is stored first, then the panel is
				// shown.
				this.cmd_data_multichannel_switch = cmd_data_multichannel_switch;
				isMulti = obj_zwave.isMulti;
				isMultiLevel = obj_zwave.isMultiLevel;
				// subCmdClass comes from the first class-0x60 entry; a device without one keeps
				// the previous value.
				for (int j = 0; j < obj_zwave.cmd_Status_list.size(); j++) {
					if (obj_zwave.cmd_Status_list.get(j).cmd_class == 0x60) {
						subCmdClass = obj_zwave.cmd_Status_list
								.get(j).parameters[2];
						break;
					}
				}
				// One flag per channel for the panel, sized by the binary and multilevel channel
				// counts.
				boolean[] b_on_off = new boolean[isMulti];
				boolean[] b_multi_on_off = new boolean[isMultiLevel];
				boolean[] b_on_off_tmp = new boolean[isMulti];
				boolean[] b_multi_on_off_tmp = new boolean[isMultiLevel];
				for (int i = 0; i < isMulti; i++) {
					b_on_off[i] = false;
					b_on_off_tmp[i] = false;
				}
				for (int i = 0; i < isMultiLevel; i++) {
					b_multi_on_off[i] = false;
					b_multi_on_off_tmp[i] = false;
				}

				MultiChannelPanel gr = new MultiChannelPanel(
						getActivity(), R.style.CustomProgressDialog);
				gr.setZwaveData(obj_zwave);
				// In synchronize mode setonoff is first called with a count of 0; the call below
				// then sets the real layout.
				if (smart_show == 1) {
					gr.setonoff(b_on_off, 0, true, b_on_off_tmp);
				}
				// Binary channels at least as many as multilevel ones give the binary layout with
				// channel names and the entry's duration, otherwise the multilevel layout.
				if (isMulti >= isMultiLevel) {
					gr.setonoff(b_on_off, obj_zwave.isMulti, true,
							b_on_off_tmp, obj_zwave.multi_channel_name,
							cmd_data_multichannel_switch.remain_sec);
				} else {
					gr.setSceneOnOff(b_multi_on_off,
							obj_zwave.isMultiLevel, true, true,
							b_multi_on_off_tmp,
							obj_zwave.multi_channel_name,
							cmd_data_multichannel_switch.remain_sec);
				}
				// Panel choices arrive in msgHandler, which appends the entries and saves.
				gr.setHandler(msgHandler);
				gr.show();
			}
		} else if (1 == cmd_data_multichannel_switch.support_co) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_co2) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_heat) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_water) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_flooded_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.housenoflooding);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_garage) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				if (0 < cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.garage_door_open_s);
				} else {
					btn_get.setBackgroundResource(R.drawable.garage_door_close_s);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_freeze) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_tamper) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {

				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_shake_yes_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_shake_no_info);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_aux) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_tilt) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_glass_break) {
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

		} else if (1 == cmd_data_multichannel_switch.support_curtain) {
			if (b_open_Dialog) {
				return switch_seekbar_AlertDialog(cmd_data_multichannel_switch);
			} else {
				if (0 < cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_curtain_on_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_curtain_off_info);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.isControllble
				&& 1 == cmd_data_multichannel_switch.support_alarm
				&& 1 == cmd_data_multichannel_switch.support_buzzer
				&& 1 == cmd_data_multichannel_switch.support_multilevel_switch) {
			// Controllable siren with buzzer and multilevel switch: nn_Check becomes the device's
			// index in zData_get when an entry has access control 3, or 10 when an entry's
			// multilevel flag is 10, in which case the entry is rewritten as a plain switch.
			int nn_Check = 0;
			for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
				if (cmd_data_multichannel_switch.node_id == zData_get.ZwaveAllInfoDataArray
						.get(i).node_id) {
					for (int j = 0; j < zData_get.ZwaveAllInfoDataArray
							.get(i).cmd_Status_list.size(); j++) {
						if (zData_get.ZwaveAllInfoDataArray
								.get(i).cmd_Status_list
								.get(j).support_access_control == 3) {
							nn_Check = i;
						} else if (zData_get.ZwaveAllInfoDataArray
								.get(i).cmd_Status_list
								.get(j).support_multilevel_switch == 10) {

							// Handle the device as a plain switch
							cmd_data_multichannel_switch.support_alarm = -1;
							cmd_data_multichannel_switch.support_buzzer = -1;
							cmd_data_multichannel_switch.support_switch = 1;

							nn_Check = 10;

						}
					}
				}
			}

			// 10 opens the level dialog, another positive value the siren dialog, 0 the on/off
			// dialog; without the dialog flag only the alarm artwork is set.
			if (b_open_Dialog == true && nn_Check > 0 && nn_Check != 10) {

				return for_philioSiren_AlertDialog(cmd_data_multichannel_switch);
			} else if (b_open_Dialog == true && nn_Check == 10) {

				return switch_seekbar_AlertDialog(cmd_data_multichannel_switch);

			} else if (b_open_Dialog == true && nn_Check == 0) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);

			} else {
				if (0 < cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.buzzer_d);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.isControllble
				&& 1 == cmd_data_multichannel_switch.support_alarm) {

			// Other controllable alarms: access control 2, 1 and 4 set nn_Check to 2, 1 and 3, the
			// last matching entry winning, which pick the six-sound siren, the siren and the chime
			// dialogs; 0 gives the on/off dialog.
			int nn_Check = 0;
			for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
				if (cmd_data_multichannel_switch.node_id == zData_get.ZwaveAllInfoDataArray
						.get(i).node_id) {
					for (int j = 0; j < zData_get.ZwaveAllInfoDataArray
							.get(i).cmd_Status_list.size(); j++) {
						if (zData_get.ZwaveAllInfoDataArray
								.get(i).cmd_Status_list
								.get(j).support_access_control == 2) {
							nn_Check = 2;
						} else if (zData_get.ZwaveAllInfoDataArray
								.get(i).cmd_Status_list
								.get(j).support_access_control == 1) {
							nn_Check = 1;
						} else if (zData_get.ZwaveAllInfoDataArray
								.get(i).cmd_Status_list
								.get(j).support_access_control == 4) {
							nn_Check = 3;
						}

					}
				}
			}

			if (b_open_Dialog == true && nn_Check == 2) {
				return for_philioSiren6_AlertDialog(cmd_data_multichannel_switch);
			} else if (b_open_Dialog == true && nn_Check == 1) {
				return for_philioSiren_AlertDialog(cmd_data_multichannel_switch);
			} else if (b_open_Dialog == true && nn_Check == 3) {
				return for_AbusChime_AlertDialog(cmd_data_multichannel_switch);
			} else if (b_open_Dialog == true && nn_Check == 0) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.buzzer_d);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_switch) {
			// Multilevel switches on a gateway-type node get the gateway dialog, whose callback
			// appends the entry and saves; other multilevel switches fall to the color or level
			// dialog below.
			if (1 == cmd_data_multichannel_switch.support_multilevel_switch) {
				int nn_abus_gateway = 0;

				for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
					if (cmd_data_multichannel_switch.node_id == zData_get.ZwaveAllInfoDataArray
							.get(i).node_id) {
						if (zData_get.ZwaveAllInfoDataArray
								.get(i).device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY
								.ordinal()) {
							nn_abus_gateway = 1;
							break;
						}
					}
				}

				if (nn_abus_gateway != 0) {
					if (b_open_Dialog) {
						if (false == checkSceneItemSelectedState(1, null,
								cmd_data_multichannel_switch, true)) {
							return null;
						}

						AbusGatewaySceneDialog dlg_get = new AbusGatewaySceneDialog(
								getActivity(),
								cmd_data_multichannel_switch,
								() -> {
                                    // it is for scene
                                    scene_single_data.action_cmd_Status_list
                                            .add(cmd_data_multichannel_switch);
                                    scene_single_data.num_action += 1;

                                    finishAndSendSceneData();
                                });
					} else {
						// get status to button show
						switch (cmd_data_multichannel_switch.cmd_on_off_status) {
						// Gateway artwork by status: 0 disarmed, 1 armed, 2 partly armed, anything
						// else disarmed.
						case 0: {

							btn_get.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.abus_gateway_icon_disarm));

						}
							break;
						case 1: {
							btn_get.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.abus_gateway_icon_arm));
						}
							break;
						case 2: {
							btn_get.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.abus_gateway_icon_partarm));
						}
							break;
						default: {
							btn_get.setBackgroundDrawable(getResources()
									.getDrawable(
											R.drawable.abus_gateway_icon_disarm));
						}
							break;
						}
					}
				} else {
					if (b_open_Dialog) {
						// open dialog
						AlertCustomDialog alert_get;

						// Color bulbs get the color picker titled as such (null after a refused
						// duplicate); other dimmers get the level dialog.
						if (DeviceUtil.isColorBlub(
								cmd_data_multichannel_switch.node_id,
								zData_get)) {
							alert_get = switchColorAlertDialog(cmd_data_multichannel_switch);
							if (alert_get != null) {
								alert_get.setTitle(R.string.colorpicker);
							}
						} else {
							alert_get = switch_seekbar_AlertDialog(cmd_data_multichannel_switch);
						}

						return alert_get;
					} else {
						if (0 < cmd_data_multichannel_switch.cmd_on_off_status) {
							btn_get.setBackgroundResource(R.drawable.zwave_power_off_scene_list);
						} else {
							btn_get.setBackgroundResource(R.drawable.zwave_power_on_scene_list);
						}
					}
				}
			} else {
				// on, off

				if (b_open_Dialog) {
					// Plain on/off switches get the on/off dialog.
					return switch_binary_AlertDialog(cmd_data_multichannel_switch);
				} else {
					// open .png
					int power_managent_index = 0;
					// check wall plug
					for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
						if (cmd_data_multichannel_switch.node_id == zData_get.ZwaveAllInfoDataArray
								.get(i).node_id) {

							for (int j = 0; j < zData_get.ZwaveAllInfoDataArray
									.get(i).cmd_Status_list.size(); j++) {
								if (1 == zData_get.ZwaveAllInfoDataArray
										.get(i).cmd_Status_list
										.get(j).support_power_management) {
									power_managent_index = i;
								}
							}
						}
					}

					// A positive index means the node has a power-managed entry, which picks the
					// wall artwork.
					if (power_managent_index > 0) {
						if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
							btn_get.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						} else {
							btn_get.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						}
					} else {
						if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
							btn_get.setBackgroundResource(R.drawable.zwave_power_off_scene_list);
						} else {
							btn_get.setBackgroundResource(R.drawable.zwave_power_on_scene_list);
						}
					}
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_colorful) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);

			} else {
				if (0 < cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_colorful_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_colorful_switch) {
			// nothing to show for a colorful switch

		} else if (1 == cmd_data_multichannel_switch.support_switch
				&& 1 == cmd_data_multichannel_switch.support_alarm) {

			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.buzzer_d);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_door_lock) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
				}
			}
		} else if (1 == cmd_data_multichannel_switch.support_intrusion) {
			if (b_open_Dialog) {
				return switch_binary_AlertDialog(cmd_data_multichannel_switch);
			} else {
				// open .png
				if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
					btn_get.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
				} else {
					btn_get.setBackgroundResource(R.drawable.zwave_motion_normal_info);
				}
			}
		} else {
			// Reset to default icon
			btn_get.setBackgroundResource(R.drawable.zwave_info_scene_list);

			// Entries matching no flag get the generic icon; wired door/window detectors also get
			// the on/off dialog, or an On/Off label when only redrawing.
			if (1 == cmd_data_multichannel_switch.suppor_wired_door_window_detector) {
				btn_get.setTextColor(getResources().getColor(R.color.white));
				if (b_open_Dialog) {
					return switch_binary_AlertDialog(cmd_data_multichannel_switch);
				} else {
					if (1 == cmd_data_multichannel_switch.cmd_on_off_status) {
						SpannableString on = new SpannableString(getResources()
								.getString(R.string.on));
						on.setSpan(new RelativeSizeSpan(2.5f), 0, on.length(),
								0);

						btn_get.setText(TextUtils.concat(on));
					} else {
						SpannableString off = new SpannableString(
								getResources().getString(R.string.off));
						off.setSpan(new RelativeSizeSpan(2.5f), 0, off.length(),
								0);
						btn_get.setText(TextUtils.concat(off));
					}
				}

			}

		}

		return null;
	}

    // ------------COMMAND_CLASS_SWITCH_COLOR --------------
    public AlertCustomDialog switchColorAlertDialog(final CmdStatus cmd_data_originl) {

        // Color action for one bulb. A refused duplicate returns null. On confirm a new class 0x8F
        // entry of length 21 gets the color block, a switch multilevel block (3, 0x26, 1, level),
        // the node's name and the duration, and is appended and saved.
        final boolean same_device = checkSceneItemSelectedState(1, null, cmd_data_originl, true);

        if (!same_device)
            return null;

        final ColorPickerDialog ColorPicker_dialog = new ColorPickerDialog(getActivity(), cd, zData_get, zRoomData_get, null, new ColorPickerDialog.SceneCallBack() {
            @Override
            public void onPositiveBtnClick(int color, int mR_R, int mR_G, int warm_Value, int time) {
                CmdStatus cmd_data = scene_single_data.createCmdStatusObj();
                // The first parameter byte is 1 for models DeviceUtil.isSupportSpecialStrip
                // accepts and 2 otherwise.
                final boolean warmIsWhite = isSpecificColorModel(cmd_data_originl.node_id);
                // length, color switch class 0x33, set command, count, then five (component, value) pairs
                int[] colors = new int[]{13, 0x33, 5, 5, 0, mR_R, 1, mR_G, 2, Color.red(color), 3, Color.green(color), 4, Color.blue(color)};
                int value = !warmIsWhite ? 0x02 : 0x01;
                // A warm value of 100 is stored as 0x63 (99) and other values pass through, e.g.
                // 40 stays 40; the level is also kept in cmd_on_off_status.
                int level = warm_Value == 100 ? 0x63 : warm_Value;
                cmd_data.cmd_class = 0x8F;
                cmd_data.cmd = 1;
                cmd_data.cmdLen = 21;
                cmd_data.node_id = cmd_data_originl.node_id;
                cmd_data.parameters = new byte[25];
                // Strip layout: the multilevel block first at bytes 0 to 4 (2, 3, 0x26, 1, level),
                // then the 14 color bytes at 5 to 18. Other bulbs: model byte at 0, color bytes at
                // 1 to 14, multilevel block at 15 to 18. Both use 19 of the 25 bytes.
                if (DeviceUtil.isGoodwayColorStrip(cmd_data_originl.node_id, zData_get)) {
                    cmd_data.parameters[0] = 2;
                    cmd_data.parameters[1] = 3;
                    cmd_data.parameters[2] = 0x26;
                    cmd_data.parameters[3] = 1;
                    cmd_data.parameters[4] = (byte) level;
                    for (int i = 0; i < colors.length; i++) {
                        cmd_data.parameters[i + 5] = (byte) colors[i];
                    }
                } else {
                    cmd_data.parameters[0] = (byte) value;
                    for (int i = 0; i < colors.length; i++) {
                        cmd_data.parameters[i + 1] = (byte) colors[i];
                    }
                    cmd_data.parameters[15] = 3;
                    cmd_data.parameters[16] = 0x26;
                    cmd_data.parameters[17] = 1;
                    cmd_data.parameters[18] = (byte) level;
                }
                cmd_data.remain_sec = time;
                cmd_data.support_switch = 1;
                cmd_data.support_multilevel_switch = 1;
                cmd_data.support_colorful = 1;
                cmd_data.node_name = cmd_data_originl.node_name;
                cmd_data.cmd_on_off_status = level;
                scene_single_data.action_cmd_Status_list.add(cmd_data);
                scene_single_data.num_action++;
                finishAndSendSceneData();
            }
        });

        ColorPicker_dialog.setDeviceId(cmd_data_originl.node_id);
        // Duration controls appear when bit 0 of function_bits[3] is set; warm controls when the
        // bulb reports warm or cool white.
        if (Utility.byteToBit(cd.function_bits[3]).get(0)) ColorPicker_dialog.showDurationLayout();
        ColorPicker_dialog.setZwaveSceneAllInfoData(scene_single_data);
        ColorPicker_dialog.setSupportWarm(isSupportWarmColor(cmd_data_originl.node_id));

        return ColorPicker_dialog.createColorPickerDialog();
    }

    /**
     * True when the device with node_id has is_WarmWhite or is_CoolWhite of 0 or more; an unknown
     * node gives false.
     */
    private boolean isSupportWarmColor(int node_id) {
        for (ZwaveAllInfoData zdata : zData_get.ZwaveAllInfoDataArray) {
            if (zdata.node_id == node_id && ((zdata.is_WarmWhite >= 0) || (zdata.is_CoolWhite >= 0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up node_id in zData_get and asks DeviceUtil about its manufacturer id; unknown nodes
     * give false.
     */
    private boolean isSpecificColorModel(int node_id) {
        for (ZwaveAllInfoData zdata : zData_get.ZwaveAllInfoDataArray) {
            if (zdata.node_id == node_id) {
                return DeviceUtil.isSupportSpecialStrip(zdata.manufacturerId);
            }
        }
        return false;
    }

    // ----COMMAND_CLASS_SWITCH_BINARY_OFF ON --------------
    public AlertCustomDialog switch_binary_AlertDialog(final CmdStatus cmd_data_originl) {
        // On/off dialog for a device entry. It writes the on/off value where the command class
        // expects it, adds the duration code and appends the entry to the scene. Returns null
        // after a refused duplicate.
        boolean same_device = checkSceneItemSelectedState(1, null, cmd_data_originl, true);
        if (!same_device)
            return null;
        // cmd_data is the argument object itself, so confirming edits the caller's entry, which
        // for a device button is the listener's scene copy; a later confirm on that button starts
        // from the edited bytes.
        final CmdStatus cmd_data = cmd_data_originl;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialog_custom = inflater.inflate(R.layout.zwave_switch_condition_push, null);
        TextView mTitleText = dialog_custom.findViewById(R.id.textView);
        mTitleText.setText(R.string.scene_action);

        final RelativeLayout mDurationLayout = dialog_custom.findViewById(R.id.duration_layout);
        final CheckBox check_duration = dialog_custom.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = dialog_custom.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = dialog_custom.findViewById(R.id.duration_textview_time);

        RelativeLayout toggleFunctionLayout = dialog_custom.findViewById(R.id.toggleFunctionLayout);
        CheckBox toggleStatusCheckBox = dialog_custom.findViewById(R.id.toggleStatusCheckBox);
        // Duration controls need bit 0 of function_bits[3]; the toggle box also needs toggle
        // support and a schedule checkWhenTriggerTime accepts. Checking toggle clears and disables
        // the duration, and checking duration clears toggle, so at most one is active.
        if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
            if (CameraUtils.isSupportSceneToggleFunction(cd.function_bits) && checkWhenTriggerTime()) {
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                toggleStatusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        check_duration.setChecked(false);
                        trigger_duration_edit_text.setEnabled(false);
                        trigger_duration_edit_text.setText("");
                    }
                });
            }
            mDurationLayout.setVisibility(View.VISIBLE);
            trigger_duration_edit_text.setText("");
            // Tapping the unit label while duration is checked cycles seconds, minutes, hours in
            // selectTime and clears the number.
            duration_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_duration.isChecked()) {
                        switch (selectTime) {
                            case 2:
                                selectTime = 0;
                                duration_select_time.setText(R.string.admin_date_usecs);
                                break;
                            case 1:
                                selectTime = 2;
                                duration_select_time.setText(R.string.admin_date_uhours);
                                break;
                            case 0:
                                selectTime = 1;
                                duration_select_time.setText(R.string.admin_date_umins);
                                break;
                            default:
                                break;
                        }
                        trigger_duration_edit_text.setText("");
                    }
                }
            });

            check_duration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        trigger_duration_edit_text.setEnabled(true);
                        toggleStatusCheckBox.setChecked(false);
                    } else {
                        trigger_duration_edit_text.setEnabled(false);
                    }
                }
            });
        } else {
            mDurationLayout.setVisibility(View.GONE);
        }

        String title = "";

        // Title: switch-like entries (switch, lock, alarm, buzzer, multi-channel, garage) get a
        // switch title refined to lock, siren or barrier; all others get a sensor title refined by
        // the first matching sensor flag.
        if ((1 == cmd_data.support_switch) || (1 == cmd_data.support_door_lock) || (1 == cmd_data.support_alarm)
                || (1 == cmd_data.support_buzzer) || (1 == cmd_data.support_multichannal_switch) || (1 == cmd_data.support_garage)) {
            title = getResources().getString(R.string.zwave_device_switch);
            if (1 == cmd_data.support_door_lock)
                title = getResources().getString(R.string.zwave_device_door_lock);
            else if ((1 == cmd_data.support_alarm) || (1 == cmd_data.support_buzzer))
                title = getResources().getString(R.string.zwave_device_siren);
            else if (1 == cmd_data.support_garage)
                title = getResources().getString(R.string.zwave_device_barrier);
        } else { //sensor
            title = getResources().getString(R.string.zwave_device_sensor);
            if (1 == cmd_data.support_tamper)
                title = getResources().getString(R.string.zwave_device_tamper);
            else if (1 == cmd_data.support_battery)
                title = getResources().getString(R.string.zwave_device_battery);
            else if (1 == cmd_data.support_temperature)
                title = getResources().getString(R.string.zwave_device_temperature);
            else if (1 == cmd_data.support_humidity)
                title = getResources().getString(R.string.zwave_device_humidity);
            else if (1 == cmd_data.support_luminance)
                title = getResources().getString(R.string.zwave_device_luminance);
            else if (1 == cmd_data.support_power_meter)
                title = getResources().getString(R.string.zwave_device_power_meter);
            else if (1 == cmd_data.support_window_door)
                title = getResources().getString(R.string.zwave_device_door_window);
            else if (1 == cmd_data.support_smoke)
                title = getResources().getString(R.string.zwave_device_smoke);
            else if (1 == cmd_data.support_motion)
                title = getResources().getString(R.string.zwave_device_motion);
            else if (1 == cmd_data.support_water)
                title = getResources().getString(R.string.zwave_device_water);
            else if (1 == cmd_data.support_panic)
                title = getResources().getString(R.string.zwave_device_panic);
        }

        RadioButton switch_on_radio = dialog_custom.findViewById(R.id.switch_on_radio);
        RadioButton switch_off_radio = dialog_custom.findViewById(R.id.switch_off_radio);
        // Door locks relabel the radios Unlock and Lock and read the Lock radio as the on state,
        // so Lock stores 255 and Unlock 0; other devices read the On radio.
        if (1 == cmd_data.support_door_lock) {
            switch_on_radio.setText(R.string.unlock);
            switch_off_radio.setText(R.string.lock);
        }
        // In synchronize mode both radios are hidden and the header reads synchronize.
        if (smart_show == 1) {
            switch_on_radio.setVisibility(View.GONE);
            switch_off_radio.setVisibility(View.GONE);
            mTitleText.setText(R.string.synchronize);
        }

        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(title).setView(dialog_custom).setPositiveButton(R.string.ok, (dialog1, which) -> {
            //set on off value
            String time = trigger_duration_edit_text.getText().toString();

            boolean onoff = false;
            int cmd_value = 0;
            if (1 == cmd_data.support_door_lock) {
                onoff = !switch_off_radio.isChecked() ? false : true;
                cmd_value = onoff ? 255 : 0;
            } else {
                onoff = !switch_on_radio.isChecked() ? false : true;
                cmd_value = onoff ? 255 : 0;
            }
            // Where the value goes by class: 48, 37 and 98 in parameters[0] as 255 or 0; 38 as
            // 0x63 or 0; 102 as 0xFF or 0; 51 is rewritten as class 38, cmd 3, length 3; 156 in
            // parameters[2]; 113 by parameters[4]: 7 writes 0xFF or 0 to byte 3, 6 writes 0x16 or
            // 0x17 to byte 5, 5 writes 1 or 0 to byte 5. Other classes keep their bytes.
            switch (cmd_data.cmd_class) {
                case 48:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    break;
                case 38:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    cmd_data.parameters[0] = (byte) (onoff ? 0x63 : 0);
                    break;

                case 37:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    break;
                case 102:
                    cmd_data.parameters[0] = (byte) ((switch_on_radio.isChecked() || onoff) ? 0xff : 0x00);
                    break;
                case 51:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    cmd_data.cmdLen = 3;
                    cmd_data.cmd_class = 38;
                    cmd_data.cmd = 3;
                    break;
                case 98:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    break;

                case 156:
                    cmd_data.parameters[2] = (byte) cmd_value;
                    break;

                case 113:
                    switch (cmd_data.parameters[4]) {
                        case 0x07:
                            cmd_data.parameters[3] = onoff ? (byte) 0xFF : (byte) 0x00;
                            break;
                        case 0x06:
                            cmd_data.parameters[5] = onoff ? (byte) 0x16 : (byte) 0x17;
                            break;
                        case 0x05:
                            cmd_data.parameters[5] = onoff ? (byte) 0x01 : (byte) 0x00;
                            break;
                        default:
                            break;
                    }
                    break;

            }
            // Checked again at confirm time because the list may have changed while the dialog was
            // open; parse_str is then rebuilt from the new bytes so later duplicate checks compare
            // the edited values.
            boolean same_device_check = checkSceneItemSelectedState(1, null, cmd_data, true);
            if (same_device_check) {
                cmd_data.parse_str = "";
                cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, false, false);
                boolean check_time = (Utility.byteToBit(cd.function_bits[3]).get(0)) ? true : false;
                // With the duration bit: empty text shows an error and returns without adding;
                // seconds up to 120 are stored as is, minutes up to 60 as 128 + n, hours up to 60
                // as 192 + n, so 30 minutes gives 158 and 3 hours 195. Zero or less leaves
                // remain_sec unchanged. Without a duration, toggle stores 255 and neither stores
                // 0.
                if (check_time) {
                    if (check_duration.isChecked()) {
                        if (time == null || time.equals("")) {
                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_cannot_be_empty).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                            }).setCancelButtonGone().create().show();
                            return;
                        } else {
                            int timeInt = Integer.valueOf(time);
                            if (timeInt > 0) {
                                switch (selectTime) {
                                    case 0: // seconds.
                                        if (timeInt > 120) {
                                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_sec_set_range).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                            }).setCancelButtonGone().create().show();
                                            return;
                                        }
                                        cmd_data.remain_sec = timeInt;
                                        break;
                                    case 1: // minutes.
                                        if (timeInt > 60) {
                                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_min_set_range).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                            }).setCancelButtonGone().create().show();
                                            return;
                                        }
                                        timeInt = timeInt + 128; //2^7 = 128
                                        cmd_data.remain_sec = timeInt;
                                        break;
                                    case 2: // hours.
                                        if (timeInt > 60) {
                                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_hour_set_range).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                            }).setCancelButtonGone().create().show();
                                            return;
                                        }
                                        timeInt = timeInt + 128 + 64; //2^7 = 128, 2^6 = 64
                                        cmd_data.remain_sec = timeInt;
                                        break;
                                }
                            }
                        }
                    } else {
                        if (toggleStatusCheckBox.isChecked()) {
                            cmd_data.remain_sec = 255;
                        } else {
                            cmd_data.remain_sec = 0;
                        }
                    }
                }
                scene_single_data.action_cmd_Status_list.add(cmd_data);
                scene_single_data.num_action++;
                finishAndSendSceneData();
            }
        }).setNegativeButton(R.string.cancel, (dialog12, which) -> {
        }).setCancelable(false).create();
        return dialog;
    }

    /**
     * Toggle is offered only for scenes, never for hotkeys, and only when schedule_method is 0, 1,
     * 2 or 4.
     */
    private boolean checkWhenTriggerTime() {
        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
            return false;
        }
        int status = this.scene_single_data.schedule_method;
        return status == 0 || status == 1 || status == 2 || status == 4;
    }

    /**
     * Threshold dialog for sensor readings. The number is limited to four characters; confirm
     * stores it in dialog_setting_input_value together with the camera's temperature scale before
     * appending.
     */
    public AlertCustomDialog switch_multilevel_AlertDialog(final CmdStatus cmd_data, final Button button) {
        // check same device
        boolean same_device = checkSceneItemSelectedState(1, null, cmd_data, true);
        if (!same_device)
            return null;
        // set custom dialog view
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialog_custom = inflater.inflate(R.layout.zwave_push_temperature_dialog, null);

        final EditText temp_edit = dialog_custom.findViewById(R.id.temp_edit);
        temp_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        Spinner spinner = dialog_custom.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);
        // compare is -1 for the first spinner item and 1 for the others; the item texts come from
        // zwave_scene_big_small_than.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cmd_data.compare = -1;
                } else {
                    cmd_data.compare = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // set dialog title
        String title = 1 == cmd_data.support_switch ? getResources().getString(R.string.zwave_device_switch) : getResources().getString(R.string.zwave_device_sensor);
        // The title says switch when the entry is a switch and sensor otherwise.
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(title).setMessage(R.string.set_action_push_notification).setView(dialog_custom).setPositiveButton(R.string.ok, (dialog1, which) -> {

            // Empty text shows an error and adds nothing; otherwise the text is parsed with
            // Integer.parseInt.
            String text = temp_edit.getText().toString();
            if ((text == null) || text.equalsIgnoreCase("")) {
                AlertCustomDialog dialog_invited = new AlertCustomDialog(getActivity()).setTitle(R.string.sensor_value_can_not_be_empty).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                }).setCancelButtonGone().create();
                dialog_invited.show();
                return;
            }

            //check same device
            boolean same_device_check = checkSceneItemSelectedState(1, null, cmd_data, true);
            if (same_device_check) {
                cmd_data.dialog_setting_input_value = Integer.parseInt(temp_edit.getText().toString());
                cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
                cmd_data.parse_str = "";
                // Both trailing flags are true here, while the on/off and level dialogs pass
                // false.
                cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
                scene_single_data.action_cmd_Status_list.add(cmd_data);
                scene_single_data.num_action++;
                finishAndSendSceneData();
            }
        }).setNegativeButton(R.string.cancel, (dialog13, which) -> {
        }).setCancelable(false).create();
        return dialog;
    }

	/**
	 * Siren sound dialog: the number 0 to 6 becomes parameters[0]; empty input counts as 0 and
	 * values outside 0 to 6 show a range error. Duration and toggle follow
	 * switch_binary_AlertDialog.
	 */
	public AlertCustomDialog for_philioSiren_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = aDialogView.findViewById(R.id.title_txt);
		TextView message_text = aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time = aDialogView.findViewById(R.id.duration_textview_time);
		RelativeLayout toggle_function_layout = aDialogView.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggle_status_checkbox = aDialogView.findViewById(R.id.toggleStatusCheckBox);
		// Duration and toggle need bit 0 of function_bits[3]; toggle also needs toggle support,
		// with no schedule check as in the on/off dialog.
		if(Utility.byteToBit(cd.function_bits[3]).get(0)){

			boolean isSupportscene=CameraUtils.isSupportSceneToggleFunction(cd.function_bits);

			if(isSupportscene){
				toggle_function_layout.setVisibility(View.VISIBLE);

				toggle_status_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
					if(isChecked){
						duration_checkbox.setChecked(false);
						edit_trigger_duration.setEnabled(false);
						edit_trigger_duration.setText("");
					}
				});
			}

			duration_layout.setVisibility(View.VISIBLE);
			edit_trigger_duration.setText("");

			// Cycles the duration unit: seconds -> minutes -> hours -> seconds
			textview_time.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(duration_checkbox.isChecked()){
						switch (selectTime) {

							case 0:
								selectTime = 1;
								textview_time.setText(R.string.admin_date_umins);
								break;

							case 1:
								selectTime = 2;
								textview_time.setText(R.string.admin_date_uhours);
								break;

							case 2:
								selectTime = 0;
								textview_time.setText(R.string.admin_date_usecs);
								break;

						}

						edit_trigger_duration.setText("");
					}
				}
			});


			duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0,
											 boolean arg1) {

					if(arg1){
						edit_trigger_duration.setEnabled(true);
						toggle_status_checkbox.setChecked(false);
					}else{
						edit_trigger_duration.setEnabled(false);
					}
				}
			});
		}else{
			duration_layout.setVisibility(View.GONE);
		}

		title_text.setText(R.string.siren_control);
		message_text.setText(R.string.choose_alarm_sound);
		// The thermostat layout is reused; only texts and the hint change.
		aModify.setHint("0~6");
		aModify.setText("");

		return new AlertCustomDialog(getActivity())
				.setView(aDialogView)
				.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String duration_time_txt = edit_trigger_duration.getText().toString();

						int inputValue;
						// Empty input is 0; dialog_setting_input_value parses the same text and
						// also falls back to 0.
						if(aModify.getText().length()>0)
							inputValue =Integer.valueOf(aModify.getText().toString());
						else
							inputValue=0;

						if (inputValue >= 0 && inputValue <= 6) {
							if(checkSceneItemSelectedState(1, null, status, true)){
								try{
									status.dialog_setting_input_value = Integer.parseInt(aModify.getText().toString());
								}
								catch (NumberFormatException e){
									status.dialog_setting_input_value = 0;
								}
								status.parse_str = "";

								status.parameters[0]=(byte) inputValue;

								// parse_str is rebuilt after the sound byte is set, so later
								// duplicate checks see the chosen sound.
								status.parse_Parameters(status.generic, status.specific, status.device_support_type, status.routing_sensor_binary, false, false);

								if(Utility.byteToBit(cd.function_bits[3]).get(0)){
									if(duration_checkbox.isChecked()){
										if(null != duration_time_txt && !duration_time_txt.equals("")){
											int duration_time = Integer.valueOf(duration_time_txt);
											// A duration of 0 or less leaves remain_sec unchanged;
											// e.g. 10 minutes gives 0x80 + 10 = 138 and 2 hours
											// 0xC0 + 2 = 194.
											if(0 != duration_time && duration_time > 0) {

												// Encodes the unit in the high bits: seconds as is, minutes +0x80, hours +0xC0
												switch (selectTime) {
													case 0:
														if(duration_time<=120){
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_sec_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 1:
														if(duration_time<=60){
															duration_time+=0x80;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_min_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 2:
														if(duration_time<=60){
															duration_time+=0xC0;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_hour_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;
												}
											}

										}else{
											new AlertCustomDialog(getActivity())
													.setTitle(R.string.duration_cannot_be_empty)
													.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

														@Override
														public void onClick(DialogInterface dialog, int which) {

														}
													})
													.setCancelButtonGone()
													.create()
													.show();
											return;
										}
									}else{
										if(toggle_status_checkbox.isChecked())
										{
											status.remain_sec=255;
										}else{
											status.remain_sec=0;
										}
									}
								}

								scene_single_data.action_cmd_Status_list.add(status);
								scene_single_data.num_action++;

								finishAndSendSceneData();
							}
						}else{
							new AlertCustomDialog(getActivity())
									.setTitle(R.string.scene_siren_valueRange)
									.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.setCancelButtonGone()
									.create()
									.show();
						}
					}
				})
				.setNegativeButton(R.string.cancel,  new AlertCustomDialog.negativeClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}

	/**
	 * Chime dialog: sound 1 to 4, input filtered to that range, duration layout hidden. The entry
	 * becomes class 0x71, cmd 5, length 8, status 0xFF with bytes 0,0,0,0,1,2, then bytes 4 and 5
	 * are set by sound: 1 gives 1,1; 2 gives 6,0x16; 3 gives 7,1; 4 gives 0x0A,1.
	 */
	public AlertCustomDialog for_AbusChime_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = aDialogView.findViewById(R.id.title_txt);
		TextView message_text = aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time =aDialogView.findViewById(R.id.duration_textview_time);

		duration_layout.setVisibility(View.GONE);
		title_text.setText(R.string.abus_doorchime_control);
		message_text.setText(R.string.abus_doorchime_choose_sound);
		aModify.setFilters(new InputFilter[]{new InputFilterMinMax("1", "4")});
		aModify.setHint("1~4");
		aModify.setText("");

		return new AlertCustomDialog(getActivity())
				.setView(aDialogView)
				.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String duration_time_txt = edit_trigger_duration.getText().toString();

						int inputValue;
						if(aModify.getText().length()>0)
							inputValue =Integer.valueOf(aModify.getText().toString());
						else
							inputValue=0;

						// Values outside 1 to 4, including empty input read as 0, show the range
						// error.
						if (inputValue >= 1 && inputValue <= 4) {
							if(checkSceneItemSelectedState(1, null, status, true)){
								int arraySoundTriggerId[] = {0, 0, 0, 0, 0x01, 0x02};
								status.dialog_setting_input_value = Integer.parseInt(aModify.getText().toString());
								if(status.dialog_setting_input_value >= 1 && status.dialog_setting_input_value <= 6) {
									status.parse_str = "";
									status.cmd_class = 0x71;
									status.cmd = 0x05;
									status.cmdLen = 8;
									status.cmd_on_off_status = 0xFF;
									for(int idx = 0; idx <6 ; idx++){
										status.parameters[idx] = (byte)arraySoundTriggerId[idx];
									}
								}

								switch (status.dialog_setting_input_value){
									case 0:
										status.cmd_class = 0x25;
										status.cmd = 0x03;
										status.cmdLen = 0x03;
										status.parameters = new byte[25];
										status.parameters[0]=0x00;
										status.cmd_on_off_status = 0x00;
										break;
									case 1:
										status.parameters[4] = 0x01;
										status.parameters[5] = 0x01;
										break;

									case 2:
										status.parameters[4] = 0x06;
										status.parameters[5] = 0x16;
										break;

									case 3:
										status.parameters[4] = 0x07;
										status.parameters[5] = 0x01;
										break;
									case 4:
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x01;
										break;

								}

								RelativeLayout toggle_function_layout = aDialogView.findViewById(R.id.toggleFunctionLayout);
								final CheckBox toggle_status_checkbox = aDialogView.findViewById(R.id.toggleStatusCheckBox);

								duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

									@Override
									public void onCheckedChanged(CompoundButton arg0,
																 boolean arg1) {

										if(arg1){
											edit_trigger_duration.setEnabled(true);
											toggle_status_checkbox.setChecked(false);
										}else{
											edit_trigger_duration.setEnabled(false);
										}
									}
								});

								// Appending and saving happen inside this check of bit 0 of
								// function_bits[3], after the duration rules.
								if(Utility.byteToBit(cd.function_bits[3]).get(0)){

									boolean isSupportscene=CameraUtils.isSupportSceneToggleFunction(cd.function_bits);

									if(isSupportscene){
										toggle_function_layout.setVisibility(View.VISIBLE);

										toggle_status_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
											if(isChecked){
												duration_checkbox.setChecked(false);
												edit_trigger_duration.setEnabled(false);
												edit_trigger_duration.setText("");
											}
										});
									}

									if(duration_checkbox.isChecked()){

										if(null != duration_time_txt && !duration_time_txt.equals("")){
											int duration_time = Integer.valueOf(duration_time_txt);
											if(0 != duration_time && duration_time > 0) {

												switch (selectTime) {
													case 0:
														if(duration_time<=120){
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_sec_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 1:
														if(duration_time<=60){
															duration_time+=0x80;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_min_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 2:
														if(duration_time<=60){
															duration_time+=0xC0;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_hour_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;
												}
											}

										}else{
											new AlertCustomDialog(getActivity())
													.setTitle(R.string.duration_cannot_be_empty)
													.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

														@Override
														public void onClick(DialogInterface dialog, int which) {

														}
													})
													.create()
													.show();
											return;
										}
									}else{
										if(toggle_status_checkbox.isChecked())
										{
											status.remain_sec=255;
										}else{
											status.remain_sec=0;
										}
									}

									scene_single_data.action_cmd_Status_list.add(status);
									scene_single_data.num_action++;
									finishAndSendSceneData();
								}
							}
						}else{
							new AlertCustomDialog(getActivity())
									.setTitle(R.string.scene_abus_siren_valueRange)
									.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.setCancelButtonGone()
									.create()
									.show();
						}
					}
				})
				.setNegativeButton(R.string.cancel,  new AlertCustomDialog.negativeClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}

	/**
	 * Six-sound siren dialog, input 0 to 6 with empty read as 0. Values 1 to 6 rewrite the entry
	 * as class 0x71, cmd 5, length 8, status 0xFF; bytes 4 and 5 follow the sound: 1 gives 1,1; 2
	 * gives 6,0x16; 3 gives 7,1; 4 gives 0x0A,1; 5 gives 0x0A,2; 6 gives 0x0A,3. Value 0 keeps the
	 * class and clears byte 0 and the status.
	 */
	public AlertCustomDialog for_philioSiren6_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = aDialogView.findViewById(R.id.title_txt);
		TextView message_text = aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time =aDialogView.findViewById(R.id.duration_textview_time);
		RelativeLayout toggle_function_layout = aDialogView.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggle_status_checkbox = aDialogView.findViewById(R.id.toggleStatusCheckBox);

		if(Utility.byteToBit(cd.function_bits[3]).get(0)){

			boolean isSupportscene=CameraUtils.isSupportSceneToggleFunction(cd.function_bits);

			if(isSupportscene){
				toggle_function_layout.setVisibility(View.VISIBLE);

				toggle_status_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
					if(isChecked){
						duration_checkbox.setChecked(false);
						edit_trigger_duration.setEnabled(false);
						edit_trigger_duration.setText("");
					}
				});
			}

			duration_layout.setVisibility(View.VISIBLE);
			edit_trigger_duration.setText("");

			textview_time.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(duration_checkbox.isChecked()){
						switch (selectTime) {

							case 0:
								selectTime = 1;
								textview_time.setText(R.string.admin_date_umins);
								break;

							case 1:
								selectTime = 2;
								textview_time.setText(R.string.admin_date_uhours);
								break;

							case 2:
								selectTime = 0;
								textview_time.setText(R.string.admin_date_usecs);
								break;

						}

						edit_trigger_duration.setText("");
					}
				}
			});


			duration_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0,
											 boolean arg1) {

					if(arg1){
						edit_trigger_duration.setEnabled(true);
						toggle_status_checkbox.setChecked(false);
					}else{
						edit_trigger_duration.setEnabled(false);
					}
				}
			});
		}else{
			duration_layout.setVisibility(View.GONE);
		}

		title_text.setText(R.string.siren_control);
		message_text.setText(R.string.choose_alarm_sound);
		aModify.setHint("0~6");
		aModify.setText("");

		return new AlertCustomDialog(getActivity())
				.setView(aDialogView)
				.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String duration_time_txt = edit_trigger_duration.getText().toString();

						int inputValue;
						if(aModify.getText().length()>0)
							inputValue =Integer.valueOf(aModify.getText().toString());
						else
							inputValue=0;

						if (inputValue >= 0 && inputValue <= 6) {
							if(checkSceneItemSelectedState(1, null, status, true)){
								int arraySoundTriggerId[] = {0, 0, 0, 0, 0x01, 0x02};
								try{
									status.dialog_setting_input_value = Integer.parseInt(aModify.getText().toString());
								}
								catch (NumberFormatException e){
									status.dialog_setting_input_value = 0;
								}
								// The base bytes 0,0,0,0,1,2 are written first; the switch below
								// then sets bytes 4 and 5 from the sound number.
								if(status.dialog_setting_input_value >= 1 && status.dialog_setting_input_value <= 6) {
									status.parse_str = "";
									status.cmd_class = 0x71;
									status.cmd = 0x05;
									status.cmdLen = 8;
									status.cmd_on_off_status = 0xFF;
									for(int idx = 0; idx <6 ; idx++){
										status.parameters[idx] = (byte)arraySoundTriggerId[idx];
									}
								}

								switch (status.dialog_setting_input_value){
									case 0:
										status.parameters[0]=0x00;
										status.cmd_on_off_status = 0x00;
										break;
									case 1:
										status.parameters[4] = 0x01;
										status.parameters[5] = 0x01;
										break;

									case 2:
										status.parameters[4] = 0x06;
										status.parameters[5] = 0x16;
										break;

									case 3:
										status.parameters[4] = 0x07;
										status.parameters[5] = 0x01;
										break;
									case 4:
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x01;
										break;
									case 5:
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x02;
										break;
									case 6:
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x03;
										break;
								}

								// As in the chime dialog, appending and saving happen inside the
								// duration-bit check.
								if(Utility.byteToBit(cd.function_bits[3]).get(0)){
									if(duration_checkbox.isChecked()){
										if(null != duration_time_txt && !duration_time_txt.equals("")){
											int duration_time = Integer.valueOf(duration_time_txt);
											if(0 != duration_time && duration_time > 0) {

												switch (selectTime) {
													case 0:
														if(duration_time<=120){
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_sec_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 1:
														if(duration_time<=60){
															duration_time+=0x80;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_min_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;

													case 2:
														if(duration_time<=60){
															duration_time+=0xC0;
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_hour_set_range)
																	.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															return;
														}
														break;
												}
											}

										}else{
											new AlertCustomDialog(getActivity())
													.setTitle(R.string.duration_cannot_be_empty)
													.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

														@Override
														public void onClick(DialogInterface dialog, int which) {

														}
													})
													.create()
													.show();
											return;
										}
									}else{
										if(toggle_status_checkbox.isChecked())
										{
											status.remain_sec=255;
										}else{
											status.remain_sec=0;
										}
									}

									scene_single_data.action_cmd_Status_list.add(status);
									scene_single_data.num_action++;

									finishAndSendSceneData();
								}
							}
						}else{
							new AlertCustomDialog(getActivity())
									.setTitle(R.string.scene_philio_siren_valueRange)
									.setPositiveButton(R.string.ok, new AlertCustomDialog.positiveClick() {

										@Override
										public void onClick(DialogInterface dialog, int which) {

										}
									})
									.setCancelButtonGone()
									.create()
									.show();
						}
					}
				})
				.setNegativeButton(R.string.cancel,  new AlertCustomDialog.negativeClick() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}

    /**
     * Level dialog for dimmers, curtains and sirens handled as switches. The bar, On and Off
     * buttons and the dimming time edit cmd_data; confirm converts the level into stored form,
     * adds the duration code and appends the entry.
     */
    public AlertCustomDialog switch_seekbar_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus  cmd_data) {

        if(false == checkSceneItemSelectedState(1,null,cmd_data,true)){
            return null;
        }

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_switch_muti_level_dialog, null);

        switch_seek_bar = layout.findViewById(R.id.switch_muti_level_seekbar);
        final TextView muti_switch_txt = layout.findViewById(R.id.muti_switch_value_txt);
        final TextView titleTxt = layout.findViewById(R.id.title_txt);

        final RelativeLayout duration_layout = layout.findViewById(R.id.duration_layout);
        final CheckBox check_duration = layout.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = layout.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = layout.findViewById(R.id.duration_textview_time);

        Spinner spinner = layout.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);

        final RelativeLayout dimmingTimeLayout = layout.findViewById(R.id.dimming_time_layout);
        final EditText dimmingTimeEditText = layout.findViewById(R.id.dimming_time_edit_text);
        // The dimming time field appears when the view model says the node has one; it starts from
        // parameters[2] and is written to parameters[1] on confirm, with non-numeric text ignored.
        final boolean hasDimmingTime = viewModel.hasDimmingTime(cmd_data.node_id);
        if(hasDimmingTime){
            dimmingTimeLayout.setVisibility(View.VISIBLE);
            dimmingTimeEditText.setText(String.valueOf(cmd_data.parameters[2] & 0xFF));
        }

        final RelativeLayout toggleFunctionLayout = layout.findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleStatusCheckBox = layout.findViewById(R.id.toggleStatusCheckBox);
        // Duration and toggle controls appear with bit 0 of function_bits[3], toggle also needing
        // toggle support; checking one clears the other as in the on/off dialog.
        boolean ts_system = Utility.byteToBit(cd.function_bits[3]).get(0);  //smartview zwave system
        if(ts_system){
            boolean mSupportSceneToggleFunction = CameraUtils.isSupportSceneToggleFunction(cd.function_bits);
            if(mSupportSceneToggleFunction){
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                toggleStatusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if(isChecked){
                        check_duration.setChecked(false);
                        trigger_duration_edit_text.setEnabled(false);
                        trigger_duration_edit_text.setText("");
                    }
                });
            }

            duration_layout.setVisibility(View.VISIBLE);
            trigger_duration_edit_text.setText("");
            duration_select_time.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(check_duration.isChecked()){

                        switch (selectTime) {
                            case 0:
                                selectTime = 1;
                                duration_select_time.setText(R.string.admin_date_umins);
                                break;
                            case 1:
                                selectTime = 2;
                                duration_select_time.setText(R.string.admin_date_uhours);
                                break;
                            case 2:
                                selectTime = 0;
                                duration_select_time.setText(R.string.admin_date_usecs);
                                break;

                            default:
                                break;
                        }
                        trigger_duration_edit_text.setText("");
                    }
                }
            });

            check_duration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        trigger_duration_edit_text.setEnabled(true);
                        toggleStatusCheckBox.setChecked(false);
                    }else{
                        trigger_duration_edit_text.setEnabled(false);
                    }
                }
            });
        }else{
            duration_layout.setVisibility(View.GONE);
        }
        titleTxt.setText(titleTxt.getText().toString() + " " + getResources().getString(R.string.vsettings_control));

        final Button open_button = layout.findViewById(R.id.open_button);
        open_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On moves the bar to 100 but stores 99, which the confirm step keeps; Off stores
                // 0.
                switch_seek_bar.setProgress(100);
                muti_switch_value = 99;

            }
        });

        final Button close_button = layout.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch_seek_bar.setProgress(0);
                muti_switch_value = 0;

            }
        });

        if(1 == cmd_data.support_curtain){
            open_button.setText(R.string.schedule_close_circuit);
            close_button.setText(R.string.schedule_open_circuit);
        }else{
            open_button.setText(R.string.on);
            close_button.setText(R.string.off);
        }

        // Curtains show the bar inverted: the stored level is flipped with |v - 100| on open, so
        // stored 70 opens at 30%; a value of 99 shows as 100%.
        if(1 == cmd_data.support_curtain){
            switch_seek_bar.setProgress(Math.abs(muti_switch_value - 100));
            muti_switch_value = Math.abs(muti_switch_value - 100);
            if(muti_switch_value == 99)
            {
                muti_switch_txt.setText("100"+" %");
                switch_seek_bar.setProgress(100);
            }else {
                muti_switch_txt.setText(muti_switch_value+" %");
            }
        }else {
            // Other devices show the level directly, 99 shown as 100%.
            if(muti_switch_value == 99)
            {
                switch_seek_bar.setProgress(100);
                muti_switch_txt.setText("100"+" %");
                switch_seek_bar.setProgress(100);
            }else {
                switch_seek_bar.setProgress(muti_switch_value);
                muti_switch_txt.setText(muti_switch_value+" %");
            }
        }

        switch_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release curtains are floored to tens, so 47 gives 40; other devices keep the
                // exact value.
                muti_switch_value = seekBar.getProgress();
                if(1 == cmd_data.support_curtain){
                    muti_switch_value = (seekBar.getProgress() / 10) * 10;
                }
                seekBar.setProgress(muti_switch_value);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // While dragging, curtains snap to the nearest ten (46 shows 50) and the bar is
                // moved there; setting the same progress again does not fire the listener once
                // more.
                if(1 == cmd_data.support_curtain){
                    progress = adjustSeekbarScaleForCurtains(progress);
                    muti_switch_txt.setText(progress+" %");
                    switch_seek_bar.setProgress(progress);

                }else{
                    muti_switch_txt.setText(seekBar.getProgress()+" %");
                }
            }

            // Rounds to the nearest ten: 44 gives 4.4 + 0.5 = 4.9, truncated to 4, so 40; 45 gives
            // 50; 0 stays 0.
            public int adjustSeekbarScaleForCurtains(int progress){
                int tempInt = progress;
                if(0 == progress){
                    tempInt = 0;
                }
                else{
                    double tempDouble = progress/10.0;
                    tempDouble += 0.5;
                    tempInt = (int) tempDouble;
                    tempInt *= 10;
                }

                return tempInt;
            }
        });

        // Synchronize mode hides the bar and buttons and shows the synchronize text.
        if(smart_show == 1){
            switch_seek_bar.setVisibility(View.GONE);
            open_button.setVisibility(View.GONE);
            close_button.setVisibility(View.GONE);
            muti_switch_txt.setText(R.string.synchronize);
            muti_switch_txt.setTextSize(24);
        }
        // Curtains get the curtain title, everything else dimmer control.
        String title = getResources().getString(R.string.dimmer_control);
        if(1 == cmd_data.support_curtain){
            title = getResources().getString(R.string.zwave_device_curtain);
        }

        layout.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
        ((TextView) layout.findViewById(R.id.triggerCondition)).setText(R.string.scene_action);
        layout.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        titleTxt.setVisibility(View.GONE);
        return new AlertCustomDialog(getActivity())
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Confirm: curtains turn 99 into 100 and flip with |v - 100|, then 100 becomes
                    // 0x63. A curtain at 30% stores 70, a curtain at 0% stores 0x63, a dimmer at
                    // 100% stores 0x63.
                    if(cmd_data.support_curtain == 1){
                        if(muti_switch_value == 99){
                            muti_switch_value = 100;
                        }
                        muti_switch_value = Math.abs(muti_switch_value - 100);
                    }
                    if(100 == muti_switch_value){
                        muti_switch_value = 0x63;
                    }
                    String trigger_duration_edit_string = trigger_duration_edit_text.getText().toString();

                    if(true == checkSceneItemSelectedState(1,null,cmd_data,true)){
                        cmd_data.dialog_setting_input_value = muti_switch_value;
                        cmd_data.parse_str = "";
                        cmd_data.parameters[0] = (byte) muti_switch_value;
                        if(hasDimmingTime){
                            try{
                                int dimmTimeData = Integer.valueOf(dimmingTimeEditText.getText().toString());
                                cmd_data.parameters[1] = (byte) dimmTimeData;
                            }catch (Exception e){

                            }
                        }

                        // parse_str is rebuilt after the level byte is set, so the duplicate check
                        // sees the chosen level.
                        cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary,false,false);
                        boolean ts_system_now = Utility.byteToBit(cd.function_bits[3]).get(0);  //smartview zwave system
                        // Duration codes match the other dialogs (up to 120 s, 60 min as 128 + n,
                        // 60 h as 192 + n); 0 leaves remain_sec as is. Appending and saving sit
                        // inside this duration-bit check.
                        if(ts_system_now){
                            if(check_duration.isChecked()){
                                if(trigger_duration_edit_string==null||trigger_duration_edit_string.equals("")){
                                    new AlertCustomDialog(getActivity())
                                            .setTitle(R.string.duration_cannot_be_empty)
                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                            })
                                            .setCancelButtonGone().create().show();
                                    return;
                                }else{
                                    int trigger_duration_edit_int = Integer.valueOf(trigger_duration_edit_string);
                                    if(trigger_duration_edit_int == 0){

                                    }else if(trigger_duration_edit_int > 0){
                                        // minutes are stored offset by 128, hours offset by 192
                                        switch(selectTime){
                                            case 0: //sec
                                                if(trigger_duration_edit_int > 120){     //120sec
                                                    new AlertCustomDialog(getActivity())
                                                            .setTitle(R.string.duration_sec_set_range)
                                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                                            })
                                                            .create().show();
                                                    return;
                                                }
                                                cmd_data.remain_sec = trigger_duration_edit_int;
                                                break;
                                            case 1: //min
                                                if(trigger_duration_edit_int > 60){    //60min
                                                    new AlertCustomDialog(getActivity())
                                                            .setTitle(R.string.duration_min_set_range)
                                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                                            })
                                                            .create().show();
                                                    return;
                                                }else{
                                                    trigger_duration_edit_int = 128 + trigger_duration_edit_int;
                                                    cmd_data.remain_sec = trigger_duration_edit_int;
                                                }
                                                break;
                                            case 2: //hour

                                                if(trigger_duration_edit_int > 60){    //60hour
                                                    new AlertCustomDialog(getActivity())
                                                            .setTitle(R.string.duration_hour_set_range)
                                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                                            })
                                                            .create().show();
                                                    return;
                                                }else{
                                                    trigger_duration_edit_int =  trigger_duration_edit_int + 192;
                                                    cmd_data.remain_sec = trigger_duration_edit_int;
                                                }
                                                break;
                                        }
                                    }
                                }
                            }else{
                                if(toggleStatusCheckBox.isChecked()){
                                    cmd_data.remain_sec = 0xff;
                                }else{
                                    cmd_data.remain_sec = 0;
                                }
                            }

                            scene_single_data.action_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_action++;
                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).setCancelable(false).create();
    }

    /**
     * Setpoint dialog built on a SeekArc dial ranging 43 to 82 °F or 6 to 28 °C. The unit label
     * flips cd.temperature_scale_is_Celsius in place, and devices with power control get an on/off
     * toggle that adds a second entry on confirm.
     */
    public AlertCustomDialog THERMOSTAT_TEMPERATURE_DIALOG(final ZwaveSceneAllInfoData.CmdStatus cmd_data) {
        if(false == checkSceneItemSelectedState(1,null,cmd_data,true)){
            return null;
        }

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_thermostat_dialog, null);

        final EditText temperature_edit = layout.findViewById(R.id.temperature_edit);
        TextView titleTxt = layout.findViewById(R.id.title_txt);
        TextView messageTxt = layout.findViewById(R.id.message_txt);

        temperature_edit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(4)
        });

        RelativeLayout seekArcLayout = layout.findViewById(R.id.seekArcLayout);
        final SeekArc seekArc = layout.findViewById(R.id.seekArc);
        TextView progressText = layout.findViewById(R.id.progressText);
        TextView mLeftDegree = layout.findViewById(R.id.leftDegree);
        TextView mRightDegree = layout.findViewById(R.id.rightDegree);
        final ImageView thermostatBackground = layout.findViewById(R.id.thermostatBackground);
        final ImageView thermostat_on = layout.findViewById(R.id.thermostat_on);

        // The end labels show the dial range for the current scale.
        mLeftDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "43°F" : "6°C");
        mRightDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "82" : "28");

        final TextView mSwitchDegree = layout.findViewById(R.id.switchDegree);
        if (cd.temperature_scale_is_Celsius == 0) {
            mSwitchDegree.setText("°F");
        } else {
            mSwitchDegree.setText("°C");
        }
        // Tapping the unit flips the camera's scale flag and relabels; the arc progress is kept,
        // so the same position reads in the other range, e.g. progress 50 reads 17 °C or 63 °F.
        mSwitchDegree.setOnClickListener(v -> {

            if (cd.temperature_scale_is_Celsius == 0) {
                cd.temperature_scale_is_Celsius = 1;
            } else {
                cd.temperature_scale_is_Celsius = 0;
            }
            int progress = seekArc.getProgress();
            String scaleString;
            progress = convertThermometerSeekArcProgressByScale(progress);
            if (cd.temperature_scale_is_Celsius == 0) {
                scaleString = "°F";
            } else {
                scaleString = "°C";
            }
            progressText.setText(progress + scaleString);
            mLeftDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "43°F" : "6°C");
            mRightDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "82" : "28");

            mSwitchDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "°F" : "°C");
        });

        // Device record looked up by node; it may be null, and the checks below allow for that.
        ZwaveAllInfoData mZwaveAllInfoData = viewModel.getDeviceInfoById(cmd_data.node_id);
        AtomicBoolean mShowAirThermostat = new AtomicBoolean(false);
        AtomicBoolean mSupportOnOff = new AtomicBoolean(false);
        // The power state starts on when the device is unknown or its airStatus is not 0.
        if (mZwaveAllInfoData == null || mZwaveAllInfoData.airStatus != 0) {
            mShowAirThermostat.set(true);
        } else {
            mShowAirThermostat.set(false);
        }
        // The power toggle is shown only when DeviceUtil reports on/off support; starting off, the
        // wheel shows its off artwork and the arc is hidden, and each tap flips state, artwork and
        // arc visibility.
        if (mZwaveAllInfoData != null && DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(mZwaveAllInfoData)) {
            mSupportOnOff.set(true);
            thermostat_on.setVisibility(View.VISIBLE);
            if (mShowAirThermostat.get()) {
                thermostat_on.setBackgroundResource(R.drawable.airc_on);
            } else {
                thermostat_on.setBackgroundResource(R.drawable.airc_off);
                thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                seekArc.setVisibility(View.INVISIBLE);
            }
            thermostat_on.setOnClickListener(v -> {

                mShowAirThermostat.set(!mShowAirThermostat.get());
                if (mShowAirThermostat.get()) {
                    thermostat_on.setBackgroundResource(R.drawable.airc_on);
                    thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel);
                    seekArc.setVisibility(View.VISIBLE);
                } else {
                    thermostat_on.setBackgroundResource(R.drawable.airc_off);
                    thermostatBackground.setBackgroundResource(R.drawable.zwave_thermostat_wheel_off);
                    seekArc.setVisibility(View.INVISIBLE);
                }
            });
        }

        // The numeric field is hidden; only the dial sets the temperature.
        temperature_edit.setVisibility(View.GONE);
        seekArcLayout.setVisibility(View.VISIBLE);

        setupSeekArc(seekArc, progressText, cmd_data);

        return new AlertCustomDialog(getActivity())
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Confirm reads the dial temperature, stores it with the current scale,
                    // rebuilds parse_str and writes the scale and value back into scale_str and
                    // live_str.
                    int tempInt = convertThermometerSeekArcProgressByScale(seekArc.getProgress());
                    if (true == checkSceneItemSelectedState(1, null, cmd_data, true)) {
                        // Devices with power control store two entries, the setpoint and the power
                        // state; others store the setpoint only.
                        if (mSupportOnOff.get()) {
                            cmd_data.dialog_setting_input_value = tempInt;
                            cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
                            cmd_data.parse_str = "";
                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
                            cmd_data.scale_str = cd.temperature_scale_is_Celsius == 1 ? "°C" : "°F";
                            cmd_data.live_str = String.valueOf(convertThermometerSeekArcProgressByScale(seekArc.getProgress()));
                            scene_single_data.action_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_action++;

                            // extra on/off action for thermostats that support switching power
                            ZwaveSceneAllInfoData.CmdStatus mAddCmdStatus = scene_single_data.createCmdStatusObj();
                            // Power entry: class 0x40, cmd 3, length 3, with parameters[0] 1 when
                            // the toggle is on and 0 when off, appended after the setpoint entry.
                            mAddCmdStatus.generic = cmd_data.generic;
                            mAddCmdStatus.specific = cmd_data.specific;
                            mAddCmdStatus.node_id = cmd_data.node_id;
                            mAddCmdStatus.node_name = cmd_data.node_name;
                            mAddCmdStatus.cmdLen = 3;
                            mAddCmdStatus.cmd_class = 0x40;
                            mAddCmdStatus.support_setpoint_thermostat = 1;
                            mAddCmdStatus.cmd = 3;
                            mAddCmdStatus.parameters = new byte[25];
                            mAddCmdStatus.parameters[0] = mShowAirThermostat.get() ? (byte) 1 : (byte) 0;
                            scene_single_data.action_cmd_Status_list.add(mAddCmdStatus);
                            scene_single_data.num_action++;
                            finishAndSendSceneData();
                        } else {
                            cmd_data.dialog_setting_input_value = tempInt;
                            cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;

                            cmd_data.parse_str = "";
                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
                            cmd_data.scale_str = cd.temperature_scale_is_Celsius == 1 ? "°C" : "°F";
                            cmd_data.live_str = String.valueOf(convertThermometerSeekArcProgressByScale(seekArc.getProgress()));
                            scene_single_data.action_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_action++;
                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).setCancelable(false).create();
    }

    /**
     * Clamps the target into the dial range (90 °F becomes 82, 2 °C becomes 6), then steps the arc
     * up one unit at a time from its current progress until it reads the target; for 17 °C from 0
     * it stops at 48, since round(22 * 0.48) + 6 = 17 while 47 reads 16.
     */
    private void changeThermostatProgress(SeekArc seekArc, int temperature) {

        if (cd.temperature_scale_is_Celsius == 0) {
            if (temperature < 43) {
                temperature = 43;
            } else if (temperature > 82) {
                temperature = 82;
            }
        } else if (cd.temperature_scale_is_Celsius == 1) {
            if (temperature < 6) {
                temperature = 6;
            } else if (temperature > 28) {
                temperature = 28;
            }
        }

        while (convertThermometerSeekArcProgressByScale(seekArc.getProgress()) != temperature) {
            seekArc.setProgress(seekArc.getProgress() + 1);
        }
    }
    /**
     * Initial dial value: a reading in the other scale is converted with TemperatureConverter,
     * rounded, floored at 0, and scale_str is rewritten to the camera's scale; a reading already
     * in that scale is only rounded. Example: 68 °F with a Celsius camera gives 20 and scale_str
     * °C.
     */
    private int getInitSeekProgress(CameraData cameraData, ZwaveSceneAllInfoData.CmdStatus cmd_data, double input) {
        long progress;
        if (1 == cameraData.temperature_scale_is_Celsius) {
            if (cmd_data.scale_str.contains("F")) {
                progress = Math.round(new TemperatureConverter(input, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit).toCelsius());
                cmd_data.scale_str = "°C";
                return progress >= 0 ? (int) progress : 0;
            }
            progress = Math.round(input);
        } else {
            if (cmd_data.scale_str.contains("C")) {
                progress = Math.round(new TemperatureConverter(input, TemperatureConverter.TEMPERATURE_TYPE.Celsius).toFahrenheit());
                cmd_data.scale_str = "°F";
                return progress >= 0 ? (int) progress : 0;
            }
            progress = Math.round(input);
        }
        return (int) progress;
    }

    // 0: seconds, 1: minutes, 2: hours

    private void setupSeekArc(SeekArc seekArc, TextView setProgressTxv, ZwaveSceneAllInfoData.CmdStatus cmdstatus) {
        // live_str must hold whole-number text, since Integer.valueOf runs on it before
        // getInitSeekProgress supplies the value used.
        String live_str = cmdstatus.live_str;
        int progress = Integer.valueOf(live_str);

        progress = getInitSeekProgress(cd, cmdstatus, Double.valueOf(cmdstatus.live_str));

        String temperature = String.valueOf(progress);
        if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
            temperature += "°F";
        } else {//Celsius
            temperature += "°C";
        }
        setProgressTxv.setText(temperature);
        // The label is set and the arc moved to the initial value before the listener is attached.
        changeThermostatProgress(seekArc, progress);
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // The label shows the converted dial value with the current unit, e.g. progress
                // 100 reads 28 °C or 82 °F.
                int progress_of_tempertaure = seekArc.getProgress();
                progress_of_tempertaure = convertThermometerSeekArcProgressByScale(progress_of_tempertaure);
                String temperature = String.valueOf(progress_of_tempertaure);

                if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
                    temperature += "°F";
                } else {//Celsius
                    temperature += "°C";
                }
                setProgressTxv.setText(temperature);

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

    }
    /**
     * Maps arc progress 0 to 100 onto the dial range: round((max - min) * progress / 100) + min.
     * Fahrenheit spans 43 to 82, Celsius 6 to 28; a scale flag other than 0 or 1 gives 0 for every
     * progress.
     */
    private int convertThermometerSeekArcProgressByScale(int progress) {
        int max = 0, min = 0;
        if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
            max = 82;
            min = 43;
        } else if (cd.temperature_scale_is_Celsius == 1) {//Celsius
            max = 28;
            min = 6;
        }

        //convert to temperaure
        float temperature = (max - min) * (progress / 100f);
        temperature = Math.round(temperature);
        temperature += min;
        return (int) temperature;
    }

    /**
     * Room or group power dialog. Confirm turns the room preview entry into a switch binary set
     * (class 37, cmd 1, length 3, value 255 on or 0 off), checks again, adds the duration code and
     * saves.
     */
    public AlertCustomDialog room_power_control_setting_AlertDialog(ZwaveRoomInfoData zRoomData, Button btn, boolean isGroupView) {
        AlertCustomDialog dialog;

        ZwaveSceneAllInfoData.CmdStatus cmdStatus = scene_single_data.createCmdStatusObj();
        cmdStatus.room_id = zRoomData.room_id;
        // Checked before building, so a room that already has an action opens no dialog and null
        // is returned.
        if (!checkSceneItemSelectedState(0, zRoomData, cmdStatus, true)) return null;
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_scene_room_control_setting_dialog, null);
        final RadioButton power_on_btn_ = v.findViewById(R.id.power_on_radio_btn);
        final RelativeLayout duration_layout_ = v.findViewById(R.id.duration_layout);
        final CheckBox check_duration = v.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = v.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = v.findViewById(R.id.duration_textview_time);

        // Color controls show only when the room holds a color bulb; picking a color saves a
        // separate entry and closes this dialog.
        setColorPickerDialog(v, cmdStatus.room_id, isGroupView);

        RelativeLayout toggleFunctionLayout = v.findViewById(R.id.toggleFunctionLayout);
        CheckBox toggleStatusCheckBox = v.findViewById(R.id.toggleStatusCheckBox);

        if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
            //Device support Toggle On/off Function
            if (CameraUtils.isSupportSceneToggleFunction(cd.function_bits)) {
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                toggleStatusCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        check_duration.setChecked(false);
                        trigger_duration_edit_text.setEnabled(false);
                        trigger_duration_edit_text.setText("");
                    }
                });
            }

            duration_layout_.setVisibility(View.VISIBLE);
            trigger_duration_edit_text.setText("");
            duration_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_duration.isChecked()) {
                        switch (selectTime) {

                            case 0:
                                selectTime = 1;
                                duration_select_time.setText(R.string.admin_date_umins);
                                break;
                            case 1:
                                selectTime = 2;
                                duration_select_time.setText(R.string.admin_date_uhours);
                                break;
                            case 2:
                                selectTime = 0;
                                duration_select_time.setText(R.string.admin_date_usecs);
                                break;
                        }
                        trigger_duration_edit_text.setText("");
                    }
                }
            });
            check_duration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        trigger_duration_edit_text.setEnabled(true);
                        toggleStatusCheckBox.setChecked(false);
                    } else {
                        trigger_duration_edit_text.setEnabled(false);
                    }
                }
            });
        } else
            duration_layout_.setVisibility(View.GONE);


        String title;
        String message;
        // Group view uses group title and message, room view the room wording.
        if (isGroupView) {
            title = getResources().getString(R.string.group);
            message = getResources().getString(R.string.zwave_all_group_switch);
        } else {
            title = getResources().getString(R.string.zwave_room);
            message = getResources().getString(R.string.zwave_all_room_switch);
        }

        /**  ok event **/
        dialog = new AlertCustomDialog(getActivity()).setTitle(title)
                .setMessage(message)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    String trigger_duration_string = trigger_duration_edit_text.getText().toString();
                    // The On radio checked gives 255, anything else 0.
                    int btn_state = (power_on_btn_.isChecked()) ? 255 : 0;

                    // switch binary set
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 37;
                    cmdStatus.cmd = 1;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) btn_state;

                    // Checked again at confirm time, before any duration is read.
                    if (!checkSceneItemSelectedState(0, zRoomData, cmdStatus, true)) return;

                    // With the duration bit the rules match the other dialogs (seconds to 120,
                    // minutes 128 + n, hours 192 + n, toggle 255, none 0); without it the room
                    // button artwork shows the chosen state.
                    if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
                        if (check_duration.isChecked()) {
                            if (trigger_duration_string == null || trigger_duration_string.equals("")) {
                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_cannot_be_empty)
                                        .setPositiveButton(R.string.ok, (dialogInterface2, i2) -> {
                                        })
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                                return;
                            } else {
                                int trigger_duration = Integer.valueOf(trigger_duration_string);
                                if (trigger_duration != 0 && trigger_duration > 0) {
                                    switch (selectTime) {
                                        case 0: {
                                            if (trigger_duration > 120) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_sec_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                        case 1: {
                                            if (trigger_duration > 60) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_min_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            trigger_duration = trigger_duration + 128;
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                        case 2: {
                                            if (trigger_duration > 60) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_hour_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            trigger_duration = trigger_duration + 192;
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (toggleStatusCheckBox.isChecked()) {
                                cmdStatus.remain_sec = 255; // toggle on/off
                            } else {
                                cmdStatus.remain_sec = 0; // no duration
                            }
                        }
                    } else {//mixed into power state
                        if (cmdStatus.parameters[0] == 0) {
                            btn.setBackgroundResource(R.drawable.zwave_scene_room_close);
                        } else {
                            btn.setBackgroundResource(R.drawable.zwave_scene_room_open);
                        }
                    }

                    scene_single_data.action_cmd_Status_list.add(cmdStatus);
                    scene_single_data.num_action++;

                    finishAndSendSceneData();

                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .setCancelable(false)
                .create();
        // Kept in roomThenDailog so roomHandler can dismiss it when the color picker opens.
        return roomThenDailog = dialog;

    }

    /**
     * Copies a device command into a new scene entry: type, routing flag, identity, status,
     * length, class and command; parse_Parameters then fills parse_str, which the duplicate checks
     * compare.
     */
    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveAllInfoData.CmdStatus zCmdstatus, int support_wall_switch) {
        scene_single_data.createCmdStatusObj().support_wall_switch = support_wall_switch;
        ZwaveSceneAllInfoData.CmdStatus newcmdStatus = scene_single_data.createCmdStatusObj();
        newcmdStatus.device_support_type = zCmdstatus.device_support_type;
        newcmdStatus.routing_sensor_binary = zCmdstatus.routing_sensor_binary;
        newcmdStatus.generic = zCmdstatus.generic;
        newcmdStatus.specific = zCmdstatus.specific;
        newcmdStatus.cmd_on_off_status = zCmdstatus.cmd_on_off_status;
        newcmdStatus.cmdLen = zCmdstatus.cmdLen;
        newcmdStatus.cmd_class = zCmdstatus.cmd_class;
        newcmdStatus.cmd = zCmdstatus.cmd;
        // copyOfRange over the whole length gives a separate array, so edits to the scene entry's
        // bytes leave the device entry unchanged.
        newcmdStatus.parameters = Arrays.copyOfRange(zCmdstatus.parameters, 0, zCmdstatus.parameters.length);
        newcmdStatus.parse_Parameters(newcmdStatus.generic, newcmdStatus.specific, newcmdStatus.device_support_type, newcmdStatus.routing_sensor_binary, false, false);
        return newcmdStatus;
    }

    /**
     * Adds the color picker to the room dialog. Its callback saves a room-wide color entry (class
     * 143, cmd 1, length 21) filled from the template array and then overwritten with the picked
     * values.
     */
    private void setColorPickerDialog(View v, int room_id, boolean isGroupView) {
        ImageView colorPicker = v.findViewById(R.id.colorPicker);
        RelativeLayout colorPickerLayout = v.findViewById(R.id.colorPicker_layout);
        // Revealed only when the room, or the group when zRoomData_get holds groups, contains a
        // color bulb.
        if (DeviceUtil.hasColorBlubForSceneRoom(room_id, zRoomData_get, zData_get)) {
            colorPickerLayout.setVisibility(View.VISIBLE);
        }
        colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getActivity(), cd, zData_get, zRoomData_get, null, new ColorPickerDialog.SceneCallBack() {
                    @Override
                    public void onPositiveBtnClick(int rgb, int bgn, int wdn, int warmnessFromTemp, int remainSec) {
                        ZwaveSceneAllInfoData.CmdStatus cmdStatus = scene_single_data.createCmdStatusObj();
                        // Template written to bytes 1 to 14 after byte 0 = 2; bytes 6 and 8 then
                        // take the two extra channel values, and bytes 10, 12 and 14 the red,
                        // green and blue of rgb, e.g. rgb 0xFF8000 gives 255, 128 and 0.
                        int[] params = {13, 51, 5, 5, 0, 0, 1, 0, 2, 99, 3, 99, 4, 99};
                        cmdStatus.cmd_class = 143;
                        cmdStatus.cmd = 1;
                        cmdStatus.cmdLen = 21;
                        cmdStatus.room_id = room_id;
                        cmdStatus.parameters = new byte[25];
                        cmdStatus.parameters[0] = 0x02;
                        for (int i = 0; i < params.length; i++) {
                            cmdStatus.parameters[i + 1] = (byte) params[i];
                        }
                        cmdStatus.parameters[6] = (byte) bgn;
                        cmdStatus.parameters[8] = (byte) wdn;
                        cmdStatus.parameters[10] = (byte) Color.red(rgb);
                        cmdStatus.parameters[12] = (byte) Color.green(rgb);
                        cmdStatus.parameters[14] = (byte) Color.blue(rgb);
                        // switch multilevel set for the warmness
                        cmdStatus.parameters[15] = 3;
                        cmdStatus.parameters[16] = 38;
                        cmdStatus.parameters[17] = 1;

                        int warm = warmnessFromTemp == 100 ? 99 : warmnessFromTemp;//this is for camera to send 100%
                        cmdStatus.parameters[18] = (byte) warm;
                        cmdStatus.remain_sec = remainSec;

                        scene_single_data.action_cmd_Status_list.add(cmdStatus);
                        scene_single_data.num_action++;

                        finishAndSendSceneData();
                    }
                });
                if (Utility.byteToBit(cd.function_bits[3]).get(0)) {//Support Duration Function
                    colorPickerDialog.showDurationLayout();
                }
                // Warm controls follow whether the room's bulbs support warm white; group view
                // uses the group title.
                colorPickerDialog.setSupportWarm(DeviceUtil.hasSupportColorBlubWithWarm(room_id, zRoomData_get, zData_get));
                if (isGroupView)
                    colorPickerDialog.setColorPickerDialogTitleforGroup();
                colorPickerDialog.setZwaveSceneAllInfoData(scene_single_data);
                colorPickerDialog.createColorPickerDialog();
                colorPickerDialog.show();
                // The room dialog closes once this message is handled on a later pass of the main
                // loop.
                roomHandler.sendEmptyMessage(0);

            }
        });
    }

    /**
     * Single exit for every confirmed action: writes scene_single_data back as a hotkey or a scene
     * by page source, sets RESULT_OK with an empty Intent and closes, so the entry must be
     * complete before this is called.
     */
    public void finishAndSendSceneData() {
        Intent i = new Intent();

        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
            viewModel.updateHotkeyInfo(scene_single_data);
        } else {
            viewModel.updateSceneInfo(scene_single_data);
        }

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Returns true when the item may be added and false when it conflicts with an entry already in
     * the action list. state 0 compares rooms, 1 devices, 2 camera actions; with showToast true a
     * conflict shows the failure dialog. An empty list gives true.
     */
    public boolean checkSceneItemSelectedState(int state, ZwaveRoomInfoData zRoomData, ZwaveSceneAllInfoData.CmdStatus cmdStatus, boolean showToast) {

        // sequencer functions skip the check once isSequencerExited() holds
        if (isSequencerFunc(state)) {
            // So while a sequencer entry exists, rooms and devices always draw as unselected and
            // can be added again.
            if (isSequencerExited()) {
                return true;
            }
        }

        boolean multi_channel_is_ok = false;
        ArrayList<ZwaveSceneAllInfoData.CmdStatus> cmd_Status_list = scene_single_data.action_cmd_Status_list;
        int size = cmd_Status_list.size();
        for (int i = 0; i < size; i++) {
            ZwaveSceneAllInfoData.CmdStatus itr_cmd = cmd_Status_list.get(i);

            switch (state) {
                case 0: {
                    // Rooms conflict on equal room_id; the first match returns.
                    if (cmdStatus.room_id == itr_cmd.room_id) {
                        if (showToast) {
                            createDialog(SELECT_ITEM_FAILED);
                        }
                        return false;
                    }
                }
                break;
                case 1: {
                    // Exact match on node, class, length and parse_str ignoring case is a
                    // conflict, except class 96 on IR controllers, where
                    // checkZmoteChannelIsSelected decides.
                    if (cmdStatus.node_id == itr_cmd.node_id
                            && (cmdStatus.cmd_class == itr_cmd.cmd_class)
                            && (cmdStatus.cmdLen == itr_cmd.cmdLen)
                            && (cmdStatus.parse_str.equalsIgnoreCase(itr_cmd.parse_str))
                    ) {
                        if (cmdStatus.cmd_class == 96
                                && checkIsUseMultiChannelCommand(cmdStatus.node_id)
                        ) {
                            multi_channel_is_ok = checkZmoteChannelIsSelected(cmdStatus, itr_cmd);
                        }
                        if (showToast && !multi_channel_is_ok) {
                            createDialog(SELECT_ITEM_FAILED);
                        }

                        return multi_channel_is_ok;
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id &&
                                    viewModel.getDeviceInfoById(cmdStatus.node_id).zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                        // Fan controllers: class 96 with parameters[0] 2 conflicts with an
                        // existing class-96 entry, and with parameters[0] 1 with an existing
                        // class-143 entry; other pairs move on to the next entry.
                        if (
                                (cmdStatus.cmd_class == 96 && itr_cmd.cmd_class == 96 && cmdStatus.parameters[0] == 2)
                                        ||
                                        (cmdStatus.cmd_class == 96 && itr_cmd.cmd_class == 143 && cmdStatus.parameters[0] == 1)
                        ) {
                            if (showToast) createDialog(SELECT_ITEM_FAILED);
                            return false;
                        }
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 143)
                    ) {
                        // An existing class-143 entry on the node blocks further actions unless
                        // its bytes pass SceneUtil.checkIsZXT310.
                        if (SceneUtil.checkIsZXT310(itr_cmd.parameters)) {//exception for ZXT310
                            return true;
                        } else {
                            if (showToast) createDialog(SELECT_ITEM_FAILED);
                            return false;
                        }
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 113)
                    ) {
                        // Any existing class-113 entry on the node blocks it.
                        if (showToast) createDialog(SELECT_ITEM_FAILED);
                        return false;
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 64 && checkisAircon(cmdStatus.node_id))
                    ) {
                        // An existing class-64 entry blocks further actions on a node that has a
                        // thermostat entry.
                        if (showToast) createDialog(SELECT_ITEM_FAILED);
                        return false;
                    } else if (
                            (CameraUtils.isSupportMultiChannelInSignalCommand(cd.function_bits)) &&
                                    cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 96)
                                    && (itr_cmd.cmd == 153)
                                    && (cmdStatus.parameters[2] == itr_cmd.parameters[0])

                    ) {
                        // With single-command multi-channel support, an existing class-96 cmd-153
                        // entry whose parameters[0] equals the new entry's parameters[2] blocks
                        // it.
                        if (showToast) createDialog(SELECT_ITEM_FAILED);
                        return false;
                    } else if (
                            cmdStatus.cmd_class == 96
                                    && cmdStatus.node_id == itr_cmd.node_id &&
                                    checkIsUseMultiChannelCommand(cmdStatus.node_id)
                    ) {
                        // Other class-96 entries of IR controllers are decided by the channel
                        // check.
                        multi_channel_is_ok = checkZmoteChannelIsSelected(cmdStatus, itr_cmd);
                        if (showToast && !multi_channel_is_ok) {
                            createDialog(SELECT_ITEM_FAILED);
                        }
                        return multi_channel_is_ok;
                    }
                }
                break;
                case 2: {
                    // Camera actions conflict on equal camera_value; house modes (class 153)
                    // conflict only with the same cmd, so Home (cmd 1) blocks another Home but
                    // allows Away (cmd 4).
                    if (cmdStatus.camera_value == itr_cmd.camera_value) {
                        if (showToast) {
                            if (itr_cmd.cmd_class == 153) {
                                createDialog(SELECT_HOUSE_FAILED);
                            } else {
                                createDialog(SELECT_ITEM_FAILED);
                            }
                        }

                        if (cmdStatus.cmd_class == 153) {//exception to Lighting
                            if (cmdStatus.cmd == itr_cmd.cmd) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
                default:
                    break;
            }
        }
        return true;

    }

    /**
     * Channel test over every entry of the same node: when the new parameters[2] is 148 and
     * itr_cmd is class 255 cmd 248, an entry on the same channel in parameters[0] allows it at
     * once; otherwise an entry that is not class 255 with parameters[1] equal to the new channel
     * blocks it. No conflict gives true.
     */
    private boolean checkZmoteChannelIsSelected(ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveSceneAllInfoData.CmdStatus itr_cmd) {
        ArrayList<ZwaveSceneAllInfoData.CmdStatus> cmd_Status_list = scene_single_data.action_cmd_Status_list;
        for (ZwaveSceneAllInfoData.CmdStatus itr : cmd_Status_list) {
            if (cmdStatus.node_id == itr.node_id) {
                if ((cmdStatus.parameters[2] & 0xff) == 148 && itr_cmd.cmd_class == 255 && itr_cmd.cmd == 248) {
                    if (cmdStatus.parameters[0] == itr.parameters[0]) {
                        return true;
                    }
                } else {
                    if (itr.cmd_class != 255 && cmdStatus.parameters[0] == itr.parameters[1]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True if the node's device has any entry with support_thermostat above 0; only the first
     * device with that node_id is searched.
     */
    private boolean checkisAircon(int node_id) {
        for (ZwaveAllInfoData localzData : zData_get.ZwaveAllInfoDataArray) {
            if (localzData.node_id == node_id) {
                for (ZwaveAllInfoData.CmdStatus cmdStatus : localzData.cmd_Status_list) {
                    if (cmdStatus.support_thermostat > 0) {
                        Log.i("DevTest", "checkisAircon nodeId:"+node_id+" is Aircon");
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * True when the first device with node_id is an IR controller; unknown nodes give false.
     */
    private boolean checkIsUseMultiChannelCommand(int node_id) {
        for (ZwaveAllInfoData localzData : zData_get.ZwaveAllInfoDataArray) {
            if (localzData.node_id == node_id) {
                return DeviceUtil.isIRController(localzData.device_type);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only logs down and up; returning true consumes every event.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Log.i(_TAG,"ACTION_UP~~");
        }else if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(_TAG,"ACTION_DOWN~~");
        }
        return true;
    }
    /**
     * Same copy as the two-argument form, but fills dst when given, or a new entry when null, and
     * also sets support_wall_switch; the listener constructors and the device popup use it.
     */
    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveSceneAllInfoData.CmdStatus dst, ZwaveAllInfoData.CmdStatus zCmdstatus, int support_wall_switch) {
        if (dst == null) dst = scene_single_data.createCmdStatusObj();

        dst.support_wall_switch = support_wall_switch;
        dst.device_support_type = zCmdstatus.device_support_type;
        dst.routing_sensor_binary = zCmdstatus.routing_sensor_binary;
        dst.generic = zCmdstatus.generic;
        dst.specific = zCmdstatus.specific;
        dst.cmd_on_off_status = zCmdstatus.cmd_on_off_status;
        dst.cmdLen = zCmdstatus.cmdLen;
        dst.cmd_class = zCmdstatus.cmd_class;
        dst.cmd = zCmdstatus.cmd;
        dst.parameters = Arrays.copyOfRange(zCmdstatus.parameters, 0, zCmdstatus.parameters.length);
        dst.parse_Parameters(dst.generic, dst.specific, dst.device_support_type, dst.routing_sensor_binary, false, false);
        return dst;
    }

    @Override
    public void onStop() {
        // Dismisses the popup so it does not stay on screen while the fragment is stopped.
        if(popWindow!=null && popWindow.isShowing())
            popWindow.dismiss();
        super.onStop();
    }

    /**
     * sequencer function
     *
     * @param button_classify
     *            button classify
     * @return true, sequencer function
     */
    private boolean isSequencerFunc(int button_classify) {
        // Room (0) and device (1) checks are the ones skipped while a sequencer entry exists;
        // camera checks (2) are not.
        if ((button_classify == 1) || (button_classify == 0))
            return true;
        else
            return false;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * One listener per popup button; btn_classify picks the action. Device buttons carry a scene
     * copy of their command made when the listener is built, so every click on that button edits
     * the same copy.
     */
    private class SceneButtonOnclickListener implements View.OnClickListener {

        int btn_classify = 0;

        /**
         * Scene-side copy of the device command; the dialogs edit it and append it to the scene.
         */
        ZwaveSceneAllInfoData.CmdStatus scene_cmd_data;

        Button btn;

        ZwaveAllInfoData.CmdStatus cmd_data;

        int roomID = 0;

        ZwaveRoomInfoData room_data;

        int nodeID = 0;

        String node_name;

        ZwaveAllInfoData z_datam;

        AlertCustomDialog alertDialog;

        /**
         * Patrol position 0 to 4 chosen in the patrol dialog, -1 when none is checked.
         */
        int potrolPostion = -1;

        /**
         * Set by setIsGroupClick; passed to the power dialog to switch to group wording.
         */
        boolean isGroupView = false;

        /**
         * Used for rooms, groups and camera actions; with cmdData null no scene copy is made, so
         * DEVICE_TEST needs the other constructor.
         */
        public SceneButtonOnclickListener(int classify, Button btn,
                                          ZwaveRoomInfoData roomData, int nodeID, String nodeName,
                                          ZwaveAllInfoData.CmdStatus cmdData, int position) {
            btn_classify = classify;
            this.btn = btn;
            this.nodeID = nodeID;
            cmd_data = cmdData;
            node_name = nodeName;
            room_data = roomData;
            if (cmdData != null) {
                scene_cmd_data = cmdDataCopy(null, cmdData, position);
            }

        }

        /**
         * Device constructor: copies the command with position as its support_wall_switch, then
         * applies the setpoint flags and, for devices passing DeviceUtil.isZXT310, the extender
         * marking.
         */
        public SceneButtonOnclickListener(int classify, Button btn,
                                          ZwaveRoomInfoData roomData, int nodeID, String nodeName,
                                          ZwaveAllInfoData.CmdStatus cmdData, int position,
                                          ZwaveAllInfoData zw_infoall) {
            btn_classify = classify;
            this.btn = btn;
            this.nodeID = nodeID;
            cmd_data = cmdData;
            node_name = nodeName;
            room_data = roomData;
            z_datam = zw_infoall;
            if (cmdData != null) {
                scene_cmd_data = cmdDataCopy(null, cmdData, position);
                checkIsSetPointThermostat(nodeID, scene_cmd_data);

                byte[] manufacturer_id = zw_infoall.manufacturerId;
                if(DeviceUtil.isZXT310(manufacturer_id)) {
                    adjustSceneDataForZXT310(scene_cmd_data);
                }
            }
        }

        public void setIsGroupClick() {
            isGroupView = true;
        }

        /**
         * Each case either opens a dialog or appends an entry directly; camera actions open no
         * dialog except patrol.
         */
        @Override
        public void onClick(View v) {
            switch (btn_classify) {
                // Rooms first ask the view model whether the room can control devices; if not, the
                // no-switch notice replaces the dialog.
                case ROOM_BT:
                    boolean isCanControlDev = viewModel.checkRoomCanControlDevices(room_data.room_id);
                    if (!isCanControlDev) {
                        createDialog(ROOM_NO_SWITCH_DEVICE);
                        break;
                    }
                    alertDialog = room_power_control_setting_AlertDialog(
                            room_data, btn, isGroupView);
                    if (alertDialog != null)
                        alertDialog.show();
                    break;
                // Camera actions store an entry with node_id 1 and the action's camera_value once
                // the duplicate check passes, then save at once.
                case CAMERA_SD:
                    ZwaveSceneAllInfoData.CmdStatus data = scene_single_data
                            .createCmdStatusObj();
                    data.camera_value = 1;
                    if (checkSceneItemSelectedState(2,
                            room_data, data, true)) {
                        data.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case CAMERA_NAS:
                    ZwaveSceneAllInfoData.CmdStatus data1 = scene_single_data
                            .createCmdStatusObj();
                    data1.camera_value = 2;

                    if (checkSceneItemSelectedState(2,
                            room_data, data1, true)) {
                        data1.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data1);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case CAMERA_EMAIL:
                    ZwaveSceneAllInfoData.CmdStatus data2 = scene_single_data
                            .createCmdStatusObj();
                    data2.camera_value = 4;

                    if (checkSceneItemSelectedState(2,
                            room_data, data2, true)) {
                        data2.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data2);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case CAMERA_SPEAKER:
                    ZwaveSceneAllInfoData.CmdStatus data7 = scene_single_data
                            .createCmdStatusObj();
                    data7.camera_value = 8;

                    if (checkSceneItemSelectedState(2,
                            room_data, data7, true)) {
                        data7.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data7);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;

                // Device clicks fill in node id and name, apply SceneUtil's special-device
                // adjustments and let update_button_image_and_show_diaLog choose the dialog; null
                // means it was refused or shown elsewhere.
                case DEVICE_TEST:
                    scene_cmd_data.node_id = nodeID;
                    scene_cmd_data.node_name = node_name;
                    SceneUtil.adjustSpecialDeviceInfo(scene_cmd_data, viewModel.getDeviceInfoById(nodeID));
                    alertDialog = update_button_image_and_show_diaLog(z_datam,
                            scene_cmd_data, btn, true);
                    if (alertDialog != null)
                        alertDialog.show();

                    break;
                // Patrol checks for an existing patrol action first, then asks which position to
                // patrol.
                case CAMERA_PATROL:
                    ZwaveSceneAllInfoData.CmdStatus data8 = scene_single_data.createCmdStatusObj();
                    data8.camera_value = 32;
                    if (checkSceneItemSelectedState(2,
                            room_data, data8, true)) {
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View view = inflater.inflate(R.layout.patrol_select_position_view, null);
                        final CheckBox potrol_postion1 = view.findViewById(R.id.potrol_postion1);
                        final CheckBox potrol_postion2 = view.findViewById(R.id.potrol_postion2);
                        final CheckBox potrol_postion3 = view.findViewById(R.id.potrol_postion3);
                        final CheckBox potrol_postion4 = view.findViewById(R.id.potrol_postion4);
                        final CheckBox potrol_postion5 = view.findViewById(R.id.potrol_postion5);
                        // Position 1 starts checked with potrolPostion 0; unchecking the current
                        // box sets -1, and OK then adds nothing.
                        potrolPostion = 0;
                        potrol_postion1.setChecked(true);

                        // only one patrol position can be checked at a time
                        potrol_postion1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 0;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });

                        potrol_postion2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 1;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        potrol_postion3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 2;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        potrol_postion4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 3;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        potrol_postion5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrolPostion = 4;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        new AlertCustomDialog(getActivity()).setTitle(getResources().getString(R.string.patrol_select_position))
                                .setView(view)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    // OK with a position marks the button enabled and stores the
                                    // patrol entry.
                                    if(potrolPostion>=0) {
                                        btn.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
                                        data8.node_id = 1;
                                        // the selected patrol position is carried in cmdLen
                                        data8.cmdLen = potrolPostion;
                                        scene_single_data.action_cmd_Status_list.add(data8);
                                        scene_single_data.num_action++;
                                        finishAndSendSceneData();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                })
                                .create()
                                .show();
                    }
                    break;
                // Push uses camera_value 16 with node_id 1.
                case CAMERA_PUSH:
                    ZwaveSceneAllInfoData.CmdStatus data11 = scene_single_data
                            .createCmdStatusObj();
                    data11.camera_value = 16;
                    if (checkSceneItemSelectedState(2,
                            room_data, data11, true)) {
                        data11.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data11);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                // Groups use the group capability check and the same power dialog in group mode.
                case GROUP_BT:
                    boolean isCanControlGroupDev = viewModel.checkGroupCanControlDevices(room_data.room_id);
                    if (!isCanControlGroupDev) {
                        createDialog(ROOM_NO_SWITCH_DEVICE);
                        break;
                    }
                    alertDialog = room_power_control_setting_AlertDialog(
                            room_data, btn, isGroupView);
                    if (alertDialog != null)
                        alertDialog.show();
                    break;

                // House modes share camera_value 64, class 153 and length 2; the command picks the
                // mode: 1 Home, 2 Sleep, 4 Away.
                case HOUSE_MODE:
                    ZwaveSceneAllInfoData.CmdStatus data14 = scene_single_data.createCmdStatusObj();
                    data14.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data14, true)) {
                        data14.node_id = 1;
                        data14.cmdLen = 2;
                        data14.cmd_class = 153;
                        data14.cmd = 1;
                        scene_single_data.action_cmd_Status_list.add(data14);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                case SLEEP_MODE:
                    ZwaveSceneAllInfoData.CmdStatus data15 = scene_single_data.createCmdStatusObj();
                    data15.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data15, true)) {
                        data15.node_id = 1;
                        data15.cmdLen = 2;
                        data15.cmd_class = 153;
                        data15.cmd = 2;
                        scene_single_data.action_cmd_Status_list.add(data15);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                case AWAY_MODE:
                    ZwaveSceneAllInfoData.CmdStatus data16 = scene_single_data.createCmdStatusObj();
                    data16.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data16, true)) {
                        data16.node_id = 1;
                        data16.cmdLen = 2;
                        data16.cmd_class = 153;
                        data16.cmd = 4;
                        scene_single_data.action_cmd_Status_list.add(data16);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
            }
        }
    }
}
