/*
 * Maps the SceneRoomMap model onto a Realm table: a managed instance reads and writes its five
 * columns through the row held in its ProxyState, and static helpers bring data in from JSON or
 * from plain objects, or copy it back out as detached objects. Column keys are resolved once per
 * schema into SceneRoomMapColumnInfo and shared by getters, setters and the static writers. A
 * proxy is built by setting the thread's BaseRealm.objectContext, constructing, then clearing the
 * context. room_id is the integer primary key, so every import path looks it up first to decide
 * whether to create a row, update one or reject a duplicate.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneRoomMap;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy extends SceneRoomMap
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface {

    /**
     * Holds the native column key of each persisted property for one schema; accessors pass these
     * keys to the row, so they must belong to the same table as the row.
     */
    static final class SceneRoomMapColumnInfo extends ColumnInfo {
        /**
         * Keys start at Java's default of 0 and are filled either by the schema constructor or by
         * the typed copy below.
         */
        long room_idColKey;
        long room_nameColKey;
        long temperature_nodeIdColKey;
        long humi_nodeIdColKey;
        long lux_nodeIdColKey;

        /**
         * The two name arguments are identical for every column, so each model field and its
         * stored column share one name; the table name must match getSimpleClassName and the
         * schema builder.
         */
        SceneRoomMapColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 5 matches the five addColumnDetails calls that follow.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneRoomMap");
            this.room_idColKey = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.room_nameColKey = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.temperature_nodeIdColKey = addColumnDetails("temperature_nodeId", "temperature_nodeId", objectSchemaInfo);
            this.humi_nodeIdColKey = addColumnDetails("humi_nodeId", "humi_nodeId", objectSchemaInfo);
            this.lux_nodeIdColKey = addColumnDetails("lux_nodeId", "lux_nodeId", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean) to produce another instance with the requested mutability,
         * carrying the same keys.
         */
        SceneRoomMapColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The key fields are declared in this subclass, so they are carried over through the
            // typed copy method.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SceneRoomMapColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require SceneRoomMapColumnInfo; passing column info of another model
            // raises ClassCastException.
            final SceneRoomMapColumnInfo src = (SceneRoomMapColumnInfo) rawSrc;
            final SceneRoomMapColumnInfo dst = (SceneRoomMapColumnInfo) rawDst;
            dst.room_idColKey = src.room_idColKey;
            dst.room_nameColKey = src.room_nameColKey;
            dst.temperature_nodeIdColKey = src.temperature_nodeIdColKey;
            dst.humi_nodeIdColKey = src.humi_nodeIdColKey;
            dst.lux_nodeIdColKey = src.lux_nodeIdColKey;
        }
    }

    /**
     * Built once when the class loads. NO_ALIAS is declared below but is a compile-time constant,
     * so it is already usable during this initializer.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static final String NO_ALIAS = "";

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The count 5 matches the five addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SceneRoomMap", false, 5, 0);
        // arguments: alias, name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty(NO_ALIAS, "room_id", RealmFieldType.INTEGER, true, false, true);
        // room_name is the only column with isRequired false, so it alone can hold null; the four
        // integer columns are required, which matches their int getters.
        builder.addPersistedProperty(NO_ALIAS, "room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "temperature_nodeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "humi_nodeId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "lux_nodeId", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the same shared instance on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Both fields are filled by realm$injectObjectContext, and every accessor dereferences them.
     */
    private SceneRoomMapColumnInfo columnInfo;
    private ProxyState<SceneRoomMap> proxyState;

    /**
     * The body dereferences proxyState, so the object context must already have been injected when
     * it runs. Marking construction finished moves the setters out of default-value mode and into
     * checked row writes.
     */
    com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection a one-time step: a second call keeps the first realm,
        // row and column info.
        if (this.proxyState != null) {
            return;
        }
        // The context is the one the caller filled just before constructing, and the cast requires
        // it to hold SceneRoomMapColumnInfo for this table.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SceneRoomMapColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SceneRoomMap>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write to the row
        // or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        // checkIfValid runs before every read, so a closed or unusable Realm fails here before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit long and the cast keeps its low 32 bits; for example
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idColKey);
    }

    @Override
    public void realmSet$room_id(int value) {
        // While the object is being built, the key was already fixed when its row was created, so
        // assignments are dropped rather than raising an error.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction any write throws, even one that repeats the stored value; for example
        // setting 5 on a row whose key is 5 still fails.
        throw new RealmException("Primary key field 'room_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the nullable column holds null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.room_nameColKey);
    }

    @Override
    public void realmSet$room_name(String value) {
        // Has two modes: during construction it writes straight through the table or skips, and
        // afterwards it writes through the row after a validity check.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used, no need to set it again
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final argument true marks this as a default-value write, unlike the row
                // setters used once construction is done.
                row.getTable().setNull(columnInfo.room_nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.room_nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value is stored with setNull, so setString is only ever called with a non-null
        // value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.room_nameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$temperature_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.temperature_nodeIdColKey);
    }

    @Override
    public void realmSet$temperature_nodeId(int value) {
        // Follows the same pattern as room_name without a null branch, because the column is
        // required and the value is a primitive int.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used, no need to set it again
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long for storage, and the getter narrows it back.
            row.getTable().setLong(columnInfo.temperature_nodeIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temperature_nodeIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$humi_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_nodeIdColKey);
    }

    @Override
    public void realmSet$humi_nodeId(int value) {
        // Uses the same construction-time and runtime split as temperature_nodeId, writing to its
        // own column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used, no need to set it again
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.humi_nodeIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.humi_nodeIdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$lux_nodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_nodeIdColKey);
    }

    @Override
    public void realmSet$lux_nodeId(int value) {
        // Uses the same construction-time and runtime split as the other integer setters, writing
        // to its own column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is used, no need to set it again
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lux_nodeIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lux_nodeIdColKey, value);
    }

    /**
     * Resolves the keys against the given schema; the static methods here then fetch that instance
     * through realm.getSchema().getColumnInfo and cast it to this type.
     */
    public static SceneRoomMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneRoomMapColumnInfo(schemaInfo);
    }

    /**
     * Must equal the table name used by the column info and schema builder above.
     */
    public static String getSimpleClassName() {
        return "SceneRoomMap";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneRoomMap";
    }

    /**
     * With update true, looks up an existing row by room_id and wraps it; otherwise, or when no
     * row matches, creates a new object keyed by the JSON value. Then applies every non-key field
     * the JSON contains, and keys it omits leave the stored column unchanged.
     */
    @SuppressWarnings("cast")
    public static SceneRoomMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded, so every column of the new object takes part in creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        SceneRoomMap obj = null;
        if (update) {
            Table table = realm.getTable(SceneRoomMap.class);
            SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
            long colKey = columnInfo.room_idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("room_id")) {
                rowIndex = table.findFirstLong(colKey, json.getLong("room_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The finally block clears the context even if construction throws, so a later
                // proxy on this thread cannot pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SceneRoomMap.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. With update true and no room_id at all,
        // the lookup was skipped above and this branch throws at the missing-key check.
        if (obj == null) {
            if (json.has("room_id")) {
                if (json.isNull("room_id")) {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy) realm.createObjectInternal(SceneRoomMap.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy) realm.createObjectInternal(SceneRoomMap.class, json.getInt("room_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'room_id'.");
            }
        }

        // From here the setters act on the managed proxy, so each value goes straight to the row.
        final com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) obj;
        // An absent key leaves the column alone: on update the old name stays, and on creation it
        // stays as the new row was created.
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                objProxy.realmSet$room_name(null);
            } else {
                objProxy.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("temperature_nodeId")) {
            if (json.isNull("temperature_nodeId")) {
                // The three integer columns reject JSON null. Any throw here happens after the row
                // was found or created and after room_name was applied.
                throw new IllegalArgumentException("Trying to set non-nullable field 'temperature_nodeId' to null.");
            } else {
                objProxy.realmSet$temperature_nodeId((int) json.getInt("temperature_nodeId"));
            }
        }
        if (json.has("humi_nodeId")) {
            if (json.isNull("humi_nodeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_nodeId' to null.");
            } else {
                objProxy.realmSet$humi_nodeId((int) json.getInt("humi_nodeId"));
            }
        }
        if (json.has("lux_nodeId")) {
            if (json.isNull("lux_nodeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_nodeId' to null.");
            } else {
                objProxy.realmSet$lux_nodeId((int) json.getInt("lux_nodeId"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain SceneRoomMap and then hands it to copyToRealmOrUpdate, so
     * a key that already exists updates that row instead of adding one.
     */
    @SuppressWarnings("cast")
    public static SceneRoomMap createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain SceneRoomMap, not a proxy, so the values stay in memory until the final copy
        // writes them.
        final SceneRoomMap obj = new SceneRoomMap();
        final com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, so the reader stands past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
                } else {
                    objProxy.realmSet$room_id((int) reader.nextInt());
                    // The flag is set only after a non-null key was read, so a null key never
                    // counts as present.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("room_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$room_name(null);
                } else {
                    objProxy.realmSet$room_name((String) reader.nextString());
                }
            } else if (name.equals("temperature_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'temperature_nodeId' to null.");
                } else {
                    objProxy.realmSet$temperature_nodeId((int) reader.nextInt());
                }
            } else if (name.equals("humi_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'humi_nodeId' to null.");
                } else {
                    objProxy.realmSet$humi_nodeId((int) reader.nextInt());
                }
            } else if (name.equals("lux_nodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lux_nodeId' to null.");
                } else {
                    objProxy.realmSet$lux_nodeId((int) reader.nextInt());
                }
            } else {
                // Names the model does not know are skipped, so extra properties in the stream are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check waits until the whole object has been read, because room_id may appear
        // after other properties.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'room_id'.");
        }
        // Matching on room_id, this updates an existing row with the same key or creates a new
        // one.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * The context must be set before construction because the constructor takes its realm, row and
     * column info from it. It is cleared afterwards so the next construction on this thread cannot
     * reuse this row.
     */
    static com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneRoomMap.class), false, Collections.<String> emptyList());
        io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy obj = new io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it is already managed by this Realm; otherwise it returns
     * the copy cached for it, updates the row that has the same key, or creates a new row.
     */
    public static SceneRoomMap copyOrUpdate(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only managed objects that are not frozen are checked here; plain and frozen objects go
        // on to be copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread is rejected before any of its fields are read.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already lives in this Realm; an object from a
            // different path is copied like a plain one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object reached twice in one operation
        // maps to a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SceneRoomMap) cachedRealmObject;
        }

        io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SceneRoomMap.class);
            long pkColumnKey = columnInfo.room_idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
            if (rowIndex == Table.NO_MATCH) {
                // With no row for this key, the call falls back to copy, which creates one.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy();
                    // The proxy is cached before update runs, so further references to the same
                    // source reuse it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update writes into the row that was found, and copy creates a new row while keeping the
        // caller's update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Gathers all five source values in a builder, creates the row in one call, wraps it in a
     * proxy and caches it against the source object.
     */
    public static SceneRoomMap copy(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneRoomMap) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) newObject;

        Table table = realm.getTable(SceneRoomMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is passed along with the other columns, so the new row is created
        // already keyed.
        builder.addInteger(columnInfo.room_idColKey, realmObjectSource.realmGet$room_id());
        builder.addString(columnInfo.room_nameColKey, realmObjectSource.realmGet$room_name());
        builder.addInteger(columnInfo.temperature_nodeIdColKey, realmObjectSource.realmGet$temperature_nodeId());
        builder.addInteger(columnInfo.humi_nodeIdColKey, realmObjectSource.realmGet$humi_nodeId());
        builder.addInteger(columnInfo.lux_nodeIdColKey, realmObjectSource.realmGet$lux_nodeId());

        UncheckedRow row = builder.createNewObject();
        io.realm.com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching lets later references to newObject in the same operation resolve to this copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object with the low-level table calls and returns its object key. An object
     * already managed by this Realm returns its existing key and writes nothing, and an existing
     * row with the same key throws.
     */
    public static long insert(Realm realm, SceneRoomMap object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnKey = columnInfo.room_idColKey;
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = null;
        // The int key is boxed so it can be handed to the duplicate-key exception below.
        primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
        } else {
            // For example, inserting an object with room_id 3 when a row keyed 3 exists throws
            // here, and nothing of that object is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording source-to-row lets the iterator variant skip an object it has already written.
        cache.put(object, rowIndex);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_name();
        // A null name is not written, so the column keeps whatever value the row was created with;
        // insertOrUpdate writes null explicitly instead.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
        }
        // The trailing false writes these as ordinary values rather than default-value writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$temperature_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$humi_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$lux_nodeId(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to each element, fetching the table, native pointer
     * and column info once for the whole loop. A duplicate key throws partway through, and the
     * objects written before it stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnKey = columnInfo.room_idColKey;
        SceneRoomMap object = null;
        while (objects.hasNext()) {
            object = (SceneRoomMap) objects.next();
            // The same instance appearing twice in the iterator is written only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed by this Realm is recorded with its existing key
                    // and not written again.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = null;
            primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$temperature_nodeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$humi_nodeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$lux_nodeId(), false);
        }
    }

    /**
     * Like insert, but a row that already has this key is reused and overwritten instead of
     * raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, SceneRoomMap object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnKey = columnInfo.room_idColKey;
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
        }
        // A match keeps the found row, so the writes below overwrite its columns.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
        }
        cache.put(object, rowIndex);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
        } else {
            // Writing null explicitly means an update clears a name that was stored before.
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$temperature_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$humi_nodeId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$lux_nodeId(), false);
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to each element, fetching the table, native
     * pointer and column info once. Elements already in the cache, or already managed by this
     * Realm, are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneRoomMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneRoomMapColumnInfo columnInfo = (SceneRoomMapColumnInfo) realm.getSchema().getColumnInfo(SceneRoomMap.class);
        long pkColumnKey = columnInfo.room_idColKey;
        SceneRoomMap object = null;
        while (objects.hasNext()) {
            object = (SceneRoomMap) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            if (Integer.valueOf(((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id()) != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_id());
            }
            cache.put(object, rowIndex);
            String realmGet$room_name = ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temperature_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$temperature_nodeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$humi_nodeId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_nodeIdColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) object).realmGet$lux_nodeId(), false);
        }
    }

    /**
     * Returns a plain SceneRoomMap filled from the managed row, or null when depth is exceeded or
     * the object is null. The cache tracks the shallowest depth at which each object was reached.
     */
    public static SceneRoomMap createDetachedCopy(SceneRoomMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at depth 0 copies the object and a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SceneRoomMap unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SceneRoomMap();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at the same or a shallower depth is returned as is. If it
            // is now reached at a shallower depth, for example 1 after 2, its fields are refilled
            // and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SceneRoomMap) cachedObject.object;
            }
            unmanagedObject = (SceneRoomMap) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // These calls act on the plain object, so they assign fields and do not touch any row.
        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        unmanagedCopy.realmSet$temperature_nodeId(realmSource.realmGet$temperature_nodeId());
        unmanagedCopy.realmSet$humi_nodeId(realmSource.realmGet$humi_nodeId());
        unmanagedCopy.realmSet$lux_nodeId(realmSource.realmGet$lux_nodeId());

        return unmanagedObject;
    }

    /**
     * Overwrites all five columns of the existing row from newObject and returns the managed proxy
     * that was passed in, not a new one.
     */
    static SceneRoomMap update(Realm realm, SceneRoomMapColumnInfo columnInfo, SceneRoomMap realmObject, SceneRoomMap newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface realmObjectTarget = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) realmObject;
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxyInterface) newObject;
        Table table = realm.getTable(SceneRoomMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // room_id is included, and it equals the row's own key because copyOrUpdate found that row
        // by this value.
        builder.addInteger(columnInfo.room_idColKey, realmObjectSource.realmGet$room_id());
        builder.addString(columnInfo.room_nameColKey, realmObjectSource.realmGet$room_name());
        builder.addInteger(columnInfo.temperature_nodeIdColKey, realmObjectSource.realmGet$temperature_nodeId());
        builder.addInteger(columnInfo.humi_nodeIdColKey, realmObjectSource.realmGet$humi_nodeId());
        builder.addInteger(columnInfo.lux_nodeIdColKey, realmObjectSource.realmGet$lux_nodeId());
        // Applies the gathered values to the existing row instead of creating a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed text instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, key 3 with no name yields SceneRoomMap =
        // proxy[{room_id:3},{room_name:null},...], followed by the three node ids.
        StringBuilder stringBuilder = new StringBuilder("SceneRoomMap = proxy[");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        stringBuilder.append(realmGet$room_name() != null ? realmGet$room_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temperature_nodeId:");
        stringBuilder.append(realmGet$temperature_nodeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humi_nodeId:");
        stringBuilder.append(realmGet$humi_nodeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lux_nodeId:");
        stringBuilder.append(realmGet$lux_nodeId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the realm path, table name and object key, not from field values, so
     * editing a column does not change it and two proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded to 32 bits; for example a key with high word 1 and low word 2
        // contributes 1 xor 2 = 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain SceneRoomMap never equals a proxy, even when its
        // fields match.
        if (o == null || getClass() != o.getClass()) return false;
        com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy aSceneRoomMap = (com_cydenex_viewmodel_models_scene_SceneRoomMapRealmProxy)o;

        BaseRealm otherRealm = aSceneRoomMap.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen proxy and a live one for the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions are unequal even if they point at the same row.
        // hashCode ignores the version, so such proxies still share a hash.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSceneRoomMap.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path, frozen state, version and table all match, the object key alone decides
        // equality.
        if (proxyState.getRow$realm().getObjectKey() != aSceneRoomMap.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }

}
