/*
 * Reads the currently selected camera and the currently selected Dropbox account from the default
 * Realm and returns them as plain CameraData and DropBoxData objects. One Realm instance is opened
 * in the constructor, shared by both lookups, and closed in onCleared, so neither lookup may run
 * after the ViewModel is cleared. Each lookup expects exactly one selection row and throws a
 * RuntimeException when there are zero or several.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class DropBoxPlayVideoActivityViewModel extends ViewModel
{
    private Realm mRealm;

    public DropBoxPlayVideoActivityViewModel()
    {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * 取得當前已選取的 Camera data
     *
     * @return CameraData
     */
    public CameraData getCurrentCameraDataFromRealm()
    {
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        // The lookup never picks one of several rows; only a table holding exactly one selection
        // reaches the converter.
        if (result.isEmpty())
        {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        }
        else if (result.size() > 1)
        {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        }
        else
        {
            return CameraInfoConverter.convertToCameraData(result.first().getCameraInfo());
        }

    }

    /**
     * 取得在 Realm 中已選取的 DropBox user information
     *
     */
    public DropBoxData getSelectDropBoxInfoFromRealm(){
        RealmResults<SelectDropBoxInfo> mSelectDropBoxs = mRealm.where(SelectDropBoxInfo.class).findAll();
        // The rule is the same as for the camera: exactly one SelectDropBoxInfo row must exist, or
        // the call throws.
        if (mSelectDropBoxs.isEmpty())
        {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size = 0");
        }
        else if (mSelectDropBoxs.size() > 1)
        {
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size > 1");
        }
        else
        {
            return convertDropBoxInfo2DropBoxData(mSelectDropBoxs.first().getDropBoxInfo());
        }
    }

    /**
     * Convert DropBoxInfo to DropBoxData object
     */
    private DropBoxData convertDropBoxInfo2DropBoxData(DropBoxInfo db)
    {
        // Fields are copied one by one into a new DropBoxData, so callers get a plain object
        // rather than the Realm-managed DropBoxInfo row.
        DropBoxData dbData = new DropBoxData();
        dbData.user_name = db.getUser_name();
        dbData.key=db.getKey();
        dbData.secret=db.getSecret();
        dbData.quota=db.getQuota();
        dbData.quota_normal=db.getQuota_normal();
        dbData.access_token=db.getAccess_token();
        dbData.account_id=db.getAccount_id();

        return dbData;
    }

    @Override
    protected void onCleared() {
        // The Realm opened in the constructor is closed here, and any RealmResults taken from it
        // can no longer be read afterwards.
        mRealm.close();
        super.onCleared();
    }
}
