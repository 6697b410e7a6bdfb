/*
 * Holds the filtered playback list for a doorbell list screen, plus a SingleLiveEvent used to open
 * a chosen playback item.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.playbackData;

import java.util.ArrayList;

public class DoorBellPlaybackListViewModel extends ViewModel {

    private final String TAG = "DoorBellPlaybackListViewModel";
    public SingleLiveEvent<playbackData> gotoPlaybackFrament = new SingleLiveEvent<>();
    ArrayList<playbackData> filterTimePlayback = new ArrayList<>();

    public DoorBellPlaybackListViewModel() {

    }
    /**
     * Copies the entries into the existing list instead of replacing it, so a reference taken
     * earlier from getFilterTimePlayback sees the new contents.
     */
    public void  setfilterTimePlayback(ArrayList<playbackData> playbackData){
        filterTimePlayback.clear();
        filterTimePlayback.addAll(playbackData);
    }
    public ArrayList<playbackData> getFilterTimePlayback(){
        return filterTimePlayback;
    }
    @Override
    protected void onCleared() {
        super.onCleared();
    }



}
