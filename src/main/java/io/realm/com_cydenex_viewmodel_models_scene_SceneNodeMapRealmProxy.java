/*
 * Maps the seven columns of the "SceneNodeMap" table, one integer primary key plus six value
 * fields, onto a Realm-managed object and moves rows between JSON, unmanaged instances and the
 * database. A managed proxy reads and writes its row through a shared ProxyState and a
 * SceneNodeMapColumnInfo of column keys resolved from the schema by property name. The static
 * import paths (JSON object, JSON stream, copyOrUpdate/copy/update, insert, insertOrUpdate) all
 * match rows by node_id. Each path that builds a proxy first fills the thread-local object
 * context, constructs the proxy so it binds to that row, then clears the context.
 * createDetachedCopy reverses the process by copying a managed row into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneNodeMap;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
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
public class com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy extends SceneNodeMap
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface {

    /**
     * Column keys for each persisted property of SceneNodeMap, looked up once per schema and then
     * used by every getter, setter and native write in the outer class.
     */
    static final class SceneNodeMapColumnInfo extends ColumnInfo {
        long node_idColKey;
        long node_nameColKey;
        long support_notification_typeColKey;
        long support_routing_sensor_binaryColKey;
        long genericColKey;
        long specificColKey;
        long support_other_typeColKey;

        /**
         * Resolves each key by name from the "SceneNodeMap" object schema; super(7) sizes the base
         * class for exactly the seven columns added below, so adding a property means raising that
         * count and adding a matching line here and in copy.
         */
        SceneNodeMapColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneNodeMap");
            this.node_idColKey = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.node_nameColKey = addColumnDetails("node_name", "node_name", objectSchemaInfo);
            this.support_notification_typeColKey = addColumnDetails("support_notification_type", "support_notification_type", objectSchemaInfo);
            this.support_routing_sensor_binaryColKey = addColumnDetails("support_routing_sensor_binary", "support_routing_sensor_binary", objectSchemaInfo);
            this.genericColKey = addColumnDetails("generic", "generic", objectSchemaInfo);
            this.specificColKey = addColumnDetails("specific", "specific", objectSchemaInfo);
            this.support_other_typeColKey = addColumnDetails("support_other_type", "support_other_type", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class takes the mutability flag and the
         * keys are then copied field by field from src.
         */
        SceneNodeMapColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SceneNodeMapColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SceneNodeMapColumnInfo instances or the casts throw
         * ClassCastException; every key field must appear here or a copied instance would keep a
         * zero key for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneNodeMapColumnInfo src = (SceneNodeMapColumnInfo) rawSrc;
            final SceneNodeMapColumnInfo dst = (SceneNodeMapColumnInfo) rawDst;
            dst.node_idColKey = src.node_idColKey;
            dst.node_nameColKey = src.node_nameColKey;
            dst.support_notification_typeColKey = src.support_notification_typeColKey;
            dst.support_routing_sensor_binaryColKey = src.support_routing_sensor_binaryColKey;
            dst.genericColKey = src.genericColKey;
            dst.specificColKey = src.specificColKey;
            dst.support_other_typeColKey = src.support_other_typeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so it
     * describes the shape of the table that this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread-local context; every accessor reads
     * column keys through it, so it must match the Realm the row belongs to.
     */
    private SceneNodeMapColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the Realm, the bound row, the default-value
     * flag and the excluded fields, and tells the setters whether construction is still in
     * progress.
     */
    private ProxyState<com.cydenex.viewmodel.models.scene.SceneNodeMap> proxyState;

    /**
     * proxyState must already be set when this body runs, from the thread-local object context
     * that every construction site in this class fills just before calling new and clears just
     * after; ending construction here switches the setters from default-value writes to normal
     * writes.
     */
    com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so the values read here are the ones the current thread
        // stored with objectContext.set just before constructing this proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SceneNodeMapColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.cydenex.viewmodel.models.scene.SceneNodeMap>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public int realmGet$node_id() {
        // checkIfValid throws if the owning Realm is closed or used from the wrong thread, before
        // the row is touched; the stored long is then narrowed to int.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idColKey);
    }

    @Override
    public void realmSet$node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used here.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'node_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$node_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.node_nameColKey);
    }

    @Override
    public void realmSet$node_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.node_nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.node_nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // node_name is the only nullable column, so null becomes setNull here instead of a string
        // write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.node_nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.node_nameColKey, value);
        }
    }

    @Override
    public int realmGet$support_notification_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_notification_typeColKey);
    }

    @Override
    public void realmSet$support_notification_type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_notification_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.support_notification_typeColKey, value);
    }

    @Override
    public int realmGet$support_routing_sensor_binary() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_routing_sensor_binaryColKey);
    }

    @Override
    public void realmSet$support_routing_sensor_binary(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_routing_sensor_binaryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.support_routing_sensor_binaryColKey, value);
    }

    @Override
    public int realmGet$generic() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.genericColKey);
    }

    @Override
    public void realmSet$generic(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.genericColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.genericColKey, value);
    }

    @Override
    public int realmGet$specific() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.specificColKey);
    }

    @Override
    public void realmSet$specific(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.specificColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.specificColKey, value);
    }

    @Override
    public int realmGet$support_other_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.support_other_typeColKey);
    }

    @Override
    public void realmSet$support_other_type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.support_other_typeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.support_other_typeColKey, value);
    }

    /**
     * Declares seven persisted properties and zero computed ones; node_id is the primary key and
     * required, node_name is the only property that is not required, and none is indexed beyond
     * what the primary key gives.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SceneNodeMap", false, 7, 0);
        builder.addPersistedProperty(NO_ALIAS, "node_id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "node_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "support_notification_type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "support_routing_sensor_binary", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "generic", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "specific", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "support_other_type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema so each key reflects the actual table layout rather than a fixed
     * position.
     */
    public static SceneNodeMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneNodeMapColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SceneNodeMap";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneNodeMap";
    }

    @SuppressWarnings("cast")
    public static com.cydenex.viewmodel.models.scene.SceneNodeMap createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com.cydenex.viewmodel.models.scene.SceneNodeMap obj = null;
        if (update) {
            Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
            SceneNodeMapColumnInfo columnInfo = (SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
            long pkColumnKey = columnInfo.node_idColKey;
            long rowIndex = Table.NO_MATCH;
            // A null or absent node_id leaves rowIndex at NO_MATCH, which sends control to the
            // creation branch below.
            if (!json.isNull("node_id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("node_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false so constructing the proxy does not write
                    // defaults over the existing row; the finally clause clears the context even
                    // if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a missing node_id key is rejected, while
        // an explicit null is passed to createObjectInternal as a null key.
        if (obj == null) {
            if (json.has("node_id")) {
                if (json.isNull("node_id")) {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy) realm.createObjectInternal(com.cydenex.viewmodel.models.scene.SceneNodeMap.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy) realm.createObjectInternal(com.cydenex.viewmodel.models.scene.SceneNodeMap.class, json.getInt("node_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'node_id'.");
            }
        }

        final com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) obj;
        // For node_name a JSON null clears the column; for every int field below a JSON null
        // throws, because those columns are required.
        if (json.has("node_name")) {
            if (json.isNull("node_name")) {
                objProxy.realmSet$node_name(null);
            } else {
                objProxy.realmSet$node_name((String) json.getString("node_name"));
            }
        }
        if (json.has("support_notification_type")) {
            if (json.isNull("support_notification_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_notification_type' to null.");
            } else {
                objProxy.realmSet$support_notification_type((int) json.getInt("support_notification_type"));
            }
        }
        if (json.has("support_routing_sensor_binary")) {
            if (json.isNull("support_routing_sensor_binary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_routing_sensor_binary' to null.");
            } else {
                objProxy.realmSet$support_routing_sensor_binary((int) json.getInt("support_routing_sensor_binary"));
            }
        }
        if (json.has("generic")) {
            if (json.isNull("generic")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'generic' to null.");
            } else {
                objProxy.realmSet$generic((int) json.getInt("generic"));
            }
        }
        if (json.has("specific")) {
            if (json.isNull("specific")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'specific' to null.");
            } else {
                objProxy.realmSet$specific((int) json.getInt("specific"));
            }
        }
        if (json.has("support_other_type")) {
            if (json.isNull("support_other_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'support_other_type' to null.");
            } else {
                objProxy.realmSet$support_other_type((int) json.getInt("support_other_type"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.cydenex.viewmodel.models.scene.SceneNodeMap createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.cydenex.viewmodel.models.scene.SceneNodeMap obj = new com.cydenex.viewmodel.models.scene.SceneNodeMap();
        final com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) obj;
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("node_id")) {
                // The null value is consumed before throwing so the reader is not left positioned
                // on the unread token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
                } else {
                    objProxy.realmSet$node_id((int) reader.nextInt());
                }
                // Marked only after a non-null value was stored; the check after endObject turns a
                // missing key into an exception once the whole object has been read.
                foundPrimaryKey = true;
            } else if (name.equals("node_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$node_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$node_name(null);
                }
            } else if (name.equals("support_notification_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'support_notification_type' to null.");
                } else {
                    objProxy.realmSet$support_notification_type((int) reader.nextInt());
                }
            } else if (name.equals("support_routing_sensor_binary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'support_routing_sensor_binary' to null.");
                } else {
                    objProxy.realmSet$support_routing_sensor_binary((int) reader.nextInt());
                }
            } else if (name.equals("generic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'generic' to null.");
                } else {
                    objProxy.realmSet$generic((int) reader.nextInt());
                }
            } else if (name.equals("specific")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'specific' to null.");
                } else {
                    objProxy.realmSet$specific((int) reader.nextInt());
                }
            } else if (name.equals("support_other_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'support_other_type' to null.");
                } else {
                    objProxy.realmSet$support_other_type((int) reader.nextInt());
                }
            } else {
                // Consumes the whole value, nested objects and arrays included, so the loop stays
                // aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'node_id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy; the context is set just long enough for the constructor to
     * pick it up and is cleared right after, so later constructions on this thread do not see a
     * stale row.
     */
    static com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy newProxyInstance(BaseRealm realm,
        Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class), false, Collections.<String> emptyList());
        io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy obj = new io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the input unchanged if it is already managed by a Realm at the same path, rejects
     * managed objects from another thread, and returns an earlier result from cache for an object
     * already handled in this pass. Otherwise, when update is set and a row with the same node_id
     * exists, that row is updated; in every other case a new row is created by copy.
     */
    public static com.cydenex.viewmodel.models.scene.SceneNodeMap copyOrUpdate(Realm realm, SceneNodeMapColumnInfo columnInfo, com.cydenex.viewmodel.models.scene.SceneNodeMap object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object's thread must match this Realm's thread even when the paths
                // differ; the check runs before the path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result within one copy operation, so
        // the same source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cydenex.viewmodel.models.scene.SceneNodeMap) cachedRealmObject;
        }

        com.cydenex.viewmodel.models.scene.SceneNodeMap realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
            // Looks up the row by the source's node_id; NO_MATCH turns the update into a plain
            // copy.
            long rowIndex = table.findFirstLong(columnInfo.node_idColKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy();
                    // Cached before update runs, so a repeat of the same source during this pass
                    // gets this proxy instead of a second lookup.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all seven fields of newObject, wraps it with newProxyInstance and
     * records it in cache. Unlike copyOrUpdate it does not search for an existing node_id; a clash
     * is left to createNewObject to handle, with the import flags passed to the builder.
     */
    public static com.cydenex.viewmodel.models.scene.SceneNodeMap copy(Realm realm, SceneNodeMapColumnInfo columnInfo, com.cydenex.viewmodel.models.scene.SceneNodeMap newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cydenex.viewmodel.models.scene.SceneNodeMap) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) newObject;

        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        // The builder collects column values first and writes them in one step when the object is
        // created, so no half-filled row is visible to the proxy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.node_idColKey, realmObjectSource.realmGet$node_id());
        builder.addString(columnInfo.node_nameColKey, realmObjectSource.realmGet$node_name());
        builder.addInteger(columnInfo.support_notification_typeColKey, realmObjectSource.realmGet$support_notification_type());
        builder.addInteger(columnInfo.support_routing_sensor_binaryColKey, realmObjectSource.realmGet$support_routing_sensor_binary());
        builder.addInteger(columnInfo.genericColKey, realmObjectSource.realmGet$generic());
        builder.addInteger(columnInfo.specificColKey, realmObjectSource.realmGet$specific());
        builder.addInteger(columnInfo.support_other_typeColKey, realmObjectSource.realmGet$support_other_type());

        // Create the underlying object and cache it
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Keyed by the source object so later references to it in the same operation reuse this
        // copy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row and returns its object key; the key goes into cache so
     * callers can reuse it. An object already managed by a Realm at the same path returns its own
     * key without writing. An existing row with the same node_id makes
     * throwDuplicatePrimaryKeyException throw.
     */
    public static long insert(Realm realm, com.cydenex.viewmodel.models.scene.SceneNodeMap object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneNodeMapColumnInfo columnInfo = (SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long pkColumnKey = columnInfo.node_idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id();
        // realmGet$node_id returns an int, and boxing it never yields null, so the key lookup
        // always runs.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the value columns are written, mapping the object to its row key.
        cache.put(object, rowIndex);
        String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_name();
        // A null node_name is not written, leaving the new row's column at its stored default; the
        // trailing false on each native write marks it as a normal value, not a default.
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, rowIndex, realmGet$node_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_routing_sensor_binary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_other_type(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert that resolves the table, native pointer and column keys once for all
     * objects. Objects already in cache are skipped, so a repeat in the iterator is written only
     * once, and managed objects of the same Realm are only recorded by their existing key. A
     * duplicate node_id throws partway through, after earlier objects have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneNodeMapColumnInfo columnInfo = (SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long pkColumnKey = columnInfo.node_idColKey;
        com.cydenex.viewmodel.models.scene.SceneNodeMap object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.scene.SceneNodeMap) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id();
                // Boxing an int never gives null, so this lookup always runs.
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_name();
                // As in single insert, a null node_name is left unwritten on the fresh row.
                if (realmGet$node_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, rowIndex, realmGet$node_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_notification_type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_routing_sensor_binary(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$generic(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$specific(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_other_type(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has this node_id is reused instead of causing an
     * exception, and every value column is then overwritten. Example: a row with node_id 7 and
     * node_name "a" exists; inserting an object with node_id 7 and node_name null reuses that row
     * and sets node_name to null.
     */
    public static long insertOrUpdate(Realm realm, com.cydenex.viewmodel.models.scene.SceneNodeMap object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneNodeMapColumnInfo columnInfo = (SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long pkColumnKey = columnInfo.node_idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id();
        // Boxing the int never gives null, so the existing row is always looked for.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
        }
        cache.put(object, rowIndex);
        String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_name();
        // Null is written explicitly here because the row may already exist and hold an old name
        // that must be cleared.
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, rowIndex, realmGet$node_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.node_nameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_notification_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_routing_sensor_binary(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_other_type(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: table data is resolved once, objects already in cache are
     * skipped, same-Realm managed objects are only recorded, and each remaining object either
     * reuses the row with its node_id or gets a new one, with every value column overwritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long tableNativePtr = table.getNativePtr();
        SceneNodeMapColumnInfo columnInfo = (SceneNodeMapColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        long pkColumnKey = columnInfo.node_idColKey;
        com.cydenex.viewmodel.models.scene.SceneNodeMap object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.scene.SceneNodeMap) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_id());
                }
                cache.put(object, rowIndex);
                String realmGet$node_name = ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$node_name();
                // The explicit null write clears a name left on a reused row, matching the
                // single-object insertOrUpdate.
                if (realmGet$node_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, rowIndex, realmGet$node_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.node_nameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.support_notification_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_notification_type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.support_routing_sensor_binaryColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_routing_sensor_binary(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$generic(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$specific(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.support_other_typeColKey, rowIndex, ((com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) object).realmGet$support_other_type(), false);
            }
        }
    }

    /**
     * Copies a managed row into a plain SceneNodeMap, returning null when currentDepth exceeds
     * maxDepth or the input is null. The cache keeps one copy per source together with the
     * smallest depth at which it was filled. Example: a source first copied at depth 2 and met
     * again at depth 1 is re-filled and its minDepth becomes 1; met again at depth 3 it is
     * returned as is.
     */
    public static com.cydenex.viewmodel.models.scene.SceneNodeMap createDetachedCopy(com.cydenex.viewmodel.models.scene.SceneNodeMap realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cydenex.viewmodel.models.scene.SceneNodeMap unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cydenex.viewmodel.models.scene.SceneNodeMap();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {

            // A copy already made at this depth or shallower is complete, so it is returned
            // without copying again.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.cydenex.viewmodel.models.scene.SceneNodeMap) cachedObject.object;
            }

            unmanagedObject = (com.cydenex.viewmodel.models.scene.SceneNodeMap) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The copy is unmanaged, so its realmSet$ calls store plain field values and the node_id
        // setter does not hit the primary-key exception thrown by the managed proxy.
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) realmObject;
        io.realm.Realm realm = (io.realm.Realm)((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of node_id
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());
        // Deep copy of node_name
        unmanagedCopy.realmSet$node_name(realmSource.realmGet$node_name());
        // Deep copy of support_notification_type
        unmanagedCopy.realmSet$support_notification_type(realmSource.realmGet$support_notification_type());
        // Deep copy of support_routing_sensor_binary
        unmanagedCopy.realmSet$support_routing_sensor_binary(realmSource.realmGet$support_routing_sensor_binary());
        // Deep copy of generic
        unmanagedCopy.realmSet$generic(realmSource.realmGet$generic());
        // Deep copy of specific
        unmanagedCopy.realmSet$specific(realmSource.realmGet$specific());
        // Deep copy of support_other_type
        unmanagedCopy.realmSet$support_other_type(realmSource.realmGet$support_other_type());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing managed row realmObject with the values of newObject
     * and returns realmObject. node_id is added with the rest, matching the key the row was found
     * by in copyOrUpdate; updateExistingTopLevelObject then writes them through the import flags.
     */
    static com.cydenex.viewmodel.models.scene.SceneNodeMap update(Realm realm, SceneNodeMapColumnInfo columnInfo, com.cydenex.viewmodel.models.scene.SceneNodeMap realmObject, com.cydenex.viewmodel.models.scene.SceneNodeMap newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface realmObjectTarget = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) realmObject;
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxyInterface) newObject;
        Table table = realm.getTable(com.cydenex.viewmodel.models.scene.SceneNodeMap.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.node_idColKey, realmObjectSource.realmGet$node_id());
        builder.addString(columnInfo.node_nameColKey, realmObjectSource.realmGet$node_name());
        builder.addInteger(columnInfo.support_notification_typeColKey, realmObjectSource.realmGet$support_notification_type());
        builder.addInteger(columnInfo.support_routing_sensor_binaryColKey, realmObjectSource.realmGet$support_routing_sensor_binary());
        builder.addInteger(columnInfo.genericColKey, realmObjectSource.realmGet$generic());
        builder.addInteger(columnInfo.specificColKey, realmObjectSource.realmGet$specific());
        builder.addInteger(columnInfo.support_other_typeColKey, realmObjectSource.realmGet$support_other_type());
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first so an invalid proxy never reaches the getters, which would throw on
        // checkIfValid.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, SceneNodeMap =
        // proxy[{node_id:5},{node_name:null},{support_notification_type:0},...] with the fields in
        // schema order.
        StringBuilder stringBuilder = new StringBuilder("SceneNodeMap = proxy[");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_name:");
        stringBuilder.append(realmGet$node_name() != null ? realmGet$node_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_notification_type:");
        stringBuilder.append(realmGet$support_notification_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_routing_sensor_binary:");
        stringBuilder.append(realmGet$support_routing_sensor_binary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generic:");
        stringBuilder.append(realmGet$generic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{specific:");
        stringBuilder.append(realmGet$specific());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{support_other_type:");
        stringBuilder.append(realmGet$support_other_type());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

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
        // Only another proxy of exactly this class can be equal; a plain SceneNodeMap with the
        // same values is not.
        if (o == null || getClass() != o.getClass()) return false;
        com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy aSceneNodeMap = (com_cydenex_viewmodel_models_scene_SceneNodeMapRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSceneNodeMap.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Two proxies on the same row are unequal if one is frozen and the other not, or if their
        // Realms are at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSceneNodeMap.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path, state, version and table match, identity comes down to the row's object key.
        if (proxyState.getRow$realm().getObjectKey() != aSceneNodeMap.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
