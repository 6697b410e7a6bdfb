/*
 * Maps the NvrAccountInfo model onto a Realm table with two nullable string columns and a list of
 * links to NvrCameraInfo rows. Each proxy instance reads and writes its own row through column
 * keys resolved once per schema and a ProxyState holding the Realm, the row and the construction
 * flags. The constructor dereferences proxyState, so realm$injectObjectContext must already have
 * filled it from the thread's object context, which newProxyInstance sets up. Static helpers build
 * objects from JSON, copy unmanaged graphs into a Realm, insert them through raw row operations,
 * and make detached copies down to a depth. Each helper uses an identity map to reuse objects it
 * has already handled, which also ends cycles, and hands nested camera entries to the
 * NvrCameraInfo proxy's matching static methods.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
public class com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy extends com.cydenex.viewmodel.models.NvrAccountInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface {

    /**
     * Holds the table column keys for the three persisted properties, looked up by property name
     * from the schema once, so accessors index the row by key instead of resolving names on every
     * read or write.
     */
    static final class NvrAccountInfoColumnInfo extends ColumnInfo {
        long nvrAccountColKey;
        long nvrPasswordColKey;
        long nvrCameraInfoListColKey;

        NvrAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three addColumnDetails calls below; adding a property
            // means raising it and adding a key field, a lookup here and a line in copy.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvrAccountInfo");
            this.nvrAccountColKey = addColumnDetails("nvrAccount", "nvrAccount", objectSchemaInfo);
            this.nvrPasswordColKey = addColumnDetails("nvrPassword", "nvrPassword", objectSchemaInfo);
            this.nvrCameraInfoListColKey = addColumnDetails("nvrCameraInfoList", "nvrCameraInfoList", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean) to produce a snapshot that is mutable or not, then fills the key
         * fields from the source through copy(src, dst).
         */
        NvrAccountInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NvrAccountInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NvrAccountInfoColumnInfo src = (NvrAccountInfoColumnInfo) rawSrc;
            final NvrAccountInfoColumnInfo dst = (NvrAccountInfoColumnInfo) rawDst;
            dst.nvrAccountColKey = src.nvrAccountColKey;
            dst.nvrPasswordColKey = src.nvrPasswordColKey;
            dst.nvrCameraInfoListColKey = src.nvrCameraInfoListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; all accessors read column keys through it.
     */
    private NvrAccountInfoColumnInfo columnInfo;
    private ProxyState<com.cydenex.viewmodel.models.NvrAccountInfo> proxyState;
    /**
     * Caches the list wrapper so repeated reads of the camera list return the same RealmList
     * object over the row's OsList.
     */
    private RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListRealmList;

    com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy() {
        // Runs after realm$injectObjectContext; until this call the setters treat writes as
        // field-initializer defaults.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps an existing state, so a second call cannot rebind the proxy to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        // The thread-local context carries the Realm, row, column info and construction flags that
        // newProxyInstance stored just before calling the constructor.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NvrAccountInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.cydenex.viewmodel.models.NvrAccountInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two flags only matter while the object is under construction: they decide whether
        // defaults are written and which fields are left alone.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$nvrAccount() {
        // Checks that the owning Realm is still usable before touching the row, so reads on a
        // closed Realm fail here rather than deep in the native layer.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nvrAccountColKey);
    }

    public void realmSet$nvrAccount(String value) {
        // Under construction, a write comes from a field initializer: it is dropped when defaults
        // are off, otherwise written straight to the table with the default flag set to true.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nvrAccountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nvrAccountColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, writes go through the row; a null value stores a null cell because
        // the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nvrAccountColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nvrAccountColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$nvrPassword() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nvrPasswordColKey);
    }

    public void realmSet$nvrPassword(String value) {
        // Same rules as the account setter: defaults are written only when accepted, and null
        // clears the cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nvrPasswordColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nvrPasswordColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nvrPasswordColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nvrPasswordColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> realmGet$nvrCameraInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (nvrCameraInfoListRealmList != null) {
            return nvrCameraInfoListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.nvrCameraInfoListColKey);
            nvrCameraInfoListRealmList = new RealmList<com.cydenex.viewmodel.models.NvrCameraInfo>(com.cydenex.viewmodel.models.NvrCameraInfo.class, osList, proxyState.getRealm$realm());
            return nvrCameraInfoListRealmList;
        }
    }

    public void realmSet$nvrCameraInfoList(RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds this name to the exclude list when the JSON
            // carries the list, so an initializer default is not written and then overwritten.
            if (proxyState.getExcludeFields$realm().contains("nvrCameraInfoList")) {
                return;
            }
            // A default list from an initializer holds plain objects: nulls and already managed
            // items are kept as they are, and every other item is copied into this Realm first so
            // it has a row to link to.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> original = value;
                value = new RealmList<com.cydenex.viewmodel.models.NvrCameraInfo>();
                for (com.cydenex.viewmodel.models.NvrCameraInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.nvrCameraInfoListColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == modelList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cydenex.viewmodel.models.NvrCameraInfo linkedObject = value.get(i);
                // Rejects an item that is not a valid managed object of this Realm before its row
                // key is read through the proxy cast.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // On any size mismatch the links are cleared first; a null value stops here and leaves
            // the list empty rather than absent.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.cydenex.viewmodel.models.NvrCameraInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The sizes 3 and 0 reserve slots for three persisted properties and no computed ones; the
        // class is not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NvrAccountInfo", false, 3, 0);
        // The three false flags leave the column without primary key or index and nullable, which
        // is why the setters accept null.
        builder.addPersistedProperty(NO_ALIAS, "nvrAccount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "nvrPassword", RealmFieldType.STRING, false, false, false);
        // The link target is named by its internal class name, so the NvrCameraInfo table must
        // exist in the same schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "nvrCameraInfoList", RealmFieldType.LIST, "NvrCameraInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called once per schema to resolve column keys against the actual table layout.
     */
    public static NvrAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NvrAccountInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NvrAccountInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NvrAccountInfo";
    }

    @SuppressWarnings("cast")
    public static com.cydenex.viewmodel.models.NvrAccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 1 fits the single field that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("nvrCameraInfoList")) {
            excludeFields.add("nvrCameraInfoList");
        }
        com.cydenex.viewmodel.models.NvrAccountInfo obj = realm.createObjectInternal(com.cydenex.viewmodel.models.NvrAccountInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) obj;
        if (json.has("nvrAccount")) {
            if (json.isNull("nvrAccount")) {
                objProxy.realmSet$nvrAccount(null);
            } else {
                objProxy.realmSet$nvrAccount((String) json.getString("nvrAccount"));
            }
        }
        if (json.has("nvrPassword")) {
            if (json.isNull("nvrPassword")) {
                objProxy.realmSet$nvrPassword(null);
            } else {
                objProxy.realmSet$nvrPassword((String) json.getString("nvrPassword"));
            }
        }
        if (json.has("nvrCameraInfoList")) {
            if (json.isNull("nvrCameraInfoList")) {
                objProxy.realmSet$nvrCameraInfoList(null);
            } else {
                // Clears before appending so the result holds exactly the array's entries, in
                // array order.
                objProxy.realmGet$nvrCameraInfoList().clear();
                JSONArray array = json.getJSONArray("nvrCameraInfoList");
                for (int i = 0; i < array.length(); i++) {
                    // Every array element must be a JSON object, otherwise getJSONObject throws
                    // JSONException and the row already created stays in the open transaction.
                    com.cydenex.viewmodel.models.NvrCameraInfo item = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$nvrCameraInfoList().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.cydenex.viewmodel.models.NvrAccountInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final com.cydenex.viewmodel.models.NvrAccountInfo obj = new com.cydenex.viewmodel.models.NvrAccountInfo();
        final com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("nvrAccount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nvrAccount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nvrAccount(null);
                }
            } else if (name.equals("nvrPassword")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nvrPassword((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nvrPassword(null);
                }
            } else if (name.equals("nvrCameraInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$nvrCameraInfoList(null);
                } else {
                    // A fresh list replaces any initializer default, so the field holds exactly
                    // the entries read from the array.
                    objProxy.realmSet$nvrCameraInfoList(new RealmList<com.cydenex.viewmodel.models.NvrCameraInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader call consumes one whole object per iteration, which
                        // leaves the reader at the next element or at the array end.
                        com.cydenex.viewmodel.models.NvrCameraInfo item = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$nvrCameraInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The copy covers the nested camera entries as well, and the returned object is the
        // managed one, not the object built above.
        return realm.copyToRealm(obj);
    }

    static com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passing false for defaults keeps field initializers in the model from writing to the row
        // or creating linked objects while an existing row is wrapped.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrAccountInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy obj = new com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy();
        // Clearing the context right after construction stops the next object built on this thread
        // from picking up this row.
        objectContext.clear();
        return obj;
    }

    public static com.cydenex.viewmodel.models.NvrAccountInfo copyOrUpdate(Realm realm, NvrAccountInfoColumnInfo columnInfo, com.cydenex.viewmodel.models.NvrAccountInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object needs no copy: one from another thread is rejected, and one
        // already stored at the same Realm path is returned as is. A frozen object skips this
        // check and is always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies within one copy operation, so an object
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cydenex.viewmodel.models.NvrAccountInfo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes the scalar fields through OsObjectBuilder, creates the row, then links the camera
     * list. update is only passed on to the nested copies.
     */
    public static com.cydenex.viewmodel.models.NvrAccountInfo copy(Realm realm, NvrAccountInfoColumnInfo columnInfo, com.cydenex.viewmodel.models.NvrAccountInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cydenex.viewmodel.models.NvrAccountInfo) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface unmanagedSource = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.nvrAccountColKey, unmanagedSource.realmGet$nvrAccount());
        builder.addString(columnInfo.nvrPasswordColKey, unmanagedSource.realmGet$nvrPassword());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache entry goes in before any links are followed, so a cycle that leads back to
        // this object finds the copy instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListList = unmanagedSource.realmGet$nvrCameraInfoList();
        if (nvrCameraInfoListList != null) {
            RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListRealmList = realmObjectCopy.realmGet$nvrCameraInfoList();
            // Clears the new row's list so initializer defaults do not add to the copied entries.
            nvrCameraInfoListRealmList.clear();
            for (int i = 0; i < nvrCameraInfoListList.size(); i++) {
                com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem = nvrCameraInfoListList.get(i);
                // A camera object already copied in this operation is linked to its existing row
                // rather than copied again.
                com.cydenex.viewmodel.models.NvrCameraInfo cachenvrCameraInfoList = (com.cydenex.viewmodel.models.NvrCameraInfo) cache.get(nvrCameraInfoListItem);
                if (cachenvrCameraInfoList != null) {
                    nvrCameraInfoListRealmList.add(cachenvrCameraInfoList);
                } else {
                    nvrCameraInfoListRealmList.add(com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrCameraInfo.class), nvrCameraInfoListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object with raw table calls and returns its row key. A managed, non-frozen object
     * from the same Realm path is not written, and its key is returned. Null strings are simply
     * not written, and the row is cached before the list is filled so a cycle reuses its key.
     */
    public static long insert(Realm realm, com.cydenex.viewmodel.models.NvrAccountInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrAccountInfoColumnInfo columnInfo = (NvrAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$nvrAccount = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrAccount();
        if (realmGet$nvrAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nvrAccountColKey, objKey, realmGet$nvrAccount, false);
        }
        String realmGet$nvrPassword = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrPassword();
        if (realmGet$nvrPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, realmGet$nvrPassword, false);
        }

        RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListList = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrCameraInfoList();
        if (nvrCameraInfoListList != null) {
            // The OsList is opened on the new row itself, so links are appended to it directly.
            OsList nvrCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.nvrCameraInfoListColKey);
            for (com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem : nvrCameraInfoListList) {
                Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                if (cacheItemIndexnvrCameraInfoList == null) {
                    // Unseen camera items are inserted by their own proxy, which records them in
                    // the same cache; a shared item links to one row.
                    cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insert(realm, nvrCameraInfoListItem, cache);
                }
                nvrCameraInfoListOsList.addRow(cacheItemIndexnvrCameraInfoList);
            }
        }

        return objKey;
    }

    /**
     * Batch form of insert: objects already in the cache are skipped, and managed ones from this
     * Realm only have their key recorded, so they are neither rewritten nor duplicated.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrAccountInfoColumnInfo columnInfo = (NvrAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        com.cydenex.viewmodel.models.NvrAccountInfo object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.NvrAccountInfo) objects.next();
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
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$nvrAccount = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrAccount();
            if (realmGet$nvrAccount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nvrAccountColKey, objKey, realmGet$nvrAccount, false);
            }
            String realmGet$nvrPassword = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrPassword();
            if (realmGet$nvrPassword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, realmGet$nvrPassword, false);
            }

            RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListList = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrCameraInfoList();
            if (nvrCameraInfoListList != null) {
                OsList nvrCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.nvrCameraInfoListColKey);
                for (com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem : nvrCameraInfoListList) {
                    Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                    if (cacheItemIndexnvrCameraInfoList == null) {
                        cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insert(realm, nvrCameraInfoListItem, cache);
                    }
                    nvrCameraInfoListOsList.addRow(cacheItemIndexnvrCameraInfoList);
                }
            }

        }
    }

    /**
     * Differs from insert in that null strings are written as explicit nulls and the list is
     * reconciled against the row's list. A row is still always created for an object that is not
     * already managed here, so the new list starts at size 0.
     */
    public static long insertOrUpdate(Realm realm, com.cydenex.viewmodel.models.NvrAccountInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrAccountInfoColumnInfo columnInfo = (NvrAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$nvrAccount = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrAccount();
        if (realmGet$nvrAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nvrAccountColKey, objKey, realmGet$nvrAccount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nvrAccountColKey, objKey, false);
        }
        String realmGet$nvrPassword = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrPassword();
        if (realmGet$nvrPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, realmGet$nvrPassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, false);
        }

        OsList nvrCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.nvrCameraInfoListColKey);
        RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListList = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrCameraInfoList();
        // On a new row the list has 0 entries, so this branch only runs for an empty source list
        // and loops zero times; e.g. a source of three items takes the else branch and appends
        // three links.
        if (nvrCameraInfoListList != null && nvrCameraInfoListList.size() == nvrCameraInfoListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = nvrCameraInfoListList.size();
            for (int i = 0; i < objects; i++) {
                com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem = nvrCameraInfoListList.get(i);
                Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                if (cacheItemIndexnvrCameraInfoList == null) {
                    cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, nvrCameraInfoListItem, cache);
                }
                nvrCameraInfoListOsList.setRow(i, cacheItemIndexnvrCameraInfoList);
            }
        } else {
            // A null source list leaves the row with an empty list.
            nvrCameraInfoListOsList.removeAll();
            if (nvrCameraInfoListList != null) {
                for (com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem : nvrCameraInfoListList) {
                    Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                    if (cacheItemIndexnvrCameraInfoList == null) {
                        cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, nvrCameraInfoListItem, cache);
                    }
                    nvrCameraInfoListOsList.addRow(cacheItemIndexnvrCameraInfoList);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert: cached objects
     * are ignored, and managed ones from this Realm only record their key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrAccountInfoColumnInfo columnInfo = (NvrAccountInfoColumnInfo) realm.getSchema().getColumnInfo(com.cydenex.viewmodel.models.NvrAccountInfo.class);
        com.cydenex.viewmodel.models.NvrAccountInfo object = null;
        while (objects.hasNext()) {
            object = (com.cydenex.viewmodel.models.NvrAccountInfo) objects.next();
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
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            String realmGet$nvrAccount = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrAccount();
            if (realmGet$nvrAccount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nvrAccountColKey, objKey, realmGet$nvrAccount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nvrAccountColKey, objKey, false);
            }
            String realmGet$nvrPassword = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrPassword();
            if (realmGet$nvrPassword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, realmGet$nvrPassword, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nvrPasswordColKey, objKey, false);
            }

            OsList nvrCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.nvrCameraInfoListColKey);
            RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> nvrCameraInfoListList = ((com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) object).realmGet$nvrCameraInfoList();
            if (nvrCameraInfoListList != null && nvrCameraInfoListList.size() == nvrCameraInfoListOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                int objectsSize = (int) nvrCameraInfoListList.size();
                for (int i = 0; i < objectsSize; i++) {
                    com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem = nvrCameraInfoListList.get(i);
                    Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                    if (cacheItemIndexnvrCameraInfoList == null) {
                        cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, nvrCameraInfoListItem, cache);
                    }
                    nvrCameraInfoListOsList.setRow(i, cacheItemIndexnvrCameraInfoList);
                }
            } else {
                nvrCameraInfoListOsList.removeAll();
                if (nvrCameraInfoListList != null) {
                    for (com.cydenex.viewmodel.models.NvrCameraInfo nvrCameraInfoListItem : nvrCameraInfoListList) {
                        Long cacheItemIndexnvrCameraInfoList = cache.get(nvrCameraInfoListItem);
                        if (cacheItemIndexnvrCameraInfoList == null) {
                            cacheItemIndexnvrCameraInfoList = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.insertOrUpdate(realm, nvrCameraInfoListItem, cache);
                        }
                        nvrCameraInfoListOsList.addRow(cacheItemIndexnvrCameraInfoList);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth. The cache maps
     * each managed object to its copy and the smallest depth it was copied at, so shared and
     * cyclic references reuse one copy. Null input or a depth past the limit yields null.
     */
    public static com.cydenex.viewmodel.models.NvrAccountInfo createDetachedCopy(com.cydenex.viewmodel.models.NvrAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cydenex.viewmodel.models.NvrAccountInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cydenex.viewmodel.models.NvrAccountInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.cydenex.viewmodel.models.NvrAccountInfo)cachedObject.object;
            }
            unmanagedObject = (com.cydenex.viewmodel.models.NvrAccountInfo)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxyInterface) realmObject;
        BaseRealm baseRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        Realm realm = (Realm) baseRealm;

        // Deep copy of nvrAccount
        unmanagedCopy.realmSet$nvrAccount(realmSource.realmGet$nvrAccount());

        // Deep copy of nvrPassword
        unmanagedCopy.realmSet$nvrPassword(realmSource.realmGet$nvrPassword());

        // Deep copy of nvrCameraInfoList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$nvrCameraInfoList(null);
        } else {
            RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> managednvrCameraInfoListList = realmSource.realmGet$nvrCameraInfoList();
            RealmList<com.cydenex.viewmodel.models.NvrCameraInfo> unmanagednvrCameraInfoListList = new RealmList<com.cydenex.viewmodel.models.NvrCameraInfo>();
            // The empty list is attached before it is filled, so a cyclic path back to this object
            // through the cache sees the list being built.
            unmanagedCopy.realmSet$nvrCameraInfoList(unmanagednvrCameraInfoListList);
            int nextDepth = currentDepth + 1;
            int size = managednvrCameraInfoListList.size();
            for (int i = 0; i < size; i++) {
                // Items deeper than maxDepth come back null from the nested call and are still
                // added, so the list keeps its original length.
                com.cydenex.viewmodel.models.NvrCameraInfo item = com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy.createDetachedCopy(managednvrCameraInfoListList.get(i), nextDepth, maxDepth, cache);
                unmanagednvrCameraInfoListList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every accessor below would throw on a deleted object or a closed
        // Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NvrAccountInfo = proxy[");
        stringBuilder.append("{nvrAccount:");
        stringBuilder.append(realmGet$nvrAccount() != null ? realmGet$nvrAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nvrPassword:");
        stringBuilder.append(realmGet$nvrPassword() != null ? realmGet$nvrPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nvrCameraInfoList:");
        // The list is shown only by its size, e.g. "RealmList<NvrCameraInfo>[2]", so camera
        // entries are not loaded just to print this object.
        stringBuilder.append("RealmList<NvrCameraInfo>[").append(realmGet$nvrCameraInfoList().size()).append("]");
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
        if (o == null || getClass() != o.getClass()) return false;
        com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy aNvrAccountInfo = (com_cydenex_viewmodel_models_NvrAccountInfoRealmProxy)o;

        BaseRealm otherRealm = aNvrAccountInfo.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNvrAccountInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        if (proxyState.getRow$realm().getObjectKey() != aNvrAccountInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
