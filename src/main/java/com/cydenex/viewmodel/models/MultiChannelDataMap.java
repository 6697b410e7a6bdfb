package com.cydenex.viewmodel.models;

import io.realm.RealmObject;

/**
 * Realm-persisted name of one channel of a multi-channel Z-Wave device: the channel number and
 * the name shown for it. DeviceInfo keeps these in its multiChannelDataMaps list.
 */
public class MultiChannelDataMap extends RealmObject {
    private int key;
    private String value;

    public MultiChannelDataMap() {
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
