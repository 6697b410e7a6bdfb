/*
 * Lets the user pick one channel of a multichannel device and asks a service on this host over UDP
 * to remove it. initUI builds the spinner from the device's command status entries, shows the
 * dialog and wires OK to sendRemoveZmoteChannel. That method sends one request, waits up to 30
 * seconds for one reply and routes the result on the main thread. The code closes the chooser
 * itself only on a zero response code and then calls statusCallback.onSuccess.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveAllInfoData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoveZmoteChannelDialog {
    private AlertCustomDialog dialog;
    private LoadingDialog loadingDialog;
    private Context mContext;
    /**
     * Held weakly so this dialog does not keep the camera data alive; it is read on the background
     * thread when the request is built.
     */
    private WeakReference<CameraData> cd;
    private ZwaveAllInfoData z_data;
    private statusCallback callback;

    public RemoveZmoteChannelDialog(Context context, CameraData cd, ZwaveAllInfoData z_data, statusCallback callback) {
        this.mContext = context;
        this.cd = new WeakReference<>(cd);
        this.z_data = z_data;
        this.callback = callback;
        initUI();
    }

    private void initUI() {
        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);

        View view = LayoutInflater.from(mContext).inflate(R.layout.multichannel_endpoint_layout, null);
        view.findViewById(R.id.learn_msg).setVisibility(View.GONE);
        view.findViewById(R.id.choose_learn_channel_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.multichannel_choose_layout).setVisibility(View.GONE);

        Spinner spinner_channel = view.findViewById(R.id.spinner_channel);
        // channel_list and status_list are appended together, so a spinner position indexes the
        // matching entry in status_list.
        List<String> channel_list = new ArrayList<>();
        List<ZwaveAllInfoData.CmdStatus> status_list = new ArrayList<>();
        for (ZwaveAllInfoData.CmdStatus status : z_data.cmd_Status_list) {
            // Entries need cmd_class 0x60 and one of the two parameters[2] kinds. That byte is
            // masked with 0xff so that 0x94, which a signed byte holds as -108, compares as 148.
            // parameters[0] is the channel number shown after "#" and the key for an optional name
            // in parentheses.
            if (status.cmd_class == 0x60) {
                if ((status.parameters[2] & 0xff) == 0x43) {//air condition
                    if (z_data.multi_channel_name.get((int) status.parameters[0]) != null) {
                        channel_list.add(mContext.getResources().getString(R.string.zwave_device_air_condition) + "#" + status.parameters[0] + "(" + z_data.multi_channel_name.get((int) status.parameters[0]) + ")");

                    } else {
                        channel_list.add(mContext.getResources().getString(R.string.zwave_device_air_condition) + "#" + status.parameters[0]);

                    }
                    status_list.add(status);
                } else if ((status.parameters[2] & 0xff) == 0x94) {//ir blaster
                    if (z_data.multi_channel_name.get((int) status.parameters[0]) != null) {
                        channel_list.add("AV IR#" + status.parameters[0] + "(" + z_data.multi_channel_name.get((int) status.parameters[0]) + ")");

                    } else {
                        channel_list.add("AV IR#" + status.parameters[0]);

                    }
                    status_list.add(status);
                }
            }

        }
        ArrayAdapter<String> spinnerArrayAdapter_channel;
        spinnerArrayAdapter_channel = new ArrayAdapter(mContext, android.R.layout.simple_spinner_item, channel_list); //selected item will look like a spinner set from XML
        spinnerArrayAdapter_channel.setDropDownViewResource(R.layout.spinner_layout);
        spinner_channel.setAdapter(spinnerArrayAdapter_channel);
        String title = "";
        switch (z_data.device_type) {
            case CONFIO_ZMOTE:
                title = mContext.getResources().getString(R.string.zmote);
                break;
            case WIFI_DEVICE:
                title = mContext.getResources().getString(R.string.wifi_device);
                break;
            case ZWAVE_IR_REPEATER:
                title = mContext.getResources().getString(R.string.zwave_ir_repeater);
                break;
        }

        dialog = new AlertCustomDialog(mContext)
                .setTitle(title)
                .setMessage(R.string.confio_zmote_select_to_remove)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        dialog.show();

        // Attached after show, this listener replaces the button's listener and does not close the
        // chooser. After a failure or a timeout it stays open for another try.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            int position = spinner_channel.getSelectedItemPosition();
            // With an empty list the spinner reports no selection (-1), so OK does nothing.
            if (position < 0) {
                return;
            }
            loadingDialog.show();
            // The channel byte is masked to an unsigned 0 to 255 value before it goes into the
            // request.
            sendRemoveZmoteChannel(status_list.get(position).parameters[0] & 0xFF);

        });

    }

    private void sendRemoveZmoteChannel(int multiChannelId){
        // Blocking socket work runs on the io scheduler and results are handled on the main
        // thread, where the dialogs are touched. Any error, whether a socket failure or no reply
        // within 30 seconds, goes to timeOut.
        Observable.create(new ObservableOnSubscribe<byte[]>() {
            @Override
            public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                // Disposing the subscription, as the 30 second timeout does, closes this socket,
                // which unblocks the pending receive.
                DatagramSocket localsocket = new DatagramSocket();
                emitter.setCancellable(localsocket::close);
                CameraData data=cd.get();

                byte[] sendbyte = ZwaveRequestDataFactory.removeZmoteChannel(data,z_data.node_id, multiChannelId);
                // The request is addressed to port 6037 on this host.
                DatagramPacket pSend = new DatagramPacket(sendbyte, sendbyte.length, InetAddress.getLocalHost(), 6037);
                localsocket.send(pSend);

                // The reply buffer is 1024 bytes, and the whole buffer, not just the received
                // length, is emitted for parsing.
                byte data1[] = new byte[1024];
                DatagramPacket pack = new DatagramPacket(data1, data1.length);
                try {
                    localsocket.receive(pack);
                    emitter.onNext(data1);
                } catch (SocketException e) {
                    e.printStackTrace();
                    // Once disposed, for example after the timeout closed the socket, the
                    // exception is not forwarded, since the timeout has already reported its own
                    // error.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                } finally {
                    localsocket.close();
                }
                Log.e("RemoveZmoteChannel", "sendRemoveZmoteChannel camId:" + data.camId + ", channel:" + multiChannelId);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(datagram -> {
                    final CameraFailReasonParseData cfr = new CameraFailReasonParseData(datagram);
                    // A zero response code means success: both dialogs close and the callback, if
                    // one was given, is notified. Any other code keeps the chooser open and shows
                    // the reason through fail.
                    if (cfr.responseCode == 0) {
                        loadingDialog.dismiss();
                        dialog.dismiss();
                        if(callback!=null){
                            callback.onSuccess();
                        }

                    }else{
                        fail(cfr);
                    }
                }, error -> {
                    timeOut();
                }, () -> {
                });
    }

    /**
     * Used for every error path, so the warning is generic and the chooser stays open.
     */
    private void timeOut(){
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.zwave_operation_failed)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    private void fail(CameraFailReasonParseData cfr){
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(FailCodeConverter.toString(mContext.getResources(), cfr.failReason))
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Implemented by the caller to learn that the channel was removed. It has no failure method,
     * because failures are shown in dialogs here.
     */
    public interface statusCallback{
        void onSuccess();
    }
}
