package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.OtherSettings.GWSensorSettingFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;
import java.util.Arrays;

/**
 * Screen for choosing the "if" (trigger) event of a scene. A chosen event is appended to
 * scene_single_data.event_cmd_Status_list, num_event is incremented, and the scene is handed to
 * the view model before the fragment closes.
 */
public class SceneIfSelectionFragment extends SVFragment {
    private ZwaveSceneIfSeleteViewModel viewModel;

    CameraData cd;

    AlertCustomDialog alertDialog;
    TextView first_text;
    TextView textView2;
    Bundle bundle;

    PopupWindow popWindow;
    RelativeLayout relativeLayoutDevice;
    RelativeLayout relativeLayoutRoom;
    boolean support_alarm=false;
    LinearLayout slide_up;

    ZwaveSceneAllInfoData scene_single_data;

    ZwaveSceneAllInfoData.CmdStatus current_cmd_data;
    ZwaveRoomInfoData current_room_data;

    /**
     * Builds the dialog for a camera trigger (camera_value 1, 4, 8 or 16). Returns null without
     * showing anything when an event with the same camera_value is already in the scene, so
     * callers must null-check the result.
     */
    public AlertCustomDialog camera_feature_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final ZwaveRoomInfoData room_data){
        // The check runs here and again on OK. The list may have changed while the dialog was
        // open, for example after a return from the settings screen.
        if(false == checkSceneItemSelectedState(2, room_data, cmd_data, true)) return null;

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.zwave_scene_camera_feature_dialog, null);

        final EditText trigger_after_edit_text = view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(""+cmd_data.remain_sec);
        final TextView change_parameter_text = view.findViewById(R.id.change_parameter_text);
        change_parameter_text.setText(getString(R.string.change_settings));

        final CheckBox checkBox = view.findViewById(R.id.checkBox);
        // The delay field starts disabled and is only editable while the box is checked.
        // Unchecking resets it to "0", so an unchecked box always saves a zero delay.
        trigger_after_edit_text.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    trigger_after_edit_text.setText("0");

                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        change_parameter_text.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Only camera values 1, 4 and 16 open the settings screen. Value 8 has no
                // settings, and its link is also hidden further down.
                if (cmd_data.camera_value == 1 || cmd_data.camera_value == 4 || cmd_data.camera_value == 16) {
                    // The popup's hidden rows are restored before it is dismissed, so the list is
                    // complete when this fragment shows again.
                    if(popWindow != null && popWindow.isShowing()){
                        relativeLayoutDevice.setVisibility(View.VISIBLE);
                        relativeLayoutRoom.setVisibility(View.VISIBLE);

                        first_text.setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.VISIBLE);
                        popWindow.dismiss();
                    }

                    // Dismisses the dialog stored in the field, which is the one currently shown.
                    // The pending event is kept in current_cmd_data and current_room_data so
                    // onActivityResult can rebuild the dialog with the same values.
                    alertDialog.dismiss();

                    Log.i("Clement","showing change setting !");
                    current_cmd_data = cmd_data;
                    current_room_data = room_data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cd);
                    bundle.putBoolean("isFromSubcam", false);
                    // Request code 1 is matched in onActivityResult.
                    startFragmentForResult(R.id.rightFrameLayout, GWSensorSettingFragment.newInstance(bundle), 1);
                }
            }
        });

        if(8 == cmd_data.camera_value)
            change_parameter_text.setVisibility(View.INVISIBLE);

        // Value 8 keeps the default push-notification message. Any value not listed in the switch
        // also falls back to it.
        String tt4 = getResources().getString(R.string.set_trigger_push_notification);
        switch (cmd_data.camera_value){
            case 4:
                tt4 = getResources().getString(R.string.sound_detectio);
                break;
            case 1:
                tt4 = getResources().getString(R.string.motion_detectio);
                break;
            case 16:
                tt4 = getResources().getString(R.string.temperature_detectio);
                break;
            case 8:
                break;
        }



        return new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.zwave_room_for_name)+" "+
                        getResources().getString(R.string.zwave_device_sensor))
                .setMessage(tt4)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    String zwave_trigger_text = trigger_after_edit_text.getText().toString();

                    // An empty field is rejected here, because Integer.parseInt would otherwise
                    // throw on "".
                    if(zwave_trigger_text == null || zwave_trigger_text.equalsIgnoreCase("")) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                })
                                .setCancelButtonGone()
                                .create()
                                .show();
                        return;
                    }

                    // Only the upper bound of 3600 seconds is checked. Non-numeric text or a value
                    // too large for an int makes parseInt throw.
                    int zwave_trigger = Integer.parseInt(zwave_trigger_text);
                    if(3600 < zwave_trigger) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog12, which12) -> {

                                })
                                .setCancelButtonGone()
                                .create()
                                .show();
                        return;
                    }
                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());
                    // Camera events are always stored with node_id 1. The duplicate check is
                    // repeated before the event is appended and num_event is kept in step with the
                    // list size.
                    if(true == checkSceneItemSelectedState(2, room_data, cmd_data, true)){
                        cmd_data.node_id = 1;
                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;

                        finishAndSendSceneData();
                    }

                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
                })
                .setCancelable(false)
                .create();
    }

    /**
     * Per-button click handler. btn_classify selects the action: 0 opens room sensors, 1, 2, 3 and
     * 4 map to camera values 1, 4, 8 and 16, and 5 opens a device node.
     */
    private class SceneButtonOnclickListener implements View.OnClickListener {
        int btn_classify=0;
        Button btn;
        int nodeID=0;
        ZwaveAllInfoData.CmdStatus cmd_data;
        String node_name;
        ZwaveSceneAllInfoData.CmdStatus scene_cmd_data;
        ZwaveRoomInfoData room_data;

        public SceneButtonOnclickListener(int classify, Button in_btn, ZwaveRoomInfoData in_room, int node_id, String in_str, ZwaveAllInfoData.CmdStatus in_cmd_data, int in_support_wall_switch){
            btn_classify = classify;
            btn = in_btn;
            nodeID = node_id;
            cmd_data = in_cmd_data;
            node_name = in_str;
            room_data = in_room;
            // scene_cmd_data is only built when device command data is given. Classify 5
            // dereferences both cmd_data and scene_cmd_data, so buttons of that type need non-null
            // command data.
            if(cmd_data != null){
                scene_cmd_data = cmdDataCopy(null, cmd_data, in_support_wall_switch);
            }
        }

        @Override
        public void onClick(View v) {
            switch( btn_classify) {
                case 0:
                    // A room with no temperature, humidity or lux node has nothing to trigger on,
                    // so dialog 33 is shown instead.
                    if(room_data.temp_node_id == 0 && room_data.humi_node_id == 0 && room_data.lux_node_id == 0) {
                        createDialog(33).show();
                    } else {
                        ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                        cmd_data.room_id = room_data.room_id;

                        alertDialog = room_sensor_setting_AlertDialog(cmd_data, room_data, btn);
                        if(alertDialog != null)
                            alertDialog.show();
                    }

                    break;
                case 1: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 1;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case 2: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 4;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case 3: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 8;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case 4: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 16;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case 5:
                    scene_cmd_data.node_id = nodeID;
                    scene_cmd_data.node_name = node_name;
                    // Alarm support is copied only when it is 1. An earlier 1 on scene_cmd_data is
                    // never cleared back to 0, because the same object is reused on every click.
                    if(cmd_data.support_alarm ==1){
                        scene_cmd_data.support_alarm =1;
                    }
                    SceneUtil.adjustSpecialDeviceInfo(scene_cmd_data,viewModel.getDeviceInfo(nodeID));
                    alertDialog = update_button_image_and_show_diaLog(scene_cmd_data, btn, true);
                    if(alertDialog != null)
                        alertDialog.show();
                    break;
            }
        }
    }
    /**
     * Copies device command fields into a scene command. When in_cmd_status is null, a new object
     * is created from scene_single_data. The parameters array is copied, so later edits do not
     * affect the device's data, and the parsed fields are rebuilt from it.
     */
    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveSceneAllInfoData.CmdStatus in_cmd_status, ZwaveAllInfoData.CmdStatus out_cmd_status, int in_support_wall_switch){
        ZwaveSceneAllInfoData.CmdStatus curr_status;

        if(in_cmd_status == null) {
            curr_status = scene_single_data.createCmdStatusObj();
        } else {
            curr_status = in_cmd_status;
        }

        curr_status.support_wall_switch =             in_support_wall_switch;
        curr_status.device_support_type =             out_cmd_status.device_support_type;
        curr_status.routing_sensor_binary =           out_cmd_status.routing_sensor_binary;
        curr_status.generic =                       out_cmd_status.generic;
        curr_status.specific =                      out_cmd_status.specific;
        curr_status.cmd_on_off_status =               out_cmd_status.cmd_on_off_status;
        curr_status.cmdLen =                          out_cmd_status.cmdLen;
        curr_status.cmd_class =                       out_cmd_status.cmd_class;
        curr_status.cmd =                             out_cmd_status.cmd;
        curr_status.parameters =                      Arrays.copyOfRange(out_cmd_status.parameters, 0, out_cmd_status.parameters.length);
        curr_status.parse_Parameters(
                curr_status.generic,
                curr_status.specific,
                curr_status.device_support_type,
                curr_status.routing_sensor_binary,
                false,
                false);

        return curr_status;
    }
    /**
     * Saves the scene, sets result -1, which is Activity.RESULT_OK, closes the popup and then
     * finishes after a delay of 300 ms.
     */
    public void finishAndSendSceneData() {
        Intent resultIntent = new Intent();

        viewModel.updateSceneInfo(scene_single_data);

        setResult(-1, resultIntent);

        if (popWindow != null && popWindow.isShowing()) {
            // Dismissing can fail if the window is already detached or its token is gone. These
            // errors are only logged so that the fragment still finishes.
            try {
                if(slide_up != null)
                    slide_up.setVisibility(View.GONE);
                popWindow.dismiss();
            } catch (NullPointerException e) {
                Log.i("SceneIfSelection", e.toString());
            } catch (IllegalArgumentException e) {
                Log.i("SceneIfSelection", e.toString());
            } catch(WindowManager.BadTokenException e) {
                Log.i("SceneIfSelection", e.toString());
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    // Returns false (and optionally shows a dialog) if an equivalent event is already in the scene.
    public boolean checkSceneItemSelectedState(int mode, ZwaveRoomInfoData in_room_data, ZwaveSceneAllInfoData.CmdStatus cmd_status, boolean isVisible) {
        boolean found = false;
        switch(mode){
            case 0:
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    if(cmd_status.room_id == data.room_id &&
                            cmd_status.sensor_compare_string != null && cmd_status.sensor_compare_string.equalsIgnoreCase(data.sensor_compare_string)){
                        found = true;
                        break;
                    }
                }
                break;
            case 1:
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    // Extra checks apply only to classes 0x60, 0x71, 0x31, 0x9C and 0x32, and they
                    // index parameters up to position 5. Statuses of those classes need parameter
                    // arrays at least that long.
                    if(cmd_status.node_id == data.node_id &&
                            cmd_status.cmd_class == data.cmd_class &&
                            cmd_status.cmd == data.cmd &&
                            cmd_status.cmdLen == data.cmdLen &&
                            ((cmd_status.cmd_class != 0x60) ||
                                    ((cmd_status.parameters[0] == data.parameters[0] && (cmd_status.parameters[2] != data.parameters[2] || data.parameters[2] != 0x32 || cmd_status.parameters[5] == data.parameters[5]))))  &&
                            ((cmd_status.cmd_class != 0x71) ||
                                    ((cmd_status.parameters[4] == data.parameters[4] || cmd_status.parameters[5] == data.parameters[5]) &&(cmd_status.parameters[4] != 0x07 || data.parameters[4] != 0x07 || cmd_status.parameters[5] == data.parameters[5]))) &&
                            ((cmd_status.cmd_class != 0x31) ||
                                    cmd_status.parameters[0] == data.parameters[0]) &&
                            (((cmd_status.cmd_class != 0x9C) && (cmd_status.cmd_class != 0x32)) ||
                                    cmd_status.parameters[1] == data.parameters[1])
                    ){
                        found = true;
                        break;
                    }
                }
                break;
            case 2:
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    if(cmd_status.camera_value == data.camera_value){
                        found = true;
                        break;
                    }
                }
                break;
            default:
                break;

        }
        if(found) {
            if (isVisible) {
                // Dialog 32 is shown only when isVisible is set. The return value is false either
                // way.
                this.createDialog(32).show();
            }
            return false;
        }
        return true;

    }

    @Override
    public void onStop() {
        // Closes the popup when the fragment stops, so it does not outlive the window it is
        // attached to.
        if(popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 1 reopens the camera dialog, including a cancelled one. The
        // result may be null if the event was added in the meantime, and show() is called on it
        // without a check.
        if (requestCode == 1) {
            alertDialog = camera_feature_AlertDialog(current_cmd_data, current_room_data);
            alertDialog.show();
        }
    }
}
