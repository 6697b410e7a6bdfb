/*
 * Copies or updates a Realm model object through the proxy class generated for its exact model
 * type, so the shared RealmProxyMediator contract can store any of the 48 model classes checked
 * here. The one method works out the model class, unwrapping a managed proxy to its superclass. It
 * then compares that class with each known class in turn and, on a match, fetches the column info
 * for that class from the Realm's schema. The realm, column info, object, update flag, cache and
 * import flags go to that proxy's static copyOrUpdate, and the result is cast back to the caller's
 * type. A class that matches no branch ends in the mediator's missing-proxy exception.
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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;
import java.util.Set;

/**
 * The class is package-private, so only code in io.realm reaches it directly; other callers go
 * through the RealmProxyMediator base type it extends.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Copies or updates a Realm model into its matching proxy, selected by the model's class.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A managed proxy is a subclass of the model class, so look at its superclass
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // obj must not be null: instanceof on null is false, so obj.getClass() above throws
        // NullPointerException before any branch runs. Each test uses equals, an exact class
        // match, not instanceof. A subclass of a model that is not a RealmObjectProxy therefore
        // matches no branch and falls through to the exception at the end.
        if (clazz.equals(AppDataInfo.class)) {
            // Worked case: for an unmanaged AppDataInfo, clazz is AppDataInfo.class. Its column
            // info is looked up in this realm's schema and downcast to AppDataInfoColumnInfo, and
            // the proxy copies or updates the object. clazz.cast then checks that the result is an
            // AppDataInfo before the unchecked cast to E. A managed AppDataInfo proxy also yields
            // AppDataInfo.class through getSuperclass, so it takes this same path.
            return (E) clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_AppDataInfoRealmProxy.AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class), (AppDataInfo) obj, update, cache, flags));
        }

        // The branches are independent exact comparisons, so at most one can match. Their order
        // changes only how many equals checks run before the match, not which proxy is chosen.
        if (clazz.equals(CameraGroupInfo.class)) {
            // The ColumnInfo downcast must name the same proxy as the call it feeds. Pairing it
            // with another model's column info would throw ClassCastException here.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.CameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(CameraGroupInfo.class), (CameraGroupInfo) obj, update, cache, flags));
        }

        // Matches only CameraInfo itself, not the other camera-related models that are checked in
        // their own branches.
        if (clazz.equals(CameraInfo.class)) {
            // The update flag is passed through unchanged, so whether an existing object is
            // updated or a new one is inserted is decided inside the proxy, not here.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class), (CameraInfo) obj, update, cache, flags));
        }

        // Same pattern as the branches above: match the exact class, then delegate to that class's
        // own proxy.
        if (clazz.equals(CameraIntegrationInfo.class)) {
            // The cache map goes on unchanged, so objects already copied during this operation can
            // be found there instead of being copied a second time.
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.CameraIntegrationInfoColumnInfo) realm.getSchema().getColumnInfo(CameraIntegrationInfo.class), (CameraIntegrationInfo) obj, update, cache, flags));
        }

        // Matches only CameraWithTuyaInfo; the separate TuyaCameraInfo and TuyaAccountInfo classes
        // have their own branches further down.
        if (clazz.equals(CameraWithTuyaInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.CameraWithTuyaInfoColumnInfo) realm.getSchema().getColumnInfo(CameraWithTuyaInfo.class), (CameraWithTuyaInfo) obj, update, cache, flags));
        }

        // Start of the models from the device subpackage. Their proxy names carry the extra
        // device_ segment, and both that name and the ColumnInfo type must change together.
        if (clazz.equals(CmdClassInfo.class)) {
            // The flags set is the caller's choice of import options. It passes through untouched,
            // and this method never reads it.
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.CmdClassInfoColumnInfo) realm.getSchema().getColumnInfo(CmdClassInfo.class), (CmdClassInfo) obj, update, cache, flags));
        }

        // Matches DeviceInfo exactly. SelectedDeviceInfo and DevicePushInfo are distinct classes
        // and are matched separately below.
        if (clazz.equals(DeviceInfo.class)) {
            // realm.getSchema() is called again for each branch that runs. The column info
            // therefore always comes from the same realm the object is being copied into.
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(DeviceInfo.class), (DeviceInfo) obj, update, cache, flags));
        }

        if (clazz.equals(DevicePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class), (DevicePushInfo) obj, update, cache, flags));
        }

        // MultiChannelBinary and MultiChannelLevel are two separate device models. Neither branch
        // would catch the other, nor MultiChannelDataMap from the parent package.
        if (clazz.equals(MultiChannelBinary.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.MultiChannelBinaryColumnInfo) realm.getSchema().getColumnInfo(MultiChannelBinary.class), (MultiChannelBinary) obj, update, cache, flags));
        }

        // Reached only after every earlier equals check has failed for this class.
        if (clazz.equals(MultiChannelLevel.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.MultiChannelLevelColumnInfo) realm.getSchema().getColumnInfo(MultiChannelLevel.class), (MultiChannelLevel) obj, update, cache, flags));
        }

        // Matches only PageSetting from the device subpackage.
        if (clazz.equals(PageSetting.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_PageSettingRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_PageSettingRealmProxy.PageSettingColumnInfo) realm.getSchema().getColumnInfo(PageSetting.class), (PageSetting) obj, update, cache, flags));
        }

        // Matches SelectedDeviceInfo exactly, so a DeviceInfo never lands here even though the
        // names overlap.
        if (clazz.equals(SelectedDeviceInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.SelectedDeviceInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedDeviceInfo.class), (SelectedDeviceInfo) obj, update, cache, flags));
        }

        // DropBoxInfo lives in the top-level models package, so its proxy name has no subpackage
        // segment.
        if (clazz.equals(DropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.DropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(DropBoxInfo.class), (DropBoxInfo) obj, update, cache, flags));
        }

        // Start of the group subpackage models, which cover GroupInfo and SelectedGroupInfo.
        if (clazz.equals(GroupInfo.class)) {
            // The value returned is whatever the proxy produces for the realm. The original obj is
            // not returned, and the caller should use this result from now on.
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class), (GroupInfo) obj, update, cache, flags));
        }

        // Matches SelectedGroupInfo exactly, separately from GroupInfo above.
        if (clazz.equals(SelectedGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.SelectedGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedGroupInfo.class), (SelectedGroupInfo) obj, update, cache, flags));
        }

        // Start of the hotkey subpackage models, which are HotkeyActionInfo, HotkeyInfo and
        // SelectedHotkeyInfo.
        if (clazz.equals(HotkeyActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class), (HotkeyActionInfo) obj, update, cache, flags));
        }

        // Matches HotkeyInfo itself; its action and selection models each have their own branch.
        if (clazz.equals(HotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class), (HotkeyInfo) obj, update, cache, flags));
        }

        // Last of the hotkey models.
        if (clazz.equals(SelectedHotkeyInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.SelectedHotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedHotkeyInfo.class), (SelectedHotkeyInfo) obj, update, cache, flags));
        }

        // MultiChannelDataMap lives in the top-level models package, not in device with the other
        // multi-channel models.
        if (clazz.equals(MultiChannelDataMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.MultiChannelDataMapColumnInfo) realm.getSchema().getColumnInfo(MultiChannelDataMap.class), (MultiChannelDataMap) obj, update, cache, flags));
        }

        // Matches NvrAccountInfo only; NvrCameraInfo follows as its own branch.
        if (clazz.equals(NvrAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.NvrAccountInfoColumnInfo) realm.getSchema().getColumnInfo(NvrAccountInfo.class), (NvrAccountInfo) obj, update, cache, flags));
        }

        // Matches NvrCameraInfo exactly.
        if (clazz.equals(NvrCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(NvrCameraInfo.class), (NvrCameraInfo) obj, update, cache, flags));
        }

        // Start of the room subpackage models, which are RoomInfo, RoomNodeIdArray and
        // SelectedRoomInfo.
        if (clazz.equals(RoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class), (RoomInfo) obj, update, cache, flags));
        }

        // Matches RoomNodeIdArray only.
        if (clazz.equals(RoomNodeIdArray.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.RoomNodeIdArrayColumnInfo) realm.getSchema().getColumnInfo(RoomNodeIdArray.class), (RoomNodeIdArray) obj, update, cache, flags));
        }

        // Matches SelectedRoomInfo, which is distinct from RoomInfo.
        if (clazz.equals(SelectedRoomInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.SelectedRoomInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedRoomInfo.class), (SelectedRoomInfo) obj, update, cache, flags));
        }

        // RoomGroupImagePath lives in the top-level models package, not in room, and its proxy
        // name reflects that.
        if (clazz.equals(RoomGroupImagePath.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.RoomGroupImagePathColumnInfo) realm.getSchema().getColumnInfo(RoomGroupImagePath.class), (RoomGroupImagePath) obj, update, cache, flags));
        }

        // Start of the scene subpackage, the largest group here with seven models, from
        // SceneActionInfo through SelectedSceneInfo.
        if (clazz.equals(SceneActionInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class), (SceneActionInfo) obj, update, cache, flags));
        }

        // Matches SceneCmdClass; CmdClassInfo from the device subpackage is a different class with
        // its own branch above.
        if (clazz.equals(SceneCmdClass.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), (SceneCmdClass) obj, update, cache, flags));
        }

        // Matches SceneEventInfo exactly.
        if (clazz.equals(SceneEventInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class), (SceneEventInfo) obj, update, cache, flags));
        }

        // Matches SceneInfo exactly; SelectedSceneInfo is handled further down.
        if (clazz.equals(SceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class), (SceneInfo) obj, update, cache, flags));
        }

        // SceneNodeMap and SceneRoomMap are separate classes, each with its own proxy and column
        // info.
        if (clazz.equals(SceneNodeMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(SceneNodeMap.class), (SceneNodeMap) obj, update, cache, flags));
        }

        // Matches SceneRoomMap only.
        if (clazz.equals(SceneRoomMap.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class), (SceneRoomMap) obj, update, cache, flags));
        }

        // Last of the scene models.
        if (clazz.equals(SelectedSceneInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.SelectedSceneInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedSceneInfo.class), (SelectedSceneInfo) obj, update, cache, flags));
        }

        // The Select* camera and dropbox models belong to the top-level models package. They sit
        // apart from the Selected* models in the subpackages.
        if (clazz.equals(SelectCameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.SelectCameraGroupInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraGroupInfo.class), (SelectCameraGroupInfo) obj, update, cache, flags));
        }

        // Matches SelectCameraInfo, not SelectCameraGroupInfo or SelectSubCameraInfo, which have
        // branches of their own.
        if (clazz.equals(SelectCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class), (SelectCameraInfo) obj, update, cache, flags));
        }

        // Matches SelectDropBoxInfo exactly.
        if (clazz.equals(SelectDropBoxInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.SelectDropBoxInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDropBoxInfo.class), (SelectDropBoxInfo) obj, update, cache, flags));
        }

        // Matches SelectSubCameraInfo exactly.
        if (clazz.equals(SelectSubCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.SelectSubCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectSubCameraInfo.class), (SelectSubCameraInfo) obj, update, cache, flags));
        }

        // Start of the thermostatschedule subpackage models, six in all.
        if (clazz.equals(DayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class), (DayScheduleInfo) obj, update, cache, flags));
        }

        // Matches SelectDayScheduleInfo, which is distinct from DayScheduleInfo above.
        if (clazz.equals(SelectDayScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.SelectDayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectDayScheduleInfo.class), (SelectDayScheduleInfo) obj, update, cache, flags));
        }

        // Matches SelectSetPointInfo only; SetPointInfo has its own branch below.
        if (clazz.equals(SelectSetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.SelectSetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SelectSetPointInfo.class), (SelectSetPointInfo) obj, update, cache, flags));
        }

        // Matches SelectThermostatScheduleInfo exactly.
        if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.SelectThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(SelectThermostatScheduleInfo.class), (SelectThermostatScheduleInfo) obj, update, cache, flags));
        }

        // Matches SetPointInfo exactly.
        if (clazz.equals(SetPointInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.SetPointInfoColumnInfo) realm.getSchema().getColumnInfo(SetPointInfo.class), (SetPointInfo) obj, update, cache, flags));
        }

        // Last of the thermostat schedule models.
        if (clazz.equals(ThermostatScheduleInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class), (ThermostatScheduleInfo) obj, update, cache, flags));
        }

        // The Tuya models live in the top-level models package, and each has its own proxy.
        if (clazz.equals(TuyaAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.TuyaAccountInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaAccountInfo.class), (TuyaAccountInfo) obj, update, cache, flags));
        }

        // Matches TuyaCameraInfo exactly.
        if (clazz.equals(TuyaCameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.TuyaCameraInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaCameraInfo.class), (TuyaCameraInfo) obj, update, cache, flags));
        }

        // Matches TuyaSkillData exactly.
        if (clazz.equals(TuyaSkillData.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.TuyaSkillDataColumnInfo) realm.getSchema().getColumnInfo(TuyaSkillData.class), (TuyaSkillData) obj, update, cache, flags));
        }

        // Start of the useraccount subpackage, which holds SelectedUserAccountInfo and
        // UserAccountInfo.
        if (clazz.equals(SelectedUserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.SelectedUserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(SelectedUserAccountInfo.class), (SelectedUserAccountInfo) obj, update, cache, flags));
        }

        // Matches UserAccountInfo only.
        if (clazz.equals(UserAccountInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class), (UserAccountInfo) obj, update, cache, flags));
        }

        // The last class checked. After this, no model class has a branch.
        if (clazz.equals(ZwavePushInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.ZwavePushInfoColumnInfo) realm.getSchema().getColumnInfo(ZwavePushInfo.class), (ZwavePushInfo) obj, update, cache, flags));
        }

        // Reached for any class that none of the 48 branches matched, such as a model this
        // mediator has no proxy for. The inherited helper builds the exception, which is thrown
        // here instead of returning null.
        throw getMissingProxyClassException(clazz);
    }
}
