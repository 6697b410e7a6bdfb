/*
 * Answers the Realm runtime's per-class questions about this app's model schema: whether a class
 * is stored as an embedded object, how to update an embedded object, and whether the bytecode
 * transformer has run. The two class-keyed methods walk the same list of model classes using exact
 * Class equality. Any class outside that list ends in the exception from
 * getMissingProxyClassException. No listed class is embedded, so isEmbedded answers false for each
 * of them and updateEmbeddedObject throws for each, which leaves the embedded-update path with no
 * successful outcome. The class holds no fields, so its methods can be called in any order and
 * from any caller without shared state.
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
 * Marks the class as a Realm module. It is package-private, so only code in io.realm can reach it
 * directly, and it inherits getMissingProxyClassException and getNotEmbeddedClassException from
 * RealmProxyMediator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Takes the model class itself and compares it with equals, which for Class objects means the
     * very same class. A subclass of a listed model matches no branch and falls through to the
     * final throw. For example, DeviceInfo.class returns false at the fourth branch, while
     * Object.class passes every test and throws. A null clazz fails at the first equals call with
     * a NullPointerException.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // The branches are mutually exclusive, so their order changes only how many comparisons
        // run before a match, never the answer. The lookup is linear in the number of listed
        // classes.
        if (clazz.equals(AppDataInfo.class)) {
            // False means objects of this class are stored as top-level objects rather than being
            // owned inside a parent object. The same answer holds for every branch below.
            return false;
        } else if (clazz.equals(UserAccountInfo.class)) {
            return false;
        } else if (clazz.equals(SelectedUserAccountInfo.class)) {
            return false;
        } else if (clazz.equals(DeviceInfo.class)) {
            return false;
        } else if (clazz.equals(CmdClassInfo.class)) {
            return false;
        } else if (clazz.equals(MultiChannelLevel.class)) {
            return false;
        } else if (clazz.equals(MultiChannelBinary.class)) {
            return false;
        } else if (clazz.equals(DevicePushInfo.class)) {
            return false;
        } else if (clazz.equals(PageSetting.class)) {
            return false;
        } else if (clazz.equals(SelectedDeviceInfo.class)) {
            return false;
        } else if (clazz.equals(GroupInfo.class)) {
            return false;
        } else if (clazz.equals(SelectedGroupInfo.class)) {
            return false;
        } else if (clazz.equals(RoomNodeIdArray.class)) {
            return false;
        } else if (clazz.equals(RoomInfo.class)) {
            return false;
        } else if (clazz.equals(SelectedRoomInfo.class)) {
            return false;
        } else if (clazz.equals(SceneActionInfo.class)) {
            return false;
        } else if (clazz.equals(SceneEventInfo.class)) {
            return false;
        } else if (clazz.equals(SceneInfo.class)) {
            return false;
        } else if (clazz.equals(SelectedSceneInfo.class)) {
            return false;
        } else if (clazz.equals(SceneNodeMap.class)) {
            return false;
        } else if (clazz.equals(SceneRoomMap.class)) {
            return false;
        } else if (clazz.equals(SceneCmdClass.class)) {
            return false;
        } else if (clazz.equals(CameraInfo.class)) {
            return false;
        } else if (clazz.equals(CameraGroupInfo.class)) {
            return false;
        } else if (clazz.equals(RoomGroupImagePath.class)) {
            return false;
        } else if (clazz.equals(DropBoxInfo.class)) {
            return false;
        } else if (clazz.equals(SelectDropBoxInfo.class)) {
            return false;
        } else if (clazz.equals(SelectCameraInfo.class)) {
            return false;
        } else if (clazz.equals(CameraIntegrationInfo.class)) {
            return false;
        } else if (clazz.equals(CameraWithTuyaInfo.class)) {
            return false;
        } else if (clazz.equals(SelectSubCameraInfo.class)) {
            return false;
        } else if (clazz.equals(SelectCameraGroupInfo.class)) {
            return false;
        } else if (clazz.equals(NvrAccountInfo.class)) {
            return false;
        } else if (clazz.equals(NvrCameraInfo.class)) {
            return false;
        } else if (clazz.equals(MultiChannelDataMap.class)) {
            return false;
        } else if (clazz.equals(ThermostatScheduleInfo.class)) {
            return false;
        } else if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            return false;
        } else if (clazz.equals(DayScheduleInfo.class)) {
            return false;
        } else if (clazz.equals(SelectDayScheduleInfo.class)) {
            return false;
        } else if (clazz.equals(SetPointInfo.class)) {
            return false;
        } else if (clazz.equals(SelectSetPointInfo.class)) {
            return false;
        } else if (clazz.equals(ZwavePushInfo.class)) {
            return false;
        } else if (clazz.equals(TuyaAccountInfo.class)) {
            return false;
        } else if (clazz.equals(TuyaCameraInfo.class)) {
            return false;
        } else if (clazz.equals(TuyaSkillData.class)) {
            return false;
        } else if (clazz.equals(HotkeyInfo.class)) {
            return false;
        } else if (clazz.equals(SelectedHotkeyInfo.class)) {
            return false;
        } else if (clazz.equals(HotkeyActionInfo.class)) {
            // This is the last listed class. A new model class belongs in a branch above the else
            // so that it does not reach the throw below, and it needs a matching branch in
            // updateEmbeddedObject.
            return false;
        } else {
            // Reached for any class not in the list, including a model that was added to the
            // schema but not to this chain. Throwing here, instead of returning false, keeps an
            // unknown class from being treated silently as an ordinary top-level type.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The parameters describe copying an unmanaged embedded object onto its managed counterpart,
     * but every path through the body throws. A listed class gets the not-embedded exception
     * carrying its fully qualified name, and any other class gets the missing-proxy exception.
     * realm, unmanagedObject, cache and flags are never read, so their values cannot change the
     * outcome.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Takes the superclass of the managed instance because a managed Realm object is an
        // instance of a proxy subclass of its model. For a DeviceInfo proxy the superclass is
        // DeviceInfo.class, which the chain then matches. A null managedObject throws a
        // NullPointerException here before any branch runs. A plain model instance would yield its
        // own parent type instead and miss its branch.
        Class clazz = managedObject.getClass().getSuperclass();
        // This chain must list the same classes as isEmbedded so both methods agree on the schema.
        // A class present there but absent here would hit the missing-proxy exception instead of
        // the not-embedded one.
        if (clazz.equals(AppDataInfo.class)) {
            // The class name is passed as a string literal, not taken from the Class object. If a
            // model class moves to another package, its literal must be edited by hand to match.
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.AppDataInfo");
        } else if (clazz.equals(UserAccountInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.useraccount.UserAccountInfo");
        } else if (clazz.equals(SelectedUserAccountInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.useraccount.SelectedUserAccountInfo");
        } else if (clazz.equals(DeviceInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.DeviceInfo");
        } else if (clazz.equals(CmdClassInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.CmdClassInfo");
        } else if (clazz.equals(MultiChannelLevel.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.MultiChannelLevel");
        } else if (clazz.equals(MultiChannelBinary.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.MultiChannelBinary");
        } else if (clazz.equals(DevicePushInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.DevicePushInfo");
        } else if (clazz.equals(PageSetting.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.PageSetting");
        } else if (clazz.equals(SelectedDeviceInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.device.SelectedDeviceInfo");
        } else if (clazz.equals(GroupInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.group.GroupInfo");
        } else if (clazz.equals(SelectedGroupInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.group.SelectedGroupInfo");
        } else if (clazz.equals(RoomNodeIdArray.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.room.RoomNodeIdArray");
        } else if (clazz.equals(RoomInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.room.RoomInfo");
        } else if (clazz.equals(SelectedRoomInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.room.SelectedRoomInfo");
        } else if (clazz.equals(SceneActionInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneActionInfo");
        } else if (clazz.equals(SceneEventInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneEventInfo");
        } else if (clazz.equals(SceneInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneInfo");
        } else if (clazz.equals(SelectedSceneInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SelectedSceneInfo");
        } else if (clazz.equals(SceneNodeMap.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneNodeMap");
        } else if (clazz.equals(SceneRoomMap.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneRoomMap");
        } else if (clazz.equals(SceneCmdClass.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.scene.SceneCmdClass");
        } else if (clazz.equals(CameraInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.CameraInfo");
        } else if (clazz.equals(CameraGroupInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.CameraGroupInfo");
        } else if (clazz.equals(RoomGroupImagePath.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.RoomGroupImagePath");
        } else if (clazz.equals(DropBoxInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.DropBoxInfo");
        } else if (clazz.equals(SelectDropBoxInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.SelectDropBoxInfo");
        } else if (clazz.equals(SelectCameraInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.SelectCameraInfo");
        } else if (clazz.equals(CameraIntegrationInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.CameraIntegrationInfo");
        } else if (clazz.equals(CameraWithTuyaInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.CameraWithTuyaInfo");
        } else if (clazz.equals(SelectSubCameraInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.SelectSubCameraInfo");
        } else if (clazz.equals(SelectCameraGroupInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.SelectCameraGroupInfo");
        } else if (clazz.equals(NvrAccountInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.NvrAccountInfo");
        } else if (clazz.equals(NvrCameraInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.NvrCameraInfo");
        } else if (clazz.equals(MultiChannelDataMap.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.MultiChannelDataMap");
        } else if (clazz.equals(ThermostatScheduleInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo");
        } else if (clazz.equals(SelectThermostatScheduleInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.SelectThermostatScheduleInfo");
        } else if (clazz.equals(DayScheduleInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo");
        } else if (clazz.equals(SelectDayScheduleInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.SelectDayScheduleInfo");
        } else if (clazz.equals(SetPointInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.SetPointInfo");
        } else if (clazz.equals(SelectSetPointInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.thermostatschedule.SelectSetPointInfo");
        } else if (clazz.equals(ZwavePushInfo.class)) {
            // ZwavePushInfo and the Tuya classes sit directly in com.cydenex.viewmodel.models, so
            // their names carry no subpackage segment. The hotkey classes that follow do carry
            // one.
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.ZwavePushInfo");
        } else if (clazz.equals(TuyaAccountInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.TuyaAccountInfo");
        } else if (clazz.equals(TuyaCameraInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.TuyaCameraInfo");
        } else if (clazz.equals(TuyaSkillData.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.TuyaSkillData");
        } else if (clazz.equals(HotkeyInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.hotkey.HotkeyInfo");
        } else if (clazz.equals(SelectedHotkeyInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo");
        } else if (clazz.equals(HotkeyActionInfo.class)) {
            throw getNotEmbeddedClassException("com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo");
        } else {
            // Unlike the branches above, this passes the Class object rather than a name string.
            // It is also where a non-proxy instance ends up, because its superclass is not a
            // listed model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports to the Realm runtime that the Realm bytecode transformer has been applied to the
     * model classes. It takes no input and reads no state.
     */
    @Override
    public boolean transformerApplied() {
        // A fixed true, independent of the schema and of any argument, so every caller receives
        // the same answer.
        return true;
    }
}
