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
	 * Chooses the icon and the text shown on a scene device's button, based on the device's status.
	 */
	public Button device_icon_select(int i,Button sensor_info,ImageView graphyAlarm,ZwaveAllInfoData data,ZwaveSceneAllInfoData.CmdStatus allinfo) {
		// This local copy of the device-level alarm flag hides the field of the same name. The
		// switch branch further down reads this local value, not the field that is reset on the
		// next line.
		boolean alarm_switch = data.alarm_switch;
		// The flags are cleared on every call. After the method returns, they describe only the
		// entry rendered by this call, never one left over from an earlier button.
		this.alarm_switch = false;
		this.support_alarm =false;
		this.support_curtain = false;
		this.support_switch =false;
		this.support_multilevel_switch =false;
		this.isControllable =false;
		// Index i must be valid for cmd_Status_list. The lookup here runs before any icon work, so
		// an out-of-range index throws before the button is touched.
		sensor_info.setOnClickListener(new SceneButtonOnclickListener(5,sensor_info,null,data.node_id,data.node_name,data.cmd_Status_list.get(i),allinfo.support_wall_switch));
		// This loop always runs exactly once, with k equal to i. Only the single entry i is
		// rendered.
		for(int k =i; k<i+1; k++){
			// The gateway check runs ahead of the whole chain. The continue skips every other
			// branch, so a gateway entry with class 38 never falls through to the switch or dimmer
			// icons.
			if(data.cmd_Status_list.get(k).support_abus_gateway == 1 && data.cmd_Status_list.get(k).cmd_class == 38){
				// Status 0 is disarmed, 1 armed and 2 part-armed. Any other value shows the
				// disarmed icon.
				switch(data.cmd_Status_list.get(k).cmd_on_off_status){
					case 0:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;
					case 1:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
						break;
					case 2:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
						break;
					default:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;

				}
				continue;
			}

			// The branches below are tried in order and the first matching support flag wins.
			// Reordering them changes which icon a device with several flags gets.
			if(data.cmd_Status_list.get(k).support_multichannal_switch ==1){
				if(DeviceUtil.isNessDevice(data.manufacturerId)){
					if(DeviceUtil.isNessZone(data.manufacturerId)){
						sensor_info.setBackgroundResource(R.drawable.zwave_ness_d16_zone);
					} else {
						sensor_info.setBackgroundResource(R.drawable.zwave_ness_d16);
					}

				}else{
					// The byte is masked to read it as unsigned before comparing it with 38, the
					// same class number tested for the gateway above. This needs parameters to
					// hold at least three bytes.
					if((data.cmd_Status_list.get(k).parameters[2] & 0xFF)==38 ){
						if(data.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER){
							sensor_info.setBackgroundResource(R.drawable.fan_controller_off);
						} else {
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
						}

					} else {
						sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						DeviceUtil.isConfio4Channel(data);
					}

				}


			} else if(1 ==  data.cmd_Status_list.get(k).support_inactive_alarm){
				if(data.cmd_Status_list.get(k).cmd_on_off_status!=0){
					sensor_info.setBackgroundResource(R.drawable.zwave_ness_inactive_off);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_ness_inactive_on);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_doorbell_click_alarm){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_doorbell_trigger);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_doorbell_idle);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_mold_detection){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_mold_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_mold_off_info);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_tilt_detection){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_tilt_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_tilt_off_info);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_door_lock_security){
				parseDoorEventImage(data.cmd_Status_list.get(k),sensor_info);
			} else if(1 == data.cmd_Status_list.get(k).support_smoke){
				if (1 == data.cmd_Status_list.get(k).cmd_on_off_status ){
					sensor_info.setBackgroundResource(R.drawable.zwave_smoke_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_smoke_off_info);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_motion){
				sensor_info.setBackgroundResource(R.drawable.zwave_motion_normal_info);
			}

			else if(1 == data.cmd_Status_list.get(k).support_window_door ){
				if (1 == data.cmd_Status_list.get(k).cmd_on_off_status ){
					sensor_info.setBackgroundResource(R.drawable.zwave_window_open_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_window_close_info);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_luminance){
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("%")){
					sensor_info.setBackgroundResource(R.drawable.new_home_lux);
				}else {
					sensor_info.setBackgroundResource(R.drawable.luxt);
				}
				// Spans applied later do not replace this one; they stack on it. A 3-digit value
				// ends up at 3 × 0.8 = 2.4 times the base size, and a 5-digit one at 3 × 0.4 =
				// 1.2. Values of 6 or more digits keep the plain 3× size.
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(str.length()>=3)
				{
					sensor_info.setPadding(0, 0, 55, 0);
					if(3==str.length()){
						str.setSpan(new RelativeSizeSpan(0.8F), 0, str.length(), 0);
					}else if(4==str.length()){
						str.setSpan(new RelativeSizeSpan(0.5F), 0, str.length(), 0);
					}else if(5==str.length()){
						str.setSpan(new RelativeSizeSpan(0.4F), 0, str.length(), 0);
					}
				}

				// Only the number reaches the button. The appended HTML fragment has no visible
				// text.
				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			} else if(1 == data.cmd_Status_list.get(k).support_temperature){
				double temperature = data.cmd_Status_list.get(k).live_str;
				SpannableString str;
				SpannableString  grade;
				// The reading is converted only when its own unit differs from the user's chosen
				// scale. Otherwise it is rounded and shown in its reported unit.
				if(1==cd.temperature_scale_is_Celsius){
					sensor_info.setBackgroundResource(R.drawable.new_home_c);
					if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°F")){
						// Fahrenheit is converted to Celsius and rounded, for example 77°F gives
						// (77 − 32) × 5 / 9 = 25.
						str = new SpannableString((new Integer((int) Math.round((temperature-32)*5/9))).toString());
						grade = new SpannableString("°C");
					}else{
						str = new SpannableString((String.valueOf(Math.round(temperature))));
						grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
					}


				}
				else {
					sensor_info.setBackgroundResource(R.drawable.new_home_f);
					if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°C")){
						// Celsius is converted to Fahrenheit and rounded, for example 25°C gives
						// 25 × 9 / 5 + 32 = 77.
						str = new SpannableString((new Integer((int) Math.round(temperature*9/5+32))).toString());
						grade = new SpannableString("°F");
					}else{
						str = new SpannableString((String.valueOf(Math.round(temperature))));
						grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
					}
				}
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				// Only a 3-digit reading is shrunk, to 3 × 0.85 = 2.55 times the base size, and
				// given wider right padding.
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			} else if (1 == data.cmd_Status_list.get(k).support_multilevel_sensor){
				String str = String.valueOf((int)data.cmd_Status_list.get(k).live_str);
				String grade = " "+data.cmd_Status_list.get(k).scale_str;
				SpannableString value = new SpannableString(str);
				SpannableString scale = new SpannableString(grade);
				// Readings of four or more characters, counting a minus sign, drop to 1× so they
				// fit on the button. Shorter ones are drawn at 2×.
				if(str.length()>=4){
					value.setSpan(new RelativeSizeSpan(1F), 0, value.length(), 0);
					scale.setSpan(new RelativeSizeSpan(0.3F), 0, scale.length(), 0);
				} else{
					value.setSpan(new RelativeSizeSpan(2F), 0, value.length(), 0);
					scale.setSpan(new RelativeSizeSpan(0.3F), 0, scale.length(), 0);
				}
				sensor_info.setPadding(0, 0, 20, 10);
				sensor_info.setGravity(Gravity.CENTER);
				CharSequence gradec = TextUtils.concat(value,Html.fromHtml("<font face=\"arial\">"+scale));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

				sensor_info.setBackgroundResource(R.drawable.round_1);
			} else if(1 == data.cmd_Status_list.get(k).support_humidity){
				sensor_info.setBackgroundResource(R.drawable.new_home_humidity);
				SpannableString str = new SpannableString(String.valueOf((int)data.cmd_Status_list.get(k).live_str));
				SpannableString grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);

				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			}

			else if(1 == data.cmd_Status_list.get(k).support_battery){
				sensor_info.setTextColor(getResources().getColor(R.color.white));
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				SpannableString percent = new SpannableString(data.cmd_Status_list.get(k).scale_str);
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				percent.setSpan(new RelativeSizeSpan(2.3F), 0, percent.length(), 0);
				CharSequence gradecc = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradecc);
				// The value is truncated to an int before bucketing. The ranges are 100; 75–99;
				// 50–74; 25–49; and 0–24. Anything negative or above 100 falls to the last branch,
				// which replaces the number with the low-power text.
				int valuebattery = (int)data.cmd_Status_list.get(k).live_str;
				if(valuebattery == 100){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if(valuebattery >= 75 && valuebattery < 100){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if(valuebattery >= 50 && valuebattery < 75){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if(valuebattery >= 25 && valuebattery <50){
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if(valuebattery >= 0 && valuebattery < 25){
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
				} else{
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
					String str_plug_out = getResources().getString(R.string.zwave_power_low);
					SpannableString spanner_plug_out = new SpannableString(str_plug_out);
					spanner_plug_out.setSpan(new RelativeSizeSpan(2.5F), 0, spanner_plug_out.length(), 0);
					CharSequence newText = TextUtils.concat(spanner_plug_out);
					sensor_info.setText(newText);
				}

				sensor_info.setBackgroundResource(R.drawable.new_home_battery);
			} else if((1 == data.cmd_Status_list.get(k).support_alarm || 1 == data.cmd_Status_list.get(k).support_buzzer) && data.cmd_Status_list.get(k).isControllble == 0){
				this.alarm_switch = true;
				int alarmValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == alarmValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_idle);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.co_on);
				}else {
					sensor_info.setBackgroundResource(R.drawable.co_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co2){
				sensor_info.setBackgroundResource(R.drawable.co_off);
			} else if(1 == data.cmd_Status_list.get(k).support_heat){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_water){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.zwave_flooded_info);
				} else{
					sensor_info.setBackgroundResource(R.drawable.housenoflooding);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_freeze){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_tamper){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.tamper_on);
				}else {
					sensor_info.setBackgroundResource(R.drawable.tamper_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_aux){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_tilt){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_glass_break){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}else if (1==data.cmd_Status_list.get(k).support_curtain){
				support_curtain = true;
				isControllable = true;
				int curtainValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == curtainValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_curtain_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_curtain_off_info);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co2){
				sensor_info.setBackgroundResource(R.drawable.co_off);

			}
			else if(1 == data.cmd_Status_list.get(k).isControllble && (1 == data.cmd_Status_list.get(k).support_alarm || 1 == data.cmd_Status_list.get(k).support_buzzer) ){
				support_alarm = true;
				isControllable = true;
				int alarmValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == alarmValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
				} else {
					sensor_info.setBackgroundResource(R.drawable.buzzer_d);
				}
			} else if (alarm_switch && 1 == data.cmd_Status_list.get(k).support_switch){

				sensor_info.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
			} else if(1 == data.cmd_Status_list.get(k).support_switch){
				support_switch = true;
				int value =0;
				if(1==data.cmd_Status_list.get(k).support_multilevel_switch)
				{
					support_multilevel_switch=true;
				}
				// All entries of the device are scanned, not just entry k. If any entry reports
				// colour support, this entry is marked colourful in the shared data, and that
				// change outlasts this call.
				for(int idx=0;idx<data.cmd_Status_list.size();idx++){
					if(data.cmd_Status_list.get(idx).support_colorful>0){
						data.cmd_Status_list.get(k).support_colorful = 1;
						value = 1;
					}
				}
				if(value>0){
					if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
						// A bulb that is on shows the device's stored RGB colour. A bulb that is
						// off shows black.
						showColorOnBulb(sensor_info, graphyAlarm, Color.rgb(data.is_Red, data.is_Green, data.is_Blue),false);
					} else
					{
						showColorOnBulb(sensor_info, graphyAlarm, Color.BLACK, false);
					}


				} else if(allinfo.support_wall_switch == 1){
					if(data.support_other_type ==1){
						if(data.cmd_Status_list.get(k).cmd_class == 38){
							if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
								sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
							}else{
								sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
							}
							// A level of 99 is rewritten to 100 in the shared data itself, not
							// only in the label. Later readers of the entry see 100.
							if(data.cmd_Status_list.get(k).cmd_on_off_status==99){
								data.cmd_Status_list.get(k).cmd_on_off_status=100;

							}
							// The label is the level followed by a half-size percent sign,
							// anchored bottom right, for example "100%".
							SpannableString value1 = new SpannableString(String.format("%d",data.cmd_Status_list.get(k).cmd_on_off_status));
							SpannableString wall_scane_list_sensor_textview = new SpannableString("%");
							sensor_info.setPadding(0, 0, 5, 10);
							sensor_info.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
							value1.setSpan(new RelativeSizeSpan(1F), 0, value1.length(), 0);
							wall_scane_list_sensor_textview.setSpan(new RelativeSizeSpan(0.5F), 0, wall_scane_list_sensor_textview.length(), 0);
							CharSequence value_strdimmer = TextUtils.concat(value1,Html.fromHtml("<font face=\"arial\">"+wall_scane_list_sensor_textview));
							sensor_info.setText(value_strdimmer);
							sensor_info.setTextColor(getResources().getColor(R.color.dimmer_text));
						} else{
							if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
								sensor_info.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
							}else{
								sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
							}
						}

					}else {
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.water_valve_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.water_valve_off);
						}
					}


				} else{
					// A multilevel switch is drawn as a dimmer unless data.basic is 3. In that
					// case it falls through to the garage, power or plug checks.
					if(support_multilevel_switch&&data.basic!=3){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
						}else{
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
						}
						if(data.cmd_Status_list.get(k).cmd_on_off_status==99){
							data.cmd_Status_list.get(k).cmd_on_off_status=100;

						}
						SpannableString value1 = new SpannableString(String.format("%d",data.cmd_Status_list.get(k).cmd_on_off_status));
						SpannableString wall_scane_list_sensor_textview = new SpannableString("%");
						sensor_info.setPadding(0, 0, 5, 10);
						sensor_info.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
						value1.setSpan(new RelativeSizeSpan(1F), 0, value1.length(), 0);
						wall_scane_list_sensor_textview.setSpan(new RelativeSizeSpan(0.5F), 0, wall_scane_list_sensor_textview.length(), 0);
						CharSequence value_strdimmer = TextUtils.concat(value1,Html.fromHtml("<font face=\"arial\">"+wall_scane_list_sensor_textview));
						sensor_info.setText(value_strdimmer);
						sensor_info.setTextColor(getResources().getColor(R.color.dimmer_text));

					} else if(DeviceUtil.isGarageSwitch(data.cmd_Status_list)){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.basicset_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.basicset_off);
						}
					} else if(data.cmd_Status_list.get(k).support_power_management == 1){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						}else {
							sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						}
					}
					else{
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						}
					}

				}
			} else if(1 == data.cmd_Status_list.get(k).support_colorful){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info);

				}else {
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_colorful_switch){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info);

				}else {
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_switch && (1 == data.cmd_Status_list.get(k).support_alarm ||1 == data.cmd_Status_list.get(k).support_buzzer)){
				sensor_info.setBackgroundResource(R.drawable.zwave_alarm_sensor_off_info);
			} else if(1 == data.cmd_Status_list.get(k).support_wall_controller){
				sensor_info.setBackgroundResource(R.drawable.zwave_wall_controller);
				int cmd_on_off_status = data.cmd_Status_list.get(k).cmd_on_off_status;
				SpannableString value_controller = new SpannableString("" + cmd_on_off_status);
				sensor_info.setPadding(0, 0, 0, 0);
				sensor_info.setGravity(Gravity.CENTER);
				value_controller.setSpan(new RelativeSizeSpan(2.3F), 0, value_controller.length(), 0);
				sensor_info.setText(value_controller);
				sensor_info.setTextColor(getResources().getColor(R.color.deepskyblue));

			} else if(data.cmd_Status_list.get(k).support_scene_control > 0){
				boolean isNord = DeviceUtil.isGraphicSceneCOntrol(data.manufacturerId);
				SceneControlforVariousDevice(data.device_type, data.cmd_Status_list.get(k).parameters,data.cmd_Status_list.get(k).support_scene_control,(int) data.cmd_Status_list.get(k).live_str,sensor_info,isNord);
			}
			else if (1 == data.cmd_Status_list.get(k).support_ch4){
				sensor_info.setBackgroundResource(R.drawable.mol);
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				SpannableString grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
				str.setSpan(new RelativeSizeSpan(2F), 0, str.length(), 0);
				// The initial padding is replaced when the value has exactly three digits.
				sensor_info.setPadding(0, 10, 90, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradecc = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradecc);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

			} else if(1 == data.cmd_Status_list.get(k).support_panic){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){

					sensor_info.setBackgroundResource(R.drawable.panic_on);
				} else {

					sensor_info.setBackgroundResource(R.drawable.panic_off);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_thermostat){

				sensor_info.setBackgroundResource(R.drawable.airconditioner);

			} else if(1 == data.cmd_Status_list.get(k).support_garage) {
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.garage_door_open);
				}else {
					sensor_info.setBackgroundResource(R.drawable.garage_door_close);
				}

			} else if(1 == data.cmd_Status_list.get(k).support_setpoint_thermostat){

				double temperature = 0;
				try{
					temperature = data.cmd_Status_list.get(k).live_str;
				} catch (NumberFormatException n){
					; // keep 0 on a bad value
				}

				// A Fahrenheit setpoint is shown in Celsius and clamped at zero. For example, 20°F
				// gives (20 − 32) × 5 / 9 ≈ −6.7, which rounds to −7 and is then shown as 0.
				if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°F")){
					int temp = (int) Math.round((temperature-32)*5/9);
					if(temp <0){
						temp=0;
					}
					SpannableString str = new SpannableString((new Integer(temp)).toString());
					sensor_info.setPadding(0, 0, 20, 0);
					sensor_info.setGravity(Gravity.CENTER);
					str.setSpan(new RelativeSizeSpan(1.6F), 0, str.length(), 0);

					sensor_info.setText(str);
					sensor_info.setTextColor(getResources().getColor(android.R.color.white));
					sensor_info.setBackgroundResource(R.drawable.thermostat_c);
				}else{

					SpannableString str = new SpannableString((String.valueOf(Math.round(temperature))));
					sensor_info.setPadding(0, 0, 20, 0);
					sensor_info.setGravity(Gravity.CENTER);
					str.setSpan(new RelativeSizeSpan(1.6F), 0, str.length(), 0);

					sensor_info.setText(str);
					sensor_info.setTextColor(getResources().getColor(android.R.color.white));
					sensor_info.setBackgroundResource(R.drawable.thermostat_c);
				}

			}
			else if (1 == data.cmd_Status_list.get(k).support_power_meter) {
				// The unit string picks the icon. "kWh" and "Water" match anywhere in the unit,
				// while "V", "A" and "kVAh" must match exactly. Everything else gets the generic
				// power icon.
				if(data.cmd_Status_list.get(k).scale_str.contains("kWh")){

					sensor_info.setBackgroundResource(R.drawable.new_home_power_kwh);
				}else if(data.cmd_Status_list.get(k).scale_str.contains("Water")){
					sensor_info.setBackgroundResource(R.drawable.new_home_water_m3);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("V")){
					sensor_info.setBackgroundResource(R.drawable.new_home_volt);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("A")){
					sensor_info.setBackgroundResource(R.drawable.new_home_ampere);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("kVAh")){
					sensor_info.setBackgroundResource(R.drawable.zwave_power_kvah_info);
				}else {
					sensor_info.setBackgroundResource(R.drawable.new_home_power);
				}

				double power_meter = data.cmd_Status_list.get(k).live_str;
				SpannableString live_power_meter = new SpannableString(DeviceUtil.convertDoubleValueforPowerMeter(power_meter));
				new SpannableString(data.cmd_Status_list.get(k).scale_str);



				// The font size shrinks as the formatted value gets longer: 3 characters give
				// 1.6×, 4 give 1.4×, 5 give 1.2×, 6 give 1.0×, and 7 or more give 0.8×. Values
				// under 3 characters are drawn at 2.5×.
				if(live_power_meter.length()>=3)
				{
					sensor_info.setPadding(0, 0, 45, 0);
					if(live_power_meter.length()==3){
						live_power_meter.setSpan(new RelativeSizeSpan(1.6F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==4){
						live_power_meter.setSpan(new RelativeSizeSpan(1.4F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==5){
						live_power_meter.setSpan(new RelativeSizeSpan(1.2F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==6){
						live_power_meter.setSpan(new RelativeSizeSpan(1.0F), 0, live_power_meter.length(), 0);
					}else {
						live_power_meter.setSpan(new RelativeSizeSpan(0.8F), 0, live_power_meter.length(), 0);
					}
				}else{
					live_power_meter.setSpan(new RelativeSizeSpan(2.5F), 0, live_power_meter.length(), 0);
					sensor_info.setPadding(0, 0, 20, 0);
					if(3==live_power_meter.length()){
						sensor_info.setPadding(0, 0, 55, 0);
						live_power_meter.setSpan(new RelativeSizeSpan(0.8F), 0, live_power_meter.length(), 0);
					}
				}

				CharSequence valuePower_Meter = TextUtils.concat(live_power_meter,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(valuePower_Meter);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

			}else if(1 == data.cmd_Status_list.get(k).support_door_lock){
				sensor_info.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
			}else if(1 == data.cmd_Status_list.get(k).support_remote_control){
				// Status 1 and 2 show the matching button icon. Any other value is shown as idle.
				if(data.cmd_Status_list.get(k).cmd_on_off_status == 1){
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_1);
				} else if(data.cmd_Status_list.get(k).cmd_on_off_status == 2){
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_2);
				} else{
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_idle);
				}
			}
			else if(1 == data.cmd_Status_list.get(k).support_intrusion){
				// The parameters decide whether a triggered intrusion is drawn as vibration or as
				// motion.
				boolean isVibrateSensor = DeviceUtil.isVibration(data.cmd_Status_list.get(k).parameters);
				if(data.cmd_Status_list.get(k).cmd_on_off_status == 1){
					if(isVibrateSensor){
						sensor_info.setBackgroundResource(R.drawable.zwave_vibration_on);
					} else{
						sensor_info.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
					}

				} else{
					if(isVibrateSensor){
						sensor_info.setBackgroundResource(R.drawable.zwave_vibration_off);
					}
					else {
						sensor_info.setBackgroundResource(R.drawable.zwave_motion_normal_info);
					}

				}
			}
			else if(1 == data.cmd_Status_list.get(k).suppor_wired_door_window_detector){
				if(1 == data.cmd_Status_list.get(k).cmd_on_off_status){
					sensor_info.setBackgroundResource(R.drawable.sensorc_on_scene);
				} else {
					sensor_info.setBackgroundResource(R.drawable.sensorc_off_scene);
				}
			}
			else if(1 == data.cmd_Status_list.get(k).routing_sensor_binary){

				// Binary routing sensors are flagged as controllable, even though they have no
				// control icon of their own.
				isControllable = true;
				if(1 == data.cmd_Status_list.get(k).cmd_on_off_status){
					sensor_info.setBackgroundResource(R.drawable.zwave_window_open_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.sensorc_off);
				}
			}
			else{
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
		}
		return sensor_info;
	}

}
