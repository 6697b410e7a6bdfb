package com.cydenex.mCamView2.HDFragments;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

/**
 * Scene "then" (action) picker. Each choice builds a CmdStatus, appends it to
 * scene_single_data.action_cmd_Status_list and bumps num_action in step, so the two must always
 * change together.
 */
public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {

    private ZwaveSceneThenSeleteViewModel viewModel;

    ZwaveSceneAllInfoData scene_single_data;

    ZwaveSceneAllInfoData.CmdStatus cmd_data = null;

    PopupWindow popWindow;

    @Override
    public void onStop() {
        // Dismiss any open popup before the fragment stops so it does not stay attached to a
        // window that is going away.
        if(popWindow!=null && popWindow.isShowing())
            popWindow.dismiss();
        super.onStop();
    }

    /**
     * sequencer function
     *
     * @param button_classify
     *            button classify
     * @return true, sequencer function
     */
    private boolean isSequencerFunc(int button_classify) {
        // Classify values 0 and 1 count as sequencer functions; every other value returns false.
        if ((button_classify == 1) || (button_classify == 0))
            return true;
        else
            return false;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * One listener per button. btn_classify picks the branch in onClick, and the other fields hold
     * whatever that branch needs.
     */
    private class SceneButtonOnclickListener implements View.OnClickListener {

        int btn_classify = 0;

        ZwaveSceneAllInfoData.CmdStatus scene_cmd_data;

        Button btn;

        ZwaveAllInfoData.CmdStatus cmd_data;

        int roomID = 0;

        ZwaveRoomInfoData room_data;

        int nodeID = 0;

        String node_name;

        ZwaveAllInfoData z_datam;

        AlertCustomDialog alertDialog;

        /**
         * Index of the chosen patrol position, 0 to 4, or -1 when none is checked. Only the patrol
         * branch (classify 35) uses it.
         */
        int potrolPostion = -1;

        boolean isGroupView = false;

        public SceneButtonOnclickListener(int classify, Button btn,
                                          ZwaveRoomInfoData roomData, int nodeID, String nodeName,
                                          ZwaveAllInfoData.CmdStatus cmdData, int position) {
            btn_classify = classify;
            this.btn = btn;
            this.nodeID = nodeID;
            cmd_data = cmdData;
            node_name = nodeName;
            room_data = roomData;
            // With no cmdData, scene_cmd_data stays null, so a listener built this way must not be
            // given classify 5, which dereferences it.
            if (cmdData != null) {
                scene_cmd_data = cmdDataCopy(null, cmdData, position);
            }

        }

        public SceneButtonOnclickListener(int classify, Button btn,
                                          ZwaveRoomInfoData roomData, int nodeID, String nodeName,
                                          ZwaveAllInfoData.CmdStatus cmdData, int position,
                                          ZwaveAllInfoData zw_infoall) {
            btn_classify = classify;
            this.btn = btn;
            this.nodeID = nodeID;
            cmd_data = cmdData;
            node_name = nodeName;
            room_data = roomData;
            z_datam = zw_infoall;
            // zw_infoall is read only inside this block, so it may be null only when cmdData is
            // null too.
            if (cmdData != null) {
                scene_cmd_data = cmdDataCopy(null, cmdData, position);
                // The copy is adjusted, not cmdData itself. The thermostat set-point check runs
                // before the ZXT310 adjustment, so the latter sees the already-checked data.
                checkIsSetPointThermostat(nodeID, scene_cmd_data);

                int manufacturer_id = zw_infoall.manufacturerId;
                if(DeviceUtil.isZXT310(manufacturer_id)) {
                    adjustSceneDataForZXT310(scene_cmd_data);
                }
            }
        }

        /**
         * Passed on to the room power dialog so cases 0 and 7 can tell a group button from a room
         * button.
         */
        public void setIsGroupClick() {
            isGroupView = true;
        }

        @Override
        public void onClick(View v) {
            switch (btn_classify) {
                // Room power control. If the room has no controllable devices, dialog 34 is shown
                // instead and no scene data is changed.
                case 0:
                    boolean isCanControlDev = viewModel.checkRoomCanControlDevices(room_data.room_id);
                    if (!isCanControlDev) {
                        createDialog(34);
                        break;
                    }
                    alertDialog = room_power_control_setting_AlertDialog(
                            room_data, btn, isGroupView);
                    if (alertDialog != null)
                        alertDialog.show();
                    break;
                case 1:
                    // Cases 1 to 4, 6 and 16 to 18 share one pattern: build a camera action, check
                    // its selection state, then append it and send. node_id is set to 1 only after
                    // the check passes, so the check sees the default value.
                    ZwaveSceneAllInfoData.CmdStatus data = scene_single_data
                            .createCmdStatusObj();
                    // camera_value is a single-bit flag per camera action: 1, 2, 4, 8, 16, 32
                    // (patrol) and 64 (cases 16 to 18).
                    data.camera_value = 1;
                    if (checkSceneItemSelectedState(2,
                            room_data, data, true)) {
                        data.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data);
                        // num_action must match the list size, since both are updated together on
                        // every add.
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case 2:
                    ZwaveSceneAllInfoData.CmdStatus data1 = scene_single_data
                            .createCmdStatusObj();
                    data1.camera_value = 2;

                    if (checkSceneItemSelectedState(2,
                            room_data, data1, true)) {
                        data1.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data1);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case 3:
                    ZwaveSceneAllInfoData.CmdStatus data2 = scene_single_data
                            .createCmdStatusObj();
                    data2.camera_value = 4;

                    if (checkSceneItemSelectedState(2,
                            room_data, data2, true)) {
                        data2.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data2);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;
                case 4:
                    ZwaveSceneAllInfoData.CmdStatus data7 = scene_single_data
                            .createCmdStatusObj();
                    data7.camera_value = 8;

                    if (checkSceneItemSelectedState(2,
                            room_data, data7, true)) {
                        data7.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data7);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }

                    break;

                case 5:
                    // Device action. Node id and name are filled into the copied command before
                    // adjustSpecialDeviceInfo runs, so the adjustment sees the target device.
                    scene_cmd_data.node_id = nodeID;
                    scene_cmd_data.node_name = node_name;
                    SceneUtil.adjustSpecialDeviceInfo(scene_cmd_data, viewModel.getDeviceInfoById(nodeID));
                    alertDialog = update_button_image_and_show_diaLog(z_datam,
                            scene_cmd_data, btn, true);
                    if (alertDialog != null)
                        alertDialog.show();

                    break;
                case 35:
                    // Patrol is the one camera action that asks for extra input. The selection
                    // check runs first, and the position dialog opens only if it passes.
                    ZwaveSceneAllInfoData.CmdStatus data8 = scene_single_data.createCmdStatusObj();
                    data8.camera_value = 32;
                    if (checkSceneItemSelectedState(2,
                            room_data, data8, true)) {
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View view = inflater.inflate(R.layout.patrol_select_position_view, null);
                        final CheckBox potrol_postion1 = (CheckBox) view.findViewById(R.id.potrol_postion1);
                        final CheckBox potrol_postion2 = (CheckBox) view.findViewById(R.id.potrol_postion2);
                        final CheckBox potrol_postion3 = (CheckBox) view.findViewById(R.id.potrol_postion3);
                        final CheckBox potrol_postion4 = (CheckBox) view.findViewById(R.id.potrol_postion4);
                        final CheckBox potrol_postion5 = (CheckBox) view.findViewById(R.id.potrol_postion5);
                        // Position 1 starts checked, and potrolPostion is set to match by hand
                        // because the listeners are attached only after this call.
                        potrolPostion = 0;
                        potrol_postion1.setChecked(true);

                        // only one patrol position can be checked at a time
                        potrol_postion1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 0;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });

                        // Same exclusive-check rule as position 1, storing index 1.
                        potrol_postion2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 1;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        // Same exclusive-check rule, storing index 2.
                        potrol_postion3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 2;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        // Same exclusive-check rule, storing index 3.
                        potrol_postion4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion5.setChecked(false);
                                    potrolPostion = 3;
                                }else{
                                    potrolPostion = -1;
                                }
                            }
                        });
                        // Same exclusive-check rule, storing index 4.
                        potrol_postion5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView,
                                                         boolean isChecked) {
                                if (isChecked) {
                                    potrol_postion1.setChecked(false);
                                    potrol_postion2.setChecked(false);
                                    potrol_postion3.setChecked(false);
                                    potrol_postion4.setChecked(false);
                                    potrolPostion = 4;
                                }else{
                                    // Unchecking a box directly leaves no position chosen. When a
                                    // sibling is checked, its listener runs after this one and
                                    // sets the final index.
                                    potrolPostion = -1;
                                }
                            }
                        });
                        // The dialog is not cancelable, so it closes only through OK or Cancel.
                        // Cancel adds nothing to the scene.
                        new AlertCustomDialog(getActivity()).setTitle(getResources().getString(R.string.patrol_select_position))
                                .setView(view)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                                    // With no box checked (-1), OK just closes the dialog, and the
                                    // scene data and button image stay unchanged.
                                    if(potrolPostion>=0) {
                                        btn.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
                                        data8.node_id = 1;
                                        // the selected patrol position is carried in cmdLen
                                        data8.cmdLen = potrolPostion;
                                        scene_single_data.action_cmd_Status_list.add(data8);
                                        scene_single_data.num_action++;
                                        finishAndSendSceneData();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                })
                                .create()
                                .show();
                    }
                    break;
                // Same camera-action pattern, with flag 16.
                case 6:
                    ZwaveSceneAllInfoData.CmdStatus data11 = scene_single_data
                            .createCmdStatusObj();
                    data11.camera_value = 16;
                    if (checkSceneItemSelectedState(2,
                            room_data, data11, true)) {
                        data11.node_id = 1;
                        scene_single_data.action_cmd_Status_list.add(data11);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                // Same as case 0, but checks the group, not the room, for controllable devices.
                case 7:
                    boolean isCanControlGroupDev = viewModel.checkGroupCanControlDevices(room_data.room_id);
                    if (!isCanControlGroupDev) {
                        createDialog(34);
                        break;
                    }
                    alertDialog = room_power_control_setting_AlertDialog(
                            room_data, btn, isGroupView);
                    if (alertDialog != null)
                        alertDialog.show();
                    break;

                // Cases 16, 17 and 18 share flag 64, a fixed cmdLen of 2 and cmd_class 153. They
                // differ only in cmd: 1, 2 and 4.
                case 16:
                    ZwaveSceneAllInfoData.CmdStatus data14 = scene_single_data.createCmdStatusObj();
                    data14.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data14, true)) {
                        data14.node_id = 1;
                        data14.cmdLen = 2;
                        data14.cmd_class = 153;
                        data14.cmd = 1;
                        scene_single_data.action_cmd_Status_list.add(data14);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                case 17:
                    ZwaveSceneAllInfoData.CmdStatus data15 = scene_single_data.createCmdStatusObj();
                    data15.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data15, true)) {
                        data15.node_id = 1;
                        data15.cmdLen = 2;
                        data15.cmd_class = 153;
                        data15.cmd = 2;
                        scene_single_data.action_cmd_Status_list.add(data15);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
                case 18:
                    ZwaveSceneAllInfoData.CmdStatus data16 = scene_single_data.createCmdStatusObj();
                    data16.camera_value = 64;
                    if (checkSceneItemSelectedState(2, room_data, data16, true)) {
                        data16.node_id = 1;
                        data16.cmdLen = 2;
                        data16.cmd_class = 153;
                        data16.cmd = 4;
                        scene_single_data.action_cmd_Status_list.add(data16);
                        scene_single_data.num_action++;
                        finishAndSendSceneData();
                    }
                    break;
            }
        }
    }
}
