/*
 * Stores SceneCmdClass objects as rows of a Realm table with 18 columns, and eighteen
 * realmGet$/realmSet$ accessor pairs read and write the bound row through proxyState. Column keys
 * are resolved once per schema into SceneCmdClassColumnInfo, and both the accessors and the static
 * import methods use them. Objects enter the database by four routes: a JSONObject (the row is
 * created first, then filled), a JSON stream (an unmanaged object is filled, then copied in),
 * copy/copyOrUpdate through an OsObjectBuilder, and the insert/insertOrUpdate methods, which write
 * straight to the native table. newProxyInstance wraps an existing row by staging realm, row and
 * column info in a thread-local context, which realm$injectObjectContext reads while the proxy is
 * being constructed. createDetachedCopy turns a managed object back into a plain one, and equals
 * and hashCode follow the row's identity rather than its values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.scene.SceneCmdClass;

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

/**
 * Subclass of SceneCmdClass whose instances are bound to one database row. Each
 * realmGet$/realmSet$ accessor goes to that row through proxyState, so reads see the stored data
 * and writes change it directly.
 */
@SuppressWarnings("all")
public class com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy extends SceneCmdClass
    implements RealmObjectProxy, com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface {

    /**
     * Maps each of the 18 properties to its column key in the table of the current schema. One
     * instance serves all accessors of a proxy and also the static copy and insert methods, so its
     * keys must stay in step with createExpectedObjectSchemaInfo.
     */
    static final class SceneCmdClassColumnInfo extends ColumnInfo {
        /**
         * One column key per persisted property, filled by the schema constructor or copied by
         * copy(src, dst). Each is a plain long that addresses a column in Row and Table calls. A
         * new property needs a field here, an addColumnDetails line and a line in copy.
         */
        long room_idColKey;
        long node_idColKey;
        long and_orColKey;
        long camera_valueColKey;
        long remain_secColKey;
        long compareColKey;
        long trigger_secColKey;
        long node_nameColKey;
        long room_nameColKey;
        long cmdLenColKey;
        long cmdLen_sensorColKey;
        long cmd_classColKey;
        long cmdColKey;
        long parametersColKey;
        long genericColKey;
        long specificColKey;
        long device_support_typeColKey;
        long routing_sensor_binaryColKey;

        SceneCmdClassColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 18 sizes the base class's column map and matches both the number of
            // addColumnDetails calls below and the property count given to the schema builder.
            super(18);
            // Looks the table up by its internal name, the same name returned by
            // getSimpleClassName and held in ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SceneCmdClass");
            // Registers the property under its Java field name and its column name, which are
            // identical for every property here, and keeps the returned key for direct row access.
            this.room_idColKey = addColumnDetails("room_id", "room_id", objectSchemaInfo);
            this.node_idColKey = addColumnDetails("node_id", "node_id", objectSchemaInfo);
            this.and_orColKey = addColumnDetails("and_or", "and_or", objectSchemaInfo);
            this.camera_valueColKey = addColumnDetails("camera_value", "camera_value", objectSchemaInfo);
            this.remain_secColKey = addColumnDetails("remain_sec", "remain_sec", objectSchemaInfo);
            this.compareColKey = addColumnDetails("compare", "compare", objectSchemaInfo);
            this.trigger_secColKey = addColumnDetails("trigger_sec", "trigger_sec", objectSchemaInfo);
            this.node_nameColKey = addColumnDetails("node_name", "node_name", objectSchemaInfo);
            this.room_nameColKey = addColumnDetails("room_name", "room_name", objectSchemaInfo);
            this.cmdLenColKey = addColumnDetails("cmdLen", "cmdLen", objectSchemaInfo);
            this.cmdLen_sensorColKey = addColumnDetails("cmdLen_sensor", "cmdLen_sensor", objectSchemaInfo);
            this.cmd_classColKey = addColumnDetails("cmd_class", "cmd_class", objectSchemaInfo);
            this.cmdColKey = addColumnDetails("cmd", "cmd", objectSchemaInfo);
            this.parametersColKey = addColumnDetails("parameters", "parameters", objectSchemaInfo);
            this.genericColKey = addColumnDetails("generic", "generic", objectSchemaInfo);
            this.specificColKey = addColumnDetails("specific", "specific", objectSchemaInfo);
            this.device_support_typeColKey = addColumnDetails("device_support_type", "device_support_type", objectSchemaInfo);
            this.routing_sensor_binaryColKey = addColumnDetails("routing_sensor_binary", "routing_sensor_binary", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base class copies its own state with the given mutability,
         * then copy(src, this) fills the 18 key fields, which the base class does not hold.
         */
        SceneCmdClassColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a second column info with the same keys, passing the mutability flag through
            // to the base class.
            return new SceneCmdClassColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SceneCmdClassColumnInfo src = (SceneCmdClassColumnInfo) rawSrc;
            final SceneCmdClassColumnInfo dst = (SceneCmdClassColumnInfo) rawDst;
            dst.room_idColKey = src.room_idColKey;
            dst.node_idColKey = src.node_idColKey;
            dst.and_orColKey = src.and_orColKey;
            dst.camera_valueColKey = src.camera_valueColKey;
            dst.remain_secColKey = src.remain_secColKey;
            dst.compareColKey = src.compareColKey;
            dst.trigger_secColKey = src.trigger_secColKey;
            dst.node_nameColKey = src.node_nameColKey;
            dst.room_nameColKey = src.room_nameColKey;
            dst.cmdLenColKey = src.cmdLenColKey;
            dst.cmdLen_sensorColKey = src.cmdLen_sensorColKey;
            dst.cmd_classColKey = src.cmd_classColKey;
            dst.cmdColKey = src.cmdColKey;
            dst.parametersColKey = src.parametersColKey;
            dst.genericColKey = src.genericColKey;
            dst.specificColKey = src.specificColKey;
            dst.device_support_typeColKey = src.device_support_typeColKey;
            dst.routing_sensor_binaryColKey = src.routing_sensor_binaryColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized and returned by getExpectedObjectSchemaInfo, so
     * every caller gets the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the thread's object context in
     * realm$injectObjectContext and null until then.
     */
    private SceneCmdClassColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded fields for this object. It
     * is null until realm$injectObjectContext runs, and every accessor, toString, hashCode and
     * equals dereference it.
     */
    private ProxyState<SceneCmdClass> proxyState;

    /**
     * proxyState has no initializer, so realm$injectObjectContext must already have filled it when
     * this body runs. The call ends the under-construction phase; after it, setters take the
     * checked row-write path instead of the default-value path.
     */
    com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the injection happen only once. A second call keeps the state already bound, so
        // repeated calls cannot rebind the proxy to another row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance sets just before constructing a
        // proxy. The column info in it is cast, so it must be the one registered for
        // SceneCmdClass.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SceneCmdClassColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SceneCmdClass>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides, in every setter, whether values assigned during construction are
        // written or dropped. newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * First confirms that the realm is still open and used on its own thread, then narrows the
     * stored 64-bit integer to int. A stored value outside the int range would wrap: 4294967297
     * reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$room_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.room_idColKey);
    }

    /**
     * Works in two phases. While the proxy is under construction, the value is written only when
     * default values are accepted, and then it is marked as a default by the final true. Once
     * construction has finished, the realm is checked and the row is written normally.
     */
    public void realmSet$room_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, as newProxyInstance sets it, an assignment made
            // during construction is ignored, so it cannot overwrite data the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Writes through the table using the object's key rather than the row's own setter,
            // because the proxy is not yet fully built. The trailing true marks the write as a
            // default value.
            row$realm.getTable().setLong(columnInfo.room_idColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        // Outside construction, a closed realm or the wrong thread fails here, before any write is
        // attempted. As with any Realm row write, the set needs an open write transaction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.room_idColKey, value);
    }

    /**
     * node_id is read the same way: validity check first, then the long is narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$node_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.node_idColKey);
    }

    /**
     * Same two-phase logic as realmSet$room_id, with only the column key changed.
     */
    public void realmSet$node_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.node_idColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.node_idColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$and_or() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.and_orColKey);
    }

    /**
     * A negative value such as -1 is widened to the long -1 and stored, and the getter narrows it
     * back to -1 unchanged.
     */
    public void realmSet$and_or(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.and_orColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.and_orColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$camera_value() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.camera_valueColKey);
    }

    /**
     * No range check is made: any int is accepted and stored as a 64-bit integer.
     */
    public void realmSet$camera_value(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.camera_valueColKey, row$realm.getObjectKey(), value, true);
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

    /**
     * This setter and the integer setters below differ only in the column key they pass. That key
     * must be the INTEGER column registered under the same name in the column info.
     */
    public void realmSet$remain_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.remain_secColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.remain_secColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$compare() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.compareColKey);
    }

    /**
     * compare is stored like the other integers; its value is never interpreted in this class.
     */
    public void realmSet$compare(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.compareColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.compareColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$trigger_sec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.trigger_secColKey);
    }

    /**
     * trigger_sec follows the same phases. During construction with defaults accepted, it is
     * stored flagged as a default; afterwards it is an ordinary write.
     */
    public void realmSet$trigger_sec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.trigger_secColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.trigger_secColKey, value);
    }

    /**
     * Returns null when the nullable node_name column holds null. The cast only restates the
     * declared type.
     */
    @SuppressWarnings("cast")
    public String realmGet$node_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.node_nameColKey);
    }

    /**
     * String setter. In both phases null goes through setNull and any other value through
     * setString. A null given during construction is also flagged as a default.
     */
    public void realmSet$node_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.node_nameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.node_nameColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Validity is checked before the null test, so even a null write fails on a closed realm.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.node_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.node_nameColKey, value);
    }

    /**
     * room_name is read like node_name and may likewise be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$room_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.room_nameColKey);
    }

    /**
     * Same null split as node_name. Both columns are nullable in the expected schema, so storing
     * null is accepted here, while the integer columns have no null path at all.
     */
    public void realmSet$room_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.room_nameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.room_nameColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.room_nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.room_nameColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmdLen() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLenColKey);
    }

    /**
     * cmdLen is written like the other integers. This setter enforces no relation between it and
     * any other column.
     */
    public void realmSet$cmdLen(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.cmdLenColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLenColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmdLen_sensor() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmdLen_sensorColKey);
    }

    /**
     * cmdLen_sensor uses its own column key, and the value goes to that column alone.
     */
    public void realmSet$cmdLen_sensor(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.cmdLen_sensorColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdLen_sensorColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$cmd_class() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cmd_classColKey);
    }

    /**
     * cmd_class uses the shared integer setter pattern; a row write outside construction needs a
     * valid realm.
     */
    public void realmSet$cmd_class(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.cmd_classColKey, row$realm.getObjectKey(), value, true);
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

    /**
     * cmd is stored as given, with the same under-construction handling as every other integer
     * setter.
     */
    public void realmSet$cmd(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.cmdColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cmdColKey, value);
    }

    /**
     * Returns the stored bytes, or null when the nullable parameters column holds null. toString
     * reports only the array's length.
     */
    @SuppressWarnings("cast")
    public byte[] realmGet$parameters() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte[]) proxyState.getRow$realm().getBinaryByteArray(columnInfo.parametersColKey);
    }

    /**
     * Binary setter with the same null handling as the string setters: null becomes setNull, and
     * any other array, including an empty one, is stored through setBinaryByteArray.
     */
    public void realmSet$parameters(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.parametersColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBinaryByteArray(columnInfo.parametersColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parametersColKey);
            return;
        }
        proxyState.getRow$realm().setBinaryByteArray(columnInfo.parametersColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$generic() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.genericColKey);
    }

    /**
     * generic is stored like the other integers; the getter above narrows it back to int.
     */
    public void realmSet$generic(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.genericColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.genericColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$specific() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.specificColKey);
    }

    /**
     * specific follows the same pattern, keyed by specificColKey.
     */
    public void realmSet$specific(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.specificColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.specificColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$device_support_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.device_support_typeColKey);
    }

    /**
     * device_support_type is written through the same two phases, with no range check.
     */
    public void realmSet$device_support_type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.device_support_typeColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.device_support_typeColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$routing_sensor_binary() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.routing_sensor_binaryColKey);
    }

    /**
     * routing_sensor_binary is the last of the integer setters and is handled identically to
     * room_id.
     */
    public void realmSet$routing_sensor_binary(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.routing_sensor_binaryColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.routing_sensor_binaryColKey, value);
    }

    /**
     * Describes the table this proxy expects: sized for 18 persisted and 0 computed properties,
     * none a primary key and none indexed. The last flag marks a property as required. It is true
     * for every integer and false for node_name, room_name and parameters, which is why only those
     * three accept null in the setters and the JSON readers.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SceneCmdClass", false, 18, 0);
        builder.addPersistedProperty("", "room_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "node_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "and_or", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "camera_value", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "remain_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "compare", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "trigger_sec", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "node_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "room_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "cmdLen", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmdLen_sensor", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd_class", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "cmd", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "parameters", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty("", "generic", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "specific", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "device_support_type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "routing_sensor_binary", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh column info by resolving the 18 keys against the given schema. That schema
     * must contain a SceneCmdClass table with all of these properties.
     */
    public static SceneCmdClassColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SceneCmdClassColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table name, the same name given to the schema builder and looked up in
     * the column info constructor.
     */
    public static String getSimpleClassName() {
        return "SceneCmdClass";
    }

    /**
     * Holds the same table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SceneCmdClass";
    }

    /**
     * Creates a new managed SceneCmdClass before reading any JSON, so the caller must be in a
     * write transaction. It then sets only the keys present in json, and absent keys keep the
     * column's initial value. The schema has no primary key, so each call adds a new row and
     * nothing is looked up.
     */
    @SuppressWarnings("cast")
    public static SceneCmdClass createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The row exists from here on. Fields are then set one key at a time, so an exception
        // part-way leaves the row with only the earlier keys applied, inside the caller's
        // transaction.
        SceneCmdClass obj = realm.createObjectInternal(SceneCmdClass.class, true, excludeFields);

        final com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) obj;
        // Each integer key follows one rule. If the key is absent, the column is left untouched;
        // if it is null, an exception is thrown because the column is required. Otherwise getInt
        // accepts a number or a numeric string ("5" gives 5), truncates a fraction (5.9 gives 5)
        // and throws JSONException for other values.
        if (json.has("room_id")) {
            if (json.isNull("room_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
            } else {
                objProxy.realmSet$room_id((int) json.getInt("room_id"));
            }
        }
        if (json.has("node_id")) {
            if (json.isNull("node_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
            } else {
                objProxy.realmSet$node_id((int) json.getInt("node_id"));
            }
        }
        if (json.has("and_or")) {
            if (json.isNull("and_or")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'and_or' to null.");
            } else {
                objProxy.realmSet$and_or((int) json.getInt("and_or"));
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
        if (json.has("compare")) {
            if (json.isNull("compare")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
            } else {
                objProxy.realmSet$compare((int) json.getInt("compare"));
            }
        }
        if (json.has("trigger_sec")) {
            if (json.isNull("trigger_sec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'trigger_sec' to null.");
            } else {
                objProxy.realmSet$trigger_sec((int) json.getInt("trigger_sec"));
            }
        }
        // The string keys differ: an explicit null is stored as null because node_name is
        // nullable, and getString turns a non-string value such as 7 into "7".
        if (json.has("node_name")) {
            if (json.isNull("node_name")) {
                objProxy.realmSet$node_name(null);
            } else {
                objProxy.realmSet$node_name((String) json.getString("node_name"));
            }
        }
        if (json.has("room_name")) {
            if (json.isNull("room_name")) {
                objProxy.realmSet$room_name(null);
            } else {
                objProxy.realmSet$room_name((String) json.getString("room_name"));
            }
        }
        if (json.has("cmdLen")) {
            if (json.isNull("cmdLen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
            } else {
                objProxy.realmSet$cmdLen((int) json.getInt("cmdLen"));
            }
        }
        if (json.has("cmdLen_sensor")) {
            if (json.isNull("cmdLen_sensor")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen_sensor' to null.");
            } else {
                objProxy.realmSet$cmdLen_sensor((int) json.getInt("cmdLen_sensor"));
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
        // parameters arrives as a JSON string, JsonUtils.stringToBytes turns it into the stored
        // bytes, and an explicit null clears the column.
        if (json.has("parameters")) {
            if (json.isNull("parameters")) {
                objProxy.realmSet$parameters(null);
            } else {
                objProxy.realmSet$parameters(JsonUtils.stringToBytes(json.getString("parameters")));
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
        if (json.has("device_support_type")) {
            if (json.isNull("device_support_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'device_support_type' to null.");
            } else {
                objProxy.realmSet$device_support_type((int) json.getInt("device_support_type"));
            }
        }
        if (json.has("routing_sensor_binary")) {
            if (json.isNull("routing_sensor_binary")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'routing_sensor_binary' to null.");
            } else {
                objProxy.realmSet$routing_sensor_binary((int) json.getInt("routing_sensor_binary"));
            }
        }
        // The returned object is the managed proxy created at the start, not an unmanaged copy.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged SceneCmdClass, and copies it into
     * the realm only after the closing brace. A failure part-way therefore writes nothing to the
     * database, though copyToRealm still needs a write transaction.
     */
    @SuppressWarnings("cast")
    public static SceneCmdClass createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        final SceneCmdClass obj = new SceneCmdClass();
        final com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) obj;
        reader.beginObject();
        // Keys may arrive in any order. A repeated key is applied again, so its last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("room_id")) {
                // For a required integer, the null token is consumed before throwing, so the
                // reader is left after the value. nextInt throws NumberFormatException for a
                // number that is not exactly an int, such as 2.5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'room_id' to null.");
                } else {
                    objProxy.realmSet$room_id((int) reader.nextInt());
                }
            } else if (name.equals("node_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'node_id' to null.");
                } else {
                    objProxy.realmSet$node_id((int) reader.nextInt());
                }
            } else if (name.equals("and_or")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'and_or' to null.");
                } else {
                    objProxy.realmSet$and_or((int) reader.nextInt());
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
            } else if (name.equals("compare")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'compare' to null.");
                } else {
                    objProxy.realmSet$compare((int) reader.nextInt());
                }
            } else if (name.equals("trigger_sec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'trigger_sec' to null.");
                } else {
                    objProxy.realmSet$trigger_sec((int) reader.nextInt());
                }
            } else if (name.equals("node_name")) {
                // Nullable string: a null token is skipped and stored as null. Any other value is
                // read with nextString, which also returns a bare number such as 12 as the text
                // "12".
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$node_name(null);
                } else {
                    objProxy.realmSet$node_name((String) reader.nextString());
                }
            } else if (name.equals("room_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$room_name(null);
                } else {
                    objProxy.realmSet$room_name((String) reader.nextString());
                }
            } else if (name.equals("cmdLen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen' to null.");
                } else {
                    objProxy.realmSet$cmdLen((int) reader.nextInt());
                }
            } else if (name.equals("cmdLen_sensor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cmdLen_sensor' to null.");
                } else {
                    objProxy.realmSet$cmdLen_sensor((int) reader.nextInt());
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
                    // Same conversion as the JSONObject path: the string is turned into bytes by
                    // JsonUtils.stringToBytes before it is set.
                    objProxy.realmSet$parameters(JsonUtils.stringToBytes(reader.nextString()));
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
            } else if (name.equals("device_support_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'device_support_type' to null.");
                } else {
                    objProxy.realmSet$device_support_type((int) reader.nextInt());
                }
            } else if (name.equals("routing_sensor_binary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'routing_sensor_binary' to null.");
                } else {
                    objProxy.realmSet$routing_sensor_binary((int) reader.nextInt());
                }
            } else {
                // An unknown key is skipped along with its whole value, even a nested object or
                // array, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only here does the object become managed. The returned value is the managed copy, not
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object unchanged when it is already a live managed object of this same realm file,
     * and refuses a live object bound to another thread with IllegalArgumentException. Anything
     * else, including frozen objects, goes on to the cache check and is copied.
     */
    public static SceneCmdClass copyOrUpdate(Realm realm, SceneCmdClassColumnInfo columnInfo, SceneCmdClass object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so no copy is needed. A managed object from a
                // different file on the same thread falls through and is copied field by field.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already copied during this operation to their managed
        // copies, so the same source passed twice yields only one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SceneCmdClass) cachedRealmObject;
        }
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds a new row from every field of newObject, read through the accessor interface, so the
     * source may be unmanaged or managed elsewhere. The cache check is repeated so that callers
     * other than copyOrUpdate also reuse earlier copies.
     */
    public static SceneCmdClass copy(Realm realm, SceneCmdClassColumnInfo columnInfo, SceneCmdClass newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SceneCmdClass) cachedRealmObject;
        }

        final com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) newObject;
        Table table = realm.getTable(SceneCmdClass.class);
        // Values are staged in the builder, together with the import flags, and applied to the
        // table by createNewObject below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.room_idColKey, realmObjectSource.realmGet$room_id());
        builder.addInteger(columnInfo.node_idColKey, realmObjectSource.realmGet$node_id());
        builder.addInteger(columnInfo.and_orColKey, realmObjectSource.realmGet$and_or());
        builder.addInteger(columnInfo.camera_valueColKey, realmObjectSource.realmGet$camera_value());
        builder.addInteger(columnInfo.remain_secColKey, realmObjectSource.realmGet$remain_sec());
        builder.addInteger(columnInfo.compareColKey, realmObjectSource.realmGet$compare());
        builder.addInteger(columnInfo.trigger_secColKey, realmObjectSource.realmGet$trigger_sec());
        builder.addString(columnInfo.node_nameColKey, realmObjectSource.realmGet$node_name());
        builder.addString(columnInfo.room_nameColKey, realmObjectSource.realmGet$room_name());
        builder.addInteger(columnInfo.cmdLenColKey, realmObjectSource.realmGet$cmdLen());
        builder.addInteger(columnInfo.cmdLen_sensorColKey, realmObjectSource.realmGet$cmdLen_sensor());
        builder.addInteger(columnInfo.cmd_classColKey, realmObjectSource.realmGet$cmd_class());
        builder.addInteger(columnInfo.cmdColKey, realmObjectSource.realmGet$cmd());
        builder.addByteArray(columnInfo.parametersColKey, realmObjectSource.realmGet$parameters());
        builder.addInteger(columnInfo.genericColKey, realmObjectSource.realmGet$generic());
        builder.addInteger(columnInfo.specificColKey, realmObjectSource.realmGet$specific());
        builder.addInteger(columnInfo.device_support_typeColKey, realmObjectSource.realmGet$device_support_type());
        builder.addInteger(columnInfo.routing_sensor_binaryColKey, realmObjectSource.realmGet$routing_sensor_binary());

        // Creates the row holding all the staged values.
        Row row = builder.createNewObject();
        // newProxyInstance binds the proxy with default values turned off, so its construction
        // cannot overwrite the values just written.
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded under the source object, so a later reference to that source in the same
        // operation reuses this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the native table and returns its object key. A live object
     * already in this realm file is not written again; its existing key is returned instead.
     */
    public static long insert(Realm realm, SceneCmdClass object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // The table and column info are looked up on every call; the iterator overload looks them
        // up once for the whole batch.
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        // The key is cached before the fields are written, so the object already maps to its row
        // for any later lookup that uses this cache.
        long key = OsObject.createRow(table);
        cache.put(object, key);
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objectSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object;
        // The final false marks these as ordinary values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, key, objectSource.realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, key, objectSource.realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orColKey, key, objectSource.realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, key, objectSource.realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, key, objectSource.realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, key, objectSource.realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secColKey, key, objectSource.realmGet$trigger_sec(), false);
        // A null string is not written at all, so the new row keeps whatever it holds for that
        // nullable column. insertOrUpdate writes an explicit null instead.
        String realmGet$node_name = objectSource.realmGet$node_name();
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, key, realmGet$node_name, false);
        }
        String realmGet$room_name = objectSource.realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, key, realmGet$room_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, key, objectSource.realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorColKey, key, objectSource.realmGet$cmdLen_sensor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, key, objectSource.realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, key, objectSource.realmGet$cmd(), false);
        // The binary value is handled like the strings: it is written only when non-null.
        byte[] realmGet$parameters = objectSource.realmGet$parameters();
        if (realmGet$parameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, key, realmGet$parameters, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, key, objectSource.realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, key, objectSource.realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeColKey, key, objectSource.realmGet$device_support_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryColKey, key, objectSource.realmGet$routing_sensor_binary(), false);
        // The same key stored in cache for object is returned to the caller.
        return key;
    }

    /**
     * Batch form of insert: one table lookup, then one new row per object. Objects already in
     * cache, such as one that appears twice in the iterator, are skipped, and a live object of
     * this realm only has its existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        SceneCmdClass object = null;
        while (objects.hasNext()) {
            // Each element is cast to SceneCmdClass, so the iterator must hold only this type.
            // Otherwise a ClassCastException stops the batch, and the rows already created for
            // earlier elements remain.
            object = (SceneCmdClass) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objectSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, key, objectSource.realmGet$room_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, key, objectSource.realmGet$node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.and_orColKey, key, objectSource.realmGet$and_or(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, key, objectSource.realmGet$camera_value(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, key, objectSource.realmGet$remain_sec(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, key, objectSource.realmGet$compare(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secColKey, key, objectSource.realmGet$trigger_sec(), false);
            // Field writes match the single insert: node_name, room_name and parameters are
            // skipped when null.
            String realmGet$node_name = objectSource.realmGet$node_name();
            if (realmGet$node_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, key, realmGet$node_name, false);
            }
            String realmGet$room_name = objectSource.realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, key, realmGet$room_name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, key, objectSource.realmGet$cmdLen(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorColKey, key, objectSource.realmGet$cmdLen_sensor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, key, objectSource.realmGet$cmd_class(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, key, objectSource.realmGet$cmd(), false);
            byte[] realmGet$parameters = objectSource.realmGet$parameters();
            if (realmGet$parameters != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, key, realmGet$parameters, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, key, objectSource.realmGet$generic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, key, objectSource.realmGet$specific(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeColKey, key, objectSource.realmGet$device_support_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryColKey, key, objectSource.realmGet$routing_sensor_binary(), false);
        }
    }

    /**
     * Same shape as insert, but the nullable fields get an explicit setNull when the source holds
     * null. With no primary key there is no existing row to find, so each object not already in
     * this realm gets a new row, just as in insert.
     */
    public static long insertOrUpdate(Realm realm, SceneCmdClass object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        long key = OsObject.createRow(table);
        cache.put(object, key);
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objectSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, key, objectSource.realmGet$room_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, key, objectSource.realmGet$node_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.and_orColKey, key, objectSource.realmGet$and_or(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, key, objectSource.realmGet$camera_value(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, key, objectSource.realmGet$remain_sec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, key, objectSource.realmGet$compare(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secColKey, key, objectSource.realmGet$trigger_sec(), false);
        String realmGet$node_name = objectSource.realmGet$node_name();
        if (realmGet$node_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, key, realmGet$node_name, false);
        } else {
            // An explicit null makes the column end up null whatever the new row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.node_nameColKey, key, false);
        }
        String realmGet$room_name = objectSource.realmGet$room_name();
        if (realmGet$room_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, key, realmGet$room_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, key, objectSource.realmGet$cmdLen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorColKey, key, objectSource.realmGet$cmdLen_sensor(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, key, objectSource.realmGet$cmd_class(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, key, objectSource.realmGet$cmd(), false);
        byte[] realmGet$parameters = objectSource.realmGet$parameters();
        if (realmGet$parameters != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, key, realmGet$parameters, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, key, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, key, objectSource.realmGet$generic(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, key, objectSource.realmGet$specific(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeColKey, key, objectSource.realmGet$device_support_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryColKey, key, objectSource.realmGet$routing_sensor_binary(), false);
        return key;
    }

    /**
     * Batch insertOrUpdate: the same cache and same-realm skips as the batch insert, combined with
     * the explicit nulls of the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SceneCmdClass.class);
        long tableNativePtr = table.getNativePtr();
        SceneCmdClassColumnInfo columnInfo = (SceneCmdClassColumnInfo) realm.getSchema().getColumnInfo(SceneCmdClass.class);
        SceneCmdClass object = null;
        while (objects.hasNext()) {
            object = (SceneCmdClass) objects.next();
            // Duplicates in the iterator are written once, because the second occurrence finds the
            // key cached by the first.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long key = OsObject.createRow(table);
            cache.put(object, key);
            com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface objectSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.room_idColKey, key, objectSource.realmGet$room_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.node_idColKey, key, objectSource.realmGet$node_id(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.and_orColKey, key, objectSource.realmGet$and_or(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.camera_valueColKey, key, objectSource.realmGet$camera_value(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.remain_secColKey, key, objectSource.realmGet$remain_sec(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.compareColKey, key, objectSource.realmGet$compare(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.trigger_secColKey, key, objectSource.realmGet$trigger_sec(), false);
            String realmGet$node_name = objectSource.realmGet$node_name();
            if (realmGet$node_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.node_nameColKey, key, realmGet$node_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.node_nameColKey, key, false);
            }
            String realmGet$room_name = objectSource.realmGet$room_name();
            if (realmGet$room_name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.room_nameColKey, key, realmGet$room_name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.room_nameColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLenColKey, key, objectSource.realmGet$cmdLen(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdLen_sensorColKey, key, objectSource.realmGet$cmdLen_sensor(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmd_classColKey, key, objectSource.realmGet$cmd_class(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cmdColKey, key, objectSource.realmGet$cmd(), false);
            byte[] realmGet$parameters = objectSource.realmGet$parameters();
            if (realmGet$parameters != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.parametersColKey, key, realmGet$parameters, false);
            } else {
                // parameters also gets an explicit null, matching the single-object form.
                Table.nativeSetNull(tableNativePtr, columnInfo.parametersColKey, key, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.genericColKey, key, objectSource.realmGet$generic(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.specificColKey, key, objectSource.realmGet$specific(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.device_support_typeColKey, key, objectSource.realmGet$device_support_type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.routing_sensor_binaryColKey, key, objectSource.realmGet$routing_sensor_binary(), false);
        }
    }

    /**
     * Returns an unmanaged SceneCmdClass holding the values of a managed one, or null when
     * realmObject is null or currentDepth exceeds maxDepth (depth 3 with a maximum of 2 gives
     * null). The cache records each copy with the smallest depth at which it was reached.
     */
    public static SceneCmdClass createDetachedCopy(SceneCmdClass realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SceneCmdClass unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SceneCmdClass();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a deeper level (cached at depth 1, now at 2), the
            // existing copy is returned as it is. At a shallower level (cached at 2, now at 1),
            // the same copy is refilled below and its minDepth lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (SceneCmdClass) cachedObject.object;
            }
            unmanagedObject = (SceneCmdClass) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxyInterface) realmObject;
        // The cast requires realmObject to be a managed proxy; an unmanaged SceneCmdClass throws
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // All 18 properties are copied one by one. None of them is a link, so depth matters only
        // for the null cutoff at the top.
        unmanagedCopy.realmSet$room_id(realmSource.realmGet$room_id());
        unmanagedCopy.realmSet$node_id(realmSource.realmGet$node_id());
        unmanagedCopy.realmSet$and_or(realmSource.realmGet$and_or());
        unmanagedCopy.realmSet$camera_value(realmSource.realmGet$camera_value());
        unmanagedCopy.realmSet$remain_sec(realmSource.realmGet$remain_sec());
        unmanagedCopy.realmSet$compare(realmSource.realmGet$compare());
        unmanagedCopy.realmSet$trigger_sec(realmSource.realmGet$trigger_sec());
        unmanagedCopy.realmSet$node_name(realmSource.realmGet$node_name());
        unmanagedCopy.realmSet$room_name(realmSource.realmGet$room_name());
        unmanagedCopy.realmSet$cmdLen(realmSource.realmGet$cmdLen());
        unmanagedCopy.realmSet$cmdLen_sensor(realmSource.realmGet$cmdLen_sensor());
        unmanagedCopy.realmSet$cmd_class(realmSource.realmGet$cmd_class());
        unmanagedCopy.realmSet$cmd(realmSource.realmGet$cmd());
        unmanagedCopy.realmSet$parameters(realmSource.realmGet$parameters());
        unmanagedCopy.realmSet$generic(realmSource.realmGet$generic());
        unmanagedCopy.realmSet$specific(realmSource.realmGet$specific());
        unmanagedCopy.realmSet$device_support_type(realmSource.realmGet$device_support_type());
        unmanagedCopy.realmSet$routing_sensor_binary(realmSource.realmGet$routing_sensor_binary());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy. The thread's object context is filled with the realm, the
     * row, this class's column info, acceptDefaultValue false and no excluded fields; the
     * constructor picks them up, and the context is then cleared.
     */
    static com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor runs, because realm$injectObjectContext
        // reads it during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SceneCmdClass.class), false, Collections.<String> emptyList());
        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy obj = new com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy();
        // Clearing right after construction keeps the staged realm and row from reaching any later
        // construction on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of reading the row.
     * Otherwise it lists every property as {name:value} inside "SceneCmdClass = proxy[...]", for
     * example "{room_id:3},{node_id:7},...". Null strings print as null, and parameters shows only
     * its length, such as binary(4) for a 4-byte array.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SceneCmdClass = proxy[");
        stringBuilder.append("{room_id:");
        stringBuilder.append(realmGet$room_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_id:");
        stringBuilder.append(realmGet$node_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{and_or:");
        stringBuilder.append(realmGet$and_or());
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
        stringBuilder.append("{compare:");
        stringBuilder.append(realmGet$compare());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{trigger_sec:");
        stringBuilder.append(realmGet$trigger_sec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{node_name:");
        stringBuilder.append(realmGet$node_name() != null ? realmGet$node_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{room_name:");
        stringBuilder.append(realmGet$room_name() != null ? realmGet$room_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmdLen:");
        stringBuilder.append(realmGet$cmdLen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cmdLen_sensor:");
        stringBuilder.append(realmGet$cmdLen_sensor());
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
        // The array is fetched twice, once for the null test and once for its length; its contents
        // are never printed.
        stringBuilder.append(realmGet$parameters() != null ? "binary(" + realmGet$parameters().length + ")" : "null");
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
        stringBuilder.append("{device_support_type:");
        stringBuilder.append(realmGet$device_support_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{routing_sensor_binary:");
        stringBuilder.append(realmGet$routing_sensor_binary());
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
        // Folds the 64-bit key into an int by xoring its halves. A key of 5 contributes 5, and a
        // key of 4294967297 (high half 1, low half 1) contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy aSceneCmdClass = (com_cydenex_viewmodel_models_scene_SceneCmdClassRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aSceneCmdClass.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object never equals a live one, even for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check makes objects from two frozen snapshots of the same row unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSceneCmdClass.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared as longs, which is the final test for the same row.
        if (proxyState.getRow$realm().getObjectKey() != aSceneCmdClass.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
