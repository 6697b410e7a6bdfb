/*
 * Maps the RoomInfo model onto a Realm table and back. A nested column-info class resolves one
 * column key per persisted field from the schema, and the instance accessors read and write those
 * columns through a ProxyState holding the Realm and the row. Static helpers describe the expected
 * schema, build managed objects from a JSONObject or a streaming JsonReader, copy unmanaged
 * objects into a Realm, bulk-insert rows with native table calls, and make unmanaged copies down
 * to a chosen depth. The room_node_id list links to RoomNodeIdArray objects, and each of those
 * paths hands the list items to the RoomNodeIdArray proxy's matching method. A proxy only works
 * once its ProxyState is set: newProxyInstance puts the Realm, row and column info into a
 * thread-local context, and realm$injectObjectContext reads them from it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.room.RoomNodeIdArray;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Managed form of RoomInfo: subclassing the model lets a row-backed instance be used wherever a
 * RoomInfo is expected, while the overridden realmGet$/realmSet$ accessors redirect field access
 * to the database row instead of plain Java fields.
 */
public class com_cydenex_viewmodel_models_room_RoomInfoRealmProxy extends RoomInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface {

    /**
     * Resolved column keys for the RoomInfo table, looked up by field name from the live schema
     * and then used as the long column arguments of every row and native table call in this class.
     */
    static final class RoomInfoColumnInfo extends ColumnInfo {
        /**
         * One key per persisted field. Each key is filled in the schema constructor and copied in
         * copy(ColumnInfo, ColumnInfo), so adding a field means adding it to both places or copies
         * will carry a stale zero key.
         */
        long room_idColKey;
        long room_nameColKey;
        long cam_idColKey;
        long temp_node_idColKey;
        long humi_node_idColKey;
        long lux_node_idColKey;
        long reservedColKey;
        long num_nodesColKey;
        long room_node_idColKey;
        long room_countColKey;

        RoomInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 10 matches the ten columns registered below and the ten persisted
            // properties declared in createExpectedObjectSchemaInfo; the three numbers must change
            // together.
            super(10);
            // "RoomInfo" is the internal table name, the same string returned by
            // getSimpleClassName and ClassNameHelper, so a rename has to reach all three.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RoomInfo");
            // The Java field name and the column name are passed as the same string because no
            // field in this model is renamed in the database.
            this.room_idColKey = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.room_nameColKey = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cam_idColKey = addColumnDetails("cam_id", "cam_id", objectSchemaInfo);
            this.temp_node_idColKey = addColumnDetails("temp_node_id", "temp_node_id", objectSchemaInfo);
            this.humi_node_idColKey = addColumnDetails("humi_node_id", "humi_node_id", objectSchemaInfo);
            this.lux_node_idColKey = addColumnDetails("lux_node_id", "lux_node_id", objectSchemaInfo);
            this.reservedColKey = addColumnDetails("reserved", "reserved", objectSchemaInfo);
            this.num_nodesColKey = addColumnDetails("num_nodes", "num_nodes", objectSchemaInfo);
            this.room_node_idColKey = addColumnDetails("room_node_id", "room_node_id", objectSchemaInfo);
            this.room_countColKey = addColumnDetails("room_count", "room_count", objectSchemaInfo);
        }

        /**
         * Copy constructor: the superclass copies its own bookkeeping and mutability flag, then
         * copy(src, this) moves the per-field keys, which the base class does not know about.
         */
        RoomInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RoomInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RoomInfoColumnInfo src = (RoomInfoColumnInfo) rawSrc;
            final RoomInfoColumnInfo dst = (RoomInfoColumnInfo) rawDst;
            dst.room_idColKey = src.room_idColKey;
            dst.room_nameColKey = src.room_nameColKey;
            dst.cam_idColKey = src.cam_idColKey;
            dst.temp_node_idColKey = src.temp_node_idColKey;
            dst.humi_node_idColKey = src.humi_node_idColKey;
            dst.lux_node_idColKey = src.lux_node_idColKey;
            dst.reservedColKey = src.reservedColKey;
            dst.num_nodesColKey = src.num_nodesColKey;
            dst.room_node_idColKey = src.room_node_idColKey;
            dst.room_countColKey = src.room_countColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext; all accessors read their column keys through this
     * field.
     */
    private RoomInfoColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; that method uses the null check to tell a
     * first call from a repeat.
     */
    private ProxyState<RoomInfo> proxyState;
    /**
     * Lazily created wrapper for the room_node_id link list, kept so that repeated calls to the
     * getter return the same RealmList instance.
     */
    private RealmList<RoomNodeIdArray> room_node_idRealmList;

    /**
     * The body relies on proxyState already being set when it runs; a proxy built without a
     * populated object context would fail here with a NullPointerException.
     */
    com_cydenex_viewmodel_models_room_RoomInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the state captured the first time is never replaced.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that newProxyInstance fills just before constructing the
        // proxy and clears just after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RoomInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RoomInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // newProxyInstance passes false, so any setter called while the proxy is still under
        // construction returns without writing, leaving the existing row values in place.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The exclude list is only consulted by realmSet$room_node_id during construction;
        // newProxyInstance supplies an empty one.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores 64-bit values and the cast keeps only the low 32 bits; values written
        // through the int setter always fit, but a stored 4294967297 would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idColKey);
    }

    public void realmSet$room_id(int value) {
        // During construction the write goes through the table rather than the row, and only when
        // default values are accepted; otherwise the call is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true marks this write as a default value rather than an ordinary set.
            row.getTable().setLong(columnInfo.room_idColKey, row.getObjectKey(), value, true);
            return;
        }

        // Once construction is finished, the setter validates the Realm and writes straight to the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idColKey, value);
    }

    public String realmGet$room_name() {
        // room_name is a nullable column, so this can return null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.room_nameColKey);
    }

    /**
     * Same two-phase pattern as realmSet$room_id, with null mapped to a column null in both phases
     * because room_name is not required.
     */
    public void realmSet$room_name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value cannot go through setString, so it is routed to setNull before the
            // string write is attempted.
            if (value == null) {
                row.getTable().setNull(columnInfo.room_nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.room_nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction the same null split applies, using the row's own setNull.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.room_nameColKey, value);
    }

    public String realmGet$cam_id() {
        proxyState.getRealm$realm().checkIfValid();
        // cam_id is nullable like room_name, so callers must handle a null result.
        return proxyState.getRow$realm().getString(columnInfo.cam_idColKey);
    }

    /**
     * Mirrors realmSet$room_name for the nullable cam_id column: null clears the column, anything
     * else is stored as given.
     */
    public void realmSet$cam_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cam_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cam_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cam_idColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cam_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$temp_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Same 64-bit to int narrowing as room_id applies to temp_node_id.
        return (int) proxyState.getRow$realm().getLong(columnInfo.temp_node_idColKey);
    }

    /**
     * Identical pattern to realmSet$room_id for temp_node_id: dropped during construction unless
     * defaults are accepted, else written to the row.
     */
    public void realmSet$temp_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.temp_node_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.temp_node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$humi_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.humi_node_idColKey);
    }

    /**
     * humi_node_id follows the same construction-aware integer write as room_id.
     */
    public void realmSet$humi_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.humi_node_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.humi_node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$lux_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.lux_node_idColKey);
    }

    /**
     * lux_node_id follows the same construction-aware integer write as room_id.
     */
    public void realmSet$lux_node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lux_node_idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lux_node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$reserved() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.reservedColKey);
    }

    /**
     * reserved is written like the other required integer fields; nothing in this class gives it
     * special handling.
     */
    public void realmSet$reserved(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reservedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reservedColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$num_nodes() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.num_nodesColKey);
    }

    /**
     * num_nodes is stored as given; nothing here ties it to the actual size of the room_node_id
     * list.
     */
    public void realmSet$num_nodes(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.num_nodesColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.num_nodesColKey, value);
    }

    public RealmList<RoomNodeIdArray> realmGet$room_node_id() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (room_node_idRealmList != null) {
            return room_node_idRealmList;
        } else {
            // The native list is bound to this row's link column, so adds and removes made through
            // the returned RealmList write through to the database.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.room_node_idColKey);
            room_node_idRealmList = new RealmList<RoomNodeIdArray>(RoomNodeIdArray.class, osList, proxyState.getRealm$realm());
            return room_node_idRealmList;
        }
    }

    /**
     * Replaces the row's link list with the given items, turning unmanaged items into managed ones
     * first when called during construction.
     */
    public void realmSet$room_node_id(RealmList<RoomNodeIdArray> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("room_node_id")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list rather than changed in place, so the
            // caller's list is left untouched; null items and items already managed are passed
            // through as they are, and the rest are copied into the Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RoomNodeIdArray> original = value;
                value = new RealmList<RoomNodeIdArray>();
                for (RoomNodeIdArray item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction path falls through to here as well, so both phases end with the same
        // link write.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.room_node_idColKey);
        // Equal lengths overwrite links by position: an existing list of 3 links given 3 items
        // makes three setRow calls and no removals. Any other length, or null, clears the list and
        // appends, so null leaves an empty list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int i = 0;
            for (RoomNodeIdArray linkedObject : value) {
                // The item must be a valid managed object usable in this Realm; the cast on the
                // next line assumes it is a proxy.
                proxyState.checkValidObject(linkedObject);
                // Only the target's object key is stored; the link refers to the RoomNodeIdArray
                // row rather than copying it.
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // removeAll drops the links only; the RoomNodeIdArray objects they pointed to remain
            // in their table.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RoomNodeIdArray linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$room_count() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column like the other integer getters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_countColKey);
    }

    /**
     * room_count follows the same construction-aware integer write as room_id.
     */
    public void realmSet$room_count(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.room_countColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_countColKey, value);
    }

    /**
     * Declares the table layout this proxy expects: the 10 and 0 size the persisted and computed
     * property lists, every integer field is required and non-indexed, both strings are optional,
     * and there is no primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "RoomInfo", false, 10, 0);
        // Marking the integers REQUIRED is why the JSON importers reject null for them instead of
        // storing a column null.
        builder.addPersistedProperty("", "room_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "room_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "cam_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "temp_node_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "humi_node_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "lux_node_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "reserved", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("", "num_nodes", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // room_node_id is declared as a list of links to the RoomNodeIdArray table, not as a
        // column of values.
        builder.addPersistedLinkProperty("", "room_node_id", RealmFieldType.LIST, "RoomNodeIdArray");
        builder.addPersistedProperty("", "room_count", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema info; the result is what the accessors and
     * static writers use as their column keys.
     */
    public static RoomInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RoomInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "RoomInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RoomInfo";
    }

    /**
     * Creates a managed RoomInfo in the given Realm, then sets only the keys present in the JSON;
     * missing keys keep whatever values the new object started with. The update flag is not used
     * for RoomInfo itself and is only forwarded to the nested RoomNodeIdArray imports.
     */
    @SuppressWarnings("cast")
    public static RoomInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // room_node_id is excluded from construction when present so the list is only written
        // once, by the loop further down.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("room_node_id")) {
            excludeFields.add("room_node_id");
        }
        RoomInfo obj = realm.createObjectInternal(RoomInfo.class, true, excludeFields);

        final com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj;
        if (json.has("room_id")) {
            // JSON null for a required integer raises IllegalArgumentException; the object has
            // already been created at this point, and earlier fields have already been set.
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                // getInt accepts numbers and numeric strings, truncating fractions (3.7 becomes
                // 3), and throws JSONException for values that cannot be read as a number.
                objProxy.realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        if (json.has("room_name")) {
            // A JSON null for the nullable room_name clears the column rather than failing.
            if (json.isNull("room_name")) {
                objProxy.realmSet$room_name(null);
            } else {
                // getString turns non-string values into text, so a JSON number 5 is stored as the
                // string "5".
                objProxy.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cam_id")) {
            if (json.isNull("cam_id")) {
                objProxy.realmSet$cam_id(null);
            } else {
                // Same coercion as room_name: any non-null JSON value is stored as its string
                // form.
                objProxy.realmSet$cam_id((String) json.getString("cam_id"));
            }
        }
        if (json.has("temp_node_id")) {
            if (json.isNull("temp_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
            } else {
                // Same rules as room_id: null is rejected and numeric values are truncated to int.
                objProxy.realmSet$temp_node_id((int) json.getInt("temp_node_id"));
            }
        }
        if (json.has("humi_node_id")) {
            if (json.isNull("humi_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
            } else {
                // Same rules as room_id for humi_node_id.
                objProxy.realmSet$humi_node_id((int) json.getInt("humi_node_id"));
            }
        }
        if (json.has("lux_node_id")) {
            if (json.isNull("lux_node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
            } else {
                // Same rules as room_id for lux_node_id.
                objProxy.realmSet$lux_node_id((int) json.getInt("lux_node_id"));
            }
        }
        if (json.has("reserved")) {
            if (json.isNull("reserved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
            } else {
                // Same rules as room_id for reserved.
                objProxy.realmSet$reserved((int) json.getInt("reserved"));
            }
        }
        if (json.has("num_nodes")) {
            if (json.isNull("num_nodes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
            } else {
                // Same rules as room_id for num_nodes; the value is not checked against the list
                // that follows.
                objProxy.realmSet$num_nodes((int) json.getInt("num_nodes"));
            }
        }
        if (json.has("room_node_id")) {
            if (json.isNull("room_node_id")) {
                // A null list goes through realmSet$room_node_id(null), which removes all links
                // and leaves an empty list.
                objProxy.realmSet$room_node_id(null);
            } else {
                // The list is cleared first so the JSON array fully replaces it; each element is
                // imported by the RoomNodeIdArray proxy with the same update flag and then
                // appended in array order.
                objProxy.realmGet$room_node_id().clear();
                // getJSONArray throws JSONException if the value is not an array, and
                // getJSONObject does the same for any element that is not an object.
                JSONArray array = json.getJSONArray("room_node_id");
                for (int i = 0; i < array.length(); i++) {
                    RoomNodeIdArray item = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$room_node_id().add(item);
                }
            }
        }
        if (json.has("room_count")) {
            if (json.isNull("room_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
            } else {
                // Same rules as room_id for room_count.
                objProxy.realmSet$room_count((int) json.getInt("room_count"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged RoomInfo, then copies it into the
     * Realm in one step; unknown names are skipped and absent names keep the object's initial
     * values.
     */
    @SuppressWarnings("cast")
    public static RoomInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object stays unmanaged until copyToRealm at the end, so the setters below do not
        // touch the database.
        final RoomInfo obj = new RoomInfo();
        final com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                // On a null token the value is consumed before the exception is thrown, so the
                // reader has moved past the null when the error surfaces.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
                } else {
                    // nextInt throws if the token cannot be read as an int, for example a
                    // fractional number.
                    objProxy.realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("room_name")) {
                // A null for the nullable room_name is consumed and stored as null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$room_name(null);
                } else {
                    objProxy.realmSet$room_name((String) reader.nextString());
                }
            } else if (name.equals("cam_id")) {
                // cam_id takes the same null-or-string path as room_name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cam_id(null);
                } else {
                    objProxy.realmSet$cam_id((String) reader.nextString());
                }
            } else if (name.equals("temp_node_id")) {
                // temp_node_id is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'temp_node_id' to null.");
                } else {
                    objProxy.realmSet$temp_node_id((int) reader.nextInt());
                }
            } else if (name.equals("humi_node_id")) {
                // humi_node_id is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'humi_node_id' to null.");
                } else {
                    objProxy.realmSet$humi_node_id((int) reader.nextInt());
                }
            } else if (name.equals("lux_node_id")) {
                // lux_node_id is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lux_node_id' to null.");
                } else {
                    objProxy.realmSet$lux_node_id((int) reader.nextInt());
                }
            } else if (name.equals("reserved")) {
                // reserved is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved' to null.");
                } else {
                    objProxy.realmSet$reserved((int) reader.nextInt());
                }
            } else if (name.equals("num_nodes")) {
                // num_nodes is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'num_nodes' to null.");
                } else {
                    objProxy.realmSet$num_nodes((int) reader.nextInt());
                }
            } else if (name.equals("room_node_id")) {
                // A null list is consumed and stored as null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$room_node_id(null);
                } else {
                    // A fresh list is installed before the array is read so that each parsed item
                    // can be appended through the getter.
                    objProxy.realmSet$room_node_id(new RealmList<RoomNodeIdArray>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is parsed by the RoomNodeIdArray proxy from the same
                        // reader, which must leave the reader positioned at the next element.
                        RoomNodeIdArray item = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$room_node_id().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("room_count")) {
                // room_count is required, so a null token is consumed and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_count' to null.");
                } else {
                    objProxy.realmSet$room_count((int) reader.nextInt());
                }
            } else {
                // Unrecognised names have their whole value skipped, including nested objects and
                // arrays, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the object, with its list items, into the Realm and returns the managed copy, not
        // the local object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy for an existing row by placing the Realm, row and column info in the
     * thread-local context for the duration of the constructor.
     */
    static com_cydenex_viewmodel_models_room_RoomInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false and nothing is excluded, so setters fired during
        // construction cannot overwrite the stored row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(RoomInfo.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxy obj = new com_cydenex_viewmodel_models_room_RoomInfoRealmProxy();
        // Clearing straight after construction keeps this row's context from leaking into the next
        // proxy built on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns an object already managed by a Realm on the same file path unchanged, rejects
     * objects owned by a Realm on another thread, and otherwise copies; frozen objects skip the
     * ownership checks and are always copied.
     */
    public static RoomInfo copyOrUpdate(Realm realm, RoomInfoColumnInfo columnInfo, RoomInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Comparing thread ids first means a cross-thread object fails even when it
                // belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied during this operation returns its earlier copy, so a graph that
        // reaches the same RoomInfo twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RoomInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's fields, wraps it in a proxy, and then rebuilds the
     * room_node_id list, reusing copies from the shared cache where possible.
     */
    public static RoomInfo copy(Realm realm, RoomInfoColumnInfo columnInfo, RoomInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RoomInfo) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(RoomInfo.class);
        // All scalar columns are collected in the builder and written in a single createNewObject
        // call, applying the given import flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.room_idColKey, realmObjectSource.realmGet$room_id());
        builder.addString(columnInfo.room_nameColKey, realmObjectSource.realmGet$room_name());
        builder.addString(columnInfo.cam_idColKey, realmObjectSource.realmGet$cam_id());
        builder.addInteger(columnInfo.temp_node_idColKey, realmObjectSource.realmGet$temp_node_id());
        builder.addInteger(columnInfo.humi_node_idColKey, realmObjectSource.realmGet$humi_node_id());
        builder.addInteger(columnInfo.lux_node_idColKey, realmObjectSource.realmGet$lux_node_id());
        builder.addInteger(columnInfo.reservedColKey, realmObjectSource.realmGet$reserved());
        builder.addInteger(columnInfo.num_nodesColKey, realmObjectSource.realmGet$num_nodes());
        builder.addInteger(columnInfo.room_countColKey, realmObjectSource.realmGet$room_count());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped right away so the copy can be cached and its list filled through
        // the proxy.
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the list is walked lets a RoomNodeIdArray that links back to this
        // RoomInfo resolve to this copy instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        RealmList<RoomNodeIdArray> room_node_idList = realmObjectSource.realmGet$room_node_id();
        // A null source list is skipped, leaving the new row's list as createNewObject made it.
        if (room_node_idList != null) {
            RealmList<RoomNodeIdArray> room_node_idRealmList = realmObjectCopy.realmGet$room_node_id();
            // The list is cleared so it holds only the source's items, in source order.
            room_node_idRealmList.clear();
            for (int i = 0; i < room_node_idList.size(); i++) {
                RoomNodeIdArray room_node_idItem = room_node_idList.get(i);
                // Items seen earlier in this copy reuse their earlier copy: a source list [a, a]
                // produces one RoomNodeIdArray row linked twice.
                RoomNodeIdArray cachecroom_node_id = (RoomNodeIdArray) cache.get(room_node_idItem);
                if (cachecroom_node_id != null) {
                    room_node_idRealmList.add(cachecroom_node_id);
                } else {
                    // Uncached items go through the RoomNodeIdArray proxy's copyOrUpdate with that
                    // type's column info, which may itself return an item already managed by this
                    // Realm.
                    room_node_idRealmList.add(com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.copyOrUpdate(realm, (com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.RoomNodeIdArrayColumnInfo) realm.getSchema().getColumnInfo(RoomNodeIdArray.class), room_node_idItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native setters without creating a proxy,
     * and returns the new row's object key; an object already managed by a Realm at the same path
     * returns its existing key instead.
     */
    public static long insert(Realm realm, RoomInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        // Starts from a fresh row, so this method adds a row each time it gets past the managed
        // check.
        long objKey = OsObject.createRow(table);
        // The key is cached before the list is written so that list items linking back to this
        // object find it in the cache.
        cache.put(object, objKey);
        // The final false marks each write as an ordinary value, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
        // A null name is skipped, so the column keeps the value the new row started with.
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, objKey, realmGet$room_name, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
        // cam_id is skipped when null, like room_name.
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, objKey, realmGet$cam_id, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

        RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
        if (room_node_idList != null) {
            // Wraps the link column of the row just created so list items can be appended by key.
            OsList room_node_idOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.room_node_idColKey);
            for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                // Items already inserted during this call are linked by their cached key instead
                // of being inserted again.
                Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                if (cacheItemIndexroom_node_id == null) {
                    // New items are inserted by the RoomNodeIdArray proxy, which adds them to the
                    // same cache.
                    cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, roomNodeIdArrayItem, cache);
                }
                room_node_idOsList.addRow(cacheItemIndexroom_node_id);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
        return objKey;
    }

    /**
     * Batch form of insert: the table, its native pointer and the column info are fetched once for
     * the whole iterator, and the cache carries object keys across items.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        RoomInfo object = null;
        while (objects.hasNext()) {
            object = (RoomInfo) objects.next();
            // An object already in the cache was handled earlier in this batch, so an iterator
            // yielding the same instance twice inserts it only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object already managed by a Realm at the same path is recorded under
                        // its existing key and gets no new row.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
                String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
                // As in the single insert, a null name is skipped rather than written as null.
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, objKey, realmGet$room_name, false);
                }
                String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
                if (realmGet$cam_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, objKey, realmGet$cam_id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

                RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
                if (room_node_idList != null) {
                    // Each object gets its own list wrapper bound to its new row.
                    OsList room_node_idOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.room_node_idColKey);
                    for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                        // Cached item keys are shared across the whole batch, so an item
                        // referenced by several RoomInfo objects is inserted once.
                        Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                        if (cacheItemIndexroom_node_id == null) {
                            cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insert(realm, roomNodeIdArrayItem, cache);
                        }
                        room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
            }
        }
    }

    /**
     * Like insert, this starts from a new row, but it writes explicit nulls for null strings,
     * inserts list items with insertOrUpdate, and reconciles the list with the equal-length rule
     * used by realmSet$room_node_id.
     */
    public static long insertOrUpdate(Realm realm, RoomInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
        String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, objKey, realmGet$room_name, false);
        } else {
            // Unlike insert, a null name is written as an explicit column null.
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, objKey, false);
        }
        String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
        if (realmGet$cam_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, objKey, realmGet$cam_id, false);
        } else {
            // cam_id gets the same explicit null as room_name.
            Table.nativeSetNull(tableNativePtr, columnInfo.cam_idColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

        // The list wrapper is bound before the source list is read, so its current size can be
        // compared with the source size below.
        OsList room_node_idOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.room_node_idColKey);
        RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
        // Equal sizes overwrite links by position; other sizes, or a null source, clear the list
        // and append, leaving it empty for null.
        if (room_node_idList != null && room_node_idList.size() == room_node_idOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = room_node_idList.size();
            for (int i = 0; i < objects; i++) {
                RoomNodeIdArray roomNodeIdArrayItem = room_node_idList.get(i);
                Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                if (cacheItemIndexroom_node_id == null) {
                    // Uncached items go through the RoomNodeIdArray proxy's insertOrUpdate rather
                    // than insert, matching the mode of this call.
                    cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                }
                room_node_idOsList.setRow(i, cacheItemIndexroom_node_id);
            }
        } else {
            // Clearing first makes the final list hold exactly the source items, in source order.
            room_node_idOsList.removeAll();
            if (room_node_idList != null) {
                for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                    Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                    if (cacheItemIndexroom_node_id == null) {
                        cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                    }
                    room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based duplicate skipping and same-path
     * shortcut as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RoomInfo.class);
        long tableNativePtr = table.getNativePtr();
        RoomInfoColumnInfo columnInfo = (RoomInfoColumnInfo) realm.getSchema().getColumnInfo(RoomInfo.class);
        RoomInfo object = null;
        while (objects.hasNext()) {
            object = (RoomInfo) objects.next();
            // Objects already in the cache are skipped, so repeated instances in the iterator are
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_id(), false);
                String realmGet$room_name = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_name();
                if (realmGet$room_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, objKey, realmGet$room_name, false);
                } else {
                    // A null name is written as an explicit column null, as in the single
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, objKey, false);
                }
                String realmGet$cam_id = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$cam_id();
                if (realmGet$cam_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cam_idColKey, objKey, realmGet$cam_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cam_idColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.temp_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$temp_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.humi_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$humi_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lux_node_idColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$lux_node_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.reservedColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$reserved(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.num_nodesColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$num_nodes(), false);

                OsList room_node_idOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.room_node_idColKey);
                RealmList<RoomNodeIdArray> room_node_idList = ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_node_id();
                // The same equal-length rule as the single insertOrUpdate decides between
                // overwriting links by position and rebuilding the list.
                if (room_node_idList != null && room_node_idList.size() == room_node_idOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = room_node_idList.size();
                    for (int i = 0; i < objectCount; i++) {
                        RoomNodeIdArray roomNodeIdArrayItem = room_node_idList.get(i);
                        Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                        if (cacheItemIndexroom_node_id == null) {
                            cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                        }
                        room_node_idOsList.setRow(i, cacheItemIndexroom_node_id);
                    }
                } else {
                    // For a size mismatch or a null source list the links are removed first, so a
                    // null source leaves an empty list.
                    room_node_idOsList.removeAll();
                    if (room_node_idList != null) {
                        for (RoomNodeIdArray roomNodeIdArrayItem : room_node_idList) {
                            Long cacheItemIndexroom_node_id = cache.get(roomNodeIdArrayItem);
                            if (cacheItemIndexroom_node_id == null) {
                                cacheItemIndexroom_node_id = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.insertOrUpdate(realm, roomNodeIdArrayItem, cache);
                            }
                            room_node_idOsList.addRow(cacheItemIndexroom_node_id);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.room_countColKey, objKey, ((com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) object).realmGet$room_count(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed RoomInfo, following room_node_id links at most down to
     * maxDepth. With maxDepth 1, the RoomInfo at depth 0 gets its list, whose items are copied at
     * depth 1 with their own links cut off.
     */
    public static RoomInfo createDetachedCopy(RoomInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null input, the result is null, which is how links beyond
        // maxDepth end up empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RoomInfo unmanagedObject;
        // On a first visit the fresh copy is cached along with the depth it was reached at.
        if (cachedObject == null) {
            unmanagedObject = new RoomInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RoomInfo) cachedObject.object;
            }
            unmanagedObject = (RoomInfo) cachedObject.object;
            // Recording the shallower depth stops the refill from happening again at that depth or
            // below.
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        unmanagedCopy.realmSet$cam_id(realmSource.realmGet$cam_id());
        unmanagedCopy.realmSet$temp_node_id(realmSource.realmGet$temp_node_id());
        unmanagedCopy.realmSet$humi_node_id(realmSource.realmGet$humi_node_id());
        unmanagedCopy.realmSet$lux_node_id(realmSource.realmGet$lux_node_id());
        unmanagedCopy.realmSet$reserved(realmSource.realmGet$reserved());
        unmanagedCopy.realmSet$num_nodes(realmSource.realmGet$num_nodes());

        // Deep copy of room_node_id
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$room_node_id(null);
        } else {
            RealmList<RoomNodeIdArray> managedroom_node_idList = realmSource.realmGet$room_node_id();
            RealmList<RoomNodeIdArray> unmanagedroom_node_idList = new RealmList<RoomNodeIdArray>();
            // The new list is attached before it is filled, so the copy is already complete when a
            // cyclic item reaches it through the cache.
            unmanagedCopy.realmSet$room_node_id(unmanagedroom_node_idList);
            int nextDepth = currentDepth + 1;
            int size = managedroom_node_idList.size();
            for (int i = 0; i < size; i++) {
                // Items are copied one level deeper, sharing the cache, so an item referenced by
                // several lists becomes one unmanaged object.
                RoomNodeIdArray item = com_cydenex_viewmodel_models_room_RoomNodeIdArrayRealmProxy.createDetachedCopy(managedroom_node_idList.get(i), nextDepth, maxDepth, cache);
                unmanagedroom_node_idList.add(item);
            }
        }

        // room_count is copied after the list; it does not depend on the list, so the position is
        // only the order of the steps.
        unmanagedCopy.realmSet$room_count(realmSource.realmGet$room_count());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Prints each field as {name:value} inside "RoomInfo = proxy[...]".
        StringBuilder stringBuilder = new StringBuilder("RoomInfo = proxy[");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        // Null strings are printed as the word null.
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
        stringBuilder.append("{room_node_id:");
        // The list is shown by its size only, for example RealmList<RoomNodeIdArray>[3], so its
        // items are not loaded.
        stringBuilder.append("RealmList<RoomNodeIdArray>[").append(realmGet$room_node_id().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_count:");
        stringBuilder.append(realmGet$room_count());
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
        // Null path or table name contributes 0 in the usual 17/31 combination.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its halves: key 5 gives 5, while key
        // 4294967297 gives 1 XOR 1, so 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a plain unmanaged RoomInfo never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_room_RoomInfoRealmProxy aRoomInfo = (com_cydenex_viewmodel_models_room_RoomInfoRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aRoomInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live proxy for the same row are unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read from different versions of the same Realm are unequal even when they point
        // at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRoomInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared last, after Realm and table already match, since a key only
        // identifies a row within one table.
        if (proxyState.getRow$realm().getObjectKey() != aRoomInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
