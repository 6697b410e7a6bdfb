/*
 * Realm-persisted holder for one GroupInfo reference, which is read and replaced through its
 * getter and setter.
 */
package com.cydenex.viewmodel.models.group;

import io.realm.RealmObject;

public class SelectedGroupInfo extends RealmObject {
    private GroupInfo selectedGroupInfo;

    public SelectedGroupInfo() {
    }

    public GroupInfo getSelectedGroupInfo() {
        return selectedGroupInfo;
    }

    public void setSelectedGroupInfo(GroupInfo selectedGroupInfo) {
        this.selectedGroupInfo = selectedGroupInfo;
    }
}
