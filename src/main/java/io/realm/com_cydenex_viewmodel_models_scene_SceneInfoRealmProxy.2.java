/*
 * Maps a SceneInfo model onto a Realm database row, so that each realmGet$/realmSet$ pair reads or
 * writes one column of the row held in proxyState at the key stored in columnInfo. Every accessor
 * calls checkIfValid on the Realm before it touches the row, except the construction path of the
 * setters. Each setter takes one of two paths. While the proxy is under construction, it obeys the
 * accept-default flag and writes through the table. Otherwise it writes straight to the row.
 * Link-list columns are replaced as ordered lists of object keys, and the events_list and
 * actions_list getters build a RealmList once and reuse it.
 */
package io.realm;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;
import com.cydenex.viewmodel.models.scene.SceneCmdClass;
import com.cydenex.viewmodel.models.scene.SceneEventInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Extends SceneInfo so callers keep using the model type, while the overridden accessors send each
 * field read and write to the database row rather than to Java fields.
 */
public class com_cydenex_viewmodel_models_scene_SceneInfoRealmProxy extends SceneInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneInfoRealmProxyInterface {

  /**
   * Holds the column key for each persisted field; every accessor looks up its column through this
   * object.
   */
  private SceneInfoColumnInfo columnInfo;
  /**
   * Supplies the Realm, the backing row and the construction flags that every accessor consults.
   */
  private ProxyState<SceneInfo> proxyState;
  /**
   * Filled on the first realmGet$actions_list call and returned on every later call, so repeated
   * reads give the same RealmList instance.
   */
  private RealmList<SceneActionInfo> actions_listRealmList;
  /**
   * Filled on the first realmGet$events_list call and reused afterwards, like
   * actions_listRealmList.
   */
  private RealmList<SceneEventInfo> events_listRealmList;

  /**
   * Replaces the contents of the action_cmd_Status_list link column with the objects in value, in
   * order; a null value leaves the column empty.
   */
  @Override
  public void realmSet$action_cmd_Status_list(RealmList<SceneCmdClass> value) {
    if (proxyState.isUnderConstruction()) {
      // Values written while the proxy is under construction come from the model's initial state,
      // and they are dropped unless the proxy state accepts default values.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // An excluded field keeps whatever its list column already holds, so the construction-time
      // value is ignored.
      if (proxyState.getExcludeFields$realm().contains("action_cmd_Status_list")) {
        return;
      }
      // The caller's list is left untouched and value is rebound to a new list. Unmanaged elements
      // are replaced by copyToRealm copies, while managed or null elements are kept as they are.
      // For example, [managed A, unmanaged B] becomes [A, copy of B], so each element can then
      // supply an object key.
      if (value != null && !value.isManaged()) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        RealmList<SceneCmdClass> original = value;
        value = new RealmList<SceneCmdClass>();
        for (SceneCmdClass item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Past this point both paths write to the stored list, so the Realm must pass its validity
    // check first.
    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.action_cmd_Status_listColKey);
    // Null counts as zero objects; the count is the loop bound in both branches below.
    int objects = (value == null) ? 0 : value.size();
    // When the lengths match, each slot is overwritten in place. For example, 3 stored links and 3
    // new objects become setRow at positions 0, 1 and 2, with no removal or append.
    if (value != null && value.size() == links.size()) {
      int i = 0;
      for (i = 0; i < objects; i++) {
        SceneCmdClass linkedObject = value.get(i);
        // Each element is validated against this proxy's Realm before the cast to RealmObjectProxy
        // reads its object key.
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey()));
      }
    } else {
      // When the lengths differ or value is null, the list is cleared and rebuilt. For example, 3
      // stored links and a 2-element value give removeAll and then two addRow calls, leaving 2
      // links.
      links.removeAll();
      if (value == null) {
        // A null value stops here, after the clear, so the column ends up as an empty list rather
        // than being left unchanged.
        return;
      }
      for (int i = 0; i < objects; i++) {
        SceneCmdClass linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneEventInfo> realmGet$events_list() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (events_listRealmList != null) {
      return events_listRealmList;
    } else {
      // On the first call, the row's events_list column is wrapped in a managed RealmList bound to
      // SceneEventInfo and this Realm, and it is kept in the field for later calls.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.events_listColKey);
      events_listRealmList = new RealmList<SceneEventInfo>(SceneEventInfo.class, osList, proxyState.getRealm$realm());
      return events_listRealmList;
    }
  }

  /**
   * Rewrites the events_list link column with the same in-place-or-rebuild rule as the other list
   * setters.
   */
  @Override
  public void realmSet$events_list(RealmList<SceneEventInfo> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("events_list")) {
        return;
      }
      // Only unmanaged lists are rebuilt here; a managed list already holds objects with keys and
      // goes straight to the write below.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<SceneEventInfo> original = value;
        value = new RealmList<SceneEventInfo>();
        for (SceneEventInfo item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.events_listColKey);
    int objects = (value == null) ? 0 : value.size();
    // An empty value against an empty column matches in length, so the loop runs zero times and
    // nothing changes. An empty value against 2 stored links instead takes the clear branch.
    if (value != null && value.size() == links.size()) {
      int i = 0;
      for (i = 0; i < objects; i++) {
        SceneEventInfo linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey()));
      }
    } else {
      // Clearing comes first, so the appended keys end up in exactly the order of value.
      links.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        SceneEventInfo linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<SceneActionInfo> realmGet$actions_list() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (actions_listRealmList != null) {
      return actions_listRealmList;
    } else {
      // The RealmList is built on the actions_list column of this row, with SceneActionInfo as its
      // element class.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actions_listColKey);
      actions_listRealmList = new RealmList<SceneActionInfo>(SceneActionInfo.class, osList, proxyState.getRealm$realm());
      return actions_listRealmList;
    }
  }

  /**
   * Rewrites the actions_list link column from value, in order, and treats null as a request to
   * empty it.
   */
  @Override
  public void realmSet$actions_list(RealmList<SceneActionInfo> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("actions_list")) {
        return;
      }
      // Managed elements keep their identity, while unmanaged ones are persisted by copyToRealm
      // before their keys are linked.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<SceneActionInfo> original = value;
        value = new RealmList<SceneActionInfo>();
        for (SceneActionInfo item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.actions_listColKey);
    int objects = (value == null) ? 0 : value.size();
    // Element order matters: position i of the column always takes the key of value.get(i),
    // whether it is overwritten here or appended below.
    if (value != null && value.size() == links.size()) {
      int i = 0;
      for (i = 0; i < objects; i++) {
        SceneActionInfo linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.setRow(i, (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey()));
      }
    } else {
      // When a 1-element value meets 4 stored links, removeAll drops all four and a single addRow
      // leaves one link.
      links.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        SceneActionInfo linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$colorful_power_on_off_status() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.colorful_power_on_off_statusColKey);
  }

  /**
   * Scalar setters check only the accept-default flag, not the excluded-field set that the list
   * setters consult.
   */
  @Override
  public void realmSet$colorful_power_on_off_status(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // During construction the write goes through the table, with the row's object key and a
      // trailing true that marks the value as a default. Afterwards, the write goes directly to
      // the row once the Realm passes its check.
      row.getTable().setLong(columnInfo.colorful_power_on_off_statusColKey, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.colorful_power_on_off_statusColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$temperature_str() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.temperature_strColKey);
  }

  /**
   * A null value becomes setNull and any other string becomes setString, on both the construction
   * and normal paths.
   */
  @Override
  public void realmSet$temperature_str(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.temperature_strColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.temperature_strColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.temperature_strColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.temperature_strColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$temperature_scale() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.temperature_scaleColKey);
  }

  /**
   * Follows the same null-to-setNull rule as the other string setters, applied to the
   * temperature_scale column.
   */
  @Override
  public void realmSet$temperature_scale(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.temperature_scaleColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.temperature_scaleColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.temperature_scaleColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.temperature_scaleColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$humidity_str() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.humidity_strColKey);
  }

  /**
   * A null humidity_str clears the column with setNull; an empty string is stored through
   * setString like any other value.
   */
  @Override
  public void realmSet$humidity_str(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.humidity_strColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.humidity_strColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.humidity_strColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.humidity_strColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$humidity_scale() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.humidity_scaleColKey);
  }

  /**
   * During construction nothing is written unless defaults are accepted; after construction every
   * call writes.
   */
  @Override
  public void realmSet$humidity_scale(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.humidity_scaleColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.humidity_scaleColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.humidity_scaleColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.humidity_scaleColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$luminance_str() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.luminance_strColKey);
  }

  /**
   * Writes luminance_str through the table while under construction, and through the row once
   * construction is over.
   */
  @Override
  public void realmSet$luminance_str(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.luminance_strColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.luminance_strColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.luminance_strColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.luminance_strColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$luminance_scale() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.luminance_scaleColKey);
  }

  /**
   * Uses the same two-path write as luminance_str, keyed by luminance_scaleColKey.
   */
  @Override
  public void realmSet$luminance_scale(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.luminance_scaleColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.luminance_scaleColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.luminance_scaleColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.luminance_scaleColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$ch4_str() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ch4_strColKey);
  }

  /**
   * Stores ch4_str, turning null into setNull.
   */
  @Override
  public void realmSet$ch4_str(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ch4_strColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.ch4_strColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.ch4_strColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.ch4_strColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$ch4_scale() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ch4_scaleColKey);
  }

  /**
   * Stores ch4_scale using the same null handling and construction check.
   */
  @Override
  public void realmSet$ch4_scale(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ch4_scaleColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.ch4_scaleColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.ch4_scaleColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.ch4_scaleColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$temperature_str_Thermostat() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.temperature_str_ThermostatColKey);
  }

  /**
   * Writes the thermostat temperature string into its own column, separate from temperature_str.
   */
  @Override
  public void realmSet$temperature_str_Thermostat(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.temperature_str_ThermostatColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.temperature_str_ThermostatColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.temperature_str_ThermostatColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.temperature_str_ThermostatColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$temperature_scale_Thermostat() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.temperature_scale_ThermostatColKey);
  }

  /**
   * Writes the thermostat scale into its own column, separate from temperature_scale.
   */
  @Override
  public void realmSet$temperature_scale_Thermostat(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.temperature_scale_ThermostatColKey, row.getObjectKey(), true);
      } else {
        row.getTable().setString(columnInfo.temperature_scale_ThermostatColKey, row.getObjectKey(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.temperature_scale_ThermostatColKey);
      } else {
        proxyState.getRow$realm().setString(columnInfo.temperature_scale_ThermostatColKey, value);
      }
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$fanPower() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.fanPowerColKey);
  }

  /**
   * Writes fanPower as a long, flagged as a default during construction.
   */
  @Override
  public void realmSet$fanPower(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.fanPowerColKey, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.fanPowerColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$airStatus() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.airStatusColKey);
  }

  /**
   * Writes airStatus with the same two-path rule as fanPower.
   */
  @Override
  public void realmSet$airStatus(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.airStatusColKey, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.airStatusColKey, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$houseMode() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.houseModeColKey);
  }

  /**
   * Writes houseMode; during construction the write is skipped when defaults are not accepted.
   */
  @Override
  public void realmSet$houseMode(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.houseModeColKey, row.getObjectKey(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setLong(columnInfo.houseModeColKey, value);
    }
  }

}
