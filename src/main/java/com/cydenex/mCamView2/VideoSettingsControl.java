/*
 * Shows and edits a camera's video settings: pan/tilt control, status LED mode and motion
 * sensitivity. onCreate reads CameraData and VideoSettingsData from the launching intent, fills
 * the static label arrays, then displays the current values. The LED and sensitivity rows open
 * SetStatusLED and SetMotionSensitivity for a result, and onActivityResult writes the chosen value
 * back into vsd_return; the toggle writes remoteMotorControllable directly. Both the cancel button
 * and the back key return vsd_return under the key "VideoSettingsControl" with RESULT_OK, so the
 * caller receives every edit made on this page.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.utility.ZwaveShareData;

public class VideoSettingsControl extends Activity implements View.OnClickListener {

    ZwaveShareData shareData = ZwaveShareData.instance();
    TextView pantilt_ui;
    TextView status_ui;
    TextView motion_ui;

    TextView statusLED_tv;
    TextView motionSensitivity_tv;
    ToggleButton panTiltControl_tb;

    VideoSettingsData vsd = null;
    /**
     * Assigned the same object as vsd, so edits made here change the object read from the intent.
     * It stays null when the VideoSettingsData extra is missing, which is why the toggle handler
     * checks it before writing.
     */
    VideoSettingsData vsd_return = null;
    Bundle bundle = null;
    CameraData cd = null;
    /**
     * Filled from string resources in onCreate and indexed by ledMode (0 to 2). Being static,
     * every instance shares the same labels and rewrites them.
     */
    static final String[] statusLED = new String[3];
    /**
     * Indexed by sensitivity level 1 to 10. Levels 1, 5 and 10 get localized labels in onCreate.
     * Index 0 is never written by onActivityResult, which ignores values below 1.
     */
    static final String[] motionSensitivity = new String[]{"", "", "2", "3", "4", "", "6", "7", "8", "9", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_settings_control);
        Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup container = findViewById(R.id.relayout);
        shareData.setFont(container, AppUtils.getTypefaceByCustom(getAssets()));
        // Installs CrashHandler as the process-wide handler for uncaught exceptions unless
        // SplashScreen.disable_chash_handle is true.
        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        pantilt_ui = findViewById(R.id.pantiltcontrol_label_videoSettingsControl);
        pantilt_ui.setSelected(true);

        status_ui = findViewById(R.id.statusled_label_videoSettingsControl);
        status_ui.setSelected(true);
        motion_ui = findViewById(R.id.motionsensitivity_label_videoSettingsControl);
        motion_ui.setSelected(true);
        statusLED_tv = findViewById(R.id.statusled_videoSettingsControl);
        motionSensitivity_tv = findViewById(R.id.motionsensitivity_videoSettingsControl);
        panTiltControl_tb = findViewById(R.id.pantiltcontrol_ToggleButton);
        View line_ui = findViewById(R.id.View01);

        Intent intent = this.getIntent();
        bundle = intent.getExtras();
        // The camera's model_id decides below whether the pan/tilt row is offered at all.
        cd = (CameraData) bundle.getSerializable("CameraData");

        RelativeLayout pLayout = findViewById(R.id.RelativeLayout_pantiltcontrol);

        // Pan/tilt control is only shown for models with a motor
        if (6 == cd.model_id
                || 5 == cd.model_id
                || 7 == cd.model_id
                || 26 == cd.model_id
                || 25 == cd.model_id
                || 131 == cd.model_id
                || 133 == cd.model_id
                || 135 == cd.model_id
                || 136 == cd.model_id
                || 132 == cd.model_id
                || 151 == cd.model_id
                || 152 == cd.model_id)
        {
            panTiltControl_tb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs after the toggle has already flipped, so isChecked() gives the new
                    // state. The label and remoteMotorControllable (0x00 off, 0x01 on) are set to
                    // match it.
                    if (panTiltControl_tb.isChecked() == false) {
                        panTiltControl_tb.setChecked(false);
                        panTiltControl_tb.setText(R.string.off);
                        if (vsd_return != null) {
                            vsd_return.remoteMotorControllable = 0x00;
                        }
                    } else {
                        panTiltControl_tb.setChecked(true);
                        panTiltControl_tb.setText(R.string.on);
                        if (vsd_return != null) {
                            vsd_return.remoteMotorControllable = 0x01;
                        }
                    }
                }
            });

        } else {
            // For other models both the pan/tilt row and line_ui are removed from the layout, so
            // no empty row is left behind.
            pLayout.setVisibility(View.GONE);
            line_ui.setVisibility(View.GONE);
        }

        // The arrays must be filled before the saved values are displayed further down, because
        // that code indexes into them. They take the current locale's strings each time the page
        // is created.
        motionSensitivity[10] = "10 (" + getString(R.string.low) + ")";
        motionSensitivity[5] = "5 (" + getString(R.string.medium) + ")";
        motionSensitivity[1] = "1 (" + getString(R.string.high) + ")";
        statusLED[0] = getString(R.string.normal);
        statusLED[1] = getString(R.string.alway_turn_off);
        statusLED[2] = getString(R.string.turn_off_after_network_connected);

        Button cancel_btn = findViewById(R.id.cancel_videoSettings);
        cancel_btn.setSelected(true);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns exactly what the back key returns: vsd_return with every edit
                // made so far, under RESULT_OK.
                Bundle bundle = new Bundle();
                bundle.putSerializable("VideoSettingsControl", vsd_return);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Without a VideoSettingsData extra the values stay unset and registerOnClick is never
        // called. The LED and sensitivity pickers therefore can't be opened while vsd_return is
        // null.
        if (bundle != null) {
            vsd = (VideoSettingsData) bundle.getSerializable("VideoSettingsData");
            if (vsd != null) {
                vsd_return = vsd;
                if (vsd_return.remoteMotorControllable == 0x00) {
                    panTiltControl_tb.setChecked(false);
                    panTiltControl_tb.setText(R.string.off);
                } else {
                    panTiltControl_tb.setChecked(true);
                    panTiltControl_tb.setText(R.string.on);
                }

                // ledMode is used directly as an array index, so it must be 0, 1 or 2.
                statusLED_tv.setText(statusLED[vsd_return.ledMode]);
                // motionSensitivity is a byte stored as level minus 128, so adding 128 gives the
                // array index. Example: a stored -123 gives index 5, the level-5 "medium" label.
                motionSensitivity_tv.setText(motionSensitivity[vsd_return.motionSensitivity + 128]);
                registerOnClick();
            }
        }

    }


    /**
     * For each of the two settings, the icon, the label and the whole row open the same picker.
     * onClick tells them apart by view id.
     */
    private void registerOnClick() {
        //Set StatusLED
        ImageView q_btn = findViewById(R.id.statusledBtn);
        q_btn.setOnClickListener(this);

        TextView l_tv = findViewById(R.id.statusled_label_videoSettingsControl);
        l_tv.setOnClickListener(this);

        RelativeLayout r_tv = findViewById(R.id.RelativeLayout_statusled);
        r_tv.setOnClickListener(this);

        //Set Motion Sensitivity
        ImageView q_btn1 = findViewById(R.id.motionsensitivityBtn);
        q_btn1.setOnClickListener(this);

        TextView l_tv1 = findViewById(R.id.motionsensitivity_label_videoSettingsControl);
        l_tv1.setOnClickListener(this);

        RelativeLayout r_tv1 = findViewById(R.id.RelativeLayout_motionsensitivity);
        r_tv1.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Each picker receives vsd_return and is started with a string resource id as its request
     * code. onActivityResult matches that code to learn which value came back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.statusledBtn:
            case R.id.statusled_label_videoSettingsControl:
            case R.id.RelativeLayout_statusled: {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("VideoSettingsData", vsd_return);
                intent.putExtras(bundle);
                intent.setClass(VideoSettingsControl.this, SetStatusLED.class);
                startActivityForResult(intent, R.string.status_led_control);
                break;
            }
            case R.id.motionsensitivityBtn:
            case R.id.motionsensitivity_label_videoSettingsControl:
            case R.id.RelativeLayout_motionsensitivity: {
                Intent intent = new Intent();
                intent.setClass(VideoSettingsControl.this, SetMotionSensitivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("VideoSettingsData", vsd_return);
                intent.putExtras(bundle1);
                startActivityForResult(intent, R.string.motion_sensitivity);
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case R.string.motion_sensitivity: {
                if (resultCode == RESULT_OK) {
                    // The level is stored as temp - 128 so that it fits a signed byte: 10 becomes
                    // -118 and 1 becomes -127. A missing extra defaults to 0 and leaves the
                    // setting unchanged.
                    int temp = data.getIntExtra("MotionSensitivity", 0);
                    if (temp > 0) {
                        motionSensitivity_tv.setText(motionSensitivity[temp]);
                        vsd_return.motionSensitivity = (byte) (temp - 128);
                    }
                }
                break;
            }
            case R.string.status_led_control: {
                if (resultCode == RESULT_OK) {
                    // A missing extra defaults to -1, so only values of 0 or more update the label
                    // and ledMode. The value also indexes statusLED, so it must stay below 3.
                    int temp = data.getIntExtra("StatusLED", -1);
                    if (temp > -1) {
                        statusLED_tv.setText(statusLED[temp]);
                        vsd_return.ledMode = (byte) temp;
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down event, so holding Back sends the
        // result and finishes only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("VideoSettingsControl", vsd_return);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
