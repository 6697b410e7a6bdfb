/*
 * Reads and writes a camera's daily report schedule over UDP, using port 6037 on the local host,
 * and keeps the schedule in public int fields between the two calls. getCameraDailyStatus fills
 * the fields from the reply's TLVs, and the UI may then edit them. setCameraDailyStatus packs
 * whatever the fields hold when it runs, so calling it before a successful read sends the defaults
 * below. Both requests run on an io thread and report to the main thread through SingleLiveEvent
 * fields. mRealm is used only by updateAdminDataByCamId and is closed in onCleared.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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

public class DailySettingsViewModel extends ViewModel {
    public String TAG = "DailySettingsViewModel";

    /**
     * These are defaults until a read reply overwrites them. The time fields form two hour/minute
     * pairs, and each field changes only when its TLV is present in the reply.
     */
    public int reportOption = 0;
    public int time1Hour = 0;
    public int time1Minute = 0;
    public int time2Hour = 0;
    public int time2Minute = 0;
    public int sdTime = 1;
    public  int lteTime = 1;

    public SingleLiveEvent<Void> getCameraDailyDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> getCameraDailyFail = new SingleLiveEvent<>();
    public SingleLiveEvent<CameraFailReasonParseData> getCameraDailyFailReason = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setCameraDailyDone = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> setCameraDailyFail = new SingleLiveEvent<>();
    private Realm mRealm;

    public DailySettingsViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Sends a read request with the given admin credentials. If failReason is 0, it updates the
     * schedule fields and fires getCameraDailyDone. Any other failReason passes the parsed reply
     * to getCameraDailyFailReason, and errors or the 20-second timeout fire getCameraDailyFail.
     */
    public void getCameraDailyStatus(String cam_id, String admin_id, String admin_pwd) {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                byte[] bytes = CameraRequestDataFactory.getCameraDailyStatus(cam_id, admin_id, admin_pwd);


                int serverPort = 6037;
                InetAddress inetAddress = InetAddress.getLocalHost();
                DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, serverPort);
                socket.send(datagramPacket);

                byte[] receive_buf = new byte[1024];
                DatagramPacket recivePacket = new DatagramPacket(receive_buf, receive_buf.length);
                // receive blocks for up to 50 seconds and then throws SocketTimeoutException, an
                // IOException passed to tryOnError. The 20-second timeout below reaches the
                // subscriber first.
                socket.setSoTimeout(50000);
                socket.receive(recivePacket);


                // Only the first 1024 bytes of a reply are kept, and the parser reads the buffer
                // from its start.
                CameraFailReasonParseData result = new CameraFailReasonParseData(receive_buf);
                emitter.onNext(result);
            } catch (IOException e) {
                emitter.tryOnError(e);
            } finally {
                emitter.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {

                    CameraFailReasonParseData result = (CameraFailReasonParseData)s;
                    if (result.failReason == 0) {
                        Log.e(TAG, "getCameraDailyStatus success ");

                        // Only the first top-level TLV of type 0xF9 is used. Its buffer is itself
                        // a version-two TLV list, which is scanned for the three types below. The
                        // break stops the search after that container.
                        for(TLV tlv : result.GSScMessage.getTlvs()){
                            if(tlv.getType() == 0xF9){
                                TLVArray extensionTlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                for(TLV extensionTlv : extensionTlvArray){
                                    if(extensionTlv.getType() == (short)0x0144){
                                        // ByteBuffer reads big-endian four-byte ints in this
                                        // order. For example, a 20-byte value 00000001 00000008
                                        // 0000001E 00000014 00000000 gives reportOption 1, time 1
                                        // of 08:30 and time 2 of 20:00. A shorter value throws
                                        // BufferUnderflowException, which the subscriber turns
                                        // into the error path and getCameraDailyFail.
                                        ByteBuffer rpTLVBuffer = ByteBuffer.wrap(extensionTlv.getBuffer());
                                        this.reportOption = rpTLVBuffer.getInt();
                                        this.time1Hour = rpTLVBuffer.getInt();
                                        this.time1Minute = rpTLVBuffer.getInt();
                                        this.time2Hour = rpTLVBuffer.getInt();
                                        this.time2Minute = rpTLVBuffer.getInt();
                                    }
                                    else if(extensionTlv.getType() == (short)0x0145){
                                        // Type 0x0145 carries a single int, stored as sdTime; type
                                        // 0x0146 below likewise sets lteTime.
                                        ByteBuffer rpTLVBuffer = ByteBuffer.wrap(extensionTlv.getBuffer());
                                        this.sdTime = rpTLVBuffer.getInt();
                                    }
                                    else if(extensionTlv.getType() == (short)0x0146){
                                        ByteBuffer rpTLVBuffer = ByteBuffer.wrap(extensionTlv.getBuffer());
                                        this.lteTime = rpTLVBuffer.getInt();
                                    }
                                }
                                break;
                            }
                        }

                        Log.e(TAG, "getCameraDailyStatus reportOption = " + this.reportOption);
                        Log.e(TAG, "getCameraDailyStatus time1Hour = " + this.time1Hour);
                        Log.e(TAG, "getCameraDailyStatus time1Minute = " + this.time1Minute);
                        Log.e(TAG, "getCameraDailyStatus time2Hour = " + this.time2Hour);
                        Log.e(TAG, "getCameraDailyStatus time2Minute = " + this.time2Minute);
                        Log.e(TAG, "getCameraDailyStatus sdTime = " + this.sdTime);
                        Log.e(TAG, "getCameraDailyStatus lteTime = " + this.lteTime);
                        getCameraDailyDone.call();
                    } else {
                        Log.e(TAG, "getCameraDailyStatus fail ");
                        getCameraDailyFailReason.setValue(result);
                    }
                }, e -> {
                    Log.e(TAG, "getCameraDailyStatus " + e.toString());
                    getCameraDailyFail.call();
                }, () -> {
                    Log.d(TAG, "DailySettingsViewModel onComplete");
                });
    }

    /**
     * Sends the current schedule fields as an update. A failReason of 0 fires setCameraDailyDone,
     * while a nonzero failReason, a socket error or a timeout all fire setCameraDailyFail, so
     * observers cannot tell these cases apart.
     */
    public void setCameraDailyStatus(String cam_id, String admin_id, String admin_pwd) {
        Observable.create((ObservableEmitter<Object> emitter) -> {
            try (DatagramSocket localsocket = new DatagramSocket()) {
                // Closing the socket on disposal, such as by the timeout, makes a blocked receive
                // throw SocketException, which is caught below.
                emitter.setCancellable(localsocket::close);
                // The fields are read when this lambda runs on the io thread, so edits made after
                // that point are not sent.
                int[] ab_time1 = new int[]{time1Hour, time1Minute};
                int[] ab_time2 = new int[]{time2Hour, time2Minute};

                byte[] bytes = CameraRequestDataFactory.setCameraDailyStatus(cam_id, admin_id, admin_pwd,
                        reportOption, ab_time1, ab_time2, sdTime, lteTime);
                int serverPort = 6037;

                InetAddress inetAddress = InetAddress.getLocalHost();
                DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, inetAddress, serverPort);
                localsocket.send(datagramPacket);
                Log.e(TAG, "setCameraAwsRecordStatus GOGOGO ~ !!");
                byte[] buf = new byte[1024];
                DatagramPacket recivePacket = new DatagramPacket(buf, buf.length);
                try {
                    localsocket.receive(recivePacket);

                    CameraFailReasonParseData result = new CameraFailReasonParseData(buf);

                    emitter.onNext(result);
                } catch (SocketException e) {
                    emitter.tryOnError(e);
                } finally {
                    // If tryOnError has already ended the stream, the completion here is dropped.
                    localsocket.close();
                    emitter.onComplete();
                }

            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).timeout(20, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    CameraFailReasonParseData result =(CameraFailReasonParseData) s;
                    if (result.failReason == 0) {
                        Log.e(TAG, "setCameraAwsRecordStatus success ");
                        setCameraDailyDone.call();
                    } else {
                        Log.e(TAG, "setCameraAwsRecordStatus fail ");
                        setCameraDailyFail.call();
                    }
                }, e -> {
                    Log.e(TAG, "setCameraAwsRecordStatus " + e.toString());
                    setCameraDailyFail.call();
                }, () -> {
                    Log.d(TAG, "setCameraAwsRecordStatus onComplete");
                });
    }

    /**
     * Writes the admin account and password to the CameraInfo with this camId, on mRealm's thread.
     * An unknown camId changes nothing.
     */
    public void updateAdminDataByCamId(String camId, String account, String pw){
        mRealm.executeTransaction(realm -> {
            CameraInfo cameraInfo = realm.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            if(cameraInfo != null) {
                cameraInfo.setSave_account(account);
                cameraInfo.setSave_password(pw);
            }
        });
    }
}
