/*
 * Realm-persisted pair of a switch number and an integer level. The public getters and setters go
 * through the realmGet$ and realmSet$ accessors, which on an unmanaged instance just read and
 * write the two fields.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MultiChannelLevel extends RealmObject
        implements com_cydenex_viewmodel_models_device_MultiChannelLevelRealmProxyInterface {
    private int level;
    private int switchNo;
    /**
     * Injects the Realm context only for a proxy instance. Otherwise level and switchNo both start
     * at 0.
     */
    public MultiChannelLevel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getSwitchNo() {
        return realmGet$switchNo();
    }

    public void setSwitchNo(int switchNo) {
        realmSet$switchNo(switchNo);
    }

    public int getLevel() {
        return realmGet$level();
    }

    /**
     * No range check is applied, so any int level, including a negative one, is stored as given.
     */
    public void setLevel(int level) {

        realmSet$level(level);
    }

    @Override
    public int realmGet$level() {
        return level;
    }

    @Override
    public int realmGet$switchNo() {
        return switchNo;
    }

    @Override
    public void realmSet$level(int level) {
        this.level = level;
    }

    @Override
    public void realmSet$switchNo(int switchNo) {
        this.switchNo = switchNo;
    }
}
