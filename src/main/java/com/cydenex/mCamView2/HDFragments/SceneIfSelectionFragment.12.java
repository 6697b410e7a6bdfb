package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SceneIfSelectionFragment extends SVFragment {
	CameraData cd;
	
	ZwaveParseData zData_get = new ZwaveParseData();
	ZwaveSceneAllInfoData scene_single_data;

	int temp_value_C;
	int temp_value_F;
	
	private AtomicBoolean isStatusHold;
	private AtomicBoolean isStatusRelease;

	/**
	 * True when either the press-count row or the key-hold row of the given layout is visible.
	 */
	private boolean isSupportKeyAttributes(View layout){
		return layout.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE
				|| layout.findViewById(R.id.keyHoldLayout).getVisibility() == View.VISIBLE;
	}

	/**
	 * True when either the hold or the release state is set.
	 */
	private boolean isSelectHitBtn(){
		return isStatusHold.get() || isStatusRelease.get();
	}


	/**
	 * True only when the node matching cmd_data.node_id has this exact six-byte manufacturerId; if
	 * no node matches, returns false.
	 */
	private boolean isNoIdentical(final ZwaveSceneAllInfoData.CmdStatus cmd_data){
		for(ZwaveAllInfoData all_data:zData_get.ZwaveAllInfoDataArray){
			if(all_data.node_id==cmd_data.node_id){
				if(all_data.manufacturerId[0]==0x01 && all_data.manufacturerId[1]==0x0F && all_data.manufacturerId[2]==0x0F
						&& all_data.manufacturerId[3]==0x01 && all_data.manufacturerId[4]==-96 && all_data.manufacturerId[5]==0x00){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Hold and release act as a pair in which at most one is selected, and clicking a selected one
	 * clears it. Selecting either disables and clears the sense-value field; clearing it
	 * re-enables the field. Checking the press box clears both and disables them.
	 */
	private void initHitBtnAction(final View hit_btn_layout, final EditText when_else_sense_value_EditText, int action_type_value){
		isStatusHold.set(false);
		isStatusRelease.set(false);

		final ImageButton holdBtn = (ImageButton)hit_btn_layout.findViewById(R.id.holdBtn);
		final ImageButton releaseBtn = (ImageButton)hit_btn_layout.findViewById(R.id.releaseBtn);
		final CheckBox pressed_click_CheckBox = (CheckBox)hit_btn_layout.findViewById(R.id.pressedClickBox);

		pressed_click_CheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isStatusRelease.set(false);
                isStatusHold.set(false);
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                releaseBtn.setEnabled(false);
                holdBtn.setEnabled(false);
            } else {
                holdBtn.setEnabled(true);
                releaseBtn.setEnabled(true);
            }

        });

		// 1: release, 2: hold
		if(1==action_type_value){
			isStatusRelease.set(true);
			releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			when_else_sense_value_EditText.setEnabled(false);
			when_else_sense_value_EditText.setText("");
		}else if(2==action_type_value){
			isStatusHold.set(true);
			holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			when_else_sense_value_EditText.setEnabled(false);
			when_else_sense_value_EditText.setText("");
		}

		holdBtn.setOnClickListener(v -> {
            // Unchecking the press box first also re-enables both buttons through its listener.
            pressed_click_CheckBox.setChecked(false);
            // compareAndSet gives the toggle: the first branch runs only when not yet held, the
            // second only when already held.
            if(isStatusHold.compareAndSet(false, true)){
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                isStatusRelease.set(false);
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(false);
            }else if(isStatusHold.compareAndSet(true, false)){
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(true);
            }
        });

		releaseBtn.setOnClickListener(v -> {
            pressed_click_CheckBox.setChecked(false);
            if(isStatusRelease.compareAndSet(false, true)){
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                isStatusHold.set(false);
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(false);
            }else if(isStatusRelease.compareAndSet(true, false)){
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(true);
            }
        });

	}

	private void initHitBtnLayout(View relay_resend_state_view){
		RelativeLayout layout =  (RelativeLayout) relay_resend_state_view.findViewById(R.id.hitBtnLayout);
		layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Key-hold, key-release and press check boxes are mutually exclusive. Unchecking press clears
	 * and disables the times field.
	 */
	private void initNormalHitBtnAction(final View relay_resend_set_view, final EditText when_else_sense_value_EditText, int action_type_value){
		isStatusHold.set(false);
		isStatusRelease.set(false);

		final CheckBox pressedClickCheckBox = (CheckBox)relay_resend_set_view.findViewById(R.id.pressedClickBox);
		final CheckBox keyHoldClickCheckBox = (CheckBox)relay_resend_set_view.findViewById(R.id.keyHoldClickBox);
		final CheckBox keyReleaseClickCheckBox = (CheckBox)relay_resend_set_view.findViewById(R.id.keyReleaseClickBox);
		final EditText timesEditText = (EditText) relay_resend_set_view.findViewById(R.id.timesEditText);

		relay_resend_set_view.findViewById(R.id.keyHoldLayout).setVisibility(View.VISIBLE);
		relay_resend_set_view.findViewById(R.id.keyReleaseLayout).setVisibility(View.VISIBLE);

		keyHoldClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                keyReleaseClickCheckBox.setChecked(false);
                pressedClickCheckBox.setChecked(false);
                isStatusHold.set(true);
            }else{
                isStatusHold.set(false);
            }
        });

		keyReleaseClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                keyHoldClickCheckBox.setChecked(false);
                pressedClickCheckBox.setChecked(false);
                isStatusRelease.set(true);
            }else{
                isStatusRelease.set(false);
            }
        });

		pressedClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isStatusRelease.set(false);
                isStatusHold.set(false);
                keyHoldClickCheckBox.setChecked(false);
                keyReleaseClickCheckBox.setChecked(false);
                timesEditText.setEnabled(true);
            }else{
                timesEditText.setText("");
                timesEditText.setEnabled(false);
            }
        });
	}

	//Room Sensor Setting

	public AlertCustomDialog room_sensor_setting_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final ZwaveRoomInfoData room_data,  final Button trigger_btn){
		if(!checkSceneItemSelectedState(0,room_data,cmd_data,true)){
			return null;
		}
		LayoutInflater factory = LayoutInflater.from(getActivity());
		final View zwave_scene_room_sensor_setting_dialog = factory.inflate(R.layout.zwave_scene_room_sensor_setting_dialog, null);
		final EditText input_edit_view = (EditText) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temp_edit);
		final InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = new InputFilterMinMax("0","189");
		input_edit_view.setFilters(inputFilters);

//		different big/small
		final Spinner spinner = (Spinner) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.zwave_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				        getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(adapter);
		
		final EditText trigger_after_edit_text = (EditText) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.trigger_after_edit_text);
		trigger_after_edit_text.setText("" + cmd_data.remain_sec);
		final RadioButton radio_temperature_btn = (RadioButton) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temperature_radio_btn);
		final RadioButton radio_humidity_btn = (RadioButton) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.humidity_radio_btn);
		final RadioButton radio_luminance_btn = (RadioButton) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.luminance_radio_btn);
		CheckBox trigger_after_checkbox = (CheckBox) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.checkBox);

		trigger_after_edit_text.setEnabled(false);
		trigger_after_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					trigger_after_edit_text.setEnabled(true);
				}else{
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});

		if(0 == room_data.temp_node_id){
			radio_temperature_btn.setEnabled(false);
		}
		if(0 == room_data.humi_node_id){
			radio_humidity_btn.setEnabled(false);
		}
		if(0 == room_data.lux_node_id){
			radio_luminance_btn.setEnabled(false);
		}

//		change temperature scale
		final TextView scale_btn = (TextView) zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temperature_scale_tb);
		if(1==cd.temperature_scale_is_Celsius){
			scale_btn.setBackgroundResource(R.drawable.dialogue_c);
		}else{
			scale_btn.setBackgroundResource(R.drawable.dialogue_f);
		}

		scale_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double tmp_val=0;
				String str_value = input_edit_view.getText().toString();
				if(str_value.length()>0){
					tmp_val = Double.parseDouble(str_value);
					if((1==cd.temperature_scale_is_Celsius)){
						cd.temperature_scale_is_Celsius=0;
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
						// temp_value_C/temp_value_F cache the last converted pair so toggling back
						// and forth without editing restores the original number instead of
						// drifting through repeated rounding; they are recomputed only when the
						// field no longer matches the cached value.
						if(temp_value_C!=tmp_val){
							temp_value_C = (int) Math.round(tmp_val);
							// Celsius to Fahrenheit, rounded: 25 becomes round(25*1.8+32) = 77.
							temp_value_F = (int) Math.round(tmp_val*1.8+32);
						}
						// Negative results are clamped to 0 before display.
						if(temp_value_F<0)temp_value_F=0;
						input_edit_view.setText("" + temp_value_F);
					}else{
						cd.temperature_scale_is_Celsius=1;
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
						if(temp_value_F!=tmp_val){
							temp_value_F = (int) Math.round(tmp_val);
							// Fahrenheit to Celsius, rounded: 77 becomes round((77-32)*5/9) = 25;
							// 20 becomes round(-6.67) = -7 and is then clamped to 0 below.
							temp_value_C = (int) Math.round((tmp_val-32)*5.0/9.0);
						}
						if(temp_value_C<0)temp_value_C=0;
						input_edit_view.setText("" + temp_value_C);
					}
				}else{
					// With an empty field only the scale flag and its icon flip; no value is
					// converted.
					if((1==cd.temperature_scale_is_Celsius)){
						cd.temperature_scale_is_Celsius=0;
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
					}else{				
						cd.temperature_scale_is_Celsius=1;
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
					}
				}
			}		
		});
		radio_temperature_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(true);
					if(1==cd.temperature_scale_is_Celsius){
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
					}else{
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
					}
					// setFilters replaces the whole filter array, so this drops the 0..189 range
					// filter and leaves only a 3-character limit.
					input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					scale_btn.setText("");
				}
			}
		});
		radio_humidity_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(false);
					scale_btn.setBackgroundResource(R.color.transparent);
					input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					// This replaces the length filter set on the previous line, so only the 0..100
					// range filter stays in effect.
					input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
					scale_btn.setText("%");
				}
			}
		});


		radio_luminance_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(false);
					scale_btn.setBackgroundResource(R.color.transparent);
					String scale_text = "";
					// Looks up the luminance node's multilevel sensor entry (command class 0x31)
					// to learn whether it reports in "%" or otherwise, which picks the input range
					// below.
					ArrayList<ZwaveAllInfoData> temp_data_array = zData_get.ZwaveAllInfoDataArray;
					for(ZwaveAllInfoData ad: temp_data_array){
						if(ad.node_id == room_data.lux_node_id){
							for(ZwaveAllInfoData.CmdStatus cmd_status : ad.cmd_Status_list){
								if(cmd_status.cmd_class == 0x31){		//cmd_multilevel_sensor
									if(cmd_status.support_luminance == 1){

										scale_text = cmd_status.scale_str;
										break;
									}
								}
							}
							// Stops after the first node whose id matches, whether or not a
							// luminance entry was found; scale_text stays "" and the LUX branch is
							// used.
							break;
						}
					}
					if(scale_text.equalsIgnoreCase("%")){
						input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
						input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
						scale_btn.setText("%");
					}else{						
						input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
						input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "999")});
						scale_btn.setText("LUX");
					}
				}

			}
		});
		
		// A stored compare of 255 or -1 maps to spinner item 0; any other value maps to item 1.
		// Selecting an item writes -1 or 1 back into cmd_data.compare.
		if((255==cmd_data.compare) || (-1==cmd_data.compare)){
			spinner.setSelection(0);
		}else{
			spinner.setSelection(1);
		}
				
		if(1==cmd_data.support_temperature){
			double tmp_value=0;
			// A null live_str leaves the value at 0; a non-numeric string would make parseDouble
			// throw.
			if(null != cmd_data.live_str)tmp_value = Double.parseDouble(cmd_data.live_str);
			if(1==cd.temperature_scale_is_Celsius){
				scale_btn.setBackgroundResource(R.drawable.dialogue_c);
				// The device's own scale may differ from the user's chosen scale, so the live
				// reading is converted for display; e.g. 68 °F shown in Celsius gives
				// round(36*5/9) = 20.
				if(cmd_data.scale_str.equalsIgnoreCase("°F")){
					int temp_val = (int) Math.round((tmp_value-32)*5.0/9.0);
					if(temp_val<0)temp_val=0;
					input_edit_view.setText("" + temp_val);
				}else{	
					input_edit_view.setText((String.valueOf(Math.round(tmp_value))));
				}
			}else{
				scale_btn.setBackgroundResource(R.drawable.dialogue_f);
				if(cmd_data.scale_str.equalsIgnoreCase("°C")){
					int temp_val = (int) Math.round(((tmp_value*1.8)+32));
					if(temp_val<0)temp_val=0;
					input_edit_view.setText("" + temp_val);
				}else{
					input_edit_view.setText((String.valueOf(Math.round(tmp_value))));
				}
			}
			
		}else{
			// Non-temperature sensors show the raw live string unchanged.
			input_edit_view.setText(cmd_data.live_str);
		}
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(0==position){
					cmd_data.compare=-1;
				}else{
					cmd_data.compare=1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
		.setTitle(getResources().getString(R.string.zwave_room)+" "+getResources().getString(R.string.zwave_device_sensor))
		.setMessage(getResources().getString(R.string.set_trigger_push_notification))
		.setView(zwave_scene_room_sensor_setting_dialog)
		.setPositiveButton(R.string.ok, (dialog12, which) -> sensorSettingConfirm(zwave_scene_room_sensor_setting_dialog,input_edit_view,
				trigger_after_edit_text,radio_temperature_btn,cmd_data,room_data,radio_humidity_btn,radio_luminance_btn,trigger_btn,dialog12,which))
		.setNegativeButton(R.string.cancel, (dialog12, which) -> {
			InputMethodManager mgr = (InputMethodManager) zwave_scene_room_sensor_setting_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(input_edit_view.getWindowToken(),0);
			mgr.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(),0);
		})
		.setCancelable(false)
		.create();
		return dialog;
	}

	/**
	 * Validation order: empty sensor value, empty delay, delay over 3600 seconds, then the
	 * temperature range for the current scale. Each failure shows a warning and returns without
	 * changing cmd_data.
	 */
	public void sensorSettingConfirm(View zwave_scene_room_sensor_setting_dialog, EditText input_edit_view, EditText trigger_after_edit_text, RadioButton radio_temperature_btn, ZwaveSceneAllInfoData.CmdStatus cmd_data, ZwaveRoomInfoData room_data, RadioButton radio_humidity_btn, RadioButton radio_luminance_btn, Button trigger_btn, DialogInterface dialog, int which){
		InputMethodManager mgr = (InputMethodManager) zwave_scene_room_sensor_setting_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(input_edit_view.getWindowToken(),0);
		mgr.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(),0);

		String trigger_after_sensor_value = trigger_after_edit_text.getText().toString();
		String trigger_sensor_value = input_edit_view.getText().toString();
		if (trigger_sensor_value == null || trigger_sensor_value.equalsIgnoreCase("")){
			new AlertCustomDialog(getActivity()).setTitle(R.string.sensor_value_can_not_be_empty).setPositiveButton(R.string.ok, (dialog1, which1) -> {}).setCancelButtonGone().show();
		}else if (trigger_after_sensor_value == null || trigger_after_sensor_value.equalsIgnoreCase("")){
			new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty).setPositiveButton(R.string.ok, (dialog12, which1) -> {}).setCancelButtonGone().show();
		}else if (3600 < Integer.parseInt(trigger_after_sensor_value)) {
			new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value).setPositiveButton(R.string.ok, (dialog12, which1) -> {}).setCancelButtonGone().show();
		}else{
			// The input filters limit this field to digits, so parseInt is expected to succeed
			// here.
			int temp_value = Integer.parseInt(input_edit_view.getText().toString());
			boolean isCelsius = (cd.temperature_scale_is_Celsius == 1) ? true : false;
			if(radio_temperature_btn.isChecked() && SceneUtil.isTemperatureOutOfRange(temp_value,isCelsius)){
				int res = (isCelsius) ? R.string.C_higherandLowerBoundValueRange_scene : R.string.F_higherandLowerBoundValueRange_scene;
				String warningTitle = getResources().getString(R.string.warning);
				String warningBody = getResources().getString(res);
				MessageDialog msgDialog = new MessageDialog(getActivity(),warningTitle,warningBody);
				msgDialog.setCallback(isCancel -> {}).show();
			}else{
				cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());		

				if (radio_temperature_btn.isChecked()) {
					// With neither temperature nor humidity checked, luminance is assumed.
					cmd_data.node_id = room_data.temp_node_id;
				} else if (radio_humidity_btn.isChecked()) {
					cmd_data.node_id = room_data.humi_node_id;
				} else {
					cmd_data.node_id = room_data.lux_node_id;
				}
				ArrayList<ZwaveAllInfoData> tempArray = zData_get.ZwaveAllInfoDataArray;
				int array_size = tempArray.size();
				for (int i = 0; i < array_size; i++) {
					ZwaveAllInfoData obj = tempArray.get(i);
					if (cmd_data.node_id == obj.node_id) {
						ArrayList<ZwaveAllInfoData.CmdStatus> tempArray_1 = obj.cmd_Status_list;
						int size_1 = tempArray_1.size();
						for (int int_1 = 0; int_1 < size_1; int_1++) {
							ZwaveAllInfoData.CmdStatus cData = tempArray_1.get(int_1);
							// Copies from the first status entry of the chosen node that supports
							// the checked sensor type; only the first matching node is searched.
							if (cData.support_temperature == 1 && radio_temperature_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
							if (cData.support_humidity == 1 && radio_humidity_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
							if (cData.support_luminance == 1 && radio_luminance_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
						}
						break;
					}
				}

				cmd_data.dialog_setting_input_value = Integer.parseInt(input_edit_view.getText().toString());
				// The scale chosen in the dialog is stored with the command so later parsing reads
				// the input value in that unit.
				cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
				// parse_str is cleared so parse_Parameters builds it fresh from the updated
				// fields.
				cmd_data.parse_str = "";
				cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);

				if(checkSceneItemSelectedState(0,room_data,cmd_data,true)){
					// node_id is reset to 0 after the check passes and before the command is added
					// to the scene's event list.
					cmd_data.node_id = 0;
					trigger_btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
					scene_single_data.event_cmd_Status_list.add(cmd_data);
					// num_event is kept in step with event_cmd_Status_list by incrementing it
					// right after each add.
					scene_single_data.num_event++;
					finishAndSendSceneData();
				}
			}
		}
	}
}
