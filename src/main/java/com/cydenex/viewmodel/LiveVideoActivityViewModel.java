/*
 * Reads and updates camera records stored in Realm for a live-video screen, and sends a UDP
 * request for a camera's video settings. Getters and a few writers share one Realm instance opened
 * in the constructor and closed in onCleared, while updateFwVer, updateCameraTemperatureScale and
 * disableFwRemind open their own default instance and close it after their synchronous
 * transaction. The selected camera is a single SelectCameraInfo row, and lookups through it throw
 * unless exactly one row exists. Video settings flow from fetchVideoSettings, which parses the UDP
 * reply and emits it, to onVideoSettingsNext, which publishes it through
 * parseVideoSettingDoneEvent.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class LiveVideoActivityViewModel extends ViewModel {
    private String _TAG = LiveVideoActivityViewModel.class.getSimpleName();
    /**
     * Holds Rx subscriptions so they can be disposed together when the ViewModel is cleared.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Publishes each parsed VideoSettingsData to observers; onVideoSettingsNext sets it.
     */
    public SingleLiveEvent<VideoSettingsData> parseVideoSettingDoneEvent;


    /**
     * Realm instances are confined to the thread that opened them, so this one must be used on the
     * thread that constructed the ViewModel.
     */
    private Realm mRealm;

    @Override
    protected void onCleared() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // After this close, managed objects returned by getSelectedCameraInfo become invalid and
        // must not be read.
        mRealm.close();
        super.onCleared();
    }

    public LiveVideoActivityViewModel() {
        mCompositeDisposable = new CompositeDisposable();
        parseVideoSettingDoneEvent = new SingleLiveEvent<>();
        mRealm = Realm.getDefaultInstance();

    }

    public CameraData getCurrentCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        // Requires exactly one SelectCameraInfo row; zero rows or two or more rows both throw.
        if(results.size()>1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());

    }

    public CameraData getDefaultCameraDataFromRealm(){
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if(results.size()>1 || results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        // Converts the default camera info nested under the selected camera, not the selected
        // camera's own record.
        return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo().getDefaultCameraInfo());
    }

    public void updateVideoPasswordByCamId(String camId, String pw){
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // findFirst yields null for an unknown camId; the resulting exception makes
                // executeTransaction cancel the write and rethrow.
                CameraInfo camera = realm.where(CameraInfo.class)
                        .equalTo("camId", camId)
                        .findFirst();
                camera.setPassword(pw);
            }
        });

    }

    public void updeateTemperature(CameraData cameraData, int isCelsius){
        mRealm.executeTransaction(realm -> {
            RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
            if(results.size()>1 || results.isEmpty()){
                throw new RuntimeException("SelectedCameraInfo size > 1");
            }
            SelectCameraInfo selectCameraInfo = results.first();

            // Gateway models keep the temperature scale on the nested default camera info, other
            // models on the selected camera's own record.
            boolean isGateway = CameraUtils.isSupportGateway(cameraData.model_id);
            CameraInfo info;
            if(isGateway){
                info = selectCameraInfo.getCameraInfo().getDefaultCameraInfo();
            } else {
                info = selectCameraInfo.getCameraInfo();
            }
            info.setTemperature_scale_is_Celsius(isCelsius);
        });
    }

    public CameraInfo getSelectedCameraInfo(String camId){
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    public void updateFwVer(String camId, String firmwareVer){
        String firmwareVer_ = firmwareVer;
        // A separate instance is used for this write and closed once the synchronous transaction
        // returns.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                int firmware_ver_int;
                RealmResults<CameraInfo> results = realm.where(CameraInfo.class).equalTo("camId", camId).findAll();
                // An unknown camId leaves the stored data unchanged without reporting anything.
                if(results.size()==0) {
                    return;
                }
                CameraInfo currentCameraInfo = results.first();

                try{
                    // A value such as "105" stores 105, while "1.0.5" throws
                    // NumberFormatException, which is logged, leaving the version unchanged as the
                    // transaction still commits.
                    firmware_ver_int = Integer.parseInt(firmwareVer_);
                    currentCameraInfo.setFirmware_version(firmware_ver_int);
                } catch (Exception e){
                    Log.e(_TAG, "updateFwVer error:"+e.toString());
                }
            }
        });
        realm.close();
    }

    public void updateCameraTemperatureScale(String camId, int scale){
        int scale_ = scale;
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            RealmResults<CameraInfo> results = realm1.where(CameraInfo.class).equalTo("camId", camId).findAll();
            // With no matching camera nothing is written.
            if(results.size()>0){
                CameraInfo cameraInfo = results.first();
                cameraInfo.setTemperature_scale_is_Celsius(scale_);
            }

        });
        realm.close();
    }

    public void disableFwRemind(String camId){
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                RealmResults<CameraInfo> results = realm.where(CameraInfo.class).equalTo("camId", camId).findAll();
                if(results.size()==0) {
                    return;
                }
                CameraInfo cameraInfo = results.first();

                try{
                    // Writing 0 clears the reminder; getFwRemind reports true only when this flag
                    // equals 1.
                    cameraInfo.setIsNeedToFWUpgrade(0);
                } catch (Exception e){
                    Log.e(_TAG, "disableFwRemind error:"+e.toString());
                }
            }

        });
        realm.close();
    }
    public boolean getFwRemind(String camId){
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // camId must match a stored camera, because findFirst returns null otherwise and this call
        // then throws.
        return cameraInfo.getIsNeedToFWUpgrade() == 1;
    }
    public void getVideoSettings(String cameraId){
    }

    /**
     * Sends one video-settings request for cameraId over UDP, waits for a single reply and emits
     * the parsed settings to videoEmitter.
     */
    private static void fetchVideoSettings(String cameraId, ObservableEmitter videoEmitter)throws Exception {
        try(DatagramSocket udpSocket = new DatagramSocket()){
            byte[] out = CameraRequestDataFactory.getVideoSettingsRequest(cameraId);
            // The request goes to port 6037 on the local host.
            DatagramPacket packet = new DatagramPacket(out, out.length, InetAddress.getLocalHost(), 6037);
            udpSocket.send(packet);
            // Replies are read into 1024 bytes; any longer datagram is truncated by the socket.
            byte[] in = new byte[1024];
            DatagramPacket reply = new DatagramPacket(in, in.length);
            // receive blocks until a datagram arrives, so this must run off the main thread.
            udpSocket.receive(reply);
            // The same buffer is first read for a response code; only code 0 parses and emits
            // settings, and any other code emits no value.
            CameraFailReasonParseData error = new CameraFailReasonParseData(in);
            if(error.responseCode==0){
                VideoSettingsData data = new VideoSettingsData();
                data.Parse(in);
                videoEmitter.onNext(data);
            }
        } catch (Exception e){
            videoEmitter.onError(e);
        } finally {
            videoEmitter.onComplete();
        }
    }

    private void onVideoSettingsNext(Object data) throws Exception{
        // Null values are ignored; non-null values must be VideoSettingsData, or the cast throws
        // ClassCastException.
        if(data!=null){
            VideoSettingsData finalData = (VideoSettingsData) data;
            parseVideoSettingDoneEvent.setValue(finalData);
        }
    }

    private static void onVideoSettingsError(Throwable error) throws Exception{

    }

    private static void onVideoSettingsComplete()throws Exception {

    }
}
