package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Marks this mediator as the module covering every model class listed below; each class it can
 * write has its own branch in insertOrUpdate, so a model class without a branch here cannot be
 * written through this mediator.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // Routes each model object to the proxy class generated for its type.
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // A managed object is an instance of the generated proxy subclass, not of the model class
        // itself, so its superclass is taken to get the model type. Without this, every object
        // already managed by a Realm would miss all the equals checks below and reach the
        // exception at the end.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Matching uses exact class equality rather than instanceof, so a subclass of a model
        // class matches no branch and is rejected. A model class that appears in no branch is also
        // rejected. The chain is linear, so dispatch cost grows with the number of models, but
        // each comparison is cheap.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // The same cache map is passed down unchanged, so when an object graph is written,
            // each proxy writer receives the map that the caller supplied and that the nested
            // proxy writers receive. The returned long comes straight from the proxy writer.
            return com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.AppDataInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
            return com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.CameraWithTuyaInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.PageSetting) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.DropBoxInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.GroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrAccountInfo.class)) {
            return com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.NvrAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrCameraInfo.class)) {
            return com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.NvrCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaAccountInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.TuyaAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaCameraInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.TuyaCameraInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaSkillData.class)) {
            return com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.TuyaSkillData) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            return com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
