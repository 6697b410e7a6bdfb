/*
 * Gives a screen access to stored camera records through one Realm instance opened in the
 * constructor and closed in onCleared. It reports whether a selected sub-camera row exists,
 * converts the selected camera into CameraData, and rewrites a camera's stored account and
 * passwords in write transactions.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class OtherSettingsAdminLoginViewModel extends ViewModel {

    private Realm mRealm;

    public OtherSettingsAdminLoginViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * No rows gives false and exactly one gives true; more than one SelectSubCameraInfo row throws
     * a RuntimeException.
     */
    public boolean getCheckHasSubCameraInfo() {
        RealmResults<SelectSubCameraInfo> realmResults = mRealm.where(SelectSubCameraInfo.class).findAll();
        if (realmResults.isEmpty()) {
            return false;
        } else  if (realmResults.size() == 1) {
            return true;
        } else if (realmResults.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel getSelectSubCameraInfo size > 1");
        }
        return false;
    }

    /**
     * Requires exactly one SelectCameraInfo row; zero rows or several rows throw a
     * RuntimeException.
     */
    public CameraData getCurrentCameraDataFromRealm( ){
        RealmResults<SelectCameraInfo> realmResults = mRealm.where(SelectCameraInfo.class).findAll();
        if (realmResults.isEmpty()){
            throw new RuntimeException("OtherSettingsAdminLoginViewModel SelectedCameraInfo size = 0");
        }else if (realmResults.size() > 1){
            throw new RuntimeException("OtherSettingsAdminLoginViewModel SelectedCameraInfo size > 1");
        }

        return CameraInfoConverter.convertToCameraData(realmResults.first().getCameraInfo());
    }

    /**
     * Sets the saved account and saved password, and sets password to the same admin value; an
     * unknown camId leaves everything unchanged.
     */
    public void updatePasswordDatas(final String camId, final String admin_account,  final String admin_password) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                if (cameraInfo == null) {
                    return;
                }
                cameraInfo.setSave_account(admin_account);
                cameraInfo.setSave_password( admin_password);
                cameraInfo.setPassword( admin_password);
            }
        });
    }

    /**
     * Unlike updatePasswordDatas, password is set from the separate password argument, while the
     * saved pair takes the admin values.
     */
    public void updateAdminAndVideoPassword(final String camId, final String password, final String admin_account,  final String admin_password) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                if (cameraInfo == null) {
                    return;
                }
                cameraInfo.setSave_account(admin_account);
                cameraInfo.setSave_password( admin_password);
                cameraInfo.setPassword( password);
            }
        });
    }
}
