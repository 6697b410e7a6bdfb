/*
 * Supplies the selected camera's data as a CameraData, read from Realm through an instance opened
 * in the constructor and closed when the view model is cleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class ZwaveSceneFixedTimeViewModel extends ViewModel {
    private Realm mRealm;

    public ZwaveSceneFixedTimeViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Zero or several selected-camera rows throw a RuntimeException. Otherwise the one row's
     * camera info is converted to a CameraData on each call.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneFixedTimeViewModel SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneFixedTimeViewModel SelectedCameraInfo size > 1");
        } else {
            return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());
        }
    }
}
