/*
 * Asks for a camera's administrator username and password, checks them against a local service
 * over UDP, and on success saves them to the camera's Realm record. The constructor opens the
 * account prompt at once. OK passes the input to getOtherSettingsSupportinfo, which sends one
 * request on an IO thread and handles the reply on the main thread. Bad input and a wrong-username
 * reply lead back to the prompt, and other failures end in a warning dialog. Both a saved login
 * and a cancelled prompt call statusCallback.onSuccess.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.NetworkManager;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AccountDialog;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class CheckAdminInfoDialog {
    private final String _TAG = "CheckAdminInfoDialog";
    private Context mContext;
    private String camId;
    private LoadingDialog loadingDialog;
    private statusCallback callback;

    public interface statusCallback{
        void onSuccess();
    }

    public CheckAdminInfoDialog(Context mContext, String camId, statusCallback callback) {
        this.mContext = mContext;
        this.camId = camId;
        this.callback = callback;
        loadingDialog = new LoadingDialog(mContext, -1);
        showInputAdminDialog();
    }

    /**
     * Also called from the error dialogs, so each retry opens a fresh prompt.
     */
    private void showInputAdminDialog() {
        String title = mContext.getResources().getString(R.string.camera_id)+": "+camId;
        String message = mContext.getResources().getString(R.string.please_enter_your_administrator_username_and_pw);
        AccountDialog.Callback listener = new AccountDialog.Callback() {
            @Override
            public void onPositiveButton(String account, String password) {
                String tempaccount = AESUtils.encryptDecryptString("admin");
                // Only an empty account can take this branch, depending on the second clause. Any
                // non-empty account goes straight to the request, whatever the password.
                if(account.equals("") && (!account.equals(tempaccount) || password.equals(""))){
                    String errorTitle = mContext.getResources().getString(R.string.error);
                    String errorMsg = mContext.getResources().getString(R.string.authnotnull);
                    new MessageDialog(mContext, errorTitle, errorMsg)
                            .setCallback(r -> showInputAdminDialog())
                            .show();
                }
                else {
                    // Both values pass through AESUtils.encryptDecryptString before sending, and
                    // these converted values are the ones saved on success.
                    getOtherSettingsSupportinfo(camId, AESUtils.encryptDecryptString(account), AESUtils.encryptDecryptString(password));
                }
            }

            @Override
            public void onNegativeButton() {
                // Cancelling also calls onSuccess, so the caller continues exactly as it would
                // after credentials were saved.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
        new AccountDialog(mContext, title, message, listener)
                .createDialog()
                .show();
    }

    private void getOtherSettingsSupportinfo(String camId, String account, String password) {
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // One UDP request and reply with the local service on port 6037, using a reply buffer of
        // up to 2048 bytes. The receive has a timeout; if no reply arrives in time the stream
        // errors and the loading dialog is dismissed.
        io.reactivex.Observable.create((ObservableOnSubscribe<byte[]>) e -> {
            DatagramSocket clientSocket = new DatagramSocket();
            // 10000 ms. A receive timeout throws SocketTimeoutException, which is not a
            // SocketException, so the catch below does not handle it. It leaves the lambda, and
            // Observable.create delivers it to the error handler, which calls failToGetSettings.
            clientSocket.setSoTimeout(10000);
            byte[] payload = CameraRequestDataFactory.getOtherSettingsSupportinfo(camId, account, password);
            DatagramPacket sendPacket = new DatagramPacket(payload, payload.length, InetAddress.getLocalHost(), 6037);
            clientSocket.send(sendPacket);
            byte[] receiveData = new byte[2048];
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            try {
                clientSocket.receive(receivePacket);
                // The full 2048-byte buffer goes downstream regardless of how many bytes were
                // received.
                e.onNext(receiveData);
            } catch (SocketException socketException) {
                e.onError(socketException);
                socketException.printStackTrace();
            } finally {
                clientSocket.close();
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    // Dismissed before any branch runs, so every dialog below appears without the
                    // progress indicator.
                    loadingDialog.dismiss();
                    CameraFailReasonParseData parseData = new CameraFailReasonParseData(bytes);
                    if (parseData.responseCode == 0) {
                        // The default Realm is opened and closed on the main thread for this one
                        // write. If no CameraInfo has this camId, nothing is saved, but onSuccess
                        // still runs.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(arealm -> {
                            CameraInfo ci2 = arealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                            if (ci2 != null) {
                                ci2.setSave_account(account);
                                ci2.setSave_password(password);
                            }
                        });
                        realm.close();
                        if(callback != null){
                            callback.onSuccess();
                        }
                    } else {
                        // When hasFailCode is set, the FailCodeConverter text is shown. Otherwise
                        // failReason is matched against the specific codes below.
                        if(parseData.hasFailCode){
                            fail(parseData);
                        }
                        else {
                            // Reason 0x1A gets a username error, and its OK button reopens the
                            // prompt.
                            if(parseData.failReason == 0x1A){
                                String errorTitle = mContext.getResources().getString(R.string.error);
                                String errorMsg = mContext.getResources().getString(R.string.usernameerror);
                                new AlertCustomDialog(mContext)
                                        .setTitle(errorTitle)
                                        .setMessage(errorMsg)
                                        .setPositiveButton(R.string.ok, (dialog, which) -> showInputAdminDialog())
                                        .setCancelButtonGone()
                                        .create().show();
                            }
                            else if(parseData.failReason == 0x03 || parseData.failReason == 0x17){
                                // tell an offline gateway apart from a missing internet connection
                                new NetworkManager(ok->{
                                    // The result may arrive off the main thread, so each dialog is
                                    // posted to the main looper before it is shown.
                                    if(ok){
                                        new Handler(Looper.getMainLooper()).post(()-> showGatewayOfflineDialog());
                                    }else{
                                        new Handler(Looper.getMainLooper()).post(()-> showNotInternetDialog());
                                    }
                                }).checkNetwork();
                            }
                            else {
                                // Any other reason gets the generic settings-failure message.
                                failToGetSettings();
                            }
                        }
                    }

                }, err -> {
                    // Socket errors and receive timeouts end here, after a failure dialog and a
                    // log line.
                    failToGetSettings();
                    Log.e(_TAG, "tlv error:" + err.toString());
                }, () -> Log.e(_TAG, "sendUpgradeConfigRequest complete"));
    }

    private void showNotInternetDialog(){
        String msg = mContext.getResources().getString(R.string.not_connected_to_internet);
        new AlertCustomDialog(mContext)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                })
                .setCancelButtonGone()
                .create().show();
    }

    private void showGatewayOfflineDialog(){
        String msg = mContext.getResources().getString(R.string.gatewayoffline);
        new AlertCustomDialog(mContext)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                })
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Dismisses the progress indicator itself because the error path reaches here without passing
     * the reply handler.
     */
    private void failToGetSettings() {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.getsettings_get_video_settings_failed)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Shows the text FailCodeConverter gives for the reply's failReason; no retry is offered.
     */
    private void fail(CameraFailReasonParseData data) {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(FailCodeConverter.toString(mContext.getResources(), data.failReason))
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }
}
