/*
 * Maps the SelectCameraInfo model, which holds one optional link to a CameraInfo object, onto a
 * Realm table with a single object-link column. The nested column-info class resolves that
 * column's key from the schema. The proxy reads and writes the link through a ProxyState, which
 * carries the Realm, the row and the construction flags taken from a thread-local context. Static
 * helpers build the expected schema, create objects from JSON, copy unmanaged graphs into Realm,
 * insert rows directly by object key, and make detached copies. Each helper hands the linked
 * CameraInfo to that class's own proxy and shares an identity cache with it, so each source object
 * is written once per call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass whose accessors read and write the underlying row instead of Java fields. Unmanaged
 * instances are plain SelectCameraInfo objects, and the static helpers reach them through the same
 * proxy interface by casting.
 */
public class com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy extends SelectCameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface {

    /**
     * Holds the column key of the cameraInfo link for one schema. The key is looked up once and
     * then reused by every accessor and static writer below.
     */
    static final class SelectCameraInfoColumnInfo extends ColumnInfo {
        long cameraInfoColKey;

        SelectCameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 1 matches the single persisted field of this model.
            super(1);
            // The lookup uses the internal class name SelectCameraInfo. The same string appears in
            // the expected schema, getSimpleClassName and ClassNameHelper, so all of them must
            // change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SelectCameraInfo");
            this.cameraInfoColKey = addColumnDetails("cameraInfo", "cameraInfo", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). copy(src, this) transfers the column key, so the
         * new instance is usable right away.
         */
        SelectCameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SelectCameraInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be SelectCameraInfoColumnInfo instances, otherwise these casts
            // throw ClassCastException.
            final SelectCameraInfoColumnInfo src = (SelectCameraInfoColumnInfo) rawSrc;
            final SelectCameraInfoColumnInfo dst = (SelectCameraInfoColumnInfo) rawDst;
            dst.cameraInfoColKey = src.cameraInfoColKey;
        }
    }

    /**
     * Passed as the alias argument to the schema builder for both the class and its property.
     */
    private static final String NO_ALIAS = "";

    /**
     * Built once at class load and returned by getExpectedObjectSchemaInfo, so every caller shares
     * one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them without a null check.
     */
    private SelectCameraInfoColumnInfo columnInfo;
    private ProxyState<SelectCameraInfo> proxyState;

    /**
     * realm$injectObjectContext must already have set proxyState when this line runs, or it throws
     * NullPointerException. Marking construction finished switches realmSet$cameraInfo from its
     * default-value branch to its normal branch.
     */
    com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so the state from the first context is not overwritten.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills in, taking the Realm, row,
        // column info, default-value flag and excluded fields from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SelectCameraInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SelectCameraInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public com.cydenex.viewmodel.models.CameraInfo realmGet$cameraInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link returns null without fetching anything. Otherwise the linked object key is
        // resolved to a CameraInfo instance from the same Realm.
        if (proxyState.getRow$realm().isNullLink(columnInfo.cameraInfoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.cydenex.viewmodel.models.CameraInfo.class, proxyState.getRow$realm().getLink(columnInfo.cameraInfoColKey), false, Collections.<String> emptyList());
    }

    public void realmSet$cameraInfo(com.cydenex.viewmodel.models.CameraInfo value) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        // During construction, a field initializer in the model may assign a default CameraInfo.
        // This branch decides whether that default reaches the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the field was used and set to the model as a side effect
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in excludeFields is left for the caller to set afterwards.
            // createOrUpdateUsingJsonObject does this when the JSON supplies cameraInfo.
            if (proxyState.getExcludeFields$realm().contains("cameraInfo")) {
                return;
            }
            // An unmanaged default is first copied into the Realm, so that an object key exists to
            // link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm).copyToRealmOrUpdate(value);
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.columnInfo.cameraInfoColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.cameraInfoColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction, value is not copied in as it is in the construction branch. It
            // goes straight to checkValidObject and is then linked by its own row key.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(this.columnInfo.cameraInfoColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(this.columnInfo.cameraInfoColKey, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes one class whose property count is 1, matching the single property added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SelectCameraInfo", false, 1, 0);
        // Declares cameraInfo as an OBJECT link to the CameraInfo class, so CameraInfo must be in
        // the same schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "cameraInfo", RealmFieldType.OBJECT, "CameraInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SelectCameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SelectCameraInfoColumnInfo(schemaInfo);
    }

    /**
     * Always creates a new row for this object. The update flag is used only when building the
     * nested CameraInfo.
     */
    public static SelectCameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON has cameraInfo, excluding it stops a model default from being written
        // first and then overwritten. A missing key leaves any default in place.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("cameraInfo")) {
            excludeFields.add("cameraInfo");
        }
        SelectCameraInfo obj = realm.createObjectInternal(SelectCameraInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj;
        if (json.has("cameraInfo")) {
            // An explicit JSON null clears the link, while a missing key leaves it untouched.
            if (json.isNull("cameraInfo")) {
                objProxy.realmSet$cameraInfo(null);
            } else {
                // The CameraInfo proxy creates or updates the nested object under the same update
                // flag, and then this object links to it.
                com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("cameraInfo"), update);
                objProxy.realmSet$cameraInfo(cameraInfoObj);
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static SelectCameraInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SelectCameraInfo obj = new SelectCameraInfo();
        final com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cameraInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before the next nextName call, or the reader
                    // would be out of step.
                    reader.skipValue();
                    objProxy.realmSet$cameraInfo(null);
                } else {
                    com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = com_cydenex_viewmodel_models_CameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$cameraInfo(cameraInfoObj);
                }
            } else {
                // Unknown keys are skipped, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    static com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is filled in just before construction so the constructor's setup can read
        // it. The false rejects model defaults. Clearing it right afterwards keeps this row's
        // context from leaking into the next object created on this thread.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SelectCameraInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy obj = new com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it is already managed by a Realm at the same path on this
     * thread. Frozen objects skip that shortcut and are copied. Otherwise a copy already made in
     * this pass is reused, and copy is the fallback.
     */
    public static SelectCameraInfo copyOrUpdate(Realm realm, SelectCameraInfoColumnInfo columnInfo, SelectCameraInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Managed objects from another thread are refused before anything is written.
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
            return (SelectCameraInfo) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies one unmanaged object, and recursively its CameraInfo, into the Realm. The cache maps
     * each source object to its managed copy across the whole call tree, so shared or circular
     * references resolve to a single row.
     */
    public static SelectCameraInfo copy(Realm realm, SelectCameraInfoColumnInfo columnInfo, SelectCameraInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SelectCameraInfo) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(SelectCameraInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Creating Realm object and insert it to Cache before setting any fields to avoid infinity loop in case the graph contains circular refs.
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy realmObjectCopy = newProxyInstance(realm,
            builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // The copy from newProxyInstance is already past construction, so realmSet$cameraInfo
        // takes its normal path and needs a managed CameraInfo. That is why the cache lookup or
        // copyOrUpdate comes before linking.
        com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = objProxy.realmGet$cameraInfo();
        if (cameraInfoObj == null) {
            realmObjectCopy.realmSet$cameraInfo(null);
        } else {
            com.cydenex.viewmodel.models.CameraInfo cachecameraInfo = (com.cydenex.viewmodel.models.CameraInfo) cache.get(cameraInfoObj);
            if (cachecameraInfo != null) {
                realmObjectCopy.realmSet$cameraInfo(cachecameraInfo);
            } else {
                realmObjectCopy.realmSet$cameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraInfoRealmProxy.CameraInfoColumnInfo) realm.getSchema().getColumnInfo(CameraInfo.class), cameraInfoObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Inserts without creating proxy objects and returns the new row's object key. An object
     * already managed by a Realm at the same path returns its existing key and writes nothing. The
     * cache maps source objects to keys, so a CameraInfo shared by several objects is inserted
     * once.
     */
    public static long insert(Realm realm, SelectCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        long objKey = OsObject.createRow(table);
        // The key is cached before the link is followed, so a cycle back to this object finds it
        // instead of recursing.
        cache.put(object, objKey);

        com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface)object).realmGet$cameraInfo();
        // A null cameraInfo writes nothing here, so the freshly created row keeps an empty link.
        if (cameraInfoObj != null) {
            Long cameraInfoNativePtr = cache.get(cameraInfoObj);
            if (cameraInfoNativePtr == null) {
                cameraInfoNativePtr = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey, cameraInfoNativePtr, false);
        }

        return objKey;
    }

    /**
     * Batch form of insert. It reuses one table pointer and one column info for all objects, and
     * skips any object already in the cache, such as one inserted earlier in the same pass.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        SelectCameraInfo object = null;
        while (objects.hasNext()) {
            object = (SelectCameraInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    // Managed objects of the same Realm are recorded under their existing key and
                    // are not rewritten.
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);

                com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface)object).realmGet$cameraInfo();
                if (cameraInfoObj != null) {
                    Long cameraInfoNativePtr = cache.get(cameraInfoObj);
                    if (cameraInfoNativePtr == null) {
                        cameraInfoNativePtr = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insert(realm, cameraInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey, cameraInfoNativePtr, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, with two differences: the nested CameraInfo goes through
     * insertOrUpdate, and a null cameraInfo explicitly nullifies the link. The schema has no
     * primary key column, so a new row is still created for each unmanaged object.
     */
    public static long insertOrUpdate(Realm realm, SelectCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);

        com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface)object).realmGet$cameraInfo();
        if (cameraInfoObj != null) {
            Long cameraInfoNativePtr = cache.get(cameraInfoObj);
            if (cameraInfoNativePtr == null) {
                cameraInfoNativePtr = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey, cameraInfoNativePtr, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey);
        }
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-Realm shortcut as the
     * batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SelectCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        SelectCameraInfoColumnInfo columnInfo = (SelectCameraInfoColumnInfo) realm.getSchema().getColumnInfo(SelectCameraInfo.class);
        SelectCameraInfo object = null;
        while (objects.hasNext()) {
            object = (SelectCameraInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);

                com.cydenex.viewmodel.models.CameraInfo cameraInfoObj = ((com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface)object).realmGet$cameraInfo();
                if (cameraInfoObj != null) {
                    Long cameraInfoNativePtr = cache.get(cameraInfoObj);
                    if (cameraInfoNativePtr == null) {
                        cameraInfoNativePtr = com_cydenex_viewmodel_models_CameraInfoRealmProxy.insertOrUpdate(realm, cameraInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey, cameraInfoNativePtr, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.cameraInfoColKey, objKey);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy and returns null once currentDepth exceeds maxDepth. For example, a
     * top-level call with maxDepth 0 copies this object at depth 0 and asks for its CameraInfo at
     * depth 1, which is past the limit.
     */
    public static SelectCameraInfo createDetachedCopy(SelectCameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each source was copied. Meeting the
        // source again at the same or a deeper level returns the earlier copy. Meeting it at a
        // shallower level, say first at depth 2 and then at 1, refills the same instance so its
        // link gets one more level.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SelectCameraInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SelectCameraInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SelectCameraInfo) cachedObject.object;
            }
            unmanagedObject = (SelectCameraInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of cameraInfo
        unmanagedCopy.realmSet$cameraInfo(com_cydenex_viewmodel_models_CameraInfoRealmProxy.createDetachedCopy(realmSource.realmGet$cameraInfo(), (currentDepth + 1), maxDepth, cache));

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, for example a deleted one, prints a fixed text instead of throwing
        // from the getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SelectCameraInfo = proxy[");
        stringBuilder.append("{cameraInfo:");
        // Only whether the link is set is printed, not the linked object's contents, so the output
        // stays short and cannot recurse.
        stringBuilder.append(realmGet$cameraInfo() != null ? "CameraInfo" : "null");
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
        // The hash combines the Realm path, the table name and the object key, which equals also
        // compares, so two proxies of one row in one Realm hash alike. The key's high and low 32
        // bits are XORed to fit an int; for example, a key of (1L << 32) | 5 contributes 1 ^ 5 =
        // 4.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so an unmanaged
        // SelectCameraInfo never is.
        if (o == null || getClass() != o.getClass()) return false;
        com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy aSelectCameraInfo = (com_cydenex_viewmodel_models_SelectCameraInfoRealmProxy)o;

        BaseRealm otherRealm = aSelectCameraInfo.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // The same row seen through a frozen Realm and a live Realm, or at different versions,
        // counts as two different objects.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSelectCameraInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aSelectCameraInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the internal class name that the schema lookups above also use.
     */
    public static String getSimpleClassName() {
        return "SelectCameraInfo";
    }

    /**
     * Exposes that same name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SelectCameraInfo";
    }
}
