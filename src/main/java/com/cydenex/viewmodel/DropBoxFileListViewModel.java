/*
 * Backs a Dropbox file list screen. It reads the selected Dropbox account and the selected camera
 * from Realm, and tracks edit mode and which playback items are checked. Checks live in a HashMap
 * keyed by DropboxPlaybackData. needShowPopUp is set to whether at least one item is checked
 * whenever the checks are recomputed.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.mCamView2.DropboxPlayback.DropboxPlaybackGetter.DropboxPlaybackData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.DropBoxInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectDropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DropBoxFileListViewModel extends ViewModel {
    public SingleLiveEvent<DropboxPlaybackData> onItemClick = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onBackClickEvent = new SingleLiveEvent<>();
    /**
     * Set to false in the constructor, so onEditModeClick can unbox it without a null check.
     */
    public SingleLiveEvent<Boolean> isEditMode = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> needShowPopUp = new SingleLiveEvent<>();
    /**
     * An absent key and false both mean unchecked; unchecking stores false rather than removing
     * the key. Keys match by the equals and hashCode of DropboxPlaybackData.
     */
    private HashMap<DropboxPlaybackData, Boolean> itemClick = new HashMap<>();
    private Realm mRealm;

    public DropBoxFileListViewModel() {
        mRealm = Realm.getDefaultInstance();
        isEditMode.setValue(false);
    }

    /**
     * Requires exactly one SelectDropBoxInfo row, and throws RuntimeException for none or several.
     * The result is a plain DropBoxData built from that row's fields, not a Realm object.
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

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public void onItemClick(DropboxPlaybackData dropboxPlaybackData){
        onItemClick.setValue(dropboxPlaybackData);
    }

    public void callBackEvent(){
        onBackClickEvent.call();
    }

    /**
     * Leaving edit mode clears every check and then sets needShowPopUp from the now-empty map,
     * which is false. Entering edit mode leaves the checks untouched.
     */
    public void onEditModeClick(){
        boolean mode = isEditMode.getValue();
        if(mode){
            //clean item click
            itemClick.clear();
            needShowPopUp.setValue(isItemHasCkecked());//clean pop up
        }
        isEditMode.setValue(!mode);
    }

    private boolean isItemHasCkecked(){
        if(itemClick.size() > 0){
            for(Map.Entry<DropboxPlaybackData, Boolean> item :itemClick.entrySet()){
                if(item.getValue()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing or false entry becomes true, and a true entry becomes false; the pop-up flag is
     * recomputed afterwards.
     */
    public void onItemClickWhenEditMode(DropboxPlaybackData dropboxPlaybackData){
        if(itemClick.get(dropboxPlaybackData) == null || !itemClick.get(dropboxPlaybackData)){
            itemClick.put(dropboxPlaybackData, true);
        }
        else {
            itemClick.put(dropboxPlaybackData, false);
        }
        checkNeedToShowPopup();
    }

    public boolean isItemChecked(DropboxPlaybackData dropboxPlaybackData){
        if(itemClick.get(dropboxPlaybackData) == null){
            return false;
        }
        else {
            return itemClick.get(dropboxPlaybackData);
        }
    }

    /**
     * Unlike onItemClickWhenEditMode, this and clearCheckedItems do not update needShowPopUp, so
     * call checkNeedToShowPopup afterwards to refresh it.
     */
    public void removeCheckedItem(DropboxPlaybackData dropboxPlaybackData){
        itemClick.remove(dropboxPlaybackData);
    }

    public void checkNeedToShowPopup(){
        needShowPopUp.setValue(isItemHasCkecked());
    }

    public void clearCheckedItems(){
        itemClick.clear();
    }

    /**
     * The list order follows HashMap iteration, not the order in which items were checked.
     */
    public ArrayList<DropboxPlaybackData> getCheckedItemsFileList(){
        ArrayList<DropboxPlaybackData> fileList = new ArrayList<>();
        for(Map.Entry<DropboxPlaybackData, Boolean> item :itemClick.entrySet()){
            if(item.getValue()){
                fileList.add(item.getKey());
            }
        }
        return fileList;
    }

    /**
     * Applies the same single-row rule as getSelectDropBoxInfoFromRealm, to SelectCameraInfo, and
     * converts the row's CameraInfo with CameraInfoConverter.
     */
    public CameraData getCurrentCameraInfo() {
        RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = mRealm.where(SelectCameraInfo.class).findAll();
        CameraData cameraData;
        if (selectCameraInfoRealmResults.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if (selectCameraInfoRealmResults.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else {
            SelectCameraInfo selectCameraInfo = selectCameraInfoRealmResults.first();
            cameraData = CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo());
        }

        return cameraData;
    }


}
