/*
 * Holds the state behind a calendar list of local playback recordings. It looks up the camera row
 * in Realm by gateway id, passes item and convert taps to the view as one-shot events, and tracks
 * which recordings are checked in edit mode. The checked set is a map keyed by recording time.
 * onItemClickWhenEditMode toggles it, and the two getters match its times against a list the
 * caller passes in. Toggles and clears republish needShowPopUp so the view can show or hide its
 * action popup. The Realm opened at construction is closed in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CalendarLocalPlaybackViewModel extends ViewModel {
    private final String TAG = "CalendarLocalPlaybackViewModel";
    private CameraInfo cameraInfo;
    public SingleLiveEvent<LocalPlaybackGetter.PlaybackData> onItemClick = new SingleLiveEvent<>();
    public SingleLiveEvent<LocalPlaybackGetter.PlaybackData> onConvertClick = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onBackClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isEditMode = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> needShowPopUp = new SingleLiveEvent<>();
    /**
     * Times of checked recordings. Only true is ever stored, because untoggling removes the key,
     * so the map's size alone tells whether anything is checked.
     */
    private HashMap<Long, Boolean> itemClick = new HashMap<>();

    private boolean isDoorBell  = false;
    private String gatewayId = "";
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Opened once per view model. The CameraInfo read through it stays usable only until onCleared
     * closes it.
     */
    private Realm mRealm = Realm.getDefaultInstance();


    public CalendarLocalPlaybackViewModel() {
        // Starting at false keeps isEditMode non-null, which onEditModeClick relies on when it
        // unboxes the value.
        isEditMode.setValue(false);
    }

    @Override
    protected void onCleared() {
        // Closing Realm here makes cameraInfo unusable, so nothing should read it after the view
        // model is cleared.
        mRealm.close();
        mCompositeDisposable.clear();
        super.onCleared();
    }

    public void setGatewayId(String gatewayId){
        this.gatewayId = gatewayId;
        findCurrentCameraInfoByCamId(gatewayId);
    }

    public void setIsFromDoorbell(){
        this.isDoorBell = true;
    }

    public boolean isDoorBell(){
        return isDoorBell;
    }

    /**
     * Takes the first CameraInfo whose camId equals the id, and leaves cameraInfo null when no row
     * matches.
     */
    private void findCurrentCameraInfoByCamId(String camId) {
        cameraInfo = mRealm.where(CameraInfo.class)
                            .equalTo("camId", camId)
                            .findFirst();

        if (cameraInfo == null || !cameraInfo.isValid()){
            new RuntimeException("Cannot found camera data, camId:" + camId);
        }

    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void onItemClick(LocalPlaybackGetter.PlaybackData recordDateData){
        onItemClick.setValue(recordDateData);
    }


    public void onConvertClick(LocalPlaybackGetter.PlaybackData recordDateData){
        onConvertClick.setValue(recordDateData);
    }

    public void onEditModeClick() {
        boolean tempEdit = isEditMode.getValue();

        // Leaving edit mode drops every checked item and publishes the now-empty state, so the
        // popup hides.
        if (tempEdit){//in edit
            itemClick.clear();
            needShowPopUp.setValue(isItemHasCkecked());
        }
        isEditMode.setValue(!tempEdit);
    }


    public synchronized void onItemClickWhenEditMode(long time) {

        // A checked time is removed and any other time is added as true, so tapping time 1200
        // twice leaves the map as it was.
        if (itemClick.get(time) != null && itemClick.get(time)){
            itemClick.remove(time);
        }else {
            itemClick.put(time, true);
        }

        checkNeedToShowPopup();
    }

    public boolean isItemChecked(long time) {
        if (itemClick.get(time) == null) return false;

        return itemClick.get(time);
    }

    /**
     * Does not republish needShowPopUp, so call checkNeedToShowPopup afterwards if the popup
     * should reflect the removal.
     */
    public void removeCheckedItem(long time) {
        itemClick.remove(time);
    }

    public synchronized void checkNeedToShowPopup() {
        needShowPopUp.setValue(isItemHasCkecked());
    }

    public void clearCheckedItems() {
        itemClick.clear();
        checkNeedToShowPopup();
    }

    public synchronized boolean isItemHasCkecked() {
        if (itemClick.size() > 0)
            return true;
        return false;
    }

    public void callBackEvent() {
        onBackClickEvent.call();
    }


    /**
     * Returns, for each checked time, the first record in checkedItems with that time. Checked
     * times absent from checkedItems are skipped, and the order follows the HashMap, not the
     * recording times.
     */
    public ArrayList<LocalPlaybackGetter.PlaybackData> getCheckedItemsFileList(ArrayList<LocalPlaybackGetter.PlaybackData> checkedItems) {
        ArrayList<LocalPlaybackGetter.PlaybackData> checkedDataList = new ArrayList<>();

        Iterator<Map.Entry<Long, Boolean>> it = itemClick.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Long, Boolean> entry = it.next();

            if (entry.getValue()){
                for(LocalPlaybackGetter.PlaybackData data : checkedItems){
                    if(data.time == entry.getKey()){
                        checkedDataList.add(data);
                        break;
                    }
                }
            }
        }

        return checkedDataList;
    }

    public String getCheckedItemsFileName(ArrayList<LocalPlaybackGetter.PlaybackData> checkedItems) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> tempList = new ArrayList<>();

        Iterator<Map.Entry<Long, Boolean>> it = itemClick.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Long, Boolean> entry = it.next();

            if (entry.getValue()){
                for(LocalPlaybackGetter.PlaybackData data : checkedItems){
                    if(data.time == entry.getKey()){
                        tempList.add(data.recordDateData.getDateDataDate() + " / " + data.recordFileTitle);
                        break;
                    }
                }
            }
        }

        // Sorting makes the listing independent of HashMap order. Every line, the last included,
        // ends with a newline, and nothing checked yields an empty string.
        Collections.sort(tempList);

        for(String str : tempList){
            sb.append(str);
            sb.append("\n");
        }

        return sb.toString();


    }
}
