/*
 * Keeps a camera's house mode and its hotkey list in step between the camera, reached over a UDP
 * socket through GSScSenderObservable, and the selected camera stored in Realm. Requests run on
 * the io scheduler with a 20 second timeout. Replies are split into GSSc TLVs and, except for
 * hotkey actions, handled on the main thread, where the code writes Realm and sets
 * ObservableBoolean or SingleLiveEvent values for the UI. Credentials and the camera id come from
 * a CameraData snapshot read once in the constructor. Bulk fetches record every hotkey id they see
 * in hotkeyList and, on completion, delete stored hotkeys whose ids were not seen, so hotkeyList
 * is cleared before each fetch.
 */
package com.cydenex.mCamView2.hotkey;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.HouseModeApi.HouseModeRequestDataFactory;
import com.cydenex.hotkeyApi.HotKeyRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AuthorityUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.RealmUtils;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HouseModeWithHotkeyViewModel extends AndroidViewModel {
    private final String TAG = "HotkeyViewModel";
    /**
     * True from the moment changeHouseMode sends its request until the reply, an error or
     * completion clears it, so observers can show progress for the whole round trip.
     */
    public ObservableBoolean isHouseModeLoading = new ObservableBoolean(false);
    /**
     * Changes only through changeHouseModeStatus(int) or a reply the handlers treat as success, so
     * a failed or timed-out request leaves the previous mode in place.
     */
    private HouseMode currentHouseMode = HouseMode.NORMAL;

    /**
     * Flipped by enableEditMode; observers read it directly through data binding.
     */
    public ObservableBoolean isEditMode = new ObservableBoolean(false);
    /**
     * Carries the requested mode when a change starts; the stop event below carries the mode
     * actually in effect after the reply, which differs from the requested one on failure.
     */
    private SingleLiveEvent<HouseMode> houseModeAnimationStartEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HouseMode> houseModeAnimationStopEvent = new SingleLiveEvent<>();
    /**
     * Set only by onHouseModeResponse, when the camera reports fail reason 20 but the mode change
     * is still accepted as a success.
     */
    public SingleLiveEvent<CameraFailReasonParseData> controlHouseModeFailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyInfo> actionHotkeyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> getHotkeyFinish = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> addHotkeyEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyInfo> editHotkeyEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyInfo> editHotkeyDetailEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyInfo> addHotkeyFinishThenEditEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<HotkeyInfo> deleteHotkeyEvent = new SingleLiveEvent<>();
    /**
     * Reports SUCCESS or FAIL for each house mode request that gets a reply or an error.
     */
    private SingleLiveEvent<STATE> changeHouseModeStatus = new SingleLiveEvent<>();
    /**
     * Shared by hotkey creation, both name checks and reGetHotkeyData, so an observer must read
     * the value in the context of whichever call it made last.
     */
    public SingleLiveEvent<ADDSTATE> addHotkeyStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> editHotkeyFinish = new SingleLiveEvent<>();
    public SingleLiveEvent<STATE> deleteHotkeyStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> onChangePositionEvent = new SingleLiveEvent<>();
    /**
     * Live managed RealmList assigned by initHotkeysForRecycleView; getHotkeys, moveHotkeyList and
     * updateHotkeyOrder read it, so that call has to come first or they see null.
     */
    RealmList<HotkeyInfo> hotkeyInfoListForAdapter;
    /**
     * Opened in the constructor and closed in onCleared. Reply handlers move to the main thread
     * before touching it, because a Realm instance may only be used on the thread that opened it.
     */
    private Realm mRealm;
    /**
     * Snapshot of the selected camera taken at construction; only houseModeType is written back
     * later (by updateHouseMode), so the other fields keep their construction-time values.
     */
    private CameraData cd;
    /**
     * One socket shared by every request; reGetHotkeyData replaces it with a fresh one, and if
     * creation fails here it stays null.
     */
    private DatagramSocket socket;
    /**
     * Colour strings from the hotkey_default_color resource, used by getRandomColor.
     */
    private String[] defaultColorArray;
    /**
     * Ids of hotkeys seen during the current fetch; checkNotExistHotkey deletes any stored hotkey
     * whose id is missing from it.
     */
    private ArrayList<Integer> hotkeyList = new ArrayList<>();
    private Context mContext;

    /**
     * Must run where a Realm default instance is available and exactly one SelectCameraInfo
     * exists, otherwise getCurrentCameraDataFromRealm throws.
     */
    public HouseModeWithHotkeyViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();
        mRealm = Realm.getDefaultInstance();
        // Drops any SelectedHotkeyInfo rows left over from an earlier session, so a new screen
        // starts with nothing selected.
        mRealm.executeTransaction(realm -> realm.delete(SelectedHotkeyInfo.class));
        cd = getCurrentCameraDataFromRealm();
        defaultColorArray = mContext.getResources().getStringArray(R.array.hotkey_default_color);
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            Log.e(TAG, "init socket fail");
        }
        // The stored raw value is mapped back to the enum; for example houseModeType 4 gives AWAY,
        // and an unknown value such as 3 gives NORMAL.
        currentHouseMode =convertHouseModeToValue(cd.houseModeType);
        // Emits the stored mode as a stop event so observers start in the resting state for that
        // mode without playing a start animation.
        houseModeAnimationStopEvent.setValue(currentHouseMode);
    }

    /**
     * Updates only the in-memory mode from a raw value, for example 2 gives SLEEP, without sending
     * anything or writing Realm.
     */
    public void changeHouseModeStatus(int housemode){
        currentHouseMode=convertHouseModeToValue(housemode);
    }

    @Override
    protected void onCleared() {
        // Realm is closed before the socket; both were opened in the constructor and nothing in
        // this object uses them after clearing.
        mRealm.close();
        socket.close();
        super.onCleared();
    }

    public HouseMode getCurrentHouseMode() {
        return currentHouseMode;
    }

    public int getCurrentHouseModeValue() {
        // Returns the wire value of the current mode, for example SLEEP gives 2 and NORMAL gives
        // 0.
        return getHouseModeValue(currentHouseMode);
    }

    /**
     * Returns a live query over the selected camera's hotkey list, so the results track later
     * Realm writes to that list.
     */
    public RealmResults<HotkeyInfo> getTotalHotkey() {
        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        return (realmResults.getCameraInfo().realmGet$hotkeyList()).where().findAll();
    }

    public SingleLiveEvent<HouseMode> getHouseModeAnimationStartEvent() {
        return houseModeAnimationStartEvent;
    }

    public SingleLiveEvent<HouseMode> getHouseModeAnimationStopEvent() {
        return houseModeAnimationStopEvent;
    }

    public SingleLiveEvent<Void> getAddHotkeyEvent() {
        return addHotkeyEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getEditHotkeyEvent() {
        return editHotkeyEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getDeleteHotkeyEvent() {
        return deleteHotkeyEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getEditHotkeyDetailEvent() {
        return editHotkeyDetailEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getAddHotkeyFinishThenEditEvent() {
        return addHotkeyFinishThenEditEvent;
    }

    public SingleLiveEvent<HotkeyInfo> getActionHotkeyEvent() {
        return actionHotkeyEvent;
    }

    public SingleLiveEvent<STATE> getChangeHouseModeStatus() {
        return changeHouseModeStatus;
    }

    /**
     * Returns -1 when no camera is selected or it has no camera info, so callers can tell that
     * case apart from a real authority value.
     */
    public int getCurrentAuthority(){
        SelectCameraInfo selectCameraInfo = mRealm.where(SelectCameraInfo.class).findFirst();
        if(selectCameraInfo!=null&&selectCameraInfo.getCameraInfo()!=null){
            return selectCameraInfo.getCameraInfo().getCurrentAuthority();
        }else{
            return -1;
        }
    }

    /**
     * Requesting the mode already in effect returns at once, with no request, loading flag or
     * animation event.
     */
    public void changeHouseMode(HouseMode houseMode) {
        if (currentHouseMode == houseMode) {
            return;
        }
        // The loading flag and start animation are set before sending, so the UI reacts even if
        // the reply takes the full 20 seconds.
        isHouseModeLoading.set(true);
        houseModeAnimationStartEvent.setValue(houseMode);
        // The reply is parsed into a GSScMessage, split into its TLVs, and only those with type
        // byte 0x09 reach the subscriber on the main thread.
        GSScSenderObservable.create(socket,
                6037,
                HouseModeRequestDataFactory.setHouseMode(cd.camId, cd.save_account, cd.save_password, getHouseModeValue(houseMode)))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(tlv -> tlv.getType() == (byte) 0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                    ByteBuffer tlvBuffer = ByteBuffer.wrap(tlv.getBuffer());
                    // An empty 0x09 payload is ignored, leaving the loading flag set until the
                    // completion handler clears it.
                    if (tlvBuffer.hasRemaining()) {
                        byte contextVersion = tlvBuffer.get();
                        // A first payload byte of 0 means the camera accepted the change; any
                        // other value is reported as FAIL and currentHouseMode keeps the old mode.
                        if (contextVersion == 0) {
                            currentHouseMode = houseMode;
                            changeHouseModeStatus.setValue(STATE.SUCCESS);
                            Log.d(TAG, "changeHouseMode success.");
                        } else {
                            Log.e(TAG, "changeHouseMode fail.");
                            changeHouseModeStatus.setValue(STATE.FAIL);
                        }
                        isHouseModeLoading.set(false);
                        houseModeAnimationStopEvent.setValue(currentHouseMode);

                        // Writes currentHouseMode back to the snapshot and Realm; after a failure
                        // that is the old mode, so the stored value stays the last confirmed one.
                        updateHouseMode(currentHouseMode);
                    }
                }, throwable -> {
                    // Reached on a socket error or after the 20 second timeout; the stop event
                    // carries the unchanged mode so the UI returns to it.
                    Log.e(TAG, "changeHouseMode: fail");
                    isHouseModeLoading.set(false);
                    houseModeAnimationStopEvent.setValue(currentHouseMode);
                    changeHouseModeStatus.setValue(STATE.FAIL);
                }, () -> {
                    // Clears loading even when no 0x09 TLV arrived, so the spinner cannot stay on
                    // after a reply with no status.
                    isHouseModeLoading.set(false);
                    Log.d(TAG, "changeHouseMode: onConplete");
                });
    }

    /**
     * Sends one request on its own blocking socket with a 19 second receive timeout to port 6037
     * on the local host, and emits the whole 1024-byte receive buffer as a single item.
     */
    private void sendHouseModeRequest(HouseMode houseMode, ObservableEmitter<Object> observableEmitter) throws Exception {
        try {
            DatagramSocket ds = new DatagramSocket();
            ds.setSoTimeout(19000);
            byte[] houseModeRequestData = HouseModeRequestDataFactory.setHouseMode(cd.camId, cd.save_account, cd.save_password, getHouseModeValue(houseMode));
            DatagramPacket send = new DatagramPacket(houseModeRequestData, houseModeRequestData.length, InetAddress.getLocalHost(), 6037);
            ds.send(send);
            byte buf[] = new byte[1024];
            DatagramPacket recv = new DatagramPacket(buf, buf.length);
            ds.receive(recv);
            observableEmitter.onNext(buf);
            ds.close();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Completion is signalled on every path, whether or not a reply was emitted.
            observableEmitter.onComplete();
        }
    }

    /**
     * A responseCode of 0 is success; a reply with fail reason 20 also counts as success but
     * additionally hands the parsed data to controlHouseModeFailEvent; anything else is FAIL and
     * keeps the old mode.
     */
    private void onHouseModeResponse(HouseMode houseMode, Object o) throws Exception {
        CameraFailReasonParseData data = new CameraFailReasonParseData((byte[]) o);
        if (data.responseCode == 0) {
            currentHouseMode = houseMode;
            changeHouseModeStatus.setValue(STATE.SUCCESS);
        } else if (data.hasFailCode && data.failReason == 20) {
            currentHouseMode = houseMode;
            changeHouseModeStatus.setValue(STATE.SUCCESS);
            controlHouseModeFailEvent.setValue(data);
        } else {
            changeHouseModeStatus.setValue(STATE.FAIL);
        }
        // Whatever the outcome, loading is cleared and the stop event and stored mode are
        // refreshed from currentHouseMode, as in the inline handler of changeHouseMode.
        isHouseModeLoading.set(false);
        houseModeAnimationStopEvent.setValue(currentHouseMode);
        updateHouseMode(currentHouseMode);
    }

    /**
     * Error path matching the inline error lambda in changeHouseMode: mode unchanged, loading off,
     * FAIL reported.
     */
    private void onHouseModeError(Throwable throwable) throws Exception {
        Log.e(TAG, "changeHouseMode: fail");
        isHouseModeLoading.set(false);
        houseModeAnimationStopEvent.setValue(currentHouseMode);
        changeHouseModeStatus.setValue(STATE.FAIL);
    }

    /**
     * Clears loading at completion for the case where no reply item was handled.
     */
    private void onHouseModeComplete() throws Exception {
        isHouseModeLoading.set(false);
        Log.d(TAG, "changeHouseMode: onConplete");
    }

    /**
     * Keeps cd and the Realm camera info in step; for example AWAY stores 4 in both.
     */
    private void updateHouseMode(HouseMode houseMode) {
        cd.houseModeType = getHouseModeValue(houseMode);
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
            (realmResults.getCameraInfo()).setHouseModeType(getHouseModeValue(houseMode));
        });
    }

    /**
     * OR-ing the bit makes the call idempotent: push_event 0x003 becomes 0x103, and 0x103 stays
     * 0x103.
     */
    public void updateHouseModePushEvent(){
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Throwing inside executeTransaction makes Realm cancel the transaction and
                // rethrow, so nothing is written unless exactly one SelectCameraInfo exists.
                RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
                if (results.isEmpty()) {
                    throw new RuntimeException("SelectedCameraInfo size = 0");
                } else if (results.size() > 1) {
                    throw new RuntimeException("SelectedCameraInfo size > 1");
                } else {
                    SelectCameraInfo scInfo = results.first();
                    // 0x100: house mode push event bit
                    int variable = scInfo.getCameraInfo().getPush_event()|0x100;
                    (scInfo.getCameraInfo()).setPush_event(variable);
                }
            }
        });
    }

    /**
     * The wire values are single bits 1, 2 and 4; NORMAL falls to the default and is sent as 0.
     */
    public int getHouseModeValue(HouseMode houseMode) {
        switch (houseMode) {
            case HOME:
                return 1;
            case SLEEP:
                return 2;
            case AWAY:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Inverse of getHouseModeValue; any value other than 1, 2 or 4, including 0 or a combined
     * value such as 3, maps to NORMAL.
     */
    public HouseMode convertHouseModeToValue(int houseMode) {
        if (houseMode == 1) {
            return HouseMode.HOME;
        } else if (houseMode == 4) {
            return HouseMode.AWAY;
        } else if (houseMode == 2) {
            return HouseMode.SLEEP;
        } else {
            return HouseMode.NORMAL;
        }
    }


    /**
     * Toggles edit mode either way and fires editHotkeyFinish in both directions, so observers
     * refresh on entering as well as leaving edit mode.
     */
    public void enableEditMode() {
        if (isEditMode.get()) {
            isEditMode.set(false);
        } else {
            isEditMode.set(true);
        }
        editHotkeyFinish.call();
    }

    /**
     * Sends only the name to the camera, keeps TLVs of type 0xF9, expands each one as a
     * version-two TLVArray, and stores every nested entry of type 0xE2 with the colour chosen
     * locally.
     */
    public void createHotkey(String name, int color) {
        GSScSenderObservable.create(socket,
                6037,
                HotKeyRequestDataFactory.addHotKey(cd.camId, cd.save_account, cd.save_password, name))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(gsScTlv -> gsScTlv.getType() == 0xF9)
                .map(hotkeyTlv -> new TLVArray(hotkeyTlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .filter(tlv -> tlv.getType() == 0xE2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                            addHotKeyToRealm(tlv.getBuffer(),color);
                        },
                        throwable -> {
                            addHotkeyStatus.setValue(ADDSTATE.FAIL);
                            Log.e(TAG, throwable.toString());
                        },
                        () -> Log.d(TAG, "onSccuess"));
    }

    /**
     * Only the name goes to the camera; the colour is applied locally once the camera accepts the
     * rename.
     */
    public void editHotkey(int hotkeyID, String name, int color) {
        GSScSenderObservable.create(socket,
                6037,
                HotKeyRequestDataFactory.editHotKeyName(cd.camId, cd.save_account, cd.save_password, hotkeyID, name))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(gsScTlv -> gsScTlv.getType() == (byte) 0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                            ByteBuffer tlvBuffer = ByteBuffer.wrap(tlv.getBuffer());
                            if (tlvBuffer.hasRemaining()) {
                                // A first payload byte of 0 means accepted; any other value leaves
                                // Realm untouched.
                                if (tlvBuffer.get() == (byte) 0x00) {
                                    editHotkeyName(hotkeyID,name,color);
                                    Log.d(TAG, "Edit HotKey Name success.");
                                } else {
                                    Log.e(TAG, "Edit HotKey Name fail.");
                                }
                            }
                        },
                        throwable -> Log.e(TAG, throwable.toString()),
                        () -> {
                            // Fires on completion whether or not the rename was accepted, but not
                            // on error or timeout.
                            editHotkeyFinish.call();
                            Log.d(TAG, "onSccuess");
                        });
    }

    /**
     * RealmResults.first() throws on an empty result, so the hotkey id has to exist in the
     * selected camera's list.
     */
    private void editHotkeyName(int hotkeyID, String name, int color) {
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
            RealmResults<HotkeyInfo> results = (realmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyID", hotkeyID).findAll();
            RealmUtils.checkSingleResult(results, "[HouseModeWithHotkeyViewModel] editHotkey: Result > 1 by hotkey id " + hotkeyID);
            HotkeyInfo first = results.first();
            first.setHotkeyName(name);
            first.setBackgroundColor(color);
        });
    }

    /**
     * Removes the hotkey locally only after the camera confirms with a first payload byte of 0, so
     * a rejected or timed-out delete keeps it.
     */
    public void deleteHotKeyItem(int hotkeyID) {
        GSScSenderObservable.create(socket,
                6037,
                HotKeyRequestDataFactory.removeHotKey(cd.camId, cd.save_account, cd.save_password, hotkeyID))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(gsScTlv -> gsScTlv.getType() == (byte) 0x09)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                            ByteBuffer tlvBuffer = ByteBuffer.wrap(tlv.getBuffer());
                            if (tlvBuffer.hasRemaining()) {
                                if (tlvBuffer.get() == (byte) 0x00) {
                                    mRealm.executeTransaction(realm -> {
                                        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
                                        RealmResults<HotkeyInfo> results = (realmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyID", hotkeyID).findAll();
                                        RealmUtils.checkSingleResult(results, "[HouseModeWithHotkeyViewModel] deleteHotKeyItem: Result > 1 by hotkey id " + hotkeyID);
                                        HotkeyInfo first = results.first();
                                        first.deleteFromRealm();
                                        // The status is set inside the transaction, so observers
                                        // are notified before the commit finishes.
                                        deleteHotkeyStatus.setValue(STATE.SUCCESS);
                                    });
                                    Log.d(TAG, "remove hotkey success.");
                                } else {
                                    deleteHotkeyStatus.setValue(STATE.FAIL);
                                    Log.e(TAG, "remove hotkey fail.");
                                }
                            }
                        },
                        throwable -> {
                            deleteHotkeyStatus.setValue(STATE.FAIL);
                            Log.e(TAG, throwable.toString());
                        },
                        () -> Log.d(TAG, "onSccuess"));
    }

    /**
     * On cameras that support the hotkey sequencer, a hotkey with a non-zero added_function value
     * gets a stop request instead of an action request; other cameras always get the action
     * request. Replies are not read and errors are only logged.
     */
    public void actionHotkey(HotkeyInfo hotkeyInfo) {
        int hotkeyID = hotkeyInfo.getHotkeyID();
        if (CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
            if (hotkeyInfo.getAdded_function() == 0) {
                GSScSenderObservable.create(socket,
                        6037,
                        HotKeyRequestDataFactory.actionHotKey(cd.camId, cd.save_account, cd.save_password, hotkeyID),
                        false)
                        .subscribeOn(Schedulers.io())
                        .timeout(20L, TimeUnit.SECONDS)
                        .subscribe(gsScMessage -> {
                                },
                                throwable -> Log.e(TAG, throwable.toString()),
                                () -> Log.d(TAG, "action onSccuess"));
            } else {
                GSScSenderObservable.create(socket,
                        6037,
                        HotKeyRequestDataFactory.stopDoingHotKey(cd.camId, cd.save_account, cd.save_password, hotkeyID),
                        false)
                        .subscribeOn(Schedulers.io())
                        .timeout(20L, TimeUnit.SECONDS)
                        .subscribe(gsScMessage -> {
                                },
                                throwable -> Log.e(TAG, throwable.toString()),
                                () -> Log.d(TAG, "action onSccuess"));
            }
        } else {
            GSScSenderObservable.create(socket,
                    6037,
                    HotKeyRequestDataFactory.actionHotKey(cd.camId, cd.save_account, cd.save_password, hotkeyID),
                    false)
                    .subscribeOn(Schedulers.io())
                    .timeout(20L, TimeUnit.SECONDS)
                    .subscribe(gsScMessage -> {
                            },
                            throwable -> Log.e(TAG, throwable.toString()),
                            () -> Log.d(TAG, "action onSccuess"));
        }
    }


    /**
     * Picks a random entry of the resource colour array and parses it with Color.parseColor; if
     * the array is null it falls back to a fully opaque random RGB colour.
     */
    public int getRandomColor() {
        Random random = new Random();
        if (defaultColorArray == null) {
            return Color.argb(255,
                    random.nextInt(256),
                    random.nextInt(256),
                    random.nextInt(256));
        } else {
            String randomColor = defaultColorArray[random.nextInt(defaultColorArray.length)];
            return Color.parseColor(randomColor);
        }
    }

    public void addHotKeyItem() {
        addHotkeyEvent.call();
    }

    /**
     * The request is started before the event fires, so observers react without waiting for the
     * camera.
     */
    public void doActionHotkeyEvent(HotkeyInfo hotkeyInfo) {
        actionHotkey(hotkeyInfo);
        actionHotkeyEvent.setValue(hotkeyInfo);
    }

    /**
     * Flips bit 0 of added_function and keeps the other bits, for example 0x03 becomes 0x02 and
     * 0x02 becomes 0x03.
     */
    private void changeHotkeyStatus(HotkeyInfo hotkeyInfo) {
        mRealm.executeTransaction(realm -> {
            if ((hotkeyInfo.getAdded_function() & 0x01) == 0x01) {
                hotkeyInfo.setAdded_function((byte) (hotkeyInfo.getAdded_function() & 0xFE));
            } else if ((hotkeyInfo.getAdded_function() & 0x01) == 0x00) {
                hotkeyInfo.setAdded_function((byte) (hotkeyInfo.getAdded_function() | 0x01));
            }
        });
    }

    public void doEditHotkeyEvent(HotkeyInfo hotkeyInfo) {
        editHotkeyEvent.setValue(hotkeyInfo);
    }

    public void editHotkeyDetail(HotkeyInfo hotkeyInfo) {
        editHotkeyDetailEvent.setValue(hotkeyInfo);
    }

    public void deleteHotkey(HotkeyInfo hotkeyInfo) {
        deleteHotkeyEvent.setValue(hotkeyInfo);
    }

    /**
     * Function:hotkey Recycler view使用
     */
    public void initHotkeysForRecycleView() {
        // Binds the adapter list to the managed RealmList itself, so later Realm writes such as
        // reordering or deletion show up in it directly.
        SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        hotkeyInfoListForAdapter = realmResults.getCameraInfo().realmGet$hotkeyList();
    }

    public RealmList<HotkeyInfo> getHotkeys() {
        return hotkeyInfoListForAdapter;
    }

    /**
     * Moves one item inside a write transaction; for example [A, B, C] with source 0 and target 2
     * gives [B, C] after the remove, then [B, C, A]. Stored order fields are not touched until
     * updateHotkeyOrder runs.
     */
    public void moveHotkeyList(int srcPosition, int targetPosition) {
        mRealm.executeTransaction(realm -> {
            HotkeyInfo hotky = hotkeyInfoListForAdapter.remove(srcPosition);
            hotkeyInfoListForAdapter.add(targetPosition, hotky);
        });
        onChangePositionEvent.call();
    }

    /**
     * Throws unless exactly one SelectCameraInfo exists, then converts its camera info into a
     * CameraData snapshot.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else {
            SelectCameraInfo first = results.first();
            return CameraInfoConverter.convertToCameraData(first.getCameraInfo());
        }
    }

    /**
     * True when the camera lacks user management, or the current user has admin or setting
     * authority; otherwise false.
     */
    public boolean checkSupportManagementAndCanSet() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        } else {
            SelectCameraInfo first = results.first();
            int currentAuthority = first.getCameraInfo().getCurrentAuthority();
            return !CameraUtils.isSupportUserManagement(first.getCameraInfo().getFunction_bits())
                    || AuthorityUtils.hasAdminAuthority(currentAuthority)
                    || AuthorityUtils.hasSettingAuthority(currentAuthority);
        }
    }

    /**
     * Hotkeys and scenes are counted together, for example 3 hotkeys and 2 scenes give 5.
     */
    public int getTotalHotkeyAndSceneNum() {
        SelectCameraInfo hotkeyRealmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<HotkeyInfo> hotkeyResults = (hotkeyRealmResults.getCameraInfo().realmGet$hotkeyList()).where().findAll();
        SelectCameraInfo sceneRealmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<?> sceneResults = (sceneRealmResults.getCameraInfo().realmGet$sceneInfoList()).where().findAll();
        return hotkeyResults.size() + sceneResults.size();
    }


    /**
     * Adds one new SelectedHotkeyInfo per call without removing earlier ones; deSelectHotkeyInfo
     * and the constructor are the places that clear them.
     */
    public void selectHotkeyInfo(int hotkeyID) {
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
            RealmResults<HotkeyInfo> results = (realmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyID", hotkeyID).findAll();
            RealmUtils.checkSingleResult(results, "[HouseModeWithHotkeyViewModel] selectHotkeyInfo: Result > 1 by hotkey id " + hotkeyID);
            SelectedHotkeyInfo info = mRealm.createObject(SelectedHotkeyInfo.class);
            info.setSelectedHotkeyInfo(results.first());
        });
    }

    public void deSelectHotkeyInfo() {
        mRealm.executeTransaction(realm -> realm.delete(SelectedHotkeyInfo.class));
    }

    /**
     * Requires exactly one PageSetting; otherwise the throw cancels the transaction and propagates
     * to the caller.
     */
    public void setSceneThenPageSouse2Hotkey(boolean fromHotkey) {
        mRealm.executeTransaction(realm -> {
            RealmResults<PageSetting> results = mRealm.where(PageSetting.class).findAll();
            if (results.isEmpty()) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
            } else if (results.size() > 1) {
                throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
            } else {
                if (fromHotkey) {
                    results.first().setSceneThenPageSouse(PageSetting.SceneThenPageSource.FROM_HOTKEY);
                } else {
                    results.first().setSceneThenPageSouse(PageSetting.SceneThenPageSource.FROM_SCENE);
                }
            }
        });
    }

    /**
     * Writes each item's current list position into its order field, for example [B, C, A] gives B
     * 0, C 1, A 2, so a move should be followed by this call to persist it.
     */
    public void updateHotkeyOrder() {
        mRealm.executeTransaction(transaction -> {
            for (int i = 0; i < hotkeyInfoListForAdapter.size(); i++) {
                hotkeyInfoListForAdapter.get(i).setOrder(i);
            }
        });
    }

    /**
     * Used by bulk fetches: an existing hotkey with the same id is updated in place, keeping its
     * colour and list position, while a new one gets a random colour and is appended; both record
     * the id for pruning.
     */
    private void addHotKeyToRealm(byte[] hotKey) {
        mRealm.executeTransaction(realm -> {
            HotkeyInfo hotkeyInfo = new HotkeyInfo(hotKey);
            {
                SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
                RealmResults<HotkeyInfo> results = (realmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyID", hotkeyInfo.getHotkeyID()).findAll();
                if (results.size() > 0) {
                    HotkeyInfo hotkeyInfoInRealm = results.first();
                    hotkeyInfoInRealm.setHotkeyName(hotkeyInfo.getHotkeyName());
                    hotkeyInfoInRealm.setAction_count(hotkeyInfo.getAction_count());
                    hotkeyInfoInRealm.setDisabled(hotkeyInfo.getDisabled());
                    hotkeyInfoInRealm.setAdded_function(hotkeyInfo.getAdded_function());
                    // Old action objects are deleted from Realm before the list is cleared, so
                    // they are not left behind without an owner; the parsed actions are then added
                    // in their place.
                    hotkeyInfoInRealm.realmGet$actionList().deleteAllFromRealm();
                    hotkeyInfoInRealm.realmGet$actionList().clear();
                    hotkeyInfoInRealm.realmGet$actionList().addAll(hotkeyInfo.realmGet$actionList());
                    hotkeyInfoInRealm.setEnd_time(hotkeyInfo.getEnd_time());
                    hotkeyInfoInRealm.setStart_time(hotkeyInfo.getStart_time());
                    hotkeyInfoInRealm.setHouseMode(hotkeyInfo.getHouseMode());
                    hotkeyInfoInRealm.setReserved(hotkeyInfo.getReserved());
                    hotkeyInfoInRealm.setEvent_count(hotkeyInfo.getEvent_count());
                    hotkeyInfoInRealm.setSchedule_method(hotkeyInfo.getSchedule_method());
                    hotkeyInfoInRealm.setTime_weekday_flag(hotkeyInfo.getTime_weekday_flag());
                    hotkeyInfoInRealm.setTriggerStatus(hotkeyInfo.getTriggerStatus());
                    hotkeyList.add(hotkeyInfoInRealm.getHotkeyID());
                } else {
                    hotkeyInfo.setBackgroundColor(getRandomColor());
                    // Adding the unmanaged object to the managed list copies it into Realm inside
                    // this transaction.
                    SelectCameraInfo realmHotkey = mRealm.where(SelectCameraInfo.class).findFirst();
                    realmHotkey.getCameraInfo().realmGet$hotkeyList().add(hotkeyInfo);
                    hotkeyList.add(hotkeyInfo.getHotkeyID());
                }
            }
        });
    }

    /**
     * Deletes stored hotkeys whose ids this fetch did not record; for example stored ids 1, 2 and
     * 3 with fetched ids 1 and 3 delete 2. A fetch that completes with no hotkeys deletes them
     * all.
     */
    private void checkNotExistHotkey() {
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo realmResults = mRealm.where(SelectCameraInfo.class).findFirst();
            List<HotkeyInfo> infos = realmResults.getCameraInfo().realmGet$hotkeyList();
            // Iterates over a copy because deleteFromRealm also removes the object from the live
            // list, which would otherwise shift under the loop.
            List<HotkeyInfo> copyInfos = new ArrayList<>(infos);
            for (HotkeyInfo info : copyInfos) {
                boolean isDelete = true;
                for (int savedHotkey : hotkeyList) {
                    if (savedHotkey == info.getHotkeyID()) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    info.deleteFromRealm();
                }
            }
        });
    }

    /**
     * Returns true and sets a status when the name is taken; scenes are checked first, so a name
     * used by both a scene and a hotkey reports SAMESCENE.
     */
    public boolean checkSceneHotkeyName(String NewName) {
        SelectCameraInfo realmScenes = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<?> scenes = (realmScenes.getCameraInfo().realmGet$sceneInfoList()).where().equalTo("sceneName", NewName).findAll();
        if (scenes.size() > 0) {
            addHotkeyStatus.setValue(ADDSTATE.SAMESCENE);
            return true;
        }
        SelectCameraInfo hotkeyRealmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<HotkeyInfo> hotkeys = (hotkeyRealmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyName", NewName).findAll();
        if (hotkeys.size() > 0) {
            addHotkeyStatus.setValue(ADDSTATE.SAMEHOTKEY);
            return true;
        }
        return false;
    }

    /**
     * Hotkeys named oldName are left out of the hotkey check, so keeping the same name while
     * editing is not a conflict, while a scene with that name still is.
     */
    public boolean checkSceneHotkeyNameForEdit(String oldName,String newName) {
        SelectCameraInfo realmScenes = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<?> scenes = (realmScenes.getCameraInfo().realmGet$sceneInfoList()).where().equalTo("sceneName", newName).findAll();
        if (scenes.size() > 0) {
            addHotkeyStatus.setValue(ADDSTATE.SAMESCENE);
            return true;
        }
        SelectCameraInfo hotkeyRealmResults = mRealm.where(SelectCameraInfo.class).findFirst();
        RealmResults<HotkeyInfo> hotkeys =( hotkeyRealmResults.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyName", newName).notEqualTo("hotkeyName",oldName).findAll();
        if (hotkeys.size() > 0) {
            addHotkeyStatus.setValue(ADDSTATE.SAMEHOTKEY);
            return true;
        }
        return false;
    }

    /**
     * Used after a single create: a hotkey with an already-stored id is reported as SAMEHOTKEY and
     * not added; otherwise it is appended, its id recorded and SUCCESS set.
     */
    private void addHotKeyToRealm(byte[] hotKey, int color) {
        HotkeyInfo hotkeyInfo = new HotkeyInfo(hotKey);
        hotkeyInfo.setBackgroundColor(color);
        mRealm.executeTransaction(realm -> {
            SelectCameraInfo results = mRealm.where(SelectCameraInfo.class).findFirst();
            RealmResults<HotkeyInfo> result = ((results.getCameraInfo().realmGet$hotkeyList()).where().equalTo("hotkeyID", hotkeyInfo.getHotkeyID()).findAll());
            if (result.size() > 0) {
                addHotkeyStatus.setValue(ADDSTATE.SAMEHOTKEY);
            } else {
                SelectCameraInfo realmHotkey = mRealm.where(SelectCameraInfo.class).findFirst();
                realmHotkey.getCameraInfo().realmGet$hotkeyList().add(hotkeyInfo);
                hotkeyList.add(hotkeyInfo.getHotkeyID());
                addHotkeyStatus.setValue(ADDSTATE.SUCCESS);
            }
        });
        // setValue ran synchronously inside the transaction on this thread, so getValue here
        // returns the status just set; the event carries the unmanaged object built above.
        if (addHotkeyStatus.getValue() == ADDSTATE.SUCCESS) {
            addHotkeyFinishThenEditEvent.setValue(hotkeyInfo);
        }
    }


    /**
     * Refreshes the full hotkey list: every nested entry of each 0xF9 TLV is merged into Realm,
     * and on completion stale hotkeys are pruned before getHotkeyFinish fires.
     */
    public void initHotkeyData() {
        hotkeyList.clear();
        GSScSenderObservable.create(socket,
                6037,
                HotKeyRequestDataFactory.getHotKeyAllInfo(cd.camId, cd.save_account, cd.save_password))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(gsScTlv -> gsScTlv.getType() == 0xF9)
                .map(hotkeyTlv -> new TLVArray(hotkeyTlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                            addHotKeyToRealm(tlv.getBuffer());
                        },
                        throwable -> {
                            getHotkeyFinish.call();
                            Log.e(TAG, throwable.toString());
                        },
                        () -> {
                            checkNotExistHotkey();
                            getHotkeyFinish.call();
                            Log.d(TAG, "onSccuess");
                        });
    }

    /**
     * Same fetch as initHotkeyData, but on a freshly created socket, and it reports through
     * addHotkeyStatus as FAIL or REGET_SUCCESS instead of getHotkeyFinish.
     */
    public void reGetHotkeyData() {
        hotkeyList.clear();
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        GSScSenderObservable.create(socket,
                6037,
                HotKeyRequestDataFactory.getHotKeyAllInfo(cd.camId, cd.save_account, cd.save_password))
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(GSScMessage::new)
                .flatMap(gsScMessage -> Observable.fromIterable(gsScMessage.getTlvs()))
                .filter(gsScTlv -> gsScTlv.getType() == 0xF9)
                .map(hotkeyTlv -> new TLVArray(hotkeyTlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tlv -> {
                            addHotKeyToRealm(tlv.getBuffer());
                        },
                        throwable -> {
                            addHotkeyStatus.setValue(ADDSTATE.FAIL);
                            Log.e(TAG, throwable.toString());
                        },
                        () -> {
                            checkNotExistHotkey();
                            addHotkeyStatus.setValue(ADDSTATE.REGET_SUCCESS);
                            Log.d(TAG, "reGetHotkeyData onSccuess");
                        });
    }

    /**
     * Result of a house mode change or a hotkey delete.
     */
    public enum STATE {
        SUCCESS,
        FAIL
    }

    /**
     * Outcomes reported on addHotkeyStatus: SUCCESS from a single add, REGET_SUCCESS from
     * reGetHotkeyData, SAMESCENE and SAMEHOTKEY from name or id conflicts, and FAIL from request
     * errors.
     */
    public enum ADDSTATE {
        SUCCESS,
        REGET_SUCCESS,
        SAMESCENE,
        SAMEHOTKEY,
        FAIL
    }
}
