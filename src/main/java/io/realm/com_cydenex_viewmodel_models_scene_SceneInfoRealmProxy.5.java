/*
 * Persists SceneInfo objects into a Realm, either as a managed copy or as a raw row. copy fills
 * every scalar and string column through one OsObjectBuilder, wraps the new row in a proxy, then
 * rebuilds the four list relations by reusing already-copied items or recursing into the related
 * proxies' copyOrUpdate. insert takes the lower-level route: it creates an empty row, writes each
 * column through native setters on the table pointer, and appends related rows to OsList wrappers
 * by object key. Both methods thread one identity cache through every recursive call. Each
 * registers the current object in that cache before visiting its lists, so an object reached again
 * in the same graph maps to one row instead of a duplicate.
 */
package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for {@link com.cydenex.viewmodel.models.scene.SceneInfo}.
 * It proxies the public methods of the mediated super class, takes care of relationship
 * resolution and updates the object model when representing it as a java pojo.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {


    /**
     * Builds a new managed SceneInfo from a source object and returns it. The update flag is not
     * applied to this object's own columns; it is only passed down to the copyOrUpdate calls for
     * list items. A source already present in the cache short-circuits the whole copy, so repeated
     * calls with the same cache and object yield the same managed instance.
     */
    public static SceneInfo copy(Realm realm, SceneInfoColumnInfo columnInfo, SceneInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache maps source objects to their managed copies for the duration of one copy
        // operation. A SceneInfo reached twice through shared references therefore produces one
        // row, not two.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (SceneInfo) cachedProxy;
        }

        // Every value is read through the generated accessor interface, so the argument must
        // implement it; any other SceneInfo would fail this cast with a ClassCastException.
        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface source = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object;
        Table table = realm.getTable(SceneInfo.class);
        // The builder gathers all column values and writes them in a single createNewObject call.
        // The flags set supplied by the caller are forwarded to it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Each add call targets a column by the key held in columnInfo, not by position.
        // Reordering these lines therefore does not change which column receives which value.
        builder.addInteger(columnInfo.sceneIDColKey, source.realmGet$sceneID());
        builder.addString(columnInfo.sceneNameColKey, source.realmGet$sceneName());
        builder.addInteger(columnInfo.num_eventColKey, source.realmGet$num_event());
        builder.addInteger(columnInfo.num_actionColKey, source.realmGet$num_action());
        builder.addInteger(columnInfo.disableColKey, source.realmGet$disable());
        builder.addInteger(columnInfo.scene_statusColKey, source.realmGet$scene_status());
        builder.addInteger(columnInfo.time_weekday_flagColKey, source.realmGet$time_weekday_flag());
        builder.addInteger(columnInfo.schedule_methodColKey, source.realmGet$schedule_method());
        builder.addInteger(columnInfo.start_timeColKey, source.realmGet$start_time());
        builder.addInteger(columnInfo.end_timeColKey, source.realmGet$end_time());
        builder.addInteger(columnInfo.num_cmdsColKey, source.realmGet$num_cmds());
        builder.addInteger(columnInfo.support_notification_typeColKey, source.realmGet$support_notification_type());
        builder.addInteger(columnInfo.support_switch_typeColKey, source.realmGet$support_switch_type());
        builder.addInteger(columnInfo.support_sensor_typeColKey, source.realmGet$support_sensor_type());
        builder.addInteger(columnInfo.support_other_typeColKey, source.realmGet$support_other_type());
        // The three boolean columns go through addBoolean; every other non-string, non-list field
        // in this block is written with addInteger.
        builder.addBoolean(columnInfo.alarm_switchColKey, source.realmGet$alarm_switch());
        builder.addBoolean(columnInfo.curtain_supportColKey, source.realmGet$curtain_support());
        builder.addBoolean(columnInfo.switch_supportColKey, source.realmGet$switch_support());
        builder.addInteger(columnInfo.isMultiColKey, source.realmGet$isMulti());
        builder.addInteger(columnInfo.isMultiLevelColKey, source.realmGet$isMultiLevel());
        builder.addInteger(columnInfo.is_RedColKey, source.realmGet$is_Red());
        builder.addInteger(columnInfo.is_GreenColKey, source.realmGet$is_Green());
        builder.addInteger(columnInfo.is_BlueColKey, source.realmGet$is_Blue());
        builder.addBoolean(columnInfo.color_increaseColKey, source.realmGet$color_increase());
        builder.addString(columnInfo.support_sensorColKey, source.realmGet$support_sensor());
        builder.addInteger(columnInfo.colorful_power_on_off_statusColKey, source.realmGet$colorful_power_on_off_status());
        builder.addString(columnInfo.temperature_strColKey, source.realmGet$temperature_str());
        builder.addString(columnInfo.temperature_scaleColKey, source.realmGet$temperature_scale());
        builder.addString(columnInfo.humidity_strColKey, source.realmGet$humidity_str());
        builder.addString(columnInfo.humidity_scaleColKey, source.realmGet$humidity_scale());
        builder.addString(columnInfo.luminance_strColKey, source.realmGet$luminance_str());
        builder.addString(columnInfo.luminance_scaleColKey, source.realmGet$luminance_scale());
        builder.addString(columnInfo.ch4_strColKey, source.realmGet$ch4_str());
        builder.addString(columnInfo.ch4_scaleColKey, source.realmGet$ch4_scale());
        builder.addString(columnInfo.temperature_str_ThermostatColKey, source.realmGet$temperature_str_Thermostat());
        builder.addString(columnInfo.temperature_scale_ThermostatColKey, source.realmGet$temperature_scale_Thermostat());
        builder.addInteger(columnInfo.fanPowerColKey, source.realmGet$fanPower());
        builder.addInteger(columnInfo.airStatusColKey, source.realmGet$airStatus());
        builder.addInteger(columnInfo.houseModeColKey, source.realmGet$houseMode());

        // The row is created here with all scalar and string values in place. List columns are
        // filled afterwards through the proxy, because list items must exist as managed objects
        // before they can be added.
        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is added before any list is walked. Recursive copies that share this
        // cache and meet the same source again then receive this copy instead of starting a second
        // one.
        cache.put(object, realmObjectCopy);

        // A null source list leaves the managed list untouched. A non-null list, including an
        // empty one, is cleared and refilled, so the result holds exactly the source items in
        // source order.
        RealmList<SceneCmdClass> event_cmd_Status_listList = source.realmGet$event_cmd_Status_list();
        if (event_cmd_Status_listList != null) {
            RealmList<SceneCmdClass> event_cmd_Status_listRealmList = realmObjectCopy.realmGet$event_cmd_Status_list();
            event_cmd_Status_listRealmList.clear();
            for (int i = 0; i < event_cmd_Status_listList.size(); i++) {
                SceneCmdClass event_cmd_Status_listItem = event_cmd_Status_listList.get(i);
                // A cached item reuses its managed copy, so duplicates stay shared. Example: a
                // source list [a, b, a] triggers copyOrUpdate for a and b only, and the third
                // entry re-adds a's copy, giving three entries backed by two rows.
                SceneCmdClass cachesceneCmdClass = (SceneCmdClass) cache.get(event_cmd_Status_listItem);
                if (cachesceneCmdClass != null) {
                    event_cmd_Status_listRealmList.add(cachesceneCmdClass);
                } else {
                    // An uncached item is handed to the SceneCmdClass proxy with that class's
                    // column info from the schema. The same update flag, cache and flags are
                    // passed along, so nested copies share this deduplication.
                    event_cmd_Status_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), event_cmd_Status_listItem, update, cache, flags));
                }
            }
        }

        // This list uses the same pattern and the same cache as the event list. A SceneCmdClass
        // appearing in both lists is therefore copied once and referenced from both.
        RealmList<SceneCmdClass> action_cmd_Status_listList = source.realmGet$action_cmd_Status_list();
        if (action_cmd_Status_listList != null) {
            RealmList<SceneCmdClass> action_cmd_Status_listRealmList = realmObjectCopy.realmGet$action_cmd_Status_list();
            action_cmd_Status_listRealmList.clear();
            for (int i = 0; i < action_cmd_Status_listList.size(); i++) {
                SceneCmdClass action_cmd_Status_listItem = action_cmd_Status_listList.get(i);
                SceneCmdClass cachesceneCmdClass = (SceneCmdClass) cache.get(action_cmd_Status_listItem);
                if (cachesceneCmdClass != null) {
                    action_cmd_Status_listRealmList.add(cachesceneCmdClass);
                } else {
                    action_cmd_Status_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class), action_cmd_Status_listItem, update, cache, flags));
                }
            }
        }

        // Event items go through the SceneEventInfo proxy. Cached entries are reused exactly as in
        // the command lists above.
        RealmList<SceneEventInfo> events_listList = source.realmGet$events_list();
        if (events_listList != null) {
            RealmList<SceneEventInfo> events_listRealmList = realmObjectCopy.realmGet$events_list();
            events_listRealmList.clear();
            for (int i = 0; i < events_listList.size(); i++) {
                SceneEventInfo events_listItem = events_listList.get(i);
                SceneEventInfo cacheSceneEventInfo = (SceneEventInfo) cache.get(events_listItem);
                if (cacheSceneEventInfo != null) {
                    events_listRealmList.add(cacheSceneEventInfo);
                } else {
                    events_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.SceneEventInfoColumnInfo) realm.getSchema().getColumnInfo(SceneEventInfo.class), events_listItem, update, cache, flags));
                }
            }
        }

        // Action items go through the SceneActionInfo proxy, again sharing the cache with all
        // earlier lists.
        RealmList<SceneActionInfo> actions_listList = source.realmGet$actions_list();
        if (actions_listList != null) {
            RealmList<SceneActionInfo> actions_listRealmList = realmObjectCopy.realmGet$actions_list();
            actions_listRealmList.clear();
            for (int i = 0; i < actions_listList.size(); i++) {
                SceneActionInfo actions_listItem = actions_listList.get(i);
                SceneActionInfo cacheSceneActionInfo = (SceneActionInfo) cache.get(actions_listItem);
                if (cacheSceneActionInfo != null) {
                    actions_listRealmList.add(cacheSceneActionInfo);
                } else {
                    actions_listRealmList.add(com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class), actions_listItem, update, cache, flags));
                }
            }
        }

        // The returned copy is the same instance stored in the cache under the source object.
        return realmObjectCopy;
    }

    /**
     * Writes the object into the SceneInfo table and returns the row's object key, recursing into
     * list items. The cache maps each visited object to its key so shared items are inserted once.
     * No proxy is created, which makes this lighter than copy when only the key is needed.
     */
    public static long insert(Realm realm, SceneInfo object, Map<RealmModel, Long> cache) {
        // A frozen object never takes the shortcut below. It is written as a new row even if it
        // came from this Realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An unfrozen managed object whose Realm has the same file path as the target is
            // already stored there. Its existing key is returned and nothing is written. A managed
            // object from a different file falls through and is inserted as a new row.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
        // The row starts empty and its key is cached at once. Any recursive insert that meets this
        // same object again, through the shared cache, receives this key instead of creating
        // another row.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        // Each write addresses the row by objKey and the column by key through the table's native
        // pointer. The values are taken directly from the object's accessors.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$sceneID(), false);
        // String columns are written only for non-null values. A null getter result leaves the
        // column as the freshly created row had it.
        String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$sceneName();
        if (realmGet$sceneName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sceneNameColKey, objKey, realmGet$sceneName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.num_eventColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_actionColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disableColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$disable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$scene_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_cmds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_switch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_sensor_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_other_type(), false);
        // Boolean fields use nativeSetBoolean; the surrounding numeric fields use nativeSetLong.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$color_increase(), false);
        // This string column follows the same rule: it is skipped when the value is null.
        String realmGet$support_sensor = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_sensor();
        if (realmGet$support_sensor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.support_sensorColKey, objKey, realmGet$support_sensor, false);
        }

        // Unlike copy, no clear is needed, because the row was created just above and its list
        // column starts out empty. A null source list writes nothing to the column.
        RealmList<SceneCmdClass> event_cmd_Status_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
        if (event_cmd_Status_listList != null) {
            // The OsList is bound to this row's list column, and addRow appends by object key.
            // Items therefore never need to be wrapped as proxies.
            OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.event_cmd_Status_listColKey);
            for (SceneCmdClass event_cmd_Status_listItem : event_cmd_Status_listList) {
                // Cached items reuse their key. Example: [a, b, a] inserts a and b, then appends
                // a's key again, giving three list entries pointing at two rows.
                Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                if (cacheItemIndexevent_cmd_Status_list == null) {
                    cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, event_cmd_Status_listItem, cache);
                }
                event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
            }
        }

        // The action command list shares the same cache as the event list. An item present in both
        // lists is inserted once.
        RealmList<SceneCmdClass> action_cmd_Status_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$action_cmd_Status_list();
        if (action_cmd_Status_listList != null) {
            OsList action_cmd_Status_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.action_cmd_Status_listColKey);
            for (SceneCmdClass action_cmd_Status_listItem : action_cmd_Status_listList) {
                Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
                if (cacheItemIndexaction_cmd_Status_list == null) {
                    cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, action_cmd_Status_listItem, cache);
                }
                action_cmd_Status_listOsList.addRow(cacheItemIndexaction_cmd_Status_list);
            }
        }

        // Event items are inserted through the SceneEventInfo proxy when not yet cached.
        RealmList<SceneEventInfo> events_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$events_list();
        if (events_listList != null) {
            OsList events_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.events_listColKey);
            for (SceneEventInfo events_listItem : events_listList) {
                Long cacheItemIndexevents_list = cache.get(events_listItem);
                if (cacheItemIndexevents_list == null) {
                    cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, events_listItem, cache);
                }
                events_listOsList.addRow(cacheItemIndexevents_list);
            }
        }

        // Action items are inserted through the SceneActionInfo proxy when not yet cached.
        RealmList<SceneActionInfo> actions_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$actions_list();
        if (actions_listList != null) {
            OsList actions_listOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.actions_listColKey);
            for (SceneActionInfo actions_listItem : actions_listList) {
                Long cacheItemIndexactions_list = cache.get(actions_listItem);
                if (cacheItemIndexactions_list == null) {
                    cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, actions_listItem, cache);
                }
                actions_listOsList.addRow(cacheItemIndexactions_list);
            }
        }

        // The remaining scalar and string columns are written after the lists. This ordering has
        // no effect on the stored row, since every setter targets its column by key.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$colorful_power_on_off_status(), false);
        // Each sensor and thermostat string below is written only when non-null, like the earlier
        // string columns.
        String realmGet$temperature_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_str();
        if (realmGet$temperature_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_strColKey, objKey, realmGet$temperature_str, false);
        }
        String realmGet$temperature_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_scale();
        if (realmGet$temperature_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleColKey, objKey, realmGet$temperature_scale, false);
        }
        String realmGet$humidity_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$humidity_str();
        if (realmGet$humidity_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_strColKey, objKey, realmGet$humidity_str, false);
        }
        String realmGet$humidity_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$humidity_scale();
        if (realmGet$humidity_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleColKey, objKey, realmGet$humidity_scale, false);
        }
        String realmGet$luminance_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$luminance_str();
        if (realmGet$luminance_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_strColKey, objKey, realmGet$luminance_str, false);
        }
        String realmGet$luminance_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$luminance_scale();
        if (realmGet$luminance_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleColKey, objKey, realmGet$luminance_scale, false);
        }
        String realmGet$ch4_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$ch4_str();
        if (realmGet$ch4_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_strColKey, objKey, realmGet$ch4_str, false);
        }
        String realmGet$ch4_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$ch4_scale();
        if (realmGet$ch4_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleColKey, objKey, realmGet$ch4_scale, false);
        }
        String realmGet$temperature_str_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_str_Thermostat();
        if (realmGet$temperature_str_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, objKey, realmGet$temperature_str_Thermostat, false);
        }
        String realmGet$temperature_scale_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_scale_Thermostat();
        if (realmGet$temperature_scale_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, objKey, realmGet$temperature_scale_Thermostat, false);
        }
        // The last three numeric columns are written unconditionally, since long values cannot be
        // null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$houseMode(), false);
        // The key returned here is the same value already stored in the cache for this object.
        return objKey;
    }

}
