/*
 * Reads and writes a camera's automatic-reboot settings by sending one UDP request to port 6037 on
 * the local host and waiting for a single reply. Each call builds its request with
 * ZwaveRequestDataFactory on an io thread and wraps the reply bytes in CameraFailReasonParseData.
 * The reply is handled on the main thread under a 20-second Rx timeout. A successful get decodes
 * the TLV reply into autoStatus, time and keepStatus and then fires getCameraAutoRebootDone, after
 * which observers can read those values through the getters. Outcomes reach the UI through the
 * SingleLiveEvent fields.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class AutoRebootViewModel extends ViewModel {
    public String TAG = "AutoRebootViewModel";
    /**
     * One-shot UI events. The get path reports a nonzero failReason through
     * getCameraAutoRebootFailReason and transport errors through getCameraAutoRebootFail; the set
     * path uses setCameraAutoRebootFail for both.
     */
    public SingleLiveEvent<Void> getCameraAutoRebootDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setCameraAutoRebootDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> getCameraAutoRebootFail = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setCameraAutoRebootFail = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> getCameraAutoRebootFailReason = new SingleLiveEvent<>();
    private Realm mRealm = Realm.getDefaultInstance();
    /**
     * These defaults hold until a successful get reply overwrites them; a setting missing from a
     * reply keeps its earlier value.
     */
    private boolean autoStatus = false;
    private int time;
    private boolean keepStatus = false;

    public boolean isAutoStatus() {
        return autoStatus;
    }

    public int getTime() {
        return time;
    }

    public boolean isKeepStatus() {
        return keepStatus;
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();

    }

    /**
     * Reads only the first reply datagram, emits it, then completes from finally. Callers should
     * wait for getCameraAutoRebootDone before reading the getters.
     */
    public void getCameraAutoRebootStatus(String uid, String username, String password) {
        Observable observable = Observable.create(observableEmitter -> {
            DatagramSocket udpSocket = null;
            try {
                udpSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }

            byte[] senddata = ZwaveRequestDataFactory.getCameraAutoRebootStatus(uid, username, password);
            DatagramPacket sendPacket = new DatagramPacket(senddata, senddata.length, InetAddress.getLocalHost(), 6037);
            udpSocket.send(sendPacket);//发送数据
            Log.e(TAG, "getCameraAutoRebootStatus GOGOGO ~ !!");

            // A reply longer than 1024 bytes is cut off by receive, and the whole buffer,
            // including unused trailing zeros, goes to CameraFailReasonParseData.
            byte[] meg = new byte[1024];
            DatagramPacket recPacket = new DatagramPacket(meg, meg.length);
            try {
                // A socket timeout is an IOException and ends up in the catch. onError is skipped
                // once the downstream timeout has disposed the emitter, because a late onError
                // would otherwise go to the global Rx error handler.
                udpSocket.setSoTimeout(50000);
                udpSocket.receive(recPacket);
                observableEmitter.onNext(new CameraFailReasonParseData(meg));

            } catch (IOException e) {
                if (!observableEmitter.isDisposed())
                    observableEmitter.onError(e);
            } finally {
                if (udpSocket != null)
                    udpSocket.close();
                // onComplete after onError has no effect on the emitter, so calling it in finally
                // is correct on both paths.
                observableEmitter.onComplete();
            }
        });

        // If no item arrives within 20 s, timeout errors with TimeoutException, which reaches the
        // error handler and fires getCameraAutoRebootFail.
        observable.subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    CameraFailReasonParseData cameraFailReason = (CameraFailReasonParseData) o;
                    if (cameraFailReason.failReason == 0) {
                        Log.e(TAG, "getCameraAutoRebootStatus success ");
                        GSScMessage gsScMessage = new GSScMessage(cameraFailReason.rxMsg);
                        // The label lets break loop leave the for loop and not just the switch, so
                        // parsing stops after the first type 249 TLV; other top-level types are
                        // passed over.
                        loop:
                        for (TLV tlv : gsScMessage.getTlvs()) {
                            switch (tlv.getType()) {
                                // reboot settings block
                                case 249:
                                    // The 249 payload is itself a TLV list, parsed with
                                    // VERSION.TWO framing.
                                    TLVArray tlvs = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);

                                    for (TLV item : tlvs) {
                                        if (item.getType() == 317) {
                                            // Each value is read as a 4-byte big-endian int, the
                                            // ByteBuffer default order. Any nonzero value counts
                                            // as true: 0 gives false and 1 gives true. A payload
                                            // shorter than 4 bytes throws
                                            // BufferUnderflowException, and the subscriber routes
                                            // that to its error handler.
                                            if (ByteBuffer.wrap(item.getBuffer()).getInt() == 0) {
                                                autoStatus = false;
                                            } else {
                                                autoStatus = true;
                                            }
                                        } else if (item.getType() == 318) {
                                            // time is stored as received, with no range check or
                                            // unit conversion.
                                            time = ByteBuffer.wrap(item.getBuffer()).getInt();
                                        } else if (item.getType() == 319) {
                                            if (ByteBuffer.wrap(item.getBuffer()).getInt() == 0) {
                                                keepStatus = false;
                                            } else {
                                                keepStatus = true;
                                            }
                                        }
                                    }
                                    break loop;
                            }
                        }

                        // Fired even when no type 249 TLV was found; in that case the fields keep
                        // their previous values.
                        getCameraAutoRebootDone.call();
                        LogUtils.e(TAG, "getCameraAutoRebootStatus success ");
                    } else {
                        getCameraAutoRebootFailReason.setValue(cameraFailReason);
                        LogUtils.e(TAG, "getCameraAutoRebootStatus fail ");
                    }


                }, e -> {
                    LogUtils.e(TAG, "getCameraAutoRebootStatus " + e.toString());
                    getCameraAutoRebootFail.call();
                }, () -> {
                    LogUtils.d(TAG, "getCameraAutoRebootStatus onComplete");
                });

    }

    /**
     * Same request and reply flow as the get, but try-with-resources owns the socket. The new
     * settings travel in the request, and a zero failReason is the only success signal, since
     * nothing else is parsed from the reply.
     */
    public void setCameraAutoRebootStatus(String uid, String username, String password, boolean auto_set, int time, boolean keep_set) {

        Observable observable = Observable.create(observableEmitter -> {
            try (DatagramSocket udpSocket = new DatagramSocket()) {
                byte[] senddata = ZwaveRequestDataFactory.setCameraAutoRebootStatus(uid, username, password, auto_set, time, keep_set);
                DatagramPacket sendPacket = new DatagramPacket(senddata, senddata.length, InetAddress.getLocalHost(), 6037);
                udpSocket.send(sendPacket);//发送数据
                Log.e(TAG, "setCameraAutoRebootStatus GOGOGO ~ !!");
                byte[] meg = new byte[1024];

                DatagramPacket recPacket = new DatagramPacket(meg, meg.length);
                try {

                    // The 50 s socket timeout bounds the blocking wait; the 20 s Rx timeout usually
                    // reports failure first.
                    udpSocket.setSoTimeout(50000);
                    udpSocket.receive(recPacket);
                    observableEmitter.onNext(new CameraFailReasonParseData(meg));

                } catch (SocketException e) {
                    observableEmitter.onError(e);
                } finally {
                    udpSocket.close();
                    observableEmitter.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!observableEmitter.isDisposed())
                    observableEmitter.onError(e);
            }
        });

        observable.subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    CameraFailReasonParseData cameraFailReason = (CameraFailReasonParseData) o;
                    // A nonzero failReason is reported as a plain failure without forwarding the
                    // reason, unlike the get path.
                    if (cameraFailReason.failReason == 0) {
                        LogUtils.e(TAG, "setCameraAutoRebootStatus success ");
                        setCameraAutoRebootDone.call();

                    } else {
                        LogUtils.e(TAG, "setCameraAutoRebootStatus fail ");
                        setCameraAutoRebootFail.call();
                    }


                }, e -> {
                    LogUtils.e(TAG, "setCameraAutoRebootStatus " + e.toString());
                    setCameraAutoRebootFail.call();
                }, () -> {
                    LogUtils.d(TAG, "setCameraAutoRebootStatus onComplete");
                });


    }
}
