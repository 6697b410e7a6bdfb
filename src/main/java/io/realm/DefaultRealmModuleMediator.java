/*
 * Dispatches Realm persistence work for 48 model classes to the generated proxy class of each.
 * That work covers writes, writes that may update, object creation from a JSONObject or a
 * JsonReader, and detached copies, and the class also assembles the expected object schema of
 * every model. Every dispatch method first settles on one model class, either taken from the
 * caller or derived from an object by stepping from a proxy instance up to its superclass. It then
 * tests that class with equals against each model class in a fixed chain and calls the static
 * method of the matching proxy, passing the realm, the object or JSON input and any cache map on
 * unchanged. A class that matches nothing ends in the exception supplied by
 * getMissingProxyClassException before any proxy runs. The only shared state is the immutable
 * class set built once when the class loads; the schema map is rebuilt on every call, and no
 * method relies on another having run first.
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import android.util.JsonReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mediator class that maps each Realm model to its generated proxy. It defines the set
 * of supported model classes and builds the map of expected object schemas.
 */
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the model classes this mediator knows, filled once by the static block below
     * and exposed only as an unmodifiable view, so add or remove through this field throws
     * UnsupportedOperationException. Its 48 classes are exactly the keys put by
     * getExpectedObjectSchemaInfoMap and the classes tested by each of the five dispatch methods.
     * A model added in only some of these places is either missing from the expected schemas or
     * rejected with the missing-proxy exception when it is written, parsed or copied.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 48 gives the backing HashMap a table of 64 slots and, at the
        // default load factor of 0.75, a resize threshold of 48, so the 48 add calls below fill it
        // without rehashing. A 49th class would cause one resize, which costs a little time at
        // class load and changes nothing else.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(48);
        // Entries are ordered by fully qualified name, compared without regard to case, which is
        // why the device subpackage falls between CameraWithTuyaInfo and DropBoxInfo: "device"
        // sorts before "dropboxinfo". The order has no effect on a HashSet, but the schema map and
        // all five dispatch chains use the very same sequence, which keeps them easy to compare
        // line by line.
        modelClasses.add(com.cydenex.viewmodel.models.AppDataInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraGroupInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraIntegrationInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class);
        // These are plain model class literals, never proxy classes; the dispatch methods reduce a
        // proxy instance to its superclass first, so these same literals are what a managed object
        // ends up compared against.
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
        // MultiChannelDataMap stands after the hotkey entries rather than beside
        // device.MultiChannelBinary and device.MultiChannelLevel, because the sort key is the
        // whole qualified name: "models.multichanneldatamap" follows "models.hotkey", while the
        // other two sort under "models.device".
        modelClasses.add(com.cydenex.viewmodel.models.MultiChannelDataMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.NvrCameraInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class);
        modelClasses.add(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class);
        // RoomGroupImagePath follows the three room subpackage entries because, after the shared
        // "models.room" prefix, the '.' of the subpackage sorts before the 'g' of "roomgroup".
        // Inserting a new class by the same rule keeps every list in this file aligned.
        modelClasses.add(com.cydenex.viewmodel.models.RoomGroupImagePath.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneActionInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneCmdClass.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneEventInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SceneRoomMap.class);
        modelClasses.add(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class);
        // SelectCameraGroupInfo and the three Select entries after it sit in the top-level models
        // package and come after the scene subpackage, because "scene" sorts before "select".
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
        // HashSet.add ignores an element that is already present and only returns false, which is
        // not checked here. A class listed twice would therefore raise no error, and the set would
        // simply hold one entry fewer than the lines suggest.
        modelClasses.add(com.cydenex.viewmodel.models.ZwavePushInfo.class);
        // Only the local HashSet is wrapped, and no other reference to it survives the block, so
        // the contents can no longer change. The assignment runs during class initialisation, and
        // the language guarantees that any thread using the class afterwards sees the completed
        // set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns a newly built HashMap on each call, pairing every model class with the object schema
     * that its proxy's static getExpectedObjectSchemaInfo produces. Nothing is cached in this
     * mediator, so each call repeats all 48 proxy calls. The result is an ordinary mutable
     * HashMap, and changes the caller makes to it reach neither MODEL_CLASSES nor later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the class set, so the 48 puts below reach but do not pass the resize
        // threshold of a 64-slot table.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(48);
        // Keys are the same plain class literals held in MODEL_CLASSES. Each value comes from the
        // proxy whose name is the qualified model name with dots turned into underscores and
        // RealmProxy appended: com.cydenex.viewmodel.models.AppDataInfo gives
        // com_cydenex_viewmodel_models_AppDataInfoRealmProxy.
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
        // The map goes back unwrapped, unlike MODEL_CLASSES. A second put with an existing key
        // would silently replace the earlier schema, so each class must appear only once in the
        // list above.
        return infoMap;
    }

    /**
     * Writes one model object through the insert method of its model class's proxy and returns the
     * long that proxy produces. The model class is settled first, then tested with equals against
     * every known class in turn. The realm, the cast object and the cache map go to the proxy
     * unchanged, so whatever the proxy records in the cache during this call stays visible to the
     * caller afterwards. A null object is not an instance of RealmObjectProxy, so getClass is
     * called on it and a NullPointerException ends the call before any branch is tried.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original model type
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass() ;

        // Class does not override equals, so each test is an identity check that only the exact
        // class passes. An unmanaged AppDataInfo created with new yields AppDataInfo.class
        // directly, and a managed one yields it as its proxy's superclass, so both land here. An
        // instance of a non-proxy subclass of AppDataInfo yields its own class, matches nothing
        // and ends at the exception at the bottom.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // The downcast cannot fail once the class test has passed, because the object's class
            // is then AppDataInfo itself or a proxy subclass of it; the same reasoning covers the
            // casts in every later branch.
            return com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.AppDataInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // Proxy methods are called statically on the generated classes, and this mediator
            // keeps no proxy instances or per-call state. Each dispatch therefore costs only the
            // chain of class tests plus one static call.
            return com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraGroupInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraIntegrationInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
            return com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.CameraWithTuyaInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.CmdClassInfo.class)) {
            return com_cydenex_viewmodel_models_device_CmdClassInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.CmdClassInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DeviceInfo.class)) {
            // Branches run top to bottom, so a DeviceInfo object costs seven equals calls before
            // its proxy's insert is reached: AppDataInfo through CameraWithTuyaInfo, then
            // CmdClassInfo, then this test.
            return com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DeviceInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.DevicePushInfo.class)) {
            return com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.DevicePushInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelBinary.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelBinary) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.MultiChannelLevel.class)) {
            return com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.MultiChannelLevel) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.PageSetting.class)) {
            return com_cydenex_viewmodel_models_device_PageSettingRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.PageSetting)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.device.SelectedDeviceInfo.class)) {
            return com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.device.SelectedDeviceInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.DropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_DropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.DropBoxInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.GroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_GroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.GroupInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.group.SelectedGroupInfo.class)) {
            return com_cydenex_viewmodel_models_group_SelectedGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.group.SelectedGroupInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.HotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.HotkeyInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo.class)) {
            return com_cydenex_viewmodel_models_hotkey_SelectedHotkeyInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.MultiChannelDataMap.class)) {
            return com_cydenex_viewmodel_models_MultiChannelDataMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.MultiChannelDataMap)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrAccountInfo.class)) {
            return com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.NvrAccountInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.NvrCameraInfo.class)) {
            return com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.NvrCameraInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_RoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.RoomNodeIdArray.class)) {
            return com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.RoomNodeIdArray)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.room.SelectedRoomInfo.class)) {
            return com_cydenex_viewmodel_models_room_SelectedRoomInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.room.SelectedRoomInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.RoomGroupImagePath.class)) {
            return com_cydenex_viewmodel_models_RoomGroupImagePathRealmProxy.insert(realm, (com.cydenex.viewmodel.models.RoomGroupImagePath)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneActionInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneActionInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneCmdClass.class)) {
            return com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneCmdClass)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneEventInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneEventInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneInfo.class)) {
            // Position in the chain affects only how many tests run, 29 for a SceneInfo object.
            // Because no two branches test the same class, moving a branch never changes which
            // proxy is called.
            return com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneNodeMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneNodeMap)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SceneRoomMap.class)) {
            return com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SceneRoomMap)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.scene.SelectedSceneInfo.class)) {
            return com_cydenex_viewmodel_models_scene_SelectedSceneInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.scene.SelectedSceneInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraGroupInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraGroupInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraGroupInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectCameraInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectDropBoxInfo.class)) {
            return com_cydenex_viewmodel_models_SelectDropBoxInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectDropBoxInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.SelectSubCameraInfo.class)) {
            return com_cydenex_viewmodel_models_SelectSubCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.SelectSubCameraInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo.class)) {
            // The six thermostatschedule models occupy positions 37 to 42, so an object of any of
            // them is tested at least 37 times. Within the subpackage the names keep alphabetical
            // order: SelectDayScheduleInfo, SelectSetPointInfo, then SelectThermostatScheduleInfo.
            return com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectDayScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectSetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SelectThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_SetPointInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo.class)) {
            return com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaAccountInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaAccountInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaCameraInfo.class)) {
            return com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaCameraInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.TuyaSkillData.class)) {
            return com_cydenex_viewmodel_models_TuyaSkillDataRealmProxy.insert(realm, (com.cydenex.viewmodel.models.TuyaSkillData)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo.class)) {
            return com_cydenex_viewmodel_models_useraccount_SelectedUserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.useraccount.UserAccountInfo.class)) {
            // A managed UserAccountInfo, already stored in a realm, still reaches this branch
            // through its proxy's superclass; what insert then does with an object that is already
            // managed is left to the proxy.
            return com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.useraccount.UserAccountInfo)object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.ZwavePushInfo.class)) {
            // Last branch; a ZwavePushInfo object is compared 48 times before its proxy runs, the
            // longest path in the chain.
            return com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insert(realm, (com.cydenex.viewmodel.models.ZwavePushInfo)object, cache);
        } else {
            // Reached by any class outside the 48 tested above, including a RealmModel
            // implementation that is not a listed model and a subclass of a listed model. The
            // exception comes from getMissingProxyClassException and is thrown here. No proxy
            // method has run, so nothing was written through this call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /*
     * Marks this mediator as the module covering every model class listed below; each class it can
     * write has its own branch in insertOrUpdate, so a model class without a branch here cannot be
     * written through this mediator.
     */
    // Routes each model object to the proxy class generated for its type.
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Same class resolution as in insert, but on a raw Class, so no unchecked cast is needed
        // and the class passes straight to the exception at the end; a null object fails at
        // getClass in the same way.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each branch here calls the proxy's insertOrUpdate instead of insert. What happens when a
        // stored row already has the same primary key is decided inside that proxy method. This
        // chain only chooses which proxy runs, with the same order and comparison count as insert,
        // so the two methods must gain a branch together when a model is added.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            return com_cydenex_viewmodel_models_AppDataInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.AppDataInfo) object, cache);
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            // The cast neither copies nor converts, so the proxy receives the caller's own object,
            // managed or not, together with the cache map the caller passed in.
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
            // Example: a RoomInfo read from a realm is a proxy instance, so the class resolution
            // above takes its superclass RoomInfo.class, and this call runs after 22 tests with
            // the caller's realm and cache.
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
            // Last branch of the chain, reached after 48 tests; everything else falls to the
            // exception.
            return com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.insertOrUpdate(realm, (com.cydenex.viewmodel.models.ZwavePushInfo) object, cache);
        } else {
            // Also reached by a model that is listed in MODEL_CLASSES but has been given no branch
            // in this method, because the set is never consulted here; only these equals tests
            // decide.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates or updates one object of the requested model class from a JSONObject and returns it
     * typed as E. The class comes from the caller instead of an instance, so there is no
     * proxy-to-superclass step, and it must be the model class itself: a proxy class or any
     * subclass matches no branch. The update flag goes to the chosen proxy untouched, and a
     * JSONException raised while that proxy reads json passes out of this method as declared.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before any comparison, so whatever it throws for the requested class
        // surfaces before a proxy is reached. A class it lets through that has no branch below
        // still ends at the missing-proxy exception.
        checkClass(clazz);

        // Only the caller's Class object is compared, so the contents of json play no part in
        // choosing the proxy: a JSONObject describing one model, passed with another model's
        // class, is handed to that other model's proxy.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // clazz is typed Class<E>, so clazz.cast already returns E and checks at runtime that
            // the proxy's result is an AppDataInfo, throwing ClassCastException otherwise; the
            // extra (E) cast changes nothing at runtime. Example: AppDataInfo.class with update
            // false runs this proxy with false and returns its object as an AppDataInfo.
            return (E) clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraGroupInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraGroupInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraIntegrationInfo.class)) {
            return (E) clazz.cast(com_cydenex_viewmodel_models_CameraIntegrationInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cydenex.viewmodel.models.CameraWithTuyaInfo.class)) {
            // CameraWithTuyaInfo is the last top-level class before the device subpackage in this
            // sequence. The subpackage branches that follow differ only in the class tested and
            // the proxy they call.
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
            // Example: RoomInfo.class with update true reaches this call after 22 tests and passes
            // realm, json and true on unchanged.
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
            // Last branch, matched after 48 tests.
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown before json is read, so a class with no branch leaves the realm untouched by
            // this call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates one object of the requested class from a JsonReader and returns it typed as E.
     * Unlike the JSONObject variant there is no update flag, and the declared exception is
     * IOException, which passes through from the proxy. The reader is only handed on: this method
     * neither advances nor closes it itself, so opening and closing stay with the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same pre-check as in the JSONObject variant, done before the reader is passed to any
        // proxy.
        checkClass(clazz);

        // Only the requested class picks the proxy; the stream is not inspected here, so its first
        // token has no say in which model is built.
        if (clazz.equals(com.cydenex.viewmodel.models.AppDataInfo.class)) {
            // Here clazz.cast alone yields E and still checks at runtime that the proxy's result
            // is an AppDataInfo, so, unlike the JSONObject variant, no extra cast appears.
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
            // Example: RoomInfo.class reaches this call after 22 tests, and the reader is passed
            // on at whatever position the caller left it.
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
            // Last of the 48 branches.
            return clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before the reader is handed to any proxy, so for an unknown class the stream
            // is left where the caller positioned it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns an unmanaged copy of a realm object, produced by the createDetachedCopy method of
     * its model class's proxy. The depth passed for the object itself is always 0, with the
     * caller's maxDepth alongside, so how far linked objects are followed is measured from this
     * object and settled inside the proxy. The cache map reaches the proxy as the very instance
     * the caller supplied. A null realmObject throws NullPointerException at getClass.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a generated proxy subclass, so its superclass is the model class.
        Class clazz = realmObject.getClass().getSuperclass();

        // Plain if statements, each ending in a return, replace the else-if chains used above with
        // the same effect: the first match returns and later tests are skipped. The short names
        // resolve through the imports at the top, so they are the same classes as the qualified
        // literals used elsewhere in this file.
        if (clazz.equals(AppDataInfo.class)) {
            // clazz is a raw Class here, so clazz.cast returns Object and does the runtime check
            // that the copy is an AppDataInfo. The (E) cast is unchecked and has no runtime
            // effect.
            return (E) clazz.cast(com_cydenex_viewmodel_models_AppDataInfoRealmProxy.createDetachedCopy((AppDataInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CameraGroupInfo.class)) {
            // The cache here maps each model to RealmObjectProxy.CacheData, not to a Long as in
            // insert and insertOrUpdate, so a cache map from a write call cannot be reused for
            // copying.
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
        if (clazz.equals(DeviceInfo.class)) {
            // A DeviceInfo copy costs seven tests, the same position as in the other chains,
            // because this list keeps their order.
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
            // Example: copying a managed RoomInfo with maxDepth 1 takes its superclass
            // RoomInfo.class, passes 22 tests and calls this proxy with depth 0, maxDepth 1 and
            // the caller's cache.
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
            // Last test; a ZwavePushInfo copy is reached after 48 checks.
            return (E) clazz.cast(com_cydenex_viewmodel_models_ZwavePushInfoRealmProxy.createDetachedCopy((ZwavePushInfo) realmObject, 0, maxDepth, cache));
        }
        // Reached when no test matched. clazz is always the superclass here, with no check that
        // realmObject is a proxy, so an unmanaged model instance lands here unless its own parent
        // class happens to be a listed model. The class named in the exception is then that parent
        // class rather than the object's own class.
        throw getMissingProxyClassException(clazz);
    }

}
