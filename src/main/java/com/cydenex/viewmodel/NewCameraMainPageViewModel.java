/*
 * Reads and updates camera records kept in the Realm database, keyed by the "camId" field. One
 * Realm instance is opened when the ViewModel is built, closed in onCleared, and used for the
 * lookups and the full-record update. The firmware-reminder and firmware-version writes open and
 * close their own default instance on each call. The selected camera is reached through a
 * SelectCameraInfo row, of which exactly one must exist.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewCameraMainPageViewModel extends ViewModel {
    private static final String TAG = "NewCameraMainPageVM";

    /**
     * Opened in init and closed in onCleared, so no method that uses it may run after the
     * ViewModel is cleared; Realm instances are also bound to the thread that opened them.
     */
    private Realm mRealm;

    public NewCameraMainPageViewModel() {
        init();
    }

    private void init() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        // Releases the instance taken in init, keeping each getDefaultInstance call matched by one
        // close.
        mRealm.close();
        super.onCleared();
    }

    /**
     * Overwrites every stored field of the record whose camId matches cameraData.camId with the
     * incoming values; the camId itself is not written. Returns false without writing when no such
     * record exists.
     */
    public boolean updateCameraInfo(final CameraData cameraData) {
        final CameraInfo oldInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", cameraData.camId)
                .findFirst();

        if (oldInfo == null) {
            return false;
        }

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looked up again through the transaction's realm so the object written belongs to
                // the open transaction; if it is gone by now, nothing is written, yet the method
                // still returns true.
                CameraInfo camInfo = realm.where(CameraInfo.class).equalTo("camId", cameraData.camId).findFirst();
                if (camInfo == null) return;

                camInfo.setHomeId(cameraData.homeId);
                camInfo.setName(cameraData.name);
                camInfo.setPassword(cameraData.password);
                camInfo.setStreamingType(cameraData.streamingType);
                camInfo.setUpdateIcon(cameraData.updateIcon);
                camInfo.setSave_admin(cameraData.save_admin);
                camInfo.setSave_account(cameraData.save_account);
                camInfo.setSave_password(cameraData.save_password);
                camInfo.setPath(cameraData.path);
                camInfo.setRegisterId(cameraData.registerId);
                camInfo.setPush_event(cameraData.push_event);
                camInfo.setSupport_sdCard(cameraData.support_sdCard);
                camInfo.setSupport_speaker(cameraData.support_speaker);
                camInfo.setSpeaker_volume(cameraData.speaker_volume);
                camInfo.setFunction_bits(cameraData.function_bits);
                camInfo.setTemperature_scale_is_Celsius(cameraData.temperature_scale_is_Celsius);

                camInfo.setMute_status(cameraData.mute_status);
                camInfo.setLive_on_off_status(cameraData.live_on_off_status);
                camInfo.setModel_id(cameraData.model_id);
                camInfo.setIs_use_gallery(cameraData.is_use_gallery);
                camInfo.setHome_alarm_status(cameraData.home_alarm_status);
                camInfo.setIsPrivacy(cameraData.isPrivacy);
                camInfo.setHouseModeType(cameraData.houseModeType);
                camInfo.setSupport_schedule_v2(cameraData.support_schedule_v2);
                camInfo.setSupport_sd_card_delete(cameraData.support_sd_card_delete);
                camInfo.setSupport_zwave(cameraData.support_zwave);
                camInfo.setSupport_night_mode(cameraData.support_night_mode);
                camInfo.setSupport_temperature(cameraData.support_temperature);

                camInfo.setUpdateIcon(cameraData.updateIcon);
                camInfo.setModel_id(cameraData.model_id);
                camInfo.setFunction_version(cameraData.function_version);
                camInfo.setFunction_usage(cameraData.function_usage);
                camInfo.setCamColor(cameraData.camColor);
                camInfo.setFirmware_version(cameraData.firmware_version);
                camInfo.setConfig_version(cameraData.config_version);
                camInfo.setClientModelID(cameraData.clientModelID);
                camInfo.setPush_resend_status(cameraData.push_resend_status);
                camInfo.setSupport_DropBox(cameraData.support_DropBox);
                camInfo.setAction_auto_upgrade(cameraData.action_auto_upgrade);
            }
        });

        return true;
    }

    /**
     * Needs exactly one SelectCameraInfo row: zero rows or two or more throw RuntimeException. The
     * linked CameraInfo is passed through CameraInfoConverter to produce the returned CameraData.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = results.first();

        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
        return CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    /**
     * Same one-row rule as above, but returns the managed CameraInfo itself, so it stays tied to
     * mRealm and cannot be read after onCleared closes that instance.
     */
    public CameraInfo getSelectedCameraInfo() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = results.first();

        return selectCameraInfo.getCameraInfo();
    }

    public boolean getFwRemind(String camId) {
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", camId)
                .findFirst();
        // An unknown camId makes findFirst return null, which is reported as no reminder.
        if (cameraInfo == null) {
            return false;
        }
        // The flag is stored as an int and only 1 means a reminder is pending; a stored 0 or 2
        // both give false.
        return cameraInfo.getIsNeedToFWUpgrade()==1;
    }

    public void disableFwRemind(String camId) {
        // Uses a separate default instance rather than mRealm and closes it once the transaction
        // finishes.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            RealmResults<CameraInfo> findCameras = realm1.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findAll();
            // An unknown camId leaves the database unchanged; if several records share the camId,
            // only the first result is updated.
            if (findCameras.size() == 0) {
                return;
            }
            CameraInfo findCamera = findCameras.first();
            try{
                // Writing 0 makes later getFwRemind calls for this camId return false.
                findCamera.setIsNeedToFWUpgrade(0);
            }catch (Exception e){
                Log.e(TAG, "disableFwRemind error:" + (e.toString()));
            }
        });
        realm.close();
    }

    public void updateFwVer(String camId, String fwVer) {
        // Same pattern as disableFwRemind: a per-call instance, closed right after the synchronous
        // transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            RealmResults<CameraInfo> findCameras = realm1.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findAll();
            if (findCameras.size()==0)  return;
            CameraInfo findCamera = findCameras.first();
            try{
                // fwVer must be a decimal integer string, for example "105" stores 105. "1.0.5" or
                // null throws NumberFormatException, which is logged here, so the old version is
                // kept and the transaction still commits.
                findCamera.setFirmware_version(Integer.parseInt(fwVer));
            }catch (Exception e){
                Log.e(TAG, "updateFwVer error:" + (e.toString()));
            }
        });
        realm.close();
    }

}
