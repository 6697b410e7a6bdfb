/*
 * Backs a camera control-info screen with the single selected camera stored in Realm. The
 * constructor loads that camera into observable fields for data binding and keeps copies of the
 * name and password. The name and password text watchers compare each edit with those copies, fire
 * callUpdateShow on a change and record the new text, which update later writes back to the
 * selected camera. Other methods read the selected camera or overwrite a stored camera found by
 * camId from a CameraData. The Realm opened in the constructor is shared by all methods and closed
 * in onCleared.
 */
package com.cydenex.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.TextWatcherAdapter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class NewHomeControlInfoViewModel extends ViewModel {
    private Realm mRealm;

    /**
     * Last accepted name and password text: seeded in initData, replaced by the watchers on each
     * edit and read by update when it writes the selected camera.
     */
    private String nameForUpdate;
    private String pwForUpdate;

    public final String idText = "ID :";

    //for ui
    public final ObservableField<String> camName = new ObservableField<>();
    public final ObservableField<String> camId = new ObservableField<>();
    public final ObservableField<String> camVideoPw = new ObservableField<>();
    public final ObservableBoolean isUseFixedIcon = new ObservableBoolean(true);

    /**
     * Fired by the watchers whenever an edit differs from the last recorded text, so the screen
     * can offer an update.
     */
    public SingleLiveEvent<Void> callUpdateShow = new SingleLiveEvent<>();

    //--------------------------------Constructor-------------------------------------------------

    public NewHomeControlInfoViewModel() {
        initData();
    }

    private void initData() {
        mRealm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        // The selected camera must be unique: zero rows and several rows both throw, so
        // construction fails if no camera has been selected.
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = results.first();
        camName.set(selectCameraInfo.getCameraInfo().getName());
        camId.set(selectCameraInfo.getCameraInfo().getCamId());
        // The stored password is passed through AESUtils.encryptDecryptString before it is shown;
        // update applies the same call again before writing it back.
        camVideoPw.set(AESUtils.encryptDecryptString(selectCameraInfo.getCameraInfo().getPassword()));
        // Gallery use is stored as an int, and only the value 1 turns the flag on.
        isUseFixedIcon.set(selectCameraInfo.getCameraInfo().getIs_use_gallery() == 1);

        // Seeding the copies from the displayed values means text equal to the loaded values does
        // not count as a change in the watchers.
        nameForUpdate = camName.get();
        pwForUpdate = camVideoPw.get();
    }

    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        SelectCameraInfo selectCameraInfo = results.first();
        return CameraInfoConverter.convertToCameraData(selectCameraInfo.getCameraInfo());
    }

    public void update(CameraData cameraData) {
        // pwForUpdate is reset from the incoming password, so a pending password edit is replaced,
        // while a pending name edit in nameForUpdate is still written.
        camVideoPw.set(AESUtils.encryptDecryptString(cameraData.password));
        pwForUpdate = AESUtils.encryptDecryptString(cameraData.password);
        mRealm.executeTransaction(realm -> {
            // If no camera is selected, the transaction ends without changes.
            SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
            if (selectCameraInfo == null) {
                return;
            }
            CameraInfo cameraInfo = selectCameraInfo.getCameraInfo();
            cameraInfo.setName(nameForUpdate);
            // pwForUpdate holds the displayed form, so it goes through encryptDecryptString once
            // more before storing.
            cameraInfo.setPassword(AESUtils.encryptDecryptString(pwForUpdate));
            cameraInfo.setUpdateIcon(cameraData.updateIcon);
            cameraInfo.setStreamingType(cameraData.streamingType);
            cameraInfo.setIs_use_gallery(cameraData.is_use_gallery);
        });
    }

    public boolean updateCameraInfo(CameraData cameraData) {
        // This first lookup only decides the return value: false means no CameraInfo has this
        // camId and nothing is written.
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", cameraData.camId).findFirst();
        if (cameraInfo == null) {
            return false;
        }
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Looked up again through the transaction's realm so the object edited belongs to
                // the write transaction. Every field below is copied from cameraData as is,
                // including the password without the AESUtils call used in update.
                CameraInfo item = realm.where(CameraInfo.class)
                        .equalTo("camId", cameraData.camId).findFirst();
                if (item == null) {
                    return;
                }
                item.setHomeId(cameraData.homeId);
                item.setName(cameraData.name);
                item.setPassword(cameraData.password);
                item.setStreamingType(cameraData.streamingType);
                item.setUpdateIcon(cameraData.updateIcon);
                item.setSave_admin(cameraData.save_admin);
                item.setSave_account(cameraData.save_account);
                item.setSave_password(cameraData.save_password);
                item.setPath(cameraData.path);
                item.setRegisterId(cameraData.registerId);
                item.setPush_event(cameraData.push_event);
                item.setSupport_sdCard(cameraData.support_sdCard);
                item.setSupport_speaker(cameraData.support_speaker);
                item.setSpeaker_volume(cameraData.speaker_volume);
                item.setFunction_bits(cameraData.function_bits);
                item.setTemperature_scale_is_Celsius(cameraData.temperature_scale_is_Celsius);
                item.setMute_status(cameraData.mute_status);
                item.setLive_on_off_status(cameraData.live_on_off_status);
                item.setModel_id(cameraData.model_id);
                item.setIs_use_gallery(cameraData.is_use_gallery);
                item.setHome_alarm_status(cameraData.home_alarm_status);
                item.setIsPrivacy(cameraData.isPrivacy);
                item.setHouseModeType(cameraData.houseModeType);

                item.setSupport_schedule_v2(cameraData.support_schedule_v2);
                item.setSupport_sd_card_delete(cameraData.support_sd_card_delete);
                item.setSupport_zwave(cameraData.support_zwave);

                item.setSupport_night_mode(cameraData.support_night_mode);
                item.setSupport_temperature(cameraData.support_temperature);
                item.setUpdateIcon(cameraData.updateIcon);
                item.setModel_id(cameraData.model_id);
                item.setFunction_version(cameraData.function_version);
                item.setFunction_usage(cameraData.function_usage);
                item.setCamColor(cameraData.camColor);
                item.setFirmware_version(cameraData.firmware_version);
                item.setConfig_version(cameraData.config_version);
                item.setClientModelID(cameraData.clientModelID);
                item.setPush_resend_status(cameraData.push_resend_status);
                item.setSupport_DropBox(cameraData.support_DropBox);
                item.setAction_auto_upgrade(cameraData.action_auto_upgrade);
            }
        });
        return true;
    }

    public TextWatcher nameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Compares with the previous text, not the stored camera, so typing one character and
            // then deleting it fires twice.
            if (!s.toString().equals(nameForUpdate)) {
                //need show update
                callUpdateShow.call();
            }
            nameForUpdate = s.toString();
        }
    };

    public TextWatcher pwWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().equals(pwForUpdate)) {
                //need show update
                callUpdateShow.call();
            }
            pwForUpdate = s.toString();
        }
    };

    @Override
    protected void onCleared() {
        super.onCleared();
        // Closes the instance opened in initData; the view model must not be used afterwards.
        mRealm.close();
    }

    /**
     * Changes only the DropBox support value of the camera matching cameraData.camId, in its own
     * transaction.
     */
    public void updateSupportDropBox(CameraData cameraData, int i) {
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", cameraData.camId).findFirst();
            cameraInfo.setSupport_DropBox(i);
        });
    }

    public int getUserAuthority() {
        // Same exactly-one rule as initData, with separate messages for the empty and duplicate
        // cases.
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }

        return results.first().getCameraInfo().getCurrentAuthority();
    }
}
