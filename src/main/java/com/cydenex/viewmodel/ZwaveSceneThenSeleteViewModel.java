/*
 * Reads the Realm records for the selected camera, scene, hotkey and page setting, turns them into
 * plain data objects, and writes edited scene or hotkey data back. getSelectSceneInfoFromRealm and
 * getSelectHotkeyInfoFromRealm both produce a ZwaveSceneAllInfoData. updateSceneInfo and
 * updateHotkeyInfo take one and, inside a transaction, clear and rebuild the stored command lists,
 * then move a sequencer action (node 1, room 255) to the front. Most lookups start from the first
 * SelectCameraInfo row and its device, room and group lists, while the selected scene, selected
 * hotkey and page setting rows must each exist exactly once. The other queries answer capability
 * questions about nodes, rooms and groups from stored cmd class data, all through one Realm
 * instance held for the view model's lifetime.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData.CmdStatus;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZwaveSceneThenSeleteViewModel extends ViewModel {

    /**
     * Opened in the constructor and closed in onCleared. Every query, result and transaction in
     * this class goes through it, so managed Realm objects obtained here are only usable while the
     * view model lives and on the thread that opened the instance.
     */
    private Realm mRealm;

    public ZwaveSceneThenSeleteViewModel() {
        // Realm instances are bound to the thread that opens them, so this ties the view model's
        // Realm work to the thread that constructs it.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        // Closing invalidates any managed objects and RealmResults read through mRealm. Objects
        // this class builds with new, such as ZwaveSceneAllInfoData and ZwaveRoomInfoData, are
        // plain copies and are not affected.
        mRealm.close();
        super.onCleared();
    }

    /**
     * Requires exactly one SelectCameraInfo row. Zero or several rows throw RuntimeException
     * instead of one being picked, and the single row's CameraInfo is then passed to
     * CameraInfoConverter.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        }
        CameraInfo cameraInfo = ((SelectCameraInfo) results.first()).getCameraInfo();
        return CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    /**
     * Takes the first SelectCameraInfo row without the single-row check used above. The camera's
     * device RealmList is turned into RealmResults via where().findAll() so DeviceInfoConverter
     * receives every linked device. With no selection row, findFirst returns null and the call
     * chain throws NullPointerException.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm() {
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults result = selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().findAll();
        return DeviceInfoConverter.deviceInfoConverter(result);
    }

    /**
     * Matches on the node_id field of the selected camera's devices. Returns null when no device
     * has that id, otherwise the converted ZwaveAllInfoData; hasDimmingTime relies on this null
     * for unknown nodes.
     */
    public ZwaveAllInfoData getDeviceInfoById(int requiredNodeId){
        ZwaveAllInfoData zwNode = null;
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        com.cydenex.viewmodel.models.device.DeviceInfo deviceInfo = selectCameraInfo.getCameraInfo().realmGet$deviceInfoList()
                .where()
                .equalTo("node_id",requiredNodeId)
                .findFirst();

        if(deviceInfo==null){
            return null;
        }
        zwNode = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

        return zwNode;
    }

    /**
     * 根据设备 cmd_class 0x72 的 parameters 判断是否为支持开关的恒温器
     * @param node_id
     * @return
     */
    public boolean isSetPointThermostat(int node_id){
        // Returns false when the node has no device entry or the device lists no cmd class 0x72.
        // Only when both exist are that entry's parameters handed to
        // DeviceUtil.checkIsSetpointThermostatAndSupportOnOff for the decision.
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        DeviceInfo deviceInfo = selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id",node_id).findFirst();

        if(deviceInfo!=null){
            CmdClassInfo cmdClassInfo=deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class",0x72).findFirst();
            if(cmdClassInfo!=null){
                return DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(cmdClassInfo.getParameters());
            }
        }

        return false;
    }

    /**
     * Builds one ZwaveRoomInfoData per RoomInfo of the selected camera, in stored list order. A
     * null room list throws RuntimeException, while an empty list gives an empty ArrayList.
     */
    public ArrayList<ZwaveRoomInfoData> getCurrentRoomInfoFromRealm() {
        ArrayList<ZwaveRoomInfoData> dataList = new ArrayList<>();
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmList<RoomInfo> roomInfoList = selectCameraInfo.getCameraInfo().realmGet$roomInfoList();
        if (roomInfoList == null) {
            throw new RuntimeException("RoomInfo data isn't exist");
        }

        for (RoomInfo roomInfo : roomInfoList) {
            dataList.add(this.convertToRoomData(roomInfo));
        }

        return dataList;
    }

    /**
     * Copies a room field by field. The linked RoomNodeIdArray objects become a plain int array,
     * so the result holds no reference to Realm objects.
     */
    private ZwaveRoomInfoData convertToRoomData(RoomInfo roomInfo) {
        ZwaveRoomInfoData zwaveRoomAllInfoData = new ZwaveRoomInfoData();
        zwaveRoomAllInfoData.room_id = roomInfo.getRoom_id();
        zwaveRoomAllInfoData.room_name = roomInfo.getRoom_name();
        zwaveRoomAllInfoData.cam_id = roomInfo.getCam_id();
        zwaveRoomAllInfoData.temp_node_id = roomInfo.getTemp_node_id();
        zwaveRoomAllInfoData.humi_node_id = roomInfo.getHumi_node_id();
        zwaveRoomAllInfoData.lux_node_id = roomInfo.getLux_node_id();
        zwaveRoomAllInfoData.reserved = roomInfo.getReserved();
        zwaveRoomAllInfoData.num_nodes = roomInfo.getNum_nodes();
        zwaveRoomAllInfoData.room_node_id = realmRoomNodeIdConvertToRoomData(roomInfo.getRoom_node_id());
        zwaveRoomAllInfoData.room_count = roomInfo.getRoom_count();
        return zwaveRoomAllInfoData;
    }

    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> realmList) {
        // Copies node ids in list order. For example, linked entries with node ids 4, 9 and 12
        // give {4, 9, 12}, and an empty list gives a zero-length array.
        int[] ary = new int[realmList.size()];
        for (int i = 0; i < realmList.size(); i++) {
            ary[i] = realmList.get(i).getNode_id();
        }
        return ary;
    }

    /**
     * Applies the same exactly-one-row rule as the scene reader, but to SelectedHotkeyInfo. The
     * hotkey goes through the HotkeyInfo overload of convertToSceneData, so hotkeys and scenes
     * share one editing type.
     */
    public ZwaveSceneAllInfoData getSelectHotkeyInfoFromRealm() {
        RealmResults results = mRealm.where(SelectedHotkeyInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        HotkeyInfo hotkeyInfo = ((SelectedHotkeyInfo) results.first()).getSelectedHotkeyInfo();
        return convertToSceneData(hotkeyInfo);
    }

    public boolean isIFOnlyHasABUSDevice(){
        // Answers whether every event of the selected scene refers to a device that
        // DeviceUtil.isABUSGatewayOrDevices accepts. The flag starts true, and the first event
        // that fails sets it false and ends the loop. A null or invalid scene, or an empty event
        // list, returns false before any device lookup.
        boolean hasABusDevice = true;
        RealmResults results = mRealm.where(SelectedSceneInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SceneInfo sceneInfo = ((SelectedSceneInfo) results.first()).getSceneInfo();
        if (sceneInfo == null || !sceneInfo.isValid()) return false;

        RealmList<SceneCmdClass> list = sceneInfo.realmGet$event_cmd_Status_list();
        if(list.size()<=0) return false;

        for(SceneCmdClass node : list ){
            // 其他设备
            if((node.getRoom_id() > 0 && node.getNode_id() == 0) || node.getCamera_value() > 0) {
                hasABusDevice = false;
                break;
            }

            //判断是否是ABUS 设备
            CameraInfo cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo();
            if (cameraInfo == null || !cameraInfo.isValid()){
                hasABusDevice = false;
                break;
            }
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList()
                    .where()
                    .equalTo("node_id", node.getNode_id())
                    .findFirst();
            // An event whose node id has no valid device in the selected camera makes the answer
            // false.
            if (deviceInfo == null || !deviceInfo.isValid()){
                hasABusDevice = false;
                break;
            }

            //判断ABUS device 看cmd classes(0x72)的 parameters
            CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x72).findFirst();
            // The flag is overwritten only when the device has a valid cmd class 0x72 entry. A
            // device without that entry leaves the flag unchanged, so it passes as long as earlier
            // events passed. Example: the first event's device has 0x72 parameters the check
            // accepts, and the second device has no 0x72 entry; the result is true.
            if (cmdClassInfo != null && cmdClassInfo.isValid()) {
                hasABusDevice = DeviceUtil.isABUSGatewayOrDevices(cmdClassInfo.getParameters());
            }

            // Stops at the first device the DeviceUtil check rejects, so later events are never
            // looked up.
            if(hasABusDevice == false) break;

        }

        return hasABusDevice;
    }

    /**
     * Exactly one SelectedSceneInfo row must exist, or RuntimeException is thrown. Its SceneInfo
     * is converted through the SceneInfo overload below.
     */
    public ZwaveSceneAllInfoData getSelectSceneInfoFromRealm() {
        RealmResults results = mRealm.where(SelectedSceneInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SceneInfo sceneInfo = ((SelectedSceneInfo) results.first()).getSceneInfo();
        return convertToSceneData(sceneInfo);
    }

    private ZwaveSceneAllInfoData convertToSceneData(HotkeyInfo hotkeyInfo) {
        // Hotkeys carry only actions. Each action becomes an entry with and_or, compare and
        // trigger_sec fixed at 0, and with 1 as the last argument, the same value the scene
        // overload passes for action entries. Fields with no hotkey counterpart, such as num_cmds,
        // the support types and the sensor strings, stay as the new ZwaveSceneAllInfoData sets
        // them.
        ZwaveSceneAllInfoData zwaveSceneAllInfoData = new ZwaveSceneAllInfoData();
        // Hotkey id, name, event_count, action_count, disabled flag and trigger status fill
        // sceneID, sceneName, num_event, num_action, disable and scene_status. Time and schedule
        // fields and houseMode carry over under the same names.
        zwaveSceneAllInfoData.sceneID = hotkeyInfo.getHotkeyID();
        zwaveSceneAllInfoData.sceneName = hotkeyInfo.getHotkeyName();
        zwaveSceneAllInfoData.num_event = hotkeyInfo.getEvent_count();
        zwaveSceneAllInfoData.num_action = hotkeyInfo.getAction_count();
        zwaveSceneAllInfoData.disable = hotkeyInfo.getDisabled();
        zwaveSceneAllInfoData.scene_status = hotkeyInfo.getTriggerStatus();

        zwaveSceneAllInfoData.time_weekday_flag = hotkeyInfo.getTime_weekday_flag();
        zwaveSceneAllInfoData.schedule_method = hotkeyInfo.getSchedule_method();
        zwaveSceneAllInfoData.start_time = hotkeyInfo.getStart_time();
        zwaveSceneAllInfoData.end_time = hotkeyInfo.getEnd_time();
        zwaveSceneAllInfoData.houseMode = hotkeyInfo.getHouseMode();

        for (int i = 0; i < hotkeyInfo.realmGet$actionList().size(); i++) {
            // action cmd
            zwaveSceneAllInfoData.create_event_action_obj(
                    hotkeyInfo.realmGet$actionList().get(i).getRoom_id(),
                    hotkeyInfo.realmGet$actionList().get(i).getNode_id(),
                    0,
                    hotkeyInfo.realmGet$actionList().get(i).getCamera_value(),
                    hotkeyInfo.realmGet$actionList().get(i).getRemain_sec(),
                    0,
                    0,
                    hotkeyInfo.realmGet$actionList().get(i).getCmdLen(),
                    hotkeyInfo.realmGet$actionList().get(i).getCmd_class(),
                    hotkeyInfo.realmGet$actionList().get(i).getCmd(),
                    hotkeyInfo.realmGet$actionList().get(i).getParameters(),
                    1);
        }
        return zwaveSceneAllInfoData;
    }
    private ZwaveSceneAllInfoData convertToSceneData(SceneInfo sceneInfo) {
        // Copies every scheduling, capability and sensor-display field of the scene. It then
        // appends all events followed by all actions, each in stored order.
        ZwaveSceneAllInfoData zwaveSceneAllInfoData = new ZwaveSceneAllInfoData();
        zwaveSceneAllInfoData.sceneID = sceneInfo.getSceneID();
        zwaveSceneAllInfoData.sceneName = sceneInfo.getSceneName();
        zwaveSceneAllInfoData.num_event = sceneInfo.getNum_event();
        zwaveSceneAllInfoData.num_action = sceneInfo.getNum_action();
        zwaveSceneAllInfoData.disable = sceneInfo.getDisable();
        zwaveSceneAllInfoData.scene_status = sceneInfo.getScene_status();
        zwaveSceneAllInfoData.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        zwaveSceneAllInfoData.schedule_method = sceneInfo.getSchedule_method();
        zwaveSceneAllInfoData.start_time = sceneInfo.getStart_time();
        zwaveSceneAllInfoData.end_time = sceneInfo.getEnd_time();
        zwaveSceneAllInfoData.num_cmds = sceneInfo.getNum_cmds();
        zwaveSceneAllInfoData.support_notification_type = sceneInfo.getSupport_notification_type();
        zwaveSceneAllInfoData.support_switch_type = sceneInfo.getSupport_switch_type();
        zwaveSceneAllInfoData.support_sensor_type = sceneInfo.getSupport_sensor_type();
        zwaveSceneAllInfoData.support_other_type = sceneInfo.getSupport_other_type();
        zwaveSceneAllInfoData.alarm_switch = sceneInfo.getAlarm_switch();

        zwaveSceneAllInfoData.curtain_support = sceneInfo.isCurtain_support();
        zwaveSceneAllInfoData.switch_support = sceneInfo.isSwitch_support();
        zwaveSceneAllInfoData.isMulti = sceneInfo.getIsMulti();
        zwaveSceneAllInfoData.isMultiLevel = sceneInfo.getIsMultiLevel();
        zwaveSceneAllInfoData.is_Red = sceneInfo.getIs_Red();
        zwaveSceneAllInfoData.is_Green = sceneInfo.getIs_Green();
        zwaveSceneAllInfoData.is_Blue = sceneInfo.getIs_Blue();
        zwaveSceneAllInfoData.support_sensor = sceneInfo.getSupport_sensor();

        zwaveSceneAllInfoData.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();
        zwaveSceneAllInfoData.temperature_str = sceneInfo.getTemperature_str();
        zwaveSceneAllInfoData.temperature_scale = sceneInfo.getTemperature_scale();
        zwaveSceneAllInfoData.humidity_str = sceneInfo.getHumidity_str();
        zwaveSceneAllInfoData.humidity_scale = sceneInfo.getHumidity_scale();
        zwaveSceneAllInfoData.luminance_str = sceneInfo.getLuminance_str();
        zwaveSceneAllInfoData.luminance_scale = sceneInfo.getLuminance_scale();
        zwaveSceneAllInfoData.ch4_str = sceneInfo.getCh4_str();
        zwaveSceneAllInfoData.ch4_scale = sceneInfo.getCh4_scale();
        zwaveSceneAllInfoData.temperature_str_Thermostat = sceneInfo.getTemperature_str_Thermostat();
        zwaveSceneAllInfoData.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        zwaveSceneAllInfoData.fanPower = sceneInfo.getFanPower();
        zwaveSceneAllInfoData.airStatus = sceneInfo.getAirStatus();
        zwaveSceneAllInfoData.houseMode = sceneInfo.getHouseMode();

        // The event loop passes 0 as the last argument and the action loop below passes 1,
        // matching the in-code event and action labels. The two loops differ in nothing else.
        for (int i = 0; i < sceneInfo.realmGet$event_cmd_Status_list().size(); i++) {
            // event cmd
            zwaveSceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getParameters(),
                    0);
        }
        // Actions are appended after every event. Because the update methods move a sequencer
        // action to index 0 of the stored list, it comes first among the action entries here.
        for (int i = 0; i < sceneInfo.realmGet$action_cmd_Status_list().size(); i++) {
            // action cmd
            zwaveSceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getParameters(),
                    1);
        }
        return zwaveSceneAllInfoData;
    }

    public void updateSceneInfo(ZwaveSceneAllInfoData sceneData) {
        // Runs inside a Realm transaction so the rebuild in convert2SceneInfo commits as one unit.
        // When the row check throws inside the transaction, Realm cancels it and the stored scene
        // stays untouched.
        mRealm.executeTransaction(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults results = realm.where(SelectedSceneInfo.class).findAll();
                        if (results.isEmpty()) {
                            throw new RuntimeException("ZwaveSceneThenSeleteViewModel SelectedSceneInfo size = 0");
                        } else if (results.size() > 1) {
                            throw new RuntimeException("ZwaveSceneThenSeleteViewModel SelectedSceneInfo size > 1");
                        }

                        // The realm handed in is the one with the open write transaction.
                        // convert2SceneInfo needs it because generateSceneCmd creates managed
                        // objects, which Realm only permits during a write.
                        convert2SceneInfo(realm, ((SelectedSceneInfo) results.first()).getSceneInfo(), sceneData);
                    }
                });
    }

    public void updateHotkeyInfo(ZwaveSceneAllInfoData data) {
        // Uses the same transaction pattern for the selected hotkey: with zero or several
        // SelectedHotkeyInfo rows, the thrown exception cancels the transaction. The query uses
        // mRealm, the same instance the transaction runs on.
        mRealm.executeTransaction(realm -> {
            RealmResults results = mRealm.where(SelectedHotkeyInfo.class).findAll();
            if (results.isEmpty()) {
                throw new RuntimeException(" SelectedHotkeyInfo size = 0");
            } else if (results.size() > 1) {
                throw new RuntimeException(" SelectedHotkeyInfo size > 1");
            }

            HotkeyInfo hotkeyInfo = ((SelectedHotkeyInfo) results.first()).getSelectedHotkeyInfo();

            // Sequencer reordering must follow this call, because the rebuild clears actionList
            // and refills it in data's order, which would undo any earlier move.
            updateSceneToHotkeyInfo(hotkeyInfo, data);

            // 根據sequencer 調整排序
            checkAndChangeSequencer(hotkeyInfo);
        });
    }

    /**
     * Scans every action and remembers the index of the last one isSequencer accepts; only that
     * one moves to index 0, and the rest keep their relative order. Example: actions [A, S1, B,
     * S2], where S marks node 1 and room 255, give index 3 and become [S2, A, S1, B]. With no
     * match, the list is left as it was.
     */
    private void checkAndChangeSequencer(HotkeyInfo hotkeyInfo) {
        boolean hasSequencerActionCmd = false;
        int sequencerIndex = -1;

        // 判断是否有sequencer
        for (int i = 0; i < hotkeyInfo.realmGet$actionList().size(); i++) {
            if (isSequencer(hotkeyInfo.realmGet$actionList().get(i))) {
                hasSequencerActionCmd = true;
                sequencerIndex = i;
            }
        }

        // 有sequencer 就把sequencer 放在第一个
        if (hasSequencerActionCmd) hotkeyInfo.realmGet$actionList().move(sequencerIndex, 0);
    }


    /**
     * Recognizes a sequencer action only by node_id 1 together with room_id 255; no cmd class is
     * checked.
     */
    private boolean isSequencer(HotkeyActionInfo hai) {
        // normal sequencer
        return (hai.getNode_id() == 1 && hai.getRoom_id() == 255);
    }

    private void updateSceneToHotkeyInfo(HotkeyInfo hotkeyInfo, ZwaveSceneAllInfoData data) {
        // Fully replaces the hotkey's actions. action_count comes from the new list size, the old
        // list is cleared, and each CmdStatus becomes a new HotkeyActionInfo. data's events and
        // its and_or, compare and trigger_sec values are not written, and event_count stays as
        // stored. Adding the unmanaged HotkeyActionInfo copies it into Realm, which needs the
        // caller's open write transaction.
        hotkeyInfo.setAction_count(data.action_cmd_Status_list.size());

        hotkeyInfo.realmGet$actionList().clear();
        for (CmdStatus cmdData : data.action_cmd_Status_list) {
            HotkeyActionInfo info = new HotkeyActionInfo();
            info.setCamera_value(cmdData.camera_value);
            info.setRoom_id(cmdData.room_id);
            info.setNode_id(cmdData.node_id);
            info.setRemain_sec(cmdData.remain_sec);
            info.setCmd_class(cmdData.cmd_class);
            info.setCmd(cmdData.cmd);
            info.setCmdLen(cmdData.cmdLen);
            info.setParameters(cmdData.parameters);
            hotkeyInfo.realmGet$actionList().add(info);
        }
    }

    /**
     * Clears both lists first, so the rebuilt commands replace the old ones instead of being
     * appended. sceneID is never written, so the stored scene keeps its id whatever data.sceneID
     * holds. Counters such as num_event and num_action are copied from data, not recomputed from
     * the list sizes.
     */
    private void convert2SceneInfo(Realm realm, SceneInfo sceneInfo, ZwaveSceneAllInfoData data) {
        // clear old list data
        sceneInfo.realmGet$event_cmd_Status_list().clear();
        sceneInfo.realmGet$action_cmd_Status_list().clear();

        sceneInfo.setSceneName(data.sceneName);
        sceneInfo.setNum_event(data.num_event);
        sceneInfo.setNum_action(data.num_action);
        sceneInfo.setDisable(data.disable);
        sceneInfo.setScene_status(data.scene_status);
        sceneInfo.setTime_weekday_flag(data.time_weekday_flag);
        sceneInfo.setSchedule_method(data.schedule_method);
        sceneInfo.setStart_time(data.start_time);
        sceneInfo.setEnd_time(data.end_time);
        sceneInfo.setNum_cmds(data.num_cmds);
        sceneInfo.setSupport_notification_type(data.support_notification_type);
        sceneInfo.setSupport_switch_type(data.support_switch_type);
        sceneInfo.setSupport_sensor_type(data.support_sensor_type);
        sceneInfo.setSupport_other_type(data.support_other_type);
        sceneInfo.setAlarm_switch(data.alarm_switch);
        sceneInfo.setCurtain_support(data.curtain_support);
        sceneInfo.setSwitch_support(data.switch_support);
        sceneInfo.setIsMulti(data.isMulti);
        sceneInfo.setIsMultiLevel(data.isMultiLevel);
        sceneInfo.setIs_Red(data.is_Red);
        sceneInfo.setIs_Green(data.is_Green);
        sceneInfo.setIs_Blue(data.is_Blue);
        sceneInfo.setSupport_sensor(data.support_sensor);

        // Events and actions are each rebuilt in data's order. Afterwards only the action list is
        // reordered.
        for (CmdStatus cmdData : data.event_cmd_Status_list) {
            SceneCmdClass sc = generateSceneCmd(realm, cmdData);
            sceneInfo.realmGet$event_cmd_Status_list().add(sc);
        }

        for (CmdStatus cmdData : data.action_cmd_Status_list) {
            SceneCmdClass sc = generateSceneCmd(realm, cmdData);
            sceneInfo.realmGet$action_cmd_Status_list().add(sc);
        }

        // 根據sequencer 調整排序
        checkAndChangeSequencer(sceneInfo);


        // These sensor, color and mode fields are not part of either command list, so writing them
        // after the reorder does not affect it.
        sceneInfo.setColorful_power_on_off_status(data.colorful_power_on_off_status);
        sceneInfo.setTemperature_str(data.temperature_str);
        sceneInfo.setTemperature_scale(data.temperature_scale);
        sceneInfo.setHumidity_str(data.humidity_str);
        sceneInfo.setHumidity_scale(data.humidity_scale);
        sceneInfo.setLuminance_str(data.luminance_str);
        sceneInfo.setLuminance_scale(data.luminance_scale);
        sceneInfo.setCh4_str(data.ch4_str);
        sceneInfo.setCh4_scale(data.ch4_scale);
        sceneInfo.setTemperature_str_Thermostat(data.temperature_str_Thermostat);
        sceneInfo.setTemperature_scale_Thermostat(data.temperature_scale_Thermostat);
        sceneInfo.setFanPower(data.fanPower);
        sceneInfo.setAirStatus(data.airStatus);
        sceneInfo.setHouseMode(data.houseMode);
    }
    /**
     * Uses the same last-match-wins reordering as the HotkeyInfo overload, applied only to the
     * scene's action list. An event entry with node 1 and room 255 stays where it is.
     */
    private void checkAndChangeSequencer(SceneInfo sceneInfo) {
        boolean hasSequencerActionCmd = false;
        int sequencerIndex = -1;

        // 判断是否有sequencer
        for (int i = 0; i < sceneInfo.realmGet$action_cmd_Status_list().size(); i++) {
            if (isSequencer(sceneInfo.realmGet$action_cmd_Status_list().get(i))) {
                hasSequencerActionCmd = true;
                sequencerIndex = i;
            }
        }

        // 有sequencer 就把sequencer 放在第一个
        if (hasSequencerActionCmd) sceneInfo.getAction_cmd_Status_list().move(sequencerIndex, 0);
    }

    /**
     * Mirrors the hotkey rule: node_id 1 with room_id 255 marks a sequencer.
     */
    private boolean isSequencer(SceneCmdClass hai) {
        // normal sequencer
        return (hai.getNode_id() == 1 && hai.getRoom_id() == 255);
    }

    private SceneCmdClass generateSceneCmd(Realm realm, CmdStatus cmdData) {
        // Creates a managed SceneCmdClass in the given realm and copies every command field of
        // CmdStatus, including names, the sensor command length and device type data. Realm's
        // createObject only works inside a write transaction, so this must be reached through
        // updateSceneInfo.
        SceneCmdClass sceneCmdClass = realm.createObject(SceneCmdClass.class);
        sceneCmdClass.setRoom_id(cmdData.room_id);
        sceneCmdClass.setNode_id(cmdData.node_id);
        sceneCmdClass.setAnd_or(cmdData.and_or);
        sceneCmdClass.setCamera_value(cmdData.camera_value);
        sceneCmdClass.setRemain_sec(cmdData.remain_sec);
        sceneCmdClass.setCompare(cmdData.compare);
        sceneCmdClass.setTrigger_sec(cmdData.trigger_sec);
        sceneCmdClass.setNode_name(cmdData.node_name);
        sceneCmdClass.setRoom_name(cmdData.room_name);
        sceneCmdClass.setCmdLen(cmdData.cmdLen);
        sceneCmdClass.setCmdLen_sensor(cmdData.cmdLen_sensor);
        sceneCmdClass.setCmd_class(cmdData.cmd_class);
        sceneCmdClass.setCmd(cmdData.cmd);
        sceneCmdClass.setParameters(cmdData.parameters);
        sceneCmdClass.setGeneric(cmdData.generic);
        sceneCmdClass.setSpecific(cmdData.specific);
        sceneCmdClass.setDevice_support_type(cmdData.device_support_type);
        sceneCmdClass.setRouting_sensor_binary(cmdData.routing_sensor_binary);
        return sceneCmdClass;
    }

    public boolean getStatusIsHotKeyformSceneThenPageSouse() {
        // Reads the single PageSetting row and returns true for FROM_HOTKEY and false for
        // FROM_SCENE. Any other source value, or zero or several rows, throws RuntimeException.
        RealmResults results = mRealm.where(PageSetting.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
        }
        if(((PageSetting) results.first()).getSceneThenPageSouse()== PageSetting.SceneThenPageSource.FROM_HOTKEY){
            return true;
        }else if(((PageSetting) results.first()).getSceneThenPageSouse()== PageSetting.SceneThenPageSource.FROM_SCENE){
            return false;
        }else{
            throw new RuntimeException(" SceneThenPageSouse error");
        }
    }

    public Map<String, String[]> getDeviceInfoMap(){
        // Keys each SceneNodeMap by its node id as a decimal string, so node 12 gives key "12".
        // The value is six strings in fixed positions: name, notification type, routing sensor
        // binary, generic, specific and other type. Numbers become text by concatenation with "",
        // and a later row with the same node id replaces an earlier one.
        Map<String, String[]> infoMap = new HashMap<>();

        RealmResults<SceneNodeMap> results = mRealm.where(SceneNodeMap.class).findAll();

        for(SceneNodeMap data : results){
            String NodeName         = data.getNode_name();
            String SupportNoti      = data.getSupport_notification_type() + "";
            String SupportSendor    = data.getSupport_routing_sensor_binary() + "";
            String Generic          = data.getGeneric() + "";
            String Specific         = data.getSpecific() + "";
            String SupportOther     = data.getSupport_other_type() + "";

            String nodeId           = data.getNode_id() + "";
            String[] array = { NodeName, SupportNoti, SupportSendor, Generic, Specific, SupportOther};

            infoMap.put(nodeId, array);
        }

        return infoMap;
    }


    public Map<String, String[]> getRoomInfoMap(){
        // Follows the same scheme for rooms. The key is the room id as a string, and the value is
        // [room name, temperature node id, humidity node id, lux node id]; for duplicate room ids
        // the last row wins.
        Map<String, String[]> roomMap = new HashMap<>();

        RealmResults<SceneRoomMap> results = mRealm.where(SceneRoomMap.class).findAll();

        for(SceneRoomMap data : results){
            String room_name           = data.getRoom_name();
            String temperature_nodeId;
            String humi_nodeId;
            String lux_nodeId;
            temperature_nodeId      = data.getTemperature_nodeId()+"";
            humi_nodeId             = data.getHumi_nodeId()+"";
            lux_nodeId              = data.getLux_nodeId()+"";
            String room_id           = data.getRoom_id()+"";
            String[] array = {room_name, temperature_nodeId, humi_nodeId,lux_nodeId};
            roomMap.put(room_id, array);
        }

        return roomMap;
    }

    public ZwaveRoomInfoData getAllGroupInfo(){
        // Returns one container ZwaveRoomInfoData whose ZwaveRoomAllInfoDataArray holds one entry
        // per group of the selected camera, in stored order. The container's own room fields stay
        // as new sets them.
        ZwaveRoomInfoData zwaveRoomDatas = new ZwaveRoomInfoData();
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<GroupInfo> groupInfoList = selectCameraInfo.getCameraInfo().realmGet$groupInfoList().where().findAll();
        for (GroupInfo groupInfo : groupInfoList) {
            zwaveRoomDatas.ZwaveRoomAllInfoDataArray.add( groupToRoomData(groupInfo));
        }
        return zwaveRoomDatas;
    }



    private ZwaveRoomInfoData groupToRoomData(GroupInfo groupInfo) {
        // Maps a group onto the room type: group_id goes into room_id, and the node ids stored as
        // a byte array are widened to ints.
        ZwaveRoomInfoData zwaveRoomAllInfoData = new ZwaveRoomInfoData();
        zwaveRoomAllInfoData.room_id = groupInfo.getGroup_id();
        zwaveRoomAllInfoData.room_name = groupInfo.getRoom_name();
        zwaveRoomAllInfoData.cam_id = groupInfo.getCam_id();
        zwaveRoomAllInfoData.temp_node_id = groupInfo.getTemp_node_id();
        zwaveRoomAllInfoData.humi_node_id = groupInfo.getHumi_node_id();
        zwaveRoomAllInfoData.lux_node_id = groupInfo.getLux_node_id();
        zwaveRoomAllInfoData.reserved = groupInfo.getReserved();
        zwaveRoomAllInfoData.num_nodes = groupInfo.getNum_nodes();
        zwaveRoomAllInfoData.room_node_id = realmGroupNodeIdConvertToRoomData(groupInfo.getNode_id());
        zwaveRoomAllInfoData.room_count = groupInfo.getRoom_count();
        return zwaveRoomAllInfoData;
    }


    /**
     * Masks each byte with 0xFF so ids above 127 stay positive. For example, byte -1 gives 255,
     * byte -128 gives 128, and byte 7 stays 7.
     */
    public int[] realmGroupNodeIdConvertToRoomData(byte[] realmList) {
        int[] ary = new int[realmList.length];
        for (int i = 0; i < realmList.length; i++) {
            ary[i] = realmList[i] & 0xFF;
        }
        return ary;
    }

    /**
     * 判断room中是否有可以控制的设备
     * @param roomId
     * @return
     */
    public boolean checkRoomCanControlDevices(int roomId){
        // A roomId of 0 or less returns false without any query, as does a room id the selected
        // camera does not list.
        boolean result = false;
        if(roomId >0){
            RoomInfo roomInfo  = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$roomInfoList().where().equalTo("room_id",roomId).findFirst();
            if(roomInfo!=null){
                RealmList<RoomNodeIdArray> ary = roomInfo.getRoom_node_id();

                for(RoomNodeIdArray node_array : ary){
                    // Looks up each room node's device with a query that also tests cmdClassList
                    // for cmd class 0x25 or 0x26. Nodes that yield no device are skipped.
                    DeviceInfo deviceInfo =mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id",node_array.getNode_id()).
                            equalTo("cmdClassList.cmd_class",0x25).or().equalTo("node_id",node_array.getNode_id()).
                            equalTo("cmdClassList.cmd_class",0x26).findFirst();

                    if(deviceInfo!=null){
                        ZwaveAllInfoData zwNode = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                        // A device counts when checkCanControlDeviceType accepts its type and it
                        // has a 0x25 or 0x26 entry with none of the curtain, alarm, buzzer, wall
                        // switch or abus gateway support flags equal to 1. The empty if-branch
                        // skips entries that carry any of those flags.
                        if(checkCanControlDeviceType(zwNode)){
                            for(ZwaveAllInfoData.CmdStatus data : zwNode.cmd_Status_list){
                                if((data.cmd_class ==0x25) || (data.cmd_class ==0x26)){
                                    if ((data.support_curtain==1) || (data.support_alarm==1) || (data.support_buzzer==1)||
                                            (data.support_wall_switch==1)||(data.support_abus_gateway==1)){
                                    }else{
                                        result = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // Separately from the type check, a device for which
                        // DeviceUtil.hasMultiChannel is true makes the room count.
                        if(DeviceUtil.hasMultiChannel(zwNode)){
                            result = true;
                        }
                    }

                    // Stops at the first qualifying node. For nodes 3, 5 and 8 where node 5
                    // qualifies, node 8 is never queried.
                    if(result) break;
                }
            }
        }

        return result;
    }

    /**
     * 判断group中是否有可以控制的设备
     * @param groupId
     * @return
     */
    public boolean checkGroupCanControlDevices(int groupId){
        boolean result = false;
        // Runs the same test as checkRoomCanControlDevices, but takes node ids from the group's
        // byte array. A groupId of 0 or less, or an unknown group, returns false.
        if(groupId >0){
            GroupInfo groupInfo  = mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$groupInfoList().where().equalTo("group_id", groupId).findFirst();
            if(groupInfo!=null){
                byte[] ary = groupInfo.getNode_id();

                for(byte node_id : ary){
                    // Uses the same unsigned widening as realmGroupNodeIdConvertToRoomData, so a
                    // stored byte -1 is queried as node 255.
                    int intNodeId = node_id&0xff;
                    DeviceInfo deviceInfo =mRealm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", intNodeId).
                            equalTo("cmdClassList.cmd_class",0x25).or().equalTo("node_id",intNodeId).
                            equalTo("cmdClassList.cmd_class",0x26).findFirst();

                    if(deviceInfo!=null){
                        ZwaveAllInfoData zwNode = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
                        if(checkCanControlDeviceType(zwNode)){
                            for(ZwaveAllInfoData.CmdStatus data : zwNode.cmd_Status_list){
                                if((data.cmd_class ==0x25) || (data.cmd_class ==0x26)){
                                    if ((data.support_curtain==1) || (data.support_alarm==1) || (data.support_buzzer==1)||
                                            (data.support_wall_switch==1)||(data.support_abus_gateway==1)){
                                    }else{
                                        result = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if(DeviceUtil.hasMultiChannel(zwNode)){
                            result = true;
                        }
                    }

                    if(result) break;
                }
            }
        }

        return result;
    }

    private boolean checkCanControlDeviceType(ZwaveAllInfoData zwNode){
        // Returns true only for NORMAL or ABUS_DEVICE, comparing enum ordinal positions instead of
        // the constants themselves.
        if( (zwNode.device_type.ordinal()==AnotherGatewayType.NORMAL.ordinal()) ||
                (zwNode.device_type.ordinal()==AnotherGatewayType.ABUS_DEVICE.ordinal())){
            return true;
        }else{
            return false;
        }
    }



    /**
     * 给出 node_id， 判断是否有 adda dimming time ，有的话 返回true ，没有的话返回false
     * @param nodeId
     * @return
     */
    public boolean hasDimmingTime(int nodeId){
        // Returns false for a node with no device entry. Otherwise every cmd entry is walked and
        // the result is overwritten at each 0x26 entry, so the last one decides: a cmdLen of 5 or
        // more gives true. Example: 0x26 entries with cmdLen 3 then 6 give true, 6 then 3 give
        // false, and no 0x26 entry gives false.
        boolean result = false;
        ZwaveAllInfoData zwaveAllInfoData = null;
        zwaveAllInfoData = getDeviceInfoById(nodeId);
        if(zwaveAllInfoData==null){
            return result;
        }
        for(ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list){
            if(cmdStatus.cmd_class!=0x26)continue;
            if(cmdStatus.cmdLen<5){
                result = false;
            }else{
                result = true;
            }
        }

        return result;
    }

    /**
     * 计算 scene event 数量，cmd_class 0x60 的同一 node 只计一次，每次计为 2
     * @param runSceneCmdArray
     */
    public int getSceneEventSize(ArrayList<CmdStatus> runSceneCmdArray){
        // Traced example: entries [0x25 node 3, 0x60 node 5, 0x60 node 5, 0x60 node 7] give 1 + 2
        // + 0 + 2 = 5, and an empty list gives 0. The seen-node list only records 0x60 entries, so
        // a non-0x60 entry for the same node is still counted.
        int num_event= 0;
        List<Integer> EventNodeIds = new ArrayList<>();
        for(CmdStatus cmdStatus :runSceneCmdArray){
            if(cmdStatus.cmd_class != 0x60){
                num_event++;
            }else{
                if(EventNodeIds.contains(cmdStatus.node_id)==false){
                    if(cmdStatus.cmd_class == 0x60){
                        EventNodeIds.add(cmdStatus.node_id);
                        num_event+=2;
                    }
                }
            }
        }
        return num_event;
    }

}
