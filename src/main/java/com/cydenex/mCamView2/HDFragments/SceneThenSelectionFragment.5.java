package com.cydenex.mCamView2.HDFragments;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

/**
 * Picks the icon and value text for one command status of a Z-Wave device on the scene "then"
 * selection screen. The fields below are cleared on every call and describe only the last device
 * built.
 */
public class SceneThenSelectionFragment extends SVFragment implements
		View.OnTouchListener {
	
	CameraData cd;
	boolean alarm_switch = false;
	boolean support_alarm  = false;
	boolean support_curtain = false;
	boolean support_switch = false;
	boolean support_multilevel_switch = false;
	boolean isControllable = false;
	
	int routing_sensor_binary = -1;

	/*
	 * Builds the scene-selection button for a device: sets the icon, the value text and the
	 * click listener according to the device's capabilities.
	 */
	public Button device_icon_be_seleted(int deviceCount, Button button, ImageView zwave_bulb_light, ZwaveAllInfoData zwaveAllInfoData, ZwaveSceneAllInfoData.CmdStatus cmdStatus) {
		// The local copy shadows the field. The branch chain below tests this local value, while
		// the field is always reset to false.
		boolean alarm_switch = zwaveAllInfoData.alarm_switch;
		this.alarm_switch = false;
		support_alarm  = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;
		
		// click type 5: device button
		button.setOnClickListener(new SceneButtonOnclickListener(5,
                button, null, zwaveAllInfoData.node_id,
                zwaveAllInfoData.node_name,
                zwaveAllInfoData.cmd_Status_list.get(deviceCount),
                cmdStatus.support_wall_switch, zwaveAllInfoData));
		// This runs exactly once, with j equal to deviceCount, so deviceCount must be a valid
		// index into cmd_Status_list or get() throws.
		for (int j = deviceCount; j < deviceCount + 1; j++) {
			// The order of this else-if chain is the priority order. A status with several support
			// flags set takes the first branch that matches, so moving a branch changes which icon
			// a mixed device gets.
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
				// The live value is cast to int before display, so 12.7 lux shows as 12. The unit
				// span built next is styled but never put into the button text.
				SpannableString value = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(j).live_str));
				SpannableString temperature = new SpannableString(zwaveAllInfoData.cmd_Status_list.get(j).scale_str);
				value.setSpan(new RelativeSizeSpan(3.f), 0, value.length(), 0);
				if (1 == zwaveAllInfoData.cmd_Status_list.get(j).scale_str.length()) {
					button.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					button.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				button.setPadding(0, 0, 20, 0);
				// A three-digit value such as 100 gets a wider right padding and a second span
				// with a 0.85 scale, so it fits on the icon.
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
				// When the stored scale differs from the user's preference, the value is converted
				// and truncated toward zero. For example, 77°F shows as 25, and 25°C shows as 77.
				// A value that already matches the preferred unit is shown unconverted and
				// untruncated, such as "21.5".
				if (1 == cd.temperature_scale_is_Celsius) {
					button.setBackgroundResource(R.drawable.new_home_c_s);
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°F")) {
						// The (int) cast truncates toward zero, so 31°F, which is about -0.56°C,
						// shows as 0 rather than -1.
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
				// The level brackets are 100, 75 to 99, 50 to 74, 25 to 49 and 0 to 24. A level
				// over 100 or below 0 falls to the last branch, which replaces the number with the
				// low-power text.
				int live_str = (int)zwaveAllInfoData.cmd_Status_list.get(j).live_str;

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
				// This runs after the level-based choice and always replaces that background, so
				// only the text and colour chosen above stay visible.
				button.setBackgroundResource(R.drawable.new_home_battery_s);
			} else if(1 == zwaveAllInfoData.cmd_Status_list.get(j).support_alarm && 0 == zwaveAllInfoData.cmd_Status_list.get(j).isControllble){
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
				// Any positive status counts as open, not only 1, so partial positions show the
				// "on" icon.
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
				support_switch = true;
				int length = zwaveAllInfoData.cmd_Status_list.size();
				int findMulti_colorful = -1;
				// If any command status of this device supports color, the current status is
				// marked colorful as a side effect on the shared data. The bulb colour is then
				// taken from the device's red, green and blue values.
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
						// When the switch is off, black is passed instead of the stored colour, so
						// the bulb shows as unlit.
						showColorOnBulb(button, zwave_bulb_light, Color.BLACK, true);
					}
				} else {
					if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_multilevel_switch) {
						support_multilevel_switch = true;
					}
					// Plain single switches only. Wall switches, multichannel switches and devices
					// flagged support_other_type go to the later branches.
					if (1 != zwaveAllInfoData.support_other_type && zwaveAllInfoData.cmd_Status_list.get(j).support_wall_switch <= 0
							&& zwaveAllInfoData.cmd_Status_list.get(j).support_multichannal_switch <= 0) {
						if (support_multilevel_switch
								&& zwaveAllInfoData.basic != 0x03) {
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status > 0) {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
							} else {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
							}
							// A level of 99 is rewritten to 100 in the shared status object, not
							// just in the text, so later readers also see 100.
							if (zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status == 99) {
								zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status = 100;
							}
							SpannableString value = new SpannableString(String.format("%d", zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status));
							SpannableString temperature = new SpannableString("%");
							button.setPadding(0, 0, 5, 10);
							button.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
							value.setSpan(new RelativeSizeSpan(1.f), 0, value.length(), 0);
							temperature.setSpan(new RelativeSizeSpan(0.5f), 0, temperature.length(), 0);
							// The "%" span is turned into a plain string by concatenation and
							// parsed as HTML, so its 0.5 size span is lost.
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
						boolean isOn = false;
						// cmd_on_off_status holds the channel count here. Each channel k must have
						// an entry in multi_level_status or multi_status, whichever array the
						// isMulti versus isMultiLevel comparison selects. isOn becomes true as
						// soon as one channel is above zero or true.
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
						if (DeviceUtil.isNessDevice(zwaveAllInfoData.manufacturerId)) {
							// A device that is a zone keeps whatever background the button already
							// had.
							if (!DeviceUtil.isNessZone(zwaveAllInfoData.manufacturerId)) {
								button.setBackgroundResource(R.drawable.zwave_ness_d16_s);
							}
						} else {
							// The third parameter byte is masked to an unsigned value and compared
							// with the multilevel command class. If it matches, the dimmer or fan
							// icons are used; otherwise the wall switch icons are used.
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
						// With support_other_type, the status's own command class decides between
						// dimmer and switch display. This uses the same 99-to-100 rewrite as
						// above.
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
						// A switch that matches none of the earlier cases is shown as a water
						// valve.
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
				button.setBackgroundResource(R.drawable.zwave_wall_controller);
				// For a wall controller, cmd_on_off_status is shown as a number, not used as an
				// on/off state.
				final int wall_count = zwaveAllInfoData.cmd_Status_list.get(j).cmd_on_off_status;
				SpannableString value = new SpannableString(wall_count + "");
				button.setPadding(0, 0, 0, 0);
				button.setGravity(Gravity.CENTER);
				value.setSpan(new RelativeSizeSpan(2.3f), 0, value.length(), 0);
				button.setText(value);
				button.setTextColor(getResources().getColor(R.color.deepskyblue));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(j).support_scene_control) {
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
				// The thermostat icon follows the device-level airStatus, not this status entry.
				// Zero or a negative value means off.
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
				double d_temp = 0;
				// Reading a double field cannot throw NumberFormatException, so d_temp always
				// takes live_str.
				try {
					d_temp = zwaveAllInfoData.cmd_Status_list.get(j).live_str;
				} catch (NumberFormatException e) {
					
				}
				if (1 == cd.temperature_scale_is_Celsius) {
					if (zwaveAllInfoData.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("°F")) {
						// A converted setpoint is truncated and clamped at 0. For example, 20°F
						// gives -6, which is shown as 0. An unconverted value is truncated but not
						// clamped.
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
					// In the Fahrenheit path the background is set after both text branches. In
					// the Celsius path each branch sets its own background.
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
			// routing_sensor_binary is only ever -1 in this class, so this on/off text override
			// runs only if some other code sets it to 1. When it does, it replaces whatever text
			// the branch above set.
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

}
