/*
 * Maps each of 48 persisted model classes to its generated proxy helper and to the fixed name it
 * is stored under. Both methods override RealmProxyMediator hooks. Each validates the class with
 * checkClass, then walks a 48-branch chain of exact Class comparisons in the same order and
 * returns on the first match. createColumnInfo hands the OsSchemaInfo to the matched model's proxy
 * class and returns the ColumnInfo it builds, while getSimpleClassNameImpl returns a string
 * literal. No state is kept between calls, so the methods can be called in any order, and a class
 * outside the chain makes either one throw.
 */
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Gets column metadata for one model by delegation: the matching proxy's static
     * createColumnInfo receives the caller's schemaInfo, and its result is returned unchanged. For
     * example, SceneInfo.class fails 28 comparisons, matches the 29th and returns what the
     * SceneInfo proxy builds.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation runs before any comparison. Without it, a null clazz would fail on the first
        // clazz.equals call with a NullPointerException instead of the base class's own check.
        checkClass(clazz);

        // Class.equals is identity for classes, so only the exact model class matches. A subclass
        // of AppDataInfo, or of any other listed model, skips every branch and reaches the throw
        // at the end. Each class can match at most one branch, so the order of tests changes how
        // many comparisons run but never the result.
        if (clazz.equals(AppDataInfo.class)) {
            return com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CameraInfo.class)) {
            return com_cydenex_viewmodel_models_CameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CameraIntegrationInfo.class)) {
            return com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CameraWithTuyaInfo.class)) {
            return com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // The device-package models sit between CameraWithTuyaInfo and DropBoxInfo because the
        // chain follows package-qualified names compared without regard to case.
        // getSimpleClassNameImpl repeats the same sequence, so the two chains can be checked
        // against each other line by line.
        if (clazz.equals(CmdClassInfo.class)) {
            return com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DevicePushInfo.class)) {
            return com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MultiChannelBinary.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MultiChannelLevel.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PageSetting.class)) {
            return com_cydenex_viewmodel_models_device_PageSettingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedDeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // DropBoxInfo and SelectDropBoxInfo are separate classes with separate proxies, so each
        // needs its own branch; matching one never answers for the other.
        if (clazz.equals(DropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedGroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HotkeyActionInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedHotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MultiChannelDataMap.class)) {
            return com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NvrAccountInfo.class)) {
            return com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NvrCameraInfo.class)) {
            return com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RoomNodeIdArray.class)) {
            return com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedRoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // RoomGroupImagePath belongs to the models package, not the room package. It still follows
        // the room entries because "room_" sorts before "roomg" when case is ignored.
        if (clazz.equals(RoomGroupImagePath.class)) {
            return com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SceneActionInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SceneCmdClass.class)) {
            return com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SceneEventInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // SceneInfo and SelectedSceneInfo each have their own proxy factory. Sending one to the
        // other's proxy would build column info for the wrong table.
        if (clazz.equals(SceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SceneNodeMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SceneRoomMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedSceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectCameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectDropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectSubCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // Six thermostat schedule models follow. The Select-prefixed and plain variants are
        // distinct classes, so each pair takes two branches and two proxies.
        if (clazz.equals(DayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectDayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectSetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TuyaAccountInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TuyaCameraInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // TuyaSkillData ends the Tuya group. The three Tuya-named models and CameraWithTuyaInfo
        // each resolve through their own proxy.
        if (clazz.equals(TuyaSkillData.class)) {
            return com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SelectedUserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // ZwavePushInfo is the last of the 48 tests, so it and any unlisted class each cost the
        // full 48 comparisons.
        if (clazz.equals(ZwavePushInfo.class)) {
            return com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when no branch matched. getMissingProxyClassException returns the exception
        // rather than throwing it, so this throw ends the call, and the method never returns null.
        // A model added to the schema needs a branch here and one in getSimpleClassNameImpl. If it
        // is listed in only one method, that method succeeds and the other throws for the same
        // class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the stored name of a model as a literal fixed in the code, not by calling
     * clazz.getSimpleName() at run time. It accepts exactly the same 48 classes as
     * createColumnInfo and tests them in the same order.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same up-front validation as in createColumnInfo. The chain below calls clazz.equals,
        // which would throw a NullPointerException on a null clazz before any name could be
        // chosen.
        checkClass(clazz);

        // Each string must equal the simple name of the class being tested. For example,
        // AppDataInfo returns "AppDataInfo", not "com.cydenex.viewmodel.models.AppDataInfo".
        // Because only the simple name is kept, two models with the same simple name in different
        // packages would collide.
        if (clazz.equals(AppDataInfo.class)) {
            return "AppDataInfo";
        }
        if (clazz.equals(CameraGroupInfo.class)) {
            return "CameraGroupInfo";
        }
        if (clazz.equals(CameraInfo.class)) {
            return "CameraInfo";
        }
        if (clazz.equals(CameraIntegrationInfo.class)) {
            return "CameraIntegrationInfo";
        }
        if (clazz.equals(CameraWithTuyaInfo.class)) {
            return "CameraWithTuyaInfo";
        }
        // CmdClassInfo comes from the device package, yet only its bare name is returned, the same
        // form as the top-level models above it.
        if (clazz.equals(CmdClassInfo.class)) {
            return "CmdClassInfo";
        }
        if (clazz.equals(DeviceInfo.class)) {
            return "DeviceInfo";
        }
        if (clazz.equals(DevicePushInfo.class)) {
            return "DevicePushInfo";
        }
        if (clazz.equals(MultiChannelBinary.class)) {
            return "MultiChannelBinary";
        }
        if (clazz.equals(MultiChannelLevel.class)) {
            return "MultiChannelLevel";
        }
        if (clazz.equals(PageSetting.class)) {
            return "PageSetting";
        }
        if (clazz.equals(SelectedDeviceInfo.class)) {
            return "SelectedDeviceInfo";
        }
        if (clazz.equals(DropBoxInfo.class)) {
            return "DropBoxInfo";
        }
        if (clazz.equals(GroupInfo.class)) {
            return "GroupInfo";
        }
        if (clazz.equals(SelectedGroupInfo.class)) {
            return "SelectedGroupInfo";
        }
        if (clazz.equals(HotkeyActionInfo.class)) {
            return "HotkeyActionInfo";
        }
        if (clazz.equals(HotkeyInfo.class)) {
            return "HotkeyInfo";
        }
        if (clazz.equals(SelectedHotkeyInfo.class)) {
            return "SelectedHotkeyInfo";
        }
        if (clazz.equals(MultiChannelDataMap.class)) {
            return "MultiChannelDataMap";
        }
        if (clazz.equals(NvrAccountInfo.class)) {
            return "NvrAccountInfo";
        }
        if (clazz.equals(NvrCameraInfo.class)) {
            return "NvrCameraInfo";
        }
        // RoomInfo here and RoomGroupImagePath below come from different packages. Their distinct
        // simple names are what keep them apart in the returned result.
        if (clazz.equals(RoomInfo.class)) {
            return "RoomInfo";
        }
        if (clazz.equals(RoomNodeIdArray.class)) {
            return "RoomNodeIdArray";
        }
        if (clazz.equals(SelectedRoomInfo.class)) {
            return "SelectedRoomInfo";
        }
        if (clazz.equals(RoomGroupImagePath.class)) {
            return "RoomGroupImagePath";
        }
        if (clazz.equals(SceneActionInfo.class)) {
            return "SceneActionInfo";
        }
        if (clazz.equals(SceneCmdClass.class)) {
            return "SceneCmdClass";
        }
        if (clazz.equals(SceneEventInfo.class)) {
            return "SceneEventInfo";
        }
        if (clazz.equals(SceneInfo.class)) {
            return "SceneInfo";
        }
        if (clazz.equals(SceneNodeMap.class)) {
            return "SceneNodeMap";
        }
        if (clazz.equals(SceneRoomMap.class)) {
            return "SceneRoomMap";
        }
        if (clazz.equals(SelectedSceneInfo.class)) {
            return "SelectedSceneInfo";
        }
        // Both the Select and Selected prefixes occur, as in SelectCameraInfo and
        // SelectedDeviceInfo. Each literal must match its class name letter for letter, including
        // case, or it breaks the rule stated above.
        if (clazz.equals(SelectCameraGroupInfo.class)) {
            return "SelectCameraGroupInfo";
        }
        if (clazz.equals(SelectCameraInfo.class)) {
            return "SelectCameraInfo";
        }
        if (clazz.equals(SelectDropBoxInfo.class)) {
            return "SelectDropBoxInfo";
        }
        if (clazz.equals(SelectSubCameraInfo.class)) {
            return "SelectSubCameraInfo";
        }
        if (clazz.equals(DayScheduleInfo.class)) {
            return "DayScheduleInfo";
        }
        if (clazz.equals(SelectDayScheduleInfo.class)) {
            return "SelectDayScheduleInfo";
        }
        if (clazz.equals(SelectSetPointInfo.class)) {
            return "SelectSetPointInfo";
        }
        if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            return "SelectThermostatScheduleInfo";
        }
        // SetPointInfo and SelectSetPointInfo differ only by prefix. Swapping their literals would
        // still compile but would give each class the other's name.
        if (clazz.equals(SetPointInfo.class)) {
            return "SetPointInfo";
        }
        if (clazz.equals(ThermostatScheduleInfo.class)) {
            return "ThermostatScheduleInfo";
        }
        if (clazz.equals(TuyaAccountInfo.class)) {
            return "TuyaAccountInfo";
        }
        if (clazz.equals(TuyaCameraInfo.class)) {
            return "TuyaCameraInfo";
        }
        if (clazz.equals(TuyaSkillData.class)) {
            return "TuyaSkillData";
        }
        if (clazz.equals(SelectedUserAccountInfo.class)) {
            return "SelectedUserAccountInfo";
        }
        if (clazz.equals(UserAccountInfo.class)) {
            return "UserAccountInfo";
        }
        // This is the last branch. An unlisted model falls through to the same missing-proxy
        // exception as in createColumnInfo, so both methods fail on exactly the same inputs.
        if (clazz.equals(ZwavePushInfo.class)) {
            return "ZwavePushInfo";
        }
        // Thrown only after all 48 names have been checked, so callers never receive null or an
        // empty string from this method.
        throw getMissingProxyClassException(clazz);
    }
}
