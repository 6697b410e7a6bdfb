package com.cydenex.mCamView2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

/**
 * Dialog positive-click listener for the room sensor setting dialog. It holds the views and data
 * captured when the dialog was built and hands them all to the activity when the positive button
 * is pressed.
 */
public final /* synthetic */ class ZwaveSceneIfSeleteDeviceRoomCameraSensorSettingClick implements AlertCustomDialog.positiveClick {
    public final /* synthetic */ ZwaveSceneIfSeleteDeviceRoomCamera f$0;
    public final /* synthetic */ View f$1;
    public final /* synthetic */ EditText f$2;
    public final /* synthetic */ EditText f$3;
    public final /* synthetic */ RadioButton f$4;
    public final /* synthetic */ ZwaveSceneAllInfoData.CmdStatus f$5;
    public final /* synthetic */ ZwaveRoomInfoData f$6;
    public final /* synthetic */ RadioButton f$7;
    public final /* synthetic */ RadioButton f$8;
    public final /* synthetic */ Button f$9;

    public /* synthetic */ ZwaveSceneIfSeleteDeviceRoomCameraSensorSettingClick(ZwaveSceneIfSeleteDeviceRoomCamera zwaveSceneIfSeleteDeviceRoomCamera, View view, EditText editText, EditText editText2, RadioButton radioButton, ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveRoomInfoData zwaveRoomInfoData, RadioButton radioButton2, RadioButton radioButton3, Button button) {
        this.f$0 = zwaveSceneIfSeleteDeviceRoomCamera;
        this.f$1 = view;
        this.f$2 = editText;
        this.f$3 = editText2;
        this.f$4 = radioButton;
        this.f$5 = cmdStatus;
        this.f$6 = zwaveRoomInfoData;
        this.f$7 = radioButton2;
        this.f$8 = radioButton3;
        this.f$9 = button;
    }

    /**
     * Argument order must match the target method's parameter list exactly. The nine captured
     * values go first, then the dialog and the button index.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0._lambda$room_sensor_setting_AlertDialog$54$com_cydenex_mCamView2_ZwaveSceneIfSeleteDeviceRoomCamera(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, dialogInterface, i);
    }
}
