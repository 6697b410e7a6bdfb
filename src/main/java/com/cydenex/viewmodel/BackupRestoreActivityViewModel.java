/*
 * Drives a backup and restore screen by sending requests to a local service on UDP port 6037 over
 * one shared DatagramSocket. The requests cover an immediate backup, a restore, a progress poll,
 * and reading or writing an auto-backup flag. The constructor first loads the single selected
 * camera record from Realm for its id and credentials, then opens the socket, then reads the
 * current flag, so status starts at LOADING and moves to NORMAL or ERROR. Each request runs on the
 * io scheduler with a 20-second timeout and reports on the main thread through SingleLiveEvents
 * and ObservableBooleans. onCleared closes both Realm and the socket.
 */
package com.cydenex.viewmodel;

import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.cydenex.BackupRestoreApi.BackupRestoreRequestDataFactory;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.SingleLiveEvent;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class BackupRestoreActivityViewModel extends ViewModel {
    private static final String TAG = "BackupRestoreViewModel";
    /**
     * Values pushed through statusEvent: LOADING while a status read or write is pending, NORMAL
     * once the flag has been read, ERROR on any failed or timed-out request or a rejected write,
     * and UPDATE_SUCESS after an accepted write.
     */
    public enum STATUS{
        NORMAL,
        LOADING,
        ERROR,
        UPDATE_SUCESS
    }
    /**
     * Tells progressEvent which operation the service accepted, so the screen can start polling
     * progress for it.
     */
    public enum TASK {
        BACKUP,
        RESTORE
    }

    private STATUS currentStatus = STATUS.NORMAL;
    private SingleLiveEvent<STATUS> statusEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<TASK> progressEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<CameraFailReasonParseData> failedWithReasonEvent = new SingleLiveEvent<>();
    /**
     * Carries the integer read from each 0x104 entry of a progress reply.
     */
    private SingleLiveEvent<Integer> updateProgressEvent = new SingleLiveEvent<>();
    /**
     * Fired only through callShowRestoreEvent and carries no value.
     */
    private SingleLiveEvent<Void> showRestoreEvent = new SingleLiveEvent<>();
    /**
     * Set to true whenever the toggle changes and never reset in this class.
     */
    private ObservableBoolean updateable = new ObservableBoolean(false);
    /**
     * Holds the local copy of the auto-backup flag. It is written by the toggle, by a successful
     * read in getBackupStatus and by an accepted write in setBackupStatus.
     */
    private ObservableBoolean autoBackupStatus = new ObservableBoolean(false);

    public SingleLiveEvent<STATUS> getStatusEvent() {
        return statusEvent;
    }

    public SingleLiveEvent<TASK> getProgressEvent() {
        return progressEvent;
    }

    public SingleLiveEvent<CameraFailReasonParseData> getFailedWithReasonEvent() {
        return failedWithReasonEvent;
    }

    public SingleLiveEvent<Integer> getUpdateProgressEvent() {
        return updateProgressEvent;
    }

    public SingleLiveEvent<Void> getShowRestoreEvent() { return showRestoreEvent; }

    public void callShowRestoreEvent() {
        showRestoreEvent.call();
    }

    public ObservableBoolean getUpdateable() { return updateable; }

    public ObservableBoolean getAutoBackupStatus(){ return autoBackupStatus; }

    /**
     * One socket serves every request in this class; it is created in the constructor and closed
     * in onCleared.
     */
    private DatagramSocket sock;
    private boolean isGettingProgress = false;
    private String camId;
    private String adminAccount;
    private String adminPw;
    private CameraInfo cameraInfo;
    private Realm mRealm;
    /**
     * The order matters: initCameraData must run before getBackupStatus because that call reads
     * cameraInfo, and initSocket must run before any request uses sock.
     */
    public BackupRestoreActivityViewModel(){
        statusEvent.setValue(STATUS.LOADING);
        initCameraData();
        initSocket();
        getBackupStatus();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
        closeSocket();
    }

    private void closeSocket(){
        // The guard skips close when the socket is already closed.
        if(!sock.isClosed())
            sock.close();
    }

    /**
     * Exactly one SelectCameraInfo row must exist; zero rows or more than one throw a
     * RuntimeException, which aborts construction of the ViewModel.
     */
    private void initCameraData(){
        mRealm = Realm.getDefaultInstance();
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if(results.size() > 1 || results.isEmpty()){
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        cameraInfo = results.first().getCameraInfo();

        camId = cameraInfo.getCamId();
        adminAccount = cameraInfo.getSave_account();
        adminPw = cameraInfo.getSave_password();
    }

    private void initSocket(){
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            Log.e(TAG, "create socket failed");
        }
    }

    public CameraInfo getCurrentCameraInfo() {
        return cameraInfo;
    }

    /**
     * Sends the toggle's current state as an integer, so a checked toggle sends 1 and an unchecked
     * one sends 0; the result arrives later on statusEvent.
     */
    public void doUpdate(){
        statusEvent.setValue(STATUS.LOADING);
        setBackupStatus(autoBackupStatus.get() ? 1 : 0);
    }

    /**
     * The reply is parsed as a CameraFailReasonParseData. A responseCode of 0 fires progressEvent
     * with BACKUP, and any other code hands the parsed reason to failedWithReasonEvent. A timeout
     * or transport error sets ERROR instead.
     */
    public void doBackupNow(){
        GSScSenderObservable.create(sock, 6037,
                BackupRestoreRequestDataFactory.getBackupNowReqData(camId, adminAccount, adminPw))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bytes -> {
                            CameraFailReasonParseData parseData =
                                    new CameraFailReasonParseData(bytes);
                            if(parseData.responseCode == 0)
                                progressEvent.setValue(TASK.BACKUP);
                            else
                                failedWithReasonEvent.setValue(parseData);
                        },
                        throwable -> {
                            statusEvent.setValue(STATUS.ERROR);
                            Log.i("RobinDebug", "BackupNow: " + throwable.toString());
                        },
                        () -> Log.i("RobinDebug", "BackupNow: complete")
                );
    }

    /**
     * Follows the same accept-or-reason flow as doBackupNow, but reports RESTORE and passes the
     * file, key and option strings into the request. Credentials are read from cameraInfo here
     * rather than from the cached fields.
     */
    public void doRestore(String restoreFile, String encKey, String restoreOption) {
        GSScSenderObservable.create(sock, 6037,
            BackupRestoreRequestDataFactory.getRestoreReqData(
                    cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(),
                    restoreFile, encKey, restoreOption
            ))
            .subscribeOn(Schedulers.io())
            .timeout(20, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                b -> {
                    CameraFailReasonParseData parseData =
                            new CameraFailReasonParseData(b);
                    if(parseData.responseCode == 0)
                        progressEvent.setValue(TASK.RESTORE);
                    else
                        failedWithReasonEvent.setValue(parseData);
                },
                throwable -> {
                    statusEvent.setValue(STATUS.ERROR);
                    Log.i("RobinDebug", "doRestore: " + throwable.toString());
                },
                () -> Log.i("RobinDebug", "doRestore: complete")
            );
    }

    public boolean isGettingProgress(){
        return this.isGettingProgress;
    }

    /**
     * The reply is decoded as a GSScMessage and only its 0xf9 entries are kept. Each of their
     * payloads is parsed as a version-two TLVArray and flattened, so every nested entry reaches
     * the subscriber one at a time. Only 0x104 entries are used.
     */
    public void getProgressValue(){
        // This flag is reset when the request completes or fails.
        this.isGettingProgress = true;
        GSScSenderObservable.create(sock, 6037,
                BackupRestoreRequestDataFactory.getProgressReqData(camId, adminAccount, adminPw))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(msg -> Observable.fromIterable(msg.getTlvs()))
                .filter(tlv -> tlv.getType() == 0xf9)
                .map(tlv -> new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tlv -> {
                            if(tlv.getType() == 0x104){
                                    // ByteBuffer reads big-endian by default, so payload bytes 00
                                    // 00 00 2A give 42. A payload shorter than four bytes throws
                                    // here, and RxJava routes that to the error handler, which
                                    // sets ERROR.
                                    int progressValue = ByteBuffer.wrap(tlv.getBuffer()).getInt();
                                    updateProgressEvent.setValue(progressValue);
                                Log.i("RobinDebug", "backup progress value:" + progressValue);
                            }
                        },
                        throwable -> {
                            isGettingProgress = false;
                            statusEvent.setValue(STATUS.ERROR);
                            Log.i("RobinDebug", "getProgressValue: " + throwable.toString());
                        },
                        ()->{
                            // On success this is cleared only after the whole reply has been handled.
                            isGettingProgress = false;
                            Log.i("RobinDebug", "getProgressValue: complete");
                        }
                );
    }

    /**
     * The view must be a ToggleButton or the cast throws. This only changes local state; doUpdate
     * is what sends the value.
     */
    public void changeAutoBackupStatus(View view){
        ToggleButton btn = (ToggleButton) view;
        autoBackupStatus.set(btn.isChecked());
        updateable.set(true);
    }


    /**
     * Uses the same decode and flatten pipeline as getProgressValue but reads the 0x101 entry.
     * NORMAL is set only when such an entry arrives, so a reply without one leaves the status
     * unchanged after completion.
     */
    public void getBackupStatus(){
        Log.i("RobinDebug", "getBackupStatus: ");
        GSScSenderObservable.create(sock, 6037,
                BackupRestoreRequestDataFactory.getAutoBackupStatus(
                        cameraInfo.getCamId(),
                        cameraInfo.getSave_account(),
                        cameraInfo.getSave_password()
                ))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(msg -> Observable.fromIterable(msg.getTlvs()))
                .filter(tlv -> tlv.getType() == 0xf9)
                .map(tlv -> new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tlv -> {
                            Log.i("RobinDebug", "getBackupStatus: tlv");
                            if(tlv.getType() == 0x101){
                                // A payload of 00 00 00 01 gives 1, which toBoolean maps to true;
                                // any other value maps to false.
                                int autoBackupStatusValue = ByteBuffer.wrap(tlv.getBuffer()).getInt();
                                autoBackupStatus.set(toBoolean(autoBackupStatusValue));
                                statusEvent.setValue(STATUS.NORMAL);
                                Log.i("RobinDebug", "backup value:" + autoBackupStatusValue);
                            }
                        },
                        throwable -> {
                            statusEvent.setValue(STATUS.ERROR);
                            Log.i("RobinDebug", "getBackupStatus: " + throwable.toString());
                        },
                        () -> Log.i("RobinDebug", "getBackupStatus: complete")
                );
    }

    /**
     * Each flattened entry is read by its first byte as a result code, whatever the entry's type.
     * A code of 0 applies value to the local flag, and any other code marks the call as failed and
     * sets ERROR.
     */
    public void setBackupStatus(int value){
        Log.i("RobinDebug", "setBackupStatus: ");
        // A one-element array lets the lambdas share a mutable flag, since captured locals must be
        // effectively final.
        final boolean[] failed = {false};
        GSScSenderObservable.create(sock, 6037,
                BackupRestoreRequestDataFactory.setAutoBackupStatus(
                        cameraInfo.getCamId(),
                        cameraInfo.getSave_account(),
                        cameraInfo.getSave_password(),
                        value
                ))
                .subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map(bytes -> new GSScMessage(bytes))
                .flatMap(msg -> Observable.fromIterable(msg.getTlvs()))
                .filter(tlv -> tlv.getType() == 0xf9)
                .map(tlv -> new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO))
                .flatMap(Observable::fromIterable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        tlv -> {
                            Log.i("RobinDebug", "getBackupStatus: tlv");
                            ByteBuffer buf = ByteBuffer.wrap(tlv.getBuffer());
                            // Entries with an empty payload are skipped and cannot mark the call
                            // as failed.
                            if(buf.hasRemaining()){
                                byte rp = buf.get();
                                if(rp == 0){
                                    // Stores the value that was sent rather than anything read
                                    // back, so sending 1 sets the flag to true.
                                    autoBackupStatus.set(toBoolean(value));
                                    Log.d(TAG, "set backup success.");
                                }
                                else{
                                    failed[0] = true;
                                    statusEvent.setValue(STATUS.ERROR);
                                    Log.e(TAG, "set backup fail.");
                                }
                            }
                        },
                        throwable -> {
                            statusEvent.setValue(STATUS.ERROR);
                            Log.i("RobinDebug", "setBackupStatus: " + throwable.toString());
                        },
                        () ->{
                            // This runs whenever the stream completes; UPDATE_SUCESS is shown only
                            // if no nonzero result code has already shown ERROR.
                            if(!failed[0])
                                statusEvent.setValue(STATUS.UPDATE_SUCESS);
                            Log.i("RobinDebug", "setBackupStatus: complete");
                        }
                );
    }

    /**
     * Only exactly 1 maps to true; 0, 2 and -1 all give false.
     */
    private boolean toBoolean(int value){
        return value == 0x1;
    }
}
