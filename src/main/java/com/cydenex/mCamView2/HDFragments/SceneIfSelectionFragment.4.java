package com.cydenex.mCamView2.HDFragments;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class SceneIfSelectionFragment extends SVFragment{

	CameraData cd;
	boolean alarm_switch = false;
    boolean support_alarm = false;
    boolean support_curtain = false;
    boolean support_switch = false;
    boolean support_multilevel_switch = false;
    boolean isControllable = false;

	/**
	 * Sets the icon, text, padding and click listener of deviceButton for the entry at index i of
	 * zwaveAllInfoData.cmd_Status_list, and returns the same button. i must be a valid index into
	 * that list, or the first get call throws. The else-if chain is ordered: the first flag that
	 * matches wins. A reorder changes which icon a device with several support flags gets.
	 */
	public Button device_icon_be_seleted( 
	        int i,
			Button deviceButton, 
			ImageView zwaveOrUPnPItemImageView,
			ZwaveAllInfoData zwaveAllInfoData, 
			ZwaveSceneAllInfoData.CmdStatus CmdStatus) {

		// This local copies the device-level alarm flag before the field of the same name is reset
		// below. The later alarm-switch branch reads this local, not the field.
		boolean alarm_switch = zwaveAllInfoData.alarm_switch;
		// The per-device flags are reset on every call, so after return they describe only the
		// entry drawn by this call, not one drawn earlier.
		this.alarm_switch = false;
		support_alarm = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;

		// The listener is attached before any icon branch runs. Every entry type, including ones
		// that leave the background untouched, gets a click handler bound to entry i and to the
		// wall-switch flag of the passed CmdStatus.
		deviceButton.setOnClickListener(new SceneButtonOnclickListener(
				5, deviceButton, null,
				zwaveAllInfoData.node_id,
				zwaveAllInfoData.node_name,
				zwaveAllInfoData.cmd_Status_list.get(i),
				CmdStatus.support_wall_switch));

		// This loop runs exactly once, with pos equal to i.
		for (int pos = i; pos < i + 1; pos++) {

			/* drawn icon according to device_type START */

			if (zwaveAllInfoData.cmd_Status_list.get(pos).support_abus_gateway == 1 && zwaveAllInfoData.cmd_Status_list.get(pos).
			        cmd_class == 38) {
				
		        // Status 0 shows disarmed, 1 armed and 2 part-armed. Any other value falls back to
		        // the disarmed icon.
		        switch( zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status ) {
		            case 0:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
		                break;
		            case 1:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_arm);
		                break;
		            case 2:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_partarm);
		                break;
		                
		            default:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
		                break;
		        }
				
			} else if (zwaveAllInfoData.cmd_Status_list.get(pos).support_multichannal_switch == 1){
				if (DeviceUtil.isNessDevice(zwaveAllInfoData.manufacturerId)) {
					if (DeviceUtil.isNessZone(zwaveAllInfoData.manufacturerId)) {
						deviceButton.setBackgroundResource(R.drawable.zwave_ness_d16_zone_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_ness_d16_s);
					}
				} else {
					// Masking with 0xff reads the parameter as an unsigned 0..255 value before
					// comparing it with 38. For a byte element this prevents sign extension of
					// values at or above 0x80.
					if ((zwaveAllInfoData.cmd_Status_list.get(pos).parameters[2] & 0xff) == 38) {
						if (zwaveAllInfoData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
							deviceButton.setBackgroundResource(R.drawable.fan_controller_off_s);
						} else {
							deviceButton.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
						}
					} else {
					    deviceButton.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
					    
					    DeviceUtil.isConfio4Channel(zwaveAllInfoData);
					}
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_inactive_alarm) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_ness_inactive_off_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_ness_inactive_on_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_doorbell_click_alarm) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_doorbell_trigger_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_doorbell_idle_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_mold_detection) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_mold_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_mold_off_info_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tilt_detection) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_tilt_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_tilt_off_info_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_door_lock_security) {
				parseDoorEventImageSelect(zwaveAllInfoData.cmd_Status_list.get(pos),
				        deviceButton);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_smoke) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_smoke_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_smoke_off_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_motion) {
				deviceButton
						.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_window_door) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_window_open_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_window_close_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_luminance) {

				// The cast truncates toward zero, so a live value of 23.7 shows as "23" and -0.5
				// shows as "0".
				SpannableString ss1 = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				// RelativeSizeSpans on the same range multiply. The base 3x is scaled again below:
				// 3 characters give 3 × 0.8 = 2.4x, 4 give 1.5x and 5 give 1.2x. Six or more
				// characters get no second span and stay at 3x, with the wider right padding.
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
						.equalsIgnoreCase("%")) {
					deviceButton.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				// The default right padding is 20. It widens to 55 once the value reaches three
				// characters, so the larger text stays clear of the icon edge.
				deviceButton.setPadding(0, 0, 20, 0);
				// shrink the value text as it gets longer
				if (ss1.length() >= 3) {
					deviceButton.setPadding(0, 0, 55, 0);
					if (3 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
					else if (4 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.5f), 0, ss1.length(), 0);
					else if (5 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.4f), 0, ss1.length(), 0);
				}
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_sensor) {
				// The reading is truncated to an integer. The unit gets a leading space so it does
				// not touch the number.
				String resultString = String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				String unit = zwaveAllInfoData.cmd_Status_list.get(pos).scale_str;
				unit = " "+unit;
				SpannableString ss1 = new SpannableString(resultString);
				SpannableString ss2 = new SpannableString(unit);
				// Values of four or more characters, such as "1013", are drawn at 1x, and shorter
				// ones at 2x. The unit is always drawn at 0.3x.
				if ( resultString.length() >= 4 ) {
					ss1.setSpan(new RelativeSizeSpan(1.0f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				} else {
					ss1.setSpan(new RelativeSizeSpan(2f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				}
				deviceButton.setPadding(0,0,20,10);
				deviceButton.setGravity(Gravity.CENTER);

				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\">"+ss2)));
				deviceButton.setTextColor(getResources().getColor(R.color.white));
				deviceButton.setBackgroundResource(R.drawable.round_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_temperature) {

				// The reading is converted to the user's chosen scale. Examples: 212 °F becomes
				// round(100.0) = 100 °C, and 25 °C becomes round(77.0) = 77 °F. A reading already
				// in the chosen scale, or in any other unit string, is only rounded and keeps its
				// own scale_str.
				double temperature = (zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				SpannableString ss1 = null;
				SpannableString ss2 = null;
				// Change value between C and F.
				if (1 == cd.temperature_scale_is_Celsius) {

					deviceButton.setBackgroundResource(R.drawable.new_home_c_s);
					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
							.equalsIgnoreCase("°F")) {
						Integer number = (int) Math
								.round((((temperature - 32) * 5) / 9));
						String resultString = number.toString();
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString("°C");

					} else {
						String resultString = String.valueOf(Math
								.round(temperature));
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString(
								zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
					}
				} else {
					deviceButton.setBackgroundResource(R.drawable.new_home_f_s);

					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
							.equalsIgnoreCase("°C")) {
						Integer number = (int) Math
								.round(((temperature * 9) / 5) + 32);
						String resultString = number.toString();
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString("°F");
					} else {
						String resultString = String.valueOf(Math
								.round(temperature));
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString(
								zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
					}
				}

				// Two- and one-digit temperatures draw at 3x. Exactly three characters, such as
				// "100" or "-12", become 3 × 0.85 = 2.55x with padding 55.
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_humidity) {

				deviceButton.setBackgroundResource(R.drawable.new_home_humidity_s);
				// Humidity is truncated to an integer and sized with the same 3x / 2.55x rule as
				// temperature.
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_battery) {

				deviceButton
						.setTextColor(this.getResources().getColor(R.color.white));
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list
						.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				// The battery level is truncated before bucketing: 100, 75–99, 50–74, 25–49 and
				// 0–24. A value below 0 or above 100 also replaces the whole button text with the
				// low-power string.
				int batstatus = (int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str;

				if (batstatus == 100) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if (batstatus >= 75 && batstatus < 100) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if (batstatus >= 50 && batstatus < 75) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if (batstatus >= 25 && batstatus < 50) {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if (batstatus >= 0 && batstatus < 25) {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_0_info);
				} else {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_0_info);

					SpannableString ss3 = new SpannableString(this
							.getResources().getString(R.string.zwave_power_low));
					ss3.setSpan(new RelativeSizeSpan(2.5f), 0, ss3.length(), 0);
					deviceButton.setText(TextUtils.concat(ss3));
				}
				deviceButton.setBackgroundResource(R.drawable.new_home_battery_s);
			} else if ((1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm ||
					    1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer
					    ) && 
						 zwaveAllInfoData.cmd_Status_list.get(pos).isControllble == 0	
					) {
				// Non-controllable alarm or buzzer entries set the field flag. Status above zero
				// shows the active alarm icon, otherwise the buzzer icon.
				this.alarm_switch = true;
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_co) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton.setBackgroundResource(R.drawable.co_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.co_off_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_co2) {
				deviceButton.setBackgroundResource(R.drawable.co_off);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_sensor) {
				String resultString = String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				String unit = zwaveAllInfoData.cmd_Status_list.get(pos).scale_str;
				unit = " "+unit;
				SpannableString ss1 = new SpannableString(resultString);
				SpannableString ss2 = new SpannableString(unit);
				if ( resultString.length() >= 4 ) {
					ss1.setSpan(new RelativeSizeSpan(1.0f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				} else {
					ss1.setSpan(new RelativeSizeSpan(2f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				}
				deviceButton.setPadding(0,0,20,10);
				deviceButton.setGravity(Gravity.CENTER);

				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\">"+ss2)));
				deviceButton.setTextColor(getResources().getColor(R.color.white));
				deviceButton.setBackgroundResource(R.drawable.round_1);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_heat) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_water) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_flooded_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.housenoflooding_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_freeze) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tamper) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton.setBackgroundResource(R.drawable.tamper_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.tamper_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tamper) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton.setBackgroundResource(R.drawable.tamper_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.tamper_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_aux) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tilt) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_glass_break) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_curtain) {
                // The curtain flag is set whatever the open/closed status is.
                support_curtain = true;
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
				} else
					deviceButton
							.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).isControllble 
			        && (
			                1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm || 
			                1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer
			        )) {
                // Only controllable alarm or buzzer entries reach this branch, because the
                // non-controllable ones were taken by the earlier alarm branch.
                support_alarm = true;
                isControllable = true;
				deviceButton
						.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
			} else if (alarm_switch && 1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch) {
                
                // This branch uses the device-level alarm flag captured at entry, so a switch
                // entry on an alarm device shows the alarm icon instead of a switch icon.
                deviceButton
                        .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch) {
			    support_switch = true;
				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_switch) {
				    support_multilevel_switch = true;
				}

				// The colour check scans every entry of the device, not only pos. Any entry with
				// support_colorful > 0 makes this switch draw as a coloured bulb.
				int size = zwaveAllInfoData.cmd_Status_list.size();
				int isColor = -1;
				for (int index = 0; index < size; index++) {

					if (zwaveAllInfoData.cmd_Status_list.get(index).support_colorful > 0) {
						isColor = 1;
					}
				}
				if (isColor > 0) {
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
							// When on, the bulb shows the device's stored RGB. When off, it shows
							// black, rgb(0, 0, 0).
							int color = Color.rgb(zwaveAllInfoData.is_Red,zwaveAllInfoData.is_Green, zwaveAllInfoData.is_Blue);
							showColorOnBulb(deviceButton,
									zwaveOrUPnPItemImageView, color, true);

					} else {
							int color = Color.rgb(0,0, 0);
							showColorOnBulb(deviceButton, zwaveOrUPnPItemImageView, color,
									true);

					}
				} else {

					// The wall-switch flag is read from the CmdStatus argument, not from the entry
					// at pos.
					if (1 == CmdStatus.support_wall_switch) {
						if (zwaveAllInfoData.support_other_type == 1) {
							if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_class == 38) {
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
								} else {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
								}
								// A level of 99 is written back as 100 so the label reads "100%".
								// This changes the shared data object, so later readers of this
								// entry also see 100.
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 99) {
									zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status = 100;
								}

								// String.format with %d needs cmd_on_off_status to be an integral
								// type, or it throws IllegalFormatConversionException.
								SpannableString ss1 = new SpannableString(
										String.format(
												"%d",
												zwaveAllInfoData.cmd_Status_list
														.get(pos).cmd_on_off_status));
								SpannableString ss2 = new SpannableString("%");
								deviceButton.setPadding(0, 0, 5, 10);
								deviceButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
								ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
								ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
								deviceButton.setText(TextUtils.concat(
										ss1, Html.fromHtml("<font face=\"arial\">"+ss2)));
								deviceButton
										.setTextColor(this
												.getResources()
												.getColor(
														R.color.dimmer_text));
							} else {
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

									deviceButton
											.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
								} else {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
								}
							}

						} else {
							if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

								deviceButton
										.setBackgroundResource(R.drawable.water_valve_on_s);
							} else {
								deviceButton
										.setBackgroundResource(R.drawable.water_valve_off_s);
							}
						}
					} else if (support_multilevel_switch && zwaveAllInfoData.basic != 3) {

						if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

							deviceButton
									.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
						} else {

							deviceButton
									.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
						}

						// Same 99-to-100 write-back as the wall-switch dimmer, with the same
						// effect on the shared entry.
						if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 99) {
							zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status = 100;
						}
						
						SpannableString ss1 = new SpannableString(
								String.format(
										"%d",
										zwaveAllInfoData.cmd_Status_list
												.get(pos).cmd_on_off_status));
						SpannableString ss2 = new SpannableString("%");
						deviceButton.setPadding(0, 0, 5, 10);
						deviceButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
						ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
						ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
						deviceButton.setText(TextUtils.concat(
								ss1, Html.fromHtml("<font face=\"arial\">"+ss2)));
						deviceButton
								.setTextColor(this
										.getResources()
										.getColor(
												R.color.dimmer_text));
					} else {
					    // The garage check is made on the whole status list of the device, not on
					    // the entry at pos.
					    if (DeviceUtil.isGarageSwitch(zwaveAllInfoData.cmd_Status_list)) {
					        if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
	                            deviceButton.setBackgroundResource(R.drawable.basicset_on_s);
	                        } else {
	                            deviceButton.setBackgroundResource(R.drawable.basicset_off_s);
	                        }
					    }else if(zwaveAllInfoData.cmd_Status_list.get(pos).support_power_management==1) {
			                if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
			                    deviceButton
			                            .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
			                } else {
			                    deviceButton
			                            .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
			                }
			            } else {
		                    if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

		                        deviceButton
		                                .setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
		                    } else {
		                        deviceButton
		                                .setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
		                    }
					    }
					}
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_wall_controller) {

				deviceButton
						.setBackgroundResource(R.drawable.smart_color_button_n_s);

				// The wall controller shows its raw status number as text, for example "3", at
				// 2.3x size.
				int num = zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status;
				String str = "" + num;
				SpannableString ss = new SpannableString(str);
				deviceButton.setPadding(0, 0, 0, 0);
				deviceButton.setGravity(Gravity.CENTER);
				ss.setSpan(new RelativeSizeSpan(2.3f), 0, ss.length(), 0);
				deviceButton.setText(ss);
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.deepskyblue));
			} else if (zwaveAllInfoData.cmd_Status_list.get(pos).support_scene_control > 0) {

			    // The graphic variant is chosen from the manufacturer id. All drawing for scene
			    // controllers is delegated, with the live value truncated to int.
			    boolean isGraphicsDevice = DeviceUtil.isGraphicSceneCOntrol( zwaveAllInfoData.manufacturerId );
			    SceneControlforVariousDeviceSelected(zwaveAllInfoData.device_type,
						zwaveAllInfoData.cmd_Status_list.get(pos).parameters,
						zwaveAllInfoData.cmd_Status_list.get(pos).support_scene_control,
						(int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str, deviceButton,
						isGraphicsDevice);

			} else if (1 == CmdStatus.support_ch4) {
				
				deviceButton.setBackgroundResource(R.drawable.mol_s);
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(2.0f), 0, ss1.length(), 0);
				
				// One- and two-digit CH4 readings use a larger right padding of 90 and a top
				// padding of 10. Three characters switch to padding 55 at 2 × 0.85 = 1.7x.
				deviceButton.setPadding(0, 10, 90, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
				
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_panic) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
							.setBackgroundResource(R.drawable.panic_on_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.panic_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_thermostat) {
				deviceButton
						.setBackgroundResource(R.drawable.airconditioner);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_garage) {
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
					.setBackgroundResource(R.drawable.garage_door_open_s);
				}else{
					deviceButton
					.setBackgroundResource(R.drawable.garage_door_close_s);
				}
				
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_setpoint_thermostat) {
				// If no value is read, the display falls back to 0.
				double live_value = 0;
				try {
					live_value = zwaveAllInfoData.cmd_Status_list.get(pos).live_str;
				} catch (NumberFormatException e) {
					
				}
			
				String resultString = "";
				// Fahrenheit setpoints are shown in Celsius and clamped at 0. Example: 20 °F gives
				// round(-6.67) = -7, which shows as 0. Both branches use the Celsius thermostat
				// icon.
				if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equalsIgnoreCase("°F")) {
					Integer celsius_number = (int) Math.round((((live_value - 32) * 5) / 9));
					if(celsius_number < 0)
						celsius_number = 0;
					resultString = celsius_number.toString();
					SpannableString ss1 = new SpannableString(resultString);

					deviceButton.setPadding(0, 0, 20, 0);
					deviceButton.setGravity(Gravity.CENTER);
					ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);
					deviceButton.setText(ss1);
					deviceButton.setTextColor(getResources().getColor(
							android.R.color.white));
					deviceButton.setBackgroundResource(R.drawable.thermostat_c);

				} else {
					resultString = String.valueOf(Math
							.round(live_value));
					SpannableString ss1 = new SpannableString(resultString);
					deviceButton.setPadding(0, 0, 20, 0);
					deviceButton.setGravity(Gravity.CENTER);
					ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);

					deviceButton.setText(ss1);
					deviceButton.setTextColor(getResources().getColor(
							android.R.color.white));
					deviceButton.setBackgroundResource(R.drawable.thermostat_c);

				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_colorful) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_colorful_info_s);
				} else {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_colorful_switch) {
				// colorful switches keep the button as it is
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch
					&& (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm || 
					    1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer)) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
			} else {
				// set initial image.
				if (	1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_power_meter) {
					
					// "kWh" and "Water" match as substrings anywhere in the unit. "V", "A" and
					// "kVAh" must match exactly, so a unit such as "mA" falls through to the
					// generic power icon.
					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.contains("kWh")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_power_kwh_s);
					} else if( zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.contains("Water")){
						deviceButton.setBackgroundResource(R.drawable.new_home_water_m3);
					} else if( zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("V")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_volt_s);
					} else if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("A")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_ampere_s);
					} else if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("kVAh")) {
						deviceButton.setBackgroundResource(R.drawable.zwave_power_kvah_info_s);
					}
					else {
						deviceButton.setBackgroundResource(R.drawable.new_home_power_s);
					}
					
					double powerMeterValue = zwaveAllInfoData.cmd_Status_list
							.get(pos).live_str;
					SpannableString ss1 = null;
					// The text comes from the shared power-meter formatter. Its length, not its
					// numeric size, drives the scaling below.
					String resultString = DeviceUtil.convertDoubleValueforPowerMeter(powerMeterValue);
					
					ss1 = new SpannableString(resultString);
					
						// Formatted values of three characters draw at 1.6x, four at 1.4x, five at
						// 1.2x, six at 1x and longer ones at 0.8x, all with padding 45. Shorter
						// values draw at 2.5x with padding 20.
						if (ss1.length() >= 3) {
							deviceButton.setPadding(0, 0, 45, 0);
							if (ss1.length() == 3) {
								ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);
							}else if (ss1.length() == 4) {
								ss1.setSpan(new RelativeSizeSpan(1.4f), 0, ss1.length(), 0);
							}else if (ss1.length() == 5) {
								ss1.setSpan(new RelativeSizeSpan(1.2f), 0, ss1.length(), 0);
							}
							else if (ss1.length() == 6) {
								ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
							}
							else {
								ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
							}
						} else {
							ss1.setSpan(new RelativeSizeSpan(2.5f), 0, ss1.length(), 0);
							deviceButton.setPadding(0, 0, 20, 0);
							if (3 == ss1.length()) {
								deviceButton.setPadding(0, 0, 55, 0);
								ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
							}
						}

					deviceButton.setText(TextUtils.concat(ss1,
							Html.fromHtml("<font face=\"arial\"><big></big>")));
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
				} else if ( 1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_door_lock ) {
					
					deviceButton
							.setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);	
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_remote_control) {
					
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 1 ) {
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_1_s);
					}else if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 2){
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_2_s);
					} else {
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_idle_s);
					}
					
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_intrusion) {
					
					// The parameters decide whether an intrusion entry is drawn as a vibration
					// sensor or as a motion sensor. Status 1 means triggered, and any other value
					// means idle.
					boolean isVibrationSensor = DeviceUtil.isVibration(zwaveAllInfoData.cmd_Status_list.get(pos).parameters);
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 1) {
						if (isVibrationSensor) {
							deviceButton.setBackgroundResource(R.drawable.zwave_vibration_on_select);
						} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
						}
						
					} else {
						
						if (isVibrationSensor) {
							deviceButton.setBackgroundResource(R.drawable.zwave_vibration_off_select);
						} else {
							deviceButton.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
						}
					}
				}  else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).routing_sensor_binary) {
					
				    // Routed binary sensors are marked controllable even though only their
				    // open/closed state is drawn.
				    isControllable = true;
					if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {

						deviceButton.setBackgroundResource(R.drawable.zwave_window_open_info_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_window_close_info_s);
					}
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).suppor_wired_door_window_detector) {
					// Status 1 shows the wired contact as active. Any other value shows it as
					// inactive.
					if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {

						deviceButton.setBackgroundResource(R.drawable.sensorc_on_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.sensorc_off_s);
					}
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_info_scene_list);
					
				}
			}

			/* drawn icon according to device_type END */
		}	
		return deviceButton;
	}


}
