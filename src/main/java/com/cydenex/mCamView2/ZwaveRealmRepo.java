/*
 * Wraps one Realm instance, opened in the constructor, for reading Z-Wave DeviceInfo records by
 * node_id, either across all devices or within one camera's device list. Callers must call close
 * when done and use the repo on the thread that created it; a DeviceInfo from
 * getDeviceInfoByNodeId is a Realm-managed object and must not be read after close.
 */
package com.cydenex.mCamView2;

import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.realm.Realm;

public class ZwaveRealmRepo {

    private Realm mRealm;
    public ZwaveRealmRepo() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Searches every DeviceInfo, not one camera's, and returns the first match converted to
     * ZwaveAllInfoData, or null.
     */
    public ZwaveAllInfoData getDeviceDataByNodeId(int nodeID) {

        DeviceInfo deviceInfo = mRealm.where(DeviceInfo.class)
                .equalTo("node_id", nodeID)
                .findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData object = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

            return object;
        }

        return null;
    }

    public void close()  {

        mRealm.close();

    }

    public DeviceInfo getDeviceInfoByNodeId(String camID, int nodeID) {

        DeviceInfo deviceInfo = null;
        CameraInfo camera = mRealm.where(CameraInfo.class)
                .equalTo("camId", camID)
                .findFirst();

        // The camera ID must exist in Realm, because camera is dereferenced without a null check;
        // the same holds in the two lookups below.
        deviceInfo = camera.getDeviceInfoList().where().equalTo("node_id", nodeID).findFirst();

        if (deviceInfo != null) {
            return deviceInfo;
        }
        return null;
    }

    public ZwaveAllInfoData getDeviceDataByNodeId(CameraData cd, int nodeID) {

        DeviceInfo deviceInfo = null;
        CameraInfo camera = mRealm.where(CameraInfo.class)
                .equalTo("camId", cd.camId)
                .findFirst();

        deviceInfo = camera.getDeviceInfoList().where().equalTo("node_id", nodeID).findFirst();

        if (deviceInfo != null) {
            ZwaveAllInfoData object = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);

            return object;
        }
        return null;
    }

    public String getDeviceNameByNodeId(String camID, int nodeID) {

        DeviceInfo deviceInfo = null;
        CameraInfo camera = mRealm.where(CameraInfo.class)
                .equalTo("camId", camID)
                .findFirst();

        deviceInfo = camera.getDeviceInfoList().where().equalTo("node_id", nodeID).findFirst();

        if (deviceInfo != null) {

            return deviceInfo.getNode_name();
        }
        return null;
    }
}
