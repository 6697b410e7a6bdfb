/*
 * Runs the dialog-driven flow that links a Wi-Fi infrared device to a gateway, or removes one the
 * gateway already holds, using request bytes built from the camera's id and saved credentials. In
 * add mode it scans for open 2.4 GHz access points whose SSID contains WiFi_IR_ and merges them
 * with the gateway's list fetched over UDP from the local host. It then joins the chosen device
 * access point, lets the user pick a home router and password, and sends those to the device. Next
 * it rejoins the router and polls the gateway until the device appears, then asks the gateway to
 * link it. In remove mode it only fetches the gateway list and sends a disconnect request for the
 * picked entry. Each step is an RxJava Observable held in one CompositeDisposable that starts the
 * next step from its subscriber; the stage, retry counters and selected device and router fields
 * are shared across steps, and cancel buttons and success dialogs end in clearAllTask.
 */
package com.cydenex.utility.ExtGatewayUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.darklycoder.wifitool.lib.WiFiModule;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.darklycoder.wifitool.lib.interfaces.ConnectWiFiActionListener;
import com.darklycoder.wifitool.lib.interfaces.ScanWiFiActionListener;
import com.darklycoder.wifitool.lib.type.WiFiCipherType;
import com.darklycoder.wifitool.lib.type.WiFiConnectType;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveExtGatewayRequestFactory;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.EncryptStringInputFilter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.SVPasswordTransformationMethod;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance runs one flow: the constructor picks the mode and starts work at once, and after
 * clearAllTask has disposed the stream container no further step of this instance runs.
 */
public class ExtWiFiDeviceUtility {
    private static final String TAG = "WiFiIrDevice";
    /**
     * Caps startSearch in setup mode: retryProcessTimes starts at 1, so searches run at counts 1
     * and 2 and the third call shows the not-found dialog.
     */
    private static final int MAX_RETRY_TIMES = 2;
    /**
     * Caps checkCanConnectToSelectDeviceOrNot: scans run while searchTimes is 1 to 3, each bumping
     * it by one, and once it is 4 the next call falls back to connectToWiFi.
     */
    private static final int MAX_SEARCH_TIMES = 3;
    /**
     * Caps joins of the device access point below Q: with retryConnectTime starting at 1, a
     * failure schedules a retry after 5 s at counts 1, 2 and 3, and at 4 the failure dialog shows,
     * so four attempts in all. On Q and later the counter is pushed past the cap up front, so the
     * first failure is final.
     */
    private static final int MAX_CONNECT_TRY_TIMES = 3;
    /**
     * With searchdeviceTimes starting at 1, an empty gateway answer during setup gives exactly one
     * more gateway search before the device-visibility checks begin.
     */
    private static final int MAX_SEARCH_DEVICE_TIMES = 2;
    /**
     * Byte budget for the setup packet; the router password field may take this minus the SSID
     * byte length minus 2.
     */
    private static final int MAX_SETUP_PACKET_LENGTH = 98;
    static final String SECURITY_NONE = "OPEN";
    static final String SECURITY_WEP = "WEP";
    static final String SECURITY_PSK = "PSK";
    static final String SECURITY_EAP = "EAP";
    /**
     * Reports the outcome to the caller; addSuccess is called after both a successful add and a
     * successful removal, and addFailed is not called anywhere in this class.
     */
    public interface CallBack {
        void addSuccess();
        void addFailed();
    }

    /**
     * Assigned only in startSearchWiFiDeviceProcess and nulled in clearAllTask, so the network
     * requests and callbacks that use it belong to the add flow.
     */
    private ConnectivityManager cm;
    /**
     * Network granted by the Q+ WifiNetworkSpecifier request for the device access point;
     * sendSetupWiFiToDevice binds its socket to it so the setup packet travels over that link
     * rather than the default route.
     */
    private Network connectedWiFiNetwork;
    /**
     * Callback of the pending Q+ network request; it is kept so restoreNetworkSettings and
     * clearAllTask can unregister it, which releases the requested network.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private LoadingDialog loadingDialog;
    /**
     * True for the add flow, false for the remove flow; it picks the start path, the status texts
     * and what many dialog buttons do.
     */
    private boolean isAddGateway;
    private CallBack callBack;
    private CameraInfo cameraInfo;
    /**
     * Gateway entry picked by the user or matched by the search; the success, error and retry
     * dialogs read its gatewayId, so it must be set before they show.
     */
    private GatewayInfo selectInfo;
    /**
     * Latest parsed gateway list; startSearchWiFiDevice clears it first and nulls it again when
     * nothing usable is found, so null at completion means search again or report not found.
     */
    private ExtGatewayInfo extGatewayInfo;
    private Context mContext;
    /**
     * Router chosen in getScanResults; connectToWiFi reads its SSID, BSSID and cipher type, so it
     * must be set before that step.
     */
    private WiFiScanInfo selectSSID;
    /**
     * Router name and password later packed into the setup packet; the password stays empty for
     * open routers.
     */
    private String saveWiFiSSID = "";
    private String saveWiFiPassword = "";
    /**
     * Scan entry of the device access point chosen in showSelectDialog; later steps compare its
     * SSID and BSSID against scans and the current connection, so they need it non-null.
     */
    private WiFiScanInfo selectDeviceSSID;
    /**
     * Lower-case SSID part after WiFi_IR_, matched against gateway ids; empty means no device was
     * picked, so startSearchWiFiDevice marks no entry as the new one.
     */
    private String selectDeviceMac = "";
    /**
     * Holds every stream this class starts; clearAllTask disposes it, and from then on RxJava
     * disposes anything added to it straight away.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * True while the user chooses among existing gateway entries (remove mode, or after tapping a
     * gateway row), false after tapping a scanned device. It decides whether startSearchWiFiDevice
     * lists results or auto-links the matched entry, and in startSearch true lifts the retry cap.
     */
    private boolean isSearch = false;
    /**
     * Gateway searches in the current setup, checked by startSearch against MAX_RETRY_TIMES and
     * reset to 1 when a flow or router setup starts.
     */
    private int retryProcessTimes = 1;
    /**
     * Rows of the first selection dialog: matching scanned access points first, then gateway
     * entries appended by getWiFiDeviceInfoFromGateway.
     */
    private ArrayList<RequestData> listViewData = new ArrayList<>();
    /**
     * Created only in add mode, on the constructing thread's looper; it runs the 5 s join retries
     * and the delayed visibility checks.
     */
    private Handler mHandler;
    /**
     * Current stage; scan and socket callbacks on other threads read it through the synchronized
     * accessors.
     */
    private ProcessType processType = ProcessType.START_SEARCH_WIFI;
    /**
     * Attempt counter for joining the device access point, compared with MAX_CONNECT_TRY_TIMES
     * after each failure.
     */
    private int retryConnectTime = 1;
    /**
     * Counter for the device-visibility checks, reset to 1 before connectToWiFi runs from
     * sendSetupWiFiToDevice.
     */
    private int searchTimes = 1;
    /**
     * Counter for repeated gateway searches after an empty answer, reset to 1 when the router join
     * succeeds.
     */
    private int searchdeviceTimes = 1;

    //dialog
    private AlertCustomDialog selectDialog;
    private AlertCustomDialog selectWiFiDialog;
    private AlertCustomDialog selectFirstWiFiDialog;
    private AlertCustomDialog connectingDialog;
    private AlertCustomDialog setupDeviceDialog;
    private AlertCustomDialog scanWiFiDeviceDialog;

    /**
     * Must run on a thread with a Looper, normally the main thread, since new Handler() binds to
     * it and dialogs are shown here. Add mode starts with a Wi-Fi scan; remove mode skips
     * scanning, sets isSearch so results are listed, and queries the gateway for the devices it
     * holds.
     */
    public ExtWiFiDeviceUtility(Context context, CameraInfo cameraInfo, boolean isAddGateway, CallBack callBack) {
        this.mContext = context;
        this.isAddGateway = isAddGateway;
        this.callBack = callBack;
        this.cameraInfo = cameraInfo;

        loadingDialog = new LoadingDialog(context, Gravity.CENTER);
        loadingDialog.setAnimatorStartDelay(0);
        loadingDialog.setDismissTime(120000);

        // Built before either branch because both branches show scanWiFiDeviceDialog right away.
        createDialogs(context);
        if (isAddGateway) {
            mHandler = new Handler();
            startSearchWiFiDeviceProcess();
        } else {
            isSearch = true;
            showScanWiFiDeviceDialog();
            startSearchWiFiDevice(false);
        }
    }

    private String getSecurity(ScanResult scanResult) {
        String security = "WEP";
        if (!scanResult.capabilities.contains(SECURITY_WEP)) {
            security = SECURITY_NONE;
        }
        if (scanResult.capabilities.contains(SECURITY_PSK)) {
            security = SECURITY_PSK;
        }
        if (scanResult.capabilities.contains(SECURITY_EAP)) {
            security = SECURITY_EAP;
        }
        Log.d(TAG, "Got Security Via WifiConfiguration " + security);
        return security;
    }

    /**
     * Null check covers calls made after destroyDialogs has dropped the reference; the isShowing
     * check keeps a second show from stacking.
     */
    private void showScanWiFiDeviceDialog() {
        if (scanWiFiDeviceDialog != null && !scanWiFiDeviceDialog.isShowing()) {
            scanWiFiDeviceDialog.show();
        }
    }

    private void dismissScanWiFiDeviceDialog() {
        if (scanWiFiDeviceDialog != null && scanWiFiDeviceDialog.isShowing()) {
            scanWiFiDeviceDialog.dismiss();
        }
    }

    /**
     * Entry and restart point of the add flow: resets the selection and retry state, shows the
     * search dialog, and waits for one scan result before asking the gateway for its own list.
     */
    private void startSearchWiFiDeviceProcess() {
        changeProcessType(ProcessType.START_SEARCH_WIFI);
        listViewData.clear();
        showScanWiFiDeviceDialog();
        // Shared static flag held true for the whole flow; clearAllTask sets it back to false.
        SplashScreen.pauseLocalSearch = true;
        // Cleared so a new search cannot match the gateway entry of a device picked earlier.
        selectDeviceMac = "";
        retryProcessTimes = 1;
        cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        mCompositeDisposable.add(Observable.create((ObservableEmitter<List<WiFiScanInfo>> emitter) ->
        {
            WiFiModule.getInstance().startScan(new ScanWiFiActionListener() {
                @Override
                public void onStart() {}

                @Override
                public void onResult(int result, List<WiFiScanInfo> scanInfos) {
                    Log.d("WiFiDebug", "startSearchWiFiDeviceProcess: call");
                    // Only the first result while the stage is START_SEARCH_WIFI is processed; the
                    // stage switches right after, so repeated results, or results arriving after a
                    // cancel, are dropped.
                    if (scanInfos != null && getProcessType() == ProcessType.START_SEARCH_WIFI) {
                        for (WiFiScanInfo wiFiScanInfo : scanInfos) {
                            ScanResult scanResult = wiFiScanInfo.scanResult;
                            // Keeps 2.4 GHz (frequency under 5000 MHz), open (no WPA or WEP in
                            // capabilities) access points whose SSID contains WiFi_IR_. Example:
                            // an open 2437 MHz network named WiFi_IR_a1b2c3 passes, a WPA2 one of
                            // the same name does not.
                            if (scanResult.frequency < 5000 && !scanResult.capabilities.contains("WPA") && !scanResult.capabilities.contains("WEP") && scanResult.SSID.contains("WiFi_IR_")) {
                                RequestData data = new RequestData();
                                data.wiFiScanInfo = wiFiScanInfo;
                                listViewData.add(data);
                            }
                        }
                        changeProcessType(ProcessType.START_SEARCH_WIFI_DEVICE);
                        emitter.onNext(scanInfos);
                        emitter.onComplete();
                    }
                }
            });

        }).subscribeOn(Schedulers.io()).subscribe((list) -> {
            // Runs on the thread that delivered the scan result; getWiFiDeviceInfoFromGateway only
            // builds its stream, which moves UI work to the main thread itself.
            getWiFiDeviceInfoFromGateway();
        }, (ex) -> {}, () -> {}));
    }

    /**
     * Asks the gateway over UDP for the devices it knows and appends them after the scanned rows.
     * Both the error and completion handlers open the selection dialog, so scanned devices are
     * still offered when the gateway does not answer. The stage gate stops this from running after
     * a cancel.
     */
    private void getWiFiDeviceInfoFromGateway() {
        if (getProcessType() == ProcessType.START_SEARCH_WIFI_DEVICE) {
            String camId = cameraInfo.getCamId();
            String save_account = cameraInfo.getSave_account();
            String save_password = cameraInfo.getSave_password();
            mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) ->
            {
                // Request bytes come from the camera id, saved account and password plus the mode
                // flag.
                byte[] sendBytes = ZwaveExtGatewayRequestFactory.getWiFiDeviceReqData(camId, save_account, save_password, isAddGateway);
                DatagramSocket ds = new DatagramSocket();
                // Sent to the local host on port 6037 from an ephemeral port; the reply must come
                // back to this same socket.
                InetAddress serverAddr = InetAddress.getLocalHost();
                DatagramPacket dp = new DatagramPacket(sendBytes, sendBytes.length, serverAddr, 6037);
                ds.send(dp);
                // The 29 s receive timeout sits just inside the 30 s stream timeout below, so a
                // silent gateway normally ends in the SocketTimeoutException branch.
                ds.setSoTimeout(29000);
                byte message[] = new byte[4096];
                DatagramPacket packet = new DatagramPacket(message, message.length);
                try {
                    ds.receive(packet);
                    // The whole 4096-byte buffer is emitted whatever the datagram length.
                    emitter.onNext(message);
                } catch (SocketException | SocketTimeoutException e) {
                    emitter.onError(e);
                } finally {
                    ds.close();
                    // RxJava ignores onComplete after onError, so the finally block can call it on
                    // both paths.
                    emitter.onComplete();
                }

            }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).map((receiveData) ->
                    new CameraFailReasonParseData(receiveData)
            ).map((data) -> {
                Log.d("WiFiDebug", "getWiFiDeviceInfoFromGateway: " + data.toString());
                // Looks for top-level TLVs of type 0xf9, parses each payload as a version-two TLV
                // array and takes the first inner 0x0109 entry as the gateway list; any other type
                // is skipped.
                for (TLV tlv_313 : data.GSScMessage.getTlvs()) {
                    if (tlv_313.getType() == (short) 0xf9) {
                        TLVArray tlv3 = new TLVArray(tlv_313.getBuffer(), TLV.VERSION.TWO);
                        for (TLV tlv : tlv3) {
                            if (tlv.getType() == 0x0109) {
                                ExtGatewayInfo extGatewayInfo = new ExtGatewayInfo(tlv.getBuffer());
                                for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
                                    Log.w(TAG, "getWiFiDeviceInfoFromGateway gatewayId:" + gatewayInfo.gatewayId + ",status:" + gatewayInfo.status);
                                    // Called before the gateway row is added so a scanned access
                                    // point for the same device is removed and the device shows
                                    // once.
                                    checkHasSameMacAddress(gatewayInfo);

                                    RequestData data2 = new RequestData();
                                    data2.gatewayInfo = gatewayInfo;
                                    listViewData.add(data2);
                                }
                                // Only the first 0x0109 entry inside each 0xf9 block is read.
                                break;
                            }
                        }
                    }
                }
                // onNext ignores the returned list; showSelectDialog reads listViewData directly
                // on the main thread afterwards.
                return listViewData;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe((list) -> {
            }, (ex) -> {
                Log.e(TAG, "getWiFiDeviceInfoFromGateway error: " + ex.toString());
                // On any error, including the timeout, the dialog lists whatever rows the scan
                // produced.
                showSelectDialog();
                dismissScanWiFiDeviceDialog();
            }, () -> {
                showSelectDialog();
                dismissScanWiFiDeviceDialog();
                Log.i(TAG, "getWiFiDeviceInfoFromGateway: complete");
            }));
        }
    }

    /**
     * Removes scanned rows whose SSID, with WiFi_IR_ stripped, occurs case-sensitively in the
     * given gateway id. Example: SSID WiFi_IR_a1b2c3 gives a1b2c3, which the id dev/a1b2c3
     * contains, so the scan row goes. When the list holds one row or none, nothing is checked.
     */
    private void checkHasSameMacAddress(GatewayInfo gatewayInfo) {
        if (listViewData.size() > 1) {
            // Iterates a copy because removing from listViewData while looping over it would throw
            // ConcurrentModificationException.
            ArrayList<RequestData> newData = new ArrayList<>(listViewData);
            for (RequestData requestData : newData) {
                if (requestData.wiFiScanInfo != null) {
                    String mac = requestData.wiFiScanInfo.scanResult.SSID.replaceAll("WiFi_IR_", "");
                    if (gatewayInfo.gatewayId.contains(mac)) {
                        Log.d("WiFiDebug", "checkHasSameMacAddress has the same mac:" + mac);
                        listViewData.remove(requestData);
                    }
                }
            }
        }
    }

    /**
     * Draws listViewData as tappable rows: a scanned access point leads to joining the device, a
     * gateway row to linking, an info dialog or removal depending on status. Setting
     * SELECT_WIFI_DEVICE first closes both stage gates of the search step.
     */
    private void showSelectDialog() {
        changeProcessType(ProcessType.SELECT_WIFI_DEVICE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.add_abus_search_layout, null);
        View scrollView = layout.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.VISIBLE);
        LinearLayout lineLayout = layout.findViewById(R.id.scrollableLinear);
        for (RequestData data : listViewData) {
            View view = inflater.inflate(R.layout.select_wifi_device_item_layout, null);
            TextView gatewayId = view.findViewById(R.id.gatewayId);
            TextView deviceTypeText = view.findViewById(R.id.deviceTypeText);
            TextView macAddressText = view.findViewById(R.id.macAddressText);
            TextView gatewayStatus = view.findViewById(R.id.gatewayStatus);

            if (data.wiFiScanInfo != null) {
                ScanResult scanResult = data.wiFiScanInfo.scanResult;
                // Same filter as the scan; a row that fails it is not drawn.
                if (scanResult.frequency < 5000 && !scanResult.capabilities.contains("WPA") && !scanResult.capabilities.contains("WEP") && scanResult.SSID.contains("WiFi_IR_")) {
                    gatewayId.setText(scanResult.SSID);
                    deviceTypeText.setText(R.string.wifi_ir_controller);
                    view.setOnClickListener((v) -> {
                        // isSearch false puts the rest of the flow in setup mode, where
                        // startSearchWiFiDevice auto-links the gateway entry whose id contains
                        // selectDeviceMac.
                        isSearch = false;
                        selectDeviceSSID = data.wiFiScanInfo;
                        String replace = scanResult.SSID.replaceAll("WiFi_IR_", "");
                        // Lower-cased because startSearchWiFiDevice compares it with the
                        // lower-cased gateway id.
                        selectDeviceMac = replace.toLowerCase();
                        Log.d("WiFiDebug", "getFirstScanResults selectDeviceMac:" + selectDeviceMac);
                        retryConnectTime = 1;
                        // If the phone is already on the device access point, the join is skipped
                        // and the router scan starts at once.
                        if (data.wiFiScanInfo.connectType == WiFiConnectType.CONNECTED.type) {
                            scanWiFiForSelectToConnect();
                        } else {
                            showConnectingDeviceDialog();
                            connectToWiFiDevice(data.wiFiScanInfo);
                        }

                        if (selectFirstWiFiDialog != null) {
                            selectFirstWiFiDialog.dismiss();
                        }
                    });
                    gatewayStatus.setVisibility(View.GONE);
                    macAddressText.setVisibility(View.GONE);
                    View lineView = view.findViewById(R.id.lineView);
                    lineView.setVisibility(View.VISIBLE);
                    lineLayout.addView(view);
                }
            } else if (data.gatewayInfo != null) {
                GatewayInfo gatewayInfo = data.gatewayInfo;

                // gatewayId must contain a slash: the part before it is shown as the id and the
                // part after it in parentheses; without a second part the index 1 access throws
                // ArrayIndexOutOfBoundsException.
                String gateWays[] = gatewayInfo.gatewayId.split("/");
                gatewayId.setText(gateWays[0]);
                deviceTypeText.setText(mContext.getResources().getString(R.string.wifi_ir_controller));
                macAddressText.setText("(" + gateWays[1] + ")");
                // Status 0 shows offline (hidden in add mode), 1 connected or online, 2 login
                // failed, 3 rejected; any other value leaves the label's layout text.
                switch (gatewayInfo.status) {
                    case 0:
                        if (isAddGateway) {
                            gatewayStatus.setVisibility(View.GONE);
                        } else {
                            gatewayStatus.setText(R.string.sv_gateway_offline);
                        }
                        break;
                    case 1:
                        if (isAddGateway) {
                            gatewayStatus.setText(R.string.abus_gateway_connected);
                        } else {
                            gatewayStatus.setText(R.string.sv_gateway_online);
                        }
                        break;
                    case 2:
                        gatewayStatus.setText(R.string.sv_gateway_login_failed);
                        break;
                    case 3:
                        gatewayStatus.setText(R.string.sv_gateway_rejected);
                        break;

                }
                view.setOnClickListener((v) -> {
                    // isSearch true makes startSearch ignore its retry cap and makes search
                    // results be listed rather than auto-linked.
                    isSearch = true;
                    selectInfo = gatewayInfo;
                    // In add mode status 1 and 3 only open an information dialog while other
                    // statuses link the device; in remove mode every status leads to the removal
                    // prompt.
                    if (gatewayInfo.status == 1 || gatewayInfo.status == 3) {
                        if (isAddGateway) {
                            if (gatewayInfo.status == 1) {
                                showHasConnectedDialog(gatewayInfo.gatewayId);
                            } else if (gatewayInfo.status == 3) {
                                showConnectLaterDialog(gatewayInfo.gatewayId);
                            }
                        } else {
                            askToRemove(gatewayInfo);
                        }
                    } else {
                        if (isAddGateway) {
                            setConnectChannel(selectInfo);
                        } else {
                            askToRemove(gatewayInfo);
                        }
                    }

                });
                View lineView = view.findViewById(R.id.lineView);
                lineView.setVisibility(View.VISIBLE);
                lineLayout.addView(view);
            }

        }

        String msg = mContext.getResources().getString(R.string.select_wifi_device_to_setup_message);
        // Replaces the xx placeholder with the row count, scanned and gateway rows together;
        // example: two scanned devices and one gateway entry put 3.
        msg = msg.replace("xx", String.valueOf(listViewData.size()));
        selectFirstWiFiDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.select_wifi_device_title)
                .setMessage(msg)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.not_found_wifi_device, (dialog, which) -> {
                    // Reached from the not-found button; it offers a fresh scan or abandoning the
                    // flow.
                    AlertCustomDialog alert = new AlertCustomDialog(mContext);
                    alert.setTitle(R.string.not_found_wifi_device_title)
                            .setMessage(R.string.not_found_wifi_device_message)
                            .setPositiveButton(R.string.try_again, (dialog1, which1) -> {
                                startSearchWiFiDeviceProcess();
                            }).setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                        clearAllTask();
                    }).create().show();
                }).setNegativeButton(R.string.try_again, (dialog1, which) -> {
                    startSearchWiFiDeviceProcess();
                }).setNeutralButton(R.string.cancel, (dialog1, which) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();
        selectFirstWiFiDialog.show();
    }

    /**
     * Each progress dialog inflates its own animation view because one View cannot have two
     * parents.
     */
    private void createDialogs(Context context) {
        View animation = LayoutInflater.from(context).inflate(R.layout.animation_loading_layout, null);
        connectingDialog = new AlertCustomDialog(context)
                .setTitle(R.string.replace_device_step3_title)
                .setMessage(R.string.connecting_to_wifi_device)
                .setView(animation)
                .setCancelButtonGone()
                .create();

        animation = LayoutInflater.from(context).inflate(R.layout.animation_loading_layout, null);
        setupDeviceDialog = new AlertCustomDialog(context)
                .setTitle(R.string.setup_wifi_device)
                .setMessage(R.string.setup_wifi_device_message)
                .setView(animation)
                .setCancelButtonGone()
                .create();

        animation = LayoutInflater.from(context).inflate(R.layout.animation_loading_layout, null);
        scanWiFiDeviceDialog = new AlertCustomDialog(context)
                .setTitle(R.string.search_wifi_device)
                .setMessage(R.string.search_wifi_device_message)
                .setView(animation)
                .setCancelButtonGone()
                .create();
    }

    private void showConnectingDeviceDialog() {
        if (connectingDialog != null && !connectingDialog.isShowing()) {
            connectingDialog.show();
        }
    }

    private void dismissConnectingDeviceDialog() {
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
        }
    }

    private void showSetupDeviceDialog() {
        if (setupDeviceDialog != null && !setupDeviceDialog.isShowing()) {
            setupDeviceDialog.show();
        }
    }

    private void dismissSetupDeviceDialog() {
        if (setupDeviceDialog != null && setupDeviceDialog.isShowing()) {

            setupDeviceDialog.dismiss();
        }
    }

    private void dismissSelectFirstWiFiDialog() {
        if (selectFirstWiFiDialog != null && selectFirstWiFiDialog.isShowing()) {
            selectFirstWiFiDialog.dismiss();
        }
    }

    /**
     * Joins the chosen device access point and, once the current SSID matches it, waits 5 s before
     * scanning for routers. The subscriber treats 5 as success: the Q+ callback emits 5 or -1,
     * while below Q the WiFiModule result code is passed on unchanged.
     */
    private void connectToWiFiDevice(WiFiScanInfo wiFiScanInfo) {
        mCompositeDisposable.add(Observable.create((ObservableEmitter<Integer> emitter) ->
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the counter is pushed past MAX_CONNECT_TRY_TIMES, so any failure
                // goes to showConnectFailed instead of repeating the system request.
                retryConnectTime = MAX_CONNECT_TRY_TIMES + 1;
                // A specifier with only an SSID asks the system for an open network of that name;
                // the network stays while networkCallback is registered.
                WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
                builder.setSsid(wiFiScanInfo.scanResult.SSID);
                WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();

                NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
                requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                requestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
                NetworkRequest networkRequest = requestBuilder.build();

                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        Log.d(TAG, "onAvailable:" + network.toString());
                        connectedWiFiNetwork = network;
                        // The Network is stored before emitting so sendSetupWiFiToDevice can bind
                        // its socket to it later.
                        emitter.onNext(5);
                        emitter.onComplete();
                    }

                    @Override
                    public void onUnavailable() {
                        Log.d(TAG, "onUnavailable:");
                        emitter.onNext(-1);
                        emitter.onComplete();
                        super.onUnavailable();
                    }
                };
                // The request stays active until its callback is unregistered, which
                // restoreNetworkSettings and clearAllTask do.
                cm.requestNetwork(networkRequest, networkCallback);
            } else {
                // Below Q the saved configuration is used when the scan entry carries one;
                // otherwise the SSID is joined as an open network.
                if (wiFiScanInfo.configuration != null) {
                    Log.e("WiFiDebug", "connectToWiFiDevice: has result.configuration");
                    WiFiModule.getInstance().connectWiFi(wiFiScanInfo.configuration, new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                        }

                        @Override
                        public void onResult(int result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                } else {
                    Log.e("WiFiDebug", "connectToWiFiDevice: not has result.configuration!!!!!!!!!!");
                    WiFiModule.getInstance().connectWiFi(wiFiScanInfo.scanResult.SSID, WiFiCipherType.WIFI_CIPHER_NO_PASS, null, new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                        }

                        @Override
                        public void onResult(int result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("WiFiDebug", "connectToWiFiDevice onNext:" + result.intValue());
            if (result == 5) {
                WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // The SSID is read again because a success code alone does not show the phone is
                // on this access point. Below Q the name comes from the configured network whose
                // id matches the current one, on Q+ from WifiInfo; Android wraps SSIDs in double
                // quotes, which are stripped before the case-insensitive compare.
                int netId = wifiManager.getConnectionInfo().getNetworkId();
                List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                String ssid = "";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    for (WifiConfiguration wifiConfiguration : configurationList) {
                        if (wifiConfiguration.networkId == netId) {
                            ssid = wifiConfiguration.SSID;
                            ssid = ssid.replace("\"", "");
                            break;
                        }
                    }
                } else {
                    ssid = wifiManager.getConnectionInfo().getSSID();
                    ssid = ssid.replace("\"", "");
                }
                if (ssid.equalsIgnoreCase(wiFiScanInfo.scanResult.SSID)) {
                    Log.d("WiFiDebug", "connectToWiFiDevice equalsIgnoreCase:" + ssid);
                    // The router scan starts only after a 5 s pause on the device link.
                    mHandler.postDelayed(() -> {
                        scanWiFiForSelectToConnect();
                    }, 5000);
                } else {
                    Log.d("WiFiDebug", "connectToWiFiDevice not equalsIgnoreCase:" + ssid + ", SSID:" + wiFiScanInfo.scanResult.SSID);
                    showConnectingDeviceDialog();
                    // The counter is tested before it is bumped, so counts 1, 2 and 3 schedule
                    // another attempt after 5 s and count 4 shows the failure dialog.
                    if (retryConnectTime > MAX_CONNECT_TRY_TIMES) {
                        dismissConnectingDeviceDialog();
                        showConnectFailed();
                    } else {
                        mHandler.postDelayed(() -> {
                            connectToWiFiDevice(wiFiScanInfo);
                        }, 5000);
                    }
                    retryConnectTime += 1;

                }
            } else {
                // A result other than 5 follows the same retry rule as a wrong SSID.
                showConnectingDeviceDialog();
                if (retryConnectTime > MAX_CONNECT_TRY_TIMES) {
                    dismissConnectingDeviceDialog();
                    showConnectFailed();
                } else {
                    mHandler.postDelayed(() -> {
                        connectToWiFiDevice(wiFiScanInfo);
                    }, 5000);
                }
                retryConnectTime += 1;

            }
        }, (ex) -> {}, () -> {
            Log.d("WiFiDebug", "connectToWiFiDevice: onComplete");
        }));
    }

    /**
     * Scans for home routers while the connecting dialog shows; the refresh button and the router
     * password error dialog also come back here.
     */
    private void scanWiFiForSelectToConnect() {
        changeProcessType(ProcessType.SELECT_WIFI_TO_CONNECT);
        showConnectingDeviceDialog();
        mCompositeDisposable.add(Observable.create((ObservableEmitter<List<WiFiScanInfo>> emitter) ->
        {
            WiFiModule.getInstance().startScan(new ScanWiFiActionListener() {
                @Override
                public void onStart() {}

                @Override
                public void onResult(int result, List<WiFiScanInfo> scanInfos) {
                    Log.d(TAG, "scanWiFiForSelectToConnect onNetworksFound: " + scanInfos.size());
                    emitter.onNext(scanInfos);
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((list) -> {
            // A null list shows no router dialog.
            if (list != null) {
                getScanResults(list);
            }
            Log.d("WiFiDebug", "scanWiFiForSelectToConnect: onNext");

        }, (ex) -> {}, () -> {
            Log.d("WiFiDebug", "scanWiFiForSelectToConnect: onComplete");
        }));

    }

    /**
     * Builds the router list: 2.4 GHz access points other than the device itself (compared by
     * BSSID), with a non-empty SSID, not containing WiFi_IR_, and whose capabilities string is not
     * exactly WEP. selectDeviceSSID must be set because its BSSID is read for every entry.
     */
    private void getScanResults(List<WiFiScanInfo> scanInfoList) {
        dismissConnectingDeviceDialog();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.add_abus_search_layout, null);
        View scrollView = layout.findViewById(R.id.scrollView);
        scrollView.setVisibility(View.VISIBLE);
        LinearLayout lineLayout = layout.findViewById(R.id.scrollableLinear);
        for (WiFiScanInfo wiFiScanInfo : scanInfoList) {
            if (wiFiScanInfo.scanResult.frequency < 5000 && !selectDeviceSSID.scanResult.BSSID.equalsIgnoreCase(wiFiScanInfo.scanResult.BSSID)) {
                if (!wiFiScanInfo.scanResult.capabilities.equalsIgnoreCase("WEP") && !wiFiScanInfo.scanResult.SSID.equalsIgnoreCase("") && !wiFiScanInfo.scanResult.SSID.contains("WiFi_IR_")) {
                    View view = inflater.inflate(R.layout.select_sv_gateway_item_layout, null);

                    TextView gatewayId = view.findViewById(R.id.gatewayId);
                    gatewayId.setText(wiFiScanInfo.scanResult.SSID);
                    view.setOnClickListener((v) -> {
                        // From here the user has picked a router; its SSID goes into the setup
                        // packet.
                        changeProcessType(ProcessType.CONNECT_TO_WIFI);
                        selectSSID = wiFiScanInfo;
                        saveWiFiSSID = wiFiScanInfo.scanResult.SSID;
                        selectWiFiDialog.dismiss();
                        // Routers with WPA or WEP in their capabilities need a password; open ones
                        // go straight to setup with an empty password.
                        if (wiFiScanInfo.scanResult.capabilities.contains("WPA") || wiFiScanInfo.scanResult.capabilities.contains("WEP")) {
                            inputWiFiPassword(saveWiFiSSID, wiFiScanInfo.scanResult.capabilities);
                        } else {
                            saveWiFiPassword = "";
                            setupAndroidRouter();
                        }
                    });
                    if (wiFiScanInfo.scanResult.capabilities.contains("WPA") || wiFiScanInfo.scanResult.capabilities.contains("WEP")) {
                        // The lock icon uses the same WPA or WEP test as the password decision.
                        View wifi_lock = view.findViewById(R.id.lockImg);
                        wifi_lock.setVisibility(View.VISIBLE);
                    }
                    View lineView = view.findViewById(R.id.lineView);
                    lineView.setVisibility(View.VISIBLE);
                    TextView gatewayStatus = view.findViewById(R.id.gatewayStatus);
                    gatewayStatus.setVisibility(View.GONE);
                    lineLayout.addView(view);
                }
            }
        }

        // Cancel abandons the whole flow; refresh scans again and builds a fresh dialog.
        selectWiFiDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.select_wifi_router)
                .setMessage(R.string.select_wifi_router_message)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();

                }).setNegativeButton(R.string.network_refresh, (dialog, which) -> {
                    scanWiFiForSelectToConnect();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();
        selectWiFiDialog.show();
    }

    /**
     * Prompts for the router password, limiting its length so SSID and password fit the setup
     * packet and requiring at least 8 characters for WPA routers. Back hides the keyboard and
     * shows the router list again.
     */
    private void inputWiFiPassword(String ssid, String securityType) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isWPA = securityType.contains("WPA");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View passwordDialogView = inflater.inflate(R.layout.video_pw_dialog, null);
        View space = passwordDialogView.findViewById(R.id.space);
        space.setVisibility(View.GONE);
        EditText passwordEdit = passwordDialogView.findViewById(R.id.password_edit);
        if (securityType.contains("WEP")) {
            passwordEdit.setHint(R.string.network_wep_key);
        } else {
            passwordEdit.setHint(R.string.network_wpa);
        }
        passwordEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setTransformationMethod(new SVPasswordTransformationMethod());
        // Example: an 8-byte SSID leaves 98 - 8 - 2 = 88 as the limit passed to
        // EncryptStringInputFilter; a longer SSID shrinks the limit by the same amount.
        int encryptPasswordLength = (MAX_SETUP_PACKET_LENGTH - ssid.getBytes().length - 2);
        passwordEdit.setFilters(new InputFilter[]{new EncryptStringInputFilter(encryptPasswordLength, true)});
        final AlertCustomDialog dialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.set_wifi_password)
                .setMessage(mContext.getResources().getString(R.string.set_wifi_password_message) + ssid)
                .setView(passwordDialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.back_btn_title, (dialog1, which) -> {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
                    }
                    if (selectWiFiDialog != null && !selectWiFiDialog.isShowing()) {
                        selectWiFiDialog.show();
                    }
                }).create();

        dialog.show();
        if (imm != null) {
            // Forces the soft keyboard up because the dialog opens without a tap in the field.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        passwordEdit.requestFocus();

        // The positive button was created with a null listener and gets this one after show();
        // getButton returns the button only once the dialog is shown, and this listener keeps the
        // dialog open until the input passes the checks.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener((v) -> {
            boolean showDialog = true;
            String password = passwordEdit.getText().toString();
            // An empty entry only swaps the hint for an error text.
            if (password.isEmpty()) {
                showDialog = false;
                passwordEdit.setHint(R.string.video_password_cant_empty);
            } else if (isWPA && password.length() < 8) {
                showDialog = false;
                AlertCustomDialog alert = new AlertCustomDialog(mContext);
                alert.setTitle(R.string.warning)
                        .setMessage("Min. password length is 8")
                        .setPositiveButton(R.string.ok, null)
                        .create().show();
            }

            if (showDialog) {
                // Stored as typed; sendSetupWiFiToDevice packs it later.
                saveWiFiPassword = password;
                setupAndroidRouter();
                dialog.dismiss();
            }

        });
    }

    /**
     * Checks that the phone is still on the device access point and then sends the router
     * settings; otherwise it rejoins the device first and comes back here on success. Both retry
     * counters are reset so the later search and rejoin caps start over.
     */
    private void setupAndroidRouter() {
        showSetupDeviceDialog();
        retryProcessTimes = 1;
        retryConnectTime = 1;
        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int netId = wifiManager.getConnectionInfo().getNetworkId();
        List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
        String ssid = "";
        // Same quote-stripped SSID lookup as in connectToWiFiDevice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            for (WifiConfiguration wifiConfiguration : configurationList) {
                if (wifiConfiguration.networkId == netId) {
                    ssid = wifiConfiguration.SSID;
                    ssid = ssid.replace("\"", "");
                    break;
                }
            }
        } else {
            ssid = wifiManager.getConnectionInfo().getSSID();
            ssid = ssid.replace("\"", "");
        }
        if (ssid.equalsIgnoreCase(selectDeviceSSID.scanResult.SSID)) {

            // On Q+ the setup socket is bound to connectedWiFiNetwork, so no process binding is
            // needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sendSetupWiFiToDevice();
            } else {
                // Below Q it waits for a Wi-Fi network with internet capability, binds the process
                // to it through restoreNetworkSettings, unregisters this one-shot callback and
                // then sends.
                NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
                requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                cm.registerNetworkCallback(requestBuilder.build(), new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        restoreNetworkSettings(network);
                        Log.d(TAG, "onAvailable: change router success.");
                        cm.unregisterNetworkCallback(this);
                        sendSetupWiFiToDevice();
                    }
                });
            }

        } else {
            // Not on the device access point any more, so it is joined again first.
            reconnectToWiFiDevice(selectDeviceSSID);
        }

    }

    /**
     * Same join and verify steps as connectToWiFiDevice, but success returns to setupAndroidRouter
     * instead of scanning for routers; the shared retryConnectTime caps the attempts the same way.
     */
    private void reconnectToWiFiDevice(WiFiScanInfo wiFiScanInfo) {
        mCompositeDisposable.add(Observable.create((ObservableEmitter<Integer> emitter) ->
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                retryConnectTime = MAX_CONNECT_TRY_TIMES + 1;
                WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder();
                builder.setSsid(wiFiScanInfo.scanResult.SSID);
                WifiNetworkSpecifier wifiNetworkSpecifier = builder.build();

                NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
                requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                requestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
                NetworkRequest networkRequest = requestBuilder.build();

                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        Log.d(TAG, "onAvailable:" + network.toString());
                        connectedWiFiNetwork = network;
                        emitter.onNext(5);
                        emitter.onComplete();
                    }

                    @Override
                    public void onUnavailable() {
                        Log.d(TAG, "onUnavailable:");
                        emitter.onNext(-1);
                        emitter.onComplete();
                        super.onUnavailable();
                    }
                };
                cm.requestNetwork(networkRequest, networkCallback);
            } else {
                if (wiFiScanInfo.configuration != null) {
                    Log.e("WiFiDebug", "reconnectToWiFiDevice: has result.configuration");
                    WiFiModule.getInstance().connectWiFi(wiFiScanInfo.configuration, new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                        }

                        @Override
                        public void onResult(int result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                } else {
                    Log.e("WiFiDebug", "reconnectToWiFiDevice: not has result.configuration!!!!!!!!!!");
                    WiFiModule.getInstance().connectWiFi(wiFiScanInfo.scanResult.SSID, WiFiCipherType.WIFI_CIPHER_NO_PASS, null, new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                        }

                        @Override
                        public void onResult(int result) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        }
                    });
                }
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("WiFiDebug", "reconnectToWiFiDevice onNext:" + result.intValue());
            if (result == 5) {
                WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                int netId = wifiManager.getConnectionInfo().getNetworkId();
                List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                String ssid = "";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    for (WifiConfiguration wifiConfiguration : configurationList) {
                        if (wifiConfiguration.networkId == netId) {
                            ssid = wifiConfiguration.SSID;
                            ssid = ssid.replace("\"", "");
                            break;
                        }
                    }
                } else {
                    ssid = wifiManager.getConnectionInfo().getSSID();
                    ssid = ssid.replace("\"", "");
                }
                if (ssid.equalsIgnoreCase(wiFiScanInfo.scanResult.SSID)) {
                    Log.d("WiFiDebug", "reconnectToWiFiDevice equalsIgnoreCase:" + ssid);
                    // setupAndroidRouter resets retryConnectTime to 1 before its own check.
                    setupAndroidRouter();
                } else {
                    Log.d("WiFiDebug", "reconnectToWiFiDevice not equalsIgnoreCase:" + ssid + ", SSID:" + wiFiScanInfo.scanResult.SSID);
                    showConnectingDeviceDialog();
                    if (retryConnectTime > MAX_CONNECT_TRY_TIMES) {
                        dismissConnectingDeviceDialog();
                        showConnectFailed();
                    } else {
                        mHandler.postDelayed(() -> {
                            reconnectToWiFiDevice(wiFiScanInfo);
                        }, 5000);
                    }
                    retryConnectTime += 1;

                }
            } else {
                showConnectingDeviceDialog();
                if (retryConnectTime > MAX_CONNECT_TRY_TIMES) {
                    dismissConnectingDeviceDialog();
                    showConnectFailed();
                } else {
                    mHandler.postDelayed(() -> {
                        reconnectToWiFiDevice(wiFiScanInfo);
                    }, 5000);
                }
                retryConnectTime += 1;

            }
        }, (ex) -> {}, () -> {
            Log.d("WiFiDebug", "reconnectToWiFiDevice: onComplete");
        }));
    }

    /**
     * Sends the router SSID and password to the device in one TLV over UDP, waits for any reply,
     * then releases the device network and moves on to connectToWiFi with searchTimes reset. Any
     * exception or the 30 s stream timeout also releases the network but shows the search-timeout
     * dialog.
     */
    private void sendSetupWiFiToDevice() {
        Log.d(TAG, "sendSetupWiFiToDevice: called..." );
        mCompositeDisposable.add(Observable.create((ObservableEmitter<Integer> emitter) ->
        {
            // Sized from the plain byte lengths of SSID, a one-byte separator and password; the
            // SSID and separator returned by AESUtils must be no longer, or put throws
            // BufferOverflowException. Example: SSID Home (4 bytes) and password secret12 (8
            // bytes) give 13.
            int len = saveWiFiSSID.getBytes().length + saveWiFiPassword.getBytes().length + 1;
            ByteBuffer buffer = ByteBuffer.allocate(len);
            buffer.put(AESUtils.encryptDecryptStringForStart(saveWiFiSSID.getBytes()).getBytes());
            buffer.put(AESUtils.encryptDecryptStringForStart(",".getBytes()).getBytes());
            // The password goes in with the platform default charset and no further encoding here.
            buffer.put(saveWiFiPassword.getBytes());

            // Wrapped in a version-two TLV of type 0xABCD; toByteArray gives the bytes that are
            // sent.
            TLV tlv = new TLV(0xABCD, buffer.array(), TLV.VERSION.TWO);
            byte[] sendData = tlv.toByteArray();

            DatagramSocket ds = new DatagramSocket();
            // Binding routes the packets over the specifier network even when the system default
            // network is another one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (connectedWiFiNetwork != null) {
                    connectedWiFiNetwork.bindSocket(ds);
                }
            }

            InetAddress serverAddr;
            DatagramPacket dp;
            DatagramPacket receivePacket;
            int retryTime = 0;
            // Up to five sends: each waits 5 s for a reply, and a reply of any content ends the
            // loop at once; after a timeout it sleeps 1 s and sends again. With no reply this
            // takes about 5 times 6 = 30 s, the same as the stream timeout below.
            while (retryTime < 5) {
                retryTime += 1;
                // The device address and port are fixed constants.
                serverAddr = InetAddress.getByName("192.168.4.1");
                dp = new DatagramPacket(sendData, sendData.length, serverAddr, 12252);
                ds.send(dp);
                byte message[] = new byte[256];
                receivePacket = new DatagramPacket(message, message.length);
                try {
                    receivePacket.setData(message);
                    ds.setSoTimeout(5000);
                    {
                        ds.receive(receivePacket);
                        Log.d(TAG, "sendSetupWiFiToDevice: received feedback");
                        break;
                    }
                } catch (SocketTimeoutException e) {
                    // Only a receive timeout is caught here; any other socket error leaves the
                    // loop and reaches the error handler.
                    e.printStackTrace();
                }
                Thread.sleep(1000);
            }
            // Holds 5 s more before closing the socket and completing, so the network is not
            // released right after the last send.
            Thread.sleep(5000);
            ds.disconnect();
            ds.close();

            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
        }, (ex) -> {
            // Releases the device network before showing the error so the phone is not left bound
            // to it.
            restoreNetworkSettings(null);
            showSearchTimeoutDialog();
            dismissSetupDeviceDialog();
            Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
            Log.e(TAG, "sendSetupWiFiToDevice error: " + ex.toString());
        }, () -> {
            // restoreNetworkSettings(null) unregisters the Q+ request or clears the process
            // binding below Q, so the phone can go back to the router before connectToWiFi.
            restoreNetworkSettings(null);
            // Starts the visibility-check count afresh for the steps after connectToWiFi.
            searchTimes = 1;
            connectToWiFi();
            Log.i(TAG, "sendSetupWiFiToDevice: complete");
        }));
    }

    /**
     * Undoes the device-network setup. On Q+ it unregisters networkCallback, which releases the
     * requested network, and ignores the argument; below Q it binds the process to the given
     * network, where null removes the binding. API 23 and below use the static
     * setProcessDefaultNetwork instead of bindProcessToNetwork.
     */
    private void restoreNetworkSettings(@Nullable Network defaultNetwork) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (networkCallback != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
            connectedWiFiNetwork = null;
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                cm.bindProcessToNetwork(defaultNetwork);
            } else {
                ConnectivityManager.setProcessDefaultNetwork(defaultNetwork);
            }
        }
    }

    /**
     * Checks after setup whether the device access point is still on air. While searchTimes is at
     * most 3 it waits delay ms, bumps the count and scans; if the device BSSID is found it joins
     * it again, a successful join (5) is reported through the router password error dialog, and
     * any other result checks again in 5 s. Trace: counts 1, 2 and 3 give three scans, and at 4 it
     * calls connectToWiFi.
     */
    private void checkCanConnectToSelectDeviceOrNot(int delay) {
        // Drops any pending check or retry so only one chain runs at a time.
        mHandler.removeCallbacksAndMessages(null);
        if (searchTimes > MAX_SEARCH_TIMES) {
            Log.d(TAG, "checkCanConnectToSelectDeviceOrNot: connectToWiFi");
            connectToWiFi();
        } else {
            mHandler.postDelayed(() -> {
                searchTimes += 1;
                mCompositeDisposable.add(Observable.create((ObservableEmitter<Integer> emitter) ->
                {
                    WiFiModule.getInstance().startScan(new ScanWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(int resultCode, List<WiFiScanInfo> results) {
                            WiFiScanInfo selectInfo = null;
                            boolean hasSelect = false;
                            for (WiFiScanInfo wiFiScanInfo : results) {
                                // The device is recognised by BSSID, since its SSID may match
                                // other devices of the same naming.
                                if (wiFiScanInfo.scanResult.BSSID.equals(selectDeviceSSID.scanResult.BSSID)) {
                                    hasSelect = true;
                                    selectInfo = wiFiScanInfo;
                                    break;
                                }
                            }
                            if (hasSelect && selectInfo != null) {
                                if (selectInfo.configuration != null) {
                                    WiFiModule.getInstance().connectWiFi(selectInfo.configuration, new ConnectWiFiActionListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                                        }

                                        @Override
                                        public void onResult(int result) {
                                            emitter.onNext(result);
                                            emitter.onComplete();
                                        }
                                    });
                                } else {
                                    // Without a saved configuration it joins with the device's own
                                    // cipher type and no password.
                                    WiFiModule.getInstance().connectWiFi(selectDeviceSSID.scanResult.SSID, selectDeviceSSID.getCipherType(), null, new ConnectWiFiActionListener() {
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                                        }


                                        @Override
                                        public void onResult(int result) {
                                            emitter.onNext(result);
                                            emitter.onComplete();
                                        }
                                    });
                                }
                            } else {
                                // Device not seen: 0 sends the chain round for another check.
                                emitter.onNext(0);
                                emitter.onComplete();
                            }
                        }
                    });

                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
                    // Both the scan start and the handling run on the main thread.
                    Log.d("WiFiDebug", "checkCanConnectToSelectDeviceOrNot onNext:" + result.intValue());
                    if (result == 5) {
                        showWiFiPasswordError(false);
                    } else {
                        checkCanConnectToSelectDeviceOrNot(5000);
                    }
                }, (ex) -> {}, () -> {
                    Log.d("WiFiDebug", "checkCanConnectToSelectDeviceOrNot: onComplete");
                }));
            }, delay);
        }
    }

    /**
     * OK restarts the add flow from the scan in add mode and only closes in remove mode; cancel or
     * back abandons the flow.
     */
    private void showConnectFailed() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.cannot_connect_to_wifi)
                .setMessage(R.string.cannot_connect_to_wifi_or_pw_error)
                .setCancelable(false).setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    if (isAddGateway) {
                        startSearchWiFiDeviceProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * isConnectFailed true (router join returned 2) restarts the add flow in add mode; otherwise
     * OK returns to the router list so another router or password can be tried.
     */
    private void showWiFiPasswordError(boolean isConnectFailed) {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.cannot_connect_to_wifi)
                .setMessage(R.string.cannot_connect_to_wifi_pw_error)
                .setCancelable(false).setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    if (isAddGateway && isConnectFailed) {
                        startSearchWiFiDeviceProcess();
                    } else {
                        scanWiFiForSelectToConnect();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * Gets the phone back onto the chosen router and, when that works, starts searching the
     * gateway for the device. On Q+ it only waits, polling every 4 s until WifiInfo reports a
     * BSSID, because releasing the specifier network lets the system reconnect by itself; below Q
     * it joins through WiFiModule and reports 5 only when the current SSID is the router's.
     */
    private void connectToWiFi() {
        // selectSSID must be set here, since this line reads it before the stream starts.
        Log.d(TAG, "connectToWiFi: " + selectSSID.scanResult.SSID + ", " + selectSSID.scanResult.BSSID + ", Cipher:" + selectSSID.getCipherType().toString());
        mCompositeDisposable.add(Observable.create((ObservableEmitter<Integer> emitter) ->
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // There is no attempt limit on this wait.
                while (wifiManager.getConnectionInfo().getBSSID() == null) {
                    Thread.sleep(4000);
                }
                Log.d(TAG, "connectToWiFi SSID:" + wifiManager.getConnectionInfo().getSSID());
                emitter.onNext(5);
                emitter.onComplete();
            } else {
                if (selectSSID.configuration != null) {
                    Log.d("WiFiDebug", "connectToWiFi selectSSID.configuration:" + selectSSID.configuration.SSID);
                    WiFiModule.getInstance().connectWiFi(selectSSID.configuration, new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                            Log.d("WiFiDebug", "connectToWiFi onCreateConfig: called");
                        }

                        @Override
                        public void onResult(int result) {
                            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            int netId = wifiManager.getConnectionInfo().getNetworkId();
                            List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                            String ssid = "";
                            for (WifiConfiguration wifiConfiguration : configurationList) {
                                if (wifiConfiguration.networkId == netId) {
                                    ssid = wifiConfiguration.SSID;
                                    ssid = ssid.replace("\"", "");
                                    break;
                                }
                            }
                            // The library result is replaced with 5 when the current network is
                            // the router, so the subscriber tests a single success code.
                            if (ssid.equalsIgnoreCase(selectSSID.scanResult.SSID)) {
                                emitter.onNext(5);
                            } else {
                                emitter.onNext(result);
                            }
                            emitter.onComplete();
                        }
                    });
                } else {
                    // Without a saved configuration it joins by SSID and cipher type, passing the
                    // password through AESUtils.encryptDecryptStringForStart.
                    WiFiModule.getInstance().connectWiFi(selectSSID.scanResult.SSID, selectSSID.getCipherType(), AESUtils.encryptDecryptStringForStart(saveWiFiPassword.getBytes()), new ConnectWiFiActionListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCreateConfig(WifiConfiguration wifiConfiguration) {
                            Log.d("WiFiDebug", "connectToWiFi onCreateConfig: called");

                        }

                        @Override
                        public void onResult(int result) {
                            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            int netId = wifiManager.getConnectionInfo().getNetworkId();
                            List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                            String ssid = "";
                            for (WifiConfiguration wifiConfiguration : configurationList) {
                                if (wifiConfiguration.networkId == netId) {
                                    ssid = wifiConfiguration.SSID;
                                    ssid = ssid.replace("\"", "");
                                    break;
                                }
                            }
                            if (ssid.equalsIgnoreCase(selectSSID.scanResult.SSID)) {
                                emitter.onNext(5);
                            } else {
                                emitter.onNext(result);
                            }
                            emitter.onComplete();
                        }
                    });

                }
            }



        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            Log.d("WiFiDebug", "connectToWiFi onResult: " + result.intValue() + ", times:" + searchTimes);
            // 5 moves to the gateway search with a fresh device-search count; 2 is reported as a
            // password error; any other code goes to the visibility checks until searchTimes
            // passes MAX_SEARCH_TIMES.
            if (result == 5) {
                searchdeviceTimes = 1;
                changeProcessType(ProcessType.SEARCH_WIFI_DEVICE_FROM_GATEWAY);
                startSearch(true);
            } else if (result == 2) {
                showWiFiPasswordError(true);
                dismissSetupDeviceDialog();
            } else {
                if (searchTimes > MAX_SEARCH_TIMES) {
                    showConnectFailed();
                    dismissSetupDeviceDialog();
                } else {
                    checkCanConnectToSelectDeviceOrNot(5000);
                }
            }
        }, (ex) -> {
        }, () -> {}));
    }

    /**
     * Trace in setup mode: retryProcessTimes 1 runs a search and becomes 2, a retry from the
     * timeout dialog runs at 2 and becomes 3, and the next call shows the not-found dialog. With
     * isSearch true every call searches.
     */
    private void startSearch(boolean first) {
        if (!isSearch && retryProcessTimes > MAX_RETRY_TIMES) {
            showSearchNotFoundDialog();
            dismissSetupDeviceDialog();
        } else {
            retryProcessTimes += 1;
            Log.w(TAG, "startSearch WiFi Device");
            showSetupDeviceDialog();
            startSearchWiFiDevice(first);
        }

    }

    /**
     * Asks the gateway for its device list over UDP and then links the chosen device, lists the
     * entries or searches again. With first true it waits 5 s before sending and allows 35 s
     * instead of 15 s; the receive has no socket timeout, so the stream timeout ends a silent
     * wait.
     */
    private void startSearchWiFiDevice(boolean first) {
        // Nulled first so the completion handler can tell whether this round parsed a usable list.
        extGatewayInfo = null;
        String camId = cameraInfo.getCamId();
        String save_account = cameraInfo.getSave_account();
        String save_password = cameraInfo.getSave_password();
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) ->
        {
            byte[] sendBytes = ZwaveExtGatewayRequestFactory.getWiFiDeviceReqData(camId, save_account, save_password, isAddGateway);
            if (first) {
                Thread.sleep(5000);
            }

            DatagramSocket ds = new DatagramSocket();
            // Closing the socket on disposal unblocks receive with a SocketException, which
            // tryOnError drops once the stream is disposed.
            emitter.setCancellable(ds::close);
            InetAddress serverAddr = InetAddress.getLocalHost();
            DatagramPacket dp = new DatagramPacket(sendBytes, sendBytes.length, serverAddr, 6037);
            ds.send(dp);

            byte message[] = new byte[4096];
            DatagramPacket packet = new DatagramPacket(message, message.length);
            try {
                ds.receive(packet);
                emitter.onNext(message);
            } catch (SocketException e) {
                emitter.tryOnError(e);
            } finally {
                ds.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(first ? 35 : 15, TimeUnit.SECONDS).map(receiveData -> new GSScMessage(receiveData))
                .observeOn(AndroidSchedulers.mainThread()).subscribe((data) -> {
                    // Same nested TLV walk as getWiFiDeviceInfoFromGateway: first 0x0109 entry
                    // inside each 0xf9 block.
                    for (TLV tlv_313 : data.getTlvs()) {
                        if (tlv_313.getType() == (short) 0xf9) {
                            TLVArray tlv3 = new TLVArray(tlv_313.getBuffer(), TLV.VERSION.TWO);
                            for (TLV tlv : tlv3) {
                                if (tlv.getType() == 0x0109) {
                                    extGatewayInfo = new ExtGatewayInfo(tlv.getBuffer());
                                    // A list with entries is matched or shown; an empty one is
                                    // treated as not found.
                                    if (extGatewayInfo.gatewayTotalCount > 0) {
                                        boolean existGateway = false;
                                        for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
                                            // Every entry whose lower-cased id contains
                                            // selectDeviceMac is marked; with no device picked
                                            // nothing matches.
                                            if (selectDeviceMac.length() > 0) {
                                                if (gatewayInfo.gatewayId.toLowerCase().contains(selectDeviceMac)) {
                                                    selectInfo = gatewayInfo;
                                                    existGateway = true;
                                                    // Marks the matched entry as the device being added.
                                                    gatewayInfo.isNewAdded = true;
                                                }
                                            }
                                            Log.w(TAG, "gatewayId:" + gatewayInfo.gatewayId + ",status:" + gatewayInfo.status);

                                        }
                                        // In setup mode only a matched entry counts: it is linked
                                        // at once, and no match nulls the list so the completion
                                        // handler searches again.
                                        if (!isSearch) {
                                            if (!existGateway) {
                                                extGatewayInfo = null;
                                            } else {
                                                if (selectInfo != null) {
                                                    showSetupDeviceDialog();
                                                    setConnectChannel(selectInfo);
                                                } else {
                                                    showSelectToConnectDialog();
                                                }

                                            }
                                        } else {
                                            // In search mode the entries are listed for the user
                                            // to pick.
                                            showSelectToConnectDialog();
                                        }

                                    } else {
                                        // An empty answer nulls the list; in add search mode the
                                        // not-found dialog shows here.
                                        extGatewayInfo = null;
                                        if (isAddGateway) {
                                            if (isSearch) {
                                                showSearchNotFoundDialog();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, (ex) -> {
                    showSearchTimeoutDialog();
                    dismissSetupDeviceDialog();
                    Log.e(TAG, "startSearchWiFiDevice error: " + ex.toString());
                }, () -> {
                    // No usable list this round: setup mode searches once more and then falls back
                    // to the visibility checks, add search mode reports not found, and remove mode
                    // reports that no linked device was found.
                    if (extGatewayInfo == null) {
                        if (isAddGateway) {
                            // searchdeviceTimes is 1 after a router join, so one extra search with
                            // the longer wait runs, then the checks start with searchTimes reset
                            // and a 4 s delay.
                            if (!isSearch && searchdeviceTimes < MAX_SEARCH_DEVICE_TIMES) {
                                startSearchWiFiDevice(true);
                                searchdeviceTimes += 1;
                            } else {
                                if (!isSearch) {
                                    searchTimes = 1;
                                    checkCanConnectToSelectDeviceOrNot(4000);
                                } else {
                                    showSearchNotFoundDialog();
                                    dismissSetupDeviceDialog();
                                }
                            }
                        } else {
                            showSearchNotFoundConnectedDialog();
                            dismissScanWiFiDeviceDialog();
                            dismissSetupDeviceDialog();
                        }
                    } else {
                        // A list was parsed and handled in onNext, so only the progress dialog is
                        // closed.
                        dismissSetupDeviceDialog();
                    }
                    Log.i(TAG, "startSearchWiFiDevice: complete");
                }));
    }

    /**
     * The positive button is labelled cancel but in add mode restarts the whole flow from the
     * scan; retry calls startSearch, which counts against MAX_RETRY_TIMES in setup mode.
     */
    private void showSearchTimeoutDialog() {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.search_wifi_device_fail)
                .setCancelable(false).setPositiveButton(R.string.cancel, (dialog1, which1) -> {
                    if (isAddGateway) {
                        startSearchWiFiDeviceProcess();
                    }
                })
                .setNegativeButton(R.string.download_retry, (dialog1, which1) -> {
                    startSearch(false);
                }).overrideCustomCancelListener((dialog) -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create().show();
        dismissLoadingDialog();
    }

    /**
     * OK restarts the add flow in add mode; back abandons it.
     */
    private void showSearchNotFoundDialog() {
        Log.w(TAG, "call showSearchNotFoundDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.cannot_found_connected_wifi_device)
                .setCancelable(false).setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    if (isAddGateway) {
                        startSearchWiFiDeviceProcess();
                    }
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * Remove-mode dialog when the gateway answered nothing usable; both ways out abandon the flow.
     */
    private void showSearchNotFoundConnectedDialog() {
        Log.w(TAG, "call showSearchNotFoundConnectedDialog");
        new AlertCustomDialog(mContext)
                .setTitle(R.string.cannot_found_device)
                .setMessage(R.string.search_connected_wifi_device_fail)
                .setCancelable(false).setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * Lists the extGatewayInfo entries, which must be non-null; rows act as in showSelectDialog,
     * and tapping one also closes this dialog. Rows go into R.id.linelayout of the shared layout
     * rather than its scroll container.
     */
    private void showSelectToConnectDialog() {
        Log.w(TAG, "call showSelectToConnectDialog");
        dismissScanWiFiDeviceDialog();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.add_abus_search_layout, null);
        LinearLayout lineLayout = layout.findViewById(R.id.linelayout);
        for (GatewayInfo gatewayInfo : extGatewayInfo.gatewayList) {
            View view = inflater.inflate(R.layout.select_wifi_device_item_layout, null);
            TextView gatewayId = view.findViewById(R.id.gatewayId);
            TextView deviceTypeText = view.findViewById(R.id.deviceTypeText);
            TextView macAddressText = view.findViewById(R.id.macAddressText);
            TextView gatewayStatus = view.findViewById(R.id.gatewayStatus);
            String gateWays[] = gatewayInfo.gatewayId.split("/");
            gatewayId.setText(gateWays[0]);
            deviceTypeText.setText(mContext.getResources().getString(R.string.wifi_ir_controller));
            macAddressText.setText("(" + gateWays[1] + ")");
            switch (gatewayInfo.status) {
                case 0:
                    if (isAddGateway) {
                        gatewayStatus.setVisibility(View.GONE);
                    } else {
                        gatewayStatus.setText(R.string.sv_gateway_offline);
                    }
                    break;
                case 1:
                    if (isAddGateway) {
                        gatewayStatus.setText(R.string.abus_gateway_connected);
                    } else {
                        gatewayStatus.setText(R.string.sv_gateway_online);
                    }
                    break;
                case 2:
                    gatewayStatus.setText(R.string.sv_gateway_login_failed);
                    break;
                case 3:
                    gatewayStatus.setText(R.string.sv_gateway_rejected);
                    break;

            }
            view.setOnClickListener((v) -> {
                selectInfo = gatewayInfo;
                if (gatewayInfo.status == 1 || gatewayInfo.status == 3) {
                    if (isAddGateway) {
                        if (gatewayInfo.status == 1) {
                            showHasConnectedDialog(gatewayInfo.gatewayId);
                        } else if (gatewayInfo.status == 3) {
                            showConnectLaterDialog(gatewayInfo.gatewayId);
                        }
                    } else {
                        askToRemove(gatewayInfo);
                    }
                } else {
                    if (isAddGateway) {
                        setConnectChannel(selectInfo);
                    } else {
                        askToRemove(gatewayInfo);
                    }
                }
                selectDialog.dismiss();
            });
            View lineView = view.findViewById(R.id.lineView);
            lineView.setVisibility(View.VISIBLE);

            lineLayout.addView(view);
        }

        // Example with two entries in add mode: found1 text, a space and 2, then found3, and
        // found4 on a new line. In remove mode the bare count replaces the found1 prefix, and the
        // lower-cased connected text plus a period follows.
        String msg = mContext.getResources().getString(R.string.abus_found1) + " ";
        msg += extGatewayInfo.gatewayList.size();
        if (!isAddGateway) {
            msg = String.valueOf(extGatewayInfo.gatewayList.size());
        }

        if (extGatewayInfo.gatewayList.size() > 1) {
            msg += " " + mContext.getResources().getString(R.string.wifi_device_found3);
        } else {
            msg += " " + mContext.getResources().getString(R.string.wifi_device_found2);
        }

        if (!isAddGateway) {
            msg += " " + mContext.getResources().getString(R.string.abus_gateway_connected).toLowerCase() + ".";
        }

        if (isAddGateway) {
            msg += "\n" + mContext.getResources().getString(R.string.abus_found4);
        } else {
            msg += "\n" + mContext.getResources().getString(R.string.sv_found4);
        }

        // In remove mode a list with no rows is reported with the not-found text instead.
        if (!isAddGateway && lineLayout.getChildCount() == 0) {
            msg = mContext.getResources().getString(R.string.cannot_found_connected_wifi_device);
        }

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(isAddGateway ? R.string.select_wifi_device_title : R.string.select_wifi_device_remove_title)
                .setMessage(msg)
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create();

        selectDialog.show();
    }

    /**
     * Confirms removal; cancel redraws the gateway list from extGatewayInfo, so that field must be
     * set; back abandons the flow.
     */
    private void askToRemove(GatewayInfo gatewayInfo) {
        String msg = mContext.getResources().getString(R.string.remove_wifi_device_device1) + " " + gatewayInfo.gatewayId + " " + mContext.getResources().getString(R.string.remove_devices_on_gateway2);
        new AlertCustomDialog(mContext)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    doDisconnectGateway(gatewayInfo);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    showSelectToConnectDialog();
                })
                .overrideCustomCancelListener((dialog) -> {
                    clearAllTask();
                }).create()
                .show();
    }

    /**
     * Sends a disconnect request for the id part before the slash and shows success when the
     * parsed response code is 0. The receive has no socket timeout: the 15 s stream timeout
     * disposes the stream, the cancellable closes the socket and the error handler offers a retry.
     */
    private void doDisconnectGateway(GatewayInfo gatewayInfo) {
        showLoadingDialog();
        String camId = cameraInfo.getCamId();
        String save_account = cameraInfo.getSave_account();
        String save_password = cameraInfo.getSave_password();
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) ->
        {
            String gateWays[] = gatewayInfo.gatewayId.split("/");
            byte[] sendBytes = ZwaveExtGatewayRequestFactory.setWiFiDeviceDisconnectData(camId, save_account, save_password, gateWays[0]);

            DatagramSocket ds = new DatagramSocket();
            emitter.setCancellable(ds::close);
            InetAddress serverAddr = InetAddress.getLocalHost();
            DatagramPacket dp = new DatagramPacket(sendBytes, sendBytes.length, serverAddr, 6037);
            ds.send(dp);

            byte message[] = new byte[400];
            DatagramPacket packet = new DatagramPacket(message, message.length);
            try {
                ds.receive(packet);
                emitter.onNext(message);
            } catch (SocketException e) {
            } finally {
                // The socket is closed on every path, including after a reply.
                ds.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((receiveData) -> {
            CameraFailReasonParseData data = new CameraFailReasonParseData(receiveData);
            dismissLoadingDialog();
            // Response code 0 means removed; any other code offers a retry with selectInfo.
            if (data.responseCode == 0) {
                showRemoveDeviceSuccessDialog();
            } else {
                showDisconnectSVGatewayErrorDialog();
            }
            Log.w(TAG, "doDisconnectGateway response:" + data.responseCode + ",failReason:" + data.failReason);
        }, (ex) -> {
            showDisconnectSVGatewayErrorDialog();
            Log.e(TAG, "doDisconnectGateway error: " + ex.toString());
        }, () -> {
            dismissLoadingDialog();
            Log.i(TAG, "doDisconnectGateway: complete");
        }));
    }

    /**
     * Asks the gateway to link the device using the id part before the slash. Response code 0
     * shows success, any other code offers a retry, and a timeout or other error shows
     * showAddTimeoutDialog with a retry for the same entry. Public, but it relies on cameraInfo
     * and the setup dialog prepared in the constructor.
     */
    public void setConnectChannel(final GatewayInfo gatewayInfo) {
        Log.w(TAG, "setConnectChannel GatewayInfo SV ID:" + gatewayInfo.gatewayId);
        String camId = cameraInfo.getCamId();
        String save_account = cameraInfo.getSave_account();
        String save_password = cameraInfo.getSave_password();
        showSetupDeviceDialog();
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> emitter) ->
        {

            String gateWays[] = gatewayInfo.gatewayId.split("/");
            byte[] sendBytes = ZwaveExtGatewayRequestFactory.setWiFiDeviceConnectData(camId, save_account, save_password, gateWays[0]);

            DatagramSocket ds = new DatagramSocket();
            // As in the disconnect request, closing on disposal ends the blocked receive.
            emitter.setCancellable(ds::close);
            InetAddress serverAddr = InetAddress.getLocalHost();
            DatagramPacket dp = new DatagramPacket(sendBytes, sendBytes.length, serverAddr, 6037);
            ds.send(dp);

            byte message[] = new byte[400];
            DatagramPacket packet = new DatagramPacket(message, message.length);
            try {
                ds.receive(packet);
                emitter.onNext(message);
            } catch (SocketException e) {
            } finally {
                ds.close();
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).timeout(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((receiveData) -> {
            CameraFailReasonParseData data = new CameraFailReasonParseData(receiveData);
            dismissSetupDeviceDialog();
            if (data.responseCode == 0) {
                showAddDeviceSuccessDialog();
            } else {
                showPasswordErrorDialog();
            }
            Log.w(TAG, "setConnectChannel response:" + data.responseCode + ",failReason:" + data.failReason);
        }, (ex) -> {
            showAddTimeoutDialog(gatewayInfo);
            dismissSetupDeviceDialog();
            Log.e(TAG, "setConnectChannel error: " + ex.toString());
        }, () -> {
            Log.i(TAG, "setConnectChannel: complete");
        }));
    }

    /**
     * The xxx placeholder is replaced with selectInfo.gatewayId; closing runs clearAllTask before
     * the caller's addSuccess.
     */
    private void showAddDeviceSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.wifi_device_connect_success);
        message = message.replace("xxx", selectInfo.gatewayId);
        new MessageDialog(mContext, title, message).setCallback((code) -> {
            clearAllTask();
            if (callBack != null) {
                callBack.addSuccess();
            }
        }).show();
    }

    /**
     * Removal success also reports addSuccess after clearAllTask.
     */
    private void showRemoveDeviceSuccessDialog() {
        String title = mContext.getResources().getString(R.string.success);
        String message = mContext.getResources().getString(R.string.input_wifi_device_id) + " " + selectInfo.gatewayId + " " + mContext.getResources().getString(R.string.playback_removed);
        new MessageDialog(mContext, title, message).setCallback((code) -> {
            clearAllTask();
            if (callBack != null) {
                callBack.addSuccess();
            }
        }).show();
    }

    /**
     * Retry resends the disconnect for selectInfo; cancel or back abandons the flow.
     */
    private void showDisconnectSVGatewayErrorDialog() {
        Log.w(TAG, "call showDisconnectSVGatewayErrorDialog");
        String title = mContext.getResources().getString(R.string.error);
        String message = mContext.getResources().getString(R.string.input_wifi_device_id) + " " + selectInfo.gatewayId;
        new AlertCustomDialog(mContext).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog1, which1) -> {
                    doDisconnectGateway(selectInfo);
                })
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * Shown for a non-zero link response; retry resends the link for selectInfo.
     */
    private void showPasswordErrorDialog() {
        Log.w(TAG, "call showPasswordErrorDialog");
        String title = mContext.getResources().getString(R.string.failed);
        String message = mContext.getResources().getString(R.string.wifi_device_rejected_message);
        new AlertCustomDialog(mContext).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.download_retry, (dialog1, which1) -> {
                    setConnectChannel(selectInfo);
                })
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    clearAllTask();
                }).create().show();
    }

    /**
     * Retry links the entry that timed out rather than reading selectInfo.
     */
    private void showAddTimeoutDialog(GatewayInfo gatewayInfo) {
        new AlertCustomDialog(mContext)
                .setTitle(R.string.error)
                .setMessage(R.string.wifi_device_rejected_message)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, (dialog1, which1) -> {
                    clearAllTask();
                }).setPositiveButton(R.string.download_retry, (dialog1, which1) -> {
                    setConnectChannel(gatewayInfo);
                }).overrideCustomCancelListener((dialog) -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create().show();
        dismissLoadingDialog();
    }

    /**
     * Information only: OK just closes, the flow stays where it was.
     */
    private void showHasConnectedDialog(String deviceId) {
        String title = mContext.getResources().getString(R.string.input_wifi_device_id);
        String message = mContext.getResources().getString(R.string.input_wifi_device_id) + " " + deviceId + "\n" +
                mContext.getResources().getString(R.string.sv_gateway_has_be_connected2);
        new AlertCustomDialog(mContext).setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                }).create().show();
    }

    /**
     * Shown for a status 3 entry in add mode; OK restarts the add flow from the scan.
     */
    private void showConnectLaterDialog(String deviceId) {
        String title = mContext.getResources().getString(R.string.abus_gateway_already_connected);
        new AlertCustomDialog(mContext).setTitle(title)
                .setMessage(R.string.wifi_device_rejected_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                    if (isAddGateway) {
                        startSearchWiFiDeviceProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                }).overrideCustomCancelListener((dialog) -> {
                    clearAllTask();
                    dialog.dismiss();
                }).create().show();
    }

    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Ends the flow: clears the pause flag, drops pending handler work, releases the Q+ network
     * request, closes dialogs, shuts WiFiModule down, sets the CANCEL stage so late scan results
     * are ignored, and disposes the streams. cm is nulled, so only a new
     * startSearchWiFiDeviceProcess would assign it again.
     */
    private void clearAllTask() {
        Log.e(TAG, "clearAllTask");
        SplashScreen.pauseLocalSearch = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Only Q+ holds a request to release; below Q the process binding was already cleared by
        // restoreNetworkSettings where the setup step finished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (networkCallback != null) {
                cm.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
                connectedWiFiNetwork = null;
            }
        }

        cm = null;
        dismissLoadingDialog();
        dismissSetupDeviceDialog();
        dismissConnectingDeviceDialog();
        dismissSelectFirstWiFiDialog();
        destroyDialogs();
        WiFiModule.getInstance().destroy();
        changeProcessType(ProcessType.CANCEL);
        // dispose runs only when streams are held; once disposed, the composite disposes any later
        // addition immediately, so this instance starts no new steps. An empty, undisposed
        // composite is only cleared and stays usable.
        if (mCompositeDisposable != null) {
            if (mCompositeDisposable.size() > 0) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }

    /**
     * Drops the dialog references so the dismiss helpers become no-ops, then asks the runtime for
     * garbage collection and finalization, which are only requests.
     */
    private void destroyDialogs() {
        selectDialog = null;
        selectWiFiDialog = null;
        selectFirstWiFiDialog = null;
        connectingDialog = null;
        setupDeviceDialog = null;
        scanWiFiDeviceDialog = null;
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Synchronized because scan callbacks and io-thread streams read the stage while the main
     * thread changes it.
     */
    private synchronized void changeProcessType(ProcessType type) {
        Log.d("WiFiDebug", "changeProcessType type:" + type);
        processType = type;
    }

    private synchronized ProcessType getProcessType() {
        return processType;
    }

    /**
     * Stage markers; only START_SEARCH_WIFI and START_SEARCH_WIFI_DEVICE are tested, as gates in
     * startSearchWiFiDeviceProcess and getWiFiDeviceInfoFromGateway, and setting any other stage
     * closes those gates.
     */
    private enum ProcessType {
        START_SEARCH_WIFI,
        START_SEARCH_WIFI_DEVICE,
        SELECT_WIFI_DEVICE,
        CONNECT_WIFI_DEVICE,
        SELECT_WIFI_TO_CONNECT,
        CONNECT_TO_WIFI,
        SEARCH_WIFI_DEVICE_FROM_GATEWAY,
        CANCEL
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One row of the first selection dialog; each instance has exactly one field set: a scanned
     * device access point or a gateway entry.
     */
    private class RequestData {
        public WiFiScanInfo wiFiScanInfo;
        public GatewayInfo gatewayInfo;
    }


}
