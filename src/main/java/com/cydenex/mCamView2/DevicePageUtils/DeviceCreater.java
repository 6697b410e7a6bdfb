package com.cydenex.mCamView2.DevicePageUtils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.NewDevicePageViewModel;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

/**
 * What a device of the list shows and what a tap on its icon does, from its parsed command
 * classes. A device is shown by its main command class: the first one it can be controlled by,
 * else the first one. The tap gives a DeviceSendPackage: a control event that opens a control
 * dialog (colour, dimmer, multichannel, fan, siren, thermostat, air conditioner, ...), a Z-Wave
 * frame that switches or locks the device (NORMAL_ and REVERSE_ events), or IDEL for a sensor.
 */
public class DeviceCreater {

    public enum DeviceType {
        SWITCH,
        SENSOR
    }

    /** Send type after which NewDevicePageViewModel.setDeviceStatus stores the new state. */
    private static final int SEND_TYPE_SET_STATUS = 4;
    private static final int COMMAND_CLASS_BASIC = 0x20;
    private static final int COMMAND_CLASS_SWITCH_BINARY = 0x25;
    private static final int COMMAND_CLASS_SWITCH_MULTILEVEL = 0x26;
    private static final int COMMAND_CLASS_DOOR_LOCK = 0x62;

    /** The ring over the icon: marks a device that a tap controls, or a sensor. */
    public static void setMaskType(ImageView mask, DeviceType type) {
        mask.setVisibility(View.VISIBLE);
        mask.setImageResource(type == DeviceType.SWITCH ? R.drawable.circle_selected : R.drawable.circle_not_select);
    }

    public static void parseDeviceIcon(Button deviceBtn, ImageView colorImage, TextView thermostatText, ImageView mask,
                                       DeviceInfo data, NewDevicePageViewModel viewModel, String camId) {
        parseZwaveIconForList(deviceBtn, colorImage, thermostatText, mask, DeviceInfoConverter.SingleDeviceInfoConverter(data),
                viewModel.getSelectedCameraInfo(camId).getTemperature_scale_is_Celsius());
    }

    /** Draws the device's main command class on deviceBtn, its colour on colorImage. */
    public static void parseZwaveIconForList(Button deviceBtn, ImageView colorImage, TextView thermostatText, ImageView mask,
                                             ZwaveAllInfoData zData, int temperatureScaleIsCelsius) {
        colorImage.setVisibility(View.GONE);
        thermostatText.setVisibility(View.GONE);
        ZwaveAllInfoData.CmdStatus main = mainStatus(zData);
        if (main == null) {
            deviceBtn.setText("");
            deviceBtn.setBackgroundResource(R.drawable.zwave_unknow_device);
            setMaskType(mask, DeviceType.SENSOR);
            return;
        }
        CameraData cameraData = new CameraData();
        cameraData.temperature_scale_is_Celsius = temperatureScaleIsCelsius;
        try (Realm realm = Realm.getDefaultInstance()) {
            SelectCameraInfo selected = realm.where(SelectCameraInfo.class).findFirst();
            if (selected != null && selected.getCameraInfo() != null) {
                cameraData.camId = selected.getCameraInfo().getCamId();
            }
        }
        new DetailCommandInfo(zData, main).setDetailIcon(deviceBtn, mask, colorImage, thermostatText, cameraData);
        setMaskType(mask, parseAction(new DeviceSendPackage(), zData, main).getControlEvent() == ControlEvent.IDEL
                ? DeviceType.SENSOR : DeviceType.SWITCH);
    }

    /** The control a tap on the device's icon asks for. */
    public static DeviceSendPackage praseDeviceControlEvent(DeviceInfo data, ViewModel viewModel) {
        return parseDeviceAction(new DeviceSendPackage(), DeviceInfoConverter.SingleDeviceInfoConverter(data));
    }

    public static DeviceSendPackage parseDeviceAction(DeviceSendPackage deviceSendPackage, ZwaveAllInfoData zData) {
        ZwaveAllInfoData.CmdStatus main = mainStatus(zData);
        if (main == null) {
            return deviceSendPackage;
        }
        return parseAction(deviceSendPackage, zData, main);
    }

    private static DeviceSendPackage parseAction(DeviceSendPackage deviceSendPackage, ZwaveAllInfoData zData, ZwaveAllInfoData.CmdStatus s) {
        ControlEvent event;
        int nodeId = zData.node_id;
        if (zData.device_type == AnotherGatewayType.CONFIO_ZMOTE) {
            event = ControlEvent.CONFIO_ZMOTE_CONTROL;
        } else if (zData.device_type == AnotherGatewayType.WIFI_DEVICE) {
            event = ControlEvent.WIFI_DEVICE_CONTROL;
        } else if (zData.device_type == AnotherGatewayType.ZWAVE_IR_REPEATER) {
            event = ControlEvent.ZWAVE_IR_REPEATER_CONTROL;
        } else if (zData.device_type == AnotherGatewayType.ABUS_GATEWAY || s.support_abus_gateway == 1) {
            event = ControlEvent.ABUS_GATEWAY_CONTROL;
        } else if (s.support_avir_extender == 1) {
            event = ControlEvent.AVIR_EXTENDER;
        } else if (s.support_sound_switch == 1) {
            event = ControlEvent.SOUND_SWITCH;
        } else if (zData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
            event = ControlEvent.FAN_CONTROLLER;
        } else if (s.support_setpoint_thermostat == 1) {
            event = ControlEvent.THERMOSTAT_ON;
        } else if (s.support_thermostat == 1 || zData.device_type == AnotherGatewayType.DARKIN_AC
                || zData.device_type == AnotherGatewayType.FERMAX_DARKIN_AC) {
            event = ControlEvent.AIRCON_ON;
        } else if (s.support_multichannal_switch == 1 && (zData.isMulti > 0 || zData.isMultiLevel > 0)) {
            event = ControlEvent.MULTICHANNEL;
        } else if (s.support_colorful == 1 || s.support_colorful_switch == 1 || hasColor(zData)) {
            event = ControlEvent.COLOR_ON;
        } else if (s.support_alarm == 1 && s.support_buzzer == 1) {
            event = ControlEvent.SIREN_ON;
        } else if (s.support_curtain == 1 || (s.support_multilevel_switch == 1 && zData.basic != 3)) {
            event = ControlEvent.SEEKBAR_ON;
        } else if (s.support_door_lock == 1 && s.cmd_class == COMMAND_CLASS_DOOR_LOCK) {
            if (DeviceUtil.isABUSGatewayOrDevices(zData.manufacturerId)) {
                event = ControlEvent.ABUS_HOMETEC_PRO_LOCK;
            } else {
                // a locked door is opened, an open one locked; the value is the lock mode
                boolean lock = s.cmd_on_off_status != 1;
                event = lock ? ControlEvent.REVERSE_ON : ControlEvent.REVERSE_OFF;
                return frame(nodeId, COMMAND_CLASS_DOOR_LOCK, lock ? 0xFF : 0x00, event, s);
            }
        } else if (s.support_switch == 1 && s.isControllble == 1) {
            boolean on = s.cmd_on_off_status <= 0;
            int cmdClass = s.cmd_class == COMMAND_CLASS_SWITCH_MULTILEVEL || s.cmd_class == COMMAND_CLASS_BASIC
                    ? s.cmd_class : COMMAND_CLASS_SWITCH_BINARY;
            int onValue = cmdClass == COMMAND_CLASS_SWITCH_MULTILEVEL ? 0x63 : 0xFF;
            return frame(nodeId, cmdClass, on ? onValue : 0x00, on ? ControlEvent.NORMAL_ON : ControlEvent.NORMAL_OFF, s);
        } else {
            event = ControlEvent.IDEL;
        }
        DeviceSendPackage pack = new DeviceSendPackage(nodeId, s.cmd_class);
        pack.setCmdStatus(s);
        pack.setControlEvent(event);
        return pack;
    }

    /** A set command to the node: property 0xCA with node id, frame length, class, set (1), value. */
    private static DeviceSendPackage frame(int nodeId, int cmdClass, int value, ControlEvent event, ZwaveAllInfoData.CmdStatus s) {
        DeviceSendPackage pack = new DeviceSendPackage(nodeId, cmdClass);
        pack.setCmdStatus(s);
        pack.setControlEvent(event);
        pack.setSend_cmd_type(SEND_TYPE_SET_STATUS);
        pack.setParameters(new int[]{0, 0xCA, 0, 5, nodeId, 3, cmdClass, 0x01, value});
        return pack;
    }

    /** A colour bulb lists its dimmer first (as DetailCommandInfo draws it) and its colour after. */
    private static boolean hasColor(ZwaveAllInfoData zData) {
        for (ZwaveAllInfoData.CmdStatus status : zData.cmd_Status_list) {
            if (status.support_colorful == 1) {
                return true;
            }
        }
        return false;
    }

    private static ZwaveAllInfoData.CmdStatus mainStatus(ZwaveAllInfoData zData) {
        if (zData == null || zData.cmd_Status_list.isEmpty()) {
            return null;
        }
        for (ZwaveAllInfoData.CmdStatus status : zData.cmd_Status_list) {
            if (status.isControllble == 1) {
                return status;
            }
        }
        return zData.cmd_Status_list.get(0);
    }
}
