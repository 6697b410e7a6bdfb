/*
 * Reads and writes a camera's RTMP streaming settings by exchanging one UDP datagram with a
 * service on the local host at port 6037. Outcomes are reported through single-shot live events.
 * getCameraRTMPStatus parses the reply into the status, url, key and mic fields, and the screen
 * reads or edits them through the accessors. setCameraRtmpStatus sends the current field values
 * back, so without a prior successful read it sends the defaults: disabled, empty url and key, mic
 * off. Both requests run on the io scheduler, fail after 20 seconds and deliver results on the
 * main thread. updateAdminDataByCamId stores credentials on the matching CameraInfo record.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class RtmpSettingsViewModel extends ViewModel {
    public SingleLiveEvent<Void> getCameraRtmpDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setCameraRtmpDone = new SingleLiveEvent<>();
    /**
     * Fired on a socket error, the 20 s timeout, or an exception thrown while parsing a successful
     * reply.
     */
    public SingleLiveEvent<Void> getCameraRtmpFail = new SingleLiveEvent<>();
    /**
     * Carries the whole parsed reply when the service answers with a nonzero failReason.
     */
    public SingleLiveEvent<CameraFailReasonParseData> getCameraRtmpFailReason = new SingleLiveEvent<>();
    /**
     * Fired both for a nonzero failReason and for any stream error, so the screen cannot tell
     * these apart.
     */
    public SingleLiveEvent<Void> setCameraRtmpFail = new SingleLiveEvent<>();
    public String TAG = "RtmpSettingsViewModel";
    private boolean status = false;
    private String url = "";
    private String key = "";
    private boolean mic = false;
    private Realm mRealm;



    public RtmpSettingsViewModel() {
            super();
            mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public void getCameraRTMPStatus(String camId, String account, String password) {
        Observable.create((ObservableOnSubscribe<CameraFailReasonParseData>) emitter -> {
            DatagramSocket clientSocket = null;
            try {
                clientSocket = new DatagramSocket();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            byte[] txData = ZwaveRequestDataFactory.getCameraRTMPStatus(camId, account, password);
            DatagramPacket send = new DatagramPacket(txData, txData.length, InetAddress.getLocalHost(), 6037);
            clientSocket.send(send);
            Log.e(TAG, "getCameraRTMPStatus GOGOGO ~ !!");
            byte[] rxData = new byte[1024];
            try {
                // Without a cancellable, a lost reply leaves the io thread blocked in receive for
                // up to 50 s, although the 20 s Rx timeout has already reported the failure.
                clientSocket.setSoTimeout(50 * 1000);
                DatagramPacket receive = new DatagramPacket(rxData, rxData.length);
                clientSocket.receive(receive);
                // The whole 1024-byte buffer is passed on, whatever the packet length, so the
                // bytes after the reply stay zero.
                emitter.onNext(new CameraFailReasonParseData(rxData));
            } catch (SocketException | SocketTimeoutException e) {
                // tryOnError drops the error when the stream is already disposed, for example
                // after the Rx timeout. It then does not reach the global Rx error handler.
                emitter.tryOnError(e);
            } finally {
                if (clientSocket != null) clientSocket.close();

                // Calling onComplete after an error has no effect, because the emitter is already
                // terminated.
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    CameraFailReasonParseData data = response;

                    // failReason 0 means success; any other value is passed on unparsed through
                    // getCameraRtmpFailReason.
                    if (data.failReason == 0) {
                        Log.e(TAG, "getCameraRTMPStatus success ");
                        GSScMessage msg = new GSScMessage(data.rxMsg);
                        // Only the first type-249 container is read; its contents are a nested TLV
                        // array in version-two layout.
                        for (TLV tlv : msg.getTlvs()) {
                            // RTMP settings container
                            if (tlv.getType() == 249) {
                                TLV.VERSION version = TLV.VERSION.TWO;
                                TLVArray tlvArray = new TLVArray(tlv.getBuffer(), version);
                                for (TLV tlv2 : tlvArray) {
                                    // enable flag
                                    if (tlv2.getType() == 314) {
                                        // Any nonzero four-byte value enables the stream. A
                                        // shorter buffer makes getInt throw, and the lambda
                                        // subscriber routes that exception to the error handler,
                                        // which fires getCameraRtmpFail.
                                        if (ByteBuffer.wrap(tlv2.getBuffer()).getInt() == 0x00000000) {
                                            status = false;
                                        }
                                        else {
                                            status = true;
                                        }
                                    }
                                    // stream URL
                                    else if (tlv2.getType() == 315) {
                                        byte[] temp = tlv2.getBuffer();
                                        // Decoded with the platform default charset. trim removes
                                        // leading and trailing characters up to and including
                                        // space, which strips NUL padding.
                                        url = new String(temp).trim();
                                    }
                                    // stream key
                                    else if (tlv2.getType() == 316) {
                                        byte[] temp = tlv2.getBuffer();
                                        key = new String(temp).trim();
                                    }
                                    // microphone flag
                                    else if (tlv2.getType() == 323) {
                                        if (ByteBuffer.wrap(tlv2.getBuffer()).getInt() == 0x00000000) {
                                            mic = false;
                                        }
                                        else {
                                            mic = true;
                                        }
                                    }
                                }
                                // Fields whose tags are absent from the container keep their
                                // earlier values.
                                break;
                            }
                        }
                        Log.e("kestrel", "getCameraRTMPStatus status = " + status);
                        Log.e("kestrel", "getCameraRTMPStatus url = " + url);
                        // The key is masked so the secret never reaches the log.
                        Log.e("kestrel", "getCameraRTMPStatus key = " + (key.isEmpty() ? "" : "***"));
                        getCameraRtmpDone.call();
                    }
                    else {
                        Log.e(TAG, "getCameraRTMPStatus fail ");
                        getCameraRtmpFailReason.setValue(data);
                    }
                }, error -> {
                    Log.e(TAG, "getCameraRTMPStatus " + error.toString());
                    getCameraRtmpFail.call();
                }, () -> {
                    Log.d(TAG, "RtmpSettingsViewModel onComplete");
                });
    }

    public void setCameraRtmpStatus(String camId, String account, String password) {
        Observable.create((ObservableOnSubscribe<CameraFailReasonParseData>) emitter -> {
            // The socket has no timeout here; a lost reply is ended by the 20 s Rx timeout,
            // whose disposal closes the socket and unblocks the receive.
            try (DatagramSocket clientSocket = new DatagramSocket()) {
                emitter.setCancellable(clientSocket::close);
                // Sends the current status, url, key and mic fields, as loaded by
                // getCameraRTMPStatus or changed through the setters.
                byte[] txData = ZwaveRequestDataFactory.setCameraRTMPStatus(camId, account, password, status, url, key, mic);
                DatagramPacket send = new DatagramPacket(txData, txData.length, InetAddress.getLocalHost(), 6037);
                clientSocket.send(send);
                Log.e(TAG, "setCameraAwsRecordStatus GOGOGO ~ !!");
                byte[] rxData = new byte[1024];
                try {
                    DatagramPacket receive = new DatagramPacket(rxData, rxData.length);
                    clientSocket.receive(receive);
                    // As in the read request, the whole buffer is handed on regardless of reply
                    // length.
                    emitter.onNext(new CameraFailReasonParseData(rxData));
                } catch (SocketException e) {
                    emitter.tryOnError(e);
                } finally {
                    // The try-with-resources close after this is a no-op on an already closed
                    // DatagramSocket.
                    clientSocket.close();
                    emitter.onComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Here a nonzero failReason is a plain failure, with no reason event.
                            if (response.failReason == 0) {
                                Log.e(TAG, "setCameraAwsRecordStatus success ");
                                setCameraRtmpDone.call();
                            }
                            else {
                                Log.e(TAG, "setCameraAwsRecordStatus fail ");
                                setCameraRtmpFail.call();
                            }
                        },
                        error -> {
                            Log.e(TAG, "setCameraAwsRecordStatus " + error.toString());
                            setCameraRtmpFail.call();
                        },
                        () -> {
                            Log.d(TAG, "setCameraAwsRecordStatus onComplete");
                        });
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isMic() {
        return mic;
    }

    public void setMic(boolean mic) {
        this.mic = mic;
    }

    /**
     * executeTransaction runs synchronously on the calling thread. If no record has this camId,
     * findFirst returns null and the setter throws, which cancels the transaction and rethrows.
     */
    public void updateAdminDataByCamId(final String camId, final String account, final String pw) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                info.setSave_account(account);
                info.setSave_password(pw);
            }
        });
    }
}
