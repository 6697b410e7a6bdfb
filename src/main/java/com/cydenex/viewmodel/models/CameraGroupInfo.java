/*
 * Realm model for a named group of cameras. It holds an int id, a display name, an indexPosition
 * used for ordering, a RealmList of member CameraInfo objects, and a boolean GorupOpenStatus flag,
 * all exposed through plain getters and setters. The no-arg constructor sets nothing, so on an
 * unmanaged instance cameraInfos stays null until setCameraInfos is called. Code that walks the
 * list should check for null.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CameraGroupInfo extends RealmObject {

    private int cameraGroupId;
    private String name;

    private int indexPosition;

    private RealmList<CameraInfo> cameraInfos;

    private boolean GorupOpenStatus;

    public CameraGroupInfo() {
    }

    public int getCameraGroupId() {
        return cameraGroupId;
    }

    public void setCameraGroupId(int cameraGroupId) {
        this.cameraGroupId = cameraGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public RealmList<CameraInfo> getCameraInfos() {
        return cameraInfos;
    }

    public void setCameraInfos(RealmList<CameraInfo> cameraInfos) {
        this.cameraInfos = cameraInfos;
    }

    public boolean getGorupOpenStatus() {
        return GorupOpenStatus;
    }

    public void setGorupOpenStatus(boolean gorupOpenStatus) {
        GorupOpenStatus = gorupOpenStatus;
    }
}
