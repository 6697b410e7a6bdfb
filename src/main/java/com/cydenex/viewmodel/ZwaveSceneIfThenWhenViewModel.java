/*
 * Serves a scene "if/then/when" editor by reading and writing one Realm database instance held for
 * the life of the ViewModel. Lookups for devices, rooms and groups go through the single
 * SelectCameraInfo row, so they see only the selected camera's data, while getDeviceInfoMap and
 * getRoomInfoMap read every SceneNodeMap and SceneRoomMap row. The scene being edited is the
 * SceneInfo of the one SelectedSceneInfo row: getSelectSceneInfoFromRealm copies it into a plain
 * ZwaveSceneAllInfoData, and updateSceneInfo writes such an object back inside a write
 * transaction, replacing its event and action command lists. Several helpers answer device
 * questions, such as dimming support or a thermostat on/off flag, from the stored command-class
 * data.
 */
package com.cydenex.viewmodel;

import android.util.Log;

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
import com.cydenex.viewmodel.models.group.GroupInfo;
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
import java.util.Map;

public class ZwaveSceneIfThenWhenViewModel extends ViewModel {
    /**
     * Opened when the ViewModel is constructed, on that thread. Realm instances are
     * thread-confined, so every method here must run on the constructing thread. The instance
     * stays open until onCleared.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    @Override
    protected void onCleared() {
        // Closed before the superclass cleanup. After this point any method that queries mRealm
        // fails, because the instance is closed.
        mRealm.close();
        super.onCleared();
    }

    /**
     * Finds the group with this id in the selected camera's group list and returns its room name.
     * Returns an empty string when no group matches, and throws when more than one group has the
     * id.
     */
    public String getGroupNameByGroupId(int group_id){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        RealmResults<GroupInfo> tempResults = cameraInfo.realmGet$groupInfoList().where().equalTo("group_id", group_id).findAll();

        if(tempResults.isEmpty())
            return "";
        else if(tempResults.size() > 1)
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel getGroupNameByGroupId size > 1");
        else{
            // The results are known to be non-empty here. A null first element still maps to the
            // empty string rather than to an exception.
            if(tempResults.first() != null)
                return tempResults.first().getRoom_name();
            else
                return "";
        }
    }


    /**
     * Unlike the findFirst-based lookups in this class, this method insists on exactly one
     * SelectCameraInfo row. It throws on zero rows or on duplicates, and only then converts the
     * camera through CameraInfoConverter.
     */
    public CameraData getCurrentCameraDataFromRealm(){
        CameraData cameraData = null;

        RealmResults<SelectCameraInfo> tempResults = mRealm.where(SelectCameraInfo.class).findAll();
        if(tempResults.isEmpty())
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        else if(tempResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        }
        else {
            SelectCameraInfo selectCameraInfo = tempResults.first();
            CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
            cameraData = CameraInfoConverter.convertToCameraData(cameraInfo);
        }

        return cameraData;
    }

    /**
     * where().findAll() turns the camera's RealmList into RealmResults, the form
     * DeviceInfoConverter takes. The converter receives every device of the selected camera,
     * unfiltered.
     */
    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm(){
        ArrayList<ZwaveAllInfoData> allInfoDataArrayList;
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
        allInfoDataArrayList = DeviceInfoConverter.deviceInfoConverter(cameraInfo.realmGet$deviceInfoList().where().findAll());
        return allInfoDataArrayList;
    }

    /**
     * The list is final so the anonymous Transaction can fill it. executeTransaction runs the
     * callback synchronously, so the list is complete when it is returned. An exception thrown
     * inside the callback cancels the transaction and propagates to the caller.
     */
    public ArrayList<ZwaveRoomInfoData> getCurrentRoomInfoFromRealm(){
        final ArrayList<ZwaveRoomInfoData> roomInfoDataArrayList = new ArrayList<>();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
                CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
                RealmList<RoomInfo> roomInfoList = cameraInfo.realmGet$roomInfoList();

                // A missing room list is an error. An empty list is not, and simply yields an
                // empty result.
                if(roomInfoList == null)
                    throw new RuntimeException("RoomInfo data isn't exist");
                for(RoomInfo roomInfo : roomInfoList){
                    roomInfoDataArrayList.add(convertToRoomData(roomInfo));
                }
            }
        });
        return roomInfoDataArrayList;
    }

    /**
     * Returns false when the selected camera has no device with this node id. Otherwise the answer
     * rests only on DeviceUtil's check of that device's manufacturer id.
     */
    public boolean isZXT600(int node_id){
        ZwaveAllInfoData device = getDeviceInfo(node_id);

        if(device != null){
            return DeviceUtil.isZXT600(device.manufacturerId);
        }

        return false;
    }

    /**
     * When several devices share a node id, only the first match is converted. Returns null when
     * there is none, and callers such as isZXT600 rely on that null.
     */
    public ZwaveAllInfoData getDeviceInfo(int node_id) {
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        RealmResults<DeviceInfo> deviceInforesult = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findAll();

        if(deviceInforesult == null || deviceInforesult.size() == 0)
            return null;

        return DeviceInfoConverter.SingleDeviceInfoConverter(deviceInforesult.first());
    }

    /**
     * Copies the room fields one by one into the plain data object. The node-id list is flattened
     * to an int array so the result no longer depends on the Realm object.
     */
    private ZwaveRoomInfoData convertToRoomData(RoomInfo roomInfo){
        ZwaveRoomInfoData zwaveRoomInfoData = new ZwaveRoomInfoData();

        zwaveRoomInfoData.room_id = roomInfo.getRoom_id();
        zwaveRoomInfoData.room_name = roomInfo.getRoom_name();
        zwaveRoomInfoData.cam_id = roomInfo.getCam_id();
        zwaveRoomInfoData.temp_node_id = roomInfo.getTemp_node_id();
        zwaveRoomInfoData.humi_node_id = roomInfo.getHumi_node_id();
        zwaveRoomInfoData.lux_node_id = roomInfo.getLux_node_id();
        zwaveRoomInfoData.reserved = roomInfo.getReserved();
        zwaveRoomInfoData.num_nodes = roomInfo.getNum_nodes();
        zwaveRoomInfoData.room_node_id = realmRoomNodeIdConvertToRoomData(roomInfo.getRoom_node_id());
        zwaveRoomInfoData.room_count = roomInfo.getRoom_count();

        return zwaveRoomInfoData;
    }

    /**
     * Keeps the list order. For example, entries with node ids 5, 7 and 9 give {5, 7, 9}, and an
     * empty list gives a zero-length array.
     */
    private int[] realmRoomNodeIdConvertToRoomData(RealmList<RoomNodeIdArray> data){
        int[] nodeArray = new int[data.size()];
        for(int i = 0; i < data.size(); i++){
            nodeArray[i] = data.get(i).getNode_id();
        }
        return nodeArray;
    }

    /**
     * Requires exactly one SelectedSceneInfo row and throws on zero or more than one. This is the
     * same rule updateSceneInfo applies before it writes.
     */
    public ZwaveSceneAllInfoData getSelectSceneInfoFromRealm() {
        RealmResults<SelectedSceneInfo> tempResults = mRealm.where(SelectedSceneInfo.class).findAll();
        if(tempResults.isEmpty())
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        else if(tempResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        }

        SceneInfo sceneInfo = tempResults.first().getSceneInfo();
        ZwaveSceneAllInfoData sceneAllInfoData = convertToSceneData(sceneInfo);

        return sceneAllInfoData;
    }

    /**
     * Scalar fields are copied first. Each stored command is then replayed through
     * create_event_action_obj with eleven stored fields, and the last argument tells which list it
     * joins: 0 for events, 1 for actions. Fields that generateSceneCmd stores, such as node_name,
     * room_name, generic, specific and cmdLen_sensor, are not among the arguments passed here.
     */
    private ZwaveSceneAllInfoData convertToSceneData(SceneInfo sceneInfo){
        ZwaveSceneAllInfoData sceneAllInfoData = new ZwaveSceneAllInfoData();

        sceneAllInfoData.sceneID = sceneInfo.getSceneID();
        sceneAllInfoData.sceneName =sceneInfo.getSceneName();
        sceneAllInfoData.disable = sceneInfo.getDisable();
        sceneAllInfoData.scene_status = sceneInfo.getScene_status();
        sceneAllInfoData.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        sceneAllInfoData.schedule_method =sceneInfo.getSchedule_method();
        sceneAllInfoData.start_time =sceneInfo.getStart_time();
        sceneAllInfoData.end_time = sceneInfo.getEnd_time();
        sceneAllInfoData.num_cmds = sceneInfo.getNum_cmds();
        sceneAllInfoData.support_notification_type = sceneInfo.getSupport_notification_type();
        sceneAllInfoData.support_switch_type = sceneInfo.getSupport_switch_type();
        sceneAllInfoData.support_sensor_type = sceneInfo.getSupport_sensor_type();
        sceneAllInfoData.support_other_type = sceneInfo.getSupport_other_type();
        sceneAllInfoData.alarm_switch = sceneInfo.getAlarm_switch();
        sceneAllInfoData.curtain_support =sceneInfo.isCurtain_support();
        sceneAllInfoData.switch_support = sceneInfo.isSwitch_support();
        sceneAllInfoData.isMulti = sceneInfo.getIsMulti();
        sceneAllInfoData.isMultiLevel = sceneInfo.getIsMultiLevel();
        sceneAllInfoData.is_Red = sceneInfo.getIs_Red();
        sceneAllInfoData.is_Green = sceneInfo.getIs_Green();
        sceneAllInfoData.is_Blue = sceneInfo.getIs_Blue();
        sceneAllInfoData.support_sensor = sceneInfo.getSupport_sensor();
        sceneAllInfoData.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();
        sceneAllInfoData.temperature_str =sceneInfo.getTemperature_str();
        sceneAllInfoData.temperature_scale =sceneInfo.getTemperature_scale();
        sceneAllInfoData.humidity_str =sceneInfo.getHumidity_str();
        sceneAllInfoData.humidity_scale =sceneInfo.getHumidity_scale();
        sceneAllInfoData.luminance_str =sceneInfo.getLuminance_str();
        sceneAllInfoData.luminance_scale =sceneInfo.getLuminance_scale();
        sceneAllInfoData.ch4_str = sceneInfo.getCh4_str();
        sceneAllInfoData.ch4_scale =sceneInfo.getCh4_scale();
        sceneAllInfoData.temperature_str_Thermostat =sceneInfo.getTemperature_str_Thermostat();
        sceneAllInfoData.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        sceneAllInfoData.fanPower =sceneInfo.getFanPower();
        sceneAllInfoData.airStatus =sceneInfo.getAirStatus();
        sceneAllInfoData.houseMode =sceneInfo.getHouseMode();

        // Logs the stored event count, so it can be compared with the count logged after the loop,
        // which comes from the converted list.
        Log.e("Eric", "sceneInfo.event_cmd_Status_list.size() = " + sceneInfo.realmGet$event_cmd_Status_list().size());
        for(int i = 0; i < sceneInfo.realmGet$event_cmd_Status_list().size(); i++){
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
                    0
            );
        }
        // The size read here is the list that create_event_action_obj filled, not the stored Realm
        // list.
        Log.i("Eric", "sceneAllInfoData.event size = " + sceneAllInfoData.event_cmd_Status_list.size());

        Log.e("Eric", "sceneInfo.action_cmd_Status_list.size() = " + sceneInfo.realmGet$action_cmd_Status_list().size());
        for(int i = 0; i < sceneInfo.realmGet$action_cmd_Status_list().size(); i++){
            sceneAllInfoData.create_event_action_obj(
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
                    1
                    );
        }

        // num_event and num_action are taken from the stored Realm lists, not from the lists built
        // above, so the two counts can differ only if create_event_action_obj skips or adds
        // entries.
        sceneAllInfoData.num_event = sceneInfo.realmGet$event_cmd_Status_list().size();
        sceneAllInfoData.num_action = sceneInfo.realmGet$action_cmd_Status_list().size();
        Log.i("Eric", "sceneAllInfoData.action size = " + sceneAllInfoData.action_cmd_Status_list.size());

        return sceneAllInfoData;
    }

    /**
     * Writes the edited scene back to the single selected scene row, inside one write transaction.
     * If that row is missing or duplicated, the throw cancels the transaction, so nothing is
     * partly written.
     */
    public void updateSceneInfo(ZwaveSceneAllInfoData zwaveSceneAllInfoData){
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SelectedSceneInfo> tempInfoResult = realm.where(SelectedSceneInfo.class)
                        .findAll();
                if(tempInfoResult.isEmpty())
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size = 0");
                else if(tempInfoResult.size() > 1) {
                    throw new RuntimeException("ZwaveSceneIfSeleteViewModel TempSceneInfo size > 1");
                }

                // The SceneInfo is updated in place, so it keeps its identity, including sceneID,
                // which convert2SceneInfo never sets.
                SceneInfo sceneInfo = tempInfoResult.first().getSceneInfo();

                // update data to realm
                convert2SceneInfo(realm, sceneInfo, zwaveSceneAllInfoData);
            }
        });
    }

    /**
     * Both command lists are emptied first, so the incoming commands replace the stored ones
     * instead of being appended. num_event and num_action are set from the sizes of the incoming
     * lists. This method must run inside a write transaction, because it mutates managed objects
     * and creates new ones.
     */
    private void convert2SceneInfo(Realm realm, SceneInfo sceneInfo, ZwaveSceneAllInfoData sceneAllInfoData){
        sceneInfo.realmGet$event_cmd_Status_list().clear();
        sceneInfo.realmGet$action_cmd_Status_list().clear();

        sceneInfo.setSceneName(sceneAllInfoData.sceneName);
        sceneInfo.setNum_event(sceneAllInfoData.event_cmd_Status_list.size());
        sceneInfo.setNum_action(sceneAllInfoData.action_cmd_Status_list.size());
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

        sceneInfo.setCurtain_support(sceneAllInfoData.curtain_support);
        sceneInfo.setSwitch_support(sceneAllInfoData.switch_support);
        sceneInfo.setIsMulti(sceneAllInfoData.isMulti);
        sceneInfo.setIsMultiLevel(sceneAllInfoData.isMultiLevel);
        sceneInfo.setIs_Red(sceneAllInfoData.is_Red);
        sceneInfo.setIs_Green(sceneAllInfoData.is_Green);
        sceneInfo.setIs_Blue(sceneAllInfoData.is_Blue);
        sceneInfo.setSupport_sensor(sceneAllInfoData.support_sensor);
        // Each incoming command becomes a new managed SceneCmdClass, created by generateSceneCmd
        // and appended in the same order. For example, three incoming events leave exactly three
        // entries in the stored event list.
        for(ZwaveSceneAllInfoData.CmdStatus cmdStatus : sceneAllInfoData.event_cmd_Status_list)
            sceneInfo.realmGet$event_cmd_Status_list().add(generateSceneCmd(realm, cmdStatus));
        for(ZwaveSceneAllInfoData.CmdStatus cmdStatus : sceneAllInfoData.action_cmd_Status_list)
            sceneInfo.realmGet$action_cmd_Status_list().add(generateSceneCmd(realm, cmdStatus));

        // The sensor and thermostat value/scale pairs are written after the lists. The order
        // carries no dependency, because every setter writes its own field.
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
     * realm.createObject only works inside an active write transaction. Here it is reached only
     * through convert2SceneInfo from updateSceneInfo's transaction. The new object is managed, so
     * each setter writes straight into the database.
     */
    private SceneCmdClass generateSceneCmd(Realm realm, ZwaveSceneAllInfoData.CmdStatus cmdStatus){
        SceneCmdClass sceneCmdClass = realm.createObject(SceneCmdClass.class);

        sceneCmdClass.setRoom_id(cmdStatus.room_id);
        sceneCmdClass.setNode_id(cmdStatus.node_id);
        sceneCmdClass.setAnd_or(cmdStatus.and_or);
        sceneCmdClass.setCamera_value(cmdStatus.camera_value);
        sceneCmdClass.setRemain_sec(cmdStatus.remain_sec);
        sceneCmdClass.setCompare(cmdStatus.compare);
        sceneCmdClass.setTrigger_sec(cmdStatus.trigger_sec);
        sceneCmdClass.setNode_name(cmdStatus.node_name);
        sceneCmdClass.setRoom_name(cmdStatus.room_name);
        sceneCmdClass.setCmdLen(cmdStatus.cmdLen);
        sceneCmdClass.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        sceneCmdClass.setCmd_class(cmdStatus.cmd_class);
        sceneCmdClass.setCmd(cmdStatus.cmd);
        sceneCmdClass.setParameters(cmdStatus.parameters);
        sceneCmdClass.setGeneric(cmdStatus.generic);
        sceneCmdClass.setSpecific(cmdStatus.specific);
        sceneCmdClass.setDevice_support_type(cmdStatus.device_support_type);
        sceneCmdClass.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);

        return sceneCmdClass;
    }

    /**
     * Maps each node id, as a decimal string, to six strings in this order: name, notification
     * type, routing sensor binary, generic, specific, other type. For example, node 12 becomes key
     * "12". If two rows share a node id, the later one in the results replaces the earlier.
     */
    public Map<String, String[]> getDeviceInfoMap(){
        Map<String, String[]> map = new HashMap<> ();
        RealmResults<SceneNodeMap> rList	= mRealm.where(SceneNodeMap.class).findAll();
        String[]	stringList;

        for(SceneNodeMap snm : rList){
            // A new array is allocated for each row, so map entries never share an array.
            stringList = new String[6];
            stringList[0] = snm.getNode_name();
            stringList[1] = ""+snm.getSupport_notification_type();
            stringList[2] = ""+snm.getSupport_routing_sensor_binary();
            stringList[3] = ""+snm.getGeneric();
            stringList[4] = ""+snm.getSpecific();
            stringList[5] = ""+snm.getSupport_other_type();
            map.put(""+snm.getNode_id(), stringList);
        }
        return map;
    }

    /**
     * Maps each room id, as a decimal string, to four strings in this order: name, temperature
     * node, humidity node, lux node. A later row with the same room id overwrites the earlier one.
     */
    public Map<String, String[]> getRoomInfoMap(){
        Map<String, String[]> map = new HashMap<> ();
        RealmResults<SceneRoomMap> rList	= mRealm.where(SceneRoomMap.class).findAll();
        String[]	stringList;

        for(SceneRoomMap srm : rList){
            stringList = new String[4];
            stringList[0] = srm.getRoom_name();
            stringList[1] = ""+srm.getTemperature_nodeId();
            stringList[2] = ""+srm.getHumi_nodeId();
            stringList[3] = ""+srm.getLux_nodeId();
            map.put(""+srm.getRoom_id(), stringList);
        }
        return map;
    }

    /**
     * Scans every converted device of the selected camera, so each call reconverts the full device
     * list.
     */
    public boolean hasDimmingTime(int node_id){
        ArrayList<ZwaveAllInfoData> allInfoDataArrayList = getCurrentDeviceInfoFromRealm();

        if(allInfoDataArrayList.size() == 0)
            return false;

        // Stays false when the node has no 0x26 entry. For example, two 0x26 entries with cmdLen 5
        // and then 2 give false, and 2 then 5 give true.
        boolean hasDimming = false;
        // the last matching 0x26 command of the node decides the result
        for(ZwaveAllInfoData allInfoData : allInfoDataArrayList){
            if(allInfoData.node_id == node_id){
                for(ZwaveAllInfoData.CmdStatus cmdStatus : allInfoData.cmd_Status_list){
                    if(cmdStatus.cmd_class == 0x26)
                        hasDimming = cmdStatus.cmdLen > 3 ? true : false;
                }
            }
        }

        return hasDimming;
    }

    /**
     * Counts the scene events the way this method defines them. Duplicate 96 entries for the same
     * node add nothing. For example, class 96 on node 3, class 96 on node 3 again, class 37 on
     * node 4 and class 96 on node 5 give 2 + 0 + 1 + 2 = 5. An empty list gives 0.
     */
    public int getSceneEventSize(ArrayList<ZwaveSceneAllInfoData.CmdStatus> event_cmd_Status_list){
        int event_size = 0;
        ArrayList<Integer> nodeListWithCverrideClass = new ArrayList<>();

        // command class 96 counts as two events, once per node
        for(ZwaveSceneAllInfoData.CmdStatus cmd_Status : event_cmd_Status_list){
            if(cmd_Status.cmd_class == 96){
                // The repeated class check is already guaranteed by the enclosing if. Only the
                // contains test decides whether this node is counted.
                if(nodeListWithCverrideClass.contains(cmd_Status.node_id) == false && cmd_Status.cmd_class == 96){
                    nodeListWithCverrideClass.add(cmd_Status.node_id);
                    event_size += 2;
                }
            }else{
                event_size++;
            }
        }

        return event_size;
    }

    /**
     * Finds the first device with this node id in the selected camera and returns the
     * thermostatHasOnOff flag of its converted form. Returns false when no such device exists.
     */
    public boolean isSetPointThermostat(int node_id){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();

        return deviceInfo != null ? DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo).thermostatHasOnOff : false;
    }

    /**
     * Walks from the selected camera to the device and then to its first command-class entry with
     * class 0x72, returning false at any missing or invalid step. Only the parameters of that
     * entry reach DeviceUtil's device-or-gateway test.
     */
    public boolean checkIsAbusDevice(int node_id){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        // isValid is false for an object that has been deleted or whose Realm has been closed.
        // This guard stops later getters from reading such an object.
        if(cameraInfo == null || !cameraInfo.isValid())
            return false;

        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();

        if(deviceInfo == null || !deviceInfo.isValid())
            return false;

        // Only the first 0x72 entry is examined, even if the device lists that class more than
        // once.
        CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x72).findFirst();

        if(cmdClassInfo == null || !cmdClassInfo.isValid())
            return false;

        return DeviceUtil.isABUSGatewayOrDevices(cmdClassInfo.getParameters());
    }

    /**
     * Follows the same camera, device and 0x72 lookup as checkIsAbusDevice, with the same false
     * returns. The stored parameters go to DeviceUtil's gateway-only test.
     */
    public boolean checkIsAbusGateway(int node_id){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        if(cameraInfo == null || !cameraInfo.isValid())
            return false;

        DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", node_id).findFirst();

        if(deviceInfo == null || !deviceInfo.isValid())
            return false;

        CmdClassInfo cmdClassInfo = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x72).findFirst();

        if(cmdClassInfo == null || !cmdClassInfo.isValid())
            return false;

        return DeviceUtil.isABUSGateway(cmdClassInfo.getParameters());
    }
}
