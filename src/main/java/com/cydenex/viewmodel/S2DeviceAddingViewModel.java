/*
 * Holds a Realm instance for reading the selected camera, along with two single-shot events the
 * screen observes. One carries a typed-in PIN code to start S2 adding, and the other marks QR code
 * clicks.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class S2DeviceAddingViewModel extends ViewModel {

    private Realm mRealm;
    private SingleLiveEvent<String> startS2AddingEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> onQrCodeClickEvent = new SingleLiveEvent<>();

    public S2DeviceAddingViewModel(){
        super();
        init();
    }
    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }
    private void init(){
        mRealm = Realm.getDefaultInstance();
    }

    public SingleLiveEvent<Void> getOnQrCodeClickEvent() { return onQrCodeClickEvent; }

    public SingleLiveEvent<String> getStartS2AddingEvent() {
        return startS2AddingEvent;
    }

    /**
     * Requires exactly one SelectCameraInfo row. Zero rows or more than one throw a
     * RuntimeException whose message names the case.
     */
    public CameraInfo getSelectCameraInfo(){
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        if(result.size()>1)
            throw new RuntimeException("SelectedCameraInfo size > 1");
        if(result.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size = 0");
        return result.first().getCameraInfo();
    }

    public void startS2AddingProcessByKeyInPinCode(String keyPinCode){
        Log.i("HarborDebug", "startS2AddingProcessByKeyInPinCode: ");
        // Observers receive the PIN code as typed; it is not checked here.
        startS2AddingEvent.setValue(keyPinCode);
    }
}
