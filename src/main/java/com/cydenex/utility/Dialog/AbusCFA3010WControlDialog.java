/*
 * Shows a modal dialog for choosing one of three door modes for one node of a stored camera
 * record. The constructor finds the camera and device in Realm and only then builds the UI.
 * checkGatewayMode reads the stored mode from the device's command class parameters and highlights
 * it. Clicking a row sends a UDP request on an IO thread and waits up to 30 seconds for one reply.
 * On success, the new mode is written to the field and to Realm, and then re-highlighted. The
 * instance registers for device update callbacks after the dialog is shown; those callbacks
 * re-read the stored mode, and OK or cancel unregisters it.
 */
package com.cydenex.utility.Dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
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
import java.util.concurrent.TimeUnit;

public class AbusCFA3010WControlDialog implements ZwaveDeviceUpdateListener.UpdateListener {
    private final String TAG = "AbusCFA3010WControlD";

    public interface Callback {
        void onFinish();
    }

    /**
     * Each constant carries the value sent in the request and stored as the first command class
     * parameter. DOOR_SECURED is 0xFF, which reads back unsigned as 255.
     */
    public enum Mode {
        DOOR_UNSECURED(0),
        DOOR_UNSECURED_WITH_TIMEOUT(1),
        DOOR_SECURED(0xFF);

        private int value;

        Mode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private AlertCustomDialog dialog;
    private LoadingDialog loadingDialog;
    /**
     * Opened in the constructor and closed there only when the camera or device is not found.
     * Otherwise it stays open for the dialog's lifetime and is used by changeGatewayModeToRealm.
     */
    private Realm mRealm;
    private Context mContext;
    /**
     * Realm-managed object tied to mRealm. checkGatewayMode and changeGatewayModeToRealm read it
     * on the main thread.
     */
    private DeviceInfo deviceInfo;
    private int nodeId;
    private String camId;

    private LinearLayout doorUnsecuredLayout, doorUnsecuredTimeoutLayout, doorSecuredLayout;
    private TextView doorUnsecuredText, doorUnsecuredTimeoutText, doorSecuredText;
    /**
     * The mode shown as selected. It starts at DOOR_SECURED until checkGatewayMode reads the
     * stored value, and a send changes it only after a reply with code 0.
     */
    private Mode mode = Mode.DOOR_SECURED;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public AbusCFA3010WControlDialog(Context context, String camId, int nodeId) {
        this.mContext = context;
        this.nodeId = nodeId;
        this.camId = camId;

        // set Realm
        mRealm = Realm.getDefaultInstance();

        // Looks up the camera first, then the device by node id within that camera's device list.
        // A missing record means no dialog is shown and no listener is registered.
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class)
                .equalTo("camId", camId)
                .findFirst();
        if (cameraInfo != null) {
            this.deviceInfo = cameraInfo.getDeviceInfoList().where()
                    .equalTo("node_id", nodeId)
                    .findFirst();

            if (deviceInfo != null) {
                init();
            } else {
                mRealm.close();
            }
        } else {
            mRealm.close();
        }
    }

    private void init() {

        loadingDialog = new LoadingDialog(mContext, -1);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent because the view is handed to the dialog through setView.
        @SuppressLint("InflateParams") View myView = inflater.inflate(R.layout.abus_cfa3010w_control_layout, null);

        doorUnsecuredLayout = myView.findViewById(R.id.doorUnsecuredLayout);
        doorUnsecuredTimeoutLayout = myView.findViewById(R.id.doorUnsecuredTimeoutLayout);
        doorSecuredLayout = myView.findViewById(R.id.doorSecuredLayout);

        doorUnsecuredText = myView.findViewById(R.id.doorUnsecuredText);
        doorUnsecuredTimeoutText = myView.findViewById(R.id.doorUnsecuredTimeoutText);
        doorSecuredText = myView.findViewById(R.id.doorSecuredText);


        doorUnsecuredLayout.setOnClickListener(clickListener);
        doorUnsecuredTimeoutLayout.setOnClickListener(clickListener);
        doorSecuredLayout.setOnClickListener(clickListener);

        // Runs before the dialog is shown, so the stored mode is highlighted on first display.
        checkGatewayMode();

        dialog = new AlertCustomDialog(mContext)
                .setTitle("HomeTec Pro")
                .setView(myView)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // Both OK and cancel unregister this listener, so later device updates no
                    // longer post checkGatewayMode after the dialog closes.
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
                })
                .overrideCustomCancelListener(dialog -> {
                    ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
                    dialog.dismiss();
                })
                .setCancelable(false)
                .create();

        dialog.show();
        // Registered only after show, so updates that arrive before this point are not observed.
        ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
    }


    /**
     * Sends one mode change and handles the result on the main thread. A click while a request is
     * still in flight starts a second request, and the loading dialog is shown only once.
     */
    private void sendChangeMode(final Mode mode) {

        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

        mCompositeDisposable.add(Observable.create(emitter -> {

            // Realm instances are bound to their thread, so the IO thread opens its own instead of
            // using mRealm, and closes it in finally.
            Realm bgRealm = Realm.getDefaultInstance();
            CameraInfo info = bgRealm.where(CameraInfo.class)
                    .equalTo("camId", camId)
                    .findFirst();

            // The request bytes are built from the camera's id and saved credentials, the node id
            // and the mode value. The camera is expected to exist because the constructor found
            // the same camId.
            byte[] sendBuff = ZwaveRequestDataFactory.createControlCFA3010(info.getCamId(), info.getSave_account(),
                    info.getSave_password(), nodeId, mode.getValue());

            DatagramSocket mDtmpSock = new DatagramSocket();
            // Closing the socket on dispose unblocks the receive below, for example when the 30
            // second timeout fires.
            emitter.setCancellable(mDtmpSock::close);
            // Sends to port 6037 on the local host address, then waits for a single reply datagram
            // of at most 512 bytes.
            DatagramPacket sPacket = new DatagramPacket(sendBuff, sendBuff.length, InetAddress.getLocalHost(), 6037);
            mDtmpSock.send(sPacket);

            byte[] receiveData = new byte[512];
            try {
                DatagramPacket rPacket = new DatagramPacket(receiveData, receiveData.length);
                mDtmpSock.receive(rPacket);
                // The whole 512-byte buffer is handed to the parser, whatever the received length.
                emitter.onNext(new CameraFailReasonParseData(receiveData));
            } catch (SocketException e) {
                // A receive cut short by closing the socket after disposal raises SocketException.
                // The error is emitted only while the subscriber is still attached.
                if (!emitter.isDisposed())
                    emitter.onError(e);
            } finally {
                mDtmpSock.close();
                bgRealm.close();
            }
            // After an onError above, the emitter ignores this onComplete.
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io()) // <-- this one runs the upper lambda on an IO thread
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) // <-- this one observes the results of the upper lambdas on the UI thread
                .subscribe((result) -> {

                    // The cast is needed because the created Observable carries no element type.
                    CameraFailReasonParseData failData = (CameraFailReasonParseData) result;

                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    // Response code 0 means success. The field is set first because selectMode
                    // reads it, and the mode is then persisted and highlighted.
                    if (failData.responseCode == 0) {

                        this.mode = mode;
                        changeGatewayModeToRealm(mode);
                        selectMode();
                    } else {
                        // A non-zero code shows either the converted fail reason or a generic
                        // failure message. The highlighted mode stays as it was.
                        if (failData.hasFailCode) {
                            new AlertCustomDialog(mContext)
                                    .setTitle(R.string.warning)
                                    .setMessage(FailCodeConverter.toString(mContext.getResources(), failData.failReason))
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelButtonGone()
                                    .create()
                                    .show();
                        } else {
                            new AlertCustomDialog(mContext)
                                    .setTitle(R.string.warning)
                                    .setMessage(R.string.fail_code_operation_failed)
                                    .setPositiveButton(R.string.ok, null)
                                    .setCancelButtonGone()
                                    .create()
                                    .show();
                        }
                    }

                    Log.w(TAG, "sendChangeMode failReason:" + failData.toString());
                }, (e) -> {
                    // Errors, including the 30 second timeout, only dismiss the loading dialog and
                    // log; the user sees no message.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Log.i(TAG, "sendChangeMode: " + e.toString());
                }, this::sendChangeModeComplete));

    }

    private void sendChangeModeComplete() throws Exception {
        Log.i(TAG, "sendChangeMode: complete");
    }

    /**
     * Gives the selected row a blue-grey background and white text. The other two rows get a white
     * background and blue text.
     */
    private void selectMode() {
        switch (mode) {
            case DOOR_UNSECURED:
                doorUnsecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));
                doorUnsecuredTimeoutLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                doorSecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                doorUnsecuredTimeoutText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                doorUnsecuredText.setTextColor(mContext.getResources().getColor(R.color.white));
                doorSecuredText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            case DOOR_UNSECURED_WITH_TIMEOUT:
                doorUnsecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                doorUnsecuredTimeoutLayout.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));
                doorSecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                doorUnsecuredTimeoutText.setTextColor(mContext.getResources().getColor(R.color.white));
                doorUnsecuredText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                doorSecuredText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                break;
            case DOOR_SECURED:
                doorUnsecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                doorUnsecuredTimeoutLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                doorSecuredLayout.setBackgroundColor(mContext.getResources().getColor(R.color.abus_blue_grey));

                doorUnsecuredTimeoutText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                doorUnsecuredText.setTextColor(mContext.getResources().getColor(R.color.abus_blue));
                doorSecuredText.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Maps each clicked row view to its mode by reference equality.
     */
    private View.OnClickListener clickListener = v -> {
        if (v == doorUnsecuredLayout) {
            sendChangeMode(Mode.DOOR_UNSECURED);
        } else if (v == doorUnsecuredTimeoutLayout) {
            sendChangeMode(Mode.DOOR_UNSECURED_WITH_TIMEOUT);
        } else if (v == doorSecuredLayout) {
            sendChangeMode(Mode.DOOR_SECURED);
        }
    };


    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] nodeID, ZwaveDeviceUpdateListener.DeviceType deviceType) {

        // Any update, for any node or device type, re-reads the stored mode on the main thread
        // after a 100 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkGatewayMode(), 100);

    }

    /**
     * Nothing happens when the device has no command class 0x62. A first parameter byte that
     * matches no mode keeps the previous mode, but the highlight is still refreshed.
     */
    private void checkGatewayMode() {
        if (deviceInfo != null) {
            // 0x62: Z-Wave door lock command class
            CmdClassInfo gatewayInfo = deviceInfo.getCmdClassList()
                    .where()
                    .equalTo("cmd_class", 0x62)
                    .findFirst();

            if (gatewayInfo != null) {
                byte[] parameters = gatewayInfo.getParameters();
                // Masked with 0xFF so that a stored 0xFF byte compares as 255 instead of -1.
                int mode = parameters[0] & 0xFF;
                if (mode == Mode.DOOR_UNSECURED.getValue()) {
                    this.mode = Mode.DOOR_UNSECURED;
                } else if (mode == Mode.DOOR_UNSECURED_WITH_TIMEOUT.getValue()) {
                    this.mode = Mode.DOOR_UNSECURED_WITH_TIMEOUT;
                } else if (mode == Mode.DOOR_SECURED.getValue()) {
                    this.mode = Mode.DOOR_SECURED;
                }

                selectMode();
            }
        }
    }

    /**
     * Writes the new mode byte into the stored parameters inside a write transaction on mRealm, so
     * later reads by checkGatewayMode see it.
     */
    private void changeGatewayModeToRealm(Mode mode) {
        mRealm.executeTransaction((realm) -> {
            if (deviceInfo != null) {
                CmdClassInfo gatewayInfo = deviceInfo.getCmdClassList()
                        .where()
                        .equalTo("cmd_class", 0x62)
                        .findFirst();
                if (gatewayInfo != null) {
                    byte[] parameters = gatewayInfo.getParameters();
                    // Casting 0xFF to byte stores -1, which checkGatewayMode turns back into 255
                    // with its mask.
                    parameters[0] = (byte) mode.getValue();
                    gatewayInfo.setParameters(parameters);
                }
            }
        });
    }
}
