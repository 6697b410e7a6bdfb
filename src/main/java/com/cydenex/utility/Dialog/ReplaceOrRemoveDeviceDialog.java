/*
 * Shows a Z-Wave device dialog that offers removal, or replacement and removal, of node nodeId on
 * camera camId, and reports the outcome through Callback. Removal sends one UDP request through an
 * RxJava chain with a 30 second limit, parses the reply with CameraFailReasonParseData and shows
 * an error dialog for each failure kind. Replacement walks the user through three chained step
 * dialogs while a background thread sends the request and waits up to 71 seconds for one reply on
 * the shared sock field. Cancelling from any step sets isCancel, closes that socket to unblock the
 * waiting thread, and sends a separate cancel request. Every request reads the camera's id,
 * account and password from the Realm CameraInfo record matching camId.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class ReplaceOrRemoveDeviceDialog {
    private final String TAG = "ReplaceOrRemoveDevice";
    /**
     * dialog is the first choice shown by init; the three replace dialogs form the step chain,
     * each opened from the previous one's positive button.
     */
    private AlertCustomDialog dialog,replaceDialog,replace2Dialog,replace3Dialog;
    private LoadingDialog loadingDialog;
    private String camId;
    private Context mContext;
    private int nodeId;
    private Callback callback;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Shared between the worker thread in doReplaceDeviceEvent, which blocks in receive on it, and
     * cancelReplaceProcess, which closes it on the UI thread so that receive throws.
     */
    private DatagramSocket sock;
    /**
     * Only ever set to true, by cancelReplaceProcess; the replace worker reads it to skip error
     * dialogs and onFail after the user cancelled.
     */
    boolean isCancel = false;

    /**
     * The dialog is built and shown at once by init, so this must run where a dialog can be shown,
     * on the UI thread with a context able to host dialogs.
     */
    public ReplaceOrRemoveDeviceDialog(Context context, int nodeId, String camId, ReplaceOrRemoveDeviceDialog.CREATE_MODE mode, Callback callback) {
        mContext = context;
        this.nodeId = nodeId;
        this.camId = camId;
        this.callback = callback;
        init(mode);
    }

    /**
     * REPLACE and DUAL build the same two-choice dialog; only REMOVE differs.
     */
    public enum CREATE_MODE {
        REMOVE, REPLACE, DUAL
    }

    private void init(ReplaceOrRemoveDeviceDialog.CREATE_MODE mode) {
        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);


        // Every enum value has a case, so dialog is always set before show; a null mode throws in
        // the switch itself.
        switch (mode) {
            case REPLACE:
            case DUAL:
                dialog = new AlertCustomDialog(mContext)
                        .setTitle(R.string.set_scene_error)
                        .setPositiveButton(R.string.replace, (dialogInterface, i) -> {
                            doReplaceDeviceEvent();
                        })
                        .setNegativeButton(R.string.remove, (dialogInterface, i) -> {
                            doRemoveDeviceEvent();
                        })
                        .setNeutralButton(R.string.cancel, null)
                        .create();
                break;
            case REMOVE:
                dialog = new AlertCustomDialog(mContext)
                        .setTitle(R.string.zwave_force_to_remove_this_device)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                            doRemoveDeviceEvent();
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                break;
        }
        dialog.show();
    }

    /**
     * Sends the remove request off the main thread and handles the reply on the main thread;
     * success calls onSuccess(REMOVE_DEVICE), while any failure calls onFail and, for a negative
     * reply, also shows an error dialog.
     */
    private void doRemoveDeviceEvent() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The whole block runs on one io thread, so the Realm instance is opened and closed on the
        // thread that uses it, as Realm requires.
        mCompositeDisposable.add(Observable.create(emitter -> {
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            byte[] data = ZwaveRequestDataFactory.removeDeviceById(cameraInfo.getCamId(),
                    cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId);

            // request goes to the local UDP service on port 6037
            DatagramSocket sock = new DatagramSocket();
            // Disposal, including the one caused by the 30 second timeout, closes the socket,
            // which makes a blocked receive throw SocketException.
            emitter.setCancellable(sock::close);
            DatagramPacket pack = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            sock.send(pack);

            byte[] back = new byte[1024];
            try {
                DatagramPacket in = new DatagramPacket(back, back.length);
                // No socket timeout is set, so this receive can block. The only bound is the 30
                // second Rx timeout below, which errors the stream and closes the socket.
                sock.receive(in);

                // The full 1024-byte buffer is emitted rather than in.getLength() bytes; the
                // parser reads from its start and any unused tail stays zero.
                emitter.onNext(back);
            } catch (SocketException e) {
                // Once the subscription is disposed no subscriber is left, so the exception from
                // the disposal-triggered close is not passed on.
                if (!emitter.isDisposed())
                    emitter.onError(e);
            } finally {
                sock.close();
                realm.close();
            }

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // The loading dialog is dismissed first so that it never stays over the result
                    // or error dialogs shown below.
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // The Observable is raw, so the emitted buffer arrives as Object and is cast
                    // back before parsing.
                    CameraFailReasonParseData data = new CameraFailReasonParseData((byte[]) result);
                    // A response code of 0 counts as success; any other value fails, and the
                    // message depends on whether the reply carried a fail code.
                    if(data.responseCode == 0) {
                        if(callback != null){
                            callback.onSuccess(MODE.REMOVE_DEVICE);
                        }
                    } else {
                        if(callback != null){
                            callback.onFail();
                        }
                        // Three messages are possible: a dedicated one for fail reason 21, the
                        // FailCodeConverter text for other fail codes, and a generic failure
                        // without a code.
                        if(data.hasFailCode){
                            // Device still alive, can not remove by just exclude
                            if(data.failReason == 21){
                                new AlertCustomDialog(mContext)
                                        .setTitle(R.string.error)
                                        .setMessage(R.string.fail_code_device_alive_remove)
                                        .setPositiveButton(R.string.ok,null)
                                        .create().show();
                            }
                            else {
                                new AlertCustomDialog(mContext)
                                        .setTitle(R.string.error)
                                        .setMessage(FailCodeConverter.toString(mContext.getResources(),data.failReason))
                                        .setPositiveButton(R.string.ok,null)
                                        .create().show();
                            }
                        }
                        else {
                            new AlertCustomDialog(mContext)
                                    .setTitle(R.string.error)
                                    .setMessage(R.string.zwave_operation_failed)
                                    .setPositiveButton(R.string.ok,null)
                                    .create().show();
                        }
                    }

                    Log.w(TAG, "doRemoveDeviceEvent response:" + data.responseCode + ",failReason:" + data.failReason);
                    // cleanData runs last, after the fields have been read for the dialogs and the
                    // log line.
                    data.cleanData();
                }, error -> {

                    // The error path covers the timeout, socket errors and any exception thrown
                    // inside the block; it calls onFail but shows no dialog.
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if(callback != null){
                        callback.onFail();
                    }

                    Log.i(TAG, "doRemoveDeviceEvent: " + error.toString());
                }, () -> {
                    Log.i(TAG, "doRemoveDeviceEvent: complete");
                }));
    }

    /**
     * Creates the shared socket on the UI thread before starting the worker, so
     * cancelReplaceProcess can close it at any step; if creation fails, sock stays null and the
     * worker's setSoTimeout throws into its generic error branch.
     */
    private void doReplaceDeviceEvent() {
        try {
            sock = new DatagramSocket();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // This view, with its animated waiting image, is placed in the step 3 dialog; its
        // animation starts when the user confirms step 2.
        View v = LayoutInflater.from(mContext).inflate(R.layout.zwave_add_loading, null);
        ImageView imageView = v.findViewById(R.id.node_img);
        imageView.setImageResource(R.drawable.anim_adddevice_waiting);

        // Step 1 Yes opens step 2, and step 2 Yes starts the animation and opens step 3; No or
        // Cancel in any step disposes pending remove subscriptions and cancels the replace.
        replaceDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.replace_device_step1_title)
                .setMessage(R.string.replace_device_step1)
                .setPositiveButton(R.string.yes,(dialogInterface,i)->{
                    if(replace2Dialog != null)
                        replace2Dialog.show();
                })
                .setNegativeButton(R.string.no,(dialogInterface,i)->{
                    mCompositeDisposable.dispose();
                    cancelReplaceProcess();
                })
                .setCancelButtonGone()
                .create();

        replace2Dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.replace_device_step2_title)
                .setMessage(R.string.replace_device_step2)
                .setPositiveButton(R.string.yes,(dialogInterface,i)->{
                    // The cast holds because this ImageView was given anim_adddevice_waiting
                    // above, and the isRunning check keeps a second confirm from restarting it.
                    AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getDrawable();
                    if(!animationDrawable.isRunning()){
                        animationDrawable.start();
                    }
                    if(replace3Dialog != null)
                        replace3Dialog.show();
                })
                .setNegativeButton(R.string.no,(dialogInterface,i)->{
                    mCompositeDisposable.dispose();
                    cancelReplaceProcess();
                })
                .setCancelButtonGone()
                .create();

        replace3Dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.replace_device_step3_title)
                .setMessage(R.string.replace_device_step3)
                .setView(v)
                .setPositiveButton(R.string.cancel,(dialogInterface,i)->{
                    mCompositeDisposable.dispose();
                    cancelReplaceProcess();
                })
                .setCancelButtonGone()
                .create();

        // Step 1 is shown and the request is sent at the same moment, so the request is already
        // waiting while the user reads the steps.
        replaceDialog.show();

        // A plain thread does the blocking I/O; every UI change is posted to the main looper
        // through a Handler.
        new Thread(() -> {
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            byte[] sendCommand = ZwaveRequestDataFactory.replaceDeviceById(cameraInfo.getCamId(),
                    cameraInfo.getSave_account(), cameraInfo.getSave_password(), nodeId);

            Log.i(TAG, "doReplaceDeviceEvent: send...");
            byte[] receiveBuffer = new byte[1024];
            DatagramPacket send, receive;
            try {
                // Receive gives up after 71000 ms with a SocketTimeoutException, which the catch
                // below turns into the generic error dialog and onFail.
                sock.setSoTimeout(71000);
                send = new DatagramPacket(sendCommand, sendCommand.length, InetAddress.getLocalHost(), 6037);
                sock.send(send);
                receive = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                sock.receive(receive);

                Log.i(TAG, "doReplaceDeviceEvent: receive...");

                // The reply is parsed on the worker thread, and only the resulting object is
                // handed to the main thread.
                CameraFailReasonParseData data = new CameraFailReasonParseData(receiveBuffer);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if(data.responseCode == 0){
                        dismissReplaceDialogs();
                        if(callback != null){
                            callback.onSuccess(MODE.REPLACE_DEVICE);
                        }
                    }
                    else {
                        dismissReplaceDialogs();
                        // On a negative reply the dialogs close and an error may show, but no
                        // callback is made, unlike the exception path, which calls onFail.
                        if(!isCancel) {
                            if (data.hasFailCode) {
                                new AlertCustomDialog(mContext)
                                        .setTitle(R.string.error)
                                        .setMessage(FailCodeConverter.toString(mContext.getResources(), data.failReason))
                                        .setPositiveButton(R.string.ok, null)
                                        .create().show();
                            } else
                                new AlertCustomDialog(mContext)
                                        .setTitle(R.string.error)
                                        .setMessage(R.string.zwave_operation_failed)
                                        .setPositiveButton(R.string.ok, null)
                                        .create().show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // After a cancel, closing sock makes receive throw here; isCancel keeps that
                // expected exception from showing an error or calling onFail.
                if(!isCancel) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        new AlertCustomDialog(mContext)
                                .setTitle(R.string.error)
                                .setMessage(R.string.zwave_operation_failed)
                                .setPositiveButton(R.string.ok, null)
                                .create().show();
                        if (callback != null) {
                            callback.onFail();
                        }
                    });
                }
            } finally {
                realm.close();
            }

        }).start();
    }

    /**
     * Each dismiss is guarded by null and isShowing checks, so this can run after a reply and
     * again after a cancel, in either order.
     */
    private void dismissReplaceDialogs(){
        if(replaceDialog != null && replaceDialog.isShowing())
            replaceDialog.dismiss();
        if(replace2Dialog != null && replace2Dialog.isShowing())
            replace2Dialog.dismiss();
        if(replace3Dialog != null && replace3Dialog.isShowing())
            replace3Dialog.dismiss();
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * isCancel is set before the socket is closed, so the worker sees the flag when its receive
     * fails.
     */
    private void cancelReplaceProcess(){
        isCancel = true;
        if(sock != null){
            sock.close();
            sock = null;
        }

        new Thread(()->{
            Realm realm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
            try {
                // A separate local socket sends the cancel request; no reply is read, and the
                // socket is closed right after sending.
                DatagramSocket sock = new DatagramSocket();
                sock.setSoTimeout(10000);
                byte[] sendCommand = ZwaveRequestDataFactory.cancelReplaceDevice(cameraInfo.getCamId(),
                        cameraInfo.getSave_account(), cameraInfo.getSave_password());
                DatagramPacket send = new DatagramPacket(sendCommand, sendCommand.length, InetAddress.getLocalHost(), 6037);
                sock.send(send);
                Log.i(TAG, "cancelReplaceProcess: send...");
                sock.close();
            }catch (Exception e){
                e.printStackTrace();
            } finally {
                // The dialogs are dismissed in finally, so they close even when building or
                // sending the cancel request fails.
                new Handler(Looper.getMainLooper()).post(()->{
                    dismissReplaceDialogs();
                });
                realm.close();
            }
        }).start();
    }

    /**
     * Tells onSuccess which operation finished.
     */
    public enum MODE {
        REMOVE_DEVICE, REPLACE_DEVICE
    }

    /**
     * Gets onSuccess with the finished operation, or onFail when a request fails; a negative
     * replace reply and a cancelled replace call neither.
     */
    public interface Callback {
        void onSuccess(MODE mode);

        void onFail();
    }
}
