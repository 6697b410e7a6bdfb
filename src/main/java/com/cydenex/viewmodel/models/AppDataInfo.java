/*
 * Realm model whose primary key is fileName and which owns a public list of CameraWithTuyaInfo
 * entries. The constructor starts that list empty, so a new object never holds a null list.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppDataInfo extends RealmObject {

    @PrimaryKey
    private String fileName;
    public RealmList<CameraWithTuyaInfo> cameraWithTuyaList;

    public AppDataInfo() {
        cameraWithTuyaList = new RealmList<>();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
