/*
 * Reads and writes the per-camera doorbell push flag on CameraInfo rows in the default Realm,
 * through one instance opened in the constructor and closed in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

public class PushNotificationViewModel extends ViewModel {
    private Realm mRealm;

    public PushNotificationViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Returns the live Realm object or null; it stays usable only while this view model's Realm is
     * open.
     */
    public CameraInfo getCurrentCameraInfoByCamId(String camId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    /**
     * An unknown camId reports 0.
     */
    public int getCameraInfoDoorbellPushEvent(String camId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

        int isEnableDoorbellPush = 0;
        if (cameraInfo != null)
            isEnableDoorbellPush = cameraInfo.getIsEnableDoorbellPush();

        return isEnableDoorbellPush;
    }

    /**
     * An unknown camId changes nothing, and the result is 0 either way.
     */
    public int setCameraInfoDoorbellPushEvent(String camId, int isEnable) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

        if (cameraInfo != null)
            mRealm.executeTransaction(realm -> cameraInfo.setIsEnableDoorbellPush(isEnable));

        return 0;
    }


}
