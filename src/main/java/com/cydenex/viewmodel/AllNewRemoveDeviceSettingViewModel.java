/*
 * Keeps the Z-Wave device list stored under the single selected camera in Realm in step with a
 * newly received list of ZwaveAllInfoData. Reads go from SelectCameraInfo to its CameraInfo, and
 * CameraInfoConverter and DeviceInfoConverter turn the results into app objects.
 * initDeviceInfosForRealm runs one transaction. It drops every SceneNodeMap and updates or inserts
 * each incoming device by node_id through addDeviceInfo and the generate helpers. It then rebuilds
 * one SceneNodeMap per node and deletes stored devices whose node_id is no longer present,
 * together with their matching push entries. One Realm instance, opened at construction, is shared
 * by all methods and closed in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Map;

public class AllNewRemoveDeviceSettingViewModel extends ViewModel {
    /**
     * A Realm instance can only be used on the thread that opened it, so calls into this view
     * model belong on the thread that constructed it.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    /**
     * Requires exactly one SelectCameraInfo row; zero rows or more than one row throw
     * RuntimeException instead of returning a camera.
     */
    public CameraData getCurrentCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();

        if (results.size() > 1) {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size > 1");
        } else if (results.isEmpty()) {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size = 0");
        } else {
            SelectCameraInfo target = results.first();
            return CameraInfoConverter.convertToCameraData(target.getCameraInfo());
        }
    }

    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm(){
        // Takes the first SelectCameraInfo without checking the count; with none stored, target is
        // null and the next line throws NullPointerException.
        SelectCameraInfo target = mRealm.where(SelectCameraInfo.class).findFirst();

        RealmList<DeviceInfo> zwaveInfoList = target.getCameraInfo().realmGet$deviceInfoList();
        // where().findAll() on the RealmList turns it into RealmResults, the form passed to
        // DeviceInfoConverter.
        RealmResults<DeviceInfo> deviceInfoList = zwaveInfoList.where().findAll();

        return DeviceInfoConverter.deviceInfoConverter(deviceInfoList);
    }

    public void initDeviceInfosForRealm(ArrayList<ZwaveAllInfoData> zwaveAllInfoDataList) {
        // executeTransaction commits when execute returns and rolls back if it throws, so a
        // failure partway through leaves the previous device list and scene map as they were.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ArrayList<Integer> nodeIdList = new ArrayList<>();

                // SceneNodeMap is rebuilt from scratch because initSceneNodeMap creates rows keyed
                // by node_id; an existing key would make createObject throw. Two incoming entries
                // with the same node_id still throw, and that rolls back the whole transaction.
                realm.delete(SceneNodeMap.class);

                for (ZwaveAllInfoData zwaveAllInfoData : zwaveAllInfoDataList) {
                    addDeviceInfo(realm, zwaveAllInfoData);
                    initSceneNodeMap(realm, zwaveAllInfoData);
                    // The collected ids decide below which stored devices are kept.
                    nodeIdList.add(zwaveAllInfoData.node_id);
                }

                // There's another case(DELETE ALL DEVICE) when nodeIdList.size() == 0.
                if (nodeIdList.size() == 0) {
                    // clear() on a RealmList only removes the links; the DeviceInfo rows and push
                    // entries are not deleted in this branch, unlike the branch below.
                    SelectCameraInfo selectCameraInfoReSource = realm.where(SelectCameraInfo.class).findFirst();
                    selectCameraInfoReSource.getCameraInfo().realmGet$deviceInfoList().clear();
                } else {
                    SelectCameraInfo selectCameraInfoReSource = realm.where(SelectCameraInfo.class).findFirst();
                    // Copied into a plain ArrayList first, because deleteFromRealm below removes
                    // objects from the managed list while the loop is still walking it.
                    ArrayList<DeviceInfo> deviceInfoList = new ArrayList<>(selectCameraInfoReSource.getCameraInfo().realmGet$deviceInfoList());

                    // A device is deleted only if its node_id matches no incoming id. Example:
                    // stored nodes 2, 5 and 7 with incoming 2 and 7 mark only node 5.
                    for (DeviceInfo info : deviceInfoList) {
                        boolean isDelDeviceInfo = true;
                        for (int newNodeId : nodeIdList) {
                            if (info.getNode_id() == newNodeId) {
                                isDelDeviceInfo = false;
                                break;
                            }
                        }

                        if (isDelDeviceInfo) {
                            SelectCameraInfo relateInfoResource = realm.where(SelectCameraInfo.class).findFirst();
                            // Only push entries with pushType 0 and pushId equal to this node_id
                            // are removed; entries of other push types with the same number stay.
                            RealmResults<?> relateInfoList = relateInfoResource
                                    .getCameraInfo().realmGet$zwavePushInfoList().where()
                                    .equalTo("pushType", 0).equalTo("pushId", info.getNode_id()).findAll();
                            relateInfoList.deleteAllFromRealm();

                            // Deleting the managed object also removes it from the camera's
                            // deviceInfoList.
                            info.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the DeviceInfo with this node_id under the selected camera and reuses it, or creates a
     * new one and appends it. Scalar fields are then overwritten and child objects are re-created
     * from the input. Must run inside a write transaction.
     */
    private void addDeviceInfo(Realm realm, ZwaveAllInfoData zwaveAllInfoData) {
        DeviceInfo managedDeviceInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo().realmGet$deviceInfoList()
                .where().equalTo("node_id", zwaveAllInfoData.node_id)
                .findFirst();

        DeviceInfo deviceInfo;
        if (managedDeviceInfo == null) {
            deviceInfo = realm.createObject(DeviceInfo.class);
            realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                    .realmGet$deviceInfoList().add(deviceInfo);
        } else {
            deviceInfo = managedDeviceInfo;
            // The four child lists are emptied so that a refresh replaces their entries instead of
            // appending to them.
            deviceInfo.realmGet$multiChannelDataMaps().clear();
            deviceInfo.realmGet$multi_status().clear();
            deviceInfo.realmGet$multiLevel_status().clear();
            deviceInfo.realmGet$cmdClassList().clear();
        }

        deviceInfo.setCapability(zwaveAllInfoData.capability);
        deviceInfo.setNumber_of_end_point(zwaveAllInfoData.security);
        deviceInfo.setInactive_hours(zwaveAllInfoData.inactive_hours);
        deviceInfo.setBasic(zwaveAllInfoData.basic);
        deviceInfo.setGeneric(zwaveAllInfoData.generic);
        deviceInfo.setSpecific(zwaveAllInfoData.specific);
        deviceInfo.setNode_id(zwaveAllInfoData.node_id);
        deviceInfo.setNode_name(zwaveAllInfoData.node_name);
        deviceInfo.setNum_cmds(zwaveAllInfoData.num_cmds);
        deviceInfo.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        deviceInfo.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        deviceInfo.setSupport_switch_type(zwaveAllInfoData.support_switch_type);
        deviceInfo.setSupport_sensor_type(zwaveAllInfoData.support_sensor_type);
        deviceInfo.setSupport_other_type(zwaveAllInfoData.support_other_type);
        deviceInfo.setIs_Red(zwaveAllInfoData.is_Red);
        deviceInfo.setIs_Green(zwaveAllInfoData.is_Green);
        deviceInfo.setIs_Blue(zwaveAllInfoData.is_Blue);
        deviceInfo.setIsMulti(zwaveAllInfoData.isMulti);
        deviceInfo.setIsMultiLevel(zwaveAllInfoData.isMultiLevel);
        deviceInfo.setManufacturerId(zwaveAllInfoData.manufacturerId);
        deviceInfo.setHasWakeupFunc(zwaveAllInfoData.hasWakeupFunc);
        deviceInfo.setMinWakeupTime(zwaveAllInfoData.minWakeupTime);
        deviceInfo.setMaxWakeupTime(zwaveAllInfoData.maxWakeupTime);
        deviceInfo.setDefWakeupTime(zwaveAllInfoData.defWakeupTime);
        deviceInfo.setStepWakeupTime(zwaveAllInfoData.stepWakeupTime);
        deviceInfo.setThemostatSetpointTempValue(zwaveAllInfoData.themostatSetpointTempValue);

        // Adds one MultiChannelDataMap per map entry, in the map's iteration order.
        for (Map.Entry<Integer, String> multiChannelData : zwaveAllInfoData.multi_channel_name.entrySet()) {
            MultiChannelDataMap channelDataMap = generateMultiName(realm, multiChannelData);
            deviceInfo.realmGet$multiChannelDataMaps().add(channelDataMap);
        }

        // isMulti serves as the binary channel count, with one entry per index from 0 to
        // isMulti-1. For example, isMulti 3 stores switches 0, 1 and 2. multi_status must hold at
        // least isMulti values or the array read throws.
        for (int i=0; i < zwaveAllInfoData.isMulti; i++) {
            deviceInfo.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveAllInfoData.multi_status[i], i));
        }

        // Same scheme as above: isMultiLevel sets how many levels are read from
        // multi_level_status, and each is numbered by its index.
        for (int i=0; i < zwaveAllInfoData.isMultiLevel; i++) {
            deviceInfo.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveAllInfoData.multi_level_status[i], i));
        }

        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
            CmdClassInfo cmdClassInfo = generateCmdClass(realm, cmdStatus);
            deviceInfo.realmGet$cmdClassList().add(cmdClassInfo);
        }

        deviceInfo.setTemperature_str(zwaveAllInfoData.temperature_str);
        deviceInfo.setTemperature_scale(zwaveAllInfoData.temperature_scale);
        deviceInfo.setHumidity_str(zwaveAllInfoData.humidity_str);
        deviceInfo.setHumidity_scale(zwaveAllInfoData.humidity_scale);
        deviceInfo.setLuminance_str(zwaveAllInfoData.luminance_str);
        deviceInfo.setLuminance_scale(zwaveAllInfoData.luminance_scale);

        deviceInfo.setTemperature_str_Thermostat(zwaveAllInfoData.temperature_str_Thermostat);
        deviceInfo.setTemperature_scale_Thermostat(zwaveAllInfoData.temperature_scale_Thermostat);

        deviceInfo.setFanPower(zwaveAllInfoData.fanPower);
        deviceInfo.setAirStatus(zwaveAllInfoData.airStatus);

    }

    /**
     * Each generate helper creates a managed object with realm.createObject inside the caller's
     * transaction, copies the fields and returns the object so the caller can link it into a list.
     */
    private MultiChannelDataMap generateMultiName(Realm realm, Map.Entry<Integer, String> multiChannelData) {
        MultiChannelDataMap channelDataMap = realm.createObject(MultiChannelDataMap.class);
        channelDataMap.setKey(multiChannelData.getKey());
        channelDataMap.setValue(multiChannelData.getValue());
        return channelDataMap;
    }

    private MultiChannelLevel generateLevelStatus(Realm realm, int levelStatus, int index) {
        MultiChannelLevel channelLevelStatus = realm.createObject(MultiChannelLevel.class);
        channelLevelStatus.setSwitchNo(index);
        channelLevelStatus.setLevel(levelStatus);
        return channelLevelStatus;
    }

    private MultiChannelBinary generateSwitchStatus(Realm realm, boolean status, int index) {
        MultiChannelBinary multiChannelBinary = realm.createObject(MultiChannelBinary.class);
        multiChannelBinary.setSwitchNo(index);
        multiChannelBinary.setStatus(status);
        return multiChannelBinary;
    }

    private CmdClassInfo generateCmdClass(Realm realm, ZwaveAllInfoData.CmdStatus cmdStatus) {
        CmdClassInfo cmdClassInfo = realm.createObject(CmdClassInfo.class);
        cmdClassInfo.setCmdLen(cmdStatus.cmdLen);
        cmdClassInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        cmdClassInfo.setCmd_class(cmdStatus.cmd_class);
        cmdClassInfo.setCmd(cmdStatus.cmd);
        cmdClassInfo.setParameters(cmdStatus.parameters);
        cmdClassInfo.setGeneric(cmdStatus.generic);
        cmdClassInfo.setSpecific(cmdStatus.specific);
        cmdClassInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
        cmdClassInfo.setCmd_on_off_status(cmdStatus.cmd_on_off_status);
        cmdClassInfo.setDevice_support_type(cmdStatus.device_support_type);
        return cmdClassInfo;
    }

    private void initSceneNodeMap(Realm realm, ZwaveAllInfoData zwaveAllInfoData) {
        // node_id is passed as the primary key, which is why the caller deletes every SceneNodeMap
        // before this runs.
        SceneNodeMap sceneNodeMap = realm.createObject(SceneNodeMap.class, zwaveAllInfoData.node_id);
        sceneNodeMap.setNode_name(zwaveAllInfoData.node_name);
        sceneNodeMap.setSupport_notification_type(zwaveAllInfoData.support_notification_type);
        sceneNodeMap.setSupport_routing_sensor_binary(zwaveAllInfoData.support_routing_sensor_binary);
        sceneNodeMap.setSupport_other_type(zwaveAllInfoData.support_other_type);
        sceneNodeMap.setGeneric(zwaveAllInfoData.generic);
        sceneNodeMap.setSpecific(zwaveAllInfoData.specific);
    }

    @Override
    protected void onCleared() {
        // Closes the instance opened at construction before the base cleanup runs.
        mRealm.close();
        super.onCleared();
    }
}
