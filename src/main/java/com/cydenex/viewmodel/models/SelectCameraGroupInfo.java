/*
 * Stores a Realm record that holds one link to a CameraGroupInfo. Its accessors are named
 * get/setSelectCameraGroupInfo rather than after the field.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class SelectCameraGroupInfo extends RealmObject {
    private CameraGroupInfo cameraGroupInfo;

    public CameraGroupInfo getSelectCameraGroupInfo() {
        return cameraGroupInfo;
    }

    public void setSelectCameraGroupInfo(CameraGroupInfo cameraGroupInfo) {
        this.cameraGroupInfo = cameraGroupInfo;
    }
}
