/*
 * Maps the AppDataInfo model onto a Realm table with a nullable string primary key, fileName, and
 * one column holding a list of links to item objects. A proxy is bound to its row by
 * realm$injectObjectContext, which reads a thread-local object context that newProxyInstance,
 * copyOrUpdate and the JSON update path set just before construction and clear just after.
 * Accessors then read and write that row through the column keys kept in AppDataInfoColumnInfo.
 * The static methods build the expected schema, turn JSON or unmanaged objects into rows, and turn
 * rows back into unmanaged objects. The recursive paths share an identity cache keyed by the
 * source object, so each object is written once and reference cycles end, while work on list items
 * goes to the matching methods of the item proxy class.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.AppDataInfo;
import com.cydenex.viewmodel.models.CameraWithTuyaInfo;

import io.realm.exceptions.RealmException;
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

@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_AppDataInfoRealmProxy extends AppDataInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface {

    /**
     * Holds the native column keys of the two persisted fields, found by name in the AppDataInfo
     * object schema. super(2) sizes the base for exactly these two columns, so adding a field
     * means changing this count and both copy paths.
     */
    static final class AppDataInfoColumnInfo extends ColumnInfo {
        long fileNameColKey;
        long cameraWithTuyaListColKey;

        /**
         * Both keys are looked up by their internal names. Each name must match an entry in
         * createExpectedObjectSchemaInfo, or addColumnDetails cannot find the column.
         */
        AppDataInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppDataInfo");
            this.fileNameColKey = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.cameraWithTuyaListColKey = addColumnDetails("cameraWithTuyaList", "cameraWithTuyaList", objectSchemaInfo);
        }

        /**
         * Builds a copy with the given mutability. The base constructor copies shared state, and
         * copy(src, this) then copies the two keys that the base class does not know about.
         */
        AppDataInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AppDataInfoColumnInfo(this, mutable);
        }

        /**
         * Both casts fail with ClassCastException if either argument is another ColumnInfo
         * subclass, so this only copies between column infos of this model.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AppDataInfoColumnInfo src = (AppDataInfoColumnInfo) rawSrc;
            final AppDataInfoColumnInfo dst = (AppDataInfoColumnInfo) rawDst;
            dst.fileNameColKey = src.fileNameColKey;
            dst.cameraWithTuyaListColKey = src.cameraWithTuyaListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads. getExpectedObjectSchemaInfo hands out this same instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, so no accessor may
     * be called before that.
     */
    private AppDataInfoColumnInfo columnInfo;
    private ProxyState<AppDataInfo> proxyState;
    /**
     * Lazily created wrapper over the row's native list. Once made, it is reused for the life of
     * this proxy.
     */
    private RealmList<CameraWithTuyaInfo> cameraWithTuyaListRealmList;

    com_cydenex_viewmodel_models_AppDataInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if proxyState is already set, so repeated calls leave the first binding
     * alone. Otherwise it copies the realm, row, column info, accept-default flag and excluded
     * fields from the thread-local context. That context is only set between objectContext.set and
     * objectContext.clear, so it must run inside that window.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppDataInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppDataInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$fileName() {
        // Realm's validity check runs before the row is touched. A closed or otherwise unusable
        // Realm fails here instead of reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileNameColKey);
    }

    public void realmSet$fileName(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is assigned when the row is created; nothing to do here
            return;
        } else {
            // Validity is checked before the key error, so a closed Realm reports its own state
            // rather than the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'fileName' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public RealmList<CameraWithTuyaInfo> realmGet$cameraWithTuyaList() {
        // Realm's validity check runs first, even when a cached list exists.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cameraWithTuyaListRealmList != null) {
            return cameraWithTuyaListRealmList;
        } else {
            // Wraps the live native list, so the returned RealmList reflects later changes to the
            // row without being rebuilt.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cameraWithTuyaListColKey);
            cameraWithTuyaListRealmList = new RealmList<CameraWithTuyaInfo>(CameraWithTuyaInfo.class, osList, proxyState.getRealm$realm());
            return cameraWithTuyaListRealmList;
        }
    }

    /**
     * While the object is under construction, the value is ignored if default values are off or if
     * this field is excluded. An unmanaged list is rebuilt so that each unmanaged item is first
     * copied into this Realm with copyToRealm, while nulls and managed items are kept. After that,
     * every path writes object keys into the native list.
     */
    public void realmSet$cameraWithTuyaList(RealmList<CameraWithTuyaInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cameraWithTuyaList")) {
                return;
            }
            // This copying only happens during construction. Outside it, each item must already
            // pass proxyState.checkValidObject and be a RealmObjectProxy before its object key can
            // be read.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CameraWithTuyaInfo> original = value;
                value = new RealmList<CameraWithTuyaInfo>();
                for (CameraWithTuyaInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cameraWithTuyaListColKey);
        // Example: the row holds 3 links. A new list of 3 overwrites positions 0, 1 and 2 with
        // setRow. A list of 2, or null, takes the else branch instead.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are able to just replace the items in the existing list
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CameraWithTuyaInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // The cast assumes every item is a managed proxy. The object key read from its row
                // is what the native list stores.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll runs before the null check, so assigning null leaves the stored list
            // empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Otherwise we need to clear the list and add the new objects one by one
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CameraWithTuyaInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the table as not embedded, with 2 persisted and 0 computed properties. fileName is
     * a string primary key, not indexed and not required, so a null key is allowed. That is why
     * the lookups below branch to findFirstNull.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AppDataInfo", false, 2, 0);
        builder.addPersistedProperty(NO_ALIAS, "fileName", RealmFieldType.STRING, true, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "cameraWithTuyaList", RealmFieldType.LIST, "CameraWithTuyaInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the column keys for the given schema. Each schema needs its own instance, because
     * keys come from that schema.
     */
    public static AppDataInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppDataInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "AppDataInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AppDataInfo";
    }

    /**
     * With update on, the row is found by fileName and wrapped in a proxy that has default values
     * off. Otherwise a new row is created with the key from the JSON, and a JSON without a
     * fileName member throws. org.json's isNull is also true for an absent member, so in update
     * mode a JSON without fileName is looked up as a null key. The list is then filled from the
     * JSON in both cases.
     */
    @SuppressWarnings("cast")
    public static AppDataInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 is enough, because the list column is the only field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_cydenex_viewmodel_models_AppDataInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AppDataInfo.class);
            AppDataInfoColumnInfo columnInfo = (AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class);
            long pkColumnKey = columnInfo.fileNameColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("fileName")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("fileName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are turned off for the found row, and the finally block
                    // clears the thread-local context even if construction throws. Otherwise a
                    // later proxy could bind to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppDataInfo.class), false, Collections.<String> emptyList());
                    obj = new com_cydenex_viewmodel_models_AppDataInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding the list from defaults when the JSON supplies it stops the new row from
            // getting default items that the JSON would then replace.
            if (json.has("cameraWithTuyaList")) {
                excludeFields.add("cameraWithTuyaList");
            }
            if (json.has("fileName")) {
                if (json.isNull("fileName")) {
                    obj = (io.realm.com_cydenex_viewmodel_models_AppDataInfoRealmProxy) realm.createObjectInternal(AppDataInfo.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cydenex_viewmodel_models_AppDataInfoRealmProxy) realm.createObjectInternal(AppDataInfo.class, json.getString("fileName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fileName'.");
            }
        }

        final com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) obj;
        // A JSON null clears the stored list through the setter. An array first clears the list,
        // then creates or updates each element recursively with the same update flag and appends
        // it in array order. An array of 2 objects leaves exactly 2 links.
        if (json.has("cameraWithTuyaList")) {
            if (json.isNull("cameraWithTuyaList")) {
                objProxy.realmSet$cameraWithTuyaList(null);
            } else {
                // The getter is called again on each use, but it returns the cached wrapper, so
                // every add goes into the same native list.
                objProxy.realmGet$cameraWithTuyaList().clear();
                JSONArray array = json.getJSONArray("cameraWithTuyaList");
                for (int i = 0; i < array.length(); i++) {
                    CameraWithTuyaInfo item = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cameraWithTuyaList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads the stream into an unmanaged AppDataInfo, skips unknown member names, and builds
     * nested items with the item proxy's stream method while the reader sits on each array
     * element. copyToRealmOrUpdate then writes the object, updating an existing row that has the
     * same key.
     */
    @SuppressWarnings("cast")
    public static AppDataInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final AppDataInfo obj = new AppDataInfo();
        final com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
                // The flag is set even for an explicit null, because a null key is still a key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cameraWithTuyaList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cameraWithTuyaList(null);
                } else {
                    // A new, empty unmanaged list is assigned before the array is read, and items
                    // are then added through the getter.
                    objProxy.realmSet$cameraWithTuyaList(new RealmList<CameraWithTuyaInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CameraWithTuyaInfo item = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cameraWithTuyaList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object is read before a missing key is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fileName'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to the given row with default values off and no excluded fields. The
     * context is cleared right after construction, so the next proxy on this thread starts clean.
     */
    static com_cydenex_viewmodel_models_AppDataInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AppDataInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_AppDataInfoRealmProxy obj = new com_cydenex_viewmodel_models_AppDataInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * A live managed object that belongs to this Realm's file is returned as it is, and one owned
     * by another thread is rejected. A cached copy is returned next. With update on, the row is
     * looked up by fileName: a match is updated in place, and no match falls back to copy.
     */
    public static AppDataInfo copyOrUpdate(Realm realm, AppDataInfoColumnInfo columnInfo, AppDataInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Only the file path is compared here. An object from another file on the same
                // thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked only after the managed test, so an object already in this Realm
        // never needs a cache entry.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AppDataInfo) cachedRealmObject;
        }

        AppDataInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AppDataInfo.class);
            long pkColumnKey = columnInfo.fileNameColKey;
            String value = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$fileName();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // When no row has this key, a plain copy creates it, even though update was
                // requested.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_cydenex_viewmodel_models_AppDataInfoRealmProxy();
                    // The proxy is cached before update runs, so a cycle that leads back to this
                    // source object resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update is true and no row has key "a". canUpdate becomes false, so copy creates
        // row "a".
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row carrying the source's fileName, caches the new proxy, and then fills the
     * link list. Each item comes from the cache if it was already copied, or else from the item
     * proxy's copyOrUpdate with the caller's update flag.
     */
    public static AppDataInfo copy(Realm realm, AppDataInfoColumnInfo columnInfo, AppDataInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppDataInfo) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(AppDataInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.fileNameColKey, realmObjectSource.realmGet$fileName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_cydenex_viewmodel_models_AppDataInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Caching before the list is filled lets an item that points back to this source object
        // reuse the new row.
        cache.put(newObject, realmObjectCopy);

        RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = realmObjectSource.realmGet$cameraWithTuyaList();
        if (cameraWithTuyaListList != null) {
            RealmList<CameraWithTuyaInfo> cameraWithTuyaListRealmList = realmObjectCopy.realmGet$cameraWithTuyaList();
            // Clears the new row's list so that only the source items are present before
            // appending.
            cameraWithTuyaListRealmList.clear();
            for (int i = 0; i < cameraWithTuyaListList.size(); i++) {
                CameraWithTuyaInfo cameraWithTuyaListItem = cameraWithTuyaListList.get(i);
                CameraWithTuyaInfo cachecameraWithTuyaList = (CameraWithTuyaInfo) cache.get(cameraWithTuyaListItem);
                if (cachecameraWithTuyaList != null) {
                    cameraWithTuyaListRealmList.add(cachecameraWithTuyaList);
                } else {
                    cameraWithTuyaListRealmList.add(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.CameraWithTuyaInfoColumnInfo) realm.getSchema().getColumnInfo(CameraWithTuyaInfo.class), cameraWithTuyaListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the object key at once for a live managed object of this Realm's file. Otherwise a
     * row with the same primary key makes throwDuplicatePrimaryKeyException fire, and a missing
     * key creates the row. The new row's key is cached before the list is written, and each item
     * is inserted recursively unless the cache already holds its key. A null source list writes no
     * links.
     */
    public static long insert(Realm realm, AppDataInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppDataInfoColumnInfo columnInfo = (AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class);
        long pkColumnKey = columnInfo.fileNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$fileName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey returns the key of the new row, and that key, not a
            // position, is what gets cached and returned.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$cameraWithTuyaList();
        if (cameraWithTuyaListList != null) {
            OsList cameraWithTuyaListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraWithTuyaListColKey);
            for (CameraWithTuyaInfo cameraWithTuyaListItem : cameraWithTuyaListList) {
                Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                if (cacheItemIndexcameraWithTuyaList == null) {
                    cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insert(realm, cameraWithTuyaListItem, cache);
                }
                // Links are appended in source order, and an item seen earlier reuses its cached
                // row key.
                cameraWithTuyaListOsList.addRow(cacheItemIndexcameraWithTuyaList);
            }
        }
        return rowIndex;
    }

    /**
     * Works like the single-object insert, but looks up the table, column info and key column once
     * for the whole iterator. Objects already in the cache are skipped, and live managed objects
     * of this Realm only record their own key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppDataInfoColumnInfo columnInfo = (AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class);
        long pkColumnKey = columnInfo.fileNameColKey;
        AppDataInfo object = null;
        while (objects.hasNext()) {
            object = (AppDataInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$fileName();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$cameraWithTuyaList();
                if (cameraWithTuyaListList != null) {
                    OsList cameraWithTuyaListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraWithTuyaListColKey);
                    for (CameraWithTuyaInfo cameraWithTuyaListItem : cameraWithTuyaListList) {
                        Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                        if (cacheItemIndexcameraWithTuyaList == null) {
                            cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insert(realm, cameraWithTuyaListItem, cache);
                        }
                        cameraWithTuyaListOsList.addRow(cacheItemIndexcameraWithTuyaList);
                    }
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same key is reused instead of raising a
     * duplicate error, and its link list is always rewritten. Example: the stored list has 2
     * links. A source list of 2 overwrites both positions, a source list of 3 clears the list and
     * appends 3, and a null source list clears it.
     */
    public static long insertOrUpdate(Realm realm, AppDataInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AppDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppDataInfoColumnInfo columnInfo = (AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class);
        long pkColumnKey = columnInfo.fileNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$fileName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // The native list is opened before the null check, because the clearing branch needs it
        // even when the source list is null.
        OsList cameraWithTuyaListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraWithTuyaListColKey);
        RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$cameraWithTuyaList();
        if (cameraWithTuyaListList != null && cameraWithTuyaListList.size() == cameraWithTuyaListOsList.size()) {
            // For lists of equal lengths we are able to just replace the items in the existing list
            int objectCount = cameraWithTuyaListList.size();
            for (int i = 0; i < objectCount; i++) {
                CameraWithTuyaInfo cameraWithTuyaListItem = cameraWithTuyaListList.get(i);
                Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                if (cacheItemIndexcameraWithTuyaList == null) {
                    cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, cameraWithTuyaListItem, cache);
                }
                // setRow replaces the link at position i in place, keeping the list length.
                cameraWithTuyaListOsList.setRow(i, cacheItemIndexcameraWithTuyaList);
            }
        } else {
            // Otherwise we need to clear the list and add the new objects one by one
            cameraWithTuyaListOsList.removeAll();
            if (cameraWithTuyaListList != null) {
                for (CameraWithTuyaInfo cameraWithTuyaListItem : cameraWithTuyaListList) {
                    Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                    if (cacheItemIndexcameraWithTuyaList == null) {
                        cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, cameraWithTuyaListItem, cache);
                    }
                    cameraWithTuyaListOsList.addRow(cacheItemIndexcameraWithTuyaList);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Shared lookups are done once, cached objects are skipped, and
     * each remaining object's list is rewritten with the same equal-length or clear-and-append
     * rule.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AppDataInfo.class);
        long tableNativePtr = table.getNativePtr();
        AppDataInfoColumnInfo columnInfo = (AppDataInfoColumnInfo) realm.getSchema().getColumnInfo(AppDataInfo.class);
        long pkColumnKey = columnInfo.fileNameColKey;
        AppDataInfo object = null;
        while (objects.hasNext()) {
            object = (AppDataInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$fileName();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                // An existing row is kept as it is here, and only its key and list are used below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                OsList cameraWithTuyaListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cameraWithTuyaListColKey);
                RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = ((com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) object).realmGet$cameraWithTuyaList();
                if (cameraWithTuyaListList != null && cameraWithTuyaListList.size() == cameraWithTuyaListOsList.size()) {
                    // For lists of equal lengths we are able to just replace the items in the existing list
                    int objectCount = cameraWithTuyaListList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CameraWithTuyaInfo cameraWithTuyaListItem = cameraWithTuyaListList.get(i);
                        Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                        if (cacheItemIndexcameraWithTuyaList == null) {
                            cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, cameraWithTuyaListItem, cache);
                        }
                        cameraWithTuyaListOsList.setRow(i, cacheItemIndexcameraWithTuyaList);
                    }
                } else {
                    // Otherwise we need to clear the list and add the new objects one by one
                    cameraWithTuyaListOsList.removeAll();
                    if (cameraWithTuyaListList != null) {
                        for (CameraWithTuyaInfo cameraWithTuyaListItem : cameraWithTuyaListList) {
                            Long cacheItemIndexcameraWithTuyaList = cache.get(cameraWithTuyaListItem);
                            if (cacheItemIndexcameraWithTuyaList == null) {
                                cacheItemIndexcameraWithTuyaList = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.insertOrUpdate(realm, cameraWithTuyaListItem, cache);
                            }
                            cameraWithTuyaListOsList.addRow(cacheItemIndexcameraWithTuyaList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null object or once currentDepth passes maxDepth. The cache records the
     * shallowest depth at which each managed object was copied. A repeat visit at the same or a
     * deeper level reuses that copy. A shallower visit refills the same unmanaged object, so links
     * that were cut off earlier get copied.
     */
    public static AppDataInfo createDetachedCopy(AppDataInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppDataInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppDataInfo();
            // The cache entry is added before fields are copied, so a cycle back to this object
            // finds it and stops.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppDataInfo) cachedObject.object;
            }
            unmanagedObject = (AppDataInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());

        // Deep copy of cameraWithTuyaList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$cameraWithTuyaList(null);
        } else {
            RealmList<CameraWithTuyaInfo> managedcameraWithTuyaListList = realmSource.realmGet$cameraWithTuyaList();
            RealmList<CameraWithTuyaInfo> unmanagedcameraWithTuyaListList = new RealmList<CameraWithTuyaInfo>();
            unmanagedCopy.realmSet$cameraWithTuyaList(unmanagedcameraWithTuyaListList);
            int nextDepth = currentDepth + 1;
            int size = managedcameraWithTuyaListList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper with the shared cache. An item past
                // maxDepth comes back as null and is still added.
                CameraWithTuyaInfo item = com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.createDetachedCopy(managedcameraWithTuyaListList.get(i), nextDepth, maxDepth, cache);
                unmanagedcameraWithTuyaListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites an existing row from the source object through an OsObjectBuilder and returns the
     * same proxy passed in. The key column is written with the source's key, which already matches
     * the row found by copyOrUpdate. The whole list is replaced, with each item taken from the
     * cache or from copyOrUpdate with update forced to true.
     */
    static AppDataInfo update(Realm realm, AppDataInfoColumnInfo columnInfo, AppDataInfo realmObject, AppDataInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface realmObjectTarget = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) realmObject;
        com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_AppDataInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(AppDataInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.fileNameColKey, realmObjectSource.realmGet$fileName());

        // Collect managed copies of the list items and hand the list to the builder
        RealmList<CameraWithTuyaInfo> cameraWithTuyaListList = realmObjectSource.realmGet$cameraWithTuyaList();
        if (cameraWithTuyaListList != null) {
            RealmList<CameraWithTuyaInfo> cameraWithTuyaListManagedCopy = new RealmList<CameraWithTuyaInfo>();
            for (int i = 0; i < cameraWithTuyaListList.size(); i++) {
                CameraWithTuyaInfo cameraWithTuyaListItem = cameraWithTuyaListList.get(i);
                CameraWithTuyaInfo cachecameraWithTuyaList = (CameraWithTuyaInfo) cache.get(cameraWithTuyaListItem);
                if (cachecameraWithTuyaList != null) {
                    cameraWithTuyaListManagedCopy.add(cachecameraWithTuyaList);
                } else {
                    cameraWithTuyaListManagedCopy.add(com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_CameraWithTuyaInfoRealmProxy.CameraWithTuyaInfoColumnInfo) realm.getSchema().getColumnInfo(CameraWithTuyaInfo.class), cameraWithTuyaListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.cameraWithTuyaListColKey, cameraWithTuyaListManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored links are cleared
            // rather than left unchanged.
            builder.addObjectList(columnInfo.cameraWithTuyaListColKey, new RealmList<CameraWithTuyaInfo>());
        }

        // Nothing reaches the row until this call, which applies all the builder's values at once.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * An invalid object prints "Invalid object". Otherwise the list is shown only by its size, for
     * example AppDataInfo =
     * proxy[{fileName:a},{cameraWithTuyaList:RealmList<CameraWithTuyaInfo>[3]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppDataInfo = proxy[");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cameraWithTuyaList:");
        stringBuilder.append("RealmList<CameraWithTuyaInfo>[").append(realmGet$cameraWithTuyaList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm file path, the table name and the object key with the usual 17/31 scheme.
     * The 64-bit key is folded to 32 bits by XOR-ing its high and low halves. Realm version and
     * frozen state are left out, so objects that equals accepts always hash alike.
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
     * Two proxies are equal only if they have the same class, the same Realm file path, the same
     * frozen state, the same Realm version, the same table and the same object key. Two proxies
     * for the same row are unequal when one is frozen and the other is not, or when they were read
     * at different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_cydenex_viewmodel_models_AppDataInfoRealmProxy aAppDataInfo = (com_cydenex_viewmodel_models_AppDataInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aAppDataInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs are compared so that snapshots of the same row taken at different
        // transactions are not treated as equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppDataInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aAppDataInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
