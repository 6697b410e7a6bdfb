/*
 * Shows a dialog for controlling one Z-Wave air conditioner (power, mode, fan speed and
 * set-point), either driving the device directly or handing the chosen values back for a scene. A
 * caller builds it, may call isSetScene, setHandler or a smart-button variant, and then one of the
 * set*Data methods, which fill the views from stored node state and record the starting values. In
 * device mode each press that changes a value becomes a command package in a small queue; a second
 * change of the same kind rewrites the queued entry instead of adding one. Apply sends the queue
 * over UDP on a background thread one package at a time, removing each only after a zero response
 * code. While sending, isSendCmd mutes device update notifications; after success or failure the
 * node is reloaded from the repository and the layout is redrawn. In scene mode Apply sends
 * nothing and posts the values to the caller's handler instead.
 */
package com.cydenex.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.ZwaveApi.ZwavePackage;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.ZwaveApi.airCondition.AirComditionThermostatCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionCmdType;
import com.cydenex.ZwaveApi.airCondition.AirConditionFanCmd;
import com.cydenex.ZwaveApi.airCondition.AirConditionStatusCmd;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveRealmRepo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for its own buttons and as the device-update callback; it registers
 * for updates only in device mode (see setData) and unregisters when detached from the window.
 */
public class AirControllPanel extends Dialog implements View.OnClickListener ,
        ZwaveDeviceUpdateListener.UpdateListener {

    private final String TAG = "AirControllPanel";

    /**
     * Points at this dialog; the Apply and close paths dismiss through it.
     */
    public AirControllPanel airControllPanelDialog = null;

    private Handler mHandler;
    private Context mContext;
    private CameraData mCameraData;
    /**
     * Stored node state in device mode; refreshDeviceData replaces it after each send and after
     * each matching update notification.
     */
    ZwaveAllInfoData zwaveData;
    private ZwaveRealmRepo zwaveRealmRepo;
    /**
     * Scene record being edited; when non-null, Apply returns the values instead of sending them.
     */
    ZwaveSceneAllInfoData zSceneData;
    /**
     * When 1, setDataLayout disables the controls and relabels Apply; smartButtonShowtoScene does
     * the same for the scene layout.
     */
    int smartButtonShow;
    boolean isPAC03;
    int smartButtonShowtoScene;
    Button dismissBtn, apply, tempHigh, tempLow, auto, cool, dry, fan, heat, fan_high, fan_low;
    TextView airSetTemp, airNowTemp, nowCdText;
    /**
     * Values being chosen: set-point in whole Celsius degrees whatever the display scale, mode as
     * the airStatus code the buttons assign (0 off, 1 heat, 2 cool, 3 auto, 6 fan, 8 dry), and fan
     * as one of the codes 1, 5, 3, 7.
     */
    int newSetTemperature, newAirStatus, newFanPower;
    /**
     * Power state as shown; the power button flips it, and the layout methods derive it from the
     * mode.
     */
    boolean aircOnOff;
    ImageView airFanStatus, airOnOff;
    private double nowTemperature, setTemperature;
    private CustomProgressDialog loadingDialog;
    /**
     * Commands waiting for Apply, capped at MAX_QUEUE_SIZE; because updates rewrite an entry of
     * the same command type, it normally holds at most one per type. The background send thread
     * and the UI thread both read it.
     */
    private BlockingDeque<ZwavePackage> sendingDataQueue = new LinkedBlockingDeque<>();
    private int MAX_QUEUE_SIZE = 3;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Last value loaded or queued for each setting; the update*Package methods ignore a press that
     * yields the same value, so no duplicate command is queued. setDataLayout resets them from
     * device state.
     */
    private int originFanVaule, originModeVaule, originTemperatureVaule;
    /**
     * Set by isSetScene; stops setData from registering for updates and makes Apply return the
     * values.
     */
    private boolean isFromScene = false;
    private boolean isZXT600 = false;
    /**
     * True from the start of a send until its result arrives; while it is true, UPDATE
     * notifications are ignored so the layout is not redrawn mid-send.
     */
    private boolean isSendCmd = false;
    int temperatureValue, fanRate;

    /**
     * Binds the views and wires the listeners at once, so every setter can assume the buttons
     * exist. Back cannot cancel the dialog; it closes only through its own buttons or through
     * Apply in scene mode.
     */
    public AirControllPanel(Context context, CameraData cameraData, int theme) {
        super(context, theme);
        mContext = context;
        mCameraData = cameraData;
        setContentView(R.layout.air_dialog);
        setCancelable(false);
        loadingDialog = CustomProgressDialog.createDialog(context);
        airControllPanelDialog = this;
        settingLayout();
    }

    /**
     * Receives the Bundle that Apply posts in scene mode; without a handler the values are
     * dropped, but the dialog still closes.
     */
    public AirControllPanel setHandler(Handler m) {
        this.mHandler = m;
        return this;
    }

    /**
     * Must be called before setData, because setData reads the flag to decide whether to register
     * for device updates.
     */
    public void isSetScene() {
        isFromScene = true;
    }

    public void enableZXT600() {
        this.isZXT600 = true;
    }

    /**
     * Looks up every control in the layout, then attaches this dialog as the click listener for
     * each.
     */
    private void settingLayout() {
        dismissBtn = findViewById(R.id.air_del_btn);
        apply = findViewById(R.id.air_apply);
        tempHigh = findViewById(R.id.air_thigh);
        tempLow = findViewById(R.id.air_tlow);
        auto = findViewById(R.id.air_auto);
        cool = findViewById(R.id.air_cool);
        dry = findViewById(R.id.air_dry);
        fan = findViewById(R.id.air_fan);
        heat = findViewById(R.id.air_heat);
        fan_high = findViewById(R.id.air_fan_up);
        fan_low = findViewById(R.id.air_fan_down);
        airSetTemp = findViewById(R.id.air_set_temp);
        airNowTemp = findViewById(R.id.air_now_temp);
        nowCdText = findViewById(R.id.air_now_degree);
        airFanStatus = findViewById(R.id.air_fan_status);
        airOnOff = findViewById(R.id.air_on_off);
        setListener();
    }

    /**
     * set list data
     */
    public AirControllPanel setData(ZwaveAllInfoData zad) {
        // Stores the node and draws it from the stored values; the fields are logged before the
        // null check below.
        zwaveData = zad;
        Log.e(TAG, "zwaveData.nodeid = " + zwaveData.node_id);
        Log.e(TAG, "zwaveData.temperature_str = " + zwaveData.temperature_str);
        Log.e(TAG, "temperature_str_Thermostat = " + zwaveData.temperature_str_Thermostat);
        Log.e(TAG, "zwaveData.airStatus = " + zwaveData.airStatus);
        Log.e(TAG, "zwaveData.fanPower = " + zwaveData.fanPower);
        Log.e(TAG, "zwaveData.temperature_scale = " + zwaveData.temperature_scale);

        if(zwaveData != null) {
            isPAC03 = DeviceUtil.isAirconPAC03(zwaveData.manufacturerId);
        }
        setDataLayout();
        // Only in device mode does this register for updates and create the repository that
        // refreshDeviceData needs, so scene editing never reloads node state.
        if (!isFromScene){
            initZwaveUPdate();
        }
        return this;
    }

    /**
     * Stores the flag before drawing so setDataLayout shows the disabled, synchronize-labelled
     * state; it does not register for device updates.
     */
    public AirControllPanel setDatatoSmartButton(ZwaveAllInfoData zad, int newStatus_smartButtonShow) {
        zwaveData = zad;
        smartButtonShow = newStatus_smartButtonShow;
        setDataLayout();
        return this;
    }

    /**
     * The scene record holds temperatures as strings, which setSceneDataLayout parses with
     * fallbacks.
     */
    public AirControllPanel setSceneData(ZwaveSceneAllInfoData zad) {
        zSceneData = zad;
        Log.e(TAG, "zSceneData.temperature_str = " + zSceneData.temperature_str);
        Log.e(TAG, "zSceneData.temperature_str_Thermostat = " + zSceneData.temperature_str_Thermostat);
        Log.e(TAG, "zSceneData.airStatus = " + zSceneData.airStatus);
        Log.e(TAG, "zSceneData.fanPower = " + zSceneData.fanPower);

        setSceneDataLayout();
        return this;
    }

    public AirControllPanel setSceneDatatoSmartButton(ZwaveSceneAllInfoData zad, int newStatus_smartButtonShow) {
        zSceneData = zad;
        smartButtonShowtoScene = newStatus_smartButtonShow;
        setSceneDataLayout();
        return this;
    }


    /**
     * set data layout
     */
    private void setDataLayout() {
        // The display scale comes from a global setting where 1 means Celsius and 0 Fahrenheit;
        // temperatures are first brought to Celsius and only converted to Fahrenheit for the
        // labels.
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else {
            nowCdText.setText("°F");
        }

        nowTemperature = zwaveData.temperature_str;
        // A zero reading is treated as no reading and replaced by 30 before any scale conversion.
        if (nowTemperature == 0) {
            nowTemperature = 30;
        }

        try {
            // A reading reported in Fahrenheit is converted to Celsius, e.g. 77 becomes
            // (77-32)*5/9 = 25; a null scale string lands in the catch and leaves the value
            // unchanged.
            if (zwaveData.temperature_scale.contains("F")) {
                nowTemperature = (nowTemperature - 32) * 5 / 9;
                if (nowTemperature == 0) {
                    nowTemperature = 86;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }
        try {
            // For a Fahrenheit display the Celsius value is converted back and rounded, so 25
            // shows as 77.
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                nowTemperature = nowTemperature * 9 / 5 + 32;
                nowTemperature = Math.round(nowTemperature);
            }
        } catch (NumberFormatException e) {
            nowTemperature = 25;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                nowTemperature = nowTemperature * 9 / 5 + 32;
                nowTemperature = Math.round(nowTemperature);
            }
        }

        // The set-point follows the same path: convert to Celsius if its own scale contains F,
        // then format it for the display scale.
        setTemperature = zwaveData.temperature_str_Thermostat;
        try {
            if (zwaveData.temperature_scale_Thermostat.contains("F")) {
                setTemperature = (setTemperature - 32) * 5 / 9;
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }
        try {
            // The label is rounded, e.g. 24.4 Celsius shows as 76 in Fahrenheit (24.4*9/5+32 =
            // 75.92).
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        } catch (NumberFormatException e) {
            setTemperature = 20;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        }
        // A set-point of zero or below is shown as 20.
        if (setTemperature <= 0) {
            airSetTemp.setText("20");
        }
        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));

        Log.i(TAG, "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower);
        // The stored fan code is mapped to a level 0..3 to pick one of four icons; any code
        // outside 1, 5, 3, 7 gives level 0 and the first icon.
        int userFanPower = zxt600FanValueAdpter(zwaveData.fanPower);
        switch (userFanPower) {
            case 0:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 2:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 3:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                break;
        }

        // Status 2 is redirected to the case for 5, so both highlight the cool button. Any status
        // not listed, including 0, shows the unit as off and disables the controls.
        int temp_airstatus = zwaveData.airStatus;
        if(zwaveData.airStatus == 2){
            temp_airstatus = 5;
        }
        switch (temp_airstatus) {
            case 1:
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 2:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 3:
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 5:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 6:
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 8:
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 0:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
            default:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
        }
        // The power icon is chosen from the final on/off result and replaces the off drawable that
        // the switch may have set.
        if (aircOnOff) {
            airOnOff.setBackgroundResource(R.drawable.airc_on);
        } else {
            airOnOff.setBackgroundResource(R.drawable.airc_off);
        }
        // Smart-button mode then overrides everything above: all controls are disabled, the mode
        // highlights are cleared and Apply is relabelled.
        if (smartButtonShow == 1) {
            setBtnEnabled(false);
            airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
            airOnOff.setEnabled(false);
            apply = findViewById(R.id.air_apply);
            apply.setText(R.string.synchronize);


            claenStatus();
        }

        // Starting values for the edits, in Celsius.
        if (setTemperature < 0) {
            newSetTemperature = 20;
        } else {
            newSetTemperature = (int) Math.round(setTemperature);
        }
        newAirStatus = zwaveData.airStatus;
        newFanPower = zwaveData.fanPower;
        // A fan code of 0 becomes 1, so upFan and downFan start from the lowest step.
        if (newFanPower == 0) {
            newFanPower = 1;
        }

        // Recording the starting values here means a press that lands back on the device's current
        // value queues nothing.
        originFanVaule = newFanPower;
        originModeVaule = newAirStatus;
        originTemperatureVaule = newSetTemperature;
    }

    /**
     * set scene data
     */
    private void setSceneDataLayout() {
        // Draws like setDataLayout, but from a scene record whose temperatures are strings, and
        // without resetting the origin values.
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else {
            nowCdText.setText("°F");
        }

        // A missing or unparsable value falls back to 25; decimal text such as "24.5" also fails
        // Integer.parseInt and falls back.
        try {
            nowTemperature = Integer.parseInt(zSceneData.temperature_str);
        } catch (NumberFormatException | NullPointerException e) {
            nowTemperature = 25;
        }
        try {
            if (zSceneData.temperature_scale.contains("F")) {
                nowTemperature = (nowTemperature - 32) * 5 / 9;
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }
        if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
            nowTemperature = nowTemperature * 9 / 5 + 32;
        }


        // The set-point fallback is 19 Celsius.
        try {
            setTemperature = Integer.parseInt(zSceneData.temperature_str_Thermostat);
        } catch (NumberFormatException | NullPointerException e) {
            setTemperature = 19;
        }
        try {
            if (zSceneData.temperature_scale_Thermostat.contains("F")) {
                setTemperature = (setTemperature - 32) * 5 / 9;
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }

        // Here the Celsius label truncates with an int cast while the Fahrenheit label rounds;
        // newSetTemperature below is rounded.
        try {
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf((int) Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf((int) setTemperature));
            }
        } catch (NumberFormatException e) {
            setTemperature = 25;
            if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf((int) Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf((int) setTemperature));
            }
        }

        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));


        // This override runs before the mode switch, so a running mode in the scene record
        // re-enables the mode, fan and temperature controls and highlights its button afterwards;
        // the power button stays disabled.
        if (smartButtonShowtoScene == 1) {
            setBtnEnabled(false);
            airOnOff.setBackgroundResource(R.drawable.airc_off);
            airOnOff.setEnabled(false);
            dismissBtn = findViewById(R.id.air_del_btn);
            apply = findViewById(R.id.air_apply);
            apply.setText(R.string.synchronize);

            claenStatus();
        }


        // Same fan icon mapping as in setDataLayout.
        int userFanPower = zxt600FanValueAdpter(zSceneData.fanPower);
        switch (userFanPower) {
            case 0:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 2:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 3:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                break;
        }

        int temp_airstatus = zSceneData.airStatus;
        if(zSceneData.airStatus == 2){
            temp_airstatus = 5;
        }

        switch (temp_airstatus) {
            case 1:
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 2:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 3:
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 5:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 6:
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 8:
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 0:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
            default:
                airOnOff.setBackgroundResource(R.drawable.aircon_power_off_selector);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
        }

        // Unlike setDataLayout, the fan code is taken as is, so 0 is not turned into 1.
        newSetTemperature = (int) Math.round(setTemperature);
        newAirStatus = zSceneData.airStatus;
        newFanPower = zSceneData.fanPower;
    }

    /**
     * Every click ends here. Mode and power presses update the highlight, newAirStatus and the
     * queue; fan and temperature presses step their value and queue it; in device mode Apply
     * starts a send and does nothing while the queue is empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.air_del_btn:
            case R.id.customCancelBtn:
                dismissAirDialog();
                break;
            case R.id.air_apply:
                // In scene mode nothing is sent to the device. The chosen values go back to the
                // caller's handler in a Bundle and the dialog closes. The fan code is first passed
                // through its 0..3 level so it leaves as one of the 1/5/3/7 codes.
                if (zSceneData != null || isFromScene) {
                    // For example, code 7 becomes level 3 and then 7 again on a DARKIN_AC device,
                    // or 3 on any other; an unknown code such as 0 becomes level 0 and then 1.
                    newFanPower = zxt600FanValueAdpter(newFanPower);
                    newFanPower = convert2ZXT600FanValue();
                    Bundle b1 = new Bundle();
                    b1.putInt("newSetTemperature", newSetTemperature);
                    b1.putInt("newAirStatus", newAirStatus);
                    b1.putInt("newFanPower", newFanPower);
                    b1.putSerializable("zwaveData", zwaveData);
                    b1.putSerializable("zSceneData", zSceneData);
                    Message newMessage = new Message();
                    newMessage.setData(b1);
                    if (mHandler != null) {
                        mHandler.sendMessage(newMessage);
                    }
                    airControllPanelDialog.dismiss();
                } else {
                    // In device mode the dialog stays open after Apply; the send result then
                    // refreshes it.
                    if (sendingDataQueue.size() > 0) {
                        triggerDataChange();
                    }
                }
                break;
            case R.id.air_auto:
                claenStatus();
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 3;
                updateModePackage(newAirStatus);
                break;
            case R.id.air_cool:
                claenStatus();
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 2;
                updateModePackage(newAirStatus);
                break;
            case R.id.air_dry:
                claenStatus();
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 8;
                updateModePackage(newAirStatus);
                break;
            case R.id.air_fan:
                claenStatus();
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 6;
                updateModePackage(newAirStatus);
                break;
            case R.id.air_heat:
                claenStatus();
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 1;
                updateModePackage(newAirStatus);
                break;
            // Each fan press moves one step and queues the new code; at either end the code does
            // not change, so updateFanPackage drops the press.
            case R.id.air_fan_up:
                upFan();
                updateFanPackage(newFanPower);
                break;
            case R.id.air_fan_down:
                downFan();
                updateFanPackage(newFanPower);
                break;
            // Turning off sends mode 0; turning on always selects cool (2), whatever mode the unit
            // had before.
            case R.id.air_on_off:
                claenStatus();
                if (aircOnOff) {
                    setBtnEnabled(false);
                    airOnOff.setImageResource(R.drawable.aircon_power_off_selector);
                    newAirStatus = 0;
                    aircOnOff = false;
                } else if (!aircOnOff) {
                    setBtnEnabled(true);
                    airOnOff.setImageResource(R.drawable.aircon_power_selector);
                    newAirStatus = 2;
                    cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    aircOnOff = true;
                }
                updateModePackage(newAirStatus);
                break;
            case R.id.air_thigh:
                // The set-point rises to at most 28 Celsius; a press at 28 is ignored.
                if (newSetTemperature > 27) {
                    return;
                } else {
                    newSetTemperature++;
                }
                // Fahrenheit labels use integer arithmetic: 25 shows as 77, and 28 shows as 82
                // because 252/5 = 50, plus 32.
                if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                    int zStr2number = newSetTemperature * 9 / 5 + 32;
                    airSetTemp.setText(String.valueOf(zStr2number));
                } else {
                    airSetTemp.setText(String.valueOf(newSetTemperature));
                }
                updateTemperaturePackage(newSetTemperature);
                break;
            case R.id.air_tlow:
                // Below 20 only canSetMoreLowerTemperature can allow another step down, so most
                // devices stop at 19 and a DARKIN_AC device stops at 18.
                if(newSetTemperature < 20){
                    if(!canSetMoreLowerTemperature()){
                        return;
                    }
                }
                newSetTemperature--;
                if (NewHomeMainPage.cd.temperature_scale_is_Celsius == 0) {
                    int zStr2number = newSetTemperature * 9 / 5 + 32;
                    airSetTemp.setText(String.valueOf(zStr2number));
                } else {
                    airSetTemp.setText(String.valueOf(newSetTemperature));
                }
                updateTemperaturePackage(newSetTemperature);
                break;
        }

    }

    /**
     * Allows a step down only for a DARKIN_AC device whose set-point is still at least 19; any
     * other device, or no device data, gets false.
     */
    private boolean canSetMoreLowerTemperature(){
        if(zwaveData != null) {
            if (zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal()) {
                if(newSetTemperature < 19){
                    return false;
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Disposing stops any send in progress and closes its socket through the emitter's cancellable
     * before the dialog closes.
     */
    private void dismissAirDialog() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
        airControllPanelDialog.dismiss();
    }

    /**
     * Adds a package; once the queue is non-empty, enqueuePackage caps its length.
     */
    private void pushData(ZwavePackage zp){
        if(sendingDataQueue.size() == 0){
            sendingDataQueue.offer(zp);
        }else{
            enqueuePackage(zp);
        }
    }

    /**
     * Logs the byte at index 6 of each queued package, then every byte; it only writes to the log.
     */
    private void debugSendingDataQue(){
        Log.i("ClementDebug", "debugSendingDataQue: =========================");
        Log.i("ClementDebug", "debugSendingDataQue: ======SendingDataQue=====");
        Log.i("ClementDebug", "debugSendingDataQue: =========================");
        int count = 0;
        for(ZwavePackage zp : sendingDataQueue){
            Log.i("ClementDebug", "sendingDataQueue: No." + count + ", cmd = " + zp.getData()[6]);
            for(int i = 0; i < zp.getData().length; i++){
                Log.i("ClementDebug", "debugSendingDataQue: data[" + i + "], = " + zp.getData()[i]);
            }
            count++;
        }
    }

    /**
     * When the queue already holds MAX_QUEUE_SIZE packages, the last one is dropped so the newest
     * takes its place: [A, B, C] plus D gives [A, B, D].
     */
    private void enqueuePackage(ZwavePackage zp){

        if(sendingDataQueue.size() == MAX_QUEUE_SIZE){
            Log.i(TAG, "enqueueColorBulbData: replace index 2");
            sendingDataQueue.removeLast();
        }
        sendingDataQueue.offer(zp);
    }

    /**
     * Starts a send only when packages are waiting.
     */
    private void checkQueue(){
        if(sendingDataQueue.size() > 0){
            triggerDataChange();
        }
    }

    /**
     * Sends the queued packages in order on an IO thread. A package leaves the queue only after
     * its reply carries response code 0; a non-zero code stops the run with an error and leaves
     * that package and those after it queued for the next Apply. The whole run must finish within
     * 30 seconds, otherwise the timeout raises an error and disposal closes the socket.
     */
    private void triggerDataChange(){
        if(sendingDataQueue.size() == 0){
            return;
        }

        // Set before sending so device updates are ignored until a result arrives.
        isSendCmd = true;
        if(loadingDialog != null && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
        // Reorders the queue before sending; sortSendingQue can also drop entries.
        sortSendingQue();

        debugSendingDataQue();

        mCompositeDisposable.add(
                Observable.create(emitter -> {
                    // One socket serves the whole run; closing it on disposal also ends a receive
                    // that is still waiting.
                    DatagramSocket dgSocket = new DatagramSocket();
                    emitter.setCancellable(dgSocket::close);
                    try{
                        while(sendingDataQueue.size() > 0){
                            // Peeks rather than polls, so a package that fails stays queued.
                            ZwavePackage pd = sendingDataQueue.peekFirst();
                            byte[] sendingData = ZwaveRequestDataFactory.sendZwaveCmd(mCameraData.camId,
                                    mCameraData.save_account, mCameraData.save_password, pd.getData());

                            // Each package is wrapped with the camera's id and credentials and
                            // sent to port 6037 on the local host; the thread then blocks for one
                            // reply of up to 1024 bytes.
                            DatagramPacket dgPacket = new DatagramPacket(sendingData, sendingData.length,
                                    InetAddress.getLocalHost(), 6037);

                            dgSocket.send(dgPacket);

                            byte[] recBuffer = new byte[1024];
                            DatagramPacket receiveDgPacket = new DatagramPacket(recBuffer, 1024);
                            dgSocket.receive(receiveDgPacket);

                            CameraFailReasonParseData failData = new CameraFailReasonParseData(recBuffer);
                            // 傳送失敗此次回應的sendingData
                            if(failData.responseCode != 0){
                                // A non-zero code ends the run with an error; the emitter ignores
                                // the onComplete in the finally block once an error has been sent.
                                emitter.onError(new RuntimeException("Send error!!!"));
                                return;
                            }
                            // 傳送成功 從queue中移除
                            Log.i("ClementDebug", "triggerDataChange: success = "
                                    +sendingDataQueue.pollFirst().getData()[6]);
                            // The subscriber does nothing with emitted items; only the terminal
                            // events matter.
                            emitter.onNext(failData);
                        }
                    } catch (IOException e) {
                        // An IO failure is rethrown only while the subscription is live; after
                        // disposal it is swallowed.
                        if (!emitter.isDisposed()) {
                            throw e;
                        }
                    }finally {
                        dgSocket.close();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .timeout(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {

                                },
                                e -> {
                                    // On error, any unsent packages stay queued, and the layout is
                                    // reloaded from stored device state so it shows what the
                                    // device last reported.
                                    dismissLoadingDialog();
                                    showFailToast();
                                    isSendCmd = false;
                                    refreshDeviceData();
                                },
                                () -> {
                                    // On success the loading dialog stays up for one more second
                                    // before the reload.
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        dismissLoadingDialog();
                                        isSendCmd = false;
                                        refreshDeviceData();
                                    }, 1000);
                                    Log.i(TAG, "Aircon triggerDataChange: onComplete");
                                })
        );
    }

    /**
     * Reloads the node from the repository, clears the mode highlights and redraws, which also
     * resets the new values and the origin values. It needs the zwaveRealmRepo created by
     * initZwaveUPdate, so it belongs to device mode.
     */
    private void refreshDeviceData(){
        zwaveData = zwaveRealmRepo.getDeviceDataByNodeId(mCameraData, zwaveData.node_id);
        claenStatus();
        setDataLayout();
    }

    /**
     * Expects a non-empty queue, which triggerDataChange ensures. It leaves the queue as is when
     * the first package's byte 6 is 0x40 or when no package has that byte.
     */
    private void sortSendingQue(){
        // 第一筆是ZXT就return
        if(sendingDataQueue.peekFirst().getData()[6] == (byte)0x40){
            return;
        }

        boolean hasZxt600 = false;
        for(ZwavePackage zp : sendingDataQueue){
            if(zp.getData()[6] == (byte)0x40){
                hasZxt600 = true;
            }
        }
        // 沒ZXT也return
        if(!hasZxt600){
            return;
        }
        // Otherwise the queue is drained into a list, reordered and put back.
        ArrayList<ZwavePackage> sortingQue = new ArrayList<>();

        while(sendingDataQueue.size() > 0){
            sortingQue.add(sendingDataQueue.pollFirst());
        }

        // Keeps the last index whose byte 6 is 0x40; the check above guarantees one exists, so the
        // swap index is never -1.
        int zxt600Index = -1;
        for(int i = 0; i < sortingQue.size(); i++){
            if(sortingQue.get(i).getData()[6] == (byte)0x40){
                zxt600Index = i;
            }
        }

        Collections.swap(sortingQue, 0, zxt600Index);

        boolean isZXT600IsFirst = false;
        // Byte 8 is read only from the front package after the swap.
        if(sortingQue.get(0).getData()[6] == (byte)0x40 &&
                sortingQue.get(0).getData()[8] == 0){
            isZXT600IsFirst = true;
        }

        // If that byte is 0, only packages with byte 6 equal to 0x40 are put back and the rest are
        // dropped; otherwise all are put back in the new order. Example: [A, B, X] where only X
        // has 0x40 and X's byte 8 is 0 becomes [X].
        for(ZwavePackage zp : sortingQue){
            if(zp.getData()[6] == (byte)0x40 || !isZXT600IsFirst){
                sendingDataQueue.offer(zp);
            }
        }
        Log.i("ClementDebug", "sortSendingQue");
    }

    private void dismissLoadingDialog(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    private void showFailToast(){
        Toast.makeText(mContext, R.string.zwave_operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * temperature adjust
     */
    private void updateTemperaturePackage(int value) {
        // Queues a Celsius set-point unless it equals the last recorded value. The origin is
        // updated before the null check, so without device data the value is still tracked but
        // nothing is queued; a temperature command already in the queue is rewritten instead of
        // adding a second one.
        if (value == originTemperatureVaule) {
            return;
        }
        originTemperatureVaule = value;

        if (zwaveData == null) {
            return;
        }

        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, value);
        } else {
            // The manufacturer check result is passed to the command as a flag.
            AirComditionThermostatCmd zp = new AirComditionThermostatCmd(zwaveData.node_id, value,
                    DeviceUtil.isTwoByteAirCon(zwaveData.manufacturerId));
            pushData(zp);
        }
    }

    /**
     * update airconditional mode
     */
    private void updateModePackage(int status) {
        // Same pattern for mode: skip an unchanged value, rewrite a queued mode command, or add a
        // new one.
        if (status == originModeVaule) {
            return;
        }
        originModeVaule = status;

        if (zwaveData == null) {
            return;
        }

        if (hasSepcificType(AirConditionCmdType.Mode)) {
            changeQueneValueByType(AirConditionCmdType.Mode, status);
        } else {
            AirConditionStatusCmd acsCmd = new AirConditionStatusCmd(zwaveData.node_id, status);
            pushData(acsCmd);
        }
    }

    /**
     * force update airconditional setpoint
     */
    private void forceUpdateSetpoint(int temperature){
        // Like updateTemperaturePackage, but without the unchanged-value check, so it queues even
        // a repeated value.
        if(zwaveData == null){
            return;
        }

        if (hasSepcificType(AirConditionCmdType.Temperature)) {
            changeQueneValueByType(AirConditionCmdType.Temperature, temperature);
        } else {
            AirComditionThermostatCmd zp = new AirComditionThermostatCmd(zwaveData.node_id,
                    temperature, DeviceUtil.isTwoByteAirCon(zwaveData.manufacturerId));
            pushData(zp);
        }
    }

    /**
     * force update airconditional mode
     */
    private void forceUpdateMode(int mode){
        // Mode counterpart of forceUpdateSetpoint, with no unchanged-value check.
        if(zwaveData == null){
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Mode)) {
            changeQueneValueByType(AirConditionCmdType.Mode, mode);
        } else {
            AirConditionStatusCmd acsCmd = new AirConditionStatusCmd(zwaveData.node_id, mode);
            pushData(acsCmd);
        }
    }


    /**
     * force update airconditional fan speed
     */
    private void forceUpdateFanPackage(int fanPower){
        // Fan counterpart of forceUpdateSetpoint; the code is queued exactly as given, with no
        // 7-to-3 conversion.
        if(zwaveData == null){
            return;
        }
        if (hasSepcificType(AirConditionCmdType.Fan)) {
            changeQueneValueByType(AirConditionCmdType.Fan, fanPower);
        } else {
            AirConditionFanCmd afCmd = new AirConditionFanCmd(zwaveData.node_id, fanPower);
            pushData(afCmd);
        }
    }

    /**
     * update fan speed
     */
    private void updateFanPackage(int value) {
        // Skips an unchanged code, then sends 3 in place of 7 for any device other than DARKIN_AC.
        if (value == originFanVaule) {
            return;
        }
        originFanVaule = value;
        if(zwaveData != null) {
            if (!(zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal())) {
                if (value == 7) {
                    value = 3;
                }
            }
        }
        if (zwaveData == null) {
            return;
        }

        if (hasSepcificType(AirConditionCmdType.Fan)) {
            changeQueneValueByType(AirConditionCmdType.Fan, value);
        } else {
            AirConditionFanCmd afCmd = new AirConditionFanCmd(zwaveData.node_id, value);
            pushData(afCmd);
        }
    }

    /**
     * Rewrites the value of every queued command of the given type; the cast assumes each queued
     * package is an AirConditionCmd.
     */
    private void changeQueneValueByType(AirConditionCmdType type, int value) {
        for (ZwavePackage zp : sendingDataQueue) {
            AirConditionCmd cmd = (AirConditionCmd) zp;
            if (cmd.getAirConditionCmdType() == type) {
                cmd.setStatus(value);
            }
        }
    }

    /**
     * True if any queued command has the given type; false on an empty queue.
     */
    private boolean hasSepcificType(AirConditionCmdType type) {
        if (sendingDataQueue.size() == 0) {
            return false;
        }
        boolean hasTargetCmd = false;
        for (ZwavePackage zp : sendingDataQueue) {
            AirConditionCmd cmd = (AirConditionCmd) zp;
            if (cmd.getAirConditionCmdType() == type) {
                hasTargetCmd = true;
            }
        }
        return hasTargetCmd;
    }

    /**
     * Maps a level 0..3 held in newFanPower to the codes 1, 5, 3, 7, and any other value to 1. For
     * devices other than DARKIN_AC the top level is capped at 3, so levels 2 and 3 both give 3.
     */
    private int convert2ZXT600FanValue(){
        int fanValue = 1;
        switch(newFanPower){
            case 0:
                fanValue = 1;
                break;
            case 1:
                fanValue = 5;
                break;
            case 2:
                fanValue = 3;
                break;
            case 3:
                fanValue = 7;
                break;
        }
        if(zwaveData != null) {
            if (!(zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal())) {
                if (fanValue == 7) {
                    fanValue = 3;
                }
            }
        }
        return fanValue;
    }

    /**
     * Inverse of convert2ZXT600FanValue: 1, 5, 3 and 7 become 0, 1, 2 and 3, and any other code
     * becomes 0.
     */
    private int zxt600FanValueAdpter(int fanValue){
        int userFanValue = 0;
        switch(fanValue){
            case 1:
                userFanValue = 0;
                break;
            case 5:
                userFanValue = 1;
                break;
            case 3:
                userFanValue = 2;
                break;
            case 7:
                userFanValue = 3;
                break;
        }
        return userFanValue;
    }

    private void setListener() {
        dismissBtn.setOnClickListener(this);
        apply.setOnClickListener(this);
        auto.setOnClickListener(this);
        cool.setOnClickListener(this);
        dry.setOnClickListener(this);
        fan.setOnClickListener(this);
        heat.setOnClickListener(this);
        fan_high.setOnClickListener(this);
        fan_low.setOnClickListener(this);
        airOnOff.setOnClickListener(this);
        tempHigh.setOnClickListener(this);
        tempLow.setOnClickListener(this);
        // The second close button is found directly and not kept in a field.
        findViewById(R.id.customCancelBtn).setOnClickListener(this);
    }

    /**
     * Clears only the mode highlights; the power, fan and temperature views are left as they are.
     */
    private void claenStatus() {
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);

    }

    /* fan steps from low to high: 1, 5, 3, 7
     * */
    private void upFan() {
        // Code 3 moves up to 7 only on a DARKIN_AC device, so other devices top out at 3; 7 stays
        // put; 0 and any unknown code jump to 5.
        switch (newFanPower) {
            case 0:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 1:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 3:
                if(zwaveData != null) {
                    if ((zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal())) {
                        newFanPower = 7;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    }
                }
                break;
            case 5:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 7:
                break;
            default:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
        }
    }

    /**
     * Steps down one place; 1 stays at 1 and 0 becomes 1, while any code not listed is left
     * unchanged along with its icon.
     */
    private void downFan() {
        switch (newFanPower) {
            case 0:
                newFanPower = 1;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
            case 7:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                break;
            case 3:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                break;
            case 5:
                newFanPower = 1;
                airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                break;
        }
    }

    /**
     * Enables or disables the mode, fan and temperature controls and greys them out; the power and
     * Apply buttons are not touched, so the unit can still be turned on.
     */
    private void setBtnEnabled(boolean zw) {
        auto.setEnabled(zw);
        cool.setEnabled(zw);
        dry.setEnabled(zw);
        fan.setEnabled(zw);
        heat.setEnabled(zw);
        fan_high.setEnabled(zw);
        fan_low.setEnabled(zw);
        tempHigh.setEnabled(zw);
        tempLow.setEnabled(zw);
        if (zw) {
            airNowTemp.setTextColor(Color.BLACK);
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));

            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();
            tempHigh.setAlpha(1.0f);
            tempLow.setAlpha(1.0f);

            airFanStatus.clearColorFilter();
            airFanStatus.setAlpha(1.0f);

            fan_high.getBackground().clearColorFilter();
            fan_low.getBackground().clearColorFilter();
            fan_high.setAlpha(1.0f);
            fan_low.setAlpha(1.0f);
        } else {
            airNowTemp.setTextColor(Color.GRAY);
            airSetTemp.setTextColor(Color.GRAY);

            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);

            airFanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            airFanStatus.setAlpha(0.5f);

            fan_high.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_low.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_high.setAlpha(0.5f);
            fan_low.setAlpha(0.5f);
        }
    }


    /**
     * Unregistering here stops device updates from reaching a closed dialog.
     */
    @Override
    public void onDetachedFromWindow() {
        ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
        super.onDetachedFromWindow();

    }

    private void initZwaveUPdate() {
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        zwaveRealmRepo = new ZwaveRealmRepo();
    }

    /**
     * Handles only UPDATE notifications. They are ignored during a send, and otherwise only a
     * response for this dialog's node triggers a reload, posted to the main looper so view changes
     * run on the UI thread whatever thread delivers the callback.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState updateState, byte[] response,
                                   ZwaveDeviceUpdateListener.DeviceType type) {
        switch (updateState) {
            case UPDATE:
                if(isSendCmd){
                    break;
                }
                if (response == null || zwaveData == null) {
                    return;
                }
                ZwaveParseDataForLiveVideo pd = new ZwaveParseDataForLiveVideo();
                pd.Parse(response);
                // Parses the raw response only to read its node id; updates for other nodes are
                // dropped.
                if (pd.zd_live.node_id != zwaveData.node_id) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> refreshDeviceData());
                break;
        }
    }
}
