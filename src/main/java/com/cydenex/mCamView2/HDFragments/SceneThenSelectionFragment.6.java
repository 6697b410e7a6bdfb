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

import java.util.Formatter;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

/**
 * Fragment that draws the icon and label for one Z-Wave scene device button. The support_* and
 * isControllable fields record what the last drawn entry turned out to be, so they hold only the
 * result of the most recent device_icon_select call.
 */
public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {
	CameraData cd;
	boolean alarm_switch = false;
	boolean support_alarm = false;
	boolean support_curtain = false;
	boolean support_switch = false;
	boolean support_multilevel_switch = false;
	boolean isControllable = false;
	int routing_sensor_binary  = -1;
	
	// Chooses the background, text and text colour of a scene device button.
	public Button device_icon_select(int i, Button button,ImageView imageview,ZwaveAllInfoData node_info,ZwaveSceneAllInfoData.CmdStatus device){
		// Draws entry i of node_info.cmd_Status_list onto the button and returns the same button.
		// Every support_* flag is reset first, so a flag set while drawing an earlier entry never
		// leaks into this one. i must be a valid index into cmd_Status_list, or get(i) throws.
		boolean switched = node_info.alarm_switch;
		alarm_switch = false;
		support_alarm = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;
		SpannableString text,text1,text2;
		// The click listener gets entry i itself, so a tap acts on the same entry the icon
		// describes.
		button.setOnClickListener(new SceneButtonOnclickListener(5,button,null,node_info.node_id,node_info.node_name,node_info.cmd_Status_list.get(i),device.support_wall_switch,node_info));
		// This loop runs exactly once, with j equal to i. The branches below therefore always
		// describe the single entry i.
		for(int j=i;j<i+1;j++){
			
			// The else-if chain is checked in order and the first match wins. An entry with
			// several support flags set is drawn by the earliest branch, so moving a branch
			// changes the icon of such devices.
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
				// The live reading is cut to an int before display, so 23.7 shows as 23. A
				// three-character value such as 100 gets more right padding and a smaller span so
				// it still fits.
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
				// Only the value span is placed on the button. text1 carries the scale but is
				// never added to the text, and the appended HTML fragment is empty.
				button.setText(TextUtils.concat(text,Html.fromHtml("<font face=\"arial\"><big></big>")));
				button.setTextColor(getResources().getColor(R.color.white));
				
			}
			// Thermometer
			else if( 1 == node_info.cmd_Status_list.get(j).support_temperature) {
				// The reading is converted when its unit differs from the display scale set in cd.
				// Integer truncation goes toward zero, so 75°F gives (75-32)*5/9 = 23.88, shown as
				// 23.
				double temperatureValue = node_info.cmd_Status_list.get(j).live_str;
				SpannableString text3;
				if(1 == cd.temperature_scale_is_Celsius) {
					button.setBackgroundResource(R.drawable.new_home_c);
					if(node_info.cmd_Status_list.get(j).scale_str.equalsIgnoreCase("\u00b0F"))
					{
						// For readings below 32°F the result is negative. For example, 14°F gives
						// -10, which is three characters and so takes the narrow layout at line
						// 126.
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
						// 20°C gives 20*9/5+32 = 68, shown as 68°F.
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
 				// The text colour is set before the range checks because every percentage band
 				// below uses white text.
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
				// The battery bands are 100, 75–99, 50–74, 25–49 and 0–24. Any value outside
				// 0..100 falls through to the low-power text, which replaces the number already
				// set.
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
				// This background is set last, so it always replaces the per-band drawable chosen
				// above. Only the text changes from band to band.
				button.setBackgroundResource(R.drawable.new_home_battery);
			}
			else if( 1 == node_info.cmd_Status_list.get(j).support_alarm && 0 == node_info.cmd_Status_list.get(j).isControllble) {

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
				// If any entry of the node reports colour support, this entry is marked colourful
				// as well. This writes to the shared list, so the change stays after this call
				// returns.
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
						// A colour bulb that is on shows the node's stored RGB value. A bulb that
						// is off is drawn in black.
						showColorOnBulb(button, imageview,Color.rgb(node_info.is_Red, node_info.is_Green, node_info.is_Blue),
								false);
					} else {
						showColorOnBulb(button, imageview,Color.BLACK, false);
					}
				} else {
					if(1 == node_info.cmd_Status_list.get(j).support_multilevel_switch) {
						support_multilevel_switch = true;
					}
					
					// Only a plain single-channel device reaches this block. Wall-switch,
					// multichannel and other-type devices are handled by the else-if branches that
					// follow.
					if(1 != node_info.support_other_type && 0 >= node_info.cmd_Status_list.get(j).support_wall_switch && 0 >= device.support_multichannal_switch)
					{
						if (support_multilevel_switch && 3 != node_info.basic) {
							if (0 < node_info.cmd_Status_list.get(j).cmd_on_off_status) {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
							} else {
								button.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
							}
							// A level of 99 is stored back as 100, so a fully on dimmer reads 100%
							// both here and wherever the entry is used later.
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
						// For a multichannel entry, cmd_on_off_status holds the number of channels
						// to scan, not an on/off value. The channel arrays must have at least that
						// many elements. The scan stops at the first channel that is on.
						for( int xx=0; xx<node_info.cmd_Status_list.get(j).cmd_on_off_status;xx++)
						{
							// When isMulti is at least isMultiLevel, the channel states come from
							// the multilevel array and a channel counts as on when its value is
							// above zero. Otherwise the boolean channel array is used.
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
							// For this manufacturer, zones get no background of their own here.
							// Only non-zone devices get the panel icon.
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
						// Any remaining switch entry that matched no earlier case is drawn as a
						// water valve.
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
				// This checks switch plus alarm once more. That combination reaches here only when
				// support_switch did not match earlier, so in practice this condition cannot hold.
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
						
						// The wall controller shows its cmd_on_off_status as a number in the
						// middle of the icon.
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
						// The value defaults to 0 if the read throws NumberFormatException.
						// Converted results below 0 are clamped to 0 before display.
						double temperatureValue=0;
						
						try{
							temperatureValue= node_info.cmd_Status_list.get(j).live_str;
						}catch(NumberFormatException e)
						{
						}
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
							// Only the Fahrenheit path sets its background after both inner cases.
							// In the Celsius path, each inner case sets thermostat_c itself.
							button.setBackgroundResource(R.drawable.thermostat_f);
							
						}
					}
					else if( 1 == node_info.cmd_Status_list.get(j).support_door_lock) {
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
			// routing_sensor_binary starts at -1 and is never changed in this class. When it is 1,
			// the ON/OFF label replaces any text set above, whatever the device type.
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

}
