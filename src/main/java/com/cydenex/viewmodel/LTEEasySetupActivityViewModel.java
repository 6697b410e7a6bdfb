/*
 * Holds a default Realm instance for the LTE easy-setup screen and looks up stored cameras by
 * camId. The Realm is closed in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class LTEEasySetupActivityViewModel extends ViewModel
{
    private final String TAG = "LTEEasySetupViewModel";
    private Realm mRealm;

    public LTEEasySetupActivityViewModel()
    {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }

    public RealmResults<CameraInfo> checkCameraIdExisted(String cameraId)
    {
        // The live results are returned rather than a boolean. An empty result means the camId is
        // not stored, and the results can no longer be read once onCleared closes the Realm.
        return  mRealm.where(CameraInfo.class).equalTo("camId", cameraId).findAll();
    }
}
