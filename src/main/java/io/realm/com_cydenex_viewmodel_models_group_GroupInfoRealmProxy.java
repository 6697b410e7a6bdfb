/*
 * Backs a GroupInfo model with one row of a Realm table. It resolves column keys from the schema,
 * provides row-backed getters and setters, and offers static helpers that create, copy, insert and
 * detach GroupInfo objects. Every accessor goes through proxyState, which
 * realm$injectObjectContext fills from the thread-local object context that newProxyInstance
 * prepares just before construction. Scalar fields map to integer, string, binary and boolean
 * columns, while devices is a link list to DeviceInfo rows whose RealmList is built lazily and
 * cached per proxy. The copy, insert and insertOrUpdate paths pass one cache map through their
 * recursive DeviceInfo calls, so an object met twice maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;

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
 * Every realmGet$ and realmSet$ override here reads or writes the row held by proxyState rather
 * than any field declared in GroupInfo, so an instance is only usable once it is bound to a row.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_group_GroupInfoRealmProxy extends GroupInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface {

    /**
     * Holds the native column key of each persisted GroupInfo property, resolved once by name;
     * every accessor and static helper addresses the row through these keys rather than by column
     * name.
     */
    static final class GroupInfoColumnInfo extends ColumnInfo {
        long group_idColKey;
        long indexColKey;
        long room_nameColKey;
        long cam_idColKey;
        long temp_node_idColKey;
        long humi_node_idColKey;
        long lux_node_idColKey;
        long reservedColKey;
        long num_nodesColKey;
        long node_idColKey;
        long room_countColKey;
        long device_onColKey;
        long devicesColKey;

        GroupInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base for thirteen columns, the same count registered below and declared in
            // createExpectedObjectSchemaInfo.
            super(13);
            // Looks up the schema entry under the internal name GroupInfo, the name
            // getSimpleClassName also returns; each following call resolves one property's key by
            // its name within that entry.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupInfo");
            this.group_idColKey = addColumnDetails("group_id", "group_id", objectSchemaInfo);
            this.indexColKey = addColumnDetails("index", "index", objectSchemaInfo);
            this.room_nameColKey = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cam_idColKey = addColumnDetails("cam_id", "cam_id", objectSchemaInfo);
            this.temp_node_idColKey = addColumnDetails("temp_node_id", "temp_node_id", objectSchemaInfo);
            this.humi_node_idColKey = addColumnDetails("humi_node_id", "humi_node_id", objectSchemaInfo);
            this.lux_node_idColKey = addColumnDetails("lux_node_id", "lux_node_id", objectSchemaInfo);
            this.reservedColKey = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.num_nodesColKey = addColumnDetails("num_nodes", "num_nodes", objectSchemaInfo);
            this.node_idColKey = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.room_countColKey = addColumnDetails("room_count", "room_count", objectSchemaInfo);
            this.device_onColKey = addColumnDetails("device_on", "device_on", objectSchemaInfo);
            this.devicesColKey = addColumnDetails("devices", "devices", objectSchemaInfo);
        }

        /**
         * The base constructor copies the details it knows about with the requested mutability,
         * and copy(src, this) then transfers the thirteen key fields declared in this subclass.
         */
        GroupInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupInfoColumnInfo src = (GroupInfoColumnInfo) rawSrc;
            final GroupInfoColumnInfo dst = (GroupInfoColumnInfo) rawDst;
            dst.group_idColKey = src.group_idColKey;
            dst.indexColKey = src.indexColKey;
            dst.room_nameColKey = src.room_nameColKey;
            dst.cam_idColKey = src.cam_idColKey;
            dst.temp_node_idColKey = src.temp_node_idColKey;
            dst.humi_node_idColKey = src.humi_node_idColKey;
            dst.lux_node_idColKey = src.lux_node_idColKey;
            dst.reservedColKey = src.reservedColKey;
            dst.num_nodesColKey = src.num_nodesColKey;
            dst.node_idColKey = src.node_idColKey;
            dst.room_countColKey = src.room_countColKey;
            dst.device_onColKey = src.device_onColKey;
            dst.devicesColKey = src.devicesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance on
     * every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, so every
     * accessor and equals or hashCode depends on that call having happened first.
     */
    private GroupInfoColumnInfo columnInfo;
    private ProxyState<GroupInfo> proxyState;
    /**
     * Created on the first realmGet$devices call and reused afterwards; it wraps the row's link
     * list, so it reflects the stored links rather than holding its own copies.
     */
    private RealmList<DeviceInfo> devicesRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run by this
     * point; marking construction finished moves every setter from the default-value path onto the
     * checked row path.
     */
    com_cydenex_viewmodel_models_group_GroupInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once initialised, so repeated calls keep the first realm, row and column
        // info.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance fills with realm, row, column info,
        // default-value policy and excluded fields; its contents are only meaningful between that
        // set call and the matching clear.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (GroupInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<GroupInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and exclude list are stored so the setters can decide, during
        // construction, whether an initialiser's write reaches the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$group_id() {
        // The realm is checked before the row is read, so use of a closed or otherwise unusable
        // Realm fails here instead of inside the native row access.
        proxyState.getRealm$realm().checkIfValid();
        // The column holds 64-bit values and the cast keeps only the low 32 bits: a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.group_idColKey);
    }

    @Override
    public void realmSet$group_id(int value) {
        // Two write paths: while construction is still in progress the value goes through the
        // table as a default, and afterwards it goes through the row after a validity check.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets acceptDefaultValue to false, so field initialisers that call
            // setters while such a proxy is built are dropped instead of overwriting the stored
            // row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // The row is addressed by column key and object key through its table, and the
            // trailing true marks the written value as a default rather than an ordinary write.
            row$realm.getTable().setLong(columnInfo.group_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Outside construction the write lands directly on the bound row; a write transaction
            // on that Realm is expected to be open.
            proxyState.getRow$realm().setLong(columnInfo.group_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        // Same 64-to-32-bit narrowing as realmGet$group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexColKey);
    }

    @Override
    public void realmSet$index(int value) {
        // Same construction-time default handling as realmSet$group_id.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.indexColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.indexColKey, value);
        }
    }

    @Override
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null; this string column is declared optional in the
        // expected schema.
        return proxyState.getRow$realm().getString(columnInfo.room_nameColKey);
    }

    @Override
    public void realmSet$room_name(String value) {
        // Follows the two write paths of the integer setters, with an extra null branch on each
        // side.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // A null value is stored as an explicit null rather than a string, and the method
            // returns before the string write so the column is written once.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.room_nameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.room_nameColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.room_nameColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.room_nameColKey, value);
        }
    }

    @Override
    public String realmGet$cam_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns null when the column holds null, the same as room_name.
        return proxyState.getRow$realm().getString(columnInfo.cam_idColKey);
    }

    @Override
    public void realmSet$cam_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Null is written as an explicit null on the construction path, mirroring
            // realmSet$room_name.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.cam_idColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.cam_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction a null is stored with setNull and the string write is skipped.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.cam_idColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.cam_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$temp_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.temp_node_idColKey);
    }

    @Override
    public void realmSet$temp_node_id(int value) {
        // Default writes are accepted only when the context allowed them, as with the other
        // integer setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.temp_node_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.temp_node_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$humi_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_node_idColKey);
    }

    @Override
    public void realmSet$humi_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.humi_node_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.humi_node_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$lux_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_node_idColKey);
    }

    @Override
    public void realmSet$lux_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.lux_node_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lux_node_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedColKey);
    }

    @Override
    public void realmSet$reserved(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.reservedColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.reservedColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$num_nodes() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id; the value read is whatever was
        // stored, with no check against the devices list size.
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_nodesColKey);
    }

    @Override
    public void realmSet$num_nodes(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.num_nodesColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.num_nodesColKey, value);
        }
    }

    @Override
    public byte[] realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored bytes, or null when the nullable binary column holds null.
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.node_idColKey);
    }

    @Override
    public void realmSet$node_id(byte[] value) {
        // A null array clears the column with setNull on either path instead of storing an empty
        // byte array.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.node_idColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBinaryByteArray(columnInfo.node_idColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.node_idColKey);
                return;
            }
            proxyState.getRow$realm().setBinaryByteArray(columnInfo.node_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$room_count() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column the same way as group_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_countColKey);
    }

    @Override
    public void realmSet$room_count(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.room_countColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.room_countColKey, value);
        }
    }

    @Override
    public boolean realmGet$device_on() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads the boolean column directly; the column is declared non-nullable, so there is no
        // null case to handle.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.device_onColKey);
    }

    @Override
    public void realmSet$device_on(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.device_onColKey, row$realm.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.device_onColKey, value);
        }
    }

    @Override
    public RealmList<DeviceInfo> realmGet$devices() {
        // The validity check runs even when the cached list is returned, so a closed Realm still
        // fails on every call.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (devicesRealmList != null) {
            return devicesRealmList;
        } else {
            // getModelList binds to this row's link-list column, and wrapping it in a RealmList of
            // DeviceInfo lets callers add, remove and read links through the ordinary list
            // interface.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.devicesColKey);
            devicesRealmList = new RealmList<DeviceInfo>(DeviceInfo.class, osList, proxyState.getRealm$realm());
            return devicesRealmList;
        }
    }

    @Override
    public void realmSet$devices(RealmList<DeviceInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts devices on the exclude list when its JSON carries
            // that key, so a list from a field initialiser is not stored before the JSON list is
            // applied.
            if (proxyState.getExcludeFields$realm().contains("devices")) {
                return;
            }
            // A managed list is used as is; for an unmanaged one, nulls and managed items are kept
            // while each unmanaged DeviceInfo is copied into this Realm and replaced by its
            // managed copy.
            if (value != null && !value.isManaged()) {
                // copyToRealm needs a Realm, so the construction path casts the stored BaseRealm
                // to that type.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DeviceInfo> original = value;
                value = new RealmList<DeviceInfo>();
                for (DeviceInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here, so the list column is always written through the row's OsList
        // whatever the construction state was.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.devicesColKey);
        // A null value counts as size zero, so null clears a non-empty list and leaves an already
        // empty one untouched.
        int objects = (value == null) ? 0 : value.size();
        // With 3 stored links and 3 new items each slot i is overwritten with setRow; with 3
        // stored and 2 new, every link is removed and the two new ones are appended.
        if (objects == osList.size()) {
            // Same size: overwrite each row in place.
            if (value != null) {
                for (int i = 0; i < objects; i++) {
                    DeviceInfo linkedObject = value.get(i);
                    // Each element is validated before it is cast to RealmObjectProxy and its row
                    // key is read, so elements reaching this loop are expected to be managed
                    // objects of this Realm.
                    proxyState.checkValidObject(linkedObject);
                    // Only the linked object's key is written into the slot; the DeviceInfo row
                    // itself is left unchanged.
                    osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
                }
            }
        } else {
            // Remove all of the old objects and add the new ones.
            osList.removeAll();
            // After removeAll, a null value ends with the list empty.
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                DeviceInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Items are appended in the order of value, so list position i holds the link to
                // value.get(i).
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the schema this proxy expects: class GroupInfo with 13 persisted properties and
        // no computed ones. The last flag of each scalar is true for the int and boolean columns
        // and false for the two strings and node_id, matching which fields the JSON readers accept
        // as null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "GroupInfo", false, 13, 0);
        builder.addPersistedProperty(NO_ALIAS, "group_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "cam_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "temp_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "humi_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "lux_node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reserved", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "num_nodes", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "node_id", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "room_count", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "device_on", RealmFieldType.BOOLEAN, false, false, true);
        // devices is declared as a list of links to the DeviceInfo class instead of a scalar
        // column, which is why it gets a key but no scalar type.
        builder.addPersistedLinkProperty(NO_ALIAS, "devices", RealmFieldType.LIST, "DeviceInfo");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema; the result is what the accessors and
     * static helpers later use as columnInfo.
     */
    public static GroupInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupInfoColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed GroupInfo and fills it from the keys present in json; absent keys
     * leave whatever value creation gave the row. A null for any int or boolean field throws
     * IllegalArgumentException after the object has already been created, while nulls for the
     * strings and node_id store null.
     */
    public static GroupInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because devices is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("devices")) {
            excludeFields.add("devices");
        }
        // The true argument lets construction-time defaults be written, except for any field named
        // in excludeFields.
        GroupInfo obj = realm.createObjectInternal(GroupInfo.class, true, excludeFields);

        // Setters are called through the interface so that every write goes through the managed
        // proxy's row-backed implementation.
        final com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) obj;
        if (json.has("group_id")) {
            if (json.isNull("group_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'group_id' to null.");
            } else {
                // org.json's getInt coerces numbers and numeric strings, so 7.9 becomes 7 and "12"
                // becomes 12; a value it cannot coerce raises JSONException.
                objProxy.realmSet$group_id((int) json.getInt("group_id"));
            }
        }
        if (json.has("index")) {
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                objProxy.realmSet$room_name(null);
            } else {
                // getString also converts non-string values to their text form, so a JSON number
                // here is stored as its string.
                objProxy.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cam_id")) {
            if (json.isNull("cam_id")) {
                objProxy.realmSet$cam_id(null);
            } else {
                objProxy.realmSet$cam_id((String) json.getString("cam_id"));
            }
        }
        if (json.has("temp_node_id")) {
            if (json.isNull("temp_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
            } else {
                objProxy.realmSet$temp_node_id((int) json.getInt("temp_node_id"));
            }
        }
        if (json.has("humi_node_id")) {
            if (json.isNull("humi_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
            } else {
                objProxy.realmSet$humi_node_id((int) json.getInt("humi_node_id"));
            }
        }
        if (json.has("lux_node_id")) {
            if (json.isNull("lux_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
            } else {
                objProxy.realmSet$lux_node_id((int) json.getInt("lux_node_id"));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            } else {
                objProxy.realmSet$reserved((int) json.getInt("reserved"));
            }
        }
        if (json.has("num_nodes")) {
            if (json.isNull("num_nodes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
            } else {
                objProxy.realmSet$num_nodes((int) json.getInt("num_nodes"));
            }
        }
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                objProxy.realmSet$node_id(null);
            } else {
                // node_id arrives as a JSON string and is turned into the stored bytes by
                // JsonUtils.stringToBytes.
                objProxy.realmSet$node_id((byte[]) JsonUtils.stringToBytes(json.getString("node_id")));
            }
        }
        if (json.has("room_count")) {
            if (json.isNull("room_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
            } else {
                objProxy.realmSet$room_count((int) json.getInt("room_count"));
            }
        }
        if (json.has("device_on")) {
            if (json.isNull("device_on")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_on' to null.");
            } else {
                // org.json's getBoolean accepts a JSON boolean or the strings true and false in
                // any letter case; anything else raises JSONException.
                objProxy.realmSet$device_on((boolean) json.getBoolean("device_on"));
            }
        }
        if (json.has("devices")) {
            if (json.isNull("devices")) {
                // An explicit JSON null removes every existing link, because realmSet$devices
                // treats null as an empty list.
                objProxy.realmSet$devices(null);
            } else {
                // Existing links are cleared first, so the JSON array replaces the list instead of
                // extending it.
                objProxy.realmGet$devices().clear();
                JSONArray array = json.getJSONArray("devices");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each array element must be a JSON object; it becomes a DeviceInfo through
                    // the DeviceInfo proxy, and update is passed on unchanged since it is not used
                    // for GroupInfo itself.
                    DeviceInfo devicesItem = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    // The getter is called on every iteration but returns the cached list, so all
                    // devices go into one RealmList.
                    objProxy.realmGet$devices().add(devicesItem);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupInfo createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        GroupInfo obj = new GroupInfo();
        // obj is a plain GroupInfo, so these setters act on the unmanaged object rather than on
        // any row until copyToRealm runs.
        final com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (false) {
            } else if (  name.equals("group_id") ) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, leaving the reader just past
                    // that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'group_id' to null.");
                } else {
                    // nextInt fails with an exception if the token is not a number that fits in an
                    // int.
                    objProxy.realmSet$group_id((int) reader.nextInt());
                }
            } else if (  name.equals("index") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                } else {
                    objProxy.realmSet$index((int) reader.nextInt());
                }
            } else if (  name.equals("room_name") ) {
                // A non-null token is read as a string, and a JSON null stores null since
                // room_name is optional.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$room_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$room_name(null);
                }
            } else if (  name.equals("cam_id") ) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cam_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cam_id(null);
                }
            } else if (  name.equals("temp_node_id") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
                } else {
                    objProxy.realmSet$temp_node_id((int) reader.nextInt());
                }
            } else if (  name.equals("humi_node_id") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
                } else {
                    objProxy.realmSet$humi_node_id((int) reader.nextInt());
                }
            } else if (  name.equals("lux_node_id") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
                } else {
                    objProxy.realmSet$lux_node_id((int) reader.nextInt());
                }
            } else if (  name.equals("reserved") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
                } else {
                    objProxy.realmSet$reserved((int) reader.nextInt());
                }
            } else if (  name.equals("num_nodes") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
                } else {
                    objProxy.realmSet$num_nodes((int) reader.nextInt());
                }
            } else if (  name.equals("node_id") ) {
                // node_id is read as a string and converted to bytes by JsonUtils.stringToBytes,
                // as in the JSONObject reader.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$node_id(JsonUtils.stringToBytes(reader.nextString()));
                } else {
                    reader.skipValue();
                    objProxy.realmSet$node_id(null);
                }
            } else if (  name.equals("room_count") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
                } else {
                    objProxy.realmSet$room_count((int) reader.nextInt());
                }
            } else if (  name.equals("device_on") ) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'device_on' to null.");
                } else {
                    objProxy.realmSet$device_on((boolean) reader.nextBoolean());
                }
            } else if (  name.equals("devices") ) {
                // A JSON null leaves devices null on the unmanaged object, so copyToRealm later
                // has no list to copy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$devices(null);
                } else {
                    // A fresh unmanaged list is attached first, then each array element is read by
                    // the DeviceInfo proxy and appended through the getter.
                    objProxy.realmSet$devices(new RealmList<DeviceInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$devices().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their whole value skipped, so extra JSON properties are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes the unmanaged GroupInfo and its device list into rows and returns the
        // managed object, which is what callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to an existing row by staging realm, row and column info in the
     * thread-local context, which realm$injectObjectContext reads during construction.
     */
    static com_cydenex_viewmodel_models_group_GroupInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the realm's schema, not from a caller, and the empty exclude list
        // means no field is singled out.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy obj = new com_cydenex_viewmodel_models_group_GroupInfoRealmProxy();
        // Clearing right after construction keeps this realm and row from being picked up by a
        // later proxy built on the same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed GroupInfo for object: the same object if it already belongs to a Realm at
     * this path, a cached copy if this call tree has already copied it, and otherwise a fresh
     * copy. A frozen object skips the first check and is always copied or taken from the cache.
     */
    public static GroupInfo copyOrUpdate(Realm realm, GroupInfoColumnInfo columnInfo, GroupInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects managed by a Realm on another thread are rejected with
                // IllegalArgumentException before any row is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object already lives in this Realm, so it is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so a GroupInfo met again in the same call tree
        // reuses its first copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GroupInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new GroupInfo row from the current values of newObject and returns its proxy. No
     * existing row is looked up, so each call that reaches the builder adds a row; update and
     * flags are only passed on to nested DeviceInfo copies and the builder.
     */
    public static GroupInfo copy(Realm realm, GroupInfoColumnInfo columnInfo, GroupInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupInfo) cachedRealmObject;
        }

        // The source is read through the interface, so it may be unmanaged or managed by another
        // Realm.
        final com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.group_idColKey, realmObjectSource.realmGet$group_id());
        builder.addInteger(columnInfo.indexColKey, realmObjectSource.realmGet$index());
        // Null strings and a null node_id are handed to the builder as they are, since those
        // columns are nullable.
        builder.addString(columnInfo.room_nameColKey, realmObjectSource.realmGet$room_name());
        builder.addString(columnInfo.cam_idColKey, realmObjectSource.realmGet$cam_id());
        builder.addInteger(columnInfo.temp_node_idColKey, realmObjectSource.realmGet$temp_node_id());
        builder.addInteger(columnInfo.humi_node_idColKey, realmObjectSource.realmGet$humi_node_id());
        builder.addInteger(columnInfo.lux_node_idColKey, realmObjectSource.realmGet$lux_node_id());
        builder.addInteger(columnInfo.reservedColKey, realmObjectSource.realmGet$reserved());
        builder.addInteger(columnInfo.num_nodesColKey, realmObjectSource.realmGet$num_nodes());
        builder.addByteArray(columnInfo.node_idColKey, realmObjectSource.realmGet$node_id());
        builder.addInteger(columnInfo.room_countColKey, realmObjectSource.realmGet$room_count());
        builder.addBoolean(columnInfo.device_onColKey, realmObjectSource.realmGet$device_on());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The proxy is registered under the source object before any DeviceInfo is visited, so a
        // nested copy that reaches newObject again returns realmObjectCopy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list

        RealmList<DeviceInfo> devicesList = realmObjectSource.realmGet$devices();
        // A null source list leaves the new row's list as created; otherwise it is cleared and
        // rebuilt in the source's order.
        if (devicesList != null) {
            RealmList<DeviceInfo> devicesRealmList = realmObjectCopy.realmGet$devices();
            devicesRealmList.clear();
            for (int i = 0; i < devicesList.size(); i++) {
                DeviceInfo devicesItem = devicesList.get(i);
                // A DeviceInfo already in the cache is linked directly, so one source item listed
                // twice yields two links to one row rather than two rows.
                DeviceInfo cachedDeviceInfo = (DeviceInfo) cache.get(devicesItem);
                if (cachedDeviceInfo != null) {
                    devicesRealmList.add(cachedDeviceInfo);
                } else {
                    // Uncached items go through DeviceInfo's copyOrUpdate with the same cache,
                    // update and flags, so copies made there are visible to the rest of this call
                    // tree.
                    devicesRealmList.add(com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.DeviceInfoColumnInfo) realm.getSchema().getColumnInfo(DeviceInfo.class), devicesItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object into a new row through native setters without building a proxy, and returns
     * the new row's key. An object already managed by a Realm at this path returns its existing
     * key; a frozen object skips that check and is inserted.
     */
    public static long insert(Realm realm, GroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's schema for every call, since no column info is passed
        // in.
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        // The key is cached before any field or link is written, so a recursive DeviceInfo insert
        // that meets this object again resolves to this row.
        cache.put(object, rowIndex);
        // The trailing false marks an ordinary write rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.group_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$group_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$index(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_name();
        // A null string is skipped, leaving the fresh row's initial value in the column;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, rowIndex, realmGet$cam_id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$num_nodes(), false);
        byte[] realmGet$node_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$node_id();
        // A null node_id is skipped in the same way as the null strings above.
        if (realmGet$node_id != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idColKey, rowIndex, realmGet$node_id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_count(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$device_on(), false);

        RealmList<DeviceInfo> devicesList = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) object).realmGet$devices();
        // A null list writes no links; otherwise each item is linked in list order, by its cached
        // key or after inserting it first.
        if (devicesList != null) {
            // The OsList is bound through an unchecked row on the just-created key, which exists
            // because OsObject.createRow returned it.
            OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesColKey);
            for (DeviceInfo devicesItem : devicesList) {
                Long cacheItemIndexdevices = cache.get(devicesItem);
                if (cacheItemIndexdevices == null) {
                    // The nested insert shares the cache, so a device listed twice, or reached
                    // from several groups in one call, is inserted only once.
                    cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, devicesItem, cache);
                }
                devicesOsList.addRow(cacheItemIndexdevices);
            }
        }
        return rowIndex;
    }

    /**
     * Runs the single insert's steps for every object from the iterator, sharing one table handle
     * and column info across the batch; nothing is returned, so callers read the keys from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        GroupInfo object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields anything other than a
            // GroupInfo.
            object = (GroupInfo) objects.next();
            // Skipping cached objects means a GroupInfo listed twice, or already inserted as a
            // nested link, gets only one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm only records its existing key, so later
                    // links in the batch can point at it.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.group_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$group_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$index(), false);
            String realmGet$room_name = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
            }
            String realmGet$cam_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$cam_id();
            if (realmGet$cam_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, rowIndex, realmGet$cam_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$temp_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$humi_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$lux_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$num_nodes(), false);
            byte[] realmGet$node_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$node_id();
            if (realmGet$node_id != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idColKey, rowIndex, realmGet$node_id, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_count(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$device_on(), false);

            RealmList<DeviceInfo> devicesList = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) object).realmGet$devices();
            if (devicesList != null) {
                OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesColKey);
                for (DeviceInfo devicesItem : devicesList) {
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insert(realm, devicesItem, cache);
                    }
                    devicesOsList.addRow(cacheItemIndexdevices);
                }
            }
        }
    }

    /**
     * Like insert, but every nullable column is written with null included, and the devices list
     * is reconciled against the row's current list. There is no lookup of an existing row, so an
     * object not yet managed here still gets a new row from OsObject.createRow.
     */
    public static long insertOrUpdate(Realm realm, GroupInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before any link is written, for the same reason as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.group_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$group_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$index(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
        } else {
            // An explicit null is written, so the column's final value never depends on what the
            // new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, rowIndex, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, rowIndex, realmGet$cam_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cam_idColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$num_nodes(), false);
        byte[] realmGet$node_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$node_id();
        if (realmGet$node_id != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idColKey, rowIndex, realmGet$node_id, false);
        } else {
            // A null node_id is likewise written as an explicit null.
            Table.nativeSetNull(tableNativePtr, columnInfo.node_idColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_count(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$device_on(), false);

        // The OsList is opened before the branch so that its current size can choose between
        // writes in place and a full rebuild.
        OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesColKey);
        RealmList<DeviceInfo> devicesList = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) object).realmGet$devices();
        // With 2 current links and 2 items, slots 0 and 1 are overwritten; with a null list or any
        // size difference every link is removed, and only a non-null list is re-added, so null
        // ends empty.
        if (devicesList != null && devicesList.size() == devicesOsList.size()) {
            // For lists of equal length, set each element in place.
            int objects = devicesList.size();
            for (int i = 0; i < objects; i++) {
                DeviceInfo devicesItem = devicesList.get(i);
                Long cacheItemIndexdevices = cache.get(devicesItem);
                if (cacheItemIndexdevices == null) {
                    // Uncached items are written by DeviceInfo's insertOrUpdate with the shared
                    // cache.
                    cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                }
                devicesOsList.setRow(i, cacheItemIndexdevices);
            }
        } else {
            devicesOsList.removeAll();
            if (devicesList != null) {
                for (DeviceInfo devicesItem : devicesList) {
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    devicesOsList.addRow(cacheItemIndexdevices);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the single insertOrUpdate steps to each object from the iterator, with the same skip
     * of cached objects and key-only recording for objects already managed here.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GroupInfo.class);
        long tableNativePtr = table.getNativePtr();
        GroupInfoColumnInfo columnInfo = (GroupInfoColumnInfo) realm.getSchema().getColumnInfo(GroupInfo.class);
        GroupInfo object = null;
        while (objects.hasNext()) {
            object = (GroupInfo) objects.next();
            // A GroupInfo already written earlier in this batch, or reached as a nested link, is
            // not written twice.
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
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.group_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$group_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$index(), false);
            String realmGet$room_name = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, rowIndex, realmGet$room_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, rowIndex, false);
            }
            String realmGet$cam_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$cam_id();
            if (realmGet$cam_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, rowIndex, realmGet$cam_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cam_idColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$temp_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$humi_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$lux_node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$reserved(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$num_nodes(), false);
            byte[] realmGet$node_id = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$node_id();
            if (realmGet$node_id != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.node_idColKey, rowIndex, realmGet$node_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.node_idColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$room_count(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.device_onColKey, rowIndex, ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface)object).realmGet$device_on(), false);

            OsList devicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.devicesColKey);
            RealmList<DeviceInfo> devicesList = ((com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) object).realmGet$devices();
            // Same reconciliation as the single insertOrUpdate: equal sizes overwrite in place,
            // anything else rebuilds the list.
            if (devicesList != null && devicesList.size() == devicesOsList.size()) {
                // For lists of equal length, set each element in place.
                int objectCount = devicesList.size();
                for (int i = 0; i < objectCount; i++) {
                    DeviceInfo devicesItem = devicesList.get(i);
                    Long cacheItemIndexdevices = cache.get(devicesItem);
                    if (cacheItemIndexdevices == null) {
                        cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                    }
                    devicesOsList.setRow(i, cacheItemIndexdevices);
                }
            } else {
                devicesOsList.removeAll();
                if (devicesList != null) {
                    for (DeviceInfo devicesItem : devicesList) {
                        Long cacheItemIndexdevices = cache.get(devicesItem);
                        if (cacheItemIndexdevices == null) {
                            cacheItemIndexdevices = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.insertOrUpdate(realm, devicesItem, cache);
                        }
                        devicesOsList.addRow(cacheItemIndexdevices);
                    }
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy of realmObject that copies links down to maxDepth levels. The
     * cache maps each managed object to its unmanaged copy and the shallowest depth at which it
     * was copied, so shared and circular references resolve to one instance.
     */
    public static GroupInfo createDetachedCopy(GroupInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, the result is null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupInfo();
            // The shallowest depth seen so far is stored with the copy so that a later, shallower
            // visit can extend it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // If this GroupInfo was first copied at depth 2 and is met again at depth 1, the
                // same instance is refilled with minDepth 1 so its devices can go one level
                // deeper; at depth 2 or more the cached copy is returned unchanged.
                return (GroupInfo) cachedObject.object;
            }
            unmanagedObject = (GroupInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of group_id
        unmanagedCopy.realmSet$group_id(realmSource.realmGet$group_id());
        // Deep copy of index
        unmanagedCopy.realmSet$index(realmSource.realmGet$index());
        // Deep copy of room_name
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        // Deep copy of cam_id
        unmanagedCopy.realmSet$cam_id(realmSource.realmGet$cam_id());
        // Deep copy of temp_node_id
        unmanagedCopy.realmSet$temp_node_id(realmSource.realmGet$temp_node_id());
        // Deep copy of humi_node_id
        unmanagedCopy.realmSet$humi_node_id(realmSource.realmGet$humi_node_id());
        // Deep copy of lux_node_id
        unmanagedCopy.realmSet$lux_node_id(realmSource.realmGet$lux_node_id());
        // Deep copy of reserved
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());
        // Deep copy of num_nodes
        unmanagedCopy.realmSet$num_nodes(realmSource.realmGet$num_nodes());
        // Deep copy of node_id
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());
        // Deep copy of room_count
        unmanagedCopy.realmSet$room_count(realmSource.realmGet$room_count());
        // Deep copy of device_on
        unmanagedCopy.realmSet$device_on(realmSource.realmGet$device_on());

        // Deep copy of devices
        if (currentDepth == maxDepth) {
            // At the depth limit devices is set to null rather than an empty list, so a copy made
            // with maxDepth 0 has no list at all.
            unmanagedCopy.realmSet$devices(null);
        } else {
            RealmList<DeviceInfo> managedlistValue = realmSource.realmGet$devices();
            // A fresh list replaces any earlier one, which matters when a cached instance is
            // refilled at a shallower depth.
            RealmList<DeviceInfo> unmanagedlistValue = new RealmList<DeviceInfo>();
            unmanagedCopy.realmSet$devices(unmanagedlistValue);
            int nextDepth = currentDepth + 1;
            int size = managedlistValue.size();
            for (int i = 0; i < size; i++) {
                // Each DeviceInfo is detached one level deeper using the same cache as this call.
                DeviceInfo item = com_cydenex_viewmodel_models_device_DeviceInfoRealmProxy.createDetachedCopy(managedlistValue.get(i), nextDepth, maxDepth, cache);
                unmanagedlistValue.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("cast")

    public String toString() {
        // Checked first so that a deleted object or one from a closed Realm prints a fixed marker
        // instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like GroupInfo =
        // proxy[{group_id:5},{index:0},{room_name:null},...,{devices:RealmList<DeviceInfo>[2]}],
        // with each field in its own braces.
        StringBuilder stringBuilder = new StringBuilder("GroupInfo = proxy[");
        stringBuilder.append("{group_id:");
        stringBuilder.append(realmGet$group_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        // A null room_name prints as the text null instead of failing.
        stringBuilder.append(realmGet$room_name() != null ? realmGet$room_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cam_id:");
        stringBuilder.append(realmGet$cam_id() != null ? realmGet$cam_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp_node_id:");
        stringBuilder.append(realmGet$temp_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humi_node_id:");
        stringBuilder.append(realmGet$humi_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lux_node_id:");
        stringBuilder.append(realmGet$lux_node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved:");
        stringBuilder.append(realmGet$reserved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{num_nodes:");
        stringBuilder.append(realmGet$num_nodes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_id:");
        // Only the byte count is printed, for example binary(8), never the bytes themselves.
        stringBuilder.append(realmGet$node_id() != null ? "binary(" + realmGet$node_id().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_count:");
        stringBuilder.append(realmGet$room_count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{device_on:");
        stringBuilder.append(realmGet$device_on());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devices:");
        // Only the list size is printed, so the linked DeviceInfo objects are not read.
        stringBuilder.append("RealmList<DeviceInfo>[").append(realmGet$devices().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state injected at construction; other proxies read it to get this object's
        // realm and row key.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Combines realm path, table name and object key with the usual 17 and 31 multipliers;
        // equals compares all three and more, so equal proxies always hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded by XOR of its halves: key 5 adds 5, and key 4294967297 adds 0
        // because its high and low halves are both 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a proxy never equals an unmanaged GroupInfo, even one with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_group_GroupInfoRealmProxy aGroupInfo = (com_cydenex_viewmodel_models_group_GroupInfoRealmProxy)o;

        final BaseRealm otherRealm = proxyState.getRealm$realm();
        final BaseRealm thisRealm = aGroupInfo.proxyState.getRealm$realm();
        final String path1 = otherRealm.getPath();
        final String path2 = thisRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Proxies of the same row differ if one is frozen and the other is not, or if their Realms
        // sit at different versions.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Matching path, table and object key means both proxies point at the same stored row.
        if (proxyState.getRow$realm().getObjectKey() != aGroupInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the same internal name used for the schema lookup in GroupInfoColumnInfo.
     */
    public static String getSimpleClassName() {
        return "GroupInfo";
    }

    public static final class ClassNameHelper {
        /**
         * Exposes the internal name GroupInfo as a compile-time constant, identical to what
         * getSimpleClassName returns.
         */
        public static final String INTERNAL_CLASS_NAME = "GroupInfo";
    }

}
