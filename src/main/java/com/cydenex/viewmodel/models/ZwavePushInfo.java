/*
 * Stores a Realm record of two ints, a push type and a push id, with plain getters and setters.
 * Both are 0 until they are set.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

public class ZwavePushInfo extends RealmObject {
    private int pushType;
    private int pushId;//nPushId
    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getPushId() {
        return pushId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }
}
