/*
 * Writes a collection of model objects into a Realm with insert-or-update semantics, choosing one
 * model type for the whole batch. That type comes from the runtime class of the first element, and
 * a managed proxy instance is mapped back to its model class. The first element is written alone
 * through the matching proxy class. The same iterator, now past the first element, and the same
 * cache map then go to that proxy's iterator overload for the remaining elements. An empty
 * collection does nothing, and a type absent from the chains raises the exception built by
 * getMissingProxyClassException.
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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Mediator for the default Realm module. Batch insert-or-update picks the
 * proxy for the model type of the first element in a collection and hands the
 * work to that proxy, then does the same for the remaining elements through
 * the shared iterator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The model type is read from the first element only. The remaining elements reach the chosen
     * proxy without any class check in this method, so callers should pass a collection whose
     * elements all share one model class. A batch mixing, for example, RoomInfo and SceneInfo
     * objects has to be split by type and passed in separate calls. The method returns nothing;
     * its only effect is what the proxy calls write into the given Realm.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> collection) {
        // One iterator serves both phases. The next() call below consumes the first element, and
        // the later iterator call picks up at the second. A fresh iterator in the second phase
        // would hand the first element over twice. For a collection [a, b, c], a goes to the
        // single-object call, and b and c reach the proxy through this same iterator.
        Iterator<? extends RealmModel> iterator = collection.iterator();
        // Stays null only for an empty collection. It is then never read, because both chains sit
        // inside the hasNext block below.
        Class<? extends RealmModel> clazz = null;
        // The element count is only a capacity hint; with 3 elements, HashMap rounds its table up
        // to 4 buckets. The single map instance is passed to both the single-object call and the
        // iterator call. Whatever the first call records in it is therefore still present when the
        // remaining elements are written.
        HashMap<RealmModel, Long> cache = new HashMap<>(collection.size());
        // On an empty collection the method returns without touching the Realm and without
        // resolving any class, so no exception can come from either chain.
        if (iterator.hasNext()) {
            // Taking the element here advances the shared iterator by one. This is what lets the
            // second phase start at the following element.
            RealmModel first = iterator.next();
            // A managed object is an instance of a RealmObjectProxy subclass of its model, so one
            // step up the class hierarchy gives the model class. An unmanaged object is already an
            // instance of its model class. For example, a managed DeviceInfo resolves to
            // DeviceInfo.class through getSuperclass, and a plain new DeviceInfo resolves to the
            // same class through getClass. The resolved class then drives both chains below, so it
            // is computed only once.
            clazz = (Class<? extends RealmModel>) ((first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass());
            // Matching uses equals on the class, not instanceof, so a subclass of a model type
            // reaches no branch and ends in the exception at the end of the chain. Exactly one
            // class can be equal, so the order of the branches does not change which branch runs.
            // The cast inside each branch cannot fail, because the runtime class, or its direct
            // superclass for a proxy, has just been confirmed to be that type.
            if (clazz.equals(AppDataInfo.class)) {
                // Only the first element goes through the single-object overload. Every later
                // element is handled in the second chain, through the iterator overload of the
                // same proxy class.
                com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insertOrUpdate(realm, (AppDataInfo) first, cache);
            } else if (clazz.equals(CameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, (CameraGroupInfo) first, cache);
            } else if (clazz.equals(CameraInfo.class)) {
                com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, (CameraInfo) first, cache);
            } else if (clazz.equals(CameraIntegrationInfo.class)) {
                com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, (CameraIntegrationInfo) first, cache);
            } else if (clazz.equals(CameraWithTuyaInfo.class)) {
                com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, (CameraWithTuyaInfo) first, cache);
            } else if (clazz.equals(CmdClassInfo.class)) {
                com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, (CmdClassInfo) first, cache);
            } else if (clazz.equals(DeviceInfo.class)) {
                com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, (DeviceInfo) first, cache);
            } else if (clazz.equals(DevicePushInfo.class)) {
                com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, (DevicePushInfo) first, cache);
            } else if (clazz.equals(MultiChannelBinary.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, (MultiChannelBinary) first, cache);
            } else if (clazz.equals(MultiChannelLevel.class)) {
                com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, (MultiChannelLevel) first, cache);
            } else if (clazz.equals(PageSetting.class)) {
                com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, (PageSetting) first, cache);
            } else if (clazz.equals(SelectedDeviceInfo.class)) {
                // SelectedDeviceInfo has its own branch, apart from DeviceInfo above. With exact
                // class equality, an object of one of these two types never reaches the other's
                // proxy.
                com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, (SelectedDeviceInfo) first, cache);
            } else if (clazz.equals(DropBoxInfo.class)) {
                com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, (DropBoxInfo) first, cache);
            } else if (clazz.equals(GroupInfo.class)) {
                com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, (GroupInfo) first, cache);
            } else if (clazz.equals(SelectedGroupInfo.class)) {
                com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, (SelectedGroupInfo) first, cache);
            } else if (clazz.equals(HotkeyActionInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, (HotkeyActionInfo) first, cache);
            } else if (clazz.equals(HotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, (HotkeyInfo) first, cache);
            } else if (clazz.equals(SelectedHotkeyInfo.class)) {
                com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, (SelectedHotkeyInfo) first, cache);
            } else if (clazz.equals(MultiChannelDataMap.class)) {
                com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, (MultiChannelDataMap) first, cache);
            } else if (clazz.equals(NvrAccountInfo.class)) {
                com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insertOrUpdate(realm, (NvrAccountInfo) first, cache);
            } else if (clazz.equals(NvrCameraInfo.class)) {
                com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, (NvrCameraInfo) first, cache);
            } else if (clazz.equals(RoomInfo.class)) {
                com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, (RoomInfo) first, cache);
            } else if (clazz.equals(RoomNodeIdArray.class)) {
                com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, (RoomNodeIdArray) first, cache);
            } else if (clazz.equals(SelectedRoomInfo.class)) {
                // The same holds for RoomInfo and SelectedRoomInfo. Each is matched only by its
                // own exact class, so the two are routed to different proxy classes.
                com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, (SelectedRoomInfo) first, cache);
            } else if (clazz.equals(RoomGroupImagePath.class)) {
                com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, (RoomGroupImagePath) first, cache);
            } else if (clazz.equals(SceneActionInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, (SceneActionInfo) first, cache);
            } else if (clazz.equals(SceneCmdClass.class)) {
                com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, (SceneCmdClass) first, cache);
            } else if (clazz.equals(SceneEventInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, (SceneEventInfo) first, cache);
            } else if (clazz.equals(SceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, (SceneInfo) first, cache);
            } else if (clazz.equals(SceneNodeMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, (SceneNodeMap) first, cache);
            } else if (clazz.equals(SceneRoomMap.class)) {
                com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, (SceneRoomMap) first, cache);
            } else if (clazz.equals(SelectedSceneInfo.class)) {
                com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, (SelectedSceneInfo) first, cache);
            } else if (clazz.equals(SelectCameraGroupInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, (SelectCameraGroupInfo) first, cache);
            } else if (clazz.equals(SelectCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, (SelectCameraInfo) first, cache);
            } else if (clazz.equals(SelectDropBoxInfo.class)) {
                com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, (SelectDropBoxInfo) first, cache);
            } else if (clazz.equals(SelectSubCameraInfo.class)) {
                com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, (SelectSubCameraInfo) first, cache);
            } else if (clazz.equals(DayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, (DayScheduleInfo) first, cache);
            } else if (clazz.equals(SelectDayScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, (SelectDayScheduleInfo) first, cache);
            } else if (clazz.equals(SelectSetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, (SelectSetPointInfo) first, cache);
            } else if (clazz.equals(SelectThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (SelectThermostatScheduleInfo) first, cache);
            } else if (clazz.equals(SetPointInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, (SetPointInfo) first, cache);
            } else if (clazz.equals(ThermostatScheduleInfo.class)) {
                com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, (ThermostatScheduleInfo) first, cache);
            } else if (clazz.equals(TuyaAccountInfo.class)) {
                com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insertOrUpdate(realm, (TuyaAccountInfo) first, cache);
            } else if (clazz.equals(TuyaCameraInfo.class)) {
                com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, (TuyaCameraInfo) first, cache);
            } else if (clazz.equals(TuyaSkillData.class)) {
                com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insertOrUpdate(realm, (TuyaSkillData) first, cache);
            } else if (clazz.equals(SelectedUserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, (SelectedUserAccountInfo) first, cache);
            } else if (clazz.equals(UserAccountInfo.class)) {
                com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, (UserAccountInfo) first, cache);
            } else if (clazz.equals(ZwavePushInfo.class)) {
                // This is the last supported type. A model added to the schema needs a branch here
                // and a matching branch in the second chain, or any batch of that model will end
                // in the exception below.
                com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, (ZwavePushInfo) first, cache);
            } else {
                // Thrown before any proxy is called, so for an unsupported first element nothing
                // from the batch has been written. The exception comes from the inherited helper
                // and carries the offending class.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here. The iterator overloads are called only when at
            // least one more element remains, so a proxy never receives an already exhausted
            // iterator from this method.
            if (iterator.hasNext()) {
                // This chain repeats the first one, type for type, and must stay in step with it.
                // If a type were listed only in the first chain, a one-element batch of that type
                // would succeed. A two-element batch would instead write its first element and
                // then throw at the end of this chain.
                if (clazz.equals(AppDataInfo.class)) {
                    // The iterator overload receives the iterator positioned at the second
                    // element, together with the same cache. This method never calls next() again,
                    // so the proxy decides how far the iteration goes.
                    com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CameraGroupInfo.class)) {
                    com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CameraInfo.class)) {
                    com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CameraIntegrationInfo.class)) {
                    com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CameraWithTuyaInfo.class)) {
                    com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CmdClassInfo.class)) {
                    com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DevicePushInfo.class)) {
                    com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MultiChannelBinary.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MultiChannelLevel.class)) {
                    com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PageSetting.class)) {
                    com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedDeviceInfo.class)) {
                    com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedGroupInfo.class)) {
                    com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HotkeyActionInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedHotkeyInfo.class)) {
                    com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MultiChannelDataMap.class)) {
                    com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NvrAccountInfo.class)) {
                    com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NvrCameraInfo.class)) {
                    com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RoomInfo.class)) {
                    // Like every branch in this chain, this passes the shared iterator rather than
                    // a single element. The RoomInfo proxy therefore reads the remaining RoomInfo
                    // objects directly from the caller's collection.
                    com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RoomNodeIdArray.class)) {
                    com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedRoomInfo.class)) {
                    com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RoomGroupImagePath.class)) {
                    com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneActionInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneCmdClass.class)) {
                    com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneEventInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneNodeMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneRoomMap.class)) {
                    com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedSceneInfo.class)) {
                    com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectCameraGroupInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectDropBoxInfo.class)) {
                    com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectSubCameraInfo.class)) {
                    com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DayScheduleInfo.class)) {
                    // The thermostat schedule types each map to their own proxy in both chains.
                    // The branch chosen here is always the counterpart of the one that wrote the
                    // first element, because both chains test the same resolved class.
                    com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectDayScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectSetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SetPointInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ThermostatScheduleInfo.class)) {
                    com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TuyaAccountInfo.class)) {
                    com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TuyaCameraInfo.class)) {
                    com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TuyaSkillData.class)) {
                    com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SelectedUserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserAccountInfo.class)) {
                    com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ZwavePushInfo.class)) {
                    // This is the last branch of the second chain. It mirrors the final branch of
                    // the first chain, so any type accepted above is also accepted here.
                    com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Unlike the throw in the first chain, this point is reached only after the
                    // first element has already been passed to a proxy. That earlier call has
                    // therefore already run when this exception is raised.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
