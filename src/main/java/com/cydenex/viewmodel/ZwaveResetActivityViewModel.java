/*
 * Sends a Z-Wave reset request for the camera stored as the single selected camera in Realm and
 * reports the outcome as STATE values. Construction opens Realm, loads the camera and creates one
 * UDP socket that is kept for the view model's lifetime. doReset builds the request from the
 * camera's id and saved credentials and sends it through GSScSenderObservable to port 6037 on an
 * I/O thread. It then reads the reply's TLVs on the main thread. onCleared closes both the Realm
 * and the socket.
 */
package com.cydenex.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveResetRequestDataFactory;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class ZwaveResetActivityViewModel extends ViewModel {
    public enum STATE{
        NORMAL, ASK, RESETTING, SUCESS, FAIL
    };
    private static final String TAG = "ZwaveResetViewModel";
    private STATE currentState = STATE.NORMAL;
    // init this in constructor
    private CameraInfo cameraInfo;

    private Realm mRealm;
    /**
     * Created once in init, reused by every doReset call and closed in onCleared.
     */
    private DatagramSocket sock;

    /**
     * Kept private; the UI observes it through getStateChangeEvent. Updates use setValue, so
     * doReset must be called on the main thread.
     */
    private SingleLiveEvent<STATE> stateChangeEvent = new SingleLiveEvent<>();

    public ZwaveResetActivityViewModel() {
        super();
        init();
    }
    public void init(){
        mRealm = Realm.getDefaultInstance();
        getCurrentCameraInfo();
        // A socket failure is only logged, so construction still succeeds.
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.e(TAG, "create socket failed");
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
    public STATE getCurrentState(){
        return currentState;
    }
    public SingleLiveEvent<ZwaveResetActivityViewModel.STATE> getStateChangeEvent() {
        return stateChangeEvent;
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        sock.close();
        super.onCleared();
    }

    private void getCurrentCameraInfo(){
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else {
            cameraInfo = results.first().getCameraInfo();
        }
    }
    public void doReset(){
        stateChangeEvent.setValue(STATE.RESETTING);
        byte[] resetReqData = ZwaveResetRequestDataFactory.getResetReqData(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password());
        // The send runs on the I/O scheduler and the reply is handled on the main thread. With the
        // 20 s timeout, a reply that never arrives is reported through the error handler.
        GSScSenderObservable.create(sock, 6037, resetReqData)
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Both values start at -1, meaning not present in the reply. The first byte of
                    // a type 9 TLV is taken as the response code and the first byte of a type 10
                    // TLV as the fail reason. A later TLV of the same type overwrites an earlier
                    // one, and other types are only logged.
                    byte responseCode = -1;
                    byte failReason = -1;
                    GSScMessage msg = new GSScMessage(o);
                    Iterator<TLV> iterator = msg.getTlvs().iterator();
                    while(iterator.hasNext()){
                        TLV tlv = iterator.next();
                        ByteBuffer bb = ByteBuffer.wrap(tlv.getBuffer());
                        switch (tlv.getType()) {
                            case 9:
                                if (bb.hasRemaining()) {
                                    responseCode = bb.get();
                                    Log.i("AlexDebug", "doRestore: responseCode = " + responseCode);
                                }
                                break;
                            case 10:
                                if (bb.hasRemaining()) {
                                    failReason = bb.get();
                                    Log.i("AlexDebug", "doRestore: failReason = " + failReason);
                                }
                                break;
                            default:
                                Log.e(TAG, "unknow type:" + tlv.getType());
                        }
                    }
                    // Success needs a response code of 0 and no fail reason read. For example,
                    // code 0 with a type 10 byte of 3 gives FAIL, and so does a reply with no type
                    // 9 TLV.
                    if (responseCode == 0 && failReason == -1)
                    {
                        stateChangeEvent.setValue(STATE.SUCESS);
                    }
                    else {
                        stateChangeEvent.setValue(STATE.FAIL);
                    }
                }, e -> {
                    // On error FAIL is posted and the state is then set back to NORMAL, the same
                    // end state the completion handler posts after a reply.
                    Log.i("AlexDebug", "doRestore: " + e.toString());
                    stateChangeEvent.setValue(STATE.FAIL);
                    stateChangeEvent.setValue(STATE.NORMAL);
                },
                        () -> {
                    stateChangeEvent.setValue(STATE.NORMAL);
                            Log.i("AlexDebug", "doRestore: complete");
                        });
    }
}
