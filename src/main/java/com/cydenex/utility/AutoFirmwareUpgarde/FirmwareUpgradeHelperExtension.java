/*
 * Runs a camera firmware or configuration upgrade. It reads the camera's record from Realm, picks
 * the one upgrade that is available, asks the user, and sends UDP requests to port 6037 on the
 * local host. Firmware steps run as chained RxJava jobs on the io scheduler, each started from the
 * previous result on the main thread: read recording status, stop recording if needed, reboot,
 * wait, then send the HTTP or SFTP upgrade request. A background thread on port 6038 stores
 * progress in shared fields, and a Handler polls them every 800 ms to drive the progress dialog
 * and the onCallBack result.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.CameraUpgradeApi.FWUpgradeRequestDataFactory;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * One instance serves one camera, and the constructor starts the flow at once: creating it shows
 * an upgrade dialog or, when nothing applies, only runs stopAllTask.
 */
public class FirmwareUpgradeHelperExtension {
    private final String _TAG = "FirmwareUpgradeHelperExtension";
    private Context mContext;

    private ProgressCustomDialog progressDialog;

    /**
     * Filled in by init from the parser for the camera's model and versions. A value that is empty
     * or contains the text NULL means that kind of upgrade is not offered.
     */
    private String fwUrl = "";
    private String configUrl = "";
    private String fwFTPUrl = "";
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();

    /**
     * Records which upgrade the user accepted, so getOtherSettingsSupportinfo can send the
     * matching request once entered credentials are verified.
     */
    enum UpgradeType {
        FW_HTTP, FW_FTP, CONFIG
    }
    /**
     * Realm opened on the constructing thread and used for cameraInfo. Each background job opens
     * its own instance instead, because a Realm instance may only be used on the thread that
     * opened it.
     */
    private Realm realm;
    private CameraInfo cameraInfo;

    private String camId;
    /**
     * Last progress value from a 0x1f entry, read as an unsigned byte. The value -1 makes the
     * handler stop polling and show the upgrade tip warning.
     */
    private int percentage;
    /**
     * Loop condition of the port 6038 listener thread. Once it is true, the thread exits within
     * about one 100 ms socket timeout.
     */
    private boolean end = false;
    /**
     * Upgrade stage written by showupgrade and read by ProgressMessageHandler. Values 1 to 3 only
     * change the message, 4 means finished, and 5 to 10, 224 and 225 end the upgrade with an error
     * title.
     */
    private int status;
    private int upgrade_responseCode;
    /**
     * Stays -1 until a 0x1e or 0x0a entry arrives. showupgrade uses this to treat the first status
     * entry differently from later ones.
     */
    private int upgrade_failedReason = -1;

    private  CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private onCallBack onUpgradeFinishListener;

    private UpgradeType upgradeType = UpgradeType.FW_HTTP;

    /**
     * pressCancel is called after the user declines an upgrade dialog, and upgradeFinish after the
     * success or reboot dialog is acknowledged. upgradeFail receives the progress dialog's current
     * message as its text.
     */
    public interface onCallBack{
        void pressCancel();
        void upgradeFinish();
        void upgradeFail(String msg);
    }

    /**
     * Must run on a thread with a Looper, normally the main thread. init builds dialogs, and the
     * field initialiser creates ProgressMessageHandler, which binds to the current thread's
     * Looper.
     */
    public FirmwareUpgradeHelperExtension(Context context, String camId, onCallBack onUpgradeFinishListener) {
        mContext = context;
        this.camId = camId;
        this.onUpgradeFinishListener = onUpgradeFinishListener;
        // The Realm must be opened before init, because init queries the camera record through it.
        realm = Realm.getDefaultInstance();
        init();
    }

    /**
     * Offers exactly one upgrade, checked in this order: forced FTP, HTTP firmware, SFTP firmware,
     * configuration. For example, when both fwUrl and configUrl are usable, only the HTTP firmware
     * dialog appears. If the record is missing, either version is 0 or less, or no URL is usable,
     * stopAllTask runs and no callback is made.
     */
    private void init(){
        progressDialog = new ProgressCustomDialog(mContext);
        cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        if (cameraInfo != null && cameraInfo.getFirmware_version() > 0 && cameraInfo.getConfig_version() > 0){
            fwUrl = firmwareUpgradeParser.getModelUrl(cameraInfo.getClientModelID(), String.valueOf(cameraInfo.getFirmware_version()));
            configUrl = firmwareUpgradeParser.getConfigUrl(cameraInfo.getClientModelID(), String.valueOf(cameraInfo.getConfig_version()));
            fwFTPUrl = firmwareUpgradeParser.getSFTPServer(cameraInfo.getClientModelID());
            // checkNeedToDoFTPUpgrade returns false, so this branch is skipped and the choice
            // falls to the URL checks below.
            if (checkNeedToDoFTPUpgrade(cameraInfo.getFirmware_version())){  // check need to do FTP FW upgrade
                Log.e(_TAG, "Must FTP FW upgrade");
                upgradeType = UpgradeType.FW_FTP;
                showAskFWUpgradeDialog(false);
            }else if (!fwUrl.contains("NULL") && !fwUrl.equals("")){
                Log.e(_TAG, "HTTP FW upgrade");
                upgradeType = UpgradeType.FW_HTTP;
                showAskFWUpgradeDialog(true);
            }else if (!fwFTPUrl.contains("NULL") && !fwFTPUrl.equals("")){  // check need to do FTP FW upgrade
                Log.e(_TAG, "FTP FW upgrade");
                upgradeType = UpgradeType.FW_FTP;
                showAskFWUpgradeDialog(false);
            }else if (!configUrl.contains("NULL") && !configUrl.equals("")){
                upgradeType = UpgradeType.CONFIG;
                showAskConfigUpgradeDialog();
            }else {
                Log.e(_TAG, "don't need todo upgrade");
                stopAllTask();
            }
        }else {
            Log.e(_TAG, "cameraInfo's data error");
            stopAllTask();
        }

    }

    /**
     * Works like the firmware dialog, but OK leads to the configuration request. That request
     * skips the recording, reboot and wait steps and goes straight to the upgrade send.
     */
    private void showAskConfigUpgradeDialog(){
        AlertCustomDialog alertDialog = new AlertCustomDialog(mContext);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(mContext.getResources().getString(R.string.lvideo_for_gen_config_need_upgrade) + " v."
                + firmwareUpgradeParser.getNewConfigVersion(cameraInfo.getClientModelID()) + " "
                + mContext.getResources().getString(R.string.lvideo_for_gen_upgrade_msg));
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Saved credentials are used only when the account is non-null and non-empty and the
            // password is non-null. Otherwise the user is asked for them, and the request is sent
            // only after getOtherSettingsSupportinfo accepts them.
            if(cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null){
                Log.e(_TAG, "call sendUpgradeConfigRequest");
                sendUpgradeConfigRequest(cameraInfo.getCamId());
            }else{
                doCheckAdminAccount();
                Log.e(_TAG, "show input admin/pw dialog");
            }
        });
        // Both ways of declining stop the tasks and report pressCancel; only the order of the two
        // calls differs.
        alertDialog.setNegativeButton(R.string.cancel,  (dialog, which) ->{
            stopAllTask();
            onUpgradeFinishListener.pressCancel();
        });
        alertDialog.overrideCustomCancelListener((dialog) -> {
            onUpgradeFinishListener.pressCancel();
            stopAllTask();
            dialog.dismiss();
        });
        alertDialog.create().show();

    }

    /**
     * Has the signature of a dialog button listener. It ends the flow, reports pressCancel, then
     * opens a help page in a viewer with ACTION_VIEW.
     */
    private void openConfigHelpPage(DialogInterface dialog, int which){
        stopAllTask();
        onUpgradeFinishListener.pressCancel();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/cgi/help/trouble/index.cgi?c=zoom&pk=10"));
        mContext.startActivity(i);
    }

    /**
     * Both inputs pass through AESUtils.encryptDecryptString before use. The same transformed
     * values are therefore sent for verification and later written to the camera record.
     */
    private  void doCheckAdminAccount() {

        new AccountDialog(mContext, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String inputAccount, String inputpw) {
                getOtherSettingsSupportinfo(camId, AESUtils.encryptDecryptString(inputAccount), AESUtils.encryptDecryptString(inputpw));
            }

            @Override
            public void onNegativeButton() {
            }
        }).createDialog().show();
    }

    /**
     * isHttp is fixed when the dialog is built and is passed through every later firmware step. In
     * doOriginalUpgradeStep it selects the HTTP or the SFTP upgrade request.
     */
    private void showAskFWUpgradeDialog(boolean isHttp){
        String message = mContext.getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v."
                + firmwareUpgradeParser.getNewFWVersion(cameraInfo.getClientModelID()) + " "
                + mContext.getResources().getString(R.string.lvideo_for_gen_upgrade_msg);

        AlertCustomDialog alertDialog = new AlertCustomDialog(mContext);
        alertDialog.setTitle(R.string.firmware_upgrade);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            if(cameraInfo.getSave_account() != null && !cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null){
                Log.e(_TAG, "call sendUpgradeFWRequest");
                sendUpgradeFWRequest(cameraInfo.getCamId(), isHttp);
            }else{
                doCheckAdminAccount();
                Log.e(_TAG, "show input admin/pw dialog");
            }
        });
        alertDialog.setNegativeButton(R.string.cancel,  (dialog, which) ->{
            stopAllTask();
            onUpgradeFinishListener.pressCancel();
        });
        alertDialog.overrideCustomCancelListener((dialog) -> {
            onUpgradeFinishListener.pressCancel();
            stopAllTask();
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    /**
     * Has the signature of a dialog button listener. It ends the flow, reports pressCancel and
     * opens a firmware guide document with ACTION_VIEW.
     */
    private void openFirmwareGuide(DialogInterface dialog, int which){
        stopAllTask();
        onUpgradeFinishListener.pressCancel();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.vendor.example/download/file/autoFWUP.pdf"));
        mContext.startActivity(i);
    }

    /**
     * Starts the progress dialog and the port 6038 listener before sending, so progress packets
     * that follow the request have a receiver. The request is built with configUrl, and no reply
     * is read on this socket; progress arrives only through the listener.
     */
    private void sendUpgradeConfigRequest(String cameraId){
        run_6038_thread();
        mCompositeDisposable.add(Observable.create(emitter -> {
            // Opened here because this code runs on an io thread and cannot use the main-thread
            // Realm.
            Realm realm = Realm.getDefaultInstance();
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
            byte[] message;

            DatagramPacket outPacket = null;
            DatagramSocket socket = new DatagramSocket();
            if(info != null){
                message = FWUpgradeRequestDataFactory.generateUpgradeFWRequest(info.getCamId(),
                        info.getSave_account(), info.getSave_password(), configUrl);
                // The request goes to port 6037 on this device, not directly to a camera address.
                outPacket = new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037);
                socket.send(outPacket);
            }
            socket.close();
            realm.close();

            // The emitted value is not used; onNext only marks that the send has finished.
            emitter.onNext(1);
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.e(_TAG, "tlv onNext()");
                }, error -> {
                    // A failed send sets end, which stops the listener thread that run_6038_thread
                    // started.
                    end = true;
                    Log.e(_TAG, "tlv error:" + error.toString());
                }, () -> {
                    Log.e(_TAG, "sendUpgradeConfigRequest complete");
                }));
    }

    /**
     * Checks the entered credentials by sending a settings query with them and reading the reply's
     * responseCode. A non-zero code shows an error whose OK reopens the account dialog. Zero saves
     * the credentials to the camera record and then sends the request for upgradeType.
     */
    private void getOtherSettingsSupportinfo(String cameraId, String account, String password){
        mCompositeDisposable.add(Observable.create(emitter -> {

            DatagramSocket socket = new DatagramSocket();

            byte[] message = CameraRequestDataFactory.getOtherSettingsSupportinfo(cameraId, account, password);
            socket.send(new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037));

            // No timeout is set, so receive waits until a reply arrives. Only a SocketException is
            // passed to onError here; other exceptions leave the lambda, and Observable.create
            // delivers them to the error consumer.
            byte[] receiveData = new byte[4096];
            try {
                DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);
                socket.receive(inPacket);
                // The whole 4096-byte buffer is handed to the parser, not only the received
                // length.
                emitter.onNext(receiveData);
            } catch (SocketException e) {
                emitter.onError(e);
                e.printStackTrace();

            } finally {
                socket.close();
            }
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[]) data);
                    Log.e(_TAG, "getOtherSettingsSupportinfo failReasonParseData responseCode = " + failReasonParseData.responseCode);
                    if (failReasonParseData.responseCode != 0) {
                        new MsgDialog(mContext, R.string.error, R.string.usernameerror,false,
                                R.string.ok, (dialog, which) -> doCheckAdminAccount()).Show();
                    }else{
                        // A separate Realm reference is used for the write transaction and closed
                        // at once. The stored values are the transformed ones produced in
                        // doCheckAdminAccount.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(realm1 -> {
                            CameraInfo info = realm1.where(CameraInfo.class).equalTo("camId", this.camId).findFirst();
                            if(info != null){
                                info.setSave_account(account);
                                info.setSave_password(password);
                            }
                        });
                        realm.close();
                        // CONFIG sends the configuration request directly. FW_HTTP and FW_FTP
                        // start the firmware chain with isHttp set to true or false.
                        switch (upgradeType){
                            case CONFIG:
                                sendUpgradeConfigRequest(cameraInfo.getCamId());
                                break;
                            case FW_HTTP:
                                sendUpgradeFWRequest(cameraInfo.getCamId(), true);
                                break;
                            case FW_FTP:
                                sendUpgradeFWRequest(cameraInfo.getCamId(), false);
                                break;
                        }
                    }
                }, error -> {
                    Log.e(_TAG, "tlv error:" + error.toString());
                }, () -> {
                    Log.e(_TAG, "sendUpgradeConfigRequest complete");
                }));
    }

    /**
     * Retry budget shared by every run of sendUpgradeFWRequest. Each failure decrements it 2 s
     * later and retries only while it stays above zero. Starting from 2 this allows one retry: 2
     * becomes 1 and retries, 1 becomes 0 and stops.
     */
    int getRecordingStatusCount = 2;
    /**
     * First firmware step: shows the progress dialog and asks for the SD and NAS recording status.
     * When both are 0 the camera is rebooted at once; otherwise doNewUpgradeStep stops recording 2
     * s later. A failed reply or an error is retried as getRecordingStatusCount allows.
     */
    private void sendUpgradeFWRequest(String cameraId, boolean isHttp){

        progressDialog.setTitle(mContext.getResources().getString(R.string.admin_upgrade));
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
                + "\n\n" + "Check the SD card and NAS recording");

        progressDialog.show();

        mCompositeDisposable.add(Observable.create(emitter -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                Realm realm = Realm.getDefaultInstance();
                CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
                byte[] message;

                if(info != null){
                    message = FWUpgradeRequestDataFactory.getRecordingStatus(info.getCamId(),
                            info.getSave_account(), info.getSave_password());
                    socket.send(new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037));
                }

                byte[] receiveData = new byte[1024];
                DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);
                // A 20 s timeout raises SocketTimeoutException, which is not a SocketException. It
                // therefore leaves the try block and reaches the error consumer below, which
                // schedules the retry.
                socket.setSoTimeout(20 * 1000);
                socket.receive(inPacket);

                realm.close();
                emitter.onNext(new CameraFailReasonParseData(receiveData));
            } catch (SocketException e) {
                emitter.onError(e);
            }
            emitter.onComplete();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    CameraFailReasonParseData failReasonParseData = (CameraFailReasonParseData) data;
                    if (failReasonParseData.failReason == 0) {
                        Log.e(_TAG, "getRecordingStatus success ");
                        // Looks for the first top-level entry of type 0xF9 and parses its buffer
                        // as a nested version-two TLV array. Inner types 0x33 and 0x5A give
                        // sdStatus and nasStatus as 4-byte ints in ByteBuffer's default big-endian
                        // order.
                        for(TLV tlv: failReasonParseData.GSScMessage.getTlvs()){
                            if(tlv.getType() == 0xF9){
                                TLVArray array = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                                for(TLV tlv1: array){
                                    if(tlv1.getType() == 0x33){
                                        sdStatus = ByteBuffer.wrap(tlv1.getBuffer()).getInt();
                                    }else if(tlv1.getType() == 0x5A){
                                        nasStatus = ByteBuffer.wrap(tlv1.getBuffer()).getInt();
                                    }
                                }
                                break;
                            }
                        }
                        Log.e(_TAG, "SdStatus = " + sdStatus);
                        Log.e(_TAG, "NasStatus = " + nasStatus);
                        // A status missing from the reply stays at -1 and counts as non-zero, so
                        // recording is stopped before the reboot.
                        if(sdStatus == 0 && nasStatus == 0){
                            doCameraReboot(isHttp);
                        }else{
                            mProgressHandler.postDelayed(() -> doNewUpgradeStep(isHttp), 2000);
                        }
                    } else {
                        mProgressHandler.postDelayed(() -> {
                            // The decrement happens inside the delayed task, so the count drops
                            // only when the 2 s wait ends.
                            if(--getRecordingStatusCount > 0){
                                sendUpgradeFWRequest(cameraId, isHttp); // retry
                            }
                        }, 2000);
                        Log.e(_TAG, "getRecordingStatus fail " + getRecordingStatusCount);
                    }
                    Log.e(_TAG, "tlv onNext()");
                }, error -> {
                    mProgressHandler.postDelayed(() -> {
                        if(--getRecordingStatusCount > 0){
                            sendUpgradeFWRequest(cameraId, isHttp); // retry
                        }
                    }, 2000);
                    Log.e(_TAG, "tlv error:" + error.toString() + getRecordingStatusCount);
                }, () -> {
                    Log.e(_TAG, "getRecordingStatus complete");
                })
        );
    }


    /**
     * Recording status read before the upgrade, -1 until it is read. setReductionRecordingStatus
     * sends these same values back afterwards to restore recording.
     */
    int sdStatus = -1, nasStatus = -1;
    // set when recording was stopped before the upgrade and must be restored afterwards
    boolean needReductionStatus = false;
    /**
     * Stops only what is recording: a non-zero status becomes 0 in the set request, and a zero
     * status is sent as -1. For example, sdStatus 1 and nasStatus 0 send SD 0 and NAS -1.
     */
    private void doNewUpgradeStep(boolean isHttp){
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
                + "\n\n" + "Stop the SD card and NAS recording");

        mCompositeDisposable.add(Observable.create(emitter -> {
            Log.d(_TAG, "doNewUpgradeStep GOGOGO ");

            byte[] message;

            DatagramPacket outPacket = null;
            DatagramSocket socket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            // Looks up the camera by the camId field, since this step takes no camera id
            // parameter.
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if(info != null){
                int SDValue = -1;
                int NASValue = -1;
                if(sdStatus != 0){
                    // send Stop recording
                    SDValue = 0;
                }

                if(nasStatus != 0){
                    // send Stop recording
                    NASValue = 0;
                }

                message = FWUpgradeRequestDataFactory.setRecordingStatus(info.getCamId(), info.getSave_account(),
                        info.getSave_password(), SDValue, NASValue);
                outPacket = new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037);
                socket.send(outPacket);
            }

            byte[] receiveData = new byte[1024];
            DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);
            // No timeout is set, so this job waits until a reply arrives.
            socket.receive(inPacket);
            realm.close();
            emitter.onNext(new CameraFailReasonParseData(receiveData));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    CameraFailReasonParseData failReasonParseData = (CameraFailReasonParseData) data;
                    if (failReasonParseData.failReason == 0) {

                        // The pre-upgrade status is saved only when nothing is stored yet for this
                        // camera, so a value saved by an earlier attempt is kept.
                        if(AppUtils.getBeforeFwUpgradeCameraStatus(mContext, camId).equals("")){
                            Log.e("tester", "AppUtils.saveBeforeFwUpgradeCameraStatus = " + sdStatus + " , " + nasStatus);
                            AppUtils.saveBeforeFwUpgradeCameraStatus(mContext, camId, sdStatus, nasStatus);
                        }
                        Log.e(_TAG, "doNewUpgradeStep success ");
                        // From here on, a terminal upgrade status or a reboot failure restores
                        // recording instead of ending the flow directly.
                        needReductionStatus = true;
                        mProgressHandler.postDelayed(() -> doCameraReboot(isHttp), 5000);

                    }else{
                        mProgressHandler.post(() -> {
                            AlertCustomDialog dialog = new AlertCustomDialog(mContext);
                            dialog.setTitle(R.string.warning)
                                    .setMessage(R.string.settings_updated_failed)
                                    .setPositiveButton(R.string.ok, ((dialog1, which) -> {

                                    }))
                                    .setCancelable(false)
                                    .create().show();
                        });
                        Log.e(_TAG, "doNewUpgradeStep fail ");
                    }
                    Log.i(_TAG, "doNewUpgradeStep tlv onNext()");
                }, error -> {
                    Log.e(_TAG, "doNewUpgradeStep tlv error:" + error.toString());
                }, () -> {
                    Log.i(_TAG, "doNewUpgradeStep complete");
                }));
    }

    /**
     * Sends the reboot request, then waits for the camera to come back before the upgrade. The
     * wait is 90 s for models that CameraUtils.isSupport727LTE accepts and 50 s for others. A
     * failed reply or an error goes to onCameraRebootFailed.
     */
    private void doCameraReboot(boolean isHttp){
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
                + "\n\n" + mContext.getResources().getString(R.string.admin_camera_reboot));

        mCompositeDisposable.add(Observable.create(emitter -> {
            Log.d(_TAG, "doCameraRebootAction GOGOGO ");

            byte[] message;

            DatagramPacket outPacket = null;
            DatagramSocket socket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if(info != null){
                message = CameraRequestDataFactory.doCameraRebootAction(info.getCamId(), info.getSave_account(), info.getSave_password());
                outPacket = new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037);
                socket.send(outPacket);
            }

            byte[] receiveData = new byte[1024];
            DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);
            socket.receive(inPacket);
            realm.close();
            emitter.onNext(new CameraFailReasonParseData(receiveData));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    CameraFailReasonParseData failReasonParseData = (CameraFailReasonParseData) data;
                    if (failReasonParseData.failReason == 0) {
                        Log.e(_TAG, "doCameraRebootAction success ");

                        int time = CameraUtils.isSupport727LTE(cameraInfo.getModel_id()) ? 90000 : 50000;

                        mProgressHandler.postDelayed(() -> {
                            doOriginalUpgradeStep(isHttp);
                        }, time);

                    }else{
                        Log.e(_TAG, "doCameraRebootAction fail ");
                        onCameraRebootFailed();
                    }
                    Log.i(_TAG, "doCameraRebootAction tlv onNext()");
                }, error -> {
                    Log.e(_TAG, "doCameraRebootAction tlv error:" + error.toString());
                    onCameraRebootFailed();
                }, () -> {
                    Log.i(_TAG, "doCameraRebootAction complete");
                }));
    }

    /**
     * Final firmware step: starts the progress dialog, the polling handler and the port 6038
     * listener, then sends the upgrade request. The HTTP request with fwUrl is built first and
     * replaced by the SFTP request when isHttp is false. The SFTP server, user, password and file
     * name come from the parser for the camera's model.
     */
    private void doOriginalUpgradeStep(boolean isHttp){
        run_6038_thread();
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
        mCompositeDisposable.add(Observable.create(emitter -> {
            Log.d(_TAG, "doOriginalUpgradeStep GOGOGO ");

            byte[] message;

            DatagramPacket outPacket = null;
            DatagramSocket socket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            if(info != null){
                message = FWUpgradeRequestDataFactory.generateUpgradeFWRequest(info.getCamId(),
                        info.getSave_account(), info.getSave_password(), fwUrl);
                if(!isHttp){
                    message = FWUpgradeRequestDataFactory.generateSFTPUpgradeFWRequest(info.getCamId(), info.getSave_account(), info.getSave_password(),
                            firmwareUpgradeParser.getSFTPServer(info.getClientModelID()), firmwareUpgradeParser.getSFTPUser(info.getClientModelID()),
                            firmwareUpgradeParser.getSFTPPassword(info.getClientModelID()), firmwareUpgradeParser.getSFTPFileName(info.getClientModelID()));
                }


                outPacket = new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037);
                socket.send(outPacket);
            }
            socket.close();
            realm.close();

            emitter.onNext(1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.i(_TAG, "doOriginalUpgradeStep tlv onNext()");
                }, error -> {
                    // A failed send sets end so the listener thread exits.
                    end = true;
                    Log.e(_TAG, "doOriginalUpgradeStep tlv error:" + error.toString());
                }, () -> {
                    Log.i(_TAG, "doOriginalUpgradeStep complete");
                }));
    }

    /**
     * sendEmptyMessage(0) starts the handler's poll. Each handled message reposts itself every 800
     * ms until a terminal status sets mProgressHandler to null.
     */
    private void showProgressDialog(){
        progressDialog.setTitle(mContext.getResources().getString(R.string.admin_upgrade));
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
        progressDialog.show();
        mProgressHandler.sendEmptyMessage(0);
    }

    /**
     * Listens for progress packets on a background thread until end is true. Only types 0x1a and
     * 0x1b are passed to showupgrade.
     */
    private void run_6038_thread() {
        showProgressDialog();

        new Thread(){
            @Override
            public void run() {
                DatagramSocket socket = null;
                try
                {
                    // The socket is created unbound because SO_REUSEADDR takes effect only when
                    // set before bind.
                    socket = new DatagramSocket(null);
                    socket.setReuseAddress(true);
                    socket.setBroadcast(false);
                    socket.bind(new InetSocketAddress(6038));
                    byte[] buf = new byte[1514];

                    DatagramPacket inPacket = new DatagramPacket(buf, buf.length);
                    // The 100 ms timeout makes receive return often so the loop can check end.
                    // Each timeout is a SocketTimeoutException, which is an InterruptedIOException
                    // and is ignored.
                    socket.setSoTimeout(100);

                    for (;!end;)
                    {
                        try {
                            socket.receive(inPacket);
                            // Byte 5 holds the message type, so packets of 5 bytes or fewer are
                            // skipped.
                            int idx = 5;

                            if (inPacket.getLength() <= idx) {
                                continue;
                            }

                            int type = Utility.toUnsigned(buf[idx]);

                            switch (type){
                                case 0x1a:
                                case 0x1b:
                                    // The copy is trimmed to the received length, so the cap on
                                    // the declared length in showupgrade uses the real packet
                                    // size.
                                    showupgrade(Arrays.copyOf(buf, inPacket.getLength()));
                            }

                        } catch (InterruptedIOException  e) { }

                    }

                }
                catch (Exception ignored) {
                }
                finally
                {
                    // Closing here frees port 6038 whether the loop ended through end or through
                    // an exception.
                    if (socket != null)
                    {
                        socket.close();
                    }
                }
            }

        }.start();
    }

    /**
     * Reads the progress packet's entries into status, percentage, upgrade_failedReason and
     * upgrade_responseCode. It runs on the listener thread, while the handler reads these fields
     * on the main thread. status is reset to 0 first, so a packet without a status entry, or one
     * shorter than 4 bytes, clears the earlier stage.
     */
    private void showupgrade(byte[] data) {
        status = 0;
        if (data.length < 4) {
            return;
        }
        // The declared length is bytes 2–3, big-endian; with the 4 header bytes it is capped at the
        // real data length. Example: data[2]=0x00 and data[3]=0x0C give 12 + 4, so entries are
        // read while idx + 2 < 16.
        int length = Math.min((((data[2] & 0xFF) << 8) + (data[3] & 0xFF) + 4), data.length);
        // Entries start at byte 6 as type, length and value, and only the first value byte is
        // read. Example: bytes 0x1f 0x01 0x32 at index 6 set percentage to 50 and move idx to 9.
        int idx = 6;

        while (idx + 2 < length) {
            int type = data[idx];
            switch(type) {
                case 0x1e:
                    // While upgrade_failedReason is still -1, a status entry is reduced to pass or
                    // fail: any non-zero value becomes 5 (failed), and the field is set to 1.
                    // After that, a status entry is stored as is and also sets percentage to -1,
                    // which makes the handler stop polling.
                    if (-1 == upgrade_failedReason) {

                        status = data[idx + 2] & 0xFF; // status is 0 : Pass Others fail

                        if (status != 0){
                            status = 0x05;
                        }
                        upgrade_failedReason =  1;
                    } else {
                        percentage = -1;
                        status = data[idx + 2] & 0xFF;
                    }
                    Log.i(_TAG, "upgrade_status == " + (status));
                    break;
                case 0x0a: // failReason
                    upgrade_failedReason = data[idx + 2] & 0xFF;
                    Log.i(_TAG, "upgrade_failedReason == " + upgrade_failedReason);
                    break;
                case 0x09: // responseCode
                    upgrade_responseCode = data[idx + 2] & 0xFF;
                    Log.i(_TAG, "upgrade_responseCode == " + upgrade_responseCode);
                    break;
                case 0x1f:
                    percentage = data[idx + 2] & 0xFF;
                    Log.i(_TAG, "percentage == " + percentage);
                    break;
                default:
                    break;
            }
            // Moves past the entry by its unsigned length plus the 2 header bytes, so a length
            // byte of 0xFF counts as 255.
            idx += Utility.toUnsigned(data[idx + 1]) + 2;

        }
        Log.i(_TAG, "upgrade status = " + status);
    }

    /**
     * Set to null by terminal statuses in ProgressMessageHandler. The poll reschedules only while
     * this field is non-null.
     */
    private ProgressMessageHandler mProgressHandler = new ProgressMessageHandler(this);
    /**
     * Runs after a terminal status when recording was stopped, and waits for the camera before
     * restoring recording. The wait is 90 s or 50 s after a success, as after the reboot, and 180
     * s after a failure. New Handlers are used because the caller clears and nulls
     * mProgressHandler.
     */
    private void doReductionRecordingStatus(boolean isSuccess){
        // After 2 s the dialog switches to the reboot message, and updateProgress is called with
        // -1.
        new Handler().postDelayed(() -> {
            progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
                    + "\n\n" + mContext.getResources().getString(R.string.admin_camera_reboot));
            progressDialog.updateProgress(-1);
        }, 2000);
        int time = 180000; //3minutes
        if(isSuccess){
            if(CameraUtils.isSupport727LTE(cameraInfo.getModel_id())){
                time = 90000;// 90seconds
            }else{
                time = 50000;//50 seconds
            }
        }

        new Handler().postDelayed(() -> setReductionRecordingStatus(cameraInfo.getCamId(), isSuccess), time);
    }

    /**
     * Static, holding the helper through a WeakReference so queued messages do not keep it alive.
     * Each message reads status and percentage, updates the dialog, handles a terminal status,
     * then either stops on percentage -1 or reschedules itself in 800 ms.
     */
    private static class ProgressMessageHandler extends android.os.Handler {

        private final WeakReference<FirmwareUpgradeHelperExtension> weakReference;

        ProgressMessageHandler(FirmwareUpgradeHelperExtension upgradeHelperExtension) {
            weakReference = new WeakReference<>(upgradeHelperExtension);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FirmwareUpgradeHelperExtension upgradeHelperExtension = weakReference.get();
            Locale currentLocale = upgradeHelperExtension.mContext.getResources().getConfiguration().locale;
            boolean isJapanese = currentLocale.getLanguage().contains("ja");

            if (1 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setMessage(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + "\n\n"
                                + upgradeHelperExtension.mContext.getResources().getString(R.string.admin_downloading));
            } else if (2 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setMessage(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + "\n\n"
                                + upgradeHelperExtension.mContext.getResources().getString(R.string.admin_erasingFlash));
            } else if (3 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setMessage(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + "\n\n"
                                + upgradeHelperExtension.mContext.getResources().getString(R.string.admin_writingFlash));
            } else if (4 == upgradeHelperExtension.status) {
                // Status 4 means the upgrade finished: the bar is set to 100 before choosing how
                // to report.
                Log.i("FirmwareUpgradeHelperExtension", "upgrade_syn in upgrade finished");
                upgradeHelperExtension.progressDialog.updateProgress(100);

                // When recording was stopped, it is restored before the result is reported.
                // Otherwise the reboot dialog reports upgradeFinish when the user presses OK.
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.progressDialog.setMessage(
                            upgradeHelperExtension.mContext.getResources().getString(R.string.admin_finished));
                    upgradeHelperExtension.doReductionRecordingStatus(true);
                }else{
                    upgradeHelperExtension.progressDialog.setFinishButtonVisiable();
                    upgradeHelperExtension.progressDialog.dismiss();
                    upgradeHelperExtension.showRebootDialog();

                }

                // Clearing and nulling the handler ends the poll, because the reschedule at the
                // end runs only while it is non-null.
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;

            } else if (225 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_timeout_error));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;

                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (5 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_failed));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (6 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_fileError));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (7 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_modelError));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (8 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_flashError));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (9 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_downloadError));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (10 == upgradeHelperExtension.status) {
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_memoryError));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            } else if (224 == upgradeHelperExtension.status) { // Unknown error
                upgradeHelperExtension.progressDialog.setTitle(
                        upgradeHelperExtension.mContext.getResources().getString(R.string.admin_unknown_error));
                upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                upgradeHelperExtension.mProgressHandler = null;
                if(upgradeHelperExtension.needReductionStatus){
                    upgradeHelperExtension.doReductionRecordingStatus(false);
                }else{
                    upgradeHelperExtension.stopAllTask();
                    if(upgradeHelperExtension.onUpgradeFinishListener != null){
                        upgradeHelperExtension.onUpgradeFinishListener.upgradeFail(upgradeHelperExtension.progressDialog.getMessage());
                    }
                }

            }
            // Check if percentage should be updated
            if (-1 == upgradeHelperExtension.percentage) {
                // Stop
                upgradeHelperExtension.end = true;
                // Reached after showupgrade sets percentage to -1 on a later status entry. end
                // stops the listener thread, and pending messages are removed so the poll stops
                // even though the handler is still set.
                if (upgradeHelperExtension.mProgressHandler != null) {
                    upgradeHelperExtension.mProgressHandler.removeCallbacksAndMessages(null);
                }
                upgradeHelperExtension.progressDialog.dismiss();
                AlertCustomDialog dialog = new AlertCustomDialog(upgradeHelperExtension.mContext);
                dialog.setTitle(R.string.warning)
                        .setMessage(R.string.admin_upgrade_tip)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {

                        }).setCancelButtonGone().create().show();
            } else {
                // Percentage is updated
                upgradeHelperExtension.progressDialog.updateProgress(upgradeHelperExtension.percentage);
                // After a terminal status the handler is null, so no message is queued and the 800
                // ms poll ends.
                if (upgradeHelperExtension.mProgressHandler != null) {
                    upgradeHelperExtension.mProgressHandler.sendEmptyMessageDelayed(0, 800);
                }
            }
        }
    }



    /**
     * Shutdown used on the cancel and failure paths. It dismisses the progress dialog, drops
     * pending handler messages, disposes running Rx jobs and sets end to stop the listener thread.
     * clear, unlike dispose, lets new jobs be added later, and mProgressHandler is left set.
     */
    public void stopAllTask(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if (mProgressHandler != null) {
            mProgressHandler.removeCallbacksAndMessages(null);
        }

        if(mCompositeDisposable != null){
            mCompositeDisposable.clear();
        }

        end = true;
    }

    /**
     * Picks the reboot message: admin_reboot when the camera's function bits support Z-Wave, a
     * fixed English sentence for English locales, and admin_camera_reboot otherwise. OK stops all
     * tasks and reports upgradeFinish.
     */
    private void showRebootDialog() {
        Locale currentLocale = mContext.getResources().getConfiguration().locale;
        boolean isEnglish = currentLocale.getLanguage().contains("en");
        String message = mContext.getResources().getString(R.string.admin_camera_reboot);
        if(CameraUtils.isSupportZwaveFunction(cameraInfo.getFunction_bits())){
            message = mContext.getResources().getString(R.string.admin_reboot);
        }else{
            if(isEnglish){
                message = "Camera is rebooting, please connect in about 60 seconds.";
            }
        }
        AlertCustomDialog alertDialog = new AlertCustomDialog(mContext);
        alertDialog.setTitle(R.string.warning)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    stopAllTask();

                    if(onUpgradeFinishListener != null){
                        onUpgradeFinishListener.upgradeFinish();
                    }

                }).setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Sends sdStatus and nasStatus, as read before the upgrade, back to the camera to restore
     * recording. The reply's failReason is only logged, and the reported result is the isSuccess
     * passed in. onComplete does not run after an error, so on an error only the log line runs.
     */
    public void setReductionRecordingStatus(String cameraId, boolean isSuccess){
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close)
                + "\n\n" + "Start the SD card and NAS recording");

        mCompositeDisposable.add(Observable.create(emitter -> {

            byte[] message;

            DatagramPacket outPacket = null;
            DatagramSocket socket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", cameraId).findFirst();
            if(info != null){

                message = FWUpgradeRequestDataFactory.setRecordingStatus(info.getCamId(), info.getSave_account(),
                        info.getSave_password(), sdStatus, nasStatus);
                outPacket = new DatagramPacket(message, message.length, InetAddress.getLocalHost(), 6037);
                socket.send(outPacket);
            }

            byte[] receiveData = new byte[1024];
            DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);
            // No timeout is set, so this job waits until a reply arrives.
            socket.receive(inPacket);
            realm.close();
            emitter.onNext(new CameraFailReasonParseData(receiveData));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    CameraFailReasonParseData failReasonParseData = (CameraFailReasonParseData) data;
                    if (failReasonParseData.failReason == 0) {
                        Log.e(_TAG, "setRecordingStatus success ");
                    } else {
                        Log.e(_TAG, "setRecordingStatus fail ");
                    }
                    Log.e(_TAG, "tlv onNext()");
                }, error -> {
                    Log.e(_TAG, "tlv error:" + error.toString());
                }, () -> {
                    // On success a finished dialog is shown, and OK reports upgradeFinish. On
                    // failure, upgradeFail receives the progress dialog's message, read after
                    // stopAllTask has dismissed the dialog.
                    stopAllTask();
                    if(isSuccess){
                        AlertCustomDialog alertDialog = new AlertCustomDialog(mContext);
                        alertDialog.setTitle(R.string.firmware_upgrade)
                                .setMessage(R.string.admin_finished)
                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                    if(onUpgradeFinishListener != null){
                                        onUpgradeFinishListener.upgradeFinish();
                                    }
                                })
                                .setCancelButtonGone()
                                .create().show();
                    }else{
                        if(onUpgradeFinishListener != null){
                            onUpgradeFinishListener.upgradeFail(progressDialog.getMessage());
                        }
                    }

                    Log.e(_TAG, "setRecordingStatus complete");
                }));
    }


    /**
     * Returns false for any firmware version, so init never takes its forced FTP branch.
     */
    private boolean checkNeedToDoFTPUpgrade(int firmwareVersion){
        return false;
    }

    /**
     * When recording was stopped earlier, it is restored with isSuccess false, and that call
     * reports upgradeFail. Otherwise the flow stops here and upgradeFail is reported at once.
     */
    private void onCameraRebootFailed(){
        if(needReductionStatus){
            setReductionRecordingStatus(camId, false);
        }else{
            stopAllTask();
            if(onUpgradeFinishListener != null){
                onUpgradeFinishListener.upgradeFail(progressDialog.getMessage());
            }
        }
    }
}
