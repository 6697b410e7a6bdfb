/*
 * Manages the cameras that belong to the selected home camera, through one Realm instance opened
 * in the constructor and closed in onCleared. The selection is a SelectCameraInfo row in Realm,
 * and init, deleteSubCameraInfoFromRealm and addSubCameraInfoInRealm each throw unless exactly one
 * such row exists. init builds the list of cameras whose homeId equals the selected camera's
 * camId. Adding, deleting and updating cameras happens inside Realm transactions. A separate
 * SelectSubCameraInfo row marks the camera being edited, so updateCameraInfoForSubCamera knows
 * which row to overwrite. LiveEvents carry navigation and removal requests to the view.
 */
package com.cydenex.viewmodel;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class CameraListViewModel extends AndroidViewModel {

    private Realm mRealm;
    /**
     * Realm query results built in init. They stay null when the selection row has no camera
     * attached, and the getter then returns null.
     */
    private RealmResults<CameraInfo> liveVideoCameraInfoList = null;

    /*
     * LiveEvent
     * */
    public SingleLiveEvent<CameraInfo> gotoLiveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> gotoRemoveEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraInfo> gotoSettingEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> removeEvent = new SingleLiveEvent<>();

    private Context mContext;


    public CameraListViewModel(Application application) {
        super(application);
        this.mContext = application.getApplicationContext();
        // Realm must be open before init runs, because init queries it straight away.
        mRealm = Realm.getDefaultInstance();

        init();

    }

    private void init() {

        // Starts non-null so observers and readers of removeEvent never see an empty value.
        removeEvent.setValue(false);

        RealmResults<SelectCameraInfo> selectCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        // Exactly one selection row is required, and both zero rows and several rows throw.
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");

        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
        if (cameraInfo != null) {

            // On phones the selected camera is always left out of its own list. On tablets it is
            // left out only when CameraUtils reports its model as gateway-capable.
            if (!SplashScreen.isTablet){
                liveVideoCameraInfoList = mRealm.where(CameraInfo.class)
                                                .equalTo("homeId", cameraInfo.getCamId())
                                                .and()
                                                .notEqualTo("camId", cameraInfo.getCamId())
                                                .findAll();


            }else{

                if (CameraUtils.isSupportGateway(cameraInfo.getModel_id())) {// leave the gateway itself out of the list
                    Log.w("DevTest", "initData liveVideoCameraInfoList: without main camera");
                    liveVideoCameraInfoList = mRealm.where(CameraInfo.class)
                                                    .equalTo("homeId", cameraInfo.getCamId())
                                                    .and()
                                                    .notEqualTo("camId", cameraInfo.getCamId())
                                                    .findAll();
                } else {
                    Log.d("DevTest", "initData liveVideoCameraInfoList: contain main camera");
                    // Without the camId filter, the selected camera is included whenever its own
                    // homeId equals its camId.
                    liveVideoCameraInfoList = mRealm.where(CameraInfo.class)
                                                    .equalTo("homeId", cameraInfo.getCamId())
                                                    .findAll();
                }

            }
        }

    }

    public RealmResults<CameraInfo> getLiveVideoCameraInfoList() {
        return liveVideoCameraInfoList;
    }

    /**
     * Deletes every CameraInfo row whose camId matches the given camera, but only while the
     * selection row points at a camera; otherwise nothing is written. Only the argument's camId is
     * read.
     */
    public void deleteSubCameraInfoFromRealm(CameraInfo cameraInfo) {

        RealmResults<SelectCameraInfo> selectCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");

        SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
        CameraInfo mainCameraInfo = selectCameraInfo.getCameraInfo();

        if (mainCameraInfo != null) {

            mRealm.executeTransaction(realm -> {
                RealmResults<CameraInfo> results = realm.where(CameraInfo.class)
                        .equalTo("camId", cameraInfo.getCamId())
                        .findAll();

                results.deleteAllFromRealm();
            });
        }
    }

    public boolean addSubCameraInfoInRealm(CameraData cameraData) {

        // A one-element array lets the transaction lambda report its outcome, since a captured
        // local must be effectively final. The result stays false when the camId already exists or
        // no home camera is selected.
        boolean[] result = new boolean[1];
        result[0] = false;

        mRealm.executeTransaction(realm -> {

            //Check whether cameraInfo repeat
            CameraInfo camera = realm.where(CameraInfo.class)
                    .equalTo("camId", cameraData.camId).findFirst();

            // The duplicate check must come first because camId is the primary key given to
            // createObject below, and Realm throws when that key already exists.
            if (camera != null) {
                result[0] = false;
                return;
            }


            RealmResults<SelectCameraInfo> selectCameraInfos = realm.where(SelectCameraInfo.class).findAll();
            // An exception thrown inside executeTransaction cancels the transaction before it
            // propagates, so no partial row is written.
            if (selectCameraInfos.size() > 1 || selectCameraInfos.isEmpty())
                throw new RuntimeException("SelectedCameraInfo size > 1");

            SelectCameraInfo selectCameraInfo = selectCameraInfos.first();
            if (selectCameraInfo.getCameraInfo() == null) {
                result[0] = false;
                return;
            }

            CameraInfo newCameraInfo = realm.createObject(CameraInfo.class, cameraData.camId);
            // The new row is attached to the selected home camera, not to any homeId carried in
            // cameraData.
            newCameraInfo.setHomeId(selectCameraInfo.getCameraInfo().getCamId());
            newCameraInfo.setName(cameraData.name);
            newCameraInfo.setPassword(cameraData.password);
            newCameraInfo.setStreamingType(cameraData.streamingType);
            newCameraInfo.setUpdateIcon(cameraData.updateIcon);
            newCameraInfo.setSave_admin(cameraData.save_admin);
            newCameraInfo.setSave_account(cameraData.save_account);
            newCameraInfo.setSave_password(cameraData.save_password);
            newCameraInfo.setPath(cameraData.path);
            newCameraInfo.setRegisterId(cameraData.registerId);
            newCameraInfo.setPush_event(cameraData.push_event);
            newCameraInfo.setSupport_sdCard(cameraData.support_sdCard);
            newCameraInfo.setSupport_speaker(cameraData.support_speaker);
            newCameraInfo.setSpeaker_volume(cameraData.speaker_volume);
            newCameraInfo.setFunction_bits(cameraData.function_bits);
            newCameraInfo.setTemperature_scale_is_Celsius(cameraData.temperature_scale_is_Celsius);
            newCameraInfo.setMute_status(cameraData.mute_status);
            newCameraInfo.setLive_on_off_status(cameraData.live_on_off_status);
            newCameraInfo.setModel_id(cameraData.model_id);
            newCameraInfo.setIs_use_gallery(cameraData.is_use_gallery);
            newCameraInfo.setHome_alarm_status(cameraData.home_alarm_status);
            newCameraInfo.setClientModelID(cameraData.clientModelID);

            // If the setter rejects houseModeType with a RuntimeException, the row falls back to 0
            // instead of aborting the whole add.
            try {
                newCameraInfo.setHouseModeType(cameraData.houseModeType);
            } catch (RuntimeException e) {
                newCameraInfo.setHouseModeType(0);
            }

            // The first camera added becomes the home camera's default when none is set yet.
            if (selectCameraInfo.getCameraInfo().getDefaultCameraInfo() == null)
                selectCameraInfo.getCameraInfo().setDefaultCameraInfo(newCameraInfo);

            //Set IndexPosition
            newCameraInfo.setIndexPosition(realm.where(CameraInfo.class).findAll().size() + 1000);

            // Reached only after every field is set. The index position is the count of all
            // CameraInfo rows, the new one included, plus 1000, so three earlier rows give 1004.
            result[0] = true;

        });

        return result[0];
    }

    /**
     * Creates a new selection row pointing at this camId without removing earlier selection rows.
     * An unknown camId writes nothing.
     */
    public void selectSubCameraInfo(String camId) {
        mRealm.executeTransaction(realm -> {

            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            if (cameraInfo != null) {
                SelectSubCameraInfo selectSubCameraInfo = realm.createObject(SelectSubCameraInfo.class);
                selectSubCameraInfo.setCameraInfo(cameraInfo);
            }
        });
    }

    public void deselectSubCameraInfo() {
        // Removes every SelectSubCameraInfo row, clearing whatever selectSubCameraInfo created.
        mRealm.executeTransaction(realm -> realm.delete(SelectSubCameraInfo.class));
    }

    public void updateCameraInfoForSubCamera(CameraData data) {
        mRealm.executeTransaction(realm -> {
            // Expects a selection row to exist. The first one found decides which CameraInfo is
            // overwritten.
            SelectSubCameraInfo selectSubCameraInfo = realm.where(SelectSubCameraInfo.class).findFirst();
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", selectSubCameraInfo.getCameraInfo().getCamId())
                    .findFirst();

            // A changed camId means the primary key changed. A new row is created under the new id,
            // takes over the old row's index position and default-camera links, the selection is
            // pointed at it, and the old row is deleted before any fields are copied.
            if (!selectSubCameraInfo.getCameraInfo().getCamId().equals(data.camId)) {
                CameraInfo oldCameraInfo = cameraInfo;
                cameraInfo = realm.createObject(CameraInfo.class, data.camId);
                cameraInfo.setIndexPosition(oldCameraInfo.getIndexPosition());
                // Compares by camId across all rows, so every default-camera link to the old id is
                // moved before that row is deleted.
                for (CameraInfo other : realm.where(CameraInfo.class).findAll()) {
                    if (other.getDefaultCameraInfo() != null
                            && oldCameraInfo.getCamId().equals(other.getDefaultCameraInfo().getCamId()))
                        other.setDefaultCameraInfo(cameraInfo);
                }
                selectSubCameraInfo.setCameraInfo(cameraInfo);
                oldCameraInfo.deleteFromRealm();
            }


            // From here the same fields fill the original or the replacement row. homeId is taken
            // from data, so an update can move a camera to another home.
            cameraInfo.setHomeId(data.homeId);
            cameraInfo.setName(data.name);
            cameraInfo.setPassword(data.password);
            cameraInfo.setStreamingType(data.streamingType);
            cameraInfo.setUpdateIcon(data.updateIcon);
            cameraInfo.setSave_admin(data.save_admin);
            cameraInfo.setSave_account(data.save_account);
            cameraInfo.setSave_password(data.save_password);
            cameraInfo.setPath(data.path);
            cameraInfo.setRegisterId(data.registerId);
            cameraInfo.setPush_event(data.push_event);
            cameraInfo.setSupport_sdCard(data.support_sdCard);
            cameraInfo.setSupport_speaker(data.support_speaker);
            cameraInfo.setSpeaker_volume(data.speaker_volume);
            cameraInfo.setFunction_bits(data.function_bits);
            cameraInfo.setTemperature_scale_is_Celsius(data.temperature_scale_is_Celsius);
            cameraInfo.setMute_status(data.mute_status);
            cameraInfo.setLive_on_off_status(data.live_on_off_status);
            cameraInfo.setModel_id(data.model_id);
            cameraInfo.setIs_use_gallery(data.is_use_gallery);
            cameraInfo.setHome_alarm_status(data.home_alarm_status);
            cameraInfo.setIsPrivacy(data.isPrivacy);
            cameraInfo.setHouseModeType(data.houseModeType);
            cameraInfo.setSupport_schedule_v2(data.support_schedule_v2);
            cameraInfo.setSupport_sd_card_delete(data.support_sd_card_delete);
            cameraInfo.setSupport_zwave(data.support_zwave);
            cameraInfo.setSupport_night_mode(data.support_night_mode);
            cameraInfo.setSupport_temperature(data.support_temperature);

            cameraInfo.setUpdateIcon(data.updateIcon);
            cameraInfo.setModel_id(data.model_id);
            cameraInfo.setFunction_version(data.function_version);
            cameraInfo.setFunction_usage(data.function_usage);
            cameraInfo.setCamColor(data.camColor);
            cameraInfo.setFirmware_version(data.firmware_version);
            cameraInfo.setConfig_version(data.config_version);
            cameraInfo.setClientModelID(data.clientModelID);
            cameraInfo.setPush_resend_status(data.push_resend_status);
            cameraInfo.setSupport_DropBox(data.support_DropBox);
            cameraInfo.setAction_auto_upgrade(data.action_auto_upgrade);

        });
    }

    @Override
    protected void onCleared() {
        // Closes the instance opened in the constructor. The list from init and any CameraInfo
        // read through this Realm are unusable afterwards.
        mRealm.close();
        super.onCleared();
    }

}
