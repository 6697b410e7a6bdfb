/*
 * Supplies a Dropbox folder list screen with the selected Dropbox account read from Realm, as a
 * plain DropBoxData. It holds one Realm instance from construction until onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class DropBoxFolderListViewModel extends ViewModel {
    private Realm mRealm;
    public DropBoxFolderListViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Exactly one SelectDropBoxInfo row is expected; an empty table or several rows throw
     * RuntimeException instead of picking one.
     */
    public DropBoxData getSelectDropBoxInfoFromRealm(){
        RealmResults<SelectDropBoxInfo> selectDropBoxInfoRealmResults = mRealm.where(SelectDropBoxInfo.class).findAll();
        if(selectDropBoxInfoRealmResults.isEmpty()){
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size = 0");
        }
        else if(selectDropBoxInfoRealmResults.size() > 1){
            throw new RuntimeException("DropBoxFolderListViewModel getSelectDropBoxInfoFromRealm size > 1");
        }
        else {
            SelectDropBoxInfo selectDropBoxInfo = selectDropBoxInfoRealmResults.first();
            return convertDropBoxInfo2DropBoxData(selectDropBoxInfo.getDropBoxInfo());
        }
    }

    /**
     * Copies the seven account fields of DropBoxInfo into a new DropBoxData that is not a Realm
     * object.
     */
    private DropBoxData convertDropBoxInfo2DropBoxData(DropBoxInfo dropBoxInfo){
        DropBoxData dropBoxData = new DropBoxData();
        dropBoxData.user_name = dropBoxInfo.getUser_name();
        dropBoxData.key = dropBoxInfo.getKey();
        dropBoxData.secret = dropBoxInfo.getSecret();
        dropBoxData.quota = dropBoxInfo.getQuota();
        dropBoxData.quota_normal = dropBoxInfo.getQuota_normal();
        dropBoxData.access_token = dropBoxInfo.getAccess_token();
        dropBoxData.account_id = dropBoxInfo.getAccount_id();
        return dropBoxData;
    }

    /**
     * After this close, getSelectDropBoxInfoFromRealm can no longer query mRealm.
     */
    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }
}
