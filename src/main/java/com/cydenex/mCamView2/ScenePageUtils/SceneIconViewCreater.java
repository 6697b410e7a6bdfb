package com.cydenex.mCamView2.ScenePageUtils;

import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewScenePageViewModel;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import java.util.Map;

/**
 * Fills the two small icons of a scene row: the left one shows what starts the scene (its first
 * event, or its schedule when it has no event), the right one its first action. Each icon view
 * gets the drawable id as its tag, or null when it shows nothing; SceneItemViewHolder reads the
 * tag to grey the icon of a disabled scene. The text view next to the icon gets the name of the
 * device, room or group the entry refers to.
 */
public class SceneIconViewCreater {

    // camera events of the "if" list (camera_value bits)
    private static final int CAMERA_MOTION = 1;
    private static final int CAMERA_SOUND = 4;
    private static final int CAMERA_PIR = 8;
    private static final int CAMERA_TEMPERATURE = 16;

    // camera actions of the "then" list (camera_value bits)
    private static final int CAMERA_SD = 1;
    private static final int CAMERA_NAS = 2;
    private static final int CAMERA_EMAIL = 4;
    private static final int CAMERA_SPEAKER = 8;
    private static final int CAMERA_PUSH = 16;
    private static final int CAMERA_PATROL = 32;
    private static final int HOUSE_MODE = 64;

    public static void parseSceneEventIcon(ImageView icon, TextView text, SceneInfo sceneInfo, NewScenePageViewModel model, String camId) {
        int resId;
        String name = "";

        if (sceneInfo.getEvent_cmd_Status_list() != null && sceneInfo.getEvent_cmd_Status_list().size() > 0) {
            SceneCmdClass event = sceneInfo.getEvent_cmd_Status_list().get(0);
            resId = getEventIconRes(event.getNode_id(), event.getRoom_id(), event.getCamera_value(), event.getCmd_class(), event.getParameters());
            if (event.getNode_id() == 0 && event.getCamera_value() <= 0 && event.getRoom_id() > 0) {
                name = getRoomName(model, event.getRoom_id());
            } else if (event.getNode_id() != 0) {
                name = getNodeName(model, event.getNode_id(), camId);
            }
        } else {
            // no event: the scene runs on its schedule
            resId = getScheduleIconRes(sceneInfo.getSchedule_method(), sceneInfo.getHouseMode());
        }
        show(icon, text, resId, name);
    }

    public static void parseSceneActionIcon(ImageView icon, TextView text, SceneInfo sceneInfo, NewScenePageViewModel model, String camId) {
        int resId = 0;
        String name = "";

        if (sceneInfo.getAction_cmd_Status_list() != null && sceneInfo.getAction_cmd_Status_list().size() > 0) {
            SceneCmdClass action = sceneInfo.getAction_cmd_Status_list().get(0);
            resId = getActionIconRes(action.getNode_id(), action.getRoom_id(), action.getCamera_value(), action.getCmd_class(), action.getCmd(), action.getParameters());
            if (action.getCamera_value() <= 0 && !(action.getRoom_id() == 255 && action.getNode_id() == 1)) {
                name = action.getNode_id() == 0 ? getRoomName(model, action.getRoom_id()) : getNodeName(model, action.getNode_id(), camId);
            }
        }
        show(icon, text, resId, name);
    }

    /** The icon of an "if" entry: a camera event, a room sensor or a device. */
    public static int getEventIconRes(int nodeId, int roomId, int cameraValue, int cmdClass, byte[] parameters) {
        if (nodeId == 0 && cameraValue > 0) {
            switch (cameraValue) {
                case CAMERA_MOTION:
                    return R.drawable.motion_scene_bt;
                case CAMERA_SOUND:
                    return R.drawable.sound_scene_bt;
                case CAMERA_PIR:
                    return R.drawable.pir_scene_bt;
                case CAMERA_TEMPERATURE:
                    return R.drawable.temp_scene_bt;
                default:
                    return R.drawable.playback_event_camera;
            }
        } else if (nodeId == 0 && roomId > 0) {
            return R.drawable.zwave_room_trigger_scene_list;
        }
        return getDeviceIcon(cmdClass, parameters, true);
    }

    /** The icon of a "then" entry: the sequencer, a camera action, a room or group, or a device. */
    public static int getActionIconRes(int nodeId, int roomId, int cameraValue, int cmdClass, int cmd, byte[] parameters) {
        if (roomId == 255 && nodeId == 1) {
            // the sequencer entry
            return R.drawable.zwave_scene_sequencer_choose_icon;
        } else if (cameraValue > 0) {
            switch (cameraValue) {
                case CAMERA_SD:
                    return R.drawable.zwave_camera_sd_enable_scene_list;
                case CAMERA_NAS:
                    return R.drawable.zwave_camera_nas_enable_scene_list;
                case CAMERA_EMAIL:
                    return R.drawable.zwave_camera_email_enable_scene_list;
                case CAMERA_SPEAKER:
                    return R.drawable.zwave_camera_alarm_enable_scene_list;
                case CAMERA_PUSH:
                    return R.drawable.zwave_camera_push_enable_scene_list;
                case CAMERA_PATROL:
                    return R.drawable.zwave_camera_patrol_enable_scene_list;
                case HOUSE_MODE:
                    // cmd 1 home, 2 sleep, 4 away
                    return getHouseModeIcon(cmd);
                default:
                    return R.drawable.playback_event_camera;
            }
        } else if (nodeId == 0 && roomId > 0) {
            return parameters != null && parameters.length > 0 && parameters[0] == 0
                    ? R.drawable.zwave_scene_room_close : R.drawable.zwave_scene_room_open;
        }
        return getDeviceIcon(cmdClass, parameters, false);
    }

    /** The icon of a schedule (1 every day, 2 every week, 4 fixed time, 8 always, 16 house mode), 0 for none. */
    public static int getScheduleIconRes(int scheduleMethod, int houseMode) {
        switch (scheduleMethod) {
            case 1:
                return R.drawable.zwave_scene_when_day_seleted;
            case 2:
                return R.drawable.zwave_scene_when_week_seleted;
            case 4:
                return R.drawable.zwave_scene_when_fixed_seleted;
            case 8:
                return R.drawable.zwave_scene_when_always_seleted;
            case 16:
                return getHouseModeIcon(houseMode);
            default:
                return 0;
        }
    }

    private static void show(ImageView icon, TextView text, int resId, String name) {
        if (resId != 0) {
            icon.setImageResource(resId);
            icon.setTag(resId);
        } else {
            icon.setImageDrawable(null);
            icon.setTag(null);
        }
        text.setText(name == null ? "" : name);
    }

    private static int getHouseModeIcon(int houseMode) {
        switch (houseMode) {
            case 2:
                return R.drawable.when_modesleep_s;
            case 4:
                return R.drawable.when_modeaway_s;
            default:
                return R.drawable.when_modehome_s;
        }
    }

    /**
     * The icon of a device entry by its command class; for switches and dimmers the first
     * parameter (the value set or compared) tells on from off.
     */
    private static int getDeviceIcon(int cmdClass, byte[] parameters, boolean isEvent) {
        boolean on = parameters == null || parameters.length == 0 || parameters[0] != 0;
        switch (cmdClass) {
            case 0x25:      // switch binary
                return on ? R.drawable.zwave_scene_list_power_plug_on : R.drawable.zwave_scene_list_power_plug_off;
            case 0x26:      // switch multilevel
                return on ? R.drawable.zwave_scene_list_dimmer_on : R.drawable.zwave_scene_list_dimmer_off;
            case 0x33:      // switch color
                return on ? R.drawable.zwave_scene_list_colorful : R.drawable.zwave_scene_list_colorful_off;
            case 0x20:      // basic
                return on ? R.drawable.basicset_on_scene : R.drawable.basicset_off_scene;
            case 0x5B:      // central scene (scene remotes)
                return R.drawable.sceneremote_scene;
            case 0x40:      // thermostat mode
            case 0x43:      // thermostat setpoint
                return R.drawable.thermostat_c_scene;
            case 0x30:      // sensor binary
            case 0x71:      // notification
                return isEvent ? R.drawable.zwave_scene_list_trigger : R.drawable.zwave_scene_list_sensor_alarm_on;
            default:
                return R.drawable.zwave_info_scene_list;
        }
    }

    private static String getNodeName(NewScenePageViewModel model, int nodeId, String camId) {
        String name = model.getDeviceInfo(nodeId, camId).node_name;
        if (name == null || name.length() == 0) {
            Map<String, String[]> deviceInfoMap = model.getDeviceInfoMap();
            String[] info = deviceInfoMap.get(String.valueOf(nodeId));
            name = info != null ? info[0] : "";
        }
        return name;
    }

    private static String getRoomName(NewScenePageViewModel model, int roomId) {
        String[] info = model.getRoomInfoMap().get(String.valueOf(roomId));
        return info != null && info[0] != null ? info[0] : "";
    }
}
