/*
 * Binds DevicePushInfo objects to rows of a Realm table with ten columns: seven int columns, one
 * nullable binary and two nullable strings. Each realmGet$/realmSet$ accessor reads or writes the
 * row held in proxyState, using column keys cached in DevicePushInfoColumnInfo. Setter calls made
 * while a proxy is still under construction are treated as default values. The static helpers move
 * data into the realm from JSON objects, JSON streams and unmanaged objects (copy, insert,
 * insertOrUpdate), and back out to unmanaged objects through createDetachedCopy. newProxyInstance
 * fills the thread's object context, and realm$injectObjectContext then reads it, so that order is
 * required. Identity in equals and hashCode follows realm path, table and object key, not field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.device.DevicePushInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends DevicePushInfo and implements the accessor interface, so code holding a DevicePushInfo
 * reference can be handed this row-backed proxy instead.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy extends DevicePushInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface {

    /**
     * Caches the native column key of each DevicePushInfo property, looked up once per schema, so
     * accessors can index the row without a name lookup on every call.
     */
    static final class DevicePushInfoColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property. The values come from the schema they were read from and
         * only address columns in that schema's table.
         */
        long node_idColKey;
        long compareColKey;
        long cmdLenColKey;
        long cmd_classColKey;
        long cmdColKey;
        long parametersColKey;
        long parse_strColKey;
        long input_valueColKey;
        long sensor_compare_stringColKey;
        long is_CelsiusColKey;

        DevicePushInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten matches the number of addColumnDetails calls below and the property count given
            // to the schema builder. Adding a property means changing all three together.
            super(10);
            // Looks the class up under its internal name, the same string that getSimpleClassName
            // and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DevicePushInfo");
            // Each call registers the property under its Java name and its column name, which are
            // identical here, and returns the key to keep.
            this.node_idColKey = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.compareColKey = addColumnDetails("compare", "compare", objectSchemaInfo);
            this.cmdLenColKey = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmd_classColKey = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdColKey = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersColKey = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            this.parse_strColKey = addColumnDetails("parse_str", "parse_str", objectSchemaInfo);
            this.input_valueColKey = addColumnDetails("input_value", "input_value", objectSchemaInfo);
            this.sensor_compare_stringColKey = addColumnDetails("sensor_compare_string", "sensor_compare_string", objectSchemaInfo);
            this.is_CelsiusColKey = addColumnDetails("is_Celsius", "is_Celsius", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class handles the mutable flag, then
         * the ten keys are copied field by field.
         */
        DevicePushInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance rather than this one, so a mutable copy can be changed
            // without touching the keys of the original.
            return new DevicePushInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts assume both arguments are DevicePushInfoColumnInfo. Column info of any
            // other class throws ClassCastException here.
            final DevicePushInfoColumnInfo src = (DevicePushInfoColumnInfo) rawSrc;
            final DevicePushInfoColumnInfo dst = (DevicePushInfoColumnInfo) rawDst;
            // A key field left out of this list is not carried over to the destination, so every
            // key declared above must appear here.
            dst.node_idColKey = src.node_idColKey;
            dst.compareColKey = src.compareColKey;
            dst.cmdLenColKey = src.cmdLenColKey;
            dst.cmd_classColKey = src.cmd_classColKey;
            dst.cmdColKey = src.cmdColKey;
            dst.parametersColKey = src.parametersColKey;
            dst.parse_strColKey = src.parse_strColKey;
            dst.input_valueColKey = src.input_valueColKey;
            dst.sensor_compare_stringColKey = src.sensor_compare_stringColKey;
            dst.is_CelsiusColKey = src.is_CelsiusColKey;
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context, not by the constructor.
     */
    private DevicePushInfoColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this proxy. It is null until
     * realm$injectObjectContext runs, and every accessor goes through it afterwards.
     */
    private ProxyState<DevicePushInfo> proxyState;

    /**
     * Package-private: newProxyInstance prepares the object context before calling it. proxyState
     * must already be filled in when this body runs, because the line below dereferences it.
     * Finishing construction here turns later setter calls into normal row writes.
     */
    com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early if the state is already injected, so a second call cannot rebind this
        // proxy to a different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before construction. The
        // cast requires that context to carry DevicePushInfo column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DevicePushInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DevicePushInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made before setConstructionFinished are
        // written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        // Validates the owning realm before the native row is touched, so a closed or misused
        // realm throws instead of returning a value.
        proxyState.getRealm$realm().checkIfValid();
        // Columns hold 64-bit integers and the result is narrowed with a plain cast, so a stored
        // 4294967301 would come back as 5. Values written through realmSet$node_id start as int
        // and fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idColKey);
    }

    public void realmSet$node_id(int value) {
        // While construction is in progress, writes are default values. They are either dropped or
        // written through the table, and they skip checkIfValid.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // Writes through the table by object key rather than through the row. The trailing
            // true marks the value as a default.
            row.getTable().setLong(columnInfo.node_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction this is a normal write: validate the realm, then set the column on
        // the bound row.
        proxyState.getRow$realm().setLong(columnInfo.node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$compare() {
        proxyState.getRealm$realm().checkIfValid();
        // Same narrowing cast from the stored long as realmGet$node_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.compareColKey);
    }

    public void realmSet$compare(int value) {
        // Same pattern as realmSet$node_id with only the column key changed. A change to the
        // construction rule in one int setter needs to be repeated in all seven.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.compareColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.compareColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        // Read straight from the row on each call; nothing is cached in the proxy, so another
        // write to the row is visible at once.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenColKey);
    }

    public void realmSet$cmdLen(int value) {
        // Same construction-time default handling as the other int setters.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdLenColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLenColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the stored long and narrows it to int like the other int getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classColKey);
    }

    public void realmSet$cmd_class(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmd_classColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // No range check is applied on write, so any int, including a negative one, is stored
        // unchanged.
        proxyState.getRow$realm().setLong(columnInfo.cmd_classColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        proxyState.getRealm$realm().checkIfValid();
        // Validates the realm, then narrows the stored long to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdColKey);
    }

    public void realmSet$cmd(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdColKey, value);
    }

    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored bytes, or null when the column holds null, which the nullable BINARY
        // column allows.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersColKey);
    }

    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // A null array is written with setNull rather than passed to setBinaryByteArray. Both
            // branches still carry the default flag.
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Same null split as in the construction branch, without the default flag.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersColKey);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersColKey, value);
        }
    }

    public String realmGet$parse_str() {
        proxyState.getRealm$realm().checkIfValid();
        // May return null, since parse_str is declared as a nullable STRING column.
        return proxyState.getRow$realm().getString(columnInfo.parse_strColKey);
    }

    public void realmSet$parse_str(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // Null clears the column with setNull; any other string is stored as given.
            if (value == null) {
                row.getTable().setNull(columnInfo.parse_strColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.parse_strColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null and non-null values take the same two routes as above, applied
        // to the row directly.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parse_strColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parse_strColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$input_value() {
        proxyState.getRealm$realm().checkIfValid();
        // input_value is a required int column, so this getter never yields null and reads 0 when
        // nothing else was written.
        return (int) proxyState.getRow$realm().getLong(columnInfo.input_valueColKey);
    }

    public void realmSet$input_value(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.input_valueColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Any int is accepted here; the column has no range rule of its own.
        proxyState.getRow$realm().setLong(columnInfo.input_valueColKey, value);
    }

    public String realmGet$sensor_compare_string() {
        proxyState.getRealm$realm().checkIfValid();
        // Nullable STRING column, so callers must expect null here.
        return proxyState.getRow$realm().getString(columnInfo.sensor_compare_stringColKey);
    }

    public void realmSet$sensor_compare_string(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            // Same null handling as parse_str: null goes through setNull, anything else through
            // setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.sensor_compare_stringColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sensor_compare_stringColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sensor_compare_stringColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sensor_compare_stringColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$is_Celsius() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored as an int column rather than a boolean, so values other than 0 and 1 are kept and
        // returned unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_CelsiusColKey);
    }

    public void realmSet$is_Celsius(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_CelsiusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_CelsiusColKey, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are no public alias, the internal name DevicePushInfo, a false flag, ten
        // persisted properties and zero computed ones. The count must match the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DevicePushInfo", false, 10, 0);
        // The trailing argument is true for the seven int columns, which the JSON paths refuse to
        // set to null, and false for the binary and string columns, which accept null.
        builder.addPersistedProperty("", "node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "compare", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "parameters", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "parse_str", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "input_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "sensor_compare_string", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "is_Celsius", RealmFieldType.INTEGER, false, false, true);
        // The built description is the table layout this proxy expects, with ten properties and
        // none of them indexed.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance rather than building a new one per call.
        return expectedObjectSchemaInfo;
    }

    public static DevicePushInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds column info by looking up the key of each property in the given schema.
        return new DevicePushInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must stay equal to the name used in the schema builder and in ClassNameHelper.
        return "DevicePushInfo";
    }

    /**
     * Exposes the internal table class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DevicePushInfo";
    }

    @SuppressWarnings("cast")
    public static DevicePushInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // The object is created in the realm before any JSON key is read. An exception for a null
        // int field below is therefore thrown after the object exists, and keys absent from the
        // JSON leave the new object's values untouched.
        DevicePushInfo obj = realm.createObjectInternal(DevicePushInfo.class, true, Collections.<String> emptyList());

        // Setters are called through the interface; on the returned proxy they write straight into
        // the row.
        final com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj;
        // Each key is optional. When has() is false the key is skipped. When it is true with JSON
        // null, int fields throw and nullable fields store null.
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                // getInt follows org.json conversion rules, so a numeric string such as "7" is
                // accepted as 7.
                objProxy.realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("compare")) {
            if (json.isNull("compare")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
            } else {
                objProxy.realmSet$compare((int) json.getInt("compare"));
            }
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            } else {
                objProxy.realmSet$cmdLen((int) json.getInt("cmdLen"));
            }
        }
        if (json.has("cmd_class")) {
            if (json.isNull("cmd_class")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
            } else {
                objProxy.realmSet$cmd_class((int) json.getInt("cmd_class"));
            }
        }
        if (json.has("cmd")) {
            if (json.isNull("cmd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
            } else {
                objProxy.realmSet$cmd((int) json.getInt("cmd"));
            }
        }
        // parameters arrives as a string and is converted by JsonUtils.stringToBytes; a JSON null
        // clears the column.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                objProxy.realmSet$parameters(null);
            } else {
                objProxy.realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
            }
        }
        if (json.has("parse_str")) {
            if (json.isNull("parse_str")) {
                objProxy.realmSet$parse_str(null);
            } else {
                // getString also turns non-string JSON values into text, so a number 3 is stored
                // as "3".
                objProxy.realmSet$parse_str((String) json.getString("parse_str"));
            }
        }
        // Like the other int keys, a null here aborts the import with IllegalArgumentException.
        // Fields already set on the object stay as written.
        if (json.has("input_value")) {
            if (json.isNull("input_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'input_value' to null.");
            } else {
                objProxy.realmSet$input_value((int) json.getInt("input_value"));
            }
        }
        if (json.has("sensor_compare_string")) {
            if (json.isNull("sensor_compare_string")) {
                objProxy.realmSet$sensor_compare_string(null);
            } else {
                objProxy.realmSet$sensor_compare_string((String) json.getString("sensor_compare_string"));
            }
        }
        if (json.has("is_Celsius")) {
            if (json.isNull("is_Celsius")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_Celsius' to null.");
            } else {
                objProxy.realmSet$is_Celsius((int) json.getInt("is_Celsius"));
            }
        }
        // Returns the object created at the start, not a copy.
        return obj;
    }

    @SuppressWarnings("cast")
    public static DevicePushInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, fields are gathered on an unmanaged instance first, so a
        // failure partway through leaves the realm untouched by this method.
        final DevicePushInfo obj = new DevicePushInfo();
        final com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) obj;
        // Expects the reader to be positioned at the start of an object; beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are handled in stream order, so a repeated key overwrites the earlier value:
            // {"cmd":1,"cmd":2} leaves cmd at 2.
            String name = reader.nextName();
            if (name.equals("node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader is already past
                    // the bad value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
                } else {
                    // nextInt throws if the value cannot be read exactly as an int, for example
                    // 1.5.
                    objProxy.realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("compare")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
                } else {
                    objProxy.realmSet$compare((int) reader.nextInt());
                }
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
                } else {
                    objProxy.realmSet$cmdLen((int) reader.nextInt());
                }
            } else if (name.equals("cmd_class")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cmd_class' to null.");
                } else {
                    objProxy.realmSet$cmd_class((int) reader.nextInt());
                }
            } else if (name.equals("cmd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cmd' to null.");
                } else {
                    objProxy.realmSet$cmd((int) reader.nextInt());
                }
            } else if (name.equals("parameters")) {
                // Nullable field: a JSON null is skipped and stored as null instead of raising an
                // error.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parameters(null);
                }
            } else if (name.equals("parse_str")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parse_str((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parse_str(null);
                }
            } else if (name.equals("input_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'input_value' to null.");
                } else {
                    objProxy.realmSet$input_value((int) reader.nextInt());
                }
            } else if (name.equals("sensor_compare_string")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A string value is stored as read; a null token is consumed first and then
                    // stored as null.
                    objProxy.realmSet$sensor_compare_string((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sensor_compare_string(null);
                }
            } else if (name.equals("is_Celsius")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_Celsius' to null.");
                } else {
                    objProxy.realmSet$is_Celsius((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included, so the loop
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only now is the populated object copied into the realm. The result is the managed copy,
        // not obj.
        return realm.copyToRealm(obj);
    }

    static com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy newProxyInstance(
        BaseRealm realm, Row row) {
        // The context is per thread, so setting it, constructing the proxy and clearing it must
        // all happen on this thread in this order.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false makes acceptDefaultValue false, so setter calls made while the new proxy is
        // under construction are dropped and cannot overwrite the stored row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(DevicePushInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy obj = new com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy();
        // Cleared right after construction so a later proxy on this thread cannot pick up this
        // row.
        objectContext.clear();
        return obj;
    }

    public static DevicePushInfo copyOrUpdate(Realm realm, DevicePushInfoColumnInfo columnInfo,
            DevicePushInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Unmanaged and frozen objects skip this shortcut and fall through to the cache check and
        // copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected rather than read across
                // threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same realm file means the object is already stored here, so it
                // is returned unchanged without creating a row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies made earlier in the same operation, so one
        // source yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DevicePushInfo) cachedRealmObject;
        }

        // update is passed along; copy creates a new row unless the source is already cached.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    public static DevicePushInfo copy(Realm realm, DevicePushInfoColumnInfo columnInfo,
            DevicePushInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Checked again because copy can be called directly, without going through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DevicePushInfo) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface newObjectProxy = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(DevicePushInfo.class);
        // The builder collects all ten values and writes them in one createNewObject call rather
        // than one native call per field.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.node_idColKey, newObjectProxy.realmGet$node_id());
        builder.addInteger(columnInfo.compareColKey, newObjectProxy.realmGet$compare());
        builder.addInteger(columnInfo.cmdLenColKey, newObjectProxy.realmGet$cmdLen());
        builder.addInteger(columnInfo.cmd_classColKey, newObjectProxy.realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdColKey, newObjectProxy.realmGet$cmd());
        // Null arrays and strings go to the builder as they are, for the columns declared
        // nullable.
        builder.addByteArray(columnInfo.parametersColKey, newObjectProxy.realmGet$parameters());
        builder.addString(columnInfo.parse_strColKey, newObjectProxy.realmGet$parse_str());
        builder.addInteger(columnInfo.input_valueColKey, newObjectProxy.realmGet$input_value());
        builder.addString(columnInfo.sensor_compare_stringColKey, newObjectProxy.realmGet$sensor_compare_string());
        builder.addInteger(columnInfo.is_CelsiusColKey, newObjectProxy.realmGet$is_Celsius());

        // Creates the row from the collected values. The schema declares no primary key, so
        // nothing is matched against existing rows.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy bound to this realm.
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Cached under the source object so later references to the same source in this operation
        // reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the object key of the stored row. Unlike copy it writes with native setters and
     * creates no proxy.
     */
    public static long insert(Realm realm, DevicePushInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // Already managed by this same realm file: nothing is written and the existing key is
            // returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        // Creates an empty row first; the fields are then written one native call at a time.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the fields are written, so the caller's cache already holds this
        // object's key.
        cache.put(object, rowIndex);
        // The trailing false writes real values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
        // A null array or string is not written at all, so the column keeps whatever the newly
        // created row holds.
        byte[] parametersArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, rowIndex, parametersArray, false);
        }
        String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
        if (realmGet$parse_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parse_strColKey, rowIndex, realmGet$parse_str, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.input_valueColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
        String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
        if (realmGet$sensor_compare_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, realmGet$sensor_compare_string, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer and the column info are looked up once
     * for the whole iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        DevicePushInfo object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            object = (DevicePushInfo) objects.next();
            // Objects already in the cache are skipped, so an instance that appears twice is
            // inserted once: the sequence a, b, a gives two rows.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects from the same realm file are recorded with their
                        // existing key and not copied.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here the steps match the single insert, including leaving null arrays and
                // strings unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
                if (parametersArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, rowIndex, parametersArray, false);
                }
                String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
                if (realmGet$parse_str != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parse_strColKey, rowIndex, realmGet$parse_str, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.input_valueColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
                String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
                if (realmGet$sensor_compare_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, realmGet$sensor_compare_string, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
            }
        }
    }

    /**
     * Same flow as the single insert, except that null arrays and strings are written as explicit
     * nulls. No existing row is looked up, so an unmanaged object still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, DevicePushInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] parametersArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
        if (parametersArray != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, rowIndex, parametersArray, false);
        } else {
            // Explicit null, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, rowIndex, false);
        }
        String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
        if (realmGet$parse_str != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parse_strColKey, rowIndex, realmGet$parse_str, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parse_strColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.input_valueColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
        String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
        if (realmGet$sensor_compare_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, realmGet$sensor_compare_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. The cache check and the same-realm shortcut match the bulk
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DevicePushInfo.class);
        long tableNativePtr = table.getNativePtr();
        DevicePushInfoColumnInfo columnInfo = (DevicePushInfoColumnInfo) realm.getSchema().getColumnInfo(DevicePushInfo.class);
        DevicePushInfo object = null;
        while (objects.hasNext()) {
            object = (DevicePushInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$compare(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] parametersArray = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parameters();
                // As in the single insertOrUpdate, a null value becomes an explicit null in the
                // new row.
                if (parametersArray != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, rowIndex, parametersArray, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, rowIndex, false);
                }
                String realmGet$parse_str = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$parse_str();
                if (realmGet$parse_str != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.parse_strColKey, rowIndex, realmGet$parse_str, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parse_strColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.input_valueColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$input_value(), false);
                String realmGet$sensor_compare_string = ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$sensor_compare_string();
                if (realmGet$sensor_compare_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, realmGet$sensor_compare_string, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sensor_compare_stringColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_CelsiusColKey, rowIndex, ((com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) object).realmGet$is_Celsius(), false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged DevicePushInfo. The cache maps each source to
     * its copy together with the smallest depth it was copied at.
     */
    public static DevicePushInfo createDetachedCopy(DevicePushInfo realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for null input, the result is null: with maxDepth 0, depth 0 is
        // copied and depth 1 gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DevicePushInfo unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // On the first visit the copy is created and its depth recorded before the fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new DevicePushInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one: if it was cached at depth 1 and
                // is met again at depth 2, the cached copy is returned as it is.
                return (DevicePushInfo) cachedObject.object;
            }
            // Met at a shallower depth than before, say 1 after 3: the same copy is reused, its
            // recorded depth lowered, and its fields rewritten below.
            unmanagedObject = (DevicePushInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) unmanagedObject;
        // Each getter called on this source runs checkIfValid, so the source must still be valid
        // on this thread.
        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxyInterface) realmObject;
        Realm realmRef = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of node_id
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());

        // Deep copy of compare
        unmanagedCopy.realmSet$compare(realmSource.realmGet$compare());

        // Deep copy of cmdLen
        unmanagedCopy.realmSet$cmdLen(realmSource.realmGet$cmdLen());

        // Deep copy of cmd_class
        unmanagedCopy.realmSet$cmd_class(realmSource.realmGet$cmd_class());

        // Deep copy of cmd
        unmanagedCopy.realmSet$cmd(realmSource.realmGet$cmd());

        // Deep copy of parameters
        unmanagedCopy.realmSet$parameters(realmSource.realmGet$parameters());

        // Deep copy of parse_str
        unmanagedCopy.realmSet$parse_str(realmSource.realmGet$parse_str());

        // Deep copy of input_value
        unmanagedCopy.realmSet$input_value(realmSource.realmGet$input_value());

        // Deep copy of sensor_compare_string
        unmanagedCopy.realmSet$sensor_compare_string(realmSource.realmGet$sensor_compare_string());

        // Deep copy of is_Celsius
        unmanagedCopy.realmSet$is_Celsius(realmSource.realmGet$is_Celsius());

        // Every path that reaches here has filled all ten fields of the copy.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A deleted object, or one whose realm is closed, prints a fixed string instead of
        // throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DevicePushInfo = proxy[{node_id:1},{compare:0},...] with one braced
        // entry per field.
        StringBuilder stringBuilder = new StringBuilder("DevicePushInfo = proxy[");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{compare:");
        stringBuilder.append(realmGet$compare());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmdLen:");
        stringBuilder.append(realmGet$cmdLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmd_class:");
        stringBuilder.append(realmGet$cmd_class());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmd:");
        stringBuilder.append(realmGet$cmd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parameters:");
        // Binary content is summarised by length only: a 4-byte array prints as binary(4).
        stringBuilder.append(realmGet$parameters() == null ? "null" : "binary(" + realmGet$parameters().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parse_str:");
        // Null strings print as the word null.
        stringBuilder.append(realmGet$parse_str() != null ? realmGet$parse_str() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{input_value:");
        stringBuilder.append(realmGet$input_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sensor_compare_string:");
        stringBuilder.append(realmGet$sensor_compare_string() != null ? realmGet$sensor_compare_string() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_Celsius:");
        stringBuilder.append(realmGet$is_Celsius());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the row binding so the static helpers can tell managed from unmanaged objects
        // and find the row key.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, table name and object key, the identity equals also compares. The
        // version is left out, so objects that are equal under equals always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination; a null part contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 contributes 5, and key 4294967296 contributes
        // 1.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal; a plain unmanaged
        // DevicePushInfo never is.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy aDevicePushInfo = (com_cydenex_viewmodel_models_device_DevicePushInfoRealmProxy)o;

        BaseRealm otherRealm = aDevicePushInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Different realm files are never equal; two null paths count as equal.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen view and a live view of the same row are treated as different.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different realm versions are not equal, even when they point to the same
        // row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDevicePushInfo.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-aware rule as the paths.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Finally the row itself: the two proxies are equal only when they hold the same object
        // key.
        if (proxyState.getRow$realm().getObjectKey() != aDevicePushInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
