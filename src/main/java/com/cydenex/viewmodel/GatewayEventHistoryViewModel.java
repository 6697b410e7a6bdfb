/*
 * Fetches a gateway camera's device, room, scene and user-account records over UDP requests sent
 * to a local port, merges each reply into the Realm lists hanging off that camera's CameraInfo,
 * and deletes stored records the reply no longer contains. getFirstDevices sends one combined
 * request; on a non-zero response code it either reports the failure (native result 99) or falls
 * back to getFirstDevicesSlow, which sends the categories one at a time. Either path may chain
 * into getSecondDevices when the reported node count is above 30, and the done event is posted
 * only after device pruning. The save helpers fill the id lists that the checkNotExist helpers
 * compare against, so every save for one fetch must run before its pruning. Separately,
 * getHistoryEvent collects event-log pages into an unfiltered list and builds a filtered copy from
 * the current event mask, and results reach the UI through SingleLiveEvent fields set on the main
 * looper.
 */
package com.cydenex.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceInfoConverter;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveEventMaskData;
import com.cydenex.utility.ZwaveLogEventData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one shared UDP socket and one main-thread Realm instance for its whole life; both are
 * released in onCleared, and every asynchronous request is tracked in mCompositeDisposable so it
 * is disposed there too.
 */
public class GatewayEventHistoryViewModel extends ViewModel {
    private final String TAG = "GatewayEventHistoryVM";
    /**
     * Last range start used by the paged history loop, which runs i from 0 through 7 inclusive, so
     * eight pages are requested; it is also the threshold the completion handler checks before
     * publishing the filtered list.
     */
    private final int MAX_EVENT_POSITION = 7;
    /**
     * Written on the io thread while history pages arrive and read in the completion handler; it
     * holds the end index of the last page that succeeded, or MAX_EVENT_POSITION after a
     * successful single-request fetch.
     */
    private int currentPosition;
    private SingleLiveEvent<Void> getZwaveInfoDoneEvent = new SingleLiveEvent<Void>();
    private SingleLiveEvent<Void> getEventHistoryDoneEvent = new SingleLiveEvent<Void>();
    private SingleLiveEvent<Throwable> getZwaveInfoOnErrorEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<CameraFailReasonParseData> getZwaveInfoFailEvent = new SingleLiveEvent<>();
    /**
     * Null until a history reply carries a type 108 TLV or updateEventMaskData is called; isFilter
     * dereferences it, so filtering needs one of those first.
     */
    private ZwaveEventMaskData eventMaskData;
    /**
     * Filtered view handed to the UI; it is replaced, not edited in place, each time it is rebuilt
     * from originalEventObject.
     */
    private ArrayList<ZwaveLogEventData.ZwaveLogEventObject> eventHistoryList = new ArrayList<>();
    /**
     * Unfiltered events from every page of the current history fetch; cleared at the start of each
     * getHistoryEvent run so filtering can be redone without asking the gateway again.
     */
    private ArrayList<ZwaveLogEventData.ZwaveLogEventObject> originalEventObject = new ArrayList<>();
    /**
     * Set in getFirstDevices from the stored CameraInfo and read by getFirstDevicesSlow to decide
     * whether to request user accounts; a direct call to the slow path sees whatever value the
     * last getFirstDevices call left, or 0 before any.
     */
    int authority;
    /**
     * Set when a type 205 TLV reports a count above 30; it decides whether a fetch ends by
     * chaining getSecondDevices or by pruning devices and posting the done event.
     */
    boolean needGetSecond = false;
    /**
     * Ids collected from the current fetch by the save helpers; the checkNotExist helpers delete
     * any stored record whose id is not in the matching list, so these are cleared at the start of
     * each first-stage fetch and must be complete before pruning.
     */
    ArrayList<Integer> deviceNodeIds = new ArrayList<>();
    ArrayList<Integer> roomIds = new ArrayList<>();
    ArrayList<Integer> sceneIds = new ArrayList<>();
    ArrayList<Integer> mangermentIds = new ArrayList<>();

    /**
     * Number of attempts getSecondDevices makes before giving up and reporting the last failed
     * reply.
     */
    int sendCount = 3;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Shared by the slow path, the second-package fetch and the history fetch; each of them
     * replaces it with a fresh socket when a SocketException ends a request.
     */
    private DatagramSocket sock;
    /**
     * Opened on the thread that constructs the ViewModel; getCameraInfoByCamId returns objects
     * live in this instance, and it is closed in onCleared.
     */
    private Realm mRealm;
    /**
     * Width of each history page; page i asks for the range i to i + GET_COUNT, so with 1 the
     * ranges are 0-1, 1-2, up to 7-8.
     */
    private final int GET_COUNT = 1 ;

    public GatewayEventHistoryViewModel() {
        // If creating the socket fails the error is only printed and sock stays null, which is why
        // onCleared checks it before closing.
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Closing the socket first makes any receive still blocked on it throw a SocketException, and
     * clearing the disposables then cancels the pending subscriptions so no callback fires after
     * the ViewModel is gone.
     */
    @Override
    protected void onCleared() {
        if (sock != null){
            sock.close();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Closes the Realm opened in the constructor; Realm instances have to be closed on the
        // thread that opened them, which holds here only if the ViewModel is created and cleared
        // on the same thread.
        mRealm.close();
        super.onCleared();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public SingleLiveEvent<Void> getGetZwaveInfoDoneEvent() {
        return getZwaveInfoDoneEvent;
    }

    public SingleLiveEvent<Void> getGetEventHistoryDoneEvent() {
        return getEventHistoryDoneEvent;
    }

    public SingleLiveEvent<Throwable> getGetZwaveInfoOnErrorEvent() {
        return getZwaveInfoOnErrorEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getGetZwaveInfoFailEvent() {
        return getZwaveInfoFailEvent;
    }

    //獲取情境、room、device、user account
    public void getFirstDevices(CameraData camera) {
        // Reset before the fetch so pruning compares stored records only against ids from this
        // reply and not against ids left from an earlier fetch.
        needGetSecond = false;
        deviceNodeIds.clear();
        roomIds.clear();
        sceneIds.clear();
        mangermentIds.clear();

        // Reads the live CameraInfo from mRealm on the calling thread; this assumes a record for
        // camId exists, since getCurrentAuthority is called on the result directly.
        authority = getCameraInfoByCamId(camera.camId).getCurrentAuthority();

        // Unlike the other fetches this one opens its own socket per call and closes it in the
        // finally block, leaving the shared sock untouched.
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) -> {
            DatagramSocket socket = new DatagramSocket();
            byte[] request;
            request = ZwaveRequestDataFactory.getZwaveAllInfoForEventHistory(camera.camId,camera.save_account,camera.save_password);
            // The request that also asks for user accounts replaces the base request only when the
            // camera's function bits support user code indexes and the current authority counts as
            // admin.
            if (CameraUtils.isSupportUserCodeIndex(camera.function_bits) && AuthorityUtils.hasAdminAuthority(authority)) {
                request = ZwaveRequestDataFactory.getZwaveAllInfoAndUserInfoForEventHistory(camera.camId,camera.save_account,camera.save_password);
            }
            // The reply is read into a 16384-byte buffer; DatagramSocket discards any bytes of a
            // datagram beyond the buffer length.
            socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
            byte[] BUF = new byte[16384];
            try {
                socket.receive(new DatagramPacket(BUF, BUF.length));
                emitter.onNext(BUF);
            } catch (SocketException e) {
                // After onError the emitter is terminated, so the onComplete at the end of this
                // lambda is ignored; a receive timeout or other IO error escapes the try and
                // reaches the error handler through Observable.create instead.
                emitter.onError(e);
            } finally {
                socket.close();
            }
            Log.e(TAG, "getFirstDevices camId:" + camera.camId);
            // The buffer is wiped only after onNext has returned; with no observeOn in the chain
            // the subscriber below runs on this io thread inside onNext, so it has finished
            // parsing before the bytes are zeroed.
            Arrays.fill(BUF, (byte) 0);
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)//執行單位     秒
                .subscribe(result -> {
                    // timeInterval wraps each item in a Timed value, so the raw reply bytes are
                    // taken back out with value(); a response code of 0 is treated as success.
                    CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData(result.value());//CameraFailReasonParseData 解析所需資料
                    if (tmpZwaveAllInfo.responseCode == 0) {
                        GSScMessage msg = new GSScMessage(result.value());
                        // Only the first top-level TLV of type 249 is processed; the break after
                        // its transaction skips any later ones.
                        for (TLV tlv : msg.getTlvs()) {
                            if (tlv.getType() == 249) {
                                // A separate Realm instance is opened here because this callback
                                // runs on an io thread and Realm instances cannot be shared across
                                // threads; the CameraInfo is looked up again inside the
                                // transaction for the same reason.
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm1 -> {
                                    CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst();
                                    if (cameraInfo != null && cameraInfo.isValid()) {
                                        boolean isSixtyFourGet = false;
                                        // The nested TLVs are dispatched by type: 207 goes to the
                                        // device saver, 218 to the room saver, 227 to the scene
                                        // saver, 205 carries a count and 254 goes to the
                                        // user-account saver.
                                        for (TLV zwaveTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                            if (zwaveTlv.getType() == 207) {
                                                saveDeviceInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                            } else if (zwaveTlv.getType() == 218) {
                                                saveRoomInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                            } else if (zwaveTlv.getType() == 227) {
                                                saveSceneInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                            } else if (zwaveTlv.getType() == 205) {
                                                // The count is used only when its payload is exactly
                                                // 4 bytes, read as a big-endian int; bytes 00 00 00
                                                // 1F give 31, which is above 30 and sets
                                                // needGetSecond, while 00 00 00 1E gives 30 and does
                                                // not.
                                                if(zwaveTlv.getLength() == 4) {
                                                    if(ByteBuffer.wrap(zwaveTlv.getBuffer()).getInt() > 30) {
                                                        needGetSecond = true ;
                                                    }
                                                }

                                            } else if (zwaveTlv.getType() == 254) {
                                                addUserDataToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                                // Marks that user records were present in this
                                                // reply; without any type 254 TLV the stored account
                                                // list is left as it is rather than pruned.
                                                isSixtyFourGet = true;
                                            }
                                        }
                                        // Room and scene pruning run inside the same transaction
                                        // after every nested TLV was saved, so the id lists
                                        // already hold all ids from the reply.
                                        checkNotExistRoom(realm1, cameraInfo);
                                        checkNotExistScene(realm1, cameraInfo);
                                        if (isSixtyFourGet) {
                                            checkNotExistMangerment(realm1, cameraInfo);
                                        }
                                    }
                                });
                                realm.close();
                                break;
                            }
                        }
                        msg.getTlvs().clear();

                        // When a second package is needed, device pruning is left to
                        // getSecondDevices so that node ids from both packages count before
                        // anything is deleted.
                        if(needGetSecond) {
                            getSecondDevices(camera);
                        } else {
                            checkNotExistDevice(camera.camId);
                            // The done event is posted to the main looper because these events are
                            // set with setValue, which LiveData only accepts on the main thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> getZwaveInfoDoneEvent.call());
                        }

                    } else {
                        Log.e(TAG, "native_collect_packets_result = " + NativeGSSc.native_collect_packets_result());
                        // A native result of 99 is reported to the UI as a failure with the parsed
                        // reply; any other failure falls back to the slow path, which requests
                        // each category separately.
                        if (NativeGSSc.native_collect_packets_result() == 99) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() ->
                                    getZwaveInfoFailEvent.setValue(tmpZwaveAllInfo));
                        } else {
                            getFirstDevicesSlow(camera);
                        }
                    }
                }, throwable -> {
                    // Reached on socket errors and also when the whole exchange takes longer than
                    // the 40-second timeout above.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> getZwaveInfoOnErrorEvent.setValue(throwable));
                    Log.e(TAG, "getFirstDevices:" + throwable.toString());
                }, () -> Log.d(TAG, "getFirstDevices complete")
                ));
    }

    //慢模式
    public void getFirstDevicesSlow(CameraData camera) {
        // Set only when the last request of the sequence succeeds; the completion handler does
        // room and scene pruning and the follow-up step only when it is true, so a stopped
        // sequence leaves stored data unpruned.
        AtomicBoolean ab = new AtomicBoolean( false );
        needGetSecond = false;
        deviceNodeIds.clear();
        roomIds.clear();
        sceneIds.clear();
        mangermentIds.clear();
        mCompositeDisposable.add(Observable.create(emitter -> {
            byte[] request;
            // Counts sequential requests, not threads: four categories, or five when user accounts
            // are also requested under the same function-bit and admin-authority check as the fast
            // path.
            int totalThread = 4;
            if(CameraUtils.isSupportUserCodeIndex(camera.function_bits) && AuthorityUtils.hasAdminAuthority(authority)) {
                totalThread = 5;
            }
            // Requests go out in a fixed order, node count first, then devices, rooms, scenes and
            // optionally user accounts; each reply is emitted on its own, so the subscriber sees
            // one category per item.
            for (int i = 0; i < totalThread; i++) {
                switch (i) {
                    case 0:
                        request = ZwaveRequestDataFactory.getTotalNodeCount(camera.camId,camera.save_account,camera.save_password);
                        break;
                    case 1:
                        request = ZwaveRequestDataFactory.getDeviceInfo(camera.camId,camera.save_account,camera.save_password);
                        break;
                    case 2:
                        request = ZwaveRequestDataFactory.getRoomInfo(camera.camId,camera.save_account,camera.save_password);
                        break;
                    case 3:
                        request = ZwaveRequestDataFactory.getSceneAllInfo(camera.camId,camera.save_account,camera.save_password);
                        break;
                    case 4:
                        request = ZwaveRequestDataFactory.getUserAccountInfo(camera.camId, camera.save_account, camera.save_password);
                        break;
                    default:
                        request = new byte[0];
                        break;
                }
                // Uses the shared socket and a 65536-byte reply buffer, and waits for each reply
                // before sending the next request.
                sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                byte[] BUF = new byte[65536];
                try {
                    sock.receive(new DatagramPacket(BUF, BUF.length));
                    CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData(BUF);
                    if (tmpZwaveAllInfo.responseCode == 0) {
                        // Only the reply to the final request of the sequence sets the completion
                        // flag.
                        if(i == totalThread - 1) {
                            ab.set(true);
                        }
                        emitter.onNext(tmpZwaveAllInfo);
                    } else {
                        // A native result of 99 reports the failure and stops the loop, so later
                        // categories are never requested and the completion handler skips pruning
                        // and the done event.
                        if (NativeGSSc.native_collect_packets_result() == 99) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() ->
                                    getZwaveInfoFailEvent.setValue(tmpZwaveAllInfo));
                            break;
                        } else {
                            Log.e(TAG, "native_collect_packets_result = " + NativeGSSc.native_collect_packets_result());
                            // Any other failure waits one second and sends the same request once
                            // more into a fresh buffer; a second failure reports the failure and
                            // stops the loop in the same way.
                            Thread.sleep(1000);
                            sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                            byte[] BUF1 = new byte[65536];
                            sock.receive(new DatagramPacket(BUF1, BUF1.length));
                            CameraFailReasonParseData tmpZwaveAllInfo1 = new CameraFailReasonParseData(BUF1);
                            if (tmpZwaveAllInfo1.responseCode == 0) {
                                if(i == totalThread - 1) {
                                    ab.set(true);
                                }
                                emitter.onNext(tmpZwaveAllInfo1);
                            } else {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() ->
                                        getZwaveInfoFailEvent.setValue(tmpZwaveAllInfo1));
                                break;
                            }
                        }
                    }
                } catch (SocketException e) {
                    // The shared socket is replaced so the next request made by any method has an
                    // open socket to use.
                    sock = new DatagramSocket();
                    emitter.onError(e);
                }
            }
            Log.e(TAG, "getFirstDevices camId:" + camera.camId);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)//執行單位     秒
                .subscribe(result -> {
                    // The items come from an untyped Observable.create, so each one is cast back
                    // to the parsed reply the loop emitted.
                    CameraFailReasonParseData tmpZwaveAllInfo = (CameraFailReasonParseData) result;
                    // Uses the message already parsed while checking the response code, and, as in
                    // the fast path, handles only the first type 249 TLV.
                    for (TLV tlv : tmpZwaveAllInfo.GSScMessage.getTlvs()) {
                        if (tlv.getType() == 249) {
                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(realm1 -> {
                                CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst();
                                if (cameraInfo != null && cameraInfo.isValid()) {
                                    boolean isContainUserAccount = false ;
                                    for (TLV zwaveTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                        if (zwaveTlv.getType() == 207) {
                                            saveDeviceInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                        } else if (zwaveTlv.getType() == 218) {
                                            saveRoomInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                        } else if (zwaveTlv.getType() == 227) {
                                            saveSceneInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                        } else if (zwaveTlv.getType() == 205) {
                                            if(zwaveTlv.getLength() == 4) {
                                                if(ByteBuffer.wrap(zwaveTlv.getBuffer()).getInt() > 30) {
                                                    needGetSecond = true ;
                                                }
                                            }
                                        }else if (zwaveTlv.getType() == 254) {
                                            addUserDataToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                            isContainUserAccount  = true ;
                                        }
                                    }
                                    // Accounts are pruned here because they arrive in a single
                                    // reply; rooms and scenes are pruned in the completion handler
                                    // instead, once all replies have been merged.
                                    if (isContainUserAccount ) {
                                        checkNotExistMangerment(realm1, cameraInfo);
                                    }
                                }
                            });
                            realm.close();
                            break;
                        }
                    }
                    // Releases the parsed reply once its records are stored.
                    tmpZwaveAllInfo.cleanData();
                }, throwable -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> getZwaveInfoOnErrorEvent.setValue(throwable));
                    Log.e(TAG, "getFirstDevices:" + throwable.toString());
                }, () -> {
                    Log.d(TAG, "getFirstDevices complete");
                    // The completion handler also runs when the loop stopped early after a
                    // reported failure; the flag keeps that case from pruning or posting the done
                    // event.
                    if(ab.get()){
                        Log.d(TAG, "getFirstDevices isDoneforAll !!");
                        // Rooms and scenes are pruned once, after every reply has been merged.
                        Realm pruneRealm = Realm.getDefaultInstance();
                        pruneRealm.executeTransaction(realm1 -> {
                            CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst();
                            if (cameraInfo != null && cameraInfo.isValid()) {
                                checkNotExistRoom(realm1, cameraInfo);
                                checkNotExistScene(realm1, cameraInfo);
                            }
                        });
                        pruneRealm.close();
                        // needGetSecond may have been set by the node-count reply, the first
                        // request of the sequence.
                        if(needGetSecond) {
                            getSecondDevices(camera);
                        } else {
                            checkNotExistDevice(camera.camId);
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> getZwaveInfoDoneEvent.call());
                        }
                    }
                }
        ));
    }

    /**
     * Parses one scene record, records its id for pruning, and either updates the stored scene
     * with the same sceneID field by field or appends the parsed scene to the camera's list; it
     * must run inside a Realm transaction because it writes managed objects.
     */
    private void saveSceneInfoToRealm(CameraInfo cameraInfo, byte[] data, Realm realm) {
        if (cameraInfo != null) {
            SceneInfo tmpSceneInfo = new SceneInfo(data, true);
            sceneIds.add(tmpSceneInfo.getSceneID());
            SceneInfo sceneInfo = cameraInfo.realmGet$sceneInfoList().where().equalTo("sceneID", tmpSceneInfo.getSceneID()).findFirst();
            if (sceneInfo != null) {
                // A stored null name always counts as changed, so equals is never called on null.
                if (sceneInfo.getSceneName() == null || !sceneInfo.getSceneName().equals(tmpSceneInfo.getSceneName())) {
                    sceneInfo.setSceneName(tmpSceneInfo.getSceneName());
                }
                if(sceneInfo.getNum_event() != tmpSceneInfo.getNum_event()) {
                    sceneInfo.setNum_event(tmpSceneInfo.getNum_event());
                }
                if(sceneInfo.getNum_action() != tmpSceneInfo.getNum_action()) {
                    sceneInfo.setNum_action(tmpSceneInfo.getNum_action());
                }
                if(sceneInfo.getDisable() != tmpSceneInfo.getDisable()) {
                    sceneInfo.setDisable(tmpSceneInfo.getDisable());
                }
                if(sceneInfo.getScene_status() != tmpSceneInfo.getScene_status()) {
                    sceneInfo.setScene_status(tmpSceneInfo.getScene_status());
                }
                if(sceneInfo.getTime_weekday_flag() != tmpSceneInfo.getTime_weekday_flag()) {
                    sceneInfo.setTime_weekday_flag(tmpSceneInfo.getTime_weekday_flag());
                }
                if(sceneInfo.getSchedule_method() != tmpSceneInfo.getSchedule_method()) {
                    sceneInfo.setSchedule_method(tmpSceneInfo.getSchedule_method());
                }
                if(sceneInfo.getHouseMode() != tmpSceneInfo.getHouseMode()) {
                    sceneInfo.setHouseMode(tmpSceneInfo.getHouseMode());
                }
                if(sceneInfo.getStart_time() != tmpSceneInfo.getStart_time()) {
                    sceneInfo.setStart_time(tmpSceneInfo.getStart_time());
                }
                if(sceneInfo.getEnd_time() != tmpSceneInfo.getEnd_time()) {
                    sceneInfo.setEnd_time(tmpSceneInfo.getEnd_time());
                }
                // The stored event and action command lists are emptied here and then filled below
                // with exactly the newly parsed entries.
                if (sceneInfo.realmGet$event_cmd_Status_list() == null) {
                    sceneInfo.realmSet$event_cmd_Status_list(new RealmList<>());
                } else {
                    sceneInfo.realmGet$event_cmd_Status_list().clear();
                }
                if (sceneInfo.realmGet$action_cmd_Status_list() == null) {
                    sceneInfo.realmGet$action_cmd_Status_list().clear();
                } else {
                    sceneInfo.realmGet$action_cmd_Status_list().clear();
                }
                sceneInfo.realmGet$event_cmd_Status_list().deleteAllFromRealm();
                sceneInfo.realmGet$action_cmd_Status_list().deleteAllFromRealm();
                // Both command lists end up holding only the entries parsed from this reply.
                sceneInfo.realmGet$event_cmd_Status_list().addAll(tmpSceneInfo.realmGet$event_cmd_Status_list());
                sceneInfo.realmGet$action_cmd_Status_list().addAll(tmpSceneInfo.realmGet$action_cmd_Status_list());
            } else {
                // Adding the unmanaged parsed object to a managed list inside the transaction
                // stores it in Realm as a new record.
                cameraInfo.realmGet$sceneInfoList().add(tmpSceneInfo);
            }
        }
    }

    /**
     * Parses one room record, records its room_id for pruning, and either updates the stored room
     * with that id field by field or appends the parsed room to the camera's list; it must run
     * inside a Realm transaction.
     */
    private void saveRoomInfoToRealm(CameraInfo cameraInfo, byte[] data, Realm realm) {
        if (cameraInfo != null) {
            RoomInfo tmpRoomInfo = new RoomInfo(data);
            roomIds.add(tmpRoomInfo.getRoom_id());
            RoomInfo roomInfo = cameraInfo.realmGet$roomInfoList().where().equalTo("room_id", tmpRoomInfo.getRoom_id()).findFirst();
            if (roomInfo != null) {
                if (roomInfo.getCam_id() == null || !roomInfo.getCam_id().equals(tmpRoomInfo.getCam_id())) {
                    roomInfo.setCam_id(tmpRoomInfo.getCam_id());
                }
                if(roomInfo.getTemp_node_id() != tmpRoomInfo.getTemp_node_id()) {
                    roomInfo.setTemp_node_id(tmpRoomInfo.getTemp_node_id());
                }
                if(roomInfo.getHumi_node_id() != tmpRoomInfo.getHumi_node_id()) {
                    roomInfo.setHumi_node_id(tmpRoomInfo.getHumi_node_id());
                }
                if(roomInfo.getLux_node_id() != tmpRoomInfo.getLux_node_id()) {
                    roomInfo.setLux_node_id(tmpRoomInfo.getLux_node_id());
                }
                if(roomInfo.getNum_nodes() != tmpRoomInfo.getNum_nodes()) {
                    roomInfo.setNum_nodes(tmpRoomInfo.getNum_nodes());
                }
                if(roomInfo.getReserved() != tmpRoomInfo.getReserved()) {
                    roomInfo.setReserved(tmpRoomInfo.getReserved());
                }
                if(roomInfo.getRoom_name() == null || !roomInfo.getRoom_name().equals(tmpRoomInfo.getRoom_name())) {
                    roomInfo.setRoom_name(tmpRoomInfo.getRoom_name());
                }
                if(roomInfo.getRoom_count() != tmpRoomInfo.getRoom_count()) {
                    roomInfo.setRoom_count(tmpRoomInfo.getRoom_count());
                }
                if (roomInfo.realmGet$room_node_id() == null) {
                    roomInfo.realmSet$room_node_id(new RealmList<>());
                } else {
                    // The old node-id entries are deleted from Realm before the list is cleared;
                    // after clear the list would be empty and they could no longer be reached
                    // through it.
                    roomInfo.realmGet$room_node_id().deleteAllFromRealm();
                    roomInfo.realmGet$room_node_id().clear();
                }
                // The node-id list ends up holding exactly the ids parsed from this reply.
                roomInfo.realmGet$room_node_id().addAll(tmpRoomInfo.realmGet$room_node_id());
            } else {
                cameraInfo.realmGet$roomInfoList().add(tmpRoomInfo);
            }
        }
    }

    /**
     * Parses one device record, records its node id for pruning, and either updates the stored
     * device with that node_id field by field or appends the parsed device; it is used both for
     * type 207 records and for second-package type 240 records.
     */
    private void saveDeviceInfoToRealm(CameraInfo cameraInfo, byte[] data, Realm realm) {
        if (cameraInfo != null) {
            DeviceInfo tmpDeviceInfo = new DeviceInfo();
            tmpDeviceInfo.parseData(data);
            deviceNodeIds.add(tmpDeviceInfo.getNode_id());
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", tmpDeviceInfo.getNode_id()).findFirst();
            if (deviceInfo != null) {
                if (deviceInfo.getNode_name() == null || !deviceInfo.getNode_name().equals(tmpDeviceInfo.getNode_name())) {
                    deviceInfo.setNode_name(tmpDeviceInfo.getNode_name());
                }
                if(deviceInfo.getInactive_hours() != tmpDeviceInfo.getInactive_hours()) {
                    deviceInfo.setInactive_hours(tmpDeviceInfo.getInactive_hours());
                }
                if(deviceInfo.getBasic() != tmpDeviceInfo.getBasic()) {
                    deviceInfo.setBasic(tmpDeviceInfo.getBasic());
                }
                if(deviceInfo.getCapability() != tmpDeviceInfo.getCapability()) {
                    deviceInfo.setCapability(tmpDeviceInfo.getCapability());
                }
                if(deviceInfo.getGeneric() != tmpDeviceInfo.getGeneric()) {
                    deviceInfo.setGeneric(tmpDeviceInfo.getGeneric());
                }
                if(deviceInfo.getSpecific() != tmpDeviceInfo.getSpecific()) {
                    deviceInfo.setSpecific(tmpDeviceInfo.getSpecific());
                }
                if(deviceInfo.getNum_cmds() != tmpDeviceInfo.getNum_cmds()) {
                    deviceInfo.setNum_cmds(tmpDeviceInfo.getNum_cmds());
                }
                if(deviceInfo.getNumber_of_end_point() != tmpDeviceInfo.getNumber_of_end_point()) {
                    deviceInfo.setNumber_of_end_point(tmpDeviceInfo.getNumber_of_end_point());
                }
                if(deviceInfo.getSupport_switch_type() != tmpDeviceInfo.getSupport_switch_type()) {
                    deviceInfo.setSupport_switch_type(tmpDeviceInfo.getSupport_switch_type());
                }
                if(deviceInfo.getSupport_sensor_type() != tmpDeviceInfo.getSupport_sensor_type()) {
                    deviceInfo.setSupport_sensor_type(tmpDeviceInfo.getSupport_sensor_type());
                }
                if(deviceInfo.getSupport_notification_type() != tmpDeviceInfo.getSupport_notification_type()) {
                    deviceInfo.setSupport_notification_type(tmpDeviceInfo.getSupport_notification_type());
                }
                if(deviceInfo.getSupport_routing_sensor_binary() != tmpDeviceInfo.getSupport_routing_sensor_binary()) {
                    deviceInfo.setSupport_routing_sensor_binary(tmpDeviceInfo.getSupport_routing_sensor_binary());
                }
                if(deviceInfo.getSupport_other_type() != tmpDeviceInfo.getSupport_other_type()) {
                    deviceInfo.setSupport_other_type(tmpDeviceInfo.getSupport_other_type());
                }
                if(deviceInfo.realmGet$cmdClassList() == null){
                    deviceInfo.realmSet$cmdClassList(new RealmList<>());
                }else {
                    // As with room nodes, old command-class entries are deleted from Realm before
                    // the list is cleared, and the list is then refilled from the parsed record.
                    deviceInfo.realmGet$cmdClassList().deleteAllFromRealm();
                    deviceInfo.realmGet$cmdClassList().clear();
                }
                deviceInfo.realmGet$cmdClassList().addAll(tmpDeviceInfo.realmGet$cmdClassList());
            } else {
                cameraInfo.realmGet$deviceInfoList().add(tmpDeviceInfo);
            }
        }
    }

    /**
     * Parses one account record and records its id for pruning before the authority check, so an
     * account with authority 255 still keeps its stored record alive during pruning even though
     * that record is not updated.
     */
    private void addUserDataToRealm(CameraInfo cameraInfo, byte[] data, Realm realm) {
        if (cameraInfo != null) {
            UserAccountInfo tmpUserInfo = new UserAccountInfo(data);
            mangermentIds.add(tmpUserInfo.getUserAccountId());
            if(tmpUserInfo.getAuthority() != 255) {
                // The first stored account with the same userAccountId is overwritten field by
                // field; if none exists the parsed account is appended.
                RealmResults<UserAccountInfo> test = cameraInfo.realmGet$userAccountList().where().equalTo("userAccountId", tmpUserInfo.getUserAccountId()).findAll();
                if (test.size() > 0) {
                    UserAccountInfo userAccountInfo = test.first();
                    userAccountInfo.setIndex(tmpUserInfo.getIndex());
                    userAccountInfo.setUserName(tmpUserInfo.getUserName());
                    userAccountInfo.setUserPassword(tmpUserInfo.getUserPassword());
                    userAccountInfo.setUserCode(tmpUserInfo.getUserCode());
                    userAccountInfo.setAuthority(tmpUserInfo.getAuthority());
                    userAccountInfo.setTotalUserCodeNodes(tmpUserInfo.getTotalUserCodeNodes());
                    userAccountInfo.setUserCodeNodeId(tmpUserInfo.getUserCodeNodeId());
                    userAccountInfo.setUserAccountId(tmpUserInfo.getUserAccountId());
                    userAccountInfo.setWeekdayFlag(tmpUserInfo.getWeekdayFlag());
                    userAccountInfo.setScheduleMethod(tmpUserInfo.getScheduleMethod());
                    userAccountInfo.setStartTime(tmpUserInfo.getStartTime());
                    userAccountInfo.setEndTime(tmpUserInfo.getEndTime());
                    userAccountInfo.setUserCodeEnable(tmpUserInfo.getUserCodeEnable());
                    userAccountInfo.setUser_code_index(tmpUserInfo.getUser_code_index());
                    userAccountInfo.setReserved4(tmpUserInfo.getReserved4());
                } else {
                    cameraInfo.realmGet$userAccountList().add(tmpUserInfo);
                }
            }else {
                // An account with authority 255 is not stored; only the parsed copy has its name
                // and password blanked, and that copy is not added anywhere.
                tmpUserInfo.setUserName("");
                tmpUserInfo.setUserPassword("");
            }
        }
    }

    //Get Second Package
    private void getSecondDevices(CameraData camera) {
        // Sends the second-package request up to sendCount times on the shared socket, stopping at
        // the first reply with response code 0; with three failures it sends three times, sleeps
        // 1.2 seconds after each, about 3.6 seconds in all, and emits the third failed reply so
        // the subscriber can report it.
        mCompositeDisposable.add(Observable.create((ObservableEmitter<CameraFailReasonParseData> emitter) -> {
            byte[] request = CameraRequestDataFactory.getSecondPackageDeviceAllInfo(camera.camId,camera.save_account,camera.save_password);
            try {
                for(int i = 0 ; i < sendCount ; i++ ) {
                    sock.send(new DatagramPacket(request,request.length, InetAddress.getLocalHost(), 6037));
                    byte[] BUF = new byte[65536];
                    sock.receive(new DatagramPacket(BUF,BUF.length));
                    CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData(BUF);
                    if(tmpZwaveAllInfo.responseCode == 0) {
                        emitter.onNext(tmpZwaveAllInfo);
                        break ;
                    }else {
                        Thread.sleep(1200);
                        if(sendCount - 1 == i){
                            emitter.onNext(tmpZwaveAllInfo);
                        }
                    }
                }
            }catch (SocketException e){
                sock = new DatagramSocket();
                emitter.onError(e);
            }
            Log.e(TAG, "getSecondDevices camId:"+camera.camId);
            emitter.onComplete();
        })
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .timeout(40, TimeUnit.SECONDS)//執行單位     秒
                .subscribe(result -> {
                    CameraFailReasonParseData failData = result.value() ;
                    if (failData.responseCode == 0) {
                        // The message is rebuilt from the reply's rxMsg bytes, and as in the first
                        // stage only the first type 249 TLV is read.
                        GSScMessage msg = new GSScMessage(failData.rxMsg);
                        for (TLV tlv : msg.getTlvs()) {
                            if (tlv.getType() == 249) {
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm1 -> {
                                    CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", camera.camId).findFirst();
                                    if (cameraInfo != null && cameraInfo.isValid()) {
                                        for (TLV zwaveTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                            // Only type 240 entries are stored here, through the
                                            // device saver; their node ids are appended to
                                            // deviceNodeIds, which still holds the first-stage
                                            // ids, so pruning keeps devices from both packages.
                                            if (zwaveTlv.getType() == 240) {
                                                saveDeviceInfoToRealm(cameraInfo, zwaveTlv.getBuffer(), realm1);
                                            }
                                        }
                                    }
                                });
                                realm.close();
                                break;
                            }
                        }
                        // Device pruning and the done event follow any successful reply, even one
                        // with no type 249 TLV, in which case no stored device matches the new ids
                        // and all are kept only if the first stage listed them.
                        checkNotExistDevice(camera.camId);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> getZwaveInfoDoneEvent.call());
                        Log.d(TAG, "getSecondDevices success.");
                    } else {
                        // A failed final reply is reported with the parsed data rather than as an
                        // error.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> getZwaveInfoFailEvent.setValue(failData));
                    }

                }, throwable -> {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> getZwaveInfoOnErrorEvent.setValue(throwable));
                    Log.e(TAG, "getSecondDevices:"+throwable.toString());
                }, () -> Log.d(TAG, "getSecondDevices complete")
                ));
    }

    /**
     * Deletes each stored account of this camera whose id is not among the ids just received; it
     * is called inside an open transaction, and from the callers shown here the id list is never
     * empty, since it runs only after at least one account id was added.
     */
    private void checkNotExistMangerment(Realm realm, CameraInfo cameraInfo) {
        try {

            if (mangermentIds.size() > 0) {
                // The managed list is copied into an ArrayList first, because deleteFromRealm
                // removes entries from the managed list and would disturb iteration over it.
                ArrayList<UserAccountInfo> realmManagermentList = new ArrayList<>(cameraInfo.realmGet$userAccountList());
                for (UserAccountInfo realmManagerment : realmManagermentList) {
                    boolean isNeedDelete = true;
                    for (Integer managermentId : mangermentIds) {
                        if (managermentId == realmManagerment.getUserAccountId()) {
                            isNeedDelete = false;
                            break;
                        }
                    }
                    if (isNeedDelete) {
                        realmManagerment.deleteFromRealm();
                    }
                }
            } else {
                //delete all of data
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$userAccountList().clear();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "checkNotExistMangerment NullPointerException:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Opens its own Realm and transaction, because it is called from subscriber callbacks outside
     * any transaction; for example stored nodes 2, 5 and 9 with received ids 2 and 9 delete node
     * 5.
     */
    private void checkNotExistDevice(String camId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> {
            try {
                if(deviceNodeIds.size() > 0) {
                    CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId",camId).findFirst();
                    ArrayList<DeviceInfo> realmDeviceList = new ArrayList<>(cameraInfo.realmGet$deviceInfoList());
                    for (DeviceInfo realmDevice : realmDeviceList) {
                        boolean isNeedDeleteNode = true;
                        for (Integer nodeId : deviceNodeIds) {
                            if (nodeId == realmDevice.getNode_id()) {
                                isNeedDeleteNode = false;
                                break;
                            }
                        }
                        if (isNeedDeleteNode) {
                            realmDevice.deleteFromRealm();
                        }
                    }
                }else {
                    //delete all of data
                    SelectCameraInfo selectCameraInfo = realm1.where(SelectCameraInfo.class).findFirst();
                    selectCameraInfo.getCameraInfo().realmGet$deviceInfoList().clear();
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        });
        realm.close();
    }

    /**
     * Same id comparison as for devices but keyed on room_id, and it runs inside the caller's
     * transaction; when no rooms arrived the selected camera's room list is unlinked instead.
     */
    private void checkNotExistRoom(Realm realm, CameraInfo cameraInfo) {
        try {
            if(roomIds.size() > 0) {
                ArrayList<RoomInfo> realmRoomList = new ArrayList<>(cameraInfo.realmGet$roomInfoList());
                for (RoomInfo realmRoom : realmRoomList) {
                    boolean isNeedDelete = true;
                    for (Integer roomId : roomIds) {
                        if (roomId == realmRoom.getRoom_id()) {
                            isNeedDelete = false;
                            break;
                        }
                    }
                    if (isNeedDelete) {
                        realmRoom.deleteFromRealm();
                    }
                }
            }else {
                //delete all of data
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$roomInfoList().clear();
            }
        }catch (NullPointerException e){
            Log.e(TAG, "checkNotExistRoom NullPointerException:" + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Same id comparison keyed on sceneID inside the caller's transaction; when no scenes arrived
     * the selected camera's scene list is unlinked instead.
     */
    private void checkNotExistScene(Realm realm, CameraInfo cameraInfo) {
        try {
            if(sceneIds.size() > 0) {
                ArrayList<SceneInfo> realmSceneList = new ArrayList<>(cameraInfo.realmGet$sceneInfoList());
                for (SceneInfo realmScene : realmSceneList) {
                    boolean isNeedDelete = true;
                    for (Integer sceneId : sceneIds) {
                        if (sceneId == realmScene.getSceneID()) {
                            isNeedDelete = false;
                            break;
                        }
                    }
                    if (isNeedDelete) {
                        realmScene.deleteFromRealm();
                    }
                }
            }else {
                //delete all of data
                SelectCameraInfo selectCameraInfo = realm.where(SelectCameraInfo.class).findFirst();
                selectCameraInfo.getCameraInfo().realmGet$sceneInfoList().clear();
            }

        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    //過濾
    public ArrayList<ZwaveLogEventData.ZwaveLogEventObject> getEventHistoryList() {
        return eventHistoryList;
    }

    /**
     * Rebuilds the filtered list from the unfiltered events using the current mask, so calling it
     * after updateEventMaskData refreshes the view without a new request; remove drops the first
     * equal element for each filtered original, so duplicates are each removed once.
     */
    public void notifyMaskdataList() {
        eventHistoryList = new ArrayList<>(originalEventObject);
        for (ZwaveLogEventData.ZwaveLogEventObject tmpObject : originalEventObject) {
            if (isFilter(tmpObject)) {
                eventHistoryList.remove(tmpObject);
            }
        }
    }

    public void updateEventMaskData(ZwaveEventMaskData eventMaskData) {
        this.eventMaskData = eventMaskData;
    }

    /**
     * Returns true when an event should be hidden: camera events map to one mask flag per group
     * and event 49 is always shown; for non-camera events a device or door-lock event is hidden
     * when deviceLog is off, a room event when roomLog is off and a scene event when sceneLog is
     * off, and an event with none of those flags is always shown.
     */
    public boolean isFilter(ZwaveLogEventData.ZwaveLogEventObject eventObject) {
        if (eventObject.isCamera) {
            if (eventObject.event == 49) {
                return false;
            } else {
                switch (eventObject.event) {
                    case 1:
                    case 2:
                    case 3:
                    case 50:
                    case 51:
                    case 53:
                    case 54:
                    case 55:
                        return !eventMaskData.systemLog;
                    case 5:
                    case 6:
                    case 7:
                        return !eventMaskData.recordingLog;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return !eventMaskData.cameraEventLog;
                    case 4:
                    case 8:
                    case 9:
                    // Codes 4, 8 and 9 and every code not listed above fall to playbackLog; for
                    // example a camera event 6 with recordingLog false returns true and is hidden,
                    // while an unknown code 20 follows playbackLog.
                    default:
                        return !eventMaskData.playbackLog;
                }
            }
        } else {
            if ((eventObject.isDevice || eventObject.isDoorLock) && !eventMaskData.deviceLog) {
                return true;
            }
            if (eventObject.isRoom && !eventMaskData.roomLog) {
                return true;
            }
            return eventObject.isScene && !eventMaskData.sceneLog;
        }
    }

    public void getHistoryEvent(CameraData camera, int beginCount) {
        mCompositeDisposable.add(Observable.create(emitter -> {
            // The unfiltered list and position are reset on the io thread when the request starts,
            // so a new fetch replaces rather than appends to the previous results.
            originalEventObject.clear();
            currentPosition = 0;
            byte[] BUF;
            try {
                boolean needGetDef = true ;
                byte[] request;
                // Cameras whose function bits support it get one request for the whole history;
                // success sets the position to MAX_EVENT_POSITION so the completion handler
                // publishes the list, and a native result of 99 emits the failed reply and skips
                // the paged requests.
                if(CameraUtils.isSupportGetAllEventHistory(camera.function_bits)){
                    LogUtils.e(TAG,"判斷送 快 的 HistoryEvent");
                    request = CameraRequestDataFactory.getAllEventHistory(camera.camId, camera.save_account, camera.save_password);
                    sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                    BUF = new byte[65536];
                    sock.receive(new DatagramPacket(BUF, BUF.length));
                    CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData(BUF);
                    if (tmpZwaveAllInfo.responseCode == 0) {
                        needGetDef = false ;
                        currentPosition = MAX_EVENT_POSITION;
                        emitter.onNext(BUF);
                    } else {
                        if (NativeGSSc.native_collect_packets_result() == 99) {
                            needGetDef = false ;
                            emitter.onNext(BUF);
                        }else {
                            LogUtils.e(TAG,"!!! 需動 重送 慢 的HistoryEvent  !!!");
                        }
                    }
                }else {
                    LogUtils.e(TAG,"判斷送 慢 的 HistoryEvent");
                }
                if(needGetDef) {
                    // Requests eight one-wide ranges, 0-1 through 7-8; after each successful page
                    // currentPosition becomes its end index, so eight successes leave it at 8,
                    // which passes the completion check.
                    for (int i = 0; i <= MAX_EVENT_POSITION; i += GET_COUNT) {
                        request = CameraRequestDataFactory.getEventHistoryByRange(camera.camId, camera.save_account, camera.save_password, i, i + GET_COUNT);
                        sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                        BUF = new byte[65536];
                        sock.receive(new DatagramPacket(BUF, BUF.length));
                        CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData(BUF);
                        if (tmpZwaveAllInfo.responseCode == 0) {
                            currentPosition = i + GET_COUNT;
                            emitter.onNext(BUF);
                        } else {
                            // A failed page is retried once after two seconds into the same
                            // buffer; a second failure emits that reply so the subscriber reports
                            // it and stops the loop, leaving currentPosition at the end of the
                            // last good page, for example 3 if the page starting at 3 fails.
                            Thread.sleep(2000);
                            sock.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
                            sock.receive(new DatagramPacket(BUF, BUF.length));
                            CameraFailReasonParseData failData = new CameraFailReasonParseData(BUF);
                            if (failData.responseCode == 0) {
                                currentPosition = i + GET_COUNT;
                                emitter.onNext(BUF);
                            } else {
                                emitter.onNext(BUF);
                                break;
                            }
                        }
                        LogUtils.i(TAG, "getHistoryEvent camId:" + camera.camId + ",count:" + currentPosition);
                    }
                }
                emitter.onComplete();
            } catch (SocketException e) {
                sock = new DatagramSocket();
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .timeout(60, TimeUnit.SECONDS)//執行單位     秒
                .subscribe(result -> {
                            // Each emitted buffer is parsed again here; only replies with response
                            // code 0 contribute events.
                            CameraFailReasonParseData tmpZwaveAllInfo = new CameraFailReasonParseData((byte[]) result);
                            if (tmpZwaveAllInfo.responseCode == 0) {
                                for (TLV tlv : tmpZwaveAllInfo.GSScMessage.getTlvs()) {
                                    if (tlv.getType() == 249) {
                                        for (TLV zwaveInfoTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                            // The event mask comes from the first type 108 TLV
                                            // inside the first type 249 TLV, read as a 4-byte
                                            // big-endian int, and replaces any mask set earlier.
                                            if (zwaveInfoTlv.getType() == 108) {
                                                ByteBuffer eventMaskByteBuf = ByteBuffer.wrap(zwaveInfoTlv.getBuffer());
                                                eventMaskData = new ZwaveEventMaskData(eventMaskByteBuf.getInt());
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }

                                // Events parsed from every successful page are appended, so the
                                // unfiltered list grows page by page until completion.
                                ZwaveLogEventData tmpLogEventData = new ZwaveLogEventData(tmpZwaveAllInfo.GSScMessage,1);
                                originalEventObject.addAll(tmpLogEventData.logEventObjectArrayList);
                            }else {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> getGetZwaveInfoFailEvent().setValue(tmpZwaveAllInfo));
                            }
                        }, throwable -> {
                            LogUtils.e(TAG, "getHistoryEvent:" + throwable.toString());
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(() -> getZwaveInfoOnErrorEvent.setValue(throwable));
                        }, () -> {
                            // The filtered list is published only once the position reached
                            // MAX_EVENT_POSITION, so a fetch stopped early by a failure never
                            // posts the done event.
                            if (currentPosition >= MAX_EVENT_POSITION) {
                                eventHistoryList = new ArrayList<>(originalEventObject);
                                ArrayList<ZwaveLogEventData.ZwaveLogEventObject> newEventHistoryList = new ArrayList<>(eventHistoryList);
                                ZwaveLogEventData.ZwaveLogEventObject[] tmpObject = new ZwaveLogEventData.ZwaveLogEventObject[newEventHistoryList.size()];
                                // Iterates an array snapshot so that removing filtered events from
                                // eventHistoryList does not disturb the loop.
                                for (ZwaveLogEventData.ZwaveLogEventObject logEventObject : newEventHistoryList.toArray(tmpObject)) {
                                    LogUtils.i("LogEventTest", "log event:" + logEventObject.toString());
                                    if (isFilter(logEventObject)) {
                                        eventHistoryList.remove(logEventObject);
                                    }
                                }
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(() -> getEventHistoryDoneEvent.call());
                            }
                            LogUtils.d(TAG, "getHistoryEvent complete = " + currentPosition);
                        }
                ));
    }

    /**
     * Returns true only when the camera has a device with the event's node id whose command-class
     * list contains an entry with cmd_class 98; a missing camera or device gives false.
     */
    public boolean isDoorLock(String camId, ZwaveLogEventData.ZwaveLogEventObject logEventObject) {
        Realm realm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        boolean returnValue = false;
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", logEventObject.id)
                    .equalTo("cmdClassList.cmd_class", 98)
                    .findFirst();
            if (deviceInfo != null) {
                returnValue = true;
            }
        }
        realm.close();
        return returnValue;
    }

    /**
     * Starts true but every path assigns it: generic 17 with specific 3, 5, 6 or 7, or generic 9
     * with specific 1, gives true, and anything else, including a missing camera or device, gives
     * false; for example generic 17 with specific 4 returns false.
     */
    public boolean isCurtainByID(String camId, ZwaveLogEventData.ZwaveLogEventObject logEventObject) {
        Realm realm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        boolean result = true;
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", logEventObject.id).findFirst();
            if (deviceInfo != null) {
                if (deviceInfo.getGeneric() == 17) {
                    switch (deviceInfo.getSpecific()) {
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                            break;
                        default:
                            result = false;
                    }
                } else if (deviceInfo.getGeneric() == 9 &&
                        deviceInfo.getSpecific() == 1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        realm.close();
        return result;
    }

    /**
     * Returns an empty string when the camera or room is missing, and the stored name as it is
     * otherwise, which can be null if the stored name is null.
     */
    public String getRoomNameByRoomId(int id, String camId) {
        Realm realm = Realm.getDefaultInstance();
        String result = "";
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null && cameraInfo.isValid()) {
            RoomInfo roomInfo = cameraInfo.realmGet$roomInfoList().where().equalTo("room_id", id).findFirst();
            if (roomInfo != null) {
                result = roomInfo.getRoom_name();
            }
        }
        realm.close();
        return result;
    }

    public String getSceneNameBySceneId(int id, String camId) {
        Realm realm = Realm.getDefaultInstance();
        String result = "";
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null && cameraInfo.isValid()) {
            SceneInfo sceneInfo = cameraInfo.realmGet$sceneInfoList().where().equalTo("sceneID", id).findFirst();
            if (sceneInfo != null) {
                result = sceneInfo.getSceneName();
            }
        }
        realm.close();
        return result;
    }

    /**
     * Converts the device before closing the Realm, because a managed DeviceInfo becomes invalid
     * once its Realm is closed; returns null when the camera or device is missing.
     */
    public ZwaveAllInfoData getDeviceInfoByDeviceId(int id, String camId) {
        Realm realm = Realm.getDefaultInstance();
        ZwaveAllInfoData result = null;
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null) {
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", id).findFirst();
            if (deviceInfo != null) {
                result = DeviceInfoConverter.SingleDeviceInfoConverter(deviceInfo);
            }
        }
        realm.close();
        return result;
    }

    /**
     * Returns an empty string when the camera or device is missing; the name string is read before
     * the Realm closes.
     */
    public String getDeviceNameByDeviceId(int id, String camId) {
        Realm realm = Realm.getDefaultInstance();
        String result = "";
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null && cameraInfo.isValid()) {
            DeviceInfo deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", id).findFirst();
            if (deviceInfo != null) {
                result = deviceInfo.getNode_name();
            }
        }
        realm.close();
        return result;
    }

    /**
     * Returns a live object from mRealm, so it can only be used on the thread that created the
     * ViewModel and only until onCleared closes that Realm; it returns null when no camera
     * matches.
     */
    public CameraInfo getCameraInfoByCamId(String camId) {
        return mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
    }

    /**
     * Compares the low 8 bits of each stored user code index with the query, so a stored index of
     * -2 matches 254; when several accounts match, the last one in the list wins, and the result
     * is its name in parentheses or an empty string.
     */
    public String convertManagementAccountByUserCodeIndex(String camId, int queryUserCodeIndex) {
        Realm realm = Realm.getDefaultInstance();
        String result = "";
        CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null) {
            int searchIndex = queryUserCodeIndex;
            for (UserAccountInfo userAccountInfo : cameraInfo.realmGet$userAccountList()) {
                int realmUserCodeIndex = userAccountInfo.getUser_code_index() & 0xFF;
                if (realmUserCodeIndex == searchIndex) {
                    result = "(" + userAccountInfo.getUserName() + ")";
                }
            }
        }
        realm.close();
        return result;
    }

    /**
     * Returns the function bits of the matching camera, or null when no camera with that id is
     * stored.
     */
    public byte[] getCameraInfoFunctionBit(String camId) {
        Realm realm = Realm.getDefaultInstance();
        byte[] result = null;
        if (realm.where(CameraInfo.class).equalTo("camId", camId).findFirst() != null) {
            result = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst().getFunction_bits();
        }
        realm.close();
        return result;
    }
}
