/*
 * Reads and sets a camera's privacy mode by sending one UDP request to port 6037 on the local host
 * and waiting for a single reply. Both request methods build their bytes with
 * ZwaveRequestDataFactory, run the socket work on an IO thread, apply a 20 second timeout and
 * report on the main thread through the public SingleLiveEvent fields. A Realm instance opened in
 * the constructor and released in onCleared serves getCurrentCameraDataFromRealm.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class OtherSettingsPrivacyModeViewModel extends ViewModel {
    public String TAG = "OtherSettingsAwsSettingVM";
    /**
     * Receives the decoded on/off value after a reply with failReason 0; false also stands for a
     * reply without a 308 entry.
     */
    public SingleLiveEvent<Boolean> getCameraPrivactModeDone;
    public SingleLiveEvent<Void> setCameraPrivacyModeDone;
    /**
     * Covers both a reply with non-zero failReason and a transport error or timeout; no reason
     * object is passed on.
     */
    public SingleLiveEvent<Void> getCameraPrivacyModeFail;
    public SingleLiveEvent<Void> setCameraPrivacyModeFail;
    /**
     * Tied to the thread that constructed the view model, as Realm instances are thread-confined.
     */
    private Realm mRealm;

    public OtherSettingsPrivacyModeViewModel() {
        getCameraPrivactModeDone = new SingleLiveEvent<>();
        setCameraPrivacyModeDone = new SingleLiveEvent<>();
        getCameraPrivacyModeFail = new SingleLiveEvent<>();
        setCameraPrivacyModeFail = new SingleLiveEvent<>();
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        // Queries through mRealm after this point throw, since the instance is closed.
        mRealm.close();
        super.onCleared();
    }

    int cameraAwsStatus = 0;

    /**
     * Returns immediately; the result later fires getCameraPrivactModeDone or
     * getCameraPrivacyModeFail.
     */
    public void getCameraPrivacyModeStatus(String homeID, String nodeID, String endpointID) {
        Observable<CameraFailReasonParseData> getCameraPrivacyModeStatusObservable = Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            DatagramSocket socket = null;
            // The whole 1024-byte array is passed to CameraFailReasonParseData whatever the
            // received length; a longer datagram is cut to this size.
            byte[] rxBuffer = new byte[1024];

            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            byte[] txMsg = ZwaveRequestDataFactory.getCameraPrivacyModeStatus(homeID, nodeID, endpointID);
            DatagramPacket dp = new DatagramPacket(txMsg, txMsg.length, InetAddress.getLocalHost(), 6037);
            socket.send(dp);
            // Set after the send so that disposal, as from the timeout, closes the socket and
            // breaks the blocking receive with a SocketException.
            emitter.setCancellable(socket::close);
            Log.e(TAG, "getCameraPrivacyModeStatus GOGOGO ~ !!");

            try {
                DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                socket.receive(rxPacket);
                emitter.onNext(new CameraFailReasonParseData(rxBuffer));
            } catch (SocketException e) {
                // When that close comes from disposal, the emitter is already disposed and the
                // exception is not forwarded.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                if (socket != null) {
                    socket.close();
                }

                // Ends the stream after the reply; the completion callback only logs.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());

        // No item within 20 seconds leads to the error callback and getCameraPrivacyModeFail;
        // observeOn keeps all callbacks on the main thread.
        getCameraPrivacyModeStatusObservable.timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cameraFailReasonParseData -> {
                            // A non-zero failReason is not parsed further and reports only a bare
                            // failure.
                            if (cameraFailReasonParseData.failReason == 0) {
                                Log.e(TAG, "getCameraPrivacyModeStatus success ");
                                boolean isPrivacyModeOn = false;
                                GSScMessage rxGssc = new GSScMessage(cameraFailReasonParseData.rxMsg);
                                Iterator<TLV> tlvIterator = rxGssc.getTlvs().iterator();

                                // Only the first 249 entry is read; its last 308 entry decides the status.
                                while (tlvIterator.hasNext()) {
                                    TLV tlv = tlvIterator.next();
                                    if (tlv.getType() == 249) {
                                        // The payload of the 249 entry is decoded again as a
                                        // version-two TLV list.
                                        Iterator<TLV> objCmdParam = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO).iterator();

                                        while (objCmdParam.hasNext()) {
                                            TLV tlv1 = objCmdParam.next();
                                            if (tlv1.getType() == 308) {
                                                byte[] privacyModeStatus = tlv1.getBuffer();
                                                // The first four bytes are read big-endian: 00 00 00
                                                // 01 means on, 00 00 00 00 means off, and extra
                                                // bytes are ignored.
                                                isPrivacyModeOn = ByteBuffer.wrap(privacyModeStatus).getInt() != 0;
                                            }
                                        }
                                        // Leaves after the first 249 entry whether or not it held
                                        // a 308 entry.
                                        break;
                                    }
                                }

                                getCameraPrivactModeDone.setValue(isPrivacyModeOn);
                            } else {
                                Log.e(TAG, "getCameraPrivacyModeStatus fail ");
                                getCameraPrivacyModeFail.call();
                            }
                        }, throwable -> {
                            Log.e(TAG, "getCameraPrivacyModeStatus " + throwable.toString());
                            getCameraPrivacyModeFail.call();
                        },
                        () -> Log.d(TAG, "getCameraPrivacyModeStatus onComplete"));
    }

    /**
     * Only failReason is checked and the reply payload is not read; a rejection, a socket error
     * and a timeout all raise setCameraPrivacyModeFail the same way.
     */
    public void setCameraPrivacyModeStatus(String homeID, String nodeID, String endpointID, boolean isOn) {
        Observable<CameraFailReasonParseData> getCameraAwsRecordStatusObservable = Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            DatagramSocket socket = null;
            byte[] rxBuffer = new byte[1024];

            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            byte[] txMsg = ZwaveRequestDataFactory.setCameraPrivacyModeStatus(homeID, nodeID, endpointID, isOn);
            DatagramPacket dp = new DatagramPacket(txMsg, txMsg.length, InetAddress.getLocalHost(), 6037);
            socket.send(dp);
            // Disposal by the 20 second timeout closes the socket so the receive below does not
            // block forever.
            emitter.setCancellable(socket::close);
            Log.e(TAG, "setCameraPrivacyModeStatus GOGOGO ~ !!");

            try {
                DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                socket.receive(rxPacket);
                emitter.onNext(new CameraFailReasonParseData(rxBuffer));
            } catch (SocketException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            } finally {
                if (socket != null) {
                    socket.close();
                }

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());

        getCameraAwsRecordStatusObservable.timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(succ -> {
                            if (succ.failReason == 0) {
                                Log.e(TAG, "setCameraPrivacyModeStatus success ");
                                setCameraPrivacyModeDone.call();
                            } else {
                                Log.e(TAG, "setCameraPrivacyModeStatus fail ");
                                setCameraPrivacyModeFail.call();
                            }
                        }, throwable -> {
                            Log.e(TAG, "setCameraPrivacyModeStatus " + throwable.toString());
                            setCameraPrivacyModeFail.call();
                        },
                        () -> Log.d(TAG, "setCameraPrivacyModeStatus onComplete"));
    }

    /**
     * Needs exactly one SelectCameraInfo row; none or several throw RuntimeException rather than
     * choosing one. Runs synchronously on mRealm, so call it on the constructing thread.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneFixedTimeViewModel SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneFixedTimeViewModel SelectedCameraInfo size > 1");
        } else {
            return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());
        }
    }
}
