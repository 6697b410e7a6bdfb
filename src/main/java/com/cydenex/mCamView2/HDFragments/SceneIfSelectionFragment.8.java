package com.cydenex.mCamView2.HDFragments;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.Button;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AbusGatewaySceneAlarmDialog;
import com.cydenex.utility.Dialog.AbusGatewaySceneDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.FanControllerSceneSettingDialog;
import com.cydenex.utility.Dialog.NessAlarmStatusDialog;
import com.cydenex.utility.Dialog.YaleDoorLockSceneDialog;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;

public class SceneIfSelectionFragment extends SVFragment {
    CameraData cd;
    int multi_num;
    ZwaveParseData zData_get = new ZwaveParseData();
    ZwaveSceneAllInfoData scene_single_data;

    int all_no_show;
    int confirmed_divece_quantity;
    int smart_show;
    private ZwaveSceneIfSeleteViewModel viewModel;

    /**
     * Picks the icon for one scene-if device status, or, after selection, opens the
     * dialog that fits the capabilities the device supports.
     */
    public AlertCustomDialog update_button_image_and_show_diaLog(ZwaveSceneAllInfoData.CmdStatus status, Button button, boolean after_selection) {
        // Stays null for branches that only set an icon. A non-null value is returned so the
        // caller can show it.
        AlertCustomDialog sensor_dialog = null;
        // While all_no_show is 1, only wall-controller statuses may be picked; any other device
        // gets a warning and falls through to return null.
        if(all_no_show ==1 && status.support_wall_controller != 1) {
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.smart_button_no_choose_for_others_device)
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        }else if (1 == status.support_smoke) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {//0x01: on
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
            } else {
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));
            }
        } else if (1 == status.support_general_purpose) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
            else {
                // Mold detection is looked up from the full device list by node id. Only a status
                // of command class 48 can set the flag, and the inner loop stops at the first
                // entry once it is set.
                for (ZwaveAllInfoData ZwaveAllInfoDataArray : zData_get.ZwaveAllInfoDataArray) {
                    if (ZwaveAllInfoDataArray.node_id == status.node_id) {
                        int support_mold_detection = 0;
                        for (ZwaveAllInfoData.CmdStatus cmdStatus_in : ZwaveAllInfoDataArray.cmd_Status_list) {
                            // The check is on the incoming status's class, while
                            // support_mold_detection is read from each entry in the list.
                            if (status.cmd_class == 48) {
                                if (cmdStatus_in.support_mold_detection > 0) {
                                    support_mold_detection = 1;
                                }
                            }
                            if (support_mold_detection == 1) {
                                if (0 != status.cmd_on_off_status) {
                                    button.setBackgroundResource(R.drawable.zwave_mold_on_info);
                                } else {
                                    button.setBackgroundResource(R.drawable.zwave_mold_off_info);
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } else if(status.cmd_class == 0xFE && status.support_inactive_alarm > 0){
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        }else if (1 == status.support_tilt_detection) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (0 != status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_tilt_on_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_tilt_off_info);
            }
        }else if (1 == status.support_doorbell_click_alarm) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_notification_v4) {//yale lock lock/unlock status
            // Yale locks, ABUS alarms and Ness alarms send the scene from the dialog callback: the
            // status is added, num_event is raised by one, then the data is sent. Nothing is
            // returned, so the caller gets null.
            if (after_selection && checkSceneItemSelectedState(1, null, status, true)) {
                YaleDoorLockSceneDialog dialog = new YaleDoorLockSceneDialog(getActivity(), status, ()->{
                    scene_single_data.event_cmd_Status_list.add(status);
                    scene_single_data.num_event = scene_single_data.num_event + 1;
                    finishAndSendSceneData();
                });
            }
        } else if (1 == status.support_motion) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            }
        } else if (1 == status.support_window_door) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_window_open_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
        } else if (1 == status.support_luminance) {
            // For sensor readings the multilevel dialog is built first. A null result stops here,
            // before the button is styled.
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            // A "%" scale shows the percentage lux icon; every other scale uses the plain lux
            // icon.
            if (status.scale_str.equalsIgnoreCase("%")) {
                button.setBackgroundResource(R.drawable.new_home_lux);
            } else {
                button.setBackgroundResource(R.drawable.luxt);
            }
            button.setPadding(0, 0, 20, 0);
            // A three-character reading gets more right padding and 0.85 size so it fits, e.g.
            // "100" rather than "42".
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));
        } else if (1 == status.support_multilevel_sensor) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            String buffer, Unit1;

            buffer = status.live_str;
            // A leading space separates the unit from the reading, e.g. "21.5" followed by " °C".
            Unit1 = " " + status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            // adjust font size
            if (4 <= buffer.length()) {
                SS0.setSpan(new RelativeSizeSpan(1f), 0, SS0.length(), 0);
                SS1.setSpan(new RelativeSizeSpan(0.3f), 0, SS1.length(), 0);
            } else {
                SS0.setSpan(new RelativeSizeSpan(2f), 0, SS0.length(), 0);
                SS1.setSpan(new RelativeSizeSpan(0.3f), 0, SS1.length(), 0);
            }
            button.setPadding(0, 0, 20, 10);
            button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\">" + SS1)));
            button.setBackgroundResource(R.drawable.round_1);
        } else if (1 == status.support_temperature) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }

        } else if (0 < status.support_scene_control) {
            // Scene controllers are sorted by their command class 0x5b entry, in priority order:
            // graphic (by manufacturer id), swipe (support_scene_control 3), ABUS gateway, Ness,
            // then generic multilevel.
            int is_GD = 0;
            int is_SS = 0;
            int is_ABUS = 0;
            int is_NESS = 0;
            for (ZwaveAllInfoData ZwaveAllInfoDataArray : zData_get.ZwaveAllInfoDataArray) {
                if (ZwaveAllInfoDataArray.node_id == status.node_id) {
                    for (ZwaveAllInfoData.CmdStatus CmdStatus : ZwaveAllInfoDataArray.cmd_Status_list) {
                        if (CmdStatus.cmd_class == 0x5b) {
                            // graphic scene controller check
                            if (DeviceUtil.isGraphicSceneCOntrol(ZwaveAllInfoDataArray.manufacturerId)) {
                                is_GD = 1;
                            } else {
                                if (CmdStatus.support_scene_control == 3) {
                                    is_SS = 1;
                                }
                            }

                            // Device types are compared by ordinal, so both values must come from
                            // the same enum ordering.
                            if (ZwaveAllInfoDataArray.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                                is_ABUS = 1;
                            }
                            // ness alarm
                            if(DeviceUtil.isNessDevice(ZwaveAllInfoDataArray.manufacturerId)) {
                                is_NESS = 1;
                            }
                            // Only the first 0x5b entry of the matching node is looked at.
                            break;
                        }
                    }
                    break;
                }
            }

            if (is_GD == 1) {
                sensor_dialog = for_sceneShape_AlertDialog(status);
            } else if (is_SS == 1) {
                sensor_dialog = for_sceneSwipe_AlertDialog(status);
            } else if (is_ABUS == 1) {
                //ABUS_GATEWAY
                if (checkSceneItemSelectedState(1, null, status, true)) {
                    AbusGatewaySceneAlarmDialog dialog = new AbusGatewaySceneAlarmDialog(getActivity(), status, () -> {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    });
                }
            } else if (is_NESS == 1) {
                //NESS Alarm status dialog
                if (checkSceneItemSelectedState(1, null, status, true)) {
                    NessAlarmStatusDialog dialog = new NessAlarmStatusDialog(getActivity(), status, () -> {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    });
                }
            } else {
                sensor_dialog = switch_multilevel_AlertDialog(status, button);
            }

            // Returns early when the chosen dialog builder gave null. For ABUS and Ness this
            // always happens, because their dialogs are not stored in sensor_dialog.
            if (null == sensor_dialog) { return null; }
        } else if (1 == status.support_ch4) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            if (1 == status.cmd_on_off_status) {//0x00: off , 0x01:on
                button.setBackgroundResource(R.drawable.mol);
            } else {
                button.setBackgroundResource(R.drawable.mol);
            }
        } else if (1 == status.support_humidity) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            button.setBackgroundResource(R.drawable.new_home_humidity);
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            button.setPadding(0, 0, 20, 0);
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));
        } else if (1 == status.support_battery) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            button.setTextColor(getResources().getColor(R.color.white));
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            button.setPadding(0, 0, 20, 0);
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));

            // live_str must hold an integer here; parseInt throws NumberFormatException on
            // anything else, e.g. "87.5".
            int battery_num = Integer.parseInt(status.live_str);
            // Bands: 100, 75–99, 50–74, 25–49, 0–24. Values outside them, such as negatives or
            // above 100, also show the low-power text.
            if (100 == battery_num) {
                button.setBackgroundResource(R.drawable.zwave_battery_100_info);
            } else if (75 <= battery_num && battery_num < 100) {
                button.setBackgroundResource(R.drawable.zwave_battery_80_info);
            } else if (50 <= battery_num && battery_num < 75) {
                button.setBackgroundResource(R.drawable.zwave_battery_40_info);
            } else if (25 <= battery_num && battery_num < 50) {
                button.setBackgroundResource(R.drawable.zwave_battery_20_info);
            } else if (0 <= battery_num && battery_num < 25) {
                button.setBackgroundResource(R.drawable.zwave_battery_0_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_battery_0_info);
                SpannableString SS = new SpannableString(getResources().getString(R.string.zwave_power_low));
                SS.setSpan(new RelativeSizeSpan(2.5f), 0, SS.length(), 0);
                button.setText(TextUtils.concat(SS));
            }

            button.setBackgroundResource(R.drawable.new_home_battery);
        } else if ((1 == status.support_alarm || 1 == status.support_buzzer) && 0 == status.isControllble) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.scene_buzzer_d);
            }
        } else if (1 == status.support_co) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_co2) {
            button.setBackgroundResource(R.drawable.co_off);
        } else if (1 == status.support_heat) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_water) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_flooded_info);
            } else {
                button.setBackgroundResource(R.drawable.housenoflooding);
            }
        } else if (1 == status.support_freeze) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_wall_controller) {
            // A wall controller cannot be picked when smart_show is 1, or when other devices are
            // already confirmed and all_no_show is not 1.
            if(smart_show==1){
                new AlertCustomDialog(getActivity())
                        .setPositiveButton(R.string.thermostat_no_choose_for_smart_button, null)
                        .create().show();
            }else if(confirmed_divece_quantity>0&&all_no_show!=1){
                new AlertCustomDialog(getActivity())
                        .setPositiveButton(R.string.others_device_no_choose_for_smart_button, null)
                        .create().show();
            }else {

                if (after_selection) {
                    // Choosing a wall controller rewrites its status into a 3-byte command (class
                    // 0x20, cmd 1, level 99) before it is stored as a scene event.
                    status.cmdLen = 3;
                    status.cmd_class = 0x20;
                    status.cmd = 1;
                    status.parameters[0] = 99;

                    // The event is added and the scene is sent only if checkSceneItemSelectedState
                    // accepts this status.
                    if (checkSceneItemSelectedState(1, null, status, true)) {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    }
                }
                // The button text shows cmd_on_off_status as a number, e.g. 2 is drawn as "2" at
                // 2.3 times size.
                int num = status.cmd_on_off_status;
                button.setBackgroundResource(R.drawable.smart_color_button_n_s);
                SpannableString SS1 = new SpannableString("" + num);
                button.setPadding(0, 0, 0, 0);
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
                button.setText(SS1);
                button.setTextColor(getResources().getColor(R.color.deepskyblue));

            }
        } else if (1 == status.support_panic) {
            if (after_selection) {
                // A panic choice is stored as a 9-byte class 0x71 command, cmd 0x05, with
                // parameter byte 3 set to 0xff. The status object is changed in place before it is
                // added.
                status.cmdLen = 9;
                status.cmd_class = 0x71;
                status.cmd = (byte) 0x05;
                status.parameters[3] = (byte) 0xff;

                if (checkSceneItemSelectedState(1, null, status, true)) {
                    scene_single_data.event_cmd_Status_list.add(status);
                    scene_single_data.num_event = scene_single_data.num_event + 1;
                    finishAndSendSceneData();
                }
            }
            button.setBackgroundResource(R.drawable.panic_on_s);
        } else if (1 == status.support_garage) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.garage_door_open_s);
            } else {
                button.setBackgroundResource(R.drawable.garage_door_close_s);
            }
        } else if (1 == status.support_tamper) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.tamper_on);
            } else {
                button.setBackgroundResource(R.drawable.tamper_off);
            }
        } else if (1 == status.support_aux) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_tilt) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_glass_break) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_curtain) {
            if (after_selection) {
                return switch_seekbar_AlertDialog(status);
            } else if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_curtain_on_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_curtain_off_info);
            }
        } else if (1 == status.isControllble && (1 == status.support_alarm || 1 == status.support_buzzer) && 1 != status.support_multilevel_switch) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == status.isControllble && 1 == status.support_alarm && 1 == status.support_buzzer && 1 == status.support_multilevel_switch) {
            // philio siren
            int is_siren = 0;
            // is_siren records the matching array index, not a flag, so a match at index 0 leaves
            // it at 0. The value 10 is a marker for the level-switch case and is checked
            // separately below.
            for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                    for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                        if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_access_control == 1) {
                            is_siren = i;
                        } else if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_multilevel_switch == 10) {//is philio sirene device and select seekbar
                            status.support_alarm = -1;
                            status.support_buzzer = -1;
                            status.support_switch = 1;
                            is_siren = 10;
                        }
                    }
                }
            }

            // is_siren picks the dialog: any other positive index gives on/off, 10 gives the level
            // dialog, and 0 gives the siren dialog.
            if (after_selection && 0 < is_siren && is_siren != 10) {//is philio sirene device but select alarm
                return switch_binary_AlertDialog(status);
            } else if (after_selection && is_siren == 10) {//is sirene device but select seekbar
                return switch_seekbar_AlertDialog(status);
            } else if (after_selection && is_siren == 0) {
                return for_philioSiren_AlertDialog(status);
            }

            if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == status.support_multichannal_switch) {
            if (after_selection) {
                // The button's tag holds the index of the combo entry being watched; it is stored
                // in multi_num and written as the first parameter byte so the chosen index travels
                // with the scene command.
                multi_num = (int) button.getTag();// save the watching combo array index to send parameter
                status.parameters[0] = (byte) multi_num;
                // A third parameter byte of 0x26 selects the level (seekbar) path; any other value
                // falls back to the on/off dialog.
                if (status.parameters[2] == 0x26) {
                    // Fan controllers get their own dialog in IF_TRIGGER mode, which adds to
                    // scene_single_data and sends via its callback, so null is returned and no
                    // generic dialog is shown.
                    if (viewModel.getDeviceInfo(status.node_id).zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                        FanControllerSceneSettingDialog.CREATE_TYPE fanControllerDialogType =
                                FanControllerSceneSettingDialog.CREATE_TYPE.IF_TRIGGER;
                        FanControllerSceneSettingDialog fanControllerSceneSettingDialog = new FanControllerSceneSettingDialog(
                                getActivity(), cd.camId, status.node_id, fanControllerDialogType, status, scene_single_data, true, () -> {
                            finishAndSendSceneData();
                        });
                        return null;
                    } else {
                        sensor_dialog = switch_seekbar_AlertDialog(status);
                    }
                } else {
                    sensor_dialog = switch_binary_AlertDialog(status);
                }
                return sensor_dialog;
            }
        } else if (1 == status.support_switch) {
            // A multilevel switch on an ABUS gateway stands for arm state: 0 disarm, 1 arm, 2 part
            // arm, and any other value shows disarm.
            if (1 == status.support_multilevel_switch) {
                boolean is_abus = false;
                for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                    if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                        if (zData_get.ZwaveAllInfoDataArray.get(i).device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                            is_abus = true;
                            break;
                        }
                    }
                }

                // On an ABUS gateway, selection always returns null, because the dialog callback
                // adds the event and sends the scene.
                if (is_abus == true) {
                    if (after_selection) {
                        if (checkSceneItemSelectedState(1, null, status, true)) {
                            AbusGatewaySceneDialog dialog = new AbusGatewaySceneDialog(getActivity(), status, () -> {
                                scene_single_data.event_cmd_Status_list.add(status);
                                scene_single_data.num_event = scene_single_data.num_event + 1;
                                finishAndSendSceneData();
                            });
                        }
                        return null;
                    }

                    switch (status.cmd_on_off_status) {
                        case 0x00:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
                            break;
                        case 0x01:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
                            break;
                        case 0x02:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
                            break;
                        default:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
                            break;
                    }
                } else {
                    if (after_selection) {
                        sensor_dialog = switch_seekbar_AlertDialog(status);
                    } else if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
                    }
                }
            } else {
                // A plain binary switch returns its dialog right away on selection, so the plug
                // lookup below runs only for the icon.
                if (after_selection) {
                    return switch_binary_AlertDialog(status);
                }

                // is_plug also holds an array index, so only a match past index 0 selects the
                // wall-plug icons.
                int is_plug = 0;
                for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                    if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                        for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                            if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_power_management == 1) {//is plug device
                                is_plug = i;
                            }
                        }
                    }
                }

                if (0 < is_plug) {
                    if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                    }
                } else {
                    if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
                    }
                }
            }
        } else if (1 == status.support_colorful) {
            if (after_selection) {
                sensor_dialog = switch_seekbar_AlertDialog(status);
            } else if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_colorful_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
            }
        } else if (1 == status.support_colorful_switch) {
            // nothing to show for a colorful switch
        } else if (1 == status.support_switch && (1 == status.support_alarm || 1 == status.support_buzzer)) {//Ext Siren
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_off);
            }
        } else if (1 == status.support_power_meter) {
            if (after_selection) {
                return switch_multilevel_AlertDialog(status, button);
            }
        } else if (1 == status.support_remote_control) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_door_lock) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
            } else {
                button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
            }
        } else if (1 == status.support_intrusion) {
            if (after_selection) {//Trigger if
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_vibration_on);
            } else {
                button.setBackgroundResource(R.drawable.zwave_vibration_off);
            }
        } else if (1 == status.routing_sensor_binary) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_window_open_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
        } else {
            // isWired also holds an array index. It is set only for a wired door/window detector
            // that does not also report water support.
            int isWired = 0;

            for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                    for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                        if (1 == zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).suppor_wired_door_window_detector &&
                                1 != zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_water) {
                            isWired = i;
                        }
                    }
                }
            }

            if (0 < isWired) {
                if (after_selection) {
                    return switch_binary_AlertDialog(status);
                } else if (1 == status.cmd_on_off_status) {
                    button.setBackgroundResource(R.drawable.sensorc_on_scene);
                } else {
                    button.setBackgroundResource(R.drawable.sensorc_off_scene);
                }
            }
        }



        // Reached by icon-only branches and by dialog branches that did not return early.
        return sensor_dialog;
    }

}
