/*
 * Reads and clears the Realm-stored selection of a sub camera. The Realm opened in the constructor
 * is shared by all methods and closed in onCleared. deselectSubCameraInfo deletes every
 * SelectSubCameraInfo row, after which getCurrentSubCameraDataFromRealm throws until a new
 * selection is stored.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewHomeCameraInfoViewModel extends ViewModel {
    private Realm mRealm;

    public NewHomeCameraInfoViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    public CameraData getCurrentSubCameraDataFromRealm() {
        RealmResults<SelectSubCameraInfo> results = mRealm.where(SelectSubCameraInfo.class).findAll();
        // Exactly one selection row is required: for example, zero rows after
        // deselectSubCameraInfo throws the isEmpty exception.
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo isEmpty");
        }

        SelectSubCameraInfo selectSubCameraInfo = results.first();
        return CameraInfoConverter.convertToCameraData(selectSubCameraInfo.getCameraInfo());
    }

    public boolean isCameraIdExisted(String camId) {
        RealmResults<CameraInfo> results = mRealm.where(CameraInfo.class)
                .equalTo("camId", camId).findAll();
        return !results.isEmpty();
    }

    public void deselectSubCameraInfo() {
        mRealm.executeTransaction(transaction -> transaction.delete(SelectSubCameraInfo.class));
    }

    @Override
    protected void onCleared() {
        // Releases the instance taken in the constructor; no method may be called afterwards.
        mRealm.close();
        super.onCleared();
    }
}
