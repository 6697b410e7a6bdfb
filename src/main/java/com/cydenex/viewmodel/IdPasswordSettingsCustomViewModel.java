/*
 * Adds, removes and checks stored cameras in the default Realm by camId. addCameraInfo copies
 * every field of a CameraData into a new CameraInfo created with camId as its primary key, and it
 * refuses a camId that already exists. deleteSubCameraInfo removes the row with a given camId, and
 * the check methods report whether a camId or a display name is already in use. All methods share
 * one Realm that is opened in the constructor and closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class IdPasswordSettingsCustomViewModel extends ViewModel
{
    private final String _TAG = "IdPasswordViewModel";
    private Realm mRealm;

    public IdPasswordSettingsCustomViewModel()
    {
        mRealm = Realm.getDefaultInstance();
    }

    public boolean addCameraInfo(CameraData cd)
    {
        Log.d(_TAG, "addCameraInfo ");
        // A one-element array lets the anonymous transaction hand its result back, because
        // captured locals must be effectively final. The value stays false when the camId already
        // exists.
        boolean[] isAddSuccess = {false};
        mRealm.executeTransaction(
            new Realm.Transaction()
                {
                    @Override
                    public void execute(Realm realm)
                    {
                        // check if camId already existed or not
                        if(mRealm.where(CameraInfo.class)
                            .equalTo("camId", cd.camId)
                            .findFirst() != null)
                        {
                            isAddSuccess[0]= false;
                            return;
                        }

                        // camId is given to createObject as the primary-key value, so it is fixed
                        // at creation rather than set through a setter.
                        CameraInfo camera_info = realm.createObject(CameraInfo.class, cd.camId);
                        camera_info.setHomeId(cd.homeId);
                        camera_info.setName(cd.name);
                        camera_info.setPassword(cd.password);
                        camera_info.setStreamingType(cd.streamingType);
                        camera_info.setUpdateIcon(cd.updateIcon);
                        camera_info.setSave_admin(cd.save_admin);
                        camera_info.setSave_account(cd.save_account);
                        camera_info.setSave_password(cd.save_password);
                        camera_info.setPath(cd.path);
                        camera_info.setRegisterId(cd.registerId);
                        camera_info.setPush_event(cd.push_event);
                        camera_info.setSupport_sdCard(cd.support_sdCard);
                        camera_info.setSupport_speaker(cd.support_speaker);
                        camera_info.setSpeaker_volume(cd.speaker_volume);
                        camera_info.setFunction_bits(cd.function_bits);
                        camera_info.setTemperature_scale_is_Celsius(cd.temperature_scale_is_Celsius);
                        camera_info.setMute_status(cd.mute_status);
                        camera_info.setLive_on_off_status(cd.live_on_off_status);
                        camera_info.setModel_id(cd.model_id);
                        camera_info.setIs_use_gallery(cd.is_use_gallery);
                        camera_info.setHome_alarm_status(cd.home_alarm_status);
                        camera_info.setClientModelID(cd.clientModelID);
                        // If setHouseModeType throws a RuntimeException, 0 is stored instead. The
                        // new row is then still committed with all its other fields.
                        try
                        {
                            camera_info.setHouseModeType(cd.houseModeType);
                        }
                        catch (java.lang.RuntimeException e)
                        {
                            camera_info.setHouseModeType(0); 
                        }
                        isAddSuccess[0] = true;
                        
                    }
                });

        return isAddSuccess[0];
    }

    public void deleteSubCameraInfo(String camId)
    {
        // The lookup runs before any transaction is opened. An unknown camId leaves the store
        // unchanged and opens no transaction.
        CameraInfo result = mRealm.where(CameraInfo.class)
                .equalTo("camId", camId)
                .findFirst();
        if(result!=null)
        {
            mRealm.executeTransaction(
                    new Realm.Transaction() {
                @Override
                public void execute(Realm realm)
                {
                    result.deleteFromRealm();
                }
            });
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }

    public boolean checkCamIdIsExited(String camera_id) {
        RealmResults<CameraInfo> result = mRealm.where(CameraInfo.class).equalTo("camId", camera_id).findAll();
        // This returns true when one or more rows carry the camId.
        return result.size() > 0;
    }

    public boolean checkNameIsExited(String name) {
        // The name must match exactly through equalTo. This reports whether any stored camera
        // already uses the given display name.
        RealmResults<CameraInfo> result = mRealm.where(CameraInfo.class).equalTo("name", name).findAll();
        return result.size() > 0;
    }

    public String getExistedCameraName(String camera_id) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camera_id).findFirst();
        // findFirst returns null for an unknown camId, so the caller must first confirm that the
        // id exists, for example with checkCamIdIsExited.
        return cameraInfo.getName();
    }
}
