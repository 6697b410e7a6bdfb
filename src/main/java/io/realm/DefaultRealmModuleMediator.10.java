package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * Lists every model class the realm schema can hold through this module, and maps each to its
 * generated proxy; a model that has no branch in the methods below cannot be built from JSON here.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Reads one object from the reader's current position and builds a managed instance of the
     * requested model class in the given realm. The reader is consumed by the matching proxy, so a
     * caller must not read the same object again after this returns or throws.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Rejects an unsupported or null class before the chain of comparisons runs, so the
        // branches below only ever see a class this mediator is meant to handle.
        checkClass(clazz);

        // Uses exact class equality, not assignability, so a subclass of a model or a proxy class
        // itself never matches a branch and falls through to the exception at the end.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // The cast cannot fail because the branch was chosen by equality with the same class;
            // it only restores the generic type that the proxy's return value lacks.
            return clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaCameraInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaSkillData.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            return clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached when the class passed the earlier check but has no proxy branch in this
            // chain, so adding a model class without a matching branch fails here at runtime
            // rather than at compile time.
            throw getMissingProxyClassException(clazz);
        }
    }

}
