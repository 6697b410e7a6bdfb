package com.cydenex.mCamView2.HDFragments;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;
import java.util.Arrays;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {

    private AlertCustomDialog roomThenDailog;
    CameraData cd;
    private Handler roomHandler;
    // 0: seconds, 1: minutes, 2: hours
    int selectTime;
    private ZwaveSceneThenSeleteViewModel viewModel;
    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    ZwaveParseData zData_get = new ZwaveParseData();
    ZwaveSceneAllInfoData scene_single_data;

    private void setupSeekArc(SeekArc seekArc, TextView setProgressTxv, ZwaveSceneAllInfoData.CmdStatus cmdstatus) {
        String live_str = cmdstatus.live_str;
        // Throws NumberFormatException when live_str is not a whole number; this parsed value is
        // then replaced on the next line.
        int progress = Integer.valueOf(live_str);

        progress = getInitSeekProgress(cd, cmdstatus, Double.valueOf(cmdstatus.live_str));

        String temperature = String.valueOf(progress);
        // The check only tests for 0, so every other value is shown with the Celsius unit.
        if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
            temperature += "°F";
        } else {//Celsius
            temperature += "°C";
        }
        setProgressTxv.setText(temperature);
        changeThermostatProgress(seekArc, progress);
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                int progress_of_tempertaure = seekArc.getProgress();
                // The raw arc position is converted to degrees before display, so the label shows
                // a temperature, never the 0..100 position.
                progress_of_tempertaure = convertThermometerSeekArcProgressByScale(progress_of_tempertaure);
                String temperature = String.valueOf(progress_of_tempertaure);

                if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
                    temperature += "°F";
                } else {//Celsius
                    temperature += "°C";
                }
                setProgressTxv.setText(temperature);

            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

    }
    private int convertThermometerSeekArcProgressByScale(int progress) {
        // Any scale value other than 0 or 1 leaves both bounds at 0, so every progress converts to
        // 0.
        int max = 0, min = 0;
        if (cd.temperature_scale_is_Celsius == 0) {//Fahrenheit
            max = 82;
            min = 43;
        } else if (cd.temperature_scale_is_Celsius == 1) {//Celsius
            max = 28;
            min = 6;
        }

        //convert to temperaure
        float temperature = (float) ((max - min) * (progress / 100f));
        // Rounding happens before adding min so the result is a whole step within the range; the
        // cast on return then only drops a zero fraction.
        temperature = Math.round(temperature);
        temperature += min;
        return (int) temperature;
    }

    public AlertCustomDialog room_power_control_setting_AlertDialog(ZwaveRoomInfoData zRoomData, Button btn, boolean isGroupView) {
        AlertCustomDialog dialog;

        ZwaveSceneAllInfoData.CmdStatus cmdStatus = scene_single_data.createCmdStatusObj();
        cmdStatus.room_id = zRoomData.room_id;
        // Rejects a room that already has an action in this scene before any view is built; the
        // caller gets null instead of a dialog.
        if (!checkSceneItemSelectedState(0, zRoomData, cmdStatus, true)) return null;
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_scene_room_control_setting_dialog, null);
        final RadioButton power_on_btn_ = (RadioButton) v.findViewById(R.id.power_on_radio_btn);
        final RelativeLayout duration_layout_ = (RelativeLayout) v.findViewById(R.id.duration_layout);
        final CheckBox check_duration = (CheckBox) v.findViewById(R.id.duration_checkbox);
        final EditText trigger_duration_edit_text = (EditText) v.findViewById(R.id.trigger_duration_edit_text);
        final TextView duration_select_time = (TextView) v.findViewById(R.id.duration_textview_time);

        setColorPickerDialog(v, cmdStatus.room_id, isGroupView);

        RelativeLayout toggleFunctionLayout = (RelativeLayout) v.findViewById(R.id.toggleFunctionLayout);
        CheckBox toggleStatusCheckBox = (CheckBox) v.findViewById(R.id.toggleStatusCheckBox);

        // Bit 0 of function byte 3 marks duration support; the same test gates the duration UI
        // here, the duration handling on confirm and the color picker's duration layout.
        if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
            //Device support Toggle On/off Function
            if (CameraUtils.isSupportSceneToggleFunction(cd.function_bits)) {
                toggleFunctionLayout.setVisibility(View.VISIBLE);
                toggleStatusCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    if (b) {
                        check_duration.setChecked(false);
                        trigger_duration_edit_text.setEnabled(false);
                        trigger_duration_edit_text.setText("");
                    }
                });
            }

            duration_layout_.setVisibility(View.VISIBLE);
            trigger_duration_edit_text.setText("");
            duration_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_duration.isChecked()) {
                        // Each tap cycles the unit seconds, minutes, hours, then back to seconds;
                        // the entered number is cleared because the allowed range differs per
                        // unit.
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
                        }
                        trigger_duration_edit_text.setText("");
                    }
                }
            });
            check_duration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        trigger_duration_edit_text.setEnabled(true);
                        toggleStatusCheckBox.setChecked(false);
                    } else {
                        trigger_duration_edit_text.setEnabled(false);
                    }
                }
            });
        } else
            duration_layout_.setVisibility(View.GONE);


        String title;
        String message;
        if (isGroupView) {
            title = getResources().getString(R.string.group);
            message = getResources().getString(R.string.zwave_all_group_switch);
        } else {
            title = getResources().getString(R.string.zwave_room);
            message = getResources().getString(R.string.zwave_all_room_switch);
        }

        /**  ok event **/
        dialog = new AlertCustomDialog(getActivity()).setTitle(title)
                .setMessage(message)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    String trigger_duration_string = trigger_duration_edit_text.getText().toString();
                    // 255 means on and 0 means off in the first parameter byte.
                    int btn_state = (power_on_btn_.isChecked()) ? 255 : 0;

                    // switch binary set
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 37;
                    cmdStatus.cmd = 1;
                    // A fixed 25-byte buffer is used; only the first byte carries the power state.
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) btn_state;

                    // Checked again at confirm time because the action list may have changed while
                    // the dialog was open.
                    if (!checkSceneItemSelectedState(0, zRoomData, cmdStatus, true)) return;

                    if (Utility.byteToBit(cd.function_bits[3]).get(0)) {
                        if (check_duration.isChecked()) {
                            if (trigger_duration_string == null || trigger_duration_string.equals("")) {
                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_cannot_be_empty)
                                        .setPositiveButton(R.string.ok, (dialogInterface2, i2) -> {
                                        })
                                        .setCancelButtonGone()
                                        .create()
                                        .show();
                                return;
                            } else {
                                // Integer.valueOf throws NumberFormatException on text that is not
                                // a whole number or exceeds int range; only the empty string is
                                // caught above.
                                int trigger_duration = Integer.valueOf(trigger_duration_string);
                                // Zero or negative input matches no case here and leaves
                                // remain_sec at its value from createCmdStatusObj; the action is
                                // still added and sent below.
                                if (trigger_duration != 0 && trigger_duration > 0) {
                                    switch (selectTime) {
                                        case 0: {
                                            if (trigger_duration > 120) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_sec_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            // Seconds are stored as-is, 1..120, below the 128
                                            // minute offset so the ranges never overlap.
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                        case 1: {
                                            if (trigger_duration > 60) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_min_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            // Minutes are flagged by adding 128 to the count, so
                                            // 1..60 minutes is stored as 129..188 in remain_sec.
                                            trigger_duration = trigger_duration + 128;
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                        case 2: {
                                            if (trigger_duration > 60) {
                                                new AlertCustomDialog(getActivity()).setTitle(R.string.duration_hour_set_range).setPositiveButton(R.string.ok, (d, w) -> {
                                                }).setCancelButtonGone().create().show();
                                                return;
                                            }
                                            // Hours are flagged by adding 192 to the count, so
                                            // 1..60 hours is stored as 193..252; the 255 used for
                                            // toggle lies above this range.
                                            trigger_duration = trigger_duration + 192;
                                            cmdStatus.remain_sec = trigger_duration;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (toggleStatusCheckBox.isChecked()) {
                                // 255 marks toggle mode instead of a duration; the toggle and
                                // duration check boxes clear each other so only one of the two
                                // paths is reachable.
                                cmdStatus.remain_sec = 255; // toggle on/off
                            } else {
                                cmdStatus.remain_sec = 0; // no duration
                            }
                        }
                    } else {//mixed into power state
                        // Without the duration function bit, remain_sec is left untouched and only
                        // the button image changes to reflect the chosen on (255) or off (0)
                        // state.
                        if (cmdStatus.parameters[0] == 0) {
                            btn.setBackgroundResource(R.drawable.zwave_scene_room_close);
                        } else {
                            btn.setBackgroundResource(R.drawable.zwave_scene_room_open);
                        }
                    }

                    // The count is kept in step with the list by hand, so both must always be
                    // changed together.
                    scene_single_data.action_cmd_Status_list.add(cmdStatus);
                    scene_single_data.num_action++;

                    // Saves and closes the page, so only one action is added per dialog
                    // confirmation.
                    finishAndSendSceneData();

                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .setCancelable(false)
                .create();
        return roomThenDailog = dialog;

    }

    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveAllInfoData.CmdStatus zCmdstatus, int support_wall_switch) {
        // This sets the field on a separate object from createCmdStatusObj, not on the one
        // returned below; the returned copy keeps its default support_wall_switch.
        scene_single_data.createCmdStatusObj().support_wall_switch = support_wall_switch;
        ZwaveSceneAllInfoData.CmdStatus newcmdStatus = scene_single_data.createCmdStatusObj();
        newcmdStatus.device_support_type = zCmdstatus.device_support_type;
        newcmdStatus.routing_sensor_binary = zCmdstatus.routing_sensor_binary;
        newcmdStatus.generic = zCmdstatus.generic;
        newcmdStatus.specific = zCmdstatus.specific;
        newcmdStatus.cmd_on_off_status = zCmdstatus.cmd_on_off_status;
        newcmdStatus.cmdLen = zCmdstatus.cmdLen;
        newcmdStatus.cmd_class = zCmdstatus.cmd_class;
        newcmdStatus.cmd = zCmdstatus.cmd;
        // The parameter bytes are copied so later edits to the copy do not change the source
        // array; the source array must be non-null.
        newcmdStatus.parameters = Arrays.copyOfRange(zCmdstatus.parameters, 0, zCmdstatus.parameters.length);
        // Parsing runs last, after every field it reads has been copied.
        newcmdStatus.parse_Parameters(newcmdStatus.generic, newcmdStatus.specific, newcmdStatus.device_support_type, newcmdStatus.routing_sensor_binary, false, false);
        return newcmdStatus;
    }

    private void setColorPickerDialog(View v, int room_id, boolean isGroupView) {
        ImageView colorPicker = (ImageView) v.findViewById(R.id.colorPicker);
        RelativeLayout colorPickerLayout = (RelativeLayout) v.findViewById(R.id.colorPicker_layout);
        if (DeviceUtil.hasColorBlubForSceneRoom(room_id, zRoomData_get, zData_get)) {
            colorPickerLayout.setVisibility(View.VISIBLE);
        }
        colorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getActivity(), cd, zData_get, zRoomData_get, null, new ColorPickerDialog.SceneCallBack() {
                    @Override
                    public void onPositiveBtnClick(int rgb, int bgn, int wdn, int warmnessFromTemp, int remainSec) {
                        ZwaveSceneAllInfoData.CmdStatus cmdStatus = scene_single_data.createCmdStatusObj();
                        // These values are copied into parameters 1..14 after the leading 0x02;
                        // indexes 6, 8, 10, 12 and 14 are then overwritten with brightness, white
                        // level and the red, green and blue parts.
                        int[] params = {13, 51, 5, 5, 0, 0, 1, 0, 2, 99, 3, 99, 4, 99};
                        cmdStatus.cmd_class = 143;
                        cmdStatus.cmd = 1;
                        cmdStatus.cmdLen = 21;
                        cmdStatus.room_id = room_id;
                        // The 25-byte buffer holds the 15 bytes written from params plus the
                        // warmness command at 15..18.
                        cmdStatus.parameters = new byte[25];
                        cmdStatus.parameters[0] = 0x02;
                        for (int i = 0; i < params.length; i++) {
                            cmdStatus.parameters[i + 1] = (byte) params[i];
                        }
                        cmdStatus.parameters[6] = (byte) bgn;
                        cmdStatus.parameters[8] = (byte) wdn;
                        cmdStatus.parameters[10] = (byte) Color.red(rgb);
                        cmdStatus.parameters[12] = (byte) Color.green(rgb);
                        cmdStatus.parameters[14] = (byte) Color.blue(rgb);
                        // switch multilevel set for the warmness
                        cmdStatus.parameters[15] = 3;
                        cmdStatus.parameters[16] = 38;
                        cmdStatus.parameters[17] = 1;

                        // A warmness of 100 is sent as 99; all other values pass through
                        // unchanged.
                        int warm = warmnessFromTemp == 100 ? 99 : warmnessFromTemp;//this is for camera to send 100%
                        cmdStatus.parameters[18] = (byte) warm;
                        cmdStatus.remain_sec = remainSec;

                        scene_single_data.action_cmd_Status_list.add(cmdStatus);
                        scene_single_data.num_action++;

                        finishAndSendSceneData();
                    }
                });
                if (Utility.byteToBit(cd.function_bits[3]).get(0)) {//Support Duration Function
                    colorPickerDialog.showDurationLayout();
                }
                colorPickerDialog.setSupportWarm(DeviceUtil.hasSupportColorBlubWithWarm(room_id, zRoomData_get, zData_get));
                if (isGroupView)
                    colorPickerDialog.setColorPickerDialogTitleforGroup();
                colorPickerDialog.setZwaveSceneAllInfoData(scene_single_data);
                colorPickerDialog.createColorPickerDialog();
                colorPickerDialog.show();
                // The handler is sent message 0 right after the picker is shown, before the user
                // confirms anything.
                roomHandler.sendEmptyMessage(0);

            }
        });
    }

    public void finishAndSendSceneData() {
        Intent i = new Intent();

        // Chooses whether the result is stored as a hotkey or as a scene before the page closes
        // with RESULT_OK.
        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
            viewModel.updateHotkeyInfo(scene_single_data);
        } else {
            viewModel.updateSceneInfo(scene_single_data);
        }

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Returns false when the new action conflicts with one already in the scene. state 0 compares
     * rooms, 1 compares devices by node and command, 2 compares camera values; any other state
     * always passes.
     */
    public boolean checkSceneItemSelectedState(int state, ZwaveRoomInfoData zRoomData, ZwaveSceneAllInfoData.CmdStatus cmdStatus, boolean showToast) {

        // sequencer functions skip the check once isSequencerExited() holds
        if (isSequencerFunc(state)) {
            if (isSequencerExited()) {
                return true;
            }
        }

        boolean multi_channel_is_ok = false;
        ArrayList<ZwaveSceneAllInfoData.CmdStatus> cmd_Status_list = scene_single_data.action_cmd_Status_list;
        int size = cmd_Status_list.size();
        for (int i = 0; i < size; i++) {
            ZwaveSceneAllInfoData.CmdStatus itr_cmd = cmd_Status_list.get(i);

            switch (state) {
                case 0: {
                    if (cmdStatus.room_id == itr_cmd.room_id) {
                        if (showToast) {
                            // Dialog code 32 is the shared conflict message; code 35 is used only
                            // when the existing item has command class 153.
                            createDialog(32);
                        }
                        return false;
                    }
                }
                break;
                case 1: {
                    if (cmdStatus.node_id == itr_cmd.node_id
                            && (cmdStatus.cmd_class == itr_cmd.cmd_class)
                            && (cmdStatus.cmdLen == itr_cmd.cmdLen)
                            && (cmdStatus.parse_str.equalsIgnoreCase(itr_cmd.parse_str))
                    ) {
                        if (cmdStatus.cmd_class == 96
                                && checkIsUseMultiChannelCommand(cmdStatus.node_id)
                        ) {
                            // For an IR controller on command class 96, a match on node and
                            // command is still allowed when checkZmoteChannelIsSelected passes.
                            multi_channel_is_ok = checkZmoteChannelIsSelected(cmdStatus, itr_cmd);
                        }
                        if (showToast && !multi_channel_is_ok) {
                            createDialog(32);
                        }

                        return multi_channel_is_ok;
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id &&
                                    viewModel.getDeviceInfoById(cmdStatus.node_id).zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                        if (
                                (cmdStatus.cmd_class == 96 && itr_cmd.cmd_class == 96 && cmdStatus.parameters[0] == 2)
                                        ||
                                        (cmdStatus.cmd_class == 96 && itr_cmd.cmd_class == 143 && cmdStatus.parameters[0] == 1)
                        ) {
                            if (showToast) createDialog(32);
                            return false;
                        }
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 143)
                    ) {
                        // A ZXT310 may take more actions on the same node; for other devices a
                        // class 143 entry blocks the node.
                        if (SceneUtil.checkIsZXT310(itr_cmd.parameters)) {//exception for ZXT310
                            return true;
                        } else {
                            if (showToast) createDialog(32);
                            return false;
                        }
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 113)
                    ) {
                        if (showToast) createDialog(32);
                        return false;
                    } else if (
                            cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 64 && checkisAircon(cmdStatus.node_id))
                    ) {
                        if (showToast) createDialog(32);
                        return false;
                    } else if (
                            (CameraUtils.isSupportMultiChannelInSignalCommand(cd.function_bits)) &&
                                    cmdStatus.node_id == itr_cmd.node_id
                                    && (itr_cmd.cmd_class == 96)
                                    && (itr_cmd.cmd == 153)
                                    && (cmdStatus.parameters[2] == itr_cmd.parameters[0])

                    ) {
                        if (showToast) createDialog(32);
                        return false;
                    } else if (
                            cmdStatus.cmd_class == 96
                                    && cmdStatus.node_id == itr_cmd.node_id &&
                                    checkIsUseMultiChannelCommand(cmdStatus.node_id)
                    ) {
                        multi_channel_is_ok = checkZmoteChannelIsSelected(cmdStatus, itr_cmd);
                        if (showToast && !multi_channel_is_ok) {
                            createDialog(32);
                        }
                        return multi_channel_is_ok;
                    }
                }
                break;
                case 2: {
                    if (cmdStatus.camera_value == itr_cmd.camera_value) {
                        if (showToast) {
                            if (itr_cmd.cmd_class == 153) {
                                createDialog(35);
                            } else {
                                createDialog(32);
                            }
                        }

                        // Class 153 only conflicts when the command also matches; the dialog above
                        // is already shown even when true is returned.
                        if (cmdStatus.cmd_class == 153) {//exception to Lighting
                            if (cmdStatus.cmd == itr_cmd.cmd) {
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
                // State 2 with no match falls through into default and breaks, so scanning
                // continues.
                default:
                    break;
            }
        }
        return true;

    }

    /**
     * Compares the new status with every listed entry on the same node, not only with itr_cmd;
     * returns true when no entry blocks it.
     */
    private boolean checkZmoteChannelIsSelected(ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveSceneAllInfoData.CmdStatus itr_cmd) {
        ArrayList<ZwaveSceneAllInfoData.CmdStatus> cmd_Status_list = scene_single_data.action_cmd_Status_list;
        for (ZwaveSceneAllInfoData.CmdStatus itr : cmd_Status_list) {
            if (cmdStatus.node_id == itr.node_id) {
                // The mask reads the byte as unsigned, so 148 matches the stored byte value.
                if ((cmdStatus.parameters[2] & 0xff) == 148 && itr_cmd.cmd_class == 255 && itr_cmd.cmd == 248) {
                    if (cmdStatus.parameters[0] == itr.parameters[0]) {
                        return true;
                    }
                } else {
                    if (itr.cmd_class != 255 && cmdStatus.parameters[0] == itr.parameters[1]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only the first device record with this node id is checked; the break stops the search even
     * when no thermostat entry is found.
     */
    private boolean checkisAircon(int node_id) {
        for (ZwaveAllInfoData localzData : zData_get.ZwaveAllInfoDataArray) {
            if (localzData.node_id == node_id) {
                for (ZwaveAllInfoData.CmdStatus cmdStatus : localzData.cmd_Status_list) {
                    if (cmdStatus.support_thermostat > 0) {
                        Log.i("DevTest", "checkisAircon nodeId:"+node_id+" is Aircon");
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * An unknown node id is treated as not using multi-channel commands.
     */
    private boolean checkIsUseMultiChannelCommand(int node_id) {
        for (ZwaveAllInfoData localzData : zData_get.ZwaveAllInfoDataArray) {
            if (localzData.node_id == node_id) {
                return DeviceUtil.isIRController(localzData.device_type);
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Log.i("SceneThenSelection","ACTION_UP~~");
        }else if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i("SceneThenSelection","ACTION_DOWN~~");
        }
        // Returning true consumes every touch, so the view's own click handling never sees these
        // events.
        return true;
    }
    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveSceneAllInfoData.CmdStatus dst, ZwaveAllInfoData.CmdStatus zCmdstatus, int support_wall_switch) {
        // A null dst gets a new object from the scene, so callers may either reuse an existing
        // status or ask for a new one.
        if (dst == null) dst = scene_single_data.createCmdStatusObj();

        dst.support_wall_switch = support_wall_switch;
        dst.device_support_type = zCmdstatus.device_support_type;
        dst.routing_sensor_binary = zCmdstatus.routing_sensor_binary;
        dst.generic = zCmdstatus.generic;
        dst.specific = zCmdstatus.specific;
        dst.cmd_on_off_status = zCmdstatus.cmd_on_off_status;
        dst.cmdLen = zCmdstatus.cmdLen;
        dst.cmd_class = zCmdstatus.cmd_class;
        dst.cmd = zCmdstatus.cmd;
        dst.parameters = Arrays.copyOfRange(zCmdstatus.parameters, 0, zCmdstatus.parameters.length);
        dst.parse_Parameters(dst.generic, dst.specific, dst.device_support_type, dst.routing_sensor_binary, false, false);
        return dst;
    }


}
