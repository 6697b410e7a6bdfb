/*
 * Reads the single selected camera and the single selected scene from Realm, copies their objects
 * into plain data holders (camera, device, room and scene data), and writes an edited scene back
 * inside one transaction. One Realm instance, opened when the view model is built and closed in
 * onCleared, is shared by every method, so all calls must come from the thread that built it and
 * must come before it is cleared. Both selections are treated as single-row tables: the readers
 * that count rows throw unless exactly one row exists, while the others take the first row without
 * counting. Helper queries answer per-node questions about dimming length, multi-channel pairs and
 * whether every trigger device passes a manufacturer check.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class ZwaveSceneIfSeleteViewModel extends ViewModel {
    /**
     * Opened on the thread that constructs the view model; Realm instances are confined to that
     * thread, and this one stays open until onCleared.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    @Override
    protected void onCleared() {
        // After closing, any RealmResults or managed objects obtained through this instance can no
        // longer be read, so no method here may be called once the view model is cleared.
        mRealm.close();
        super.onCleared();
    }
    //get camera info
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> realmResults = mRealm.where(SelectCameraInfo.class).findAll();
        // Requires exactly one SelectCameraInfo row: zero rows and two or more rows both throw, so
        // a missing or duplicated selection fails loudly instead of an arbitrary camera being
        // picked.
        if (realmResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedCameraInfo size = 0");
        }
        int realmSize = realmResults.size();
        if (realmSize > 1) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedCameraInfo size > 1");
        }
        CameraInfo curRealmCamInfo = realmResults.first().getCameraInfo();
        return CameraInfoConverter.convertToCameraData(curRealmCamInfo);
    }
    /**
     * Runs during construction after mRealm is assigned, because field initializers execute top to
     * bottom; building the view model therefore throws unless exactly one camera is selected.
     */
    private CameraData cd = getCurrentCameraDataFromRealm();

    //get device info
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm() {
        // findFirst returns null when nothing is selected, so this relies on the selection
        // existing; construction already required exactly one row at that time.
        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo curRealmCamInfo = realmResults.getCameraInfo();

        // Querying the linked list with no conditions yields every device of the selected camera
        // as live results, which the converter turns into plain objects.
        RealmResults<DeviceInfo> deviceInfoList = curRealmCamInfo.realmGet$deviceInfoList().where().findAll();
        return DeviceInfoConverter.deviceInfoConverter(deviceInfoList);
    }
    //get room Info
    public ArrayList<ZwaveRoomInfoData> getCurrentRoomInfoFromRealm() {
        ArrayList<ZwaveRoomInfoData> result = new ArrayList<ZwaveRoomInfoData>();


        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo curRealmCamInfo = realmResults.getCameraInfo();
        RealmList<RoomInfo> roomList = curRealmCamInfo.realmGet$roomInfoList();

        // A null room list throws, while an empty list returns an empty result; otherwise each
        // room is converted in list order.
        if (roomList != null) {
            for (RoomInfo roomInfo : roomList) {
                ZwaveRoomInfoData roomInfoData = convertToRoomData(roomInfo);
                result.add(roomInfoData);
            }
        } else {
            throw new RuntimeException("RoomInfo data isn't exist");
        }

        return result;
    }


    /**
     * Copies each room field one to one; only the node id list changes shape, from linked Realm
     * objects to an int array.
     */
    private ZwaveRoomInfoData convertToRoomData (RoomInfo roomInfo) {
        ZwaveRoomInfoData roomData = new ZwaveRoomInfoData();
        roomData.room_id = roomInfo.getRoom_id();
        roomData.room_name = roomInfo.getRoom_name();
        roomData.cam_id = roomInfo.getCam_id();
        roomData.temp_node_id = roomInfo.getTemp_node_id();
        roomData.humi_node_id = roomInfo.getHumi_node_id();
        roomData.lux_node_id = roomInfo.getLux_node_id();
        roomData.reserved = roomInfo.getReserved();
        roomData.num_nodes = roomInfo.getNum_nodes();
        roomData.room_node_id = realmRoomNodeIdConvertToRoomData(roomInfo.getRoom_node_id());
        roomData.room_count = roomInfo.getRoom_count();

        return roomData;
    }


    /**
     * Sizes the array to the list and fills it in order, so a list whose entries hold node ids 3
     * and 7 gives {3, 7}; an empty list gives a zero-length array.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> roomNodeIdArrays) {
        int[] roomNodeIdSet = new int[roomNodeIdArrays.size()];

        for (int i = 0 ; i < roomNodeIdArrays.size(); i++) {
            roomNodeIdSet[i] = roomNodeIdArrays.get(i).getNode_id();
        }
        return roomNodeIdSet;
    }

    //get scene info
    public ZwaveSceneAllInfoData getSelectSceneInfoFromRealm() {

        RealmResults<SelectedSceneInfo> realmResults = mRealm.where(SelectedSceneInfo.class).findAll();
        // Same exactly-one rule as the camera reader, applied to the selected scene.
        if (realmResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedSceneInfo size = 0");
        }
        int realmSize = realmResults.size();
        if (realmSize > 1) {
            throw new RuntimeException("ZwaveSceneIfSeleteViewModel SelectedSceneInfo size > 1");
        }
        SceneInfo selectSceneInfo = realmResults.first().getSceneInfo();
        return convertToSceneData(selectSceneInfo);
    }

    /**
     * Copies the scalar scene fields, then rebuilds the trigger and action command lists on the
     * holder through create_event_action_obj.
     */
    private ZwaveSceneAllInfoData convertToSceneData(SceneInfo sceneInfo) {
        ZwaveSceneAllInfoData sceneAllInfoData = new ZwaveSceneAllInfoData();

        sceneAllInfoData.sceneID = sceneInfo.getSceneID();
        sceneAllInfoData.sceneName = sceneInfo.getSceneName();
        sceneAllInfoData.num_event = sceneInfo.getNum_event();
        sceneAllInfoData.num_action = sceneInfo.getNum_action();
        sceneAllInfoData.disable = sceneInfo.getDisable();
        sceneAllInfoData.scene_status = sceneInfo.getScene_status();
        sceneAllInfoData.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        sceneAllInfoData.schedule_method = sceneInfo.getSchedule_method();
        sceneAllInfoData.start_time = sceneInfo.getStart_time();
        sceneAllInfoData.end_time = sceneInfo.getEnd_time();
        sceneAllInfoData.num_cmds = sceneInfo.getNum_cmds();
        sceneAllInfoData.support_notification_type = sceneInfo.getSupport_notification_type();
        sceneAllInfoData.support_switch_type = sceneInfo.getSupport_switch_type();
        sceneAllInfoData.support_sensor_type = sceneInfo.getSupport_sensor_type();
        sceneAllInfoData.support_other_type = sceneInfo.getSupport_other_type();
        sceneAllInfoData.alarm_switch = sceneInfo.getAlarm_switch();

        //setting the varable which representing this scene contain device types
        sceneAllInfoData.curtain_support = sceneInfo.isCurtain_support();
        sceneAllInfoData.switch_support = sceneInfo.isSwitch_support();
        sceneAllInfoData.isMulti = sceneInfo.getIsMulti();
        sceneAllInfoData.isMultiLevel = sceneInfo.getIsMultiLevel();
        sceneAllInfoData.is_Red = sceneInfo.getIs_Red();
        sceneAllInfoData.is_Green = sceneInfo.getIs_Green();
        sceneAllInfoData.is_Blue = sceneInfo.getIs_Blue();
        sceneAllInfoData.support_sensor = sceneInfo.getSupport_sensor();
        sceneAllInfoData.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();

        //sensor LastValue
        sceneAllInfoData.temperature_str = sceneInfo.getTemperature_str();
        sceneAllInfoData.temperature_scale = sceneInfo.getTemperature_scale();
        sceneAllInfoData.humidity_str = sceneInfo.getHumidity_str();
        sceneAllInfoData.humidity_scale = sceneInfo.getHumidity_scale();
        sceneAllInfoData.luminance_str = sceneInfo.getLuminance_str();
        sceneAllInfoData.luminance_scale = sceneInfo.getLuminance_scale();
        sceneAllInfoData.ch4_str = sceneInfo.getCh4_str();
        sceneAllInfoData.ch4_scale = sceneInfo.getCh4_scale();

        //sensor (temperature) of Central Air
        sceneAllInfoData.temperature_str_Thermostat = sceneInfo.getTemperature_str_Thermostat();
        sceneAllInfoData.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        sceneAllInfoData.fanPower = sceneInfo.getFanPower();
        sceneAllInfoData.airStatus = sceneInfo.getAirStatus();
        sceneAllInfoData.houseMode = sceneInfo.getHouseMode();

        //Trigger cmd
        int eventIdx = 0;
        // Each trigger entry passes eleven of its stored values plus eventIdx, which stays 0, so
        // every trigger call receives 0; node and room names and the other fields written by
        // generateSceneCmd are not read back here.
        for (int i = 0; i < sceneInfo.realmGet$event_cmd_Status_list().size(); i++) {
            sceneAllInfoData.create_event_action_obj(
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
                    eventIdx
            );
        }
        //Action cmd
        int actionIdx = 0;
        // Action entries pass the same eleven values, but the last argument is actionIdx + 1,
        // which is 1 for every action, so the holder receives 0 for triggers and 1 for actions.
        for (int j = 0; j < sceneInfo.realmGet$action_cmd_Status_list().size(); j++) {
            sceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getRoom_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getNode_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getAnd_or(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getCamera_value(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getRemain_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getCompare(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getTrigger_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getCmdLen(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getCmd_class(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getCmd(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(j).getParameters(),
                    actionIdx + 1
            );
        }

        return sceneAllInfoData;
    }

    /**
     * Writes the edited scene into the one selected scene inside executeTransaction; if any step
     * throws, including the row-count checks, Realm cancels the transaction and rethrows, so no
     * partial update is committed.
     */
    public void updateSceneInfo(ZwaveSceneAllInfoData sceneData) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //get real data from Realm
                RealmResults<SelectedSceneInfo> realmResults = realm.where(SelectedSceneInfo.class).findAll();

                if (realmResults.isEmpty()) {
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size = 0");
                }
                int realmSize = realmResults.size();
                if (realmSize > 1) {
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size > 1");
                }
                // Updates the existing managed scene in place rather than creating a new one, so
                // its sceneID and its link from the selection are kept.
                SceneInfo curSceneInfo = realmResults.first().getSceneInfo();

                convert2SceneInfo(realm, curSceneInfo, sceneData);

            }
        });
    }

    private void convert2SceneInfo(Realm realm, SceneInfo sceneInfo, ZwaveSceneAllInfoData sceneAllInfoData) {
        // Both command lists are emptied first so the loops below replace the stored commands
        // instead of appending to them.
        sceneInfo.realmGet$action_cmd_Status_list().clear();
        sceneInfo.realmGet$event_cmd_Status_list().clear();

        // sceneID is not copied, so the holder cannot change the key of the stored scene.
        sceneInfo.setSceneName(sceneAllInfoData.sceneName);
        sceneInfo.setNum_event(sceneAllInfoData.num_event);
        sceneInfo.setNum_action(sceneAllInfoData.num_action);
        sceneInfo.setDisable(sceneAllInfoData.disable);
        sceneInfo.setScene_status(sceneAllInfoData.scene_status);
        sceneInfo.setTime_weekday_flag(sceneAllInfoData.time_weekday_flag);
        sceneInfo.setSchedule_method(sceneAllInfoData.schedule_method);
        sceneInfo.setStart_time(sceneAllInfoData.start_time);
        sceneInfo.setEnd_time(sceneAllInfoData.end_time);
        sceneInfo.setNum_cmds(sceneAllInfoData.num_cmds);
        sceneInfo.setSupport_notification_type(sceneAllInfoData.support_notification_type);
        sceneInfo.setSupport_switch_type(sceneAllInfoData.support_switch_type);
        sceneInfo.setSupport_sensor_type(sceneAllInfoData.support_sensor_type);
        sceneInfo.setSupport_other_type(sceneAllInfoData.support_other_type);
        sceneInfo.setAlarm_switch(sceneAllInfoData.alarm_switch);
        //setting the varable which representing this scene contain device types
        sceneInfo.setCurtain_support(sceneAllInfoData.curtain_support);
        sceneInfo.setSwitch_support(sceneAllInfoData.switch_support);
        sceneInfo.setIsMulti(sceneAllInfoData.isMulti);
        sceneInfo.setIsMultiLevel(sceneAllInfoData.isMultiLevel);
        sceneInfo.setIs_Red(sceneAllInfoData.is_Red);
        sceneInfo.setIs_Green(sceneAllInfoData.is_Green);
        sceneInfo.setIs_Blue(sceneAllInfoData.is_Blue);
        sceneInfo.setSupport_sensor(sceneAllInfoData.support_sensor);

        //Trigger cmd
        for (ZwaveSceneAllInfoData.CmdStatus curCmd : sceneAllInfoData.event_cmd_Status_list) {
            // Each trigger command becomes a new managed SceneCmdClass, appended in the holder's
            // list order.
            sceneInfo.realmGet$event_cmd_Status_list().add(generateSceneCmd(realm, curCmd));
        }
        isIFOnlyHasABUSDevice();
        //Action cmd
        for (ZwaveSceneAllInfoData.CmdStatus curCmd : sceneAllInfoData.action_cmd_Status_list) {
            // Action commands are rebuilt the same way after the trigger list, again in holder
            // order.
            sceneInfo.realmGet$action_cmd_Status_list().add(generateSceneCmd(realm, curCmd));
        }

        sceneInfo.setColorful_power_on_off_status(sceneAllInfoData.colorful_power_on_off_status);

        sceneInfo.setTemperature_str(sceneAllInfoData.temperature_str);
        sceneInfo.setTemperature_scale(sceneAllInfoData.temperature_scale);
        sceneInfo.setHumidity_str(sceneAllInfoData.humidity_str);
        sceneInfo.setHumidity_scale(sceneAllInfoData.humidity_scale);
        sceneInfo.setLuminance_str(sceneAllInfoData.luminance_str);
        sceneInfo.setLuminance_scale(sceneAllInfoData.luminance_scale);
        sceneInfo.setCh4_str(sceneAllInfoData.ch4_str);
        sceneInfo.setCh4_scale(sceneAllInfoData.ch4_scale);
        sceneInfo.setTemperature_str_Thermostat(sceneAllInfoData.temperature_str_Thermostat);
        sceneInfo.setTemperature_scale_Thermostat(sceneAllInfoData.temperature_scale_Thermostat);
        sceneInfo.setFanPower(sceneAllInfoData.fanPower);
        sceneInfo.setAirStatus(sceneAllInfoData.airStatus);
        sceneInfo.setHouseMode(sceneAllInfoData.houseMode);
    }

    /**
     * realm.createObject works only inside a write transaction; here it always runs under the
     * transaction opened by updateSceneInfo. Every CmdStatus field the store keeps is copied,
     * including names, sensor length and the generic and specific types.
     */
    private SceneCmdClass generateSceneCmd(Realm realm, ZwaveSceneAllInfoData.CmdStatus curCmd) {
        SceneCmdClass scc = realm.createObject(SceneCmdClass.class);
        scc.setRoom_id(curCmd.room_id);
        scc.setNode_id(curCmd.node_id);
        scc.setAnd_or(curCmd.and_or);
        scc.setCamera_value(curCmd.camera_value);
        scc.setRemain_sec(curCmd.remain_sec);
        scc.setCompare(curCmd.compare);
        scc.setTrigger_sec(curCmd.trigger_sec);
        scc.setNode_name(curCmd.node_name);
        scc.setRoom_name(curCmd.room_name);
        scc.setCmdLen(curCmd.cmdLen);
        scc.setCmdLen_sensor(curCmd.cmdLen_sensor);
        scc.setCmd_class(curCmd.cmd_class);
        scc.setCmd(curCmd.cmd);
        scc.setParameters(curCmd.parameters);
        scc.setGeneric(curCmd.generic);
        scc.setSpecific(curCmd.specific);
        scc.setDevice_support_type(curCmd.device_support_type);
        scc.setRouting_sensor_binary(curCmd.routing_sensor_binary);
        return scc;
    }

    /*@Description
    判斷該裝置是否有Dimming Time設備類型
    @Param
    int nodeId
    @Return
    判斷裝置是否有DimmingTime
    */
    public boolean hasDimmingTime(int nodeId){
        boolean checkSpecialModule = false;
        // Loads every device of the selected camera as plain objects, then scans only those whose
        // node_id equals nodeId; an empty device list returns false at once.
        ArrayList<ZwaveAllInfoData> deviceInfo = getCurrentDeviceInfoFromRealm();
        if(deviceInfo.size() == 0){
            return checkSpecialModule;
        }
        for(ZwaveAllInfoData data : deviceInfo){
            if(data.node_id != nodeId){
                continue;
            }

            for(ZwaveAllInfoData.CmdStatus cmdStatus : data.cmd_Status_list){
                switch (cmdStatus.cmd_class){
                    case 0x26:
                        // For each 0x26 command class entry the flag is overwritten with cmdLen >
                        // 3, so the last such entry decides: cmdLen 4 gives true, and entries of 4
                        // then 2 give false. No matching node or no 0x26 entry leaves it false.
                        checkSpecialModule = (cmdStatus.cmdLen > 0x03);
                        break;

                    default:
                        break;
                }
            }
        }

        return checkSpecialModule;
    }

    public ZwaveAllInfoData getDeviceInfo(int nodeId){

        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo curRealmCamInfo = realmResults.getCameraInfo();

        RealmResults<DeviceInfo> deviceInfoList = curRealmCamInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id",nodeId).findAll();
        // Takes the first device with the node id; when none matches, first() on the empty results
        // throws.
        return DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfoList.first());
    }

    public boolean isIFOnlyHasABUSDevice(){
        RealmResults<SelectedSceneInfo> selectedSceneInfos = mRealm.where(SelectedSceneInfo.class).findAll();

        // Same exactly-one rule for the selected scene; a null or invalid scene then gives false,
        // while an empty trigger list gives true because the loop never runs.
        if(selectedSceneInfos.isEmpty()){
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        }
        int realmSize = selectedSceneInfos.size();
        if(realmSize > 1){
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SceneInfo sceneInfo = selectedSceneInfos.first().getSceneInfo();
        if(sceneInfo == null || !sceneInfo.isValid()){
            return false;
        }

        boolean ifOnlyHasABUS_DEV = true;

        final int SIZE = sceneInfo.realmGet$event_cmd_Status_list().size();
        if(SIZE > 0){
            for(SceneCmdClass scc: sceneInfo.realmGet$event_cmd_Status_list()){

                // A trigger passes this gate only when camera_value <= 0 and either room_id <= 0
                // or node_id is non-zero; e.g. room 0, node 5, camera value 0 passes, while room 2
                // with node 0, or any camera value above 0, makes the result false.
                if(!((scc.getRoom_id() <= 0 || scc.getNode_id() != 0) && scc.getCamera_value() <= 0)){
                    ifOnlyHasABUS_DEV = false;
                    break;
                }

                // The camera and the device are looked up again for each trigger; a missing or
                // invalid camera, or a node id with no device, makes the result false.
                SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
                CameraInfo curRealmCamInfo = realmResults.getCameraInfo();

                if(curRealmCamInfo== null || !curRealmCamInfo.isValid()){
                    ifOnlyHasABUS_DEV=false;
                    break;
                }

                int node_id = scc.getNode_id();
                DeviceInfo device = curRealmCamInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();

                if(device == null || !device.isValid()){
                    ifOnlyHasABUS_DEV = false;
                    break;
                }
                // 0x72: manufacturer specific command class
                CmdClassInfo cmdClass = device.realmGet$cmdClassList().where().equalTo("cmd_class", 0x72).findFirst();
                // If the device has the 0x72 class, its parameters decide the result through
                // DeviceUtil; a device without that class leaves the flag true, because the loop
                // breaks as soon as it turns false, so such a device counts as passing.
                if(cmdClass!=null && cmdClass.isValid()){
                    byte[] parameters = cmdClass.getParameters();
                    ifOnlyHasABUS_DEV = DeviceUtil.isABUSGatewayOrDevices(parameters);
                }
                // Stops at the first failing device, so one failing trigger makes the whole result
                // false.
                if(!ifOnlyHasABUS_DEV){
                    break;
                }
            }
        }

        return ifOnlyHasABUS_DEV;
    }

    public boolean checkMultiChannelDataIsVaild(int nodeId,int channel1,int channel2){

        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo curRealmCamInfo = realmResults.getCameraInfo();

        RealmResults<DeviceInfo> deviceInfoList = curRealmCamInfo.realmGet$deviceInfoList().where()
                .equalTo("node_id",nodeId).findAll();


        if(deviceInfoList.size()>0){
            DeviceInfo deviceInfo = deviceInfoList.first();

            // Only the first device with the node id is examined, and only its 0x60 command class
            // entries; no device or no such entry falls through to false.
            RealmResults<CmdClassInfo> cmdClassInfoList =  deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class",0x60).findAll();

            for(CmdClassInfo info:cmdClassInfoList){

                byte[] data = info.getParameters();

                // Masking with 0xff reads each byte as 0 to 255, so a stored byte -1 compares as
                // 255; parameters must hold at least three bytes or indexing throws. The first
                // entry matching both channels returns true.
                if ((data[0]& 0xff) == channel1 && (data[2]& 0xff) == channel2) {
                    return true;
                }
            }
        }

        return false;
    }
}
