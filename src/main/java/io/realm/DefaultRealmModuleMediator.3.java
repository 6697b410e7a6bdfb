/*
 * Connects the app's stored model classes to their Realm proxy classes for the Realm runtime.
 * Three lookups are answered: a simple class name resolves to a model class, a model class reports
 * whether it has a primary key, and a model class yields a new proxy object bound to a database
 * row. The name lookup and the proxy factory walk the same 48 model types in the same order as
 * if-else chains, and each chain ends in the base mediator's exception for an unknown type. Proxy
 * creation hands the realm, row and column info to the new object through the context taken from
 * BaseRealm, which is filled just before construction and emptied afterwards.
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
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Set;

/**
 * The RealmModule annotation marks this mediator as the module the Realm runtime works with.
 * Adding a model type means adding a branch to both getClazzImpl and newInstance, and adding a
 * term to hasPrimaryKeyImpl when the type has a key. A type left out of either chain throws at
 * lookup or creation time.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * The static set that getModelClasses hands back unchanged, so every caller shares this one
     * instance rather than a copy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Resolves a simple class name, without its package, to the matching model class by exact,
     * case-sensitive string comparison. For example, "RoomInfo" returns RoomInfo.class, while
     * "roominfo" or "models.room.RoomInfo" matches no branch and reaches the exception at the end.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The inherited check runs before any comparison, so its outcome for an unusable name
        // comes first. The equals calls below run only after it returns.
        checkClassName(className);
        // The branches are tried top to bottom and the first match returns. Because every literal
        // is distinct, reordering them changes speed only, never the result. A name near the end,
        // such as "ZwavePushInfo", is compared against all 47 earlier names first.
        if (className.equals("AppDataInfo")) {
            return AppDataInfo.class;
        } else if (className.equals("CameraGroupInfo")) {
            return CameraGroupInfo.class;
        } else if (className.equals("CameraInfo")) {
            return CameraInfo.class;
        } else if (className.equals("CameraIntegrationInfo")) {
            return CameraIntegrationInfo.class;
        } else if (className.equals("CameraWithTuyaInfo")) {
            return CameraWithTuyaInfo.class;
        } else if (className.equals("CmdClassInfo")) {
            return CmdClassInfo.class;
        } else if (className.equals("DeviceInfo")) {
            return DeviceInfo.class;
        } else if (className.equals("DevicePushInfo")) {
            return DevicePushInfo.class;
        } else if (className.equals("MultiChannelBinary")) {
            return MultiChannelBinary.class;
        } else if (className.equals("MultiChannelLevel")) {
            return MultiChannelLevel.class;
        } else if (className.equals("PageSetting")) {
            return PageSetting.class;
        } else if (className.equals("SelectedDeviceInfo")) {
            return SelectedDeviceInfo.class;
        } else if (className.equals("DropBoxInfo")) {
            return DropBoxInfo.class;
        } else if (className.equals("GroupInfo")) {
            return GroupInfo.class;
        } else if (className.equals("SelectedGroupInfo")) {
            return SelectedGroupInfo.class;
        } else if (className.equals("HotkeyActionInfo")) {
            return HotkeyActionInfo.class;
        } else if (className.equals("HotkeyInfo")) {
            return HotkeyInfo.class;
        } else if (className.equals("SelectedHotkeyInfo")) {
            return SelectedHotkeyInfo.class;
        } else if (className.equals("MultiChannelDataMap")) {
            return MultiChannelDataMap.class;
        } else if (className.equals("NvrAccountInfo")) {
            return NvrAccountInfo.class;
        } else if (className.equals("NvrCameraInfo")) {
            return NvrCameraInfo.class;
        } else if (className.equals("RoomInfo")) {
            return RoomInfo.class;
        } else if (className.equals("RoomNodeIdArray")) {
            return RoomNodeIdArray.class;
        } else if (className.equals("SelectedRoomInfo")) {
            return SelectedRoomInfo.class;
        } else if (className.equals("RoomGroupImagePath")) {
            return RoomGroupImagePath.class;
        } else if (className.equals("SceneActionInfo")) {
            return SceneActionInfo.class;
        } else if (className.equals("SceneCmdClass")) {
            return SceneCmdClass.class;
        } else if (className.equals("SceneEventInfo")) {
            return SceneEventInfo.class;
        } else if (className.equals("SceneInfo")) {
            return SceneInfo.class;
        } else if (className.equals("SceneNodeMap")) {
            return SceneNodeMap.class;
        } else if (className.equals("SceneRoomMap")) {
            return SceneRoomMap.class;
        } else if (className.equals("SelectedSceneInfo")) {
            return SelectedSceneInfo.class;
        } else if (className.equals("SelectCameraGroupInfo")) {
            return SelectCameraGroupInfo.class;
        } else if (className.equals("SelectCameraInfo")) {
            return SelectCameraInfo.class;
        } else if (className.equals("SelectDropBoxInfo")) {
            return SelectDropBoxInfo.class;
        } else if (className.equals("SelectSubCameraInfo")) {
            return SelectSubCameraInfo.class;
        } else if (className.equals("DayScheduleInfo")) {
            return DayScheduleInfo.class;
        } else if (className.equals("SelectDayScheduleInfo")) {
            return SelectDayScheduleInfo.class;
        } else if (className.equals("SelectSetPointInfo")) {
            return SelectSetPointInfo.class;
        } else if (className.equals("SelectThermostatScheduleInfo")) {
            return SelectThermostatScheduleInfo.class;
        } else if (className.equals("SetPointInfo")) {
            return SetPointInfo.class;
        } else if (className.equals("ThermostatScheduleInfo")) {
            return ThermostatScheduleInfo.class;
        } else if (className.equals("TuyaAccountInfo")) {
            return TuyaAccountInfo.class;
        } else if (className.equals("TuyaCameraInfo")) {
            return TuyaCameraInfo.class;
        } else if (className.equals("TuyaSkillData")) {
            return TuyaSkillData.class;
        } else if (className.equals("SelectedUserAccountInfo")) {
            return SelectedUserAccountInfo.class;
        } else if (className.equals("UserAccountInfo")) {
            return UserAccountInfo.class;
        } else if (className.equals("ZwavePushInfo")) {
            return ZwavePushInfo.class;
        } else {
            // Any name not covered above ends here. The exception comes from the base class and is
            // thrown, not returned, so the method never yields null.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Answers true for exactly four model types: AppDataInfo, CameraInfo, SceneNodeMap and
     * SceneRoomMap. Every other class answers false. The test uses isAssignableFrom, so a subclass
     * of one of these four, such as the proxy created for CameraInfo in newInstance, also answers
     * true. A class passed in that is not a model at all simply yields false, with no exception.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // The || chain stops at the first class that accepts clazz, so at most four reflective
        // checks run per call.
        return AppDataInfo.class.isAssignableFrom(clazz)
                || CameraInfo.class.isAssignableFrom(clazz)
                || SceneNodeMap.class.isAssignableFrom(clazz)
                || SceneRoomMap.class.isAssignableFrom(clazz);
    }


    /**
     * Builds an empty proxy for the requested model class and binds it to the given realm, row and
     * column info. The binding does not go through constructor arguments. The values are first
     * placed in the shared object context, then the no-argument proxy constructor runs while they
     * are in place. The matching uses equals, not isAssignableFrom, so only the exact model class
     * is accepted. Passing a proxy class or another subclass falls through to the exception,
     * unlike in hasPrimaryKeyImpl.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and reused for both set and clear, so both calls act on the
        // same object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any proxy is constructed, because
            // the constructors below read it. baseRealm arrives as Object and is cast here. If the
            // argument is not a BaseRealm, a ClassCastException is thrown inside the try, and the
            // finally still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try. If it throws, the context filled on the line above
            // is still emptied by the finally block.
            checkClass(clazz);

            // Each branch pairs a model class with its generated proxy. The proxy name is the
            // model's package with dots turned into underscores, then the simple name, then
            // RealmProxy. For example, device.DeviceInfo becomes
            // com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.
            if (clazz.equals(AppDataInfo.class)) {
                // clazz.cast succeeds only because each proxy is an instance of the model class it
                // stands for. A proxy that did not extend its model would throw ClassCastException
                // here.
                return clazz.cast(new com_cydenex_viewmodel_models_AppDataInfoRealmProxy());
            } else if (clazz.equals(CameraGroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy());
            } else if (clazz.equals(CameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraInfoRealmProxy());
            } else if (clazz.equals(CameraIntegrationInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy());
            } else if (clazz.equals(CameraWithTuyaInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy());
            } else if (clazz.equals(CmdClassInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy());
            } else if (clazz.equals(DeviceInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy());
            } else if (clazz.equals(DevicePushInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy());
            } else if (clazz.equals(MultiChannelBinary.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy());
            } else if (clazz.equals(MultiChannelLevel.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy());
            } else if (clazz.equals(PageSetting.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_PageSettingRealmProxy());
            } else if (clazz.equals(SelectedDeviceInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy());
            } else if (clazz.equals(DropBoxInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_DropBoxInfoRealmProxy());
            } else if (clazz.equals(GroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_group_GroupInfoRealmProxy());
            } else if (clazz.equals(SelectedGroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy());
            } else if (clazz.equals(HotkeyActionInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy());
            } else if (clazz.equals(HotkeyInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy());
            } else if (clazz.equals(SelectedHotkeyInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy());
            } else if (clazz.equals(MultiChannelDataMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy());
            } else if (clazz.equals(NvrAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy());
            } else if (clazz.equals(NvrCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy());
            } else if (clazz.equals(RoomInfo.class)) {
                // Types in subpackages such as room, scene, device, hotkey, group, useraccount and
                // thermostatschedule carry that segment in the proxy name. Types in the base
                // models package, such as NvrCameraInfo above, do not.
                return clazz.cast(new com_cydenex_viewmodel_models_room_RoomInfoRealmProxy());
            } else if (clazz.equals(RoomNodeIdArray.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy());
            } else if (clazz.equals(SelectedRoomInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy());
            } else if (clazz.equals(RoomGroupImagePath.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy());
            } else if (clazz.equals(SceneActionInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy());
            } else if (clazz.equals(SceneCmdClass.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy());
            } else if (clazz.equals(SceneEventInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy());
            } else if (clazz.equals(SceneInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy());
            } else if (clazz.equals(SceneNodeMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy());
            } else if (clazz.equals(SceneRoomMap.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy());
            } else if (clazz.equals(SelectedSceneInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy());
            } else if (clazz.equals(SelectCameraGroupInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy());
            } else if (clazz.equals(SelectCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy());
            } else if (clazz.equals(SelectDropBoxInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy());
            } else if (clazz.equals(SelectSubCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy());
            } else if (clazz.equals(DayScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy());
            } else if (clazz.equals(SelectDayScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy());
            } else if (clazz.equals(SelectSetPointInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy());
            } else if (clazz.equals(SelectThermostatScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy());
            } else if (clazz.equals(SetPointInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy());
            } else if (clazz.equals(ThermostatScheduleInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy());
            } else if (clazz.equals(TuyaAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy());
            } else if (clazz.equals(TuyaCameraInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy());
            } else if (clazz.equals(TuyaSkillData.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy());
            } else if (clazz.equals(SelectedUserAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy());
            } else if (clazz.equals(UserAccountInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy());
            } else if (clazz.equals(ZwavePushInfo.class)) {
                return clazz.cast(new com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy());
            } else {
                // An exact class that has no branch above ends here with the base class's
                // exception. The finally block still clears the context that was set for this
                // call.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means the realm, row and column info set for this object are
            // never left behind for the next newInstance call. This holds whether the method
            // returned a proxy or threw. The order of steps matters: set, then construct, then
            // clear.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared static set itself on every call, so any change a caller makes to it would
     * be seen by all other callers.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }
}
