/*
 * Stores a Realm record for one Tuya device: its uuid, device id, name, local key, home id, online
 * state, and product id and category. It also holds a camId, which lets it be matched by value to
 * camera records such as NvrCameraInfo, and a list of TuyaSkillData key/value pairs. Apart from
 * the list, every field is private and reached only through a plain getter/setter pair.
 */
package com.cydenex.viewmodel.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class TuyaCameraInfo extends RealmObject {
    private String uuid; //UUID
    private String name;
    private String deviceId;
    private String camId;
    private String localKey;
    private String homeId;
    /**
     * The online state is stored as an int rather than a boolean, so callers compare it against
     * numbers. Nothing here limits its range, and it is 0 when unset.
     */
    private int isOnline;
    private String productId;
    private String productCategory;
    /**
     * Like tuyaCameraInfoList in TuyaAccountInfo, this list is public and has no accessor. It
     * stays null on a new unmanaged instance because nothing here initialises it.
     */
    public RealmList<TuyaSkillData> skills;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }
}
