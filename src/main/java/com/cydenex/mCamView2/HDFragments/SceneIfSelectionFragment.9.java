package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;

public class SceneIfSelectionFragment extends SVFragment {

    private ZwaveSceneIfSeleteViewModel viewModel;

    ZwaveSceneAllInfoData scene_single_data;
    ZwaveParseData zData_get = new ZwaveParseData();
    int multi_num;
    int routing_sensor_binary = -1;
    boolean support_curtain = false;
    int muti_switch_value;
    SeekBar switch_seek_bar;

    //set zwave binary switch parameter, push notification, etc.
    public AlertCustomDialog switch_binary_AlertDialog(ZwaveSceneAllInfoData.CmdStatus cmd_data) {

        //check the scene limit rule first.
        if (!checkSceneItemSelectedState(1, null, cmd_data, true)) {
            // Returns null when the scene is already at its limit, so callers must check for null
            // before showing the dialog.
            return null;
        }
        View binary_layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_switch_condition_push, null);
        TextView textView = binary_layout.findViewById(R.id.textView);
        textView.setText(getResources().getString(R.string.set_trigger_push_notification));

        RadioButton switch_on_radio = binary_layout.findViewById(R.id.switch_on_radio);
        RadioButton switch_off_radio = binary_layout.findViewById(R.id.switch_off_radio);
        // Radio labels follow device type in priority order; the first matching flag wins and the
        // other cases keep the layout defaults.
        if (1 == cmd_data.support_window_door) {
            switch_on_radio.setText(getString(R.string.schedule_open_circuit));
            switch_off_radio.setText(getString(R.string.schedule_close_circuit));
        } else if (1 == cmd_data.support_curtain) {
            switch_on_radio.setText(getString(R.string.schedule_open_circuit));
            switch_off_radio.setText(getString(R.string.close));
        } else if (1 == cmd_data.support_door_lock) {
            switch_on_radio.setText(R.string.unlock);
            switch_off_radio.setText(R.string.lock);
        } else if (1 == cmd_data.support_remote_control) {
            switch_on_radio.setText(R.string.click);
            switch_off_radio.setText(R.string.held);
        } else if (1 == cmd_data.support_multichannal_switch
                && DeviceUtil.isNessZone(viewModel.getDeviceInfo(cmd_data.node_id).manufacturerId)) {
            switch_on_radio.setText(R.string.unsealed);
            switch_off_radio.setText(R.string.sealed);
        }

        RelativeLayout trigger_after_layout = binary_layout.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);
        EditText trigger_after_edit_text = binary_layout.findViewById(R.id.trigger_after_edit_text);
        String remain_sec = "" + cmd_data.remain_sec;
        trigger_after_edit_text.setText(remain_sec);

        String switch_binary_title;
        if ((1 == cmd_data.support_switch) || (1 == cmd_data.support_door_lock) || (1 == cmd_data.support_alarm)
                || (1 == cmd_data.support_buzzer) || (1 == cmd_data.support_multichannal_switch)
                || (1 == cmd_data.support_garage)) {

            switch_binary_title = getResources().getString(R.string.zwave_device_switch);
            if (1 == cmd_data.support_door_lock) {
                switch_binary_title = getResources().getString(R.string.zwave_device_door_lock);
            } else if ((1 == cmd_data.support_alarm) || (1 == cmd_data.support_buzzer)) {
                switch_binary_title = getResources().getString(R.string.zwave_device_siren);
            } else if (1 == cmd_data.support_garage) {
                switch_binary_title = getResources().getString(R.string.zwave_device_barrier);
            }

        } else if (1 == cmd_data.support_remote_control) {
            switch_binary_title = getResources().getString(R.string.scene_activation);

        } else {
            switch_binary_title = getResources().getString(R.string.zwave_device_sensor);

            if (1 == cmd_data.support_tamper) {
                switch_binary_title = getResources().getString(R.string.zwave_device_tamper);

            } else if (1 == cmd_data.support_battery) {
                switch_binary_title = getResources().getString(R.string.zwave_device_battery);

            } else if (1 == cmd_data.support_temperature) {
                switch_binary_title = getResources().getString(R.string.zwave_device_temperature);

            } else if (1 == cmd_data.support_humidity) {
                switch_binary_title = getResources().getString(R.string.zwave_device_humidity);

            } else if (1 == cmd_data.support_luminance) {
                switch_binary_title = getResources().getString(R.string.zwave_device_luminance);

            } else if (1 == cmd_data.support_power_meter) {
                switch_binary_title = getResources().getString(R.string.zwave_device_power_meter);

            } else if (1 == cmd_data.support_window_door) {
                switch_binary_title = getResources().getString(R.string.zwave_device_door_window);

            } else if (1 == cmd_data.support_smoke) {
                switch_binary_title = getResources().getString(R.string.zwave_device_smoke);

            } else if (1 == cmd_data.support_motion) {
                switch_binary_title = getResources().getString(R.string.zwave_device_motion);

            } else if (1 == cmd_data.support_water) {
                switch_binary_title = getResources().getString(R.string.zwave_device_water);

            } else if (1 == cmd_data.support_panic) {
                switch_binary_title = getResources().getString(R.string.zwave_device_panic);

            } else if (1 == cmd_data.support_intrusion) {
                switch_binary_title = getResources().getString(R.string.zwave_device_intrusion);

            } else if (1 == cmd_data.support_co) {
                switch_binary_title = getResources().getString(R.string.zwave_device_co);

            } else if (1 == cmd_data.support_tilt_detection) {
                switch_binary_title = getResources().getString(R.string.zwave_device_tilt);

            } else if (1 == cmd_data.support_doorbell_click_alarm) {
                switch_binary_title = getResources().getString(R.string.zwave_device_doorbell_button);

            } else if (1 == cmd_data.support_general_purpose) {
                // Mold detection is found by scanning the cached device list for this node; if
                // nothing matches, the title stays as the generic sensor title.
                for (ZwaveAllInfoData zwaveAllInfoData : zData_get.ZwaveAllInfoDataArray) {
                    if (cmd_data.node_id == zwaveAllInfoData.node_id) {
                        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
                            // This tests the outer cmd_data class on every pass, so the inner loop
                            // only matters for binary sensor class 0x30.
                            if (cmd_data.cmd_class == 0x30) {
                                if (0 < cmdStatus.support_mold_detection) {
                                    switch_binary_title = getResources().getString(R.string.zwave_device_mold_detector);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

            } else if (1 == cmd_data.support_inactive_alarm) {
                switch_binary_title = getResources().getString(R.string.zwave_device_inactive_alarm);

            }

        }

        final CheckBox checkBox = binary_layout.findViewById(R.id.checkBox);
        // The delay field stays disabled until the checkbox is ticked, so the current remain_sec
        // is shown but cannot be edited.
        trigger_after_edit_text.setEnabled(false);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    // Unticking resets the delay to 0 so that hidden old input is not saved.
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setTitle(switch_binary_title)
                .setView(binary_layout)
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    // send button click
                    InputMethodManager imm = (InputMethodManager) binary_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    //check is the edit text empty?
                    String edit_text = trigger_after_edit_text.getText().toString();

                    // getText().toString() does not return null for an EditText, so in practice
                    // only the empty case applies.
                    if (null == edit_text || edit_text.equalsIgnoreCase("")) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                    return;
                                })
                                .setCancelButtonGone()
                                .show();
                        return;
                    }

                    //input value 1 hour : 3600 seconds, if exceed the value, show error.
                    if (3600 < Integer.parseInt(edit_text)) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                    return;
                                })
                                .setCancelButtonGone()
                                .show();
                        return;
                    }
                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());

                    // Default state byte: 0xFF when on, 0 when off; some classes below override
                    // this mapping.
                    int tmp_value = 0xFF;
                    boolean switch_checked = false;
                    //1.if off:write 0
                    //2.if on:write 0xFF
                    if (1 == cmd_data.support_door_lock) {
                        // For door locks the radios are inverted: "lock" (off radio) is the 0xFF
                        // value and "unlock" gives 0.
                        switch_checked = switch_off_radio.isChecked();
                        tmp_value = switch_checked ? 0xFF : 0;
                    } else {
                        switch_checked = switch_on_radio.isChecked();
                        tmp_value = switch_checked ? 0xFF : 0;
                    }

                    //save the value to if selection info by cmd class
                    switch (cmd_data.cmd_class) {
                        // Scene Activation class: stores 1 for the "on" radio and 2 for the "off"
                        // radio, not an on/off byte.
                        case 0x2B:
                            if (switch_on_radio.isChecked()) {
                                cmd_data.parameters[0] = 1;
                            } else {
                                cmd_data.parameters[0] = 2;
                            }
                            break;
                        case 0xFE:
                            if (switch_on_radio.isChecked()) {
                                cmd_data.parameters[0] = -1;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        case 0x60:
                            // switch_checked may already be true from the door lock branch; this
                            // only ever sets it, never clears it.
                            if (switch_on_radio.isChecked()) {
                                switch_checked = true;
                            }

                            // Multi-channel encapsulated notification (inner class 113): the event
                            // byte in parameters[8] decides which byte gets the state.
                            if (113 == cmd_data.parameters[2]) {
                                switch (cmd_data.parameters[8]) {
                                    case 0x01:
                                    case 0x02:
                                    case 0x05:
                                    case 0x07:
                                    case 0x12:
                                        if (switch_checked) {
                                            cmd_data.parameters[7] = -1;
                                        } else {
                                            cmd_data.parameters[7] = 0;
                                        }
                                        break;
                                    case 0x06:
                                        if (switch_checked) {
                                            cmd_data.parameters[9] = 0x16;
                                        } else {
                                            cmd_data.parameters[9] = 0x17;
                                        }
                                        break;
                                }
                            } else {
                                // Plain multi-channel target: parameters[0] is the endpoint,
                                // parameters[3] is 3 and parameters[4] the value; a multilevel
                                // inner class (38) uses 99 as full on instead of 0xFF.
                                if (switch_checked) {
                                    cmd_data.parameters[0] = (byte) multi_num;
                                    cmd_data.parameters[1] = 0;
                                    cmd_data.parameters[3] = 3;
                                    if (38 == cmd_data.parameters[2]) {
                                        cmd_data.parameters[4] = 99;
                                    } else {
                                        cmd_data.parameters[4] = (byte) 0xFF;
                                    }
                                } else {
                                    cmd_data.parameters[0] = (byte) multi_num;
                                    cmd_data.parameters[1] = 0;
                                    cmd_data.parameters[3] = 3;
                                    cmd_data.parameters[4] = 0;
                                }
                            }
                            break;
                        case 48:
                            if (switch_on_radio.isChecked()) {
                                cmd_data.parameters[0] = (byte) 0xFF;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        case 113:
                            // Notification event in parameters[4] picks the target byte: events
                            // 0x01, 0x02, 0x05, 0x07 and 18 write 0xFF/0 to parameters[3], while
                            // event 0x06 writes 0x16 or 0x17 to parameters[5] instead.
                            switch (cmd_data.parameters[4]) {
                                case 0x01:
                                case 0x02:
                                case 0x05:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                                case 0x06:
                                    if (switch_checked) {
                                        cmd_data.parameters[5] = (byte) 0x16;
                                    } else {
                                        cmd_data.parameters[5] = (byte) 0x17;
                                    }
                                    break;
                                case 0x07:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                                case 18:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                            }
                            break;
                        case 37:
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 38:
                            // Multilevel switch caps "on" at 99, since 0xFF is not used as a level
                            // here.
                            if (switch_checked) {
                                tmp_value = 99;
                            }
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 0x66:
                            // Barrier class: the door lock branch can leave switch_checked true
                            // even when the on radio is not checked, so either one means open.
                            if (switch_on_radio.isChecked() || switch_checked) {
                                cmd_data.parameters[0] = (byte) 0xFF;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        // This class is rewritten as class 0x26, command 3, length 3 before
                        // saving, so the stored event is a multilevel report with 99 for on.
                        case 0x33:
                            if (switch_checked) {
                                cmd_data.parameters[0] = (byte) 99;
                            } else {
                                cmd_data.parameters[0] = (byte) tmp_value;
                            }
                            cmd_data.cmdLen = 3;
                            cmd_data.cmd_class = 0x26;
                            cmd_data.cmd = 3;
                            break;
                        case 0x62:
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 0x9C:
                            cmd_data.parameters[2] = (byte) tmp_value;
                            break;
                    }
                    // Multi-channel events skip the second limit check and the parse step and are
                    // added as they are.
                    if (cmd_data.cmd_class == 0x60) {
                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;
                        finishAndSendSceneData();
                    } else {
                        // The limit rule is checked again, because the list may have changed while
                        // the dialog was open.
                        if (checkSceneItemSelectedState(1, null, cmd_data, true)) {
                            // parse_str is cleared so parse_Parameters rebuilds the display text
                            // from the new parameters.
                            cmd_data.parse_str = "";
                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type,
                                    cmd_data.routing_sensor_binary, false, false);
                            scene_single_data.event_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_event++;

                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager imm = (InputMethodManager) binary_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
                })
                .setCancelable(false).create();

        return alertCustomDialog;
    }

    //set zwave multi level switch parameter, push notification, etc.
    public AlertCustomDialog switch_seekbar_AlertDialog(ZwaveSceneAllInfoData.CmdStatus cmd_data) {

        //check the scene limit rule first.
        if (!checkSceneItemSelectedState(1, null, cmd_data, true)) {
            // Returns null when the scene limit rule rejects this item; callers must handle null.
            return null;
        }

        View seekbar_layout = LayoutInflater.from(getActivity()).inflate(
                R.layout.zwave_switch_muti_level_dialog, null);

        TextView textView = seekbar_layout.findViewById(R.id.textView);

        //spinner big than and less than.
        Spinner zwave_spinner = seekbar_layout.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        zwave_spinner.setAdapter(adapter);
        zwave_spinner.setVisibility(View.VISIBLE);
        zwave_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Spinner position 0 stores compare = -1 and any other position stores 1; the
                // meaning of each position comes from the array resource order.
                if (position == 0) {
                    cmd_data.compare = -1;
                } else {
                    cmd_data.compare = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        switch_seek_bar = seekbar_layout.findViewById(R.id.switch_muti_level_seekbar);
        final TextView muti_switch_txt = seekbar_layout.findViewById(R.id.muti_switch_value_txt);
        final TextView title_txt = seekbar_layout.findViewById(R.id.title_txt);

        RelativeLayout trigger_after_layout = seekbar_layout.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);
        EditText trigger_after_edit_text = seekbar_layout.findViewById(R.id.trigger_after_edit_text);
        String remain_sec = "" + cmd_data.remain_sec;
        trigger_after_edit_text.setText(remain_sec);

        CheckBox checkBox = seekbar_layout.findViewById(R.id.checkBox);
        //dimming time controls
        RelativeLayout dimmingTimeLayout = seekbar_layout.findViewById(R.id.dimming_time_layout);
        final EditText dimming_time_edit_text = seekbar_layout.findViewById(R.id.dimming_time_edit_text);

        trigger_after_edit_text.setEnabled(false);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        String switch_muti_title = getResources().getString(R.string.dimmer_control);
        title_txt.setText(title_txt.getText().toString() + " " +
                getResources().getString(R.string.vsettings_control));
        Button open_button = seekbar_layout.findViewById(R.id.open_button);
        open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Open" moves the bar to 100 but stores 99, the top level used for this device
                // value.
                switch_seek_bar.setProgress(100);
                muti_switch_value = 99;
            }
        });

        Button close_button = seekbar_layout.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch_seek_bar.setProgress(0);
                muti_switch_value = 0;
            }
        });

        if (1 == cmd_data.support_curtain) {
            switch_muti_title = getResources().getString(R.string.zwave_device_curtain);
            // Curtains swap the button labels because the curtain scale runs the other way; the
            // value is inverted with |v - 100| below.
            open_button.setText(R.string.schedule_close_circuit);
            close_button.setText(R.string.schedule_open_circuit);
        } else {
            open_button.setText(R.string.on);
            close_button.setText(R.string.off);
        }

        if (1 == cmd_data.support_curtain) {
            // muti_switch_value holds the device level; curtains show 100 minus it. Example: a
            // stored level of 30 is shown as 70 %.
            switch_seek_bar.setProgress(Math.abs(muti_switch_value - 100));
            muti_switch_value = Math.abs(muti_switch_value - 100);
            // After inversion a level of 1 gives 99, which is shown as 100 %.
            if (muti_switch_value == 99) {
                muti_switch_txt.setText("100 %");
                switch_seek_bar.setProgress(100);
            } else {
                muti_switch_txt.setText(muti_switch_value + " %");
            }
        } else {
            // A device level of 99 means full, so it is shown as 100 %.
            if (muti_switch_value == 99) {
                switch_seek_bar.setProgress(100);
                muti_switch_txt.setText("100 %");
            } else {
                switch_seek_bar.setProgress(muti_switch_value);
                muti_switch_txt.setText(muti_switch_value + " %");
            }
        }

        switch_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                //adjust the scale of 10 for curtains
                int adjusted_progress = 0;
                if (1 == cmd_data.support_curtain) {
                    // Curtain progress snaps to the nearest 10 while dragging. Example: 34 gives
                    // 30, 35 gives 40. Calling setProgress inside this listener fires it again,
                    // but the snapped value maps to itself, so the calls stop.
                    adjusted_progress = (0 == progress) ? 0 : (int) ((progress / 10.0) + 0.5) * 10;
                    muti_switch_txt.setText(adjusted_progress + " %");
                    switch_seek_bar.setProgress(adjusted_progress);
                } else {
                    muti_switch_txt.setText(seekBar.getProgress() + " %");
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Empty is good
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                muti_switch_value = seekBar.getProgress();
                if (1 == cmd_data.support_curtain) {
                    // On release a curtain value is rounded down to a multiple of 10 (for example
                    // 37 gives 30), unlike the round-to-nearest used while dragging.
                    muti_switch_value = (seekBar.getProgress() / 10) * 10;//round down to a multiple of 10.
                }
                seekBar.setProgress(muti_switch_value);
            }
        });

        // This dialog only shows the trigger condition section; the direct control layout and its
        // title are hidden.
        seekbar_layout.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
        seekbar_layout.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        title_txt.setVisibility(View.GONE);

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setTitle(switch_muti_title)
                .setView(seekbar_layout)
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    InputMethodManager imm = (InputMethodManager) seekbar_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    //check is the edit text empty?
                    String edit_text = trigger_after_edit_text.getText().toString();
                    if (null == edit_text || edit_text.equalsIgnoreCase("")) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {})
                                .create()
                                .show();
                        return;
                    }

                    //input value 1 hour : 3600 seconds, if exceed the value, show error.
                    if (3600 < Integer.parseInt(edit_text)) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {})
                                .create()
                                .show();
                        return;
                    }

                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());

                    // Turn the displayed curtain percent back into a device level: 99 is treated
                    // as 100 first, so displayed 70 gives 30 and displayed 100 gives 0.
                    if (1 == cmd_data.support_curtain) {
                        if (muti_switch_value == 99) {
                            muti_switch_value = 100;
                        }
                        muti_switch_value = Math.abs(muti_switch_value - 100);
                    }
                    // 100 is not stored as a level; full on is saved as 99.
                    if (100 == muti_switch_value) {
                        muti_switch_value = 99;
                    }
                    // For multi-channel events parameters[4] is written only when the inner class
                    // is multilevel (38); otherwise it keeps its old content.
                    if (cmd_data.cmd_class == 0x60) {

                        cmd_data.parameters[0] = (byte) multi_num;
                        cmd_data.parameters[1] = 0;
                        cmd_data.parameters[3] = 3;
                        if (38 == cmd_data.parameters[2]) {
                            // Never true here, because 100 was already mapped to 99 above; the
                            // else branch is the one that stores the level.
                            if (muti_switch_value >= 100) {
                                cmd_data.parameters[4] = 99;

                            } else {
                                cmd_data.parameters[4] = (byte) (muti_switch_value & 0xff);
                            }
                        }

                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;
                        finishAndSendSceneData();
                    } else {
                        if (checkSceneItemSelectedState(1, null, cmd_data, true)) {
                            cmd_data.dialog_setting_input_value = muti_switch_value;
                            cmd_data.parse_str = "";
                            // The level is kept in dialog_setting_input_value and in parameters[0]
                            // before parsing, so the display text matches the value that is saved.
                            cmd_data.parameters[0] = (byte) (muti_switch_value & 0xff);

                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type,
                                    cmd_data.routing_sensor_binary, false, false);
                            scene_single_data.event_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_event++;

                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {})
                .setCancelable(false)
                .create();

        return alertCustomDialog;
    }

}
