/*
 * Bridges a custom alert dialog's positive button back to the fragment. The constructor captures
 * the view, the two text fields, three radio buttons, a button, the scene command status and the
 * room info. onClick then passes all of them, plus the dialog and the clicked button index, to
 * SceneIfSelectionFragment.sensorSettingConfirm in a single call.
 */
package com.cydenex.mCamView2.HDFragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public final class SceneIfSelectionPositiveClick implements AlertCustomDialog.positiveClick {
    public final SceneIfSelectionFragment fragment;
    public final View view;
    public final EditText editText1;
    public final EditText editText2;
    public final RadioButton radioButton1;
    public final ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    public final ZwaveRoomInfoData roomInfo;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final Button button;

    public SceneIfSelectionPositiveClick(SceneIfSelectionFragment fragment, View view, EditText editText1, EditText editText2, RadioButton radioButton1, ZwaveSceneAllInfoData.CmdStatus cmdStatus, ZwaveRoomInfoData roomInfo, RadioButton radioButton2, RadioButton radioButton3, Button button) {
        this.fragment = fragment;
        this.view = view;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.radioButton1 = radioButton1;
        this.cmdStatus = cmdStatus;
        this.roomInfo = roomInfo;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.button = button;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The argument order must match sensorSettingConfirm's parameter list, with the dialog and
        // which last, exactly as the dialog delivered them.
        fragment.sensorSettingConfirm(view , editText1 , editText2 , radioButton1 , cmdStatus , roomInfo , radioButton2 , radioButton3 ,button , dialog , which);
    }
}
