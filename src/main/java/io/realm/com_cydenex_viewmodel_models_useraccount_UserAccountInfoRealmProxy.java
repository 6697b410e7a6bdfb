/*
 * Stores each UserAccountInfo in a Realm table of seventeen columns and reads it back through a
 * proxy subclass that works on a table row instead of Java fields. UserAccountInfoColumnInfo
 * resolves each column's key once per schema. Every proxy keeps that column info and a ProxyState
 * holding its Realm and Row, and each realmGet$/realmSet$ accessor goes straight to the row by
 * column key. Proxies are built by newProxyInstance: it fills the thread-local object context, the
 * constructor chain consumes it through realm$injectObjectContext, and the context is cleared
 * afterwards. The static helpers move data in and out: JSON import, copying unmanaged objects in
 * through an OsObjectBuilder, bulk inserts through native table setters, and detaching managed
 * rows into plain UserAccountInfo objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every realmGet$/realmSet$ accessor so that a managed object reads and writes its table
 * row instead of the inherited fields. Ints and bytes are widened to long on write and narrowed
 * back on read. Strings and byte arrays accept null, while the primitive columns do not.
 */
public class com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy extends UserAccountInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface {

    /**
     * Holds one column key per persisted field, looked up by name in the live schema, so accessors
     * never search for columns by name at run time. The copy methods keep every key in step. A new
     * field therefore needs a key here, a lookup in the schema constructor and a line in copy, or
     * its key stays 0.
     */
    static final class UserAccountInfoColumnInfo extends ColumnInfo {
        /**
         * Each key is filled in by addColumnDetails from the table named UserAccountInfo, and only
         * that table's rows are read or written with these keys.
         */
        long indexColKey;
        long userNameColKey;
        long userPasswordColKey;
        long userCodeColKey;
        long authorityColKey;
        long reserved1ColKey;
        long totalUserCodeNodesColKey;
        long userCodeNodeIdColKey;
        long userAccountIdColKey;
        long reserved2ColKey;
        long weekdayFlagColKey;
        long scheduleMethodColKey;
        long startTimeColKey;
        long endTimeColKey;
        long userCodeEnableColKey;
        long user_code_indexColKey;
        long reserved4ColKey;

        /**
         * Reads the schema that the Realm actually opened, so the keys match the file on disk even
         * if its columns were added in another order.
         */
        UserAccountInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 passed to the base class is the number of columns registered below, and it
            // must change whenever a column is added or removed.
            super(17);
            // The table is looked up by its internal class name, the same string that
            // getSimpleClassName and ClassNameHelper return.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAccountInfo");
            // Each call passes the Java field name and the stored column name, which are the same
            // for every field here, and returns the column key kept in the field.
            this.indexColKey = addColumnDetails("index", "index", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.userPasswordColKey = addColumnDetails("userPassword", "userPassword", objectSchemaInfo);
            this.userCodeColKey = addColumnDetails("userCode", "userCode", objectSchemaInfo);
            this.authorityColKey = addColumnDetails("authority", "authority", objectSchemaInfo);
            this.reserved1ColKey = addColumnDetails("reserved1", "reserved1", objectSchemaInfo);
            this.totalUserCodeNodesColKey = addColumnDetails("totalUserCodeNodes", "totalUserCodeNodes", objectSchemaInfo);
            this.userCodeNodeIdColKey = addColumnDetails("userCodeNodeId", "userCodeNodeId", objectSchemaInfo);
            this.userAccountIdColKey = addColumnDetails("userAccountId", "userAccountId", objectSchemaInfo);
            this.reserved2ColKey = addColumnDetails("reserved2", "reserved2", objectSchemaInfo);
            this.weekdayFlagColKey = addColumnDetails("weekdayFlag", "weekdayFlag", objectSchemaInfo);
            this.scheduleMethodColKey = addColumnDetails("scheduleMethod", "scheduleMethod", objectSchemaInfo);
            this.startTimeColKey = addColumnDetails("startTime", "startTime", objectSchemaInfo);
            this.endTimeColKey = addColumnDetails("endTime", "endTime", objectSchemaInfo);
            this.userCodeEnableColKey = addColumnDetails("userCodeEnable", "userCodeEnable", objectSchemaInfo);
            this.user_code_indexColKey = addColumnDetails("user_code_index", "user_code_index", objectSchemaInfo);
            this.reserved4ColKey = addColumnDetails("reserved4", "reserved4", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info, either mutable or immutable as the base class
         * requires, and then copies every key across with copy(src, this).
         */
        UserAccountInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor handles only the shared details, so without this call every key
            // in the copy would stay 0.
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the concrete type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserAccountInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be UserAccountInfoColumnInfo instances, or the casts below throw
         * ClassCastException. Every key is copied one by one, so a key left out here would be 0 in
         * any copied info.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserAccountInfoColumnInfo src = (UserAccountInfoColumnInfo) rawSrc;
            final UserAccountInfoColumnInfo dst = (UserAccountInfoColumnInfo) rawDst;
            dst.indexColKey = src.indexColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.userPasswordColKey = src.userPasswordColKey;
            dst.userCodeColKey = src.userCodeColKey;
            dst.authorityColKey = src.authorityColKey;
            dst.reserved1ColKey = src.reserved1ColKey;
            dst.totalUserCodeNodesColKey = src.totalUserCodeNodesColKey;
            dst.userCodeNodeIdColKey = src.userCodeNodeIdColKey;
            dst.userAccountIdColKey = src.userAccountIdColKey;
            dst.reserved2ColKey = src.reserved2ColKey;
            dst.weekdayFlagColKey = src.weekdayFlagColKey;
            dst.scheduleMethodColKey = src.scheduleMethodColKey;
            dst.startTimeColKey = src.startTimeColKey;
            dst.endTimeColKey = src.endTimeColKey;
            dst.userCodeEnableColKey = src.userCodeEnableColKey;
            dst.user_code_indexColKey = src.user_code_indexColKey;
            dst.reserved4ColKey = src.reserved4ColKey;
        }
    }

    /**
     * Passed as the alias argument to every schema builder call below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * so the schema is described only once per process.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread-local context, and used by every
     * accessor to find its column.
     */
    private UserAccountInfoColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags for this proxy. It stays null until
     * realm$injectObjectContext runs, and every accessor below dereferences it.
     */
    private ProxyState<UserAccountInfo> proxyState;

    /**
     * The body relies on proxyState being set already. The field has no initializer, so a value
     * assigned while the superclass constructor runs is kept. Giving the field an initializer
     * would reset it to null and make the next line throw NullPointerException.
     */
    com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy() {
        // Ends the construction phase. Before this call the setters follow the under-construction
        // branch and may drop values. After it they write through the row and check the Realm
        // first.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into this proxy. newProxyInstance sets that context before
     * building the proxy and clears it afterwards.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second call a no-op, so the first context captured stays bound
        // for the life of the proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values read here are the ones newProxyInstance set on
        // this thread just before the constructor ran.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context's column info to be UserAccountInfoColumnInfo, which
        // newProxyInstance takes from the schema for UserAccountInfo.class.
        this.columnInfo = (UserAccountInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserAccountInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, every setter called during construction returns without
        // writing, so values that field initializers assign never reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the integer column and narrows the stored long to int. Setters only store int values,
     * so the cast keeps the value unchanged for rows written through this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.getRealm$realm().checkIfValid();
        // Every managed read calls checkIfValid on the Realm first, so the row is not read through
        // a Realm instance that can no longer be used.
        return (int) proxyState.getRow$realm().getLong(columnInfo.indexColKey);
    }

    /**
     * Writes to the index column. During construction the write happens only if default values are
     * accepted. After construction the Realm is checked first and the write goes through the row.
     */
    public void realmSet$index(int value) {
        // The under-construction branch covers setter calls made before setConstructionFinished,
        // for example from the model's own field initializers.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets this flag to false, so proxies made there ignore the model's
            // initializer values and keep what the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the row's object key and a trailing true flag instead
            // of through the Row setter, and skips the Realm check because the proxy is not yet
            // fully built.
            row.getTable().setLong(columnInfo.indexColKey, row.getObjectKey(), value, true);
        } else {
            // After construction the Realm is checked before any write, the same as for reads.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.indexColKey, value);
        }
    }

    /**
     * Returns the stored string, or null if the column holds null, because this column is declared
     * as not required in the schema below.
     */
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * Sets the userName column and accepts null. A null value clears the cell through setNull and
     * any other value is written as a string, in both the construction and the managed branch.
     */
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null has to go through setNull because setString is only called with a real string
            // here.
            if (value == null) {
                row.getTable().setNull(columnInfo.userNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userNameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userNameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userNameColKey, value);
            }
        }
    }

    /**
     * Returns the stored password string, or null when the column holds null.
     */
    public String realmGet$userPassword() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userPasswordColKey);
    }

    /**
     * Works like realmSet$userName but on the userPassword column: null goes through setNull,
     * other values through setString, and the construction phase follows the default-value flag.
     */
    public void realmSet$userPassword(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userPasswordColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userPasswordColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userPasswordColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userPasswordColKey, value);
            }
        }
    }

    /**
     * Returns the userCode string, or null if it is unset.
     */
    public String realmGet$userCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userCodeColKey);
    }

    /**
     * Writes the userCode column with the same null handling and construction rules as the other
     * string setters.
     */
    public void realmSet$userCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userCodeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userCodeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.userCodeColKey, value);
            }
        }
    }

    /**
     * Reads the authority column and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$authority() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.authorityColKey);
    }

    /**
     * Stores authority as a long. An int always fits, so the value reads back unchanged.
     */
    public void realmSet$authority(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.authorityColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.authorityColKey, value);
        }
    }

    /**
     * Narrows the stored long to a byte. A value written elsewhere outside -128 to 127 would wrap:
     * 200 reads back as -56.
     */
    @SuppressWarnings("cast")
    public byte realmGet$reserved1() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast keeps only the low eight bits of the long that was read.
        return (byte) proxyState.getRow$realm().getLong(columnInfo.reserved1ColKey);
    }

    /**
     * Writes reserved1 as a long. The byte is sign-extended, so -1 is stored as -1 and not as 255.
     */
    public void realmSet$reserved1(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reserved1ColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.reserved1ColKey, value);
        }
    }

    /**
     * Reads totalUserCodeNodes as a byte, with the same eight-bit narrowing as reserved1.
     */
    @SuppressWarnings("cast")
    public byte realmGet$totalUserCodeNodes() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.totalUserCodeNodesColKey);
    }

    /**
     * Stores the byte sign-extended into the integer column. Only -128 to 127 can be stored
     * through this setter.
     */
    public void realmSet$totalUserCodeNodes(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalUserCodeNodesColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.totalUserCodeNodesColKey, value);
        }
    }

    /**
     * Returns the stored bytes of userCodeNodeId, or null. The column is declared not required, so
     * null is a valid stored value.
     */
    public byte[] realmGet$userCodeNodeId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.userCodeNodeIdColKey);
    }

    /**
     * Writes the userCodeNodeId binary column. Null clears it through setNull, and any array,
     * including an empty one, is stored through setBinaryByteArray.
     */
    public void realmSet$userCodeNodeId(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userCodeNodeIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.userCodeNodeIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userCodeNodeIdColKey);
            } else {
                proxyState.getRow$realm().setBinaryByteArray(columnInfo.userCodeNodeIdColKey, value);
            }
        }
    }

    /**
     * Reads userAccountId and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$userAccountId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userAccountIdColKey);
    }

    /**
     * Stores userAccountId. The schema marks no column as primary key, so nothing prevents two
     * rows from having the same value.
     */
    public void realmSet$userAccountId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userAccountIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.userAccountIdColKey, value);
        }
    }

    /**
     * Reads reserved2, with the same eight-bit narrowing as the other byte columns.
     */
    @SuppressWarnings("cast")
    public byte realmGet$reserved2() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.reserved2ColKey);
    }

    /**
     * Stores reserved2 sign-extended into its integer column.
     */
    public void realmSet$reserved2(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reserved2ColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.reserved2ColKey, value);
        }
    }

    /**
     * Reads weekdayFlag as a byte. All eight bits of the original byte come back, since the setter
     * sign-extends and the cast truncates again.
     */
    @SuppressWarnings("cast")
    public byte realmGet$weekdayFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.weekdayFlagColKey);
    }

    /**
     * Writes weekdayFlag. A byte such as -128 (bit pattern 0x80) is stored as the long -128 and
     * reads back as the same byte.
     */
    public void realmSet$weekdayFlag(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.weekdayFlagColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.weekdayFlagColKey, value);
        }
    }

    /**
     * Reads scheduleMethod as a byte from its integer column.
     */
    @SuppressWarnings("cast")
    public byte realmGet$scheduleMethod() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.scheduleMethodColKey);
    }

    /**
     * Stores scheduleMethod sign-extended, following the same construction and managed branches as
     * the other primitive setters.
     */
    public void realmSet$scheduleMethod(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.scheduleMethodColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.scheduleMethodColKey, value);
        }
    }

    /**
     * Reads startTime and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.startTimeColKey);
    }

    /**
     * Stores startTime as a long. No check ties it to endTime, so any order of the two values is
     * accepted.
     */
    public void realmSet$startTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.startTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.startTimeColKey, value);
        }
    }

    /**
     * Reads endTime and narrows it to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$endTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.endTimeColKey);
    }

    /**
     * Stores endTime as a long through the row once construction is finished.
     */
    public void realmSet$endTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.endTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.endTimeColKey, value);
        }
    }

    /**
     * Returns the userCodeEnable bytes, or null when the column is unset.
     */
    public byte[] realmGet$userCodeEnable() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBinaryByteArray(columnInfo.userCodeEnableColKey);
    }

    /**
     * Writes the userCodeEnable binary column and maps null to setNull, the same way the
     * userCodeNodeId setter does.
     */
    public void realmSet$userCodeEnable(byte[] value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userCodeEnableColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBinaryByteArray(columnInfo.userCodeEnableColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userCodeEnableColKey);
            } else {
                proxyState.getRow$realm().setBinaryByteArray(columnInfo.userCodeEnableColKey, value);
            }
        }
    }

    /**
     * Reads user_code_index as a byte.
     */
    @SuppressWarnings("cast")
    public byte realmGet$user_code_index() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.user_code_indexColKey);
    }

    /**
     * Stores user_code_index sign-extended into its integer column.
     */
    public void realmSet$user_code_index(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_code_indexColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.user_code_indexColKey, value);
        }
    }

    /**
     * Reads reserved4 as a byte.
     */
    @SuppressWarnings("cast")
    public byte realmGet$reserved4() {
        proxyState.getRealm$realm().checkIfValid();
        return (byte) proxyState.getRow$realm().getLong(columnInfo.reserved4ColKey);
    }

    /**
     * Stores reserved4. Like every primitive setter, it cannot write null.
     */
    public void realmSet$reserved4(byte value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reserved4ColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.reserved4ColKey, value);
        }
    }

    /**
     * Describes the table this class expects: seventeen persisted properties in the same order as
     * the column info, and zero computed properties. Integer properties cover the int and byte
     * fields, and string and binary properties cover the rest.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder takes the internal class name, a false flag, and the counts of persisted
        // (17) and computed (0) properties. The 17 must match the calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserAccountInfo", false, 17, 0);
        // The trailing true on each integer property matches its setter, which has no null path.
        // Strings and binaries pass false because their setters accept null.
        builder.addPersistedProperty(NO_ALIAS, "index", RealmFieldType.INTEGER, false, false, true);
        // Strings are the first properties to pass false as the last flag, matching the setNull
        // path in their setters and JSON readers.
        builder.addPersistedProperty(NO_ALIAS, "userName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userPassword", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "authority", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reserved1", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "totalUserCodeNodes", RealmFieldType.INTEGER, false, false, true);
        // Byte arrays are stored as BINARY, so the getters return whole arrays and not single
        // bytes.
        builder.addPersistedProperty(NO_ALIAS, "userCodeNodeId", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userAccountId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reserved2", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "weekdayFlag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "scheduleMethod", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "startTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "endTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "userCodeEnable", RealmFieldType.BINARY, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "user_code_index", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reserved4", RealmFieldType.INTEGER, false, false, true);
        // The result is kept in expectedObjectSchemaInfo, so this method runs only once.
        return builder.build();
    }

    /**
     * Returns the shared schema description built when the class loaded, without rebuilding it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh column info bound to the given schema. Every call looks up all seventeen
     * keys again.
     */
    public static UserAccountInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserAccountInfoColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table name, the same string used for the schema lookup and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "UserAccountInfo";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserAccountInfo";
    }

    /**
     * Creates a managed object first and then copies only the keys present in the JSON into it.
     * Keys that are absent keep what the new object already holds. The update parameter is not
     * read here.
     */
    public static UserAccountInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update) throws JSONException {
        // The object is created before any field is read, so a later exception leaves this object
        // already created with only the fields set before the failure.
        final UserAccountInfo obj = realm.createObjectInternal(UserAccountInfo.class, true, Collections.<String>emptyList());
        final com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) obj;
        // has() is checked first so that absent keys are skipped and not treated as null.
        if (json.has("index")) {
            // A JSON null for a primitive column is rejected, because these setters cannot store
            // null.
            if (json.isNull("index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
            } else {
                // getInt supplies the value, so a value that getInt rejects throws JSONException
                // and nothing further is read.
                objProxy.realmSet$index((int) json.getInt("index"));
            }
        }
        // String keys accept JSON null and store null through the setter's setNull path.
        if (json.has("userName")) {
            if (json.isNull("userName")) {
                objProxy.realmSet$userName(null);
            } else {
                objProxy.realmSet$userName((String) json.getString("userName"));
            }
        }
        if (json.has("userPassword")) {
            if (json.isNull("userPassword")) {
                objProxy.realmSet$userPassword(null);
            } else {
                objProxy.realmSet$userPassword((String) json.getString("userPassword"));
            }
        }
        if (json.has("userCode")) {
            if (json.isNull("userCode")) {
                objProxy.realmSet$userCode(null);
            } else {
                objProxy.realmSet$userCode((String) json.getString("userCode"));
            }
        }
        if (json.has("authority")) {
            if (json.isNull("authority")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authority' to null.");
            } else {
                objProxy.realmSet$authority((int) json.getInt("authority"));
            }
        }
        if (json.has("reserved1")) {
            if (json.isNull("reserved1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved1' to null.");
            } else {
                // The int is narrowed to a byte, so 300 in the JSON is stored as 44 (300 minus
                // 256) and 200 as -56.
                objProxy.realmSet$reserved1((byte) json.getInt("reserved1"));
            }
        }
        if (json.has("totalUserCodeNodes")) {
            if (json.isNull("totalUserCodeNodes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalUserCodeNodes' to null.");
            } else {
                objProxy.realmSet$totalUserCodeNodes((byte) json.getInt("totalUserCodeNodes"));
            }
        }
        // Binary values arrive as JSON strings, and null clears the column.
        if (json.has("userCodeNodeId")) {
            if (json.isNull("userCodeNodeId")) {
                objProxy.realmSet$userCodeNodeId(null);
            } else {
                // JsonUtils.stringToBytes turns the JSON string into the byte array that is
                // stored.
                objProxy.realmSet$userCodeNodeId((byte[]) JsonUtils.stringToBytes(json.getString("userCodeNodeId")));
            }
        }
        if (json.has("userAccountId")) {
            if (json.isNull("userAccountId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userAccountId' to null.");
            } else {
                objProxy.realmSet$userAccountId((int) json.getInt("userAccountId"));
            }
        }
        if (json.has("reserved2")) {
            if (json.isNull("reserved2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved2' to null.");
            } else {
                objProxy.realmSet$reserved2((byte) json.getInt("reserved2"));
            }
        }
        if (json.has("weekdayFlag")) {
            if (json.isNull("weekdayFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'weekdayFlag' to null.");
            } else {
                objProxy.realmSet$weekdayFlag((byte) json.getInt("weekdayFlag"));
            }
        }
        if (json.has("scheduleMethod")) {
            if (json.isNull("scheduleMethod")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleMethod' to null.");
            } else {
                objProxy.realmSet$scheduleMethod((byte) json.getInt("scheduleMethod"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
            } else {
                objProxy.realmSet$startTime((int) json.getInt("startTime"));
            }
        }
        if (json.has("endTime")) {
            if (json.isNull("endTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
            } else {
                objProxy.realmSet$endTime((int) json.getInt("endTime"));
            }
        }
        if (json.has("userCodeEnable")) {
            if (json.isNull("userCodeEnable")) {
                objProxy.realmSet$userCodeEnable(null);
            } else {
                objProxy.realmSet$userCodeEnable((byte[]) JsonUtils.stringToBytes(json.getString("userCodeEnable")));
            }
        }
        if (json.has("user_code_index")) {
            if (json.isNull("user_code_index")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_code_index' to null.");
            } else {
                objProxy.realmSet$user_code_index((byte) json.getInt("user_code_index"));
            }
        }
        if (json.has("reserved4")) {
            if (json.isNull("reserved4")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reserved4' to null.");
            } else {
                objProxy.realmSet$reserved4((byte) json.getInt("reserved4"));
            }
        }
        // The returned object is the managed proxy created at the start, not a copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged UserAccountInfo and then copies it
     * into the Realm as a whole. Fields that are absent keep the model's own field values.
     */
    @SuppressWarnings("cast")
    public static UserAccountInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object is unmanaged, so the setters below write plain fields and nothing reaches the
        // Realm until copyToRealm runs.
        final UserAccountInfo obj = new UserAccountInfo();
        final com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) obj;
        // The stream must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("index")) {
                // peek checks for null before a value is consumed, because nextInt would throw on
                // a null token.
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader is positioned past the
                    // value when the exception is seen.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'index' to null.");
                } else {
                    // Keys are handled in stream order, so if a key appears twice the later value
                    // wins.
                    objProxy.realmSet$index((int) reader.nextInt());
                }
            } else if (name.equals("userName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                } else {
                    objProxy.realmSet$userName((String) reader.nextString());
                }
            } else if (name.equals("userPassword")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userPassword(null);
                } else {
                    objProxy.realmSet$userPassword((String) reader.nextString());
                }
            } else if (name.equals("userCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userCode(null);
                } else {
                    objProxy.realmSet$userCode((String) reader.nextString());
                }
            } else if (name.equals("authority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authority' to null.");
                } else {
                    objProxy.realmSet$authority((int) reader.nextInt());
                }
            } else if (name.equals("reserved1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved1' to null.");
                } else {
                    // The value read is narrowed to a byte: 255 becomes -1.
                    objProxy.realmSet$reserved1((byte) reader.nextInt());
                }
            } else if (name.equals("totalUserCodeNodes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalUserCodeNodes' to null.");
                } else {
                    objProxy.realmSet$totalUserCodeNodes((byte) reader.nextInt());
                }
            } else if (name.equals("userCodeNodeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userCodeNodeId(null);
                } else {
                    // Binary columns are read as strings and converted with
                    // JsonUtils.stringToBytes.
                    objProxy.realmSet$userCodeNodeId((byte[]) JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("userAccountId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userAccountId' to null.");
                } else {
                    objProxy.realmSet$userAccountId((int) reader.nextInt());
                }
            } else if (name.equals("reserved2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved2' to null.");
                } else {
                    objProxy.realmSet$reserved2((byte) reader.nextInt());
                }
            } else if (name.equals("weekdayFlag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'weekdayFlag' to null.");
                } else {
                    objProxy.realmSet$weekdayFlag((byte) reader.nextInt());
                }
            } else if (name.equals("scheduleMethod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'scheduleMethod' to null.");
                } else {
                    objProxy.realmSet$scheduleMethod((byte) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'startTime' to null.");
                } else {
                    objProxy.realmSet$startTime((int) reader.nextInt());
                }
            } else if (name.equals("endTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'endTime' to null.");
                } else {
                    objProxy.realmSet$endTime((int) reader.nextInt());
                }
            } else if (name.equals("userCodeEnable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userCodeEnable(null);
                } else {
                    objProxy.realmSet$userCodeEnable((byte[]) JsonUtils.stringToBytes(reader.nextString()));
                }
            } else if (name.equals("user_code_index")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_code_index' to null.");
                } else {
                    objProxy.realmSet$user_code_index((byte) reader.nextInt());
                }
            } else if (name.equals("reserved4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reserved4' to null.");
                } else {
                    objProxy.realmSet$reserved4((byte) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not fail the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the reader ready for the next value in an
        // enclosing array.
        reader.endObject();
        // Only here does the object enter the Realm, so a null error thrown earlier in the stream
        // writes nothing.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy. The row and column info are placed in the thread-local
     * context that realm$injectObjectContext reads while the constructor runs.
     */
    static com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The context is per thread, so building proxies on separate threads does not interfere.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false flag means initializer values are not accepted during construction, so the
        // row's stored values are kept. The empty list excludes no fields.
        objectContext.set(realm, row,
                realm.getSchema().getColumnInfo(UserAccountInfo.class),
                false, Collections.<String> emptyList());
        // The constructor chain reads the context set above. Creating a proxy with no context set
        // would leave proxyState null.
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy obj = new com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy();
        // Clearing right away keeps a later construction on this thread from picking up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged if it is already managed by this Realm, reuses a copy already
     * made in this operation, or else makes a new managed copy. Frozen objects are never returned
     * as they are.
     */
    public static UserAccountInfo copyOrUpdate(Realm realm, UserAccountInfoColumnInfo columnInfo, UserAccountInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the ownership check and are copied, so the result is always a live
        // object.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy without a Realm has not been bound to a row and is treated like an unmanaged
            // object.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects from a Realm open on another thread are rejected before any path
                // comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives here, so it is returned
                // without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same call chain, so one
        // source yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserAccountInfo) cachedRealmObject;
        }

        // Any other object gets a new row, whether it is unmanaged, frozen, or managed by another
        // Realm file on this thread.
        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding every field of the source object and returns a proxy bound to that
     * row. The cache is checked again so a source already copied is not inserted twice.
     */
    public static UserAccountInfo copy(Realm realm, UserAccountInfoColumnInfo columnInfo, UserAccountInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache check, since copy can also be called without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserAccountInfo) cachedRealmObject;
        }

        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface unmanagedSource = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) newObject;

        // Looked up by class, so the table comes from this Realm's schema.
        Table table = realm.getTable(UserAccountInfo.class);
        // The builder collects every value and creates the row in a single step at
        // createNewObject, so a row is never left half-filled by this method.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.indexColKey, unmanagedSource.realmGet$index());
        builder.addString(columnInfo.userNameColKey, unmanagedSource.realmGet$userName());
        builder.addString(columnInfo.userPasswordColKey, unmanagedSource.realmGet$userPassword());
        builder.addString(columnInfo.userCodeColKey, unmanagedSource.realmGet$userCode());
        builder.addInteger(columnInfo.authorityColKey, unmanagedSource.realmGet$authority());
        builder.addInteger(columnInfo.reserved1ColKey, unmanagedSource.realmGet$reserved1());
        builder.addInteger(columnInfo.totalUserCodeNodesColKey, unmanagedSource.realmGet$totalUserCodeNodes());
        builder.addByteArray(columnInfo.userCodeNodeIdColKey, unmanagedSource.realmGet$userCodeNodeId());
        builder.addInteger(columnInfo.userAccountIdColKey, unmanagedSource.realmGet$userAccountId());
        builder.addInteger(columnInfo.reserved2ColKey, unmanagedSource.realmGet$reserved2());
        builder.addInteger(columnInfo.weekdayFlagColKey, unmanagedSource.realmGet$weekdayFlag());
        builder.addInteger(columnInfo.scheduleMethodColKey, unmanagedSource.realmGet$scheduleMethod());
        builder.addInteger(columnInfo.startTimeColKey, unmanagedSource.realmGet$startTime());
        builder.addInteger(columnInfo.endTimeColKey, unmanagedSource.realmGet$endTime());
        builder.addByteArray(columnInfo.userCodeEnableColKey, unmanagedSource.realmGet$userCodeEnable());
        builder.addInteger(columnInfo.user_code_indexColKey, unmanagedSource.realmGet$user_code_index());
        builder.addInteger(columnInfo.reserved4ColKey, unmanagedSource.realmGet$reserved4());
        // createNewObject makes the row, and newProxyInstance wraps it. The unmanaged source
        // object is not changed.
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recording the copy means later references to the same source object in this operation
        // get this proxy instead of a new row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row through the native table setters without building a proxy,
     * and returns the row's object key. An object already managed by this Realm returns its
     * existing key instead.
     */
    public static long insert(Realm realm, UserAccountInfo object, Map<RealmModel,Long> cache) {
        // Frozen proxies are inserted as new rows even when they come from the same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only the path is compared here. Unlike copyOrUpdate, this method has no thread
            // check.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // The table pointer and column info are fetched before the row is created and are used for
        // every setter call below.
        Table table = realm.getTable(UserAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserAccountInfoColumnInfo columnInfo = (UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class);
        // The row is created empty, and each column is then set one at a time.
        long objKey = OsObject.createRow(table);
        // The key is cached before the fields are set, so the caller's map already shows the
        // object as inserted.
        cache.put(object, objKey);
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) object;
        // Primitive columns are always written. The trailing false flag marks the value as a
        // normal write.
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, objKey, objProxy.realmGet$index(), false);
        String realmGet$userName = objProxy.realmGet$userName();
        // Null strings are skipped here rather than written, so the column keeps whatever the new
        // row holds.
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, objKey, realmGet$userName, false);
        }
        String realmGet$userPassword = objProxy.realmGet$userPassword();
        if (realmGet$userPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userPasswordColKey, objKey, realmGet$userPassword, false);
        }
        String realmGet$userCode = objProxy.realmGet$userCode();
        if (realmGet$userCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userCodeColKey, objKey, realmGet$userCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.authorityColKey, objKey, objProxy.realmGet$authority(), false);
        // Each byte getter's value is widened to long here, so a stored -1 stays -1.
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved1ColKey, objKey, objProxy.realmGet$reserved1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUserCodeNodesColKey, objKey, objProxy.realmGet$totalUserCodeNodes(), false);
        byte[] realmGet$userCodeNodeId = objProxy.realmGet$userCodeNodeId();
        if (realmGet$userCodeNodeId != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, realmGet$userCodeNodeId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userAccountIdColKey, objKey, objProxy.realmGet$userAccountId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved2ColKey, objKey, objProxy.realmGet$reserved2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.weekdayFlagColKey, objKey, objProxy.realmGet$weekdayFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleMethodColKey, objKey, objProxy.realmGet$scheduleMethod(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, objKey, objProxy.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, objKey, objProxy.realmGet$endTime(), false);
        byte[] realmGet$userCodeEnable = objProxy.realmGet$userCodeEnable();
        if (realmGet$userCodeEnable != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, realmGet$userCodeEnable, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.user_code_indexColKey, objKey, objProxy.realmGet$user_code_index(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved4ColKey, objKey, objProxy.realmGet$reserved4(), false);
        // Returns the new row's key. The caller's cache holds the same key for this object.
        return objKey;
    }

    /**
     * Inserts every object from the iterator with the same column logic as the single-object
     * insert. The table and column info are fetched once before the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Fetched once because every object goes to the same table, which saves one lookup per
        // object.
        Table table = realm.getTable(UserAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserAccountInfoColumnInfo columnInfo = (UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class);
        UserAccountInfo object = null;
        // An empty iterator inserts nothing and returns at once.
        while (objects.hasNext()) {
            object = (UserAccountInfo) objects.next();
            // Objects already in the cache, from earlier in this loop or from the caller, are
            // skipped, so a duplicate entry in the iterator gives one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Frozen objects are never treated as existing rows, even when they come from this
            // file.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed here is recorded under its own key and gets no new
                    // row.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // A new, empty row is added for each object that reaches this point.
            long objKey = OsObject.createRow(table);
            // Caching before the field writes lets a later repeat of the same object be skipped.
            cache.put(object, objKey);
            com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, objKey, objProxy.realmGet$index(), false);
            String realmGet$userName = objProxy.realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, objKey, realmGet$userName, false);
            }
            String realmGet$userPassword = objProxy.realmGet$userPassword();
            if (realmGet$userPassword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userPasswordColKey, objKey, realmGet$userPassword, false);
            }
            String realmGet$userCode = objProxy.realmGet$userCode();
            if (realmGet$userCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userCodeColKey, objKey, realmGet$userCode, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.authorityColKey, objKey, objProxy.realmGet$authority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved1ColKey, objKey, objProxy.realmGet$reserved1(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalUserCodeNodesColKey, objKey, objProxy.realmGet$totalUserCodeNodes(), false);
            byte[] realmGet$userCodeNodeId = objProxy.realmGet$userCodeNodeId();
            if (realmGet$userCodeNodeId != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, realmGet$userCodeNodeId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userAccountIdColKey, objKey, objProxy.realmGet$userAccountId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved2ColKey, objKey, objProxy.realmGet$reserved2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.weekdayFlagColKey, objKey, objProxy.realmGet$weekdayFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleMethodColKey, objKey, objProxy.realmGet$scheduleMethod(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, objKey, objProxy.realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, objKey, objProxy.realmGet$endTime(), false);
            byte[] realmGet$userCodeEnable = objProxy.realmGet$userCodeEnable();
            if (realmGet$userCodeEnable != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, realmGet$userCodeEnable, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.user_code_indexColKey, objKey, objProxy.realmGet$user_code_index(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved4ColKey, objKey, objProxy.realmGet$reserved4(), false);
        }
    }

    /**
     * Writes one object into a new row like insert, but writes null explicitly for null strings
     * and byte arrays. The schema has no primary key, so no existing row is searched for and each
     * call that gets past the managed check adds a row.
     */
    public static long insertOrUpdate(Realm realm, UserAccountInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(UserAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserAccountInfoColumnInfo columnInfo = (UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class);
        // A row is created even when another row holds equal values, since nothing here looks up a
        // match.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, objKey, objProxy.realmGet$index(), false);
        String realmGet$userName = objProxy.realmGet$userName();
        if (realmGet$userName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, objKey, realmGet$userName, false);
        } else {
            // Unlike insert, a null value clears the column explicitly, so the stored value does
            // not depend on what a new row holds.
            Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, objKey, false);
        }
        String realmGet$userPassword = objProxy.realmGet$userPassword();
        if (realmGet$userPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userPasswordColKey, objKey, realmGet$userPassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userPasswordColKey, objKey, false);
        }
        String realmGet$userCode = objProxy.realmGet$userCode();
        if (realmGet$userCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userCodeColKey, objKey, realmGet$userCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCodeColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.authorityColKey, objKey, objProxy.realmGet$authority(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved1ColKey, objKey, objProxy.realmGet$reserved1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalUserCodeNodesColKey, objKey, objProxy.realmGet$totalUserCodeNodes(), false);
        byte[] realmGet$userCodeNodeId = objProxy.realmGet$userCodeNodeId();
        if (realmGet$userCodeNodeId != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, realmGet$userCodeNodeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.userAccountIdColKey, objKey, objProxy.realmGet$userAccountId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved2ColKey, objKey, objProxy.realmGet$reserved2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.weekdayFlagColKey, objKey, objProxy.realmGet$weekdayFlag(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.scheduleMethodColKey, objKey, objProxy.realmGet$scheduleMethod(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, objKey, objProxy.realmGet$startTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, objKey, objProxy.realmGet$endTime(), false);
        byte[] realmGet$userCodeEnable = objProxy.realmGet$userCodeEnable();
        if (realmGet$userCodeEnable != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, realmGet$userCodeEnable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.user_code_indexColKey, objKey, objProxy.realmGet$user_code_index(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.reserved4ColKey, objKey, objProxy.realmGet$reserved4(), false);
        return objKey;
    }

    /**
     * Runs the explicit-null write path for every object from the iterator, skipping objects
     * already cached or already managed by this Realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(UserAccountInfo.class);
        long tableNativePtr = table.getNativePtr();
        UserAccountInfoColumnInfo columnInfo = (UserAccountInfoColumnInfo) realm.getSchema().getColumnInfo(UserAccountInfo.class);
        UserAccountInfo object = null;
        while (objects.hasNext()) {
            object = (UserAccountInfo) objects.next();
            // The cache check is what keeps one object listed twice in the iterator from getting
            // two rows.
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
            // Each uncached object gets its own new row, the same as in the iterator form of
            // insert.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) object;
            Table.nativeSetLong(tableNativePtr, columnInfo.indexColKey, objKey, objProxy.realmGet$index(), false);
            String realmGet$userName = objProxy.realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userNameColKey, objKey, realmGet$userName, false);
            } else {
                // Nulls are written explicitly, matching the single-object insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.userNameColKey, objKey, false);
            }
            String realmGet$userPassword = objProxy.realmGet$userPassword();
            if (realmGet$userPassword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userPasswordColKey, objKey, realmGet$userPassword, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userPasswordColKey, objKey, false);
            }
            String realmGet$userCode = objProxy.realmGet$userCode();
            if (realmGet$userCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userCodeColKey, objKey, realmGet$userCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userCodeColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.authorityColKey, objKey, objProxy.realmGet$authority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved1ColKey, objKey, objProxy.realmGet$reserved1(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.totalUserCodeNodesColKey, objKey, objProxy.realmGet$totalUserCodeNodes(), false);
            byte[] realmGet$userCodeNodeId = objProxy.realmGet$userCodeNodeId();
            if (realmGet$userCodeNodeId != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, realmGet$userCodeNodeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userCodeNodeIdColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.userAccountIdColKey, objKey, objProxy.realmGet$userAccountId(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved2ColKey, objKey, objProxy.realmGet$reserved2(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.weekdayFlagColKey, objKey, objProxy.realmGet$weekdayFlag(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.scheduleMethodColKey, objKey, objProxy.realmGet$scheduleMethod(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.startTimeColKey, objKey, objProxy.realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.endTimeColKey, objKey, objProxy.realmGet$endTime(), false);
            byte[] realmGet$userCodeEnable = objProxy.realmGet$userCodeEnable();
            if (realmGet$userCodeEnable != null) {
                Table.nativeSetByteArray(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, realmGet$userCodeEnable, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userCodeEnableColKey, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.user_code_indexColKey, objKey, objProxy.realmGet$user_code_index(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.reserved4ColKey, objKey, objProxy.realmGet$reserved4(), false);
        }
    }

    /**
     * Copies a managed object into a new plain UserAccountInfo by reading every column through its
     * getters. The depth arguments and cache exist for object graphs, and this model has no link
     * fields.
     */
    public static UserAccountInfo createDetachedCopy(UserAccountInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth the result is null. For example, currentDepth 3 with maxDepth 2 returns
        // null, as does a null source.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its detached copy and the smallest depth at which
        // that copy was filled.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserAccountInfo unmanagedObject;
        // The first time a source is seen, a new unmanaged object is created and recorded at the
        // current depth.
        if (cachedObject == null) {
            unmanagedObject = new UserAccountInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at the same or a smaller depth is reused as it is. For example, one
            // filled at depth 1 is returned unchanged when reached again at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserAccountInfo) cachedObject.object;
            }
            // A copy reached at a smaller depth than before is filled again. For example, one
            // first seen at depth 2 and now seen at depth 1 is reused and refilled.
            unmanagedObject = (UserAccountInfo) cachedObject.object;
            // Lowering minDepth records that this copy is now filled from the shallower visit.
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Every getter on the source checks its Realm, so detaching from a closed Realm throws on
        // the first field.
        unmanagedCopy.realmSet$index(realmSource.realmGet$index());
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());
        unmanagedCopy.realmSet$userPassword(realmSource.realmGet$userPassword());
        unmanagedCopy.realmSet$userCode(realmSource.realmGet$userCode());
        unmanagedCopy.realmSet$authority(realmSource.realmGet$authority());
        unmanagedCopy.realmSet$reserved1(realmSource.realmGet$reserved1());
        unmanagedCopy.realmSet$totalUserCodeNodes(realmSource.realmGet$totalUserCodeNodes());
        // The getter's byte array is set on the copy directly, so the copy holds that same array
        // reference.
        unmanagedCopy.realmSet$userCodeNodeId(realmSource.realmGet$userCodeNodeId());
        unmanagedCopy.realmSet$userAccountId(realmSource.realmGet$userAccountId());
        unmanagedCopy.realmSet$reserved2(realmSource.realmGet$reserved2());
        unmanagedCopy.realmSet$weekdayFlag(realmSource.realmGet$weekdayFlag());
        unmanagedCopy.realmSet$scheduleMethod(realmSource.realmGet$scheduleMethod());
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        unmanagedCopy.realmSet$endTime(realmSource.realmGet$endTime());
        unmanagedCopy.realmSet$userCodeEnable(realmSource.realmGet$userCodeEnable());
        unmanagedCopy.realmSet$user_code_index(realmSource.realmGet$user_code_index());
        unmanagedCopy.realmSet$reserved4(realmSource.realmGet$reserved4());
        return unmanagedObject;
    }

    /**
     * Lists every column in declaration order. Strings print as they are or as null, and byte
     * arrays print only as their lengths.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm produces a fixed text instead of an exception from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix names the model, and each field follows as a braced name:value pair separated
        // by commas.
        StringBuilder stringBuilder = new StringBuilder("UserAccountInfo = proxy[");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userName:");
        // The getter runs twice, once for the null check and once for the value, so each call
        // reads the row again.
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userPassword:");
        stringBuilder.append(realmGet$userPassword() != null ? realmGet$userPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCode:");
        stringBuilder.append(realmGet$userCode() != null ? realmGet$userCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authority:");
        stringBuilder.append(realmGet$authority());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved1:");
        stringBuilder.append(realmGet$reserved1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalUserCodeNodes:");
        stringBuilder.append(realmGet$totalUserCodeNodes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCodeNodeId:");
        // Only the length is printed: a 16-byte array appears as binary(16).
        stringBuilder.append(realmGet$userCodeNodeId() == null ? "null" : "binary(" + realmGet$userCodeNodeId().length + ")");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userAccountId:");
        stringBuilder.append(realmGet$userAccountId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved2:");
        stringBuilder.append(realmGet$reserved2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weekdayFlag:");
        stringBuilder.append(realmGet$weekdayFlag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleMethod:");
        stringBuilder.append(realmGet$scheduleMethod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endTime:");
        stringBuilder.append(realmGet$endTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userCodeEnable:");
        stringBuilder.append(realmGet$userCodeEnable() != null ? "binary(" + realmGet$userCodeEnable().length + ")" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_code_index:");
        stringBuilder.append(realmGet$user_code_index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reserved4:");
        stringBuilder.append(realmGet$reserved4());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that the static helpers read to find the Realm and row of a managed
     * object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and object key, all inputs that equals also requires to
     * match. Equal proxies therefore always hash equally, even though equals also checks the
     * version and frozen state.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 before each new part, so the same values in a
        // different order give different hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 5 gives 5, while key 4294967297 (2 to the 32nd
        // plus 1) XORs to 4294967296, whose low 32 bits give 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share a Realm path, frozen state and version, and name
     * the same table and object key. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a plain UserAccountInfo never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy aUserAccountInfo = (com_cydenex_viewmodel_models_useraccount_UserAccountInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aUserAccountInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared with null handled, so two null paths count as a match.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // A frozen and a live view of the same row are different objects here.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Frozen snapshots of the same row taken at different versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserAccountInfo.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null handling as paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the object keys must match. Two distinct rows with identical values are still
        // unequal.
        if (proxyState.getRow$realm().getObjectKey() != aUserAccountInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
