package com.cydenex.mCamView2.HDFragments;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import com.triggertrap.seekarc.SeekArc;
import java.util.concurrent.atomic.AtomicBoolean;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {

    private ZwaveSceneThenSeleteViewModel viewModel;
   
    CameraData cd;
    
    ZwaveSceneAllInfoData scene_single_data;

    int selectTime;

    boolean support_curtain = false;

    int smart_show;

    int routing_sensor_binary = -1;
    SeekBar switch_seek_bar;
    int muti_switch_value;

    public AlertCustomDialog switch_seekbar_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus  cmd_data) {

        // The dialog is built only when the selection check passes. Otherwise callers get null and
        // must handle it.
        if(false == checkSceneItemSelectedState(1,null,cmd_data,true)){
            return null;
        }

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_switch_muti_level_dialog, null);

        switch_seek_bar = (SeekBar) layout.findViewById(R.id.switch_muti_level_seekbar);
        final TextView muti_switch_txt = (TextView) layout.findViewById(R.id.muti_switch_value_txt);
        final TextView titleTxt = (TextView) layout.findViewById(R.id.title_txt);

        final RelativeLayout duration_layout = (RelativeLayout) layout.findViewById(R.id.duration_layout);
        final CheckBox check_duration = (CheckBox) layout.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = (EditText) layout.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = (TextView) layout.findViewById(R.id.duration_textview_time);

        Spinner spinner = (Spinner) layout.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner.setAdapter(adapter);

        final RelativeLayout dimmingTimeLayout = (RelativeLayout) layout.findViewById(R.id.dimming_time_layout);
        final EditText dimmingTimeEditText = (EditText) layout.findViewById(R.id.dimming_time_edit_text);
        final boolean hasDimmingTime = viewModel.hasDimmingTime(cmd_data.node_id);
        if(hasDimmingTime){
            dimmingTimeLayout.setVisibility(View.VISIBLE);
            // The & 0xFF reads the signed byte as 0..255, so a stored -1 shows as 255.
            dimmingTimeEditText.setText(String.valueOf(cmd_data.parameters[2] & 0xFF));
        }

        final RelativeLayout toggleFunctionLayout = layout.findViewById(R.id.toggleFunctionLayout);
        final CheckBox toggleStatusCheckBox = layout.findViewById(R.id.toggleStatusCheckBox);
        // Bit 0 of function_bits[3] turns on the duration and toggle controls. Without it the
        // duration row is hidden and remain_sec is left untouched on confirm.
        boolean ts_system = Utility.byteToBit(cd.function_bits[3]).get(0);  //smartview zwave system
        if(ts_system){
            boolean mSupportSceneToggleFunction = CameraUtils.isSupportSceneToggleFunction(cd.function_bits);
            if(mSupportSceneToggleFunction){
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                // Turning toggle on clears and disables the duration entry, and the duration
                // listener clears toggle in turn. This way at most one of them is active.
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
                    // Unit cycling works only while duration is checked. Each change of unit
                    // clears the entry so a number cannot be carried over into a different unit.
                    if(check_duration.isChecked()){

                        // selectTime cycles 0→1→2→0, meaning seconds, then minutes, then hours. It
                        // is a field, so the chosen unit carries over to later dialogs.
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

        final Button open_button = (Button) layout.findViewById(R.id.open_button);
        open_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch_seek_bar.setProgress(100);
                // The seek bar is set to 100 but the value is 99, the top level. The paths below
                // treat 99 as "100 %" for display.
                muti_switch_value = (int) 99;

            }
        });

        final Button close_button = (Button) layout.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch_seek_bar.setProgress(0);
                muti_switch_value = (int) 0;

            }
        });

        // For curtains the labels are swapped, because the displayed scale is the inverse of the
        // stored level.
        if(1 == cmd_data.support_curtain){
            open_button.setText(R.string.schedule_close_circuit);
            close_button.setText(R.string.schedule_open_circuit);
        }else{
            open_button.setText(R.string.on);
            close_button.setText(R.string.off);
        }

        if(1 == cmd_data.support_curtain){
            // This inverts the stored level for display. For example, a stored 30 shows as 70. A
            // stored 0 shows as 100, so the value becomes 100; a stored 1 becomes 99, which is
            // then shown as 100.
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
                muti_switch_value = seekBar.getProgress();
                if(1 == cmd_data.support_curtain){
                    // Curtains snap down to a multiple of 10 on release, so 47 becomes 40.
                    // Elsewhere the raw progress is kept.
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
                if(1 == cmd_data.support_curtain){
                    // While dragging, a curtain rounds to the nearest 10 instead, so 45 becomes 50
                    // and 44 becomes 40. Calling setProgress again is harmless, because a value
                    // that is already rounded maps to itself.
                    progress = adjustSeekbarScaleForCurtains(progress);
                    muti_switch_txt.setText(progress+" %");
                    switch_seek_bar.setProgress(progress);

                }else{
                    muti_switch_txt.setText(seekBar.getProgress()+" %");
                }
            }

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

        // In smart_show mode the level controls are hidden, and whatever muti_switch_value already
        // holds is what gets saved.
        if(smart_show == 1){
            switch_seek_bar.setVisibility(View.GONE);
            open_button.setVisibility(View.GONE);
            close_button.setVisibility(View.GONE);
            muti_switch_txt.setText(R.string.synchronize);
            muti_switch_txt.setTextSize(24);
        }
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
                    // A curtain reverses the scale: the seek bar shows how far it is open, while
                    // the stored value is the inverse. A value of 99 is first treated as 100 so it
                    // maps to 0, not 1.
                    if(cmd_data.support_curtain == 1){
                        if(muti_switch_value == 99){
                            muti_switch_value = 100;
                        }
                        muti_switch_value = Math.abs(muti_switch_value - 100);
                    }
                    // A level of 100 is capped at 0x63, which is 99. For example, after the
                    // curtain inversion a slider value of 0 becomes 100 and is stored as 99.
                    if(100 == muti_switch_value){
                        muti_switch_value = 0x63;
                    }
                    String trigger_duration_edit_string = trigger_duration_edit_text.getText().toString();

                    // This check runs again at confirm time because the state may have changed
                    // while the dialog was open. If it fails, the tap does nothing.
                    if(true == checkSceneItemSelectedState(1,null,cmd_data,true)){
                        cmd_data.dialog_setting_input_value = muti_switch_value;
                        cmd_data.parse_str = "";
                        // parameters[0] carries the level. parameters[1] carries the dimming time,
                        // but the initial text above was read from parameters[2]. parse_Parameters
                        // below rebuilds the displayed strings from these bytes.
                        cmd_data.parameters[0] = (byte) muti_switch_value;
                        if(hasDimmingTime){
                            try{
                                // Text that is not a number is ignored and parameters[1] keeps its
                                // old value. Anything above 255 is cut down to its low byte by the
                                // cast.
                                int dimmTimeData = Integer.valueOf(dimmingTimeEditText.getText().toString());
                                cmd_data.parameters[1] = (byte) dimmTimeData;
                            }catch (Exception e){

                            }
                        }

                        cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary,false,false);
                        boolean ts_system_now = Utility.byteToBit(cd.function_bits[3]).get(0);  //smartview zwave system
                        if(ts_system_now){
                            if(check_duration.isChecked()){
                                // Returning here closes the dialog without adding the action, so
                                // nothing is sent until the user opens the dialog again.
                                if(trigger_duration_edit_string==null||trigger_duration_edit_string.equals("")){
                                    new AlertCustomDialog(getActivity())
                                            .setTitle(R.string.duration_cannot_be_empty)
                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                            })
                                            .setCancelButtonGone().create().show();
                                    return;
                                }else{
                                    int trigger_duration_edit_int = Integer.valueOf(trigger_duration_edit_string);
                                    // A value of 0 leaves remain_sec as it was. A negative number
                                    // also falls through untouched, and non-numeric text makes
                                    // Integer.valueOf throw out of this click handler.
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
                                                // Seconds are stored unchanged, from 1 to 120.
                                                // Because minutes start at 129, every encoded
                                                // remain_sec value stays distinct by unit.
                                                cmd_data.remain_sec = trigger_duration_edit_int;
                                                break;
                                            case 1: //min
                                                if(trigger_duration_edit_int > 60){    //60min
                                                    new AlertCustomDialog(getActivity())
                                                            .setTitle(R.string.duration_min_set_range)
                                                            .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                                            })
                                                            .create().show();
                                                    // Minutes are stored as 128 plus the count, so the
                                                    // accepted range 1..60 maps to 129..188; for
                                                    // example, 5 minutes is stored as 133.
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
                                                    // Hours are stored as 192 plus the count, so 3 hours
                                                    // is stored as 195. The 60 limit checked above would
                                                    // give 252, which stays below the 0xff value used
                                                    // for toggle.
                                                    trigger_duration_edit_int =  trigger_duration_edit_int + 192;
                                                    cmd_data.remain_sec = trigger_duration_edit_int;
                                                }
                                                break;
                                        }
                                    }
                                }
                            }else{
                                if(toggleStatusCheckBox.isChecked()){
                                    // 0xff marks the toggle action and 0 means no duration. This
                                    // matches the listeners, which keep toggle and the duration
                                    // checkbox mutually exclusive.
                                    cmd_data.remain_sec = 0xff;
                                }else{
                                    cmd_data.remain_sec = 0;
                                }
                            }

                            // The action is appended only after every duration check has passed.
                            // num_action must be raised together with the list so the two stay in
                            // step.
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
     * This builds the thermostat action dialog. It returns null when the selection check fails.
     * Toggling the scale inside the dialog changes cd itself, so the choice outlasts the dialog.
     */
    public AlertCustomDialog THERMOSTAT_TEMPERATURE_DIALOG(final ZwaveSceneAllInfoData.CmdStatus cmd_data) {
        if(false == checkSceneItemSelectedState(1,null,cmd_data,true)){
            return null;
        }

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_thermostat_dialog, null);

        final EditText temperature_edit = (EditText) layout.findViewById(R.id.temperature_edit);
        TextView titleTxt = (TextView) layout.findViewById(R.id.title_txt);
        TextView messageTxt = (TextView) layout.findViewById(R.id.message_txt);

        temperature_edit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(4)
        });

        RelativeLayout seekArcLayout = layout.findViewById(R.id.seekArcLayout);
        final SeekArc seekArc = (SeekArc) layout.findViewById(R.id.seekArc);
        TextView progressText = layout.findViewById(R.id.progressText);
        TextView mLeftDegree = layout.findViewById(R.id.leftDegree);
        TextView mRightDegree = layout.findViewById(R.id.rightDegree);
        final ImageView thermostatBackground = layout.findViewById(R.id.thermostatBackground);
        final ImageView thermostat_on = layout.findViewById(R.id.thermostat_on);

        // The dial range is 43..82 in Fahrenheit and 6..28 in Celsius. changeThermostatProgress
        // clamps to these same bounds.
        mLeftDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "43°F" : "6°C");
        mRightDegree.setText(cd.temperature_scale_is_Celsius == 0 ? "82" : "28");

        final TextView mSwitchDegree = layout.findViewById(R.id.switchDegree);
        if (cd.temperature_scale_is_Celsius == 0) {
            mSwitchDegree.setText("°F");
        } else {
            mSwitchDegree.setText("°C");
        }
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

        ZwaveAllInfoData mZwaveAllInfoData = viewModel.getDeviceInfoById(cmd_data.node_id);
        AtomicBoolean mShowAirThermostat = new AtomicBoolean(false);
        AtomicBoolean mSupportOnOff = new AtomicBoolean(false);
        // When no device info is found, or airStatus is non-zero, the power state starts out as
        // on.
        if (mZwaveAllInfoData == null || mZwaveAllInfoData.airStatus != 0) {
            mShowAirThermostat.set(true);
        } else {
            mShowAirThermostat.set(false);
        }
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

        temperature_edit.setVisibility(View.GONE);
        seekArcLayout.setVisibility(View.VISIBLE);

        setupSeekArc(seekArc, progressText, cmd_data);

        return new AlertCustomDialog(getActivity())
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int tempInt = convertThermometerSeekArcProgressByScale(seekArc.getProgress());
                    if (true == checkSceneItemSelectedState(1, null, cmd_data, true)) {
                        // A thermostat that supports on/off gets a second action appended after
                        // the setpoint, carrying the power state. The setpoint is always added
                        // first.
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
                            mAddCmdStatus.generic = cmd_data.generic;
                            mAddCmdStatus.specific = cmd_data.specific;
                            mAddCmdStatus.node_id = cmd_data.node_id;
                            mAddCmdStatus.node_name = cmd_data.node_name;
                            mAddCmdStatus.cmdLen = 3;
                            // This is command class 0x40, command 3, with parameters[0] set to 1
                            // for on or 0 for off. The 25-byte array gives it the same length used
                            // for other parameters.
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
     * This clamps the temperature to the range for the current scale, then steps the arc up until
     * its converted value matches. It never steps down, so a target below the current position, or
     * one the conversion skips, keeps raising the progress with no bound in this loop.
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
     * This converts the stored value when its scale differs from the camera's and rewrites
     * scale_str to match. Converted results below zero are clamped to 0, while same-scale input is
     * only rounded; for example, 72°F shown in Celsius becomes 22.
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
}
