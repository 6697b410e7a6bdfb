/*
 * Bridges the positive button of an AlertCustomDialog to the sensor-setting screen. The
 * constructor captures the dialog's input fields, radio buttons and trigger button together with
 * the scene command status and room data. onClick hands all of them, plus the dialog and the
 * pressed button index, to the activity's sensorSettingConfirm. The listener holds only these
 * final references, so it must be built for the dialog whose views it carries.
 */
package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public final class ZwaveSceneIfSeleteDeviceRoomCameraSensorSettingClick implements AlertCustomDialog.positiveClick {
    public final ZwaveSceneIfSeleteDeviceRoomCamera activity;
    public final View dialogView;
    public final EditText inputEdit;
    public final EditText triggerAfterEdit;
    public final RadioButton temperatureButton;
    public final ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    public final ZwaveRoomInfoData roomData;
    public final RadioButton humidityButton;
    public final RadioButton luminanceButton;
    public final Button triggerButton;

    public ZwaveSceneIfSeleteDeviceRoomCameraSensorSettingClick(ZwaveSceneIfSeleteDeviceRoomCamera activity, View dialogView, EditText inputEdit, EditText triggerAfterEdit, RadioButton temperatureButton, ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveRoomInfoData roomData, RadioButton humidityButton, RadioButton luminanceButton, Button triggerButton) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.inputEdit = inputEdit;
        this.triggerAfterEdit = triggerAfterEdit;
        this.temperatureButton = temperatureButton;
        this.cmdStatus = cmdStatus;
        this.roomData = roomData;
        this.humidityButton = humidityButton;
        this.luminanceButton = luminanceButton;
        this.triggerButton = triggerButton;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Arguments go in the exact order sensorSettingConfirm declares, with dialog and which
        // appended last; swapping two same-typed EditText or RadioButton arguments would still
        // compile but swap their roles.
        this.activity.sensorSettingConfirm(this.dialogView, this.inputEdit, this.triggerAfterEdit, this.temperatureButton, this.cmdStatus, this.roomData, this.humidityButton, this.luminanceButton, this.triggerButton, dialog, which);
    }
}
