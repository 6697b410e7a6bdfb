/*
 * Runs a one-shot firmware or config upgrade for the camera whose id it is given, from a prompt
 * dialog through a progress dialog to a reboot notice. The constructor loads the camera's
 * CameraInfo from Realm and picks one UpgradeType from the URLs that FirmwareUpgradeParser
 * returns, then asks the user. Once the user confirms and stored or verified admin credentials
 * exist, it starts a UDP listener on port 6038 and sends a request to port 6037 on the local host.
 * Listener packets update the shared status and percentage fields, and a main-thread Handler polls
 * them every 800 ms to redraw the dialog. stopAllTask ends the dialog, the polling, the Rx work
 * and the listener loop.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.CameraUpgradeApi.FWUpgradeRequestDataFactory;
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
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

public class FirmwareUpgradeHelper {
    private final String _TAG  = "FirmwareUpgradHelper";
    private Context mContext;
    private String camId;
    /**
     * Stays empty unless init finds a valid camera record; a value that contains "NULL" or is
     * empty counts as "no upgrade of this kind".
     */
    private String fwUrl = "";
    private String configUrl = "";
    private String fwFTPUrl = "";
    private Realm realm ;
    private CameraInfo cameraInfo;
    private FirmwareUpgradeParser firmwareUpgradeParser = FirmwareUpgradeParser.getInstance();

    /** for progress dialog usage */
    private int status;
    /**
     * Written by the listener thread in showupgrade and read by mProgressHandler; -1 makes the
     * next poll end the flow with a warning dialog.
     */
    private int percentage;
    /**
     * Loop flag for the 6038 listener thread, set by stopAllTask, by send errors and by a -1
     * percentage; no shown code sets it back to false, so a listener started after that exits at
     * once.
     */
    private boolean end = false;
    private int upgrade_responseCode;
    /**
     * Starts at -1 and is not reset per packet, so in showupgrade it tells whether a status tag
     * has already been handled.
     */
    private int upgrade_failedReason = -1;
    private ProgressCustomDialog progressDialog;

    /**
     * Called on the main thread from dialog buttons; stopAllTask is always called alongside it.
     */
    private onCallBack onUpgradeFinishListener;

    /**
     * Holds the UDP send and credential-check subscriptions so that stopAllTask can dispose of
     * them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Chosen once in init and read again after a credential check to decide which request to
     * resend.
     */
    private UpgradeType upgradeType = UpgradeType.FW_HTTP;
    enum UpgradeType{FW_HTTP, FW_FTP, CONFIG}

    /**
     * upgradeFinish fires only from the reboot dialog's OK; pressCancel fires on Cancel, Skip or
     * closing either prompt dialog.
     */
    public interface onCallBack{
        void upgradeFinish();
        void pressCancel();
    }

    /**
     * Construction starts the flow right away: init may show a dialog, so this must run on a
     * thread with a Looper and a UI context.
     */
    public FirmwareUpgradeHelper(Context context, String camId, onCallBack listener){
        mContext = context;
        this.camId = camId;
        onUpgradeFinishListener = listener;
        // This instance stays open for the helper's life because cameraInfo is a live object read
        // through it; background lambdas open their own instances since Realm instances are
        // confined to their thread.
        realm = Realm.getDefaultInstance();
        init();
    }

    /** ask "Need to upgrade fw or config" */
    private void init(){
        cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        // A missing record or a non-positive firmware or config version ends the flow quietly, and
        // no listener method is called.
        if(cameraInfo == null || cameraInfo.getFirmware_version() <= 0 || cameraInfo.getConfig_version() <= 0){
            Log.e(_TAG,"cameraInfo's data error");
            stopAllTask();
            return;
        }

        fwUrl = firmwareUpgradeParser.getModelUrl(cameraInfo.getClientModelID(), String.valueOf(cameraInfo.getFirmware_version()));
        configUrl = firmwareUpgradeParser.getConfigUrl(cameraInfo.getClientModelID(), String.valueOf(cameraInfo.getConfig_version()));
        fwFTPUrl = firmwareUpgradeParser.getSFTPServer(cameraInfo.getClientModelID());

        // Branches run in priority order, forced FTP, HTTP firmware, FTP firmware, config, so at
        // most one upgrade is offered per helper; for example a valid HTTP URL hides any FTP or
        // config upgrade.
        if(checkNeedToDoFTPUpgrade(cameraInfo.getFirmware_version())){
            Log.e(_TAG, "Must FTP FW upgrade");
            upgradeType = UpgradeType.FW_FTP;
            showAskFWUpgradeDialog(false);
        }else if(!fwUrl.contains("NULL")&&!fwUrl.equals("")){
            Log.e(_TAG, "HTTP FW upgrade");
            upgradeType = UpgradeType.FW_HTTP;
            showAskFWUpgradeDialog(true);
        }else if(!fwFTPUrl.contains("NULL")&&!fwFTPUrl.equals("")){
            Log.e(_TAG, "FTP FW upgrade");
            upgradeType = UpgradeType.FW_FTP;
            showAskFWUpgradeDialog(false);
        }else if(!configUrl.contains("NULL")&&!configUrl.equals("")){
            upgradeType = UpgradeType.CONFIG;
            showAskConfigUpgradeDialog();
        }else{
            Log.e(_TAG, "don't need todo upgrade");
            stopAllTask();
        }
    }

    /** ask "config need to upgrade" */
    private void showAskConfigUpgradeDialog() {
        // The message reads as "<need-upgrade text> v.<new config version> <upgrade text>", with
        // the version taken from the parser by client model id.
        String message = mContext.getResources().getString(R.string.lvideo_for_gen_config_need_upgrade) + " v." + firmwareUpgradeParser
                .getNewConfigVersion(cameraInfo.getClientModelID()) + " " + mContext.getResources().getString(R.string.lvideo_for_gen_upgrade_msg);

        AlertCustomDialog builder = new AlertCustomDialog(mContext);

        builder.setCancelable(false);
        builder.setTitle(message);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // Stored credentials count as present when the account is non-null and non-empty and
            // the password is non-null; an empty password still passes.
            if (cameraInfo.getSave_account() != null && (!cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null)) {
                Log.e(_TAG, "call sendUpgradeConfigRequest");
                sendUpgradeConfigRequest(cameraInfo.getCamId());
            }
            else {
                doCheckAdminAccount();
                Log.e(_TAG,"show input admin/pw dialog");
            }
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            stopAllTask();
            onUpgradeFinishListener.pressCancel();
        });

        /** closing the dialog also cancels the upgrade */
        builder.overrideCustomCancelListener(view -> {
            // pressCancel is called before stopAllTask here, the reverse of the Cancel button, so
            // the listener sees the cancel while the progress state is untouched.
            onUpgradeFinishListener.pressCancel();
            stopAllTask();
            view.dismiss();
        });

        AlertCustomDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Has the DialogInterface.OnClickListener shape so it can serve as a button method reference;
     * it cancels the flow first, then opens the help page with ACTION_VIEW.
     */
    private void openConfigHelpPage(DialogInterface dialog, int which){
        stopAllTask();
        onUpgradeFinishListener.pressCancel();
        Uri uri = Uri.parse("https://www.vendor-support.example/cgi/help/trouble/index.cgi?c=zoom&pk=10");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * Asks for admin credentials; on confirm they are checked against the camera, and if they
     * match the pending upgrade is resent, while Cancel does nothing further.
     */
    private void doCheckAdminAccount() {
        AccountDialog dialog = new AccountDialog(mContext, new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                // Both values pass through AESUtils.encryptDecryptString before the check, and
                // those converted values are what get saved to Realm on success.
                getOtherSettingsSupportinfo(camId, AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(password));
            }

            @Override
            public void onNegativeButton() {

            }
        });
        dialog.createDialog().show();
    }

    /** ask "Ask Firmware upgrade" */
    private void showAskFWUpgradeDialog(boolean isHTTP){
        // Same message pattern as the config prompt, but with the new firmware version for this
        // model.
        String message = mContext.getResources().getString(R.string.lvideo_for_gen_fm_need_upgrade) + " v." + firmwareUpgradeParser
                .getNewFWVersion(cameraInfo.getClientModelID()) + " " + mContext.getResources().getString(R.string.lvideo_for_gen_upgrade_msg);

        AlertCustomDialog builder = new AlertCustomDialog(mContext);
        builder.setTitle(R.string.firmware_upgrade);
        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (cameraInfo.getSave_account() != null && (!cameraInfo.getSave_account().equals("") && cameraInfo.getSave_password() != null)) {
                Log.e(_TAG, "call sendUpgradeFWRequest");
                sendUpgradeFWRequest(cameraInfo.getCamId(), isHTTP);
            }
            else {
                doCheckAdminAccount();
                Log.e(_TAG,"show input admin/pw dialog");
            }
        });

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            stopAllTask();
            onUpgradeFinishListener.pressCancel();
        });

        // Skip stores the offered version for this camera, so the prompt stays hidden later for
        // exactly that version and returns once a newer one is offered.
        builder.setNeutralButton(R.string.skip_version, (dialog, which) -> {
            AppUtils.saveCameraSkipFwVer(mContext, camId, firmwareUpgradeParser.getNewFWVersion(cameraInfo.getClientModelID()));
            stopAllTask();
            onUpgradeFinishListener.pressCancel();
        });

        /** closing the dialog also cancels the upgrade */
        builder.overrideCustomCancelListener(view -> {
            onUpgradeFinishListener.pressCancel();
            stopAllTask();
            view.dismiss();
        });

        // When the stored skip version equals the offered one, no dialog is shown and neither
        // listener method is called, so the flow just stops here.
        if(!AppUtils.getCameraSkipFwVer(mContext, camId).equals(firmwareUpgradeParser.getNewFWVersion(cameraInfo.getClientModelID()))){
            AlertCustomDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Same shape and cancel behaviour as openConfigHelpPage, but it opens the firmware help
     * document.
     */
    private void openFwHelpPage(DialogInterface dialog, int which){
        stopAllTask();
        onUpgradeFinishListener.pressCancel();
        Uri uri = Uri.parse("https://www.vendor-support.example/download/file/autoFWUP.pdf");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /** send msg to camera to upgrade config*/
    private void sendUpgradeConfigRequest(final String camId){
        // The listener and progress dialog start before the request goes out, so replies from the
        // camera are not missed.
        run_6038_thread();

        mCompositeDisposable.add(Observable.create(emitter -> {
            // Reads the record again on the io thread, since cameraInfo belongs to the main-thread
            // Realm and cannot be used here.
            Realm realm1 = Realm.getDefaultInstance();
            CameraInfo info = realm1.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            DatagramSocket client = new DatagramSocket();

            if(info != null){
                // The config URL goes through the same request builder as an HTTP firmware
                // upgrade; only the URL differs.
                byte[] bytes = FWUpgradeRequestDataFactory.generateUpgradeFWRequest(info.getCamId(), info.getSave_account(), info.getSave_password(), configUrl);
                DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getLocalHost(), 6037);
                client.send(packet);
            }

            client.close();
            realm1.close();

            // Emits once the packet is sent, or with nothing sent if the record has vanished, so
            // completion does not mean the camera accepted it.
            emitter.onNext(1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.e(_TAG, "tlv onNext()");
                },e->{
                    // A failed send stops the listener loop, but the progress dialog stays until
                    // stopAllTask or a later poll closes it.
                    end = true;
                    Log.e(_TAG, "tlv error:" + e.toString());
                },()->{
                    Log.e(_TAG, "sendUpgradeConfigRequest complete");
                }));
    }

    /** check admin account is match the account from camera */
    private void getOtherSettingsSupportinfo(String camID, String userName, String userPw) {

        mCompositeDisposable.add(
                Observable.create(emitter -> {
                    // Sends the credential check and waits on a fresh socket for one reply; no
                    // timeout is set, so the io thread waits until a packet arrives or the socket
                    // throws.
                    DatagramSocket client = new DatagramSocket();
                    byte[] requestData = CameraRequestDataFactory.getOtherSettingsSupportinfo(camID, userName, userPw);
                    DatagramPacket outPacket = new DatagramPacket(requestData, requestData.length, InetAddress.getLocalHost(), 6037);
                    client.send(outPacket);

                    // The full 4 KB buffer is passed on, whatever the reply's length, and
                    // CameraFailReasonParseData reads it from there.
                    byte[] receiveData = new byte[1024*4];
                    DatagramPacket inPacket = new DatagramPacket(receiveData, receiveData.length);

                    try{
                        client.receive(inPacket);
                        emitter.onNext(receiveData);
                    }catch (SocketException e){
                        // Only SocketException is handled; after onError, the onComplete below is
                        // ignored by RxJava because the stream has already ended.
                        emitter.onError(e);
                        e.printStackTrace();
                    }finally {
                        client.close();
                    }

                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            CameraFailReasonParseData failReasonParseData = new CameraFailReasonParseData((byte[])response);
                            Log.e(_TAG, "getOtherSettingsSupportinfo failReasonParseData responseCode = " + failReasonParseData.responseCode);
                            // A responseCode of 0 means accepted: the credentials are saved first
                            // so that the request lambdas, which read them from Realm, find them.
                            if(failReasonParseData.responseCode == 0){
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(realm1 -> {
                                    CameraInfo info = realm1.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                                    if(info != null){
                                        info.setSave_account(userName);
                                        info.setSave_password(userPw);
                                    }
                                });
                                realm.close();

                                // Resumes the upgrade the prompt was for, for example FW_FTP
                                // resends with isHTTP false, which builds the SFTP request.
                                switch (upgradeType){
                                    case FW_HTTP:
                                        sendUpgradeFWRequest(cameraInfo.getCamId(), true); break;
                                    case FW_FTP:
                                        sendUpgradeFWRequest(cameraInfo.getCamId(), false); break;
                                    case CONFIG:
                                        sendUpgradeConfigRequest(cameraInfo.getCamId());break;
                                }
                            }else{
                                // On rejection an error dialog is shown and its OK reopens the
                                // credential dialog, so the user can retry for as long as they
                                // like.
                                MsgDialog msgDialog = new MsgDialog(mContext, R.string.error, R.string.usernameerror, false, R.string.ok
                                        , (dialog, which) -> {
                                    doCheckAdminAccount();
                                });
                                msgDialog.Show();
                            }

                        }, e->{
                            Log.e(_TAG, "tlv error:" + e.toString());
                        },()->{
                            Log.e(_TAG, "sendUpgradeConfigRequest complete");
                        } ));
    }

    /** send msg to camera to upgrade firmware */
    private void sendUpgradeFWRequest(final String camId, boolean isHTTP){
        run_6038_thread();

        mCompositeDisposable.add(Observable.create(emitter -> {
            DatagramSocket client = new DatagramSocket();
            Realm realm = Realm.getDefaultInstance();
            CameraInfo info = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            if(info != null){
                // The HTTP request is always built first and is replaced by the SFTP request when
                // isHTTP is false, which uses the server, user, password and file name the parser
                // gives for this model.
                byte[] bytes = FWUpgradeRequestDataFactory.generateUpgradeFWRequest(info.getCamId(), info.getSave_account(), info.getSave_password(), fwUrl);

                if(!isHTTP){
                    bytes = FWUpgradeRequestDataFactory.generateSFTPUpgradeFWRequest(info.getCamId(), info.getSave_account(), info.getSave_password(),
                            firmwareUpgradeParser.getSFTPServer(info.getClientModelID()), firmwareUpgradeParser.getSFTPUser(info.getClientModelID()),
                            firmwareUpgradeParser.getSFTPPassword(info.getClientModelID()), firmwareUpgradeParser.getSFTPFileName(info.getClientModelID()));

                }

                DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getLocalHost(), 6037);
                client.send(packet);
            }

            client.close();
            realm.close();

            emitter.onNext(1);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.e(_TAG, "tlv onNext()");
                },e->{
                    end = true;
                    Log.e(_TAG, "tlv error:" + e.toString());
                },()->{
                    Log.e(_TAG, "sendUpgradeFWRequest complete");
                }));
    }

    /** for progress dialog */
    private void showProgressDialog(){
        // A new dialog replaces any earlier one, so stopAllTask can only dismiss the most recent.
        progressDialog = new ProgressCustomDialog(mContext);
        progressDialog.setTitle(mContext.getResources().getString(R.string.admin_upgrade));
        progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close));
        progressDialog.show();
        // The first message starts the polling loop in mProgressHandler.
        mProgressHandler.sendEmptyMessage(0);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the helper, so polling
     * and dialog updates run on that thread.
     */
    private Handler mProgressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String download = mContext.getResources().getString(R.string.admin_downloading);
            String erasingFlash = mContext.getResources().getString(R.string.admin_erasingFlash);
            String writingFlash = mContext.getResources().getString(R.string.admin_writingFlash);
            String seperator = ",";

            // Japanese locales join the two message parts with "。", all others with ",".
            String language = mContext.getResources().getConfiguration().locale.getLanguage();

            if (language.contains("ja")) {
                seperator = "。";
            }

            // Statuses 1 to 3 only change the message text, and the percentage branch below keeps
            // polling.
            if (1 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + seperator + download);
            } else if (2 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + seperator + erasingFlash);
            } else if (3 == status) {
                progressDialog.setMessage(mContext.getResources().getString(R.string.upgrade_in_progress_please_do_not_close) + seperator + writingFlash);
            } else if (4 == status) {
                // Status 4 shows full progress, swaps to the reboot dialog and returns before the
                // percentage check, so no further poll is posted.
                Log.i(_TAG, "upgrade_syn in upgrade finished");
                progressDialog.updateProgress(100);
                progressDialog.setFinishButtonVisiable();
                progressDialog.dismiss();
                showRebootDialog();
                mProgressHandler.removeCallbacksAndMessages(null);
                return;
            } else if (225 == status) {
                // Error statuses change the title and clear queued polls, but the percentage
                // branch below posts a new poll again unless percentage is -1.
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_timeout_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (5 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_failed));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (6 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_fileError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (7 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_modelError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (8 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_flashError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (9 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_downloadError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (10 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_memoryError));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            } else if (224 == status) {
                progressDialog.setTitle(mContext.getResources().getString(R.string.admin_unknown_error));
                progressDialog.setFinishButtonVisiable();
                mProgressHandler.removeCallbacksAndMessages(null);
            }

            // -1 comes from showupgrade when a status tag arrives after one was already handled,
            // and it ends both loops and shows the warning.
            if (-1 == percentage) {
                end = true;

                if(mProgressHandler != null){
                    mProgressHandler.removeCallbacksAndMessages(null);
                }

                progressDialog.dismiss();

                new AlertCustomDialog(mContext).setTitle(R.string.warning).setMessage(R.string.admin_upgrade_tip)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {

                        }).setCancelButtonGone().create().show();
            } else {
                progressDialog.updateProgress(percentage);
                // Reposts itself every 800 ms, so the dialog can lag the listener by up to that
                // much.
                mProgressHandler.sendEmptyMessageDelayed(0, 800L);
            }
        }
    };

    /**
     * Each call also shows a new progress dialog and starts a new listener thread bound to port
     * 6038.
     */
    private void run_6038_thread() {
        showProgressDialog();

        new Thread() {
            public void run() {
                DatagramSocket socket = null;
                try {
                    // The socket is made unbound so that SO_REUSEADDR can be set before binding,
                    // which is the only point at which it takes effect.
                    socket = new DatagramSocket(null);
                    socket.setReuseAddress(true);
                    socket.setBroadcast(false);
                    socket.bind((new InetSocketAddress(6038)));
                    byte[] inpacket = new byte[1514];
                    DatagramPacket getinpacket = new DatagramPacket(inpacket, 1514);
                    // The 100 ms receive timeout makes the loop wake often enough to see end turn
                    // true; the resulting InterruptedIOException is swallowed and the loop goes
                    // on.
                    socket.setSoTimeout(100);
                    while (!end) {
                        try {
                            socket.receive(getinpacket);
                            // Byte 5 is read as an unsigned command number, and only packets with
                            // 26 or 27 there are parsed.
                            int rcmd = Utility.toUnsigned(inpacket[5]);
                            if (rcmd == 26 || rcmd == 27) {
                                showupgrade(inpacket);
                            }
                        } catch (InterruptedIOException iioe) {}
                    }
                } catch (Exception e) {
                    return;
                } finally {
                    if (socket != null)
                        socket.close();
                }

            }
        }.start();
    }

    private void showupgrade(byte[] inpacket) {
        // Reset so that a packet without a status tag leaves status at 0, which the handler treats
        // as no change.
        status = 0;
        // Length is taken from bytes 2 and 3 read unsigned; min() with the buffer length stops
        // the loop from reading past the 1514-byte buffer when the declared size is larger.
        int packet_size = ((inpacket[2] & 0xff) << 8) + (inpacket[3] & 0xff);
        int limit = Math.min(packet_size + 3, inpacket.length);

        // Walks tag-length-value entries from byte 6: tag at j, length at j+1, value at j+2, next
        // entry at j+length+2; for example tag 31 with length 1 and value 40 at j=6 sets
        // percentage to 40, and the next entry starts at j=9.
        for (int j = 6; j < limit && j + 2 < inpacket.length; j += Utility.toUnsigned(inpacket[j + 1]) + 2) {
            switch (inpacket[j]) {
                case 9:
                    upgrade_responseCode = inpacket[j + 2] & 0xFF;
                    Log.i(_TAG, "upgrade_responseCode == " + upgrade_responseCode);
                    break;
                case 10:
                    upgrade_failedReason = inpacket[j + 2] & 0xFF;
                    Log.i(_TAG, "upgrade_failedReason == " + upgrade_failedReason);
                    break;
                case 30:
                    // First status tag: a value of 0 is kept, any other value becomes 5 (failed
                    // title), and upgrade_failedReason is set to 1 so the next status tag takes
                    // the else branch.
                    if (-1 == upgrade_failedReason) {
                        status = inpacket[j + 2] & 0xFF;

                        if (status != 0) {
                            status = 5;
                        }

                        upgrade_failedReason = 1;
                    } else {
                        // Later status tags keep their raw value and set percentage to -1; for
                        // example a later value of 4 shows the reboot dialog, since that branch
                        // returns before the -1 check.
                        percentage = -1;
                        status = inpacket[j + 2] & 0xFF;
                    }

                    Log.i(_TAG, "upgrade_status == " + status);
                    break;
                case 31:
                    percentage = inpacket[j + 2] & 0xFF;
                    Log.i(_TAG, "percentage == " + percentage);
                    break;
            }
        }

        Log.i(_TAG, "upgrade status = " + status);
    }

    private void showRebootDialog(){
        // The message choice depends on CameraUtils.isSupportZwaveFunction for the camera's
        // function bits; OK stops everything before calling upgradeFinish.
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(CameraUtils.isSupportZwaveFunction(cameraInfo.getFunction_bits()) ? R.string.admin_reboot :R.string.admin_camera_reboot)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    stopAllTask();
                    if(onUpgradeFinishListener != null){
                        onUpgradeFinishListener.upgradeFinish();
                    }
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    /**
     * Safe to call more than once: each step is guarded or idempotent, and clear() disposes the
     * current subscriptions while the container stays usable for later sends.
     */
    public void stopAllTask(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if(mProgressHandler != null){
            mProgressHandler.removeCallbacksAndMessages(null);
        }

        if(mCompositeDisposable != null){
            mCompositeDisposable.clear();
        }

        // The listener thread sees this within about one 100 ms receive timeout and closes its
        // socket.
        end = true;
    }

    /**
     * As written it returns false for every version, so init always goes on to the URL checks.
     */
    private boolean checkNeedToDoFTPUpgrade(int fw){
        return false;
    }
}
