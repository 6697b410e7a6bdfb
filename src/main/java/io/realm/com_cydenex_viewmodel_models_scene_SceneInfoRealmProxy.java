package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Proxy that binds a SceneInfo to one row of its table: every getter and setter reads or writes
 * the row through proxyState rather than the inherited fields, and each access first checks that
 * the owning Realm is still valid.
 */
@SuppressWarnings("all")
public  class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements
    RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {
    /**
     * An empty alias string.
     */
    private static final String NO_ALIAS = "";
    /**
     * Schema description for this class, built once when the class loads and shared by all
     * instances.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Lazily built view of the action command list, cached so repeated getter calls return the
     * same RealmList.
     */
    private RealmList<SceneCmdClass> action_cmd_Status_listRealmList;
    private RealmList<SceneActionInfo> actions_listRealmList;
    private SceneInfoColumnInfo columnInfo;
    private RealmList<SceneCmdClass> event_cmd_Status_listRealmList;
    /**
     * Like the other list caches: null until the matching getter first builds it.
     */
    private RealmList<SceneEventInfo> events_listRealmList;
    private ProxyState<SceneInfo> proxyState;

    /**
     * The super constructor calls realm$injectObjectContext(), so proxyState is already non-null
     * here; marking construction finished switches every setter from the default-value path to the
     * normal write path.
     */
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy() {
        // proxyState is set by realm$injectObjectContext() during the super constructor
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen only once: the call from the super constructor sets everything,
        // and any later call leaves the existing state untouched.
        if (this.proxyState != null) {
            return;
        }
        // The Realm, row, column info and flags come from a per-thread context that must be filled
        // in before the proxy is created; reading it at any other time gives the wrong row or no
        // row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SceneInfoColumnInfo) context.getColumnInfo();
        // columnInfo is assigned before proxyState, and both must be set before any accessor runs,
        // because every accessor dereferences both.
        proxyState = new ProxyState<SceneInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether values assigned during construction, such as field
        // initialisers, are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields the setters must skip while the object is under construction; only the
        // list setter below checks it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$sceneID() {
        // Throws if the Realm is closed or used from the wrong thread, before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long and is narrowed to int, so a stored value outside the int range
        // comes back truncated.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sceneIDColKey);
    }

    @Override
    public void realmSet$sceneID(int value) {
        // While the object is still being constructed, an assignment is a default value: it is
        // written only when defaults are accepted, and it always returns here without the validity
        // check.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                // The final true marks the write as a default value, unlike the normal setLong
                // below.
                row.getTable().setLong(columnInfo.sceneIDColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        // Normal write path, taken only after construction has finished.
        proxyState.getRow$realm().setLong(columnInfo.sceneIDColKey, value);
    }

    @Override
    public String realmGet$sceneName() {
        proxyState.getRealm$realm().checkIfValid();
        // May return null, because the setter stores null as a real null value.
        return proxyState.getRow$realm().getString(columnInfo.sceneNameColKey);
    }

    @Override
    public void realmSet$sceneName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                // A null name is stored as a null value, not as an empty string; setString is only
                // given non-null values.
                if (value == null) {
                    row.getTable().setNull(columnInfo.sceneNameColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.sceneNameColKey, row.getObjectKey(), value, true);
                }

            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as the construction path: setNull, then return so that setString
        // never receives null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sceneNameColKey);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.sceneNameColKey, value);
    }

    @Override
    public int realmGet$num_event() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_eventColKey);
    }

    @Override
    public void realmSet$num_event(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.num_eventColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.num_eventColKey, value);
    }

    @Override
    public int realmGet$num_action() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_actionColKey);
    }

    @Override
    public void realmSet$num_action(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.num_actionColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.num_actionColKey, value);
    }

    @Override
    public int realmGet$disable() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as an integer column, not as a boolean, so any int value round-trips.
        return (int) proxyState.getRow$realm().getLong(columnInfo.disableColKey);
    }

    @Override
    public void realmSet$disable(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.disableColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.disableColKey, value);
    }

    @Override
    public int realmGet$scene_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.scene_statusColKey);
    }

    @Override
    public void realmSet$scene_status(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.scene_statusColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.scene_statusColKey, value);
    }

    @Override
    public int realmGet$time_weekday_flag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.time_weekday_flagColKey);
    }

    @Override
    public void realmSet$time_weekday_flag(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.time_weekday_flagColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.time_weekday_flagColKey, value);
    }

    @Override
    public int realmGet$schedule_method() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.schedule_methodColKey);
    }

    @Override
    public void realmSet$schedule_method(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.schedule_methodColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.schedule_methodColKey, value);
    }

    /**
     * Kept as a full long with no narrowing, unlike the int getters.
     */
    @Override
    public long realmGet$start_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.start_timeColKey);
    }

    @Override
    public void realmSet$start_time(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.start_timeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.start_timeColKey, value);
    }

    @Override
    public long realmGet$end_time() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.end_timeColKey);
    }

    @Override
    public void realmSet$end_time(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.end_timeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.end_timeColKey, value);
    }

    @Override
    public int realmGet$num_cmds() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_cmdsColKey);
    }

    @Override
    public void realmSet$num_cmds(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.num_cmdsColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.num_cmdsColKey, value);
    }

    @Override
    public int realmGet$support_notification_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_notification_typeColKey);
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.support_notification_typeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.support_notification_typeColKey, value);
    }

    @Override
    public int realmGet$support_switch_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_switch_typeColKey);
    }

    @Override
    public void realmSet$support_switch_type(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.support_switch_typeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.support_switch_typeColKey, value);
    }

    @Override
    public int realmGet$support_sensor_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_sensor_typeColKey);
    }

    @Override
    public void realmSet$support_sensor_type(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.support_sensor_typeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.support_sensor_typeColKey, value);
    }

    @Override
    public int realmGet$support_other_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_other_typeColKey);
    }

    @Override
    public void realmSet$support_other_type(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.support_other_typeColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.support_other_typeColKey, value);
    }

    @Override
    public boolean realmGet$alarm_switch() {
        proxyState.getRealm$realm().checkIfValid();
        // Boolean columns are read and written with getBoolean and setBoolean, with no integer
        // conversion.
        return proxyState.getRow$realm().getBoolean(columnInfo.alarm_switchColKey);
    }

    @Override
    public void realmSet$alarm_switch(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.alarm_switchColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setBoolean(columnInfo.alarm_switchColKey, value);
    }

    @Override
    public boolean realmGet$curtain_support() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.curtain_supportColKey);
    }

    @Override
    public void realmSet$curtain_support(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.curtain_supportColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setBoolean(columnInfo.curtain_supportColKey, value);
    }

    @Override
    public boolean realmGet$switch_support() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.switch_supportColKey);
    }

    @Override
    public void realmSet$switch_support(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.switch_supportColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setBoolean(columnInfo.switch_supportColKey, value);
    }

    @Override
    public int realmGet$isMulti() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMultiColKey);
    }

    @Override
    public void realmSet$isMulti(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.isMultiColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.isMultiColKey, value);
    }

    @Override
    public int realmGet$isMultiLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isMultiLevelColKey);
    }

    @Override
    public void realmSet$isMultiLevel(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.isMultiLevelColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.isMultiLevelColKey, value);
    }

    @Override
    public int realmGet$is_Red() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_RedColKey);
    }

    @Override
    public void realmSet$is_Red(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.is_RedColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.is_RedColKey, value);
    }

    @Override
    public int realmGet$is_Green() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_GreenColKey);
    }

    @Override
    public void realmSet$is_Green(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.is_GreenColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.is_GreenColKey, value);
    }

    @Override
    public int realmGet$is_Blue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_BlueColKey);
    }

    @Override
    public void realmSet$is_Blue(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.is_BlueColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setLong(columnInfo.is_BlueColKey, value);
    }

    @Override
    public boolean realmGet$color_increase() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.color_increaseColKey);
    }

    @Override
    public void realmSet$color_increase(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                row.getTable().setBoolean(columnInfo.color_increaseColKey, row.getObjectKey(), value, true);
            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        proxyState.getRow$realm().setBoolean(columnInfo.color_increaseColKey, value);
    }

    /**
     * Nullable string column, handled the same way as sceneName.
     */
    @Override
    public String realmGet$support_sensor() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.support_sensorColKey);
    }

    @Override
    public void realmSet$support_sensor(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and is synced to disk
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                // During construction a null is written with setNull and the default flag, the
                // same as in the normal path below.
                if (value == null) {
                    row.getTable().setNull(columnInfo.support_sensorColKey, row.getObjectKey(), true);
                } else {
                    row.getTable().setString(columnInfo.support_sensorColKey, row.getObjectKey(), value, true);
                }

            }
            // default value of the field was used, but is not synced to disk
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.support_sensorColKey);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.support_sensorColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<SceneCmdClass> realmGet$event_cmd_Status_list() {
        // The validity check runs even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (event_cmd_Status_listRealmList != null) {
            return event_cmd_Status_listRealmList;
        } else {
            // The OsList refers to the stored list of links in place, so changes made through the
            // RealmList reach the row directly.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.event_cmd_Status_listColKey);
            event_cmd_Status_listRealmList = new RealmList<SceneCmdClass>(SceneCmdClass.class, osList, proxyState.getRealm$realm());
            return event_cmd_Status_listRealmList;
        }
    }

    @Override
    public void realmSet$event_cmd_Status_list(RealmList<SceneCmdClass> value) {
        // During construction a list is written only if defaults are accepted and the field is not
        // excluded; otherwise the assignment is dropped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value of the field was used, but is not synced to disk
                return;
            }
            // The field name here must match the name used in the exclude set, or exclusion
            // silently stops working for this list.
            if (proxyState.getExcludeFields$realm().contains("event_cmd_Status_list")) {
                return;
            }

            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SceneCmdClass> original = value;
                // A new list is built, so the caller's unmanaged list is left unchanged.
                value = new RealmList<SceneCmdClass>();
                for (SceneCmdClass item : original) {
                    // Null entries and already-managed objects are kept as they are; only
                    // unmanaged objects are copied.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm needs the Realm instance, so the cast to Realm assumes the
                        // proxy belongs to a Realm rather than another BaseRealm subtype.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction no conversion is done, so every element must already be a managed
        // object from this Realm, or checkValidObject rejects it.
        proxyState.getRealm$realm().checkIfValid();

        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.event_cmd_Status_listColKey);
        // When the sizes match, each slot is overwritten in place with setRow, which also covers
        // assigning the list back to itself: a clear-then-add would empty the source while it is
        // being read.
        if (value != null && value.size() == osList.size()) {
            // may be the same list
            int objectCount = value.size();
            // For example, an old list of 3 links and a new list of 3 links means 3 setRow calls
            // and no removals.
            for (int i = 0; i < objectCount; i++) {
                SceneCmdClass linkedObject = value.get(i);
                // Each element is checked before its row key is read; a null, unmanaged, or
                // foreign-Realm element stops the copy partway, leaving the earlier slots already
                // changed.
                proxyState.checkValidObject(linkedObject);
                // The cast to RealmObjectProxy is only sound because checkValidObject has accepted
                // the element as managed.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Sizes differ or value is null: the stored list is cleared first, so a null
            // assignment leaves an empty list, never a null column.
            osList.removeAll();
            // Null clears the list and ends here; an empty list does the same through the
            // zero-length loop below.
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            // Links are appended in list order, so the stored order matches the order in value.
            for (int i = 0; i < objectCount; i++) {
                SceneCmdClass linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Only the row key is stored; the linked object itself stays in its own table.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<SceneCmdClass> realmGet$action_cmd_Status_list() {
        // Same caching rule as the event list getter: checked first, then built once and reused
        // for the life of the proxy.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (action_cmd_Status_listRealmList != null) {
            return action_cmd_Status_listRealmList;
        } else {
            // Uses the action column key; the two SceneCmdClass lists share an element type but
            // live in separate columns.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.action_cmd_Status_listColKey);
            action_cmd_Status_listRealmList = new RealmList<SceneCmdClass>(SceneCmdClass.class, osList, proxyState.getRealm$realm());
            return action_cmd_Status_listRealmList;
        }
    }

}
