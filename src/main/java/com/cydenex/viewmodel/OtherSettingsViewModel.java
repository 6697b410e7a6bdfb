/*
 * Backs a camera settings screen with reads and writes on the default Realm, opened in the
 * constructor and closed in onCleared. Most reads go through the single SelectCameraInfo or
 * SelectSubCameraInfo row. They require exactly one such row and throw RuntimeException otherwise,
 * then convert the linked CameraInfo, or its default camera, into a CameraData. Writes such as
 * updateCameraInfo, setDefaultCameraforLive and setUserAuthority run synchronously in Realm
 * transactions on the calling thread. setPushEventToServer instead sends a UDP request to the
 * local host on a background thread, stores the new push flag only on a zero response code, and
 * reports through the two SingleLiveEvent fields.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.SelectSubCameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class OtherSettingsViewModel extends ViewModel {

    /**
     * Bound to the thread that built the view model, so the background work in
     * setPushEventToServer opens its own instance instead of using this one.
     */
    private Realm mRealm;
    /**
     * Receives the parsed gateway reply on the main thread whatever its responseCode is, so
     * observers must check that code themselves.
     */
    public SingleLiveEvent<CameraFailReasonParseData> setPushSuccessEvent = new SingleLiveEvent<>();
    /**
     * Fires on any failure of the push request: a socket error, the 10 s stream timeout, or an
     * exception thrown while building or sending the request.
     */
    public SingleLiveEvent<Void> setPushErrorEvent = new SingleLiveEvent<>();

    public OtherSettingsViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Returns false with no SelectSubCameraInfo row and true with exactly one; two or more rows
     * throw.
     */
    public boolean getCheckHasSubCameraInfo() {
        RealmResults<SelectSubCameraInfo> results = mRealm.where(SelectSubCameraInfo.class).findAll();

        if (results.isEmpty()) {
            return false;
        } else if (results.size() == 1) {
            return true;
        } else if (results.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel getSelectSubCameraInfo size > 1");
        }

        return false;
    }


    /**
     * Same exactly-one rule as getCheckHasSubCameraInfo, but an empty table also throws, so a
     * caller without a guaranteed row should ask getCheckHasSubCameraInfo first.
     */
    public CameraData getSelectSubCameraInfo() {
        RealmResults<SelectSubCameraInfo> results = mRealm.where(SelectSubCameraInfo.class).findAll();

        if (results.isEmpty()) {
            throw new RuntimeException("OtherSettingsViewModel getSelectSubCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel getSelectSubCameraInfo size > 1");
        }

        return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());
    }


    /**
     * Converts the CameraInfo linked from the one SelectCameraInfo row; zero or several rows
     * throw.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> selectCameraData = mRealm.where(SelectCameraInfo.class).findAll();

        if (selectCameraData.isEmpty()) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size = 0");
        }else if (selectCameraData.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size > 1");
        }

        return CameraInfoConverter.convertToCameraData(selectCameraData.first().getCameraInfo());
    }

    /**
     * Same lookup as getCurrentCameraDataFromRealm, but converts the default camera that
     * setDefaultCameraforLive stored on the selected camera's CameraInfo.
     */
    public CameraData getDefaultCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> selectCameraData = mRealm.where(SelectCameraInfo.class).findAll();

        if (selectCameraData.isEmpty()) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size = 0");
        }else if (selectCameraData.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size > 1");
        }

        return CameraInfoConverter.convertToCameraData(selectCameraData.first().getCameraInfo().getDefaultCameraInfo());
    }

    /**
     * Copies the CameraData fields onto the stored CameraInfo with the same camId inside one
     * transaction; an unknown camId writes nothing. Fields absent from the list keep their stored
     * values, such as push_event, the doorbell push flag, the current authority and the default
     * camera link.
     */
    public void updateCameraInfo(final CameraData cameraData) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraData.camId).findFirst();

                if (cameraInfo == null) {
                    return;
                }

                cameraInfo.setHomeId(cameraData.homeId);
                cameraInfo.setName(cameraData.name);
                cameraInfo.setPassword(cameraData.password);
                cameraInfo.setStreamingType(cameraData.streamingType);
                cameraInfo.setUpdateIcon(cameraData.updateIcon);
                cameraInfo.setSave_admin(cameraData.save_admin);
                cameraInfo.setSave_account(cameraData.save_account);
                cameraInfo.setSave_password(cameraData.save_password);
                cameraInfo.setPath(cameraData.path);
                cameraInfo.setRegisterId(cameraData.registerId);
                cameraInfo.setSupport_sdCard(cameraData.support_sdCard);
                cameraInfo.setSupport_speaker(cameraData.support_speaker);
                cameraInfo.setSpeaker_volume(cameraData.speaker_volume);
                cameraInfo.setFunction_bits(cameraData.function_bits);
                cameraInfo.setTemperature_scale_is_Celsius(cameraData.temperature_scale_is_Celsius);
                cameraInfo.setMute_status(cameraData.mute_status);
                cameraInfo.setLive_on_off_status(cameraData.live_on_off_status);
                cameraInfo.setModel_id(cameraData.model_id);
                cameraInfo.setIs_use_gallery(cameraData.is_use_gallery);
                cameraInfo.setHome_alarm_status(cameraData.home_alarm_status);
                cameraInfo.setIsPrivacy(cameraData.isPrivacy);
                cameraInfo.setHouseModeType(cameraData.houseModeType);
                cameraInfo.setSupport_schedule_v2(cameraData.support_schedule_v2);
                cameraInfo.setSupport_sd_card_delete(cameraData.support_sd_card_delete);
                cameraInfo.setSupport_zwave(cameraData.support_zwave);
                cameraInfo.setSupport_night_mode(cameraData.support_night_mode);
                cameraInfo.setSupport_temperature(cameraData.support_temperature);
                cameraInfo.setUpdateIcon(cameraData.updateIcon);
                cameraInfo.setModel_id(cameraData.model_id);
                cameraInfo.setFunction_version(cameraData.function_version);
                cameraInfo.setFunction_usage(cameraData.function_usage);
                cameraInfo.setCamColor(cameraData.camColor);
                cameraInfo.setFirmware_version(cameraData.firmware_version);
                cameraInfo.setConfig_version(cameraData.config_version);
                cameraInfo.setClientModelID(cameraData.clientModelID);
                cameraInfo.setPush_resend_status(cameraData.push_resend_status);
                cameraInfo.setSupport_DropBox(cameraData.support_DropBox);
                cameraInfo.setAction_auto_upgrade(cameraData.action_auto_upgrade);
            }
        });
    }


    /**
     * The query matches homeId, and the entry whose own camId equals homeId is skipped. For
     * example, homeId H1 with stored camIds H1, A and B, all under H1, yields A and B.
     */
    public ArrayList<CameraData> getSubCameraListByHomeId(final String homeId) {
        final ArrayList<CameraData> result = new ArrayList<>();
        // The transaction runs synchronously on this thread, so result is filled before the return
        // below.
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<CameraInfo> realmResult = realm.where(CameraInfo.class).equalTo("homeId", homeId).findAll();

                for (CameraInfo cameraInfo : realmResult) {

                    if (cameraInfo.getCamId().equals(homeId)) {
                        continue;
                    }

                    if (cameraInfo.getHomeId().equals(homeId)) {
                        result.add(CameraInfoConverter.convertToCameraData(cameraInfo));
                    }
                }
            }
        });

        return result;
    }

    /**
     * Links the CameraInfo found by camId as the selected camera's default, replacing any earlier
     * link. An unknown camId stores null, which getDefaultCameraName then reports as an empty
     * name.
     */
    public void setDefaultCameraforLive(final String camId) {

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                RealmResults<SelectCameraInfo> realmResults1 = realm.where(SelectCameraInfo.class).findAll();
                if (realmResults1.size() > 1 || realmResults1.isEmpty()) {
                    // Throwing inside executeTransaction cancels the transaction, so nothing is
                    // written when the selection is empty or duplicated.
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                }
                SelectCameraInfo selectedCameraInfo = realmResults1.first();

                selectedCameraInfo.getCameraInfo().setDefaultCameraInfo(cameraInfo);
            }
        });
    }

    /**
     * Requires exactly one SelectCameraInfo row, and returns an empty string when that camera has
     * no default camera linked.
     */
    public String getDefaultCameraName() {
        RealmResults<SelectCameraInfo> realmResults1 = mRealm.where(SelectCameraInfo.class).findAll();
        if (realmResults1.size() > 1 || realmResults1.isEmpty()) {
            throw new RuntimeException("getDefaultCameraName size > 1");
        }
        SelectCameraInfo selectCameraInfo = realmResults1.first();
        String name = "";
        if (selectCameraInfo != null && selectCameraInfo.getCameraInfo().getDefaultCameraInfo() != null) {
            name = selectCameraInfo.getCameraInfo().getDefaultCameraInfo().getName();
        }
        return name;
    }

    /**
     * Returns true when another camera already uses this exact name. Only the first CameraInfo
     * with that name is checked, and a camId differing only in case counts as the same camera. For
     * example, with Door stored on a1, checking Door for A1 gives false and for b2 gives true.
     */
    public boolean checkCamNameIsSame(String name, String camId) {
        RealmResults<CameraInfo> realmResults = mRealm.where(CameraInfo.class).equalTo("name", name).findAll();
        boolean isSame = false;
        if (realmResults.size() > 0) {
            CameraInfo cameraInfo = realmResults.get(0);
            if (!cameraInfo.getCamId().equalsIgnoreCase(camId)) {
                isSame = true;
            }
        }
        return isSame;
    }

    /**
     * Reads the authority kept by setUserAuthority on the selected camera's CameraInfo; zero or
     * several selections throw.
     */
    public int getUserAuthority() {
        RealmResults<SelectCameraInfo> selectCameraData = mRealm.where(SelectCameraInfo.class).findAll();

        if (selectCameraData.isEmpty()) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size = 0");
        }else if (selectCameraData.size() > 1) {
            throw new RuntimeException("OtherSettingsViewModel SelectedCameraInfo size > 1");
        }

        return selectCameraData.first().getCameraInfo().getCurrentAuthority();
    }

    /** Keeps the authority the gateway gave the account logged in with the selected home. */
    public void setUserAuthority(int authority) {
        mRealm.executeTransaction(r -> r.where(SelectCameraInfo.class).findFirst().getCameraInfo().setCurrentAuthority(authority));
    }

    /**
     * Asks the gateway to switch push events for one camera; isEnableFlag is both compared with
     * and stored into push_event. When the stored flag already equals it, or the camera is
     * unknown, nothing is sent and the stream only completes, so neither event fires.
     */
    public void setPushEventToServer(CameraData cameraData, final int isEnableFlag) {
        Observable<CameraFailReasonParseData> observable = Observable.create(emitter -> {
            // Realm instances are thread-confined and this runs on an io thread, so a fresh
            // instance is opened here. Both it and the socket are closed in the finally block.
            DatagramSocket sock = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            try {

            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", cameraData.camId).findFirst();
            // only send when the push setting actually changes
            if (cameraInfo != null && cameraInfo.getPush_event() != isEnableFlag) {

                byte[] data = CameraRequestDataFactory.setGatewayPush(cameraData.camId, cameraData.save_account, cameraData.save_password, cameraData.name, isEnableFlag);

                // A receive that gets no reply within 10 s throws SocketTimeoutException, which is
                // not a SocketException, so it is caught beside it.
                sock.setSoTimeout(10 * 1000);
                DatagramPacket packetWrite = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
                sock.send(packetWrite);

                // DatagramSocket truncates a reply longer than 1024 bytes, and the parser gets the
                // whole buffer rather than just the received length.
                byte[] response = new byte[1024];
                DatagramPacket packetRead = new DatagramPacket(response, response.length);
                try {
                    sock.receive(packetRead);
                    CameraFailReasonParseData responseData = new CameraFailReasonParseData(response);
                    // Only a zero responseCode stores the new flag, through this thread's own
                    // Realm; any other code is still emitted as a normal item.
                    if (responseData.responseCode == 0) {
                        if (cameraInfo != null) {
                            realm.executeTransaction(realm1 -> {
                                cameraInfo.setPush_event(isEnableFlag);
                                Log.i("PushTest", "setPushEventToServer: success!!!");
                            });
                        }
                    }
                    emitter.onNext(responseData);
                } catch (SocketException | SocketTimeoutException e) {
                    e.printStackTrace();
                    // tryOnError terminates the emitter, so the onComplete below is then ignored.
                    // Exceptions thrown elsewhere in this lambda, such as a failed send, reach
                    // onError through Observable.create itself.
                    emitter.tryOnError(e);
                }
            }

            } finally {
                realm.close();
                sock.close();
            }
            emitter.onComplete();
        });

        // The 10 s stream timeout runs alongside the 10 s socket timeout, so a silent gateway ends
        // in setPushErrorEvent through whichever fires first. Results are switched to the main
        // thread before setValue and call.
        observable.subscribeOn(Schedulers.io())
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> setPushSuccessEvent.setValue(data), throwable -> setPushErrorEvent.call(), () -> {
                });

    }
}
