/*
 * Realm-persisted pair of a switch number and an on/off status. The public getters and setters
 * only wrap the realmGet$ and realmSet$ accessors, which on an unmanaged instance read and write
 * the two fields directly.
 */
package com.cydenex.viewmodel.models.device;

import io.realm.RealmObject;
import io.realm.com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MultiChannelBinary extends RealmObject
        implements com_cydenex_viewmodel_models_device_MultiChannelBinaryRealmProxyInterface {
        private boolean status;
        private int switchNo;
        /**
         * Injects the Realm object context only when built as a proxy. Otherwise status starts as
         * false and switchNo as 0.
         */
        public MultiChannelBinary() {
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

        public boolean getStatus() {
            return realmGet$status();
        }

        public void setStatus(boolean status) {
            realmSet$status(status);
        }

        /**
         * Plain field access for an unmanaged instance. getStatus and setStatus reach the value
         * only through these two methods.
         */
        @Override
        public boolean realmGet$status() {
            return status;
        }

        @Override
        public int realmGet$switchNo() {
            return switchNo;
        }

        @Override
        public void realmSet$status(boolean status) {
            this.status = status;
        }

        @Override
        public void realmSet$switchNo(int switchNo) {
            this.switchNo = switchNo;
        }
}
