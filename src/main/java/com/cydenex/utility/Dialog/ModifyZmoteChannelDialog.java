/*
 * Lets the user pick a channel type (air conditioner or AV IR) for a Z-Wave node and sends it to a
 * local service over UDP. The constructor builds and shows the dialog. Tapping either layout swaps
 * the highlighted icons and updates selectModelType, and the positive button shows the loading
 * dialog and calls sendModifyEndpoint. That sends one request and waits for one reply with a
 * 30-second timeout. On responseCode 0 it closes both dialogs and calls onSuccess; otherwise it
 * shows a warning and leaves the selection dialog open for another try.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveAllInfoData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

/**
 * 用來修改多通道模式裝置的通道類型 (冷氣 / AV IR) 的 dialog
 */
public class ModifyZmoteChannelDialog {
    private Context mContext;
    private ImageView airconImg;
    private ImageView avirImg;
    /**
     * The camera is held weakly and read through get() when the request is built.
     */
    private WeakReference<CameraData> cd;
    private AlertCustomDialog dialog;
    private LoadingDialog loadingDialog;
    private statusCallback callback;
    /**
     * Starts as AIRCON, matching the air-conditioner icon highlighted below; its ordinal is the
     * value sent.
     */
    private ModelType selectModelType = ModelType.AIRCON;
    private ZwaveAllInfoData z_data;

    public ModifyZmoteChannelDialog(Context mContext, CameraData cd, ZwaveAllInfoData z_data, statusCallback callback) {
        this.mContext = mContext;
        this.cd = new WeakReference<>(cd);
        this.z_data = z_data;
        this.callback = callback;
        initUI();
    }

    private void initUI() {
        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);

        View view = LayoutInflater.from(mContext).inflate(R.layout.modify_zmote_layout, null);
        airconImg = view.findViewById(R.id.airconImg);
        avirImg = view.findViewById(R.id.avirImg);

        // The "_s" drawables mark the selected item, so the dialog opens with AIRCON shown as
        // selected.
        airconImg.setImageResource(R.drawable.airconditioner_s);
        view.findViewById(R.id.aircon_layout).setOnClickListener(tv -> {
            airconImg.setImageResource(R.drawable.airconditioner_s);
            avirImg.setImageResource(R.drawable.avir_extender);
            selectModelType = ModelType.AIRCON;
        });

        view.findViewById(R.id.avir_layout).setOnClickListener(tv -> {
            airconImg.setImageResource(R.drawable.airconditioner);
            avirImg.setImageResource(R.drawable.avir_extender_s);
            selectModelType = ModelType.AVIR;
        });

        // Device types other than the three listed keep an empty title.
        String titleText = "";
        switch (z_data.device_type) {
            case CONFIO_ZMOTE:
                titleText = mContext.getResources().getString(R.string.zmote);
                break;
            case WIFI_DEVICE:
                titleText = mContext.getResources().getString(R.string.wifi_device);
                break;
            case ZWAVE_IR_REPEATER:
                titleText = mContext.getResources().getString(R.string.zwave_ir_repeater);
                break;
        }

        dialog = new AlertCustomDialog(mContext)
                .setTitle(titleText)
                .setMessage(R.string.confio_zmote_select_to_add)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();

        dialog.show();
        // Set after show() so getButton returns the button, and so the dialog stays open while the
        // request runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (selectModelType == ModelType.NONE) {
                notSelect();
                return;
            }

            loadingDialog.show();
            sendModifyEndpoint();
        });
    }

    private void sendModifyEndpoint() {
        Observable.create(emitter -> {
            DatagramSocket socket = new DatagramSocket();
            // Closes the socket when the subscription is disposed, for example on timeout, which
            // unblocks receive.
            emitter.setCancellable(socket::close);
            CameraData cameraData = cd.get();
            // The ordinal is the value sent (NONE 0, AIRCON 1, AVIR 2), so reordering ModelType
            // changes the request.
            byte[] cmd = ZwaveRequestDataFactory.setupZmoteChannelType(cameraData, z_data.node_id, selectModelType.ordinal());
            DatagramPacket sendPacket = new DatagramPacket(cmd, cmd.length, InetAddress.getLocalHost(), 6037);
            socket.send(sendPacket);

            byte[] data = new byte[1024];
            try {
                DatagramPacket recvd = new DatagramPacket(data,data.length);
                socket.receive(recvd);
                // The whole 1024-byte buffer is emitted, not just the received length; it is
                // parsed on the main thread.
                emitter.onNext (data);
            } catch (SocketException se) {
                se.printStackTrace();
                // On a socket error, the error is passed on so the failure alert is shown.
                if (!emitter.isDisposed())
                    emitter.onError(se);
            } finally {
                socket.close();
            }

            Log.e("ModifyZmoteChannel", "sendChangeEndpoint camId:" + cameraData.camId + ", type:" + selectModelType.toString());
            // Runs after the finally block has closed the socket.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
            .timeout(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((it) -> {
                CameraFailReasonParseData data = new CameraFailReasonParseData((byte[]) it);
                // responseCode 0 means success; any other value shows the message mapped from
                // failReason.
                if (data.responseCode == 0) {
                    loadingDialog.dismiss();
                    dialog.dismiss();

                    if (callback != null)
                        callback.onSuccess();

                } else {
                    fail(data);
                }
            }, (err) -> {
                // Every error, including the 30-second TimeoutException, shows the same generic
                // failure alert.
                timeOut();
            }, () -> {
                // do nothing after receive
            });
    }

    private void notSelect() {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.confio_zmote_not_select_error)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    private void timeOut() {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
            .setTitle(R.string.warning)
            .setMessage(R.string.zwave_operation_failed)
            .setPositiveButton(R.string.ok, null)
            .setCancelButtonGone()
            .create().show();
    }

    private void fail(CameraFailReasonParseData data) {
        // Only the loading dialog closes, so the selection dialog stays open for a retry.
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
            .setTitle(R.string.warning)
            .setMessage(FailCodeConverter.toString(mContext.getResources(), data.failReason))
            .setPositiveButton(R.string.ok, null)
            .setCancelButtonGone()
            .create().show();
    }

    /**
     * Called on the main thread after both dialogs have closed.
     */
    public interface statusCallback {
        void onSuccess();
    }

    /**
     * Declaration order fixes the ordinals sent in the request.
     */
    private enum ModelType {
        NONE,
        AIRCON,
        AVIR
    }
}
