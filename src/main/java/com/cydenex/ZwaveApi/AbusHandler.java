/*
 * Shows a dialog that asks a service on the local host, over UDP port 6037, which external
 * gateways are known, and then drives follow-up connect, refresh and remove requests. Each request
 * builds its bytes with ZwaveExtGatewayRequestFactory from the camera's id, account and password.
 * It then sends them and waits for one reply on an io thread, with a 20-second timeout, and
 * handles the reply on the main thread. Only the gateway query updates the dialog, through the
 * shared currentStatus and currentValue fields. A successful query completes into
 * setConnectChannel, while the connect, refresh and remove replies are only logged. The
 * constructor must build the dialog before sendReq runs, because sendReq shows it and writes into
 * its views.
 */
package com.cydenex.ZwaveApi;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ExtGatewayUtils.ExtGatewayInfo;
import com.cydenex.utility.ExtGatewayUtils.GatewayInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class AbusHandler {

    /**
     * Built once in initDialog and reused; sendReq shows the same instance every time.
     */
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private Context mContext;
    private String TAG = "AbusHandler";
    private STATUS currentStatus;
    /**
     * Starts as "..." so the first updateStatus shows placeholder text. It is overwritten with the
     * gateway list or "NOTFOUND" only when a gateway reply arrives.
     */
    private String currentValue="...";
    private TextView statusText, valueText;
    private DatagramSocket sock;
    private Callback mCallback;
    private CameraInfo cameraInfo;
    private byte[] value;
    private RelativeLayout msgLayout;

    /**
     * initSocket runs before initDialog, and initDialog reads currentStatus, which must already be
     * set to NORMAL here.
     */
    public AbusHandler(Context context, CameraInfo cameraInfo, Callback callback) {
        mContext = context;
        this.cameraInfo = cameraInfo;
        mCallback = callback;
        currentStatus = STATUS.NORMAL;
        initSocket();
        initDialog();
    }

    private void initDialog(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The view is inflated without a parent because AlertDialog.setView attaches it later.
        View layoutView = inflater.inflate(R.layout.show_text_layout, null);
        statusText = layoutView.findViewById(R.id.statusValue);
        valueText = layoutView.findViewById(R.id.msgValue);
        progressBar = layoutView.findViewById(R.id.progressBar);
        msgLayout = layoutView.findViewById(R.id.msgLayout);
        // The refresh and remove buttons send their requests straight away, without changing the
        // shown status or the progress bar.
        layoutView.findViewById(R.id.refreshBtn).setOnClickListener((view)->{
            setRefresh();
        });
        layoutView.findViewById(R.id.removeBtn).setOnClickListener((view)->{
            setRemove();
        });

        // Called before the dialog is created so the status reads "idle" and the value shows "..."
        // when first displayed.
        updateStatus();

        dialog = new AlertDialogiOSLike(mContext)
                .setTitle("Abus Gateway")
                .setView(layoutView)
                .setPositiveButton(R.string.ok, (s, i)->{
                })
                .create();

    }

    /**
     * The bar is made indeterminate and visible together and hidden together, so it never sits
     * visible but idle.
     */
    private void enableProgressBar(boolean isEnable){
        progressBar.setIndeterminate(isEnable);
        progressBar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }


    private void updateStatusAndValue(){
        updateStatus();
        updateValue();
    }

    /**
     * An empty currentValue leaves the previous value text in place instead of clearing it.
     */
    private void updateStatus(){
        switch (currentStatus){
            case NORMAL:
                statusText.setText("idle");
                break;
            case WAITING:
                statusText.setText("waiting reply...");
                break;
            case SUCCESS:
                statusText.setText("Success");
                break;
            case FAIL:
                statusText.setText("Fail");
                break;
        }

        if(!currentValue.isEmpty()){
            valueText.setText(currentValue);
        }
    }

    private void updateValue(){
        // The message area is made visible only here, so it appears the first time a result or
        // failure is shown.
        msgLayout.setVisibility(View.VISIBLE);
        if(!currentValue.isEmpty()){
            valueText.setText(currentValue);
        }
    }

    /**
     * If creation throws, the error is logged and sock stays null; the request methods below open
     * their own sockets.
     */
    private void initSocket(){

        try {
            sock = new DatagramSocket();

        } catch (SocketException e) {
            Log.e(TAG, "create socket failed");
        }
    }

    public void sendReq()
    {

        // The status and spinner are set before the background work starts, so the user sees
        // "waiting reply..." while the request is in flight.
        currentStatus = STATUS.WAITING;
        updateStatus();
        enableProgressBar(true);
        dialog.show();

        // The camera fields are read into locals on the calling thread, so the io-thread lambda
        // uses only these captured values.
        final String camId =  this.cameraInfo.getCamId();
        final String save_account =  this.cameraInfo.getSave_account();
        final String save_password =  this.cameraInfo.getSave_password();

        Observable.create(emitter -> {

            byte [] data = ZwaveExtGatewayRequestFactory.getAbusGatewayReqData(camId, save_account, save_password);

            DatagramSocket sock = new DatagramSocket();
            // Closing the socket on dispose is what makes the blocking receive end when the
            // timeout fires.
            emitter.setCancellable(sock::close);
            // The request always goes to this device's own local host on port 6037.
            DatagramPacket pkg = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            sock.send(pkg);

            // One reply of up to 4096 bytes is read. The whole buffer is emitted, trailing unused
            // bytes included, because the packet length is not used.
            byte[] recv = new byte[4096];
            try {
                DatagramPacket recvPkg = new DatagramPacket(recv, recv.length);
                // Blocks until a datagram arrives. Nothing here sets a receive timeout, so the
                // timeout operator below ends the wait by disposing, which closes the socket.
                sock.receive(recvPkg);
                emitter.onNext(recv);
            } catch (SocketException e) {
                // After a timeout the emitter is already disposed, so the SocketException from the
                // closed socket is dropped here and the timeout's own error reaches the
                // subscriber.
                if (!emitter.isDisposed()) emitter.onError(e);
            } finally {
                sock.close();
            }
            // Completion is reported only if no error was sent before. So setConnectChannel runs
            // only after a reply was actually received, not after a timeout or a socket failure.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .map((Object val) ->{
                    byte[] recValue = (byte[]) val;
                    // The raw buffer is parsed into a GSScMessage still on the io thread, before
                    // the switch to the main thread.
                    return new GSScMessage(recValue);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((message)->{
                    Log.i(TAG, "getBackupStatus: tlv");
                    for (TLV tlv : message.getTlvs()) {
                        // Only the outer tag 249 carries the nested property array, which is
                        // parsed with TLV version two like the requests.
                        if (tlv.getType() == 249) {
                            TLVArray prop = new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO);
                            for (TLV p : prop){
                                // The gateway list is looked for only under property tag 265. A
                                // reply without it leaves the status at "waiting reply..." and the
                                // spinner running.
                                if(p.getType() == 265)
                                {
                                    ExtGatewayInfo extGatewayInfo = new ExtGatewayInfo(p.getBuffer());
                                    // For example, two gateways give a SUCCESS status and the text
                                    // "id1\nid2\n", with each gateway id followed by a newline. A
                                    // count of 0 sets NOTFOUND and the text "NOTFOUND".
                                    if (extGatewayInfo.gatewayTotalCount > 0) {
                                        currentStatus = STATUS.SUCCESS;
                                        currentValue = "";
                                        for(GatewayInfo info:extGatewayInfo.gatewayList){
                                           currentValue += info.gatewayId + "\n";
                                        }
                                    } else {
                                        currentStatus = STATUS.NOTFOUND;
                                        currentValue = "NOTFOUND";
                                    }
                                    enableProgressBar(false);
                                    updateStatusAndValue();
                                    // Stops the scan of this property array after the first tag
                                    // 265, but the outer loop still visits any remaining top-level
                                    // TLVs.
                                    break;
                                }
                            }
                        }
                    }
                }, (throwable)->{
                    // Reached on a timeout, a send failure or a parse error; the dialog shows
                    // "Fail" together with the last value text.
                    Log.i(TAG, "AbusGateway: " + throwable.toString());
                    currentStatus = STATUS.FAIL;
                    updateStatusAndValue();
                }, ()->{

                    // Runs only after a normal completion, which chains the gateway connect
                    // request behind a successful query.
                    setConnectChannel();
                    Log.i(TAG, "AbusGateway: complete");
                });
    }


    /**
     * The same send and receive pattern as sendReq, but the reply is decoded as a response code
     * and reason and only logged. A timeout or error is logged too, and the dialog is never
     * updated.
     */
    public void setConnectChannel()
    {
        final String camId =  this.cameraInfo.getCamId();
        final String save_account =  this.cameraInfo.getSave_account();
        final String save_password =  this.cameraInfo.getSave_password();
        // These literal strings are sent as the gateway id and password in the connect request.
        final String uuid = "YOUR_GATEWAY_ID";
        final String pass = "YOUR_GATEWAY_PASSWORD";

        Observable.create(emitter -> {

            byte [] data = ZwaveExtGatewayRequestFactory.setAbusConnectGatewayData(camId, save_account, save_password, uuid, pass);

            DatagramSocket sock = new DatagramSocket();
            emitter.setCancellable(sock::close);
            DatagramPacket pkg = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            sock.send(pkg);

            byte[] recv = new byte[4096];
            try {
                DatagramPacket recvPkg = new DatagramPacket(recv, recv.length);
                sock.receive(recvPkg);
                emitter.onNext(recv);
            } catch (SocketException e) {
                if (!emitter.isDisposed()) emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object val)->{
                    // The reply is cast back to the raw 4096-byte buffer because this chain has no
                    // map step.
                    CameraFailReasonParseData failReason = new CameraFailReasonParseData((byte[])val);
                    android.util.Log.w("DevLog", "response:" + failReason.responseCode + ",failReason:" + failReason.failReason);
                }, (throwable)->{
                    Log.i(TAG, "AbusGateway: " + throwable.toString());


                }, ()->{
                    Log.i(TAG, "AbusGateway: complete");
                });
    }

    /**
     * Triggered by the refresh button. It sends the update-device request and only logs the
     * decoded response code or the error.
     */
    public void setRefresh()
    {
        final String camId =  this.cameraInfo.getCamId();
        final String save_account =  this.cameraInfo.getSave_account();
        final String save_password =  this.cameraInfo.getSave_password();

        Observable.create(emitter -> {

            byte [] data = ZwaveExtGatewayRequestFactory.setAbusUpdateDeviceData(camId, save_account, save_password);

            DatagramSocket sock = new DatagramSocket();
            emitter.setCancellable(sock::close);
            DatagramPacket pkg = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            sock.send(pkg);

            byte[] recv = new byte[4096];
            try {
                DatagramPacket recvPkg = new DatagramPacket(recv, recv.length);
                sock.receive(recvPkg);
                emitter.onNext(recv);
            } catch (SocketException e) {
                if (!emitter.isDisposed()) emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object val)->{
                    CameraFailReasonParseData failReason = new CameraFailReasonParseData((byte[])val);
                    android.util.Log.w("DevLog", "response:" + failReason.responseCode + ",failReason:" + failReason.failReason);
                }, (throwable)->{
                    Log.i(TAG, "AbusGateway: " + throwable.toString());


                }, ()->{
                    Log.i(TAG, "AbusGateway: complete");
                });
    }

    /**
     * Triggered by the remove button. It follows the same steps as setRefresh with the
     * remove-device request, and leaves the dialog unchanged.
     */
    public void setRemove()
    {
        final String camId =  this.cameraInfo.getCamId();
        final String save_account =  this.cameraInfo.getSave_account();
        final String save_password =  this.cameraInfo.getSave_password();

        Observable.create(emitter -> {

            byte [] data = ZwaveExtGatewayRequestFactory.setAbusRemoveDeviceData(camId, save_account, save_password);

            DatagramSocket sock = new DatagramSocket();
            emitter.setCancellable(sock::close);
            DatagramPacket pkg = new DatagramPacket(data, data.length, InetAddress.getLocalHost(), 6037);
            sock.send(pkg);

            byte[] recv = new byte[4096];
            try {
                DatagramPacket recvPkg = new DatagramPacket(recv, recv.length);
                sock.receive(recvPkg);
                emitter.onNext(recv);
            } catch (SocketException e) {
                if (!emitter.isDisposed()) emitter.onError(e);
            } finally {
                sock.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(20, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object val)->{
                    CameraFailReasonParseData failReason = new CameraFailReasonParseData((byte[])val);
                    android.util.Log.w("DevLog", "response:" + failReason.responseCode + ",failReason:" + failReason.failReason);
                }, (throwable)->{
                    Log.i(TAG, "AbusGateway: " + throwable.toString());


                }, ()->{
                    Log.i(TAG, "AbusGateway: complete");
                });
    }

    /**
     * Kept in mCallback by the constructor; none of the methods shown here calls it.
     */
    public interface Callback
    {
        public void onSucess(String message);
        public void onFail(int erroCode);
        public void onAckRecevice();
    }

    /**
     * NOTFOUND has no case in updateStatus, so the status text keeps its previous value when this
     * state is set.
     */
    private enum STATUS{
        NORMAL,
        WAITING,
        SUCCESS,
        FAIL,
        NOTFOUND
    }
}
