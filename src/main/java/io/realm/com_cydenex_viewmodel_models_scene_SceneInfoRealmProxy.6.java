/*
 * Copies SceneInfo objects into a Realm's SceneInfo table by writing each field straight into
 * native table rows, together with the SceneCmdClass, SceneEventInfo and SceneActionInfo objects
 * held in its four list fields. The bulk insert method walks an iterator of objects, while
 * insertOrUpdate copies one object and returns its row key. Both share a caller-supplied cache
 * that maps each source object to the row key it was written to; the cache is filled before any
 * list field is written and checked before each list item is passed to the matching item proxy, so
 * an item already written with that cache is linked by key instead of being copied again. Objects
 * already managed by the same unfrozen Realm are not copied, and their existing row key is
 * reported instead. The two methods treat null differently: insert leaves null strings and null
 * lists untouched on the new row, while insertOrUpdate writes null into string columns and clears
 * lists.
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
import java.util.Iterator;
import java.util.Map;

/**
 * Extends SceneInfo and implements the proxy interface whose realmGet$ accessors both static copy
 * methods use to read every field of the source object, so the casts in those methods require each
 * source object to implement that interface.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * Writes into a new row each object from the iterator that is neither already in cache nor
     * already managed by this Realm, and records each new key in cache. It returns nothing, so
     * callers read the keys back from cache. List items are linked through the nested proxies'
     * insert, not insertOrUpdate.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table handle, its native pointer and the column keys are looked up once, before the
        // loop, and reused for every object.
        Table table = realm.getTable(SceneInfo.class);
        // The raw pointer lets the static Table.nativeSet* calls write columns directly by table,
        // column key and object key.
        final long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
        // An empty iterator writes nothing and leaves cache unchanged.
        while (objects.hasNext()) {
            SceneInfo sceneInfo = (SceneInfo) objects.next();
            // An object already seen, in this call or in an earlier call that shared the same
            // cache, is skipped. For objects [a, b, a] only a and b get rows, because a is cached
            // on its first pass.
            if(cache.containsKey(sceneInfo)) {
                continue;
            }
            // Objects already managed by this Realm keep their existing row
            if(sceneInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(sceneInfo) && ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // The reuse test needs all four conditions: the object is a proxy, it is not
                // frozen, it is attached to a Realm, and that Realm's path equals this one. A
                // frozen object, or one from another Realm file, falls through and is copied into
                // a fresh row. The existing key is cached so later lists that contain this object
                // link to that row.
                cache.put(sceneInfo, ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A new row is created every time. No lookup by sceneID or any other field happens, so
            // two distinct instances holding the same data yield two rows.
            long objKey = OsObject.createRow(table);
            // Cached right after the row exists and before any list is written, so any later
            // lookup of this object in the shared cache, including lookups by the nested item
            // inserts that receive it, finds this key.
            cache.put(sceneInfo, objKey);
            // The cast gives access to the realmGet$ accessors. A source object that does not
            // implement the proxy interface throws ClassCastException here, after its row has
            // already been created and cached.
            com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface object = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) sceneInfo;
            // Each primitive field is written unconditionally, so zero and false values are stored
            // as they are. Numeric getters are widened to long for nativeSetLong.
            Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDColKey, objKey, object.realmGet$sceneID(), false);
            String realmGet$sceneName = object.realmGet$sceneName();
            // A null name is not written at all, so the column keeps whatever the freshly created
            // row held. insertOrUpdate writes an explicit null instead.
            if (realmGet$sceneName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sceneNameColKey, objKey, realmGet$sceneName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.num_eventColKey, objKey, object.realmGet$num_event(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_actionColKey, objKey, object.realmGet$num_action(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.disableColKey, objKey, object.realmGet$disable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusColKey, objKey, object.realmGet$scene_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, objKey, object.realmGet$time_weekday_flag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, objKey, object.realmGet$schedule_method(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, objKey, object.realmGet$start_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, objKey, object.realmGet$end_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsColKey, objKey, object.realmGet$num_cmds(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, objKey, object.realmGet$support_notification_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeColKey, objKey, object.realmGet$support_switch_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeColKey, objKey, object.realmGet$support_sensor_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, objKey, object.realmGet$support_other_type(), false);
            // Boolean columns go through nativeSetBoolean. The remaining scalar columns, including
            // the is_ colour fields, use nativeSetLong.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchColKey, objKey, object.realmGet$alarm_switch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportColKey, objKey, object.realmGet$curtain_support(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportColKey, objKey, object.realmGet$switch_support(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiColKey, objKey, object.realmGet$isMulti(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelColKey, objKey, object.realmGet$isMultiLevel(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_RedColKey, objKey, object.realmGet$is_Red(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenColKey, objKey, object.realmGet$is_Green(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueColKey, objKey, object.realmGet$is_Blue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseColKey, objKey, object.realmGet$color_increase(), false);
            // support_sensor is optional like sceneName and is written only when non-null.
            String realmGet$support_sensor = object.realmGet$support_sensor();
            if (realmGet$support_sensor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.support_sensorColKey, objKey, realmGet$support_sensor, false);
            }
            // All four list fields follow the same pattern. A null list is skipped entirely and
            // the new row's list is left as created. Otherwise the items are appended in source
            // order, each as a link to a row key.
            RealmList<SceneCmdClass> realmGet$event_cmd_Status_list = object.realmGet$event_cmd_Status_list();
            if (realmGet$event_cmd_Status_list != null) {
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.event_cmd_Status_listColKey);
                for (SceneCmdClass item : realmGet$event_cmd_Status_list) {
                    // A cached item reuses its key, so an instance handled earlier with this
                    // cache, in this list, another list or another scene, links to the same row if
                    // the nested insert recorded it. Otherwise the nested proxy inserts the item
                    // and returns the new key.
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, item, cache);
                    }
                    // Only appends, never replaces. The row is new, so source order becomes list
                    // order: items [x, y] give the list [key(x), key(y)].
                    osList.addRow(cacheItemIndex);
                }
            }
            RealmList<SceneCmdClass> realmGet$action_cmd_Status_list = object.realmGet$action_cmd_Status_list();
            if (realmGet$action_cmd_Status_list != null) {
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.action_cmd_Status_listColKey);
                for (SceneCmdClass item : realmGet$action_cmd_Status_list) {
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insert(realm, item, cache);
                    }
                    osList.addRow(cacheItemIndex);
                }
            }
            // Same pattern for event entries, delegating uncached items to the SceneEventInfo
            // proxy.
            RealmList<SceneEventInfo> realmGet$events_list = object.realmGet$events_list();
            if (realmGet$events_list != null) {
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.events_listColKey);
                for (SceneEventInfo item : realmGet$events_list) {
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insert(realm, item, cache);
                    }
                    osList.addRow(cacheItemIndex);
                }
            }
            // Same pattern for action entries, delegating uncached items to the SceneActionInfo
            // proxy.
            RealmList<SceneActionInfo> realmGet$actions_list = object.realmGet$actions_list();
            if (realmGet$actions_list != null) {
                OsList osList = new OsList(table.getUncheckedRow(objKey), columnInfo.actions_listColKey);
                for (SceneActionInfo item : realmGet$actions_list) {
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insert(realm, item, cache);
                    }
                    osList.addRow(cacheItemIndex);
                }
            }
            // Columns after the lists are written the same way as those before them. Each write
            // targets its own column, so the order of writes does not change the stored result.
            Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusColKey, objKey, object.realmGet$colorful_power_on_off_status(), false);
            // Each of the ten optional strings from here on is skipped when null, just like
            // sceneName.
            String realmGet$temperature_str = object.realmGet$temperature_str();
            if (realmGet$temperature_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_strColKey, objKey, realmGet$temperature_str, false);
            }
            String realmGet$temperature_scale = object.realmGet$temperature_scale();
            if (realmGet$temperature_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleColKey, objKey, realmGet$temperature_scale, false);
            }
            String realmGet$humidity_str = object.realmGet$humidity_str();
            if (realmGet$humidity_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_strColKey, objKey, realmGet$humidity_str, false);
            }
            String realmGet$humidity_scale = object.realmGet$humidity_scale();
            if (realmGet$humidity_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleColKey, objKey, realmGet$humidity_scale, false);
            }
            String realmGet$luminance_str = object.realmGet$luminance_str();
            if (realmGet$luminance_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_strColKey, objKey, realmGet$luminance_str, false);
            }
            String realmGet$luminance_scale = object.realmGet$luminance_scale();
            if (realmGet$luminance_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleColKey, objKey, realmGet$luminance_scale, false);
            }
            String realmGet$ch4_str = object.realmGet$ch4_str();
            if (realmGet$ch4_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_strColKey, objKey, realmGet$ch4_str, false);
            }
            String realmGet$ch4_scale = object.realmGet$ch4_scale();
            if (realmGet$ch4_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleColKey, objKey, realmGet$ch4_scale, false);
            }
            String realmGet$temperature_str_Thermostat = object.realmGet$temperature_str_Thermostat();
            if (realmGet$temperature_str_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, objKey, realmGet$temperature_str_Thermostat, false);
            }
            String realmGet$temperature_scale_Thermostat = object.realmGet$temperature_scale_Thermostat();
            if (realmGet$temperature_scale_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, objKey, realmGet$temperature_scale_Thermostat, false);
            }
            // The last three scalar columns are written unconditionally, so zero is stored as
            // zero.
            Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerColKey, objKey, object.realmGet$fanPower(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.airStatusColKey, objKey, object.realmGet$airStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, objKey, object.realmGet$houseMode(), false);
        }
    }

    /**
     * Copies one object and returns the row key that now holds it: the existing key for an object
     * already managed by this Realm, otherwise the key of a newly created row. It reads cache only
     * for list items. It writes nulls for null strings, fully replaces each list, and passes
     * uncached list items to the nested proxies' insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, SceneInfo sceneInfo, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm keeps its existing row
        if(sceneInfo instanceof RealmObjectProxy && !RealmObject.isFrozen(sceneInfo) && ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // On this path nothing is written and cache is not updated, so the managed object's
            // stored values stay exactly as they were.
            return ((RealmObjectProxy)sceneInfo).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        // Table, pointer and column keys are looked up on every call, since this method handles a
        // single object.
        Table table = realm.getTable(SceneInfo.class);
        final long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(SceneInfo.class);
        // As in insert, a new row is always created here, with no lookup by any field value.
        long objKey = OsObject.createRow(table);
        // Recorded before the list loops, so lookups made with this cache during those loops, and
        // by the caller afterwards, see this row.
        cache.put(sceneInfo, objKey);
        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface object = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) sceneInfo;
        // sceneID is stored as a plain column value and plays no part in choosing the row.
        Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDColKey, objKey, object.realmGet$sceneID(), false);
        String realmGet$sceneName = object.realmGet$sceneName();
        if (realmGet$sceneName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sceneNameColKey, objKey, realmGet$sceneName, false);
        } else {
            // A null string is stored as an explicit null rather than skipped, so the column ends
            // up null whatever the new row held.
            Table.nativeSetNull(tableNativePtr, columnInfo.sceneNameColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.num_eventColKey, objKey, object.realmGet$num_event(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_actionColKey, objKey, object.realmGet$num_action(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disableColKey, objKey, object.realmGet$disable(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusColKey, objKey, object.realmGet$scene_status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, objKey, object.realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, objKey, object.realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, objKey, object.realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, objKey, object.realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsColKey, objKey, object.realmGet$num_cmds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, objKey, object.realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeColKey, objKey, object.realmGet$support_switch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeColKey, objKey, object.realmGet$support_sensor_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, objKey, object.realmGet$support_other_type(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchColKey, objKey, object.realmGet$alarm_switch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportColKey, objKey, object.realmGet$curtain_support(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportColKey, objKey, object.realmGet$switch_support(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiColKey, objKey, object.realmGet$isMulti(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelColKey, objKey, object.realmGet$isMultiLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_RedColKey, objKey, object.realmGet$is_Red(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenColKey, objKey, object.realmGet$is_Green(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueColKey, objKey, object.realmGet$is_Blue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseColKey, objKey, object.realmGet$color_increase(), false);
        // support_sensor gets the same value-or-explicit-null handling as sceneName.
        String realmGet$support_sensor = object.realmGet$support_sensor();
        if (realmGet$support_sensor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.support_sensorColKey, objKey, realmGet$support_sensor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.support_sensorColKey, objKey, false);
        }
        // Lists of equal length are overwritten in place, otherwise rebuilt
        OsList osListEvent_cmd_Status_list = new OsList(table.getUncheckedRow(objKey), columnInfo.event_cmd_Status_listColKey);
        RealmList<SceneCmdClass> realmGet$event_cmd_Status_list = object.realmGet$event_cmd_Status_list();
        // The null check comes first, so size() is never called on a null list. An empty source
        // matching an empty stored list runs the loop zero times.
        if (realmGet$event_cmd_Status_list != null && realmGet$event_cmd_Status_list.size() == osListEvent_cmd_Status_list.size()) {
            int objects_size = realmGet$event_cmd_Status_list.size();
            for (int i = 0; i < objects_size; i++) {
                SceneCmdClass sceneCmdClassItem = realmGet$event_cmd_Status_list.get(i);
                // A cached item reuses its key. Any other item is written through the
                // SceneCmdClass proxy's insertOrUpdate, which returns the key to link.
                Long cacheItemIndexEvent_cmd_Status_list = cache.get(sceneCmdClassItem);
                if (cacheItemIndexEvent_cmd_Status_list == null) {
                    cacheItemIndexEvent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClassItem, cache);
                }
                // setRow replaces position i, so the list keeps its length and follows the source
                // order.
                osListEvent_cmd_Status_list.setRow(i, cacheItemIndexEvent_cmd_Status_list);
            }
        } else {
            // Clearing first means the rebuilt list holds exactly the source items, in source
            // order, with nothing left from before.
            osListEvent_cmd_Status_list.removeAll();
            // Items are appended only when a source list exists, so a null source ends with an
            // empty list.
            if (realmGet$event_cmd_Status_list != null) {
                for (SceneCmdClass sceneCmdClassItem : realmGet$event_cmd_Status_list) {
                    Long cacheItemIndexEvent_cmd_Status_list = cache.get(sceneCmdClassItem);
                    if (cacheItemIndexEvent_cmd_Status_list == null) {
                        cacheItemIndexEvent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClassItem, cache);
                    }
                    osListEvent_cmd_Status_list.addRow(cacheItemIndexEvent_cmd_Status_list);
                }
            }
        }
        // Same overwrite-or-rebuild handling for the action command list, again through the
        // SceneCmdClass proxy.
        OsList osListAction_cmd_Status_list = new OsList(table.getUncheckedRow(objKey), columnInfo.action_cmd_Status_listColKey);
        RealmList<SceneCmdClass> realmGet$action_cmd_Status_list = object.realmGet$action_cmd_Status_list();
        if (realmGet$action_cmd_Status_list != null && realmGet$action_cmd_Status_list.size() == osListAction_cmd_Status_list.size()) {
            int objects_size = realmGet$action_cmd_Status_list.size();
            for (int i = 0; i < objects_size; i++) {
                SceneCmdClass sceneCmdClassItem = realmGet$action_cmd_Status_list.get(i);
                Long cacheItemIndexAction_cmd_Status_list = cache.get(sceneCmdClassItem);
                if (cacheItemIndexAction_cmd_Status_list == null) {
                    cacheItemIndexAction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClassItem, cache);
                }
                osListAction_cmd_Status_list.setRow(i, cacheItemIndexAction_cmd_Status_list);
            }
        } else {
            osListAction_cmd_Status_list.removeAll();
            if (realmGet$action_cmd_Status_list != null) {
                for (SceneCmdClass sceneCmdClassItem : realmGet$action_cmd_Status_list) {
                    Long cacheItemIndexAction_cmd_Status_list = cache.get(sceneCmdClassItem);
                    if (cacheItemIndexAction_cmd_Status_list == null) {
                        cacheItemIndexAction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, sceneCmdClassItem, cache);
                    }
                    osListAction_cmd_Status_list.addRow(cacheItemIndexAction_cmd_Status_list);
                }
            }
        }
        // Same overwrite-or-rebuild handling for event entries, with uncached items going to the
        // SceneEventInfo proxy's insertOrUpdate.
        OsList osListEvents_list = new OsList(table.getUncheckedRow(objKey), columnInfo.events_listColKey);
        RealmList<SceneEventInfo> realmGet$events_list = object.realmGet$events_list();
        if (realmGet$events_list != null && realmGet$events_list.size() == osListEvents_list.size()) {
            int objects_size = realmGet$events_list.size();
            for (int i = 0; i < objects_size; i++) {
                SceneEventInfo sceneEventInfoItem = realmGet$events_list.get(i);
                Long cacheItemIndexEvents_list = cache.get(sceneEventInfoItem);
                if (cacheItemIndexEvents_list == null) {
                    cacheItemIndexEvents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, sceneEventInfoItem, cache);
                }
                osListEvents_list.setRow(i, cacheItemIndexEvents_list);
            }
        } else {
            osListEvents_list.removeAll();
            if (realmGet$events_list != null) {
                for (SceneEventInfo sceneEventInfoItem : realmGet$events_list) {
                    Long cacheItemIndexEvents_list = cache.get(sceneEventInfoItem);
                    if (cacheItemIndexEvents_list == null) {
                        cacheItemIndexEvents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, sceneEventInfoItem, cache);
                    }
                    osListEvents_list.addRow(cacheItemIndexEvents_list);
                }
            }
        }
        // Same overwrite-or-rebuild handling for action entries, with uncached items going to the
        // SceneActionInfo proxy's insertOrUpdate.
        OsList osListActions_list = new OsList(table.getUncheckedRow(objKey), columnInfo.actions_listColKey);
        RealmList<SceneActionInfo> realmGet$actions_list = object.realmGet$actions_list();
        if (realmGet$actions_list != null && realmGet$actions_list.size() == osListActions_list.size()) {
            int objects_size = realmGet$actions_list.size();
            for (int i = 0; i < objects_size; i++) {
                SceneActionInfo sceneActionInfoItem = realmGet$actions_list.get(i);
                Long cacheItemIndexActions_list = cache.get(sceneActionInfoItem);
                if (cacheItemIndexActions_list == null) {
                    cacheItemIndexActions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, sceneActionInfoItem, cache);
                }
                osListActions_list.setRow(i, cacheItemIndexActions_list);
            }
        } else {
            osListActions_list.removeAll();
            if (realmGet$actions_list != null) {
                for (SceneActionInfo sceneActionInfoItem : realmGet$actions_list) {
                    Long cacheItemIndexActions_list = cache.get(sceneActionInfoItem);
                    if (cacheItemIndexActions_list == null) {
                        cacheItemIndexActions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, sceneActionInfoItem, cache);
                    }
                    osListActions_list.addRow(cacheItemIndexActions_list);
                }
            }
        }
        // The remaining columns are written after the lists: primitives unconditionally, and each
        // of the ten optional strings as its value or an explicit null.
        Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusColKey, objKey, object.realmGet$colorful_power_on_off_status(), false);
        String realmGet$temperature_str = object.realmGet$temperature_str();
        if (realmGet$temperature_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_strColKey, objKey, realmGet$temperature_str, false);
        } else {
            // An absent temperature string becomes a stored null, and the same holds for every
            // string column that follows.
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_strColKey, objKey, false);
        }
        String realmGet$temperature_scale = object.realmGet$temperature_scale();
        if (realmGet$temperature_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleColKey, objKey, realmGet$temperature_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scaleColKey, objKey, false);
        }
        String realmGet$humidity_str = object.realmGet$humidity_str();
        if (realmGet$humidity_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_strColKey, objKey, realmGet$humidity_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidity_strColKey, objKey, false);
        }
        String realmGet$humidity_scale = object.realmGet$humidity_scale();
        if (realmGet$humidity_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleColKey, objKey, realmGet$humidity_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.humidity_scaleColKey, objKey, false);
        }
        String realmGet$luminance_str = object.realmGet$luminance_str();
        if (realmGet$luminance_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_strColKey, objKey, realmGet$luminance_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.luminance_strColKey, objKey, false);
        }
        String realmGet$luminance_scale = object.realmGet$luminance_scale();
        if (realmGet$luminance_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleColKey, objKey, realmGet$luminance_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.luminance_scaleColKey, objKey, false);
        }
        String realmGet$ch4_str = object.realmGet$ch4_str();
        if (realmGet$ch4_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_strColKey, objKey, realmGet$ch4_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch4_strColKey, objKey, false);
        }
        String realmGet$ch4_scale = object.realmGet$ch4_scale();
        if (realmGet$ch4_scale != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleColKey, objKey, realmGet$ch4_scale, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch4_scaleColKey, objKey, false);
        }
        String realmGet$temperature_str_Thermostat = object.realmGet$temperature_str_Thermostat();
        if (realmGet$temperature_str_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, objKey, realmGet$temperature_str_Thermostat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, objKey, false);
        }
        String realmGet$temperature_scale_Thermostat = object.realmGet$temperature_scale_Thermostat();
        if (realmGet$temperature_scale_Thermostat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, objKey, realmGet$temperature_scale_Thermostat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, objKey, false);
        }
        // The last three scalar columns are written unconditionally, so a zero value is stored as
        // zero, not as null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerColKey, objKey, object.realmGet$fanPower(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.airStatusColKey, objKey, object.realmGet$airStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, objKey, object.realmGet$houseMode(), false);
        // The new row's key, which also sits in cache under sceneInfo, so callers can link to it.
        return objKey;
    }

}
