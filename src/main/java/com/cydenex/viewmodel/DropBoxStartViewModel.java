/*
 * Manages the stored Dropbox accounts in the default Realm and tracks which one is currently
 * selected. Creating the ViewModel clears any previous selection, so a selection lasts only until
 * the next instance is built or deselectDropBoxInfo runs. Accounts are matched by user_name:
 * AddDropBoxInfo replaces a row with the same name, deleteDropBoxInfo removes every row with that
 * name, and selectDropBoxInfo links the matching row into a single SelectDropBoxInfo record. Reads
 * return DropBoxData copies, and the shared Realm is closed in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DropBoxStartViewModel extends ViewModel {

    private Realm mRealm;

    public DropBoxStartViewModel() {
        mRealm = Realm.getDefaultInstance();

        // Every SelectDropBoxInfo row is deleted at construction, so readers of the selection find
        // none until selectDropBoxInfo is called.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                realm.delete(SelectDropBoxInfo.class);
            }
        });
    }

    /**
     * 取得在 Realm 中儲存的 DropBox user information list
     */
    public ArrayList<DropBoxData> loadDropboxInfoList() {
        ArrayList<DropBoxData> resultList = new ArrayList<>();
        // Each row is converted while the query results are live inside the transaction. An empty
        // table gives an empty list.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<DropBoxInfo> cameraInfos = realm.where(DropBoxInfo.class).findAll();
                for (DropBoxInfo db : cameraInfos) {
                    resultList.add(convertDropBoxInfo2DropBoxData(db));
                }
            }
        });

        return resultList;

    }

    /**
     * 刪除在 Realm 中已儲存的 DropBox user information
     *
     * @param user_name 用來識別所要刪除的 DropBox data
     * @return boolean result 是否有刪除成功
     */
    public boolean deleteDropBoxInfo(String user_name) {
        // Every row whose user_name equals the argument is matched, so duplicates under one name
        // are all removed together.
        RealmResults<DropBoxInfo> result = mRealm.where(DropBoxInfo.class)
                .equalTo("user_name", user_name).findAll();

        if (result != null) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    result.deleteAllFromRealm();
                }
            });

            return true;
        }

        return false;
    }

    public boolean AddDropBoxInfo(DropBoxData Adddb) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // 先確認是否重複了
                DropBoxInfo dbResult = mRealm.where(DropBoxInfo.class)
                        .equalTo("user_name", Adddb.user_name).findFirst();
                // Deleting any existing row with the same user_name first keeps one row per
                // account name. Adding an account a second time therefore overwrites its stored
                // values instead of creating a duplicate.
                if (dbResult != null) dbResult.deleteFromRealm();

                // create new DropBoxInfo obj
                DropBoxInfo dbInfo = realm.createObject(DropBoxInfo.class);
                dbInfo.setUser_name(Adddb.user_name);
                dbInfo.setKey(Adddb.key);
                dbInfo.setSecret(Adddb.secret);
                dbInfo.setAccess_token(Adddb.access_token);
                dbInfo.setAccount_id(Adddb.account_id);

                dbInfo.setQuota(Adddb.quota);

            }
        });

        //Check created object success
        DropBoxInfo dbResult = mRealm.where(DropBoxInfo.class)
                .equalTo("user_name", Adddb.user_name).findFirst();

        // This returns true when a row with the given user_name exists after the write. An
        // exception thrown inside executeTransaction cancels the transaction and propagates, so a
        // failed write never reaches this line.
        return (dbResult != null);
    }


    public void selectDropBoxInfo(final DropBoxData currentDb) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Clearing the old selection first keeps at most one SelectDropBoxInfo row, which
                // the single-row readers of the selection require. If no account matches
                // user_name, the selection is left empty.
                realm.delete(SelectDropBoxInfo.class);
                DropBoxInfo dbResult = realm.where(DropBoxInfo.class)
                        .equalTo("user_name", currentDb.user_name).findFirst();
                if (dbResult != null) {
                    SelectDropBoxInfo selectDropbox = mRealm.createObject(SelectDropBoxInfo.class);
                    selectDropbox.setDropBoxInfo(dbResult);
                }
            }
        });

    }

    public void deselectDropBoxInfo() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // With the selection table empty, getSelectDropBoxInfoFromRealm in the play-video
                // ViewModel throws until a new account is selected.
                realm.delete(SelectDropBoxInfo.class);
            }
        });
    }

    /**
     * Convert DropBoxInfo to DropBoxData object
     */
    private DropBoxData convertDropBoxInfo2DropBoxData(DropBoxInfo db) {
        // This is the same field mapping used by the play-video ViewModel. It produces a plain
        // DropBoxData that holds no link to the Realm row.
        DropBoxData dbData = new DropBoxData();
        dbData.user_name = db.getUser_name();
        dbData.key = db.getKey();
        dbData.secret = db.getSecret();
        dbData.quota = db.getQuota();
        dbData.quota_normal = db.getQuota_normal();
        dbData.access_token = db.getAccess_token();
        dbData.account_id = db.getAccount_id();

        return dbData;
    }


    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }
}
