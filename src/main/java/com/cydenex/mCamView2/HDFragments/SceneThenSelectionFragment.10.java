package com.cydenex.mCamView2.HDFragments;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener{
	
	CameraData cd;
	int selectTime;
	ZwaveSceneAllInfoData scene_single_data;

	int routing_sensor_binary=-1;

	/**
	 * Builds the Philio siren dialog. It returns null when checkSceneItemSelectedState rejects the
	 * status, so callers must check for null before showing it. The sound number 0..6 goes
	 * straight into parameters[0], and parse_Parameters then rebuilds the text form of the status.
	 */
	public AlertCustomDialog for_philioSiren_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		// The same check runs again inside the OK handler. The item is therefore checked both when
		// the dialog opens and when the choice is confirmed.
		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = (EditText) aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = (TextView) aDialogView.findViewById(R.id.title_txt);
		TextView message_text = (TextView) aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = (RelativeLayout) aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = (CheckBox) aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = (EditText) aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time = (TextView)aDialogView.findViewById(R.id.duration_textview_time);
		RelativeLayout toggle_function_layout = (RelativeLayout) aDialogView.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggle_status_checkbox = (CheckBox) aDialogView.findViewById(R.id.toggleStatusCheckBox);
		// Bit 0 of function_bits[3] controls whether the duration and toggle controls are offered
		// at all. The same bit is tested again on OK, so remain_sec is written only when this bit
		// is set.
		if(Utility.byteToBit(cd.function_bits[3]).get(0)){

			boolean isSupportscene=CameraUtils.isSupportSceneToggleFunction(cd.function_bits);

			if(isSupportscene){
				toggle_function_layout.setVisibility(View.VISIBLE);

				// The toggle and duration checkboxes exclude each other. Checking toggle unchecks
				// duration and clears the typed value, and the duration listener below unchecks
				// toggle.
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
						// selectTime is a field, not a local variable. The chosen unit carries
						// over to the next dialog this fragment opens, even though the label text
						// starts fresh from the layout.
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

						// The number is cleared on every unit change. This stops a value typed for
						// one unit, such as 100 seconds, from being read as 100 minutes.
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
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String duration_time_txt = edit_trigger_duration.getText().toString();

						int inputValue;
						// An empty sound field counts as 0, which falls inside the 0..6 range.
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
								// Clearing parse_str before parse_Parameters forces the
								// description to be rebuilt from the new parameters.
								status.parse_str = "";

								status.parameters[0]=(byte) inputValue;

								status.parse_Parameters(status.generic, status.specific, status.device_support_type, status.routing_sensor_binary, false, false);

								if(Utility.byteToBit(cd.function_bits[3]).get(0)){
									if(duration_checkbox.isChecked()){
										// A checked duration box with an empty field shows an
										// error and returns before the status is added. No scene
										// is sent in that case.
										if(null != duration_time_txt && !duration_time_txt.equals("")){
											int duration_time = Integer.valueOf(duration_time_txt);
											// A zero or negative duration passes through without
											// touching remain_sec. The status is still added with
											// whatever remain_sec it already held.
											if(0 != duration_time && duration_time > 0) {

												// Encodes the unit in the high bits: seconds as is, minutes +0x80, hours +0xC0
												switch (selectTime) {
													case 0:
														if(duration_time<=120){
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_sec_set_range)
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

																		@Override
																		public void onClick(DialogInterface dialog, int which) {

																		}
																	})
																	.setCancelButtonGone()
																	.create()
																	.show();
															// Returning here leaves status out of
															// action_cmd_Status_list and skips
															// finishAndSendSceneData.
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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
													.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
										// Without a duration, 255 marks toggle mode and 0 means no
										// timed duration.
										if(toggle_status_checkbox.isChecked())
										{
											status.remain_sec=255;
										}else{
											status.remain_sec=0;
										}
									}
								}

								// Adding to the list and incrementing num_action must happen
								// together, because num_action is expected to match the list size.
								scene_single_data.action_cmd_Status_list.add(status);
								scene_single_data.num_action++;

								finishAndSendSceneData();
							}
						}else{
							new AlertCustomDialog(getActivity())
									.setTitle(R.string.scene_siren_valueRange)
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
				.setNegativeButton(R.string.cancel,  new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}

	/**
	 * Builds the Abus door chime dialog. Sounds 1..4 become a command with class 0x71, command
	 * 0x05 and length 8. In that command, parameters[4] and [5] carry the per-sound pair.
	 */
	public AlertCustomDialog for_AbusChime_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = (EditText) aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = (TextView) aDialogView.findViewById(R.id.title_txt);
		TextView message_text = (TextView) aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = (RelativeLayout) aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = (CheckBox) aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = (EditText) aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time =(TextView)aDialogView.findViewById(R.id.duration_textview_time);

		// The duration row stays hidden here. Its listeners are attached only after OK is pressed,
		// so they have no effect on the values read in that same click.
		duration_layout.setVisibility(View.GONE);
		title_text.setText(R.string.abus_doorchime_control);
		message_text.setText(R.string.abus_doorchime_choose_sound);
		// The input filter together with the 1..4 check below limits which cases of the later
		// switch can run.
		aModify.setFilters(new InputFilter[]{new InputFilterMinMax("1", "4")});
		aModify.setHint("1~4");
		aModify.setText("");

		return new AlertCustomDialog(getActivity())
				.setView(aDialogView)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String duration_time_txt = edit_trigger_duration.getText().toString();

						int inputValue;
						if(aModify.getText().length()>0)
							inputValue =Integer.valueOf(aModify.getText().toString());
						else
							inputValue=0;

						// Unlike the Philio dialogs, an empty field here counts as 0 and fails the
						// 1..4 range check.
						if (inputValue >= 1 && inputValue <= 4) {
							if(checkSceneItemSelectedState(1, null, status, true)){
								// This is the base parameter layout for the 0x71 command. The
								// switch below then overwrites entries 4 and 5 with the selected
								// sound.
								int arraySoundTriggerId[] = {0, 0, 0, 0, 0x01, 0x02};
								status.dialog_setting_input_value = Integer.parseInt(aModify.getText().toString());
								if(status.dialog_setting_input_value >= 1 && status.dialog_setting_input_value <= 6) {
									status.parse_str = "";
									status.cmd_class = 0x71;
									status.cmd = 0x05;
									status.cmdLen = 8;
									status.cmd_on_off_status = 0xFF;
									// Writing all six entries means status.parameters must hold at
									// least six bytes.
									for(int idx = 0; idx <6 ; idx++){
										status.parameters[idx] = (byte)arraySoundTriggerId[idx];
									}
								}

								switch (status.dialog_setting_input_value){
									case 0:
										status.cmd_class = 0x25;
										status.cmd = 0x03;
										status.cmdLen = 0x03;
										// This case swaps in a fresh 25-byte array, so later
										// writes do not see the old parameter contents.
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

								RelativeLayout toggle_function_layout = (RelativeLayout) aDialogView.findViewById(R.id.toggleFunctionLayout);
								final CheckBox toggle_status_checkbox = (CheckBox) aDialogView.findViewById(R.id.toggleStatusCheckBox);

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

								// In this dialog, the status is added and the scene sent only when
								// bit 0 of function_bits[3] is set. When the bit is clear, OK does
								// nothing further.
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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
											// This empty-duration alert does not call
											// setCancelButtonGone, unlike the range alerts.
											new AlertCustomDialog(getActivity())
													.setTitle(R.string.duration_cannot_be_empty)
													.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
				.setNegativeButton(R.string.cancel,  new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}

	/**
	 * Builds the six-sound Philio siren dialog. Sounds 1..6 produce the 0x71/0x05 command with a
	 * per-sound pair in parameters[4] and [5]. Choosing 0 only zeroes parameters[0] and sets the
	 * off status, leaving cmd_class, cmd and cmdLen as status already had them.
	 */
	public AlertCustomDialog for_philioSiren6_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus status) {

		if(!checkSceneItemSelectedState(1, null, status, true)) return null;

		View aDialogView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zwave_thermostat_dialog, null);

		final EditText aModify = (EditText) aDialogView.findViewById(R.id.temperature_edit);
		TextView title_text = (TextView) aDialogView.findViewById(R.id.title_txt);
		TextView message_text = (TextView) aDialogView.findViewById(R.id.message_txt);
		final RelativeLayout duration_layout = (RelativeLayout) aDialogView.findViewById(R.id.duration_layout);
		final CheckBox duration_checkbox = (CheckBox) aDialogView.findViewById(R.id.duration_checkbox);
		final EditText edit_trigger_duration = (EditText) aDialogView.findViewById(R.id.trigger_duration_edit_text);
		final TextView textview_time =(TextView)aDialogView.findViewById(R.id.duration_textview_time);
		RelativeLayout toggle_function_layout = (RelativeLayout) aDialogView.findViewById(R.id.toggleFunctionLayout);
		final CheckBox toggle_status_checkbox = (CheckBox) aDialogView.findViewById(R.id.toggleStatusCheckBox);

		// Bit 0 of function_bits[3] again controls whether the duration and toggle rows are shown.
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

			// This cycles the unit exactly as in the Philio siren dialog, shares the same
			// selectTime field, and clears the typed number on each change.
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
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
								// An empty field passes the range check as 0. parseInt then throws
								// on the empty text, and the catch maps that back to 0, so sound 0
								// is stored.
								try{
									status.dialog_setting_input_value = Integer.parseInt(aModify.getText().toString());
								}
								catch (NumberFormatException e){
									status.dialog_setting_input_value = 0;
								}
								// The command header and base parameters are written only for
								// sounds 1..6, never for 0.
								if(status.dialog_setting_input_value >= 1 && status.dialog_setting_input_value <= 6) {
									status.parse_str = "";
									status.cmd_class = 0x71;
									status.cmd = 0x05;
									status.cmdLen = 8;
									status.cmd_on_off_status = 0xFF;
									// This loop requires status.parameters to be at least six
									// bytes long.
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
										// Sounds 4, 5 and 6 share 0x0A in parameters[4] and differ
										// only in parameters[5] (1, 2 and 3).
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x02;
										break;
									case 6:
										status.parameters[4] = 0x0A;
										status.parameters[5] = 0x03;
										break;
								}

								// As in the Abus dialog, nothing is added or sent unless bit 0 of
								// function_bits[3] is set.
								if(Utility.byteToBit(cd.function_bits[3]).get(0)){
									if(duration_checkbox.isChecked()){
										if(null != duration_time_txt && !duration_time_txt.equals("")){
											int duration_time = Integer.valueOf(duration_time_txt);
											if(0 != duration_time && duration_time > 0) {

												// The units use the same encoding as above. Up to
												// 120 seconds is stored as is, minutes are 0x80 plus
												// n, and hours are 0xC0 plus n. For example, 60
												// minutes gives 188 and 60 hours gives 252.
												switch (selectTime) {
													case 0:
														if(duration_time<=120){
															status.remain_sec=duration_time;
														}else{

															new AlertCustomDialog(getActivity())
																	.setTitle(R.string.duration_sec_set_range)
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
																	.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
													.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

														@Override
														public void onClick(DialogInterface dialog, int which) {

														}
													})
													.create()
													.show();
											return;
										}
									}else{
										// This case is reached only when the duration box is
										// unchecked. Toggle stores 255, otherwise 0.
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
									.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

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
				.setNegativeButton(R.string.cancel,  new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(false)
				.create();
	}
}
