/*
 * Builds and shows a modal dialog for one Z-Wave air-conditioner node that sets what a scene will
 * do to it: power and mode, target temperature, fan level and, for FERMAX_DARKIN_AC, air
 * direction. The constructor seeds the editable fields from the device's reported status,
 * overrides them from this node's commands already in the scene's action list, then calls
 * settingLayout to inflate, wire and paint the view. Clicks change only fields and icons until
 * Apply rewrites this node's mode, setpoint and fan actions in the shared action list and calls
 * the Callback. IR-controller devices get their commands wrapped in a 0x60 frame that carries the
 * channel.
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

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click handler for every device type except DARKIN_AC and FERMAX_DARKIN_AC, which
 * get the inner listener classes below instead.
 */
public class AirControlSceneDialog implements View.OnClickListener {
    /**
     * Set from the manufacturer id. It switches the fan to a 0–3 scale, widens the temperature
     * range to 16–31 and makes parseCurrentMode return 0.
     */
    boolean isPAC03 = false;
    /**
     * Mode value written into the 0x40 action. setDataLayout reads 0 as off, 1 heat, 2 or 5 cool,
     * 3 auto, 6 fan and 8 dry; any other value is treated as off.
     */
    private int newAirStatus;
    /**
     * Current room temperature for display only. setDataLayout reads it from the 0x31 report and
     * converts it to the display scale.
     */
    private double nowTemperature;
    /**
     * Setpoint read from the device or the scene, in its own scale until setDataLayout converts
     * Fahrenheit to Celsius.
     */
    private double setTemperature;
    /**
     * Whole-degree Celsius target that the +/- buttons change and Apply writes. setDataLayout
     * seeds it from setTemperature, or 20 when that is zero or below.
     */
    private int newSetTemperature;
    /**
     * Fan level written into the 0x44 action. Non-PAC03 devices use 1, 3, 5, 7 (and 9 on
     * FERMAX_DARKIN_AC); PAC03 uses 0 to 3.
     */
    private int newFanPower;
    /**
     * Scale letter of the 0x31 sensor report. parseSensorTemperautreValue sets it, and
     * setDataLayout converts the reading to Celsius when it is "F".
     */
    private String cOrF_Temperaut = "C";
    /**
     * Scale letter of the setpoint, from bits 3–4 of its precision byte. "F" makes setDataLayout
     * convert setTemperature to Celsius.
     */
    private String cOrF_Thermostat = "C";
    private AlertDialog dialog;
    /**
     * True while the unit is shown as on. The power button toggles on this flag, not on
     * newAirStatus.
     */
    private boolean aircOnOff;
    private Context mContext;
    private CameraData mCameraData;
    private Button dismissBtn;
    private Button apply;
    private Button auto;
    private Button cool;
    private Button dry;
    private Button fan;
    private Button heat;
    private Button fan_high;
    private Button fan_low;
    private Button tempHigh;
    private Button tempLow;
    private TextView airSetTemp;
    private TextView airNowTemp;
    private TextView nowCdText;
    private ImageView airFanStatus;
    private ImageView airOnOff;
    private ZwaveAllInfoData zwaveData;
    private ZwaveSceneAllInfoData sceneAllInfoData;
    private Callback callback;
    /**
     * Endpoint number matched against incoming multi-channel commands and written into byte 1 of
     * every multi-channel command this dialog builds.
     */
    private int channel;
    /**
     * Size in bytes of the setpoint value, from the low three bits of a setpoint precision byte.
     * Apply writes a two-byte value when this is 2 and one byte otherwise.
     */
    private int parseSetpointSize = 1;
    private String TAG = "AirControlSceneDialog";

    //mode command status
    private ZwaveSceneAllInfoData.CmdStatus modeCmdStatus = null;
    //fermax wind direction
    private int newWindDirectionValue;
    /**
     * The four wind-direction views are looked up only in the FERMAX_DARKIN_AC branch of
     * settingLayout, so they stay null for other device types. Every use is guarded by that type
     * check.
     */
    private ImageView closeWind;
    private ImageView upDownWind;
    private ImageView rightLeftWind;
    private ImageView fullDirectionWind;

    /**
     * The order matters. All fields are seeded before settingLayout runs, because setDataLayout
     * paints from them and the dialog is shown as soon as the constructor ends.
     */
    public AirControlSceneDialog(Context context, CameraData cameraData,
                                 ZwaveSceneAllInfoData sceneAllInfoData,
                                 ZwaveAllInfoData zwaveAllInfoData, int channel, Callback callback) {
        mContext = context;
        mCameraData = cameraData;
        this.zwaveData = zwaveAllInfoData;
        this.callback = callback;
        this.sceneAllInfoData = sceneAllInfoData;
        this.channel = channel;
        if (zwaveData != null) {
            // The device's reported state comes first. Matching scene actions below overwrite
            // these values, so an existing scene reopens with its own settings.
            isPAC03 = DeviceUtil.isAirconPAC03(zwaveData.manufacturerId);

            newAirStatus = zwaveData.airStatus;
            newFanPower = zwaveData.fanPower;
            setTemperature = zwaveData.temperature_str_Thermostat;
            cOrF_Thermostat = zwaveData.temperature_scale_Thermostat;

            //parse the setpoint data size
            for (ZwaveAllInfoData.CmdStatus status : zwaveAllInfoData.cmd_Status_list) {
                // Picks the setpoint value size from the device's status list. For IR controllers
                // it looks inside 0x60 frames whose byte 0 is this channel and whose byte 2 is
                // 0x43; otherwise it reads plain 0x43 entries. When several entries match, the
                // last one wins.
                if (isUseMultiChannelCommand(zwaveAllInfoData)) {//multi channel
                    if (status.cmd_class == 0x60) {
                        if ((status.parameters[0] & 0xFF) == channel) {
                            //multi channel command
                            if ((status.parameters[2] & 0xFF) == 0x43) {
                                // In this frame layout the setpoint precision byte sits at index
                                // 5, so its low three bits give the value size.
                                parseSetpointSize = (status.parameters[5] & 7);
                            }
                        }
                    }
                } else {
                    // A plain setpoint report has the setpoint type at index 0 and the precision
                    // byte at index 1.
                    if (status.cmd_class == 0x43) {
                        //normal command
                        parseSetpointSize = (status.parameters[1] & 7);
                    }
                }
            }
            // Walks the scene's actions for this node and overrides mode, setpoint and fan with
            // what the scene already sends. Later matching actions overwrite earlier ones.
            for (int i = 0; i < sceneAllInfoData.action_cmd_Status_list.size(); i++) {
                if (sceneAllInfoData.action_cmd_Status_list.get(i).node_id == zwaveAllInfoData.node_id) {
                    ZwaveSceneAllInfoData.CmdStatus status = sceneAllInfoData.action_cmd_Status_list.get(i);
                    // set value by action command
                    if (isUseMultiChannelCommand(zwaveAllInfoData)) {
                        //multi channel
                        if (status.cmd_class == 0x60) {
                            //page command only
                            if ((status.parameters[1] & 0xFF) == channel) {
                                // Drops the four header bytes (0, channel, class, command) that
                                // zmoteSettings writes. The body then lines up with an unwrapped
                                // command, so the same parse methods work for both.
                                byte[] paramsRecvBody = Arrays.copyOfRange(status.parameters, 4, status.parameters.length);
                                // 0x40 = thermostart mode command class
                                if ((status.parameters[2] & 0xFF) == 0x40) {
                                    newAirStatus = parseModeValue(paramsRecvBody);
                                }
                                // 0x43 = setpoint command class
                                else if ((status.parameters[2] & 0xFF) == 0x43) {
                                    setTemperature = parseSetpointTemperature(paramsRecvBody);
                                    // Bits 3–4 of the precision byte give the scale: 0 is Celsius
                                    // and anything else is treated as Fahrenheit. For example,
                                    // 0x01 gives (0x01>>3)&3 = 0, so "C".
                                    cOrF_Thermostat = (((paramsRecvBody[1] >> 3) & 3) == 0) ? "C" : "F";
                                    parseSetpointSize = (paramsRecvBody[1] & 7);
                                }
                                // 0x44 = fan mode command class
                                else if ((status.parameters[2] & 0xFF) == 0x44) {
                                    newFanPower = parseFanModeValue(paramsRecvBody);
                                }
                            }
                        }
                    } else {
                        //normal channel
                        // 0x40 = thermostart mode command class
                        if (status.cmd_class == 0x40) {
                            newAirStatus = parseModeValue(status.parameters);
                        }
                        // 0x43 = setpoint command class
                        else if (status.cmd_class == 0x43) {
                            setTemperature = parseSetpointTemperature(sceneAllInfoData.action_cmd_Status_list.get(i).parameters);
                            cOrF_Thermostat = (((status.parameters[1] >> 3) & 3) == 0) ? "C" : "F";
                            parseSetpointSize = (status.parameters[1] & 7);
                        }
                        // 0x44 = fan mode command class
                        else if (status.cmd_class == 0x44) {
                            newFanPower = parseFanModeValue(status.parameters);
                            // Only the unwrapped fan action carries an air direction. The high
                            // nibble is direction and the low nibble is fan level, matching how
                            // the FERMAX apply path packs them.
                            newWindDirectionValue = parseWindDirection(status.parameters);
                        }
                    }
                }
            }
        }
        // Called unconditionally, and it reads zwaveData.device_type.
        settingLayout();
    }

    /**
     * IR-controller device types are the ones whose commands travel in 0x60 frames with a channel.
     * This one check selects the parsing, building and display variants throughout the class.
     */
    public boolean isUseMultiChannelCommand(ZwaveAllInfoData zwaveAllInfoData) {
        return DeviceUtil.isIRController(zwaveAllInfoData.device_type);
    }

    /**
     * Returns the room temperature from the node's 0x31 report, or 0.0 when there is none or its
     * sensor type is not 1. It also updates cOrF_Temperaut from the same report.
     */
    private double parseSensorTemperautreValue() {//sensor temperature
        if (zwaveData != null) {
            byte[] parameters = null;
            // Does not stop at the first match, so the last 0x31 entry in the list is the one
            // decoded.
            for (int i = 0; i < zwaveData.cmd_Status_list.size(); i++) {
                if (zwaveData.cmd_Status_list.get(i).cmd_class == 0x31) {
                    parameters = zwaveData.cmd_Status_list.get(i).parameters;
                }
            }
            if (parameters == null) {
                return 0.0;
            }
            cOrF_Temperaut = (((parameters[1] >> 3) & 3) == 0) ? "C" : "F";
            int sensorType = parameters[0];
            // Only sensor type 1 is decoded; any other type falls through to 0.0.
            if (sensorType == 1) {
                // The precision byte is shifted right by five to get the decimal exponent. For
                // 0x22 that is 1, so the raw value is divided by 10.
                int scale = (parameters[1] >> 5) & 0xFF;
                int temp1 = parameters[1];
                int precisionAnddataType = parameters[1] & 7;
                // The copy stops one byte before the end, so the array must run at least one byte
                // past the value. With a two-byte value starting at index 2, it needs five bytes
                // or more.
                byte[] data = Arrays.copyOfRange(parameters, 2, parameters.length - 1);
                ByteBuffer buffer = ByteBuffer.wrap(data);
                int temp;

                // Size 4 reads a big-endian int, size 2 a signed short, and any other size a
                // single signed byte.
                if (precisionAnddataType == 4) {
                    temp = buffer.getInt();
                } else if (precisionAnddataType == 2) {
                    temp = buffer.getShort();
                } else {
                    temp = (int) buffer.get();
                }

                double currentTempDouble;
                // Worked example: bytes {0x01, 0x22, 0x00, 0xFA, …} give size 2, raw 250 and
                // exponent 1, so 250 / 10 = 25.0 degrees.
                if (scale != 0) {
                    currentTempDouble = temp / (Math.pow(10, scale));
                } else {
                    currentTempDouble = temp;
                }
                Log.i(TAG, "parseSensorTemperautreValue: " + currentTempDouble);
                return currentTempDouble;
            }
        }
        return 0.0;
    }

    /**
     * The fan mode lives in the low nibble of byte 0. A null array gives 0.
     */
    private int parseFanModeValue(byte[] parameters) {//0x44
        if (parameters != null) {
            Log.i(TAG, "parseFanModeValue: " + (parameters[0] & 0xF));
            return parameters[0] & 0xF;
        }
        return 0;
    }

    /**
     * Returns the high nibble of byte 0 unshifted, so the results are multiples of 16 (0, 16, 32,
     * 48). updateWindMode and the FERMAX apply path use them in that form.
     */
    private int parseWindDirection(byte[] parameters) {//0x44
        if (parameters != null) {
            Log.i(TAG, "parseWindDirection: " + (parameters[0] & 0xF0));
            return parameters[0] & 0xF0;
        }
        return 0;
    }

    /**
     * The mode sits in the low five bits of byte 0, so 0x02 gives cool (2) and 0x08 gives dry (8).
     */
    private int parseModeValue(byte[] parameters) {//0x40
        if (parameters != null) {
            Log.i(TAG, "parseModeValue: " + (parameters[0] & 0x1F));
            return parameters[0] & 0x1F;
        }
        return 0;
    }

    /**
     * Decodes a setpoint body: byte 0 is the setpoint type, byte 1 the precision byte, then the
     * value. For example, {0x02, 0x01, 0x18, …} gives size 1, exponent 0 and 24.0.
     */
    private double parseSetpointTemperature(byte[] parameters) {//0x43
        if (parameters != null) {
            int scale = (parameters[1] >> 5) & 0xFF;
            int temp1 = parameters[1];
            int precisionAnddataType = parameters[1] & 7;
            byte[] data = Arrays.copyOfRange(parameters, 2, parameters.length - 1);
            ByteBuffer buffer = ByteBuffer.wrap(data);
            int temperature;

            if (precisionAnddataType == 4) {
                temperature = buffer.getInt();
            } else if (precisionAnddataType == 2) {
                temperature = buffer.getShort();
            } else {
                temperature = (int) buffer.get();
            }

            double currentTempDouble;
            if (scale != 0) {
                currentTempDouble = temperature / (Math.pow(10, scale));
            } else {
                currentTempDouble = temperature;
            }
            Log.i(TAG, "parseSetpointTemperature: " + currentTempDouble);
            return currentTempDouble;
        }
        // A null array yields 20 degrees, the same default setDataLayout uses for a missing
        // setpoint.
        return 20d;
    }

    /**
     * Inflates the layout, finds the views, binds one of three listener sets by device type,
     * paints the state and shows a non-cancelable dialog. setDataLayout must run after the views
     * are found, because it writes into them.
     */
    private void settingLayout() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View airView = null;
        // FERMAX_DARKIN_AC uses its own layout, which holds the extra wind-direction views. Every
        // other type shares air_dialog.
        if (zwaveData.device_type.ordinal() == AnotherGatewayType.FERMAX_DARKIN_AC.ordinal()) {
            airView = inflater.inflate(R.layout.fermax_air_dialog, null);
        } else {
            airView = inflater.inflate(R.layout.air_dialog, null);
        }
        View bg = airView.findViewById(R.id.air_bg);
        // Only the background view is made half transparent; the controls keep full opacity.
        bg.setAlpha(0.5f);
        dismissBtn = airView.findViewById(R.id.air_del_btn);
        apply = airView.findViewById(R.id.air_apply);
        auto = airView.findViewById(R.id.air_auto);
        cool = airView.findViewById(R.id.air_cool);
        dry = airView.findViewById(R.id.air_dry);
        fan = airView.findViewById(R.id.air_fan);
        heat = airView.findViewById(R.id.air_heat);
        fan_high = airView.findViewById(R.id.air_fan_up);
        fan_low = airView.findViewById(R.id.air_fan_down);
        airSetTemp = airView.findViewById(R.id.air_set_temp);
        airNowTemp = airView.findViewById(R.id.air_now_temp);
        nowCdText = airView.findViewById(R.id.air_now_degree);
        airFanStatus = airView.findViewById(R.id.air_fan_status);
        airOnOff = airView.findViewById(R.id.air_on_off);
        tempHigh = airView.findViewById(R.id.air_thigh);
        tempLow = airView.findViewById(R.id.air_tlow);

        // Each branch gives the buttons a different click handler, with its own temperature
        // limits, fan sequence and apply behaviour.
        if (zwaveData.device_type.ordinal() == AnotherGatewayType.DARKIN_AC.ordinal()) {
            setListenerforDarkin();
        } else if (zwaveData.device_type.ordinal() == AnotherGatewayType.FERMAX_DARKIN_AC.ordinal()) {
            closeWind = airView.findViewById(R.id.closeWindDirection);
            upDownWind = airView.findViewById(R.id.upDownWindDirection);
            rightLeftWind = airView.findViewById(R.id.rightLeftWindDirection);
            fullDirectionWind = airView.findViewById(R.id.fullWindDirection);
            // Must follow the four lookups just above, because updateWindMode changes their
            // images.
            updateWindMode(newWindDirectionValue); //update wind direction
            setFermaxListener();
        } else {
            setListener();
        }
        setDataLayout();

        // Tablets use a dedicated dialog theme. Both variants turn off back-button cancel, so the
        // dialog closes only through dismiss or apply.
        if (SplashScreen.isTablet) {
            dialog = new AlertDialog.Builder(mContext, R.style.TabletAlertDialogForAirconTheme)
                    .setView(airView)
                    .setCancelable(false)
                    .create();
        } else {
            dialog = new AlertDialog.Builder(mContext)
                    .setView(airView)
                    .setCancelable(false)
                    .create();
        }
        // Shown straight from the constructor, so creating this object is enough to display the
        // dialog.
        dialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing; the view argument is ignored.
     */
    private void dismissIfShowing(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //is Celsius 1 is C 0 is F
    private void setDataLayout() {
        // This unit label follows the app-wide display preference, not the device's own scale.
        if (mCameraData.temperature_scale_is_Celsius == 1) {
            nowCdText.setText("°C");
        } else {
            nowCdText.setText("°F");
        }

        // A reading of exactly 0.0, which also covers a missing report, is replaced with 30.
        nowTemperature = parseSensorTemperautreValue();
        if (nowTemperature == 0d) {
            nowTemperature = 30d;
        }

        try {
            // Converts a Fahrenheit sensor reading to Celsius, so every later step works in
            // Celsius. For example, 86 F gives (86 − 32) × 5 / 9 = 30 C.
            if (cOrF_Temperaut.contains("F")) {
                nowTemperature = ((nowTemperature - 32f) * 5f) / 9f;
                if (nowTemperature == 0d) {
                    nowTemperature = 86d;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }

        try {
            // Converts back to Fahrenheit only for display and rounds. For example, 25 C gives 25
            // × 9 / 5 + 32 = 77.
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round(nowTemperature * 9f / 5f + 32f);
            }
        } catch (NumberFormatException e) {
            nowTemperature = 25f;
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                nowTemperature = Math.round(nowTemperature * 9f / 5f + 32f);
            }
        }

        airNowTemp.setText(String.valueOf(Math.round(nowTemperature)));

        try {
            // From here on setTemperature is Celsius. For example, 68 F gives (68 − 32) × 5 / 9 =
            // 20.
            if (cOrF_Thermostat.contains("F")) {
                setTemperature = ((setTemperature - 32f) * 5f) / 9f;
            }
        } catch (Exception e) {
            Log.e(TAG, "setData Error = " + e.toString());
        }

        // The shown setpoint uses the app's scale. A 20 C setpoint reads "68" when Fahrenheit is
        // selected.
        try {
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9f / 5f + 32f)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        } catch (NumberFormatException e) {
            setTemperature = 20f;
            if (mCameraData.temperature_scale_is_Celsius == 0) {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature * 9f / 5f + 32f)));
            } else {
                airSetTemp.setText(String.valueOf(Math.round(setTemperature)));
            }
        }

        // A setpoint of zero or below is displayed as the default 20, matching newSetTemperature
        // below.
        if (setTemperature <= 0) {
            airSetTemp.setText("20");
        }
        // IR controllers show the target in the large current-temperature field and leave the
        // setpoint field empty. showSetPointValue keeps writing there for the same reason.
        if (isUseMultiChannelCommand(zwaveData)) {
            airNowTemp.setText(airSetTemp.getText());
            airSetTemp.setText("");
        }

        //zwaveData Fan Mode
        Log.i(TAG, "setDataLayout: zwaveData.fanPower = " + zwaveData.fanPower);
        // PAC03 uses a 0–3 fan scale with its own icon mapping. The other types map 1, 5, 3, 7 to
        // the icons in rising order.
        if (isPAC03) {
            showFanPowerValue(newFanPower);
        } else {
            //fermax darkin fan icon
            if (zwaveData.device_type.ordinal() == AnotherGatewayType.FERMAX_DARKIN_AC.ordinal()) {
                // The five-step icon set: 1 lowest, then 5, 3, 7, and any other value, such as 9,
                // as the highest.
                switch (newFanPower) {
                    case 0x01:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                        break;
                    case 0x03:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                        break;
                    case 0x05:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                        break;
                    case 0x07:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                        break;
                    default:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                        break;
                }
            } else {
                // The four-step icon set: 1 lowest, 5 second, 3 third. 7 and any unknown value
                // show the highest icon.
                switch (newFanPower) {
                    case 0x01:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 0x03:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                    case 0x05:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    default:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                        break;
                }
            }
        }

        // zwave air status
        switch (newAirStatus) {
            // Only the chosen mode's button is highlighted. Off and unknown modes grey out every
            // control through setBtnEnabled(false).
            case 0:
                airOnOff.setBackgroundResource(R.drawable.airc_off);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
            case 1:
                //熱 heat
                heat.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 2:
            // Mode 5 gets the same highlight as cool.
            case 5:
                //cool
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 3:
                //auto
                auto.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 6:
                //fan
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            case 8:
                //dry
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
                setBtnEnabled(true);
                break;
            default:
                airOnOff.setBackgroundResource(R.drawable.airc_off);
                aircOnOff = false;
                setBtnEnabled(false);
                break;
        }
        // On FERMAX_DARKIN_AC only cool (2) allows temperature changes; every other mode, off
        // included, hides and locks the setpoint.
        if (zwaveData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
            //在都關閉，以及除濕的時候不能設定溫度
            if (newAirStatus == 2) {
                setCanSetupTemperature(true);
            } else {
                setCanSetupTemperature(false);
            }
        }
        // Seeds the Celsius integer the +/- buttons step from. A 22.6 setpoint rounds to 23; zero
        // or below becomes 20.
        if (setTemperature <= 0) {
            newSetTemperature = 20;
        } else {
            newSetTemperature = (int) Math.round(setTemperature);
        }

        // If any event of the scene is flagged as following the wall controller, the dialog locks
        // all controls, shows the unit as off, clears the mode highlight and relabels Apply as
        // synchronize. Apply still works.
        int check = 0;
        for (int i = 0; i < sceneAllInfoData.event_cmd_Status_list.size(); i++) {
            if (sceneAllInfoData.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                check = 1;//the controller button type is "same with wall controller"
            }
        }
        if (check == 1) {
            setBtnEnabled(false);
            airOnOff.setBackgroundResource(R.drawable.airc_off);
            airOnOff.setEnabled(false);
            apply.setText(R.string.synchronize);
            claenStatus();
        }
    }

    /**
     * The generic handler binds every mode button, including auto and heat.
     */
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
    }

    /**
     * No handler is bound to auto or heat here, so FERMAX_DARKIN_AC offers only cool, dry and fan.
     * The four wind-direction views are bound in addition.
     */
    private void setFermaxListener() {
        dismissBtn.setOnClickListener(new FermaxClickListener());
        apply.setOnClickListener(new FermaxClickListener());
        cool.setOnClickListener(new FermaxClickListener());
        dry.setOnClickListener(new FermaxClickListener());
        fan.setOnClickListener(new FermaxClickListener());
        fan_high.setOnClickListener(new FermaxClickListener());
        fan_low.setOnClickListener(new FermaxClickListener());
        airOnOff.setOnClickListener(new FermaxClickListener());
        tempHigh.setOnClickListener(new FermaxClickListener());
        tempLow.setOnClickListener(new FermaxClickListener());
        closeWind.setOnClickListener(new FermaxClickListener());
        upDownWind.setOnClickListener(new FermaxClickListener());
        rightLeftWind.setOnClickListener(new FermaxClickListener());
        fullDirectionWind.setOnClickListener(new FermaxClickListener());
    }

    /**
     * Binds the same buttons as setListener, but to DarkinClickListener.
     */
    private void setListenerforDarkin() {
        dismissBtn.setOnClickListener(new DarkinClickListener());
        apply.setOnClickListener(new DarkinClickListener());
        auto.setOnClickListener(new DarkinClickListener());
        cool.setOnClickListener(new DarkinClickListener());
        dry.setOnClickListener(new DarkinClickListener());
        fan.setOnClickListener(new DarkinClickListener());
        heat.setOnClickListener(new DarkinClickListener());
        fan_high.setOnClickListener(new DarkinClickListener());
        fan_low.setOnClickListener(new DarkinClickListener());
        airOnOff.setOnClickListener(new DarkinClickListener());
        tempHigh.setOnClickListener(new DarkinClickListener());
        tempLow.setOnClickListener(new DarkinClickListener());
    }

    /**
     * Handles the buttons for generic devices. Every choice only updates fields and icons until
     * Apply builds the scene actions.
     */
    @Override
    public void onClick(View v) {
        if (v == dismissBtn) {
            dialog.dismiss();
            if (callback != null) {
                callback.cancel();
            }
        } else if (v == tempHigh) {
            // The increment happens after the check, so the maximum is 31 for PAC03 and 28 for
            // others. At 28 a press returns; at 27 it gives 28.
            if (isPAC03 && newSetTemperature > 30)
                return;
            else if (!isPAC03 && newSetTemperature > 27)
                return;
            newSetTemperature = newSetTemperature + 1;
            showSetPointValue();
        } else if (v == tempLow) {
            // The minimum is 16 for PAC03 and 19 for others. At 19 a press returns; at 20 it gives
            // 19.
            if (isPAC03 && newSetTemperature < 17)
                return;
            else if (!isPAC03 && newSetTemperature < 20)
                return;
            newSetTemperature = newSetTemperature - 1;
            showSetPointValue();
        } else if (v == auto) {
            // claenStatus clears every mode highlight first, so only one mode button stays
            // highlighted.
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
            // Turning on always starts in cool (2). Turning off sets mode 0, so Apply writes only
            // the mode action.
            claenStatus();
            if (aircOnOff) {
                setBtnEnabled(false);
                airOnOff.setImageResource(R.drawable.airc_off);
                newAirStatus = 0;
                aircOnOff = false;
            } else {
                setBtnEnabled(true);
                airOnOff.setImageResource(R.drawable.airc_on);
                newAirStatus = 2;
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                aircOnOff = true;
            }
        } else if (v == fan_high) {
            upFan();
        } else if (v == fan_low) {
            downFan();
        } else if (v == apply) {

            // Iterates over a copy because matching actions are removed from the live list inside
            // the loop. Removing during iteration over the live list would throw
            // ConcurrentModificationException.
            List<ZwaveSceneAllInfoData.CmdStatus> cmdStatusList = new ArrayList<>();
            for (ZwaveSceneAllInfoData.CmdStatus status : sceneAllInfoData.action_cmd_Status_list) {
                cmdStatusList.add(status);
            }

            // For this node, the fan and setpoint actions are deleted and the mode action is kept,
            // to be rewritten in place so its position in the list is preserved.
            for (ZwaveSceneAllInfoData.CmdStatus status : cmdStatusList) {
                if (zwaveData.node_id == status.node_id) {
                    if (isUseMultiChannelCommand(zwaveData)) {//multi channel
                        if (status.cmd_class == 0x60) {//page command only
                            if ((status.parameters[1] & 0xFF) == channel) {
                                if ((status.parameters[2] & 0xFF) == 0x40) {
                                    // modeCmdStatus is a field, so it keeps this reference after
                                    // Apply. If several mode actions match, the last one is
                                    // rewritten.
                                    modeCmdStatus = status;
                                } else if ((status.parameters[2] & 0xFF) == 0x44) {//remove fan mode command
                                    sceneAllInfoData.action_cmd_Status_list.remove(status);
                                } else if ((status.parameters[2] & 0xFF) == 0x43) {//remove setpoint command
                                    sceneAllInfoData.action_cmd_Status_list.remove(status);
                                }
                            }
                        }
                    } else {//normal
                        if (status.cmd_class == 0x40) {
                            modeCmdStatus = status;
                        } else if (status.cmd_class == 0x44) {//remove fan mode command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        } else if (status.cmd_class == 0x43) {//remove setpoint command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        }
                    }
                }
            }

            // Both builders write into the shared action list, so num_action must be recalculated
            // after them.
            if (isUseMultiChannelCommand(zwaveData)) {
                zmoteSettings();
            } else {
                normalSettings();
            }
            // The count is refreshed from the list size after the removals and additions. The
            // callback then sees a consistent scene.
            sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();
            callback.onFinish();
            dialog.dismiss();
        }
    }

    //for zmote device
    private void zmoteSettings() {
        // Rewrites the kept mode action in place, or appends a new one. The frame is 0x60/0x0D
        // with parameters {0, channel, 0x40, 0x01, mode}; cmdLen 7 counts class, command and those
        // five bytes.
        if (modeCmdStatus != null) {
            //set value
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = modeCmdStatus;
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 7;
            cmdStatus.cmd_class = 0x60;
            cmdStatus.cmd = 0x0D;
            cmdStatus.support_thermostat = 1;
            // A new zero-filled 25-byte buffer replaces the old parameters, so bytes from the
            // previous command do not carry over.
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = 0x00;
            cmdStatus.parameters[1] = (byte) channel;//channel
            cmdStatus.parameters[2] = 0x40;//command class
            cmdStatus.parameters[3] = 0x01;//
            cmdStatus.parameters[4] = (byte) newAirStatus;//mode command

        } else {
            //multipart command set mode
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 7;
            cmdStatus.cmd_class = 0x60;
            cmdStatus.cmd = 0x0D;
            cmdStatus.support_thermostat = 1;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = 0x00;
            cmdStatus.parameters[1] = (byte) channel;//channel
            cmdStatus.parameters[2] = 0x40;//command class
            cmdStatus.parameters[3] = 0x01;//
            cmdStatus.parameters[4] = (byte) newAirStatus;//mode command
            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
        }

        // With the unit off, no setpoint or fan action is added. The ones removed in onClick stay
        // removed.
        if (newAirStatus != 0) {
            //set fan and temperature
            //multipart command set temperature
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 9;
            cmdStatus.cmd_class = 0x60;
            cmdStatus.support_thermostat = 1;
            cmdStatus.cmd = 0x0D;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = 0x00;
            cmdStatus.parameters[1] = (byte) channel;//channel
            // Wrapped setpoint: {0, channel, 0x43, 0x01, setpoint type, precision byte 0x01,
            // value}. The 0x01 precision byte means exponent 0, Celsius and one byte, so 24 C is
            // written as 0x18.
            cmdStatus.parameters[2] = 0x43;//command class/setpoint
            cmdStatus.parameters[3] = 0x01;
            cmdStatus.parameters[4] = (byte) parseCurrentMode();//heat cool auto
            cmdStatus.parameters[5] = 0x01;
            cmdStatus.parameters[6] = (byte) newSetTemperature;//temperature value
            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);

            //multipart command set fan
            cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 7;
            cmdStatus.cmd_class = 0x60;
            cmdStatus.cmd = 0x0D;
            cmdStatus.support_thermostat = 1;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = 0x00;
            cmdStatus.parameters[1] = (byte) channel;//channel
            cmdStatus.parameters[2] = 0x44;//command class/fan mode
            cmdStatus.parameters[3] = 0x01;
            // Wrapped fan action: {0, channel, 0x44, 0x01, fan level}. It carries no wind bits.
            cmdStatus.parameters[4] = (byte) newFanPower;//fan command
            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
        }
    }

    /**
     * Unwrapped counterpart of zmoteSettings: mode 0x40/0x01 with one byte, then, unless off,
     * setpoint 0x43/0x01 and fan 0x44/0x01. Each cmdLen equals two plus the number of parameter
     * bytes filled.
     */
    private void normalSettings() {
        if (modeCmdStatus != null) {
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = modeCmdStatus;
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 3;
            cmdStatus.cmd_class = 0x40;
            cmdStatus.cmd = 0x01;
            cmdStatus.support_thermostat = 1;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = (byte) newAirStatus;
        } else {
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 3;
            cmdStatus.cmd_class = 0x40;
            cmdStatus.cmd = 0x01;
            cmdStatus.support_thermostat = 1;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = (byte) newAirStatus;
            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
        }

        if (newAirStatus != 0) {
            //set fan and temperature
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            // Type plus precision byte plus value gives 3 or 4 parameter bytes, so the length is 5
            // or 6.
            cmdStatus.cmdLen = parseSetpointSize == 2 ? 6 : 5;
            cmdStatus.cmd_class = 0x43;
            cmdStatus.support_thermostat = 1;
            cmdStatus.cmd = 0x01;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = (byte) parseCurrentMode();

            // 0x22 reads back as exponent 1, Celsius, size 2, so the value is sent in tenths. For
            // example, 25 becomes 250, whose big-endian int bytes are 00 00 00 FA; the last two
            // give 0x00 0xFA.
            if (parseSetpointSize == 2) {
                cmdStatus.parameters[1] = 0x22;
                int temp = newSetTemperature * 10;
                ByteBuffer buffer = ByteBuffer.allocate(4);
                buffer.putInt(temp);
                byte[] result = buffer.array();
                cmdStatus.parameters[2] = result[2];
                cmdStatus.parameters[3] = result[3];
            } else {
                // 0x01 is exponent 0, Celsius, size 1, so the whole-degree value fits one signed
                // byte.
                cmdStatus.parameters[1] = 0x01;
                cmdStatus.parameters[2] = (byte) newSetTemperature;
            }

            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);

            cmdStatus = sceneAllInfoData.createCmdStatusObj();
            cmdStatus.generic = zwaveData.generic;
            cmdStatus.specific = zwaveData.specific;
            cmdStatus.node_id = zwaveData.node_id;
            cmdStatus.node_name = zwaveData.node_name;
            cmdStatus.cmdLen = 3;
            cmdStatus.cmd_class = 0x44;
            cmdStatus.support_thermostat = 1;
            cmdStatus.cmd = 0x01;
            cmdStatus.parameters = new byte[25];
            cmdStatus.parameters[0] = (byte) newFanPower;
            sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
        }
    }

    /**
     * Chooses the setpoint type written before the temperature: heat 1, auto 10, dry 8, and 2 for
     * every other mode, cool included. PAC03 always gets 0.
     */
    private int parseCurrentMode() {
        if (this.isPAC03) {
            return 0;
        }
        switch (newAirStatus) {
            case 1:
                return 1;
            default:
                return 2;
            case 3:
                return 10;
            case 8:
                return 8;
        }
    }

    /**
     * Steps the fan one level up within each device family's sequence and updates the icon. The
     * non-PAC03 order from low to high is 1, 5, 3, 7.
     */
    private void upFan() {
        if (isPAC03) {
            // PAC03 counts 0 to 3 and stays at 3. An out-of-range value resets to 2, although it
            // gets the icon of level 1.
            switch (newFanPower) {
                case 0:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 1:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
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
        } else if (isUseMultiChannelCommand(zwaveData)) {
            // IR controllers go 1 → 5 → 3 → 7. Any value not listed, including 7, is left
            // unchanged.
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
            //darkin
            if (zwaveData.device_type == AnotherGatewayType.DARKIN_AC) {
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
            } else {//zwave
                // Plain Z-Wave devices go 1 → 5 → 3 → 7. From 7 the fan wraps back to 5, and an
                // unknown value starts at 5.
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
                    case 7:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    default://none
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                }
            }
        }
    }

    /**
     * Steps the fan one level down along the same sequences as upFan and updates the icon. At the
     * lowest level the value stays put.
     */
    private void downFan() {
        if (isPAC03) {
            switch (newFanPower) {
                case 0:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 1:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 2:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 3:
                    newFanPower = 2;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
                default:
                    newFanPower = 0;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
            }
        } else if (isUseMultiChannelCommand(zwaveData)) {
            // 7 → 3 → 5 → 1. Value 1 is kept and only its icon is refreshed; any unlisted value,
            // including 7, becomes 3.
            switch (newFanPower) {
                case 1:
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                case 3:
                    newFanPower = 5;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                    break;
                case 5:
                    newFanPower = 1;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                    break;
                default://none
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                    break;
            }
        } else {
            //darkin
            if (zwaveData.device_type == AnotherGatewayType.DARKIN_AC) {
                switch (newFanPower) {
                    case 1:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 3:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 5:
                        newFanPower = 1;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    default://none
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }
            } else {//zwave
                switch (newFanPower) {
                    case 1:
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 3:
                        newFanPower = 5;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_2);
                        break;
                    case 5:
                        newFanPower = 1;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_1);
                        break;
                    case 7:
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                    default://none
                        newFanPower = 3;
                        airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                        break;
                }
            }
        }
    }

    /**
     * Fahrenheit uses integer arithmetic, so fractions are dropped. For example, 21 gives 189 / 5
     * = 37, plus 32 = 69.
     */
    private void showSetPointValue() {
        if (mCameraData.temperature_scale_is_Celsius == 0) {
            //F
            if (isUseMultiChannelCommand(zwaveData)) {
                airNowTemp.setText(String.valueOf((newSetTemperature * 9 / 5) + 32));
            } else {
                airSetTemp.setText(String.valueOf((newSetTemperature * 9 / 5) + 32));
            }
        } else {
            //default C
            if (isUseMultiChannelCommand(zwaveData)) {
                airNowTemp.setText(String.valueOf(newSetTemperature));
            } else {
                airSetTemp.setText(String.valueOf(newSetTemperature));
            }
        }
    }

    /**
     * Removes the highlight from all five mode buttons.
     */
    private void claenStatus() {
        auto.setBackgroundResource(R.color.transparent);
        cool.setBackgroundResource(R.color.transparent);
        dry.setBackgroundResource(R.color.transparent);
        fan.setBackgroundResource(R.color.transparent);
        heat.setBackgroundResource(R.color.transparent);
    }

    /**
     * Enables or disables every control except power and Apply, and greys them out by multiplying
     * with grey at half opacity. The wind views are touched only for FERMAX_DARKIN_AC, the one
     * type on which they were looked up.
     */
    private void setBtnEnabled(boolean enable) {
        auto.setEnabled(enable);
        cool.setEnabled(enable);
        dry.setEnabled(enable);
        fan.setEnabled(enable);
        heat.setEnabled(enable);
        fan_high.setEnabled(enable);
        fan_low.setEnabled(enable);
        tempHigh.setEnabled(enable);
        tempLow.setEnabled(enable);

        if (zwaveData != null && zwaveData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
            closeWind.setEnabled(enable);
            upDownWind.setEnabled(enable);
            rightLeftWind.setEnabled(enable);
            fullDirectionWind.setEnabled(enable);
        }

        // Re-enabling removes the color filters and restores full opacity, undoing the grey mode
        // below.
        if (enable) {
            airNowTemp.setTextColor(Color.BLACK);
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));

            // cancel gray mode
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
            if (zwaveData != null && zwaveData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
                closeWind.getDrawable().clearColorFilter();
                upDownWind.getDrawable().clearColorFilter();
                rightLeftWind.getDrawable().clearColorFilter();
                fullDirectionWind.getDrawable().clearColorFilter();
                closeWind.setAlpha(1.0f);
                upDownWind.setAlpha(1.0f);
                rightLeftWind.setAlpha(1.0f);
                fullDirectionWind.setAlpha(1.0f);
            }
        } else {
            airNowTemp.setTextColor(Color.GRAY);
            airSetTemp.setTextColor(Color.GRAY);

            // set to gray mode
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

            if (zwaveData != null && zwaveData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
                closeWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                upDownWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                rightLeftWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                fullDirectionWind.getDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                closeWind.setAlpha(0.5f);
                upDownWind.setAlpha(0.5f);
                rightLeftWind.setAlpha(0.5f);
                fullDirectionWind.setAlpha(0.5f);
            }
        }
    }

    /**
     * Maps PAC03 fan levels 0–3 to icons 1–4. Any other value leaves the icon unchanged.
     */
    private void showFanPowerValue(int fanPower) {
        switch (fanPower) {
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
     * FERMAX_DARKIN_AC order from low to high is 1, 5, 3, 7, 9. 9 stays put, and 1 or any unknown
     * value moves to 5.
     */
    private void upFanForFermax() {
        switch (newFanPower) {
            case 3:
                newFanPower = 7;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
            case 5:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                break;
            case 7:
                newFanPower = 9;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
            case 9:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_5);
                break;
            default:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
        }
    }

    /**
     * Steps down the same five-level sequence. 1 stays put, and 9 or any unknown value moves to 7.
     */
    private void downFanForFermax() {
        switch (newFanPower) {
            case 1:
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                break;
            case 3:
                newFanPower = 5;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_2);
                break;
            case 5:
                newFanPower = 1;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_1);
                break;
            case 7:
                newFanPower = 3;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_3);
                break;
            default:
                newFanPower = 7;
                airFanStatus.setImageResource(R.drawable.airc_fanmode5_4);
                break;
        }
    }

    /**
     * Locks or unlocks only the temperature buttons. With alpha 0 the setpoint text is fully
     * invisible, not just grey.
     */
    private void setCanSetupTemperature(boolean canSet) {
        tempHigh.setEnabled(canSet);
        tempLow.setEnabled(canSet);

        if (canSet) {
            airSetTemp.setTextColor(mContext.getResources().getColor(R.color.new_livevedio_temp_blue));
            airSetTemp.setAlpha(1f);
            // cancel gray mode
            tempHigh.getBackground().clearColorFilter();
            tempLow.getBackground().clearColorFilter();
            tempHigh.setAlpha(1.0f);
            tempLow.setAlpha(1.0f);
        } else {
            airSetTemp.setTextColor(Color.GRAY);
            airSetTemp.setAlpha(0f);
            // set to gray mode
            tempHigh.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempLow.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            tempHigh.setAlpha(0.5f);
            tempLow.setAlpha(0.5f);
        }
    }

    /**
     * Resets all four direction icons, then marks the selected one. Both the nibble form (16, 32,
     * 48) and small values (1, 2, 3) are accepted; 0 and any other value select "closed".
     */
    private void updateWindMode(int newWindDirectionValue) {
        closeWind.setImageResource(R.drawable.close_wind);
        upDownWind.setImageResource(R.drawable.up_down_wind);
        rightLeftWind.setImageResource(R.drawable.right_left_wind);
        fullDirectionWind.setImageResource(R.drawable.full_direction_wind);
        switch (newWindDirectionValue) {
            default:
                closeWind.setImageResource(R.drawable.close_wind_s);
                break;
            case 16:
            case 1:
                upDownWind.setImageResource(R.drawable.up_down_wind_s);
                break;
            case 32:
            case 2:
                rightLeftWind.setImageResource(R.drawable.right_left_wind_s);
                break;
            case 48:
            case 3:
                fullDirectionWind.setImageResource(R.drawable.full_direction_wind_s);
                break;
        }
    }

    /**
     * Handler for FERMAX_DARKIN_AC: fixed limits of 18–28, five fan levels, air direction, and
     * temperature adjustable only in cool mode. Its apply path always builds unwrapped commands.
     */
    class FermaxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == dismissBtn) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            } else if (v == tempHigh) {
                // At 28 the press returns, so 28 is the top.
                if (newSetTemperature > 27) {
                    return;
                }
                newSetTemperature = newSetTemperature + 1;
                showSetPointValue();
            } else if (v == tempLow) {
                // At 18 the press returns, so 18 is the bottom.
                if (newSetTemperature < 19) {
                    return;
                }
                newSetTemperature = newSetTemperature - 1;
                showSetPointValue();
            } else if (v == cool) {
                claenStatus();
                cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setCanSetupTemperature(true);
                newAirStatus = 2;
            } else if (v == dry) {
                claenStatus();
                dry.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setCanSetupTemperature(false);
                newAirStatus = 8;
            } else if (v == fan) {
                claenStatus();
                fan.setBackgroundResource(R.color.new_livevedio_temp_blue);
                setCanSetupTemperature(false);
                newAirStatus = 6;
            } else if (v == closeWind) {
                // Direction values are stored as high-nibble values, so they can be ORed with the
                // fan level at Apply.
                newWindDirectionValue = 0;
                updateWindMode(newWindDirectionValue);
            } else if (v == upDownWind) {
                newWindDirectionValue = 16;
                updateWindMode(newWindDirectionValue);
            } else if (v == rightLeftWind) {
                newWindDirectionValue = 32;
                updateWindMode(newWindDirectionValue);
            } else if (v == fullDirectionWind) {
                newWindDirectionValue = 48;
                updateWindMode(newWindDirectionValue);
            } else if (v == airOnOff) {
                claenStatus();
                if (aircOnOff) {
                    setBtnEnabled(false);
                    airOnOff.setImageResource(R.drawable.airc_off);
                    newAirStatus = 0;
                    aircOnOff = false;
                } else {
                    setBtnEnabled(true);
                    airOnOff.setImageResource(R.drawable.airc_on);
                    newAirStatus = 2;
                    cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    aircOnOff = true;
                }
            } else if (v == fan_high) {
                upFanForFermax();
            } else if (v == fan_low) {
                downFanForFermax();
            } else if (v == apply) {
                List<ZwaveSceneAllInfoData.CmdStatus> cmdStatusList = new ArrayList<>();
                for (ZwaveSceneAllInfoData.CmdStatus status : sceneAllInfoData.action_cmd_Status_list) {
                    cmdStatusList.add(status);
                }
                // Unlike the generic path, there is no 0x60 unwrapping here; only plain 0x40, 0x43
                // and 0x44 actions of this node are matched.
                for (ZwaveSceneAllInfoData.CmdStatus status : cmdStatusList) {
                    if (zwaveData.node_id == status.node_id) {
                        if (status.cmd_class == 0x40) {
                            modeCmdStatus = status;
                        } else if (status.cmd_class == 0x44) {
                            // Remove fan mode command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        } else if (status.cmd_class == 0x43) {
                            // Remove set temperature command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        }
                    }
                }

                if (modeCmdStatus != null) {
                    modeCmdStatus.generic = zwaveData.generic;
                    modeCmdStatus.specific = zwaveData.specific;
                    modeCmdStatus.node_id = zwaveData.node_id;
                    modeCmdStatus.node_name = zwaveData.node_name;
                    modeCmdStatus.cmdLen = 3;
                    modeCmdStatus.cmd_class = 0x40;
                    modeCmdStatus.cmd = 0x01;
                    modeCmdStatus.support_thermostat = 1;
                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) newAirStatus;
                } else {
                    // Set Mode
                    ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 0x40;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) newAirStatus;
                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
                }

                // With the unit off, only the mode action remains for this node.
                if (newAirStatus != 0) {
                    //Set Temperature
                    ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    // The length grows by one when the value takes two bytes. Any change to
                    // the size branch must also consider this length.
                    cmdStatus.cmdLen = parseSetpointSize == 2 ? 6 : 5;
                    cmdStatus.cmd_class = 0x43;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) parseCurrentMode();

                    if (parseSetpointSize == 2) {
                        cmdStatus.parameters[1] = 0x22;
                        int temp = newSetTemperature * 10;
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        buffer.putInt(temp);
                        byte[] result = buffer.array();
                        cmdStatus.parameters[2] = result[2];
                        cmdStatus.parameters[3] = result[3];
                    } else {
                        cmdStatus.parameters[1] = 0x01;
                        cmdStatus.parameters[2] = (byte) newSetTemperature;
                    }

                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);

                    //Set Fan
                    cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 0x44;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.parameters = new byte[25];
                    // Packs direction into the high nibble and fan into the low one. For example,
                    // direction 32 with fan 5 gives 32 | 5 = 37 (0x25), which parseWindDirection
                    // and parseFanModeValue split back into 32 and 5.
                    cmdStatus.parameters[0] = (byte) (newWindDirectionValue | newFanPower);
                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
                }
                sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();
                callback.onFinish();
                dialog.dismiss();
            }
        }
    }

    /**
     * Handler for DARKIN_AC: the generic buttons with fixed limits of 18–28 and no PAC03 or
     * IR-controller branches in Apply. It always builds unwrapped commands.
     */
    class DarkinClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == dismissBtn) {
                dialog.dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            } else if (v == tempHigh) {
                if (newSetTemperature > 27) {
                    return;
                }
                newSetTemperature = newSetTemperature + 1;
                showSetPointValue();
            } else if (v == tempLow) {
                if (newSetTemperature < 19) {
                    return;
                }
                newSetTemperature = newSetTemperature - 1;
                showSetPointValue();
            } else if (v == auto) {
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
                claenStatus();
                if (aircOnOff) {
                    setBtnEnabled(false);
                    airOnOff.setImageResource(R.drawable.airc_off);
                    newAirStatus = 0;
                    aircOnOff = false;
                } else {
                    setBtnEnabled(true);
                    airOnOff.setImageResource(R.drawable.airc_on);
                    newAirStatus = 2;
                    cool.setBackgroundResource(R.color.new_livevedio_temp_blue);
                    aircOnOff = true;
                }
            } else if (v == fan_high) {
                // upFan's DARKIN_AC branch leaves 0 unchanged, so a fan at 0 jumps straight to 7,
                // the top level.
                upFan();
                if (newFanPower == 0) {
                    newFanPower = 7;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_4);
                }
            } else if (v == fan_low) {
                // After downFan, a value still at 7 is lowered to 3.
                downFan();
                if (newFanPower == 7) {
                    newFanPower = 3;
                    airFanStatus.setImageResource(R.drawable.airc_fanmode_3);
                }
            } else if (v == apply) {
                List<ZwaveSceneAllInfoData.CmdStatus> cmdStatusList = new ArrayList<>();
                for (ZwaveSceneAllInfoData.CmdStatus status : sceneAllInfoData.action_cmd_Status_list) {
                    cmdStatusList.add(status);
                }
                // Same matching as the FERMAX path: the mode action is kept for rewriting, and
                // this node's fan and setpoint actions are removed.
                for (ZwaveSceneAllInfoData.CmdStatus status : cmdStatusList) {
                    if (zwaveData.node_id == status.node_id) {
                        if (status.cmd_class == 0x40) {//mode class
                            modeCmdStatus = status;
                        } else if (status.cmd_class == 0x44) {//fan mode class
                            // Remove fan mode command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        } else if (status.cmd_class == 0x43) {//setpoint class
                            // Remove set temperature command
                            sceneAllInfoData.action_cmd_Status_list.remove(status);
                        }
                    }
                }

                if (modeCmdStatus != null) {
                    modeCmdStatus.generic = zwaveData.generic;
                    modeCmdStatus.specific = zwaveData.specific;
                    modeCmdStatus.node_id = zwaveData.node_id;
                    modeCmdStatus.node_name = zwaveData.node_name;
                    modeCmdStatus.cmdLen = 3;
                    modeCmdStatus.cmd_class = 0x40;
                    modeCmdStatus.cmd = 0x01;
                    modeCmdStatus.support_thermostat = 1;
                    modeCmdStatus.parameters = new byte[25];
                    modeCmdStatus.parameters[0] = (byte) newAirStatus;
                } else {
                    // Set Mode
                    ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 0x40;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) newAirStatus;
                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
                }

                if (newAirStatus != 0) {
                    //Set Temperature
                    ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    cmdStatus.cmdLen = parseSetpointSize == 2 ? 6 : 5;
                    cmdStatus.cmd_class = 0x43;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) parseCurrentMode();

                    if (parseSetpointSize == 2) {
                        cmdStatus.parameters[1] = 0x22;
                        int temp = newSetTemperature * 10;
                        ByteBuffer buffer = ByteBuffer.allocate(4);
                        buffer.putInt(temp);
                        byte[] result = buffer.array();
                        cmdStatus.parameters[2] = result[2];
                        cmdStatus.parameters[3] = result[3];
                    } else {
                        cmdStatus.parameters[1] = 0x01;
                        cmdStatus.parameters[2] = (byte) newSetTemperature;
                    }

                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);

                    //Set Fan
                    cmdStatus = sceneAllInfoData.createCmdStatusObj();
                    cmdStatus.generic = zwaveData.generic;
                    cmdStatus.specific = zwaveData.specific;
                    cmdStatus.node_id = zwaveData.node_id;
                    cmdStatus.node_name = zwaveData.node_name;
                    cmdStatus.cmdLen = 3;
                    cmdStatus.cmd_class = 0x44;
                    cmdStatus.support_thermostat = 1;
                    cmdStatus.cmd = 0x01;
                    cmdStatus.parameters = new byte[25];
                    cmdStatus.parameters[0] = (byte) newFanPower;
                    sceneAllInfoData.action_cmd_Status_list.add(cmdStatus);
                }
                sceneAllInfoData.num_action = sceneAllInfoData.action_cmd_Status_list.size();
                callback.onFinish();
                dialog.dismiss();
            }
        }
    }

    /**
     * onFinish runs after Apply has edited the scene's action list and num_action, before the
     * dialog closes. cancel runs after the close button dismisses the dialog, with the list
     * unchanged.
     */
    public interface Callback {
        void onFinish();

        void cancel();
    }
}
