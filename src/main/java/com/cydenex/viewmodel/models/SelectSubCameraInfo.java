/*
 * Has the same shape as SelectCameraInfo, one CameraInfo link, but is a separate Realm class, so
 * its stored value is independent.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class SelectSubCameraInfo extends RealmObject {
    private CameraInfo cameraInfo;

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
}
