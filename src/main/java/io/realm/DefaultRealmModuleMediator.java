package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Mediator class that maps each Realm model to its generated proxy. It defines the set
 * of supported model classes and builds the map of expected object schemas.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this module supports. It is built once when the class loads
     * and never changes afterwards. Any class that is added here must also get a matching entry in
     * getExpectedObjectSchemaInfoMap, so that both views describe the same model list.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 48 equals the number of classes added below. With the default
        // load factor of 0.75, the table rounds up to 64 buckets and has a resize threshold of 48,
        // so all 48 entries fit without rehashing. If the model list grows past 48, the set still
        // works but rehashes once while the class loads; raising the number keeps it at a single
        // allocation.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(48);
        // Each entry is a model class literal, and referencing it forces that class to be
        // resolvable when this initializer runs. Because this is a set, listing the same class
        // twice would leave a single entry, so the set size could quietly drop below the number of
        // lines. The order of these lines has no effect on the result.
        modelClasses.add(com.cydenex.viewmodel.models.AppDataInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraIntegrationInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.CmdClassInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.DeviceInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.DevicePushInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.MultiChannelBinary.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.MultiChannelLevel.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.PageSetting.class);
        modelClasses.add(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.DropBoxInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.group.GroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.MultiChannelDataMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.NvrCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.RoomGroupImagePath.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneActionInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneCmdClass.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneEventInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneRoomMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectDropBoxInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.SelectSubCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.TuyaAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.TuyaCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.TuyaSkillData.class);
        modelClasses.add(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.ZwavePushInfo.class);
        // The set is wrapped as unmodifiable before it is published in the static field. After
        // this point, any caller that tries to add or remove a model through this reference gets
        // an UnsupportedOperationException. The mutable local copy is never handed out, so the
        // published set cannot change behind the wrapper.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a map from each model class to the object schema its generated proxy expects. It
     * pairs one class with one proxy for every member of MODEL_CLASSES. A class missing from this
     * map while still present in the set, or the reverse, leaves the two views of the module out
     * of step. A new HashMap is created on every call, so callers may change the returned map
     * without affecting later calls or the static set.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The initial capacity of 48 matches the 48 entries put below, so by the same arithmetic
        // as the model set, the map reaches its threshold exactly without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(48);
        // Each key must be paired with the proxy generated for that same class. The proxy name is
        // the fully qualified class name with its dots replaced by underscores, followed by
        // RealmProxy. For example, models.device.DeviceInfo maps to the proxy ending in
        // models_device_DeviceInfoRealmProxy. Pairing a key with the wrong proxy would attach
        // another model's schema to that class. Because put replaces any earlier value, a repeated
        // key keeps only the last schema given for it and leaves the map with fewer than 48
        // entries.
        infoMap.put(com.cydenex.viewmodel.models.AppDataInfo.class, com_cydenex_viewmodel_models_AppDataInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.CameraGroupInfo.class, com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.CameraInfo.class, com_cydenex_viewmodel_models_CameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.CameraIntegrationInfo.class, com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class, com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.CmdClassInfo.class, com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.DeviceInfo.class, com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.DevicePushInfo.class, com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.MultiChannelBinary.class, com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.MultiChannelLevel.class, com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.PageSetting.class, com_cydenex_viewmodel_models_device_PageSettingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class, com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.DropBoxInfo.class, com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.group.GroupInfo.class, com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class, com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class, com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class, com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class, com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.MultiChannelDataMap.class, com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.NvrAccountInfo.class, com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.NvrCameraInfo.class, com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.room.RoomInfo.class, com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class, com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class, com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.RoomGroupImagePath.class, com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneActionInfo.class, com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneCmdClass.class, com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneEventInfo.class, com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneInfo.class, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneNodeMap.class, com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SceneRoomMap.class, com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class, com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class, com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.SelectCameraInfo.class, com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.SelectDropBoxInfo.class, com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.SelectSubCameraInfo.class, com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class, com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class, com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.TuyaAccountInfo.class, com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.TuyaCameraInfo.class, com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.TuyaSkillData.class, com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class, com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class, com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.cydenex.viewmodel.models.ZwavePushInfo.class, com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map holds exactly one schema per supported model, assuming every proxy call
        // above returned normally. If any proxy's getExpectedObjectSchemaInfo throws, no map is
        // returned, because the entries are built in a single pass with no handling around the
        // calls.
        return infoMap;
    }

}
