/*
 * Reads and sets a camera's AWS record status by exchanging one UDP datagram with a service on the
 * local host. Each request method builds its bytes with ZwaveRequestDataFactory, sends them on an
 * IO thread to port 6037, blocks for a single reply and wraps it in CameraFailReasonParseData. The
 * result is handled on the main thread and reported through the public SingleLiveEvent fields. A
 * Realm instance opened in the constructor and closed in onCleared backs
 * getCurrentCameraDataFromRealm.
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

public class OtherSettingsAwsSettingViewModel extends ViewModel {
    public String TAG = "OtherSettingsAwsSettingVM";
    /**
     * Carries the parsed status after a reply whose failReason is 0; false also covers a reply
     * lacking the expected entries.
     */
    public SingleLiveEvent<Boolean> getCameraAwsRecordDone;
    public SingleLiveEvent<Void> setCameraAwsRecordDone;
    /**
     * Fired without a payload when the exchange itself fails, such as a socket error or no reply
     * within 20 seconds.
     */
    public SingleLiveEvent<Void> getCameraAwsRecordFail;
    /**
     * Fired with the whole parsed reply when the device answered with a non-zero failReason, so
     * the reason can be inspected.
     */
    public SingleLiveEvent<CameraFailReasonParseData> getCameraAwsRecordFailReason;
    public SingleLiveEvent<Void> setCameraAwsRecordFail;
    /**
     * Realm instances are bound to the thread that opened them, so this one is used only on the
     * thread that constructed the view model.
     */
    private Realm mRealm;

    public OtherSettingsAwsSettingViewModel() {
        getCameraAwsRecordDone = new SingleLiveEvent<>();
        setCameraAwsRecordDone = new SingleLiveEvent<>();
        getCameraAwsRecordFail = new SingleLiveEvent<>();
        getCameraAwsRecordFailReason = new SingleLiveEvent<>();
        setCameraAwsRecordFail = new SingleLiveEvent<>();
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        // Closes the instance opened in the constructor; queries through mRealm after this point
        // throw.
        mRealm.close();
        super.onCleared();
    }

    int cameraAwsStatus = 0;

    /**
     * Returns at once; the outcome arrives later on one of getCameraAwsRecordDone,
     * getCameraAwsRecordFailReason or getCameraAwsRecordFail.
     */
    public void getCameraAwsRecordStatus(String homeID, String nodeID, String endpointID) {
        Observable<CameraFailReasonParseData> getCameraAwsRecordStatusObservable = Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            DatagramSocket socket = null;
            // The full 1024-byte array, not just the received length, goes to
            // CameraFailReasonParseData, and a longer datagram is cut to this size.
            byte[] rxBuffer = new byte[1024];

            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            byte[] txMsg = ZwaveRequestDataFactory.getCameraAwsRecordStatus(homeID, nodeID, endpointID);
            DatagramPacket dp = new DatagramPacket(txMsg, txMsg.length, InetAddress.getLocalHost(), 6037);
            socket.send(dp);
            // Disposing the stream, as timeout does after 20 seconds, closes the socket, which
            // unblocks the receive below with a SocketException.
            emitter.setCancellable(socket::close);
            Log.e(TAG, "getCameraAwsRecordStatus GOGOGO ~ !!");

            try {
                DatagramPacket rxPacket = new DatagramPacket(rxBuffer, rxBuffer.length);
                socket.receive(rxPacket);
                emitter.onNext(new CameraFailReasonParseData(rxBuffer));
            } catch (SocketException e) {
                // After a dispose-triggered close the emitter is already disposed, so that
                // SocketException is dropped rather than reported again.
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

        // With no item within 20 seconds, the error callback fires getCameraAwsRecordFail and
        // upstream is disposed; observeOn runs every callback on the main thread.
        getCameraAwsRecordStatusObservable.timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cameraFailReasonParseData -> {
                            // Any non-zero failReason skips payload parsing and hands the whole
                            // reply to getCameraAwsRecordFailReason.
                            if (cameraFailReasonParseData.failReason == 0) {
                                Log.e(TAG, "getCameraAwsRecordStatus success ");
                                // Stays false if no 249 or no 306 entry is found, so a missing
                                // value reads the same as off.
                                boolean isAwsRecordDone = false;
                                GSScMessage rxGssc = new GSScMessage(cameraFailReasonParseData.rxMsg);
                                Iterator<TLV> tlvIterator = rxGssc.getTlvs().iterator();

                                // Only the first 249 entry is read; its last 306 entry decides the status.
                                while (tlvIterator.hasNext()) {
                                    TLV tlv = tlvIterator.next();
                                    if (tlv.getType() == 249) {
                                        // The 249 entry's payload is itself a list of TLVs,
                                        // decoded with the version-two layout.
                                        Iterator<TLV> objCmdParam = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO).iterator();

                                        while (objCmdParam.hasNext()) {
                                            TLV tlv1 = objCmdParam.next();
                                            if (tlv1.getType() == 306) {
                                                byte[] awsRecordStatus = tlv1.getBuffer();
                                                // Reads the first four bytes big-endian: 00 00 00 01
                                                // gives 1, so true; 00 00 00 00 gives false; any
                                                // further bytes are ignored.
                                                isAwsRecordDone = ByteBuffer.wrap(awsRecordStatus).getInt() != 0;
                                            }
                                        }
                                        // Stops at the first 249 entry even when it holds no 306
                                        // entry.
                                        break;
                                    }
                                }

                                getCameraAwsRecordDone.setValue(isAwsRecordDone);
                            } else {
                                Log.e(TAG, "getCameraAwsRecordStatus fail ");
                                getCameraAwsRecordFailReason.setValue(cameraFailReasonParseData);
                            }
                        }, throwable -> {
                            Log.e(TAG, "getCameraAwsRecordStatus " + throwable.toString());
                            getCameraAwsRecordFail.call();
                        },
                        () -> Log.d(TAG, "getCameraAwsRecordStatus onComplete"));
    }

    /**
     * Success is judged only by failReason and the reply payload is not read; a non-zero
     * failReason, a socket error and a timeout all raise setCameraAwsRecordFail alike.
     */
    public void setCameraAwsRecordStatus(String homeID, String nodeID, String endpointID, boolean isOn) {
        Observable<CameraFailReasonParseData> getCameraAwsRecordStatusObservable = Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            DatagramSocket socket = null;
            byte[] rxBuffer = new byte[1024];

            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            byte[] txMsg = ZwaveRequestDataFactory.setCameraAwsRecordStatus(homeID, nodeID, endpointID, isOn);
            DatagramPacket dp = new DatagramPacket(txMsg, txMsg.length, InetAddress.getLocalHost(), 6037);
            socket.send(dp);
            emitter.setCancellable(socket::close);
            Log.e(TAG, "setCameraAwsRecordStatus GOGOGO ~ !!");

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
                                Log.e(TAG, "setCameraAwsRecordStatus success ");
                                setCameraAwsRecordDone.call();
                            } else {
                                Log.e(TAG, "setCameraAwsRecordStatus fail ");
                                setCameraAwsRecordFail.call();
                            }
                        }, throwable -> {
                            Log.e(TAG, "setCameraAwsRecordStatus " + throwable.toString());
                            setCameraAwsRecordFail.call();
                        },
                        () -> Log.d(TAG, "setCameraAwsRecordStatus onComplete"));
    }

    /**
     * Expects exactly one SelectCameraInfo row; zero or several rows throw RuntimeException
     * instead of choosing one. Queries mRealm synchronously, so call it on the view model's
     * constructing thread.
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
