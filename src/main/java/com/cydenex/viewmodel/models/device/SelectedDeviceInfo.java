/*
 * Realm-persisted wrapper holding a single DeviceInfo link. The public getter and setter only
 * delegate to the realmGet$ and realmSet$ accessors.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SelectedDeviceInfo extends RealmObject
        implements com_cydenex_viewmodel_models_device_SelectedDeviceInfoRealmProxyInterface {
    /**
     * Null until setDeviceInfo is called. For an unmanaged instance the setter keeps the given
     * reference as it is.
     */
    private DeviceInfo deviceInfo;
    /**
     * Injects the Realm object context only when the instance is constructed as a proxy.
     */
    public SelectedDeviceInfo(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DeviceInfo getDeviceInfo() {
        return realmGet$deviceInfo();
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        realmSet$deviceInfo(deviceInfo);
    }

    @Override
    public DeviceInfo realmGet$deviceInfo() {
        return deviceInfo;
    }

    @Override
    public void realmSet$deviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

}
