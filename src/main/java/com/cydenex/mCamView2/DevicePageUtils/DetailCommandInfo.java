/*
 * Turns one Z-Wave command status into a device tile on a detail screen: it picks the button's
 * background icon, overlays reading text sized with spans, and fills in a type label. An instance
 * holds a whole device record (zData) and one of its statuses (cmdStatus). setDetailIcon walks a
 * long chain of support flags on the status, and the first flag that is set decides the icon; with
 * no status it hands off to DeviceCreater. setCommandClassName switches on the status's sensor
 * type value and adds channel number and name for multichannel (0x60) statuses. Private helpers
 * cover door lock events, scene controllers, colour bulbs and an air-conditioner lookup in the
 * Realm store.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.CharMatcher;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.TemperatureConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

/**
 * Detail entry backed by a single command status. setDetailIcon and setCommandClassName read the
 * same zData and cmdStatus pair, which is set once in the constructor and never replaced.
 */
public class DetailCommandInfo implements DeviceDetailIFace {
    /**
     * Whole device record: alarm switch flag, node id, manufacturer, colour channels, channel
     * names and the full status list that the dimmer and garage checks scan. It may be null;
     * getNodeId then gives 0 and getOutsideSendPackage reports FAILED.
     */
    private ZwaveAllInfoData zData;
    /**
     * The single status this tile shows. Its support flags, parameter bytes, scale text and live
     * value drive every branch of setDetailIcon. When it is null, setDetailIcon defers to
     * DeviceCreater's list icon and setCommandClassName shows the unknown label.
     */
    private ZwaveAllInfoData.CmdStatus cmdStatus;

    /**
     * Keeps both references as passed, without copying, so changes made to the record or status
     * elsewhere show up on the next render call.
     */
    public DetailCommandInfo(ZwaveAllInfoData zData, ZwaveAllInfoData.CmdStatus cmdStatus) {
        this.zData = zData;
        this.cmdStatus = cmdStatus;
    }

    /**
     * Prepares the tile in a fixed order: hide the lamp image and setpoint label, clear the text,
     * handle missing data, then run exactly one branch of the support-flag chain. Branch order is
     * the priority. A status carrying several flags gets the earliest flag's icon, so moving a
     * branch changes which devices it claims. Text branches also set padding, gravity and colour,
     * and these stay on the button until something sets them again.
     */
    @Override
    public void setDetailIcon(Button deviceBtn, ImageView bulbLightiv, ImageView bulbMaskiv, TextView thermostatSetpoint, CameraData cameraData) {

        // bulbLightiv stays hidden for every status handled below. Only the colour-bulb branch
        // brings a lamp image back, through showColorOnBulb, which makes bulbMaskiv visible.
        bulbLightiv.setVisibility(View.GONE);
        // Hidden up front so that only the setpoint-thermostat branch, which shows it when the
        // setpoint differs from the reading, leaves it on screen.
        thermostatSetpoint.setVisibility(View.GONE);

        // Cleared because most branches only draw a background; the text branches put their own
        // text back later.
        deviceBtn.setText("");
        // With neither record nor status there is nothing to inspect, so a generic unknown-device
        // icon is drawn with no text.
        if (null == zData && null == cmdStatus) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_unknow_device);
            return;
        } else if (cmdStatus == null) {
            // Without a status the tile falls back to the whole-device list icon. The helper
            // receives every view it may update, plus the camera's Celsius flag.
            DeviceCreater.parseZwaveIconForList(deviceBtn, bulbMaskiv, thermostatSetpoint, bulbLightiv, zData, cameraData.temperature_scale_is_Celsius);
            return;
        }

        // Read once, before the chain, and used only by the switch-as-alarm branch further down.
        // From here on zData is dereferenced directly, so a status passed in without a record
        // cannot be rendered.
        boolean alarmSwitchOn = zData.alarm_switch;

        // Shared by the text-bearing branches; each one assigns it before setting spans on it.
        SpannableString ss;

        // ABUS gateway status: a status of 1 picks the arm icon and 2 the part-arm icon. 0, and
        // any value outside 0 to 2, share the disarm icon.
        if (1 == cmdStatus.support_abus_gateway) {
            switch (cmdStatus.cmd_on_off_status) {
                case 0:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_icon_disarm_device);
                    break;
                case 1:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_icon_arm_device);
                    break;
                case 2:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_icon_partarm_device);
                    break;

                default:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_icon_disarm_device);
                    break;
            }

        } else if (1 == cmdStatus.support_mold_detection) {
            // Mold and tilt detection treat any nonzero status, negative included, as active.
            // Smoke, motion and window further down switch only on exactly 1.
            if (cmdStatus.cmd_on_off_status != 0) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_mold_on_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_mold_off_info);
            }
        } else if (1 == cmdStatus.support_tilt_detection) {
            if (cmdStatus.cmd_on_off_status != 0) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_tilt_on_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_tilt_off_info);
            }
        } else if (1 == cmdStatus.support_door_lock_security) {
            // Door lock security statuses are drawn from their decoded event type, not from the
            // on/off value; see parseDoorEventImage.
            parseDoorEventImage(cmdStatus, deviceBtn);
        } else if (1 == cmdStatus.support_avir_extender) {
            deviceBtn.setBackgroundResource(R.drawable.avir_extender);
        } else if (1 == cmdStatus.support_smoke) {
            // Only the value 1 picks the smoke-on icon. 0, negatives and larger values all show
            // the off icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_smoke_on_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_smoke_off_info);
            }
        } else if (1 == cmdStatus.support_motion) {
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            }
        } else if (1 == cmdStatus.support_wall_controller) {
            // Wall controllers show the status value itself as a large number over the controller
            // icon.
            deviceBtn.setBackgroundResource(R.drawable.zwave_wall_controller);
            // A negative status such as -1 is shown as 99, while 0 and positive values pass
            // through unchanged. So -1 gives "99" and 5 gives "5".
            int value = cmdStatus.cmd_on_off_status < 0 ? 99 : cmdStatus.cmd_on_off_status;
            ss = new SpannableString(value + "");
            deviceBtn.setPadding(0, 0, 0, 0);
            deviceBtn.setGravity(Gravity.CENTER);
            // 2.3x relative size over the whole string. With padding zeroed and gravity centred,
            // the number sits in the middle of the icon.
            ss.setSpan(new RelativeSizeSpan(2.3f), 0, ss.length(), 0);
            deviceBtn.setText(ss);
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.deepskyblue));
        } else if (1 == cmdStatus.support_window_door) {
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_window_open_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
        } else if (1 == cmdStatus.support_luminance) {
            // equals is case-sensitive, so only the exact scale text "Lux" selects the _t icon;
            // any other scale, "lux" included, takes the default luminance icon. scale_str must be
            // non-null here.
            if (cmdStatus.scale_str.equals("Lux")) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_lux_t);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.new_home_lux);
            }
            // The cast below truncates toward zero, so a reading of 123.9 shows "123" and -0.5
            // shows "0".
            double value = cmdStatus.live_str;
            ss = new SpannableString(String.valueOf((int) value));
            // Base size is 3x. The spans added below sit over the same range and multiply with it,
            // so longer numbers shrink.
            ss.setSpan(new RelativeSizeSpan(3f), 0, ss.length(), 0);
            deviceBtn.setPadding(0, 0, 20, 0);
            // Shrinking by length: 3 digits get 3 * 0.8 = 2.4x, 4 digits 3 * 0.5 = 1.5x, and 5
            // digits 3 * 0.4 = 1.2x. Six or more keep 3x. All of these take the wider right
            // padding of 55, so a reading of 1500 shows "1500" at 1.5x.
            if (ss.length() >= 3) {
                deviceBtn.setPadding(0, 0, 55, 0);
                if (3 == ss.length()) {
                    ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
                } else if (4 == ss.length()) {
                    ss.setSpan(new RelativeSizeSpan(0.5f), 0, ss.length(), 0);
                } else if (5 == ss.length()) {
                    ss.setSpan(new RelativeSizeSpan(0.4f), 0, ss.length(), 0);
                }
            }

            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
        } else if (1 == cmdStatus.support_temperature) {
            // Temperature reading in the sensor's own scale. It is converted only when its scale
            // letter differs from the camera's display scale.
            double value = cmdStatus.live_str;
            SpannableString ss2;

            // A flag of 1 selects Celsius display; any other value of the flag is handled as
            // Fahrenheit.
            if (1 == cameraData.temperature_scale_is_Celsius) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_c);
                // A Fahrenheit reading is converted to Celsius and rounded. For example, 23°F
                // becomes -5°C. A reading already in the display scale is only rounded.
                if (cmdStatus.scale_str.contains("F")) {
                    TemperatureConverter c = new TemperatureConverter(value, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit);
                    int degree = (int) Math.round(c.toCelsius());
                    ss = new SpannableString(new Integer(degree).toString());
                    ss2 = new SpannableString("C");

                } else {
                    // Math.round on a double returns a long rounded half up, so 22.5 shows "23"
                    // and -2.5 shows "-2".
                    ss = new SpannableString(String.valueOf(Math.round(value)));
                    ss2 = new SpannableString(cmdStatus.scale_str);
                }
            } else {
                deviceBtn.setBackgroundResource(R.drawable.new_home_f);
                // Fahrenheit display: a reading whose scale contains "C" is converted and rounded,
                // so 21°C gives 69.8 and shows "70". A scale without "C" is shown rounded as it
                // is.
                if (cmdStatus.scale_str.contains("C")) {
                    TemperatureConverter c = new TemperatureConverter(value, TemperatureConverter.TEMPERATURE_TYPE.Celsius);
                    int degree = (int) Math.round(c.toFahrenheit());

                    ss = new SpannableString(new Integer(degree).toString());
                    ss2 = new SpannableString("F");

                } else {
                    ss = new SpannableString(String.valueOf(Math.round(value)));
                    ss2 = new SpannableString(cmdStatus.scale_str);
                }
            }

            // Base 3x for the number. One- and two-character values keep it, with right padding
            // 20.
            ss.setSpan(new RelativeSizeSpan(3f), 0, ss.length(), 0);
            deviceBtn.setPadding(0, 0, 20, 0);
            // A 3-character value, including a negative one like "-10", is shrunk to 3
            // * 0.8 = 2.4x with wider right padding.
            if (3 == ss.length()) {
                deviceBtn.setPadding(0, 0, 55, 0);
                ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
            }

            ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);

            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
        } else if (1 <= cmdStatus.support_scene_control) {
            // The live value is truncated to an int button or scene number, so 3.0 becomes 3.
            int value = (int) cmdStatus.live_str;
            // Whether the number is drawn as a graphic depends only on the manufacturer id, as
            // decided by DeviceUtil.
            boolean isGraphic = DeviceUtil.isGraphicSceneCOntrol(zData.manufacturerId);
            SceneControlForVariousDevice(cmdStatus.parameters, cmdStatus.support_scene_control, value, deviceBtn, isGraphic);
        } else if (1 <= cmdStatus.support_inactive_alarm) {
            // A positive status selects zwave_ness_inactive_off, while zero or a negative value
            // selects zwave_ness_inactive_on.
            if (cmdStatus.cmd_on_off_status > 0) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_ness_inactive_off);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_ness_inactive_on);
            }
        } else if (1 == cmdStatus.support_humidity) {
            // Humidity is truncated, so 45.7 shows "45". A three-digit value such as 100 drops to
            // 2.4x with right padding 55.
            double value = cmdStatus.live_str;
            deviceBtn.setBackgroundResource(R.drawable.new_home_humidity);
            ss = new SpannableString(String.valueOf((int) value));
            SpannableString ss2 = new SpannableString(cmdStatus.scale_str);
            ss.setSpan(new RelativeSizeSpan(3f), 0, ss.length(), 0);
            deviceBtn.setPadding(0, 0, 20, 0);
            if (3 == ss.length()) {
                deviceBtn.setPadding(0, 0, 55, 0);
                ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
            }

            ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
        } else if (1 == cmdStatus.support_panic) {
            // Panic shows the off icon only for exactly 0; any other value, negative included,
            // gets the on icon.
            if (cmdStatus.cmd_on_off_status == 0) {
                deviceBtn.setBackgroundResource(R.drawable.panic_off);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.panic_on);
            }
        } else if (1 == cmdStatus.support_remote_control) {
            // Remote control: 1 and 2 pick the two remote icons, and every other value shows idle.
            if (cmdStatus.cmd_on_off_status == 1) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_remote_1);
            } else if (cmdStatus.cmd_on_off_status == 2) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_remote_2);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_remote_idle);
            }
        } else if (1 == cmdStatus.support_ch4) {
            // CH4 uses a smaller 2x base and its own padding (top 10, right 90). A three-digit
            // reading resets the padding to right 55 and shrinks to 2 * 0.8 = 1.6x.
            double value = cmdStatus.live_str;
            deviceBtn.setBackgroundResource(R.drawable.mol);

            ss = new SpannableString(String.valueOf((int) value));
            SpannableString ss2 = new SpannableString(cmdStatus.scale_str);
            ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(), 0);
            deviceBtn.setPadding(0, 10, 90, 0);
            if (3 == ss.length()) {
                deviceBtn.setPadding(0, 0, 55, 0);
                ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
            }

            ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
        } else if (1 == cmdStatus.support_battery) {
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
            // Battery level as a truncated integer at 3x. A full 100 has three digits, so it drops
            // to 2.4x with right padding 55.
            ss = new SpannableString(String.valueOf((int) cmdStatus.live_str));
            SpannableString ss2 = new SpannableString(cmdStatus.scale_str);

            ss.setSpan(new RelativeSizeSpan(3f), 0, ss.length(), 0);
            deviceBtn.setPadding(0, 0, 20, 0);
            if (3 == ss.length()) {
                deviceBtn.setPadding(0, 0, 55, 0);
                ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
            }
            ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setBackgroundResource(R.drawable.new_home_battery);
        } else if (1 == cmdStatus.support_alarm && 0 == cmdStatus.isControllble) {
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == cmdStatus.support_co) {
            // CO and CO2 share the same pair of icons, and only a status of 1 picks the on icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.co_on);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.co_off);
            }
        } else if (1 == cmdStatus.support_co2) {
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.co_on);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.co_off);
            }
        } else if (1 == cmdStatus.support_heat) {
            // Heat, freeze, aux, tilt and glass-break statuses all use the generic scene-list icon
            // without text.
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus.support_water) {
            // Only 1 picks the flooded icon; every other value shows the dry-house icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_flooded_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.housenoflooding);
            }
        } else if (1 == cmdStatus.support_freeze) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus.support_tamper) {
            // Only 1 picks tamper_on; every other value shows tamper_off.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.tamper_on);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.tamper_off);
            }
        } else if (1 == cmdStatus.support_aux) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus.support_tilt) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus.support_multilevel_sensor) {
            // Generic multilevel sensor: the truncated reading at 2x followed by the scale text,
            // centred on an empty icon background.
            ss = new SpannableString(String.valueOf((int) cmdStatus.live_str));
            SpannableString ss2 = new SpannableString(cmdStatus.scale_str);
            deviceBtn.setPadding(5, 0, 20, 10);
            deviceBtn.setGravity(Gravity.CENTER);
            ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(), 0);
            ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\">" + ss2)));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));
            deviceBtn.setBackgroundResource(R.drawable.device_icon_empty);
        } else if (1 == cmdStatus.support_glass_break) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus.support_curtain) {
            // Curtain position buckets: above 90 picks the on icon, and 31 to 90 the half icon. -1
            // and 0 pick the off icon. Every other value, 1 to 30 or below -1, picks the quarter
            // icon. So 95 gives on, 60 gives off50 and 20 gives off25.
            if (cmdStatus.cmd_on_off_status > 90) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_curtain_on_info);
            } else if (cmdStatus.cmd_on_off_status <= 90 && cmdStatus.cmd_on_off_status > 30) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_curtain_off50_info);
            } else if (-1 == cmdStatus.cmd_on_off_status || 0 == cmdStatus.cmd_on_off_status || 99 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_curtain_off_info);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_curtain_off25_info);
            }
        } else if (1 == cmdStatus.isControllble && 1 == cmdStatus.support_alarm) {
            // Controllable alarm: any positive status counts as on.
            if (cmdStatus.cmd_on_off_status > 0) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if ((alarmSwitchOn) && 1 == cmdStatus.support_switch) {
            if (1 == zData.support_other_type) {
                if (cmdStatus.cmd_on_off_status > 0) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);

                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                }
            } else {
                if (1 == cmdStatus.cmd_on_off_status) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.buzzer_d);
                }
            }
        } else if (1 == cmdStatus.support_panic) {
            deviceBtn.setBackgroundResource(R.drawable.panic_off);
        } else if (1 == cmdStatus.support_thermostat) {
            // 96 is the same value as the 0x60 that setCommandClassName treats as multichannel.
            // For these statuses the air-con state is looked up per channel in the Realm store.
            if (cmdStatus.cmd_class == 96) {
                // IR controllers always show the off icon here, without any lookup.
                if (DeviceUtil.isIRController(zData.device_type)) {
                    deviceBtn.setBackgroundResource(R.drawable.airconditioner_off);
                } else {
                    // The channel is the first parameter byte read unsigned, so a byte of 0xff
                    // becomes 255, not -1.
                    int thermostate_channel = cmdStatus.parameters[0] & 0xff;
                    // Runs a Realm query each time this branch renders; see
                    // checkAirconStatusByAndChannel.
                    boolean isairOn = checkAirconStatusByAndChannel(cameraData.camId, zData.node_id, thermostate_channel);
                    if (isairOn) {
                        deviceBtn.setBackgroundResource(R.drawable.airconditioner);
                    } else {
                        deviceBtn.setBackgroundResource(R.drawable.airconditioner_off);
                    }
                }
            } else {
                // Non-multichannel thermostats use the record's airStatus: 0 is off, and anything
                // else is on.
                if (0 == zData.airStatus) {
                    deviceBtn.setBackgroundResource(R.drawable.airconditioner_off);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.airconditioner);
                }
            }
        } else if (1 == cmdStatus.support_switch) {
            //check dimmer status.
            int size = zData.cmd_Status_list.size();
            int i = 0;
            int isDimmer = -1;
            // Scans every status of the device, not just this one. If any supports colour, the
            // switch is drawn as a dimmer with a percentage. The loop does not stop early, since
            // only whether one exists matters. An empty list leaves isDimmer at -1 and falls
            // through to the next checks.
            for (i = 0; i < size; i++) {
                if (zData.cmd_Status_list.get(i).support_colorful > 0) {
                    isDimmer = 1;
                }
            }
            if (isDimmer > 0) {
                if (cmdStatus.cmd_on_off_status > 0) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
                }
                // 99 is shown as 100 so a full level reads "100%". Other values print as they are,
                // so 50 gives "50%" and 0 gives "0%".
                if (99 == cmdStatus.cmd_on_off_status) {
                    ss = new SpannableString(String.format("%d", 100));
                } else {
                    ss = new SpannableString(String.format("%d", cmdStatus.cmd_on_off_status));
                }
                SpannableString ss2 = new SpannableString("%");
                // Unlike the sensor branches, the percentage is drawn small (1x, with the sign at
                // half that), at the bottom-right corner, in the dimmer text colour.
                deviceBtn.setPadding(0, 0, 5, 10);
                deviceBtn.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(), 0);
                ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
                deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\">" + ss2)));

                deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.dimmer_text));
            } else if (1 == cmdStatus.support_multilevel_switch && zData.basic != 3) {
                if (cmdStatus.cmd_on_off_status > 0) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
                }
                if (cmdStatus.cmd_on_off_status == 99) {
                    ss = new SpannableString(String.format("%d", 100));
                } else {
                    ss = new SpannableString(String.format("%d", cmdStatus.cmd_on_off_status));
                }
                SpannableString ss2 = new SpannableString("%");

                deviceBtn.setPadding(0, 0, 5, 10);
                deviceBtn.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                ss.setSpan(new RelativeSizeSpan(1f), 0, ss.length(), 0);
                ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
                deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\">" + ss2)));
                deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.dimmer_text));

            } else {
                // Computed before the split, though only the plug-icon path below uses it; there
                // it replaces the plug icon with wall-switch icons.
                boolean isConfio4Channel = DeviceUtil.isConfio4Channel(zData);
                // Devices not of the other type, and any multichannel switch status, go through
                // the power, multichannel, garage, valve and plug checks. The remaining other-type
                // devices show wall-switch icons by on/off state.
                if ((1 != zData.support_other_type || 1 == cmdStatus.support_multichannal_switch)) {
                    // Power-managed switches use wall icons: a positive status is on, and zero or
                    // negative is off.
                    if (cmdStatus.support_power_management == 1) {
                        if (cmdStatus.cmd_on_off_status > 0) {
                            deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                        } else {
                            deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                        }
                    } else if (1 == cmdStatus.support_multichannal_switch) {
                        // Parameters are read unsigned. Byte 2 is compared with 0x25, and byte 4
                        // gives the on/off state, so the array must hold at least five bytes. When
                        // byte 2 equals 0x25 the wall-switch icons are used; otherwise the fan or
                        // dimmer icons.
                        int cmd_basic = cmdStatus.parameters[2] & 0xff;
                        boolean multichannel = false;
                        if (cmd_basic == 0x25) {
                            multichannel = true;
                        } else {
                            multichannel = false;
                        }
                        int light_isOn = cmdStatus.parameters[4] & 0xff;

                        // Fan controllers use fan icons, unless byte 2 matched, in which case they
                        // use the same wall icons as other devices.
                        if (zData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                            if (light_isOn > 0) {
                                if (!multichannel) {
                                    deviceBtn.setBackgroundResource(R.drawable.fan_controller_on);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                                }
                            } else {
                                if (!multichannel) {
                                    deviceBtn.setBackgroundResource(R.drawable.fan_controller_off);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                                }
                            }

                        } else {
                            if (light_isOn > 0) {
                                if (!multichannel) {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                                }
                            } else {
                                if (!multichannel) {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                                }
                            }

                            // Checked after the on/off icon, so NESS devices replace it with a
                            // zone or panel icon whatever the state.
                            if (DeviceUtil.isNessDevice(zData.manufacturerId)) {
                                if (DeviceUtil.isNessZone(zData.manufacturerId)) {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_d16_zone);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_d16);
                                }
                            }
                        }

                    } else {
                        // Garage is decided from the device's whole status list, not this status
                        // alone; a match uses the basicset icons.
                        boolean isGarage = DeviceUtil.isGarageSwitch(zData.cmd_Status_list);
                        if (isGarage) {

                            if (cmdStatus.cmd_on_off_status > 0) {
                                deviceBtn.setBackgroundResource(R.drawable.basicset_on);
                            } else {
                                deviceBtn.setBackgroundResource(R.drawable.basicset_off);
                            }

                        } else if (cmdStatus.support_wall_switch == 1) {
                            if (cmdStatus.cmd_on_off_status > 0) {
                                deviceBtn.setBackgroundResource(R.drawable.water_valve_on);
                            } else {
                                deviceBtn.setBackgroundResource(R.drawable.water_valve_off);
                            }
                        } else {
                            // Default plug icons by state. For Confio 4-channel devices the same
                            // state is then redrawn with wall icons, and the later
                            // setBackgroundResource call wins.
                            if (0 < cmdStatus.cmd_on_off_status) {
                                deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
                            } else {
                                deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
                            }

                            if (isConfio4Channel) {
                                if (cmdStatus.cmd_on_off_status > 0) {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                                } else {
                                    deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                                }
                            }
                        }
                    }
                } else {
                    if (cmdStatus.cmd_on_off_status > 0) {
                        deviceBtn.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                    } else {
                        deviceBtn.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                    }
                }
            }
        } else if (1 == cmdStatus.support_setpoint_thermostat) {

            // Display scale flag and the record's setpoint. A setpoint of -1 skips both the
            // setpoint conversion and the setpoint label.
            int temperature_scale_is_Celsius = cameraData.temperature_scale_is_Celsius;
            int thermostat_F = zData.themostatSetpointTempValue;

            double thermostatTempValue = 0;
            try {
                thermostatTempValue = cmdStatus.live_str;
            } catch (NumberFormatException ne) {

            }
            // Assigned only when the reading is converted. When the reading already matches the
            // display scale, it stays 0 for the setpoint comparison below.
            int temperatureValue = 0;
            // Only one of the two strings is filled: temperatureStr for a reading shown as is,
            // thermastatDigStr for a converted one. They are merged after the scale branch.
            SpannableString temperatureStr = null;
            SpannableString thermastatDigStr = null;
            if (1 == temperature_scale_is_Celsius) {

                // Case-insensitive match against the degree-sign text, so "°f" also converts. A
                // bare "F" without the degree sign does not convert and is shown rounded as it is.
                if (cmdStatus.scale_str.equalsIgnoreCase("°F")) {
                    TemperatureConverter c = new TemperatureConverter(thermostatTempValue, TemperatureConverter.TEMPERATURE_TYPE.Fahrenheit);
                    temperatureValue = (int) Math.round(c.toCelsius());
                    thermastatDigStr = new SpannableString(new Integer(temperatureValue).toString());


                } else {
                    temperatureStr = new SpannableString(String.valueOf(Math.round(thermostatTempValue)));
                }
            } else {

                if (cmdStatus.scale_str.equalsIgnoreCase("°C")) {
                    // The stored setpoint is converted to Fahrenheit only when the reading's scale
                    // is Celsius, so 22 gives 22 * 9 / 5 + 32 = 71.6, rounded to 72.
                    if (thermostat_F != -1) {
                        int f = (int) Math.round((double) thermostat_F * 9.0d / 5.0d + 32.0d);
                        thermostat_F = f;
                    }

                    TemperatureConverter c = new TemperatureConverter(thermostatTempValue, TemperatureConverter.TEMPERATURE_TYPE.Celsius);
                    temperatureValue = (int) Math.round(c.toFahrenheit());
                    thermastatDigStr = new SpannableString(new Integer(temperatureValue).toString());


                } else {
                    temperatureStr = new SpannableString(String.valueOf(Math.round(thermostatTempValue)));
                }
            }

            // Built after any conversion, so it holds the setpoint in the display scale, for
            // example "72". For -1 it holds "-1", but it is then never shown.
            SpannableString setpoint_ss = new SpannableString(thermostat_F + "");
            boolean hasSetpoint = false;
            int pedding_bottom = 0;
            int pedding_right = 20;
            // The setpoint label appears only when it differs from temperatureValue. A setpoint of
            // 72 with a reading of 70 shows both and selects the two-value icon. Equal values hide
            // the label but keep the same padding.
            if (thermostat_F != -1) {

                if (thermostat_F != temperatureValue) {
                    thermostatSetpoint.setText(setpoint_ss);
                    thermostatSetpoint.setVisibility(View.VISIBLE);
                    pedding_bottom = 20;
                    pedding_right = 45;
                    hasSetpoint = true;

                } else {
                    thermostatSetpoint.setVisibility(View.GONE);
                    pedding_bottom = 20;
                    pedding_right = 45;
                    hasSetpoint = false;


                }

            }
            deviceBtn.setPadding(0, 0, pedding_right, pedding_bottom);
            // Falls back to the converted string when no unconverted one was made, so exactly one
            // string reaches the button.
            if (null == temperatureStr) {
                temperatureStr = thermastatDigStr;
            }
            deviceBtn.setGravity(Gravity.CENTER);
            // Single 1.7x span, centred, in white.
            temperatureStr.setSpan(new RelativeSizeSpan(1.7f), 0, temperatureStr.length(), 0);
            deviceBtn.setText(temperatureStr);
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(android.R.color.white));
            if (1 == temperature_scale_is_Celsius) {
                // The background is chosen after the text: the two-value icon only when the
                // setpoint label is visible, in the display scale's variant.
                deviceBtn.setBackgroundResource(hasSetpoint ? R.drawable.thermostat_two_value_c_icon : R.drawable.thermostat_c);
            } else {
                deviceBtn.setBackgroundResource(hasSetpoint ? R.drawable.thermostat_two_value_f_icon : R.drawable.thermostat_f);
            }
        } else if (1 == cmdStatus.support_colorful) {
            // Colour bulb: when powered, an all-zero RGB with any warm or cool white channel is
            // drawn white, so R=G=B=0 with warm white 50 gives 255,255,255. Otherwise the raw RGB
            // values are used. When powered off it draws opaque black.
            if (zData.colorful_power_on_off_status > 0) {
                if (0 == zData.is_Red && 0 == zData.is_Green && 0 == zData.is_Blue
                        && (zData.is_WarmWhite > 0 || zData.is_CoolWhite > 0)) {
                    showColorOnBulb(deviceBtn, bulbMaskiv, Color.rgb(255, 255, 255));
                } else {
                    showColorOnBulb(deviceBtn, bulbMaskiv, Color.rgb(zData.is_Red, zData.is_Green, zData.is_Blue));
                }
            } else {
                showColorOnBulb(deviceBtn, bulbMaskiv, 0xFF000000);
            }
        } else if (1 == cmdStatus.support_switch && 1 == cmdStatus.support_alarm) {
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == cmdStatus.support_power_meter) {
            // The default power icon is set first, then replaced by the first matching unit: kWh,
            // then water in parse_str, then exact V, A or kVAh. Any other unit keeps the default.
            deviceBtn.setBackgroundResource(R.drawable.new_home_power);

            // contains matches "kWh" anywhere in the unit text, while V, A and kVAh need an exact
            // match.
            if (cmdStatus.scale_str.contains("kWh")) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_power_kwh);
            } else if (cmdStatus.parse_str.contains("Water")) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_water_m3);
            } else if (cmdStatus.scale_str.equals("V")) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_volt);
            } else if (cmdStatus.scale_str.equals("A")) {
                deviceBtn.setBackgroundResource(R.drawable.new_home_ampere);
            } else if (cmdStatus.scale_str.equals("kVAh")) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_power_kvah_info);
            }
            // Logs the unit and parse string at error level every time a meter tile is drawn.
            Log.e("DevLog", "meter: " + cmdStatus.scale_str + "," + cmdStatus.parse_str);
            // DeviceUtil formats the reading; the length of the resulting string, not its value,
            // decides the text size.
            ss = new SpannableString(DeviceUtil.convertDoubleValueforPowerMeter(cmdStatus.live_str));
            // Strings of 3 or more characters get right padding 45 and one span by length: 3 gives
            // 1.6x, 4 gives 1.4x, 5 gives 1.2x, 6 gives 1.0x and longer 0.8x. Shorter strings get
            // 2.5x with padding 20. So "12" shows at 2.5x and "12.5" at 1.4x.
            if (ss.length() >= 3) {
                deviceBtn.setPadding(0, 0, 45, 0);
                if (ss.length() == 3) {
                    ss.setSpan(new RelativeSizeSpan(1.6f), 0, ss.length(), 0);
                } else if (ss.length() == 4) {
                    ss.setSpan(new RelativeSizeSpan(1.4f), 0, ss.length(), 0);
                } else if (ss.length() == 5) {
                    ss.setSpan(new RelativeSizeSpan(1.2f), 0, ss.length(), 0);
                } else if (ss.length() == 6) {
                    ss.setSpan(new RelativeSizeSpan(1.0f), 0, ss.length(), 0);
                } else {
                    ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
                }
            } else {
                ss.setSpan(new RelativeSizeSpan(2.5f), 0, ss.length(), 0);
                deviceBtn.setPadding(0, 0, 20, 0);
                if (3 == ss.length()) {
                    deviceBtn.setPadding(0, 0, 55, 0);
                    ss.setSpan(new RelativeSizeSpan(0.8f), 0, ss.length(), 0);
                }
            }

            deviceBtn.setText(TextUtils.concat(ss, Html.fromHtml("<font face=\"arial\"><big></big>")));
            deviceBtn.setTextColor(deviceBtn.getResources().getColor(R.color.white));

        } else if (1 == cmdStatus.support_door_lock) {
            // Door lock: 1 picks the closed icon; every other value picks the open icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
            }
        } else if (1 == cmdStatus.support_garage) {
            // Garage: 1 picks the open icon; every other value picks the closed icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                deviceBtn.setBackgroundResource(R.drawable.garage_door_open);
            } else {
                deviceBtn.setBackgroundResource(R.drawable.garage_door_close);
            }
        } else if (1 == cmdStatus.support_intrusion) {
            // DeviceUtil decides vibration versus motion from the parameter bytes, and only a
            // status of 1 picks the triggered icon of either kind.
            boolean isVi = DeviceUtil.isVibration(cmdStatus.parameters);
            if (1 == cmdStatus.cmd_on_off_status) {
                if (isVi) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_vibration_on);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
                }
            } else {
                if (isVi) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_vibration_off);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_motion_normal_info);
                }
            }
        } else if (1 == cmdStatus.support_repeater) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_repeater);
        } else if (1 == cmdStatus.suppor_wired_door_window_detector) {
            // Commands shorter than 3 bytes use the sensorc icons; longer ones use the window
            // icons. In both cases only 1 is on.
            if (cmdStatus.cmdLen < 3) {
                if (1 == cmdStatus.cmd_on_off_status) {
                    deviceBtn.setBackgroundResource(R.drawable.sensorc_on);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.sensorc_off);
                }
            } else {

                if (1 == cmdStatus.cmd_on_off_status) {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_window_open_info);
                } else {
                    deviceBtn.setBackgroundResource(R.drawable.zwave_window_close_info);
                }
            }
        } else if (1 == cmdStatus.support_sound_switch) {
            deviceBtn.setBackgroundResource(R.drawable.zwave_sound_switch);
        } else {
            // Fallback for a status with no recognised flag: the generic scene-list icon. An on or
            // off resource string is chosen by whether the status is exactly 1, and sized 2.5x.
            deviceBtn.setBackgroundResource(R.drawable.zwave_info_scene_list);
            if (1 == cmdStatus.cmd_on_off_status) {
                ss = new SpannableString(deviceBtn.getResources().getString(R.string.on));
                ss.setSpan(new RelativeSizeSpan(2.5f), 0, ss.length(), 0);
            } else {
                ss = new SpannableString(deviceBtn.getResources().getString(R.string.off));
                ss.setSpan(new RelativeSizeSpan(2.5f), 0, ss.length(), 0);
            }
        }
    }

    /**
     * Writes a type label for the status. Both null checks come first, so every case may read
     * zData and cmdStatus. Multichannel (cmd_class 0x60) statuses append "#" and the signed first
     * parameter byte, plus the stored channel name on a new line in parentheses, giving for
     * example "<label>#2\n(Kitchen)". A missing name gives just "<label>#2".
     */
    @Override
    public void setCommandClassName(TextView deviceType) {

        // Alias of zData used by the gateway-type cases; it is assigned zData just before each
        // use.
        ZwaveAllInfoData specialZwaveDeviceType;
        if (null == zData || null == cmdStatus) {
            deviceType.setText(R.string.unknown);
            return;
        } else {

            // The sensor type value picks the case. Unlisted values hit default and leave the
            // label empty, since the text is cleared just before the switch.
            int sensor_type_value = cmdStatus.sensor_type_value;

            deviceType.setText("");
            switch (sensor_type_value) {
                case 1:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_switch));
                    // Multichannel switch status. Fan controllers name channel 1 with the fan_air
                    // label and other channels with fan_control_relay. Other devices get the
                    // generic multichannel label, which replaces the switch label set just above.
                    if (cmdStatus.support_multichannal_switch == 1) {
                        if (zData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                            // The channel is compared unsigned but printed from the signed byte,
                            // so the two agree only for channels 0 to 127.
                            int channel = cmdStatus.parameters[0] & 0xff;
                            if ((1 == channel)) {
                                // A stored name is appended only when it differs, ignoring case,
                                // from the channel number, so a name of "1" on channel 1 is not
                                // shown twice.
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null && !zData.multi_channel_name.get((int) cmdStatus.parameters[0]).equalsIgnoreCase(String.valueOf(cmdStatus.parameters[0]))) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.fan_air) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.fan_air) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            } else {
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null && !zData.multi_channel_name.get((int) cmdStatus.parameters[0]).equalsIgnoreCase(String.valueOf(cmdStatus.parameters[0]))) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.fan_control_relay) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.fan_control_relay) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            }
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_multichannel));
                        }
                    }
                    break;
                // Types 1 and 6 share the switch label, but only type 1 has the multichannel
                // handling above.
                case 6:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_switch));
                    break;
                // Types 2 and 4 share the colour bulb label.
                case 2:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_color_bulb));
                    break;
                case 7:
                    deviceType.setText(deviceType.getResources().getString(R.string.dimmer_control));
                    break;
                case 4:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_color_bulb));
                    break;
                case 120:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_thermostat));
                    break;
                // 102 and 118 share the door/window label.
                case 102:
                case 118:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_door_window) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_door_window) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_door_window));
                    }
                    break;
                case 5:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_door_lock));
                    break;
                case 117:
                    if (cmdStatus.cmd_class == 0x60) {//Multichannel CC
                        byte vibration_flag = cmdStatus.parameters[9]; // vibration type is the 10th byte
                        int vibration = (int) vibration_flag;
                        // A type byte of 6 selects the vibration label; any other value selects
                        // intrusion.
                        if (vibration == 6) {
                            if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_vibration) + "#"
                                        + cmdStatus.parameters[0] + "\n"
                                        + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_vibration) + "#"
                                        + cmdStatus.parameters[0]);
                            }
                        } else {
                            if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_intrusion) + "#"
                                        + cmdStatus.parameters[0] + "\n"
                                        + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_intrusion) + "#"
                                        + cmdStatus.parameters[0]);
                            }
                        }
                    } else { //not multi channel
                        // The single-channel layout holds the type byte at index 5 instead of 9,
                        // read as a signed value.
                        int vibration = cmdStatus.parameters[5];
                        if (vibration == 6) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_vibration));
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_intrusion));
                        }
                    }

                    break;
                case 0:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_curtain));
                    break;
                case 3:
                    // Chime and siren share type 3. device_type is matched by ordinal position
                    // against AnotherGatewayType, so the result depends on the two constant orders
                    // lining up.
                    specialZwaveDeviceType = zData;
                    if (null != specialZwaveDeviceType &&
                            specialZwaveDeviceType.device_type.ordinal() ==
                                    AnotherGatewayType.ABUS_CHIME.ordinal()) {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_abus_chime));
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_siren));
                    }
                    break;
                case 125:
                    if (cmdStatus.cmd_class == 0x60) {//Multichannel CC
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_air_condition) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_air_condition) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_air_condition));
                    }
                    break;
                case 110:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_freeze));
                    break;
                case 104:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_temperature) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_temperature) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_temperature));
                    }
                    break;
                case 108:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_heat));
                    break;
                case 114:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_glass_break));
                    break;
                case 101:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_motion) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_motion) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_motion));
                    }
                    break;
                case 103:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_luminance) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_luminance) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_luminance));
                    }
                    break;
                case 124:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_specific_wall_controller));
                    break;
                case 105:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_humidity) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_humidity) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_humidity));
                    }
                    break;
                case 100:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_smoke) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_smoke) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_smoke));
                    }
                    break;
                case 121:
                    // 121 shows the ABUS scene label for ABUS gateways, otherwise the
                    // remote-control label.
                    specialZwaveDeviceType = zData;
                    if (null != specialZwaveDeviceType &&
                            specialZwaveDeviceType.device_type.ordinal() ==
                                    AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_abus_scene));
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_remote_control));
                    }
                    break;
                case 123:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_barrier));
                    break;
                case 107:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co2) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co2) + "#"
                                    + cmdStatus.parameters[0]);
                        }

                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co2));
                    }
                    break;
                case 106:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_co));
                    }
                    break;
                case 109:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_water) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_water) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_water));
                    }
                    break;
                case 119:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_panic));
                    break;
                case 122:
                    // 122 also gives NESS devices the same ABUS scene label as ABUS gateways.
                    specialZwaveDeviceType = zData;
                    if (null != specialZwaveDeviceType &&
                            specialZwaveDeviceType.device_type.ordinal() ==
                                    AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_abus_scene));
                    } else if (null != specialZwaveDeviceType &&
                            specialZwaveDeviceType.device_type.ordinal() ==
                                    AnotherGatewayType.NESS_DEVICE.ordinal()) {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_abus_scene));
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_remote_control));
                    }
                    break;
                case 111:
                    if (cmdStatus.cmd_class == 0x60) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_tamper) + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_tamper) + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_tamper));
                    }
                    break;
                case 113:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_tilt));
                    break;
                case 112:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_aux));
                    break;
                case 116:
                    // Meter statuses whose parse string contains "Power" start with the power
                    // label. A later exact scale match replaces it: kWh or kVAh gives energy, W
                    // power, V volt and A ampere, each with the channel suffix for 0x60. Other
                    // scales keep the power label. Without "Power", a "Water" parse string selects
                    // the water meter label and anything else the power meter label.
                    if (cmdStatus.parse_str.contains("Power")) {
                        if (cmdStatus.cmd_class == 0x60) {
                            if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power) + "#"
                                        + cmdStatus.parameters[0] + "\n"
                                        + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power) + "#"
                                        + cmdStatus.parameters[0]);
                            }

                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power));
                        }
                        if (cmdStatus.scale_str.equals("kWh") || cmdStatus.scale_str.equals("kVAh")) {
                            if (cmdStatus.cmd_class == 0x60) {
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_energy) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_energy) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_energy));
                            }
                        }
                        if (cmdStatus.scale_str.equals("W")) {
                            if (cmdStatus.cmd_class == 0x60) {
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power));
                            }
                        }
                        if (cmdStatus.scale_str.equals("V")) {
                            if (cmdStatus.cmd_class == 0x60) {
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_volt) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_volt) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_volt));
                            }
                        }
                        if (cmdStatus.scale_str.equals("A")) {
                            if (cmdStatus.cmd_class == 0x60) {
                                if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_ampere) + "#"
                                            + cmdStatus.parameters[0] + "\n"
                                            + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                                } else {
                                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_ampere) + "#"
                                            + cmdStatus.parameters[0]);
                                }
                            } else {
                                deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_ampere));
                            }
                        }
                    } else {
                        if (cmdStatus.parse_str.contains("Water")) {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_water_meter));
                        } else {
                            deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_power_meter));
                        }
                    }
                    break;
                case 115:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_battery));
                    break;
                case 127:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_multichannel));
                    break;
                case 126:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_ch4));
                    break;
                case 128:
                    // parse_str carries the string resource id as digits
                    String text = null;
                    // Wired door/window detectors use parse_str as the label text directly. The
                    // exception is generic 0xa1 with specific 0x02, which take the resource lookup
                    // like every other type 128 status.
                    if (cmdStatus.suppor_wired_door_window_detector == 1) {
                        text = cmdStatus.parse_str;
                        if (cmdStatus.generic == 0xa1 && cmdStatus.specific == 0x02) {
                            // Every non-digit character is dropped before parsing, so "id:123"
                            // becomes 123. A string with no digits makes parseInt throw
                            // NumberFormatException. A number that is not a string resource makes
                            // getString throw Resources.NotFoundException.
                            text = deviceType.getResources().getString(Integer.parseInt(CharMatcher.inRange('0', '9').retainFrom(cmdStatus.parse_str)));
                        }
                    } else {
                        text = deviceType.getResources().getString(Integer.parseInt(CharMatcher.inRange('0', '9').retainFrom(cmdStatus.parse_str)));
                    }

                    if (cmdStatus.cmd_class == 0x60 && null != text) {
                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            text = text + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")";
                        } else {
                            text = text + "#" + cmdStatus.parameters[0];
                        }

                    }
                    deviceType.setText(text);
                    break;
                case 129:
                    if (cmdStatus.cmd_class == 0x60) {
                        // Multichannel extenders use "AV IR" for IR controllers and the
                        // avirextender label otherwise. Single-channel extenders always get
                        // avirextender.
                        String extender_name = deviceType.getResources().getString(R.string.avirextender);
                        if (DeviceUtil.isIRController(zData.device_type)) {
                            extender_name = "AV IR";
                        }

                        if (zData.multi_channel_name.get((int) cmdStatus.parameters[0]) != null) {
                            deviceType.setText(extender_name + "#"
                                    + cmdStatus.parameters[0] + "\n"
                                    + "(" + zData.multi_channel_name.get((int) cmdStatus.parameters[0]) + ")");
                        } else {
                            deviceType.setText(extender_name + "#"
                                    + cmdStatus.parameters[0]);
                        }
                    } else {
                        deviceType.setText(deviceType.getResources().getString(R.string.avirextender));
                    }

                    break;
                case 132:
                    deviceType.setText(deviceType.getResources().getString(R.string.abus_gateway_name));

                    break;
                case 134: {
                    // Door lock events build their label from the event type and user slot; see
                    // parseDoorEvent.
                    String inforText = parseDoorEvent(cmdStatus, deviceType.getContext());
                    deviceType.setText(inforText);
                }
                break;
                case 133:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_mold_detector));
                    break;
                case 135:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_tilt));
                    break;
                case 136:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_inactive_alarm));
                    break;
                case 139:
                    deviceType.setText(deviceType.getResources().getString(R.string.zwave_device_sound_switch));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Looks up this camera's stored device for the node in the default Realm. Only device entries
     * listing command class 0x60 are considered. The first command class entry whose unsigned byte
     * 0 equals the channel and whose byte 2 is 0x40 decides: byte 4 of 0 means off, and anything
     * else on. No device, or no such entry, gives false.
     */
    private boolean checkAirconStatusByAndChannel(String camId, int node_id, int thermostate_channel) {
        // Realm instances are bound to the thread that opened them, so this lookup runs on, and
        // its objects belong to, the calling UI thread.
        Realm realm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // equalTo on "cmdClassList.cmd_class" matches a device if any of its command classes has
        // that value. The loop below still checks each entry's own bytes for channel and class.
        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).equalTo("cmdClassList.cmd_class", 0x60).findFirst();
        boolean airOn = false;
        if (null != deviceInfo) {
            for (CmdClassInfo info : deviceInfo.realmGet$cmdClassList()) {
                byte[] parameters = info.getParameters();
                if (null != parameters) {
                    int channel = parameters[0] & 0xff;
                    if (channel == thermostate_channel) {
                        int cmd_class = parameters[2] & 0xff;
                        // 0x40: thermostat mode command class
                        if (cmd_class == 0x40) {
                            // Byte 4 is compared as signed, so any nonzero byte, 0x80 to 0xff
                            // included, counts as on.
                            if (0 == parameters[4]) {
                                airOn = false;
                                // Both branches break, so the first matching channel entry wins
                                // and later entries for the same channel are ignored.
                                break;
                            } else {
                                airOn = true;
                                break;
                            }
                        }
                    }
                }

            }
        }

        return airOn;
    }


    /**
     * Maps the decoded door lock event to an icon. Several lock and unlock events share one icon,
     * and an event type not listed leaves the background as it was. doorLockEventType must be
     * non-null, since switching on a null enum throws NullPointerException.
     */
    private void parseDoorEventImage(ZwaveAllInfoData.CmdStatus cmdStatus, Button deviceBtn) {

        switch (cmdStatus.doorLockEventType) {
            case Unlocked_manually:
                deviceBtn.setBackgroundResource(R.drawable.zwave_locked_manually);
                break;
            case Unlocked_by_button:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
                break;
            case Unlocked_by_app:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
                break;
            case Unlocked_by_user:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
                break;
            case Unlocked_by_master:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
                break;
            case Unlocked_by_card:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
                break;
            case Unlocked_by_fingerprint:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
                break;
            case Locked_manually:
                deviceBtn.setBackgroundResource(R.drawable.zwave_locked_manually);
                break;
            case Locked_by_app:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
                break;
            case Locked_by_button:
                deviceBtn.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
                break;
            case Relocked_automatically:
                deviceBtn.setBackgroundResource(R.drawable.zwave_relocked_automatically);
                break;
            case Low_battery:
                deviceBtn.setBackgroundResource(R.drawable.zwave_door_low_battery);
                break;
            case Break_in_alarm:
                deviceBtn.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
                break;
        }
    }


    /**
     * Draws a scene-controller status. ABUS gateways and NESS devices map values 1 to 4 to their
     * own alarm icons and clear the text. Other devices first get a number label derived from
     * value; then the type switch picks the background and may replace the text with a repeat
     * count. parameter must hold at least three bytes for the default, 10, 11 and 13 types.
     */
    private void SceneControlForVariousDevice(byte[] parameter, int type, int value, Button deviceBtn, boolean isGraphic) {
        SpannableString ss = null;
        // Keeps the original value, because value is remapped for type 2 and reduced for type 8
        // below, while the icon choices need the raw number.
        int value_str = value;
        if (null != zData
                && zData.device_type.ordinal() ==
                AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
            // Values 1 to 4 have dedicated ABUS icons; 0 and every other value use the idle icon.
            switch (value) {
                case 1:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_alarm_event_on);
                    break;
                case 2:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_alarm_event_tamper);
                    break;
                case 3:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_alarm_event_panic);
                    break;

                case 4:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_alarm_event_24h);
                    break;


                default:
                    deviceBtn.setBackgroundResource(R.drawable.abus_gateway_alarm_event_idle);
                    break;
            }
            deviceBtn.setText("");
        }
        //for NESS panel status
        else if (null != zData &&
                zData.device_type.ordinal() ==
                        AnotherGatewayType.NESS_DEVICE.ordinal()) {

            // NESS panel values 1 to 4 have dedicated icons; every other value uses the default
            // status icon.
            switch (value) {
                case 1:
                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_status_fire);
                    break;
                case 2:
                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_status_panic);
                    break;
                case 3:
                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_status_medical);
                    break;
                case 4:
                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_status_duress);
                    break;

                default:
                    deviceBtn.setBackgroundResource(R.drawable.zwave_ness_status_default);
            }
            deviceBtn.setText("");
        } else {
            // Types other than 2 get the graphic text from DeviceUtil or the plain number, with 0
            // shown as blank, so value 5 shows "5".
            if (type != 2) {

                deviceBtn.setPadding(0, 30, 0, 0);
                if (isGraphic) {
                    ss = new SpannableString(DeviceUtil.convertSceneValueToGraphic(value, deviceBtn.getResources()));
                } else {
                    ss = new SpannableString(String.valueOf(value));
                }
                if (0 == value) {
                    ss = new SpannableString("");
                }
                deviceBtn.setGravity(Gravity.CENTER);
                ss.setSpan(new RelativeSizeSpan(2.0f), 0, ss.length(), 0);
                deviceBtn.setText(ss);
                deviceBtn.setTextColor(deviceBtn.getResources().getColor(android.R.color.white));
            } else {
                deviceBtn.setPadding(0, 25, 0, 0);
                // Presence remap: 0 becomes 1, 1 and 2 become 0, and larger or negative values
                // drop by one. So 5 gives 4 and 3 gives 2. Results of 0 or below show no text.
                value = 0 == value ? 1 : (value >= 1 && value <= 2) ? 0 : value - 1;
                ss = new SpannableString(String.valueOf(value));
                if (0 >= value) {
                    ss = new SpannableString("");
                }

                deviceBtn.setGravity(Gravity.CENTER);
                ss.setSpan(new RelativeSizeSpan(2.0f), 0, ss.length(), 0);
                deviceBtn.setText(ss);
                deviceBtn.setTextColor(deviceBtn.getResources().getColor(android.R.color.white));
            }

            switch (type) {
                case 2://presence
                    // Large bottom padding pushes any text up. The icon comes from the original
                    // value: 1 picks release, 2 held down, and anything else the plain button.
                    deviceBtn.setPadding(0, 0, 0, 165);
                    if (1 == value_str) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_button_release);
                    } else if (value_str == 2) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_button_held_down);
                    } else {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_button);
                    }
                    break;
                case 8://4 Button
                    // Values above 8 are shown as a second press of button value - 8, so 10 shows
                    // "2x2". Values 1 to 8 keep the number set above.
                    if (value_str > 8) {
                        value = value - 8;
                        deviceBtn.setText(value + "x2");// (2 time)
                    }
                    deviceBtn.setBackgroundResource(R.drawable.sceneremote);
                    break;

                case 3: //swipe
                    // Swipe gestures 0 to 6 each have an icon, and other values keep the previous
                    // background. The text is cleared because the icon alone shows the gesture.
                    switch (value_str) {
                        case 0:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_d4);
                            break;
                        case 1:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_up);
                            break;
                        case 2:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_down);
                            break;
                        case 3:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_l);
                            break;
                        case 4:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_r);
                            break;
                        case 5:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r);
                            break;
                        case 6:
                            deviceBtn.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l);
                            break;
                    }
                    deviceBtn.setText("");
                    break;
                case 10: //relife 1-push control
                case 11: //relife 1-side control
                    // Compared with the signed second parameter byte: 1 picks up, 2 down, and
                    // anything else the plain icon.
                    if (1 == parameter[1]) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_up);
                    } else if (2 == parameter[1]) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_down);
                    } else {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote);
                    }
                    break;

                case 13: //push button
                    // A second parameter byte of 3 replaces the text with the original value
                    // followed by "x2", so value 4 gives "4x2".
                    if (3 == parameter[1]) {
                        deviceBtn.setText(value_str + "x2");
                    }
                    deviceBtn.setBackgroundResource(R.drawable.sceneremote);

                    break;
                case 4:// keypad
                    // Keypad drops all padding and switches the text to black over the keypad
                    // icon.
                    deviceBtn.setPadding(0, 0, 0, 0);
                    deviceBtn.setTextColor(deviceBtn.getResources().getColor(android.R.color.black));
                    deviceBtn.setBackgroundResource(R.drawable.sceneremote_keypad);
                    break;

                default:
                    // Second parameter byte read unsigned: 7 and above, including bytes 0x80 to
                    // 0xff that are negative when signed, give the plain icon without changing the
                    // text. 1 and 2 give the up and down icons. For 3 to 6, a nonzero third byte
                    // is a count shown with x2 to x5. So bytes 4 and 3 give "3x3".
                    if ((0xff & parameter[1]) >= 7) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote);
                    } else if (1 == parameter[1]) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_up);
                    } else if (2 == parameter[1]) {
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote_down);
                    } else {
                        if (0 != parameter[2]) {
                            int count = 0xff & parameter[2];
                            if (3 == parameter[1]) {
                                deviceBtn.setText(count + "x2");
                            } else if (4 == parameter[1]) {
                                deviceBtn.setText(count + "x3");
                            } else if (5 == parameter[1]) {
                                deviceBtn.setText(count + "x4");
                            } else if (6 == parameter[1]) {
                                deviceBtn.setText(count + "x5");
                            }
                        }
                        deviceBtn.setBackgroundResource(R.drawable.sceneremote);
                    }
            }
        }
    }

    /**
     * Draws a flat-tinted mask image over a blank bulb background. The colour comes from
     * setDetailIcon, so the on/off and white handling happen there.
     */
    private void showColorOnBulb(Button deviceBtn, ImageView bulbLight, int color) {
        bulbLight.setVisibility(View.VISIBLE);
        deviceBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
        Drawable drawable = deviceBtn.getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        // Multiplying by 0xff000000 zeroes every RGB channel, and the add term then supplies
        // color. So every pixel takes color's RGB while keeping the mask's own alpha, and
        // 0xFFFF0000 paints the mask solid red.
        LightingColorFilter filterGreen = new LightingColorFilter(0xff000000, color);
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource.
        drawable.mutate();
        drawable.setColorFilter(filterGreen);
        bulbLight.setImageDrawable(drawable);
    }

    /**
     * Builds the label text for a door lock event. The user number is appended only for PIN, card
     * and fingerprint unlocks, and only in the range 1 to 30, so byte 7 gives the card text
     * followed by "7". Unlisted event types give an empty string.
     */
    private String parseDoorEvent(ZwaveAllInfoData.CmdStatus cmdStatus, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // Read unsigned before the switch, so a byte of 0xff is 255 and falls outside 1 to 30.
        // parameters needs at least two bytes even for events that do not use it.
        int user_id = cmdStatus.parameters[1] & 0xff;

        switch (cmdStatus.doorLockEventType) {
            case Unlocked_manually:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_manually));
                break;
            case Unlocked_by_button:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_button));
                break;
            case Unlocked_by_app:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_app));
                break;
            case Unlocked_by_user:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_user_pin));

                if (user_id >= 1 && user_id <= 30) {
                    stringBuilder.append(user_id);
                }
                break;
            case Unlocked_by_master:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_master_code));
                break;
            case Unlocked_by_card:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_card));
                if (user_id >= 1 && user_id <= 30) {
                    stringBuilder.append(user_id);
                }
                break;
            case Unlocked_by_fingerprint:
                stringBuilder.append(context.getResources().getString(R.string.unlocked_by_fingerprint));
                if (user_id >= 1 && user_id <= 30) {
                    stringBuilder.append(user_id);
                }
                break;
            case Locked_manually:
                stringBuilder.append(context.getResources().getString(R.string.locked_manually));
                break;
            case Locked_by_app:
                stringBuilder.append(context.getResources().getString(R.string.locked_by_app));
                break;
            case Locked_by_button:
                stringBuilder.append(context.getResources().getString(R.string.locked_by_button));
                break;
            case Relocked_automatically:
                stringBuilder.append(context.getResources().getString(R.string.relocked_automatically));
                break;
            case Low_battery:
                stringBuilder.append(context.getResources().getString(R.string.lowbattery));
                break;
            case Break_in_alarm:
                stringBuilder.append(context.getResources().getString(R.string.break_in_alarm));
                break;
        }


        return stringBuilder.toString();
    }

    @Override
    public ZwaveAllInfoData getzData() {
        // Returns the stored record itself, which may be null.
        return zData;
    }

    @Override
    public int getNodeId() {
        // 0 stands for "no node" when there is no record.
        int node_id = 0;
        if (null != zData) {
            node_id = zData.node_id;
        }
        return node_id;
    }

    @Override
    public byte[] getParameters() {
        // Without a status, a fresh 25-byte zero array is returned. With one, the status's own
        // array is returned, not a copy, so writes by the caller change the status.
        byte parameters[] = new byte[25];
        if (null != cmdStatus) {
            parameters = cmdStatus.parameters;
        }
        return parameters;
    }

    @Override
    public int getCommandClass() {
        // 0 when there is no status.
        int command_class = 0;
        if (null != cmdStatus) {
            command_class = cmdStatus.cmd_class;
        }
        return command_class;
    }

    @Override
    public boolean hasSetupPush() {
        // This entry never offers push setup.
        return false;
    }

    @Override
    public byte[] pushSetupData() {
        // A single zero byte, returned even though hasSetupPush is false here.
        return new byte[1];
    }

    @Override
    public DeviceSendPackage getOutsideSendPackage() {
        // Without a record the package is marked FAILED and returned at once. Otherwise it starts
        // as IDEL, and whatever package DeviceCreater.parseDeviceAction hands back is returned,
        // which may be a different object.
        DeviceSendPackage deviceSendPackage = new DeviceSendPackage();
        if (null == zData) {
            deviceSendPackage.setControlEvent(ControlEvent.FAILED);
            return deviceSendPackage;
        }
        // Set before the call so the helper receives a package already marked idle.
        deviceSendPackage.setControlEvent(ControlEvent.IDEL);
        deviceSendPackage = DeviceCreater.parseDeviceAction(deviceSendPackage, zData);
        return deviceSendPackage;
    }


}
