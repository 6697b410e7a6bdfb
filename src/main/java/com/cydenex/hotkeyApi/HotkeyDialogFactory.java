package com.cydenex.hotkeyApi;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ColorBulb.ColorPickerDialog;
import com.cydenex.utility.Dialog.SceneSequencer.SceneSequencerDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.triggertrap.seekarc.SeekArc;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The dialogs that edit one action of a hotkey: a room or group switched on or off (or its colour
 * bulbs set), the house mode it selects, a camera function, the sequencer, and a device's switch,
 * level or thermostat set point. Each writes the edited action back through the page model, which
 * sends the hotkey when the page is saved.
 */
public class HotkeyDialogFactory {
    /** The room or group dialog the hotkey page built last. */
    public static AlertCustomDialog roomDialog;

    private static final int CMD_CLASS_SWITCH_BINARY = 0x25;
    private static final int CMD_CLASS_SWITCH_MULTILEVEL = 0x26;
    private static final int CMD_CLASS_THERMOSTAT_MODE = 0x40;
    private static final int CMD_CLASS_THERMOSTAT_SETPOINT = 0x43;
    private static final int CMD_CLASS_COLOR = 143;
    private static final int CAMERA_PATROL = 32;
    private static final int HOUSE_MODE_HOME = 1;
    private static final int HOUSE_MODE_SLEEP = 2;
    private static final int HOUSE_MODE_AWAY = 4;

    /**
     * A room or group switched on or off as a whole. A colour action (class 143) opens the colour
     * picker of its bulbs at once; the returned dialog is then not shown by the page.
     */
    public static AlertCustomDialog room_power_control_setting_AlertDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        boolean isRoom = model.isFromRoom(action);
        if (action.getCmd_class() == CMD_CLASS_COLOR && model.checkRoomHaveColorControl(action)) {
            showRoomColorPicker(activity, model, action, isRoom);
        }
        return new AlertCustomDialog(activity)
                .setTitle(isRoom ? R.string.zwave_room : R.string.group)
                .setMessage(isRoom ? R.string.zwave_all_room_switch : R.string.zwave_all_group_switch)
                .setPositiveButton(R.string.on, (dialog, which) -> model.updataSignalActionData(action, roomSwitch(action, true)))
                .setNegativeButton(R.string.off, (dialog, which) -> model.updataSignalActionData(action, roomSwitch(action, false)))
                .create();
    }

    /** Switch binary set of every switch in the room: 0xFF on, 0 off. */
    private static ZwaveSceneAllInfoData.CmdStatus roomSwitch(HotkeyActionInfo action, boolean on) {
        ZwaveSceneAllInfoData.CmdStatus cmdStatus = new ZwaveSceneAllInfoData().createCmdStatusObj();
        cmdStatus.room_id = action.getRoom_id();
        cmdStatus.node_id = 0;
        cmdStatus.remain_sec = action.getRemain_sec();
        cmdStatus.cmdLen = 3;
        cmdStatus.cmd_class = CMD_CLASS_SWITCH_BINARY;
        cmdStatus.cmd = 1;
        cmdStatus.parameters = new byte[25];
        cmdStatus.parameters[0] = (byte) (on ? 0xFF : 0);
        return cmdStatus;
    }

    private static void showRoomColorPicker(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action, boolean isRoom) {
        CameraData cd = model.getCurrentCameraDataFromRealm();
        ZwaveParseData devices = new ZwaveParseData();
        ZwaveRoomInfoData rooms = new ZwaveRoomInfoData();
        Realm realm = Realm.getDefaultInstance();
        try {
            SelectCameraInfo selected = realm.where(SelectCameraInfo.class).findFirst();
            devices.ZwaveAllInfoDataArray = DeviceInfoConverter.deviceInfoConverter(selected.getCameraInfo().realmGet$deviceInfoList().where().findAll());
            for (RoomInfo roomInfo : selected.getCameraInfo().realmGet$roomInfoList()) {
                ZwaveRoomInfoData room = new ZwaveRoomInfoData();
                room.room_id = roomInfo.getRoom_id();
                room.room_name = roomInfo.getRoom_name();
                room.cam_id = roomInfo.getCam_id();
                room.num_nodes = roomInfo.getRoom_node_id().size();
                room.room_node_id = new int[room.num_nodes];
                int i = 0;
                for (RoomNodeIdArray nodeId : roomInfo.getRoom_node_id()) {
                    room.room_node_id[i++] = nodeId.getNode_id();
                }
                rooms.ZwaveRoomAllInfoDataArray.add(room);
            }
        } finally {
            realm.close();
        }
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(activity, cd, devices, rooms, null, new ColorPickerDialog.SceneCallBack() {
            @Override
            public void onPositiveBtnClick(int rgb, int bgn, int wdn, int warmnessFromTemp, int remainSec) {
                // Colour set (class 0x33) of brightness, white and red, green, blue, then the
                // warmness as a multilevel set (100 % is sent as 99), as scene colour actions are.
                int[] params = {13, 51, 5, 5, 0, 0, 1, 0, 2, 99, 3, 99, 4, 99};
                ZwaveSceneAllInfoData.CmdStatus cmdStatus = new ZwaveSceneAllInfoData().createCmdStatusObj();
                cmdStatus.room_id = action.getRoom_id();
                cmdStatus.node_id = 0;
                cmdStatus.cmd_class = CMD_CLASS_COLOR;
                cmdStatus.cmd = 1;
                cmdStatus.cmdLen = 21;
                cmdStatus.parameters = new byte[25];
                cmdStatus.parameters[0] = 0x02;
                for (int i = 0; i < params.length; i++) {
                    cmdStatus.parameters[i + 1] = (byte) params[i];
                }
                cmdStatus.parameters[6] = (byte) bgn;
                cmdStatus.parameters[8] = (byte) wdn;
                cmdStatus.parameters[10] = (byte) Color.red(rgb);
                cmdStatus.parameters[12] = (byte) Color.green(rgb);
                cmdStatus.parameters[14] = (byte) Color.blue(rgb);
                cmdStatus.parameters[15] = 3;
                cmdStatus.parameters[16] = 38;
                cmdStatus.parameters[17] = 1;
                cmdStatus.parameters[18] = (byte) (warmnessFromTemp == 100 ? 99 : warmnessFromTemp);
                cmdStatus.remain_sec = remainSec;
                model.updataSignalActionData(action, cmdStatus);
            }
        });
        colorPickerDialog.setSupportWarm(model.checkRoomHaveSupportWarmColor(action));
        if (!isRoom) {
            colorPickerDialog.setColorPickerDialogTitleforGroup();
        }
        colorPickerDialog.createColorPickerDialog();
        colorPickerDialog.show();
    }

    /** The house mode of the action steps home, away, sleep and back to home. */
    public static void changeHouseMode(ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        int next;
        switch (action.getCmd()) {
            case HOUSE_MODE_HOME:
                next = HOUSE_MODE_AWAY;
                break;
            case HOUSE_MODE_AWAY:
                next = HOUSE_MODE_SLEEP;
                break;
            default:
                next = HOUSE_MODE_HOME;
                break;
        }
        model.updateHouseModeStatus(action, next);
        model.getRefreshListEvent().call();
    }

    /**
     * A camera function. Patrol asks for the preset point (1 upwards, kept as the point minus one);
     * the other functions have nothing to set.
     */
    public static AlertCustomDialog createCameraSettingDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        AlertCustomDialog dialog = new AlertCustomDialog(activity);
        if (action.getCamera_value() == CAMERA_PATROL) {
            EditText pointEdit = new EditText(activity);
            pointEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            pointEdit.setText(String.valueOf(action.getCmdLen() + 1));
            dialog.setTitle(R.string.patrol)
                    .setView(pointEdit)
                    .setPositiveButton(R.string.ok, (d, which) -> {
                        String text = pointEdit.getText().toString().trim();
                        if (!text.isEmpty() && text.length() < 4 && Integer.parseInt(text) > 0) {
                            model.updateHotkeyPatrol(action, Integer.parseInt(text) - 1);
                            model.getRefreshListEvent().call();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
        } else {
            dialog.setTitle(cameraFunctionName(action.getCamera_value()))
                    .setPositiveButton(R.string.ok, null)
                    .setCancelButtonGone();
        }
        return dialog.create();
    }

    private static int cameraFunctionName(int cameraValue) {
        switch (cameraValue) {
            case 1:
                return R.string.schedule_sdCard;
            case 2:
                return R.string.schedule_nas_cloud;
            case 4:
                return R.string.email;
            case 8:
                return R.string.speaker;
            default:
                return R.string.zwave_push;
        }
    }

    /** The sequencer's delay (kept in remain_sec) and its number of loops (kept in cmdLen). */
    public static void sequencerDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        ZwaveSceneAllInfoData sceneData = new ZwaveSceneAllInfoData();
        ZwaveSceneAllInfoData.CmdStatus current = sceneData.createCmdStatusObj();
        current.node_id = 1;
        current.room_id = 0xFF;
        current.cmdLen = action.getCmdLen();
        current.remain_sec = action.getRemain_sec();
        SceneSequencerDialog sequencerDialog = new SceneSequencerDialog(activity, current);
        sequencerDialog.setDialogCallback(sequencerData -> {
            ZwaveSceneAllInfoData.CmdStatus cmdStatus = sceneData.createCmdStatusObj();
            cmdStatus.node_id = 1;
            cmdStatus.room_id = 0xFF;
            cmdStatus.cmdLen = sequencerData.getLoopTimes();
            cmdStatus.remain_sec = sequencerData.getDelayTime();
            cmdStatus.parameters = action.getParameters();
            model.updataSignalActionData(action, cmdStatus);
        });
        sequencerDialog.show();
    }

    /**
     * A device action: on or off for a switch, the level (and dimming time) for a dimmer, the set
     * point for a thermostat. Null for the kinds of device that have nothing to edit here.
     */
    public static AlertCustomDialog switchDeviceDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        switch (action.getCmd_class()) {
            case CMD_CLASS_SWITCH_BINARY:
                return new AlertCustomDialog(activity)
                        .setTitle(model.getDeviceName(action.getNode_id()))
                        .setPositiveButton(R.string.on, (dialog, which) -> model.updataSignalActionData(action, deviceSwitch(action, 0xFF)))
                        .setNegativeButton(R.string.off, (dialog, which) -> model.updataSignalActionData(action, deviceSwitch(action, 0)))
                        .create();
            case CMD_CLASS_SWITCH_MULTILEVEL:
                return multiLevelDialog(activity, model, action);
            case CMD_CLASS_THERMOSTAT_MODE:
            case CMD_CLASS_THERMOSTAT_SETPOINT:
                return thermostatDialog(activity, model, action);
            default:
                return null;
        }
    }

    private static ZwaveSceneAllInfoData.CmdStatus deviceSwitch(HotkeyActionInfo action, int value) {
        ZwaveSceneAllInfoData.CmdStatus cmdStatus = new ZwaveSceneAllInfoData().createCmdStatusObj();
        cmdStatus.room_id = action.getRoom_id();
        cmdStatus.node_id = action.getNode_id();
        cmdStatus.camera_value = action.getCamera_value();
        cmdStatus.remain_sec = action.getRemain_sec();
        cmdStatus.cmdLen = action.getCmdLen();
        cmdStatus.cmd_class = action.getCmd_class();
        cmdStatus.cmd = action.getCmd();
        cmdStatus.parameters = action.getParameters() == null ? new byte[25] : action.getParameters().clone();
        cmdStatus.parameters[0] = (byte) value;
        return cmdStatus;
    }

    /** Level 0..99 of a dimmer; with dimming support the seconds it takes follow in parameter 1. */
    private static AlertCustomDialog multiLevelDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.zwave_switch_muti_level_dialog, null);
        TextView title = layout.findViewById(R.id.title_txt);
        SeekBar levelBar = layout.findViewById(R.id.switch_muti_level_seekbar);
        TextView levelText = layout.findViewById(R.id.muti_switch_value_txt);
        RelativeLayout dimmingLayout = layout.findViewById(R.id.dimming_time_layout);
        EditText dimmingEdit = layout.findViewById(R.id.dimming_time_edit_text);
        layout.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        title.setText(model.getDeviceName(action.getNode_id()));
        int level = action.getParameters() == null ? 0 : action.getParameters()[0] & 0xFF;
        levelBar.setMax(99);
        levelBar.setProgress(Math.min(level, 99));
        levelText.setText(levelBar.getProgress() + "%");
        levelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                levelText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        boolean hasDimmingTime = model.hasDimmingTime(action.getNode_id());
        if (hasDimmingTime) {
            dimmingLayout.setVisibility(View.VISIBLE);
            dimmingEdit.setText(String.valueOf(action.getParameters() == null ? 0 : action.getParameters()[1] & 0xFF));
        }
        return new AlertCustomDialog(activity)
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    ZwaveSceneAllInfoData.CmdStatus cmdStatus = deviceSwitch(action, levelBar.getProgress());
                    String seconds = dimmingEdit.getText().toString().trim();
                    if (hasDimmingTime && !seconds.isEmpty() && seconds.length() < 4) {
                        cmdStatus.parameters[1] = (byte) Math.min(Integer.parseInt(seconds), 255);
                    }
                    model.updataSignalActionData(action, cmdStatus);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * The set point of a thermostat on the dial (43..82 °F or 6..28 °C); one that can be switched
     * also keeps its on/off action (class 0x40) next to the set point.
     */
    private static AlertCustomDialog thermostatDialog(Activity activity, ZwaveHotkeyMainPageModel model, HotkeyActionInfo action) {
        ZwaveSceneAllInfoData.CmdStatus setpoint = null;
        for (ZwaveSceneAllInfoData.CmdStatus cmdStatus : generateSceneDataforMultiAction(model.getTheSameNodeId(action)).action_cmd_Status_list) {
            if (cmdStatus.cmd_class == CMD_CLASS_THERMOSTAT_SETPOINT) {
                setpoint = cmdStatus;
            }
        }
        if (setpoint == null) {
            return null;
        }
        final ZwaveSceneAllInfoData.CmdStatus setpointData = setpoint;
        View layout = LayoutInflater.from(activity).inflate(R.layout.zwave_thermostat_dialog, null);
        layout.findViewById(R.id.temperature_edit).setVisibility(View.GONE);
        layout.findViewById(R.id.seekArcLayout).setVisibility(View.VISIBLE);
        SeekArc seekArc = layout.findViewById(R.id.seekArc);
        TextView progressText = layout.findViewById(R.id.progressText);
        TextView leftDegree = layout.findViewById(R.id.leftDegree);
        TextView rightDegree = layout.findViewById(R.id.rightDegree);
        TextView switchDegree = layout.findViewById(R.id.switchDegree);
        ImageView thermostatBackground = layout.findViewById(R.id.thermostatBackground);
        ImageView thermostatOn = layout.findViewById(R.id.thermostat_on);

        int scale = model.getCurrentCameraDataFromRealm().temperature_scale_is_Celsius;
        showScale(scale, seekArc, progressText, leftDegree, rightDegree, switchDegree);
        switchDegree.setOnClickListener(new HotkeyDialogFactoryTemperatureClick(model, seekArc, progressText, leftDegree, rightDegree, switchDegree));
        setThermostatProgress(seekArc, scale, initialTemperature(setpointData, scale));
        progressText.setText(temperatureOf(seekArc.getProgress(), scale) + (scale == 0 ? "°F" : "°C"));
        seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc arc, int progress, boolean fromUser) {
                int current = model.getCurrentCameraDataFromRealm().temperature_scale_is_Celsius;
                progressText.setText(temperatureOf(progress, current) + (current == 0 ? "°F" : "°C"));
            }

            @Override
            public void onStartTrackingTouch(SeekArc arc) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc arc) {
            }
        });

        ZwaveAllInfoData device = model.getDeviceInfo(action.getNode_id());
        boolean supportOnOff = device != null && DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(device);
        AtomicBoolean powerOn = new AtomicBoolean(true);
        for (HotkeyActionInfo sameNode : model.getTheSameNodeId(action)) {
            if (sameNode.getCmd_class() == CMD_CLASS_THERMOSTAT_MODE) {
                powerOn.set(sameNode.getParameters()[0] != 0);
            }
        }
        if (supportOnOff) {
            thermostatOn.setVisibility(View.VISIBLE);
            showPower(powerOn.get(), thermostatOn, thermostatBackground, seekArc);
            thermostatOn.setOnClickListener(v -> {
                powerOn.set(!powerOn.get());
                showPower(powerOn.get(), thermostatOn, thermostatBackground, seekArc);
            });
        }

        return new AlertCustomDialog(activity)
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    int current = model.getCurrentCameraDataFromRealm().temperature_scale_is_Celsius;
                    setpointData.dialog_setting_input_value = temperatureOf(seekArc.getProgress(), current);
                    setpointData.temperature_scale_is_Celsius = current;
                    setpointData.parse_str = "";
                    setpointData.parse_Parameters(setpointData.generic, setpointData.specific, setpointData.device_support_type, setpointData.routing_sensor_binary, true, true);
                    setpointData.scale_str = current == 1 ? "°C" : "°F";
                    setpointData.live_str = String.valueOf(setpointData.dialog_setting_input_value);
                    ArrayList<ZwaveSceneAllInfoData.CmdStatus> actions = new ArrayList<>();
                    actions.add(setpointData);
                    if (supportOnOff) {
                        ZwaveSceneAllInfoData.CmdStatus onOff = new ZwaveSceneAllInfoData().createCmdStatusObj();
                        onOff.room_id = setpointData.room_id;
                        onOff.node_id = setpointData.node_id;
                        onOff.cmdLen = 3;
                        onOff.cmd_class = CMD_CLASS_THERMOSTAT_MODE;
                        onOff.cmd = 3;
                        onOff.parameters = new byte[25];
                        onOff.parameters[0] = (byte) (powerOn.get() ? 1 : 0);
                        actions.add(onOff);
                    }
                    model.updataMultiHotkeyData(actions, action.getNode_id());
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
    }

    private static void showPower(boolean on, ImageView thermostatOn, ImageView background, SeekArc seekArc) {
        thermostatOn.setBackgroundResource(on ? R.drawable.airc_on : R.drawable.airc_off);
        background.setBackgroundResource(on ? R.drawable.zwave_thermostat_wheel : R.drawable.zwave_thermostat_wheel_off);
        seekArc.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }

    /** The set point the action holds, in the given scale (1 Celsius, 0 Fahrenheit). */
    private static int initialTemperature(ZwaveSceneAllInfoData.CmdStatus setpoint, int scale) {
        double value;
        try {
            value = Double.parseDouble(setpoint.live_str);
        } catch (NumberFormatException e) {
            return scale == 1 ? 22 : 72;
        }
        if (scale == 1 && setpoint.scale_str.contains("F")) {
            value = (value - 32) * 5 / 9;
        } else if (scale == 0 && setpoint.scale_str.contains("C")) {
            value = value * 9 / 5 + 32;
        }
        return (int) Math.round(value);
    }

    /** Dial position 0..100 to degrees in the scale: 43..82 °F, 6..28 °C. */
    private static int temperatureOf(int progress, int scale) {
        int min = scale == 0 ? 43 : 6;
        int max = scale == 0 ? 82 : 28;
        return Math.round((max - min) * (progress / 100f)) + min;
    }

    private static void setThermostatProgress(SeekArc seekArc, int scale, int temperature) {
        int progress = 0;
        while (progress < 100 && temperatureOf(progress, scale) < temperature) {
            progress++;
        }
        seekArc.setProgress(progress);
    }

    private static void showScale(int scale, SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree) {
        String unit = scale == 0 ? "°F" : "°C";
        leftDegree.setText(scale == 0 ? "43°F" : "6°C");
        rightDegree.setText(scale == 0 ? "82" : "28");
        switchDegree.setText(unit);
        progressText.setText(temperatureOf(seekArc.getProgress(), scale) + unit);
    }

    /** The thermostat dialog's unit switch: the other scale becomes the camera's and the dial reads in it. */
    static void onTemperatureScaleClick(ZwaveHotkeyMainPageModel model, SeekArc seekArc, TextView progressText, TextView leftDegree, TextView rightDegree, TextView switchDegree, View view) {
        int scale = model.getCurrentCameraDataFromRealm().temperature_scale_is_Celsius == 0 ? 1 : 0;
        model.setTemperatureScale(scale);
        showScale(scale, seekArc, progressText, leftDegree, rightDegree, switchDegree);
    }

    /** The actions as scene action entries, in their order (entries the scene data drops are left out). */
    public static ZwaveSceneAllInfoData generateSceneDataforMultiAction(RealmResults<HotkeyActionInfo> actions) {
        ZwaveSceneAllInfoData sceneData = new ZwaveSceneAllInfoData();
        for (HotkeyActionInfo action : actions) {
            sceneData.create_event_action_obj(action.getRoom_id(), action.getNode_id(), 0, action.getCamera_value(), action.getRemain_sec(),
                    0, 0, action.getCmdLen(), action.getCmd_class(), action.getCmd(), action.getParameters(), 1);
        }
        return sceneData;
    }
}
