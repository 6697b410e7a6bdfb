/*
 * Drives a live camera call screen by sending UDP request datagrams to a service on the local host
 * at port 6037 and, for some requests, reading its replies. It also reads and writes camera and
 * device records in Realm and reports results to the UI through single-shot live events. The setup
 * call starts the NativeGSSc session and the stop call ends it. getFirstDevices refreshes a
 * camera's device list: it merges parsed records into Realm and prunes stale ones using the shared
 * deviceNodeIds list, while updateDeviceStatus applies single status reports. Blocking socket work
 * runs on plain threads or RxJava io schedulers, and results are posted to the main looper before
 * events are set.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.ZwaveParseDataForLiveVideo;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.MultiChannelBinary;
import com.cydenex.viewmodel.models.device.MultiChannelLevel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Holds one Realm instance, one shared DatagramSocket and a list of node ids that the device
 * refresh fills and then reads; onCleared releases the first two, so no method should be called
 * after the ViewModel is cleared.
 */
public class IncomingCallPageViewModel extends ViewModel {

    String TAG = "IncomingCallPageVM";
    /**
     * Fired once per setupSignalCameraConnection call from its finally block, whether the setup
     * succeeded, was rejected, timed out or failed.
     */
    private SingleLiveEvent<Void> onConnectionFinishEvent = new SingleLiveEvent<Void>();
    /**
     * Fired when the setup reply does not arrive within the socket timeout; observers then also
     * receive the finish event.
     */
    private SingleLiveEvent<Void> onConnectionTimeoutEvent = new SingleLiveEvent<Void>();
    private SingleLiveEvent<GetDeviceStatus> getDeviceInfoFinishEvent = new SingleLiveEvent<GetDeviceStatus>();
    /**
     * Cycles IDEL → WAITING → SUCCESS or FAIL → IDEL for each door command; changeDoorLockStatus
     * refuses to start while it is anything but IDEL, so at most one command is in flight.
     */
    private SingleLiveEvent<SendCmdStatus> sendCmdStatusEvent = new SingleLiveEvent<SendCmdStatus>();
    private SingleLiveEvent<CameraFailReasonParseData> cameraFailReasonEvent = new SingleLiveEvent<CameraFailReasonParseData>();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Shared by every setupSignalCameraConnection call; the other senders open and close their own
     * sockets instead.
     */
    private DatagramSocket socket;

    /**
     * Filled by saveDeviceInfoToRealm on a worker thread with every node id in the latest device
     * reply, then read by checkNotExistDevice to find stored devices the reply no longer lists.
     */
    ArrayList<Integer> deviceNodeIds = new ArrayList<>();

    /**
     * Realm instances are bound to the thread that opened them, so this one is only for calls on
     * the creating thread; every worker thread below opens and closes its own instance.
     */
    private Realm mRealm;

    public IncomingCallPageViewModel() {
        mRealm = Realm.getDefaultInstance();
        // Seeds the command status so the first changeDoorLockStatus call passes its IDEL guard; a
        // null start value would block every door command.
        sendCmdStatusEvent.setValue(SendCmdStatus.IDEL);

        try {
            // If creating the socket fails it stays null, and setupSignalCameraConnection creates
            // it later on its worker thread.
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public SingleLiveEvent<Void> getOnConnectionFinishEvent() {
        return onConnectionFinishEvent;
    }

    public SingleLiveEvent<Void> getOnConnectionTimeoutEvent() {
        return onConnectionTimeoutEvent;
    }

    public SingleLiveEvent<GetDeviceStatus> getGetDeviceInfoFinishEvent() {
        return getDeviceInfoFinishEvent;
    }

    public SingleLiveEvent<SendCmdStatus> getSendCmdStatusEvent() {
        return sendCmdStatusEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getCameraFailReasonEvent() {
        return cameraFailReasonEvent;
    }

    @Override
    protected void onCleared() {
        // Closing the shared socket also unblocks a pending receive in
        // setupSignalCameraConnection, which then ends with a SocketException and still posts the
        // finish event.
        if (socket != null) {
            socket.close();
        }
        // After this close, getCurrentAuthority sees isClosed and returns -1.
        mRealm.close();

        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }

        super.onCleared();
    }

    public CameraData getCameraDataByCamId(String camId){
        // findFirst yields null when no camera has this id, and that null is passed to the
        // converter unchanged.
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    public CameraInfo geCameraInfoByCamId(String camId){
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    public CameraData getCurrentCameraDataFromRealm(){
        // Reads every selection row; the current camera is only defined when exactly one row
        // exists.
        RealmResults<SelectCameraInfo> selectCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        // Zero rows or several rows both give null, so callers must handle a missing current
        // camera.
        if(selectCameraInfos.size() != 1){
            return null;
        }

        SelectCameraInfo firstCamera = selectCameraInfos.first();
        if( firstCamera != null && firstCamera.getCameraInfo() != null) {
            return CameraInfoConverter.convertToCameraData(firstCamera.getCameraInfo());
        }
        return null;
    }

    /**
     * Returns a managed live list when the camera exists, and otherwise a new unmanaged empty
     * list; changeDoorLockStatus uses isManaged to tell these two cases apart.
     */
    public RealmList<DeviceInfo> getDevicesInfo(String camId) {
        RealmList<DeviceInfo> deviceInfoList = new RealmList<>();
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null) {
            deviceInfoList = cameraInfo.realmGet$deviceInfoList();
        }
        return deviceInfoList;
    }

    /**
     * Sends a single fire-and-forget request with no reply read; the 2-second timeout only limits
     * how long the send itself may take.
     */
    public void setLocalRecordingOnOff(CameraData cameraData,String video_params, int gop, boolean recordingMode){
        Observable<Integer> callback = Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] sendData = CameraRequestDataFactory.setLocalRecording(cameraData.camId, cameraData.name, video_params, gop, recordingMode);
            DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);
            // Emits a placeholder value so the success handler logs once before completion.
            emitter.onNext(1);
            socket.close();
            Log.e(TAG, "setLocalRecordingOnOff camId:" + cameraData.camId);
            emitter.onComplete();
        });

        callback.subscribeOn(Schedulers.io())
                .timeout(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Log.d(TAG, "setLocalRecordingOnOff success."),
                        error -> Log.e(TAG, "setLocalRecordingOnOff:" + error.toString()),
                        () -> Log.d(TAG, "setLocalRecordingOnOff complete"));
    }

    /**
     * Starts the native callback before the request is sent, so it is already running when the
     * local service reacts; stopSignalCameraConnection ends it with native_end.
     */
    public void setupSignalCameraConnection(CameraData cameraData, String streamMode, int playbackTime, int role) {
        NativeGSSc.native_start_callback();

        new Thread(()->{
            try {
                if (socket == null) {
                    socket = new DatagramSocket();
                }

                Log.d("DevTest", "setupSignalCameraConnection: authority:" + role);

                // Waits up to 30 seconds for the reply; after that receive throws
                // SocketTimeoutException, which leads to the timeout event.
                socket.setSoTimeout(1000 * 30);
                // The last argument is true only when role is -1 or 255 and false for every other
                // role.
                byte[] sendData = CameraRequestDataFactory.SetupLiveConnection(cameraData, streamMode, playbackTime, role == -1 || role == 255);
                DatagramPacket SendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                socket.send(SendPacket);
                Log.e(TAG, "setupCameraConnecttion send!!!!");
                // Replies longer than 1024 bytes are cut to this buffer by the datagram receive.
                byte[] receiveData = new byte[1024];

                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);

                socket.receive(receivePacket);

                Log.e(TAG, "setupCameraConnecttion receive!!!!");

                CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                // A response code of 0 counts as success and only logs; any other code is sent to
                // observers with the parsed reason.
                if (cameraFailReasonParseData.responseCode == 0) {
                    Log.d(TAG, "setupSignalCameraConnection success.");
                } else {
                    // Live event values must be set on the main thread, so each result is posted
                    // to the main looper instead of being set from this worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        cameraFailReasonEvent.setValue(cameraFailReasonParseData);
                    });
                    Log.e(TAG, "setupSignalCameraConnection fail.");
                }

            }catch (SocketTimeoutException e){
                new Handler(Looper.getMainLooper()).post(() -> {
                    onConnectionTimeoutEvent.call();
                });
                e.printStackTrace();
            }catch (SocketException e) {
                e.printStackTrace();
            }catch (UnknownHostException e){
                e.printStackTrace();
            }catch (IOException e){
                e.printStackTrace();
            }finally {
                // Runs on every path, so the finish event follows the failure-reason or timeout
                // event posted earlier on the same looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    onConnectionFinishEvent.call();
                });
                Log.e(TAG, "setupCameraConnecttion camId:" + cameraData.camId);
            }
        }).start();
    }


    /**
     * Performs the setup exchange on a new socket with no read timeout, passes the raw reply
     * buffer to the emitter, and always closes the socket and completes in finally; only
     * SocketException is handled here, and other IO errors go to the caller.
     */
    private void receiveSetupResponse(CameraData cameraData, String streamMode, int playbackTime, int role, ObservableEmitter<byte[]> emitter) throws Exception {
        DatagramSocket socket = new DatagramSocket();

        byte[] sendData = CameraRequestDataFactory.SetupLiveConnection(cameraData, streamMode, playbackTime, role == -1 || role == 255);
        DatagramPacket SendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
        socket.send(SendPacket);
        Log.e(TAG, "setupCameraConnecttion send!!!!");
        byte[] receiveData = new byte[1024];

        try {
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            socket.receive(receivePacket);
            Log.e(TAG, "setupCameraConnecttion receive!!!!");
            emitter.onNext(receiveData);
        } catch (SocketException e) {
            e.printStackTrace();
        } finally {
            socket.close();
            Log.e(TAG, "setupCameraConnecttion camId:" + cameraData.camId);
            emitter.onComplete();
        }
    }

    /**
     * Parses a setup reply; on success it starts a device refresh, but only for a camera that
     * already has stored devices, and on failure it posts the parsed reason to the main thread.
     */
    private void handleSetupResponse(CameraData cameraData, byte[] responseData) throws Exception {
        CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(responseData);

        if (cameraFailReasonParseData.responseCode == 0) {
            Log.d(TAG, "setupSignalCameraConnection success.");
            if(getDevicesInfo(cameraData.camId).size() > 0){
                Log.d(TAG, "Must getDevicesInfo");
                getFirstDevices(cameraData);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                cameraFailReasonEvent.setValue(cameraFailReasonParseData);
            });
            Log.e(TAG, "setupSignalCameraConnection fail.");
        }
    }

    /**
     * Treats any setup error as a timeout for observers and logs the cause.
     */
    private void handleSetupError(Throwable error) throws Exception {
        onConnectionTimeoutEvent.call();
        Log.e(TAG, "setupSignalCameraConnection:" + error.toString());
    }

    private void handleSetupComplete() throws Exception {
        onConnectionFinishEvent.call();
        Log.d(TAG, "setupSignalCameraConnection complete");
    }

    /**
     * Asks for the camera's full device list, merges the reply into Realm on a worker thread, and
     * reports SUCCESS or FAIL through getDeviceInfoFinishEvent.
     */
    public void getFirstDevices(CameraData cameraData) {
        // Cleared on the calling thread before the worker starts, so ids from an earlier refresh
        // cannot keep stale devices alive.
        deviceNodeIds.clear();
        new Thread(()->{
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // Allows up to 60 seconds for the reply; a timeout is an IOException and ends in
                // the FAIL branch.
                socket.setSoTimeout(1000* 60);
                byte[] sendData = ZwaveRequestDataFactory.getFirstAndSecondZwaveAllInfo(cameraData.camId, cameraData.save_account, cameraData.save_password);

                DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                socket.send(packet);

                // Uses a 1 MiB buffer because this reply carries every device record.
                byte[] receiveData = new byte[1024 * 1024];
                packet = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(packet);

                CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                if (cameraFailReasonParseData.responseCode == 0) {
                    for (TLV tlv : cameraFailReasonParseData.GSScMessage.getTlvs()) {
                        // Type 0xf9 holds nested version-two TLVs, one per device record; types
                        // 0xcf and 0xf0 are both saved the same way.
                        if (tlv.getType() == 0xf9) {
                            // Opens a Realm for this worker thread, because the ViewModel's
                            // instance belongs to the creating thread.
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(it -> {
                                CameraInfo cameraInfo = it.where(CameraInfo.class).equalTo("camId", cameraData.camId).findFirst();
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    for (TLV childTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                        if (childTlv.getType() == 0xcf) {
                                            saveDeviceInfoToRealm(cameraInfo, childTlv.getBuffer(), it);
                                        }
                                        else if(childTlv.getType() == 0xf0){
                                            saveDeviceInfoToRealm(cameraInfo, childTlv.getBuffer(), it);
                                        }
                                    }
                                    // Runs only after every child record has added its node id, so
                                    // the stale check compares against the complete reply and not
                                    // a partial one.
                                    checkNotExistDevice(cameraInfo);
                                }
                            });
                            realm.close();
                        } else if (tlv.getType() == 0xdd && tlv.getLength() >= 4) {
                            PhoneIPInfo.getInstance().setPublicIp(tlv.getBuffer());
                        }
                    }
                    // SUCCESS is posted for any reply with code 0, even if it held no device TLV.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        getDeviceInfoFinishEvent.setValue(GetDeviceStatus.SUCCESS);
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        getDeviceInfoFinishEvent.setValue(GetDeviceStatus.FAIL);
                    });
                }

            } catch (SocketException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> {
                    getDeviceInfoFinishEvent.setValue(GetDeviceStatus.FAIL);
                });
            } catch (IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> {
                    getDeviceInfoFinishEvent.setValue(GetDeviceStatus.FAIL);
                });
            } finally {
                if (socket != null) {
                    socket.close();
                }
            }
        }).start();
    }


    /**
     * Parses one device record into an unmanaged DeviceInfo, records its node id, and then either
     * updates the stored device with the same node id or adds the new one; it must run inside a
     * Realm transaction.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] bytes, Realm realm) {
        if (cameraInfo != null) {
            DeviceInfo receiveInfo = new DeviceInfo();
            receiveInfo.parseData(bytes);
            deviceNodeIds.add(receiveInfo.getNode_id());

            DeviceInfo origin = cameraInfo.realmGet$deviceInfoList()
                    .where()
                    .equalTo("node_id", receiveInfo.getNode_id())
                    .findFirst();

            if (origin != null) {
                // Also copies the name when the stored name is null, because the null check makes
                // the equality test false.
                if (!(origin.getNode_name() != null && origin.getNode_name().equals(receiveInfo.getNode_name()))) {
                    origin.setNode_name(receiveInfo.getNode_name());
                }

                // Each field is written only when it differs, so unchanged fields cause no write.
                if (origin.getInactive_hours() != receiveInfo.getInactive_hours()) {
                    origin.setInactive_hours(receiveInfo.getInactive_hours());
                }

                if (origin.getBasic() != receiveInfo.getBasic()) {
                    origin.setBasic(receiveInfo.getBasic());
                }

                if (origin.getCapability() != receiveInfo.getCapability()) {
                    origin.setCapability(receiveInfo.getCapability());
                }

                if (origin.getGeneric() != receiveInfo.getGeneric()) {
                    origin.setGeneric(receiveInfo.getGeneric());
                }

                if (origin.getSpecific() != receiveInfo.getSpecific()) {
                    origin.setSpecific(receiveInfo.getSpecific());
                }

                if (origin.getNum_cmds() != receiveInfo.getNum_cmds()) {
                    origin.setNum_cmds(receiveInfo.getNum_cmds());
                }

                if (origin.getNumber_of_end_point() != receiveInfo.getNumber_of_end_point()) {
                    origin.setNumber_of_end_point(receiveInfo.getNumber_of_end_point());
                }

                if (origin.getSupport_switch_type() != receiveInfo.getSupport_switch_type()) {
                    origin.setSupport_switch_type(receiveInfo.getSupport_switch_type());
                }

                if (origin.getSupport_sensor_type() != receiveInfo.getSupport_sensor_type()) {
                    origin.setSupport_sensor_type(receiveInfo.getSupport_sensor_type());
                }

                if (origin.getSupport_notification_type() != receiveInfo.getSupport_notification_type()) {
                    origin.setSupport_notification_type(receiveInfo.getSupport_notification_type());
                }

                if (origin.getSupport_routing_sensor_binary() != receiveInfo.getSupport_routing_sensor_binary()) {
                    origin.setSupport_routing_sensor_binary(receiveInfo.getSupport_routing_sensor_binary());
                }

                if (origin.getSupport_other_type() != receiveInfo.getSupport_other_type()) {
                    origin.setSupport_other_type(receiveInfo.getSupport_other_type());
                }


                if (origin.realmGet$cmdClassList() == null) {
                    origin.realmSet$cmdClassList(new RealmList<>());
                } else {
                    // Deletes the old command-class objects from Realm before emptying the list;
                    // clearing alone would only drop the list's links to them.
                    origin.realmGet$cmdClassList().deleteAllFromRealm();
                    origin.realmGet$cmdClassList().clear();
                }
                // Inside the transaction, adding the parsed unmanaged objects to this managed list
                // copies them into Realm.
                origin.realmGet$cmdClassList().addAll(receiveInfo.realmGet$cmdClassList());
            } else {
                // No stored device has this node id, so the parsed record is added and copied into
                // Realm.
                cameraInfo.realmGet$deviceInfoList().add(receiveInfo);
            }
        }
    }

    /**
     * Removes stored devices whose node id did not appear in the latest reply. For example, with
     * stored ids 2, 3 and 5 and received ids 2 and 5, only device 3 is deleted.
     */
    private void checkNotExistDevice(CameraInfo cameraInfo) {
        if (deviceNodeIds.size() > 0) {
            // Iterates over a copy, because deleteFromRealm removes the device from the live list
            // and would change that list during the loop.
            ArrayList<DeviceInfo> devices = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());

            for (DeviceInfo device : devices) {
                boolean isExist = false;

                for (Integer id : deviceNodeIds) {
                    if (id == device.getNode_id()) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    device.deleteFromRealm();
                }
            }

        } else {
            // With no ids received, every device is removed from the camera's list in one step.
            cameraInfo.realmGet$deviceInfoList().clear();
        }
    }

    /**
     * Sends the stop request on a new thread and ends the native session in finally, so native_end
     * runs even when the send throws.
     */
    public void stopSignalCameraConnection(String camId, int playTime) {
        new Thread(()-> {
                    try {
                        DatagramSocket socket = new DatagramSocket();
                        byte[] sendData = CameraRequestDataFactory.stopCameraConnection(camId, playTime);

                        DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                        socket.send(packet);

                        socket.close();
                        Log.e(TAG, "stopSignalCameraConnection:" + camId + "end end end");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        NativeGSSc.native_end();
                    }
            }).start();

    }

    /**
     * Sends the two-way audio state without reading a reply; the Observable completes without
     * emitting, so only the error or complete handler runs.
     */
    public void ControlTwoWayAudio(int playbackTime, boolean isOn) {
        Observable<Void> callback = Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] sendData = CameraRequestDataFactory.setTwoWayStatus(playbackTime, isOn);
            DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);

            socket.close();
            emitter.onComplete();
        });

        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {},
                        error -> Log.e(TAG, "ControlTwoWayAudio:" + error.toString()),
                        () -> Log.d(TAG, "ControlTwoWayAudio complete"));
    }

    public void updateVideoPasswordByCamId(String camId, String password) {
        mRealm.executeTransaction(it -> {
            CameraInfo cameraInfo = it.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if (cameraInfo != null) {
                cameraInfo.setPassword(password);
            }
        });
    }

    public void sendStopDoorbellRing(int playbackTime, String camId, String admin, String password) {
        // A null admin or password is replaced with an empty string before the request is built.
        if (admin == null) {
            Log.d(TAG, "sendStopDoorbellRing: admin or password is null...");
            admin = "";
        }
        if (password == null) {
            Log.d(TAG, "sendStopDoorbellRing: admin or password is null...");
            password = "";
        }

        // Lambdas can only capture effectively final locals, and the parameters may have been
        // reassigned above, so final copies are captured instead.
        String finalPassword = password;
        String finalAdmin = admin;
        Observable<Void> callback = Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] sendData = CameraRequestDataFactory.stopDoorbellRing(playbackTime, camId, finalAdmin, finalPassword);
            DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
            socket.send(packet);

            socket.close();
            emitter.onComplete();
        });

        callback.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {},
                        error -> Log.e(TAG, "SendStopDoorbellRing:" + error.toString()),
                        () -> Log.d(TAG, "SendStopDoorbellRing complete"));
    }

    public enum ControlStatus{
        IDEL,
        OPEN,
        CLOSE
    }

    /**
     * Toggles the stored state of the first device that has command class 0x62 and returns the
     * state it expects right away, before the reply arrives; IDEL means nothing was sent.
     */
    public ControlStatus changeDoorLockStatus(String camId){
        // The first element holds the value returned at every exit; it stays IDEL on each early
        // return.
        final ControlStatus[] notifyStatus = {ControlStatus.IDEL};

        RealmList<DeviceInfo> devices = getDevicesInfo(camId);
        // An unmanaged list means getDevicesInfo found no camera with this id.
        if (!devices.isManaged()) {
            return notifyStatus[0];
        }
        DeviceInfo deviceInfo = devices.where().equalTo("cmdClassList.cmd_class", 0x62).findFirst();
        if (deviceInfo == null || !deviceInfo.isValid()) {
            return notifyStatus[0];
        }

        // Refuses while an earlier command is still waiting or its result has not yet been reset
        // to IDEL.
        if(sendCmdStatusEvent.getValue() != SendCmdStatus.IDEL){
            return notifyStatus[0];
        }

        final CmdClassInfo target = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x62).findFirst();
        if (target == null || !target.isValid()) {
            return notifyStatus[0];
        }

        // send UDP and wait....
        sendCmdStatusEvent.setValue(SendCmdStatus.WAITING);
        int nodeId = deviceInfo.getNode_id();
        int value;
        // A stored first parameter of 0x00 sends 0xFF and reports CLOSE; any other value sends
        // 0x00 and reports OPEN.
        if (target.getParameters()[0] == 0x00) {
            value = 0xFF;
            notifyStatus[0] = ControlStatus.CLOSE;
        } else {
            value = 0x00;
            notifyStatus[0] = ControlStatus.OPEN;
        }
        // A 9-byte command with the device's node id at index 4 and the chosen value at index 8; a
        // node id above 255 keeps only its low byte.
        byte[] cmd = new byte[]{0x00, (byte)0xCA,0x00,0x05, (byte)nodeId,0x03,0x62,0x01,(byte) value};
        int finalValue = value;
        new Thread(()-> {
            // This worker thread opens its own Realm and re-reads the camera, because objects from
            // the ViewModel's instance cannot be used on another thread.
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            // When the camera is gone, nothing is sent and only the IDEL reset below is posted.
            if(cameraInfo != null) {
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(1000 * 10);
                    byte[] sendData = ZwaveRequestDataFactory.sendZwaveCmd(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(), cmd);

                    DatagramPacket packet = new DatagramPacket(sendData, sendData.length, InetAddress.getLocalHost(), 6037);
                    socket.send(packet);

                    // Replies longer than 500 bytes are cut to this buffer by the datagram
                    // receive.
                    byte[] receiveData = new byte[500];
                    packet = new DatagramPacket(receiveData, receiveData.length);
                    socket.receive(packet);

                    CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(receiveData);
                    if (cameraFailReasonParseData.responseCode == 0) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            sendCmdStatusEvent.setValue(SendCmdStatus.SUCCESS);
                        });
                        Log.d(TAG, "changeDoorLockStatus success:" + finalValue);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            sendCmdStatusEvent.setValue(SendCmdStatus.FAIL);
                        });
                        Log.e(TAG, "changeDoorLockStatus failed:" + finalValue);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        sendCmdStatusEvent.setValue(SendCmdStatus.FAIL);
                    });
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }

            realm.close();
            // Posted after the SUCCESS or FAIL post, so observers see the result first and the
            // reset to IDEL second, which then allows a new command.
            new Handler(Looper.getMainLooper()).post(() -> {
                sendCmdStatusEvent.setValue(SendCmdStatus.IDEL);
            });
        }).start();
        return notifyStatus[0];
    }

    public enum GetDeviceStatus{
        WAITING,
        FAIL,
        SUCCESS
    }

    public enum SendCmdStatus{
        IDEL,
        WAITING,
        FAIL,
        SUCCESS
    }

    /**
     * Applies one parsed status report to the matching device of a camera in a single synchronous
     * transaction on the calling thread, using a Realm opened and closed here.
     */
    public void updateDeviceStatus(String camId, ZwaveParseDataForLiveVideo parseData) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(it -> {
            CameraInfo cameraInfo = it.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            if (cameraInfo != null) {
                DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList()
                        .where()
                        .equalTo("node_id", parseData.node_id)
                        .findFirst();

                if (deviceInfo != null && deviceInfo.isValid()) {
                    // Any report for a known device marks it active again by setting its inactive
                    // hours to 0.
                    if (deviceInfo.getInactive_hours() != 0) {
                        deviceInfo.setInactive_hours(0);
                    }

                    // Every stored command-class entry with the reported class is checked; the
                    // rules below decide which of them take the new parameters.
                    RealmResults<CmdClassInfo> targets = deviceInfo.realmGet$cmdClassList()
                            .where()
                            .equalTo("cmd_class", parseData.cmd_class)
                            .findAll();

                    for (CmdClassInfo info : targets) {
                        // Class 0x32 updates only entries whose first parameter byte matches the
                        // report.
                        if (parseData.cmd_class == 0x32) {
                            if (parseData.parameters[0] == info.getParameters()[0]) {
                                info.setParameters(parseData.parameters);
                            }
                        } else if (parseData.cmd_class == 0x71) {
                            // only update the alarm entry that matches the received data
                            if (parseData.parameters[4] == info.getParameters()[4]) {
                                info.setParameters(parseData.parameters);
                            }
                        } else if (parseData.cmd_class == 0x5B) {
                            info.setParameters(parseData.parameters);
                        } else if (parseData.cmd_class == 0x60) {
                            if (deviceInfo.realmGet$multi_status().size() > 0) {
                                // Byte 2 of the report selects the kind of channel update; 0x25
                                // and 0x20 update the binary channel list, 0x26 the level list,
                                // and 0x32 only the command-class entry.
                                if (parseData.parameters[2] == 0x25 || parseData.parameters[2] == 0x20) {
                                    MultiChannelBinary multiInfo = deviceInfo.realmGet$multi_status()
                                            .where()
                                            .equalTo("switchNo", (parseData.parameters[0] & 0xFF) - 1)
                                            .findFirst();
                                    if (multiInfo != null) {
                                        // A nonzero byte 4 means on and zero means off.
                                        multiInfo.setStatus(parseData.parameters[4] != 0);
                                    }

                                    if (info.getParameters()[0] == parseData.parameters[0]) {
                                        info.setParameters(parseData.parameters);
                                    }
                                }
                            }

                            if (deviceInfo.realmGet$multiLevel_status().size() > 0) {
                                if (parseData.parameters[2] == 0x26) {
                                    MultiChannelLevel multiInfo = deviceInfo.realmGet$multiLevel_status()
                                            .where()
                                            .equalTo("switchNo", (parseData.parameters[0] & 0xFF) - 1)
                                            .findFirst();
                                    if (multiInfo != null) {
                                        // Masking keeps levels in the range 0 to 255, so a raw
                                        // byte of -1 is stored as 255.
                                        multiInfo.setLevel(parseData.parameters[4] & 0xFF);
                                    }
                                    if (info.getParameters()[0] == parseData.parameters[0]) {
                                        info.setParameters(parseData.parameters);
                                    }
                                }
                            }

                            if (parseData.parameters[2] == 0x32 && info.getParameters()[2] == 0x32) {
                                if (info.getParameters()[0] == parseData.parameters[0]) {
                                    info.setParameters(parseData.parameters);
                                }
                            }
                        } else if (parseData.cmd_class == 0x31) {
                            if (info.getParameters()[0] == parseData.parameters[0]) {
                                info.setParameters(parseData.parameters);
                            }
                        } else if (parseData.cmd_class == 0x33) {
                            // Only the first colour whose value is not negative, checked in the
                            // order red, blue, green, is stored per report; the entry's parameters
                            // are not changed for this class.
                            if (parseData.is_Red > -1) {
                                deviceInfo.setIs_Red(parseData.is_Red);
                            } else if (parseData.is_Blue > -1) {
                                deviceInfo.setIs_Blue(parseData.is_Blue);
                            } else if (parseData.is_Green > -1) {
                                deviceInfo.setIs_Green(parseData.is_Green);
                            }
                        } else if (parseData.cmd_class == 0x9C) {
                            // only update the alarm entry that matches the received data
                            if (parseData.parameters[1] == info.getParameters()[1]) {
                                info.setParameters(parseData.parameters);
                            }
                        } else {
                            // Any other class overwrites every matching entry without a check.
                            info.setParameters(parseData.parameters);
                        }

                        Log.w("Dev", "update device name:" + deviceInfo.getNode_name() +",id:" + deviceInfo.getNode_id());

                    }
                }
            }
        });

        realm.close();
    }

    /**
     * Returns -1 when the Realm is closed or no camera is selected; unlike
     * getCurrentCameraDataFromRealm, it accepts the first selection row even when several exist.
     */
    public int getCurrentAuthority(){
        if(mRealm.isClosed()){
            return -1;
        }

        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        if( selectCameraInfo != null && selectCameraInfo.getCameraInfo() != null) {
            return selectCameraInfo.getCameraInfo().getCurrentAuthority();
        }
        return -1;
    }
}
