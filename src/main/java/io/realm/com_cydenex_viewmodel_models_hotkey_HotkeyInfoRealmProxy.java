package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy extends HotkeyInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface {

    /**
     * Holds the column key of each HotkeyInfo property for one schema; the proxy reads every field
     * through these keys, so they must match the table the row belongs to.
     */
    static final class HotkeyInfoColumnInfo extends ColumnInfo {
        /**
         * Each key below is filled either from the schema in the first constructor or from another
         * instance in copy(src, dst); adding a property means adding a field here and a line in
         * both places.
         */
        long hotkeyIDColKey;
        long backgroundColorColKey;
        long hotkeyNameColKey;
        long event_countColKey;
        long action_countColKey;
        long disabledColKey;
        long triggerStatusColKey;
        long added_functionColKey;
        long time_weekday_flagColKey;
        long schedule_methodColKey;
        long houseModeColKey;
        long reservedColKey;
        long start_timeColKey;
        long end_timeColKey;
        long orderColKey;
        long actionListColKey;

        /**
         * super(16) sizes the base class for the sixteen columns registered below, and every key
         * is looked up in the "HotkeyInfo" object schema.
         */
        HotkeyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HotkeyInfo");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // the same for every property here, and returns the column key stored in the field.
            this.hotkeyIDColKey = this.addColumnDetails("hotkeyID", "hotkeyID", objectSchemaInfo);
            this.backgroundColorColKey = this.addColumnDetails("backgroundColor", "backgroundColor", objectSchemaInfo);
            this.hotkeyNameColKey = this.addColumnDetails("hotkeyName", "hotkeyName", objectSchemaInfo);
            this.event_countColKey = this.addColumnDetails("event_count", "event_count", objectSchemaInfo);
            this.action_countColKey = this.addColumnDetails("action_count", "action_count", objectSchemaInfo);
            this.disabledColKey = this.addColumnDetails("disabled", "disabled", objectSchemaInfo);
            this.triggerStatusColKey = this.addColumnDetails("triggerStatus", "triggerStatus", objectSchemaInfo);
            this.added_functionColKey = this.addColumnDetails("added_function", "added_function", objectSchemaInfo);
            this.time_weekday_flagColKey = this.addColumnDetails("time_weekday_flag", "time_weekday_flag", objectSchemaInfo);
            this.schedule_methodColKey = this.addColumnDetails("schedule_method", "schedule_method", objectSchemaInfo);
            this.houseModeColKey = this.addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
            this.reservedColKey = this.addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.start_timeColKey = this.addColumnDetails("start_time", "start_time", objectSchemaInfo);
            this.end_timeColKey = this.addColumnDetails("end_time", "end_time", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
            this.actionListColKey = this.addColumnDetails("actionList", "actionList", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base constructor takes the mutability flag,
         * then copy(src, this) carries over every key.
         */
        HotkeyInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this column info with a chosen mutability without knowing
         * the concrete subclass.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HotkeyInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info of another model class
         * throws ClassCastException; all sixteen keys are copied one by one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            HotkeyInfoColumnInfo src = (HotkeyInfoColumnInfo) rawSrc;
            HotkeyInfoColumnInfo dst = (HotkeyInfoColumnInfo) rawDst;
            dst.hotkeyIDColKey = src.hotkeyIDColKey;
            dst.backgroundColorColKey = src.backgroundColorColKey;
            dst.hotkeyNameColKey = src.hotkeyNameColKey;
            dst.event_countColKey = src.event_countColKey;
            dst.action_countColKey = src.action_countColKey;
            dst.disabledColKey = src.disabledColKey;
            dst.triggerStatusColKey = src.triggerStatusColKey;
            dst.added_functionColKey = src.added_functionColKey;
            dst.time_weekday_flagColKey = src.time_weekday_flagColKey;
            dst.schedule_methodColKey = src.schedule_methodColKey;
            dst.houseModeColKey = src.houseModeColKey;
            dst.reservedColKey = src.reservedColKey;
            dst.start_timeColKey = src.start_timeColKey;
            dst.end_timeColKey = src.end_timeColKey;
            dst.orderColKey = src.orderColKey;
            dst.actionListColKey = src.actionListColKey;
        }
    }

    /**
     * Passed as the alias argument of every schema-builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the row's table; set from the thread-local object context in
     * realm$injectObjectContext and read by every getter and setter.
     */
    private HotkeyInfoColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the accept-default-value flag and the excluded field names; null
     * until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<HotkeyInfo> proxyState;
    /**
     * Cached wrapper around the actionList link list, created on the first realmGet$actionList
     * call and reused afterwards so repeated calls return the same RealmList.
     */
    private RealmList<HotkeyActionInfo> actionListRealmList;

    /**
     * Marks construction finished, which switches every setter from the under-construction branch
     * (default-value writes) to the normal managed-write branch.
     */
    com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The null check makes the injection happen only once per proxy, so a second call never
     * replaces the row or column info already bound.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is a thread-local set by newProxyInstance just before the constructor runs;
        // it supplies the column info, Realm, row, default-value flag and excluded fields copied
        // into the new proxy state.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HotkeyInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HotkeyInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm is still usable, then reads the 64-bit column value and narrows it to int;
     * the same pattern serves every integer getter below.
     */
    @SuppressWarnings("cast")
    public int realmGet$hotkeyID() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hotkeyIDColKey);
    }

    /**
     * While under construction the write is dropped unless default values are accepted; when
     * accepted it goes through the table with the default flag set, otherwise it is a normal
     * validated row write.
     */
    public void realmSet$hotkeyID(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value, which is how values assigned
            // during object construction are stored.
            row.getTable().setLong(columnInfo.hotkeyIDColKey, row.getObjectKey(), value, true);
            return;
        }
        // Normal path for a live managed object: validate the Realm first so a write on a closed
        // or unusable instance fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hotkeyIDColKey, value);
    }

    /**
     * Same read pattern as hotkeyID; the stored long is narrowed to int, so a stored value above
     * Integer.MAX_VALUE would wrap.
     */
    @SuppressWarnings("cast")
    public int realmGet$backgroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.backgroundColorColKey);
    }

    /**
     * Same three-way setter pattern as hotkeyID: dropped, default write, or validated write.
     */
    public void realmSet$backgroundColor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.backgroundColorColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.backgroundColorColKey, value);
    }

    /**
     * hotkeyName is the only nullable scalar column, so this getter can return null.
     */
    public String realmGet$hotkeyName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.hotkeyNameColKey);
    }

    /**
     * A null value is stored with setNull rather than setString, both in the default-value branch
     * and the normal branch.
     */
    public void realmSet$hotkeyName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction a null name is written as a default null, keeping the default
            // flag consistent with the non-null case below.
            if (value == null) {
                row.getTable().setNull(columnInfo.hotkeyNameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.hotkeyNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hotkeyNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.hotkeyNameColKey, value);
    }

    /**
     * Integer getter; reads event_count the same way as every other int column.
     */
    @SuppressWarnings("cast")
    public int realmGet$event_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.event_countColKey);
    }

    /**
     * Setter for event_count following the same construction-aware pattern.
     */
    public void realmSet$event_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.event_countColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.event_countColKey, value);
    }

    /**
     * Integer getter for action_count; nothing here ties its value to the actual size of
     * actionList.
     */
    @SuppressWarnings("cast")
    public int realmGet$action_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.action_countColKey);
    }

    /**
     * Setter for action_count; it is stored independently of actionList, so callers keep the two
     * in step themselves if needed.
     */
    public void realmSet$action_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.action_countColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.action_countColKey, value);
    }

    /**
     * Stored as an integer column even though the name reads like a flag, so any int value
     * round-trips.
     */
    @SuppressWarnings("cast")
    public int realmGet$disabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.disabledColKey);
    }

    /**
     * Setter for disabled, same pattern; the int is widened to long for storage.
     */
    public void realmSet$disabled(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.disabledColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.disabledColKey, value);
    }

    /**
     * Integer getter for triggerStatus.
     */
    @SuppressWarnings("cast")
    public int realmGet$triggerStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.triggerStatusColKey);
    }

    /**
     * Setter for triggerStatus, same construction-aware pattern.
     */
    public void realmSet$triggerStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.triggerStatusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.triggerStatusColKey, value);
    }

    /**
     * The column holds a long but the getter casts to byte, keeping only the low 8 bits: a stored
     * 300 reads back as 44, and a stored 255 reads back as -1.
     */
    @SuppressWarnings("cast")
    public byte realmGet$added_function() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.added_functionColKey);
    }

    /**
     * The byte is sign-extended when widened to long, so setting (byte) -1 stores -1, not 255.
     */
    public void realmSet$added_function(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.added_functionColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.added_functionColKey, value);
    }

    /**
     * Integer getter for time_weekday_flag; the whole int is stored, so any bit pattern in it
     * survives a round trip.
     */
    @SuppressWarnings("cast")
    public int realmGet$time_weekday_flag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.time_weekday_flagColKey);
    }

    /**
     * Setter for time_weekday_flag, same pattern.
     */
    public void realmSet$time_weekday_flag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.time_weekday_flagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.time_weekday_flagColKey, value);
    }

    /**
     * Integer getter for schedule_method.
     */
    @SuppressWarnings("cast")
    public int realmGet$schedule_method() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.schedule_methodColKey);
    }

    /**
     * Setter for schedule_method, same pattern.
     */
    public void realmSet$schedule_method(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.schedule_methodColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.schedule_methodColKey, value);
    }

    /**
     * Integer getter for houseMode.
     */
    @SuppressWarnings("cast")
    public int realmGet$houseMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.houseModeColKey);
    }

    /**
     * Setter for houseMode, same pattern.
     */
    public void realmSet$houseMode(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.houseModeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.houseModeColKey, value);
    }

    /**
     * Integer getter for reserved.
     */
    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedColKey);
    }

    /**
     * Setter for reserved, same pattern.
     */
    public void realmSet$reserved(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reservedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reservedColKey, value);
    }

    /**
     * Integer getter for start_time; stored as a plain int with no unit enforced here.
     */
    @SuppressWarnings("cast")
    public int realmGet$start_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.start_timeColKey);
    }

    /**
     * Setter for start_time; no ordering against end_time is checked.
     */
    public void realmSet$start_time(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.start_timeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.start_timeColKey, value);
    }

    /**
     * Integer getter for end_time.
     */
    @SuppressWarnings("cast")
    public int realmGet$end_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.end_timeColKey);
    }

    /**
     * Setter for end_time, same pattern.
     */
    public void realmSet$end_time(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.end_timeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.end_timeColKey, value);
    }

    /**
     * Integer getter for order.
     */
    @SuppressWarnings("cast")
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    /**
     * Setter for order, same pattern.
     */
    public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }

    /**
     * Builds the RealmList over the row's link list on the first call and caches it in
     * actionListRealmList; later calls skip the native lookup and return the cached wrapper.
     */
    public RealmList<HotkeyActionInfo> realmGet$actionList() {
        proxyState.getRealm$realm().checkIfValid();
        RealmList<HotkeyActionInfo> tmpRealmList = this.actionListRealmList;
        if (tmpRealmList != null) {
            return tmpRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionListColKey);
            this.actionListRealmList = new RealmList<HotkeyActionInfo>(HotkeyActionInfo.class, osList, proxyState.getRealm$realm());
            return this.actionListRealmList;
        }
    }

    /**
     * Replaces the contents of the linked list with the given items; during construction it may
     * first copy unmanaged items into the Realm so they have rows to link to.
     */
    public void realmSet$actionList(RealmList<HotkeyActionInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // If the caller asked to exclude actionList, for example createOrUpdateUsingJsonObject
            // when the JSON carries that key, the construction-time write is skipped entirely.
            if (proxyState.getExcludeFields$realm().contains("actionList")) {
                return;
            }
            // An unmanaged list is rebuilt: nulls and already-managed items are kept as they are,
            // and each unmanaged item is copied with copyToRealm so every entry ends up backed by
            // a row.
            if (value != null && !value.isManaged()) {
                // The cast assumes a Realm (not another BaseRealm kind), since copyToRealm is
                // called on it below.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<HotkeyActionInfo> original = value;
                value = new RealmList<HotkeyActionInfo>();
                for (HotkeyActionInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // Both the construction path and the normal path reach here, so the Realm is validated
        // before the native list is touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionListColKey);
        // When the new list has the same length as the stored one, each slot is overwritten in
        // place with setRow; for example a stored list of 3 and a new list of 3 gives three setRow
        // calls and no removal.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                // checkValidObject rejects linked objects that do not belong to this Realm, so
                // each entry must be managed in the same Realm before it is linked.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different lengths, or a null value, clear the stored list first; a null value
            // therefore leaves the list empty rather than absent.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Each item is appended in order by its object key; for example a stored list of 2 and
            // a new list of 4 ends as exactly the 4 new keys.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                final RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this proxy expects: sixteen persisted properties, no computed ones,
     * fifteen required integer columns, one nullable string and one link list.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Arguments are the alias, the internal class name "HotkeyInfo", false for the embedded
        // flag, 16 persisted properties and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "HotkeyInfo", false, 16, 0);
        // The three booleans after the type are primary key, indexed and required; every integer
        // property is required and none is a primary key or indexed.
        builder.addPersistedProperty(NO_ALIAS, "hotkeyID", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "backgroundColor", RealmFieldType.INTEGER, false, false, true);
        // hotkeyName passes false for required, which is why its setter and JSON parsers accept
        // null.
        builder.addPersistedProperty(NO_ALIAS, "hotkeyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "event_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "action_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "disabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "triggerStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "added_function", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "time_weekday_flag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "schedule_method", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "houseMode", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reserved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "start_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "end_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, false, false, true);
        // actionList is a list of links to the "HotkeyActionInfo" table.
        builder.addPersistedLinkProperty(NO_ALIAS, "actionList", RealmFieldType.LIST, "HotkeyActionInfo");
        return builder.build();
    }

    /**
     * Returns the schema built once in the static initializer.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info resolved against the given schema; each schema gets its own key
     * set.
     */
    public static HotkeyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HotkeyInfoColumnInfo(schemaInfo);
    }

    /**
     * Internal class name used for the table, the same string as in the schema builder and
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "HotkeyInfo";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "HotkeyInfo";
    }

    /**
     * Creates a managed HotkeyInfo and fills it from a JSONObject; keys that are absent leave the
     * column at its default, and update is only passed on to the nested HotkeyActionInfo calls.
     */
    public static HotkeyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries actionList, that field is excluded from default-value writes
        // during creation, because the list is filled from the JSON further down.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("actionList")) {
            excludeFields.add("actionList");
        }
        // Creates the managed object with default values accepted, so the setters below run
        // against a live row.
        HotkeyInfo obj = realm.createObjectInternal(HotkeyInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) obj;
        if (json.has("hotkeyID")) {
            // A JSON null for a required integer field throws IllegalArgumentException; the object
            // already created above stays in the Realm unless the caller's transaction is
            // cancelled.
            if (json.isNull("hotkeyID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hotkeyID' to null.");
            } else {
                objProxy.realmSet$hotkeyID((int) json.getInt("hotkeyID"));
            }
        }
        if (json.has("backgroundColor")) {
            if (json.isNull("backgroundColor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'backgroundColor' to null.");
            } else {
                objProxy.realmSet$backgroundColor((int) json.getInt("backgroundColor"));
            }
        }
        // hotkeyName is nullable, so a JSON null is stored as null instead of throwing.
        if (json.has("hotkeyName")) {
            if (json.isNull("hotkeyName")) {
                objProxy.realmSet$hotkeyName(null);
            } else {
                objProxy.realmSet$hotkeyName((String) json.getString("hotkeyName"));
            }
        }
        if (json.has("event_count")) {
            if (json.isNull("event_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'event_count' to null.");
            } else {
                objProxy.realmSet$event_count((int) json.getInt("event_count"));
            }
        }
        if (json.has("action_count")) {
            if (json.isNull("action_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action_count' to null.");
            } else {
                objProxy.realmSet$action_count((int) json.getInt("action_count"));
            }
        }
        if (json.has("disabled")) {
            if (json.isNull("disabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'disabled' to null.");
            } else {
                objProxy.realmSet$disabled((int) json.getInt("disabled"));
            }
        }
        if (json.has("triggerStatus")) {
            if (json.isNull("triggerStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'triggerStatus' to null.");
            } else {
                objProxy.realmSet$triggerStatus((int) json.getInt("triggerStatus"));
            }
        }
        // The JSON integer is narrowed to byte before storage: a JSON value of 300 stores 44, and
        // 128 stores -128.
        if (json.has("added_function")) {
            if (json.isNull("added_function")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'added_function' to null.");
            } else {
                objProxy.realmSet$added_function((byte) json.getInt("added_function"));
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
        if (json.has("houseMode")) {
            if (json.isNull("houseMode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
            } else {
                objProxy.realmSet$houseMode((int) json.getInt("houseMode"));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            } else {
                objProxy.realmSet$reserved((int) json.getInt("reserved"));
            }
        }
        if (json.has("start_time")) {
            if (json.isNull("start_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
            } else {
            objProxy.realmSet$start_time((int) json.getInt("start_time"));
        }
        }
        if (json.has("end_time")) {
            if (json.isNull("end_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
            } else {
            objProxy.realmSet$end_time((int) json.getInt("end_time"));
        }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                objProxy.realmSet$order((int) json.getInt("order"));
            }
        }
        // A JSON null clears the list through the setter; an array clears the existing list and
        // appends one item per element.
        if (json.has("actionList")) {
            if (json.isNull("actionList")) {
                objProxy.realmSet$actionList(null);
            } else {
                // The list is cleared first so the resulting list holds exactly the array's
                // elements in array order.
                objProxy.realmGet$actionList().clear();
                JSONArray array = json.getJSONArray("actionList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created through the HotkeyActionInfo proxy with the same
                    // update flag; an element that is not a JSON object makes getJSONObject throw.
                    HotkeyActionInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$actionList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged HotkeyInfo and then copies it into the
     * Realm in one step, so no row exists until the whole object is read.
     */
    public static HotkeyInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is unmanaged here, so the setters below just store field values in memory.
        final HotkeyInfo obj = new HotkeyInfo();
        final com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) obj;
        reader.beginObject();
        // Names are matched one at a time in stream order; a repeated key simply overwrites the
        // earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("hotkeyID")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader is left past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hotkeyID' to null.");
                } else {
                    objProxy.realmSet$hotkeyID((int) reader.nextInt());
                }
            } else if (name.equals("backgroundColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'backgroundColor' to null.");
                } else {
                    objProxy.realmSet$backgroundColor((int) reader.nextInt());
                }
            } else if (name.equals("hotkeyName")) {
                // hotkeyName accepts a JSON null: the null token is consumed and the field is set
                // to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$hotkeyName(null);
                } else {
                    objProxy.realmSet$hotkeyName((String) reader.nextString());
                }
            } else if (name.equals("event_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'event_count' to null.");
                } else {
                    objProxy.realmSet$event_count((int) reader.nextInt());
                }
            } else if (name.equals("action_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'action_count' to null.");
                } else {
                    objProxy.realmSet$action_count((int) reader.nextInt());
                }
            } else if (name.equals("disabled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'disabled' to null.");
                } else {
                    objProxy.realmSet$disabled((int) reader.nextInt());
                }
            } else if (name.equals("triggerStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'triggerStatus' to null.");
                } else {
                    objProxy.realmSet$triggerStatus((int) reader.nextInt());
                }
            } else if (name.equals("added_function")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'added_function' to null.");
                } else {
                    // nextInt is narrowed to byte, so a streamed 300 is stored as 44.
                    objProxy.realmSet$added_function((byte) reader.nextInt());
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
            } else if (name.equals("houseMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'houseMode' to null.");
                } else {
                    objProxy.realmSet$houseMode((int) reader.nextInt());
                }
            } else if (name.equals("reserved")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
                } else {
                    objProxy.realmSet$reserved((int) reader.nextInt());
                }
            } else if (name.equals("start_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'start_time' to null.");
                } else {
                    objProxy.realmSet$start_time((int) reader.nextInt());
                }
            } else if (name.equals("end_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'end_time' to null.");
                } else {
                    objProxy.realmSet$end_time((int) reader.nextInt());
                }
            } else if (name.equals("order")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    objProxy.realmSet$order((int) reader.nextInt());
                }
            } else if (name.equals("actionList")) {
                // A JSON null sets actionList to null on the unmanaged object; copyToRealm later
                // turns that into an empty link list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actionList(null);
                } else {
                    // A fresh unmanaged list is installed first, then each array element is parsed
                    // by the HotkeyActionInfo proxy and appended in order.
                    objProxy.realmSet$actionList(new RealmList<HotkeyActionInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        HotkeyActionInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$actionList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their value skipped, so extra JSON properties are ignored
                // rather than rejected.
                reader.skipValue();
            }
        }
        // Closes the object; a stream that does not end the object here makes endObject throw.
        reader.endObject();
        // Copies the finished unmanaged object and its list into the Realm and returns the managed
        // copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Constructs a proxy bound to the given row by placing the Realm, row and column info in the
     * thread-local context that realm$injectObjectContext reads.
     */
    static com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are not accepted and no fields are excluded, so construction-time setter
        // calls on this proxy are ignored.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(HotkeyInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy obj = new com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy();
        // The context is cleared right after construction so a later construction on this thread
        // cannot pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an existing managed object unchanged when it already lives in a Realm with the same
     * path, reuses a cached copy, and otherwise delegates to copy.
     */
    public static HotkeyInfo copyOrUpdate(Realm realm, HotkeyInfoColumnInfo columnInfo, HotkeyInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and unmanaged objects skip this block and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread's Realm is rejected with
            // IllegalArgumentException rather than copied.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same Realm file means the object is already in place, so it is
            // returned as is.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one copy operation, so an object
        // reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HotkeyInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object's values, wraps it in a proxy and links its
     * actionList items; the update flag and import flags are passed through to nested copies.
     */
    public static HotkeyInfo copy(Realm realm, HotkeyInfoColumnInfo columnInfo, HotkeyInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, not only from copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HotkeyInfo) cachedRealmObject;
        }

        // The source is read through the accessor interface, which works for both unmanaged
        // objects and proxies.
        final com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(HotkeyInfo.class);
        // The builder collects every scalar value so the row is created with all of them set in a
        // single step.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.hotkeyIDColKey, realmSource.realmGet$hotkeyID());
        builder.addInteger(columnInfo.backgroundColorColKey, realmSource.realmGet$backgroundColor());
        // hotkeyName may be null; addString passes it as is for the nullable column.
        builder.addString(columnInfo.hotkeyNameColKey, realmSource.realmGet$hotkeyName());
        builder.addInteger(columnInfo.event_countColKey, realmSource.realmGet$event_count());
        builder.addInteger(columnInfo.action_countColKey, realmSource.realmGet$action_count());
        builder.addInteger(columnInfo.disabledColKey, realmSource.realmGet$disabled());
        builder.addInteger(columnInfo.triggerStatusColKey, realmSource.realmGet$triggerStatus());
        builder.addInteger(columnInfo.added_functionColKey, realmSource.realmGet$added_function());
        builder.addInteger(columnInfo.time_weekday_flagColKey, realmSource.realmGet$time_weekday_flag());
        builder.addInteger(columnInfo.schedule_methodColKey, realmSource.realmGet$schedule_method());
        builder.addInteger(columnInfo.houseModeColKey, realmSource.realmGet$houseMode());
        builder.addInteger(columnInfo.reservedColKey, realmSource.realmGet$reserved());
        builder.addInteger(columnInfo.start_timeColKey, realmSource.realmGet$start_time());
        builder.addInteger(columnInfo.end_timeColKey, realmSource.realmGet$end_time());
        builder.addInteger(columnInfo.orderColKey, realmSource.realmGet$order());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped in a proxy through the thread-local construction path.
        com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Registered before the list is filled so an item that links back to this source object
        // resolves to this copy instead of recursing.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<HotkeyActionInfo> actionListList = realmSource.realmGet$actionList();
        if (actionListList != null) {
            RealmList<HotkeyActionInfo> actionListRealmList = realmObjectCopy.realmGet$actionList();
            // Cleared so the managed list ends with exactly the source items in source order.
            actionListRealmList.clear();
            for (int j = 0; j < actionListList.size(); j++) {
                HotkeyActionInfo actionListItem = actionListList.get(j);
                // Items already copied in this operation are linked directly; others are copied or
                // returned by the HotkeyActionInfo proxy's copyOrUpdate.
                HotkeyActionInfo cacheactionList = (HotkeyActionInfo) cache.get(actionListItem);
                if (cacheactionList != null) {
                    actionListRealmList.add(cacheactionList);
                } else {
                    actionListRealmList.add(com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.HotkeyActionInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyActionInfo.class), actionListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native calls without building a proxy,
     * returning the new row's key; a managed object from the same Realm file just returns its
     * existing key.
     */
    public static long insert(Realm realm, HotkeyInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(HotkeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyInfoColumnInfo columnInfo = (HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class);
        // A new row is always created here; nothing looks up an existing row with the same values.
        long rowIndex = OsObject.createRow(table);
        // Cached before the list is written so an item linking back to this object finds its key
        // instead of inserting it again.
        cache.put(object, rowIndex);
        // The last argument false means this is not a default-value write.
        Table.nativeSetLong(tableNativePtr, columnInfo.hotkeyIDColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.backgroundColorColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$backgroundColor(), false);
        String realmGet$hotkeyName = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyName();
        // A null hotkeyName writes nothing, leaving the column at whatever value the new row
        // started with.
        if (realmGet$hotkeyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, realmGet$hotkeyName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.event_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$event_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.action_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$action_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disabledColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$disabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.triggerStatusColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$triggerStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.added_functionColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$added_function(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$order(), false);

        RealmList<HotkeyActionInfo> actionListList = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$actionList();
        // A null list writes no links; otherwise each item is linked by key, inserting it through
        // the HotkeyActionInfo proxy when the cache has no key for it yet.
        if (actionListList != null) {
            OsList actionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionListColKey);
            // Iteration order is kept, so the stored list matches the source list position by
            // position.
            for (HotkeyActionInfo actionListItem : actionListList) {
                Long cacheItemIndexactionList = cache.get(actionListItem);
                if (cacheItemIndexactionList == null) {
                    cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, actionListItem, cache);
                }
                actionListOsList.addRow(cacheItemIndexactionList);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk version of insert: resolves the table, native pointer and column info once, then writes
     * each object in iterator order.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HotkeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyInfoColumnInfo columnInfo = (HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class);
        HotkeyInfo object = null;
        while (objects.hasNext()) {
            // Every element is cast to HotkeyInfo, so an iterator holding other model types throws
            // ClassCastException.
            object = (HotkeyInfo) objects.next();
            // Objects already handled earlier in this call, or through a shared cache, are skipped
            // so each gets one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects from the same Realm file are not rewritten; only their existing key
            // is recorded for later links.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Each remaining object gets a new row whose key is cached before any field or link is
            // written.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.hotkeyIDColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyID(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.backgroundColorColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$backgroundColor(), false);
            String realmGet$hotkeyName = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyName();
            // As in single insert, a null hotkeyName is not written.
            if (realmGet$hotkeyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, realmGet$hotkeyName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.event_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$event_count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.action_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$action_count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.disabledColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$disabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.triggerStatusColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$triggerStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.added_functionColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$added_function(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$houseMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$start_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$end_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$order(), false);

            RealmList<HotkeyActionInfo> actionListList = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$actionList();
            // Links are appended in list order; missing items are inserted through the
            // HotkeyActionInfo proxy using the shared cache.
            if (actionListList != null) {
                OsList actionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionListColKey);
                for (HotkeyActionInfo actionListItem : actionListList) {
                    Long cacheItemIndexactionList = cache.get(actionListItem);
                    if (cacheItemIndexactionList == null) {
                        cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insert(realm, actionListItem, cache);
                    }
                    actionListOsList.addRow(cacheItemIndexactionList);
                }
            }

        }
    }

    /**
     * Like insert, but a null hotkeyName is written as an explicit null and the link list is
     * reconciled instead of only appended to.
     */
    public static long insertOrUpdate(Realm realm, HotkeyInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(HotkeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyInfoColumnInfo columnInfo = (HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class);
        // A new row is created on every call; the shown code never searches for an existing
        // HotkeyInfo row to update.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.hotkeyIDColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyID(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.backgroundColorColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$backgroundColor(), false);
        String realmGet$hotkeyName = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyName();
        if (realmGet$hotkeyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, realmGet$hotkeyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.event_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$event_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.action_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$action_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disabledColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$disabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.triggerStatusColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$triggerStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.added_functionColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$added_function(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$houseMode(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$start_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$end_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$order(), false);

        // The list is opened on the row just created, so its size here is 0.
        OsList actionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionListColKey);
        RealmList<HotkeyActionInfo> actionListList = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$actionList();
        // Because the row is new, the equal-size branch is only taken for an empty source list: a
        // source of 0 items matches 0 and loops zero times, while a source of 3 items goes to the
        // else branch.
        if (actionListList != null && actionListList.size() == actionListOsList.size()) {
            // For lists of equal lengths, set each element in place.
            int objects = actionListList.size();
            for (int i = 0; i < objects; i++) {
                HotkeyActionInfo actionListItem = actionListList.get(i);
                Long cacheItemIndexactionList = cache.get(actionListItem);
                if (cacheItemIndexactionList == null) {
                    // Items not yet in the cache are written through the HotkeyActionInfo proxy's
                    // insertOrUpdate, which returns the key linked here.
                    cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, actionListItem, cache);
                }
                actionListOsList.setRow(i, cacheItemIndexactionList);
            }
        } else {
            // Otherwise, remove existing entries and simply recreate the list completely.
            actionListOsList.removeAll();
            // After removeAll, a null source leaves the list empty and a non-null one is appended
            // item by item in order.
            if (actionListList != null) {
                for (HotkeyActionInfo actionListItem : actionListList) {
                    Long cacheItemIndexactionList = cache.get(actionListItem);
                    if (cacheItemIndexactionList == null) {
                        cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, actionListItem, cache);
                    }
                    actionListOsList.addRow(cacheItemIndexactionList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate sharing one cache across all objects and their list items.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HotkeyInfo.class);
        long tableNativePtr = table.getNativePtr();
        HotkeyInfoColumnInfo columnInfo = (HotkeyInfoColumnInfo) realm.getSchema().getColumnInfo(HotkeyInfo.class);
        HotkeyInfo object = null;
        while (objects.hasNext()) {
            object = (HotkeyInfo) objects.next();
            // Already-cached objects are skipped, so an object appearing twice in the iterator
            // yields one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from the same Realm file keeps its row; its key is recorded and
            // nothing is written.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Every other object gets a new row, the same as in single insertOrUpdate.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.hotkeyIDColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyID(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.backgroundColorColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$backgroundColor(), false);
            String realmGet$hotkeyName = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$hotkeyName();
            // Null names are written as explicit nulls in this path.
            if (realmGet$hotkeyName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, realmGet$hotkeyName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hotkeyNameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.event_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$event_count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.action_countColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$action_count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.disabledColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$disabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.triggerStatusColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$triggerStatus(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.added_functionColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$added_function(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.time_weekday_flagColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$time_weekday_flag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.schedule_methodColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$schedule_method(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.houseModeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$houseMode(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.start_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$start_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.end_timeColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$end_time(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$order(), false);

            // The link list is opened on the fresh row, so it starts empty and the reconciliation
            // below behaves as described for single insertOrUpdate.
            OsList actionListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionListColKey);
            RealmList<HotkeyActionInfo> actionListList = ((com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) object).realmGet$actionList();
            if (actionListList != null && actionListList.size() == actionListOsList.size()) {
                // For lists of equal lengths, set each element in place.
                int objectsCount = actionListList.size();
                for (int i = 0; i < objectsCount; i++) {
                    HotkeyActionInfo actionListItem = actionListList.get(i);
                    Long cacheItemIndexactionList = cache.get(actionListItem);
                    if (cacheItemIndexactionList == null) {
                        cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, actionListItem, cache);
                    }
                    actionListOsList.setRow(i, cacheItemIndexactionList);
                }
            } else {
                // Otherwise, remove existing entries and simply recreate the list completely.
                actionListOsList.removeAll();
                if (actionListList != null) {
                    for (HotkeyActionInfo actionListItem : actionListList) {
                        Long cacheItemIndexactionList = cache.get(actionListItem);
                        if (cacheItemIndexactionList == null) {
                            cacheItemIndexactionList = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.insertOrUpdate(realm, actionListItem, cache);
                        }
                        actionListOsList.addRow(cacheItemIndexactionList);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed HotkeyInfo, following actionList links until maxDepth;
     * returns null when the depth is already exceeded or the object is null.
     */
    public static HotkeyInfo createDetachedCopy(HotkeyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example with maxDepth 0 a root call at depth 0 passes this check, but a nested call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copy with the smallest depth it was reached at, so shared or
        // cyclic links reuse one unmanaged object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HotkeyInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new HotkeyInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If this object was already copied at the same or a shallower depth, that copy
            // already holds at least as many levels, so it is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (HotkeyInfo) cachedObject.object;
            }
            // Reached at a shallower depth than before: the existing copy is refilled and its
            // minimum depth lowered, so links cut off earlier can now be followed.
            unmanagedObject = (HotkeyInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of hotkeyID
        unmanagedCopy.realmSet$hotkeyID(realmSource.realmGet$hotkeyID());

        // Deep copy of backgroundColor
        unmanagedCopy.realmSet$backgroundColor(realmSource.realmGet$backgroundColor());

        // Deep copy of hotkeyName
        unmanagedCopy.realmSet$hotkeyName(realmSource.realmGet$hotkeyName());

        // Deep copy of event_count
        unmanagedCopy.realmSet$event_count(realmSource.realmGet$event_count());

        // Deep copy of action_count
        unmanagedCopy.realmSet$action_count(realmSource.realmGet$action_count());

        // Deep copy of disabled
        unmanagedCopy.realmSet$disabled(realmSource.realmGet$disabled());

        // Deep copy of triggerStatus
        unmanagedCopy.realmSet$triggerStatus(realmSource.realmGet$triggerStatus());

        // Deep copy of added_function
        unmanagedCopy.realmSet$added_function(realmSource.realmGet$added_function());

        // Deep copy of time_weekday_flag
        unmanagedCopy.realmSet$time_weekday_flag(realmSource.realmGet$time_weekday_flag());

        // Deep copy of schedule_method
        unmanagedCopy.realmSet$schedule_method(realmSource.realmGet$schedule_method());

        // Deep copy of houseMode
        unmanagedCopy.realmSet$houseMode(realmSource.realmGet$houseMode());

        // Deep copy of reserved
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());

        // Deep copy of start_time
        unmanagedCopy.realmSet$start_time(realmSource.realmGet$start_time());

        // Deep copy of end_time
        unmanagedCopy.realmSet$end_time(realmSource.realmGet$end_time());

        // Deep copy of order
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());

        // Deep copy of actionList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$actionList(null);
        } else {
            RealmList<HotkeyActionInfo> managedactionListList = realmSource.realmGet$actionList();
            RealmList<HotkeyActionInfo> unmanagedactionListList = new RealmList<HotkeyActionInfo>();
            // The new list is attached before it is filled, so it is already in place if a nested
            // item leads back to this object.
            unmanagedCopy.realmSet$actionList(unmanagedactionListList);
            int nextDepth = currentDepth + 1;
            int size = managedactionListList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper with the same cache; items beyond maxDepth
                // come back as null and are still added at their position.
                HotkeyActionInfo item = com_cydenex_viewmodel_models_hotkey_HotkeyActionInfoRealmProxy.createDetachedCopy(managedactionListList.get(i), nextDepth, maxDepth, cache);
                unmanagedactionListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of reading its row;
     * otherwise lists every field as {name:value} pairs.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HotkeyInfo = proxy[");
        stringBuilder.append("{hotkeyID:");
        stringBuilder.append(realmGet$hotkeyID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backgroundColor:");
        stringBuilder.append(realmGet$backgroundColor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hotkeyName:");
        // The null check prints the literal text null for a missing name.
        stringBuilder.append(realmGet$hotkeyName() != null ? realmGet$hotkeyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{event_count:");
        stringBuilder.append(realmGet$event_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action_count:");
        stringBuilder.append(realmGet$action_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disabled:");
        stringBuilder.append(realmGet$disabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{triggerStatus:");
        stringBuilder.append(realmGet$triggerStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{added_function:");
        stringBuilder.append(realmGet$added_function());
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
        stringBuilder.append("{houseMode:");
        stringBuilder.append(realmGet$houseMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved());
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
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionList:");
        // The list is shown only by its size, for example RealmList<HotkeyActionInfo>[3], not by
        // its items.
        stringBuilder.append("RealmList<HotkeyActionInfo>[").append(realmGet$actionList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state so other Realm code can reach this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, table name and object key with the usual 31 multiplier, so two
     * proxies for the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // For example with both names null and key 5 the result is 31 * (31 * (31 * 17 + 0) + 0) +
        // 5 = 453,292.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into 32 bits by XOR of its high and low halves; for keys below
        // 2^32 this is just the key itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row of the same table in the same
     * Realm file, with matching frozen state and the same Realm version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means an unmanaged HotkeyInfo is never equal to a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy aHotkeyInfo = (com_cydenex_viewmodel_models_hotkey_HotkeyInfoRealmProxy)o;

        final BaseRealm otherRealm = aHotkeyInfo.proxyState.getRealm$realm();
        final BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Compares paths null-safely; different files mean different objects.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different Realm versions are unequal even if they refer to the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHotkeyInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last step: the object keys must match for the rows to be the same.
        if (proxyState.getRow$realm().getObjectKey() != aHotkeyInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
