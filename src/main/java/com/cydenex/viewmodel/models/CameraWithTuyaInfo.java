package com.cydenex.viewmodel.models;

import com.cydenex.mCamView2.TuyaSeries.CameraWithTuyaInfoType;

import io.realm.RealmObject;

/**
 * Wraps either a CYDENEX camera or a TUYA camera; type records which of the two references is
 * filled.
 */
public class CameraWithTuyaInfo extends RealmObject {

    private String type;

    private CameraInfo cameraInfo;
    private TuyaCameraInfo tuyaCameraInfo;

    public CameraWithTuyaInfo() {
    }

    public CameraWithTuyaInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.type = CameraWithTuyaInfoType.CYDENEX.toString();
    }

    public CameraWithTuyaInfo(TuyaCameraInfo tuyaCameraInfo) {
        this.tuyaCameraInfo = tuyaCameraInfo;
        this.type = CameraWithTuyaInfoType.TUYA.toString();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public TuyaCameraInfo getTuyaCameraInfo() {
        return tuyaCameraInfo;
    }

    /**
     * Throws if type is null, which happens after the no-argument constructor until a type is set.
     */
    public CameraWithTuyaInfoType getType() {
        return CameraWithTuyaInfoType.valueOf(this.type);
    }

    public String getName(){
        // Any type other than TUYA goes to cameraInfo, so a CYDENEX entry with a null cameraInfo
        // throws a NullPointerException here.
        if(this.getType().ordinal() == CameraWithTuyaInfoType.TUYA.ordinal())
            return this.getTuyaCameraInfo().getName();
        return this.getCameraInfo().getName();
    }

    public String getCamId(){
        if(this.getType().ordinal() == CameraWithTuyaInfoType.TUYA.ordinal())
            return this.getTuyaCameraInfo().getCamId();
        return this.getCameraInfo().getCamId();
    }
}
