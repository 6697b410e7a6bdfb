/*
 * Runs a firmware upgrade of one Z-Wave node for one camera after the user confirms it, and
 * reports progress in dialogs. The constructor fills default OTA data when none is given and looks
 * up the camera's CameraInfo in Realm; if it is found, a confirm dialog appears, and OK sends one
 * upgrade request over UDP on an RxJava io thread. A zero response code starts a background thread
 * that polls upgrade status and passes the percentage, through the shared percentage field, to a
 * Handler bound to the constructing thread's Looper. The Handler ends the run, and the end flag it
 * sets is what stops the polling thread.
 */
package com.cydenex.utility.ZwaveOTAUpdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressCustomDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.List;

public class ZwaveOTAUpdateHelper {
    private final String _TAG = "ZwaveOTAUpdateHelper";
    private Context mContext;
    private Realm realm;
    private CameraInfo cameraInfo;
    private String camId;
    private int nodeId;
    private ZwaveOTAUpdateData otaUpdateData;
    /**
     * Shared by the main thread and the polling thread. It is set to true in several places and
     * never reset, so once set, a later startGetStatusTask on this instance would send nothing.
     */
    private boolean end = false;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Only the polling thread uses this socket; it is closed when that thread's loop exits.
     */
    private DatagramSocket socket;
    /**
     * Written by the polling thread and read by mProgressHandler when its 0x01 message arrives, so
     * the Handler sees the latest value rather than the value from the moment the message was
     * posted.
     */
    private int percentage;
    /**
     * Counts consecutive status replies that reported 0 percent; any nonzero reading resets it.
     */
    private int isZeroTimes = 0;
    private ProgressCustomDialog progressDialog;
    private onUpgradeFinish callBack;

    public ZwaveOTAUpdateHelper(Context context, String camId, int nodeId, ZwaveOTAUpdateData otaUpdateData, onUpgradeFinish callBack) {
        this.mContext = context;
        this.camId = camId;
        this.nodeId = nodeId;
        this.otaUpdateData = otaUpdateData;
        // This runs before init so that showAskFWUpgradeDialog always has a non-null otaUpdateData
        // to read the version from.
        createFakeData();
        this.callBack = callBack;
        realm = Realm.getDefaultInstance();
        init();
    }

    public interface onUpgradeFinish{
        void upgradeFinish();
    }

    // Falls back to test data when no OTA data was supplied
    private void createFakeData(){
        // Existing data is never overwritten; defaults are filled in only when the caller passed
        // null.
        if(otaUpdateData == null){
            Log.d("DebugTest", "createFakeData: otaUpdateData is null, so create a fake data");
            otaUpdateData = new ZwaveOTAUpdateData();
            otaUpdateData.setVersion("2.0.1");
            otaUpdateData.setSftpServer("ftp.vendor.example/fwupgrade");
            otaUpdateData.setSftpUser("ota-user");
            otaUpdateData.setSftpPassword("<SFTP_PASSWORD>");
            otaUpdateData.setSftpFwFilename("Switch_EU_604.otz");
        }
    }

    private void init() {
        // This takes the first CameraInfo whose camId matches, on the constructing thread's Realm
        // instance; no match tears everything down without showing any dialog.
        cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if(cameraInfo != null){
            showAskFWUpgradeDialog();
        }else{
            Log.e(_TAG, "cameraInfo's data error, because it is null");
            stopAllTask();
        }
    }

    private void showAskFWUpgradeDialog() {
        String message = mContext.getResources().getString(R.string.device_ota_update_ask_message);
        // Every "xxx" in the string resource is replaced, so a message "Update to xxx?" with
        // version 2.0.1 becomes "Update to 2.0.1?".
        message = message.replace("xxx", otaUpdateData.getVersion());

        new AlertCustomDialog(mContext)
                .setTitle(R.string.device_ota_update_ask_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    //注意: 如果cameraInfo.save_account 和 cameraInfo.save_password 為 null 就不會執行 OTA update
                    if (cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null) {
                        Log.e(_TAG, "call sendUpgradeFWRequest");
                        sendUpgradeFWRequest(cameraInfo.getCamId());
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    stopAllTask();
                })
                .overrideCustomCancelListener(dialog -> {
                    stopAllTask();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * One request and one reply run on an io thread and are observed on the main thread; the
     * subscription is held in mCompositeDisposable so that stopAllTask can dispose it.
     */
    private void sendUpgradeFWRequest(String camId) {
        mCompositeDisposable.add(
                Observable.create((ObservableOnSubscribe<CameraFailReasonParseData>) emitter -> {
                    DatagramSocket socket = new DatagramSocket();
                    socket.setSoTimeout(10000);
                    // A fresh Realm instance is opened here because Realm instances are confined
                    // to the thread that opened them, and this block runs on an io thread.
                    Realm realm = Realm.getDefaultInstance();
                    CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                    // With no matching camera, nothing is emitted and the stream completes, so the
                    // user gets neither progress nor an error.
                    if (cameraInfo != null) {
                        byte[] msgBuf = ZwaveRequestDataFactory.setOTAUpgradeRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(),
                                nodeId,
                                otaUpdateData);
                        // The request goes to this host's own address on port 6037, and the status
                        // poll uses the same address and port.
                        DatagramPacket packet = new DatagramPacket(msgBuf, msgBuf.length, InetAddress.getLocalHost(), 6037);
                        socket.send(packet);

                        byte[] rcvBuf = new byte[512];
                        DatagramPacket rcvs = new DatagramPacket(rcvBuf, rcvBuf.length);
                        // Receive waits at most 10000 ms for a reply; a timeout goes to the
                        // error handler.
                        socket.receive(rcvs);
                        // The whole 512-byte buffer is parsed, whatever number of bytes actually
                        // arrived.
                        emitter.onNext(new CameraFailReasonParseData(rcvBuf));
                    }
                    socket.close();
                    realm.close();

                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                genericResponseData -> {
                                    Log.e(_TAG, "sendUpgradeFWRequest onNext()");
                                    CameraFailReasonParseData cameraFailReasonParseData = genericResponseData;
                                    int responseCode = cameraFailReasonParseData.responseCode;
                                    // Polling starts before the progress dialog is created; both
                                    // happen only on a zero response code.
                                    if (responseCode == 0) {
                                        //send status request to running loop
                                        startGetStatusTask();
                                        showProgressDialog();
                                    } else {
                                        // A nonzero code without a fail code shows nothing and
                                        // leaves the helper idle.
                                        if (cameraFailReasonParseData.hasFailCode) {
                                            new AlertCustomDialog(mContext)
                                                    .setTitle(R.string.warning)
                                                    .setMessage(FailCodeConverter.toString(mContext.getResources(), cameraFailReasonParseData.failReason))
                                                    .setPositiveButton(R.string.ok, (dialog, which) -> stopAllTask())
                                                    .create()
                                                    .show();
                                        }
                                    }
                                },
                                error -> {
                                    // The error path sets end and logs but shows no dialog. Since
                                    // polling never started, the flag only keeps any later loop
                                    // from running.
                                    end = true;
                                    Log.e(_TAG, "tlv error:" + error.toString());
                                },
                                this::onUpgradeRequestComplete
                        )
        );
    }

    /**
     * Runs after onNext on the main thread and only logs.
     */
    private void onUpgradeRequestComplete() throws Exception {
        Log.e(_TAG, "sendUpgradeFWRequest complete");
    }

    private void startGetStatusTask() {
        // This is a plain thread outside mCompositeDisposable, so clearing the disposables does
        // not stop it; only the end flag, checked once per pass, or a failed reply ends the loop.
        new Thread(() -> {
            try {
                // If socket creation fails, the field is left as it was (null on the first run)
                // and the thread skips all polling.
                socket = new DatagramSocket();
                socket.setSoTimeout(10000);
            } catch (SocketException e) {
                e.printStackTrace();
            }

            if (socket != null) {
                Realm realm = Realm.getDefaultInstance();
                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

                // Credentials are read once here; every pass of the loop below reuses them.
                String tPinCode = cameraInfo.getCamId();
                String account = cameraInfo.getSave_account();
                String password = cameraInfo.getSave_password();
                // Each pass sends one status request and waits up to 10 s for the reply. After
                // stopAllTask sets end, the thread can keep running for up to one receive timeout
                // plus one 3 s sleep.
                while (!end) {
                    byte[] msgBuf = ZwaveRequestDataFactory.getOTAUpgradeStatus(tPinCode, account, password);
                    byte[] rcvBuf = new byte[512];
                    try {
                        DatagramPacket packet = new DatagramPacket(msgBuf, msgBuf.length, InetAddress.getLocalHost(), 6037);
                        socket.send(packet);

                        DatagramPacket rcvs = new DatagramPacket(rcvBuf, rcvBuf.length);
                        socket.receive(rcvs);

                        CameraFailReasonParseData cameraFailReasonParseData = new CameraFailReasonParseData(rcvBuf);
                        int responseCode = cameraFailReasonParseData.responseCode;
                        if (responseCode == 0) {
                            List<TLV> tlvs = cameraFailReasonParseData.GSScMessage.getTlvs();
                            for (TLV tlv : tlvs) {
                                // Only the first top-level TLV of type 0xf9 is read: its buffer is
                                // parsed as a version-two TLVArray, and the first nested 0x124
                                // entry of at least 4 bytes supplies the percentage. Both loops
                                // stop after that 0xf9 entry, even when no 0x124 entry was found.
                                if (tlv.getType() == 0xf9) {
                                    TLVArray tlvArray = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                    for (TLV pTlv : tlvArray) {
                                        if (pTlv.getType() == 0x124 && pTlv.getLength() >= 4) {
                                            ByteBuffer buffer = ByteBuffer.wrap(pTlv.getBuffer());
                                            // ByteBuffer reads big-endian by default, so the first
                                            // four bytes 00 00 00 2A give 42; any bytes after the
                                            // fourth are ignored.
                                            percentage = buffer.getInt();
                                            if(mProgressHandler != null) {
                                                mProgressHandler.sendEmptyMessage(0x01);
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }

                            // Sleeps 3 s between successful polls; a failed send or receive skips
                            // this pause.
                            Thread.sleep(3000);
                        } else {
                            //request failed
                            Message message = new Message();
                            message.what = 0x02;
                            message.arg1 = cameraFailReasonParseData.failReason;

                            if (mProgressHandler != null) {
                                mProgressHandler.sendMessage(message);
                            }

                            // Leaves the loop at once, without waiting for end, so the socket is
                            // closed right after the failure message is posted.
                            break;
                        }
                    } catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                socket.close();
            }
        }).start();
    }

    // 0x01: progress update, 0x02: upgrade status request failed
    private Handler mProgressHandler = new Handler() {
        // Runs on the Looper of the thread that created the helper. The what value 0 sent by
        // showProgressDialog matches neither case.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                case 0x01:
                    Log.d("DebugTest", "handleMessage percentage:" + percentage + ", isZeroTimes:" + isZeroTimes);
                    // The check runs before the count for the current reading, so the 12th zero
                    // reading in a row fails the upgrade: the first 11 raise isZeroTimes to 11,
                    // and the 12th sees 11 > 10.
                    if (isZeroTimes > 10) {
                        end = true;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        showUpdateFailedDialog();
                    } else {
                        // Any value of 100 or more counts as finished and sets end, which stops
                        // the polling loop at its next check.
                        if (percentage >= 100) {
                            end = true;
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            showUpdateFinishDialog();
                        } else {
                            if (percentage == 0) {
                                isZeroTimes++;
                            } else {
                                isZeroTimes = 0;
                            }
                            progressDialog.updateProgress(percentage);
                        }
                    }
                    break;
                case 0x02:
                    // The polling loop has already broken out; setting end here keeps every later
                    // check consistent.
                    end = true;
                    new AlertCustomDialog(mContext)
                            .setTitle(R.string.warning)
                            .setMessage(FailCodeConverter.toString(mContext.getResources(), msg.arg1))
                            .setPositiveButton(R.string.ok, (dialog, which) -> stopAllTask())
                            .create()
                            .show();
                    break;
            }
        }
    };

    /**
     * Each call builds a new dialog and replaces the field, so only the latest dialog is dismissed
     * later.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressCustomDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.device_ota_update));
        progressDialog.setMessage(mContext.getResources().getString(R.string.zwave_firmware_upgrading));
        progressDialog.show();
        mProgressHandler.sendEmptyMessage(0);
    }

    /**
     * OK only calls upgradeFinish; end is already true, so no polling remains to stop.
     */
    private void showUpdateFinishDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.admin_finished)
                .setMessage(R.string.device_ota_update_finish_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if(callBack != null) {
                        callBack.upgradeFinish();
                    }
                })
                .create()
                .show();
    }

    private void showUpdateFailedDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.failed)
                .setMessage(R.string.device_ota_update_failed_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> stopAllTask())
                .create()
                .show();
    }

    /**
     * Safe to call more than once and from any stage. It dismisses the progress dialog, drops
     * pending Handler messages, and disposes the in-flight upgrade request. clear, unlike dispose,
     * leaves the container usable.
     */
    public void stopAllTask(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        // Setting end is the only signal that reaches the polling thread; that thread exits at its
        // next loop check.
        end = true;
    }
}
