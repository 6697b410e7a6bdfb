/*
 * Realm record that wraps a single link to a SceneInfo object, read and replaced through its
 * getter and setter.
 */
package com.cydenex.viewmodel.models.scene;

import io.realm.RealmObject;

public class SelectedSceneInfo extends RealmObject {

    private SceneInfo sceneInfo;

    public SelectedSceneInfo() {
    }

    public SceneInfo getSceneInfo() {
        return sceneInfo;
    }

    public void setSceneInfo(SceneInfo sceneInfo) {
        this.sceneInfo = sceneInfo;
    }
}
