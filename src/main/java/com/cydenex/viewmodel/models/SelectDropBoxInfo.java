/*
 * Stores a Realm record that holds one DropBoxInfo link. The link is kept in the mDropBoxInfo
 * field and exposed as get/setDropBoxInfo.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class SelectDropBoxInfo extends RealmObject {
    private DropBoxInfo mDropBoxInfo;

    public DropBoxInfo getDropBoxInfo() {
        return mDropBoxInfo;
    }

    public void setDropBoxInfo(DropBoxInfo dropBoxInfo) {
        this.mDropBoxInfo = dropBoxInfo;
    }
}
