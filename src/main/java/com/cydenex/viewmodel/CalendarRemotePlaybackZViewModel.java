/*
 * Backs a calendar list of remote playback recordings. It looks up the camera row in Realm,
 * forwards item taps as one-shot events after a 400 ms repeat-tap filter, and keeps a checked set
 * for edit mode. The set maps recording time to a flag, and a second tap stores false instead of
 * removing the key, so every reader tests the flag rather than just the key. The getters match
 * checked times against a list the caller supplies to produce the chosen records, sorted display
 * lines, or sorted download paths built from each time in GMT. The Realm opened at construction is
 * closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CalendarRemotePlaybackZViewModel extends ViewModel {
    private final String TAG = "CalPlaybackZViewModel";
    private CameraInfo cameraInfo;
    public SingleLiveEvent<RemotePlaybackGetter.PlaybackData> onItemClick = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onBackClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isEditMode = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> needShowPopUp = new SingleLiveEvent<>();

    /**
     * Checked flag per recording time. Untoggled entries stay as false until removeCheckedItem or
     * a clear, so a non-empty map does not by itself mean anything is checked.
     */
    private HashMap<Long,Boolean> itemClick = new HashMap<>();

    private String gatewayId = "";
    /**
     * Wall-clock millis of the last tap that passed the filter in onItemClick, where 0 means no
     * tap has passed yet.
     */
    private long lastPressTime = 0;
    private Realm mRealm = Realm.getDefaultInstance();


    public CalendarRemotePlaybackZViewModel() {
        // Starting at false keeps isEditMode non-null for the unboxing in onEditModeClick.
        isEditMode.setValue(false);
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public void setGatewayId(String gatewayId){
        this.gatewayId = gatewayId;
        findCurrentCameraInfoByCamId(gatewayId);
    }

    private void findCurrentCameraInfoByCamId(String camId) {
        cameraInfo = mRealm.where(CameraInfo.class)
                            .equalTo("camId", camId)
                            .findFirst();

        // cameraInfo stays null when no row matches, and getCameraInfo then returns null.
        if (cameraInfo == null || !cameraInfo.isValid()){
            new RuntimeException("Cannot found camera data, camId:" + camId);
        }

    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void onItemClick(RemotePlaybackGetter.PlaybackData recordDateData){

        //預防user狂戳
        if (lastPressTime == 0){
            lastPressTime = System.currentTimeMillis();
        }else {
            // Converting milliseconds to milliseconds leaves the number unchanged. Only passing
            // taps reset lastPressTime. After a pass at 1000 ms, taps at 1300 ms and 1390 ms are
            // dropped (300 and 390 are at most 400), and a tap at 1500 ms goes through.
            long timeBetweenClick = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis() - lastPressTime, TimeUnit.MILLISECONDS);
            if (timeBetweenClick <= 400) {
                Log.e(TAG, "onItemClick: return because <= 400 ms");
                return;
            }
            lastPressTime = System.currentTimeMillis();
        }
        onItemClick.setValue(recordDateData);
    }

    public void onEditModeClick() {
        boolean tempEdit = isEditMode.getValue();

        // Leaving edit mode drops all checked state and publishes false, so the popup hides.
        if (tempEdit){//in edit
            itemClick.clear();
            needShowPopUp.setValue(isItemHasCkecked());
        }
        isEditMode.setValue(!tempEdit);
    }


    public void onItemClickWhenEditMode(long time) {

        // A checked time flips to false rather than being removed. A new time, or one already
        // false, becomes true.
        if (itemClick.get(time) != null && itemClick.get(time)){
            itemClick.put(time, false);
        }else {
            itemClick.put(time, true);
        }
        checkNeedToShowPopup();
    }

    public boolean isItemChecked(long time) {
        if (itemClick.get(time) == null) return false;

        return itemClick.get(time);
    }

    public void removeCheckedItem(long time) {
        itemClick.remove(time);
    }

    public void checkNeedToShowPopup() {
        needShowPopUp.setValue(isItemHasCkecked());
    }

    public void clearCheckedItems() {
        itemClick.clear();
        checkNeedToShowPopup();
    }

    /**
     * Returns true as soon as one stored flag is true. An empty map, or one holding only false
     * flags, returns false.
     */
    private boolean isItemHasCkecked() {
        if (itemClick.size() > 0){
            Iterator<Map.Entry<Long, Boolean>> hashMapIterator = itemClick.entrySet().iterator();

            while (hashMapIterator.hasNext()){
                if (hashMapIterator.next().getValue())
                    return true;
            }
        }
        return false;
    }

    public void callBackEvent() {
        onBackClickEvent.call();
    }

    /**
     * One record per checked time, taken as the first match in checkedItems. Unmatched times are
     * skipped, and the order follows the HashMap.
     */
    public ArrayList<RemotePlaybackGetter.PlaybackData> getCheckedItemsFileList(ArrayList<RemotePlaybackGetter.PlaybackData> checkedItems) {
        ArrayList<RemotePlaybackGetter.PlaybackData> checkedDataList = new ArrayList<>();

        Iterator<Map.Entry<Long, Boolean>> it = itemClick.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Long, Boolean> entry = it.next();

            if (entry.getValue()){
                for(RemotePlaybackGetter.PlaybackData data : checkedItems){
                    if(data.time == entry.getKey()){
                        checkedDataList.add(data);
                        break;
                    }
                }
            }
        }

        return checkedDataList;
    }

    public ArrayList<String> getCheckedItemsFileNameForDownload(ArrayList<RemotePlaybackGetter.PlaybackData> checkedItems) {
        ArrayList<String> tempList = new ArrayList<>();

        Iterator<Map.Entry<Long, Boolean>> it = itemClick.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Long, Boolean> entry = it.next();

            if (entry.getValue()){
                for(RemotePlaybackGetter.PlaybackData data : checkedItems){
                    if(data.time == entry.getKey()){
                        // The record time is in seconds and is multiplied by 1000 for Date, then
                        // formatted in GMT. Time 0 therefore becomes 19700101/000000.crf.
                        DateFormat sdf= new SimpleDateFormat("yyyyMMdd/HHmmss");

                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                        String date = sdf.format(new Date(data.time * 1000L));
                        date += ".crf";

                        tempList.add(date);
                        break;
                    }
                }
            }
        }

        // The digits are fixed-width, so this string sort puts the paths in chronological order.
        Collections.sort(tempList);

        return tempList;
    }


    public String getCheckedItemsFileName(ArrayList<RemotePlaybackGetter.PlaybackData> checkedItems) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> tempList = new ArrayList<>();

        Iterator<Map.Entry<Long, Boolean>> it = itemClick.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<Long, Boolean> entry = it.next();

            if (entry.getValue()){
                for(RemotePlaybackGetter.PlaybackData data : checkedItems){
                    if(data.time == entry.getKey()){
                        tempList.add(data.recordDateData.getDateDataDate() + " / " + data.recordFileTitle);
                        break;
                    }
                }
            }
        }

        // Sorted display lines, each ending in a newline. Nothing checked gives an empty string.
        Collections.sort(tempList);

        for(String str : tempList){
            sb.append(str);
            sb.append("\n");
        }

        return sb.toString();


    }


}
