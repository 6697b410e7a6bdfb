/*
 * Keeps the device list under the currently selected camera in Realm in step with device records
 * passed in. Records arrive in two ways. initDevice takes raw GSSc message bytes, parses them into
 * DeviceInfo objects and merges them by node id. initDeviceInfosForRealm takes a list of
 * ZwaveAllInfoData and also rebuilds the SceneNodeMap table. Both can delete stored devices whose
 * node ids were not reported. Every lookup goes through the single SelectCameraInfo row, and the
 * existDeviceId list carries node ids across successive initDevice calls.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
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
import java.util.List;
import java.util.Map;

public class AllNewAddDeviceSettingViewModel extends ViewModel
{
    private Realm mRealm;
    /**
     * Node ids seen by initDevice since the last call with clearList true; checkNotExistDevice
     * keeps only the stored devices whose id appears here. Duplicates do no harm because the list
     * is only searched.
     */
    private ArrayList<Integer> existDeviceId = new ArrayList<>();

    public AllNewAddDeviceSettingViewModel()
    {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Requires exactly one SelectCameraInfo row and throws RuntimeException for zero or several;
     * it then converts that row's CameraInfo into CameraData.
     */
    public CameraData getCurrentCameraDataFromRealm()
    {
        RealmResults<SelectCameraInfo> selectCameraInfoList = mRealm.where(SelectCameraInfo.class).findAll();

        if(selectCameraInfoList.size() > 1)
        {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size > 1");
        }
        else if(selectCameraInfoList.isEmpty())
        {
            throw new RuntimeException("AllNewAddDeviceSettingViewModel SelectedCameraInfo size = 0");
        }
        else
        {
            SelectCameraInfo selectCameraInfo = selectCameraInfoList.first();
            return CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo());
        }
    }

    public ArrayList<ZwaveAllInfoData> getCurrentDeviceInfoFromRealm()
    {
        // findFirst returns null when no camera is selected, so callers must have one selected;
        // the device list is read with an unfiltered query.
        SelectCameraInfo cameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        return DeviceInfoConverter.deviceInfoConverter(cameraInfo.getCameraInfo().realmGet$deviceInfoList().where().findAll());
    }

    /**
     * Parses one GSSc message and merges its device records into the selected camera. clearList
     * true starts a new id collection and skips pruning. clearList false adds to the ids already
     * collected and, after the write commits, deletes every stored device not among them. For
     * example, ids 2 and 5 from a first call with true, then id 7 from a second call with false,
     * leave only devices 2, 5 and 7.
     */
    public void initDevice(byte[] data, boolean clearList)
    {
        if(clearList)
        {
            existDeviceId.clear();
        }

        // executeTransaction runs the lambda synchronously and commits it before returning, so the
        // pruning below sees these writes.
        mRealm.executeTransaction(r -> {

            GSScMessage reviceMsg = new GSScMessage(data);
            for (TLV aTLV : reviceMsg.getTlvs())
            {
                // A 0xf9 TLV wraps a version-two TLV array; inside it, types 0xcf and 0xf0 are
                // each treated as one device record, and other inner types are ignored.
                if (aTLV.getType() == 0xf9) //249
                {
                    SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
                    // Without a valid CameraInfo the whole 0xf9 block is skipped, while the
                    // remaining TLVs of the message are still processed.
                    if(cameraInfo != null && cameraInfo.isValid())
                    {
                        TLVArray tlvArray = new TLVArray(aTLV.getBuffer(), TLV.VERSION.TWO);

                        for (TLV array_tlv : tlvArray)
                        {
                            if (array_tlv.getType() == 0xcf) //207
                            {
                                saveDeviceInfoToRealm(cameraInfo, array_tlv.getBuffer(), r);
                            }
                            else if (array_tlv.getType() == 0xf0) //240
                            {
                                saveDeviceInfoToRealm(cameraInfo, array_tlv.getBuffer(), r);
                            }
                        }
                    }

                }
                else if(aTLV.getType() == 0xdd && aTLV.getLength() >= 4)
                {
                    // Only a 0xdd TLV of at least 4 bytes reaches here; shorter ones are dropped
                    // silently.
                    PhoneIPInfo.getInstance().setPublicIp(aTLV.getBuffer());
                }
            }
        });

        if(!clearList)
        {
            checkNotExistDevice();
        }
    }

    /**
     * Parses the buffer into an unmanaged DeviceInfo and records its node id. It then either
     * updates the stored device with the same node_id in place, or appends the parsed object to
     * the camera's list, which makes Realm copy it into the database.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] aTLV_Buffer, Realm r)
    {
        if (cameraInfo != null)
        {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.parseData(aTLV_Buffer);
            // Recorded before the lookup, so new and already-known devices both count as existing
            // when pruning.
            existDeviceId.add(deviceInfo.getNode_id());//set exist device

            DeviceInfo tempDeviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", deviceInfo.getNode_id()).findFirst();

            if (tempDeviceInfo != null)
            {
                //update deviceinfo
                if(tempDeviceInfo.getNode_name() == null || !tempDeviceInfo.getNode_name().equals(deviceInfo.getNode_name()))
                {
                    tempDeviceInfo.setNode_name(deviceInfo.getNode_name());
                }

                // Each scalar field is written only when it differs; the end state is the same as
                // copying every field.
                if(tempDeviceInfo.getInactive_hours() != deviceInfo.getInactive_hours())
                {
                    tempDeviceInfo.setInactive_hours(deviceInfo.getInactive_hours());
                }

                if(tempDeviceInfo.getBasic() != deviceInfo.getBasic())
                {
                    tempDeviceInfo.setBasic(deviceInfo.getBasic());
                }

                if(tempDeviceInfo.getCapability() != deviceInfo.getCapability())
                {
                    tempDeviceInfo.setCapability(deviceInfo.getCapability());
                }

                if(tempDeviceInfo.getGeneric() != deviceInfo.getGeneric())
                {
                    tempDeviceInfo.setGeneric(deviceInfo.getGeneric());
                }

                if(tempDeviceInfo.getSpecific() != deviceInfo.getSpecific())
                {
                    tempDeviceInfo.setSpecific(deviceInfo.getSpecific());
                }

                if(tempDeviceInfo.getNum_cmds() != deviceInfo.getNum_cmds())
                {
                    tempDeviceInfo.setNum_cmds(deviceInfo.getNum_cmds());
                }

                if(tempDeviceInfo.getNumber_of_end_point() != deviceInfo.getNumber_of_end_point())
                {
                    tempDeviceInfo.setNumber_of_end_point(deviceInfo.getNumber_of_end_point());
                }

                if(tempDeviceInfo.getSupport_switch_type() != deviceInfo.getSupport_switch_type())
                {
                    tempDeviceInfo.setSupport_switch_type(deviceInfo.getSupport_switch_type());
                }

                if(tempDeviceInfo.getSupport_sensor_type() != deviceInfo.getSupport_sensor_type())
                {
                    tempDeviceInfo.setSupport_sensor_type(deviceInfo.getSupport_sensor_type());
                }

                if(tempDeviceInfo.getSupport_notification_type() != deviceInfo.getSupport_notification_type())
                {
                    tempDeviceInfo.setSupport_notification_type(deviceInfo.getSupport_notification_type());

                }

                if(tempDeviceInfo.getSupport_routing_sensor_binary() != deviceInfo.getSupport_routing_sensor_binary())
                {
                    tempDeviceInfo.setSupport_routing_sensor_binary(deviceInfo.getSupport_routing_sensor_binary());
                }

                if(tempDeviceInfo.getSupport_other_type() != deviceInfo.getSupport_other_type())
                {
                    tempDeviceInfo.setSupport_other_type(deviceInfo.getSupport_other_type());
                }

                // The command class list is replaced rather than merged: the old entries are
                // deleted from Realm and the parsed ones added, so repeated updates do not
                // accumulate duplicate commands.
                if(tempDeviceInfo.realmGet$cmdClassList() == null)
                {
                    tempDeviceInfo.realmSet$cmdClassList(new RealmList<>());
                }
                else
                {
                    tempDeviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                    tempDeviceInfo.realmGet$cmdClassList().clear();
                }

                tempDeviceInfo.realmGet$cmdClassList().addAll(deviceInfo.realmGet$cmdClassList());
            }
            else
            {
                cameraInfo.realmGet$deviceInfoList().add(deviceInfo);
            }
        }
    }

    /**
     * Runs in its own transaction on a separately opened default Realm, which it closes
     * afterwards. When ids were collected, it deletes every device of the selected camera whose
     * node id is not listed. When none were collected, it empties the camera's device list. A
     * NullPointerException, such as one caused by no selected camera, is printed, and the
     * transaction still commits.
     */
    private void checkNotExistDevice()
    {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {

            try
            {
                Log.i("DeviceTest", "checkNotExistDevice: size = " + existDeviceId.size());

                if(existDeviceId.size() > 0)
                {
                    SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
                    // Iterates over a plain copy because deleteFromRealm on an element would
                    // otherwise change the managed list during the loop.
                    List<DeviceInfo> temp = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());

                    for(DeviceInfo deviceInfo : temp)
                    {
                        boolean isExist = false;

                        for(Integer deviceId : existDeviceId)
                        {
                            if(deviceId == deviceInfo.getNode_id())
                            {
                                isExist = true;
                                break;
                            }
                        }

                        if(!isExist)
                        {
                            deviceInfo.deleteFromRealm();
                        }
                    }
                }
                else
                {
                    SelectCameraInfo selectCameraInfo = r.where(SelectCameraInfo.class).findFirst();
                    CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
                    // clear only unlinks the devices from the list; unlike the other branch, it
                    // deletes no DeviceInfo objects.
                    cameraInfo.realmGet$deviceInfoList().clear();
                }
            }
            catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        });

        realm.close();
    }

    /**
     * Replaces the selected camera's devices with the given list in one transaction. Each entry is
     * created or overwritten by node_id, and a fresh SceneNodeMap row is made for it. Stored
     * devices absent from the list are deleted together with their push entries of pushType 0. If
     * any step throws, the whole transaction rolls back.
     */
    public void initDeviceInfosForRealm(ArrayList<ZwaveAllInfoData> ZwaveAllInfoDataArray)
    {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                //store node_id list for remove not in list device info
                ArrayList<Integer> nodeIdList = new ArrayList<>();

                // SceneNodeMap rows are created with node_id as primary key, so the table is
                // emptied first; creating a row with an existing key throws, which means two input
                // entries with the same node_id still roll back everything.
                realm.delete(SceneNodeMap.class);

                for (ZwaveAllInfoData zwaveData : ZwaveAllInfoDataArray)
                {
                    addDeviceInfo(realm, zwaveData);
                    initSceneNodeMap(realm, zwaveData);
                    nodeIdList.add(zwaveData.node_id);
                }

                // An empty input only unlinks the devices from the list; no DeviceInfo or push
                // entries are deleted.
                if(nodeIdList.size() == 0)
                {

                    SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                    selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().clear();
                }
                else
                {
                    SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                    List<DeviceInfo> temp = new ArrayList<>(selectCameraInfo.getCameraInfo().realmGet$deviceInfoList());

                    for(DeviceInfo deviceInfo : temp)
                    {
                        boolean deleteDevice = true;

                        for(Integer id : nodeIdList)
                        {
                            if(deviceInfo.getNode_id() == id)
                            {
                                deleteDevice = false;
                                break;
                            }
                        }

                        if(deleteDevice)
                        {
                            selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                            // Push entries for this node (pushType 0, pushId equal to the node id)
                            // are removed before the device itself, while its node id can still be
                            // read.
                            selectCameraInfo.getCameraInfo().realmGet$zwavePushInfoList().where().equalTo("pushType", 0).equalTo("pushId", deviceInfo.getNode_id()).findAll().deleteAllFromRealm();

                            deviceInfo.deleteFromRealm();
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds the device with this node_id among the selected camera's devices, or creates a managed
     * one and appends it, then overwrites its fields from zwaveData. It must run inside a write
     * transaction because it creates objects.
     */
    private void addDeviceInfo(Realm realm, ZwaveAllInfoData zwaveData)
    {
        SelectCameraInfo selectedCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
        DeviceInfo info = selectedCameraInfo.getCameraInfo().realmGet$deviceInfoList().where().equalTo("node_id", zwaveData.node_id).findFirst();

        if(info == null)
        {
            info = realm.createObject(DeviceInfo.class);
            selectedCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
            selectedCameraInfo.getCameraInfo().realmGet$deviceInfoList().add(info);
        }
        else
        {
            // The four child lists are emptied so the loops below rebuild them instead of
            // appending to old entries; clear only unlinks the old child objects.
            info.realmGet$multiChannelDataMaps().clear();
            info.realmGet$multi_status().clear();
            info.realmGet$multiLevel_status().clear();
            info.realmGet$cmdClassList().clear();
        }

        info.setCapability(zwaveData.capability);
        info.setNumber_of_end_point(zwaveData.security);
        info.setInactive_hours(zwaveData.inactive_hours);
        info.setBasic(zwaveData.basic);
        info.setGeneric(zwaveData.generic);
        info.setSpecific(zwaveData.specific);
        info.setNode_id(zwaveData.node_id);
        info.setNode_name(zwaveData.node_name);
        info.setNum_cmds(zwaveData.num_cmds);
        info.setSupport_notification_type(zwaveData.support_notification_type);
        info.setSupport_routing_sensor_binary(zwaveData.support_routing_sensor_binary);
        info.setSupport_switch_type(zwaveData.support_switch_type);
        info.setSupport_sensor_type(zwaveData.support_sensor_type);
        info.setSupport_other_type(zwaveData.support_other_type);
        info.setIs_Red(zwaveData.is_Red);
        info.setIs_Green(zwaveData.is_Green);
        info.setIs_Blue(zwaveData.is_Blue);
        info.setIsMulti(zwaveData.isMulti);
        info.setIsMultiLevel(zwaveData.isMultiLevel);
        info.setManufacturerId(zwaveData.manufacturerId);
        info.setHasWakeupFunc(zwaveData.hasWakeupFunc);
        info.setMinWakeupTime(zwaveData.minWakeupTime);
        info.setMaxWakeupTime(zwaveData.maxWakeupTime);
        info.setDefWakeupTime(zwaveData.defWakeupTime);
        info.setStepWakeupTime(zwaveData.stepWakeupTime);
        info.setThemostatSetpointTempValue(zwaveData.themostatSetpointTempValue);

        for(Map.Entry<Integer, String> entry : zwaveData.multi_channel_name.entrySet())
        {
            info.realmGet$multiChannelDataMaps().add(generateMultiName(realm, entry));
        }
        //multi status
        for(int a = 0; a < zwaveData.isMulti; a++)
        {
            // isMulti is used as a count: multi_status must hold at least that many entries, and
            // switch numbers start at 0, so isMulti 3 yields switches 0, 1 and 2.
            info.realmGet$multi_status().add(generateSwitchStatus(realm, zwaveData.multi_status[a], a));
        }
        //multi level status
        for(int a = 0; a < zwaveData.isMultiLevel; a++)
        {
            // Likewise, multi_level_status needs at least isMultiLevel entries, numbered from 0.
            info.realmGet$multiLevel_status().add(generateLevelStatus(realm, zwaveData.multi_level_status[a], a));
        }
        //cmd status
        for(ZwaveAllInfoData.CmdStatus cmdStatus : zwaveData.cmd_Status_list)
        {
            info.realmGet$cmdClassList().add(generateCmdClass(realm, cmdStatus));
        }

        info.setTemperature_str(zwaveData.temperature_str);
        info.setTemperature_scale(zwaveData.temperature_scale);
        info.setHumidity_str(zwaveData.humidity_str);
        info.setHumidity_scale(zwaveData.humidity_scale);
        info.setLuminance_str(zwaveData.luminance_str);
        info.setLuminance_scale(zwaveData.luminance_scale);
        info.setTemperature_str_Thermostat(zwaveData.temperature_str_Thermostat);
        info.setTemperature_scale_Thermostat(zwaveData.temperature_scale_Thermostat);
        info.setFanPower(zwaveData.fanPower);
        info.setAirStatus(zwaveData.airStatus);
    }

    /**
     * Creates a managed key/value pair for one multi-channel name; like the other generate
     * helpers, it needs an open write transaction.
     */
    private MultiChannelDataMap generateMultiName(Realm realm, Map.Entry<Integer, String> entry)
    {
        MultiChannelDataMap dataMap = realm.createObject(MultiChannelDataMap.class);
        dataMap.setKey(entry.getKey());
        dataMap.setValue(entry.getValue());

        return dataMap;
    }

    private MultiChannelLevel generateLevelStatus(Realm realm, int level, int switchNo)
    {
        MultiChannelLevel multiChannelLevel = realm.createObject(MultiChannelLevel.class);
        multiChannelLevel.setSwitchNo(switchNo);
        multiChannelLevel.setLevel(level);

        return multiChannelLevel;
    }

    private MultiChannelBinary generateSwitchStatus(Realm realm, boolean status, int switchNo)
    {
        MultiChannelBinary multiChannelBinary = realm.createObject(MultiChannelBinary.class);
        multiChannelBinary.setSwitchNo(switchNo);
        multiChannelBinary.setStatus(status);

        return multiChannelBinary;
    }

    private CmdClassInfo generateCmdClass(Realm realm, ZwaveAllInfoData.CmdStatus cmdStatus)
    {
        CmdClassInfo cmdClassInfo = realm.createObject(CmdClassInfo.class);

        cmdClassInfo.setCmdLen(cmdStatus.cmdLen);
        cmdClassInfo.setCmdLen_sensor(cmdStatus.cmdLen_sensor);
        cmdClassInfo.setCmd_class(cmdStatus.cmd_class);
        cmdClassInfo.setCmd(cmdStatus.cmd);
        cmdClassInfo.setParameters(cmdStatus.parameters);
        cmdClassInfo.setGeneric(cmdStatus.generic);
        cmdClassInfo.setSpecific(cmdStatus.specific);
        cmdClassInfo.setRouting_sensor_binary(cmdStatus.routing_sensor_binary);
        cmdClassInfo.setDevice_support_type(cmdStatus.device_support_type);

        return cmdClassInfo;
    }

    private void initSceneNodeMap(Realm realm, ZwaveAllInfoData zwaveData)
    {
        // The second argument is the primary key value, so this relies on the table having been
        // emptied at the start of the transaction.
        SceneNodeMap sceneNodeMap = realm.createObject(SceneNodeMap.class, zwaveData.node_id);
        sceneNodeMap.setNode_name(zwaveData.node_name);
        sceneNodeMap.setSupport_notification_type(zwaveData.support_notification_type);
        sceneNodeMap.setSupport_routing_sensor_binary(zwaveData.support_routing_sensor_binary);
        sceneNodeMap.setSupport_other_type(zwaveData.support_other_type);
        sceneNodeMap.setGeneric(zwaveData.generic);
        sceneNodeMap.setSpecific(zwaveData.specific);
    }

    /**
     * Closes only the Realm opened in the constructor; checkNotExistDevice closes its own instance
     * itself.
     */
    @Override
    protected void onCleared() {
        mRealm.close();

        super.onCleared();
    }

    /**
     * True when any device of the selected camera has exactly this node name; Realm's equalTo
     * compares case-sensitively by default. A camera must be selected.
     */
    public boolean checkHasTheSameDeviceName(String nodeName)
    {
        boolean isSame = false;

        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        RealmResults<DeviceInfo> deviceInfoRealmResults = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_name", nodeName).findAll();
        if(deviceInfoRealmResults.size() > 0)
        {
            isSame = true;
        }

        return isSame;
    }

    /**
     * Checks only the first device with this name; returns false when no device matches or when
     * its command class list is empty.
     */
    public boolean checkHasCmds(String node_name)
    {
        boolean hasCmds = false;

        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();

        DeviceInfo tmpDeviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_name", node_name).findFirst();
        if(tmpDeviceInfo != null)
        {
            if(tmpDeviceInfo.realmGet$cmdClassList().size() > 0)
            {
                hasCmds = true;
            }

        }

        return hasCmds;
    }
}
