/*
 * Describes the SceneInfo table to the Realm object store and fills managed SceneInfo rows from
 * JSON. A static schema descriptor with 43 persisted properties is built once when the class loads
 * and is handed out through getExpectedObjectSchemaInfo, while createColumnInfo wraps a schema for
 * column lookup. createOrUpdateUsingJsonObject first creates a new managed row, then checks the
 * known keys of the JSON object one by one. It writes scalars through the realmSet$ accessors and
 * rebuilds each of the four link lists by passing every array element to the proxy of its element
 * class. A key absent from the JSON leaves its field as created; JSON null clears string and list
 * fields but is rejected for integer and boolean fields.
 */
package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the SceneInfo model and implements the proxy interfaces, so a managed instance can be
 * used wherever a SceneInfo is expected while its realmSet$ and realmGet$ accessors read and write
 * the stored row.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  /**
   * Built once by the static initializer when the class loads; every caller of
   * getExpectedObjectSchemaInfo receives this same instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Returns the shared descriptor rather than building a new one on each call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The capacity 43 equals the number of persisted properties added below, and the 0 means there
    // are no computed properties; adding or removing a property here means keeping this count in
    // step.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SceneInfo", false, 43, 0);
    // The three booleans after the type are primary key, indexed and required. No property here is
    // a primary key or indexed. Every INTEGER and BOOLEAN property is required and every STRING
    // property is optional, which is why the JSON reader rejects null only for the numeric and
    // boolean fields.
    builder.addPersistedProperty("", "sceneID", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "sceneName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "num_event", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "num_action", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "disable", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "scene_status", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "time_weekday_flag", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "schedule_method", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "start_time", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "end_time", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "num_cmds", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "support_notification_type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "support_switch_type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "support_sensor_type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "support_other_type", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "alarm_switch", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "curtain_support", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "switch_support", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "isMulti", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "isMultiLevel", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "is_Red", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "is_Green", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "is_Blue", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "color_increase", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("", "support_sensor", RealmFieldType.STRING, false, false, false);
    // Each of the four link lists names its element class: SceneCmdClass for the two
    // command-status lists, then SceneEventInfo and SceneActionInfo.
    builder.addPersistedLinkProperty("", "event_cmd_Status_list", RealmFieldType.LIST, "SceneCmdClass");
    builder.addPersistedLinkProperty("", "action_cmd_Status_list", RealmFieldType.LIST, "SceneCmdClass");
    builder.addPersistedLinkProperty("", "events_list", RealmFieldType.LIST, "SceneEventInfo");
    builder.addPersistedLinkProperty("", "actions_list", RealmFieldType.LIST, "SceneActionInfo");
    builder.addPersistedProperty("", "colorful_power_on_off_status", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "temperature_str", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "temperature_scale", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "humidity_str", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "humidity_scale", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "luminance_str", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "luminance_scale", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "ch4_str", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "ch4_scale", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "temperature_str_Thermostat", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "temperature_scale_Thermostat", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("", "fanPower", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "airStatus", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("", "houseMode", RealmFieldType.INTEGER, false, false, true);
    // Turns the collected properties into the descriptor stored in expectedObjectSchemaInfo.
    return builder.build();
  }

  /**
   * Builds a fresh column-info object from the given schema on every call; nothing is cached here.
   */
  public static SceneInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SceneInfoColumnInfo(schemaInfo);
  }

  /**
   * The update flag is never used for the SceneInfo row itself, because the schema has no primary
   * key to match an existing row. It is only forwarded to the child proxies when list elements are
   * built. The method throws JSONException when a present value has the wrong JSON type and
   * IllegalArgumentException when a required field is JSON null.
   */
  public static SceneInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 4 covers the four list fields, the only ones that can be excluded. Only key
    // presence is checked, so a list key whose value is JSON null is still excluded and then set
    // to null further down.
    final List<String> excludeFields = new ArrayList<String>(4);
    if (json.has("event_cmd_Status_list")) {
      excludeFields.add("event_cmd_Status_list");
    }
    if (json.has("action_cmd_Status_list")) {
      excludeFields.add("action_cmd_Status_list");
    }
    if (json.has("events_list")) {
      excludeFields.add("events_list");
    }
    if (json.has("actions_list")) {
      excludeFields.add("actions_list");
    }
    // Creates the managed row before any value is read. The true flag lets model default values
    // apply, while the excluded list fields are left for the loops below. If a later step throws,
    // this row already exists in the Realm with only the fields set so far, and it stays there
    // unless the caller's write transaction is cancelled.
    SceneInfo obj = realm.createObjectInternal(SceneInfo.class, true, excludeFields);
    // The object returned for SceneInfo is this proxy type, so the cast succeeds and each setter
    // writes straight into the row.
    final com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface) obj;
    // Every scalar block follows the same rule. A missing key leaves the field as created. JSON
    // null either throws for a required field or stores null for a string field. Any other value
    // is converted by the org.json getter, which throws JSONException if it cannot be read as that
    // type.
    if (json.has("sceneID")) {
      if (json.isNull("sceneID")) {
        // The null check runs before the setter, so null never reaches an int setter; any fields
        // already set above stay set when this throws.
        throw new IllegalArgumentException("Trying to set non-nullable field 'sceneID' to null.");
      } else {
        // getInt also accepts a number written as a string, such as "12", and truncates a
        // fractional number, so 3.7 is stored as 3.
        objProxy.realmSet$sceneID((int) json.getInt("sceneID"));
      }
    }
    if (json.has("sceneName")) {
      if (json.isNull("sceneName")) {
        // sceneName is an optional string column, so JSON null is stored as null instead of being
        // rejected.
        objProxy.realmSet$sceneName(null);
      } else {
        objProxy.realmSet$sceneName((String) json.getString("sceneName"));
      }
    }
    if (json.has("num_event")) {
      if (json.isNull("num_event")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'num_event' to null.");
      } else {
        objProxy.realmSet$num_event((int) json.getInt("num_event"));
      }
    }
    if (json.has("num_action")) {
      if (json.isNull("num_action")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'num_action' to null.");
      } else {
        objProxy.realmSet$num_action((int) json.getInt("num_action"));
      }
    }
    if (json.has("disable")) {
      if (json.isNull("disable")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'disable' to null.");
      } else {
        objProxy.realmSet$disable((int) json.getInt("disable"));
      }
    }
    if (json.has("scene_status")) {
      if (json.isNull("scene_status")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'scene_status' to null.");
      } else {
        objProxy.realmSet$scene_status((int) json.getInt("scene_status"));
      }
    }
    if (json.has("time_weekday_flag")) {
      if (json.isNull("time_weekday_flag")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'time_weekday_flag' to null.");
      } else {
        objProxy.realmSet$time_weekday_flag((int) json.getInt("time_weekday_flag"));
      }
    }
    if (json.has("schedule_method")) {
      if (json.isNull("schedule_method")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'schedule_method' to null.");
      } else {
        objProxy.realmSet$schedule_method((int) json.getInt("schedule_method"));
      }
    }
    if (json.has("start_time")) {
      if (json.isNull("start_time")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
      } else {
        // start_time and end_time are read with getLong because their setters take a long; a value
        // such as 5000000000 fits here but would overflow the int used by the other integer
        // fields.
        objProxy.realmSet$start_time((long) json.getLong("start_time"));
      }
    }
    if (json.has("end_time")) {
      if (json.isNull("end_time")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
      } else {
        objProxy.realmSet$end_time((long) json.getLong("end_time"));
      }
    }
    if (json.has("num_cmds")) {
      if (json.isNull("num_cmds")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'num_cmds' to null.");
      } else {
        objProxy.realmSet$num_cmds((int) json.getInt("num_cmds"));
      }
    }
    if (json.has("support_notification_type")) {
      if (json.isNull("support_notification_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'support_notification_type' to null.");
      } else {
        objProxy.realmSet$support_notification_type((int) json.getInt("support_notification_type"));
      }
    }
    if (json.has("support_switch_type")) {
      if (json.isNull("support_switch_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'support_switch_type' to null.");
      } else {
        objProxy.realmSet$support_switch_type((int) json.getInt("support_switch_type"));
      }
    }
    if (json.has("support_sensor_type")) {
      if (json.isNull("support_sensor_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'support_sensor_type' to null.");
      } else {
        objProxy.realmSet$support_sensor_type((int) json.getInt("support_sensor_type"));
      }
    }
    if (json.has("support_other_type")) {
      if (json.isNull("support_other_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'support_other_type' to null.");
      } else {
        objProxy.realmSet$support_other_type((int) json.getInt("support_other_type"));
      }
    }
    if (json.has("alarm_switch")) {
      if (json.isNull("alarm_switch")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'alarm_switch' to null.");
      } else {
        // getBoolean accepts JSON true or false and also the strings "true" or "false" in any
        // letter case; any other value, such as 1, throws JSONException.
        objProxy.realmSet$alarm_switch((boolean) json.getBoolean("alarm_switch"));
      }
    }
    if (json.has("curtain_support")) {
      if (json.isNull("curtain_support")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'curtain_support' to null.");
      } else {
        objProxy.realmSet$curtain_support((boolean) json.getBoolean("curtain_support"));
      }
    }
    if (json.has("switch_support")) {
      if (json.isNull("switch_support")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'switch_support' to null.");
      } else {
        objProxy.realmSet$switch_support((boolean) json.getBoolean("switch_support"));
      }
    }
    if (json.has("isMulti")) {
      if (json.isNull("isMulti")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isMulti' to null.");
      } else {
        objProxy.realmSet$isMulti((int) json.getInt("isMulti"));
      }
    }
    if (json.has("isMultiLevel")) {
      if (json.isNull("isMultiLevel")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isMultiLevel' to null.");
      } else {
        objProxy.realmSet$isMultiLevel((int) json.getInt("isMultiLevel"));
      }
    }
    if (json.has("is_Red")) {
      if (json.isNull("is_Red")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'is_Red' to null.");
      } else {
        objProxy.realmSet$is_Red((int) json.getInt("is_Red"));
      }
    }
    if (json.has("is_Green")) {
      if (json.isNull("is_Green")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'is_Green' to null.");
      } else {
        objProxy.realmSet$is_Green((int) json.getInt("is_Green"));
      }
    }
    if (json.has("is_Blue")) {
      if (json.isNull("is_Blue")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'is_Blue' to null.");
      } else {
        objProxy.realmSet$is_Blue((int) json.getInt("is_Blue"));
      }
    }
    if (json.has("color_increase")) {
      if (json.isNull("color_increase")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'color_increase' to null.");
      } else {
        objProxy.realmSet$color_increase((boolean) json.getBoolean("color_increase"));
      }
    }
    // support_sensor is an optional string column, separate from the required integer
    // support_sensor_type above.
    if (json.has("support_sensor")) {
      if (json.isNull("support_sensor")) {
        objProxy.realmSet$support_sensor(null);
      } else {
        objProxy.realmSet$support_sensor((String) json.getString("support_sensor"));
      }
    }
    // A present, non-null list is replaced, not merged. Its current contents are cleared, then
    // each array element is built by the element class's own proxy and appended in array order. An
    // empty array leaves the list empty. An element that is not a JSON object makes getJSONObject
    // throw partway through, after the earlier elements have been added.
    if (json.has("event_cmd_Status_list")) {
      if (json.isNull("event_cmd_Status_list")) {
        // JSON null is passed to the list setter as null; the list is not cleared first on this
        // path.
        objProxy.realmSet$event_cmd_Status_list(null);
      } else {
        objProxy.realmGet$event_cmd_Status_list().clear();
        JSONArray array = json.getJSONArray("event_cmd_Status_list");
        for (int i = 0; i < array.length(); i++) {
          // Each element becomes its own managed SceneCmdClass through that class's proxy, with
          // the update flag forwarded so that proxy decides whether an existing object is reused.
          SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$event_cmd_Status_list().add(item);
        }
      }
    }
    // Uses the same clear-then-append steps as the event command list, with the same element class
    // but a separate list column.
    if (json.has("action_cmd_Status_list")) {
      if (json.isNull("action_cmd_Status_list")) {
        objProxy.realmSet$action_cmd_Status_list(null);
      } else {
        objProxy.realmGet$action_cmd_Status_list().clear();
        JSONArray array = json.getJSONArray("action_cmd_Status_list");
        for (int i = 0; i < array.length(); i++) {
          SceneCmdClass item = com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$action_cmd_Status_list().add(item);
        }
      }
    }
    // Elements here are built by the SceneEventInfo proxy, and the order of the JSON array becomes
    // the order of events_list.
    if (json.has("events_list")) {
      if (json.isNull("events_list")) {
        objProxy.realmSet$events_list(null);
      } else {
        objProxy.realmGet$events_list().clear();
        JSONArray array = json.getJSONArray("events_list");
        for (int i = 0; i < array.length(); i++) {
          SceneEventInfo item = com_cydenex_viewmodel_models_scene_SceneEventInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$events_list().add(item);
        }
      }
    }
    // Elements here are built by the SceneActionInfo proxy, following the same clear-then-append
    // steps.
    if (json.has("actions_list")) {
      if (json.isNull("actions_list")) {
        objProxy.realmSet$actions_list(null);
      } else {
        objProxy.realmGet$actions_list().clear();
        JSONArray array = json.getJSONArray("actions_list");
        for (int i = 0; i < array.length(); i++) {
          SceneActionInfo item = com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$actions_list().add(item);
        }
      }
    }
    // The lists are handled before the remaining scalars. A failure in a list element therefore
    // stops the method before colorful_power_on_off_status and the fields after it are read.
    if (json.has("colorful_power_on_off_status")) {
      if (json.isNull("colorful_power_on_off_status")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'colorful_power_on_off_status' to null.");
      } else {
        objProxy.realmSet$colorful_power_on_off_status((int) json.getInt("colorful_power_on_off_status"));
      }
    }
    // The sensor and thermostat reading fields from here through temperature_scale_Thermostat are
    // all optional strings, so each may be set to null from JSON.
    if (json.has("temperature_str")) {
      if (json.isNull("temperature_str")) {
        objProxy.realmSet$temperature_str(null);
      } else {
        objProxy.realmSet$temperature_str((String) json.getString("temperature_str"));
      }
    }
    if (json.has("temperature_scale")) {
      if (json.isNull("temperature_scale")) {
        objProxy.realmSet$temperature_scale(null);
      } else {
        objProxy.realmSet$temperature_scale((String) json.getString("temperature_scale"));
      }
    }
    if (json.has("humidity_str")) {
      if (json.isNull("humidity_str")) {
        objProxy.realmSet$humidity_str(null);
      } else {
        objProxy.realmSet$humidity_str((String) json.getString("humidity_str"));
      }
    }
    if (json.has("humidity_scale")) {
      if (json.isNull("humidity_scale")) {
        objProxy.realmSet$humidity_scale(null);
      } else {
        objProxy.realmSet$humidity_scale((String) json.getString("humidity_scale"));
      }
    }
    if (json.has("luminance_str")) {
      if (json.isNull("luminance_str")) {
        objProxy.realmSet$luminance_str(null);
      } else {
        objProxy.realmSet$luminance_str((String) json.getString("luminance_str"));
      }
    }
    if (json.has("luminance_scale")) {
      if (json.isNull("luminance_scale")) {
        objProxy.realmSet$luminance_scale(null);
      } else {
        objProxy.realmSet$luminance_scale((String) json.getString("luminance_scale"));
      }
    }
    if (json.has("ch4_str")) {
      if (json.isNull("ch4_str")) {
        objProxy.realmSet$ch4_str(null);
      } else {
        objProxy.realmSet$ch4_str((String) json.getString("ch4_str"));
      }
    }
    if (json.has("ch4_scale")) {
      if (json.isNull("ch4_scale")) {
        objProxy.realmSet$ch4_scale(null);
      } else {
        objProxy.realmSet$ch4_scale((String) json.getString("ch4_scale"));
      }
    }
    if (json.has("temperature_str_Thermostat")) {
      if (json.isNull("temperature_str_Thermostat")) {
        objProxy.realmSet$temperature_str_Thermostat(null);
      } else {
        objProxy.realmSet$temperature_str_Thermostat((String) json.getString("temperature_str_Thermostat"));
      }
    }
    if (json.has("temperature_scale_Thermostat")) {
      if (json.isNull("temperature_scale_Thermostat")) {
        objProxy.realmSet$temperature_scale_Thermostat(null);
      } else {
        objProxy.realmSet$temperature_scale_Thermostat((String) json.getString("temperature_scale_Thermostat"));
      }
    }
    // fanPower, airStatus and houseMode are required integers, so JSON null for any of them
    // throws.
    if (json.has("fanPower")) {
      if (json.isNull("fanPower")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fanPower' to null.");
      } else {
        objProxy.realmSet$fanPower((int) json.getInt("fanPower"));
      }
    }
    if (json.has("airStatus")) {
      if (json.isNull("airStatus")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'airStatus' to null.");
      } else {
        objProxy.realmSet$airStatus((int) json.getInt("airStatus"));
      }
    }
    if (json.has("houseMode")) {
      if (json.isNull("houseMode")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
      } else {
        objProxy.realmSet$houseMode((int) json.getInt("houseMode"));
      }
    }
    // Returns the managed object created at the top, not a detached copy; it stays usable only
    // while its Realm is open.
    return obj;
  }
}
