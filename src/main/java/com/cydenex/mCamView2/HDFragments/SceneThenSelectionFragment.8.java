package com.cydenex.mCamView2.HDFragments;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AirControlSceneDialog;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AbusGatewaySceneDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.FanControllerSceneSettingDialog;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelSceneSetting;
import com.cydenex.utility.Dialog.SoundSwitchSceneSettingDialog;
import com.cydenex.utility.Dialog.ZXT310SceneSettingDialog;
import com.cydenex.utility.MultiChannelPanel;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZmoteControlSceneDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

/**
 * Fragment that renders one Z-Wave command status as a scene "then" button, or opens the dialog
 * used to pick its action. It also listens for touches on its views.
 */
public class SceneThenSelectionFragment extends SVFragment
		implements View.OnTouchListener {
	CameraData cd;
	ZwaveSceneAllInfoData.CmdStatus cmd_data_multichannel_switch;
	int isMulti;
	int isMultiLevel;
	ZwaveSceneAllInfoData scene_single_data;
	int smart_show;
	int subCmdClass;
	private ZwaveSceneThenSeleteViewModel viewModel;
	ZwaveParseData zData_get = new ZwaveParseData();
	boolean support_alarm = false;
	boolean support_curtain = false;
	boolean support_switch = false;
	boolean support_multilevel_switch = false;
	int selectTime;
	private Handler msgHandler;

	/**
	 * Dispatches on the first support_* flag equal to 1, so the order of the branches is a
	 * priority order. With b_open_Dialog true it returns a dialog, or null when a dialog shows
	 * itself. With it false it only restyles btn_get and returns null. The sensor display branches
	 * (luminance, temperature, humidity, battery) ignore b_open_Dialog and always restyle btn_get.
	 */
	public AlertCustomDialog update_button_image_and_show_diaLog(
			ZwaveAllInfoData obj_zwave,
			ZwaveSceneAllInfoData.CmdStatus cmd_data_multichannel_switch,
			Button btn_get, boolean b_open_Dialog) {

		// Every call resets selectTime to zero before any branch runs.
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
				// The scene item must pass the selection check before a dialog opens. If it fails,
				// nothing opens and null is returned.
				if (false == checkSceneItemSelectedState(1, null,
						cmd_data_multichannel_switch, true)) {
					return null;
				}

				int nnWindTmp;
				// Only for command class 0x60 is the first parameter read as an unsigned byte. For
				// example, a byte of -3 gives 253. Any other class gives -1.
				if (cmd_data_multichannel_switch.cmd_class == 0x60) {
					nnWindTmp = 0xff & cmd_data_multichannel_switch.parameters[0];
				} else {
					nnWindTmp = -1;
				}
				// The dialog shows itself. On confirm, the status is appended to the scene's
				// action list, num_action is bumped to match, and the scene is sent.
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
			// A three-character reading gets more right padding and a 0.85 relative size on top of
			// the 3x span, so it fits the button.
			if (3 == spanString.length()) {
				btn_get.setPadding(0, 0, 55, 0);
				spanString.setSpan(new RelativeSizeSpan(0.85f), 0,
						spanString.length(), 0);
			}
			spanString_scale.setSpan(new RelativeSizeSpan(2.3f), 0,
					spanString_scale.length(), 0);
			// Only the reading is shown. The scale span is built but never placed in the button
			// text.
			btn_get.setText(TextUtils.concat(spanString, Html
					.fromHtml("<font face=\"arial\"><big></big>")));
			btn_get.setTextColor(getResources().getColor(R.color.white));

			return dlg_get;

		} else if (1 == cmd_data_multichannel_switch.support_thermostat) {
			// The selection check runs before smart_show is tested, so even the smart-button path
			// can return null here.
			if (false == checkSceneItemSelectedState(1, null,
					cmd_data_multichannel_switch, true)) {
				return null;
			}
			// When smart_show is 1, thermostats cannot be chosen and only a notice is shown.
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

				// A command class of 0x60, which gives a valid byte in nnWindTmp, routes to the
				// Zmote dialog. Every other class routes to the air-control dialog. Both dialogs
				// send the scene only through onFinish.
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
					AlertCustomDialog dlg_get = THERMOSTAT_TEMPERATURE_DIALOG(cmd_data_multichannel_switch);
					return dlg_get;
				} else {
					// A non-numeric live_str becomes 0. The value is parsed as an integer, so a
					// decimal reading such as "21.5" also falls back to 0.
					double live_value = 0;
					try {
						live_value = Integer
								.parseInt(cmd_data_multichannel_switch.live_str);
					} catch (NumberFormatException nfe) {
						live_value = 0.0;
					}

					if (true == cmd_data_multichannel_switch.scale_str
							.equalsIgnoreCase("°F")) {
						// Fahrenheit is converted to Celsius and truncated toward zero, then
						// clamped at 0. For example, 77°F gives (77-32)*5/9 = 25, and 20°F gives
						// -6.67, which becomes 0.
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
			AlertCustomDialog dlg_get = switch_multilevel_AlertDialog(
					cmd_data_multichannel_switch, btn_get);
			double live_value = 0;
			// Unlike the thermostat branch, a non-integer live_str is not caught here and throws
			// NumberFormatException. A null live_str leaves the value at 0.
			if (cmd_data_multichannel_switch.live_str != null)
				live_value = Integer
						.parseInt(cmd_data_multichannel_switch.live_str);
			SpannableString spanString;
			SpannableString spanString_scale;
			// The displayed unit follows the camera's scale setting. The device reading is
			// converted only when its scale differs from that setting.
			if (1 == cd.temperature_scale_is_Celsius) {
				btn_get.setBackgroundResource(R.drawable.new_home_c);

				if (true == cmd_data_multichannel_switch.scale_str
						.equalsIgnoreCase("°F")) {

					// For example, 50°F gives (50-32)*5/9 = 10°C. The cast truncates toward zero,
					// so -4°F gives -20.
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

					// For example, 21°C gives 21*9/5+32 = 69.8, which truncates to 69°F.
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
			// Battery bands: exactly 100; 75 to 99; 50 to 74; 25 to 49; 0 to 24. Anything else,
			// whether negative or above 100, shows the low-power text.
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

			// This runs last, so it replaces whichever battery image the band chose above.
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
			// Once the scene already holds 11 or more events, no further multichannel action is
			// offered.
			if (viewModel.getSceneEventSize(
					scene_single_data.action_cmd_Status_list) >= 11) {
				return null;
			}
			// Firmware that supports multichannel in a single command gets the per-channel scene
			// dialogs. Others fall back to MultiChannelPanel, whose results come back through
			// msgHandler.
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
				// These are stored in fields because the panel's result arrives later through
				// msgHandler, not through a return value.
				this.cmd_data_multichannel_switch = cmd_data_multichannel_switch;
				isMulti = obj_zwave.isMulti;
				isMultiLevel = obj_zwave.isMultiLevel;
				for (int j = 0; j < obj_zwave.cmd_Status_list.size(); j++) {
					if (obj_zwave.cmd_Status_list.get(j).cmd_class == 0x60) {
						// subCmdClass comes from the third parameter of the first 0x60 entry. If
						// there is no such entry, the earlier value is kept.
						subCmdClass = obj_zwave.cmd_Status_list
								.get(j).parameters[2];
						break;
					}
				}
				// The *_tmp arrays start all false as well, so every channel begins unselected.
				// Array sizes come from isMulti and isMultiLevel, which must not be negative.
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
				if (smart_show == 1) {
					gr.setonoff(b_on_off, 0, true, b_on_off_tmp);
				}
				// The panel shows whichever channel kind is more numerous. A tie goes to binary
				// channels.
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
			int nn_Check = 0;
			// nn_Check records the node's flavour. An access_control value of 3 stores the array
			// index i, which can collide with the flag value 10 or be 0 at index 0. A multilevel
			// value of 10 sets 10 and rewrites this status as a plain switch. The last matching
			// entry wins.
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

			// This dispatch relies on the 0 and 10 encoding above. Any other positive value
			// selects the siren dialog.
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

			int nn_Check = 0;
			// Access-control codes are remapped to nn_Check: 2 gives 2, 1 gives 1, and 4 gives 3.
			// When several entries match, the last one wins. A value of 0 means the generic binary
			// dialog.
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
			if (1 == cmd_data_multichannel_switch.support_multilevel_switch) {
				int nn_abus_gateway = 0;

				for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
					if (cmd_data_multichannel_switch.node_id == zData_get.ZwaveAllInfoDataArray
							.get(i).node_id) {
						// Device types are compared by ordinal, which ties this check to the order
						// of the enum constants.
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

						// This dialog shows itself. On confirm, the status is appended to the
						// scene and num_action is kept in step before the scene is sent.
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

						if (DeviceUtil.isColorBlub(
								cmd_data_multichannel_switch.node_id,
								zData_get)) {
							alert_get = switchColorAlertDialog(cmd_data_multichannel_switch);
							// switchColorAlertDialog may return null, so the title is set only
							// when a dialog exists.
							if (alert_get != null) {
								alert_get.setTitle(R.string.colorpicker);
							}
						} else {
							alert_get = switch_seekbar_AlertDialog(cmd_data_multichannel_switch);
						}

						return alert_get;
					} else {
						// The power icons are inverted here: a status above 0 shows the "off"
						// image.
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
									// The stored value is the matching node's index. A wall plug
									// at index 0 is therefore indistinguishable from no match and
									// gets the plain power icons.
									power_managent_index = i;
								}
							}
						}
					}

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

			// The spelling of this field name must be kept as it is, because it is used as
			// declared.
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

		// Branches that change only the button, or that show their own dialog, end here with null.
		return null;
	}

}
