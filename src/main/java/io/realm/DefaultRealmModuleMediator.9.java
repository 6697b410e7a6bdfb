package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks this mediator as the module holding every model class listed below, so a
 * model class added to the schema needs its own branch in each dispatch method here as well.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * Maps a model class to its generated proxy and lets that proxy build an object in the given
     * Realm from a JSON object. When update is true, the proxy may merge the JSON into an existing
     * row that has the same primary key rather than insert a new one. JSONException from the proxy
     * passes through unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The class is checked before any comparison, so a class that is not a model is rejected
        // here and never reaches the branch chain.
        checkClass(clazz);

        // Matching uses exact class equality, not isAssignableFrom. A subclass of a listed model
        // matches no branch and ends in the missing-proxy exception. Each class appears in exactly
        // one branch, so the order of the branches does not change the result.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // Each proxy returns its own model type. clazz.cast checks that value at runtime
            // against the requested class, and the (E) cast only restates the generic type for the
            // compiler.
            return (E) clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
            // The proxy name is the fully qualified model name with dots turned into underscores
            // plus "RealmProxy". A model moved to another package, such as this one, needs both
            // the class literal and the proxy name changed together.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            // Models in subpackages, for example device, group, hotkey, room, scene,
            // thermostatschedule and useraccount, keep the subpackage in the proxy name.
            // com.cydenex.viewmodel.models.device.CmdClassInfo therefore maps to
            // com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaSkillData.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
