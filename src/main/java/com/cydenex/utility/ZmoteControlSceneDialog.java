/*
 * Shows a dialog for editing the scene actions that control an air conditioner on one endpoint
 * (channel) of a Z-Wave node. The constructor starts from the node's reported state, then lets any
 * mode, setpoint or fan action already stored for this node and channel override it and tick the
 * matching box. settingLayout then shows the dialog. Button presses change the working fields
 * newSetTemperature, newFanPower, newAirStatus and aircOnOff. Apply prunes duplicate actions for
 * the channel, rewrites the action list through zmoteSettings for IR controllers, and reports
 * through Callback.
 */
package com.cydenex.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ZmoteAirSceneDialogBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZmoteControlSceneDialog implements View.OnClickListener {
    private Button dismissBtn, apply;
    private Button tempHigh, tempLow;
    private Button auto, cool, dry, fan, heat;
    private Button fan_high, fan_low;
    private TextView airSetTemp, airNowTemp, nowCdText;
    private ImageView airFanStatus, airOnOff;
    private AlertCustomDialog dialog;
    private ZmoteAirSceneDialogBinding binding;
    /**
     * setTemperature starts in the thermostat's own scale (cOrF_Thermostat), and setDataLayout
     * converts it to Celsius in place; nowTemperature ends up in the camera's display scale.
     */
    private double setTemperature, nowTemperature;
    private int channel;
    private Callback callback;
    private CameraData mCameraData;
    private Context mContext;
    /**
     * Whole degrees Celsius; the +/- buttons step it, and zmoteSettings writes it as the one-byte
     * setpoint value.
     */
    private int newSetTemperature;
    /**
     * newFanPower and newAirStatus hold the fan code and mode code being edited; they start from
     * the device report and are overwritten by any matching stored action.
     */
    private int newFanPower;
    private int newAirStatus;
    private boolean aircOnOff;

    boolean isPAC03 = false;
    private String cOrF_Temperaut = "C";
    private String cOrF_Thermostat = "C";
    /**
     * Low three bits of a setpoint level byte, i.e. how many bytes the setpoint value takes.
     */
    private int parseSetpointSize = 1;
    private String TAG = "ZmoteControlSceneDialog";

    /**
     * The single existing action for this node and channel that apply keeps for reuse;
     * zmoteSettings either rewrites it with the first checked setting or removes it.
     */
    private ZwaveSceneAllInfoData.CmdStatus modeCmdStatus = null;
    private ZwaveSceneAllInfoData sceneAllInfoData;
    private ZwaveAllInfoData zwaveData;

    /**
     * The boxes are checked here before setListener attaches listeners, so their listeners do not
     * fire for the initial state; settingLayout applies that state by calling the enable methods
     * directly.
     */
    public ZmoteControlSceneDialog(Context context, CameraData cameraData,
                                   ZwaveSceneAllInfoData allInfoData, ZwaveAllInfoData zwaveAllInfoData, int channel, Callback callback) {
        mContext = context;
        mCameraData = cameraData;
        zwaveData = zwaveAllInfoData;
        this.callback = callback;
        sceneAllInfoData = allInfoData;
        this.channel = channel;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ZmoteAirSceneDialogBinding.inflate(inflater);

        // Starts at the "off" picture; a stored power action found below may switch it to "on".
        binding.airOnOff.setBackgroundResource(R.drawable.airc_off);

        if (zwaveData != null) {


            isPAC03 = DeviceUtil.isAirconPAC03(zwaveAllInfoData.manufacturerId);
            // Device-reported values come first; stored scene actions read in the loop below
            // replace them when present.
            newAirStatus = zwaveAllInfoData.airStatus;
            newFanPower = zwaveAllInfoData.fanPower;
            setTemperature = zwaveAllInfoData.temperature_str_Thermostat;
            cOrF_Thermostat = zwaveAllInfoData.temperature_scale_Thermostat;
            // Device reports carry the reporting endpoint in parameters[0], while the scene
            // actions below match the destination endpoint in parameters[1].
            for (ZwaveAllInfoData.CmdStatus status : zwaveAllInfoData.cmd_Status_list) {
                if (isUseMultiChannelCommand(zwaveAllInfoData)) {
                    if (status.cmd_class == 0x60 && (status.parameters[0] & 0xFF) == channel) {
                        if ((status.parameters[2] & 0xFF) == 0x43) { //Thermostat Setpoint
                            // parameters[5] is the level byte of an encapsulated setpoint report,
                            // because the payload starts at parameters[4]; for example 0x22 gives
                            // size 2.
                            parseSetpointSize = status.parameters[5] & 0x7;

                        }

                    }
                }

            }

            // For each stored action of this node that is an encapsulated mode, setpoint or fan
            // command for this channel, the matching box is ticked and its value loaded; a later
            // action of the same kind overwrites an earlier one.
            for (int i = 0; i < allInfoData.action_cmd_Status_list.size(); i++) {
                if (allInfoData.action_cmd_Status_list.get(i).node_id == zwaveAllInfoData.node_id) {
                    ZwaveSceneAllInfoData.CmdStatus status = allInfoData.action_cmd_Status_list.get(i);

                    if (isUseMultiChannelCommand(zwaveAllInfoData)) {
                        if (status.cmd_class == 0x60 && (status.parameters[1] & 0xFF) == channel) {
                            // data drops the four header bytes (source, destination, class,
                            // command), so data[0] is the first payload byte.
                            byte[] data = Arrays.copyOfRange(status.parameters, 4, status.parameters.length);

                            if ((status.parameters[2] & 0xFF) == 0x40) { //Mode
                                int currentMode = parseModeValue(data);

                                // Modes 0 and 5 are how zmoteSettings stores power off and on, so
                                // they tick the power box rather than the mode box.
                                if (currentMode == 0 || currentMode == 5) {
                                    binding.powerBox.setChecked(true);
                                    if (currentMode == 0) {
                                        binding.airOnOff.setBackgroundResource(R.drawable.airc_off);
                                        aircOnOff = false;

                                        // A stored "off" disables the other three boxes, so an off
                                        // action is not combined with settings until power is
                                        // changed.
                                        binding.temperatureBox.setEnabled(false);
                                        binding.modeBox.setEnabled(false);
                                        binding.fanBox.setEnabled(false);
                                    } else {
                                        binding.airOnOff.setBackgroundResource(R.drawable.airc_on);
                                        aircOnOff = true;
                                    }
                                } else {
                                    binding.modeBox.setChecked(true);
                                    newAirStatus = currentMode;
                                }
                            } else if ((status.parameters[2] & 0xFF) == 0x43) { //Thermostat Setpoint
                                binding.temperatureBox.setChecked(true);
                                setTemperature = parseSetpointTemperature(data);
                                // Bits 4-3 of the level byte are the scale: 0 means Celsius and
                                // any other value is treated as Fahrenheit; for example 0x22 >> 3
                                // & 3 = 0 gives "C".
                                cOrF_Thermostat = ((data[1] >> 3) & 0X3) == 0 ? "C" : "F";
                                parseSetpointSize = data[1] & 0x7;
                            } else if ((status.parameters[2] & 0xFF) == 0x44) { //fan mode
                                binding.fanBox.setChecked(true);
                                newFanPower = parseFanModeValue(data);
                            }
                        }

                    }
                }

            }
        }
        // settingLayout creates and shows the dialog, so constructing this object is enough to
        // display it.
        settingLayout();
    }

    /**
     * Selects the encapsulated-command path; only when this returns true does apply write new
     * actions, and several display steps send the setpoint to airNowTemp instead of airSetTemp.
     */
    public boolean isUseMultiChannelCommand(ZwaveAllInfoData zwaveAllInfoData) {
        return DeviceUtil.isIRController(zwaveAllInfoData.device_type);
    }

    /**
     * Takes the last cmd_Status_list entry with class 0x31, because the loop does not stop at the
     * first match. It returns 0 when zwaveData is null, no such entry exists or the first payload
     * byte is not 1, and setDataLayout treats 0 as "no reading".
     */
    private double parseSensorTemperautreValue() {
        if (zwaveData == null) {
            return 0;
        }
        byte[] data = null;
        for (int i = 0; i < zwaveData.cmd_Status_list.size(); i++) {

            if (zwaveData.cmd_Status_list.get(i).cmd_class == 0x31) {
                data = zwaveData.cmd_Status_list.get(i).parameters;
            }
        }
        if (data == null) {
            return 0;
        }

        // The scale is recorded before the type check, so cOrF_Temperaut can change even when the
        // method then returns 0.
        cOrF_Temperaut =  ((data[1] >> 3) & 0X3) == 0 ? "C" : "F";

        if (data[0] == 1) {

            //bit 7-5
            int decimals = (data[1] >> 5) & 0xFF;
            byte precision = data[1];
            //bit 2-0
            int size = data[1] & 0x7;

            ByteBuffer buffer;
            int temperetureValue;

            //Do not read extra bytes beyond cmdlen
            buffer = ByteBuffer.wrap(Arrays.copyOfRange(data, 2, data.length - 1));


            // Size 4 reads a signed int, size 2 a signed short, and any other size a single signed
            // byte.
            if (size == 4) {
                temperetureValue = buffer.getInt();
            } else if (size == 2) {
                temperetureValue = buffer.getShort();
            } else {
                temperetureValue = buffer.get();
            }
            double t;
            // Example: value bytes 0x00 0xE1 with level 0x22 give 225, and one decimal makes it
            // 22.5.
            if (decimals != 0) {
                t = (double) temperetureValue / Math.pow(10, decimals);
            } else {
                t = temperetureValue;
            }
            Log.i(TAG, "parseSensorTemperautreValue: " + t);

            return t;
        }
        return 0;
    }

    /*
    Parse Fan mode (Fan Power)
     */
    private int parseFanModeValue(byte[] data) {
        // The fan mode is the low four bits of the first payload byte; a null payload gives 0.
        if (data != null) {
            Log.i(TAG, "parseFanModeValue: " + (data[0] & 0xF));
            return data[0] & 0x0F;
        } else {
            return 0;
        }
    }

    /*
    Parse Mode Values
     */
    private int parseModeValue(byte[] data) {
        // A null payload gives 0, which the constructor reads as power off.
        if (data != null) {
            Log.i(TAG, "parseModeValue: " + (data[0] & 0x1F));
            return data[0] & 0x1F; //Mode is 5 bits long
        } else {
            return 0;
        }
    }


    /*
    Parse Thermostat Temperature values
     */

    private double parseSetpointTemperature(byte[] data) {

        // Decodes the same way as the sensor parse: data[0] is the setpoint type, data[1] the
        // level byte, and the value starts at data[2]. A null payload gives 20; a short payload
        // throws as described for the sensor parse.
        if (data != null) {
            //bit 7-5
            int decimals = (data[1] >> 5) & 0xFF;
            byte precision = data[1];
            //bit 2-0
            int size = data[1] & 0x7;

            ByteBuffer buffer;
            int temperetureValue;

            //Do not read extra bytes beyond cmdlen
            buffer = ByteBuffer.wrap(Arrays.copyOfRange(data, 2, data.length - 1));


            if (size == 4) {
                temperetureValue = buffer.getInt();
            } else if (size == 2) {
                temperetureValue = buffer.getShort();
            } else {
                temperetureValue = buffer.get();
            }
            double t;
            if (decimals != 0) {
                t = (double) temperetureValue / Math.pow(10, decimals);
            } else {
                t = temperetureValue;
            }
            Log.i(TAG, "parseSetpointTemperature: " + t);

            return t;


        } else {
            return 20;
        }
    }


    /**
     * The views must be looked up before setListener and the enable methods run, because both use
     * these fields.
     */
    private void settingLayout() {
        final View view = binding.getRoot();
        view.findViewById(R.id.air_bg).setAlpha(0.5f);
        dismissBtn = view.findViewById(R.id.air_del_btn);
        apply = view.findViewById(R.id.air_apply);
        tempHigh = view.findViewById(R.id.air_thigh);
        tempLow = view.findViewById(R.id.air_tlow);
        auto = view.findViewById(R.id.air_auto);
        cool = view.findViewById(R.id.air_cool);
        dry = view.findViewById(R.id.air_dry);
        fan = view.findViewById(R.id.air_fan);
        heat = view.findViewById(R.id.air_heat);
        fan_high = view.findViewById(R.id.air_fan_up);
        fan_low = view.findViewById(R.id.air_fan_down);

        airSetTemp = view.findViewById(R.id.air_set_temp);
        airNowTemp = view.findViewById(R.id.air_now_temp);
        nowCdText = view.findViewById(R.id.air_now_degree);
        airFanStatus = view.findViewById(R.id.air_fan_status);
        airOnOff = view.findViewById(R.id.air_on_off);


        // Listeners go on first; then the boxes' current states are applied by hand, since
        // setChecked in the constructor ran before any listener existed.
        setListener();
        enableOnOff(binding.powerBox.isChecked());
        enableTemperature(binding.temperatureBox.isChecked());
        enableModes(binding.modeBox.isChecked());
        enableFanMode(binding.fanBox.isChecked());
        setDataLayout();


        // The dialog is not cancelable, so only dismissBtn or apply closes it, and each one goes
        // through callback.
        dialog = new AlertCustomDialog(mContext)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.show();
    }

    private void setDataLayout() {
        // Only 1 selects °C; any other value of the camera setting shows °F.
        if (mCameraData.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else {
            nowCdText.setText("°F");
        }

        nowTemperature = parseSensorTemperautreValue();
        // 0 means no reading, so 30 is used instead; this default still passes through the scale
        // conversions below.
        if (nowTemperature == 0) {
            nowTemperature = 30;
        }

        try {
            // A Fahrenheit sensor reading becomes Celsius, for example 77 °F gives 25 °C.
            if (cOrF_Temperaut.contains("F")) {
                nowTemperature = (nowTemperature - 32.0) * 5.0 / 9.0;
            }

            // A result of exactly 0, for example a 32 °F reading, is replaced by 86.
            if (nowTemperature == 0) {
                nowTemperature = 86;
            }

        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }

        try {
            // With a Fahrenheit display the Celsius value is converted back and rounded, for
            // example 25 gives 77.
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round(nowTemperature * 9 / 5 + 32);
            }
        } catch (NumberFormatException e) {
            nowTemperature = 25;
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round(nowTemperature * 9 / 5 + 32);
            }
        }
        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));

        try {
            // The setpoint is also brought to Celsius, so setTemperature and newSetTemperature
            // below are Celsius; for example 72 °F gives about 22.2.
            if (cOrF_Thermostat.contains("F")) {
                setTemperature = (setTemperature - 32.0) * 5.0 / 9.0;
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }

        try {
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        } catch (NumberFormatException e) {
            setTemperature = 20;
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9 / 5 + 32)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        }

        // A setpoint of 0 or below shows "20" in either display scale.
        if (setTemperature <= 0) {
            airSetTemp.setText("20");
        }

        // For IR controllers the setpoint moves into airNowTemp and the set field is blanked;
        // showSetPointValue and enableTemperature use the same split.
        if(isUseMultiChannelCommand(zwaveData))
        {
            airNowTemp.setText(airSetTemp.getText());
            airSetTemp.setText("");
        }

        Log.i(TAG, "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower);
        // PAC03 fan codes 0-3 map one-to-one onto the four icons. Other devices use 1, 5 and 3
        // from low to high, and any other code shows the top icon; upFan and downFan step through
        // the same order.
        if (isPAC03) {
            showFanPowerValue(newFanPower);
        } else {
            switch (newFanPower) {
                case 1:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 3:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 5:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                default:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
            }
        }

        // Highlights the button whose code matches newAirStatus, using the codes onClick stores (1
        // heat, 2 cool, 3 auto, 6 fan, 8 dry); other values highlight nothing.
        switch (newAirStatus) {
            case 1:
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 2:
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 3:
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 6:
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;
            case 8:
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                break;

        }
        // Example: 22.5 rounds to 23, and 0 or below falls back to 20.
        if (setTemperature <= 0) {
            newSetTemperature = 20;
        } else {
            newSetTemperature = (int) Math.round(setTemperature);
        }

        int moduleController = 0;
        //檢查是否掛載Module Controller
        for (int i = 0; i < sceneAllInfoData.event_cmd_Status_list.size(); i++) {
            if (sceneAllInfoData.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                moduleController = 1;
            }
        }
        // With a wall controller the power toggle is disabled, apply is relabelled, and the mode
        // highlights are cleared while newAirStatus keeps its value.
        if (moduleController == 1) {
            //初始化按鈕狀態
            airOnOff.setBackgroundResource(R.drawable.airc_off);
            enableOnOff(false);
            apply.setText(R.string.synchronize);
            claenStatus();
        }
    }

    private void setListener() {

        // Checking the power box selects "on" by default. Unchecking it enables the other boxes
        // again, which an "off" state may have disabled, so the scene can keep those settings
        // without a power action.
        binding.powerBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableOnOff(isChecked);
            if (isChecked) {
                airOnOff.setImageResource(R.drawable.airc_on);
                aircOnOff = true;
            } else {
                airOnOff.setImageResource(R.drawable.airc_off);
                aircOnOff = false;
                binding.temperatureBox.setEnabled(true);
                binding.modeBox.setEnabled(true);
                binding.fanBox.setEnabled(true);
            }
        });

        binding.temperatureBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableTemperature(isChecked);
        });

        // Checking the mode box selects cool as the default. Unchecking only clears the highlight,
        // and newAirStatus keeps its value for parseCurrentMode.
        binding.modeBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableModes(isChecked);

            if (isChecked) {
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                newAirStatus = 2;
            } else {
                claenStatus();
            }
        });

        // Any change of the fan box, on or off, resets the code to 7 with the top icon. For PAC03,
        // 7 is outside 0-3, so upFan moves it to 2 and downFan to 0.
        binding.fanBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            enableFanMode(isChecked);
            newFanPower = 7;
            airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
        });

        // All the remaining buttons share onClick, which finds the pressed button by object
        // identity.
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
    }

    private void enableOnOff(boolean state) {
        airOnOff.setEnabled(state);
    }

    /**
     * airNowTemp is the field dimmed here because IR controllers show the setpoint there (see
     * setDataLayout). Disabled buttons are greyed with a multiply filter and half alpha.
     */
    private void enableTemperature(boolean state) {
        tempHigh.setEnabled(state);
        tempLow.setEnabled(state);
        airNowTemp.setEnabled(state);

        if (state) {
            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();

            tempHigh.setAlpha(1.0f);
            tempLow.setAlpha(1.0f);

            airNowTemp.setTextColor(Color.BLACK);
        } else {
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);

            airNowTemp.setTextColor(Color.GRAY);
        }
    }

    /**
     * This only changes the enabled state; highlights are handled by claenStatus and the mode
     * branches in onClick.
     */
    private void enableModes(boolean state) {
        auto.setEnabled(state);
        cool.setEnabled(state);
        dry.setEnabled(state);
        fan.setEnabled(state);
        heat.setEnabled(state);
    }

    /**
     * Uses the same dimming as enableTemperature, applied to the fan icon and both fan buttons.
     */
    private void enableFanMode(boolean state) {
        fan_high.setEnabled(state);
        fan_low.setEnabled(state);

        if (state) {
            airFanStatus.clearColorFilter();
            airFanStatus.setAlpha(1.0f);

            fan_high.getBackground().clearColorFilter();
            fan_low.getBackground().clearColorFilter();

            fan_high.setAlpha(1.0f);
            fan_low.setAlpha(1.0f);
        } else {
            airFanStatus.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            airFanStatus.setAlpha(0.5f);

            fan_high.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            fan_low.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

            fan_high.setAlpha(0.5f);
            fan_low.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog without touching the scene's action list.
        if (v == dismissBtn) {
            dialog.dismiss();
            if (callback != null) {
                callback.cancel();
            }
        } else if (v == tempHigh) {
            // The bound is checked before the increment, so PAC03 tops out at 31 and other devices
            // at 28; for example 27 goes to 28, and further presses are ignored.
            if (isPAC03) {
                if (newSetTemperature > 30) {
                    return;
                }
            } else {
                if (newSetTemperature > 27) {
                    return;
                }
            }
            newSetTemperature++;
            showSetPointValue();
        } else if (v == tempLow) {
            // Likewise the lowest reachable value is 16 for PAC03 and 19 for other devices.
            if (isPAC03) {
                if (newSetTemperature < 17) {
                    return;
                }
            } else {
                if (newSetTemperature < 20) {
                    return;
                }
            }

            newSetTemperature--;
            showSetPointValue();

        } else if (v == auto) {
            // Each mode button first clears every highlight so that only one stays marked, then
            // stores its code.
            claenStatus();
            auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
            newAirStatus = 3;

        } else if (v == cool) {
            claenStatus();
            cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
            newAirStatus = 2;

        } else if (v == dry) {
            claenStatus();
            dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
            newAirStatus = 8;

        } else if (v == fan) {
            claenStatus();
            fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
            newAirStatus = 6;

        } else if (v == heat) {
            claenStatus();
            heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
            newAirStatus = 1;

        } else if (v == airOnOff) {
            if (aircOnOff) {
                airOnOff.setImageResource(R.drawable.airc_off);
                aircOnOff = false;
            } else {
                airOnOff.setImageResource(R.drawable.airc_on);
                aircOnOff = true;
            }

            // Switching off unchecks and disables the three boxes. Each setChecked(false) that
            // changes a box fires its listener, so the mode highlight is cleared and the fan code
            // is reset to 7.
            if (!aircOnOff) {
                claenStatus();

                enableTemperature(false);
                enableModes(false);
                enableFanMode(false);

                binding.temperatureBox.setChecked(false);
                binding.modeBox.setChecked(false);
                binding.fanBox.setChecked(false);

                binding.temperatureBox.setEnabled(false);
                binding.modeBox.setEnabled(false);
                binding.fanBox.setEnabled(false);
            } else {
                binding.temperatureBox.setEnabled(true);
                binding.modeBox.setEnabled(true);
                binding.fanBox.setEnabled(true);
            }

        } else if (v == fan_high) {
            upFan();
        } else if (v == fan_low) {
            downFan();
        } else if (v == apply) {
            // The loop runs over a copy because entries are removed from the live list inside it;
            // removing from the list being iterated would throw ConcurrentModificationException.
            List<ZwaveSceneAllInfoData.CmdStatus> cmdStatusList = new ArrayList<>(sceneAllInfoData.action_cmd_Status_list);
            // Keep the first existing command for this channel for reuse and drop the rest
            for (ZwaveSceneAllInfoData.CmdStatus status : cmdStatusList) {
                if (zwaveData.node_id == status.node_id) {
                    // Mode, fan and setpoint actions all compete for the one modeCmdStatus slot,
                    // so after the loop at most one of them is left for this channel.
                    if (status.cmd_class == 0x60 && (status.parameters[1] & 0xFF) == channel) {

                        if ((status.parameters[2] & 0xFF) == 0x40) { //Mode
                            if (modeCmdStatus == null) {
                                modeCmdStatus = status;
                            } else {
                                sceneAllInfoData.action_cmd_Status_list.remove(status);
                            }
                        } else if ((status.parameters[2] & 0xFF) == 0x44) { //fan mode
                            if (modeCmdStatus == null) {
                                modeCmdStatus = status;
                            } else {
                                sceneAllInfoData.action_cmd_Status_list.remove(status);
                            }
                        } else if ((status.parameters[2] & 0xFF) == 0x43) { //Thermostat Setpoint
                            if (modeCmdStatus == null) {
                                modeCmdStatus = status;
                            } else {
                                sceneAllInfoData.action_cmd_Status_list.remove(status);
                            }
                        }

                    }


                }
            }

            // Only IR controllers get new actions written; for other devices the loop above has
            // still removed the duplicates.
            if (isUseMultiChannelCommand(zwaveData)) {
                zmoteSettings();
            }

            // num_action is recounted from the list after the additions and removals.
            sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();

            // onFinish runs before the dialog closes, so the list and num_action are already
            // updated when it is called.
            callback.onFinish();
            dialog.dismiss();

        }
    }

    /**
     * Writes one action per checked box, in the order power, mode, setpoint, fan. isModeExists
     * records whether modeCmdStatus has been claimed: the first checked box rewrites that kept
     * entry, and later boxes get new entries from createCmdStatusObj. Example: if the kept entry
     * is a fan action and the mode and fan boxes are checked, the entry becomes the mode action
     * and a new fan action is appended.
     */
    private void zmoteSettings() {
        boolean isModeExists;
        if (binding.powerBox.isChecked()) {
            isModeExists = false;
            if (modeCmdStatus != null && !isModeExists) {
                isModeExists = true;
                modeCmdStatus.generic = zwaveData.generic;
                modeCmdStatus.specific = zwaveData.specific;
                modeCmdStatus.node_id = zwaveData.node_id;
                modeCmdStatus.node_name = zwaveData.node_name;
                // cmdLen 7 counts the class byte, the command byte and parameters[0] to [4].
                modeCmdStatus.cmdLen = 7;
                modeCmdStatus.cmd_class = 0x60;
                modeCmdStatus.cmd = 0x0D;  //Multi Channel Command Encap
                modeCmdStatus.support_thermostat = 1;
                // A new 25-byte array replaces the old payload, so any bytes left unwritten are
                // zero.
                modeCmdStatus.parameters = new byte[25];

                //Source End Points
                modeCmdStatus.parameters[0] = 0;

                //Destination End Points
                modeCmdStatus.parameters[1] = (byte) channel;

                //mode cmd_class
                modeCmdStatus.parameters[2] = 0x40;

                //cmd
                modeCmdStatus.parameters[3] = 0x01;

                //cmd status
                if (aircOnOff) {
                    // The power state travels as a Mode command: mode 5 (resume) means on and mode
                    // 0 means off, the values the constructor reads back in its currentMode check.
                    modeCmdStatus.parameters[4] = (byte) 5;
                } else {
                    modeCmdStatus.parameters[4] = (byte) 0;
                }

            } else {

                // This branch runs when no entry was kept, since isModeExists is still false at
                // this point.
                ZwaveSceneAllInfoData.CmdStatus status = sceneAllInfoData.createCmdStatusObj();
                status.generic = zwaveData.generic;
                status.specific = zwaveData.specific;
                status.node_id = zwaveData.node_id;
                status.node_name = zwaveData.node_name;
                status.cmdLen = 7;
                status.cmd_class = 0x60;
                status.cmd = 0x0D;  //Multi Channel Command Encap
                status.support_thermostat = 1;
                status.parameters = new byte[25];

                //Source End Points
                status.parameters[0] = 0;

                //Destination End Points
                status.parameters[1] = (byte) channel;

                //mode cmd_class
                status.parameters[2] = 0x40;

                //cmd
                status.parameters[3] = 0x01;

                //cmd status
                if (aircOnOff) {
                    status.parameters[4] = (byte) 5;
                } else {
                    status.parameters[4] = (byte) 0;
                }


                isModeExists = false;
                sceneAllInfoData.action_cmd_Status_list.add(status);

            }
        } else {
            isModeExists = false;

        }


        // The mode payload is newAirStatus itself, the same code the constructor reads back into
        // newAirStatus.
        if (binding.modeBox.isChecked()) {
            if (modeCmdStatus != null && !isModeExists) {
                isModeExists = true;
                modeCmdStatus.generic = zwaveData.generic;
                modeCmdStatus.specific = zwaveData.specific;
                modeCmdStatus.node_id = zwaveData.node_id;
                modeCmdStatus.node_name = zwaveData.node_name;
                modeCmdStatus.cmdLen = 7;
                modeCmdStatus.cmd_class = 0x60;
                modeCmdStatus.cmd = 0x0D;  //Multi Channel Command Encap
                modeCmdStatus.support_thermostat = 1;
                modeCmdStatus.parameters = new byte[25];

                //Source End Points
                modeCmdStatus.parameters[0] = 0;

                //Destination End Points
                modeCmdStatus.parameters[1] = (byte) channel;

                //mode cmd_class
                modeCmdStatus.parameters[2] = 0x40;

                //cmd
                modeCmdStatus.parameters[3] = 0x01;

                //cmd status

                modeCmdStatus.parameters[4] = (byte) newAirStatus;

            } else {

                ZwaveSceneAllInfoData.CmdStatus status = sceneAllInfoData.createCmdStatusObj();
                status.generic = zwaveData.generic;
                status.specific = zwaveData.specific;
                status.node_id = zwaveData.node_id;
                status.node_name = zwaveData.node_name;
                status.cmdLen = 7;
                status.cmd_class = 0x60;
                status.cmd = 0x0D;  //Multi Channel Command Encap
                status.support_thermostat = 1;
                status.parameters = new byte[25];

                //Source End Points
                status.parameters[0] = 0;

                //Destination End Points
                status.parameters[1] = (byte) channel;

                //mode cmd_class
                status.parameters[2] = 0x40;

                //cmd
                status.parameters[3] = 0x01;

                //cmd status
                status.parameters[4] = (byte) newAirStatus;

                sceneAllInfoData.action_cmd_Status_list.add(status);

            }


        }
        if (binding.temperatureBox.isChecked()) {

            if (modeCmdStatus != null && !isModeExists) {

                isModeExists = true;
                modeCmdStatus.generic = zwaveData.generic;
                modeCmdStatus.specific = zwaveData.specific;
                modeCmdStatus.node_id = zwaveData.node_id;
                modeCmdStatus.node_name = zwaveData.node_name;
                // 9 is the 7 of the other actions plus the setpoint type and level bytes.
                modeCmdStatus.cmdLen = 9;
                modeCmdStatus.cmd_class = 0x60;
                modeCmdStatus.cmd = 0x0D;  //Multi Channel Command Encap
                modeCmdStatus.support_thermostat = 1;
                modeCmdStatus.parameters = new byte[25];

                //Source End Points
                modeCmdStatus.parameters[0] = 0;

                //Destination End Points
                modeCmdStatus.parameters[1] = (byte) channel;

                //setpoint cmd_class
                modeCmdStatus.parameters[2] = 0x43;

                //cmd
                modeCmdStatus.parameters[3] = 0x01;

                //cmd status
                modeCmdStatus.parameters[4] = (byte) parseCurrentMode();
                // The level byte 0x01 means precision 0, scale Celsius and size 1, which the
                // constructor decodes back the same way.
                modeCmdStatus.parameters[5] = 0x01;

                // The value is a single byte; the +/- bounds in onClick keep button steps within
                // 16 to 31.
                modeCmdStatus.parameters[6] = (byte) newSetTemperature;


            } else {

                ZwaveSceneAllInfoData.CmdStatus status = sceneAllInfoData.createCmdStatusObj();
                status.generic = zwaveData.generic;
                status.specific = zwaveData.specific;
                status.node_id = zwaveData.node_id;
                status.node_name = zwaveData.node_name;
                // A newly created setpoint entry uses cmdLen 9, which covers its two extra bytes.
                // The reused entry above uses 9 as well.
                status.cmdLen = 9;
                status.cmd_class = 0x60;
                status.support_thermostat = 1;
                status.cmd = 0x0D;  //Multi Channel Command Encap
                status.parameters = new byte[25];

                //Source End Points
                status.parameters[0] = 0;

                //Destination End Points
                status.parameters[1] = (byte) channel;

                //setpoint cmd_class
                status.parameters[2] = 0x43;

                //cmd
                status.parameters[3] = 0x01;

                //cmd status
                status.parameters[4] = (byte) parseCurrentMode();

                status.parameters[5] = 0x01;


                status.parameters[6] = (byte) newSetTemperature;


                // Setting the flag here has no further effect: the slot is either absent or
                // already claimed.
                isModeExists = true;
                sceneAllInfoData.action_cmd_Status_list.add(status);

            }

        }
        if (binding.fanBox.isChecked()) {

            // The fan payload is newFanPower in the device's own code scheme (0-3 for PAC03; 1, 5,
            // 3, 7 or 0 for other devices).
            if (modeCmdStatus != null && !isModeExists) {
                isModeExists = true;
                modeCmdStatus.generic = zwaveData.generic;
                modeCmdStatus.specific = zwaveData.specific;
                modeCmdStatus.node_id = zwaveData.node_id;
                modeCmdStatus.node_name = zwaveData.node_name;
                modeCmdStatus.cmdLen = 7;
                modeCmdStatus.cmd_class = 0x60;
                modeCmdStatus.cmd = 0x0D;  //Multi Channel Command Encap
                modeCmdStatus.support_thermostat = 1;
                modeCmdStatus.parameters = new byte[25];

                //Source End Points
                modeCmdStatus.parameters[0] = 0;

                //Destination End Points
                modeCmdStatus.parameters[1] = (byte) channel;

                //fan mode cmd_class
                modeCmdStatus.parameters[2] = 0x44;

                //cmd
                modeCmdStatus.parameters[3] = 0x01;

                //cmd status
                modeCmdStatus.parameters[4] = (byte) newFanPower;

            } else {

                ZwaveSceneAllInfoData.CmdStatus status = sceneAllInfoData.createCmdStatusObj();
                status.generic = zwaveData.generic;
                status.specific = zwaveData.specific;
                status.node_id = zwaveData.node_id;
                status.node_name = zwaveData.node_name;
                status.cmdLen = 7;
                status.cmd_class = 0x60;
                status.cmd = 0x0D;
                status.support_thermostat = 1;
                status.parameters = new byte[25];

                //Source End Points
                status.parameters[0] = 0;

                //Destination End Points
                status.parameters[1] = (byte) channel;

                //fan mode cmd_class
                status.parameters[2] = 0x44;

                //cmd
                status.parameters[3] = 0x01;

                //cmd status
                status.parameters[4] = (byte) newFanPower;


                isModeExists = true;
                sceneAllInfoData.action_cmd_Status_list.add(status);

            }


        }

        // If no checked box claimed the kept entry, it is removed, so unticking every box drops
        // this channel's kept action.
        if (modeCmdStatus != null && !isModeExists) {
            sceneAllInfoData.action_cmd_Status_list.remove(modeCmdStatus);
        }

    }

    /**
     * Maps newAirStatus to the setpoint type byte: heat 1, cool 2, auto 0x0a, fan 2, dry 8 and any
     * other code 2; PAC03 always gets 0.
     */
    private int parseCurrentMode() {
        if (isPAC03) {
            return 0;
        } else {
            switch (newAirStatus) {
                case 1:
                    //heat
                    return 1;

                case 2:
                    //cool
                    return 2;

                case 3:
                    //Auto
                    return 0x0a;
                case 6:
                    //fan
                    return 2;

                case 8:
                    //dry
                    return 8;

            }
            return 0x2;
        }
    }

    /**
     * For PAC03 the fan steps 0→1→2→3 and stays at 3, and any other code jumps to 2. For other
     * devices it steps 1→5→3, then to 7 on IR controllers or 0 otherwise; codes outside 1, 3 and 5
     * stay unchanged, so the top value is a stop.
     */
    private void upFan() {
        if (isPAC03) {
            switch (newFanPower) {
                case 1:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 0:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 2:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                case 3:
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                    break;
                default:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
            }
        } else {
            if (isUseMultiChannelCommand(zwaveData)) {
                switch (newFanPower) {
                    case 1:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 3:
                        newFanPower = 7;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                        break;
                    case 5:
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }
            } else {
                switch (newFanPower) {
                    case 1:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 3:
                        newFanPower = 0;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                        break;
                    case 5:
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }
            }
        }

    }

    /**
     * For PAC03 the fan steps 3→2→1→0, and any other code drops to 0. For other devices both
     * branches do the same: 5→1, 3→5, 1 stays, and anything else (the top 7 or 0) goes to 3, so 7
     * steps down as 3, 5, 1.
     */
    private void downFan() {
        if (isPAC03) {
            switch (newFanPower) {
                case 3:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                case 2:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 1:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                default:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
            }
        } else {
            if (isUseMultiChannelCommand(zwaveData)) {
                switch (newFanPower) {
                    case 5:
                        newFanPower = 1;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 3:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 1:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    default:
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }


            } else {
                switch (newFanPower) {
                    case 5:
                        newFanPower = 1;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 3:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 1:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    default:
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }
            }
        }
    }

    /**
     * The Fahrenheit conversion uses integer math and truncates: 23 gives 23*9 = 207, 207/5 = 41,
     * 41 + 32 = 73. The target field follows the same IR-controller split as setDataLayout.
     */
    private void showSetPointValue() {
        if (mCameraData.temperature_scale_is_Celsius == 0) {
            if (isUseMultiChannelCommand(zwaveData)) {
                airNowTemp.setText(String.valueOf(newSetTemperature * 9 / 5 + 32));
            } else {
                airSetTemp.setText(String.valueOf(newSetTemperature * 9 / 5 + 32));
            }

        } else {
            if (isUseMultiChannelCommand(zwaveData)) {
                airNowTemp.setText(String.valueOf(newSetTemperature));
            } else {
                airSetTemp.setText(String.valueOf(newSetTemperature));
            }
        }
    }

    /**
     * Only the highlights are cleared; newAirStatus keeps its value.
     */
    private void claenStatus() {
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);
    }

    private void showFanPowerValue(int currentValue) {
        // Codes outside 0-3 leave the current icon unchanged.
        switch (currentValue) {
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
    }

    /**
     * onFinish is called after apply has updated the action list and num_action; cancel is called
     * after the dismiss button has closed the dialog without changes.
     */
    public interface Callback {
        void onFinish();

        void cancel();
    }
}
