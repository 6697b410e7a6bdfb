/*
 * Drives live-video connections for the cameras of the single selected camera group and tracks a
 * player status per slot. The constructor opens the default Realm and loads the group's camera
 * list, whose positions serve as slot numbers for the per-slot arrays, the SVPlayerManger status
 * and the requests built by CameraRequestDataFactory. Every setup, stop and settings request is a
 * UDP datagram sent to port 6037 on the local host from a worker thread or an RxJava io thread.
 * Results come back as SVPlayerManger status changes and as SingleLiveEvent values set on the main
 * thread. onCleared closes the Realm, after which the managed camera list can no longer be read.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.svplayer.SVPlayerManger;
import com.cydenex.svplayer.SVideoPlayer2;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.MobileSettingsData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.VideoSettingsData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraGroupInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MultiChannelLiveVideoViewModel extends ViewModel {

    private final String TAG = "MultiChannelViewModel";
    /**
     * Per-slot frame rate and microphone flag, filled by getCameraMobileSettingsByChannel; slots
     * run 0 to 3, and a slot not yet fetched reads 0.
     */
    int[] fps_camsetting = new int[4];
    int[] micEnabled = new int[4];
    /**
     * Per-slot video settings, stored only when requestVideoSettings gets responseCode 0; a slot
     * stays null until then.
     */
    private VideoSettingsData[] videoSettingsDatas = new VideoSettingsData[4];
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fires once for each connection attempt when it ends, from both setup paths.
     */
    private SingleLiveEvent<Void> onConnectionFinishEvent = new SingleLiveEvent<>();
    /**
     * Carries the parsed reply when a camera answers a setup request with a non-zero responseCode.
     */
    private SingleLiveEvent<CameraFailReasonParseData> cameraFailReasonEvent = new SingleLiveEvent<>();
    /**
     * Carries the slot index whose setup timed out or, in setupSignalCameraConnection, failed with
     * any error.
     */
    private SingleLiveEvent<Integer> connectionTimeout = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getOnConnectionFinishEvent() {
        return onConnectionFinishEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getCameraFailReasonEvent() {
        return cameraFailReasonEvent;
    }

    public SingleLiveEvent<Integer> getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Holds the RxJava work started by the single-camera setup and stop methods, so
     * stopAllCameraConnection can cancel it.
     */
    private CompositeDisposable mCompositeDisposable;
    private Realm realm;
    private SVPlayerManger playerManger;
    private RealmList<CameraInfo> cameraInfoList;

    public MultiChannelLiveVideoViewModel(){
        this.init();
    }

    /**
     * Order matters: the Realm must be open before getSelectGroupCameraList queries it, and a
     * missing or duplicated group selection throws from here, so construction needs exactly one
     * selection.
     */
    private void init(){
        Log.e(TAG,"init");
        mCompositeDisposable = new CompositeDisposable();
        realm = Realm.getDefaultInstance();
        cameraInfoList = getSelectGroupCameraList();
        playerManger = new SVPlayerManger();
    }

    /**
     * These lookups and status accessors delegate to SVPlayerManger, whose per-slot status the
     * connection methods below change from worker threads.
     */
    public int  findSVPlayersIsPlayingChannel(int channel){
        return playerManger.findSVPlayersIsPlayingChannel(channel);
    }

    public int findSVPlayersIsFailChannel(int channel){
        return playerManger.findSVPlayersIsFailChannel(channel);
    }

    public int findSVPlayersIsNotFailChannel(int channel){
        return playerManger.findSVPlayersIsNotFailChannel(channel);
    }

    public int findSVPlayersIsConnectingChannel(int channel){
        return playerManger.findSVPlayersIsConnectingChannel(channel);
    }

    public  void addPlayer(SVideoPlayer2 player) {
        playerManger.addPlayer(player);
    }

    public SVideoPlayer2.Status getPlayerStatusByChannel(int channel){
        return playerManger.getStatusByChannel(channel);
    }

    public void replaceByChannel(int channel, SVideoPlayer2 videoPlayer) {
        playerManger.replaceByChannel(channel, videoPlayer);
    }


    /**
     * Exactly one SelectCameraGroupInfo row must exist; the returned RealmList is managed, so it
     * stays live and is tied to the thread that opened realm.
     */
    private RealmList<CameraInfo> getSelectGroupCameraList(){
        RealmResults<SelectCameraGroupInfo> managedSelectGroupCameraInfos = realm.where(SelectCameraGroupInfo.class).findAll();
        if(managedSelectGroupCameraInfos.isEmpty()){
            throw new RuntimeException("SelectGroupCameraList is empty");
        }

        if(managedSelectGroupCameraInfos.size() > 1){
            throw new RuntimeException("SelectGroupCameraList size > 1");
        }

        return managedSelectGroupCameraInfos.first().getSelectCameraGroupInfo().getCameraInfos();
    }

    @Override
    protected void onCleared() {
        Log.e(TAG,"onCleared");
        realm.close();
        super.onCleared();
    }


    public RealmList<CameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    /**
     * Example: before slot 2 has been fetched, getFpsByChannel(2) returns the array default 0; a
     * channel of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    public int getFpsByChannel(int channel){
        return fps_camsetting[channel];
    }

    public int getMicEnabledByChannel(int channel){
        return micEnabled[channel];
    }

    public VideoSettingsData getVideoSettingsByChannel(int channel){
        return videoSettingsDatas[channel];
    }


    /**
     * deviceCodes is indexed by list position and needs at least as many entries as
     * cameraInfoList.
     */
    public void setupCameraConnecttion(ArrayList<String> deviceCodes){
        Log.i(TAG,"call setupCameraConnecttion");

        NativeGSSc.native_start_callback();

        for(int i = 0; i < cameraInfoList.size();i++){
            final int _i = i;
            // The Realm object is converted here on the calling thread, because managed Realm
            // objects cannot be read from the worker thread started below; _i and _cameraData are
            // final copies for the lambda.
            final CameraData _cameraData = CameraInfoConverter.convertToCameraData(cameraInfoList.get(_i));
            // Each slot is marked CONNECTING before its thread starts, so status queries made
            // right after this call already see it.
            playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.CONNECTING);
            Thread thread = new Thread(() -> {
                DatagramSocket socket =  null;
                try {
                    socket = new DatagramSocket();
                    byte[] SetupLiveConnection = CameraRequestDataFactory.SetupLiveConnection(_cameraData,deviceCodes.get(_i),_i);
                    DatagramPacket sendPack = new DatagramPacket(SetupLiveConnection,
                            SetupLiveConnection.length, InetAddress.getLocalHost(), 6037);
                    socket.send(sendPack);

                    byte[] buf = new byte[1024];
                    DatagramPacket pack = new DatagramPacket(buf, 1024);
                    // The reply must arrive within 25 seconds; otherwise receive throws
                    // SocketTimeoutException and the slot is marked FAIL.
                    socket.setSoTimeout(25000);
                    socket.receive(pack);

                    // responseCode 0 means the setup succeeded, and this method then leaves the
                    // slot status as CONNECTING.
                    CameraFailReasonParseData cameraFailReason = new CameraFailReasonParseData(buf);

                    if(cameraFailReason.responseCode == 0) {
                        Log.d(TAG, "setupCameraConnecttion success, channel:" + _i);
                    } else
                    {
                        playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.FAIL);
                        // The event is set from the main looper rather than from this worker
                        // thread, so observers receive it on the main thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            cameraFailReasonEvent.setValue(cameraFailReason);
                        });
                        Log.e(TAG, "setupCameraConnecttion fail, channel:" + _i);
                    }

                }catch (SocketTimeoutException se){
                    Log.e(TAG, "currentCh"+ _i +" --> "+ se.toString());
                    playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.FAIL);

                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The timeout event carries the slot index, for example 1 when the second
                        // camera in the list gives no reply.
                        connectionTimeout.setValue(_i);
                    });

                }catch (java.net.SocketException e) {
                    // Other socket errors are only logged; the slot keeps CONNECTING and the
                    // finish event below still fires.
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }if(socket != null){
                    socket.close();
                }

                // Reached after every outcome, including timeout and failure, so one finish event
                // is posted per camera in the batch.
                new Handler(Looper.getMainLooper()).post(() -> {
                    onConnectionFinishEvent.call();
                });
            });
            thread.start();
        }
    }


    /**
     * Sets up one camera on slot _i through RxJava; the subscription is kept in
     * mCompositeDisposable, so disposing it cancels the wait.
     */
    public void setupSignalCameraConnection(CameraData _cameraData, String deviceCode, final int _i){
        playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.CONNECTING);
        mCompositeDisposable.add(Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            // Disposing the subscription closes the socket, which makes the blocking receive below
            // throw SocketException; that path completes without emitting.
            emitter.setCancellable(socket::close);
            byte[] SetupLiveConnection = CameraRequestDataFactory.SetupLiveConnection(_cameraData,deviceCode,_i);
            DatagramPacket sendPack = new DatagramPacket(SetupLiveConnection,
                    SetupLiveConnection.length, InetAddress.getLocalHost(), 6037);
            socket.send(sendPack);

            // No socket timeout is set here; the 30-second timeout operator below bounds the wait
            // instead.
            byte[] buf = new byte[1024*1024];
            DatagramPacket pack = new DatagramPacket(buf, 1024*1024);
            try {
                socket.receive(pack);
                // The raw buffer is emitted and parsed on the main thread in the subscriber.
                emitter.onNext(buf);

            }catch (java.net.SocketException e) {
                e.printStackTrace();
                emitter.onComplete();
            }finally {
                socket.close();
            }

            Log.e("Eric","setupCameraConnecttion camId:"+_cameraData.camId);

            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The parse result comes back through the callback; a non-zero responseCode
                    // marks the slot FAIL and publishes the reason.
                    new CameraFailReasonParseData((byte[]) o, cameraFailReason -> {
                        if(cameraFailReason.responseCode == 0){
                            Log.d(TAG,"setupSignalCameraConnection success.");
                        }else {
                            playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.FAIL);
                            new Handler(Looper.getMainLooper()).post(() -> {
                                cameraFailReasonEvent.setValue(cameraFailReason);
                            });
                            Log.e(TAG,"setupSignalCameraConnection fail.");
                        }
                    });
                }, throwable -> {
                    // Any error ends up here, including the 30-second timeout, a send failure or
                    // an unknown host, and each is reported through connectionTimeout with the
                    // slot index.
                    playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.FAIL);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        connectionTimeout.setValue(_i);
                    });
                    Log.e(TAG,"setupSignalCameraConnection:"+ throwable.toString());
                }, () -> {
                    // Runs on the main thread once the emitter completes after a received reply
                    // has been handled.
                    onConnectionFinishEvent.call();
                    Log.d(TAG,"setupSignalCameraConnection complete");
                }));

    }

    /**
     * Sends one stop datagram for camId on slot _i without waiting for a reply; the slot returns
     * to NONE only once the send completes, and a failed send is logged and leaves the status as
     * it was.
     */
    public void stopSignalCameraConnection(String camId, int _i){

        mCompositeDisposable.add(Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] StopCameraConnection = CameraRequestDataFactory.stopCameraConnection(camId,_i);
            DatagramPacket sendPack = new DatagramPacket(StopCameraConnection,
                    StopCameraConnection.length, InetAddress.getLocalHost(), 6037);
            socket.send(sendPack);
            socket.close();
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                }, throwable -> {;
                    Log.e(TAG,"stopSignalCameraConnection:"+ throwable.toString());
                }, () -> {
                    Log.d(TAG,"stopSignalCameraConnection complete");
                    playerManger.setStatusByChannel(_i, SVideoPlayer2.Status.NONE);
                }));

    }

    /**
     * Stops every camera in the group: statuses are cleared first, then one worker thread sends a
     * stop datagram per camera in list order.
     */
    public void stopAllCameraConnection(){
        Log.i(TAG,"call stopAllCameraConnection");
        playerManger.clrarAllStatus();
        // This branch clears pending work in mCompositeDisposable and disposes the separate
        // disposables set, and runs only when mCompositeDisposable is non-empty and not disposed.
        if(this.mCompositeDisposable.size() > 0 && !this.mCompositeDisposable.isDisposed()){
            mCompositeDisposable.clear();
            disposables.dispose();
            disposables.clear();
        }

        // As in setup, the managed list is converted on the calling thread, so the worker thread
        // uses only CameraData.
        ArrayList<CameraData> cameraDatas = new ArrayList<>();
        for(CameraInfo cameraInfo : cameraInfoList){
            cameraDatas.add(CameraInfoConverter.convertToCameraData(cameraInfo));
        }

        // A one-element array lets the lambda advance the slot counter, which a captured local int
        // would not allow; list position 0 maps to slot 0, position 1 to slot 1, and so on.
        final int[] _i = {0};
        Thread thread = new Thread(() -> {

            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();

                for(CameraData  cameraData : cameraDatas)
                {

                    byte[] StopCameraConnection = CameraRequestDataFactory.stopCameraConnection(cameraData.camId,_i[0]);
                    DatagramPacket sendPack = new DatagramPacket(StopCameraConnection,
                            StopCameraConnection.length, InetAddress.getLocalHost(), 6037);
                    // Stops go out one at a time on a shared socket with a 200 ms pause after
                    // each, and each slot turns NONE right after its stop; any exception ends the
                    // loop, so later cameras get no stop datagram.
                    socket.send(sendPack);

                    Thread.sleep(200);
                    playerManger.setStatusByChannel(_i[0], SVideoPlayer2.Status.NONE);
                    _i[0]++;
                }
            }catch (java.net.SocketException e) {
                e.printStackTrace();
            }catch (UnknownHostException e){
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (socket != null) {
                    socket.close();
                }
                _i[0] = 0;
            }
        });

        thread.start();
    }


    /**
     * Fetches frame rate and microphone flag for slot i, choosing the request from the stream type
     * of channel and from UseFA. It then always moves on to getCameraVideoSettingsByChannel on the
     * same worker thread.
     */
    public void getCameraMobileSettingsByChannel(final String camId, final int channel, final int UseFA, final int i) {

        Thread thread = new Thread(() -> {

            try(DatagramSocket socket = new DatagramSocket()) {
                byte[] CameraMobileSetting;

                // NORMAL_AND_MOBILE uses the mobile request when UseFA is 0 and the normal one
                // otherwise, NORMAL always uses the normal request, and any other type uses the
                // mobile request; the reply below is parsed with the matching parser.
                if(CameraUtils.getStreamType(channel) == CameraUtils.streamType.NORMAL_AND_MOBILE){
                    if(UseFA == 0){
                        CameraMobileSetting = CameraRequestDataFactory.getCameraMobileSetting(camId, i);
                    }else{
                        CameraMobileSetting = CameraRequestDataFactory.getCameraNormalSetting(camId, i);
                    }
                }else if(CameraUtils.getStreamType(channel) == CameraUtils.streamType.NORMAL){
                    CameraMobileSetting = CameraRequestDataFactory.getCameraNormalSetting(camId, i);
                }
                else{
                    CameraMobileSetting = CameraRequestDataFactory.getCameraMobileSetting(camId, i);
                }

                DatagramPacket sendPack = new DatagramPacket(CameraMobileSetting,
                        CameraMobileSetting.length, InetAddress.getLocalHost(), 6037);
                socket.send(sendPack);

                byte[] receiveData = new byte[1024];
                DatagramPacket pack = new DatagramPacket(receiveData, 1024);
                // A reply must come within 10 seconds; a timeout is an IOException, caught below,
                // and the slot keeps its previous values.
                socket.setSoTimeout(10000);
                socket.receive(pack);


                // Example: NORMAL_AND_MOBILE with UseFA 1 parses the reply as VideoSettingsData
                // and then, in the finally block, requests the full video settings.
                if(CameraUtils.getStreamType(channel) == CameraUtils.streamType.NORMAL_AND_MOBILE){
                    if(UseFA == 0){
                        MobileSettingsData mobileSettingsData = new MobileSettingsData();
                        mobileSettingsData.Parse(receiveData);
                        fps_camsetting[i] = mobileSettingsData.frameRate;
                        micEnabled[i] = mobileSettingsData.micEnabled;
                    }else{
                        VideoSettingsData videoSettingsData = new VideoSettingsData();
                        videoSettingsData.Parse(receiveData);
                        fps_camsetting[i] = videoSettingsData.frameRate;
                        micEnabled[i] = videoSettingsData.micEnabled;
                    }
                }else if(CameraUtils.getStreamType(channel) == CameraUtils.streamType.NORMAL){
                    VideoSettingsData videoSettingsData = new VideoSettingsData();
                    videoSettingsData.Parse(receiveData);
                    fps_camsetting[i] = videoSettingsData.frameRate;
                    micEnabled[i] = videoSettingsData.micEnabled;
                }else{
                    MobileSettingsData mobileSettingsData = new MobileSettingsData();
                    mobileSettingsData.Parse(receiveData);
                    fps_camsetting[i] = mobileSettingsData.frameRate;
                    micEnabled[i] = mobileSettingsData.micEnabled;
                }


                Log.d(TAG,"fps_camsetting:" + fps_camsetting[i]);
                Log.d(TAG,"micEnabled:" + micEnabled[i]);

            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                // Runs even when the request above failed, so the video settings request still
                // goes out when UseFA is 1.
                getCameraVideoSettingsByChannel(camId,channel,UseFA, i);
            }
        });

        thread.start();
    }

    /**
     * Only UseFA 1 leads to a video settings request; any other value does nothing.
     */
    private void getCameraVideoSettingsByChannel(String camId, int channel, int UseFA, int i) {

        if(UseFA == 1){
            // i, not channel, is passed on, so videoSettingsDatas is indexed by slot here.
            this.requestVideoSettings(camId, i);
        }

    }


    /**
     * Runs on the caller's worker thread; the receive has no timeout, so it blocks until a reply
     * arrives.
     */
    private void requestVideoSettings(String camId, int i){
        try (DatagramSocket socket = new DatagramSocket()) {
            byte[] GetVideoSettings = CameraRequestDataFactory.getVideoSettingsRequest(camId,i);
            DatagramPacket sendPack = new DatagramPacket(GetVideoSettings,
                    GetVideoSettings.length, InetAddress.getLocalHost(), 6037);
            socket.send(sendPack);

            byte[] receiveData = new byte[1024];
            DatagramPacket receivedPacket = new DatagramPacket(receiveData, receiveData.length);
            socket.receive(receivedPacket);

            // The same buffer is read first for its responseCode and then, when that is 0, parsed
            // as VideoSettingsData; any other code stores nothing.
            CameraFailReasonParseData cameraFailReason1 = new CameraFailReasonParseData(receiveData);
            if(cameraFailReason1.responseCode == 0) {
                VideoSettingsData _videoSettingsData = new VideoSettingsData();
                _videoSettingsData.Parse(receiveData);
                videoSettingsDatas[i] = _videoSettingsData;
                Log.d(TAG,"getCameraVideoSettingsByChannel done channel:" + i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the selected group's name under the same exactly-one-row rule as
     * getSelectGroupCameraList.
     */
    public String getGroupName() {

        RealmResults<SelectCameraGroupInfo> managedSelectGroupCameraInfos = realm.where(SelectCameraGroupInfo.class).findAll();
        if(managedSelectGroupCameraInfos.isEmpty()){
            throw new RuntimeException("SelectGroupCameraList is empty");
        }

        if(managedSelectGroupCameraInfos.size() > 1){
            throw new RuntimeException("SelectGroupCameraList size > 1");
        }

        return managedSelectGroupCameraInfos.first().getSelectCameraGroupInfo().getName();
    }


    /**
     * Runs a synchronous transaction on the Realm opened in the constructor, so it must be called
     * on that thread; only the first CameraInfo matching camId is updated, and no match changes
     * nothing.
     */
    public void updateCameraDataAdminAndPW(String camId, String adminName, String adminPW) {

        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> dbresults = realm.where(CameraInfo.class).equalTo("camId",camId).findAll();
            if(dbresults.size() > 0){
                dbresults.first().setSave_account(adminName);
                dbresults.first().setSave_password(adminPW);
            }
        });
    }

    /**
     * Same pattern as updateCameraDataAdminAndPW, writing temperatureScale to the first matching
     * camera.
     */
    public void updateCameraTemperatureScale(String camId, int temperatureScale) {

        realm.executeTransaction(realm -> {
            RealmResults<CameraInfo> dbresults = realm.where(CameraInfo.class).equalTo("camId",camId).findAll();
            if(dbresults.size() > 0){
                dbresults.first().setTemperature_scale_is_Celsius(temperatureScale);
            }
        });

    }


}
