package com.cydenex.mCamView2.HDFragments;

import android.graphics.Color;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData.CmdStatus;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {

    boolean support_alarm = false, support_switch = false, support_multilevel_switch = false;
    int routing_sensor_binary = -1;
    ZwaveSceneAllInfoData scene_single_data;
    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    ZwaveParseData zData_get = new ZwaveParseData();
    CameraData cd;
    int smart_show;
    int selectTime;
    private ZwaveSceneThenSeleteViewModel viewModel;


    // ------------COMMAND_CLASS_SWITCH_COLOR --------------
    public AlertCustomDialog switchColorAlertDialog(final CmdStatus cmd_data_originl) {

        // This check must pass before the picker opens. When it fails, the caller receives null
        // and no dialog is shown.
        final boolean same_device = checkSceneItemSelectedState(1, null, cmd_data_originl, true);

        if (!same_device)
            return null;

        final ColorPickerDialog ColorPicker_dialog = new ColorPickerDialog(getActivity(), cd, zData_get, zRoomData_get, null, new ColorPickerDialog.SceneCallBack() {
            @Override
            public void onPositiveBtnClick(int color, int mR_R, int mR_G, int warm_Value, int time) {
                CmdStatus cmd_data = scene_single_data.createCmdStatusObj();
                final boolean warmIsWhite = isSpecificColorModel(cmd_data_originl.node_id);
                // length, color switch class 0x33, set command, count, then five (component, value) pairs
                int[] colors = new int[]{13, 0x33, 5, 5, 0, mR_R, 1, mR_G, 2, Color.red(color), 3, Color.green(color), 4, Color.blue(color)};
                // Models matched by isSpecificColorModel get 0x01 in the leading byte, and all
                // others get 0x02.
                int value = !warmIsWhite ? 0x02 : 0x01;
                // A level of 100 is sent as 0x63 (99), so the multilevel value never exceeds 99.
                // Every other value passes through unchanged.
                int level = warm_Value == 100 ? 0x63 : warm_Value;
                cmd_data.cmd_class = 0x8F;
                cmd_data.cmd = 1;
                cmd_data.cmdLen = 21;
                cmd_data.node_id = cmd_data_originl.node_id;
                cmd_data.parameters = new byte[25];
                // The two layouts put the same pieces in a different order. Strip devices get the
                // level block (3, 0x26, 1, level) at 1..4, after the leading 2, with the colors
                // following. Other devices get the white-mode value at 0, the colors at 1..14, and
                // the level block at 15..18.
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
                // The new command is added as a separate action, and the original cmd_data_originl
                // is left as it was. num_action is incremented alongside it so that the count
                // matches the list.
                scene_single_data.action_cmd_Status_list.add(cmd_data);
                scene_single_data.num_action++;
                finishAndSendSceneData();
            }
        });

        ColorPicker_dialog.setDeviceId(cmd_data_originl.node_id);
        // Bit 0 of function_bits[3] gates the duration UI. The same bit is tested in the
        // binary-switch dialog before remain_sec is written.
        if (Utility.byteToBit(cd.function_bits[3]).get(0)) ColorPicker_dialog.showDurationLayout();
        ColorPicker_dialog.setZwaveSceneAllInfoData(scene_single_data);
        ColorPicker_dialog.setSupportWarm(isSupportWarmColor(cmd_data_originl.node_id));

        return ColorPicker_dialog.createColorPickerDialog();
    }

    /**
     * Returns true if any node with this id reports a non-negative warm-white or cool-white value.
     * A negative value means that channel is absent.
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
     * Only the first entry with a matching node_id is checked. Later duplicates with the same id
     * are ignored.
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
        boolean same_device = checkSceneItemSelectedState(1, null, cmd_data_originl, true);
        if (!same_device)
            return null;
        // This is an alias, not a copy. Every parameter and field written below changes the
        // caller's CmdStatus object itself.
        final CmdStatus cmd_data = cmd_data_originl;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialog_custom = inflater.inflate(R.layout.zwave_switch_condition_push, null);
        TextView mTitleText = (TextView) dialog_custom.findViewById(R.id.textView);
        mTitleText.setText(R.string.scene_action);

        final RelativeLayout mDurationLayout = (RelativeLayout) dialog_custom.findViewById(R.id.duration_layout);
        final CheckBox check_duration = (CheckBox) dialog_custom.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = (EditText) dialog_custom.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = (TextView) dialog_custom.findViewById(R.id.duration_textview_time);

        RelativeLayout toggleFunctionLayout = (RelativeLayout) dialog_custom.findViewById(R.id.toggleFunctionLayout);
        CheckBox toggleStatusCheckBox = (CheckBox) dialog_custom.findViewById(R.id.toggleStatusCheckBox);
        if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
            if (CameraUtils.isSupportSceneToggleFunction(cd.function_bits) && checkWhenTriggerTime()) {
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                // Toggle and duration exclude each other. Checking toggle clears the duration box
                // and empties the field, and check_duration's listener clears toggle in turn.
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
            duration_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_duration.isChecked()) {
                        // Tapping the unit label cycles seconds, minutes, hours, then back to
                        // seconds. It only responds while the duration box is checked, and it
                        // clears the entered number so that it is re-validated against the new
                        // unit's limit.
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

        // Actuator flags take precedence over sensor flags. Within each group, the first matching
        // flag picks the title.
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

        RadioButton switch_on_radio = (RadioButton) dialog_custom.findViewById(R.id.switch_on_radio);
        RadioButton switch_off_radio = (RadioButton) dialog_custom.findViewById(R.id.switch_off_radio);
        if (1 == cmd_data.support_door_lock) {
            switch_on_radio.setText(R.string.unlock);
            switch_off_radio.setText(R.string.lock);
        }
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
                // For door locks, the "off" radio (labelled lock) maps to 255 and unlock maps to
                // 0. This is the reverse of the other devices.
                onoff = !switch_off_radio.isChecked() ? false : true;
                cmd_value = onoff ? 255 : 0;
            } else {
                onoff = !switch_on_radio.isChecked() ? false : true;
                cmd_value = onoff ? 255 : 0;
            }
            switch (cmd_data.cmd_class) {
                case 48:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    break;
                case 38:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    // Multilevel switch on is sent as 0x63 (99) rather than 255, overwriting the
                    // value written on the line above.
                    cmd_data.parameters[0] = (byte) (onoff ? 0x63 : 0);
                    break;

                case 37:
                    cmd_data.parameters[0] = (byte) cmd_value;
                    break;
                case 102:
                    cmd_data.parameters[0] = (byte) ((switch_on_radio.isChecked() || onoff) ? 0xff : 0x00);
                    break;
                // A color-class command is rewritten as a multilevel set (class 38, cmd 3, length
                // 3). After this, parse_Parameters sees it as a multilevel switch.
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
                    // For class 113, byte 4 selects which byte holds the state. 0x07 uses byte 3,
                    // while 0x06 and 0x05 use byte 5. Any other value leaves the parameters
                    // unchanged.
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
            // The check is repeated at confirm time because scene data could have changed while
            // the dialog was open. If it fails, the dialog closes without adding anything.
            boolean same_device_check = checkSceneItemSelectedState(1, null, cmd_data, true);
            if (same_device_check) {
                // parse_str is cleared first so that parse_Parameters rebuilds the description
                // from the updated bytes instead of appending to the old one.
                cmd_data.parse_str = "";
                cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, false, false);
                boolean check_time = (Utility.byteToBit(cd.function_bits[3]).get(0)) ? true : false;
                if (check_time) {
                    if (check_duration.isChecked()) {
                        // Returning here only skips adding the action. The dialog still closes,
                        // because the listener cannot keep it open.
                        if (time == null || time.equals("")) {
                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_cannot_be_empty).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                            }).setCancelButtonGone().create().show();
                            return;
                        } else {
                            // Integer.valueOf throws on text that is not a plain integer. A value
                            // of zero or below skips every branch, so remain_sec keeps its
                            // previous value and the action is still added.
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
                                        // Minutes are stored as the count plus 128 (bit 7 set), so
                                        // 5 minutes becomes 133. The 60 limit keeps the result at
                                        // 188 or less, so it fits in one unsigned byte.
                                        timeInt = timeInt + 128; //2^7 = 128
                                        cmd_data.remain_sec = timeInt;
                                        break;
                                    case 2: // hours.
                                        if (timeInt > 60) {
                                            new AlertCustomDialog(getActivity()).setTitle(R.string.duration_hour_set_range).setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                            }).setCancelButtonGone().create().show();
                                            return;
                                        }
                                        // Hours are stored as the count plus 192 (bits 7 and 6
                                        // set), so 3 hours becomes 195. The count is capped at 60,
                                        // so the largest stored value is 252, which still fits
                                        // below 255.
                                        timeInt = timeInt + 128 + 64; //2^7 = 128, 2^6 = 64
                                        cmd_data.remain_sec = timeInt;
                                        break;
                                }
                            }
                        }
                    } else {
                        if (toggleStatusCheckBox.isChecked()) {
                            // 255 marks the toggle action. It is reachable only when no duration
                            // is checked, because the two check boxes clear each other.
                            cmd_data.remain_sec = 255;
                        } else {
                            // With no duration and no toggle, the action applies immediately (0).
                            // This is only written when the controller advertises the duration
                            // bit. Otherwise remain_sec keeps whatever the incoming command
                            // already held.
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
     * Toggle is offered only when the scene was not opened from the hot-key source and its
     * schedule_method is 0, 1, 2 or 4.
     */
    private boolean checkWhenTriggerTime() {
        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
            return false;
        }
        int status = this.scene_single_data.schedule_method;
        return status == 0 || status == 1 || status == 2 || status == 4;
    }

    public AlertCustomDialog switch_multilevel_AlertDialog(final CmdStatus cmd_data, final Button button) {
        // check same device
        boolean same_device = checkSceneItemSelectedState(1, null, cmd_data, true);
        if (!same_device)
            return null;
        // set custom dialog view
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialog_custom = inflater.inflate(R.layout.zwave_push_temperature_dialog, null);

        final EditText temp_edit = (EditText) dialog_custom.findViewById(R.id.temp_edit);
        // At most four characters are accepted. parseInt below still throws on input such as "-"
        // or text that is not a number.
        temp_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        Spinner spinner = (Spinner) dialog_custom.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 0 maps to compare -1 and any other position maps to 1. compare
                // is left unset until the listener fires.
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
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity()).setTitle(title).setMessage(R.string.set_action_push_notification).setView(dialog_custom).setPositiveButton(R.string.ok, (dialog1, which) -> {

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
                // The value is parsed again from the field itself, not from the text that was
                // checked above.
                cmd_data.dialog_setting_input_value = Integer.parseInt(temp_edit.getText().toString());
                cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
                cmd_data.parse_str = "";
                cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
                scene_single_data.action_cmd_Status_list.add(cmd_data);
                scene_single_data.num_action++;
                finishAndSendSceneData();
            }
        }).setNegativeButton(R.string.cancel, (dialog13, which) -> {
        }).setCancelable(false).create();
        return dialog;
    }

}
