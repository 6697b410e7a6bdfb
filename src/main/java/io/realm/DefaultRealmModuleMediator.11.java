package io.realm;

import com.cydenex.viewmodel.models.AppDataInfo;
import com.cydenex.viewmodel.models.CameraGroupInfo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;
import com.cydenex.viewmodel.models.CameraWithTuyaInfo;
import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.MultiChannelDataMap;
import com.cydenex.viewmodel.models.NvrAccountInfo;
import com.cydenex.viewmodel.models.NvrCameraInfo;
import com.cydenex.viewmodel.models.RoomGroupImagePath;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;
import com.cydenex.viewmodel.models.TuyaAccountInfo;
import com.cydenex.viewmodel.models.TuyaCameraInfo;
import com.cydenex.viewmodel.models.TuyaSkillData;
import com.cydenex.viewmodel.models.ZwavePushInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.DevicePushInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.device.SelectedDeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.group.SelectedGroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;
import com.cydenex.viewmodel.models.room.SelectedRoomInfo;
import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SceneNodeMap;
import com.cydenex.viewmodel.models.scene.SceneRoomMap;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;
import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;
import com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Maps each model class in the default module to its generated proxy. Every model listed in the
 * imports needs a branch here, or copying it fails at runtime.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns an unmanaged copy of a managed object by dispatching on its model class to that
     * class's proxy. The copy goes down related objects until maxDepth is reached. The cache is
     * shared across that whole walk, so an object reached twice is copied once and cycles end.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a generated proxy subclass, so its superclass is the model class.
        Class clazz = realmObject.getClass().getSuperclass();

        // Each branch passes 0 as the starting depth, so the passed object is depth 0 and maxDepth
        // counts levels below it. For example, maxDepth 1 copies the object and its direct links,
        // but not their links.
        if (clazz.equals(AppDataInfo.class)) {
            // clazz.cast only checks the result against the model class at runtime. The (E) cast
            // is unchecked and holds because the proxy returns the same model type it was given.
            return (E) clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createDetachedCopy((AppDataInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createDetachedCopy((CameraGroupInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy((CameraInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CameraIntegrationInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createDetachedCopy((CameraIntegrationInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CameraWithTuyaInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createDetachedCopy((CameraWithTuyaInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CmdClassInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createDetachedCopy((CmdClassInfo) realmObject, 0, maxDepth, cache));
        }
        // Each cast to the model type matches the class just tested, so it cannot fail once the
        // equals check passes.
        if (clazz.equals(DeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy((DeviceInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DevicePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createDetachedCopy((DevicePushInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MultiChannelBinary.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createDetachedCopy((MultiChannelBinary) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MultiChannelLevel.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createDetachedCopy((MultiChannelLevel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PageSetting.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createDetachedCopy((PageSetting) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedDeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createDetachedCopy((SelectedDeviceInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createDetachedCopy((DropBoxInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createDetachedCopy((GroupInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createDetachedCopy((SelectedGroupInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HotkeyActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createDetachedCopy((HotkeyActionInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createDetachedCopy((HotkeyInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedHotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createDetachedCopy((SelectedHotkeyInfo) realmObject, 0, maxDepth, cache));
        }
        // Branches compare classes with equals, not instanceof, so a subclass of a model never
        // matches its parent's branch. The order of the branches therefore has no effect on which
        // one is taken.
        if (clazz.equals(MultiChannelDataMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createDetachedCopy((MultiChannelDataMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NvrAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.createDetachedCopy((NvrAccountInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NvrCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createDetachedCopy((NvrCameraInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createDetachedCopy((RoomInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RoomNodeIdArray.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createDetachedCopy((RoomNodeIdArray) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedRoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createDetachedCopy((SelectedRoomInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RoomGroupImagePath.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createDetachedCopy((RoomGroupImagePath) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createDetachedCopy((SceneActionInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneCmdClass.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy((SceneCmdClass) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneEventInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createDetachedCopy((SceneEventInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createDetachedCopy((SceneInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneNodeMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createDetachedCopy((SceneNodeMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SceneRoomMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createDetachedCopy((SceneRoomMap) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedSceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createDetachedCopy((SelectedSceneInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectCameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createDetachedCopy((SelectCameraGroupInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createDetachedCopy((SelectCameraInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectDropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createDetachedCopy((SelectDropBoxInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectSubCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createDetachedCopy((SelectSubCameraInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createDetachedCopy((DayScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectDayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createDetachedCopy((SelectDayScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectSetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createDetachedCopy((SelectSetPointInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createDetachedCopy((SelectThermostatScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createDetachedCopy((SetPointInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createDetachedCopy((ThermostatScheduleInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TuyaAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.createDetachedCopy((TuyaAccountInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TuyaCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createDetachedCopy((TuyaCameraInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TuyaSkillData.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.createDetachedCopy((TuyaSkillData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SelectedUserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createDetachedCopy((SelectedUserAccountInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createDetachedCopy((UserAccountInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ZwavePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createDetachedCopy((ZwavePushInfo) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass matches none of the branches. This happens for a model
        // without a branch here, or when a plain unmanaged model is passed, since its superclass
        // is not a model class.
        throw getMissingProxyClassException(clazz);
    }

}
