package com.cydenex.mCamView2.BrandAndModel;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.EditTextLimitWatcher;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.AllNewAddDeviceSettingViewModel;
import com.cydenex.viewmodel.AllNewRemoveDeviceSettingViewModel;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Adds (inclusion) or removes (exclusion) one Z-Wave device of the selected gateway, for the add
 * and remove device screens. While the gateway waits for the device, a dialog shows how to put the
 * selected model into that mode (instantMethod of the brand and model list) and a cancel button.
 *
 * The requests go to the local service on port 6037 as transparent set messages with property
 * 0xC8 (add node) or 0xC9 (remove node): 1 starts the mode, 0 stops it. An S2 device's key code
 * (PIN or scanned code) goes with the add as property 286. The gateway answers once the device has
 * joined or left, with its node id in the same property, or with a fail code; no answer within
 * 71 s (as for replacing a failed device) is a time out.
 * After an inclusion the device list is read again into Realm and the user names the new device;
 * after an exclusion the device is dropped from the stored list.
 */
public class ZwaveAddRemoveDeviceDialog {
    private static final String TAG = "ZwaveAddRemoveDevice";
    private static final int TAG_ADD_NODE = 0xC8;
    private static final int TAG_REMOVE_NODE = 0xC9;
    private static final int TAG_S2_KEY = 286;
    private static final int NODE_NAME_MAX_LENGTH = 20;
    private static final byte[] req_set_type = {0x01, 0x00, 0x00, 0x00, 0x00};

    public interface Callback {
        void onSuccess();

        void onFail();
    }

    private final Context mContext;
    private final boolean isAdd;
    private final String s2Code;
    private final Callback callback;
    private AllNewAddDeviceSettingViewModel addViewModel;
    private AllNewRemoveDeviceSettingViewModel removeViewModel;
    private final CameraData cameraData;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlertCustomDialog waitDialog;
    private DatagramSocket sock;
    private volatile boolean isCancel = false;

    public ZwaveAddRemoveDeviceDialog(Context context, AllNewAddDeviceSettingViewModel viewModel, String brand,
                                      String model, String s2Code, Callback callback) {
        this.mContext = context;
        this.isAdd = true;
        this.addViewModel = viewModel;
        this.s2Code = s2Code == null ? "" : s2Code;
        this.callback = callback;
        this.cameraData = viewModel.getCurrentCameraDataFromRealm();
        start(brand, model);
    }

    public ZwaveAddRemoveDeviceDialog(Context context, AllNewRemoveDeviceSettingViewModel viewModel, String brand,
                                      String model, Callback callback) {
        this.mContext = context;
        this.isAdd = false;
        this.removeViewModel = viewModel;
        this.s2Code = "";
        this.callback = callback;
        this.cameraData = viewModel.getCurrentCameraDataFromRealm();
        start(brand, model);
    }

    private void start(String brand, String model) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.zwave_add_loading, null);
        ImageView imageView = v.findViewById(R.id.node_img);
        imageView.setImageResource(R.drawable.anim_adddevice_waiting);
        ((AnimationDrawable) imageView.getDrawable()).start();

        String instantMethod = "";
        if (brand != null && !brand.isEmpty()) {
            instantMethod = new BrandAndModelManager(mContext, R.raw.myjsonfile, null).getInstantMethodByName(brand, model);
        }
        if (instantMethod.isEmpty()) {
            instantMethod = mContext.getString(isAdd ? R.string.zwave_add_device_press_button : R.string.zwave_remove_device_press_button);
        }

        waitDialog = new AlertCustomDialog(mContext)
                .setTitle(isAdd ? R.string.add_device : R.string.remove_device)
                .setMessage(instantMethod)
                .setView(v)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialogInterface, i) -> cancel())
                .setCancelButtonGone()
                .create();
        waitDialog.show();

        try {
            sock = new DatagramSocket();
        } catch (Exception e) {
            showFailDialog(null);
            return;
        }
        DatagramSocket socket = sock;
        new Thread(() -> {
            try {
                socket.setSoTimeout(71000);
                byte[] back = exchange(socket, nodeRequest(true));
                CameraFailReasonParseData data = new CameraFailReasonParseData(back);
                if (data.responseCode != 0) {
                    showFailDialog(data);
                    return;
                }
                int nodeId = readNodeId(data);
                Log.i(TAG, (isAdd ? "added" : "removed") + " node " + nodeId);
                if (isAdd) {
                    byte[] list = readDeviceList();
                    mainHandler.post(() -> {
                        dismissWaitDialog();
                        addViewModel.initDevice(list, true);
                        askDeviceName(nodeId);
                    });
                } else {
                    mainHandler.post(() -> {
                        dismissWaitDialog();
                        ArrayList<ZwaveAllInfoData> devices = removeViewModel.getCurrentDeviceInfoFromRealm();
                        ArrayList<ZwaveAllInfoData> left = new ArrayList<>();
                        for (ZwaveAllInfoData device : devices) {
                            if (device.node_id != nodeId) {
                                left.add(device);
                            }
                        }
                        removeViewModel.initDeviceInfosForRealm(left);
                        callback.onSuccess();
                    });
                }
            } catch (Exception e) {
                // Closing the socket on cancel ends the receive here; that is no failure.
                Log.i(TAG, "node request: " + e);
                if (!isCancel) {
                    mainHandler.post(() -> {
                        dismissWaitDialog();
                        new AlertCustomDialog(mContext)
                                .setTitle(R.string.error)
                                .setMessage(R.string.zwave_time_out)
                                .setCancelable(false)
                                .setPositiveButton(R.string.ok, (dialogInterface, i) -> callback.onFail())
                                .setCancelButtonGone()
                                .create().show();
                    });
                }
            } finally {
                socket.close();
            }
        }).start();
    }

    /** Stops the waiting gateway and ends the flow without a result. */
    private void cancel() {
        isCancel = true;
        if (sock != null) {
            sock.close();
        }
        dismissWaitDialog();
        byte[] stop = nodeRequest(false);
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.send(new DatagramPacket(stop, stop.length, InetAddress.getLocalHost(), 6037));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        callback.onFail();
    }

    private void askDeviceName(int nodeId) {
        String currentName = "";
        for (ZwaveAllInfoData device : addViewModel.getCurrentDeviceInfoFromRealm()) {
            if (device.node_id == nodeId && device.node_name != null) {
                currentName = device.node_name;
            }
        }
        final String oldName = currentName;
        View view = LayoutInflater.from(mContext).inflate(R.layout.zwave_change_node_name, null);
        EditText editText = view.findViewById(R.id.node_name);
        view.findViewById(R.id.support_type_name_txt).setVisibility(View.GONE);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.addTextChangedListener(new EditTextLimitWatcher(mContext, NODE_NAME_MAX_LENGTH, editText));
        editText.setText(oldName);

        new AlertCustomDialog(mContext)
                .setMessage(R.string.please_name_the_device)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    String name = editText.getText().toString();
                    int length = StringUtils.encodeNamebyGSSc(name).length;
                    if (length <= 1 || name.trim().isEmpty()) {
                        showNameError(R.string.setting_sensor_value_not_null_for_zwave_name, nodeId);
                    } else if (name.equals(oldName)) {
                        finishAdding(name);
                    } else if (addViewModel.checkHasTheSameDeviceName(name)) {
                        showNameError(R.string.device_name_can_not_be_the_same, nodeId);
                    } else if (NODE_NAME_MAX_LENGTH < length) {
                        showNameError(R.string.nodeNameExceedsMaxLength, nodeId);
                    } else {
                        sendDeviceName(nodeId, name);
                    }
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> finishAdding(oldName))
                .create().show();
    }

    private void showNameError(int message, int nodeId) {
        new AlertCustomDialog(mContext)
                .setTitle(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> askDeviceName(nodeId))
                .setCancelButtonGone()
                .create().show();
    }

    private void sendDeviceName(int nodeId, String name) {
        byte[] request = ZwaveRequestDataFactory.setDeviceInfoNameById(cameraData.camId, cameraData.save_account,
                cameraData.save_password, nodeId, StringUtils.encodeNamebyGSSc(name));
        new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(20000);
                CameraFailReasonParseData data = new CameraFailReasonParseData(exchange(socket, request));
                if (data.responseCode != 0) {
                    showFailDialog(data);
                    return;
                }
                byte[] list = readDeviceList();
                mainHandler.post(() -> {
                    addViewModel.initDevice(list, true);
                    finishAdding(name);
                });
            } catch (Exception e) {
                e.printStackTrace();
                showFailDialog(null);
            }
        }).start();
    }

    /**
     * A device whose command classes the gateway could not read yet (a sleeping battery device)
     * still needs its wake-up button pressed; the user is told so before the screen closes.
     */
    private void finishAdding(String name) {
        if (addViewModel.checkHasCmds(name)) {
            callback.onSuccess();
        } else {
            new AlertCustomDialog(mContext)
                    .setMessage(R.string.please_press_the_wakeup_button_on_the_device_when_doing_the_configuration)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> callback.onSuccess())
                    .setCancelButtonGone()
                    .create().show();
        }
    }

    /** The gateway's device list (records 0xCF and 0xF0), as the view model reads it. */
    private byte[] readDeviceList() throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(20000);
            return exchange(socket, ZwaveRequestDataFactory.getFirstAndSecondZwaveAllInfo(cameraData.camId,
                    cameraData.save_account, cameraData.save_password));
        }
    }

    private static byte[] exchange(DatagramSocket socket, byte[] request) throws Exception {
        socket.send(new DatagramPacket(request, request.length, InetAddress.getLocalHost(), 6037));
        byte[] back = new byte[65507];
        DatagramPacket in = new DatagramPacket(back, back.length);
        socket.receive(in);
        return back;
    }

    /** The node id the gateway reports in property 0xC8 / 0xC9 of its answer, or 0. */
    private int readNodeId(CameraFailReasonParseData data) {
        int tag = isAdd ? TAG_ADD_NODE : TAG_REMOVE_NODE;
        for (TLV tlv : data.GSScMessage.getTlvs()) {
            if (tlv.getType() == 0xF9) {
                for (TLV property : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                    if (property.getType() == tag && property.getLength() >= 4) {
                        return ByteBuffer.wrap(property.getBuffer()).getInt();
                    }
                }
            }
        }
        return 0;
    }

    /** Start (true) or stop (false) of the inclusion or exclusion mode. */
    private byte[] nodeRequest(boolean start) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(isAdd ? TAG_ADD_NODE : TAG_REMOVE_NODE, start ? 1 : 0, TLV.VERSION.TWO));
        if (start && !s2Code.isEmpty()) {
            prop.add(new TLV(TAG_S2_KEY, s2Code, TLV.VERSION.TWO));
        }
        TLVArray sts = new TLVArray();
        sts.add(new TLV(0x01, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(0x02, cameraData.camId, TLV.VERSION.TWO));
        sts.add(new TLV(0x0E, cameraData.save_account, TLV.VERSION.TWO));
        sts.add(new TLV(0x0F, cameraData.save_password, TLV.VERSION.TWO));
        sts.add(new TLV(0xF8, req_set_type, TLV.VERSION.TWO));
        sts.add(new TLV(0xF9, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(0xFE, 0x00, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xFD, sts).toByteArray();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /** Shows the gateway's fail code (or the general failure) and ends the flow. */
    private void showFailDialog(CameraFailReasonParseData data) {
        mainHandler.post(() -> {
            dismissWaitDialog();
            String message;
            if (data != null && data.hasFailCode) {
                message = FailCodeConverter.toString(mContext.getResources(), data.failReason);
            } else {
                message = mContext.getString(isAdd ? R.string.zwave_operation_failed : R.string.remove_device_failed);
            }
            new AlertCustomDialog(mContext)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> callback.onFail())
                    .setCancelButtonGone()
                    .create().show();
        });
    }
}
