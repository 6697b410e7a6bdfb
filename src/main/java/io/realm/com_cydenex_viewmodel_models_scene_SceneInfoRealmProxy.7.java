/*
 * Writes SceneInfo objects into a Realm table and copies managed SceneInfo objects back out as
 * plain, unmanaged objects. insertOrUpdate adds a row for each incoming object, sets every column
 * by its column key, and fills four link lists. For each list item it either reuses a row key
 * already in the shared cache or asks the SceneCmdClass, SceneEventInfo or SceneActionInfo proxy
 * to write that item. createDetachedCopy goes the other way: it copies the fields into a new
 * SceneInfo and recurses into the same four lists until maxDepth. Both methods thread one cache
 * map through every nested call, so an object reached twice maps to one row or one copy.
 */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import java.util.Iterator;
import java.util.Map;

/**
 * Both methods are static and take any SceneInfo. They reach the fields only through the realmGet$
 * and realmSet$ accessors of the proxy interface, so every object passed in must implement that
 * interface.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends com.cydenex.viewmodel.models.scene.SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

    /**
     * On return, cache maps each visited object, including nested list items, to its row key.
     * Callers can pass a cache that is already filled so that objects written earlier are skipped.
     * Creating rows and setting columns change the Realm file, so this runs inside a write
     * transaction on realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are looked up once and reused for
        // every object in the loop, instead of being resolved per field.
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneInfoColumnInfo columnInfo = (SceneInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneInfo.class);
        // The iterator is consumed to its end, and an empty iterator writes nothing.
        while (objects.hasNext()) {
            com.cydenex.viewmodel.models.scene.SceneInfo object = (com.cydenex.viewmodel.models.scene.SceneInfo) objects.next();
            // A repeated object is skipped. So is one that was already written as a list item of
            // an earlier SceneInfo. In both cases the first row key stays in the cache, so links
            // point to one row instead of duplicates.
            if(cache.containsKey(object)) {
                continue;
            }
            // An object that is already managed, not frozen, and bound to a Realm with the same
            // file path as realm already has a row here. Its existing object key is recorded and
            // no new row is made. A frozen object, or one managed by a Realm at another path,
            // falls through and is copied as a new row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // A fresh row is created for every object that reaches this point. There is no
            // primary-key lookup, so writing the same unmanaged object in two separate calls with
            // separate caches gives two rows.
            long rowKey = OsObject.createRow(table);
            // The key is cached before any list is written. Nested writes that share this cache
            // can then look this object up while its lists are still being filled.
            cache.put(object, rowKey);
            // Primitive fields are written straight from the getters. Numeric getters are stored
            // through nativeSetLong and boolean ones through nativeSetBoolean.
            Table.nativeSetLong(tableNativePtr, columnInfo.sceneIDColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$sceneID(), false);
            String realmGet$sceneName = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$sceneName();
            // A null string is stored as an explicit null in the column. nativeSetString is only
            // ever called with a non-null value.
            if (realmGet$sceneName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sceneNameColKey, rowKey, realmGet$sceneName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sceneNameColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.num_eventColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_event(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_actionColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_action(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.disableColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$disable(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scene_statusColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$scene_status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$time_weekday_flag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$schedule_method(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$start_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$end_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_cmdsColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$num_cmds(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_notification_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_switch_typeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_switch_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_sensor_typeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_sensor_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_other_type(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.alarm_switchColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$alarm_switch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.curtain_supportColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$curtain_support(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.switch_supportColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$switch_support(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$isMulti(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isMultiLevelColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$isMultiLevel(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_RedColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Red(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_GreenColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Green(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.is_BlueColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$is_Blue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.color_increaseColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$color_increase(), false);
            // support_sensor follows the same null rule as sceneName: null getter results become
            // null cells.
            String realmGet$support_sensor = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$support_sensor();
            if (realmGet$support_sensor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.support_sensorColKey, rowKey, realmGet$support_sensor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.support_sensorColKey, rowKey, false);
            }
            // The OsList wraps the list column of the row just created. Setting rows or adding
            // rows through it changes that stored list directly.
            OsList event_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.event_cmd_Status_listColKey);
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> event_cmd_Status_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$event_cmd_Status_list();
            // The in-place branch runs only when the Java list is non-null and has the same length
            // as the stored list. For example, 3 items against 3 stored links overwrite positions
            // 0 to 2. But 3 against 0, or a null Java list, takes the clear-and-append branch.
            if (event_cmd_Status_listList != null  && event_cmd_Status_listList.size() == event_cmd_Status_listOsList.size()) {
                // Replace all values
                int objects_size = event_cmd_Status_listList.size();
                for (int i = 0; i < objects_size; i++) {
                    com.cydenex.viewmodel.models.scene.SceneCmdClass event_cmd_Status_listItem = event_cmd_Status_listList.get(i);
                    // The cache decides whether the item needs writing. A hit reuses the known row
                    // key, so the same SceneCmdClass appearing twice in the list links to one row
                    // twice.
                    Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                    if (cacheItemIndexevent_cmd_Status_list == null) {
                        // On a miss, the SceneCmdClass proxy writes the item. The row key it
                        // returns becomes the link stored at position i.
                        cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, event_cmd_Status_listItem, cache);
                    }
                    // setRow replaces the link at index i. This keeps the order of the Java list,
                    // because both lists have the same length here.
                    event_cmd_Status_listOsList.setRow(i, cacheItemIndexevent_cmd_Status_list);
                }
            } else {
                // Re-create all values
                event_cmd_Status_listOsList.removeAll();
                if (event_cmd_Status_listList != null) {
                    // Items are appended in iteration order, so the stored list matches the Java
                    // list position by position.
                    for (com.cydenex.viewmodel.models.scene.SceneCmdClass event_cmd_Status_listItem : event_cmd_Status_listList) {
                        Long cacheItemIndexevent_cmd_Status_list = cache.get(event_cmd_Status_listItem);
                        if (cacheItemIndexevent_cmd_Status_list == null) {
                            // Same cache-then-write rule as the in-place branch. Each item's row
                            // key is resolved before addRow is called.
                            cacheItemIndexevent_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, event_cmd_Status_listItem, cache);
                        }
                        event_cmd_Status_listOsList.addRow(cacheItemIndexevent_cmd_Status_list);
                    }
                }
            }

            // action_cmd_Status_list is written exactly like event_cmd_Status_list. Its items are
            // also SceneCmdClass, so the two lists share cache entries, and an item present in
            // both links to one row.
            OsList action_cmd_Status_listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.action_cmd_Status_listColKey);
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> action_cmd_Status_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$action_cmd_Status_list();
            // Equal non-null sizes overwrite by index. Anything else clears the stored list and
            // rebuilds it.
            if (action_cmd_Status_listList != null  && action_cmd_Status_listList.size() == action_cmd_Status_listOsList.size()) {
                // Replace all values
                int objects_size = action_cmd_Status_listList.size();
                for (int i = 0; i < objects_size; i++) {
                    com.cydenex.viewmodel.models.scene.SceneCmdClass action_cmd_Status_listItem = action_cmd_Status_listList.get(i);
                    Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
                    if (cacheItemIndexaction_cmd_Status_list == null) {
                        // Missing SceneCmdClass items are written through that class's proxy, and
                        // the returned key is used at index i.
                        cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, action_cmd_Status_listItem, cache);
                    }
                    action_cmd_Status_listOsList.setRow(i, cacheItemIndexaction_cmd_Status_list);
                }
            } else {
                // Re-create all values
                action_cmd_Status_listOsList.removeAll();
                if (action_cmd_Status_listList != null) {
                    for (com.cydenex.viewmodel.models.scene.SceneCmdClass action_cmd_Status_listItem : action_cmd_Status_listList) {
                        Long cacheItemIndexaction_cmd_Status_list = cache.get(action_cmd_Status_listItem);
                        if (cacheItemIndexaction_cmd_Status_list == null) {
                            cacheItemIndexaction_cmd_Status_list = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.insertOrUpdate(realm, action_cmd_Status_listItem, cache);
                        }
                        action_cmd_Status_listOsList.addRow(cacheItemIndexaction_cmd_Status_list);
                    }
                }
            }

            // events_list holds SceneEventInfo links. It follows the same size check and cache
            // lookup, but missing items are written through the SceneEventInfo proxy.
            OsList events_listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.events_listColKey);
            RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo> events_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$events_list();
            // Overwrite by index on equal non-null sizes. Otherwise clear and append.
            if (events_listList != null  && events_listList.size() == events_listOsList.size()) {
                // Replace all values
                int objects_size = events_listList.size();
                for (int i = 0; i < objects_size; i++) {
                    com.cydenex.viewmodel.models.scene.SceneEventInfo events_listItem = events_listList.get(i);
                    Long cacheItemIndexevents_list = cache.get(events_listItem);
                    if (cacheItemIndexevents_list == null) {
                        // A cache miss writes the SceneEventInfo, and its returned row key fills
                        // position i.
                        cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, events_listItem, cache);
                    }
                    events_listOsList.setRow(i, cacheItemIndexevents_list);
                }
            } else {
                // Re-create all values
                events_listOsList.removeAll();
                if (events_listList != null) {
                    for (com.cydenex.viewmodel.models.scene.SceneEventInfo events_listItem : events_listList) {
                        Long cacheItemIndexevents_list = cache.get(events_listItem);
                        if (cacheItemIndexevents_list == null) {
                            cacheItemIndexevents_list = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.insertOrUpdate(realm, events_listItem, cache);
                        }
                        events_listOsList.addRow(cacheItemIndexevents_list);
                    }
                }
            }

            // actions_list holds SceneActionInfo links. It uses the same pattern, with missing
            // items written through the SceneActionInfo proxy.
            OsList actions_listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.actions_listColKey);
            RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo> actions_listList = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) object).realmGet$actions_list();
            // Overwrite by index on equal non-null sizes. Otherwise clear and append.
            if (actions_listList != null  && actions_listList.size() == actions_listOsList.size()) {
                // Replace all values
                int objects_size = actions_listList.size();
                for (int i = 0; i < objects_size; i++) {
                    com.cydenex.viewmodel.models.scene.SceneActionInfo actions_listItem = actions_listList.get(i);
                    Long cacheItemIndexactions_list = cache.get(actions_listItem);
                    if (cacheItemIndexactions_list == null) {
                        // A cache miss writes the SceneActionInfo, and its returned row key fills
                        // position i.
                        cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, actions_listItem, cache);
                    }
                    actions_listOsList.setRow(i, cacheItemIndexactions_list);
                }
            } else {
                // Re-create all values
                actions_listOsList.removeAll();
                if (actions_listList != null) {
                    for (com.cydenex.viewmodel.models.scene.SceneActionInfo actions_listItem : actions_listList) {
                        Long cacheItemIndexactions_list = cache.get(actions_listItem);
                        if (cacheItemIndexactions_list == null) {
                            cacheItemIndexactions_list = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.insertOrUpdate(realm, actions_listItem, cache);
                        }
                        actions_listOsList.addRow(cacheItemIndexactions_list);
                    }
                }
            }

            // The remaining scalar columns are written after the lists. The order is harmless
            // because every write targets the same rowKey.
            Table.nativeSetLong(tableNativePtr, columnInfo.colorful_power_on_off_statusColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$colorful_power_on_off_status(), false);
            // Each of these optional strings follows the same rule: a null getter result becomes a
            // null cell, and anything else is stored as is.
            String realmGet$temperature_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_str();
            if (realmGet$temperature_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_strColKey, rowKey, realmGet$temperature_str, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temperature_strColKey, rowKey, false);
            }
            String realmGet$temperature_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_scale();
            if (realmGet$temperature_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scaleColKey, rowKey, realmGet$temperature_scale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scaleColKey, rowKey, false);
            }
            String realmGet$humidity_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$humidity_str();
            if (realmGet$humidity_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_strColKey, rowKey, realmGet$humidity_str, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.humidity_strColKey, rowKey, false);
            }
            String realmGet$humidity_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$humidity_scale();
            if (realmGet$humidity_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.humidity_scaleColKey, rowKey, realmGet$humidity_scale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.humidity_scaleColKey, rowKey, false);
            }
            String realmGet$luminance_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$luminance_str();
            if (realmGet$luminance_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_strColKey, rowKey, realmGet$luminance_str, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.luminance_strColKey, rowKey, false);
            }
            String realmGet$luminance_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$luminance_scale();
            if (realmGet$luminance_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.luminance_scaleColKey, rowKey, realmGet$luminance_scale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.luminance_scaleColKey, rowKey, false);
            }
            String realmGet$ch4_str = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$ch4_str();
            if (realmGet$ch4_str != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_strColKey, rowKey, realmGet$ch4_str, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ch4_strColKey, rowKey, false);
            }
            String realmGet$ch4_scale = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$ch4_scale();
            if (realmGet$ch4_scale != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ch4_scaleColKey, rowKey, realmGet$ch4_scale, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ch4_scaleColKey, rowKey, false);
            }
            // The thermostat temperature pair is stored the same way, in columns of its own.
            String realmGet$temperature_str_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_str_Thermostat();
            if (realmGet$temperature_str_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, rowKey, realmGet$temperature_str_Thermostat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temperature_str_ThermostatColKey, rowKey, false);
            }
            String realmGet$temperature_scale_Thermostat = ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$temperature_scale_Thermostat();
            if (realmGet$temperature_scale_Thermostat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, rowKey, realmGet$temperature_scale_Thermostat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.temperature_scale_ThermostatColKey, rowKey, false);
            }
            // The last three numeric columns complete the row, before the loop moves to the next
            // object.
            Table.nativeSetLong(tableNativePtr, columnInfo.fanPowerColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$fanPower(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.airStatusColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$airStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, rowKey, ((com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface)object).realmGet$houseMode(), false);
        }
    }

    /**
     * Builds an unmanaged SceneInfo from a managed one. It returns null for a null input, or when
     * currentDepth already exceeds maxDepth. With maxDepth 0, only the scalar and string fields
     * are copied and the four lists become null. With maxDepth 1, the lists are built, but their
     * items are copied at depth 1, where their own lists become null.
     */
    public static com.cydenex.viewmodel.models.scene.SceneInfo createDetachedCopy(com.cydenex.viewmodel.models.scene.SceneInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed source object. The same row reached along several
        // paths therefore yields a single unmanaged copy.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        com.cydenex.viewmodel.models.scene.SceneInfo unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.cydenex.viewmodel.models.scene.SceneInfo)cachedObject.object;
            }
            // The object was copied before, but deeper, so its lists may have been cut short. The
            // same instance is filled again with the lower depth, which keeps any earlier
            // references to it valid. For example, if it was first seen at depth 2 with maxDepth
            // 2, its lists were null. Seen again at depth 1, they are now copied one level down.
            unmanagedObject = (com.cydenex.viewmodel.models.scene.SceneInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.cydenex.viewmodel.models.scene.SceneInfo();
            // The new copy is cached before its fields and lists are filled. A cycle leading back
            // to this source then gets this same instance rather than recursing again.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // realmObject must be a managed proxy that implements both interfaces. The casts here and
        // the proxy-state lookup below throw ClassCastException for anything else.
        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Primitive and string fields are copied by value through the accessors. No depth limit
        // applies to them.
        unmanagedCopy.realmSet$sceneID(realmSource.realmGet$sceneID());
        unmanagedCopy.realmSet$sceneName(realmSource.realmGet$sceneName());
        unmanagedCopy.realmSet$num_event(realmSource.realmGet$num_event());
        unmanagedCopy.realmSet$num_action(realmSource.realmGet$num_action());
        unmanagedCopy.realmSet$disable(realmSource.realmGet$disable());
        unmanagedCopy.realmSet$scene_status(realmSource.realmGet$scene_status());
        unmanagedCopy.realmSet$time_weekday_flag(realmSource.realmGet$time_weekday_flag());
        unmanagedCopy.realmSet$schedule_method(realmSource.realmGet$schedule_method());
        unmanagedCopy.realmSet$start_time(realmSource.realmGet$start_time());
        unmanagedCopy.realmSet$end_time(realmSource.realmGet$end_time());
        unmanagedCopy.realmSet$num_cmds(realmSource.realmGet$num_cmds());
        unmanagedCopy.realmSet$support_notification_type(realmSource.realmGet$support_notification_type());
        unmanagedCopy.realmSet$support_switch_type(realmSource.realmGet$support_switch_type());
        unmanagedCopy.realmSet$support_sensor_type(realmSource.realmGet$support_sensor_type());
        unmanagedCopy.realmSet$support_other_type(realmSource.realmGet$support_other_type());
        unmanagedCopy.realmSet$alarm_switch(realmSource.realmGet$alarm_switch());
        unmanagedCopy.realmSet$curtain_support(realmSource.realmGet$curtain_support());
        unmanagedCopy.realmSet$switch_support(realmSource.realmGet$switch_support());
        unmanagedCopy.realmSet$isMulti(realmSource.realmGet$isMulti());
        unmanagedCopy.realmSet$isMultiLevel(realmSource.realmGet$isMultiLevel());
        unmanagedCopy.realmSet$is_Red(realmSource.realmGet$is_Red());
        unmanagedCopy.realmSet$is_Green(realmSource.realmGet$is_Green());
        unmanagedCopy.realmSet$is_Blue(realmSource.realmGet$is_Blue());
        unmanagedCopy.realmSet$color_increase(realmSource.realmGet$color_increase());
        unmanagedCopy.realmSet$support_sensor(realmSource.realmGet$support_sensor());

        // Deep copy of event_cmd_Status_list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$event_cmd_Status_list(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> managedevent_cmd_Status_listList = realmSource.realmGet$event_cmd_Status_list();
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> unmanagedevent_cmd_Status_listList = new RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass>();
            // The empty list is attached to the copy before it is filled. Items are then added to
            // the list the copy already holds.
            unmanagedCopy.realmSet$event_cmd_Status_list(unmanagedevent_cmd_Status_listList);
            // currentDepth is below maxDepth in this branch, so nextDepth never exceeds maxDepth.
            // Each item is copied, even if only its plain fields.
            int nextDepth = currentDepth + 1;
            int size = managedevent_cmd_Status_listList.size();
            for (int i = 0; i < size; i++) {
                // Each SceneCmdClass is copied by its own proxy with the shared cache. Repeated
                // items in the managed list become repeated references to one unmanaged copy.
                com.cydenex.viewmodel.models.scene.SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy(managedevent_cmd_Status_listList.get(i), nextDepth, maxDepth, cache);
                unmanagedevent_cmd_Status_listList.add(item);
            }
        }

        // Deep copy of action_cmd_Status_list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$action_cmd_Status_list(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> managedaction_cmd_Status_listList = realmSource.realmGet$action_cmd_Status_list();
            RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass> unmanagedaction_cmd_Status_listList = new RealmList<com.cydenex.viewmodel.models.scene.SceneCmdClass>();
            unmanagedCopy.realmSet$action_cmd_Status_list(unmanagedaction_cmd_Status_listList);
            int nextDepth = currentDepth + 1;
            int size = managedaction_cmd_Status_listList.size();
            for (int i = 0; i < size; i++) {
                // The items share the SceneCmdClass cache entries with event_cmd_Status_list. A
                // command in both lists yields one copy referenced from both.
                com.cydenex.viewmodel.models.scene.SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createDetachedCopy(managedaction_cmd_Status_listList.get(i), nextDepth, maxDepth, cache);
                unmanagedaction_cmd_Status_listList.add(item);
            }
        }

        // Deep copy of events_list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$events_list(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo> managedevents_listList = realmSource.realmGet$events_list();
            RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo> unmanagedevents_listList = new RealmList<com.cydenex.viewmodel.models.scene.SceneEventInfo>();
            unmanagedCopy.realmSet$events_list(unmanagedevents_listList);
            int nextDepth = currentDepth + 1;
            int size = managedevents_listList.size();
            for (int i = 0; i < size; i++) {
                // Each SceneEventInfo copy is made at nextDepth, so its own nested lists stop one
                // level sooner.
                com.cydenex.viewmodel.models.scene.SceneEventInfo item = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createDetachedCopy(managedevents_listList.get(i), nextDepth, maxDepth, cache);
                unmanagedevents_listList.add(item);
            }
        }

        // Deep copy of actions_list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$actions_list(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo> managedactions_listList = realmSource.realmGet$actions_list();
            RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo> unmanagedactions_listList = new RealmList<com.cydenex.viewmodel.models.scene.SceneActionInfo>();
            unmanagedCopy.realmSet$actions_list(unmanagedactions_listList);
            int nextDepth = currentDepth + 1;
            int size = managedactions_listList.size();
            for (int i = 0; i < size; i++) {
                // Each SceneActionInfo copy is made at nextDepth through the shared cache.
                com.cydenex.viewmodel.models.scene.SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createDetachedCopy(managedactions_listList.get(i), nextDepth, maxDepth, cache);
                unmanagedactions_listList.add(item);
            }
        }
        // The remaining fields are copied after the lists. The order does not change the result,
        // since each setter touches only its own field.
        unmanagedCopy.realmSet$colorful_power_on_off_status(realmSource.realmGet$colorful_power_on_off_status());
        unmanagedCopy.realmSet$temperature_str(realmSource.realmGet$temperature_str());
        unmanagedCopy.realmSet$temperature_scale(realmSource.realmGet$temperature_scale());
        unmanagedCopy.realmSet$humidity_str(realmSource.realmGet$humidity_str());
        unmanagedCopy.realmSet$humidity_scale(realmSource.realmGet$humidity_scale());
        unmanagedCopy.realmSet$luminance_str(realmSource.realmGet$luminance_str());
        unmanagedCopy.realmSet$luminance_scale(realmSource.realmGet$luminance_scale());
        unmanagedCopy.realmSet$ch4_str(realmSource.realmGet$ch4_str());
        unmanagedCopy.realmSet$ch4_scale(realmSource.realmGet$ch4_scale());
        unmanagedCopy.realmSet$temperature_str_Thermostat(realmSource.realmGet$temperature_str_Thermostat());
        unmanagedCopy.realmSet$temperature_scale_Thermostat(realmSource.realmGet$temperature_scale_Thermostat());
        unmanagedCopy.realmSet$fanPower(realmSource.realmGet$fanPower());
        unmanagedCopy.realmSet$airStatus(realmSource.realmGet$airStatus());
        unmanagedCopy.realmSet$houseMode(realmSource.realmGet$houseMode());

        // The returned instance is the same one stored in the cache. Later lookups through the
        // cache, or a refill at a shallower depth, act on the object the caller holds.
        return unmanagedObject;
    }

}
