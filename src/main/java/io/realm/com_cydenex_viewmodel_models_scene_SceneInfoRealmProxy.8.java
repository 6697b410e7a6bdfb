/*
 * Maps the SceneInfo model onto a Realm table row. The nested column-info class resolves each
 * persisted field name to a column key from the schema once, and copies those keys between
 * instances instead of resolving them again. Each proxy holds a ProxyState that ties it to a realm
 * and a row. toString reads values through the realmGet$ accessors. hashCode and equals use only
 * the realm path, table name and row object key from that state, plus the frozen flag and version
 * in equals, and never the field values.
 */
package io.realm;
import com.cydenex.viewmodel.models.scene.SceneInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * Holds one long column key per persisted SceneInfo field, 43 in all. The keys come from the
     * schema they were read from and are used to address columns in that table. A new persisted
     * field needs four matching edits here: a key field, a larger count in super, an
     * addColumnDetails call and a line in copy.
     */
    static final class SceneInfoColumnInfo extends ColumnInfo {
        long sceneIDColKey;
        long sceneNameColKey;
        long num_eventColKey;
        long num_actionColKey;
        long disableColKey;
        long scene_statusColKey;
        long time_weekday_flagColKey;
        long schedule_methodColKey;
        long start_timeColKey;
        long end_timeColKey;
        long num_cmdsColKey;
        long support_notification_typeColKey;
        long support_switch_typeColKey;
        long support_sensor_typeColKey;
        long support_other_typeColKey;
        long alarm_switchColKey;
        long curtain_supportColKey;
        long switch_supportColKey;
        long isMultiColKey;
        long isMultiLevelColKey;
        long is_RedColKey;
        long is_GreenColKey;
        long is_BlueColKey;
        long color_increaseColKey;
        long support_sensorColKey;
        long event_cmd_Status_listColKey;
        long action_cmd_Status_listColKey;
        long events_listColKey;
        long actions_listColKey;
        long colorful_power_on_off_statusColKey;
        long temperature_strColKey;
        long temperature_scaleColKey;
        long humidity_strColKey;
        long humidity_scaleColKey;
        long luminance_strColKey;
        long luminance_scaleColKey;
        long ch4_strColKey;
        long ch4_scaleColKey;
        long temperature_str_ThermostatColKey;
        long temperature_scale_ThermostatColKey;
        long fanPowerColKey;
        long airStatusColKey;
        long houseModeColKey;

        /**
         * Resolves every column key from the live schema. The 43 passed to super matches the
         * number of key fields declared above and the number of addColumnDetails calls below, and
         * the three should stay equal.
         */
        SceneInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(43);
            // The lookup uses the internal class name "SceneInfo", the same string returned by
            // getSimpleClassName and held in ClassNameHelper.INTERNAL_CLASS_NAME. If the internal
            // name changes, all three places must change together or the schema lookup will not
            // find the table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneInfo");
            // addColumnDetails takes the Java field name and the internal column name, registers
            // the pair, and returns the key stored in the field. For every column here the two
            // names are identical, for example "sceneID" maps to the column "sceneID".
            this.sceneIDColKey = addColumnDetails("sceneID", "sceneID", objectSchemaInfo);
            this.sceneNameColKey = addColumnDetails("sceneName", "sceneName", objectSchemaInfo);
            this.num_eventColKey = addColumnDetails("num_event", "num_event", objectSchemaInfo);
            this.num_actionColKey = addColumnDetails("num_action", "num_action", objectSchemaInfo);
            this.disableColKey = addColumnDetails("disable", "disable", objectSchemaInfo);
            this.scene_statusColKey = addColumnDetails("scene_status", "scene_status", objectSchemaInfo);
            this.time_weekday_flagColKey = addColumnDetails("time_weekday_flag", "time_weekday_flag", objectSchemaInfo);
            this.schedule_methodColKey = addColumnDetails("schedule_method", "schedule_method", objectSchemaInfo);
            this.start_timeColKey = addColumnDetails("start_time", "start_time", objectSchemaInfo);
            this.end_timeColKey = addColumnDetails("end_time", "end_time", objectSchemaInfo);
            this.num_cmdsColKey = addColumnDetails("num_cmds", "num_cmds", objectSchemaInfo);
            this.support_notification_typeColKey = addColumnDetails("support_notification_type", "support_notification_type", objectSchemaInfo);
            this.support_switch_typeColKey = addColumnDetails("support_switch_type", "support_switch_type", objectSchemaInfo);
            this.support_sensor_typeColKey = addColumnDetails("support_sensor_type", "support_sensor_type", objectSchemaInfo);
            this.support_other_typeColKey = addColumnDetails("support_other_type", "support_other_type", objectSchemaInfo);
            this.alarm_switchColKey = addColumnDetails("alarm_switch", "alarm_switch", objectSchemaInfo);
            this.curtain_supportColKey = addColumnDetails("curtain_support", "curtain_support", objectSchemaInfo);
            this.switch_supportColKey = addColumnDetails("switch_support", "switch_support", objectSchemaInfo);
            this.isMultiColKey = addColumnDetails("isMulti", "isMulti", objectSchemaInfo);
            this.isMultiLevelColKey = addColumnDetails("isMultiLevel", "isMultiLevel", objectSchemaInfo);
            this.is_RedColKey = addColumnDetails("is_Red", "is_Red", objectSchemaInfo);
            this.is_GreenColKey = addColumnDetails("is_Green", "is_Green", objectSchemaInfo);
            this.is_BlueColKey = addColumnDetails("is_Blue", "is_Blue", objectSchemaInfo);
            this.color_increaseColKey = addColumnDetails("color_increase", "color_increase", objectSchemaInfo);
            this.support_sensorColKey = addColumnDetails("support_sensor", "support_sensor", objectSchemaInfo);
            // The four list-valued fields (two command-status lists, events_list and actions_list)
            // get column keys the same way as scalar columns. toString later reports only their
            // sizes.
            this.event_cmd_Status_listColKey = addColumnDetails("event_cmd_Status_list", "event_cmd_Status_list", objectSchemaInfo);
            this.action_cmd_Status_listColKey = addColumnDetails("action_cmd_Status_list", "action_cmd_Status_list", objectSchemaInfo);
            this.events_listColKey = addColumnDetails("events_list", "events_list", objectSchemaInfo);
            this.actions_listColKey = addColumnDetails("actions_list", "actions_list", objectSchemaInfo);
            this.colorful_power_on_off_statusColKey = addColumnDetails("colorful_power_on_off_status", "colorful_power_on_off_status", objectSchemaInfo);
            this.temperature_strColKey = addColumnDetails("temperature_str", "temperature_str", objectSchemaInfo);
            this.temperature_scaleColKey = addColumnDetails("temperature_scale", "temperature_scale", objectSchemaInfo);
            this.humidity_strColKey = addColumnDetails("humidity_str", "humidity_str", objectSchemaInfo);
            this.humidity_scaleColKey = addColumnDetails("humidity_scale", "humidity_scale", objectSchemaInfo);
            this.luminance_strColKey = addColumnDetails("luminance_str", "luminance_str", objectSchemaInfo);
            this.luminance_scaleColKey = addColumnDetails("luminance_scale", "luminance_scale", objectSchemaInfo);
            this.ch4_strColKey = addColumnDetails("ch4_str", "ch4_str", objectSchemaInfo);
            this.ch4_scaleColKey = addColumnDetails("ch4_scale", "ch4_scale", objectSchemaInfo);
            this.temperature_str_ThermostatColKey = addColumnDetails("temperature_str_Thermostat", "temperature_str_Thermostat", objectSchemaInfo);
            this.temperature_scale_ThermostatColKey = addColumnDetails("temperature_scale_Thermostat", "temperature_scale_Thermostat", objectSchemaInfo);
            this.fanPowerColKey = addColumnDetails("fanPower", "fanPower", objectSchemaInfo);
            this.airStatusColKey = addColumnDetails("airStatus", "airStatus", objectSchemaInfo);
            this.houseModeColKey = addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor carries over the shared
         * ColumnInfo state and the mutable flag. The explicit copy(src, this) call then fills in
         * the subclass's own key fields, which the base class knows nothing about. Without that
         * call the new instance would keep default field values instead of src's keys.
         */
        SceneInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SceneInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneInfoColumnInfo src = (SceneInfoColumnInfo) rawSrc;
            final SceneInfoColumnInfo dst = (SceneInfoColumnInfo) rawDst;
            dst.sceneIDColKey = src.sceneIDColKey;
            dst.sceneNameColKey = src.sceneNameColKey;
            dst.num_eventColKey = src.num_eventColKey;
            dst.num_actionColKey = src.num_actionColKey;
            dst.disableColKey = src.disableColKey;
            dst.scene_statusColKey = src.scene_statusColKey;
            dst.time_weekday_flagColKey = src.time_weekday_flagColKey;
            dst.schedule_methodColKey = src.schedule_methodColKey;
            dst.start_timeColKey = src.start_timeColKey;
            dst.end_timeColKey = src.end_timeColKey;
            dst.num_cmdsColKey = src.num_cmdsColKey;
            dst.support_notification_typeColKey = src.support_notification_typeColKey;
            dst.support_switch_typeColKey = src.support_switch_typeColKey;
            dst.support_sensor_typeColKey = src.support_sensor_typeColKey;
            dst.support_other_typeColKey = src.support_other_typeColKey;
            dst.alarm_switchColKey = src.alarm_switchColKey;
            dst.curtain_supportColKey = src.curtain_supportColKey;
            dst.switch_supportColKey = src.switch_supportColKey;
            dst.isMultiColKey = src.isMultiColKey;
            dst.isMultiLevelColKey = src.isMultiLevelColKey;
            dst.is_RedColKey = src.is_RedColKey;
            dst.is_GreenColKey = src.is_GreenColKey;
            dst.is_BlueColKey = src.is_BlueColKey;
            dst.color_increaseColKey = src.color_increaseColKey;
            dst.support_sensorColKey = src.support_sensorColKey;
            dst.event_cmd_Status_listColKey = src.event_cmd_Status_listColKey;
            dst.action_cmd_Status_listColKey = src.action_cmd_Status_listColKey;
            dst.events_listColKey = src.events_listColKey;
            dst.actions_listColKey = src.actions_listColKey;
            dst.colorful_power_on_off_statusColKey = src.colorful_power_on_off_statusColKey;
            dst.temperature_strColKey = src.temperature_strColKey;
            dst.temperature_scaleColKey = src.temperature_scaleColKey;
            dst.humidity_strColKey = src.humidity_strColKey;
            dst.humidity_scaleColKey = src.humidity_scaleColKey;
            dst.luminance_strColKey = src.luminance_strColKey;
            dst.luminance_scaleColKey = src.luminance_scaleColKey;
            dst.ch4_strColKey = src.ch4_strColKey;
            dst.ch4_scaleColKey = src.ch4_scaleColKey;
            dst.temperature_str_ThermostatColKey = src.temperature_str_ThermostatColKey;
            dst.temperature_scale_ThermostatColKey = src.temperature_scale_ThermostatColKey;
            dst.fanPowerColKey = src.fanPowerColKey;
            dst.airStatusColKey = src.airStatusColKey;
            dst.houseModeColKey = src.houseModeColKey;
        }
    }

    /**
     * Links this proxy to its realm and row. hashCode and equals dereference it without a null
     * check, so it must be set before either is called.
     */
    private ProxyState<SceneInfo> proxyState;

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SceneInfo = proxy[");
        stringBuilder.append("{sceneID:");
        stringBuilder.append(realmGet$sceneID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sceneName:");
        // Reference-typed fields such as sceneName go through a null check and print the word null
        // when absent. Primitive fields like sceneID and num_event are appended directly.
        stringBuilder.append(realmGet$sceneName() != null ? realmGet$sceneName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_event:");
        stringBuilder.append(realmGet$num_event());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_action:");
        stringBuilder.append(realmGet$num_action());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disable:");
        stringBuilder.append(realmGet$disable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scene_status:");
        stringBuilder.append(realmGet$scene_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{time_weekday_flag:");
        stringBuilder.append(realmGet$time_weekday_flag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{schedule_method:");
        stringBuilder.append(realmGet$schedule_method());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{start_time:");
        stringBuilder.append(realmGet$start_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{end_time:");
        stringBuilder.append(realmGet$end_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_cmds:");
        stringBuilder.append(realmGet$num_cmds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_notification_type:");
        stringBuilder.append(realmGet$support_notification_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_switch_type:");
        stringBuilder.append(realmGet$support_switch_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sensor_type:");
        stringBuilder.append(realmGet$support_sensor_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_other_type:");
        stringBuilder.append(realmGet$support_other_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarm_switch:");
        stringBuilder.append(realmGet$alarm_switch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{curtain_support:");
        stringBuilder.append(realmGet$curtain_support());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{switch_support:");
        stringBuilder.append(realmGet$switch_support());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMulti:");
        stringBuilder.append(realmGet$isMulti());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMultiLevel:");
        stringBuilder.append(realmGet$isMultiLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Red:");
        stringBuilder.append(realmGet$is_Red());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Green:");
        stringBuilder.append(realmGet$is_Green());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Blue:");
        stringBuilder.append(realmGet$is_Blue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color_increase:");
        stringBuilder.append(realmGet$color_increase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_sensor:");
        stringBuilder.append(realmGet$support_sensor() != null ? realmGet$support_sensor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_cmd_Status_list:");
        // Lists are summarised by their element type and size only, so a command list holding
        // three entries prints as RealmList<SceneCmdClass>[3]. The elements themselves are never
        // printed.
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$event_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_cmd_Status_list:");
        stringBuilder.append("RealmList<SceneCmdClass>[").append(realmGet$action_cmd_Status_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events_list:");
        stringBuilder.append("RealmList<SceneEventInfo>[").append(realmGet$events_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actions_list:");
        stringBuilder.append("RealmList<SceneActionInfo>[").append(realmGet$actions_list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorful_power_on_off_status:");
        stringBuilder.append(realmGet$colorful_power_on_off_status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_str:");
        // The sensor reading fields are each paired with a scale field, for example
        // temperature_str with temperature_scale. Each one is null-checked separately, so either
        // field of a pair can print as null on its own.
        stringBuilder.append(realmGet$temperature_str() != null ? realmGet$temperature_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale:");
        stringBuilder.append(realmGet$temperature_scale() != null ? realmGet$temperature_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity_str:");
        stringBuilder.append(realmGet$humidity_str() != null ? realmGet$humidity_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity_scale:");
        stringBuilder.append(realmGet$humidity_scale() != null ? realmGet$humidity_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{luminance_str:");
        stringBuilder.append(realmGet$luminance_str() != null ? realmGet$luminance_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{luminance_scale:");
        stringBuilder.append(realmGet$luminance_scale() != null ? realmGet$luminance_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch4_str:");
        stringBuilder.append(realmGet$ch4_str() != null ? realmGet$ch4_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch4_scale:");
        stringBuilder.append(realmGet$ch4_scale() != null ? realmGet$ch4_scale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_str_Thermostat:");
        stringBuilder.append(realmGet$temperature_str_Thermostat() != null ? realmGet$temperature_str_Thermostat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_scale_Thermostat:");
        stringBuilder.append(realmGet$temperature_scale_Thermostat() != null ? realmGet$temperature_scale_Thermostat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fanPower:");
        stringBuilder.append(realmGet$fanPower());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{airStatus:");
        stringBuilder.append(realmGet$airStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseMode:");
        stringBuilder.append(realmGet$houseMode());
        stringBuilder.append("}");
        // The last field, houseMode, is followed directly by the closing bracket. Only the groups
        // before it are followed by a comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into an int by XOR-ing its high and low 32-bit halves, the
        // same scheme as Long.hashCode. A key of 5 has a zero high half and folds to 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy aSceneInfo = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSceneInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal, while a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view of the same row are not equal, even when path and key
        // match.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Versions must match as well, so the same row read at two different versions compares
        // unequal. hashCode ignores the version, which stays consistent because equality still
        // implies equal path, table and key.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSceneInfo.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-safe pattern as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the final check. Two proxies on different rows of the same table
        // differ here even if every stored field matches.
        if (proxyState.getRow$realm().getObjectKey() != aSceneInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the internal class name, the same string used for the schema lookup in
     * SceneInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "SceneInfo";
    }

    /**
     * Exposes the internal class name as a compile-time constant. It must stay equal to the name
     * returned by getSimpleClassName and to the name used in the schema lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneInfo";
    }
}
