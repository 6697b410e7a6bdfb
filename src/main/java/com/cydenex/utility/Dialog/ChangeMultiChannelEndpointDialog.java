/*
 * Shows a dialog of checkboxes for choosing which endpoints of a multi-channel Z-Wave node are
 * active, then sends that choice to a local service over UDP. initUI builds the view from z_data:
 * extensionChannelNumbers is a bitmask in which bit i (0–7) marks endpoint i+1, and in the
 * four-channel Confio layout bit 7 marks the master instead. Pressing OK packs the checked boxes
 * back into the same bitmask and hands it to sendChangeEndpoint, which runs the request on an IO
 * thread and handles the reply on the main thread. A zero response code closes both dialogs and
 * calls statusCallback.onSuccess. Every other outcome shows a warning on top of the chooser
 * without dismissing it in code, so the user can change the selection and press OK again.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class ChangeMultiChannelEndpointDialog {
    private Context mContext;
    /**
     * Node data read by initUI for layout, checked state and labels, and read again for node_id
     * when the request is built.
     */
    private ZwaveAllInfoData z_data;
    private CameraData cd;
    private statusCallback callback;
    /**
     * Kept as a field so a successful reply in sendChangeEndpoint can close the chooser.
     */
    private AlertCustomDialog dialog;
    /**
     * Shown when OK starts a request; the success, fail and timeOut paths each dismiss it.
     */
    private LoadingDialog loadingDialog;

    public interface statusCallback {
        void onSuccess();
    }

    /**
     * Builds and shows the dialog immediately, so the caller makes no further call; callback may
     * be null, since it is checked before use.
     */
    public ChangeMultiChannelEndpointDialog(Context mContext, CameraData cd, ZwaveAllInfoData z_data, statusCallback callback) {
        this.mContext = mContext;
        this.cd = cd;
        this.z_data = z_data;
        this.callback = callback;
        initUI();
    }

    private void initUI() {
        loadingDialog = new LoadingDialog(mContext, Gravity.CENTER);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.multichannel_endpoint_layout, null);
        CheckBox endpoint_master = layout.findViewById(R.id.channelMaster);
        CheckBox endpoint_one = layout.findViewById(R.id.channelOne);
        CheckBox endpoint_two = layout.findViewById(R.id.channelTwo);
        CheckBox endpoint_three = layout.findViewById(R.id.channelThree);
        CheckBox endpoint_four = layout.findViewById(R.id.channelFour);
        CheckBox endpoint_five = layout.findViewById(R.id.channelFive);
        CheckBox endpoint_six = layout.findViewById(R.id.channelSix);
        CheckBox endpoint_seven = layout.findViewById(R.id.channelSeven);
        CheckBox endpoint_eight = layout.findViewById(R.id.channelEight);
        TextView t_endpoint_master = layout.findViewById(R.id.channelMasterText);
        TextView t_endpoint_one = layout.findViewById(R.id.channelOneText);
        TextView t_endpoint_two = layout.findViewById(R.id.channelTwoText);
        TextView t_endpoint_three = layout.findViewById(R.id.channelThreeText);
        TextView t_endpoint_four = layout.findViewById(R.id.channelFourText);
        TextView t_endpoint_five = layout.findViewById(R.id.channelFiveText);
        TextView t_endpoint_six = layout.findViewById(R.id.channelSixText);
        TextView t_endpoint_seven = layout.findViewById(R.id.channelSevenText);
        TextView t_endpoint_eight = layout.findViewById(R.id.channelEightText);
        // Read bit by bit below. Which bits matter depends on the layout: bits 0–3 and 7 for
        // four-channel, bits 0–1 for fan controllers, and bits 0 up to the channel count
        // otherwise.
        int flags = z_data.extensionChannelNumbers;
        // Four-channel layout: a master box plus endpoints one to four, with five to eight hidden.
        if (DeviceUtil.isConfio4Channel(z_data)) {
            endpoint_five.setVisibility(View.GONE);
            endpoint_six.setVisibility(View.GONE);
            endpoint_seven.setVisibility(View.GONE);
            endpoint_eight.setVisibility(View.GONE);
            t_endpoint_five.setVisibility(View.GONE);
            t_endpoint_six.setVisibility(View.GONE);
            t_endpoint_seven.setVisibility(View.GONE);
            t_endpoint_eight.setVisibility(View.GONE);
            // Index 0 of multi_channel_name holds the master's name. A null, empty or
            // whitespace-only value falls back to node_name.
            if (z_data.multi_channel_name.get(0) != null && !z_data.multi_channel_name.get(0).trim().equals("")) {
                endpoint_master.setText(z_data.multi_channel_name.get(0));
            } else {
                endpoint_master.setText(z_data.node_name);
            }
            // Example: flags 0x85 (binary 10000101) checks the master (bit 7) and endpoints one
            // and three (bits 0 and 2). Unlike the other layouts, flags 0 here leaves every box
            // unchecked.
            if (((flags >> 7) & 1) > 0) {
                endpoint_master.setChecked(true);
            }
            for (int i = 0; i < 4; i++) {
                if (((flags >> i) & 1) > 0) {
                    switch (i) {
                        case 0:
                            endpoint_one.setChecked(true);
                            break;
                        case 1:
                            endpoint_two.setChecked(true);
                            break;
                        case 2:
                            endpoint_three.setChecked(true);
                            break;
                        case 3:
                            endpoint_four.setChecked(true);
                            break;
                    }
                }
                // Index i+1 holds endpoint i+1's name. A name that is null, empty or just its own
                // number ("2" when i is 1) is replaced by node_name, "#" and the number, so a node
                // named "Lamp" gives "Lamp#2". Unlike the master check, a whitespace-only name is
                // kept as it is.
                if (z_data.multi_channel_name.get(i + 1) == null || z_data.multi_channel_name.get(i + 1).equals("") || z_data.multi_channel_name.get(i + 1).equals(String.valueOf((i + 1)))) {
                    switch (i) {
                        case 0:
                            endpoint_one.setText(z_data.node_name + "#" + (i + 1));
                            break;
                        case 1:
                            endpoint_two.setText(z_data.node_name + "#" + (i + 1));
                            break;
                        case 2:
                            endpoint_three.setText(z_data.node_name + "#" + (i + 1));
                            break;
                        case 3:
                            endpoint_four.setText(z_data.node_name + "#" + (i + 1));
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            endpoint_one.setText(z_data.multi_channel_name.get(i + 1));
                            break;
                        case 1:
                            endpoint_two.setText(z_data.multi_channel_name.get(i + 1));
                            break;
                        case 2:
                            endpoint_three.setText(z_data.multi_channel_name.get(i + 1));
                            break;
                        case 3:
                            endpoint_four.setText(z_data.multi_channel_name.get(i + 1));
                            break;
                    }
                }
            }
        } else {
            // The master box exists only in the four-channel layout.
            endpoint_master.setVisibility(View.GONE);
            t_endpoint_master.setVisibility(View.GONE);
            // Fan controllers always get exactly endpoints one and two, whatever the channel
            // counts say.
            if (z_data.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                for (int i = 0; i < 2; i++) {
                    // A mask of 0 is treated as "all on", so both boxes start checked.
                    if (flags == 0) {
                        switch (i) {
                            case 0:
                                endpoint_one.setChecked(true);
                                break;
                            case 1:
                                endpoint_two.setChecked(true);
                                break;
                        }
                    } else {
                        if (((flags >> i) & 1) > 0) {
                            switch (i) {
                                case 0:
                                    endpoint_one.setChecked(true);
                                    break;
                                case 1:
                                    endpoint_two.setChecked(true);
                                    break;
                            }
                        }
                    }
                    // Same naming rule as the four-channel loop: null, empty or its own number
                    // falls back to node_name plus "#" and the number.
                    if (z_data.multi_channel_name.get(i + 1) == null || z_data.multi_channel_name.get(i + 1).equals("") || z_data.multi_channel_name.get(i + 1).equals(String.valueOf((i + 1)))) {
                        switch (i) {
                            case 0:
                                endpoint_one.setText(z_data.node_name + "#" + (i + 1));
                                break;
                            case 1:
                                endpoint_two.setText(z_data.node_name + "#" + (i + 1));
                                break;
                        }
                    } else {
                        switch (i) {
                            case 0:
                                endpoint_one.setText(z_data.multi_channel_name.get(i + 1));
                                break;
                            case 1:
                                endpoint_two.setText(z_data.multi_channel_name.get(i + 1));
                                break;
                        }
                    }
                }
                // Everything past the two fan endpoints is hidden.
                endpoint_three.setVisibility(View.GONE);
                endpoint_four.setVisibility(View.GONE);
                endpoint_five.setVisibility(View.GONE);
                endpoint_six.setVisibility(View.GONE);
                endpoint_seven.setVisibility(View.GONE);
                endpoint_eight.setVisibility(View.GONE);
                t_endpoint_three.setVisibility(View.GONE);
                t_endpoint_four.setVisibility(View.GONE);
                t_endpoint_five.setVisibility(View.GONE);
                t_endpoint_six.setVisibility(View.GONE);
                t_endpoint_seven.setVisibility(View.GONE);
                t_endpoint_eight.setVisibility(View.GONE);
            } else {
                // Generic layout: hide every endpoint first. The loop below makes visible only
                // those below the channel count, so no stale box remains from the layout XML.
                endpoint_one.setVisibility(View.GONE);
                endpoint_two.setVisibility(View.GONE);
                endpoint_three.setVisibility(View.GONE);
                endpoint_four.setVisibility(View.GONE);
                endpoint_five.setVisibility(View.GONE);
                endpoint_six.setVisibility(View.GONE);
                endpoint_seven.setVisibility(View.GONE);
                endpoint_eight.setVisibility(View.GONE);
                t_endpoint_one.setVisibility(View.GONE);
                t_endpoint_two.setVisibility(View.GONE);
                t_endpoint_three.setVisibility(View.GONE);
                t_endpoint_four.setVisibility(View.GONE);
                t_endpoint_five.setVisibility(View.GONE);
                t_endpoint_six.setVisibility(View.GONE);
                t_endpoint_seven.setVisibility(View.GONE);
                t_endpoint_eight.setVisibility(View.GONE);
                // The channel count is the larger of isMulti and isMultiLevel. For example,
                // isMulti 3 and isMultiLevel 0 shows and labels endpoints one to three. Indices
                // from 8 upward match no switch case and leave the view unchanged.
                int maxChannel = Math.max(z_data.isMulti, z_data.isMultiLevel);
                for (int i = 0; i < maxChannel; i++) {
                    // As with fan controllers, a mask of 0 checks every shown endpoint.
                    if (flags == 0) {
                        switch (i) {
                            case 0:
                                endpoint_one.setChecked(true);
                                break;
                            case 1:
                                endpoint_two.setChecked(true);
                                break;
                            case 2:
                                endpoint_three.setChecked(true);
                                break;
                            case 3:
                                endpoint_four.setChecked(true);
                                break;
                            case 4:
                                endpoint_five.setChecked(true);
                                break;
                            case 5:
                                endpoint_six.setChecked(true);
                                break;
                            case 6:
                                endpoint_seven.setChecked(true);
                                break;
                            case 7:
                                endpoint_eight.setChecked(true);
                                break;
                        }
                    } else {
                        // Otherwise only endpoints whose bit is set start checked; for example,
                        // flags 0x06 with three channels checks two and three and leaves one
                        // clear.
                        if (((flags >> i) & 1) > 0) {
                            switch (i) {
                                case 0:
                                    endpoint_one.setChecked(true);
                                    break;
                                case 1:
                                    endpoint_two.setChecked(true);
                                    break;
                                case 2:
                                    endpoint_three.setChecked(true);
                                    break;
                                case 3:
                                    endpoint_four.setChecked(true);
                                    break;
                                case 4:
                                    endpoint_five.setChecked(true);
                                    break;
                                case 5:
                                    endpoint_six.setChecked(true);
                                    break;
                                case 6:
                                    endpoint_seven.setChecked(true);
                                    break;
                                case 7:
                                    endpoint_eight.setChecked(true);
                                    break;
                            }
                        }
                    }
                    // Same naming rule as above. Here each branch also sets its box VISIBLE, which
                    // is what undoes the blanket hiding done before this loop.
                    if (z_data.multi_channel_name.get(i + 1) == null || z_data.multi_channel_name.get(i + 1).equals("") || z_data.multi_channel_name.get(i + 1).equals(String.valueOf((i + 1)))) {
                        String endpointname = z_data.node_name + "#" + (i + 1);
                        switch (i) {
                            case 0:
                                endpoint_one.setText(endpointname);
                                endpoint_one.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                endpoint_two.setText(endpointname);
                                endpoint_two.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                endpoint_three.setText(endpointname);
                                endpoint_three.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                endpoint_four.setText(endpointname);
                                endpoint_four.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                endpoint_five.setText(endpointname);
                                endpoint_five.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                endpoint_six.setText(endpointname);
                                endpoint_six.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                endpoint_seven.setText(endpointname);
                                endpoint_seven.setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                endpoint_eight.setText(endpointname);
                                endpoint_eight.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        String endpointname = z_data.multi_channel_name.get(i + 1);
                        switch (i) {
                            case 0:
                                endpoint_one.setText(endpointname);
                                endpoint_one.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                endpoint_two.setText(endpointname);
                                endpoint_two.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                endpoint_three.setText(endpointname);
                                endpoint_three.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                endpoint_four.setText(endpointname);
                                endpoint_four.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                endpoint_five.setText(endpointname);
                                endpoint_five.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                endpoint_six.setText(endpointname);
                                endpoint_six.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                endpoint_seven.setText(endpointname);
                                endpoint_seven.setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                endpoint_eight.setText(endpointname);
                                endpoint_eight.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }
        // Both buttons get null listeners here. OK's real handler is attached after show(), when
        // the button can be fetched from the dialog.
        dialog = new AlertCustomDialog(mContext).setMessage(R.string.confio_setup_endpoints_message).setView(layout)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        dialog.show();
        // The handler is set directly on the shown button. The chooser is closed in code only on a
        // zero response code in sendChangeEndpoint, which leaves it available for another attempt
        // after a failure.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // At least one box must be checked. Boxes that initUI hid are never checked by it, so
            // in practice only visible choices count here.
            if (endpoint_one.isChecked() || endpoint_two.isChecked() || endpoint_three.isChecked() ||
                    endpoint_four.isChecked() || endpoint_five.isChecked() || endpoint_six.isChecked() ||
                    endpoint_seven.isChecked() || endpoint_eight.isChecked() || endpoint_master.isChecked()) {
                // Shown before the request starts; the matching dismiss happens in the subscriber,
                // fail or timeOut.
                loadingDialog.show();
                int numbers = 0;
                // The master maps to bit 7 only in the four-channel layout, where endpoint eight
                // is hidden. Elsewhere bit 7 comes from endpoint eight. Example: master, one and
                // three checked gives 0x80 | 0x01 | 0x04 = 0x85, the same value initUI decodes.
                if (endpoint_master.isChecked() && DeviceUtil.isConfio4Channel(z_data)) {
                    numbers = numbers | (0x01 << 7);
                }
                // Endpoints one to eight map to bits 0 to 7, mirroring the decoding in initUI.
                if (endpoint_one.isChecked()) {
                    numbers = numbers | (0x01 << 0);
                }
                if (endpoint_two.isChecked()) {
                    numbers = numbers | (0x01 << 1);
                }
                if (endpoint_three.isChecked()) {
                    numbers = numbers | (0x01 << 2);
                }
                if (endpoint_four.isChecked()) {
                    numbers = numbers | (0x01 << 3);
                }
                if (endpoint_five.isChecked()) {
                    numbers = numbers | (0x01 << 4);
                }
                if (endpoint_six.isChecked()) {
                    numbers = numbers | (0x01 << 5);
                }
                if (endpoint_seven.isChecked()) {
                    numbers = numbers | (0x01 << 6);
                }
                if (endpoint_eight.isChecked()) {
                    numbers = numbers | (0x01 << 7);
                }
                sendChangeEndpoint(numbers);
            } else {
                // Nothing checked: warn and send nothing, leaving the chooser as it was.
                notSelect();
            }
        });
    }

    /**
     * Sends the mask for z_data.node_id as one UDP datagram to port 6037 on the local host and
     * waits for one reply. The socket has no read timeout of its own, so the 30-second timeout
     * operator bounds the wait. When it fires, disposal runs the setCancellable action, and
     * closing the socket ends the blocked receive with a SocketException.
     */
    private void sendChangeEndpoint(int numbers) {
        Observable.create((ObservableOnSubscribe<byte[]>) e -> {
            DatagramSocket client = new DatagramSocket();
            e.setCancellable(client::close);
            // The payload is built from cd, the node id and the mask; the mask is used as passed,
            // with no range check here.
            byte[] payload = ZwaveRequestDataFactory.setupChannelOfNumbers(cd, z_data.node_id, numbers);
            DatagramPacket pack = new DatagramPacket(payload, payload.length, InetAddress.getLocalHost(), 6037);
            client.send(pack);
            // The whole 1024-byte buffer goes downstream, not only the bytes received, and
            // CameraFailReasonParseData parses its reply from that buffer.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                client.receive(packet);
                e.onNext(buf);
            } catch (SocketException socketException) {
                socketException.printStackTrace();
                // A socket error is passed on as an error, so the loading dialog is dismissed and
                // the failure dialog is shown.
                if (!e.isDisposed())
                    e.onError(socketException);
            } finally {
                // Runs on both the reply and the exception paths. On the cancel path the socket
                // has already been closed once by setCancellable.
                client.close();
            }
            // Logged after the exchange whether or not a reply arrived.
            Log.e("Dev", "sendChangeEndpoint camId:" + cd.camId + ", numbers:" + numbers);
            // If onError was already emitted, this onComplete is ignored because the emitter has
            // already terminated.
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> {
                    // A response code of 0 means the change was accepted. Any other code goes to
                    // fail, which shows the reply's failReason.
                    CameraFailReasonParseData parseData = new CameraFailReasonParseData(d);
                    if (parseData.responseCode == 0) {
                        loadingDialog.dismiss();
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        fail(parseData);
                    }
                }, err -> timeOut(), () -> {
                });
    }

    /**
     * Shown when OK is pressed with nothing checked. Only the warning appears, and the chooser
     * stays open.
     */
    private void notSelect() {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.confio_choose_an_endpoint)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Handles any stream error, including the 30-second timeout, with a generic operation-failed
     * message.
     */
    private void timeOut() {
        loadingDialog.dismiss();
        new AlertCustomDialog(mContext)
                .setTitle(R.string.warning)
                .setMessage(R.string.zwave_operation_failed)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Shows the text FailCodeConverter gives for the reply's failReason. The chooser stays open
     * for a retry.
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
