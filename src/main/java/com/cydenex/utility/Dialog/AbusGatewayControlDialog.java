/*
 * Shows a dialog that switches a gateway node between disarm, arm and part-arm and can trigger
 * device discovery. The constructor looks up the CameraInfo for devId and its DeviceInfo for
 * nodeId in Realm, and builds the dialog only when both exist. Each button sends a request from
 * ZwaveExtGatewayRequestFactory as a UDP datagram to the local host on port 6037 on an io thread,
 * then handles the reply on the main thread. A mode reply with response code 0 writes the new mode
 * into the stored command-class parameters and recolours the buttons through the shared field
 * mode. While the dialog is open it is registered with ZwaveDeviceUpdateListener, so every device
 * update rereads the stored mode; OK and cancel unregister it.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.device.CmdClassInfo;
import com.cydenex.viewmodel.models.device.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * Implements the update listener so that changes reported for devices can refresh the highlighted
 * mode while the dialog is open.
 */
public class AbusGatewayControlDialog implements ZwaveDeviceUpdateListener.UpdateListener {
    private final String TAG = "AbusGatewayControlD";

    public interface Callback{
        void onFinish();
    }

    /**
     * The ordinals are both the value sent to the gateway and the stored mode byte: DISARM 0, ARM
     * 1, PARTARM 2, matching the cases in selectMode.
     */
    public enum Mode{
        DISARM, ARM, PARTARM,
    }

    /**
     * Collects the subscriptions created by sendChangeMode and sendDiscoverAllDevices.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private AlertCustomDialog dialog;
    private Context mContext;
    /**
     * Opened in the constructor and closed there at once when the camera or node is not found;
     * otherwise deviceInfo is read from it and changeGatewayModeToRealm writes through it.
     */
    private Realm mRealm;
    private String camId;
    private int nodeId;
    /**
     * Stays null when the node is missing, in which case init never runs and no dialog is shown.
     */
    private DeviceInfo deviceInfo;

    private LinearLayout armBtn, disArmBtn, partArmBtn;
    private TextView armText, disArmText, partArmText;

    private Button discoverDevicesBtn;

    /**
     * Holds the mode as an int from 0 to 2; any other value makes selectMode change nothing.
     */
    private int mode;
    private Callback mCallback;

    public AbusGatewayControlDialog(Context context, String devId, int nodeId, Callback callback){
        this.mContext = context;
        this.nodeId = nodeId;
        this.camId = devId;
        this.mCallback = callback;
        this.mRealm = Realm.getDefaultInstance();
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", devId).findFirst();
        if(cameraInfo != null){
            deviceInfo = cameraInfo.realmGet$deviceInfoList().where().equalTo("node_id", nodeId).findFirst();
            if(deviceInfo != null){
                // Only this branch shows the dialog and registers the listener; in the two else
                // branches the object does nothing further.
                init();
            }else{
                mRealm.close();
            }
        }else{
            mRealm.close();
        }
    }

    private void init(){
        View abusSmartVestSelectView = LayoutInflater.from(mContext).inflate(R.layout.abus_gateway_control_layout, null);

        armBtn = abusSmartVestSelectView.findViewById(R.id.armLayout);
        disArmBtn = abusSmartVestSelectView.findViewById(R.id.disarmLayout);
        partArmBtn = abusSmartVestSelectView.findViewById(R.id.partArmLayout);
        armText = abusSmartVestSelectView.findViewById(R.id.armText);
        disArmText = abusSmartVestSelectView.findViewById(R.id.disarmText);
        partArmText = abusSmartVestSelectView.findViewById(R.id.partArmText);

        discoverDevicesBtn = abusSmartVestSelectView.findViewById(R.id.discoverDevicesBtn);

        armBtn.setOnClickListener(clickListener);
        disArmBtn.setOnClickListener(clickListener);
        partArmBtn.setOnClickListener(clickListener);
        discoverDevicesBtn.setOnClickListener(clickListener);

        // Reads the stored mode and colours the buttons before the dialog is shown, so it opens
        // with the current state highlighted.
        checkGatewayMode();

        dialog = new AlertCustomDialog(mContext).setTitle("SmartVest gateway")
                                                .setView(abusSmartVestSelectView)
                                                .setPositiveButton(R.string.ok, (dialog, which) -> {
                                                    // Unregisters so that later device updates no longer
                                                    // reach this dialog once it is closed.
                                                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(AbusGatewayControlDialog.this);
                                                })
                                                .overrideCustomCancelListener(customAlertDialog -> {
                                                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(AbusGatewayControlDialog.this);
                                                    customAlertDialog.dismiss();
                                                })
                                                .setCancelable(false)
                                                .create();
        dialog.show();
        // Registration happens only after show, so updates start refreshing an already visible
        // view.
        ZwaveDeviceUpdateListener.instance().registerUpdateState(AbusGatewayControlDialog.this);
    }

    /**
     * One listener serves all four buttons and picks the action by comparing the clicked view's
     * identity.
     */
    private View.OnClickListener clickListener = v -> {
        if(v == armBtn){
            sendChangeMode(Mode.ARM);
        }else if(v == disArmBtn){
            sendChangeMode(Mode.DISARM);
        }else if(v == partArmBtn){
            sendChangeMode(Mode.PARTARM);
        }else if(v == discoverDevicesBtn){
            sendDiscoverAllDevices();
        }
    };

    /**
     * Sends the chosen mode to the gateway; the local mode, the Realm copy and the colours change
     * only after a reply with response code 0.
     */
    private void sendChangeMode(Mode mode){
        mCompositeDisposable.add(Observable.create(emitter -> {
            // A separate Realm is opened on the io thread because Realm instances may only be used
            // on the thread that opened them.
            Realm mRealm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            // The request carries the camera id, stored account and password, the node id and the
            // mode ordinal, e.g. PARTARM sends 2.
            byte[] cmdPing = ZwaveExtGatewayRequestFactory.setAbusGatewayModeData(cameraInfo.getCamId(),
                                            cameraInfo.getSave_account(),
                                            cameraInfo.getSave_password(), nodeId, mode.ordinal());
            DatagramSocket udpSocket = new DatagramSocket();
            // The socket gives up after 30 000 ms, the same limit as the 30-second timeout
            // operator further down the chain.
            udpSocket.setSoTimeout(30000);

            DatagramPacket sendPacket = new DatagramPacket(cmdPing, cmdPing.length, InetAddress.getLocalHost(), 6037);
            udpSocket.send(sendPacket);
            // The whole 512-byte buffer is emitted, not just the received length, so the parser
            // sees trailing zeros after a short reply.
            byte[] response = new byte[512];
            try {
                DatagramPacket receivePacket = new DatagramPacket(response, response.length);
                udpSocket.receive(receivePacket);
                emitter.onNext(response);
            }
            catch (SocketTimeoutException e) {
                // Skips reporting when the subscriber is already gone, e.g. after the timeout
                // operator has ended the stream.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
            catch (SocketException e) {
                // Only SocketException and a receive timeout reach the error path here; other exceptions thrown by the
                // block are passed to the subscriber by Observable.create.
                emitter.onError(e);
            }finally {
                // Runs on every path, so the socket and the io-thread Realm are closed even when
                // the receive fails.
                udpSocket.close();
                mRealm.close();
            }
            // Calls after onError are ignored by the emitter, so this only completes the success
            // path.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    CameraFailReasonParseData data = new CameraFailReasonParseData((byte[])response);
                    // Only a zero response code counts as success; the Realm is written before
                    // selectMode, so a later checkGatewayMode reads the same value.
                    if(data.responseCode == 0){
                        this.mode = mode.ordinal();
                        changeGatewayModeToRealm(this.mode);
                        selectMode();
                    }
                    Log.w(TAG, "sendChangeMode response:" + data.responseCode + ",failReason:" + data.failReason);
                }, error -> {
                    // Errors are only logged; the previous mode stays highlighted.
                    Log.i(TAG, "sendChangeMode: " + error.toString());
                }, () -> {
                    Log.i(TAG, "sendChangeMode: complete");
                }));
    }

    /**
     * Asks the gateway to discover all devices, using the same UDP exchange as sendChangeMode with
     * a 256-byte reply buffer, and reports the outcome in a toast.
     */
    private void sendDiscoverAllDevices(){
        mCompositeDisposable.add(Observable.create(emitter -> {
            Realm mRealm = Realm.getDefaultInstance();
            CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();

            byte[] setAbusDiscoverDeviceData = ZwaveExtGatewayRequestFactory.setAbusUpdateDeviceData(cameraInfo.getCamId(),
                                                                cameraInfo.getSave_account(),
                                                                cameraInfo.getSave_password());
            DatagramSocket udpSocket = new DatagramSocket();
            udpSocket.setSoTimeout(30000);
            DatagramPacket sendPacket = new DatagramPacket(setAbusDiscoverDeviceData, setAbusDiscoverDeviceData.length, InetAddress.getLocalHost(), 6037);
            udpSocket.send(sendPacket);
            byte[] response = new byte[256];
            try {
                DatagramPacket receivePacket = new DatagramPacket(response, response.length);
                udpSocket.receive(receivePacket);
                emitter.onNext(response);
            }
            catch (SocketTimeoutException e) {
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
            catch (SocketException e) {
                emitter.onError(e);
            }finally {
                udpSocket.close();
                mRealm.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    CameraFailReasonParseData data = new CameraFailReasonParseData((byte[])response);
                    // A non-zero response code gives the failure toast, but a timeout or socket
                    // error reaches only the log.
                    if(data.responseCode == 0){
                        Toast.makeText(mContext, "Discover all devices success.", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mContext, "Discover all devices fail.", Toast.LENGTH_SHORT).show();
                    }
                    Log.w(TAG, "sendDiscoverAllDevices response:" + data.responseCode + ",failReason:" + data.failReason);
                }, error -> {
                    Log.i(TAG, "setRefreshABUSDevice: " + error.toString());
                }, () -> {
                    Log.i(TAG, "setRefreshABUSDevice: complete");
                }));
    }

    /**
     * Highlights the button for mode with a blue-grey background and white text and sets the other
     * two to white with blue text.
     */
    private void selectMode(){
        switch (mode){
            case 0: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.white));
                armText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 1: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                armText.setTextColor(mContext.getResources().getColor(R.color.white));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            }
            case 2: {
                disArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                armBtn.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                partArmBtn.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));
                disArmText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                armText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                partArmText.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            }
        }
    }

    /**
     * All three arguments are ignored; any update leads to a reread of the mode, posted to the
     * main looper after 100 ms because selectMode changes views.
     */
    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState updateState, byte[] data, ZwaveDeviceUpdateListener.DeviceType deviceType) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            checkGatewayMode();
        }, 100);
    }

    // The gateway mode is stored in the first parameter byte of command class 0x26.
    private void checkGatewayMode(){
        if(deviceInfo != null){
            CmdClassInfo info = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x26).findFirst();
            if(info != null){
                byte[] parameters = info.getParameters();
                // Masking keeps the value in 0 to 255, e.g. byte 0xFF gives 255 rather than -1,
                // which matches no case in selectMode.
                mode = parameters[0] & 0xff;
                selectMode();
            }
        }
    }

    /**
     * Stores a mode confirmed by the gateway in the first parameter byte, inside a transaction on
     * the Realm opened in the constructor.
     */
    private void changeGatewayModeToRealm(int mode){
        mRealm.executeTransaction(r -> {
            if(deviceInfo != null){
                CmdClassInfo info = deviceInfo.realmGet$cmdClassList().where().equalTo("cmd_class", 0x26).findFirst();
                if(info != null){
                    byte[] parameters = info.getParameters();
                    parameters[0] = (byte) mode;
                    // The changed array is passed back through setParameters so that the
                    // transaction records the new byte.
                    info.setParameters(parameters);
                }
            }
        });
    }
}
