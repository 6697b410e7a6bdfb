/*
 * Maps SceneActionInfo objects onto rows of a Realm table with seven int fields stored as INTEGER
 * columns and one nullable byte array stored as a BINARY column. Every getter and setter works on
 * the row held in proxyState, using column keys from a SceneActionInfoColumnInfo, so
 * realm$injectObjectContext must have bound both before any accessor runs; newProxyInstance
 * arranges that binding. The static helpers move data into and out of the table: JSON objects and
 * streams become managed objects, copy and copyOrUpdate build rows through OsObjectBuilder, insert
 * and insertOrUpdate write cells directly through the native table pointer, and createDetachedCopy
 * turns a managed row back into a plain SceneActionInfo. The caches passed to these helpers map
 * each source object to the row or copy already made for it, so one source never yields two
 * results within a call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneActionInfo;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy extends SceneActionInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface {

    /**
     * Holds the table column key for each of the eight persisted fields. They are resolved once
     * per schema, so accessors index cells by key instead of looking up column names on every
     * call.
     */
    static final class SceneActionInfoColumnInfo extends ColumnInfo {
        long node_idColKey;
        long room_idColKey;
        long camera_valueColKey;
        long remain_secColKey;
        long cmdLenColKey;
        long cmd_classColKey;
        long cmdColKey;
        long parametersColKey;

        SceneActionInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 sizes this info for eight columns. It must agree with the eight
            // addColumnDetails calls below and with the property count in
            // createExpectedObjectSchemaInfo, so adding a field means changing all three places.
            super(8);
            // The class name here must match the one registered in createExpectedObjectSchemaInfo,
            // or no schema entry is found and the key lookups below cannot succeed.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneActionInfo");
            this.node_idColKey = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.room_idColKey = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.camera_valueColKey = addColumnDetails("camera_value", "camera_value", objectSchemaInfo);
            this.remain_secColKey = addColumnDetails("remain_sec", "remain_sec", objectSchemaInfo);
            this.cmdLenColKey = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmd_classColKey = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdColKey = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersColKey = addColumnDetails("parameters", "parameters", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean) to take a mutable or immutable snapshot; the base constructor
         * copies the shared state and copy(src, this) fills in the eight keys.
         */
        SceneActionInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SceneActionInfoColumnInfo(this, mutable);
        }

        /**
         * Copies every key field one by one. A new column key field must be added here as well, or
         * copied instances would keep that field's default value instead of the real key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneActionInfoColumnInfo src = (SceneActionInfoColumnInfo) rawSrc;
            final SceneActionInfoColumnInfo dst = (SceneActionInfoColumnInfo) rawDst;
            dst.node_idColKey = src.node_idColKey;
            dst.room_idColKey = src.room_idColKey;
            dst.camera_valueColKey = src.camera_valueColKey;
            dst.remain_secColKey = src.remain_secColKey;
            dst.cmdLenColKey = src.cmdLenColKey;
            dst.cmd_classColKey = src.cmd_classColKey;
            dst.cmdColKey = src.cmdColKey;
            dst.parametersColKey = src.parametersColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState are assigned only in realm$injectObjectContext and stay null until
     * then.
     */
    private SceneActionInfoColumnInfo columnInfo;
    private ProxyState<SceneActionInfo> proxyState;

    /**
     * proxyState must already be set when this body runs, which means realm$injectObjectContext
     * has already read the context filled by newProxyInstance. Marking construction finished
     * switches the setters from the default-value path to direct row writes.
     */
    com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, so a proxy is never moved to another row after it
        // has been set up.
        if (proxyState != null) {
            return;
        }
        // Reads the context that newProxyInstance fills just before constructing the proxy and
        // clears straight after. The realm, the row, the default-value flag and the excluded
        // fields are all taken from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SceneActionInfoColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<SceneActionInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid fails when the realm can no longer be used. The column holds a long and is
     * narrowed to int, so a stored 4294967297 (2^32 + 1) would read back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idColKey);
    }

    /**
     * While the proxy is still under construction, the write is dropped unless the context
     * accepted default values; newProxyInstance passes false, so such writes are ignored there.
     * Accepted writes go through the table with the default flag set to true. After construction
     * the realm is validated and the row cell is written directly. Every int setter below follows
     * this same pattern with its own column key.
     */
    public void realmSet$node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.node_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idColKey);
    }

    public void realmSet$room_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.room_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$camera_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.camera_valueColKey);
    }

    public void realmSet$camera_value(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.camera_valueColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.camera_valueColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$remain_sec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.remain_secColKey);
    }

    public void realmSet$remain_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.remain_secColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remain_secColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenColKey);
    }

    public void realmSet$cmdLen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdLenColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLenColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classColKey);
    }

    public void realmSet$cmd_class(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmd_classColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmd_classColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmd() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdColKey);
    }

    public void realmSet$cmd(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cmdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdColKey, value);
    }

    /**
     * Returns null when the cell is null. That is possible only for this column, because the
     * schema leaves it optional.
     */
    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersColKey);
    }

    /**
     * The only setter with a null branch. Null clears the cell with setNull instead of writing a
     * byte array, both during construction and afterwards.
     */
    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parametersColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.parametersColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersColKey);
        } else {
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersColKey, value);
        }
    }

    /**
     * Declares eight persisted properties and no computed ones, which matches super(8) in the
     * column info. None is a primary key or indexed. The final true marks the seven integer
     * columns as required, which is why both JSON readers reject null for them, while parameters
     * is left optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SceneActionInfo", false, 8, 0);
        builder.addPersistedProperty("", "node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "room_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "camera_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "remain_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "parameters", RealmFieldType.BINARY, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with a schema to resolve the real column keys for that schema's table.
     */
    public static SceneActionInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneActionInfoColumnInfo(schemaInfo);
    }

    /**
     * Creates a managed object first and then applies only the keys present in the JSON, so an
     * absent key leaves that field at the value the new row was created with. A JSON null on an
     * integer field throws IllegalArgumentException, and at that point the row has already been
     * created.
     */
    @SuppressWarnings("cast")
    public static SceneActionInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SceneActionInfo obj = realm.createObjectInternal(SceneActionInfo.class, true, excludeFields);
        final com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) obj;
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                // JSONObject.getInt converts numbers and numeric strings, so a value of 3.9 or
                // "3.9" is stored as 3.
                objProxy.realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                objProxy.realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        if (json.has("camera_value")) {
            if (json.isNull("camera_value")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'camera_value' to null.");
            } else {
                objProxy.realmSet$camera_value((int) json.getInt("camera_value"));
            }
        }
        if (json.has("remain_sec")) {
            if (json.isNull("remain_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remain_sec' to null.");
            } else {
                objProxy.realmSet$remain_sec((int) json.getInt("remain_sec"));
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
        // A JSON null clears the binary column. Otherwise the string value is turned into bytes by
        // JsonUtils.stringToBytes.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                objProxy.realmSet$parameters(null);
            } else {
                objProxy.realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
            }
        }
        return obj;
    }

    /**
     * Unlike the JSONObject variant, fields go into an unmanaged object first and are copied into
     * the realm only once, at the end. An exception part-way through the stream therefore leaves
     * no row behind.
     */
    @SuppressWarnings("cast")
    public static SceneActionInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        SceneActionInfo obj = new SceneActionInfo();
        final com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("node_id")) {
                // The null token is consumed before the throw, so the reader has moved past this
                // value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
                } else {
                    // JsonReader.nextInt throws NumberFormatException for a number that is not a
                    // whole int, such as 3.5, and for values outside the int range.
                    objProxy.realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("room_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
                } else {
                    objProxy.realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("camera_value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'camera_value' to null.");
                } else {
                    objProxy.realmSet$camera_value((int) reader.nextInt());
                }
            } else if (name.equals("remain_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'remain_sec' to null.");
                } else {
                    objProxy.realmSet$remain_sec((int) reader.nextInt());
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
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$parameters(null);
                } else {
                    objProxy.realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
                }
            } else {
                // Unknown names are skipped, so extra keys are ignored. If a known key appears
                // twice, the later value overwrites the earlier one, for example cmd 1 then cmd 2
                // leaves cmd at 2. Fields that never appear keep the values that new
                // SceneActionInfo() gave them.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The finished object is copied in and the managed copy is returned; the unmanaged obj is
        // not the returned object.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to an existing row. The context is filled, the proxy is constructed, and
     * the context is cleared, so the next proxy built on this thread cannot pick up this realm or
     * row.
     */
    static com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The default-value flag is false here and the exclude list is empty, which makes the
        // setters ignore writes made during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneActionInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live managed object from the same realm file is returned unchanged, and one that belongs
     * to a realm on another thread is rejected. Frozen objects, unmanaged objects and objects from
     * other files fall through to the cache check and then to copy.
     */
    public static SceneActionInfo copyOrUpdate(Realm realm, SceneActionInfoColumnInfo columnInfo,
            SceneActionInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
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
            return (SceneActionInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Reads all eight fields through the proxy interface, so the source may be managed or
     * unmanaged. It builds the whole row in one createNewObject call and wraps it with
     * newProxyInstance. The copy is cached under the source, so meeting the same source again
     * returns this copy instead of a second row.
     */
    public static SceneActionInfo copy(Realm realm, SceneActionInfoColumnInfo columnInfo,
            SceneActionInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneActionInfo) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(SceneActionInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.node_idColKey, realmObjectSource.realmGet$node_id());
        builder.addInteger(columnInfo.room_idColKey, realmObjectSource.realmGet$room_id());
        builder.addInteger(columnInfo.camera_valueColKey, realmObjectSource.realmGet$camera_value());
        builder.addInteger(columnInfo.remain_secColKey, realmObjectSource.realmGet$remain_sec());
        builder.addInteger(columnInfo.cmdLenColKey, realmObjectSource.realmGet$cmdLen());
        builder.addInteger(columnInfo.cmd_classColKey, realmObjectSource.realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdColKey, realmObjectSource.realmGet$cmd());
        builder.addByteArray(columnInfo.parametersColKey, realmObjectSource.realmGet$parameters());

        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns the existing key for an object already managed in this realm file. Otherwise it
     * creates a row and writes each field through the native table pointer with the default flag
     * false. The new key is returned either way.
     */
    public static long insert(Realm realm, SceneActionInfo object,
            Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneActionInfoColumnInfo columnInfo = (SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class);
        long objKey = OsObject.createRow(table);
        // The key is recorded before any field is written, so the cache already points at this row
        // while the fields are still being filled.
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] jsyintParameters = ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$parameters();
        // When parameters is null nothing is written, so the column keeps the value the new row
        // was created with.
        if (jsyintParameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, objKey, jsyintParameters, false);
        }
        return objKey;
    }

    /**
     * Looks up the table and column info once for the whole batch. Objects already in the cache
     * are skipped, so an iterator yielding A, B, A creates two rows and leaves two cache entries.
     * Objects already managed in this file are only recorded, with their existing keys.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneActionInfoColumnInfo columnInfo = (SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class);
        SceneActionInfo object = null;
        while (objects.hasNext()) {
            object = (SceneActionInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] jsyintParameters = ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$parameters();
                if (jsyintParameters != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, objKey, jsyintParameters, false);
                }
            }
        }
    }

    /**
     * Same as the single-object insert, except that a null parameters value is written explicitly
     * as null. The table has no primary key to match on, so each object not already managed in
     * this file gets a new row.
     */
    public static long insertOrUpdate(Realm realm, SceneActionInfo object,
            Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneActionInfoColumnInfo columnInfo = (SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
        byte[] jsyintParameters = ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$parameters();
        if (jsyintParameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, objKey, jsyintParameters, false);
        } else {
            // Writing null here, instead of skipping it as insert does, makes the stored cell
            // follow the source exactly.
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same skip-by-cache and already-managed rules as
     * the batch insert, and the same explicit null for parameters.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneActionInfo.class);
        long tableNativePtr = table.getNativePtr();
        SceneActionInfoColumnInfo columnInfo = (SceneActionInfoColumnInfo) realm.getSchema().getColumnInfo(SceneActionInfo.class);
        SceneActionInfo object = null;
        while (objects.hasNext()) {
            object = (SceneActionInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if(objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$room_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$camera_value(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$remain_sec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmdLen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd_class(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, objKey, ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$cmd(), false);
                byte[] jsyintParameters = ((com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) object).realmGet$parameters();
                if (jsyintParameters != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, objKey, jsyintParameters, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Depth rule: a call with currentDepth above maxDepth returns null, so with maxDepth 0 a call
     * at depth 0 copies and one at depth 1 returns null. A cached copy is reused as is when it was
     * first made at the same or a shallower depth. When the object is now reached at a shallower
     * depth, the cached copy's fields are filled again and its minDepth is lowered to the current
     * depth.
     */
    public static SceneActionInfo createDetachedCopy(SceneActionInfo realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SceneActionInfo unmanagedObject;
        if (cachedObject == null) {
            // The new copy is cached before its fields are filled, so a later lookup for the same
            // source during this call finds it.
            unmanagedObject = new SceneActionInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (SceneActionInfo) cachedObject.object;
            }
            unmanagedObject = (SceneActionInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // All eight fields are copied with plain setters. On a SceneActionInfo created with new,
        // these setters act on the object itself rather than on a row.
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());
        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$camera_value(realmSource.realmGet$camera_value());
        unmanagedCopy.realmSet$remain_sec(realmSource.realmGet$remain_sec());
        unmanagedCopy.realmSet$cmdLen(realmSource.realmGet$cmdLen());
        unmanagedCopy.realmSet$cmd_class(realmSource.realmGet$cmd_class());
        unmanagedCopy.realmSet$cmd(realmSource.realmGet$cmd());
        unmanagedCopy.realmSet$parameters(realmSource.realmGet$parameters());

        return unmanagedObject;
    }

    /**
     * Prints each field as {name:value}. parameters is shown only as null or as its length, so a
     * 5-byte array appears as binary(5). An object that is no longer valid prints "Invalid object"
     * and is not read at all.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SceneActionInfo = proxy[");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{camera_value:");
        stringBuilder.append(realmGet$camera_value());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remain_sec:");
        stringBuilder.append(realmGet$remain_sec());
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
        stringBuilder.append(realmGet$parameters() == null ? "null" : "binary(" + realmGet$parameters().length + ")");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, the table name and the object key, which are the same values equals
     * compares. Two proxies for the same row therefore hash alike. The 64-bit key is folded by XOR
     * of its high and low halves before the cast to int.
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

    /**
     * Two proxies are equal only when they share the class, the realm path, the frozen state, the
     * realm version, the table name and the object key. Field values are not compared, so two
     * different rows holding identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy aSceneActionInfo = (com_cydenex_viewmodel_models_scene_SceneActionInfoRealmProxy)o;

        BaseRealm otherRealm = aSceneActionInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes proxies to the same row unequal when their realms are at
        // different versions, for example two frozen snapshots taken at different times.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSceneActionInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSceneActionInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The simple name returned here matches the table name used in the column info and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "SceneActionInfo";
    }

    /**
     * Exposes the same internal class name as a constant; it must stay equal to the names used in
     * the schema builder and the column info.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneActionInfo";
    }
}
