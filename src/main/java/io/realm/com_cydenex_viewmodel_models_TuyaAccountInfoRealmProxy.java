/*
 * Keeps an account-info model object in a Realm table row. Its accessors read and write that row
 * through column keys, which are looked up for each schema, and the camera-info links appear as a
 * cached RealmList over a native OsList. Static helpers put data into the Realm by several routes:
 * from an org.json object, from an Android JsonReader stream, by copying an unmanaged object
 * (copy, copyOrUpdate), or by writing rows straight through the Table API (insert,
 * insertOrUpdate). createDetachedCopy takes data back out as plain objects, down to a depth limit.
 * Each route that follows the camera-info links passes a shared identity map to the camera-info
 * proxy's matching helper, so a source object reached twice maps to one result and cycles end. An
 * instance needs its object context injected before any accessor runs, and newProxyInstance
 * arranges that by filling the thread-local context around the constructor.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.TuyaAccountInfo;
import com.cydenex.viewmodel.models.TuyaCameraInfo;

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

/**
 * Subclasses the model so that Realm can hand out an instance whose getters and setters go to a
 * table row instead of plain fields. Static members work on any instance of the model, whether
 * managed or unmanaged, by casting it to the proxy interface.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy extends TuyaAccountInfo
        implements RealmObjectProxy, com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface {

    /**
     * Holds one native column key per persisted property of the model's table, so the accessors
     * never look columns up by name at run time.
     */
    static final class TuyaAccountInfoColumnInfo extends ColumnInfo {
        long tuyaAccountColKey;
        long tuyaPasswordColKey;
        long tuyaCountryCodeColKey;
        long tuyaCameraInfoListColKey;

        TuyaAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 4 matches the four addColumnDetails calls below, so adding a
            // property means changing both.
            super(4);
            // The schema lookup uses the same class name that createExpectedObjectSchemaInfo
            // registers and ClassNameHelper exposes, so those three strings have to stay
            // identical.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TuyaAccountInfo");
            this.tuyaAccountColKey = addColumnDetails("tuyaAccount", "tuyaAccount", objectSchemaInfo);
            this.tuyaPasswordColKey = addColumnDetails("tuyaPassword", "tuyaPassword", objectSchemaInfo);
            this.tuyaCountryCodeColKey = addColumnDetails("tuyaCountryCode", "tuyaCountryCode", objectSchemaInfo);
            this.tuyaCameraInfoListColKey = addColumnDetails("tuyaCameraInfoList", "tuyaCameraInfoList", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object and takes over all four keys through the
         * copy method below.
         */
        TuyaAccountInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // The base class calls this when it needs a duplicate, and the mutable flag is passed
            // through unchanged.
            return new TuyaAccountInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the two objects are of this exact type, which holds because this
            // class only ever pairs with itself.
            final TuyaAccountInfoColumnInfo src = (TuyaAccountInfoColumnInfo) rawSrc;
            final TuyaAccountInfoColumnInfo dst = (TuyaAccountInfoColumnInfo) rawDst;
            dst.tuyaAccountColKey = src.tuyaAccountColKey;
            dst.tuyaPasswordColKey = src.tuyaPasswordColKey;
            dst.tuyaCountryCodeColKey = src.tuyaCountryCodeColKey;
            dst.tuyaCameraInfoListColKey = src.tuyaCameraInfoListColKey;
        }
    }

    /**
     * Passed wherever the schema builder takes an alias argument.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and then handed out by getExpectedObjectSchemaInfo
     * each time it is called.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext, and every accessor relies on it to find the column
     * keys.
     */
    private TuyaAccountInfoColumnInfo columnInfo;
    /**
     * Links this object to its Realm and row. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<TuyaAccountInfo> proxyState;
    /**
     * Filled lazily by realmGet$tuyaCameraInfoList and returned on later calls, so callers keep
     * getting the same wrapper over the native list.
     */
    private RealmList<TuyaCameraInfo> tuyaCameraInfoListRealmList;

    /**
     * By the time this body runs, proxyState must already be set, which means
     * realm$injectObjectContext has run during construction with a filled thread-local context;
     * otherwise this line throws NullPointerException. Until this line, the setters see
     * isUnderConstruction as true.
     */
    com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection run only once: later calls leave the first realm, row and column info in
        // place.
        if (this.proxyState != null) {
            return;
        }
        // Reads what newProxyInstance or the Realm put into the thread-local context just before
        // constructing this object, so it is only valid while that context is still set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TuyaAccountInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TuyaAccountInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$tuyaAccount() {
        // Fails on a closed Realm or a call from the wrong thread before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tuyaAccountColKey);
    }

    public void realmSet$tuyaAccount(String value) {
        // While the object is being built, a false acceptDefaultValue drops the write.
        // newProxyInstance passes false, so field initialisers in the model's constructor cannot
        // overwrite values already stored in an existing row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                // The construction path writes through the table and the object key, because the
                // proxy has not finished its setup at this point.
                row.getTable().setNull(columnInfo.tuyaAccountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.tuyaAccountColKey, row.getObjectKey(), value, true);
            return;
        }

        // Once construction has finished, every write is checked against the Realm's state and
        // then goes through the row, with a null value stored as a null column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tuyaAccountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tuyaAccountColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$tuyaPassword() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tuyaPasswordColKey);
    }

    public void realmSet$tuyaPassword(String value) {
        // Uses the same construction-time rule as the account setter: the write is dropped unless
        // default values are accepted.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tuyaPasswordColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.tuyaPasswordColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tuyaPasswordColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tuyaPasswordColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$tuyaCountryCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tuyaCountryCodeColKey);
    }

    public void realmSet$tuyaCountryCode(String value) {
        // Follows the same construction-time rule and null handling as the other two string
        // setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tuyaCountryCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.tuyaCountryCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tuyaCountryCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tuyaCountryCodeColKey, value);
    }

    /**
     * Returns a live view, so an element added through the returned list goes straight into the
     * stored link list.
     */
    public RealmList<TuyaCameraInfo> realmGet$tuyaCameraInfoList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tuyaCameraInfoListRealmList != null) {
            return tuyaCameraInfoListRealmList;
        } else {
            // Only the first call after injection reaches this point and builds the wrapper.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tuyaCameraInfoListColKey);
            tuyaCameraInfoListRealmList = new RealmList<TuyaCameraInfo>(TuyaCameraInfo.class, osList, proxyState.getRealm$realm());
            return tuyaCameraInfoListRealmList;
        }
    }

    /**
     * Replaces the whole link list with the given elements. A null value empties the stored list.
     */
    public void realmSet$tuyaCameraInfoList(RealmList<TuyaCameraInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipping an excluded field during construction lets createOrUpdateUsingJsonObject
            // fill the list itself from the JSON without the model's initial value getting in the
            // way.
            if (proxyState.getExcludeFields$realm().contains("tuyaCameraInfoList")) {
                return;
            }
            // An unmanaged list is rebuilt so that it holds only managed items. For example, with
            // [managedA, newB, null], managedA and null are kept as they are and newB is replaced
            // by the result of copyToRealm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TuyaCameraInfo> original = value;
                value = new RealmList<TuyaCameraInfo>();
                for (TuyaCameraInfo item : original) {
                    // Each element needs a row key further down, so unmanaged items have to become
                    // rows first. Null items are passed through unchanged.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.tuyaCameraInfoListColKey);
        // A null value counts as zero elements. That always leads to the removeAll branch, which
        // clears the list and returns.
        int objects = (value == null) ? 0 : value.size();
        // When the lengths match, each slot is overwritten in place. For example, with 3 stored
        // and 3 given, setRow runs for indices 0 to 2. With 3 stored and 2 given, the list is
        // emptied and 2 rows are added.
        if (value != null && objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject examines each element before it is cast to RealmObjectProxy to
                // read its row key.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 and 0 are the property counts the builder expects: four persisted properties are
        // added below and none are computed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TuyaAccountInfo", false, 4, 0);
        // The three false flags leave the column unindexed, nullable and not a primary key. That
        // matches the setters, which may store null.
        builder.addPersistedProperty(NO_ALIAS, "tuyaAccount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "tuyaPassword", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "tuyaCountryCode", RealmFieldType.STRING, false, false, false);
        // Declares a list of links whose target is the camera-info class in the schema.
        builder.addPersistedLinkProperty(NO_ALIAS, "tuyaCameraInfoList", RealmFieldType.LIST, "TuyaCameraInfo");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column keys from the schema passed in, for the Realm to cache and give back
     * through getColumnInfo.
     */
    public static TuyaAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TuyaAccountInfoColumnInfo(schemaInfo);
    }

    public static TuyaAccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The list property is excluded whenever the JSON holds it, so the construction-time list
        // setter skips it and the list is filled below from the array alone.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("tuyaCameraInfoList")) {
            excludeFields.add("tuyaCameraInfoList");
        }
        // The true argument makes construction accept default values, so setter calls from the
        // model's constructor reach the new row, except for the excluded field.
        TuyaAccountInfo obj = realm.createObjectInternal(TuyaAccountInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) obj;
        // A key that is missing leaves the column as the new row holds it, while an explicit JSON
        // null writes null.
        if (json.has("tuyaAccount")) {
            if (json.isNull("tuyaAccount")) {
                objProxy.realmSet$tuyaAccount(null);
            } else {
                objProxy.realmSet$tuyaAccount((String) json.getString("tuyaAccount"));
            }
        }
        if (json.has("tuyaPassword")) {
            if (json.isNull("tuyaPassword")) {
                objProxy.realmSet$tuyaPassword(null);
            } else {
                objProxy.realmSet$tuyaPassword((String) json.getString("tuyaPassword"));
            }
        }
        if (json.has("tuyaCountryCode")) {
            if (json.isNull("tuyaCountryCode")) {
                objProxy.realmSet$tuyaCountryCode(null);
            } else {
                objProxy.realmSet$tuyaCountryCode((String) json.getString("tuyaCountryCode"));
            }
        }
        if (json.has("tuyaCameraInfoList")) {
            if (json.isNull("tuyaCameraInfoList")) {
                // A JSON null goes through the setter with null, which empties the stored list.
                objProxy.realmSet$tuyaCameraInfoList(null);
            } else {
                // Clears any initial entries, then adds one converted element for each array item.
                // An array of two objects therefore gives a list of two links, and the update flag
                // is passed on to the camera-info conversion.
                objProxy.realmGet$tuyaCameraInfoList().clear();
                JSONArray array = json.getJSONArray("tuyaCameraInfoList");
                for (int i = 0; i < array.length(); i++) {
                    TuyaCameraInfo item = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$tuyaCameraInfoList().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TuyaAccountInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Builds a plain unmanaged object first and only copies it into the Realm once the whole
        // JSON object has been read.
        TuyaAccountInfo obj = new TuyaAccountInfo();
        final com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tuyaAccount")) {
                // peek tells a JSON null apart from a string, so a null value is consumed and
                // stored as null instead of making nextString fail.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tuyaAccount((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader moves on to the next name.
                    reader.skipValue();
                    objProxy.realmSet$tuyaAccount(null);
                }
            } else if (name.equals("tuyaPassword")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tuyaPassword((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tuyaPassword(null);
                }
            } else if (name.equals("tuyaCountryCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$tuyaCountryCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$tuyaCountryCode(null);
                }
            } else if (name.equals("tuyaCameraInfoList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tuyaCameraInfoList(null);
                } else {
                    // Sets a new unmanaged list for the plain object. The getter then returns that
                    // list while the array elements are appended to it.
                    objProxy.realmSet$tuyaCameraInfoList(new RealmList<TuyaCameraInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader call reads exactly one object for each array element,
                        // and the loop stops when the array has no more values.
                        TuyaCameraInfo item = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$tuyaCameraInfoList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names this model does not know are skipped so that reading can go on with the
                // next property.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm makes the object and its list elements managed and returns the managed copy.
        return realm.copyToRealm(obj);
    }

    static com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Gives the constructor the realm, row and column info. Because acceptDefaultValue is
        // false and the exclude list is empty, construction cannot write to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TuyaAccountInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy obj = new com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy();
        // The thread-local context is cleared straight after construction so that the next object
        // built on this thread does not pick up this row.
        objectContext.clear();
        return obj;
    }

    public static TuyaAccountInfo copyOrUpdate(Realm realm, TuyaAccountInfoColumnInfo columnInfo, TuyaAccountInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object is either turned away or returned as it is. Frozen objects,
        // unmanaged objects and objects from a Realm with a different path fall through to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects are tied to their thread, so a managed object from another thread's
                // Realm is rejected with IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already in a Realm at the same path is returned without making a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source that was already copied in this operation returns its earlier copy, so two
        // references to one object stay one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        return (cachedRealmObject != null) ? (TuyaAccountInfo) cachedRealmObject : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Always creates a new row. The update flag is only passed on to the camera-info copies.
     */
    public static TuyaAccountInfo copy(Realm realm, TuyaAccountInfoColumnInfo columnInfo, TuyaAccountInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TuyaAccountInfo) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) newObject;

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(TuyaAccountInfo.class), flags);
        // The builder collects all three string values and writes them when the object is created,
        // so the new row starts out complete.
        builder.addString(columnInfo.tuyaAccountColKey, realmObjectSource.realmGet$tuyaAccount());
        builder.addString(columnInfo.tuyaPasswordColKey, realmObjectSource.realmGet$tuyaPassword());
        builder.addString(columnInfo.tuyaCountryCodeColKey, realmObjectSource.realmGet$tuyaCountryCode());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies
        com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is what lets a link cycle that leads back to this source end at this
        // copy.
        cache.put(newObject, realmObjectCopy);

        // Finally handle linked objects
        RealmList<TuyaCameraInfo> tuyaCameraInfoListList = realmObjectSource.realmGet$tuyaCameraInfoList();
        // A null source list leaves the new row's link list empty.
        if (tuyaCameraInfoListList != null) {
            RealmList<TuyaCameraInfo> tuyaCameraInfoListManagedList = realmObjectCopy.realmGet$tuyaCameraInfoList();
            // The list is cleared before filling, so the result holds exactly the source's
            // elements, in order.
            tuyaCameraInfoListManagedList.clear();
            for (int i = 0; i < tuyaCameraInfoListList.size(); i++) {
                TuyaCameraInfo tuyaCameraInfoListItem = tuyaCameraInfoListList.get(i);
                // Camera-info objects already copied in this operation are reused. The rest go
                // through the camera-info copyOrUpdate, which returns managed objects from the
                // same Realm as they are.
                TuyaCameraInfo cache_tuyaCameraInfoList = (TuyaCameraInfo) cache.get(tuyaCameraInfoListItem);
                if (cache_tuyaCameraInfoList != null) {
                    tuyaCameraInfoListManagedList.add(cache_tuyaCameraInfoList);
                } else {
                    tuyaCameraInfoListManagedList.add(com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.TuyaCameraInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaCameraInfo.class), tuyaCameraInfoListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object and its links straight through the Table API and returns the row's object
     * key. No proxy is created.
     */
    public static long insert(Realm realm, TuyaAccountInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at this path is not written again; its existing
            // key is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TuyaAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        TuyaAccountInfoColumnInfo columnInfo = (TuyaAccountInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaAccountInfo.class);
        // Always creates a new row. The cache is filled right away so that links pointing back to
        // this object reuse the key.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$tuyaAccount = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaAccount();
        // Null strings are not written at all, so those columns keep the new row's initial value.
        if (realmGet$tuyaAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, realmGet$tuyaAccount, false);
        }
        String realmGet$tuyaPassword = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaPassword();
        if (realmGet$tuyaPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, realmGet$tuyaPassword, false);
        }
        String realmGet$tuyaCountryCode = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaCountryCode();
        if (realmGet$tuyaCountryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, realmGet$tuyaCountryCode, false);
        }

        RealmList<TuyaCameraInfo> tuyaCameraInfoListList = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) object).realmGet$tuyaCameraInfoList();
        // A null list writes no links. Otherwise the links are appended in source order.
        if (tuyaCameraInfoListList != null) {
            OsList tuyaCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tuyaCameraInfoListColKey);
            for (TuyaCameraInfo tuyaCameraInfoListItem : tuyaCameraInfoListList) {
                // An item that was already inserted in this operation is linked by its cached key.
                // Otherwise it is inserted now and its new key is linked.
                Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                if (cacheItemIndextuyaCameraInfoList == null) {
                    cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insert(realm, tuyaCameraInfoListItem, cache);
                }
                tuyaCameraInfoListOsList.addRow(cacheItemIndextuyaCameraInfoList);
            }
        }

        return objKey;
    }

    /**
     * The batch version looks up the table and column info once for all objects. Objects already
     * in the cache are skipped, so an object that appears twice in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TuyaAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        TuyaAccountInfoColumnInfo columnInfo = (TuyaAccountInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaAccountInfo.class);
        TuyaAccountInfo object = null;
        while (objects.hasNext()) {
            object = (TuyaAccountInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same path only has its existing key recorded,
                        // so later links to it reuse that key.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$tuyaAccount = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaAccount();
                if (realmGet$tuyaAccount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, realmGet$tuyaAccount, false);
                }
                String realmGet$tuyaPassword = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaPassword();
                if (realmGet$tuyaPassword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, realmGet$tuyaPassword, false);
                }
                String realmGet$tuyaCountryCode = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaCountryCode();
                if (realmGet$tuyaCountryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, realmGet$tuyaCountryCode, false);
                }

                RealmList<TuyaCameraInfo> tuyaCameraInfoListList = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) object).realmGet$tuyaCameraInfoList();
                if (tuyaCameraInfoListList != null) {
                    OsList tuyaCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tuyaCameraInfoListColKey);
                    for (TuyaCameraInfo tuyaCameraInfoListItem : tuyaCameraInfoListList) {
                        Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                        if (cacheItemIndextuyaCameraInfoList == null) {
                            cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insert(realm, tuyaCameraInfoListItem, cache);
                        }
                        tuyaCameraInfoListOsList.addRow(cacheItemIndextuyaCameraInfoList);
                    }
                }
            }
        }
    }

    /**
     * Differs from insert in two ways: it writes an explicit null for null strings, and it
     * replaces the link list instead of appending to it. A new row is still created for every
     * object that is not already managed here.
     */
    public static long insertOrUpdate(Realm realm, TuyaAccountInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(TuyaAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        TuyaAccountInfoColumnInfo columnInfo = (TuyaAccountInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaAccountInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$tuyaAccount = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaAccount();
        if (realmGet$tuyaAccount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, realmGet$tuyaAccount, false);
        } else {
            // Writing null explicitly makes the column reflect the source even where it is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, false);
        }
        String realmGet$tuyaPassword = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaPassword();
        if (realmGet$tuyaPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, realmGet$tuyaPassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, false);
        }
        String realmGet$tuyaCountryCode = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaCountryCode();
        if (realmGet$tuyaCountryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, realmGet$tuyaCountryCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, false);
        }

        // The OsList wraps the list of the row that was just created, so it starts out empty.
        OsList tuyaCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tuyaCameraInfoListColKey);
        RealmList<TuyaCameraInfo> tuyaCameraInfoListList = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) object).realmGet$tuyaCameraInfoList();
        // Because the stored list starts out empty, the equal-length branch only runs for an empty
        // source list, and then it does nothing. A source with two items takes the other branch:
        // removeAll, then two addRow calls.
        if (tuyaCameraInfoListList != null && tuyaCameraInfoListList.size() == tuyaCameraInfoListOsList.size()) {
            // Equal lengths: overwrite the stored list element by element
            int objects = tuyaCameraInfoListList.size();
            for (int i = 0; i < objects; i++) {
                TuyaCameraInfo tuyaCameraInfoListItem = tuyaCameraInfoListList.get(i);
                Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                if (cacheItemIndextuyaCameraInfoList == null) {
                    // Items not yet seen are written recursively with insertOrUpdate, and the key
                    // that comes back is stored in that slot.
                    cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, tuyaCameraInfoListItem, cache);
                }
                tuyaCameraInfoListOsList.setRow(i, cacheItemIndextuyaCameraInfoList);
            }
        } else {
            // removeAll also covers a null source list, which is left as an empty stored list.
            tuyaCameraInfoListOsList.removeAll();
            if (tuyaCameraInfoListList != null) {
                for (TuyaCameraInfo tuyaCameraInfoListItem : tuyaCameraInfoListList) {
                    Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                    if (cacheItemIndextuyaCameraInfoList == null) {
                        cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, tuyaCameraInfoListItem, cache);
                    }
                    tuyaCameraInfoListOsList.addRow(cacheItemIndextuyaCameraInfoList);
                }
            }
        }

        return objKey;
    }

    /**
     * Applies the insertOrUpdate rules to each object from the iterator, sharing one table lookup
     * and one cache. Objects already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TuyaAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        TuyaAccountInfoColumnInfo columnInfo = (TuyaAccountInfoColumnInfo) realm.getSchema().getColumnInfo(TuyaAccountInfo.class);
        TuyaAccountInfo object = null;
        while (objects.hasNext()) {
            object = (TuyaAccountInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from this path only has its key recorded and does not
                        // get a new row.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$tuyaAccount = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaAccount();
                if (realmGet$tuyaAccount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, realmGet$tuyaAccount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tuyaAccountColKey, objKey, false);
                }
                String realmGet$tuyaPassword = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaPassword();
                if (realmGet$tuyaPassword != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, realmGet$tuyaPassword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tuyaPasswordColKey, objKey, false);
                }
                String realmGet$tuyaCountryCode = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface)object).realmGet$tuyaCountryCode();
                if (realmGet$tuyaCountryCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, realmGet$tuyaCountryCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tuyaCountryCodeColKey, objKey, false);
                }

                OsList tuyaCameraInfoListOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.tuyaCameraInfoListColKey);
                RealmList<TuyaCameraInfo> tuyaCameraInfoListList = ((com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) object).realmGet$tuyaCameraInfoList();
                // As in the single-object version, the freshly created row's list is empty, so any
                // non-empty source list is written by appending.
                if (tuyaCameraInfoListList != null && tuyaCameraInfoListList.size() == tuyaCameraInfoListOsList.size()) {
                    int objectsTuyaCameraInfoList = tuyaCameraInfoListList.size();
                    for (int i = 0; i < objectsTuyaCameraInfoList; i++) {
                        TuyaCameraInfo tuyaCameraInfoListItem = tuyaCameraInfoListList.get(i);
                        Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                        if (cacheItemIndextuyaCameraInfoList == null) {
                            cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, tuyaCameraInfoListItem, cache);
                        }
                        tuyaCameraInfoListOsList.setRow(i, cacheItemIndextuyaCameraInfoList);
                    }
                } else {
                    tuyaCameraInfoListOsList.removeAll();
                    if (tuyaCameraInfoListList != null) {
                        for (TuyaCameraInfo tuyaCameraInfoListItem : tuyaCameraInfoListList) {
                            Long cacheItemIndextuyaCameraInfoList = cache.get(tuyaCameraInfoListItem);
                            if (cacheItemIndextuyaCameraInfoList == null) {
                                cacheItemIndextuyaCameraInfoList = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.insertOrUpdate(realm, tuyaCameraInfoListItem, cache);
                            }
                            tuyaCameraInfoListOsList.addRow(cacheItemIndextuyaCameraInfoList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes a plain unmanaged copy of a managed object, following links down to maxDepth. For
     * example, with maxDepth 0 only the strings are copied and the list is set to null. With
     * maxDepth 1 the camera-info items are copied at depth 1, and their own links are cut there.
     */
    public static TuyaAccountInfo createDetachedCopy(TuyaAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null once the depth is past the limit or the source is null, so the list below
        // can end up holding null entries.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TuyaAccountInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TuyaAccountInfo();
            // The cache records the depth at which each source was first copied, and that depth
            // decides whether the copy is reused or filled again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already reaches at least as far as
                // this visit could, so it is returned unchanged.
                return (TuyaAccountInfo)cachedObject.object;
            }
            unmanagedObject = (TuyaAccountInfo)cachedObject.object;
            // A visit from nearer the root can follow links further down, so the existing copy is
            // refilled in place and its recorded depth lowered.
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$tuyaAccount(realmSource.realmGet$tuyaAccount());
        unmanagedCopy.realmSet$tuyaPassword(realmSource.realmGet$tuyaPassword());
        unmanagedCopy.realmSet$tuyaCountryCode(realmSource.realmGet$tuyaCountryCode());

        // Deep copy of tuyaCameraInfoList
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null instead of an empty list, which marks
            // that the links were not followed.
            unmanagedCopy.realmSet$tuyaCameraInfoList(null);
        } else {
            RealmList<TuyaCameraInfo> managedtuyaCameraInfoListList = realmSource.realmGet$tuyaCameraInfoList();
            RealmList<TuyaCameraInfo> unmanagedtuyaCameraInfoListList = new RealmList<TuyaCameraInfo>();
            // The new list is attached before it is filled. Since it is the same list object, the
            // items added below appear in the copy.
            unmanagedCopy.realmSet$tuyaCameraInfoList(unmanagedtuyaCameraInfoListList);
            int nextDepth = currentDepth + 1;
            // The camera-info copier gets the next depth and the shared cache, so shared or cyclic
            // items are copied only once at each depth.
            int size = managedtuyaCameraInfoListList.size();
            for (int i = 0; i < size; i++) {
                TuyaCameraInfo item = com_cydenex_viewmodel_models_TuyaCameraInfoRealmProxy.createDetachedCopy(managedtuyaCameraInfoListList.get(i), nextDepth, maxDepth, cache);
                unmanagedtuyaCameraInfoListList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or closed Realm gives a fixed text instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each property is shown as {name:value} with null spelled out. The list is shown by size
        // only, for example RealmList<TuyaCameraInfo>[2].
        StringBuilder stringBuilder = new StringBuilder("TuyaAccountInfo = proxy[");
        stringBuilder.append("{tuyaAccount:");
        stringBuilder.append(realmGet$tuyaAccount() != null ? realmGet$tuyaAccount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tuyaPassword:");
        stringBuilder.append(realmGet$tuyaPassword() != null ? realmGet$tuyaPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tuyaCountryCode:");
        stringBuilder.append(realmGet$tuyaCountryCode() != null ? realmGet$tuyaCountryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tuyaCameraInfoList:");
        stringBuilder.append("RealmList<TuyaCameraInfo>[").append(realmGet$tuyaCameraInfoList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the row and Realm link that the static helpers read to get object keys and to
        // compare Realm paths.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity comes from the Realm path, the table name and the row key, not from field
        // values, so editing a field does not change the hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its two halves. For example, key 5 gives 5
        // and key 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only this exact proxy class can compare equal, so a plain unmanaged model object never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy aTuyaAccountInfo = (com_cydenex_viewmodel_models_TuyaAccountInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aTuyaAccountInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live object of the same row are treated as different.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different Realm versions are unequal even when they share a row. Version
        // is not part of hashCode, which is allowed because equal objects still hash alike.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTuyaAccountInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Once the realm and table match, the row key decides equality.
        if (proxyState.getRow$realm().getObjectKey() != aTuyaAccountInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    public static String getSimpleClassName() {
        // Returns the same model name under which the schema is registered.
        return "TuyaAccountInfo";
    }

    public static final class ClassNameHelper {
        /**
         * Holds the table's class name as a constant, and it has to match the name used in
         * createExpectedObjectSchemaInfo.
         */
        public static final String INTERNAL_CLASS_NAME = "TuyaAccountInfo";
    }
}
