/*
 * Holds one Realm-stored link to a UserAccountInfo record, read and replaced through the getter
 * and setter with no checks.
 */
package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;

public class SelectedUserAccountInfo extends RealmObject {

    private UserAccountInfo selectedUserAccountInfo;

    public UserAccountInfo getUserAccountInfo() {
        return selectedUserAccountInfo;
    }

    public void setUserAccountInfo(UserAccountInfo accountInfo) {
        this.selectedUserAccountInfo = accountInfo;
    }
}
