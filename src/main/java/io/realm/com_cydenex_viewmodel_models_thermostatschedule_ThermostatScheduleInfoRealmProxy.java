/*
 * Binds the ThermostatScheduleInfo model to a Realm table. A proxy subclass reads and writes seven
 * columns directly on a database row: four byte-sized integers, two nullable byte arrays and a
 * list of DayScheduleInfo links. Column keys are resolved per schema into
 * ThermostatScheduleInfoColumnInfo and handed to each proxy, together with its realm and row,
 * through a thread-local context that newProxyInstance sets before construction and clears after.
 * Static helpers build the expected schema, create objects from JSON, copy unmanaged object graphs
 * into a realm, bulk-insert rows through native setters and build detached copies. They pass an
 * identity cache along so that repeated or cyclic references map to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.thermostatschedule.DayScheduleInfo;
import com.cydenex.viewmodel.models.thermostatschedule.ThermostatScheduleInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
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

/**
 * Outside construction, every getter and setter calls checkIfValid on the owning realm and then
 * goes straight to the row. The only value this class keeps in a field is the cached list wrapper.
 */
public class com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy extends ThermostatScheduleInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface {

    /**
     * Holds the native column key of each of the seven persisted properties, looked up by name in
     * the ThermostatScheduleInfo object schema. Accessors and the static insert helpers address
     * row cells with these keys.
     */
    static final class ThermostatScheduleInfoColumnInfo extends ColumnInfo {
        /**
         * Each key is filled in the order the schema builder declares its column. Every one of
         * them must also appear in copy(ColumnInfo, ColumnInfo), or copies lose it.
         */
        long enabledColKey;
        long setpointTypeColKey;
        long temperatureScaleColKey;
        long scheduleTypeColKey;
        long houseModeColKey;
        long reservedColKey;
        /**
         * Key of the link-list column. Unlike the other keys, it is read through getModelList or
         * wrapped in an OsList instead of getLong or getBinaryByteArray.
         */
        long dayScheduleInfosColKey;

        ThermostatScheduleInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The count given to the base class is 7, one per addColumnDetails call below, so
            // adding a property means raising both together.
            super(7);
            // Looks up the schema entry under "ThermostatScheduleInfo", the same string used by
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ThermostatScheduleInfo");
            // Each call passes the property name twice and stores the key it returns. The names
            // must match those given to the schema builder exactly.
            this.enabledColKey = addColumnDetails("enabled", "enabled", objectSchemaInfo);
            this.setpointTypeColKey = addColumnDetails("setpointType", "setpointType", objectSchemaInfo);
            this.temperatureScaleColKey = addColumnDetails("temperatureScale", "temperatureScale", objectSchemaInfo);
            this.scheduleTypeColKey = addColumnDetails("scheduleType", "scheduleType", objectSchemaInfo);
            this.houseModeColKey = addColumnDetails("houseMode", "houseMode", objectSchemaInfo);
            this.reservedColKey = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.dayScheduleInfosColKey = addColumnDetails("dayScheduleInfos", "dayScheduleInfos", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base constructor gets the source and the
         * mutability flag, then copy(src, this) fills the seven key fields declared in this class.
         */
        ThermostatScheduleInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance with the requested mutability, built through the copy
            // constructor above.
            return new ThermostatScheduleInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require instances of this class; any other ColumnInfo subtype throws
            // ClassCastException.
            final ThermostatScheduleInfoColumnInfo src = (ThermostatScheduleInfoColumnInfo) rawSrc;
            final ThermostatScheduleInfoColumnInfo dst = (ThermostatScheduleInfoColumnInfo) rawDst;
            // Every key is copied one by one. A key left out here would stay 0 in instances made
            // by the copy constructor.
            dst.enabledColKey = src.enabledColKey;
            dst.setpointTypeColKey = src.setpointTypeColKey;
            dst.temperatureScaleColKey = src.temperatureScaleColKey;
            dst.scheduleTypeColKey = src.scheduleTypeColKey;
            dst.houseModeColKey = src.houseModeColKey;
            dst.reservedColKey = src.reservedColKey;
            dst.dayScheduleInfosColKey = src.dayScheduleInfosColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class is initialized, and then returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and the accessors dereference
     * them without a null check.
     */
    private ThermostatScheduleInfoColumnInfo columnInfo;
    private ProxyState<ThermostatScheduleInfo> proxyState;
    /**
     * Wrapper around the row's link list, created on first access and reused by later
     * realmGet$dayScheduleInfos calls on this proxy.
     */
    private RealmList<DayScheduleInfo> dayScheduleInfosRealmList;

    /**
     * proxyState must already be assigned by realm$injectObjectContext when this body runs,
     * otherwise this line throws NullPointerException. Marking construction finished moves the
     * setters from their under-construction branch to direct row writes.
     */
    com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once if a state is already present, so a second call cannot rebind this proxy
        // to another row or realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance fills just before calling the
        // constructor. The column info, realm, row, default-value flag and excluded field names
        // all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ThermostatScheduleInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ThermostatScheduleInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the column as a long and narrows it to byte, so only the low eight bits survive: a
     * stored 300 comes back as 44, and a stored 255 as -1.
     */
    @SuppressWarnings("cast")
    public byte realmGet$enabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.enabledColKey);
    }

    /**
     * During construction, the value is written only if the context accepts default values.
     * newProxyInstance passes false, so such writes are dropped and the row keeps its stored
     * value. After construction, the byte is widened to long and written to the row, so -1 is
     * stored as -1.
     */
    public void realmSet$enabled(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enabledColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enabledColKey, value);
    }

    /**
     * Same narrowing as realmGet$enabled: only the low byte of the stored long is returned.
     */
    @SuppressWarnings("cast")
    public byte realmGet$setpointType() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.setpointTypeColKey);
    }

    /**
     * Follows the same construction-time rule as realmSet$enabled: writes are dropped unless the
     * context accepts default values.
     */
    public void realmSet$setpointType(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.setpointTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.setpointTypeColKey, value);
    }

    /**
     * Returns the low eight bits of the stored long, like the other integer getters.
     */
    @SuppressWarnings("cast")
    public byte realmGet$temperatureScale() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.temperatureScaleColKey);
    }

    public void realmSet$temperatureScale(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temperatureScaleColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temperatureScaleColKey, value);
    }

    /**
     * Returns the low eight bits of the stored long, like the other integer getters.
     */
    @SuppressWarnings("cast")
    public byte realmGet$scheduleType() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.scheduleTypeColKey);
    }

    /**
     * Follows the same two-branch pattern as the other integer setters; null is not possible
     * because the parameter is a primitive byte.
     */
    public void realmSet$scheduleType(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scheduleTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.scheduleTypeColKey, value);
    }

    /**
     * Returns what getBinaryByteArray yields for the column, which can be null because the setter
     * below stores nulls.
     */
    public byte[] realmGet$houseMode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.houseModeColKey);
    }

    /**
     * Unlike the integer setters, this one accepts null and writes it with setNull in both
     * branches; a non-null array is stored with setBinaryByteArray.
     */
    public void realmSet$houseMode(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.houseModeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.houseModeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseModeColKey);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.houseModeColKey, value);
        }
    }

    /**
     * Can return null, like realmGet$houseMode, since realmSet$reserved stores nulls.
     */
    public byte[] realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.reservedColKey);
    }

    /**
     * Same null handling as realmSet$houseMode: null clears the column, and any array is stored as
     * given.
     */
    public void realmSet$reserved(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reservedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.reservedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reservedColKey);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.reservedColKey, value);
        }
    }

    /**
     * Validity is checked before the cache is consulted, so even a cached list is not returned
     * from an invalid realm.
     */
    public RealmList<DayScheduleInfo> realmGet$dayScheduleInfos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dayScheduleInfosRealmList != null) {
            return dayScheduleInfosRealmList;
        } else {
            // Builds the RealmList over the row's link list only on first access. Later calls
            // return the same wrapper instance.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayScheduleInfosColKey);
            dayScheduleInfosRealmList = new RealmList<DayScheduleInfo>(DayScheduleInfo.class, osList, proxyState.getRealm$realm());
            return dayScheduleInfosRealmList;
        }
    }

    /**
     * Replaces the link list with the given elements. During construction, when default values are
     * accepted and the field is not excluded, an unmanaged list is rebuilt so that each unmanaged
     * item is copied into the realm with copyToRealm; null items and already managed items are
     * kept as they are. The method then falls through to the write below.
     */
    public void realmSet$dayScheduleInfos(RealmList<DayScheduleInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts this name in the excluded list when the JSON
            // carries the field, so a list set during construction is skipped and the JSON value
            // alone fills the column.
            if (proxyState.getExcludeFields$realm().contains("dayScheduleInfos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DayScheduleInfo> original = value;
                value = new RealmList<DayScheduleInfo>();
                for (DayScheduleInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction the value is not converted. Each element is passed to
        // checkValidObject and then cast to RealmObjectProxy to read its row key.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dayScheduleInfosColKey);
        // A null value counts as zero elements for the size comparison below.
        int objects = (value != null) ? value.size() : 0;

        // When the new list has as many elements as the stored one, each position is overwritten
        // in place with setRow: a stored list of 7 and a new list of 7 give 7 setRow calls and the
        // same length. Any other length, or null, takes the clear-and-append branch.
        if (value != null && objects == osList.size()) {
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayScheduleInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow((long) i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The stored list is cleared before the null check, so passing null leaves it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayScheduleInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this proxy expects: four INTEGER columns and two BINARY columns in
     * declaration order, then a LIST column linking to DayScheduleInfo. The last flag is true for
     * the four integer columns and false for the two binary ones. This matches the setters and
     * JSON parsers, which reject null only for the integers.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ThermostatScheduleInfo", false, 7, 0);
        builder.addPersistedProperty("", "enabled", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "setpointType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "temperatureScale", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "scheduleType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "houseMode", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "reserved", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedLinkProperty("", "dayScheduleInfos", RealmFieldType.LIST, "DayScheduleInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys for the given schema through the constructor that looks them up by
     * name.
     */
    public static ThermostatScheduleInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ThermostatScheduleInfoColumnInfo(schemaInfo);
    }

    /**
     * Must equal the internal name used for the schema entry and the ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "ThermostatScheduleInfo";
    }

    /**
     * Holds the same internal name as getSimpleClassName; the two must stay in step with the
     * schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ThermostatScheduleInfo";
    }

    /**
     * Creates a managed object and fills it from a JSONObject. Keys absent from the JSON leave the
     * column at whatever value object creation gave it, and the update flag is only forwarded to
     * the nested DayScheduleInfo calls.
     */
    @SuppressWarnings("cast")
    public static ThermostatScheduleInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // When the JSON has dayScheduleInfos, that field is excluded from construction-time
        // writes, so the list comes only from the JSON below. At most one name is ever added,
        // hence the capacity of 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("dayScheduleInfos")) {
            excludeFields.add("dayScheduleInfos");
        }
        ThermostatScheduleInfo obj = realm.createObjectInternal(ThermostatScheduleInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) obj;
        // An explicit null for any of the four integer fields throws IllegalArgumentException; by
        // then the object has already been created and the earlier fields set.
        if (json.has("enabled")) {
            if (json.isNull("enabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
            } else {
                // getInt is narrowed to byte, so only the low eight bits are stored: 200 becomes
                // -56, and 256 becomes 0.
                objProxy.realmSet$enabled((byte) json.getInt("enabled"));
            }
        }
        if (json.has("setpointType")) {
            if (json.isNull("setpointType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'setpointType' to null.");
            } else {
                objProxy.realmSet$setpointType((byte) json.getInt("setpointType"));
            }
        }
        if (json.has("temperatureScale")) {
            if (json.isNull("temperatureScale")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperatureScale' to null.");
            } else {
                objProxy.realmSet$temperatureScale((byte) json.getInt("temperatureScale"));
            }
        }
        if (json.has("scheduleType")) {
            if (json.isNull("scheduleType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleType' to null.");
            } else {
                objProxy.realmSet$scheduleType((byte) json.getInt("scheduleType"));
            }
        }
        // A string value is turned into bytes with JsonUtils.stringToBytes, while an explicit null
        // clears the column.
        if (json.has("houseMode")) {
            if (json.isNull("houseMode")) {
                objProxy.realmSet$houseMode(null);
            } else {
                objProxy.realmSet$houseMode(JsonUtils.stringToBytes(json.getString("houseMode")));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                objProxy.realmSet$reserved(null);
            } else {
                objProxy.realmSet$reserved(JsonUtils.stringToBytes(json.getString("reserved")));
            }
        }
        if (json.has("dayScheduleInfos")) {
            if (json.isNull("dayScheduleInfos")) {
                objProxy.realmSet$dayScheduleInfos(null);
            } else {
                // The existing list is cleared first. Each array element is then created or
                // updated through the DayScheduleInfo proxy and appended in array order, so an
                // empty array leaves the list empty. Every element must be a JSON object,
                // otherwise getJSONObject throws JSONException.
                objProxy.realmGet$dayScheduleInfos().clear();
                JSONArray array = json.getJSONArray("dayScheduleInfos");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    DayScheduleInfo dayScheduleInfoItem = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$dayScheduleInfos().add(dayScheduleInfoItem);
                }
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new ThermostatScheduleInfo and only then calls
     * copyToRealm. This object's row is created only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static ThermostatScheduleInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final ThermostatScheduleInfo obj = new ThermostatScheduleInfo();
        final com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("enabled")) {
                // skipValue consumes the null token before the exception is thrown, leaving the
                // reader past this value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enabled' to null.");
                } else {
                    objProxy.realmSet$enabled((byte) reader.nextInt());
                }
            } else if (name.equals("setpointType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'setpointType' to null.");
                } else {
                    objProxy.realmSet$setpointType((byte) reader.nextInt());
                }
            } else if (name.equals("temperatureScale")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'temperatureScale' to null.");
                } else {
                    objProxy.realmSet$temperatureScale((byte) reader.nextInt());
                }
            } else if (name.equals("scheduleType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleType' to null.");
                } else {
                    objProxy.realmSet$scheduleType((byte) reader.nextInt());
                }
            } else if (name.equals("houseMode")) {
                // Null tokens are skipped and stored as null, and strings go through
                // JsonUtils.stringToBytes; the reserved branch below does the same.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$houseMode(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$houseMode(null);
                }
            } else if (name.equals("reserved")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$reserved(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$reserved(null);
                }
            } else if (name.equals("dayScheduleInfos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$dayScheduleInfos(null);
                } else {
                    // A fresh list is set first so that each element parsed from the array can be
                    // appended through realmGet$dayScheduleInfos; an empty array leaves it empty.
                    objProxy.realmSet$dayScheduleInfos(new RealmList<DayScheduleInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DayScheduleInfo item = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dayScheduleInfos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names that match no property are skipped along with their whole value, so
                // unknown keys do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context must be set before the constructor runs,
     * because realm$injectObjectContext reads it, and cleared right after so that a later
     * construction on this thread does not pick up this row. Passing false for default values
     * turns construction-time setter calls into no-ops, and the empty list excludes no fields.
     */
    static com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy obj = new com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged when it is a live proxy of a realm with the same path, and
     * rejects a live proxy of a realm on another thread with IllegalArgumentException. Frozen
     * proxies skip both checks and are copied like unmanaged objects. Otherwise a cached copy is
     * reused, and only then does copy make a new row.
     */
    public static ThermostatScheduleInfo copyOrUpdate(Realm realm, ThermostatScheduleInfoColumnInfo columnInfo, ThermostatScheduleInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so a proxy from another thread is
                // rejected even when it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ThermostatScheduleInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes the six scalar columns of the source into a new row through OsObjectBuilder, wraps
     * the row in a proxy and then copies the link list. The repeated cache lookup covers callers
     * that invoke copy directly.
     */
    public static ThermostatScheduleInfo copy(Realm realm, ThermostatScheduleInfoColumnInfo columnInfo, ThermostatScheduleInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ThermostatScheduleInfo) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface unmanagedSource = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(ThermostatScheduleInfo.class);
        // The import flags are handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.enabledColKey, unmanagedSource.realmGet$enabled());
        builder.addInteger(columnInfo.setpointTypeColKey, unmanagedSource.realmGet$setpointType());
        builder.addInteger(columnInfo.temperatureScaleColKey, unmanagedSource.realmGet$temperatureScale());
        builder.addInteger(columnInfo.scheduleTypeColKey, unmanagedSource.realmGet$scheduleType());
        builder.addByteArray(columnInfo.houseModeColKey, unmanagedSource.realmGet$houseMode());
        builder.addByteArray(columnInfo.reservedColKey, unmanagedSource.realmGet$reserved());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<DayScheduleInfo> dayScheduleInfosList = unmanagedSource.realmGet$dayScheduleInfos();
        // A null source list leaves the new row's list untouched. A non-null one clears it and
        // appends, in order, either the cached copy of each item or the result of
        // DayScheduleInfo's copyOrUpdate.
        if (dayScheduleInfosList != null) {
            RealmList<DayScheduleInfo> dayScheduleInfosManagedList = realmObjectCopy.realmGet$dayScheduleInfos();
            dayScheduleInfosManagedList.clear();
            for (int i = 0; i < dayScheduleInfosList.size(); i++) {
                DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                DayScheduleInfo cachedDayScheduleInfo = (DayScheduleInfo) cache.get(dayScheduleInfosItem);
                if (cachedDayScheduleInfo != null) {
                    dayScheduleInfosManagedList.add(cachedDayScheduleInfo);
                } else {
                    dayScheduleInfosManagedList.add(com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.DayScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(DayScheduleInfo.class), dayScheduleInfosItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object without building a proxy and returns the new row's object key. A live
     * proxy of a realm with the same path is not copied; its existing key is returned instead. The
     * object is cached before its links are written, so a later lookup of the same object during
     * this insert reuses the key.
     */
    public static long insert(Realm realm, ThermostatScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objectProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object;
        // Bytes are widened to long for the native setter, so -56 is stored as -56 and reads back
        // unchanged through the byte getter.
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledColKey, objKey, objectProxy.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeColKey, objKey, objectProxy.realmGet$setpointType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleColKey, objKey, objectProxy.realmGet$temperatureScale(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeColKey, objKey, objectProxy.realmGet$scheduleType(), false);

        // A null array is skipped rather than written, so the column keeps whatever value
        // createRow gave it; insertOrUpdate writes the null explicitly instead.
        byte[] houseModeBytes = objectProxy.realmGet$houseMode();
        if (houseModeBytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeColKey, objKey, houseModeBytes, false);
        }

        byte[] reservedBytes = objectProxy.realmGet$reserved();
        if (reservedBytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedColKey, objKey, reservedBytes, false);
        }

        RealmList<DayScheduleInfo> dayScheduleInfosList = objectProxy.realmGet$dayScheduleInfos();
        // Each item is looked up in the cache first; on a miss, DayScheduleInfo's insert supplies
        // the key to link. Links are appended in list order, so an item listed twice is linked
        // twice.
        if (dayScheduleInfosList != null) {
            OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayScheduleInfosColKey);
            for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                if (cacheItemIndexdayScheduleInfos == null) {
                    cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, dayScheduleInfosItem, cache);
                }
                dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
            }
        }

        return objKey;
    }

    /**
     * Batch form of insert for an iterator of ThermostatScheduleInfo objects; every element is
     * cast, so any other model type throws ClassCastException. The table, native pointer and
     * column info are looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        ThermostatScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (ThermostatScheduleInfo) objects.next();
            // Skipping cached objects means an object that appears twice in the iterator gets a
            // single row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live proxy of this realm only records its existing key, so later list items
                // can link to it without a new row.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objectProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.enabledColKey, objKey, objectProxy.realmGet$enabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeColKey, objKey, objectProxy.realmGet$setpointType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleColKey, objKey, objectProxy.realmGet$temperatureScale(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeColKey, objKey, objectProxy.realmGet$scheduleType(), false);

            byte[] houseModeBytes = objectProxy.realmGet$houseMode();
            if (houseModeBytes != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeColKey, objKey, houseModeBytes, false);
            }

            byte[] reservedBytes = objectProxy.realmGet$reserved();
            if (reservedBytes != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedColKey, objKey, reservedBytes, false);
            }

            RealmList<DayScheduleInfo> dayScheduleInfosList = objectProxy.realmGet$dayScheduleInfos();
            if (dayScheduleInfosList != null) {
                OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayScheduleInfosColKey);
                for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insert(realm, dayScheduleInfosItem, cache);
                    }
                    dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                }
            }
        }
    }

    /**
     * Works like insert, but null byte arrays are written explicitly and the link list is replaced
     * rather than appended to. A new row is still created for every object that is not a live
     * proxy of this realm, and nested items go through DayScheduleInfo's insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ThermostatScheduleInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objectProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledColKey, objKey, objectProxy.realmGet$enabled(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeColKey, objKey, objectProxy.realmGet$setpointType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleColKey, objKey, objectProxy.realmGet$temperatureScale(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeColKey, objKey, objectProxy.realmGet$scheduleType(), false);

        byte[] houseModeBytes = objectProxy.realmGet$houseMode();
        if (houseModeBytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeColKey, objKey, houseModeBytes, false);
        } else {
            // Null is written explicitly here, so the column ends up null whatever the new row
            // held.
            Table.nativeSetNull(tableNativePtr, columnInfo.houseModeColKey, objKey, false);
        }

        byte[] reservedBytes = objectProxy.realmGet$reserved();
        if (reservedBytes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedColKey, objKey, reservedBytes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reservedColKey, objKey, false);
        }

        // The OsList wraps the row created above. When its size equals the source list's size,
        // items are set position by position; otherwise it is cleared and refilled. For example, a
        // source list of 3 against a stored list of 0 takes the clear-and-append path with 3
        // addRow calls.
        OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayScheduleInfosColKey);
        RealmList<DayScheduleInfo> dayScheduleInfosList = objectProxy.realmGet$dayScheduleInfos();
        if (dayScheduleInfosList != null && dayScheduleInfosList.size() == dayScheduleInfosOsList.size()) {
            int objects = dayScheduleInfosList.size();
            for (int i = 0; i < objects; i++) {
                DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                if (cacheItemIndexdayScheduleInfos == null) {
                    cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                }
                dayScheduleInfosOsList.setRow((long) i, cacheItemIndexdayScheduleInfos);
            }
        } else {
            // removeAll also runs when the source list is null, so a null list leaves the link
            // list empty.
            dayScheduleInfosOsList.removeAll();
            if (dayScheduleInfosList != null) {
                for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                    }
                    dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch version of insertOrUpdate that shares one table lookup across the iterator. Each
     * object follows the same skip, null and list rules as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ThermostatScheduleInfo.class);
        long tableNativePtr = table.getNativePtr();
        ThermostatScheduleInfoColumnInfo columnInfo = (ThermostatScheduleInfoColumnInfo) realm.getSchema().getColumnInfo(ThermostatScheduleInfo.class);
        ThermostatScheduleInfo object = null;
        while (objects.hasNext()) {
            object = (ThermostatScheduleInfo) objects.next();
            // Cached objects are skipped before the proxy check, so an object already handled
            // earlier in this call, or by the caller, is neither re-read nor re-linked.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface objectProxy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.enabledColKey, objKey, objectProxy.realmGet$enabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.setpointTypeColKey, objKey, objectProxy.realmGet$setpointType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.temperatureScaleColKey, objKey, objectProxy.realmGet$temperatureScale(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleTypeColKey, objKey, objectProxy.realmGet$scheduleType(), false);

            byte[] houseModeBytes = objectProxy.realmGet$houseMode();
            if (houseModeBytes != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.houseModeColKey, objKey, houseModeBytes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.houseModeColKey, objKey, false);
            }

            byte[] reservedBytes = objectProxy.realmGet$reserved();
            if (reservedBytes != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.reservedColKey, objKey, reservedBytes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reservedColKey, objKey, false);
            }

            OsList dayScheduleInfosOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayScheduleInfosColKey);
            RealmList<DayScheduleInfo> dayScheduleInfosList = objectProxy.realmGet$dayScheduleInfos();
            if (dayScheduleInfosList != null && dayScheduleInfosList.size() == dayScheduleInfosOsList.size()) {
                int objectsCount = dayScheduleInfosList.size();
                for (int i = 0; i < objectsCount; i++) {
                    DayScheduleInfo dayScheduleInfosItem = dayScheduleInfosList.get(i);
                    Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                    if (cacheItemIndexdayScheduleInfos == null) {
                        cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                    }
                    dayScheduleInfosOsList.setRow((long) i, cacheItemIndexdayScheduleInfos);
                }
            } else {
                dayScheduleInfosOsList.removeAll();
                if (dayScheduleInfosList != null) {
                    for (DayScheduleInfo dayScheduleInfosItem : dayScheduleInfosList) {
                        Long cacheItemIndexdayScheduleInfos = cache.get(dayScheduleInfosItem);
                        if (cacheItemIndexdayScheduleInfos == null) {
                            cacheItemIndexdayScheduleInfos = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.insertOrUpdate(realm, dayScheduleInfosItem, cache);
                        }
                        dayScheduleInfosOsList.addRow(cacheItemIndexdayScheduleInfos);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth levels. A
     * null input, or one reached past maxDepth, yields null. The cache maps each managed object to
     * its copy and the smallest depth at which it was reached, so shared objects are copied once
     * and cycles end.
     */
    public static ThermostatScheduleInfo createDetachedCopy(ThermostatScheduleInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ThermostatScheduleInfo unmanagedObject;
        // On the first visit the new object is cached before its fields are filled, so a link that
        // leads back here while the list is copied gets this same instance.
        if (cachedObject == null) {
            unmanagedObject = new ThermostatScheduleInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ThermostatScheduleInfo) cachedObject.object;
            }
            // When an object is reached again at a shallower depth, the cached instance is reused
            // but its fields are refilled, because the smaller depth leaves more levels for its
            // links. Example: with maxDepth 2, an object first reached at depth 2 had its list set
            // to null; reached again at depth 1, its list is now copied.
            unmanagedObject = (ThermostatScheduleInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of enabled
        unmanagedCopy.realmSet$enabled(realmSource.realmGet$enabled());

        // Deep copy of setpointType
        unmanagedCopy.realmSet$setpointType(realmSource.realmGet$setpointType());

        // Deep copy of temperatureScale
        unmanagedCopy.realmSet$temperatureScale(realmSource.realmGet$temperatureScale());

        // Deep copy of scheduleType
        unmanagedCopy.realmSet$scheduleType(realmSource.realmGet$scheduleType());

        // Deep copy of houseMode
        unmanagedCopy.realmSet$houseMode(realmSource.realmGet$houseMode());

        // Deep copy of reserved
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());

        // Deep copy of dayScheduleInfos
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null, not to an empty list. With maxDepth 0, the copy
            // has its scalar fields but a null dayScheduleInfos.
            unmanagedCopy.realmSet$dayScheduleInfos(null);
        } else {
            RealmList<DayScheduleInfo> manageddayScheduleInfosList = realmSource.realmGet$dayScheduleInfos();
            RealmList<DayScheduleInfo> unmanageddayScheduleInfosList = new RealmList<DayScheduleInfo>();
            // The empty list is attached before the loop, so the copy already holds it while its
            // children are copied. Each child is copied at nextDepth and appended as returned.
            unmanagedCopy.realmSet$dayScheduleInfos(unmanageddayScheduleInfosList);
            int nextDepth = currentDepth + 1;
            int size = manageddayScheduleInfosList.size();
            for (int i = 0; i < size; i++) {
                DayScheduleInfo item = com_cydenex_viewmodel_models_thermostatschedule_DayScheduleInfoRealmProxy.createDetachedCopy(manageddayScheduleInfosList.get(i), nextDepth, maxDepth, cache);
                unmanageddayScheduleInfosList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an invalid proxy without touching the row. Otherwise it prints
     * each column, showing byte arrays only by length and the list only by size; for example
     * {houseMode:binary(4)},{reserved:null},{dayScheduleInfos:RealmList<DayScheduleInfo>[3]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ThermostatScheduleInfo = proxy[");
        stringBuilder.append("{enabled:");
        stringBuilder.append(realmGet$enabled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{setpointType:");
        stringBuilder.append(realmGet$setpointType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperatureScale:");
        stringBuilder.append(realmGet$temperatureScale());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleType:");
        stringBuilder.append(realmGet$scheduleType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseMode:");
        // Each array getter is called twice here, once for the null test and once for the length.
        stringBuilder.append(realmGet$houseMode() == null ? "null" : "binary(" + realmGet$houseMode().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved() != null ? "binary(" + realmGet$reserved().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayScheduleInfos:");
        stringBuilder.append("RealmList<DayScheduleInfo>[").append(realmGet$dayScheduleInfos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state set up by realm$injectObjectContext; the static helpers read other
     * proxies' realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and object key with the 31-multiplier scheme. The 64-bit key
     * is folded by XOR-ing its two halves, so key 5 contributes 5 and key 4294967296 contributes
     * 1. Version and frozen state are left out, which keeps equal objects on equal hashes because
     * equals checks more than this.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy aThermostatScheduleInfo = (com_cydenex_viewmodel_models_thermostatschedule_ThermostatScheduleInfoRealmProxy)o;

        BaseRealm otherRealm = aThermostatScheduleInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because version IDs are compared, two proxies of the same row read at different realm
        // versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aThermostatScheduleInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        long tableIndex = this.proxyState.getRow$realm().getObjectKey();
        long otherTableIndex = aThermostatScheduleInfo.proxyState.getRow$realm().getObjectKey();
        if (tableIndex != otherTableIndex) return false;

        return true;
    }
}
