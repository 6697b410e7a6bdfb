/*
 * Runs a firmware upgrade for one camera, from reading its stored record through to a finished or
 * failed progress dialog. The constructor loads the CameraInfo row from Realm and asks the user to
 * confirm if the parser reports that the model can be updated. On OK with stored credentials, it
 * starts a UDP listener on port 6038, shows a progress dialog and sends one request packet to the
 * local host on port 6037 from an RxJava io thread. The listener thread writes status and
 * percentage fields, which the main-thread handler polls every 800 ms to drive the dialog. The
 * shared end flag stops the listener loop, and stopAllTask removes the dialog, pending handler
 * messages and subscriptions.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.CameraUpgradeApi.FWUpgradeRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.ProgressCustomDialog;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class SFTPFirmwareUpgradeHelper {
    private final String _TAG = "FirmwareUpgradHelper";
    private Context mContext;
    private String camId;
    private Realm realm;
    private CameraInfo cameraInfo;
    /**
     * Supplies each model's new firmware version and SFTP settings, looked up by client model ID.
     */
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();
    private onUpgradeFinish onUpgradeFinishListener;

    public SFTPFirmwareUpgradeHelper(Context context, String camId, onUpgradeFinish onUpgradeFinishListener) {
        this.mContext = context;
        this.camId = camId;
        this.onUpgradeFinishListener = onUpgradeFinishListener;
        // This Realm instance is taken on the constructing thread and used only by init; the
        // request code opens its own instance on the io thread, since Realm instances are confined
        // to their thread.
        realm = Realm.getDefaultInstance();
        // init runs inside the constructor, so the confirmation dialog can appear as soon as the
        // helper is built, and mContext must be able to host dialogs.
        init();
    }

    private void init(){
        cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // A missing row or a zero or negative firmware or config version counts as bad data: no
        // dialog is shown and stopAllTask marks the helper as ended.
        if( cameraInfo == null || cameraInfo.getFirmware_version() <= 0 || cameraInfo.getConfig_version() <= 0 ){
            Log.e(_TAG, "cameraInfo's data error");
            stopAllTask();
        } else {
            // The numeric firmware version is passed as a string for the parser's comparison.
            if(firmwareUpgradeParser.canUpdateFW(cameraInfo.getClientModelID(), String.valueOf(cameraInfo.getFirmware_version()))){ //check FW version
                showAskFWUpgradeDialog();
            } else {
                Log.e(_TAG, "don't need todo upgrade");
                stopAllTask();
            }
        }
    }

    private void showAskFWUpgradeDialog(){
        // Builds the prompt as the upgrade text, then " v." plus the model's new version, then the
        // upgrade message.
        String message = mContext.getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v."
                + firmwareUpgradeParser.getNewFWVersion(cameraInfo.getClientModelID())+ " " + mContext.getResources().getString(R.string.lvideo_for_gen_upgrade_msg);
        new AlertCustomDialog(mContext)
            .setTitle(R.string.firmware_upgrade)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok,
                (dialog, which) -> {
                // The account must be non-null and non-empty, but the password only non-null, so
                // an empty password still sends a request. In the other branch nothing is sent and
                // stopAllTask is not called.
                if(cameraInfo.getSave_account() == null || cameraInfo.getSave_account().equals("") || cameraInfo.getSave_password() == null) {
                    //no stored admin credentials, nothing is sent
                    Log.e(_TAG, "show input admin/pw dialog");

                } else {
                    Log.e(_TAG, "call sendUpgradeFWRequest");
                    sendUpgradeFWRequest(cameraInfo.getCamId());
                }
            })
            .setNegativeButton(R.string.cancel,(dialog, which) -> {
                // Cancel and the custom cancel listener both end the helper through stopAllTask.
                stopAllTask();
            })
            .overrideCustomCancelListener(dialog -> {
                stopAllTask();
                dialog.dismiss();
            })
            .create()
            .show();
    }

    private void sendUpgradeFWRequest(String uID) {
        // The listener thread and the progress dialog are started before the request subscription
        // is made.
        run_6038_thread();
        // Exceptions thrown inside this lambda by the socket, Realm or send are delivered to the
        // onError callback below.
        Observable<Object> sendUpgradeFWRequestObservable = Observable.create(subscriber -> {
            DatagramSocket clientSocket;
            clientSocket = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", uID).findFirst();
            // If the row has disappeared, no packet is sent, but onNext and onComplete still fire.
            if (cameraInfo != null) {
                byte[] sendDataBuffer = FWUpgradeRequestDataFactory.generateSFTPUpgradeFWRequest(cameraInfo.getCamId(), cameraInfo.getSave_account(), cameraInfo.getSave_password(),
                        AESUtils.encryptDecryptString(firmwareUpgradeParser.getSFTPServer(cameraInfo.getClientModelID())),
                        firmwareUpgradeParser.getSFTPUser(cameraInfo.getClientModelID()), firmwareUpgradeParser.getSFTPPassword(cameraInfo.getClientModelID()),
                        firmwareUpgradeParser.getSFTPFileName(cameraInfo.getClientModelID()));
                // The request goes to InetAddress.getLocalHost() on port 6037, in a single
                // datagram.
                DatagramPacket sendPacket = new DatagramPacket(sendDataBuffer, sendDataBuffer.length, InetAddress.getLocalHost(), 6037);
                clientSocket.send(sendPacket);
            }
            clientSocket.close();
            realm.close();
            subscriber.onNext(1);
            subscriber.onComplete();
        });

        // The network work runs on the io scheduler, and the callbacks run on the Android main
        // thread.
        final Disposable disposable = sendUpgradeFWRequestObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            Log.e(_TAG, "tlv onNext()");
                        },
                        e -> {
                            // Setting end makes the listener loop exit within about one 100 ms
                            // receive timeout.
                            end = true;
                            Log.e(_TAG, "tlv error:" + e.toString());
                        },
                        () -> Log.e(_TAG, "sendUpgradeFWRequest complete"));
        // Kept in the composite so stopAllTask can dispose it.
        mCompositeDisposable.add(disposable);
    }

    private ProgressCustomDialog progressDialog;
    private void showProgressDialog(){
        progressDialog = new ProgressCustomDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.admin_upgrade));
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
        progressDialog.show();
        // Sends the first poll at once; handleMessage schedules each later poll itself until a
        // terminal state.
        mProgressHandler.sendEmptyMessage(0);
    }

    private void run_6038_thread() {
        showProgressDialog();
        Thread receiverThread = new Thread() {
            public void run() {
                DatagramSocket ds = null;
                try {
                    // The socket is created unbound so that SO_REUSEADDR can be set before bind,
                    // which DatagramSocket requires.
                    ds = new DatagramSocket(null);
                    ds.setReuseAddress(true);
                    ds.setBroadcast(false);
                    ds.bind(new InetSocketAddress(6038));

                    // The same buffer and packet are reused for every receive; longer datagrams
                    // are truncated to the buffer size.
                    byte buf[] = new byte[1514];
                    DatagramPacket dp = new DatagramPacket(buf, buf.length);
                    // With a 100 ms timeout, receive throws SocketTimeoutException, an
                    // InterruptedIOException, so the loop rechecks end about ten times a second.
                    ds.setSoTimeout(100);
                    while(!end) {
                        try {
                            ds.receive(dp);
                            // The byte at offset 5 is read as unsigned, and only packets where it
                            // equals 26 or 27 are parsed.
                            int type = Utility.toUnsigned(buf[5]);
                            if((type == 26) || (type == 27)) {
                                showupgrade(buf);
                            }
                        } catch (InterruptedIOException iioe) {
                        }
                    }

                } catch(Exception e) {
                    if(ds != null) {
                        ds.close();
                    }
                }
                finally {
                    if(ds != null) {
                        ds.close();
                    }
                }
            }
        };
        receiverThread.start();
    }

    /**
     * These fields are written by the listener thread and read by mProgressHandler on the main
     * thread.
     */
    private int upgrade_responseCode;
    /**
     * -1 means no 0x1E status field has been handled yet; the first one sets it to 1.
     */
    private int upgrade_failedReason = -1;
    private int status,percentage;
    private void showupgrade(byte[] buf) {
        status = 0;
        int index = 6;

        // Big-endian 16-bit length in bytes 2 and 3. For example, 0x00 0x10 gives 16, so fields
        // are read up to offset 20, capped at the buffer length.
        int totl_length = ((buf[2] & 0xFF) << 8) + (buf[3] & 0xFF);
        int limit = Math.min(totl_length + 4, buf.length);

        // Walks tag-length-value fields starting at offset 6: a tag byte, a length byte at index,
        // then the value starting at index+1.
        while (index < limit) {
            byte command = buf[index];
            index++;
            // Stops unless both the length byte and the first value byte fall inside the limit.
            if (index + 1 >= limit) {
                break;
            }
            switch(command)
            {
                // Only the first value byte of each field is used, here and in the other cases.
                case 0x09: //Response code
                    upgrade_responseCode = buf[index+1]&0xFF;
                    Log.i(_TAG, "upgrade_responseCode == " + upgrade_responseCode);
                    break;

                // The first status field seen while the failure reason is still -1 keeps 0 and
                // maps any nonzero value to 5. Later ones take the raw value and set percentage to
                // -1. A 0x0A field earlier in the stream changes the failure reason from -1 and so
                // skips the first branch.
                case 0x1E: //upgrade status
                    if(-1 == upgrade_failedReason){
                        status = buf[index+1]&0xFF;
                        if(status != 0){
                            status = 5;
                        }
                        upgrade_failedReason = 1;
                    } else {
                        status = buf[index+1]&0xFF;
                        percentage = -1;
                    }
                    Log.i(_TAG, "upgrade_status == " + status);
                    break;

                case 0x1F: //percentage
                    percentage = buf[index+1]&0xFF;
                    Log.i(_TAG, "percentage == " + percentage);
                    break;

                case 0x0A: //upgrade_failedReason
                    upgrade_failedReason = buf[index+1]&0xFF;
                    Log.i(_TAG, "upgrade_failedReason == " + upgrade_failedReason);
                    break;
            }

            // Skips the length byte and its value. For example, a tag at 6 with length 1 moves
            // index from 7 to 9, the next tag.
            index+= (buf[index]&0xFF) + 1;    /*point to next Field*/
        }
        Log.i(_TAG, "upgrade status = " + status);

    }
    /**
     * Created at field initialisation with no Looper argument, so it binds to the constructing
     * thread's Looper; that thread needs one.
     */
    private Handler mProgressHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String sp;
            // Japanese locales join the message parts with the ideographic full stop, other
            // locales with a comma.
            if (mContext.getResources().getConfiguration().locale.getLanguage().contains("ja")) {
                sp = "。";
            } else {
                sp = ",";
            }

            // Statuses 1 to 3 append a stage text to the message, while 4 finishes, opens the
            // reboot dialog and returns before the percentage check.
            if(1 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + sp + mContext.getResources().getString(R.string.admin_downloading));
            } else if(2 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + sp + mContext.getResources().getString(R.string.admin_erasingFlash));
            } else if(3 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + sp + mContext.getResources().getString(R.string.admin_writingFlash));
            } else if(4 == status) {
                Log.i(_TAG, "upgrade_syn in upgrade finished");
                progressDialog.updateProgress(100);
                progressDialog.setFinishButtonVisiable();
                progressDialog.dismiss();
                showRebootDialog();
                mProgressHandler.removeCallbacksAndMessages(null);
                return;
            } else if(0xE1 == status)  {
                // Each error status sets a matching title, shows the finish button and drops
                // queued polls.
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_timeout_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x05 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_failed));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x06 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_fileError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x07 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_modelError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x08 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_flashError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x09 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_downloadError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0x0A == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_memoryError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if(0xE0 == status)  {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_unknown_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            }
            // A percentage of -1, set by a repeated status field, overrides the normal path: the
            // listener stops, the progress dialog closes and a warning is shown. This runs after
            // the error branches too.
            if (percentage == -1) {
                end = true;
                if (mProgressHandler != null) {
                    mProgressHandler.removeCallbacksAndMessages(null);
                }
                progressDialog.dismiss();
                new AlertCustomDialog(mContext)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.admin_upgrade_tip)
                        .setPositiveButton(R.string.ok,
                                (dialog, which) -> {

                                })
                        .setCancelButtonGone().create().show();
            } else {
                progressDialog.updateProgress(percentage);
                // Statuses 5 to 10, 0xE0 and 0xE1 are final and stop polling. For example, status
                // 3 with percentage 40 sets the bar to 40 and polls again in 800 ms.
                if ((status >= 0x05 && status <= 0x0A) || status == 0xE0 || status == 0xE1) {
                    end = true;
                } else {
                    mProgressHandler.sendEmptyMessageDelayed(0, 800);
                }
            }
        }
    };

    private void showRebootDialog(){
        new AlertCustomDialog(mContext)
            .setTitle(R.string.warning)
            .setMessage(R.string.admin_reboot)
            .setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    // Tears down the same pieces as stopAllTask except the Rx subscriptions, then
                    // notifies the listener.
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    if(mProgressHandler != null){
                        mProgressHandler.removeCallbacksAndMessages(null);
                    }
                    end = true;
                    if(onUpgradeFinishListener != null){
                        onUpgradeFinishListener.upgradeFinish();
                    }
                })
            .setCancelButtonGone()
            .create()
            .show();
    }

    /* Disposable */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Shared by the listener thread, the handler and the callbacks. This class only ever sets it
     * to true, so each helper runs a single upgrade.
     */
    private boolean end = false;

    /**
     * Each step is null-checked, so init can call this before any progress dialog or subscription
     * exists.
     */
    public void stopAllTask() {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(mProgressHandler != null){
            mProgressHandler.removeCallbacksAndMessages(null);
        }
        if (mCompositeDisposable != null) {
            // clear disposes the current subscriptions, and the composite stays usable afterwards.
            mCompositeDisposable.clear();
        }
        end = true;
    }


    /**
     * Invoked only from the OK button of the reboot dialog.
     */
    public interface onUpgradeFinish {
        void upgradeFinish();
    }
}
