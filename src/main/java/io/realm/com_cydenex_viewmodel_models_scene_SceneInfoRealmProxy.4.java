/*
 * Turns JSON and existing objects into Realm-managed SceneInfo objects. createUsingJsonStream
 * fills an unmanaged SceneInfo one key at a time, hands each element of the four nested arrays to
 * the matching proxy parser, then copies the finished object into the Realm in a single step.
 * newProxyInstance binds a new proxy to a table row through the thread-local object context, which
 * must be set before the constructor runs and cleared after it. copyOrUpdate returns the source
 * itself when it already lives in the same Realm file on the same thread, returns the cached
 * result when this object was already handled during the current operation, and otherwise passes
 * the work to copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Proxy subclass of SceneInfo that also implements RealmObjectProxy, so a SceneInfo handed to
 * Realm code can be this type and expose its proxy state through realmGet$proxyState.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  /**
   * The reader must sit at the start of a JSON object; the whole object is consumed. Keys may come
   * in any order. A key that is missing leaves SceneInfo's own default value. A key that appears
   * twice is applied twice, so the later value wins, and a repeated list key replaces the list
   * built earlier. Nothing touches the Realm until the final copy, so any exception thrown while
   * reading leaves the Realm unchanged.
   */
  public static SceneInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    final SceneInfo obj = new SceneInfo();
    // Setters are reached through the proxy interface, so this cast only succeeds if SceneInfo
    // itself implements that interface; otherwise it throws ClassCastException before any key is
    // read.
    final com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("sceneID")) {
        // Primitive int columns cannot hold null. The null token is consumed, then the parse is
        // aborted, which discards the half-filled object. The same rule applies to every int, long
        // and boolean key below.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sceneID' to null.");
        } else {
          // JsonReader.nextInt also accepts a quoted number or an integral double, so "7" and 7.0
          // both store 7. A value such as 7.5, or one outside the int range, throws
          // NumberFormatException.
          objProxy.realmSet$sceneID((int) reader.nextInt());
        }
      } else if (name.equals("sceneName")) {
        // String columns are nullable, so JSON null stores null instead of failing. nextString
        // also returns a number token as text, for example 21.5 becomes "21.5".
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sceneName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$sceneName((String) null);
        }
      } else if (name.equals("num_event")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'num_event' to null.");
        } else {
          objProxy.realmSet$num_event((int) reader.nextInt());
        }
      } else if (name.equals("num_action")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'num_action' to null.");
        } else {
          objProxy.realmSet$num_action((int) reader.nextInt());
        }
      } else if (name.equals("disable")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'disable' to null.");
        } else {
          objProxy.realmSet$disable((int) reader.nextInt());
        }
      } else if (name.equals("scene_status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'scene_status' to null.");
        } else {
          objProxy.realmSet$scene_status((int) reader.nextInt());
        }
      } else if (name.equals("time_weekday_flag")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'time_weekday_flag' to null.");
        } else {
          objProxy.realmSet$time_weekday_flag((int) reader.nextInt());
        }
      } else if (name.equals("schedule_method")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'schedule_method' to null.");
        } else {
          objProxy.realmSet$schedule_method((int) reader.nextInt());
        }
      } else if (name.equals("start_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
        } else {
          // Both time keys use nextLong, so they keep the full 64-bit range that the int keys
          // would reject.
          objProxy.realmSet$start_time((long) reader.nextLong());
        }
      } else if (name.equals("end_time")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
        } else {
          objProxy.realmSet$end_time((long) reader.nextLong());
        }
      } else if (name.equals("num_cmds")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'num_cmds' to null.");
        } else {
          objProxy.realmSet$num_cmds((int) reader.nextInt());
        }
      } else if (name.equals("support_notification_type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'support_notification_type' to null.");
        } else {
          objProxy.realmSet$support_notification_type((int) reader.nextInt());
        }
      } else if (name.equals("support_switch_type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'support_switch_type' to null.");
        } else {
          objProxy.realmSet$support_switch_type((int) reader.nextInt());
        }
      } else if (name.equals("support_sensor_type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'support_sensor_type' to null.");
        } else {
          objProxy.realmSet$support_sensor_type((int) reader.nextInt());
        }
      } else if (name.equals("support_other_type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'support_other_type' to null.");
        } else {
          objProxy.realmSet$support_other_type((int) reader.nextInt());
        }
      } else if (name.equals("alarm_switch")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'alarm_switch' to null.");
        } else {
          // nextBoolean accepts only the literals true and false; 1 or the string "true" throws
          // IllegalStateException.
          objProxy.realmSet$alarm_switch((boolean) reader.nextBoolean());
        }
      } else if (name.equals("curtain_support")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'curtain_support' to null.");
        } else {
          objProxy.realmSet$curtain_support((boolean) reader.nextBoolean());
        }
      } else if (name.equals("switch_support")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'switch_support' to null.");
        } else {
          objProxy.realmSet$switch_support((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isMulti")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isMulti' to null.");
        } else {
          objProxy.realmSet$isMulti((int) reader.nextInt());
        }
      } else if (name.equals("isMultiLevel")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isMultiLevel' to null.");
        } else {
          objProxy.realmSet$isMultiLevel((int) reader.nextInt());
        }
      } else if (name.equals("is_Red")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'is_Red' to null.");
        } else {
          objProxy.realmSet$is_Red((int) reader.nextInt());
        }
      } else if (name.equals("is_Green")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'is_Green' to null.");
        } else {
          objProxy.realmSet$is_Green((int) reader.nextInt());
        }
      } else if (name.equals("is_Blue")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'is_Blue' to null.");
        } else {
          objProxy.realmSet$is_Blue((int) reader.nextInt());
        }
      } else if (name.equals("color_increase")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'color_increase' to null.");
        } else {
          objProxy.realmSet$color_increase((boolean) reader.nextBoolean());
        }
      } else if (name.equals("support_sensor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$support_sensor((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$support_sensor((String) null);
        }
      } else if (name.equals("event_cmd_Status_list")) {
        // A JSON null clears the list field to null. An empty array [] takes the other branch and
        // leaves an empty list, so callers can tell the two cases apart.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$event_cmd_Status_list((RealmList<SceneCmdClass>) null);
        } else {
          // A fresh list is installed before reading, so elements from any earlier occurrence of
          // this key are dropped rather than appended to.
          objProxy.realmSet$event_cmd_Status_list(new RealmList<SceneCmdClass>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Each array element is handed to the SceneCmdClass parser with the same Realm. The
            // loop relies on that parser consuming exactly one element, so hasNext sees the next
            // element or the closing bracket.
            SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader);
            // The element is appended through the getter because the list installed above is the
            // one the object now holds; array order is kept, so [a, b] yields a then b.
            objProxy.realmGet$event_cmd_Status_list().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("action_cmd_Status_list")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$action_cmd_Status_list((RealmList<SceneCmdClass>) null);
        } else {
          objProxy.realmSet$action_cmd_Status_list(new RealmList<SceneCmdClass>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Same element handling as the event command list; the two lists are built
            // independently, so the same JSON content produces separate items in each.
            SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$action_cmd_Status_list().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("events_list")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$events_list((RealmList<SceneEventInfo>) null);
        } else {
          objProxy.realmSet$events_list(new RealmList<SceneEventInfo>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Event elements are parsed by the SceneEventInfo proxy parser, one per array entry,
            // in array order.
            SceneEventInfo item = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$events_list().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("actions_list")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$actions_list((RealmList<SceneActionInfo>) null);
        } else {
          objProxy.realmSet$actions_list(new RealmList<SceneActionInfo>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Action elements are parsed by the SceneActionInfo proxy parser, one per array entry,
            // in array order.
            SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$actions_list().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("colorful_power_on_off_status")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          // Same null rule as the other primitive columns: the null is consumed and the parse is
          // aborted.
          throw new IllegalArgumentException("Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
        } else {
          objProxy.realmSet$colorful_power_on_off_status((int) reader.nextInt());
        }
      } else if (name.equals("temperature_str")) {
        if (reader.peek() != JsonToken.NULL) {
          // The sensor reading and scale keys below are plain nullable strings, so a numeric
          // reading such as 45 is stored as "45".
          objProxy.realmSet$temperature_str((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$temperature_str((String) null);
        }
      } else if (name.equals("temperature_scale")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$temperature_scale((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$temperature_scale((String) null);
        }
      } else if (name.equals("humidity_str")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$humidity_str((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$humidity_str((String) null);
        }
      } else if (name.equals("humidity_scale")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$humidity_scale((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$humidity_scale((String) null);
        }
      } else if (name.equals("luminance_str")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$luminance_str((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$luminance_str((String) null);
        }
      } else if (name.equals("luminance_scale")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$luminance_scale((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$luminance_scale((String) null);
        }
      } else if (name.equals("ch4_str")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ch4_str((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ch4_str((String) null);
        }
      } else if (name.equals("ch4_scale")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ch4_scale((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ch4_scale((String) null);
        }
      } else if (name.equals("temperature_str_Thermostat")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$temperature_str_Thermostat((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$temperature_str_Thermostat((String) null);
        }
      } else if (name.equals("temperature_scale_Thermostat")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$temperature_scale_Thermostat((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$temperature_scale_Thermostat((String) null);
        }
      } else if (name.equals("fanPower")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fanPower' to null.");
        } else {
          objProxy.realmSet$fanPower((int) reader.nextInt());
        }
      } else if (name.equals("airStatus")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'airStatus' to null.");
        } else {
          objProxy.realmSet$airStatus((int) reader.nextInt());
        }
      } else if (name.equals("houseMode")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
        } else {
          objProxy.realmSet$houseMode((int) reader.nextInt());
        }
      } else {
        // Unrecognised keys are skipped whole, including any nested object or array, so extra keys
        // never derail the parse.
        reader.skipValue();
      }
    }
    // endObject needs the closing brace to be next, which holds once the loop has consumed every
    // key.
    reader.endObject();
    // copyToRealm needs an open write transaction on this Realm. The managed copy it returns is
    // what callers get; obj itself stays unmanaged.
    return realm.copyToRealm(obj);
  }

  /**
   * Builds a proxy backed by an existing row of the SceneInfo table in the given Realm, using that
   * Realm's schema column info for SceneInfo.
   */
  static com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    // The context is thread-local, so setting and clearing it here cannot affect proxies being
    // built on other threads.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // Set before construction so the new instance can pick up this Realm, row and column info
    // while it is being built.
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneInfo.class), false, Collections.<String> emptyList());
    com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy();
    // Cleared straight after construction so a later construction on this thread does not see this
    // row.
    objectContext.clear();
    return obj;
  }

  /**
   * Suppresses cast warnings for the casts to RealmObjectProxy and SceneInfo below.
   */
  @SuppressWarnings("cast")
  public static SceneInfo copyOrUpdate(Realm realm, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy.SceneInfoColumnInfo columnInfo, SceneInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a live managed object attached to a Realm qualifies for the shortcut; unmanaged and
    // frozen objects skip straight to the cache lookup.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((io.realm.internal.RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      // Managed objects are tied to the thread of their Realm instance, so a source from another
      // thread is rejected with IllegalArgumentException instead of being copied.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same file on the same thread means the object is already stored here, so it is returned
      // unchanged and the update flag has no effect.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache is keyed by the source object. If this SceneInfo was already handled during the
    // current operation, that result is returned, so one source reached twice maps to a single
    // managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SceneInfo) cachedRealmObject;
    } else {
      // An uncached object is passed to copy together with the update flag, the shared cache and
      // the import flags.
      return copy(realm, columnInfo, object, update, cache, flags);
    }
  }

}
