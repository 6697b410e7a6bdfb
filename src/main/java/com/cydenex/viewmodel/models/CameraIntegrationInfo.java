/*
 * Realm model for one entry in an integration list that points either to a single camera or to a
 * camera group. Each of the two constructors fills one reference, leaves the other null, and
 * stores the matching CameraInterationType name in type. getType turns that name back into the
 * enum value.
 */
package com.cydenex.viewmodel.models;

import com.cydenex.Fragments.IntegrationCameraList.CameraInterationType;

import io.realm.RealmObject;

import java.util.Random;

public class CameraIntegrationInfo extends RealmObject {

    private String type;
    private int id;
    private int indexPosition;


    private CameraInfo cameraInfo;
    private CameraGroupInfo cameraGroupInfo;

    public CameraIntegrationInfo() {
    }

    public CameraIntegrationInfo(CameraInfo cameraInfo, int indexPosition) {
        this.id = randomId();
        this.indexPosition = indexPosition;
        this.cameraInfo = cameraInfo;
        this.type = CameraInterationType.CAMERA.toString();
    }

    public CameraIntegrationInfo(CameraGroupInfo cameraGroupInfo, int indexPosition) {
        this.id = randomId();
        this.indexPosition = indexPosition;
        this.cameraGroupInfo = cameraGroupInfo;
        this.type = CameraInterationType.GROUP.toString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraGroupInfo getCameraGroupInfo() {
        return cameraGroupInfo;
    }

    public CameraInterationType getType() {
        // valueOf throws if type is null, as it is after the no-arg constructor until Realm loads
        // a stored value. It also throws if type holds a name the enum does not declare.
        return CameraInterationType.valueOf(this.type);
    }

    private int randomId() {
        // nextInt() covers the whole int range, negatives included. Nothing here compares the id
        // against ids already stored.
        return new Random().nextInt();
    }
}
