package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-persisted NVR account: its login name and password as plain strings plus the NVR
 * cameras it holds.
 */
public class NvrAccountInfo extends RealmObject {
    private String nvrAccount;
    private String nvrPassword;
    public RealmList<NvrCameraInfo> nvrCameraInfoList;

    public NvrAccountInfo() {
    }
}
