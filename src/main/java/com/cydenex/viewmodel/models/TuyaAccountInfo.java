/*
 * Stores a Realm record for a Tuya account: its login name, password and country code, plus a
 * to-many list of the TuyaCameraInfo devices that belong to it.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class TuyaAccountInfo extends RealmObject {
    private String tuyaAccount; //Tuya Account
    private String tuyaPassword; //Tuya Password
    private String tuyaCountryCode;
    /**
     * This list has no accessor, so callers use the public field directly. No constructor assigns
     * it, so on a new unmanaged instance it stays null until it is set.
     */
    public RealmList<TuyaCameraInfo> tuyaCameraInfoList;

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public TuyaAccountInfo() {
    }

    public String getTuyaCountryCode() {
        return tuyaCountryCode;
    }

    public void setTuyaCountryCode(String tuyaCountryCode) {
        this.tuyaCountryCode = tuyaCountryCode;
    }

    public String getTuyaAccount() {
        return tuyaAccount;
    }

    public void setTuyaAccount(String tuyaAccount) {
        this.tuyaAccount = tuyaAccount;
    }

    public String getTuyaPassword() {
        return tuyaPassword;
    }

    public void setTuyaPassword(String tuyaPassword) {
        this.tuyaPassword = tuyaPassword;
    }
}
