/*
 * Routes a bulk insert of model objects into a Realm to the proxy class that writes that model
 * type. The class of the first element, taken from its proxy's superclass when needed, is compared
 * against 48 model classes in turn. The matching branch writes the first element through the
 * proxy's single-object insert, then hands the same partly consumed iterator to the proxy's
 * iterator insert for the rest. One HashMap is built per call and passed to both proxy calls. An
 * empty collection does nothing, and a non-empty one whose first element matches no branch ends in
 * the exception from getMissingProxyClassException.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.Iterator;

/**
 * The class is package-private and extends RealmProxyMediator, so callers reach insert through
 * that base type rather than by naming this class; the annotation marks it as a Realm module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Bulk insert dispatch: picks the proxy for the first model's concrete type and hands the model,
     * then the remaining iterator, to that proxy's insert method.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is taken and never reset. The next() call below consumes element one,
        // so the iterator handed on later starts at element two and element one is not written
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The map's initial capacity is the collection size; for 10 objects the table rounds up to
        // 16 slots and, at the default 0.75 load factor, resizes only after 12 entries. The Long
        // values are filled by the proxy insert methods. The same map object goes to both calls of
        // a branch, so entries made while writing the first element are visible while writing the
        // rest.
        java.util.HashMap<RealmModel, Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // With an empty collection this test fails and the method returns without touching the
        // realm. Neither a branch nor the closing exception is reached, and the map built above is
        // simply dropped.
        if (iterator.hasNext()) {
            //  We iterate over the first item to determine which Mediator to use for the remaining items.
            //  This assumes that there is no polymorphism, i.e. all items in the collection has the same type.
            RealmModel firstObject = iterator.next();
            // An object implementing RealmObjectProxy is an instance of a subclass of the model,
            // so its superclass is the model class the branches test; a plain unmanaged object
            // already has that class. For example, a proxy instance whose class extends CameraInfo
            // resolves to CameraInfo. The branches use equals rather than instanceof, so any other
            // subclass of a model that is not a proxy resolves to itself and matches nothing.
            Class clazz = (firstObject instanceof RealmObjectProxy) ? firstObject.getClass().getSuperclass() : firstObject.getClass();
            // Each branch compares Class objects exactly, so their order does not change which one
            // is taken. Classes with similar names in different packages never match each other.
            // All 48 branches follow one pattern: write the first element, write the remainder if
            // any, return.
            if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
                // The cast cannot fail here: clazz equals AppDataInfo, so firstObject is either an
                // AppDataInfo or a proxy subclass of it. This is the single-object overload, and
                // it receives the shared cache.
                com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.AppDataInfo) firstObject, cache);
                // For a one-element collection the iterator is now exhausted and the iterator
                // overload is skipped, so a collection of size 1 costs exactly one proxy call.
                if (iterator.hasNext()) {
                    // This method does not check the elements handed on here against clazz. Every
                    // remaining element goes to the proxy chosen from the first one.
                    com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insert(realm, iterator, cache);
                }
                // Returning here keeps a matched type from falling through to the exception at the
                // end of the chain.
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
                // The class compared, the cast and both proxy calls all name the same model type.
                // A branch copied for a new model must change all four spots together.
                com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraGroupInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
                com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
                com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
                com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraWithTuyaInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
                com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DeviceInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
                com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
                com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.PageSetting) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
                com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.DropBoxInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
                com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.GroupInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
                com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
                com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.NvrAccountInfo.class)) {
                com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.NvrAccountInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.NvrCameraInfo.class)) {
                com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.NvrCameraInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
                com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
                com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
                com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
                com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
                com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
                com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaAccountInfo.class)) {
                com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaAccountInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaCameraInfo.class)) {
                com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaCameraInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaSkillData.class)) {
                com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaSkillData) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
                com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) firstObject, cache);
                if (iterator.hasNext()) {
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, iterator, cache);
                }
                return;
            }
            // Reached only for a non-empty collection whose first element matched no branch. No
            // proxy insert has run, so this method has written nothing from the collection when
            // the exception built for clazz is thrown.
            throw getMissingProxyClassException(clazz);
        }
    }
}
