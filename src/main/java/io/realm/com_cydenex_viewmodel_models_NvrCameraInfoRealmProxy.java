/*
 * Backs the NvrCameraInfo model with one row of the NvrCameraInfo table in a Realm database. Each
 * realmGet$ and realmSet$ override reads or writes one of 17 columns through ProxyState instead of
 * a Java field. NvrCameraInfoColumnInfo resolves the column keys from an opened realm's schema.
 * newProxyInstance passes the realm, the row and those keys to a new proxy through the
 * thread-local BaseRealm.objectContext, and realm$injectObjectContext reads them into the proxy's
 * state. The static methods move data in and out: JSON objects and streams, copy and copyOrUpdate
 * through OsObjectBuilder, insert and insertOrUpdate through direct native table writes tracked by
 * an identity cache, and createDetachedCopy back to a plain NvrCameraInfo.
 * createExpectedObjectSchemaInfo declares the same 17 columns with their types and nullability, so
 * the name strings used throughout must stay in step.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cydenex.viewmodel.models.NvrCameraInfo;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

/**
 * Extends NvrCameraInfo so a managed object can be used wherever the model type is expected. Every
 * persisted accessor is overridden to go to the row. Identity in equals and hashCode rests on
 * realm path, table and object key, not on field values.
 */
public class com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy extends NvrCameraInfo
    implements RealmObjectProxy, com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface {

    /**
     * Holds the 17 column keys of the NvrCameraInfo table as they are in one opened realm. Keys
     * are found by column name, so they can differ between realm files. They must therefore come
     * from the schema of the realm being accessed, as insert does with
     * realm.getSchema().getColumnInfo.
     */
    static final class NvrCameraInfoColumnInfo extends ColumnInfo {
        /**
         * Each ColKey field is an opaque key filled in by addColumnDetails. The code here only
         * passes these keys to Row and Table calls and does no arithmetic on them.
         */
        long camIdColKey;
        long devSnColKey;
        long devMacColKey;
        long devNameColKey;
        long devIpColKey;
        long loginNameColKey;
        long loginPswColKey;
        long tcpPortColKey;
        long CurrChannelColKey;
        long isRemoteColKey;
        long devStatusValueColKey;
        long nNetConnnectTypeColKey;
        long mHasLoginColKey;
        long servicepsdColKey;
        long mHasConnectedColKey;
        long currMultiChannelColKey;
        long channelStatusColKey;

        /**
         * Builds the keys from a live schema. super(17) sizes the base class for the 17 columns
         * registered below. If a column is added, this count, the field list, both copy paths and
         * the schema builder all have to grow together.
         */
        NvrCameraInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            // The lookup uses the same internal class name as getSimpleClassName and
            // ClassNameHelper; a mismatch would make the lookup miss this table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvrCameraInfo");
            // addColumnDetails takes the Java field name and the column name, which are identical
            // for every field here. It records the pair in the base class and returns the column's
            // key.
            this.camIdColKey = addColumnDetails("camId", "camId", objectSchemaInfo);
            this.devSnColKey = addColumnDetails("devSn", "devSn", objectSchemaInfo);
            this.devMacColKey = addColumnDetails("devMac", "devMac", objectSchemaInfo);
            this.devNameColKey = addColumnDetails("devName", "devName", objectSchemaInfo);
            this.devIpColKey = addColumnDetails("devIp", "devIp", objectSchemaInfo);
            this.loginNameColKey = addColumnDetails("loginName", "loginName", objectSchemaInfo);
            this.loginPswColKey = addColumnDetails("loginPsw", "loginPsw", objectSchemaInfo);
            this.tcpPortColKey = addColumnDetails("tcpPort", "tcpPort", objectSchemaInfo);
            this.CurrChannelColKey = addColumnDetails("CurrChannel", "CurrChannel", objectSchemaInfo);
            this.isRemoteColKey = addColumnDetails("isRemote", "isRemote", objectSchemaInfo);
            this.devStatusValueColKey = addColumnDetails("devStatusValue", "devStatusValue", objectSchemaInfo);
            this.nNetConnnectTypeColKey = addColumnDetails("nNetConnnectType", "nNetConnnectType", objectSchemaInfo);
            this.mHasLoginColKey = addColumnDetails("mHasLogin", "mHasLogin", objectSchemaInfo);
            this.servicepsdColKey = addColumnDetails("servicepsd", "servicepsd", objectSchemaInfo);
            this.mHasConnectedColKey = addColumnDetails("mHasConnected", "mHasConnected", objectSchemaInfo);
            this.currMultiChannelColKey = addColumnDetails("currMultiChannel", "currMultiChannel", objectSchemaInfo);
            this.channelStatusColKey = addColumnDetails("channelStatus", "channelStatus", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor copies its own details,
         * then copy(src, this) fills the 17 key fields, which the base class does not know about.
         */
        NvrCameraInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NvrCameraInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NvrCameraInfoColumnInfo src = (NvrCameraInfoColumnInfo) rawSrc;
            final NvrCameraInfoColumnInfo dst = (NvrCameraInfoColumnInfo) rawDst;
            dst.camIdColKey = src.camIdColKey;
            dst.devSnColKey = src.devSnColKey;
            dst.devMacColKey = src.devMacColKey;
            dst.devNameColKey = src.devNameColKey;
            dst.devIpColKey = src.devIpColKey;
            dst.loginNameColKey = src.loginNameColKey;
            dst.loginPswColKey = src.loginPswColKey;
            dst.tcpPortColKey = src.tcpPortColKey;
            dst.CurrChannelColKey = src.CurrChannelColKey;
            dst.isRemoteColKey = src.isRemoteColKey;
            dst.devStatusValueColKey = src.devStatusValueColKey;
            dst.nNetConnnectTypeColKey = src.nNetConnnectTypeColKey;
            dst.mHasLoginColKey = src.mHasLoginColKey;
            dst.servicepsdColKey = src.servicepsdColKey;
            dst.mHasConnectedColKey = src.mHasConnectedColKey;
            dst.currMultiChannelColKey = src.currMultiChannelColKey;
            dst.channelStatusColKey = src.channelStatusColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and then shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the realm this proxy belongs to. In this class only realm$injectObjectContext
     * assigns it, so it stays null until then.
     */
    private NvrCameraInfoColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and row and records whether construction is still in progress.
     * Every accessor dereferences it, so an accessor called before injection throws
     * NullPointerException.
     */
    private ProxyState<NvrCameraInfo> proxyState;

    com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy() {
        // proxyState is dereferenced here, so it must already be non-null; in this class only
        // realm$injectObjectContext assigns it. Marking construction as finished switches every
        // setter from its construction branch to the normal write path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context belongs to the current thread. newProxyInstance fills it just before
        // constructing a proxy and clears it immediately afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context's column info to be NvrCameraInfoColumnInfo. That holds
        // when it comes from getColumnInfo(NvrCameraInfo.class), as in newProxyInstance.
        this.columnInfo = (NvrCameraInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NvrCameraInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$camId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.camIdColKey);
    }

    @Override
    public void realmSet$camId(String value) {
        // Setter calls made during construction include any made from the NvrCameraInfo
        // constructor, which runs before this proxy's constructor body finishes. Such a write is
        // kept only when the context accepts default values.
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance sets this flag to false, so wrapping an existing row does not
            // overwrite it with the model's initial values. createOrUpdateUsingJsonObject passes
            // true to createObjectInternal, which is the case where those initial values are kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the Table with the row's object key and a final true flag, which
            // marks the write as a default value. After construction, Row.setString is used
            // without that flag.
            Row row = proxyState.getRow$realm();
            // Null is stored as a real null, which the non-required camId column accepts.
            if (value == null) {
                row.getTable().setNull(columnInfo.camIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.camIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction, every write first checks that the realm is usable. Realm also
        // requires a running write transaction for changes to a managed row and refuses the write
        // otherwise.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.camIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.camIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$devSn() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.devSnColKey);
    }

    @Override
    public void realmSet$devSn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.devSnColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.devSnColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.devSnColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.devSnColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$devMac() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.devMacColKey);
    }

    @Override
    public void realmSet$devMac(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.devMacColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.devMacColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.devMacColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.devMacColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$devName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.devNameColKey);
    }

    @Override
    public void realmSet$devName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.devNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.devNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.devNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.devNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$devIp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.devIpColKey);
    }

    @Override
    public void realmSet$devIp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.devIpColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.devIpColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.devIpColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.devIpColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$loginName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginNameColKey);
    }

    @Override
    public void realmSet$loginName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.loginNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.loginNameColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$loginPsw() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginPswColKey);
    }

    @Override
    public void realmSet$loginPsw(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginPswColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.loginPswColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginPswColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.loginPswColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$tcpPort() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.tcpPortColKey);
    }

    @Override
    public void realmSet$tcpPort(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.tcpPortColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.tcpPortColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$CurrChannel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.CurrChannelColKey);
    }

    @Override
    public void realmSet$CurrChannel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.CurrChannelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CurrChannelColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isRemote() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRemoteColKey);
    }

    @Override
    public void realmSet$isRemote(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRemoteColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRemoteColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$devStatusValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.devStatusValueColKey);
    }

    @Override
    public void realmSet$devStatusValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.devStatusValueColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.devStatusValueColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$nNetConnnectType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nNetConnnectTypeColKey);
    }

    @Override
    public void realmSet$nNetConnnectType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nNetConnnectTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.nNetConnnectTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mHasLogin() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mHasLoginColKey);
    }

    @Override
    public void realmSet$mHasLogin(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mHasLoginColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mHasLoginColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$servicepsd() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.servicepsdColKey);
    }

    @Override
    public void realmSet$servicepsd(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.servicepsdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.servicepsdColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$mHasConnected() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mHasConnectedColKey);
    }

    @Override
    public void realmSet$mHasConnected(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.mHasConnectedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mHasConnectedColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$currMultiChannel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currMultiChannelColKey);
    }

    @Override
    public void realmSet$currMultiChannel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.currMultiChannelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currMultiChannelColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$channelStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.channelStatusColKey);
    }

    @Override
    public void realmSet$channelStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.channelStatusColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.channelStatusColKey, value);
    }

    /**
     * Describes the table this class expects: class NvrCameraInfo with room for 17 persisted
     * properties and 0 computed ones. Each addPersistedProperty call gives a name, a type and
     * three flags: primary key, indexed and required. The first two are false everywhere, so the
     * table has no primary key and no index.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "NvrCameraInfo", false, 17, 0);
        // The last flag, required, is false for all seven string columns. That matches the setters
        // and JSON loaders, which accept null for exactly these columns.
        builder.addPersistedProperty("", "camId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "devSn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "devMac", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "devName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "devIp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "loginName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "loginPsw", RealmFieldType.STRING, false, false, false);
        // From here on the required flag is true. The JSON loaders reject a null value for exactly
        // these ten int and boolean columns.
        builder.addPersistedProperty("", "tcpPort", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "CurrChannel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isRemote", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "devStatusValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "nNetConnnectType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "mHasLogin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "servicepsd", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "mHasConnected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "currMultiChannel", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "channelStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the description built when the class was initialised; each caller receives the same
     * instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column keys against a live schema. Later calls such as copy expect the
     * result as their columnInfo argument.
     */
    public static NvrCameraInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NvrCameraInfoColumnInfo(schemaInfo);
    }

    /**
     * Creates a new managed NvrCameraInfo and applies the keys found in json in the fixed order
     * below, whatever their order in the JSON text. Absent keys leave the values the object was
     * created with. Because it creates a row, the call has to run inside a write transaction.
     */
    public static NvrCameraInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so values set while NvrCameraInfo is
        // constructed reach the new row before the JSON keys overwrite them.
        NvrCameraInfo obj = realm.createObjectInternal(NvrCameraInfo.class, true, excludeFields);
        final com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) obj;
        // has() and isNull() separate three cases. A missing key leaves the column untouched. A
        // JSON null sets the column to null. Any other value is stored through getString, which
        // turns a number such as 42 into "42".
        if (json.has("camId")) {
            if (json.isNull("camId")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$camId(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$camId((String) json.getString("camId"));
            }
        }
        if (json.has("devSn")) {
            if (json.isNull("devSn")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devSn(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devSn((String) json.getString("devSn"));
            }
        }
        if (json.has("devMac")) {
            if (json.isNull("devMac")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devMac(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devMac((String) json.getString("devMac"));
            }
        }
        if (json.has("devName")) {
            if (json.isNull("devName")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devName(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devName((String) json.getString("devName"));
            }
        }
        if (json.has("devIp")) {
            if (json.isNull("devIp")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devIp(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devIp((String) json.getString("devIp"));
            }
        }
        if (json.has("loginName")) {
            if (json.isNull("loginName")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginName(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginName((String) json.getString("loginName"));
            }
        }
        if (json.has("loginPsw")) {
            if (json.isNull("loginPsw")) {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginPsw(null);
            } else {
                ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginPsw((String) json.getString("loginPsw"));
            }
        }
        // tcpPort is a required int column, so a JSON null is rejected. The exception comes after
        // the row was created and the string keys were applied; this method does not undo those
        // writes.
        if (json.has("tcpPort")) {
            if (json.isNull("tcpPort")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tcpPort' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$tcpPort((int) json.getInt("tcpPort"));
        }
        // getInt converts where it can; for example, 3.7 becomes 3 and "5" becomes 5. A value it
        // cannot convert, such as "abc", raises JSONException. A null value is rejected before
        // getInt is reached.
        if (json.has("CurrChannel")) {
            if (json.isNull("CurrChannel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'CurrChannel' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$CurrChannel((int) json.getInt("CurrChannel"));
        }
        // getBoolean accepts a JSON true or false, and also the strings "true" and "false" in any
        // letter case. Any other value raises JSONException.
        if (json.has("isRemote")) {
            if (json.isNull("isRemote")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRemote' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$isRemote((boolean) json.getBoolean("isRemote"));
        }
        // Same rule as tcpPort. A present but null devStatusValue ends the import with
        // IllegalArgumentException, and the keys handled below are not applied.
        if (json.has("devStatusValue")) {
            if (json.isNull("devStatusValue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'devStatusValue' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devStatusValue((int) json.getInt("devStatusValue"));
        }
        if (json.has("nNetConnnectType")) {
            if (json.isNull("nNetConnnectType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nNetConnnectType' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$nNetConnnectType((int) json.getInt("nNetConnnectType"));
        }
        // The boolean columns use the same has()/isNull() order as the ints, so a null is always
        // reported before getBoolean is called.
        if (json.has("mHasLogin")) {
            if (json.isNull("mHasLogin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mHasLogin' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$mHasLogin((boolean) json.getBoolean("mHasLogin"));
        }
        if (json.has("servicepsd")) {
            if (json.isNull("servicepsd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'servicepsd' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$servicepsd((boolean) json.getBoolean("servicepsd"));
        }
        if (json.has("mHasConnected")) {
            if (json.isNull("mHasConnected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mHasConnected' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$mHasConnected((boolean) json.getBoolean("mHasConnected"));
        }
        if (json.has("currMultiChannel")) {
            if (json.isNull("currMultiChannel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currMultiChannel' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$currMultiChannel((int) json.getInt("currMultiChannel"));
        }
        // The last key handled. The object returned below is the managed instance, so later
        // changes made through it write to the row.
        if (json.has("channelStatus")) {
            if (json.isNull("channelStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'channelStatus' to null.");
            }
            ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$channelStatus((int) json.getInt("channelStatus"));
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged NvrCameraInfo and copies it into the realm in a
     * single step at the end. Unlike the JSONObject variant, keys are handled in stream order. A
     * repeated key overwrites the earlier value, and unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static NvrCameraInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy. The realmSet$ calls below run NvrCameraInfo's own
        // methods and fill only Java fields, so the realm is not touched until copyToRealm.
        final NvrCameraInfo obj = new NvrCameraInfo();
        final com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface objProxy = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) obj;
        // The reader has to be positioned at an object. An array or a scalar at this point makes
        // beginObject throw.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("camId")) {
                // peek chooses between the value path and the null path without consuming the
                // token. nextString also accepts a JSON number and returns its text; for example,
                // 7 gives "7".
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$camId((String) reader.nextString());
                } else {
                    // The null token has to be consumed before moving on. Otherwise the next
                    // nextName call would find a value where it expects a name.
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$camId(null);
                }
            } else if (name.equals("devSn")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devSn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devSn(null);
                }
            } else if (name.equals("devMac")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devMac((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devMac(null);
                }
            } else if (name.equals("devName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devName(null);
                }
            } else if (name.equals("devIp")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devIp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devIp(null);
                }
            } else if (name.equals("loginName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginName(null);
                }
            } else if (name.equals("loginPsw")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginPsw((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$loginPsw(null);
                }
            } else if (name.equals("tcpPort")) {
                // A null for a required column is consumed before the exception is thrown. The
                // reader therefore stands after the value when the exception reaches the caller.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'tcpPort' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$tcpPort((int) reader.nextInt());
                }
            } else if (name.equals("CurrChannel")) {
                // nextInt accepts an integral number, or a string holding one. A value such as 2.5
                // that does not fit an int exactly makes it throw NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'CurrChannel' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$CurrChannel((int) reader.nextInt());
                }
            } else if (name.equals("isRemote")) {
                // nextBoolean accepts only a JSON boolean literal. A string such as "true" makes
                // it throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRemote' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$isRemote((boolean) reader.nextBoolean());
                }
            } else if (name.equals("devStatusValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'devStatusValue' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$devStatusValue((int) reader.nextInt());
                }
            } else if (name.equals("nNetConnnectType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nNetConnnectType' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$nNetConnnectType((int) reader.nextInt());
                }
            } else if (name.equals("mHasLogin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mHasLogin' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$mHasLogin((boolean) reader.nextBoolean());
                }
            } else if (name.equals("servicepsd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'servicepsd' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$servicepsd((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mHasConnected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mHasConnected' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$mHasConnected((boolean) reader.nextBoolean());
                }
            } else if (name.equals("currMultiChannel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currMultiChannel' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$currMultiChannel((int) reader.nextInt());
                }
            } else if (name.equals("channelStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'channelStatus' to null.");
                } else {
                    ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) objProxy).realmSet$channelStatus((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their values, including nested objects
                // or arrays, so extra keys in the input do not stop the parse.
                reader.skipValue();
            }
        }
        // endObject checks that the object closes here, after every name and value pair has been
        // read.
        reader.endObject();
        // copyToRealm creates a managed row from the filled object and returns the managed
        // instance. The local obj stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The thread-local context is loaded with the realm, the
     * row and the realm's column info, with defaults refused and no excluded fields.
     * realm$injectObjectContext then reads that context while the proxy is constructed.
     */
    static com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(NvrCameraInfo.class), false, Collections.<String>emptyList());
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy obj = new com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy();
        // Clearing the context right after construction keeps the next proxy made on this thread
        // from seeing this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed NvrCameraInfo for object in realm, reusing an existing object where the
     * checks below allow and copying otherwise.
     */
    public static NvrCameraInfo copyOrUpdate(Realm realm, NvrCameraInfoColumnInfo columnInfo,
        NvrCameraInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen objects and plain unmanaged ones skip these checks and go straight to the cache
        // lookup and then to copy.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // A live object from a realm on another thread is rejected with
                // IllegalArgumentException instead of being copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a realm with the same path is returned as it is,
                // with no new row. An object from a different file on this thread falls through
                // and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made in this operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NvrCameraInfo) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Copies every field of newObject into a new row through one OsObjectBuilder and returns the
     * proxy for that row.
     */
    public static NvrCameraInfo copy(Realm realm, NvrCameraInfoColumnInfo columnInfo,
        NvrCameraInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Repeats the cache check so that direct callers of copy also get at most one row per
        // source object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NvrCameraInfo) cachedRealmObject;
        }

        // The source may be unmanaged or a proxy from another realm; in both cases its values are
        // read through its realmGet$ methods.
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface realmObjectSource = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(NvrCameraInfo.class);
        // The flags are passed to the builder, which applies them when the object is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.camIdColKey, realmObjectSource.realmGet$camId());
        builder.addString(columnInfo.devSnColKey, realmObjectSource.realmGet$devSn());
        builder.addString(columnInfo.devMacColKey, realmObjectSource.realmGet$devMac());
        builder.addString(columnInfo.devNameColKey, realmObjectSource.realmGet$devName());
        builder.addString(columnInfo.devIpColKey, realmObjectSource.realmGet$devIp());
        builder.addString(columnInfo.loginNameColKey, realmObjectSource.realmGet$loginName());
        builder.addString(columnInfo.loginPswColKey, realmObjectSource.realmGet$loginPsw());
        // Ints and booleans come from primitives, so the required columns have no null case.
        builder.addInteger(columnInfo.tcpPortColKey, realmObjectSource.realmGet$tcpPort());
        builder.addInteger(columnInfo.CurrChannelColKey, realmObjectSource.realmGet$CurrChannel());
        builder.addBoolean(columnInfo.isRemoteColKey, realmObjectSource.realmGet$isRemote());
        builder.addInteger(columnInfo.devStatusValueColKey, realmObjectSource.realmGet$devStatusValue());
        builder.addInteger(columnInfo.nNetConnnectTypeColKey, realmObjectSource.realmGet$nNetConnnectType());
        builder.addBoolean(columnInfo.mHasLoginColKey, realmObjectSource.realmGet$mHasLogin());
        builder.addBoolean(columnInfo.servicepsdColKey, realmObjectSource.realmGet$servicepsd());
        builder.addBoolean(columnInfo.mHasConnectedColKey, realmObjectSource.realmGet$mHasConnected());
        builder.addInteger(columnInfo.currMultiChannelColKey, realmObjectSource.realmGet$currMultiChannel());
        builder.addInteger(columnInfo.channelStatusColKey, realmObjectSource.realmGet$channelStatus());

        // The row is created with all 17 values at once instead of being filled column by column.
        Row row = builder.createNewObject();
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Stored under the source object, so later lookups in the same operation return this
        // proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds object as a new row by writing columns straight to the native table, without making a
     * proxy, and returns the new object key. This overload writes to the cache but does not read
     * it; the iterator overload checks the cache first.
     */
    public static long insert(Realm realm, NvrCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // When the object is already managed by a realm with this path, its existing key is
            // returned and nothing is written.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(NvrCameraInfo.class);
        // The native pointer is read once and reused for every column write below.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from this realm's schema rather than from a ColumnInfo passed in by the
        // caller.
        NvrCameraInfoColumnInfo columnInfo = (NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(NvrCameraInfo.class);
        // createRow adds an empty row. Columns not written below keep whatever value the new row
        // starts with.
        long objKey = OsObject.createRow(table);
        // The key is recorded in the cache before any column is written.
        cache.put(object, objKey);
        String realmGet$camId = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$camId();
        // A null string is skipped rather than written, so the column keeps the new row's initial
        // value. insertOrUpdate writes an explicit null instead.
        if (realmGet$camId != null) {
            // The final false is the default-value flag, so this counts as an ordinary write.
            Table.nativeSetString(tableNativePtr, columnInfo.camIdColKey, objKey, realmGet$camId, false);
        }
        String realmGet$devSn = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devSn();
        if (realmGet$devSn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devSnColKey, objKey, realmGet$devSn, false);
        }
        String realmGet$devMac = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devMac();
        if (realmGet$devMac != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devMacColKey, objKey, realmGet$devMac, false);
        }
        String realmGet$devName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devName();
        if (realmGet$devName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devNameColKey, objKey, realmGet$devName, false);
        }
        String realmGet$devIp = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devIp();
        if (realmGet$devIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devIpColKey, objKey, realmGet$devIp, false);
        }
        String realmGet$loginName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginName();
        if (realmGet$loginName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginNameColKey, objKey, realmGet$loginName, false);
        }
        String realmGet$loginPsw = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginPsw();
        if (realmGet$loginPsw != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginPswColKey, objKey, realmGet$loginPsw, false);
        }
        // The required primitive columns are written unconditionally. The int is widened to long;
        // for example, tcpPort 554 is stored as 554L.
        Table.nativeSetLong(tableNativePtr, columnInfo.tcpPortColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$tcpPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CurrChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$CurrChannel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$isRemote(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.devStatusValueColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devStatusValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nNetConnnectTypeColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$nNetConnnectType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasLoginColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasLogin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.servicepsdColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$servicepsd(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasConnectedColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasConnected(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currMultiChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$currMultiChannel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.channelStatusColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$channelStatus(), false);
        // The returned key identifies the new row within this table only.
        return objKey;
    }

    /**
     * Batch version of insert. The table, the native pointer and the column keys are resolved once
     * for the whole batch. Every element has to be an NvrCameraInfo, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NvrCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrCameraInfoColumnInfo columnInfo = (NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(NvrCameraInfo.class);
        NvrCameraInfo object = null;
        while (objects.hasNext()) {
            object = (NvrCameraInfo) objects.next();
            // An object already in the cache, including one seen earlier in this same iterator, is
            // skipped, so a duplicate element produces one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this realm is only recorded with its existing key,
                        // and the loop moves on to the next element.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Every other element gets a new row, and its key is cached before the columns are
                // filled.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$camId = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$camId();
                // As in the single insert, a null string leaves the column as the new row started.
                if (realmGet$camId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.camIdColKey, objKey, realmGet$camId, false);
                }
                String realmGet$devSn = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devSn();
                if (realmGet$devSn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devSnColKey, objKey, realmGet$devSn, false);
                }
                String realmGet$devMac = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devMac();
                if (realmGet$devMac != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devMacColKey, objKey, realmGet$devMac, false);
                }
                String realmGet$devName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devName();
                if (realmGet$devName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devNameColKey, objKey, realmGet$devName, false);
                }
                String realmGet$devIp = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devIp();
                if (realmGet$devIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devIpColKey, objKey, realmGet$devIp, false);
                }
                String realmGet$loginName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginName();
                if (realmGet$loginName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginNameColKey, objKey, realmGet$loginName, false);
                }
                String realmGet$loginPsw = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginPsw();
                if (realmGet$loginPsw != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginPswColKey, objKey, realmGet$loginPsw, false);
                }
                // The ten primitive columns are written for each new row whatever their values,
                // zero and false included.
                Table.nativeSetLong(tableNativePtr, columnInfo.tcpPortColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$tcpPort(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CurrChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$CurrChannel(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$isRemote(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.devStatusValueColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devStatusValue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nNetConnnectTypeColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$nNetConnnectType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasLoginColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasLogin(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.servicepsdColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$servicepsd(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasConnectedColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasConnected(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currMultiChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$currMultiChannel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.channelStatusColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$channelStatus(), false);
            }
        }
    }

    /**
     * Follows the same flow as insert, except that every string column is written, null included.
     * The schema declares no primary key, so each object not already managed by this realm gets a
     * new row.
     */
    public static long insertOrUpdate(Realm realm, NvrCameraInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // When the object is already managed here, its key is returned and its values are not
            // written again.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(NvrCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrCameraInfoColumnInfo columnInfo = (NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(NvrCameraInfo.class);
        // A new row is created for an unmanaged object or one from another realm.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        String realmGet$camId = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$camId();
        if (realmGet$camId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.camIdColKey, objKey, realmGet$camId, false);
        } else {
            // Writes an explicit null so the row holds exactly the source's value rather than the
            // new row's initial one.
            Table.nativeSetNull(tableNativePtr, columnInfo.camIdColKey, objKey, false);
        }
        String realmGet$devSn = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devSn();
        if (realmGet$devSn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devSnColKey, objKey, realmGet$devSn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devSnColKey, objKey, false);
        }
        String realmGet$devMac = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devMac();
        if (realmGet$devMac != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devMacColKey, objKey, realmGet$devMac, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devMacColKey, objKey, false);
        }
        String realmGet$devName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devName();
        if (realmGet$devName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devNameColKey, objKey, realmGet$devName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devNameColKey, objKey, false);
        }
        String realmGet$devIp = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devIp();
        if (realmGet$devIp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devIpColKey, objKey, realmGet$devIp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devIpColKey, objKey, false);
        }
        String realmGet$loginName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginName();
        if (realmGet$loginName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginNameColKey, objKey, realmGet$loginName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginNameColKey, objKey, false);
        }
        String realmGet$loginPsw = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginPsw();
        if (realmGet$loginPsw != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginPswColKey, objKey, realmGet$loginPsw, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginPswColKey, objKey, false);
        }
        // Primitive columns are written the same way as in insert, widening each int to long.
        Table.nativeSetLong(tableNativePtr, columnInfo.tcpPortColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$tcpPort(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.CurrChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$CurrChannel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$isRemote(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.devStatusValueColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devStatusValue(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nNetConnnectTypeColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$nNetConnnectType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasLoginColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasLogin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.servicepsdColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$servicepsd(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasConnectedColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasConnected(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.currMultiChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$currMultiChannel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.channelStatusColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$channelStatus(), false);
        // Returns the key of the row just created.
        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It resolves the table and keys once and applies the same cache
     * and managed-object checks as the insert batch.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(NvrCameraInfo.class);
        long tableNativePtr = table.getNativePtr();
        NvrCameraInfoColumnInfo columnInfo = (NvrCameraInfoColumnInfo) realm.getSchema().getColumnInfo(NvrCameraInfo.class);
        NvrCameraInfo object = null;
        while (objects.hasNext()) {
            object = (NvrCameraInfo) objects.next();
            // An object already handled in this batch or an earlier call that shares the cache is
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    // A managed object of this realm is recorded under its existing key and
                    // skipped.
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Creates the row and records its key before writing the 17 columns.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$camId = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$camId();
                if (realmGet$camId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.camIdColKey, objKey, realmGet$camId, false);
                } else {
                    // A null string is written as an explicit null rather than skipped.
                    Table.nativeSetNull(tableNativePtr, columnInfo.camIdColKey, objKey, false);
                }
                String realmGet$devSn = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devSn();
                if (realmGet$devSn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devSnColKey, objKey, realmGet$devSn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.devSnColKey, objKey, false);
                }
                String realmGet$devMac = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devMac();
                if (realmGet$devMac != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devMacColKey, objKey, realmGet$devMac, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.devMacColKey, objKey, false);
                }
                String realmGet$devName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devName();
                if (realmGet$devName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devNameColKey, objKey, realmGet$devName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.devNameColKey, objKey, false);
                }
                String realmGet$devIp = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devIp();
                if (realmGet$devIp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.devIpColKey, objKey, realmGet$devIp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.devIpColKey, objKey, false);
                }
                String realmGet$loginName = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginName();
                if (realmGet$loginName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginNameColKey, objKey, realmGet$loginName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginNameColKey, objKey, false);
                }
                String realmGet$loginPsw = ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$loginPsw();
                if (realmGet$loginPsw != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginPswColKey, objKey, realmGet$loginPsw, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginPswColKey, objKey, false);
                }
                // Primitive values are copied unconditionally for every new row.
                Table.nativeSetLong(tableNativePtr, columnInfo.tcpPortColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$tcpPort(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.CurrChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$CurrChannel(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isRemoteColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$isRemote(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.devStatusValueColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$devStatusValue(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nNetConnnectTypeColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$nNetConnnectType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasLoginColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasLogin(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.servicepsdColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$servicepsd(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.mHasConnectedColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$mHasConnected(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.currMultiChannelColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$currMultiChannel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.channelStatusColKey, objKey, ((com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) object).realmGet$channelStatus(), false);
            }
        }
    }

    /**
     * Builds an unmanaged NvrCameraInfo that holds the current values of a managed one. The depth
     * limit and cache follow the scheme used for linked objects, though this class has only scalar
     * columns.
     */
    public static NvrCameraInfo createDetachedCopy(NvrCameraInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or when the input is null. For example, with maxDepth
        // 0 the top object at currentDepth 0 is copied, while a call at currentDepth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NvrCameraInfo unmanagedObject;
        // On the first visit, the copy is created and the depth at which it was reached is
        // recorded.
        if (cachedObject == null) {
            unmanagedObject = new NvrCameraInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was seen before at depth 2 and is now reached at depth 3, 3 >= 2, so
            // the earlier copy is returned unchanged. If it was seen at depth 2 and is now reached
            // at depth 1, the same instance is refilled below and its recorded depth is lowered to
            // 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (NvrCameraInfo) cachedObject.object;
            }
            unmanagedObject = (NvrCameraInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface unmanagedCopy = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) unmanagedObject;
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface realmSource = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each getter reads the managed row. The setters are NvrCameraInfo's own because
        // unmanagedObject is a plain instance, so the values land in its fields.
        unmanagedCopy.realmSet$camId(realmSource.realmGet$camId());
        unmanagedCopy.realmSet$devSn(realmSource.realmGet$devSn());
        unmanagedCopy.realmSet$devMac(realmSource.realmGet$devMac());
        unmanagedCopy.realmSet$devName(realmSource.realmGet$devName());
        unmanagedCopy.realmSet$devIp(realmSource.realmGet$devIp());
        unmanagedCopy.realmSet$loginName(realmSource.realmGet$loginName());
        unmanagedCopy.realmSet$loginPsw(realmSource.realmGet$loginPsw());
        unmanagedCopy.realmSet$tcpPort(realmSource.realmGet$tcpPort());
        unmanagedCopy.realmSet$CurrChannel(realmSource.realmGet$CurrChannel());
        unmanagedCopy.realmSet$isRemote(realmSource.realmGet$isRemote());
        unmanagedCopy.realmSet$devStatusValue(realmSource.realmGet$devStatusValue());
        unmanagedCopy.realmSet$nNetConnnectType(realmSource.realmGet$nNetConnnectType());
        unmanagedCopy.realmSet$mHasLogin(realmSource.realmGet$mHasLogin());
        unmanagedCopy.realmSet$servicepsd(realmSource.realmGet$servicepsd());
        unmanagedCopy.realmSet$mHasConnected(realmSource.realmGet$mHasConnected());
        unmanagedCopy.realmSet$currMultiChannel(realmSource.realmGet$currMultiChannel());
        unmanagedCopy.realmSet$channelStatus(realmSource.realmGet$channelStatus());

        // Later changes to realmObject do not reach this copy, and changes to the copy do not
        // reach the row.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, one whose row was deleted or whose realm was closed, prints a fixed
        // text instead of reading columns, which would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NvrCameraInfo = proxy[");
        stringBuilder.append("{camId:");
        // Each string getter is called twice, once for the null test and once for the value; both
        // calls read the row.
        stringBuilder.append(realmGet$camId() != null ? realmGet$camId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devSn:");
        stringBuilder.append(realmGet$devSn() != null ? realmGet$devSn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devMac:");
        stringBuilder.append(realmGet$devMac() != null ? realmGet$devMac() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devName:");
        stringBuilder.append(realmGet$devName() != null ? realmGet$devName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devIp:");
        stringBuilder.append(realmGet$devIp() != null ? realmGet$devIp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginName:");
        stringBuilder.append(realmGet$loginName() != null ? realmGet$loginName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginPsw:");
        stringBuilder.append(realmGet$loginPsw() != null ? realmGet$loginPsw() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tcpPort:");
        stringBuilder.append(realmGet$tcpPort());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CurrChannel:");
        stringBuilder.append(realmGet$CurrChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRemote:");
        stringBuilder.append(realmGet$isRemote());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devStatusValue:");
        stringBuilder.append(realmGet$devStatusValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nNetConnnectType:");
        stringBuilder.append(realmGet$nNetConnnectType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mHasLogin:");
        stringBuilder.append(realmGet$mHasLogin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{servicepsd:");
        stringBuilder.append(realmGet$servicepsd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mHasConnected:");
        stringBuilder.append(realmGet$mHasConnected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currMultiChannel:");
        stringBuilder.append(realmGet$currMultiChannel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelStatus:");
        stringBuilder.append(realmGet$channelStatus());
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

        // Starts at 17 and multiplies by 31 before adding each part, so the same parts in another
        // order give a different hash.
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
        com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy aNvrCameraInfo = (com_cydenex_viewmodel_models_NvrCameraInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aNvrCameraInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen view and a live view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match as well, so one row seen from realms at different versions
        // compares unequal. hashCode leaves out frozen state and version, so such unequal proxies
        // can share a hash, which the hashCode contract allows.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNvrCameraInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last; it is the part that tells rows of the same table apart.
        if (proxyState.getRow$realm().getObjectKey() != aNvrCameraInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * The same string the schema builder and the ColumnInfo lookup use for this class.
     */
    public static String getSimpleClassName() {
        return "NvrCameraInfo";
    }

    /**
     * Exposes the internal class name as a compile-time constant that matches the name used in the
     * schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NvrCameraInfo";
    }
}
