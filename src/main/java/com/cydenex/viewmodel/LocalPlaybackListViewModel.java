/*
 * Reads camera records from the default Realm for the local playback list.
 * getHomeCameraAndSubCamera turns the single selected camera and the cameras stored under it as
 * home into CameraData. getCurrentAuthority reads one field by camId. The Realm opened in the
 * constructor stays open until onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class LocalPlaybackListViewModel extends ViewModel {

    private Realm realm;

    public LocalPlaybackListViewModel() {
        this.realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        realm.close();
        super.onCleared();
    }

    public ArrayList<CameraData> getHomeCameraAndSubCamera(){

        ArrayList<CameraData> cameraData = new ArrayList<>();

        RealmResults<SelectCameraInfo> managedCameraInfos = realm.where(SelectCameraInfo.class).findAll();
        // Exactly one SelectCameraInfo row must exist; zero rows or several both throw here,
        // before first() is reached.
        if(managedCameraInfos.size() > 1 || managedCameraInfos.isEmpty()){
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        SelectCameraInfo selectCameraInfo = managedCameraInfos.first();

        // A camera whose model supports a gateway is left out, so only its sub-cameras appear in
        // the list.
        if(!CameraUtils.isSupportGateway(selectCameraInfo.getCameraInfo().getModel_id()))
        {
            cameraData.add(CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo()));
        }

        // Sub-cameras are rows whose homeId is the selected camId; notEqualTo drops the selected
        // row itself in case it names itself as home.
        RealmResults<CameraInfo> subCameraInfos = realm.where(CameraInfo.class)
                .equalTo("homeId", selectCameraInfo.getCameraInfo().getCamId())
                .notEqualTo("camId", selectCameraInfo.getCameraInfo().getCamId())
                .findAll();

        for(CameraInfo cameraInfo : subCameraInfos){
            cameraData.add(CameraInfoConverter.convertToCameraData(cameraInfo));
        }
        return cameraData;
    }


    public int getCurrentAuthority(String camId){
        // Precondition: camId must match a stored CameraInfo, since findFirst yields null when
        // nothing matches.
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return cameraInfo.getCurrentAuthority();
    }
}
