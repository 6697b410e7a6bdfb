/*
 * Manages CameraInfo rows in the default Realm for a camera setup flow: it inserts a camera from
 * CameraData when its camId is new, deletes rows by camId, and checks whether a camId or name is
 * already stored. The Realm is opened in the constructor and closed in onCleared, and every call
 * uses that same instance.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

public class WifiEasyEasySetupCustomViewModel extends ViewModel {

    private final String _TAG = "WifiEasySetupViewModel";

    private Realm mRealm;

    public WifiEasyEasySetupCustomViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Runs a synchronous transaction and returns true only when no row with this camId existed
     * before. The one-element array lets the inner Transaction pass its result out. An existing
     * camId leaves the stored row untouched and returns false.
     */
    public boolean addCameraInfo(final CameraData cd) {
        Log.d(_TAG, "addCameraInfo ");
        final boolean[] isAddSuccess = {false};
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo result = mRealm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                if (result == null) {
                    // camId is passed to createObject as the primary-key value, and the remaining
                    // fields are copied one by one from the CameraData.
                    final CameraInfo info = realm.createObject(CameraInfo.class, cd.camId);
                    info.setHomeId(cd.homeId);
                    info.setName(cd.name);
                    info.setPassword(cd.password);
                    info.setStreamingType(cd.streamingType);
                    info.setUpdateIcon(cd.updateIcon);
                    info.setSave_admin(cd.save_admin);
                    info.setSave_account(cd.save_account);
                    info.setSave_password(cd.save_password);
                    info.setPath(cd.path);
                    info.setRegisterId(cd.registerId);
                    info.setPush_event(cd.push_event);
                    info.setSupport_sdCard(cd.support_sdCard);
                    info.setSupport_speaker(cd.support_speaker);
                    info.setSpeaker_volume(cd.speaker_volume);
                    info.setFunction_bits(cd.function_bits);
                    info.setTemperature_scale_is_Celsius(cd.temperature_scale_is_Celsius);
                    info.setMute_status(cd.mute_status);
                    info.setLive_on_off_status(cd.live_on_off_status);
                    info.setModel_id(cd.model_id);
                    info.setIs_use_gallery(cd.is_use_gallery);
                    info.setHome_alarm_status(cd.home_alarm_status);
                    info.setClientModelID(cd.clientModelID);
                    // If setting the house mode throws a RuntimeException, 0 is stored instead,
                    // and the rest of the row is still created.
                    try {
                        info.setHouseModeType(cd.houseModeType);
                    }catch (RuntimeException e){
                        info.setHouseModeType(0);
                    }
                    isAddSuccess[0] = true;
                } else {
                    isAddSuccess[0] = false;
                }
            }
        });
        return isAddSuccess[0];
    }

    /**
     * Deletes the first row with this camId inside a transaction, and does nothing when there is
     * no match. It works the same way as deleteCameraInfo.
     */
    public void deleteSubCameraInfo(String camId) {
        final CameraInfo result = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (result != null) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                  result.deleteFromRealm();
                }
            });
        }
    }

    /**
     * True when at least one stored camera has this camId.
     */
    public boolean checkCamIdIsExited( String camId){
        return (mRealm.where(CameraInfo.class).equalTo("camId", camId).findAll().size() > 0);
    }

    /**
     * True when at least one stored camera already has this exact name.
     */
    public boolean checkNameIsExited(String name){
        return (mRealm.where(CameraInfo.class).equalTo("name", name).findAll().size() > 0);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }


    public void deleteCameraInfo(String camId) {
        final CameraInfo result = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (result != null) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    result.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Expects a camId that is stored, for example after checkCamIdIsExited returned true, because
     * findFirst gives null when there is no match.
     */
    public String getExistedCameraName(String camId){
        CameraInfo info = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return info.getName();
    }



}
