/*
 * Shows and edits a camera's time-lapse settings. onCreate starts a TimeLapseTask read request
 * (type 0) for the CameraData passed in the intent, and the task reports progress and results back
 * through msgHandler. When the read succeeds, showSettings fills the interval, fps and recording
 * toggle and wires their listeners, and any edit reveals the Update button. Saving runs
 * isInputException, then setData sends a write request (type 1) built from the screen values.
 * SET_DONE closes the screen, while a failure shows an error dialog whose OK button also closes
 * it.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraTask.TimeLapseTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsTimeLapseData;
import com.cydenex.utility.ZwaveShareData;

public class OtherSettingsTimeLapse extends Activity
{
    String _TAG = "Time-Lapse";
    View view;
    /**
     * These views are assigned only in showSettings, after a successful read, so they stay null
     * until GET_DONE arrives.
     */
    ToggleButton startRecording;
    EditText timeInterval, editFps;
    Button update_bt;
    CameraData cd;
    Bundle bundle;
    ZwaveShareData shareData = ZwaveShareData.instance();
    String[] Admin_data = new String[2];
    int[] req_set_type = new int[] {1 , 0, 0, 0, 0};
    int[] req_get_type = new int[] {0 , 0, 0, 0, 0};
    int req_type[];
    Object getHandlerData;
    int[] channel_number = new int[] {0, 0};
    CustomProgressDialog custom_dialog;
    Bundle bundle_return;
    /**
     * Byte form of the interval, filled by setSettings and sent alongside the data in setData's
     * write request.
     */
    byte temp[];

    /**
     * Parsed values kept by isInputException from the most recent validation.
     */
    Integer timeTemp, fpsTemp;

    /**
     * Receives the TimeLapseTask status messages and drives the progress dialog and the screen's
     * flow from them.
     */
    private Handler msgHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
            // time-lapse settings received
            case TimeLapseTask.GET_DONE:
                // The progress dialog is dismissed before either the form or an error is shown.
                dimissDialog();
                OtherSettingsTimeLapseData settingsData = (OtherSettingsTimeLapseData) msg.getData().getSerializable("timeLapseData");
                if (settingsData == null ){
                    // A finished read with no data is reported as reason 4, which
                    // showErrorMsgDialog maps to its default message.
                    showErrorMsgDialog( 4 );
                }else {
                    showSettings(settingsData);
                }
                break;
            // request failed, reason in arg1
            case TimeLapseTask.REQUEST_FAIL:
                dimissDialog();
                showErrorMsgDialog( msg.arg1 );
                break;

            // request started
            case TimeLapseTask.REQUEST_START:
                showDialog();
                break;
            // settings saved
            case TimeLapseTask.SET_DONE:
                dimissDialog();
                // A successful write closes the screen immediately.
                finish();
                break;
            }

        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_lapse_setting);
        bundle = this.getIntent().getExtras();

        // If the extras hold no CameraData, no read request is sent, and the form fields and
        // buttons are never wired.
        cd = (CameraData) bundle.getSerializable("CameraData");

        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup root = findViewById(R.id.relayout);
        shareData.setFont(root, AppUtils.getTypefaceByCustom(getAssets()));

        // dialog
        custom_dialog = CustomProgressDialog.createDialog(this);
        update_bt = findViewById(R.id.update_mobileSettings);
        // The Update button stays hidden until a field or the toggle changes, so its visibility
        // also serves as the unsaved-changes flag that Cancel checks.
        update_bt.setVisibility(View.INVISIBLE);

        if (cd != null){
            TimeLapseTask timeLapseTask = new TimeLapseTask();
            // Request type 0 reads the current settings, and the result comes back as GET_DONE.
            timeLapseTask.setReqType(0);
            timeLapseTask.setHandler(msgHandler);
            timeLapseTask.execute(cd);
        }
    }

    /**
     * Copies the screen values into data. Both callers validate first, so the two parses succeed;
     * for an interval of 60, temp becomes CameraUtils.intToByteArray(60).
     */
    private void setSettings(OtherSettingsTimeLapseData data){
        // The toggle maps to recordingStatus 1 when checked and 0 otherwise.
        if( startRecording.isChecked() ){
            data.recordingStatus = 1;
        }else{
            data.recordingStatus = 0;
        }

        data.intervalTime = Integer.valueOf(timeInterval.getText().toString());
        temp = CameraUtils.intToByteArray(data.intervalTime);
        data.fps = Integer.valueOf(editFps.getText().toString());
    }

    public void showSettings(OtherSettingsTimeLapseData data){
        timeInterval    = findViewById(R.id.time_lapse_sec_edit);
        editFps         = findViewById(R.id.time_lapse_fps_edit);

        timeInterval.setText( Integer.toString( data.intervalTime ) );
        editFps.setText( Integer.toString( data.fps )   );

        startRecording = findViewById(R.id.enabletimelapse_togglebutton);

        // Any positive recordingStatus counts as on.
        if( data.recordingStatus > 0 ){
            startRecording.setChecked(true);
        }else{
            startRecording.setChecked(false);
        }

        // field data change event
        timeInterval.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
                update_bt.setVisibility(View.VISIBLE);
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // Fps data change event
        editFps.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {
                update_bt.setVisibility(View.VISIBLE);
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        // TimeLapse ToggleButton change event
        startRecording.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                update_bt.setVisibility(View.VISIBLE);
            }
        });

        Button cancel_bt = findViewById(R.id.cancel_mobileSettings);
        cancel_bt.setSelected(true);
        cancel_bt.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // With no visible Update button nothing has changed, and Cancel just closes the
                // screen.
                if (update_bt.getVisibility() == View.VISIBLE)
                {
                    new AlertCustomDialog(OtherSettingsTimeLapse.this).setMessage(R.string.do_you_want_save)
                            .setPositiveButton
                                    (
                                            R.string.yes,
                                            (dialog, which) -> {
                                                // This check applies the same rules as the Update
                                                // button path, including rejecting "-" and odd
                                                // intervals.
                                                if(isInputException()){
                                                    if( cd != null ) {
                                                        setData();
                                                    }else{
                                                        Log.e( _TAG, "Error - CameraData is NULL" );
                                                    }
                                                }
                                            }
                                    ).setNegativeButton
                                    (
                                            R.string.no,
                                            (dialog, which) -> finish()
                                    ).setCancelable(false).create().show();
                }
                else
                {
                    finish();
                }
            }
        });

        update_bt.setSelected(true);
        update_bt.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                // If validation fails, the error dialog has already been shown and nothing is
                // sent.
                if(isInputException()){
                    setData();
                }
            }
        });
    }

    /**
     * Returns true when both fields are filled, within range and the interval is even; otherwise
     * shows the matching error and returns false.
     */
    private boolean isInputException() {
        String timeSec = timeInterval.getText().toString();
        String fps = editFps.getText().toString();
        // String.matches checks the whole string, so this rejects only a completely empty field or
        // a field holding exactly "-".
        if( !timeSec.matches("") && !fps.matches("") && !timeSec.matches("-") && !fps.matches("-")){
                // A lone minus sign is rejected above; a value beyond int range is out of range.
                try {
                    timeTemp = Integer.valueOf(timeSec);
                    fpsTemp = Integer.valueOf(fps);
                } catch (NumberFormatException e) {
                    showErrorMsg( R.string.time_lapse_value_out_range );
                    return false;
                }
                // Accepted interval is 2 to 86400 seconds inclusive and even; fps is 10 to 30
                // inclusive.
                if( timeTemp >= 2 && timeTemp <= 86400 ){
                    if( fpsTemp < 10 || fpsTemp > 30){
                        showErrorMsg(R.string.time_lapse_fps_value_out_range);
                        return false;
                    }else if( timeTemp%2 != 0 ){
                        showErrorMsg( R.string.only_limit_even_number );
                        return false;
                    }else{
                        return true;
                    }
                }else{
                    showErrorMsg( R.string.time_lapse_value_out_range );
                    return false;

                }
        }else{
            showErrorMsg(R.string.field_cannot_be_null);
            return false;

        }


    }

    private void showErrorMsg(int errId) {
        new com.cydenex.utility.MsgDialog(this, errId).Show();
    }

    /**
     * Each save uses a new task object. setSettings must run before getSetdata because it is what
     * fills temp.
     */
    private void setData(){
        OtherSettingsTimeLapseData data = new OtherSettingsTimeLapseData();
        setSettings(data);
        TimeLapseTask timeLapseTask = new TimeLapseTask();
        // Request type 1 writes the settings, and success comes back as SET_DONE.
        timeLapseTask.setReqType(1);
        timeLapseTask.getSetdata(data, temp);
        timeLapseTask.setHandler(msgHandler);
        timeLapseTask.execute(cd);
    }

    private void showDialog()
    {
        try
        {
            // The isShowing check keeps repeated REQUEST_START messages from showing the dialog
            // twice.
            if (custom_dialog != null && !custom_dialog.isShowing())
            {
                custom_dialog.show();
            }
        }
        catch (NullPointerException ex)
        {
            Log.i(_TAG, ex.toString());
        }
        catch (IllegalArgumentException ex)
        {
            Log.i(_TAG, ex.toString());
        }
        catch (WindowManager.BadTokenException ex)
        {
            Log.i(_TAG, ex.toString());
        }
    }

    private void dimissDialog()
    {
        try
        {
            if (custom_dialog != null)
            {
                // Dismissing only a showing dialog makes repeated dismiss calls harmless.
                if (custom_dialog.isShowing())
                {
                    custom_dialog.dismiss();
                }
            }
        }
        catch (NullPointerException ex)
        {
            Log.i(_TAG, ex.toString());
        }
        catch (IllegalArgumentException ex)
        {
            Log.i(_TAG, ex.toString());
        }
        catch (WindowManager.BadTokenException ex)
        {
            Log.i(_TAG, ex.toString());
        }
    }
    
    private void showErrorMsgDialog(int failedReason)
    {
        int resId;
        // Reason 5 gets the read-failure message; every other reason, including the 4 used for
        // empty read results, gets the update-failure message.
        switch (failedReason)
        {
            
            // reading the settings failed
            case 5:
                resId = R.string.get_settings_failed;
                break;
                
            default:
                resId = R.string.settings_updated_failed;
                break;
        }
        Log.e(_TAG, "Faield reason = " + failedReason + ". errId = " + resId);
        // Confirming the error finishes the activity, so a failed read or write never leaves a
        // partly loaded form open.
        new MsgDialog(OtherSettingsTimeLapse.this, R.string.error, resId, false, R.string.ok, (dialog, which) -> finish() ).Show();
    }
    
}
